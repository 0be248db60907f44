package com.welsavex.base;

/** Export size table: rows of {minWidth, minHeight, targetWidth, targetHeight}, largest first. */
public final class ResolutionTable {
    /**
     * The same array as AppUtils.screenResolutions, not a copy, so edits show in both.
     */
    public static final int[][] screenResolutions = AppUtils.screenResolutions;

    private ResolutionTable() {
    }
}
