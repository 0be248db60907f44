/*
 * Collects the image URIs a screen was started with, trying in turn the share streams, the clip
 * data and the intent's data, and stopping at the first source that yields any.
 */
package com.welsavex.base;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads the photos handed to a screen by a share intent (single or multiple) or its clip data. */
public final class ImageUriExtractor {
    private ImageUriExtractor() {
    }

    /** The image URIs of the intent, or null when it carries none. */
    @SuppressWarnings("deprecation")
    public static ArrayList<Uri> extractUris(Intent intent) {
        if (intent == null) {
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        String action = intent.getAction();
        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // API 33 adds the typed overload; either way, entries that are not Uri objects are
            // skipped below.
            ArrayList<? extends Parcelable> streams = Build.VERSION.SDK_INT >= 33
                    ? intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class)
                    : intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) {
                for (Parcelable p : streams) {
                    if (p instanceof Uri) {
                        uris.add((Uri) p);
                    }
                }
            }
        } else if (Intent.ACTION_SEND.equals(action)) {
            Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream instanceof Uri) {
                uris.add((Uri) stream);
            }
        }
        // Clip data is read only when the share extras gave nothing, so an ACTION_SEND with no
        // stream but two clip items yields those two URIs.
        if (uris.isEmpty()) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
        }
        if (uris.isEmpty() && intent.getData() != null) {
            uris.add(intent.getData());
        }
        // An empty result is returned as null, so callers test for null rather than for an empty
        // list.
        return uris.isEmpty() ? null : uris;
    }
}
