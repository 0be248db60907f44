/*
 * Holds a single Payload, stored under the wider Object type and annotated non-null.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;

public final class ValueHolder {

    @NonNull
    public final Object value;

    public ValueHolder(@NonNull final Payload value) {
        this.value = value;
    }
}
