package com.welsavex.base;

/** State of a download (Fetch2's Status), with the int value it is stored under. */
public enum DownloadStatus {
    /**
     * These ints are what gets stored, so changing one changes how saved downloads read back.
     */
    NONE(0),
    QUEUED(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    CANCELLED(5),
    FAILED(6),
    REMOVED(7),
    DELETED(8),
    ADDED(9);

    public final int value;

    DownloadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status stored under a value; NONE for an unknown value. */
    public static DownloadStatus valueOf(int value) {
        for (DownloadStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any value outside 0..9 reads as NONE instead of throwing.
        return NONE;
    }
}
