package com.welsavex.base;

/** Why a download failed or could not be enqueued (Fetch2's Error), with its stored value. */
public enum EnqueueStatus {
    /**
     * The stored values are sparse and don't follow declaration order, so never derive them from
     * ordinal.
     */
    NONE(0), UNKNOWN(-1), REQUEST_WITH_ID_ALREADY_EXIST(3), REQUEST_WITH_FILE_PATH_ALREADY_EXIST(4),
    HTTP_NOT_FOUND(6), CONNECTION_TIMED_OUT(7), UNKNOWN_HOST(8), WRITE_PERMISSION_DENIED(9),
    NO_NETWORK_CONNECTION(10), EMPTY_RESPONSE_FROM_SERVER(12), REQUEST_NOT_SUCCESSFUL(29),
    UNKNOWN_IO_ERROR(30), FETCH_ALREADY_EXIST(31), ENQUEUE_NOT_SUCCESSFUL(36);

    public final int value;

    EnqueueStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status stored under a value; UNKNOWN for any other value. */
    public static EnqueueStatus valueOf(int value) {
        for (EnqueueStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Unknown values map to UNKNOWN; NONE is returned only for 0.
        return UNKNOWN;
    }
}
