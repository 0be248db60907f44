package com.welsavex.base;

/** The default storage strategy (type 0 and unknown types); version is the strategy's format version. */
public final class FileUtilsImplA {
    public final int version;

    /**
     * Any version is accepted as given; no range is checked.
     */
    public FileUtilsImplA(int version) {
        this.version = version;
    }
}
