package com.welsavex.base;

/** A photo thumbnail in a list (the blur types of the image sub-tab, see TextureItem): its path, thumbnail size and whether it is checked. */
public class PhotoItem {
    public final String path;
    public final int width;
    public final int height;
    /**
     * Starts unchecked. Path and size are final, so only this flag changes.
     */
    public boolean selected;

    public PhotoItem(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
