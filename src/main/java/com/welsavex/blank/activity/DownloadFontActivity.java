/*
 * Shows a list of downloadable fonts and keeps each row in step with the download manager's
 * callbacks. onCreate restores or creates the FontDownloadState, which holds the rows and their
 * adapter, registers the row binder, and calls loadFonts. loadFonts uses rows already present,
 * then a cached list, and only then fetches the list over the network on an IO thread, delivering
 * the result on the main thread. onStart and onStop post DownloadTasks to the manager's handler
 * under its lock, passing this activity as the listener. Each download callback finds its row by
 * download id according to the download's group and updates it, notifying the adapter with a
 * payload.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import io.reactivex.rxjava3.core.Single;
import com.welsavex.base.MappedSource;
import com.welsavex.base.ScopeHolder;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.DownloadItem;
import com.welsavex.base.TaskQueue;
import com.welsavex.base.DownloadManager;
import com.welsavex.base.MultiTypeAdapter;
import com.welsavex.base.DownloadBlock;
import com.welsavex.base.Schedulers;
import com.welsavex.base.ErrorLogger;
import autodispose2.ScopeProvider;
import com.welsavex.base.RefreshListener;
import com.welsavex.base.TraceSection;
import com.welsavex.base.FontDownloadState;
import com.welsavex.base.FontEvents;
import com.welsavex.base.CrashLogger;
import com.welsavex.base.FontDownloadLayout;
import com.welsavex.base.DownloadInfo;
import com.welsavex.base.DownloadManagerHolder;
import com.welsavex.base.EnqueueStatus;
import com.welsavex.base.AndroidSchedulers;
import com.welsavex.base.TaskRunnable2;
import com.welsavex.base.SettingsStore;
import com.welsavex.base.AtomicHelper;
import com.welsavex.base.AppCallbacks;
import com.welsavex.base.BackgroundJob;
import com.welsavex.base.TaskSource;
import com.welsavex.base.SubscriberImpl;
import com.welsavex.base.ReloadHandler;
import com.welsavex.base.NetworkHolder;
import com.welsavex.base.ExceptionHelper;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.DownloadTask;
import com.welsavex.base.ApiClient;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.DownloadListener;
import com.welsavex.blank.model.font.DownloadFontItem;
import com.welsavex.whiteborder.R;

import java.util.List;

/**
 * Lists downloadable fonts and mirrors download manager callbacks into the rows; a download's
 * group value 1 refers to the full TTF and 2 to the subset.
 */
public class DownloadFontActivity extends EdgeToEdgeActivity implements DownloadListener {

    public static final int DEFAULT_FLAG = 0;
    public FontDownloadLayout binding;
    public FontDownloadState fontState;

    public final void loadFonts() {
        // Rows that are already present, for example after a restore, skip loading, and
        // pull-to-refresh is switched off once rows exist.
        if (!fontState.items.isEmpty()) {
            binding.refreshLayout.setEnabled(false);
            return;
        }
        List<DownloadFontItem> fonts = (List<DownloadFontItem>) TraceSection.getCachedList();
        // A non-empty cached list fills the rows without a network call. Because the rows started
        // empty, the whole data set is announced as changed.
        if (fonts != null && !fonts.isEmpty()) {
            binding.refreshLayout.setEnabled(false);
            fontState.items.addAll(fonts);
            fontState.adapter.notifyDataSetChanged();
            return;
        }
        Single<List<DownloadFontItem>> downloader =
                ((ApiClient) NetworkHolder.instance.service).fetch("https://assets.example/font_white_border.json");
        // The fetched list goes through three mapping stages in order, the first carrying a
        // RefreshListener for this activity, before being subscribed on IO and observed on the
        // main thread.
        MappedSource withState = new MappedSource(downloader, new RefreshListener(this), 0);
        MappedSource mapped = new MappedSource(withState, new AppCallbacks(18), 0);
        Single single = new MappedSource(mapped, new AppCallbacks(19), 0)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is bound to ON_DESTROY, so a result that arrives after destruction is
        // not delivered to onLoaded.
        ScopeHolder scope = DimenUtils.autoDisposable(SettingsStore.lifecycle(this, LifecycleEvent.ON_DESTROY));
        ReloadHandler onLoaded = new ReloadHandler(2, this);
        ScopeProvider provider = (ScopeProvider) scope.provider;
        try {
            single.subscribe(new SubscriberImpl(provider, onLoaded));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            CrashLogger.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public final void refreshDownloadList() {
        // The refresh is posted onto the manager's handler while manager.lock is held, the same
        // pattern used in onStart and onStop.
        DownloadManager manager = (DownloadManager) DownloadManagerHolder.instance.manager;
        RefreshListener listener = new RefreshListener(this);
        synchronized (manager.lock) {
            ((TaskQueue) manager.handler).post(new DownloadTask(manager, 3, listener));
        }
    }

    public final void updateTtfItem(DownloadItem download) {
        List<DownloadFontItem> items = fontState.items;
        // Matches rows by TTF download id and stops at the first hit; a download with no matching
        // row changes nothing. The payload lets the adapter do a partial bind instead of a full
        // one.
        int downloadId = ((DownloadInfo) download).id;
        for (int i = 0; i < items.size(); ++i) {
            DownloadFontItem item = items.get(i);
            if (item.getDownloadTtfId() == downloadId) {
                item.setDownloadTtf(download);
                fontState.adapter.notifyItemChanged(i, "UPDATE_DOWNLOAD_PROGRESS");
                ErrorLogger.log("notifyItemChanged: %d, download: %s", i, download);
                break;
            }
        }
    }

    public final void updateSubsetItem(DownloadItem download, boolean loadTypeface) {
        List<DownloadFontItem> items = fontState.items;
        int downloadId = ((DownloadInfo) download).id;
        for (int i = 0; i < items.size(); ++i) {
            DownloadFontItem item = items.get(i);
            // The subset download is always stored on the row, but the adapter is notified only
            // when loadTypeface is true. onCompleted passes true, while onAdded and onError pass
            // false, so those two update the data without a redraw.
            if (item.getDownloadTtfSubsetId() == downloadId) {
                item.setDownloadTtfSubset(download);
                if (loadTypeface) {
                    fontState.adapter.notifyItemChanged(i, "UPDATE_TYPEFACE");
                }
                ErrorLogger.log("notifyItemChanged: %d, download: %s", i, download);
                break;
            }
        }
    }

    @Override
    public final void onWaitingNetwork(DownloadItem download) {
        ErrorLogger.log("onWaitingNetwork: %s", Thread.currentThread());
    }

    @Override
    public final void onError(DownloadItem download,
                              EnqueueStatus error,
                              Throwable throwable) {
        ErrorLogger.log("onError: %s, thread: %s", error, Thread.currentThread());
        if (throwable != null) {
            ErrorLogger.INSTANCE.printStackTrace(throwable);
        }
        // Group 1 goes to the TTF row and group 2 to the subset row; any other group is ignored.
        int status = ((DownloadInfo) download).group;
        if (status == 1) {
            updateTtfItem(download);
        } else if (status == 2) {
            updateSubsetItem(download, false);
        }
    }

    @Override
    public final void onAdded(DownloadItem download) {
        ErrorLogger.log("onAdded: %s", Thread.currentThread());
        int status = ((DownloadInfo) download).group;
        if (status == 1) {
            updateTtfItem(download);
        } else if (status == 2) {
            updateSubsetItem(download, false);
        }
    }

    @Override
    public final void onQueued(DownloadItem download, boolean waiting) {
        ErrorLogger.log("onQueued: %s", Thread.currentThread());
        // Queue events update TTF rows only. The same holds for progress, start and cancel, so
        // subset rows get no update from these four callbacks.
        if (((DownloadInfo) download).group == 1) {
            updateTtfItem(download);
        }
    }

    @Override
    public final void onProgress(DownloadItem download,
                                 long etaInMilliSeconds,
                                 long downloadedBytesPerSecond) {
        ErrorLogger.log("onProgress: %s", Thread.currentThread());
        if (((DownloadInfo) download).group == 1) {
            updateTtfItem(download);
        }
    }

    @Override
    public final void onStarted(DownloadItem download,
                                List list,
                                int info) {
        ErrorLogger.log("onStarted: %s", Thread.currentThread());
        if (((DownloadInfo) download).group == 1) {
            updateTtfItem(download);
        }
    }

    @Override
    public final void onDownloadBlockUpdated(DownloadItem download,
                                             DownloadBlock block,
                                             int totalBlocks) {
        ErrorLogger.log("onDownloadBlockUpdated: %s", Thread.currentThread());
    }

    @Override
    public final void onCompleted(DownloadItem download) {
        ErrorLogger.log("onCompleted: %s", Thread.currentThread());
        int status = ((DownloadInfo) download).group;
        if (status == 1) {
            updateTtfItem(download);
            // A finished TTF is checked against its MD5 and added to the Font table off the main
            // thread, so the editor can offer it.
            new TaskSource(2, new BackgroundJob(4, download)).subscribeOn(Schedulers.IO)
                    .subscribe(added -> {
                        ErrorLogger.log("font registered: %s", added);
                        // The added-fonts counter is incremented only when the background job
                        // reports true; failures are only logged.
                        if ((Boolean) added) {
                            FontEvents.INSTANCE.fontsAdded.incrementAndGet();
                        }
                    }, ErrorLogger::logThrowable);
        } else if (status == 2) {
            updateSubsetItem(download, true);
        }
    }

    @Override
    public final void onCancelled(DownloadItem download) {
        ErrorLogger.log("onCancelled: %s", Thread.currentThread());
        if (((DownloadInfo) download).group == 1) {
            updateTtfItem(download);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A fresh state is used on first start; on recreation the state comes from the parcel
            // written in onSaveInstanceState.
            fontState = new FontDownloadState();
        } else {
            fontState = savedInstanceState.getParcelable("DATA");
        }

        /*
         *  init view
         */
        binding = new FontDownloadLayout(this);

        binding.post(new TaskRunnable2(10, this));

        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        /*
         * init recycler view
         * */
        fontState.adapter.registerBinder(DownloadFontItem.class,
                new MultiTypeAdapter(new AppCallbacks(16, this), new AppCallbacks(17, this)));
        binding.list.setAdapter(fontState.adapter);

        /*
         *  Load.
         */
        loadFonts();

        /*
         *  setup content view
         */
        setContentView(binding);
        // The toolbar carries the screen's menu (font licence).
        setSupportActionBar(binding.toolbarLayout.toolbar);
        setupEdgeToEdge(binding.rootLayout, binding.list);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.font_ofl, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The licence item opens the page returned by ServerConfig.resolve through an ACTION_VIEW
        // intent started via AtomicHelper.startActivitySafely.
        if (item.getItemId() == R.id.license) {
            Uri uri = Uri.parse(ServerConfig.resolve("https://assets.example/html/license.html"));
            AtomicHelper.startActivitySafely(this, new Intent(Intent.ACTION_VIEW, uri), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", fontState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The list refresh is posted before the task that carries this activity as listener.
        refreshDownloadList();
        DownloadManager manager = (DownloadManager) DownloadManagerHolder.instance.manager;
        synchronized (manager.lock) {
            ((TaskQueue) manager.handler).post(new DownloadTask(manager, 0, this));
        }
    }

    @Override
    public final void onStop() {
        DownloadManager manager = (DownloadManager) DownloadManagerHolder.instance.manager;
        // The counterpart task, with selector 2 and this listener, is posted before super.onStop
        // runs.
        synchronized (manager.lock) {
            ((TaskQueue) manager.handler).post(new DownloadTask(manager, 2, this));
        }
        super.onStop();
    }
}
