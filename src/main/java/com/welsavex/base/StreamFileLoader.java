/*
 * Model loader whose kind selects the fetcher. Kind 0 accepts any model and fetches with
 * LocalFetcher kind 1. Kind 1 takes a File and uses LocalFetcher kind 0. Any other kind builds
 * nothing and handles nothing. DEFAULT is a shared kind 0 instance.
 */
package com.welsavex.base;

import java.io.File;

public final class StreamFileLoader implements ModelLoader
{
    public static final StreamFileLoader DEFAULT = new StreamFileLoader(0);
    public final int kind;

    public StreamFileLoader(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final LoadRequest buildLoadData(Object obj, int width, int height, LoadOptions options)
    {
        switch (kind)
        {
            case 0:
                return new LoadRequest(new ModelKey(obj), new LocalFetcher(1, obj));
            case 1:
                File file = (File) obj;
                return new LoadRequest(new ModelKey(file), new LocalFetcher(0, file));
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj)
    {
        switch (kind)
        {
            case 0:
                return true;
            // Kind 1 casts the model to File, so a model that is not a File throws
            // ClassCastException instead of returning false.
            case 1:
                File file = (File) obj;
                return true;
            default:
                return false;
        }
    }
}
