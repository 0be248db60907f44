/*
 * Bundles a target, a payload and an integer kind so that one Runnable class can carry eleven
 * different deferred actions, and run casts both objects to the types that kind expects. The
 * actions include handing a serial executor its next task, posting an activity result, running a
 * pooled download, rebuilding download requests, listener and job callbacks, and downloading one
 * byte range of a file while it persists its progress. Other actions handle a billing setup
 * result, deliver a font and set a toolbar title. Any throwable is rethrown unchecked, so a caller
 * of run sees the original exception.
 */
package com.welsavex.base;

import android.app.job.JobParameters;
import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.tonyodev.fetch2.exception.FetchException;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Runs one of several deferred actions, selected by kind.
public final class DownloadStarter implements Runnable {
    /**
     * Selects the action; any value outside 0 to 9 runs the toolbar branch.
     */
    public final int kind;
    /**
     * Object the action works on; a wrong type for the kind fails at the cast with
     * ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public DownloadStarter(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    final SerialExecutor serialExecutor = (SerialExecutor) target;
                    final Runnable runnable = (Runnable) payload;
                    try {
                        runnable.run();
                    } finally {
                        serialExecutor.scheduleNext();
                    }
                    return;
                }
                case 1: {
                    final ActivityHelper activityHelper = (ActivityHelper) target;
                    final androidx.activity.result.contract.ActivityResultContract.SynchronousResult activityObject = (androidx.activity.result.contract.ActivityResultContract.SynchronousResult) payload;
                    final int ADDITIONAL_REQUEST_CODE_OFFSET = ActivityHelper.ADDITIONAL_REQUEST_CODE_OFFSET;
                    // The result is not handled here but posted to the helper's handler.
                    activityHelper.handler.post(new ActivityCallback(activityObject, activityHelper));
                    return;
                }
                case 2: {
                    final DownloadInfo downloadTask = (DownloadInfo) target;
                    final DownloadPool downloadPool = (DownloadPool) payload;
                    try {
                        // Thread naming is best effort and its failures are ignored.
                        Thread.currentThread().setName(downloadTask.namespace + "-" + downloadTask.id);
                    } catch (Exception exception) {
                    }
                    boolean mustExecute = true;
                    try {
                        DownloadRunnable downloadRunnable;
                        // URLs that isPrimary rejects use the fallback configuration; the rest use
                        // the primary one.
                        if (!FetchUtils.isPrimary(downloadTask.url)) {
                            downloadRunnable = downloadPool.createRunnable(downloadTask, downloadPool.fallbackConfig);
                        } else {
                            downloadRunnable = downloadPool.createRunnable(downloadTask, downloadPool.primaryConfig);
                        }
                        synchronized (downloadPool.lock) {
                            // The download runs only while the pool still has an entry for its id;
                            // an entry removed before this point means the task is skipped but
                            // still cleaned up.
                            if (downloadPool.runnables.containsKey(downloadTask.id)) {
                                downloadRunnable.addListener(new ListenerNotifier(downloadPool.wrapper, (FetchConfig) downloadPool.configHolder.config));
                                // Replaces the placeholder entry with the runnable that is about
                                // to run.
                                downloadPool.runnables.put(downloadTask.id, downloadRunnable);
                                final DateSelector dateSelector = downloadPool.selector;
                                final int id = downloadTask.id;
                                // Taken while the pool lock is held, so the lock order is pool
                                // first, then selector.
                                synchronized (dateSelector.lock) {
                                    ((LinkedHashMap) dateSelector.map).put(id, downloadRunnable);
                                }
                                final Logger2 logger2 = downloadPool.logger;
                                downloadTask.toString();
                                logger2.getClass();
                            } else {
                                mustExecute = false;
                            }
                        }
                        if (mustExecute) {
                            downloadRunnable.run();
                        }
                        downloadPool.remove(downloadTask);
                        // Reached only on normal completion; an exception skips finish but not the
                        // finally block.
                        downloadPool.worker.finish();
                    } catch (Exception ex) {
                        final Logger2 logger3 = downloadPool.logger;
                        Objects.toString(downloadTask);
                        logger3.getClass();
                    } finally {
                        downloadPool.remove(downloadTask);
                        final ListenerHub listenerHub = downloadPool.listenerHub;
                        // The listener hub is optional; when it is set, an event with code 4 is
                        // dispatched after every attempt, whether it succeeded or failed.
                        if (listenerHub != null) {
                            listenerHub.dispatcher.dispatch(new DownloadEvent(listenerHub, 4, "DownloadListActivity"));
                        }
                    }
                    return;
                }
                case 3: {
                    final DownloadCallback downloadCallback = (DownloadCallback) target;
                    final ArrayList<DownloadWrapper> list = (ArrayList<DownloadWrapper>) payload;
                    // Rebuilds each wrapped download as a new request, copying its settings and
                    // keeping the wrapper's extra value, then delivers the new list.
                    final ArrayList list2 = new ArrayList(CollectionUtils.sizeFor(list));
                    for (final DownloadWrapper downloadWrapper : list) {
                        final DownloadInfo downloadInfo2 = (DownloadInfo) downloadWrapper.download;
                        final RequestBuilder requestBuilder = new RequestBuilder(downloadInfo2.url, downloadInfo2.filePath);
                        requestBuilder.groupId = downloadInfo2.group;
                        requestBuilder.extras.putAll(downloadInfo2.extras);
                        requestBuilder.networkType = downloadInfo2.networkType;
                        requestBuilder.priority = downloadInfo2.priority;
                        requestBuilder.enqueueAction = downloadInfo2.enqueueAction;
                        requestBuilder.tag = downloadInfo2.tag;
                        requestBuilder.connectTimeout = downloadInfo2.timeout;
                        final Map fromHeaderParameters = HeaderUtils.toMap(downloadInfo2.headers.map);
                        requestBuilder.headers = new HeadersWrapper(fromHeaderParameters);
                        final int maxAttempts = downloadInfo2.maxAttempts;
                        // A negative attempt count throws before deliver is called, so the whole
                        // batch fails and no partial list is delivered.
                        if (maxAttempts < 0) {
                            throw new IllegalArgumentException("The maximum number of attempts has to be greater than -1");
                        }
                        requestBuilder.maxAttempts = maxAttempts;
                        list2.add(new DownloadWrapper(requestBuilder, downloadWrapper.extra));
                    }
                    downloadCallback.deliver(list2);
                    return;
                }
                case 4: {
                    ((ListenerHolder) target).dispatch((FetchListener) payload);
                    return;
                }
                case 5: {
                    ((ListConsumer) target).accept((List) payload);
                    return;
                }
                case 6: {
                    ((JobInfoSchedulerService) target).jobFinished((JobParameters) payload, false);
                    return;
                }
                case 7: {
                    final SliceDownloader sliceDownloader = (SliceDownloader) target;
                    final SliceInfo sliceInfo = (SliceInfo) payload;
                    try {
                        Thread.currentThread().setName(sliceDownloader.getDownloadInfo().namespace + "-" + sliceDownloader.getDownloadInfo().id + "-Slice-" + sliceInfo.index);
                    } catch (Exception ex3) {
                    }
                    // Progress snapshot sent to listeners, copied from the slice so that
                    // notifications do not share its mutable state.
                    final SliceProgress sliceProgress = new SliceProgress();
                    sliceProgress.start = sliceInfo.start;
                    sliceProgress.index = sliceInfo.index;
                    sliceProgress.downloaded = sliceInfo.downloaded;
                    sliceProgress.offset = sliceInfo.offset;
                    sliceProgress.end = sliceInfo.end;
                    final DownloadInfo downloadInfo = sliceDownloader.getDownloadInfo();
                    final long offset = sliceInfo.offset;
                    // Resumes from offset plus bytes already downloaded; for example offset 1000
                    // and downloaded 200 ask for data from byte 1200 up to end.
                    final Object request = FetchUtils.buildRequest(downloadInfo, sliceInfo.downloaded + offset, sliceInfo.end, null, sliceInfo.index + 1, 8);
                    HttpResponse response = null;
                    RandomAccessFile randomAccessFile = null;
                    try {
                        // The slice file holds only the progress counter, not the downloaded data.
                        final File sliceFile = FetchUtils.prepareFile(FetchUtils.buildFilePath(sliceInfo.start, sliceInfo.index, sliceDownloader.filePath));
                        randomAccessFile = new RandomAccessFile(sliceFile, "rw");
                        response = sliceDownloader.client.execute(request, sliceDownloader.connectionParams);
                        // A response is read only when it exists, succeeded, and the download is
                        // neither cancelled nor paused.
                        if (!sliceDownloader.cancelled && !sliceDownloader.paused && response != null && response.successful) {
                            sliceDownloader.client.getClass();
                            final byte[] buffer = new byte[8192];
                            final InputStream body = response.body;
                            int read;
                            if (body != null) {
                                read = body.read(buffer, 0, 8192);
                            } else {
                                read = -1;
                            }
                            long sliceEnd = sliceInfo.end;
                            // An end below 1 is treated as 0, so a bounded slice with no end has
                            // nothing remaining.
                            if (sliceEnd < 1L) {
                                sliceEnd = 0L;
                            }
                            // With end 1999, offset 1000 and downloaded 200, remaining is 1999
                            // minus 1200, which is 799.
                            long remaining = sliceEnd - (sliceInfo.offset + sliceInfo.downloaded);
                            long nanoTime = System.nanoTime();
                            // Unbounded slices read until the stream ends; bounded ones also stop
                            // once remaining reaches 0.
                            while ((sliceDownloader.unbounded || remaining > 0L) && read != -1 && !sliceDownloader.paused && !sliceDownloader.cancelled) {
                                // A bounded slice cuts the last chunk to the remaining length and then stops reading
                                int nextRead;
                                // For example, with remaining 100 and a read of 8192, only 100
                                // bytes are written and nextRead of -1 ends the loop.
                                if (!sliceDownloader.unbounded && read > remaining) {
                                    read = (int) remaining;
                                    nextRead = -1;
                                } else {
                                    nextRead = read;
                                }
                                final long position = sliceInfo.offset + sliceInfo.downloaded;
                                // Pause and cancel are checked again under the lock, so a state
                                // change between reads stops the write.
                                synchronized (sliceDownloader.lock) {
                                    if (!sliceDownloader.paused && !sliceDownloader.cancelled) {
                                        SliceOutput output = sliceDownloader.output;
                                        if (output != null) {
                                            // The write position is set before every chunk, so
                                            // each write lands at offset plus downloaded.
                                            output.setWriteOffset(position);
                                        }
                                        output = sliceDownloader.output;
                                        if (output != null) {
                                            output.write(read, buffer);
                                        }
                                        // The counter advances only if the slice is still active
                                        // after the write.
                                        if (!sliceDownloader.paused && !sliceDownloader.cancelled) {
                                            final long downloaded = sliceInfo.downloaded;
                                            final long length = read;
                                            sliceInfo.downloaded = downloaded + length;
                                            // Truncating and writing one long leaves the file
                                            // holding just the latest count, eight bytes long.
                                            randomAccessFile.seek(0L);
                                            randomAccessFile.setLength(0L);
                                            randomAccessFile.writeLong(sliceInfo.downloaded);
                                            sliceDownloader.bytesWritten += length;
                                        }
                                        // Progress is reported only when hasElapsed says the 2000
                                        // interval has passed since the last report.
                                        if (FetchUtils.hasElapsed(nanoTime, System.nanoTime(), 2000L)) {
                                            if (!sliceDownloader.paused && !sliceDownloader.cancelled) {
                                                sliceProgress.downloaded = sliceInfo.downloaded;
                                                final ListenerNotifier notifier = sliceDownloader.notifier;
                                                if (notifier != null) {
                                                    notifier.notifyProgress(sliceDownloader.getDownloadInfo(), sliceProgress, sliceDownloader.extra);
                                                }
                                            }
                                            // The timer resets even when paused, so the next
                                            // report waits a full interval.
                                            nanoTime = System.nanoTime();
                                        }
                                    }
                                }
                                // Another chunk is read only when still active and the chunk was
                                // not cut to the remaining length.
                                if (!sliceDownloader.paused && !sliceDownloader.cancelled && nextRead != -1) {
                                    final InputStream nextBody = response.body;
                                    if (nextBody != null) {
                                        read = nextBody.read(buffer, 0, 8192);
                                    } else {
                                        read = -1;
                                    }
                                    if (!sliceDownloader.unbounded) {
                                        // Bounded slices recompute remaining from the updated
                                        // counter after each read.
                                        remaining = sliceEnd - (sliceInfo.offset + sliceInfo.downloaded);
                                    }
                                } else {
                                    // A -1 here ends the loop; otherwise the loop stops on the
                                    // paused or cancelled check.
                                    read = nextRead;
                                }
                            }
                        } else {
                            // Failures raise exceptions only for an active slice; a paused or
                            // cancelled slice just ends.
                            if (response == null && !sliceDownloader.paused && !sliceDownloader.cancelled) {
                                throw new FetchException("empty_response_body", 0);
                            }
                            if (response != null && !response.successful && !sliceDownloader.paused && !sliceDownloader.cancelled) {
                                throw new FetchException("request_not_successful", 0);
                            }
                            if (!sliceDownloader.paused && !sliceDownloader.cancelled) {
                                throw new FetchException("unknown", 0);
                            }
                        }
                    } catch (Exception ex) {
                        final Logger2 logger = sliceDownloader.logger;
                        sliceInfo.toString();
                        logger.getClass();
                        // The error is stored on the downloader instead of being rethrown.
                        sliceDownloader.lastError = ex;
                    } finally {
                        // Cleanup errors are swallowed so that finish is still reached in every
                        // outcome.
                        if (response != null) {
                            try {
                                sliceDownloader.client.closeResponse(response);
                            } catch (Exception ex4) {
                                sliceDownloader.logger.getClass();
                            }
                        }
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (Exception ex5) {
                                sliceDownloader.logger.getClass();
                            }
                        }
                        sliceDownloader.finish();
                    }
                    return;
                }
                case 8: {
                    final BillingClientImpl billingClient = (BillingClientImpl) this.target;
                    final com.android.billingclient.api.BillingResult billingResult = (com.android.billingclient.api.BillingResult) this.payload;
                    BillingClientImpl.logMessage("onBillingSetupFinished: %d", new Object[] { billingResult.getResponseCode() });
                    // Response code 0 is the billing library's OK code; any other code only logs
                    // its debug message.
                    if (billingResult.getResponseCode() == 0) {
                        billingClient.queryPurchases();
                    }
                    else {
                        BillingClientImpl.logMessage(billingResult.getDebugMessage());
                    }
                    return;
                }
                case 9: {
                    ((FontCallback)this.target).onFontRetrieved((Typeface)this.payload);
                    return;
                }
                default: {
                    final UCropActivity uCropActivity = (UCropActivity)this.target;
                    ((Toolbar)this.payload).setTitle(uCropActivity.mToolbarTitle);
                    return;
                }
            }
        } catch (final Throwable t2) {
            // Checked exceptions from the cases escape run without being wrapped.
            throw rethrow(t2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
