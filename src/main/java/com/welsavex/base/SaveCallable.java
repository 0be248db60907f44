package com.welsavex.base;

import android.content.Context;
import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The batch editor's parcel cache (files/parcel/1): kind 1 writes the payload snapshot
 * (BackgroundJob kind 1); kind 0 reads it back as a {@link SaveSnapshot}, or an empty one when
 * there is no readable file.
 */
public final class SaveCallable implements Callable<Object> {
    public final int kind;
    public final Object payload;

    public SaveCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object call() throws IOException {
        if (kind == 1) {
            return new BackgroundJob(1, payload).call();
        }
        Context context = AppUtils2.getApplication();
        File file = new File(new File(context.getFilesDir(), "parcel"), "1");
        if (!file.isFile()) {
            return new SaveSnapshot(null, null);
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int read = in.read(bytes, off, bytes.length - off);
                if (read < 0) {
                    break;
                }
                off += read;
            }
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return SaveSnapshot.CREATOR.createFromParcel(parcel);
        } catch (RuntimeException e) {
            ErrorLogger.logThrowable(e);
            return new SaveSnapshot(null, null);
        } finally {
            parcel.recycle();
        }
    }
}
