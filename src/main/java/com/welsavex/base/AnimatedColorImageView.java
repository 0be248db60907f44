/*
 * An ImageView that forwards its own animation start and end events to one optional
 * Animation.AnimationListener, passing the view's current animation, and that recolors a
 * ShapeDrawable background in place while remembering the last color it set.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedColorImageView extends ImageView {
    public int backgroundColor;
    public Animation.AnimationListener animationListener;

    public AnimatedColorImageView(Context context) {
        super(context);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        Animation.AnimationListener listener = this.animationListener;
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener listener = this.animationListener;
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Any other background, including none, is left unchanged and backgroundColor keeps its
        // old value; the color goes to the shape's Paint rather than replacing the drawable.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            this.backgroundColor = color;
        }
    }
}
