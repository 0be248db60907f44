/*
 * Builds one of several fixed screens in code, picked by the constructor, and records which one in
 * mode. Mode 3 is a loading panel whose circle image spins while the view is attached. Any other
 * value passed to the int constructor builds an icon-over-label item. The activity constructors
 * build a LogPresenter above a list (mode 2), a LogPresenter above a color picker (mode 0), or two
 * texts with two buttons (mode 4). Callers can reach primaryView and secondaryView;
 * secondaryView's type depends on mode, and in mode 3 it holds the running animator rather than a
 * view.
 */
package com.welsavex.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.blank.activity.BgColorPrefsActivity;
import com.welsavex.blank.activity.CanvasPrefsActivity;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.whiteborder.R;

public final class MultiModeLayout extends ConstraintLayout {
    /**
     * Read by onAttachedToWindow and onDetachedFromWindow, where only mode 3 behaves differently.
     */
    public final int mode;
    public final View primaryView;
    /**
     * Typed as Object because it may hold a label, RecyclerView, ColorPickerView, MaterialButton
     * or, in mode 3, an ObjectAnimator; callers must cast it according to mode.
     */
    public Object secondaryView;

    /**
     * Mode 3 leaves secondaryView null until attach creates the animator; every other value builds
     * the icon-and-label item.
     */
    public MultiModeLayout(Context context, int mode) {
        super(context);
        this.mode = mode;
        switch (mode) {
            case 3:
                ImageView loadingIv = new ImageView(context);
                loadingIv.setId(R.id.loading_iv);
                loadingIv.setImageResource(R.drawable.loading);
                loadingIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // -2 is wrap_content; constraining all four sides to the parent (0) centers the
                // image, with 10dp side margins and 30dp top and bottom margins.
                ConstraintParams loadingLp = new ConstraintParams(-2, -2);
                loadingLp.leftToLeft = 0;
                loadingLp.topToTop = 0;
                loadingLp.rightToRight = 0;
                loadingLp.bottomToBottom = 0;
                loadingLp.leftMargin = DimenUtils.dpToPx(10F);
                loadingLp.rightMargin = DimenUtils.dpToPx(10F);
                loadingLp.topMargin = DimenUtils.dpToPx(30F);
                loadingLp.bottomMargin = DimenUtils.dpToPx(30F);
                addView(loadingIv, loadingLp);

                primaryView = new ImageView(context);
                primaryView.setId(R.id.loading_circle_iv);
                ((ImageView) primaryView).setImageResource(R.drawable.loading_circle);

                ConstraintParams loadingCircleLp = new ConstraintParams(-2, -2);
                // The biases place the circle 46% across and 20% down inside the parent instead of
                // centering it.
                loadingCircleLp.verticalBias = 0.2F;
                loadingCircleLp.horizontalBias = 0.46F;
                loadingCircleLp.leftToLeft = 0;
                loadingCircleLp.topToTop = 0;
                loadingCircleLp.rightToRight = 0;
                loadingCircleLp.bottomToBottom = 0;
                addView(primaryView, loadingCircleLp);
                return;
            default:
                // The whole item gets 8dp of vertical padding, and the icon gets another 10dp on
                // every side.
                setPadding(0, DimenUtils.dpToPx(8F), 0, DimenUtils.dpToPx(8F));
                primaryView = new AppCompatImageView(context);
                primaryView.setId(R.id.canvas_item_icon_iv);
                primaryView.setPadding(DimenUtils.dpToPx(10F), DimenUtils.dpToPx(10F), DimenUtils.dpToPx(10F), DimenUtils.dpToPx(10F));

                ConstraintParams itemIconLp = new ConstraintParams(-2, -2);
                itemIconLp.leftToLeft = 0;
                itemIconLp.rightToRight = 0;
                itemIconLp.topToTop = 0;
                addView(primaryView, itemIconLp);

                // The label is single-line with gravity 17 (center), inside a fixed 64 by 18dp box
                // under the icon.
                secondaryView = new MaterialTextView(context, null);
                ((MaterialTextView) secondaryView).setId(R.id.canvas_item_name_tv);
                ((MaterialTextView) secondaryView).setGravity(17);
                ((MaterialTextView) secondaryView).setTextSize(13F);
                ((MaterialTextView) secondaryView).setTextColor(context.getColor(R.color.vvTextColor));
                ((MaterialTextView) secondaryView).setMaxLines(1);
                if (Build.VERSION.SDK_INT >= 27) {
                    ((MaterialTextView) secondaryView).setAutoSizeTextTypeWithDefaults(1);
                } else {
                    ((MaterialTextView) secondaryView).setAutoSizeTextTypeWithDefaults(1);
                }
                // Converts 10sp and 13sp to pixels with rounding; at scaledDensity 2.0 this gives
                // 20 and 26 px. These become the bounds for uniform autosize with a 1px step,
                // where unit 0 means pixels.
                int minTextSizePx = (int) (10F * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
                int maxTextSizePx = (int) (13F * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5F);
                if (Build.VERSION.SDK_INT >= 27) {
                    ((MaterialTextView) secondaryView).setAutoSizeTextTypeUniformWithConfiguration(minTextSizePx, maxTextSizePx, 1, 0);
                } else {
                    ((MaterialTextView) secondaryView).setAutoSizeTextTypeUniformWithConfiguration(minTextSizePx, maxTextSizePx, 1, 0);
                }

                // topToBottom refers to the icon's id, so the icon must have its id set before
                // this point.
                ConstraintParams itemNameLp = new ConstraintParams(DimenUtils.dpToPx(64F), DimenUtils.dpToPx(18F));
                itemNameLp.topToBottom = primaryView.getId();
                itemNameLp.leftToLeft = 0;
                itemNameLp.rightToRight = 0;
                itemNameLp.topMargin = DimenUtils.dpToPx(8F);
                itemNameLp.leftMargin = DimenUtils.dpToPx(6F);
                itemNameLp.rightMargin = DimenUtils.dpToPx(6F);
                addView((MaterialTextView) secondaryView, itemNameLp);
        }
    }

    /**
     * Mode 2: a full-width LogPresenter pinned to the top, with a vertical list filling the rest.
     */
    public MultiModeLayout(CanvasPrefsActivity activity) {
        super(activity);
        mode = 2;
        primaryView = new LogPresenter(activity);
        primaryView.setId(R.id.toolbar_view2);
        // Posting queues TaskRunnable2 with this layout to run later on the UI thread rather than
        // during construction.
        primaryView.post(new TaskRunnable2(4, this));
        ConstraintParams toolbarParams = new ConstraintParams(-1, -2);
        toolbarParams.topToTop = 0;
        addView(primaryView, toolbarParams);

        // The list has 48dp of bottom padding with clipping to padding turned off, so its last
        // items can scroll clear of the bottom edge.
        secondaryView = new RecyclerView(activity);
        ((RecyclerView) secondaryView).setId(R.id.canvas_rv);
        ((RecyclerView) secondaryView).setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        ((RecyclerView) secondaryView).setPadding(0, 0, 0, DimenUtils.dpToPx(48F));
        ((RecyclerView) secondaryView).setClipToPadding(false);

        // Height 0 with the top tied to the toolbar and the bottom tied to the parent makes the
        // list fill the remaining height.
        ConstraintParams rvParams = new ConstraintParams(-1, 0);
        rvParams.topToBottom = primaryView.getId();
        rvParams.bottomToBottom = 0;
        addView((RecyclerView) secondaryView, rvParams);
    }

    /**
     * Mode 0: the same kind of top view, with a color picker 16dp below it.
     */
    public MultiModeLayout(BgColorPrefsActivity activity) {
        super(activity);
        mode = 0;
        primaryView = new LogPresenter(activity);
        primaryView.setId(R.id.app_bar_layout);
        primaryView.post(new TaskRunnable2(1, this));

        ConstraintParams appBarParams = new ConstraintParams(-1, -2);
        appBarParams.topToTop = 0;
        addView(primaryView, appBarParams);

        secondaryView = new ColorPickerView(activity);
        ((ColorPickerView) secondaryView).setId(R.id.color_palette_view);

        // Width 0 with left and right constraints stretches the picker across the parent, less its
        // 8dp margins.
        ConstraintParams colorPickerLp = new ConstraintParams(0, -2);
        colorPickerLp.topToBottom = primaryView.getId();
        colorPickerLp.leftToLeft = 0;
        colorPickerLp.rightToRight = 0;
        colorPickerLp.leftMargin = DimenUtils.dpToPx(8F);
        colorPickerLp.topMargin = DimenUtils.dpToPx(16F);
        colorPickerLp.rightMargin = DimenUtils.dpToPx(8F);
        addView((ColorPickerView) secondaryView, colorPickerLp);
    }

    /**
     * Mode 4: a 25sp title, an 18sp message spanning the width beneath it, and two buttons at the
     * bottom right.
     */
    public MultiModeLayout(HomeActivity activity) {
        super(activity);
        mode = 4;
        TextView crownTv = new TextView(activity);
        crownTv.setId(View.generateViewId());
        // The title color is fixed opaque black, while the message uses a color resource.
        crownTv.setTextColor(0xFF000000);
        crownTv.setTextSize(25F);
        crownTv.setText(R.string.crown);

        ConstraintParams crownLp = new ConstraintParams(-2, -2);
        crownLp.leftToLeft = 0;
        crownLp.topToTop = 0;
        crownLp.leftMargin = DimenUtils.dpToPx(16F);
        crownLp.topMargin = DimenUtils.dpToPx(12F);
        addView(crownTv, crownLp);
        TextView rewardedAdTv = new TextView(activity);
        rewardedAdTv.setId(View.generateViewId());
        rewardedAdTv.setTextColor(activity.getColor(R.color.vvTextColor));
        rewardedAdTv.setTextSize(18F);
        rewardedAdTv.setText(R.string.rewarded_ad_tip);
        ConstraintParams rewardedAdLp = new ConstraintParams(0, -2);
        rewardedAdLp.leftToLeft = 0;
        rewardedAdLp.rightToRight = 0;
        rewardedAdLp.topToBottom = crownTv.getId();
        rewardedAdLp.leftMargin = DimenUtils.dpToPx(16F);
        rewardedAdLp.topMargin = DimenUtils.dpToPx(16F);
        rewardedAdLp.rightMargin = DimenUtils.dpToPx(16F);
        addView(rewardedAdTv, rewardedAdLp);

        // The watch button is anchored right and bottom with 16dp margins and sits at least 48dp
        // under the message.
        primaryView = new MaterialButton(activity, null, R.attr.materialButtonStyle);
        primaryView.setId(View.generateViewId());
        ((MaterialButton) primaryView).setText(R.string.watch);
        ((MaterialButton) primaryView).setIconResource(R.drawable.ic_play);

        ConstraintParams watchButtonLp = new ConstraintParams(-2, -2);
        watchButtonLp.bottomToBottom = 0;
        watchButtonLp.rightToRight = 0;
        watchButtonLp.topToBottom = rewardedAdTv.getId();
        watchButtonLp.topMargin = DimenUtils.dpToPx(48F);
        watchButtonLp.rightMargin = DimenUtils.dpToPx(16F);
        watchButtonLp.bottomMargin = DimenUtils.dpToPx(16F);
        addView(primaryView, watchButtonLp);

        // The cancel button sits left of the watch button, top-aligned with it and 2dp apart.
        secondaryView = new MaterialButton(activity, null, R.attr.borderlessButtonStyle);
        ((MaterialButton) secondaryView).setId(getId());
        ((MaterialButton) secondaryView).setText(android.R.string.cancel);

        ConstraintParams buttonParams = new ConstraintParams(-2, -2);
        buttonParams.topToTop = primaryView.getId();
        buttonParams.rightToLeft = primaryView.getId();
        buttonParams.rightMargin = DimenUtils.dpToPx(2F);
        addView((MaterialButton) secondaryView, buttonParams);
    }

    /**
     * In mode 3, attaching cancels any earlier animator before starting a new one, so two
     * animators never drive the circle after a reattach.
     */
    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            case 3:
                super.onAttachedToWindow();
                if (((ObjectAnimator) secondaryView) != null) {
                    ObjectAnimator objectAnimator = (ObjectAnimator) secondaryView;
                    objectAnimator.cancel();
                }
                secondaryView = null;
                // A full 360-degree turn every 1200 ms; repeat count -1 repeats forever, repeat
                // mode 1 restarts each cycle from the start, and the linear interpolator keeps the
                // speed even.
                secondaryView = ObjectAnimator.ofFloat(primaryView, "rotation", 360F);
                ((ObjectAnimator) secondaryView).setDuration(1200L);
                ((ObjectAnimator) secondaryView).setRepeatCount(-1);
                ((ObjectAnimator) secondaryView).setRepeatMode(1);
                ((ObjectAnimator) secondaryView).setInterpolator(new LinearInterpolator());
                ((ObjectAnimator) secondaryView).start();
                return;
            default:
                super.onAttachedToWindow();
        }
    }

    /**
     * Detaching in mode 3 stops the endless rotation and clears the field, so the next attach
     * starts fresh.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 3:
                if (((ObjectAnimator) secondaryView) != null) {
                    ((ObjectAnimator) secondaryView).cancel();
                }
                secondaryView = null;
                super.onDetachedFromWindow();
                return;
            default:
                super.onDetachedFromWindow();
        }
    }

    /**
     * Switches an image between checked and normal looks by swapping both its tint color and its
     * background drawable; it touches no MultiModeLayout state.
     */
    public static void applyRatioItemStyle(ImageView imageView, boolean isSelected) {
        Context context = imageView.getContext();
        if (isSelected) {
            imageView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.menuFgCheckedColor)));
            imageView.setBackgroundResource(R.drawable.bg_canvas_ratio_item_checked);
        } else {
            imageView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.menuFgNormalColor)));
            imageView.setBackgroundResource(R.drawable.bg_canvas_ratio_item_normal);
        }
    }
}
