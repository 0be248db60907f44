/*
 * Builds its whole hierarchy in the constructor: a vertical stack of top bar, weighted pager and
 * an outer bottom container. Fields keep the child views so screens can reach them through getters
 * and wire behaviour. Sizes go through dp so they scale with screen density, and icon gives the
 * image buttons a ripple background taken from the theme. The bottom bar starts hidden, so whoever
 * shows it must make both public bottom views visible.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.welsavex.whiteborder.R;

/**
 * Root view of the batch editor, built in code: a top bar (cancel, page indicator "2/5", settings,
 * export), the page pager, and a bottom bar (add photos, remove the shown photo) that is hidden
 * while there are no pages.
 */
public final class EditorView extends LinearLayout {
    private final MaterialButton cancelBtn;
    private final MaterialButton exportBtn;
    private final TextView indicatorTv;
    private final ImageView settingsIv;
    private final ImageView addPhotoIv;
    private final ImageView removePhotoIv;
    private final ViewPager2 pager;
    private final LinearLayout topBar;
    private final FrameLayout actionLayout;
    /** Container of the bottom bar. */
    public final ViewGroup bottomBarLayout;
    /** The bottom bar itself. */
    public final View bottomBar;

    public EditorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 8dp of padding, shared by the top bar and the bottom bar.
        int pad = dp(8);

        topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(pad, pad, pad, pad);
        // The three-argument constructor applies the borderless button style, so cancel has no
        // filled background, unlike export.
        cancelBtn = new MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle);
        cancelBtn.setText(android.R.string.cancel);
        topBar.addView(cancelBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicatorTv = new TextView(context);
        indicatorTv.setGravity(Gravity.CENTER);
        indicatorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the indicator take all space left over, which pushes settings
        // and export to the end edge.
        topBar.addView(indicatorTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        settingsIv = icon(context, android.R.drawable.ic_menu_preferences);
        topBar.addView(settingsIv, new LayoutParams(dp(40), dp(40)));
        exportBtn = new MaterialButton(context);
        exportBtn.setText(R.string.export);
        topBar.addView(exportBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new ViewPager2(context);
        // A generated id lets the pager's state be saved and restored with the view hierarchy.
        pager.setId(generateViewId());
        // Height 0 with weight 1 gives the pager all vertical space left between the top bar and
        // the bottom area.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout bottomLayout = new FrameLayout(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(pad, pad, pad, pad);
        addPhotoIv = icon(context, android.R.drawable.ic_input_add);
        removePhotoIv = icon(context, android.R.drawable.ic_menu_delete);
        bar.addView(addPhotoIv, new LayoutParams(dp(48), dp(48)));
        LayoutParams removeParams = new LayoutParams(dp(48), dp(48));
        // Puts 32dp between the add and remove icons.
        removeParams.setMarginStart(dp(32));
        bar.addView(removePhotoIv, removeParams);
        bottomLayout.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bottomBarLayout = bottomLayout;
        bottomBar = bar;
        // Both the container and the bar start GONE; showing only one of them still leaves the bar
        // invisible.
        bottomLayout.setVisibility(GONE);
        bar.setVisibility(GONE);
        // The outer layout stays in the hierarchy even while the bottom bar is gone.
        actionLayout = new FrameLayout(context);
        actionLayout.addView(bottomLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(actionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
    }

    private ImageView icon(Context context, int res) {
        ImageView view = new ImageView(context);
        view.setImageResource(res);
        view.setScaleType(ImageView.ScaleType.CENTER);
        TypedValue value = new TypedValue();
        // resolveAttribute with true follows references to the ripple drawable's resource id; if
        // the theme lacks the attribute, the icon gets no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
            view.setBackgroundResource(value.resourceId);
        }
        return view;
    }

    private int dp(float value) {
        // Rounds to whole pixels, e.g. dp(48) at density 2.75 gives 132 and dp(8) gives 22.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView getIndicatorTv() {
        return indicatorTv;
    }

    public View getCancelBtn() {
        return cancelBtn;
    }

    public View getExportBtn() {
        return exportBtn;
    }

    public View getSettingsIv() {
        return settingsIv;
    }

    public View getAddPhotoIv() {
        return addPhotoIv;
    }

    public View getRemovePhotoIv() {
        return removePhotoIv;
    }

    public ViewPager2 getPager() {
        return pager;
    }

    /** The always-shown bottom area around the bottom bar; it takes the navigation-bar inset. */
    public ViewGroup getActionLayout() {
        return actionLayout;
    }
}
