/*
 * Static one-line wrappers that each pass a single value to an Android TrackChangeEvent.Builder or
 * PlaybackMetrics.Builder. They keep all calls to these media metrics builders in one place. Each
 * wrapper returns void and discards the builder that the platform setter returns, so callers keep
 * their own reference to the builder.
 */
package com.welsavex.base;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsSetters {

    /**
     * None of these wrappers checks its input. Every value, including a null string, reaches the
     * platform builder exactly as given.
     */
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String v) {
        builder.setSampleMimeType(v);
    }

    public static void setHeight(TrackChangeEvent.Builder builder, int v) {
        builder.setHeight(v);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String v) {
        builder.setCodecName(v);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int v) {
        builder.setChannelCount(v);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int v) {
        builder.setAudioUnderrunCount(v);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long v) {
        builder.setNetworkTransferDurationMillis(v);
    }

    /**
     * Marks the track as off with the platform's TRACK_STATE_OFF constant. setTrackStateActive is
     * the counterpart and uses TRACK_STATE_ON.
     */
    public static void setTrackStateInitial(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }
    /**
     * The frame rate is a float and is forwarded without rounding or clamping.
     */
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float v) {
        builder.setVideoFrameRate(v);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int v) {
        builder.setAudioSampleRate(v);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String value) {
        builder.setLanguage(value);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int v) {
        builder.setVideoFramesDropped(v);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long v) {
        builder.setNetworkBytesRead(v);
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * The reason code is passed through unchanged. Its allowed values are the platform's
     * TrackChangeEvent reason constants.
     */
    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int v) {
        builder.setTrackChangeReason(v);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String v) {
        builder.setLanguageRegion(v);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int v) {
        builder.setVideoFramesPlayed(v);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mime) {
        builder.setContainerMimeType(mime);
    }

    /**
     * The source value goes to the builder unchanged. Its allowed values are the platform's
     * PlaybackMetrics stream source constants.
     */
    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
        builder.setStreamSource(source);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int v) {
        builder.setWidth(v);
    }
}
