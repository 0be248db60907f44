package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A page of the batch editor: the photo on its canvas, with the default canvas colour and border
 * (scaling) of the preferences.
 */
public final class ImagePanelView extends FrameLayout {
    private final FrameLayout imageLayout;
    public final ImageView imageView;

    public ImagePanelView(Context context) {
        super(context);
        // ViewPager2 pages must fill the pager.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageLayout = new FrameLayout(context);
        addView(imageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public FrameLayout getImageLayout() {
        return imageLayout;
    }

    /** Shows the item's photo inside the border its settings (else the preferences) give (scaling in percent of the side). */
    public void bind(ImageItem item) {
        setTag(item);
        int color = ColorDefaults.INSTANCE.bgColorId;
        float scaling = PreferenceStore.get("").prefs.getFloat("scaling", 0f);
        // A page with its own settings (the batch settings) shows their colour and border.
        EditJob job = item instanceof EditItem ? ((EditItem) item).editJob : null;
        if (job != null && job.settings != null) {
            scaling = job.settings.scaling;
            imageLayout.setBackgroundColor(job.settings.selectedStripe);
        } else {
            imageLayout.setBackgroundColor(color == 0 ? Color.WHITE : color);
        }
        int pad = Math.round(Math.min(getWidth(), getHeight()) * scaling / 200f);
        imageLayout.setPadding(pad, pad, pad, pad);
        // A page saved from the editor shows its rendered image, which already has its border.
        SavedImage saved = item instanceof EditItem ? ((EditItem) item).savedImage : null;
        if (saved != null) {
            imageLayout.setPadding(0, 0, 0, 0);
        }
        Glide.with(imageView).load(saved != null ? saved.uri : item.uri).into(imageView);
    }
}
