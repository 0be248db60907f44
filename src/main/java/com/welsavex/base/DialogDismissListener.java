package com.welsavex.base;

/** Told how a restore request went when nothing was restored. */
public interface DialogDismissListener {

    /** The store has no purchase of Pro for this account. */
    void onNoItemsFound();
}
