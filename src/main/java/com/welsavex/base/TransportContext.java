/*
 * Value object naming a backend, an optional extras byte array and a priority. Equality and
 * hashing use the backend name, the extras compared by content, and the priority. newBuilder
 * starts a builder preset to Priority.DEFAULT.
 */
package com.welsavex.base;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static TransportContextBuilder newBuilder() {
        TransportContextBuilder transportContextBuilder = new TransportContextBuilder(2, false);
        Priority priority = Priority.DEFAULT;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        transportContextBuilder.priority = priority;
        return transportContextBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            // Arrays.equals treats two null extras as equal; a null backendName or priority on
            // this object would throw here.
            if (this.backendName.equals(transportContext.backendName) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is XORed into a running value that is multiplied by 1000003; Arrays.hashCode
        // gives 0 for null extras, so null and absent extras hash alike.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] extras = this.extras;
        // Null extras print as an empty string; flag 2 is Base64.NO_WRAP, which keeps the encoding
        // on one line.
        String encodedExtras = extras == null ? "" : Base64.encodeToString(extras, 2);
        return StringBuilderUtils.appendAndBuild(new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "), encodedExtras, ")");
    }
}
