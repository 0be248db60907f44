package com.welsavex.base;

/** Argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // These checks throw without a message, so the stack trace is what points at the
            // failed check.
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws NullPointerException naming the value when it is null. */
    public static <T> T requireNonNull(String name, T value) {
        if (value == null) {
            // The message reads, for example, "bitmap == null".
            throw new NullPointerException(name + " == null");
        }
        // Returned so the check can be used inline in an assignment.
        return value;
    }
}
