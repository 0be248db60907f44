/*
 * Runs one of many small deferred actions, chosen by an integer kind and applied to a single
 * payload object, so one Runnable type can be posted to handlers and executors for unrelated jobs.
 * Most kinds cast the payload to the type they expect and make one call on it, such as setting a
 * toolbar title, refreshing a view or firing a callback. A payload of the wrong type fails with a
 * ClassCastException when the action runs. Three larger jobs live in helpers: recreating an
 * activity, moving pending downloads into free slots with a backing-off reschedule, and loading an
 * emoji font with its metadata for a loader callback.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.text.Editable;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.microsoft.appcenter.analytics.Analytics;
import com.tonyodev.fetch2.exception.FetchException;
import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.activity.LogActivity;
import com.welsavex.blank.activity.ScalingPrefsActivity;
import com.welsavex.whiteborder.R;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run: values 0 to 28 have their own case, and any other value is
     * handled as a side sheet settle task.
     */
    public final int kind;
    public final Object payload;

    public TaskRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The source argument is not stored; only kind and payload affect run.
     */
    public TaskRunnable2(Object source, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            // Recreates the activity. On API 26 and 27 it uses a reflective relaunch when the
            // needed members were resolved, and a plain recreate otherwise.
            case 0 -> {
                Activity activity = (Activity) payload;
                if (activity.isFinishing()) return;

                Handler mainHandler = ActivityRecreateHelper.mainHandler;
                Method relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod;
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 the framework recreate is used directly.
                if (sdk >= 28) {
                    activity.recreate();
                    return;
                }
                // Before API 28 the activity is relaunched through the activity thread via reflection;
                // any failure falls back to a plain recreate.
                boolean legacyRelaunch = sdk == 26 || sdk == 27;
                // Takes the reflective route only if a perform-stop method was found, and on API
                // 26 or 27 only if the relaunch method was found as well. Below 26 the route still
                // runs but ends in a plain recreate.
                if ((!legacyRelaunch || relaunchMethod != null)
                        && (ActivityRecreateHelper.performStopActivity3ParamsMethod != null
                        || ActivityRecreateHelper.performStopActivity2ParamsMethod != null)) {
                    try {
                        // The token and the activity thread are read through reflected fields. If
                        // either is null, control leaves the try and reaches the plain recreate.
                        Object token = ActivityRecreateHelper.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The callbacks are registered before the relaunch. The
                                // DispatchRunnable carrying the token is posted to the main
                                // handler, so it runs only after this message returns.
                                LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                mainHandler.post(new DispatchRunnable(callbacks, 1, token));
                                try {
                                    if (legacyRelaunch) {
                                        relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE,
                                                null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted in finally, so the follow-up carrying the application
                                    // and callbacks is queued whether or not the relaunch throws.
                                    mainHandler.post(new CallbackRunnable(application, 2, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable e) {
                        // fall through to a plain recreate
                    }
                }
                // Reached when the reflective route is unavailable, when a reflected field is
                // null, or when any step throws.
                activity.recreate();
            }
            case 1 -> ((LogPresenter) ((MultiModeLayout) payload).primaryView).toolbar.setTitle(R.string.default_bg_color);
            case 2 -> {
                ItemAdapter adapter = (ItemAdapter) payload;
                ImagePayload state = new ImagePayload();
                state.refresh = true;
                // Rebinds only position 3, passing a payload with refresh set so the adapter can
                // do a partial update rather than a full rebind.
                adapter.notifyItemChanged(3, state);
            }
            case 3 -> {
                CanvasPanelView panelView = (CanvasPanelView) payload;
                // Scrolls so the content view sits DimenUtils.dp(24) below the top of the scroll
                // area instead of flush against it.
                int offset = panelView.contentView.getTop() - DimenUtils.dp(24.0F);
                panelView.smoothScrollTo(0, offset);
            }
            case 4 -> ((LogPresenter) ((MultiModeLayout) payload).primaryView).toolbar.setTitle(R.string.default_canvas);
            // Calls refreshKeylineState on the carousel layout manager by name through
            // HiddenMembers, with no arguments.
            case 5 -> HiddenMembers.invoke(payload, CarouselLayoutManager.class, "refreshKeylineState");
            case 6 -> ((SliderHelper) payload).update(true);
            case 7 -> {
                PendingRunnable r = (PendingRunnable) payload;
                // Runs the pending runnable at most once and clears it afterwards; if the runnable
                // throws, the field is not cleared.
                Runnable r2 = r.pending;
                if (r2 != null) {
                    r2.run();
                    r.pending = null;
                }
            }
            case 8 -> ViewRefresher.refresh((ViewRefresher) payload);
            case 9 -> ((RoundedCornerPresenter) payload).toolbarLayout.toolbar.setTitle(R.string.default_rounded_corner_percent);
            case 10 -> ((DownloadFontActivity) payload).binding.toolbarLayout.toolbar.setTitle(R.string.download_font);
            case 11 -> {
                PopupWatcher watcher = (PopupWatcher) payload;
                // The popup state is read once and passed to updatePopupState before popupShowing
                // is assigned, so during that call the field still holds the previous value.
                boolean popupShowing = watcher.autoCompleteView.isPopupShowing();
                watcher.updatePopupState(popupShowing);
                watcher.popupShowing = popupShowing;
            }
            case 12 -> {
                ListHolder listHolderImpl = (ListHolder) payload;
                synchronized (listHolderImpl.items) {
                    Iterator iterator = listHolderImpl.items.iterator();
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
            }
            case 13 -> ((ArrayList) payload).isEmpty();
            case 14 -> {
                CallbackHolder callbackHolder = (CallbackHolder) payload;
                // A null holder is skipped; otherwise the callback is told that the enqueue did
                // not succeed.
                if (callbackHolder != null) {
                    callbackHolder.call(EnqueueStatus.ENQUEUE_NOT_SUCCESSFUL);
                }
            }
            case 15 -> ((List) payload).isEmpty();
            case 16 -> loadEmojiFonts();
            case 17 -> ((CancelableTask) payload).cancel();
            case 18 -> {
                LogPresenter logPresenter = (LogPresenter) payload;
                int defaultValue = LogActivity.DEFAULT_VALUE;
                logPresenter.toolbar.setTitle("Log");
            }
            case 19 -> ((ReadyNotifier) payload).notifyReady();
            case 20 -> {
                String[] tables = (String[]) payload;
                String[] copy = Arrays.copyOf(tables, tables.length);
                throw null;
            }
            case 21 -> {
                TextInputEditText editText = (TextInputEditText) payload;

                // Focus is always requested. The keyboard is shown and the caret moved to the end
                // only for non-empty text; for "abc" the selection goes to 3.
                editText.requestFocus();

                Editable editable = editText.getText();
                if (editable == null) return;
                final int length = editable.length();
                if (length <= 0) return;

                DeviceUtils.showSoftInput(editText);
                editText.setSelection(length);
            }
            case 22 -> processDownloadQueue();
            case 23 -> {
                ProcessLifecycle processLifecycle = (ProcessLifecycle) payload;

                androidx.lifecycle.LifecycleRegistry registry = processLifecycle.registry;
                // Pause is sent only when no activity is resumed. Stop is sent only when none is
                // started and a pause was sent, so in this step stop is not dispatched without a
                // prior pause.
                if (processLifecycle.resumedCounter == 0) {
                    processLifecycle.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE.toEvent());
                }
                if (processLifecycle.startedCounter == 0 && processLifecycle.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP.toEvent());
                    processLifecycle.stopSent = true;
                }
            }
            case 24 -> {
                Object[] args = new Object[2];

                PurchaseResponse response = (PurchaseResponse) payload;

                args[0] = response.responseCode;
                args[1] = response.debugMessage;

                // Code 0 counts as success and is tracked as an analytics event only while a
                // billing manager exists; any other code logs the debug message a second time.
                ErrorLogger.log("onAcknowledgePurchaseResponse: code = %d, msg = %s", args);
                if (response.responseCode != 0) {
                    ErrorLogger.log(response.debugMessage);
                } else {
                    if (BillingHolder.manager != null) {
                        ((AnalyticsTracker) AppServices.instance.tracker).getClass();
                        Analytics.trackEvent("acknowledge_purchase_v8");
                    }
                }
            }
            case 25 -> ((Refreshable) payload).refresh();
            case 26 -> {
                ScalingPrefsActivity activity = (ScalingPrefsActivity) payload;
                // Converts the percent value into a preview fraction: a value of 20 gives (100 -
                // 20) / 100 = 0.8.
                activity.updatePreviewSize((100F - activity.scalingState.value) / 100F);
            }
            case 27 -> ((ScalePresenter) payload).toolbarLayout.toolbar.setTitle(R.string.default_scale);
            case 28 -> ((SettingsPresenter) payload).toolbarLayout.toolbar.setTitle(R.string.vv_settings);
            // Handles every kind not listed above, including negative values and 29 and up.
            // Clearing posted lets the task be posted again.
            default -> {
                SideSheetTask task = (SideSheetTask) payload;
                task.posted = false;
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) task.behavior;
                SideSheetAnimator sheetAnimator = SideSheetAnimator.of(sideSheetBehavior);
                // While the animator is still settling, settle is called again with the same
                // target. Once it stops, a sheet still in state 2 gets the target state set
                // directly through setStateInternal by name.
                if (sheetAnimator != null && sheetAnimator.continueSettling()) {
                    task.settle(task.targetState);
                } else if (sideSheetBehavior.getState() == 2) {
                    HiddenMembers.invoke(sideSheetBehavior, SideSheetBehavior.class, "setStateInternal", task.targetState);
                }
            }
        }
    }

    /**
     * Always builds kind 12 with the holder as payload; the list, listener and item arguments are
     * not kept.
     */
    public TaskRunnable2(ListHolder holder, List list, ListHolderListener listener, DownloadItem item) {
        this.kind = 12;
        this.payload = holder;
    }

    /**
     * Moves pending downloads into free slots, then schedules its next run. Items come from the
     * provider in priority order. An item starts only if it is queued or its network policy is
     * met, it is not already registered, and the manager is open and below its concurrent limit.
     * If no item gets that far, the delay backs off before the reschedule.
     */
    private void processDownloadQueue() {
        DownloadTask task = (DownloadTask) payload;
        // An inactive task returns without rescheduling, which ends the polling cycle.
        if (!task.isActive()) {
            return;
        }
        if (task.downloadManager.hasFreeSlot() && task.isActive()) {
            List<DownloadItem> fetchedData;
            // The pending list is read under the task lock. A read failure is treated as an empty
            // list, so the run backs off instead of throwing.
            synchronized (task.lock) {
                try {
                    fetchedData = ((DownloadListProvider) task.databaseHolder.manager).getPendingDownloads(task.prioritySort);
                } catch (Exception e) {
                    task.logger.getClass();
                    fetchedData = java.util.Collections.emptyList();
                }
            }

            // Stays true unless at least one item is queued or passes its network check.
            boolean queuePaused = true;

            if (!fetchedData.isEmpty() && NetworkUtils.isNetworkAvailable(task.networkInfoProvider.context)) {
                int lastIndex = ListUtils.lastIndex(fetchedData);
                if (lastIndex >= 0) {
                    int i = 0;
                    while (task.downloadManager.hasFreeSlot() && task.isActive()) {
                        final DownloadItem item = fetchedData.get(i);
                        final DownloadInfo downloadInfo = (DownloadInfo) item;
                        boolean downloadInQueue = StatusUtils.isQueued(downloadInfo.status);
                        // Because && binds tighter than ||, this stops the walk when the task is
                        // no longer active, or when the item is not queued and no network is
                        // available.
                        if (!downloadInQueue && !NetworkUtils.isNetworkAvailable(task.networkInfoProvider.context)
                                || !task.isActive()) {
                            break;
                        }
                        // A GLOBAL_OFF global policy defers to the item's own policy; if that is
                        // also GLOBAL_OFF, the item may use any network.
                        NetworkPolicy networkType = task.globalNetworkType;
                        if (networkType == NetworkPolicy.GLOBAL_OFF) {
                            networkType = downloadInfo.networkType;
                            if (networkType == NetworkPolicy.GLOBAL_OFF) {
                                networkType = NetworkPolicy.ALL;
                            }
                        }

                        boolean canDownloadInQueue = checkNetworkPolicies(task, networkType);
                        // The waiting-network callback fires whenever the policy check fails, even
                        // for a queued item that is still started below.
                        if (!canDownloadInQueue) {
                            ((DownloadCallbackHolder) task.callbacks.callback).onWaitingNetwork(item);
                        }

                        if (downloadInQueue || canDownloadInQueue) {
                            DownloadManager downloadManager = task.downloadManager;
                            int downloadId = downloadInfo.id;

                            boolean downloadInDatabase;
                            // Checks the registry under both locks; a closed manager counts as not
                            // registered.
                            synchronized (downloadManager.lock) {
                                downloadInDatabase = false;
                                if (!downloadManager.closed) {
                                    synchronized (downloadManager.downloadRegistry.lock) {
                                        downloadInDatabase = ((LinkedHashMap) downloadManager.downloadRegistry.downloads).containsKey(downloadId);
                                    }
                                }
                            }

                            if (!downloadInDatabase && task.isActive()) {
                                DownloadManager dm = task.downloadManager;
                                synchronized (dm.lock) {
                                    if (dm.closed) throw new FetchException("DownloadManager is already shutdown.", 0);
                                    // An item already in currentDownloads, or a manager at its
                                    // concurrent limit, is only logged and not started.
                                    if (dm.currentDownloads.containsKey(downloadInfo.id)) {
                                        DownloadLogger downloadLogger = dm.logger;
                                        Objects.toString(item);
                                        downloadLogger.getClass();
                                    }
                                    else if (dm.activeCount >= dm.concurrentLimit) {
                                        DownloadLogger downloadLogger = dm.logger;
                                        Objects.toString(item);
                                        downloadLogger.getClass();
                                    }
                                    else {
                                        // The slot is reserved and the id is recorded in both maps
                                        // before the starter is submitted, so a later pass sees
                                        // the item as registered and skips it.
                                        dm.activeCount++;
                                        dm.currentDownloads.put(downloadInfo.id, null);
                                        synchronized (dm.downloadRegistry.lock) {
                                            Integer key = downloadInfo.id;
                                            ((LinkedHashMap) dm.downloadRegistry.downloads).put(key, null);
                                        }

                                        ExecutorService executorService = dm.executor;
                                        if (executorService != null && !executorService.isShutdown()) {
                                            executorService.execute(new DownloadStarter(item, 2, dm));
                                        }
                                    }
                                }
                            }
                            // Set for every item that reached this branch, whether or not it was
                            // started.
                            queuePaused = false;
                        }
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
            }
            if (queuePaused) {
                // Backoff: a 500 ms delay jumps to 60000 ms, and any other delay doubles, so 60000
                // becomes 120000 and then 240000.
                task.delayMillis = (task.delayMillis == 500L) ? 60000L : task.delayMillis * 2L;
                TimeUnit.MILLISECONDS.toMinutes(task.delayMillis);
                task.logger.getClass();
            }
        }
        // An active task reschedules even when no slot was free, so the queue keeps being polled.
        if (task.isActive()) {
            task.scheduleNext();
        }
    }

    /**
     * WIFI_ONLY needs an active network with Wi-Fi transport, UNMETERED needs the active network
     * to be unmetered, ALL needs any available network, and any other policy returns false.
     */
    private boolean checkNetworkPolicies(DownloadTask downloadTask, NetworkPolicy networkType) {
        Context mContext = downloadTask.networkInfoProvider.context;
        if (networkType == NetworkPolicy.WIFI_ONLY) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkInfo;
            if (network != null && (networkInfo = cm.getNetworkCapabilities(network)) != null
                    && networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return true;
            }
            return false;
        }
        else if(networkType == NetworkPolicy.UNMETERED) {
            ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return !connMgr.isActiveNetworkMetered();
        }
        else if (networkType == NetworkPolicy.ALL) {
            return NetworkUtils.isNetworkAvailable(mContext);
        }
        else {
            return false;
        }
    }

    /**
     * Fetches the emoji font, builds a Typeface, and parses metadata from the memory-mapped font
     * file, then passes the result to the loader callback. The callback is read under the lock at
     * the start and again when reporting, so a cleared callback skips the work or the report.
     * Every path after the initial check ends in cleanUp.
     */
    private void loadEmojiFonts() {
        FontRequestState state = (FontRequestState) this.payload;
        Object syncObj = state.lock;
        synchronized(syncObj) {
            if (state.callback == null) return;
        }

        try {
            FontInfo result = state.fetchFont();
            int resultCode = result.resultCode;
            if (resultCode == 2) {
                Object syncObjAgain = state.lock;
                synchronized(syncObjAgain) {
                }
            }
            // A non-zero result code is turned into an exception, so it is reported through
            // onFailed below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadataHolder metadataHolder;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                TypeSwitchHelper fontRequest = state.fetcher;
                Context context = state.context;
                fontRequest.getClass();

                TypefaceCompat typefaceCompat = TypefaceCompatLoader.impl;
                TraceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface fontFamily;
                try {
                    fontFamily = typefaceCompat.createFromFontInfo(context, new FontInfo[]{result}, 0);
                } finally {
                    Trace.endSection();
                }

                MappedByteBuffer mBuffer = FontFileReader.mmap(state.context, result.uri);
                // Both the typeface and the mapped buffer are needed to build the metadata holder;
                // if either is null, the load fails.
                if (mBuffer == null || fontFamily == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataHolder = new EmojiMetadataHolder(fontFamily, MetadataParser.parse(mBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                // Closes the buildTypeface section even on failure, which keeps the trace sections
                // balanced.
                Trace.endSection();
            }
            synchronized (state.lock) {
                FontRequestState.LoaderCallback metadataLoaderCallback = state.callback;
                if (metadataLoaderCallback != null) {
                    metadataLoaderCallback.onLoaded(metadataHolder);
                }
            }
            state.cleanUp();
        } catch (Throwable th) {
            synchronized (state.lock) {
                FontRequestState.LoaderCallback metadataLoaderCallback = state.callback;
                if (metadataLoaderCallback != null) {
                    metadataLoaderCallback.onFailed(th);
                }
            }
            state.cleanUp();
        }
    }
}
