package com.welsavex.base;

/** An activity entry of the manifest. */
public final class ActivityEntry {
    /**
     * False unless set.
     */
    public boolean supportsPictureInPicture;
}
