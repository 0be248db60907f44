/*
 * Base for messages that report their own size and write themselves to a ByteArrayWriter;
 * toByteArray allocates exactly getSerializedSize bytes and has writeTo fill them.
 */
package com.welsavex.base;

import com.google.android.gms.internal.play_billing.zzfa;

import java.io.IOException;

public abstract class SerializableMessage {
    protected transient int size;

    public abstract void writeTo(ByteArrayWriter output) throws zzfa;

    public abstract int getSizeWith(SizeCalculator sizer);

    public abstract int getSerializedSize();

    public final byte[] toByteArray() {
        try {
            int serializedSize = getSerializedSize();
            byte[] bytes = new byte[serializedSize];
            ByteArrayWriter output = new ByteArrayWriter(serializedSize, bytes);
            writeTo(output);
            // If writeTo stops early, the writer's position falls short of the array length and an
            // IllegalStateException is thrown.
            if (serializedSize - output.position == 0) {
                return bytes;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException exception) {
            Class clazz = getClass();
            throw new RuntimeException(Strings.concat("Serializing ", clazz.getName(), " to a byte array threw an IOException (should never happen)."), exception);
        }
    }
}
