package com.welsavex.base;

/** Closing helpers for try/finally blocks that must keep the first failure. */
public final class ColorResolver {
    /**
     * A Runnable that does nothing.
     */
    public static final Runnable EMPTY_RUNNABLE = () -> {
    };

    private ColorResolver() {
    }

    /** Closes the resource; a failure while closing is added to cause (if any) or rethrown. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        // A null resource is ignored.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                // With no earlier failure the close error propagates. Checked exceptions and
                // Errors are wrapped in a RuntimeException.
                throw closeError instanceof RuntimeException ? (RuntimeException) closeError : new RuntimeException(closeError);
            }
            // The first failure stays the one the caller throws; the close error rides along as
            // suppressed.
            cause.addSuppressed(closeError);
        }
    }

    /**
     * Behaves exactly like closeFinally.
     */
    public static void closeWithCause(AutoCloseable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /**
     * The end icon of a tagged panel label (a Pro feature), in its dark-palette or light-palette
     * form.
     */
    public static int resolve(boolean dark) {
        // Drawable IDs from the whiteborder module's R class.
        return dark ? com.welsavex.whiteborder.R.drawable.ic_pro_tag_dark : com.welsavex.whiteborder.R.drawable.ic_pro_tag_light;
    }

    /** Same as {@link #resolve(boolean)}. */
    public static int drawableRes(boolean dark) {
        return resolve(dark);
    }

    /** Same as {@link #resolve(boolean)}. */
    public static int resolveIcon(boolean dark) {
        return resolve(dark);
    }
}
