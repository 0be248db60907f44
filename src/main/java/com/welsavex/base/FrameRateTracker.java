/*
 * Judges whether frame timestamps arrive at a steady rate. The first two timestamps fix a base
 * interval, and each later interval is compared with it. A ring of 15 flags, indexed by frame
 * count modulo 15, marks frames that strayed, and jitterCount counts the set flags. isStable
 * therefore needs more than 15 frames and no flagged slot.
 */
package com.welsavex.base;

import java.util.Arrays;

public final class FrameRateTracker {
    /**
     * jitterCount always equals the number of true entries, since each flip changes it by one.
     */
    public final boolean[] jitterFlags = new boolean[15];
    public int jitterCount = 0;
    public long frameCount = 0L;
    public long sampleCount = 0L;
    public long totalDelta = 0L;
    public long firstTime;
    public long lastTime;
    public long baseDelta;

    public FrameRateTracker() {
    }

    /**
     * Example with a base of 16,666,666: a delta of 17,000,000 is off by 333,334, so it counts as
     * stable and is added to totalDelta.
     */
    public final void recordTimestamp(long timestamp) {
        if (this.frameCount == 0L) {
            this.firstTime = timestamp;
        } else if (this.frameCount == 1L) {
            this.baseDelta = timestamp - this.firstTime;
            this.totalDelta = this.baseDelta;
            this.sampleCount = 1L;
        } else {
            long delta = timestamp - this.lastTime;
            long jitter = delta - this.baseDelta;
            int idx = (int) (this.frameCount % 15L);
            // deltas within 1 ms of the base delta count as stable
            if (Math.abs(jitter) <= 1000000L) {
                this.sampleCount += 1L;
                this.totalDelta += delta;
                // A slot set by a stray frame clears only when a stable frame lands in it again,
                // which is 15 frames later at the earliest.
                if (this.jitterFlags[idx]) {
                    this.jitterFlags[idx] = false;
                    this.jitterCount--;
                }
            } else {
                if (!this.jitterFlags[idx]) {
                    this.jitterFlags[idx] = true;
                    this.jitterCount++;
                }
            }
        }
        this.frameCount += 1L;
        this.lastTime = timestamp;
    }

    /**
     * firstTime, lastTime and baseDelta are not cleared, but with frameCount at 0 the next two
     * timestamps overwrite them.
     */
    public final void reset() {
        this.frameCount = 0L;
        this.sampleCount = 0L;
        this.totalDelta = 0L;
        this.jitterCount = 0;
        Arrays.fill(this.jitterFlags, false);
    }

    public final boolean isStable() {
        return this.frameCount > 15L && this.jitterCount == 0;
    }
}
