package com.welsavex.base;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Typed Parcelable reads, and font files mapped into memory. */
public final class FontFileReader {
    private FontFileReader() {
    }

    /** Reads a Parcelable and checks it is of the expected class (null stays null). */
    public static Object readTyped(Parcel parcel, ClassLoader loader, Class<?> expected) {
        Parcelable value = parcel.readParcelable(loader);
        if (value != null && !expected.isInstance(value)) {
            throw new android.os.BadParcelableException("Parcelable " + value.getClass() + " is not a " + expected.getName());
        }
        return value;
    }

    /** Maps the file behind uri read-only into memory; null when it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
