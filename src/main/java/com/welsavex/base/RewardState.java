package com.welsavex.base;

/** Whether a watched rewarded ad has unlocked the Pro features for the next export. */
public final class RewardState {
    /**
     * The only instance; the private constructor allows no other.
     */
    public static final RewardState INSTANCE = new RewardState();
    public boolean active;

    private RewardState() {
    }

    public boolean isActive() {
        return active;
    }
}
