/*
 * Background loader whose type picks one of two jobs. Type 0 restores a cached result from a
 * parcel file under the app's files directory. Any other type lists the filtered entries of the
 * configured storage directory. In the restore job, errors while finding, reading or unparcelling
 * the file are reported, and an empty cached result is returned instead.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class ParcelCacheCallable implements Callable {
    /**
     * Chooses the job in call(): 0 restores the cache, and any other value lists files.
     */
    public final int type;

    public ParcelCacheCallable(final int type) {
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            default: {
                // Lists the matching files of the configured directory
                String path = (String) StorageConfig.DEFAULT.path;
                File allFiles = new File(path);
                // A missing directory gives an empty list rather than null.
                if (!allFiles.exists()) {
                    return new ArrayList();
                }
                // Only the entries the filter accepts are kept, and they are copied into a new
                // mutable list for the caller.
                final File[] listFiles = allFiles.listFiles(new PathFilter(7));
                ArrayList allFiles2 = new ArrayList();
                Collections.addAll(allFiles2, listFiles);
                return allFiles2;
            }
            case 0: {
                // Restores the cached result from files/parcel/1, falling back to an empty one
                Parcelable parcelable = null;
                Context context = AppContextHolder.get();
                final Parcelable.Creator<CachedResult> creator = CachedResult.CREATOR;
                FontCallback.requireNonNull(context);
                final String dirName = "parcel";
                final String fileName = "1";
                try {
                    final File filesDir = context.getFilesDir();
                    File file = null;
                    if (filesDir != null) {
                        final File parent = new File(filesDir, dirName);
                        // The directory is created on first use; if mkdirs fails, file stays null
                        // and nothing is read.
                        if (parent.exists() || parent.mkdirs()) {
                            file = new File(parent, fileName);
                        }
                    }
                    if (file != null) {
                        final FileInputStream fileInputStream = new FileInputStream(file);
                        final Parcelable createFromParcel;
                        try {
                            // The buffer starts at the larger of 8192 bytes and the stream's
                            // available estimate, so a 20000-byte file starts with a 20000-byte
                            // buffer.
                            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, fileInputStream.available()));
                            StreamUtils.copy(fileInputStream, buffer);
                            final byte[] array = buffer.toByteArray();
                            final Parcel obtain = Parcel.obtain();
                            obtain.unmarshall(array, 0, array.length);
                            // unmarshall leaves the position at the end of the data, so it must be
                            // rewound to 0 before the creator reads, or the creator would read
                            // nothing.
                            obtain.setDataPosition(0);
                            createFromParcel = creator.createFromParcel(obtain);
                            obtain.recycle();
                            FontCallback.requireNonNull(createFromParcel);
                        } catch (Throwable t) {
                            // Closes the stream with the failure attached, then rethrows the
                            // original throwable so the outer handler can report it.
                            ColorResolver.closeWithCause(fileInputStream, t);
                            throw t;
                        }
                        fileInputStream.close();
                        parcelable = createFromParcel;
                    }
                } catch (Exception ex) {
                    // A missing file or a read or parse error ends here and falls through to the
                    // default result below.
                    ErrorLogger.INSTANCE.report(ex);
                }
                // Covers a null result, which happens when no file was opened or reading failed.
                if (parcelable instanceof CachedResult) {
                    return parcelable;
                }
                return new CachedResult("", new ArrayList());
            }
        }
    }
}
