package com.welsavex.base;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drakeet.about.ImageLoader;

/** The about screen's image loader (about-page's ImageLoader) backed by Glide; kind 19 is the about screen's. */
public final class ItemDecorationHelper implements ImageLoader {
    public final int kind;

    public ItemDecorationHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void load(ImageView imageView, String url) {
        // Glide.with(imageView) ties the load to the view's lifecycle; kind does not change
        // loading.
        Glide.with(imageView).load(ServerConfig.resolve(url)).into(imageView);
    }
}
