/*
 * Builds the settings screen's view tree in code: a vertical LinearLayout with the app bar on top
 * and a NestedScrollView below it that takes the remaining height and holds a ConstraintLayout of
 * rows. The row helper places each new row below the last one through the private previous field,
 * so the order on screen is exactly the order of the constructor's calls. Switch rows use the same
 * helper and hide the arrow; the version row hides its arrow and has no divider.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.welsavex.whiteborder.R;

/**
 * Content of the settings screen, built in code: app bar and a scrolling column of setting rows
 * (CategoryItemLayout), each row placed below the previous one. {@code lastItem} is the row right
 * after "about", so a list inserted below "about" can push it down.
 */
public class SettingsPresenter extends LinearLayout {
    public final LogPresenter appBar;
    /** Same as {@link #appBar}. */
    public final LogPresenter toolbarLayout;
    public final NestedScrollView contentView;
    public final ConstraintLayout contentLayout;

    public final CategoryItemLayout themeItem;
    public final CategoryItemLayout layoutItem;
    public final CategoryItemLayout scalingItem;
    public final CategoryItemLayout cornerItem;
    public final CategoryItemLayout colorItem;
    public final CategoryItemLayout soundItem;
    public final CategoryItemLayout vibrateItem;
    public final CategoryItemLayout lossyItem;
    public final CategoryItemLayout cacheItem;
    public final CategoryItemLayout shareItem;
    public final CategoryItemLayout contactItem;
    public final CategoryItemLayout rateItem;
    public final CategoryItemLayout aboutItem;
    public final CategoryItemLayout feedbackItem;
    public final CategoryItemLayout licenseItem;
    public final CategoryItemLayout termsItem;
    public final CategoryItemLayout policyItem;
    public final CategoryItemLayout versionItem;
    /** The row right after {@link #aboutItem}. */
    public final CategoryItemLayout lastItem;

    /**
     * The last row added by row(); it is null until the first row, which is pinned to the top of
     * the parent instead.
     */
    private View previous;

    public SettingsPresenter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        appBar = new LogPresenter(context);
        appBar.setId(generateViewId());
        appBar.toolbar.setTitle(R.string.vv_settings);
        toolbarLayout = appBar;
        addView(appBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new NestedScrollView(context);
        contentView.setId(generateViewId());
        // With clipping to padding turned off, rows still draw inside the scroll view's padding
        // while it scrolls.
        contentView.setClipToPadding(false);
        // A height of 0 with weight 1 makes the scroll view fill whatever height the app bar
        // leaves.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        contentLayout = new ConstraintLayout(context);
        contentLayout.setId(generateViewId());
        // The width matches the scroll view and the height wraps the rows, so the column can grow
        // taller than the screen and scroll.
        contentView.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        themeItem = row(context, R.string.vv_theme, true);
        layoutItem = row(context, R.string.default_canvas, true);
        scalingItem = row(context, R.string.default_scale, true);
        cornerItem = row(context, R.string.default_rounded_corner_percent, true);
        colorItem = row(context, R.string.default_bg_color, true);
        soundItem = switchRow(context, R.string.vv_notification_sound);
        vibrateItem = switchRow(context, R.string.vv_vibrate);
        lossyItem = switchRow(context, R.string.vv_lossy_compression);
        cacheItem = row(context, R.string.vv_clear_cache, true);
        shareItem = row(context, R.string.share, true);
        contactItem = row(context, R.string.vv_contact_us, true);
        rateItem = row(context, R.string.vv_rate, true);
        aboutItem = row(context, R.string.vv_about, true);
        feedbackItem = row(context, R.string.vv_feedback, true);
        // lastItem is assigned right after the about row is created, so it is the feedback row;
        // moving lines here changes which row it is.
        lastItem = feedbackItem;
        licenseItem = row(context, R.string.vv_license, true);
        termsItem = row(context, R.string.vv_terms_of_service, true);
        policyItem = row(context, R.string.vv_privacy_policy, true);
        // The version row comes last and is the only titled row built with its divider turned off.
        versionItem = row(context, R.string.vv_version, false);
        versionItem.getArrowIv().setVisibility(GONE);
    }

    /** Adds a row with a title below the previous row. */
    private CategoryItemLayout row(Context context, int titleRes, boolean divider) {
        CategoryItemLayout item = new CategoryItemLayout(context, 0);
        // Each row needs a generated id because the next row's constraint refers to it by id.
        item.setId(generateViewId());
        item.titleTv.setText(titleRes);
        item.setDividerVisible(divider);
        // A width of 0 with start and end tied to the parent stretches the row across the full
        // width.
        ConstraintParams params = new ConstraintParams(0, ConstraintParams.WRAP_CONTENT);
        params.startToStart = ConstraintParams.PARENT_ID;
        params.endToEnd = ConstraintParams.PARENT_ID;
        // For example, the theme row is pinned to the top, the canvas row hangs below theme, and
        // so on down to the version row.
        if (previous == null) {
            params.topToTop = ConstraintParams.PARENT_ID;
        } else {
            params.topToBottom = previous.getId();
        }
        contentLayout.addView(item, params);
        previous = item;
        return item;
    }

    /** A row with an on/off switch instead of the arrow. */
    private CategoryItemLayout switchRow(Context context, int titleRes) {
        CategoryItemLayout item = row(context, titleRes, true);
        item.getArrowIv().setVisibility(GONE);
        // The returned switch is not kept; the call is made only for its effect on the row.
        item.getSwitchMaterial();
        return item;
    }
}
