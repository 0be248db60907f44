/*
 * Builds a clickable frame holding a centre-cropped image that fills it, with a transparent
 * GradientDrawable foreground whose stroke shows the checked state.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A square thumbnail with a checked frame (base of the blur and photo thumbnails). */
public class CheckableImageFrame extends FrameLayout {
    public final ImageView imageView;
    private final GradientDrawable frame = new GradientDrawable();

    public CheckableImageFrame(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.setColor(Color.TRANSPARENT);
        setForeground(frame);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Checked draws a 3 dp stroke converted to pixels with the screen density (density 2 gives
        // 6 px); unchecked sets width 0, which removes the border. The view's selected state is
        // set to match.
        int width = checked ? Math.round(3 * getResources().getDisplayMetrics().density) : 0;
        frame.setStroke(width, 0xFFFFA000);
        setSelected(checked);
    }
}
