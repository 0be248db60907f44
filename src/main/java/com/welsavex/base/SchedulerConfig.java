/*
 * Holds per-priority retry settings and a clock, and computes how long to wait before the next
 * attempt.
 */
package com.welsavex.base;

import java.util.HashMap;

public final class SchedulerConfig {
    public final TimeSource clock;
    public final HashMap values;

    public SchedulerConfig(TimeSource clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long nextAttemptDelay(PriorityLevel transportContext, long nextAttempt, int attemptCount) {
        // currentTime holds the time left until nextAttempt, which acts as a floor on the result.
        long currentTime = nextAttempt - this.clock.getTime();
        // values needs an entry for transportContext, or reading interval throws
        // NullPointerException.
        ConfigValue config = (ConfigValue) this.values.get(transportContext);
        long interval = config.interval;
        int attempt = attemptCount - 1;
        long base = 2;
        if (interval > 1) {
            base = interval;
        }
        // For interval 30000 and attemptCount 2, log(10000)/log(30000) is below 1, so the
        // multiplier is 1 and the delay 90000 before the floor and the maxDelay cap. On the first
        // attempt base*attempt is 0, the ratio is not positive and the multiplier stays 1.
        double multiplier = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * attempt));
        return Math.min(Math.max((long) (interval * Math.pow(3.0d, attempt) * multiplier), currentTime), config.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulerConfig)) {
            return false;
        }
        SchedulerConfig other = (SchedulerConfig) obj;
        return this.clock.equals(other.clock) && this.values.equals(other.values);
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
