/*
 * Keeps a list of TransferObserver instances and forwards transfer events for the current
 * DataRequest to each of them. start records the request and reports the start, notifyProgress
 * passes byte counts, and notifyDone reports the end and clears the request, so callers must call
 * start first. The keepAlive flag fixed at construction goes out with every event.
 */
package com.welsavex.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class ObserverRegistry implements Renderable {
    /**
     * Count of observers added; every loop runs up to this count rather than the list size.
     */
    public int size;
    public DataRequest state;
    public final boolean keepAlive;
    public final ArrayList observers;

    public ObserverRegistry(boolean keepAlive) {
        this.keepAlive = keepAlive;
        this.observers = new ArrayList(1);
    }

    public final void notifyDone() {
        DataRequest request = this.state;

        for (int index = 0; index < this.size; ++index) {
            TransferObserver observer = (TransferObserver) this.observers.get(index);
            observer.onTransferEnd(request, this.keepAlive);
        }

        // Cleared after notifying, so progress reported after done passes a null request.
        this.state = null;
    }

    public final void notifyProgress(int bytesTransferred) {
        DataRequest request = this.state;

        for (int index = 0; index < this.size; ++index) {
            TransferObserver observer = (TransferObserver) this.observers.get(index);
            observer.onBytesTransferred(request, this.keepAlive, bytesTransferred);
        }

    }

    /**
     * Throws NullPointerException for a null observer, and adds an observer that is already
     * present only once.
     */
    @Override
    public final void addObserver(TransferObserver observer) {
        observer.getClass();
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
            ++this.size;
        }

    }

    public final void notifyAttach(DataRequest dataSpec) {
        for (int index = 0; index < this.size; ++index) {
            TransferObserver observer = (TransferObserver) this.observers.get(index);
            observer.getClass();
        }

    }

    public final void start(DataRequest dataSpec) {
        this.state = dataSpec;

        for (int index = 0; index < this.size; ++index) {
            TransferObserver observer = (TransferObserver) this.observers.get(index);
            observer.onTransferStart(this, dataSpec, this.keepAlive);
        }

    }

    @Override
    public Map getHeaders() {
        return Collections.emptyMap();
    }
}
