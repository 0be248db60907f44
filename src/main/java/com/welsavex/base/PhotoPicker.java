/*
 * Asks the system for an openable image through a chooser. The result reaches the calling
 * activity's onActivityResult under REQUEST_CODE.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

/** Opens the system image picker; the picked image comes back to onActivityResult with {@link #REQUEST_CODE}. */
public final class PhotoPicker {
    public static final int REQUEST_CODE = 12345;

    private PhotoPicker() {
    }

    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // The chooser has a null title. ActivityNotFoundException is caught, so a device with
            // no handler shows a short toast instead of crashing.
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("No app can pick a photo");
        }
    }
}
