/*
 * On each source refresh, reaches the playback thread held by the host, removes queued what-2
 * messages from its handler, then posts an empty what-22 message.
 */
package com.welsavex.base;

public final class DelayedRefreshListener implements SourceRefreshListener {

    public final ComponentHolder host;

    public DelayedRefreshListener(ComponentHolder host) {
        this.host = host;
    }

    @Override
    public final void onRefresh(MediaSourceRef source, TimelineData timeline) {
        HandlerWrapper handlerWrapper;
        handlerWrapper = ((PlaybackThread) host.target).handler;
        handlerWrapper.handler.removeMessages(2);
        // Drop pending work and post an update message.
        handlerWrapper.sendEmptyMessage(22);
    }
}
