/*
 * Builds a table from each DownloadStatus ordinal to a fixed case number from 1 to 10. Code can
 * then switch on those stable numbers even if the enum's declaration order changes. Each entry is
 * set in its own try block, so one absent constant does not stop the rest from being mapped.
 */
package com.welsavex.base;

public abstract class DownloadStatusMap {
    /**
     * Indexed by ordinal(); a slot that was never assigned keeps the default 0, which matches no
     * case number.
     */
    public static final int[] $SwitchMap$com$vector123$base$DownloadStatus;

    static {
        // Constants missing at run time are left unmapped.
        int[] ordinals = new int[DownloadStatus.values().length];
        try {
            // Example: if ADDED has ordinal 0, ordinals[0] becomes 1, so a switch on the table
            // sends ADDED to case 1.
            ordinals[DownloadStatus.ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.QUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.DELETED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.PAUSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.REMOVED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.DOWNLOADING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DownloadStatus.NONE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vector123$base$DownloadStatus = ordinals;
    }
}
