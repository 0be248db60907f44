/*
 * Builds a card whose only child is a centre-cropped image pinned to all four parent edges, and
 * sizes the card from that image's dimensionRatio. onMeasure reads the ratio with widthToHeight
 * and turns the given width into an exact height, so changing the image's ratio changes the card's
 * height.
 */
package com.welsavex.base;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A template card built in code: the template's cover image. The card is as wide as its column and
 * as high as the cover's aspect ratio (set by PhotoGridAdapter as the image's dimensionRatio) asks.
 */
public final class TemplateItemView extends ConstraintLayout {

    public final AppCompatImageView photoView;

    public TemplateItemView(Context context) {
        super(context);
        photoView = new AppCompatImageView(context);
        photoView.setId(generateViewId());
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A width and height of 0 mean match-constraint, so the image fills the edges it is pinned
        // to; "1:1" is only the ratio it starts with until another is set.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.dimensionRatio = "1:1";
        addView(photoView, params);
    }

    public AppCompatImageView getPhotoIv() {
        return photoView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float ratio = widthToHeight(((ConstraintLayout.LayoutParams) photoView.getLayoutParams()).dimensionRatio);
        // If the width spec is unspecified or 0, or the ratio is not above 0, the incoming height
        // spec is kept. For example, width 720 with "W,720:495" gives a ratio of about 1.4545, and
        // the height is round(720 / 1.4545) = 495.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && ratio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Width / height of a ConstraintLayout ratio such as "W,720:495", "16:9" or "1.5"; 0 if unreadable. */
    static float widthToHeight(String ratio) {
        if (ratio == null) {
            return 0f;
        }
        String value = ratio.trim();
        // Any text up to the first comma, such as the "W" side marker, is dropped, and only the
        // ratio after it is read.
        int comma = value.indexOf(',');
        if (comma >= 0) {
            value = value.substring(comma + 1);
        }
        try {
            int colon = value.indexOf(':');
            if (colon < 0) {
                // A bare number is used as the width-to-height ratio itself, so "1.5" gives 1.5.
                return Float.parseFloat(value);
            }
            float w = Float.parseFloat(value.substring(0, colon));
            float h = Float.parseFloat(value.substring(colon + 1));
            // A side that is 0 or negative gives 0, which onMeasure treats as no ratio; "16:9"
            // gives about 1.78.
            return w > 0 && h > 0 ? w / h : 0f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
