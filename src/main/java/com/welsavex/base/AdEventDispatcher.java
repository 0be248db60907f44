/*
 * Turns each ad lifecycle notification into a new call object and hands it to the inherited
 * dispatch method. The Set given to the constructor goes straight to the superclass. Every notify
 * method dispatches exactly one call, carrying the message, JSON, or event name and data where the
 * notification has them.
 */
package com.welsavex.base;

import java.util.Set;

public final class AdEventDispatcher extends GradientPaint
        implements AdEventNotifier {
    public AdEventDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void notifyAdClosed() {
        dispatch(new FlaggedListenerCall(11, (byte) 0));
    }

    @Override
    public final void notifyAdLoaded(String msg) {
        dispatch(new DownloadLogger(msg, 3));
    }

    @Override
    public final void notifyAdOpened() {
        dispatch(new SimpleListenerCall(11));
    }

    @Override
    public final void notifyAdRequested(String adUnit) {
        dispatch(new ListenerCall(11));
    }

    @Override
    public final void notifyAppEvent(String name, String data) {
        dispatch(new RomInfo(2, name, data));
    }

    @Override
    public final void notifyAdFailed(String json) {
        dispatch(new StringListenerCall(json, 5));
    }
}
