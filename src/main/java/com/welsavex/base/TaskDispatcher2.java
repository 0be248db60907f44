/*
 * Runs one of many small deferred jobs, chosen by the integer kind set at construction, so a
 * single Runnable type can be posted to handlers, executors or views. Constructors store up to
 * three operands in first, second and third. run() copies them into locals and casts them to the
 * types the selected case expects, so a mismatch between kind and operands shows up as a
 * ClassCastException only when run() executes. The jobs include analytics event queuing, service
 * startup, background-work constraint updates, crash follow-ups, app-bar fling animation, future
 * completion handling, web page text extraction, ad binding, offline ping updates and remote
 * overlay calls. Only kind is final and no case clears the operands, so an instance can run more
 * than once, as kind 5 does when it reposts itself.
 */
package com.welsavex.base;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.internal.ads.zzaqm;
import com.google.android.gms.internal.ads.zzbis;
import com.google.android.material.appbar.AppBarLayout;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher2 implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The three operand slots hold untyped references whose meaning depends on kind; for example,
     * kind 0 reads third as the service, first as the action for the enabled case and second as
     * the optional fallback.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * Leaves all three operands null, so the caller must assign them before run(); most cases
     * dereference at least one operand and would throw NullPointerException otherwise.
     */
    public TaskDispatcher2(int i) {
        kind = i;
    }

    /**
     * Fixes kind 15: second is the request to complete, third holds the outcome (error, result and
     * intermediate flag), and first is an optional runnable that runs after delivery.
     */
    public TaskDispatcher2(PendingAdRequest request, Logger2 logger, Runnable runnable) {
        kind = 15;
        second = request;
        third = logger;
        first = runnable;
    }

    /**
     * Stores the target in third, then first and second; the five-argument overload takes the same
     * values with the target last.
     */
    public TaskDispatcher2(Object target, Object firstArg, Object secondArg, int taskKind) {
        kind = taskKind;
        third = target;
        first = firstArg;
        second = secondArg;
    }

    /**
     * The boolean is never read; it only tells this overload apart from the four-argument one, and
     * the arguments are stored in first, second, third order.
     */
    public TaskDispatcher2(Object firstArg, Object secondArg, Object target, int taskKind, boolean marker) {
        kind = taskKind;
        first = firstArg;
        second = secondArg;
        third = target;
    }

    /**
     * Fixes kind 16 and builds the result callback here, passing this dispatcher, whose third
     * holds the reader; first then holds that callback for run().
     */
    public TaskDispatcher2(PageTextReader reader, PageInfo page, WebView webView, boolean flag) {
        kind = 16;
        second = webView;
        third = reader;
        first = new PageTextCallback(this, page, webView, flag);
    }

    /**
     * Fixes kind 11; the transition argument is not stored, so run() uses only the view, the
     * target state and the animator.
     */
    public TaskDispatcher2(View view, InsetsTransition transition, InsetsState state, ValueAnimator animator) {
        kind = 11;
        first = view;
        second = state;
        third = animator;
    }

    @Override
    public final void run() {
        // Reads each field once into a local, so a case sees one consistent set of operands even
        // if a field is reassigned while it runs.
        int taskKind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (taskKind) {
            // Kind 0: if the service in third reports its instance enabled, first runs; otherwise
            // second runs when present, so the fallback may be null but the enabled action must
            // not be.
            case 0:
                if (((BaseService) third).isInstanceEnabled()) {
                    ((Runnable) first).run();
                    return;
                }
                Runnable runnable = (Runnable) second;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            // Kind 1 builds an event named by first with the property list from second and
            // enqueues it on the channel under group_analytics.
            case 1:
                Analytics analytics = (Analytics) third;
                TransmissionTarget target = analytics.u;
                EventRecord record = new EventRecord();
                // With a transmission target, the event is skipped if that target is disabled and
                // otherwise carries the target's token and tag; without a target, tracking is
                // refused unless analytics.w is set.
                if (target != null) {
                    if (!target.isEnabled()) {
                        TrackerFactory.logError("AppCenterAnalytics", "This transmission target is disabled.");
                        return;
                    }
                    String token = (String) target.token;
                    // Appends under the record's monitor, so code that also locks the record sees
                    // targetTokens change as one step.
                    synchronized (record) {
                        record.targetTokens.add(token);
                    }
                    record.tag = target;
                    if (target == analytics.u) {
                        record.userId = null;
                    }
                } else if (!analytics.w) {
                    TrackerFactory.logError("AppCenterAnalytics", "Cannot track event using Analytics.trackEvent if not started from app, please start from the application or use Analytics.getTransmissionTarget.");
                    return;
                }
                // A new random UUID per call gives each event its own id, even when names repeat.
                record.id = UUID.randomUUID();
                record.name = (String) first;
                record.properties = (List) second;
                analytics.r.enqueue(record, "group_analytics", 1);
                return;
            // Kind 2 starts services: each service in first only gets onStarting with the app
            // secret, while each service in second is started fully; the names from both lists
            // then go into one startup log.
            case 2:
                ServiceBootstrap bootstrap = (ServiceBootstrap) third;
                ArrayList servicesToUpdate = (ArrayList) first;
                ArrayList servicesToStart = (ArrayList) second;
                Iterator it = servicesToUpdate.iterator();
                while (it.hasNext()) {
                    ((BaseService) it.next()).onStarting(bootstrap.appSecret);
                }
                // Global enabled flag, true when never stored; it is read here and again before
                // the startup log is sent.
                boolean enabled = TrackerFactory.preferences.getBoolean("enabled", true);
                Iterator it2 = servicesToStart.iterator();
                while (it2.hasNext()) {
                    BaseService service = (BaseService) it2.next();
                    HashMap factories = service.getLogFactories();
                    // Registers each service's log factories in the shared serializer by key; a
                    // later service using the same key replaces the earlier factory, because put
                    // overwrites.
                    if (factories != null) {
                        Iterator it3 = factories.entrySet().iterator();
                        while (it3.hasNext()) {
                            Map.Entry entry = (Map.Entry) it3.next();
                            LogSerializer logSerializer = bootstrap.serializer;
                            String key = (String) entry.getKey();
                            LogFactory factory = (LogFactory) entry.getValue();
                            logSerializer.factories.put(key, factory);
                        }
                    }
                    // When logging is turned off globally but this service still reports enabled,
                    // its group's pending logs are cleared, the group is removed from the channel
                    // and its enabled key is stored as false, all before onStarted.
                    if (!enabled && service.isInstanceEnabled()) {
                        synchronized (service) {
                            // Checked again while holding the lock, so two threads cannot both
                            // clear the group and store the disabled state.
                            if (service.isInstanceEnabled()) {
                                String group = service.getGroupName();
                                LogChannel channel = service.channel;
                                if (channel != null) {
                                    channel.clear(group);
                                    service.channel.removeGroup(group);
                                }
                                String enabledKey = service.getEnabledKey();
                                SharedPreferences.Editor editor = TrackerFactory.preferences.edit();
                                editor.putBoolean(enabledKey, false);
                                editor.apply();
                                // applyEnabled(false) runs only when a channel exists; a service
                                // without one just has its preference written.
                                if (service.channel != null) {
                                    service.applyEnabled(false);
                                }
                            }
                        }
                    }
                    // Every service in the start list gets onStarted with the shared context,
                    // channel, handler and secret, even one that was just disabled.
                    service.onStarted(bootstrap.context, bootstrap.channel, bootstrap.handler, bootstrap.appSecret, true);
                }
                Iterator it4 = servicesToUpdate.iterator();
                while (it4.hasNext()) {
                    bootstrap.startedServices.add(((BaseService) it4.next()).getServiceName());
                }
                Iterator it5 = servicesToStart.iterator();
                while (it5.hasNext()) {
                    bootstrap.startedServices.add(((BaseService) it5.next()).getServiceName());
                }
                ArrayList started = bootstrap.startedServices;
                // No startup log is sent when nothing started or when logging is off; for example,
                // two services started while enabled give one log listing both names.
                if (started.isEmpty() || !TrackerFactory.preferences.getBoolean("enabled", true)) {
                    return;
                }
                // The names are copied before clearing, so the log keeps them while
                // startedServices is emptied for the next batch.
                ArrayList names = new ArrayList(started);
                started.clear();
                StartupLog startupLog = new StartupLog();
                startupLog.services = names;
                // hasSecret records only whether a secret exists, not its value.
                startupLog.hasSecret = bootstrap.appSecret != null;
                bootstrap.channel.enqueue(startupLog, "group_core", 1);
                return;
            // Kind 3 applies a constraint proxy update broadcast: each of the four extras enables
            // or disables one proxy receiver component, and a missing extra counts as false.
            case 3:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) third;
                Context context = (Context) second;
                Intent intent = (Intent) first;
                try {
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    RetryState receiverLogger = RetryState.getInstance();
                    int tag = ConstraintProxyUpdateReceiver.a;
                    receiverLogger.debug();
                    ComponentEnabler.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    ComponentEnabler.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    ComponentEnabler.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    ComponentEnabler.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    pendingResult.finish();
                }
            // Kind 4 handles a crash-related event in first: only a ReportEvent leads to work,
            // fetching a request holder from the Crashes instance wrapped in third and posting a
            // follow-up to the UI executor.
            case 4:
                CrashEvent event = (CrashEvent) first;
                if (event instanceof ReportEvent) {
                    ReportEvent reportEvent = (ReportEvent) event;
                    DownloadRequestHolder requestHolder = ((Crashes) ((TaggedWrapper) third).target).n(reportEvent);
                    UiExecutor.post(new CrashFollowUp(this, requestHolder));
                    return;
                } else if (event instanceof SkippedEvent) {
                    return;
                } else {
                    if (event instanceof EmptyEvent) {
                        return;
                    }
                    // Other event types have no effect; because getClass() dereferences the event,
                    // a null event throws NullPointerException here.
                    event.getClass();
                    return;
                }
            // Kind 5 drives an app-bar fling: while the scroller still computes an offset, the
            // view's offset is set to the scroller's current Y and this same runnable reposts
            // itself for the next animation frame.
            case 5:
                ScrollingBehavior behavior = (ScrollingBehavior) third;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) first;
                View view = (View) second;
                // A null view or a missing scroller ends the loop without the final calls below.
                if (view == null || behavior.scroller == null) {
                    return;
                }
                if (behavior.scroller.computeScrollOffset()) {
                    behavior.setOffset(coordinatorLayout, view, behavior.scroller.getCurrY());
                    view.postOnAnimation(this);
                    return;
                }
                // After scrolling ends, the behavior and the app bar get their closing calls; the
                // last call runs only when appBarLayout.C is set.
                AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                baseBehavior.G(coordinatorLayout, (AppBarLayout) view);
                AppBarLayout appBarLayout = (AppBarLayout) view;
                if (appBarLayout.C) {
                    appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.D(coordinatorLayout)));
                    return;
                }
                return;
            // Kind 6 reports completion to the listener in first, passing the name in second and
            // the Boolean result of the future in third.
            case 6:
                boolean rescheduled;
                try {
                    // get() blocks until the future completes, so this kind should run only on a
                    // thread where waiting is acceptable.
                    rescheduled = ((Boolean) ((ResultFuture) third).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                    // An interrupted or failed future is reported as true, so the listener is
                    // still called in those cases.
                    rescheduled = true;
                }
                ((CompletionListener) first).onComplete((String) second, rescheduled);
                return;
            // Kind 7 calls the task in first on the current thread and posts the result to the
            // callback through the handler in third.
            case 7:
                Object callResult = null;
                try {
                    callResult = ((ResultTask) first).call();
                } catch (Exception ignored2) {
                }
                ResultCallback resultCallback = (ResultCallback) second;
                ((Handler) third).post(new DelegateRunnable(resultCallback, 16, callResult));
                return;
            // Kind 8 has the work runner's processor start the string in second with the extras in
            // third.
            case 8:
                ((WorkRunner) first).processor.start((String) second, (StartExtras) third);
                return;
            // Kind 9 looks up a work entry by the id in second and registers it with the tracker
            // in third only if it exists and has constraints.
            case 9:
                WorkEntry workEntry = ((WorkDatabase) first).t().j((String) second);
                if (workEntry == null || !workEntry.hasConstraints()) {
                    return;
                }
                // The map insert, list add and controller update share one lock, so other code
                // holding the lock never sees entries and tracked out of step.
                synchronized (((ConstraintTracker) third).lock) {
                    ((ConstraintTracker) third).entries.put((String) second, workEntry);
                    ((ConstraintTracker) third).tracked.add(workEntry);
                    ConstraintTracker constraintTracker = (ConstraintTracker) third;
                    constraintTracker.controller.update(constraintTracker.tracked);
                }
                return;
            // Kind 10 waits for the view to have a size: if width or height is zero or less, it
            // posts a DelegateRunnable carrying the view and listener; otherwise the listener gets
            // the size, so 0x480 posts and 320x480 reports.
            case 10:
                SizeListener sizeListener = (SizeListener) third;
                View view2 = (View) second;
                if (view2.getWidth() <= 0 || view2.getHeight() <= 0) {
                    view2.post(new DelegateRunnable(view2, 19, sizeListener));
                    return;
                } else {
                    sizeListener.onSizeReady(view2.getWidth(), view2.getHeight());
                    return;
                }
            // Kind 11 dispatches the target insets state to the view before starting the animator,
            // so the view has the state before any animator update fires.
            case 11:
                View view3 = (View) first;
                InsetsState insetsState = (InsetsState) second;
                InsetsDispatcher.dispatch(view3, insetsState);
                ((ValueAnimator) third).start();
                return;
            // Kind 12 waits on the preparing future in first, then starts the worker and links its
            // future into the result future in second, so the outer future completes when the
            // worker's does.
            case 12:
                ResultFuture future = (ResultFuture) second;
                WorkExecution execution = (WorkExecution) third;
                try {
                    ((PendingFuture) first).get();
                    RetryState workLogger = RetryState.getInstance();
                    String workTag = WorkExecution.TAG;
                    String workerName = execution.spec.workerName;
                    workLogger.debug();
                    // The worker's future is stored on the execution before linking, so the
                    // execution keeps a reference to the running work.
                    execution.innerFuture = execution.worker.startWork();
                    future.setFuture(execution.innerFuture);
                    return;
                } catch (Throwable th) {
                    future.setException(th);
                    return;
                }
            // Kind 13 collects the worker's result from the future in first: a null result is
            // logged as a failure, a non-null one is stored on the execution, cancellation is
            // logged at info level, and interruption or an execution error is logged with the name
            // in second.
            case 13:
                String failedName = (String) second;
                WorkExecution execution2 = (WorkExecution) third;
                try {
                    try {
                        WorkResult workResult = (WorkResult) ((ResultFuture) first).get();
                        if (workResult == null) {
                            RetryState.getInstance().error(WorkExecution.TAG, execution2.spec.workerName + " returned a null result. Treating it as a failure.");
                        } else {
                            RetryState resultLogger = RetryState.getInstance();
                            String resultTag = WorkExecution.TAG;
                            String.format("%s returned a %s result.", execution2.spec.workerName, workResult);
                            resultLogger.debug();
                            execution2.result = workResult;
                        }
                    } catch (CancellationException e) {
                        RetryState cancelLogger = RetryState.getInstance();
                        String cancelTag = WorkExecution.TAG;
                        cancelLogger.info(e);
                    } catch (InterruptedException | ExecutionException e2) {
                        RetryState.getInstance().error(WorkExecution.TAG, failedName + " failed because it threw an exception/error", e2);
                    }
                    return;
                } finally {
                    // onWorkFinished runs in finally, so the execution is finished on every path,
                    // including runtime errors the catches above do not handle.
                    execution2.onWorkFinished();
                }
            // Kind 14 sends an event through the player's collector; the same fresh timestamp is
            // passed to send and to the invoker built from the detail and data.
            case 14:
                SessionHolder sessionHolder = (SessionHolder) first;
                EventDetail detail = (EventDetail) second;
                EventData eventData = (EventData) third;
                String eventTag = EventConstants.TAG;
                EventCollector eventCollector = sessionHolder.session.player.collector;
                EventTimestamp timestamp = eventCollector.createTimestamp();
                eventCollector.send(timestamp, 1017, new EventInvoker(timestamp, detail, eventData));
                return;
            // Kind 15 completes a request: with no error in the outcome it delivers the result,
            // otherwise it reports the error; the optional runnable in first runs last.
            case 15:
                PendingAdRequest request = (PendingAdRequest) second;
                request.zzw();
                Logger2 logger2 = (Logger2) third;
                zzaqm requestError = (zzaqm) logger2.error;
                if (requestError == null) {
                    request.deliverResponse(logger2.result);
                } else {
                    request.zzn(requestError);
                }
                // An intermediate outcome is marked intermediate-response instead of being
                // finished with done.
                if (logger2.intermediate) {
                    request.zzm("intermediate-response");
                } else {
                    request.finish("done");
                }
                Runnable runnable2 = (Runnable) first;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            // Kind 16 reads a page's visible text: with JavaScript enabled it evaluates a script
            // that returns an object holding document.body.innerText and hands the serialized
            // result to the callback; with JavaScript off, the callback is not called.
            case 16:
                PageTextCallback pageCallback = (PageTextCallback) first;
                WebView webView = (WebView) second;
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", pageCallback);
                        return;
                    } catch (Throwable ignored3) {
                        // If evaluation throws, the callback is still called once, with an empty
                        // string.
                        pageCallback.onReceiveValue("");
                        return;
                    }
                }
                return;
            // Kind 17 binds the ad view using the binding in second; on success the listener held
            // by third is told the view loaded, otherwise a could-not-bind message is logged.
            case 17:
                AdManagerAdView adView = (AdManagerAdView) first;
                zzbx binding = (zzbx) second;
                if (adView.zzb(binding)) {
                    ((zzbis) third).r.onAdManagerAdViewLoaded(adView);
                    return;
                } else {
                    zzo.zzj("Could not bind.");
                    return;
                }
            // Kind 18 offers a named event to each handler in third in order and stops at the
            // first that returns true; an empty name, or JSON in second that fails to parse, drops
            // the event, while empty JSON becomes an empty object.
            case 18:
                String eventName = (String) first;
                String eventJson = (String) second;
                if (TextUtils.isEmpty(eventName)) {
                    return;
                }
                // Lower-cases using the default locale, so a handler sees purchase when the name
                // was Purchase.
                String lowerCase = eventName.toLowerCase();
                JSONObject params;
                if (TextUtils.isEmpty(eventJson)) {
                    params = new JSONObject();
                } else {
                    try {
                        params = new JSONObject(eventJson);
                    } catch (JSONException ignored4) {
                        return;
                    }
                }
                QueryHandler[] handlers = (QueryHandler[]) third;
                params.toString();
                for (QueryHandler queryHandler : handlers) {
                    // Each call runs on its handler's executor, but futureTask.get() blocks here,
                    // so handlers are tried one at a time.
                    FutureTask futureTask = new FutureTask(new HandlerCall(queryHandler, lowerCase, params, 2));
                    queryHandler.zza().execute(futureTask);
                    try {
                        if (((Boolean) futureTask.get()).booleanValue()) {
                            return;
                        }
                    } catch (InterruptedException ignored5) {
                    } catch (ExecutionException e3) {
                        e3.getCause();
                    }
                }
                return;
            // Kind 19 passes a player error to the view's event listener as an error event, with
            // the what and extra values taken from first and second; with no listener, nothing
            // happens.
            case 19:
                PlayerEventListener listener = ((MediaPlayerView) third).eventListener;
                if (listener != null) {
                    listener.dispatch("error", "what", (String) first, "extra", (String) second);
                    return;
                }
                return;
            // Kind 20 passes the bridge in first, the string in second and the callback in third
            // to ScriptBridge.evaluate.
            case 20:
                ScriptBridge.evaluate((ScriptBridge) first, (String) second, (ValueCallback) third);
                return;
            // Kind 21 routes the result payload in second through the router in first to the
            // completion handler in third.
            case 21:
                ResultPayload resultPayload = (ResultPayload) second;
                CompletionHandler completionHandler = (CompletionHandler) third;
                ResponseRouter.routeResult((ResponseRouter) first, resultPayload, completionHandler);
                return;
            // Kind 22 sends the string in second with the value in third through the sender in
            // first, passing null for the last two arguments.
            case 22:
                ((RequestSender) first).send((String) second, (zzv) third, null, null);
                return;
            // Kind 23 routes the update payload in second through the router in first to the
            // completion handler in third.
            case 23:
                UpdatePayload updatePayload = (UpdatePayload) second;
                CompletionHandler completionHandler2 = (CompletionHandler) third;
                ResponseRouter.routeUpdate((ResponseRouter) first, updatePayload, completionHandler2);
                return;
            // Kind 24 sets event_state to 1 on every buffered offline ping with the query id in
            // second, then flushes pending pings to the reporter; the flush runs even when no row
            // matched.
            case 24:
                SQLiteDatabase db = (SQLiteDatabase) first;
                String queryId = (String) second;
                zzu reporter = (zzu) third;
                ContentValues contentValues = new ContentValues();
                contentValues.put("event_state", (Integer) 1);
                // The id is bound as a selection argument instead of being joined into the where
                // clause.
                db.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{queryId});
                PingStore.flushPending(db, reporter);
                return;
            // Kind 25 asks the remote overlay service to dismiss its display: the bundle carries
            // the caller package and the dismiss and exit options, and a callback wrapping the
            // invoker is sent with it.
            case 25:
                OverlayClient client = (OverlayClient) first;
                String callerPackage = client.packageName;
                DismissRequest dismissRequest = (DismissRequest) second;
                EventInvoker invoker = (EventInvoker) third;
                try {
                    OverlayConnection connection = client.connection;
                    if (connection == null) {
                        throw null;
                    }
                    OverlayService overlayService = (OverlayService) connection.service;
                    // With no bound service, nothing is sent and no callback is registered.
                    if (overlayService != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("callerPackage", callerPackage);
                        OverlayClient.putOption(dismissRequest.dismissOption, new OptionSlot(6, bundle));
                        OverlayClient.putOption(dismissRequest.exitOption, new OptionSlot(7, bundle));
                        OverlayCallback overlayCallback = new OverlayCallback(client, invoker);
                        BinderProxy proxy = (OverlayServiceProxy) overlayService;
                        // Parcel contents are read by position, so the write order, bundle then
                        // callback binder, is part of the call's contract with the remote side.
                        Parcel parcel = proxy.obtainData();
                        ParcelCodec.writeBundle(parcel, bundle);
                        ParcelCodec.writeBinder(parcel, overlayCallback);
                        proxy.transact(parcel, 2);
                    }
                    return;
                } catch (RemoteException e4) {
                    // A remote failure is logged with the caller package and not rethrown.
                    OverlayClient.LOG.error(e4, "dismiss overlay display from: %s", callerPackage);
                    return;
                }
            // Kind 26 asks the overlay service to show its display, putting the window token,
            // theme and enter options, gravity, vertical margin, width and zero display and
            // trigger modes into the bundle.
            case 26:
                OverlayClient client2 = (OverlayClient) first;
                String callerPackage2 = client2.packageName;
                ShowRequest showRequest = (ShowRequest) second;
                EventInvoker invoker2 = (EventInvoker) third;
                try {
                    OverlayConnection connection2 = client2.connection;
                    if (connection2 == null) {
                        throw null;
                    }
                    OverlayService overlayService2 = (OverlayService) connection2.service;
                    if (overlayService2 != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("callerPackage", callerPackage2);
                        bundle2.putBinder("windowToken", ((ShowRequestImpl) showRequest).windowToken);
                        OverlayClient.putOption(((ShowRequestImpl) showRequest).themeOption, new OptionSlot(8, bundle2));
                        bundle2.putInt("layoutGravity", ((ShowRequestImpl) showRequest).layoutGravity);
                        bundle2.putFloat("layoutVerticalMargin", ((ShowRequestImpl) showRequest).verticalMargin);
                        bundle2.putInt("displayMode", 0);
                        bundle2.putInt("triggerMode", 0);
                        bundle2.putInt("windowWidthPx", ((ShowRequestImpl) showRequest).windowWidthPx);
                        // Slots 1, 2 and 4 get null options, while slot 3 gets the enter option
                        // from the request.
                        OverlayClient.putOption(null, new OptionSlot(1, bundle2));
                        OverlayClient.putOption(null, new OptionSlot(2, bundle2));
                        OverlayClient.putOption(((ShowRequestImpl) showRequest).enterOption, new OptionSlot(3, bundle2));
                        OverlayClient.putOption(null, new OptionSlot(4, bundle2));
                        bundle2.putBoolean("stableSessionToken", true);
                        OverlayCallback overlayCallback2 = new OverlayCallback(client2, invoker2);
                        BinderProxy proxy2 = (OverlayServiceProxy) overlayService2;
                        Parcel parcel2 = proxy2.obtainData();
                        // Unlike the dismiss call, the caller package is also written as a string
                        // ahead of the bundle.
                        parcel2.writeString(callerPackage2);
                        ParcelCodec.writeBundle(parcel2, bundle2);
                        ParcelCodec.writeBinder(parcel2, overlayCallback2);
                        proxy2.transact(parcel2, 1);
                    }
                    return;
                } catch (RemoteException e5) {
                    OverlayClient.LOG.error(e5, "show overlay display from: %s", callerPackage2);
                    return;
                }
            // Kind 27 updates the queue tracker after a queue change: it stores a snapshot of the
            // new items, and for a non-empty list takes the first item as the playing item and the
            // id in third as the reading item; an empty list keeps both previous values.
            case 27:
                QueueListener queueListener = (QueueListener) first;
                QueueUpdate queueUpdate = (QueueUpdate) second;
                MediaItemId itemId = (MediaItemId) third;
                EventCollector queueCollector = queueListener.collector;
                ItemList items = queueUpdate.getItems();
                PlaybackSource source = queueCollector.source;
                // These getClass() calls throw NullPointerException early when source, tracker or,
                // later, itemId is null.
                source.getClass();
                QueueTracker tracker = queueCollector.queueTracker;
                tracker.getClass();
                tracker.queue = ItemSnapshot.copyOf(items);
                if (!items.isEmpty()) {
                    tracker.playingItem = (MediaItemId) items.get(0);
                    itemId.getClass();
                    tracker.readingItem = itemId;
                }
                // The current item is worked out from the source, queue, playing item and period
                // only when none is set yet; the tracker is then updated against the source's
                // timeline.
                if (((MediaItemId) tracker.currentItem) == null) {
                    tracker.currentItem = QueueTracker.findCurrent(source, (ItemSnapshot) tracker.queue, (MediaItemId) tracker.playingItem, (PeriodInfo) tracker.period);
                }
                tracker.update(source.getTimeline());
                return;
            // Any other kind, negative values included, reports an event through the holder's
            // collector, using the integer and item id from the Pair in second and the payload in
            // third.
            default:
                Pair pair = (Pair) second;
                ((EventCollector) ((ListenerHolder) first).owner.collector).reportEvent((Integer) pair.first, (MediaItemId) pair.second, (EventPayload) third);
                return;
        }
    }
}
