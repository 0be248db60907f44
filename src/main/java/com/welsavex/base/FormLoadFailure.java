package com.welsavex.base;

/** Kind 12: loading a consent form failed; loading ends so it can be tried again. */
public final class FormLoadFailure implements Runnable {

    public final int kind;
    public final ConsentInfo info;

    public FormLoadFailure(int kind, ConsentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void run() {
        synchronized (info.formLock) {
            info.formLoading = false;
        }
    }
}
