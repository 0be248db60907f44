package com.welsavex.base;

/** Kind 11: a consent form was loaded; it is kept for showing and loading ends. */
public final class FormLoadSuccess implements Runnable {

    public final int kind;
    public final ConsentInfo info;

    public FormLoadSuccess(int kind, ConsentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void run() {
        info.formSource.loadedForm.set(new LoadedConsentForm());
        synchronized (info.formLock) {
            info.formLoading = false;
        }
    }
}
