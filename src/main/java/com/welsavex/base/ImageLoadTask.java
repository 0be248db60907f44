package com.welsavex.base;

import android.net.Uri;

import com.welsavex.blank.activity.HomeActivity;

/** Deferred editor task; kind 1 loads the photo at the uri once the canvas has its size. */
public final class ImageLoadTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;
    public final Uri uri;

    public ImageLoadTask(HomeActivity activity, int kind, Uri uri) {
        this.activity = activity;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Loads the uri captured at construction; kind is not consulted.
        activity.loadImageFromUri(uri);
    }
}
