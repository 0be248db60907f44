/*
 * Holds one shared download request holder, which is created with argument 1 when the class loads.
 */
package com.welsavex.base;

public abstract class ConstantsHolder {
    public static final DownloadRequestHolder SHARED_INSTANCE;

    static {
        SHARED_INSTANCE = new DownloadRequestHolder(1);
    }
}
