/*
 * Carries a typed payload from a sender to a player's playback thread. It marks itself sent before
 * delivery, and notifies waiters at once when the player can no longer receive it.
 */
package com.welsavex.base;

import android.os.Looper;

public final class HandlerMessage {
    public int messageType;
    public Object payload;
    public boolean isSent;
    public final Looper looper;
    public final MessageDispatcher target;
    public final MessageReceiver sender;

    public HandlerMessage(MessageDispatcher target, MessageReceiver sender, Looper looper) {
        this.target = target;
        this.sender = sender;
        this.looper = looper;
    }

    /**
     * Delivery posts this object as message 14 on the player's handler. A released player or a
     * dead playback thread instead gets a warning and notifyDelivered(false).
     */
    public final void send() {
        MetadataParser.checkState(!isSent);
        isSent = true;
        PlayerInternal player = (PlayerInternal) target;
        if (player.released || !player.playbackLooper.getThread().isAlive()) {
            MediaLog.warn("Ignoring messages sent after release.");
            notifyDelivered(false);
            return;
        }
        player.handler.obtainMessage(14, this).sendToTarget();
    }

    /**
     * Wakes all threads waiting on this object's monitor; the flag argument is not stored.
     */
    public final synchronized void notifyDelivered(boolean delivered) {
        notifyAll();
    }
}
