package com.welsavex.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small shared helpers: share-file copies and fatal-error checks. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** File name prefix for a share copy, e.g. "coupon_". */
    public static String prefix(String name) {
        // For example, "coupon" gives "coupon_".
        return name + "_";
    }

    /** File name suffix for a share copy, e.g. ".jpg". */
    public static String suffix(String extension) {
        // For example, "jpg" gives ".jpg".
        return "." + extension;
    }

    /**
     * Copies source into the cache "share" folder under prefix + time + suffix and returns the copy,
     * so it can be shared without exposing the original.
     */
    public static File copyToShareFile(Context context, File source, String prefix, String suffix) {
        // The copies live in the app cache, which the system may clear.
        File dir = new File(context.getCacheDir(), "share");
        // mkdirs returns false when the folder cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        // For example, prefix "coupon_" and suffix ".jpg" give "coupon_" + millis + ".jpg".
        File target = new File(dir, prefix + System.currentTimeMillis() + suffix);
        // Both streams are closed even when copying fails. A partly written target stays in place.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Callers see an unchecked exception; the IOException is kept as its cause.
            throw new RuntimeException("copyToShareFile: " + e.getMessage(), e);
        }
        return target;
    }

    /** Rethrows errors no code should swallow (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable error) {
        // Delegates to RxJava's own check.
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
    }
}
