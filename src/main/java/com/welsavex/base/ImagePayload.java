package com.welsavex.base;

/** Change sent to the image/blur sub-tab; refresh also redraws its lists. */
public final class ImagePayload {
    /**
     * Defaults to false, so the lists are redrawn only when this is set.
     */
    public boolean refresh;
}
