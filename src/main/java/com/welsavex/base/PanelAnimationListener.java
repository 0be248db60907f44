/*
 * Animation listener for a RefreshLayout whose behaviour depends on kind; only the end callback
 * does any work.
 */
package com.welsavex.base;

import android.view.animation.Animation;

import com.welsavex.blank.activity.DownloadFontActivity;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final RefreshLayout panel;

    public PanelAnimationListener(RefreshLayout layout, int i) {
        this.kind = i;
        this.panel = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        int kind = this.kind;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int kind = this.kind;
        RefreshLayout panel2 = this.panel;
        switch (kind) {
            case 0:
                // Kind 0: when the layout is refreshing, the progress drawable is shown at full
                // alpha and started. If notifyListener is set, the listener is treated as a
                // ListConsumer whose activity reloads. Otherwise the layout resets.
                if (panel2.refreshing) {
                    panel2.progressDrawable.setAlpha(255);
                    panel2.progressDrawable.start();
                    if (panel2.notifyListener) {
                        RefreshListener listener = panel2.listener;
                        if (listener != null) {
                            ListConsumer detailsFontActivity = (ListConsumer) listener;
                            DownloadFontActivity activity = detailsFontActivity.activity;
                            activity.reload();
                        }
                    }
                    // Records where the circle view now sits as the current offset for later
                    // moves.
                    panel2.currentTargetOffsetTop = panel2.circleView.getTop();
                } else {
                    panel2.reset();
                }
                break;
            default:
                // Any other kind chains a 150 ms PanelAnimation of kind 1 on the circle view,
                // first clearing the view's animation listener and its current animation.
                PanelAnimation scaleDown = new PanelAnimation(panel2, 1);
                panel2.scaleDownAnimation = scaleDown;
                scaleDown.setDuration(150);
                AnimatedColorImageView circleView = panel2.circleView;
                circleView.animationListener = null;
                circleView.clearAnimation();
                AnimatedColorImageView circleView2 = this.panel.circleView;
                circleView2.startAnimation(panel2.scaleDownAnimation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        int kind = this.kind;
    }
}
