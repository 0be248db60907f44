package com.welsavex.base;

/** Tunable flags of the crash reporting. */
public final class ConfigFlags {
    /** Share of caught exceptions that are reported (0..1). */
    public static final Flag exceptionSampleRate = new Flag(0.1);

    private ConfigFlags() {
    }

    /** A flag with a fixed default value. */
    public static final class Flag {
        /**
         * Returned as Object. For example, 0.1 comes back as a boxed Double.
         */
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }
}
