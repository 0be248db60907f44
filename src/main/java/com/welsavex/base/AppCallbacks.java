/*
 * Uses one class for many callback interfaces and picks each behaviour by an integer kind fixed at
 * construction. Every interface method switches on that kind, and any kind it does not list falls
 * to its default branch. Callers must pair a kind with the matching interface method, because each
 * branch casts its argument to a different type. Instances also create further instances: the
 * version request is mapped through kind 4, and font actions pass kinds 20 to 23 as download
 * callbacks.
 */
package com.welsavex.base;

import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;
import com.welsavex.base.coupon.Ab;
import com.welsavex.base.model.VersionInfo;
import com.welsavex.base.net.HttpResult;
import com.welsavex.blank.activity.DownloadFontActivity;
import com.welsavex.blank.manager.FontResManager;
import com.welsavex.blank.model.font.DownloadFontItem;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class AppCallbacks implements ItemConsumer, ItemMapper, ValueTextFormatter, SimpleAction, ValueCallback2, CallbackHolder, ExceptionListener {
    /**
     * Chooses the branch taken in apply, accept, onResult, format and run; the same value can mean
     * different things in different methods.
     */
    public final int kind;

    public AppCallbacks(int kind, Object ignored) {
        this.kind = kind;
    }

    public AppCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 and 4 unwrap an HttpResult payload. Kind 2 ignores the incoming timestamp and
     * returns a version-info call whose result is mapped by a kind-4 instance. Kind 24 converts a
     * list into fonts. Every other kind answers whether to show the rate-us dialog.
     */
    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 0:
                return (Ab) ImageLoader.unwrap((HttpResult) t);
            case 2:
                Long timestamp = (Long) t;
                VersionService serverApi = (VersionService) ConstantsHolder.SHARED_INSTANCE.value;
                ApiCall<HttpResult<VersionInfo>> versionCall = serverApi.getVersionInfo(Preconditions.current().toRequestParams());
                return new MappedApiCall(versionCall, new AppCallbacks(4), 1);
            case 4:
                VersionInfo versionInfo = (VersionInfo) ImageLoader.unwrap((HttpResult) t);
                return versionInfo;
            case 24:
                return FontResManager.toFontList((List) t);
            default:
                // The dialog is considered only while rate_us_state is still 0, and a missing
                // launched_count reads as 1. For example, a count of 5 gives true, 10 gives false
                // because it is not above 10, 20 gives true, and 25 gives false.
                timestamp = (Long) t;
                SharedPreferences prefs = PreferenceStore.getInstance("").prefs;
                boolean show = false;
                if (prefs.getInt("rate_us_state", 0) == 0) {
                    int count = prefs.getInt("launched_count", 1);
                    ErrorLogger.log("shouldShowRateUsDialog: count = %d", count);
                    // Ask on the 5th launch, then on every 10th launch after the 10th
                    if (count == 5 || count > 10 && count % 10 == 0) {
                        show = true;
                    }
                }
                return show;
        }
    }

    /**
     * Kind 3 records when the version request was made. Kind 5 handles stream errors, kind 18
     * sorts in place, and every other kind caches the font list.
     */
    @Override
    public void accept(Object t) {
        switch (kind) {
            case 3:
                VersionInfo versionInfo = (VersionInfo) t;
                PreferenceStore prefStore = PreferenceStore.getInstance("");
                prefStore.prefs.edit().putLong("lib_new_version_req_date", System.currentTimeMillis()).apply();
                break;
            case 5:
                Throwable error = (Throwable) t;
                ErrorLogger.log(error);
                // An UndeliverableException is only logged. Any other throwable is also passed to
                // the current thread's handler, and that step is skipped when no handler is
                // installed.
                if (!(error instanceof UndeliverableException)) {
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler ueh = currentThread.getUncaughtExceptionHandler();
                    if (ueh != null) {
                        ueh.uncaughtException(currentThread, error);
                    }
                }
                break;
            case 18:
                List sortable = (List) t;
                // The elements must be mutually Comparable, or the sort throws ClassCastException.
                Collections.sort(sortable);
                break;
            default:
                // A null list leaves the cache unchanged. Otherwise the list is stored under
                // download_font_list with an expiry of -1.
                List list = (List) t;
                int i = DownloadFontActivity.DEFAULT_FLAG;
                CacheManager cache = TraceSection.getCache();
                if (list != null) {
                    CacheStore store = cache.store;
                    CacheEntry entry = new CacheEntry();
                    entry.expiry = -1L;
                    entry.data = list;
                    store.put("download_font_list", entry);
                }
                break;
        }
    }

    /**
     * Kinds 20 and 21 log download progress and download errors; the other kinds receive font item
     * lists.
     */
    @Override
    public void onResult(Object t) {
        switch (kind) {
            case 20:
                DownloadStatus status = (DownloadStatus) t;
                int i = DownloadFontActivity.DEFAULT_FLAG;
                ErrorLogger.log(status.toString());
                break;
            case 21:
                DownloadError error = (DownloadError) t;
                int i2 = DownloadFontActivity.DEFAULT_FLAG;
                ErrorLogger.log(error.getThrowable(), "error: %s", error);
                break;
            case 22:
                List fontItems = (List) t;
                fontItems.isEmpty();
                break;
            default:
                List fontItems2 = (List) t;
                fontItems2.isEmpty();
                break;
        }
    }

    /**
     * Kinds 7, 10 and 13 treat v as a fraction, and kind 12 treats it as a percent already. Kind 9
     * scales against 30, so v = 15 gives 50 percent. The default scales against 25, so v = 5 gives
     * 20 percent.
     */
    @Override
    public String format(float v) {
        switch (kind) {
            case 7:
                return MiscUtils.formatPercent(v * 100.0F);
            case 8:
                return MiscUtils.formatDegrees(v);
            case 9:
                return MiscUtils.formatPercent(v / 30.0F * 100.0F);
            case 10:
                return MiscUtils.formatPercent(v * 100.0F);
            case 11:
                return MiscUtils.formatNumber(v);
            case 12:
                return MiscUtils.formatPercent(v);
            case 13:
                return MiscUtils.formatPercent(v * 100.0F);
            default:
                return MiscUtils.formatPercent(v / 25.0F * 100.0F);
        }
    }

    @Override
    public void onValue(Object item) {
        onItemAction(item);
    }

    /**
     * Branches on the item's action id, not on kind, and ids other than 0, 1 and 2 do nothing. Id
     * 0 downloads the item's TTF, reporting through kinds 20 and 21. Ids 1 and 2 each post a
     * FontTask for the single TTF id, with result callbacks of kind 22 and kind 23.
     */
    public void onItemAction(Object rawItem) {
        DownloadFontItem item = (DownloadFontItem) rawItem;
        int i = DownloadFontActivity.DEFAULT_FLAG;
        switch (item.getActionId()) {
            case 0:
                FontDownloadService serverApi = (FontDownloadService) FontServiceHolder.INSTANCE.value;
                serverApi.download(item.getTtfRequest(), new AppCallbacks(20), new AppCallbacks(21));
                break;
            case 1:
                FontDownloadService serverApi2 = (FontDownloadService) FontServiceHolder.INSTANCE.value;
                int ttfId = item.getDownloadTtfId();
                List ttfIds = Collections.singletonList(ttfId);
                AppCallbacks callback = new AppCallbacks(22);
                FontBatch batch = new FontBatch(serverApi2, 1, ttfIds);
                // Posting while holding the service lock orders this post against other code that
                // synchronizes on that lock. The executor must be a TaskQueue, or the cast fails.
                synchronized (serverApi2.lock) {
                    ((TaskQueue) serverApi2.executor).post(new FontTask(batch, serverApi2, callback));
                }
                break;
            case 2:
                FontDownloadService serverApi3 = (FontDownloadService) FontServiceHolder.INSTANCE.value;
                int ttfId2 = item.getDownloadTtfId();
                List ttfIds2 = Collections.singletonList(ttfId2);
                AppCallbacks callback2 = new AppCallbacks(23);
                synchronized (serverApi3.lock) {
                    ((TaskQueue) serverApi3.executor).post(new FontTask(serverApi3, ttfIds2, callback2));
                }
                break;
        }
    }

    /**
     * Kind 1 starts Mobile Ads with the application context, and kind 6 counts a launch. Every
     * other kind deletes the files in cache_images that CacheFileFilter(0) accepts.
     */
    @Override
    public void run() {
        switch (kind) {
            case 1:
                MobileAds.initialize(AppUtils2.getApplication(), new AdsInitListener());
                break;
            case 6:
                PreferenceStore prefStore = PreferenceStore.getInstance("");
                // A missing count is read as 0 here, so the first launch stores 1.
                prefStore.putInt(prefStore.prefs.getInt("launched_count", 0) + 1, "launched_count");
                break;
            default:
                FileUtils.deleteFilesInDir(new File(AppUtils2.getApplication().getFilesDir(), "cache_images"), new CacheFileFilter(0));
                break;
        }
    }
}
