package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;
import android.util.Size;

import com.welsavex.blank.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.functions.Function;

/**
 * Mapping steps of the editor's background work. 6 decodes the blur source (the second image, or
 * the photo) small, 7 blurs it with the chosen radius, 8 stores a rendered edit (the editor's Save
 * of a saved single image) in the app's files and hands back its Uri.
 */
public final class HomeFunction implements Function<Object, Object> {
    public final HomeActivity activity;
    public final int kind;

    public HomeFunction(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            case 6: {
                Size maxSize = (Size) value;
                EditorSettings settings = activity.editorSettings;
                Uri source = settings.outputUri != null ? settings.outputUri : settings.inputUri;
                // The blur hides detail anyway, so a quarter of the canvas size is enough.
                Pair<Bitmap, Size> decoded = TaskFunction.decode(source, Math.max(1, maxSize.getWidth() / 4),
                        Math.max(1, maxSize.getHeight() / 4));
                return decoded.first;
            }
            case 7: {
                Bitmap small = (Bitmap) value;
                Bitmap blurred = Bitmaps.blur(small, activity.editorSettings.blurRadius / 4f);
                small.recycle();
                return blurred;
            }
            default: {
                Bitmap rendered = (Bitmap) value;
                File dir = new File(activity.getFilesDir(), "templates");
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new java.io.IOException("Cannot create " + dir);
                }
                File file = new File(dir, "template_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    rendered.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                rendered.recycle();
                return Uri.fromFile(file);
            }
        }
    }
}
