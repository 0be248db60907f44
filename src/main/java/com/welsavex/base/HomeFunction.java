package com.welsavex.base;

import android.graphics.Bitmap;
import android.util.Size;

import com.welsavex.blank.activity.HomeActivity;

import io.reactivex.rxjava3.functions.Function;

/**
 * Mapping steps of the editor's background work. 6 blurs the picked blur source (the photo, or the
 * second image) at the canvas size through the export's own code, with the blur radius and the
 * blur type's darken tint; 7 notes that source's scale for the export and hands the bitmap on; 8
 * stores a rendered edit (the editor's Save of a saved single image) in the app's own images and
 * hands back its Uri.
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
        EditorSettings settings = activity.editorSettings;
        EditorState state = activity.editorState;
        switch (kind) {
            case 6:
                // value must be the canvas Size the blurred copy is made at.
                return ImageUtils.getBackgroundBitmap(state, (Size) value, settings.blurRadius, settings.blurTint);
            case 7:
                // The export blurs the full-size source, so it divides the radius by the scale of
                // the copy blurred here: padding for the photo, margin (the decode's zoom) for the
                // second image.
                if (state.selectedTextureGroup == 0) {
                    // Float division keeps fractions. For example, a 1000 px copy of a 4000 px
                    // wide image gives padding 0.25; int division would give 0.
                    settings.padding = state.sourceBitmap.getWidth() / (float) settings.bitmapHolder.width;
                } else {
                    // The zoom is the scale the second image was decoded at, taken as it stands.
                    settings.margin = state.zoom;
                }
                // The bitmap itself passes through unchanged.
                return value;
            default:
                // The app's own copy of the rendered edit (its save into the app's images).
                return AppContextProvider.saveEditedBitmap(settings, (Bitmap) value, activity, true, false).first;
        }
    }
}
