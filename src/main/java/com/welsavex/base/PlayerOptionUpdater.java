package com.welsavex.base;

/** Sets a boolean option of a player held by holder. */
public class PlayerOptionUpdater {
    public final Holder holder;

    public PlayerOptionUpdater(PlayerCore core) {
        // Each updater wraps the given core in its own new Holder; the core itself is shared.
        this.holder = new Holder(core);
    }

    /** Holds the player core. */
    public static final class Holder {
        public final PlayerCore core;

        public Holder(PlayerCore core) {
            this.core = core;
        }
    }
}
