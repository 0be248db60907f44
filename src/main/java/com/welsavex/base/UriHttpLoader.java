/*
 * Model loader that accepts Uri models with an http or https scheme and passes them to a wrapped
 * loader as a UrlKey built from the Uri's string form.
 */
package com.welsavex.base;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriHttpLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet(Arrays.asList(
                            "http", "https"
                    )));

    public final ModelLoader wrappedLoader;

    public UriHttpLoader(final ModelLoader wrappedLoader) {
        this.wrappedLoader = wrappedLoader;
    }

    @Override
    public final boolean handles(final Object model) {
        // The cast is unchecked, so a non-Uri model throws ClassCastException; matching is
        // case-sensitive, and a null scheme never matches.
        return SUPPORTED_SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public final LoadData buildLoadData(final Object model, int width, int height, final LoaderOptions options) {
        UrlKey url = new UrlKey(((Uri) model).toString());
        return wrappedLoader.buildLoadData(url, width, height, options);
    }
}
