package com.welsavex.base;

/** The alternative storage strategy (type 1); version is the strategy's format version. */
public final class FileUtilsImplB {
    public final int version;

    /**
     * Any version is accepted as given; no range is checked.
     */
    public FileUtilsImplB(int version) {
        this.version = version;
    }
}
