package com.welsavex.base;

import java.util.List;

/** A command over several downloads; kind 1 cancels them. */
public final class FontBatch {

    public final FontDownloadService service;
    public final int kind;
    public final List<Integer> ids;

    public FontBatch(FontDownloadService service, int kind, List<Integer> ids) {
        this.service = service;
        this.kind = kind;
        this.ids = ids;
    }

    /** Runs the command; returns the ids it applied to. */
    public List<Integer> run() {
        // Returns only the ids the manager knew; unknown ids are skipped.
        return service.cancel(ids);
    }
}
