/*
 * Runnable that calls a static StickerOwner hook with the stored owner: onZero when mode is 0, and
 * onOther for any other mode value.
 */
package com.welsavex.base;

public final class ReadyRunnable implements Runnable {
    public final int mode;
    public final StickerOwner owner;

    public ReadyRunnable(StickerOwner stickerOwner, int i) {
        this.mode = i;
        this.owner = stickerOwner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StickerOwner.onZero(this.owner);
                return;
            default:
                StickerOwner.onOther(this.owner);
                return;
        }
    }
}
