/*
 * Runnable that does one of two deferred jobs, chosen by which constructor set kind. Kind 0 hands
 * a download item, a list and an index to a Dispatcher. Kind 1 first runs a DispatchTask on the
 * store through the task queue. It then sends at once if the device has a connected active
 * network, or queues a RetryTask if not. The supplied runnable runs last whatever happened.
 */
package com.welsavex.base;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;
import java.util.Objects;

public final class DeferredTask2 implements Runnable
{
    /**
     * The first constructor sets 0 and the second sets 1; run sends every non-zero value to the
     * connectivity branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;
    public final Object extra;

    public DeferredTask2(final Dispatcher dispatcher, final DownloadItem downloadItem, final List list, final int index) {
        this.kind = 0;
        this.target = dispatcher;
        this.payload = downloadItem;
        this.extra = list;
        this.index = index;
    }

    public DeferredTask2(final ConnectivityJob connectivityHandler, final DeliveryContext transportContext, final int backendResponse, final Runnable runnable) {
        this.kind = 1;
        this.target = connectivityHandler;
        this.payload = transportContext;
        this.index = backendResponse;
        this.extra = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final ConnectivityJob connectivityHandler = (ConnectivityJob)this.target;
                final DeliveryContext transportContext = (DeliveryContext)this.payload;
                final int backendResponse = this.index;
                final Runnable runnable = (Runnable)this.extra;
                final TaskQueueHolder queue = connectivityHandler.taskQueue;
                try {
                    final RunnableFutureFactory store = connectivityHandler.store;
                    // A missing store fails here, before anything is queued; that
                    // NullPointerException is not caught, though the finally block still runs the
                    // runnable.
                    Objects.requireNonNull(store);
                    ((TaskQueue)queue).runSynchronized(new DispatchTask(22, store));
                    // "connectivity" is the ConnectivityManager service name; with no active
                    // network, or one that is not connected, the retry path is taken.
                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager)connectivityHandler.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connectivityHandler.sendNow(transportContext, backendResponse);
                    }
                    else {
                        ((TaskQueue)queue).runSynchronized(new RetryTask(connectivityHandler, transportContext, backendResponse));
                    }
                }
                catch (SynchronizationException ex) {
                    // A queue failure reschedules with backendResponse + 1, so 2 becomes 3.
                    connectivityHandler.scheduler.schedule(transportContext, backendResponse + 1, false);
                }
                finally {
                    // Kept in finally so the completion runnable runs after sending, queuing or
                    // rescheduling, and even when an exception escapes.
                    runnable.run();
                }
                break;
            }
            case 0: {
                ((Dispatcher)this.target).dispatch((DownloadItem)this.payload, (List)this.extra, this.index);
                break;
            }
        }
    }
}
