package com.welsavex.base;

public interface MediaPeriod extends BufferedLoader {
    long getBufferedPositionUs();

    TrackGroupList getTrackGroups();

    long seekToUs(long positionUs);

    long seekWithOptions(long positionUs, SeekOptions seekOptions);

    long selectTracks(TrackChoice[] selections, boolean[] retainFlags, SampleSource[] streams,
            boolean[] resetFlags, long positionUs);

    void discardBuffer(long positionUs);

    void maybeThrowPrepareError();

    void prepare(PrepareCallback callback, long positionUs);
}
