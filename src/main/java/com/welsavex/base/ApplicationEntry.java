package com.welsavex.base;

/** The application entry of the manifest. */
public final class ApplicationEntry {
    public final int kind;
    public boolean requestLegacyExternalStorage;

    public ApplicationEntry(int kind) {
        this.kind = kind;
    }
}
