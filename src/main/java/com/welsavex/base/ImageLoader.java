package com.welsavex.base;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.welsavex.base.net.ApiException;
import com.welsavex.base.net.HttpResult;

/**
 * The Java stand-in of ImageLoader.kt's facade (the .kt stays out of the build: it needs some twenty
 * missing Glide, AdMob and parser classes): starts Glide loads for a view, builds the editor's colour
 * lists and unwraps server answers.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Glide's request manager for a view (Glide.with(view)). */
    public static RequestManager with(View view) {
        // Glide.with(view) ties the load to the lifecycle of the view's host.
        return Glide.with(view);
    }

    /** One colour item per "#RRGGBB" entry (the editor's colour lists). */
    public static java.util.ArrayList fromSource(String[] hexColors) {
        return ListSources.items(hexColors);
    }

    /** One gradient item per colour set. */
    public static java.util.ArrayList fromSets(String[][] sets) {
        return ListSources.gradientItems(sets);
    }

    /** One pie-symmetry stripe pattern per palette. */
    public static java.util.ArrayList fromPalettes(String[][] palettes) {
        return ListSources.pieItems(palettes);
    }

    /** The data of a server answer; any code other than 0 throws with the server message (as ImageLoader.kt's unwrapResult). */
    public static Object unwrap(HttpResult result) {
        // Only code 0 is success; any other code throws ApiException with the server message, even
        // when data is present.
        if (result.code != 0) {
            throw new ApiException(result.msg);
        }
        return result.data;
    }
}
