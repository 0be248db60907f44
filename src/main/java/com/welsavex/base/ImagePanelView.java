package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A page of the batch editor: the photo on its canvas, with the canvas ratio, colour, border
 * (scaling) and corners of its settings, else the colour and border of the preferences.
 */
public final class ImagePanelView extends FrameLayout {
    private final FrameLayout imageLayout;
    public final ShapeableImageView imageView;

    public ImagePanelView(Context context) {
        super(context);
        // ViewPager2 pages must fill the pager.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The inner layout is the canvas: its background is the border colour and its padding is
        // the border.
        imageLayout = new FrameLayout(context);
        addView(imageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ShapeableImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public FrameLayout getImageLayout() {
        return imageLayout;
    }

    /** Shows the item's photo on the canvas its settings give (else inside the preferences' border, scaling in percent of the side). */
    public void bind(ImageItem item) {
        // The tag lets ImageClickListener find the item this page shows.
        setTag(item);
        int color = ColorDefaults.INSTANCE.bgColorId;
        // Percent of the page's shorter side taken by the border; the default 0 gives no border.
        float scaling = PreferenceStore.get("").prefs.getFloat("scaling", 0f);
        // A page with its own settings (the batch settings) shows their colour and border.
        EditJob job = item instanceof EditItem ? ((EditItem) item).editJob : null;
        if (job != null && job.settings != null) {
            scaling = job.settings.scaling;
            imageLayout.setBackgroundColor(job.settings.selectedStripe);
        } else {
            // A zero colour counts as unset, so white is used.
            imageLayout.setBackgroundColor(color == 0 ? Color.WHITE : color);
        }
        // Each side gets scaling/200 of the shorter side, so the two opposite borders together
        // take scaling percent. Example: a 1000x800 page with scaling 10 pads 40 px per side.
        // Before the first layout, width and height are 0, so the padding is 0.
        int pad = Math.round(Math.min(getWidth(), getHeight()) * scaling / 200f);
        // A page saved from the editor shows its rendered image, which already has its border.
        SavedImage saved = item instanceof EditItem ? ((EditItem) item).savedImage : null;
        int canvasWidth = LayoutParams.MATCH_PARENT;
        int canvasHeight = LayoutParams.MATCH_PARENT;
        int photoWidth = LayoutParams.MATCH_PARENT;
        int photoHeight = LayoutParams.MATCH_PARENT;
        ShapeAppearanceModel shape = new ShapeAppearanceModel();
        EditorSettings settings = job != null ? job.settings : null;
        // A saved render already contains its border, so no padding is added.
        if (saved != null) {
            pad = 0;
        } else if (settings != null && settings.bitmapHolder != null && settings.filter != null && getWidth() > 0) {
            // Canvas and photo sized as the export sizes them (ImageUtils.generateImageBitmap),
            // then fitted to the page.
            Size photo = settings.bitmapHolder.getSize();
            float aspect = settings.bitmapHolder.getAspectRatio();
            float remaining = settings.getRemainingScale();
            float width = photo.getWidth();
            float height = photo.getHeight();
            float canvasW;
            float canvasH;
            if (settings.filter.mode == 0) {
                // Mode 0 adds the same border to width and height, sized from the photo's shorter
                // side. Example: 4000x3000 (aspect 0.75) with remaining 0.8 gives (1.25-1)*3000 =
                // 750, so the canvas is 4750x3750.
                float border = (1f / remaining - 1f) * (aspect >= 1f ? width : height);
                canvasW = width + border;
                canvasH = height + border;
            } else if (settings.filter.ratio >= aspect) {
                canvasW = width / remaining;
                canvasH = canvasW * settings.filter.ratio;
            } else {
                // The canvas is wider than the photo, so the height sets the canvas and the width
                // follows from the ratio.
                canvasH = height / remaining;
                canvasW = canvasH / settings.filter.ratio;
            }
            // Canvas and photo are scaled by one factor, so the canvas fits the page and keeps its
            // ratio.
            float fit = Math.min(getWidth() / canvasW, getHeight() / canvasH);
            canvasWidth = Math.round(canvasW * fit);
            canvasHeight = Math.round(canvasH * fit);
            photoWidth = Math.round(width * fit);
            photoHeight = Math.round(height * fit);
            // Corners as the editor draws them (CanvasView.applyCornerRadius): each a fraction of
            // half the photo's shorter side.
            float half = Math.min(photoWidth, photoHeight) / 2f;
            int family = settings.cutCornerFlag;
            shape = new ShapeAppearanceBuilder()
                    .setTopLeftCorner(family, half * settings.cornerTopLeft)
                    .setTopRightCorner(family, half * settings.cornerTopRight)
                    .setBottomRightCorner(family, half * settings.cornerBottomRight)
                    .setBottomLeftCorner(family, half * settings.cornerBottomLeft)
                    .build();
            // The canvas size already holds the border here; padding would add it a second time.
            pad = 0;
        }
        // Padding, sizes and shape are set on every bind because page views are reused for other
        // items.
        imageLayout.setPadding(pad, pad, pad, pad);
        imageLayout.setLayoutParams(new LayoutParams(canvasWidth, canvasHeight, Gravity.CENTER));
        imageView.setLayoutParams(new LayoutParams(photoWidth, photoHeight, Gravity.CENTER));
        imageView.setShapeAppearanceModel(shape);
        // Shows the saved render when there is one, else the picked photo.
        Glide.with(imageView).load(saved != null ? saved.uri : item.uri).into(imageView);
    }
}
