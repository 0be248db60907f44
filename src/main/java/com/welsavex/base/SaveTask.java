package com.welsavex.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Copies picked photos into the app's storage (kind 2) and hands back one batch page per photo. */
public final class SaveTask implements Callable<List> {
    public final ImageSaveDelegate delegate;
    public final int kind;
    public final List uris;

    public SaveTask(ImageSaveDelegate delegate, int kind, List uris) {
        this.delegate = delegate;
        this.kind = kind;
        this.uris = uris;
    }

    @Override
    public List call() throws Exception {
        ArrayList pages = new ArrayList(uris.size());
        for (Object uri : uris) {
            pages.add(new ImageItem(FileUtils.copyImage((Uri) uri)));
        }
        return pages;
    }
}
