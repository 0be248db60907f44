/*
 * Wraps another period and shifts its timeline by offsetUs. Positions going in have the offset
 * subtracted, and positions coming out have it added back, so callers see times on the outer
 * timeline. The wrapper also acts as the inner period's callback, forwarding events with itself as
 * the source. It wraps each inner sample stream in an OffsetSampleSource. prepare must run first,
 * because it stores the callback that the forwarding methods use.
 */
package com.welsavex.base;

public final class OffsetMediaPeriod implements PlaybackPeriod, PeriodCallback {
    public final PlaybackPeriod source;
    public final long offsetUs;

    /**
     * Set in prepare. Both callback methods dereference it, so they depend on prepare having run.
     */
    public PeriodCallback callback;

    public OffsetMediaPeriod(PlaybackPeriod source, long offsetUs) {
        this.source = source;
        this.offsetUs = offsetUs;
    }

    @Override
    public void onContinueLoadingRequested(PlaybackPeriod source) {
        this.callback.onContinueLoadingRequested(this);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        this.source.reevaluateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public boolean isLoading() {
        return this.source.isLoading();
    }

    @Override
    public long readDiscontinuity() {
        long bufferedPositionUs = this.source.readDiscontinuity();
        // The value -9223372036854775807 passes through unshifted. Any other value is shifted, so
        // 500 with an offset of 1000 becomes 1500.
        return bufferedPositionUs == -9223372036854775807L ? -9223372036854775807L : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.source.getNextLoadPositionUs();
        // Long.MIN_VALUE is returned unchanged so that marker survives. Other values get the
        // offset added.
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public long getBufferedPositionUs2() {
        long bufferedPositionUs = this.source.getBufferedPositionUs2();
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public void discardBuffer(long positionUs) {
        this.source.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public boolean continueLoading(LoadingState loadingInfo) {
        long positionUs = loadingInfo.positionUs;
        // Builds a new loading state that copies speed and last rebuffer time but moves the
        // position onto the inner timeline.
        LoadingStateBuilder builder = new LoadingStateBuilder(0);
        builder.speed = loadingInfo.speed;
        builder.lastRebufferMs = loadingInfo.lastRebufferMs;
        builder.positionUs = positionUs - this.offsetUs;
        return this.source.continueLoading(new LoadingState(builder));
    }

    @Override
    public void prepare(PeriodCallback callback, long positionUs) {
        // The caller's callback is kept, and this object is registered with the inner period
        // instead. The inner period's preparation therefore reports back through onSourcePrepared
        // here.
        this.callback = callback;
        this.source.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public void maybeThrowPrepareError() {
        this.source.maybeThrowPrepareError();
    }

    @Override
    public long seekToUs(long positionUs) {
        long expectedDeltaUs = this.offsetUs;
        // The inner seek result is shifted back. For example, with an offset of 1000, a seek to
        // 5000 asks the inner period for 4000, and an inner result of 4000 returns 5000.
        return this.source.seekToUs(positionUs - expectedDeltaUs) + expectedDeltaUs;
    }

    @Override
    public long selectTracks(TrackChoice[] selections, boolean[] mayRetainStreamFlags, SampleSource[] streams, boolean[] streamResetFlags, long positionUs) {
        // Unwraps each outer stream to its inner child, and null stays null. Every non-null entry
        // must be an OffsetSampleSource, or the cast throws.
        SampleSource[] childStreams = new SampleSource[streams.length];
        for (int i = 0; i < streams.length; i++) {
            SampleSource stream = streams[i];
            OffsetSampleSource wrapped = (OffsetSampleSource) stream;
            childStreams[i] = wrapped != null ? wrapped.child : null;
        }
        long expectedDeltaUs = this.offsetUs;
        long selectDurationUs = this.source.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - expectedDeltaUs);
        // After selection, an inner slot that was cleared also clears the outer slot. A new or
        // changed inner stream gets a fresh wrapper, and an unchanged one keeps its existing
        // wrapper.
        for (int i2 = 0; i2 < streams.length; i2++) {
            if (childStreams[i2] == null) {
                streams[i2] = null;
            } else {
                SampleSource stream = streams[i2];
                OffsetSampleSource wrapped = (OffsetSampleSource) stream;
                if (stream == null || wrapped.child != childStreams[i2]) {
                    streams[i2] = new OffsetSampleSource(childStreams[i2], expectedDeltaUs);
                }
            }
        }
        return selectDurationUs + expectedDeltaUs;
    }

    @Override
    public void onSourcePrepared(LoaderSource source) {
        PeriodCallback callback = this.callback;
        // Reports this wrapper rather than the inner source, so the outer caller sees the period
        // it prepared.
        callback.onSourcePrepared(this);
    }

    @Override
    public TrackGroups getTrackGroups() {
        // Track groups carry no positions, so they pass through without any offset.
        return this.source.getTrackGroups();
    }

    @Override
    public long seekWithOptions(long positionUs, SeekOptions options) {
        long expectedDeltaUs = this.offsetUs;
        return this.source.seekWithOptions(positionUs - expectedDeltaUs, options) + expectedDeltaUs;
    }
}
