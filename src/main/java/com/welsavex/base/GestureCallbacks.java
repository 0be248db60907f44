package com.welsavex.base;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

/**
 * Gesture callbacks of the image layout (kind 1): a drag moves the pipette handle while the
 * pipette is shown (reporting the colour under it), otherwise it moves the photo; a tap selects
 * the layout.
 */
public final class GestureCallbacks extends GestureDetector.SimpleOnGestureListener {
    public final PipetteView view;
    public final int kind;

    public GestureCallbacks(PipetteView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claims every gesture from its first touch.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet has zero size, and dividing by it would give
        // infinite or NaN fractions.
        if (width == 0 || height == 0) {
            return false;
        }
        if (view.pipetteActive) {
            // distanceX is the old position minus the new one, so subtracting it makes the handle
            // follow the finger. For example, width 500 and a 50 px move right: distanceX is -50
            // and the fraction goes from 0.3 to 0.4, clamped to 0..1.
            view.fractionX = Math.max(0f, Math.min(1f, view.fractionX - distanceX / width));
            view.fractionY = Math.max(0f, Math.min(1f, view.fractionY - distanceY / height));
            pickColorUnderHandle();
            view.invalidate();
            return true;
        }
        View image = view.findViewById(R.id.image_view);
        if (image == null || view.gestureListener == null) {
            return false;
        }
        // Not clamped here; GestureHandler clamps it. For example, left 100, image width 200,
        // distanceX -20 and layout width 800 give (100 + 100 + 20) / 800 = 0.275.
        float centerX = (image.getLeft() + image.getWidth() / 2f - distanceX) / width;
        float centerY = (image.getTop() + image.getHeight() / 2f - distanceY) / height;
        view.gestureListener.onImageMoved(centerX, centerY);
        // While the photo is dragged, the guide lines run through its centre; lifting the finger
        // clears them (PipetteView.onTouchEvent).
        BiasLayoutParams params = (BiasLayoutParams) image.getLayoutParams();
        // Vertical guide at the horizontal bias and horizontal guide at the vertical bias, each
        // across the whole layout.
        view.startPoint.set(params.horizontalBias * width, 0f, params.horizontalBias * width, height);
        view.endPoint.set(0f, params.verticalBias * height, width, params.verticalBias * height);
        view.selectedPoints[0] = view.startPoint;
        view.selectedPoints[1] = view.endPoint;
        view.invalidate();
        return true;
    }

    /** Reads the colour under the pipette from the layout's pixel copy and reports it. */
    private void pickColorUnderHandle() {
        // Reports nothing unless the listener wraps the HomeActivity whose background bitmap holds
        // the pixels.
        if (!(view.colorChangedListener instanceof TargetHolder)) {
            return;
        }
        Object target = ((TargetHolder) view.colorChangedListener).target;
        if (!(target instanceof HomeActivity)) {
            return;
        }
        Bitmap snapshot = ((HomeActivity) target).editorState.backgroundBitmap;
        if (snapshot == null) {
            return;
        }
        // A fraction of 1 would point one past the last pixel, so min holds it at the edge. For
        // example, width 400 and fraction 1 give 399.
        int color = snapshot.getPixel(Math.min((int) (view.fractionX * snapshot.getWidth()), snapshot.getWidth() - 1),
                Math.min((int) (view.fractionY * snapshot.getHeight()), snapshot.getHeight() - 1));
        view.colorChangedListener.onColorChanged(color);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Goes through performClick so the click listener and accessibility both see the tap.
        return view.performClick();
    }
}
