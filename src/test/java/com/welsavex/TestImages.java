package com.welsavex;

import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos made on the spot: a PNG of one colour, as the Uri a picker would hand back. */
public final class TestImages {
    private TestImages() {
    }

    /**
     * width and height must be positive; color is ARGB, e.g. 0xFFFF0000 for opaque red.
     */
    public static Uri png(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The same name overwrites an earlier file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
