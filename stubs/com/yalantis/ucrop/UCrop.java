/*
 * Stand-in for Yalantis uCrop's UCrop builder (com.github.yalantis:ucrop, AndroidX 2.2.x), which no
 * served registry has. Only the members this app calls: building the crop intent and reading the
 * cropped image's Uri from the result.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Builds the intent of the crop screen and reads its result. */
public final class UCrop {
    public static final String EXTRA_INPUT_URI = "ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "ucrop.AspectRatioY";
    public static final String EXTRA_ERROR = "ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private final Intent intent = new Intent();
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** Fixes the crop frame to x:y; without it the frame follows the photo and can be dragged freely. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        intent.setClass(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /** The Uri of the cropped image in a result intent, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Crop-screen options (stand-in: compression and title). */
    public static final class Options {
        public static final String EXTRA_COMPRESSION_QUALITY = "ucrop.CompressionQuality";
        public static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = "ucrop.UcropToolbarTitleText";
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() {
            return bundle;
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setToolbarTitle(String title) {
            bundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, title);
        }
    }
}
