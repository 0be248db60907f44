package com.welsavex.base;

import java.util.List;

/**
 * A download command run on the service's executor: a batch (e.g. cancel), or a retry of the ids;
 * the callback then gets the ids it applied to.
 */
public final class FontTask implements Runnable {

    public final FontBatch batch;
    public final FontDownloadService service;
    public final List<Integer> ids;
    public final CallbackHolder callback;

    public FontTask(FontBatch batch, FontDownloadService service, CallbackHolder callback) {
        this.batch = batch;
        this.service = service;
        this.ids = batch.ids;
        this.callback = callback;
    }

    public FontTask(FontDownloadService service, List<Integer> ids, CallbackHolder callback) {
        this.batch = null;
        this.service = service;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<Integer> done = batch != null ? batch.run() : service.retry(ids);
        callback.onResult(done);
    }
}
