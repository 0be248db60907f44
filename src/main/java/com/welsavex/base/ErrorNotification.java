/*
 * Serializable wrapper that marks a throwable as an error notification, so it can be compared and
 * printed by the throwable it holds.
 */
package com.welsavex.base;

import java.io.Serializable;
import java.util.Objects;

public final class ErrorNotification implements Serializable {
    public final Throwable throwable;

    public ErrorNotification(final Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ErrorNotification) {
            // Objects.equals treats two wrappers whose throwables are both null as equal.
            return Objects.equals(this.throwable, ((ErrorNotification) o).throwable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The throwable is hashed directly, so it must be non-null for this call.
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationLite.Error[" + this.throwable + "]";
    }
}
