package com.welsavex.base;

/** Why a download failed: a code, a short name and the exception behind it, if any. */
public final class DownloadError {

    public final int code;
    public final String name;
    private final Throwable throwable;

    public DownloadError(int code, String name, Throwable throwable) {
        this.code = code;
        this.name = name;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        // Example: code 3, name "timeout" and no throwable give "timeout(3)"; with a throwable, ":
        // " and the throwable follow.
        return name + "(" + code + ")" + (throwable != null ? ": " + throwable : "");
    }
}
