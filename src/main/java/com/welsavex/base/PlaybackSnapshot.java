/*
 * Value object with ten final fields: for both the start and the end it holds a microsecond time,
 * an Observer2, a count and an Event2, plus a duration and an offset. equals and hashCode use all
 * ten fields, so snapshots built from equal parts compare equal and hash alike.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class PlaybackSnapshot {

    public final long startTimeUs;
    @NonNull
    public final Observer2 startFormat;
    public final int startCount;
    @NonNull
    public final Event2 startSlot;
    public final long endTimeUs;
    @NonNull
    public final Observer2 endFormat;
    public final int endCount;
    @NonNull
    public final Event2 endSlot;

    /**
     * The constructor does not check durationUs or offsetUs against the start and end times; any
     * values are stored as given.
     */
    public final long durationUs;

    public final long offsetUs;

    public PlaybackSnapshot(long startTimeUs, @NonNull final Observer2 startFormat, int startCount, @NonNull final Event2 startSlot, long endTimeUs, @NonNull final Observer2 endFormat, int endCount, @NonNull final Event2 endSlot, long durationUs, long offsetUs) {
        this.startTimeUs = startTimeUs;
        this.startFormat = startFormat;
        this.startCount = startCount;
        this.startSlot = startSlot;
        this.endTimeUs = endTimeUs;
        this.endFormat = endFormat;
        this.endCount = endCount;
        this.endSlot = endSlot;
        this.durationUs = durationUs;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Because the class is final, the exact-class test accepts the same objects as instanceof
        // would, and it rejects null.
        if (object != null && PlaybackSnapshot.class == object.getClass()) {
            final PlaybackSnapshot that = (PlaybackSnapshot) object;
            // The primitive fields are compared first, and Objects.equals then compares the
            // references, also matching when both are null.
            return startTimeUs == that.startTimeUs && startCount == that.startCount && endTimeUs == that.endTimeUs && endCount == that.endCount && durationUs == that.durationUs && offsetUs == that.offsetUs && Objects.equals(startFormat, that.startFormat) && Objects.equals(startSlot, that.startSlot) && Objects.equals(endFormat, that.endFormat) && Objects.equals(endSlot, that.endSlot);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The field set is the same as in equals, which keeps equal snapshots hashing alike;
        // Objects.hash boxes every field into a new array on each call.
        return Objects.hash(startTimeUs, startFormat, startCount, startSlot, endTimeUs, endFormat, endCount, endSlot, durationUs, offsetUs);
    }
}
