package com.welsavex.base;

import android.content.Context;
import android.media.AudioManager;

/** Fetches a system service in the background and opens the latch when it is stored. */
public final class LoadTask implements Runnable {
    public final Context context;
    public final int kind;
    public final OneShotLatch latch;

    public LoadTask(Context context, int kind, OneShotLatch latch) {
        this.context = context;
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public void run() {
        // The latch opens in finally, so waiters are released even if fetching the service throws.
        try {
            MiscUtils.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } finally {
            latch.open();
        }
    }
}
