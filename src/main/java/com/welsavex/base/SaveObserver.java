package com.welsavex.base;

import io.reactivex.rxjava3.functions.Consumer;

/** Result of writing the batch snapshot to the parcel cache: nothing to do on success. */
public final class SaveObserver implements Consumer<Object> {
    @Override
    public void accept(Object unit) {
        // Only logs; the value is ignored.
        ErrorLogger.log("batch snapshot saved");
    }
}
