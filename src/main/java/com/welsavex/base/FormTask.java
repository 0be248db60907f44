package com.welsavex.base;

/** Kind 20: after a form was shown, it is used up, so the stored form is cleared. */
public final class FormTask implements Runnable {

    public final int kind;
    public final FormManager formManager;

    public FormTask(int kind, FormManager formManager) {
        this.kind = kind;
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.loadedForm.set(null);
    }
}
