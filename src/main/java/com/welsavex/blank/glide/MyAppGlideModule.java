package com.welsavex.blank.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;

public final class MyAppGlideModule extends AppGlideModule {

    /**
     * Registers one extra image header parser (EXIF orientation) on every call; glide is not used.
     */
    @Override
    public final void registerComponents(Context context, Glide builder, Registry registry) {
        registry.register(new ExifInterfaceImageHeaderParser());
    }

}
