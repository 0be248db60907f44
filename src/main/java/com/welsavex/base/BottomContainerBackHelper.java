/*
 * Shrinks a view as a back gesture progresses, keeping its bottom edge fixed, and builds an
 * animator that returns it to full size. Shrink limits come from dimension resources in pixels.
 * applyBackProgress turns them into scale factors for the view's current size and counter-scales
 * the direct children, and createRestoreAnimator resets those scales.
 */
package com.welsavex.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.welsavex.whiteborder.R;

public final class BottomContainerBackHelper extends BackProgressBase {

    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackHelper(View view) {
        super(view);
        Resources res = view.getResources();
        maxScaleXDistance =
                res.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        maxScaleYDistance =
                res.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Resets the container's scaleX and scaleY, and each direct child's scaleY, to 1; pivots are
     * left as they were set.
     */
    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));
        if (view instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) view;
            for (int i = 0; i < child.getChildCount(); i++) {
                View view2 = child.getChildAt(i);
                set.playTogether(
                        ObjectAnimator.ofFloat(view2, View.SCALE_Y, 1f));
            }
        }
        set.setInterpolator(new ProgressInterpolator(1));
        return set;
    }

    public final void applyBackProgress(float v) {
        float progress = interpolator.getInterpolation(v);
        float width = view.getWidth();
        float height = view.getHeight();

        // Return early to avoid division by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }

        // Example: 48 px on a 400 px wide view gives 0.12, so progress 0.5 yields scaleX = 1 -
        // 0.06 = 0.94.
        float scaleXProgressDiff = maxScaleXDistance / width;
        float scaleYProgressDiff = maxScaleYDistance / height;

        // Convert progress to view scale.
        float scaleXProgress = InterpolationUtils.lerp(0, scaleXProgressDiff, progress);
        float scaleYProgress = InterpolationUtils.lerp(0, scaleYProgressDiff, progress);
        float scaleX = 1 - scaleXProgress;
        float scaleY = 1 - scaleYProgress;

        view.setScaleX(scaleX);
        view.setPivotY(height);
        view.setScaleY(scaleY);

        if (view instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) view;
            for (int i = 0; i < child.getChildCount(); i++) {
                View view2 = child.getChildAt(i);
                // Puts each child's pivot on the parent's top edge, given in the child's own
                // coordinates.
                view2.setPivotY(-view2.getTop());
                // Each child's total vertical scale becomes scaleX, so children shrink evenly;
                // scaleX 0.94 with scaleY 0.985 gives the child about 0.954.
                view2.setScaleY(scaleY == 0.0F ? 1 : scaleX / scaleY);
            }
        }
    }

}
