/*
 * Builds a document-picker intent for images of any type with multiple selection, and turns the
 * returned intent into a list of distinct Uris. createIntent ignores its input. parseResult reads
 * the ClipData items first and the single data Uri last, so the list keeps the picker's order and
 * is empty after a cancelled pick.
 */
package com.welsavex.base;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one or more images (ACTION_GET_CONTENT with image/* and multiple selection) and hands
 * back their Uris, an empty list when the pick is cancelled. The input is not used.
 */
public class PickImagesContract extends ActivityResultContract<Object, List<Uri>> {
    public final int kind;

    public PickImagesContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        // A cancelled pick or a missing result intent gives an empty list, never null.
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) {
            return uris;
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        // A single pick may come only as data; contains drops it when the ClipData already held
        // it, so items [a, b] with data a give [a, b].
        Uri data = intent.getData();
        if (data != null && !uris.contains(data)) {
            uris.add(data);
        }
        return uris;
    }
}
