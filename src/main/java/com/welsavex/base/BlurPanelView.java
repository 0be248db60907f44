/*
 * Builds, entirely in code, a scrolling editor panel for blurred and patterned backgrounds and
 * keeps it in step with an EditorState. The constructor stacks views in one ConstraintLayout, each
 * anchored below an earlier one by id. The stack is a header with two rounded thumbnails and a
 * pick-photo button, a blur type list, a blur level slider with a percent readout, a divider, then
 * three pattern lists. bindState reads texture slots 0 and 1 to mark selection and load
 * thumbnails, and pushes the selected textures to the blur type list; refreshAdapters only redraws
 * the pattern lists. The fields are public so callers can attach adapters and listeners.
 */
package com.welsavex.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
import static com.welsavex.base.DisplayUtils.dp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.welsavex.base.util.CenterLayoutManager;
import com.welsavex.whiteborder.R;

public final class BlurPanelView extends NestedScrollView {
    public final ShapeImage primaryBgView;
    public final ShapeImage secondBgView;
    public final OptionRecyclerView blurTypeRecycler;
    public final LabeledSlider blurRadiusSlider;
    public final LabelTextView blurTypeLabel, blurRadiusLabel, blurRadiusValueLabel, monsterPatternLabel;
    public final MaterialButton pickImageButton;
    public final OptionRecyclerView patternsRecycler, monsterPatternRecycler, subtlePatternRecycler;
    public final ImageView primaryBorderView, secondBorderView;
    /**
     * Set from outside this class; onDetachedFromWindow cancels and clears it.
     */
    public ObjectAnimator animator;

    public BlurPanelView(Context context) {
        super(context, null);

        ConstraintLayout layout = new ConstraintLayout(context);
        layout.setId(R.id.image_panel_view_layout);
        addView(layout, new ConstraintParams(MATCH_PARENT, MATCH_PARENT));

        LabelTextView backgroundImageLabel = PanelFactory.createPrimaryLabel(context);
        // Later constraints anchor to backgroundImageLabel.getId(), so createLabelParams must
        // leave the id set on the label.
        ConstraintParams params = LayoutParamsFactory.createLabelParams(backgroundImageLabel, R.id.bg_image_tv, R.string.bg_picture, WRAP_CONTENT, WRAP_CONTENT);
        params.topToTop = params.leftToLeft = PARENT_ID;
        params.leftMargin = dp(16);
        params.topMargin = dp(16);
        layout.addView(backgroundImageLabel, params);

        primaryBgView = createBackgroundImageView();
        // The id must be assigned before any later params read primaryBgView.getId(); the border
        // overlay, the second thumbnail and the blur type label all anchor to it.
        primaryBgView.setId(R.id.primary_bg_iv);
        params = new ConstraintParams(dp(48), dp(48));
        params.leftToLeft = PARENT_ID;
        params.topToBottom = backgroundImageLabel.getId();
        params.leftMargin = dp(16);
        params.topMargin = dp(12);
        layout.addView(primaryBgView, params);

        primaryBorderView = new ImageView(getContext());
        primaryBorderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        primaryBorderView.setId(R.id.primary_bg_border_view);
        // A 0 by 0 size with all four edges tied to the thumbnail makes the border view take
        // exactly the thumbnail's bounds; because it is added after the thumbnail, it draws on top
        // as a selection frame.
        params = new ConstraintParams(0, 0);
        params.bottomToBottom = params.rightToRight = params.topToTop = params.leftToLeft = primaryBgView.getId();
        layout.addView(primaryBorderView, params);

        secondBgView = createBackgroundImageView();
        secondBgView.setId(R.id.second_bg_iv);
        params = new ConstraintParams(dp(48), dp(48));
        // Same top as the primary thumbnail and 8dp to its right; with the equal 48dp size both
        // share a bottom edge, so anchoring the blur type label to the primary one alone is
        // enough.
        params.topToTop = params.leftToRight = primaryBgView.getId();
        params.leftMargin = dp(8);
        layout.addView(secondBgView, params);

        secondBorderView = new ImageView(getContext());
        secondBorderView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        secondBorderView.setId(R.id.second_bg_border_view);
        params = new ConstraintParams(0, 0);
        params.bottomToBottom = params.rightToRight = params.topToTop = params.leftToLeft = secondBgView.getId();
        layout.addView(secondBorderView, params);

        pickImageButton = new MaterialButton(context, null, R.attr.borderlessButtonStyle);
        pickImageButton.setId(R.id.pick_image_tv);
        pickImageButton.setText(R.string.choose_photo);
        pickImageButton.setTextColor(context.getColor(R.color.colorAccent));
        pickImageButton.setIconPadding(0);
        // Both minimum widths are zeroed so the borderless button shrinks to its icon and text
        // instead of the style's minimum width.
        pickImageButton.setMinWidth(0);
        pickImageButton.setMinimumWidth(0);
        pickImageButton.setCompoundDrawablePadding(dp(4));
        pickImageButton.setIconResource(R.drawable.ic_add_blur_bg);
        params = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        // Pinned to the top-right corner, independent of the thumbnail row.
        params.rightToRight = params.topToTop = PARENT_ID;
        params.topMargin = dp(4);
        params.rightMargin = dp(4);
        layout.addView(pickImageButton, params);

        blurTypeLabel = PanelFactory.createSecondaryLabel(context);
        params = LayoutParamsFactory.createLabelParams(blurTypeLabel, R.id.blur_type_tv, R.string.blur_type, WRAP_CONTENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = primaryBgView.getId();
        params.leftMargin = dp(8);
        params.topMargin = dp(16);
        layout.addView(blurTypeLabel, params);

        blurTypeRecycler = new OptionRecyclerView(context, null);
        blurTypeRecycler.setId(R.id.blur_type_rv);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size, so
        // updates skip relayout of the list view; the three pattern lists below are set up the
        // same way.
        blurTypeRecycler.setHasFixedSize(true);
        blurTypeRecycler.setLayoutManager(new CenterLayoutManager(0));
        blurTypeRecycler.addItemDecoration(new SpacingDecoration(dp(8), dp(16), dp(16)));
        params = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = blurTypeLabel.getId();
        params.topMargin = dp(8);
        layout.addView(blurTypeRecycler, params);

        blurRadiusLabel = PanelFactory.createSecondaryLabel(context);
        blurRadiusLabel.setId(R.id.blur_radius_tv);
        blurRadiusLabel.setText(R.string.blur_level);
        params = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = blurTypeRecycler.getId();
        params.leftMargin = dp(8);
        params.topMargin = dp(20);
        layout.addView(blurRadiusLabel, params);

        blurRadiusValueLabel = PanelFactory.createSecondaryLabel(context);
        blurRadiusValueLabel.setId(R.id.blur_radius_value_tv);
        params = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        params.rightToRight = PARENT_ID;
        // Aligned to the top of the blur level label at the right edge, then pushed 4dp lower by
        // the top margin.
        params.topToTop = blurRadiusLabel.getId();
        params.rightMargin = dp(8);
        params.topMargin = dp(4);
        layout.addView(blurRadiusValueLabel, params);

        blurRadiusSlider = PanelFactory.createSlider(context);
        blurRadiusSlider.setId(R.id.blur_radius_slider);
        // The slider runs from 0 to 25 but is shown as a percent of 25, e.g. 10 becomes 10 / 25 *
        // 100 = 40; setBlurRadiusValueText uses the same formula, and the two must stay in step.
        blurRadiusSlider.setValueTo(25);
        blurRadiusSlider.setLabelFormatter(value -> UiUtils.formatPercent(value / 25F * 100F));
        params = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        params.topToBottom = blurRadiusLabel.getId();
        params.leftMargin = dp(8);
        params.rightMargin = dp(8);
        layout.addView(blurRadiusSlider, params);

        View divider1 = PanelFactory.createDivider(context);
        divider1.setId(R.id.image_panel_divider1);
        // Width 0 between left and right parent constraints stretches the 1dp line across the
        // panel, minus the 16dp margins.
        params = new ConstraintParams(0, dp(1));
        params.leftToLeft = PARENT_ID;
        params.rightToRight = PARENT_ID;
        params.leftMargin = dp(16);
        params.rightMargin = dp(16);
        params.topToBottom = blurRadiusSlider.getId();
        params.topMargin = dp(24);
        layout.addView(divider1, params);

        LabelTextView beaubusPatternsLabel = PanelFactory.createPrimaryLabel(context);
        beaubusPatternsLabel.setId(R.id.pattern8_tv);
        beaubusPatternsLabel.setText(R.string.beaubus_patterns);
        params = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = divider1.getId();
        params.leftMargin = dp(16);
        params.topMargin = dp(32);
        layout.addView(beaubusPatternsLabel, params);

        patternsRecycler = new OptionRecyclerView(context, null);
        patternsRecycler.setId(R.id.beaubus_patterns_rv);
        patternsRecycler.setHasFixedSize(true);
        patternsRecycler.setLayoutManager(new CenterLayoutManager(0));
        patternsRecycler.addItemDecoration(new SpacingDecoration(dp(8), dp(16), dp(16)));
        params = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = beaubusPatternsLabel.getId();
        params.topMargin = dp(12);
        layout.addView(patternsRecycler, params);

        monsterPatternLabel = PanelFactory.createSecondaryLabel(context);
        params = LayoutParamsFactory.createLabelParams(monsterPatternLabel, R.id.pattern_monster_tv, R.string.pattern_monster, WRAP_CONTENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = patternsRecycler.getId();
        params.leftMargin = dp(8);
        params.topMargin = dp(24);
        layout.addView(monsterPatternLabel, params);

        monsterPatternRecycler = new OptionRecyclerView(context, null);
        monsterPatternRecycler.setId(R.id.pattern_monster_rv);
        monsterPatternRecycler.setHasFixedSize(true);
        monsterPatternRecycler.setLayoutManager(new CenterLayoutManager(0));
        monsterPatternRecycler.addItemDecoration(new SpacingDecoration(dp(8), dp(16), dp(16)));
        params = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = monsterPatternLabel.getId();
        params.topMargin = dp(8);
        layout.addView(monsterPatternRecycler, params);

        LabelTextView toptalPatternsLabel = PanelFactory.createPrimaryLabel(context);
        toptalPatternsLabel.setId(R.id.subtle_patterns_tv);
        toptalPatternsLabel.setText(R.string.pattern_toptal);
        params = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = monsterPatternRecycler.getId();
        params.leftMargin = dp(16);
        params.topMargin = dp(32);
        layout.addView(toptalPatternsLabel, params);

        subtlePatternRecycler = new OptionRecyclerView(context, null);
        subtlePatternRecycler.setId(R.id.subtle_patterns_rv);
        subtlePatternRecycler.setHasFixedSize(true);
        subtlePatternRecycler.setLayoutManager(new CenterLayoutManager(0));
        subtlePatternRecycler.addItemDecoration(new SpacingDecoration(dp(8), dp(16), dp(16)));
        params = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
        params.leftToLeft = PARENT_ID;
        params.topToBottom = toptalPatternsLabel.getId();
        params.topMargin = dp(12);
        // This bottom constraint closes the top-to-bottom chain at the parent and leaves 48dp of
        // blank space below the last list at the end of the scroll.
        params.bottomToBottom = PARENT_ID;
        params.bottomMargin = dp(48);
        layout.addView(subtlePatternRecycler, params);
    }

    /**
     * Creates one thumbnail view; the constructor calls it twice, and each caller sets the id and
     * layout params itself. The 4dp padding places the image 4dp inside the box that the border
     * overlay covers.
     */
    public final ShapeImage createBackgroundImageView() {
        Context context = getContext();
        int cornerSize = dp(4);
        int padding = dp(4);

        // 创建圆角 ImageView
        ShapeImage imageView = new ShapeImage(context);

        // 设置缩放类型
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 动态设置圆角
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder = imageView.getShapeAppearanceModel().toBuilder();
        // Corner family 0 is rounded; the corner size is 4dp in pixels.
        builder.setAllCorners(0, cornerSize);
        imageView.setShapeAppearanceModel(builder.build());

        // 设置内边距
        imageView.setPadding(padding, padding, padding, padding);

        return imageView;
    }

    /**
     * Updates slot 0 of textureGroups: a null entry means no image and not selected. A selected
     * slot shows the check icon over the checked frame; otherwise the icon is cleared and the
     * unchecked frame is shown. The loader is called even when bgUri is null, with bg_blur_item as
     * placeholder.
     */
    public final void bindPrimaryBackground(EditorState state) {
        Uri bgUri = null;
        boolean isPrimarySelected;
        // Entries are cast to SlotItem, so a non-null entry of another type throws
        // ClassCastException.
        SlotItem bgSlotItem = (SlotItem) state.textureGroups.get(0);
        if (bgSlotItem != null) {
            bgUri = bgSlotItem.uri;
            isPrimarySelected = bgSlotItem.isSelected;
        } else {
            isPrimarySelected = false;
        }
        if (isPrimarySelected) {
            primaryBorderView.setImageResource(R.drawable.cp_ic_check_light_item);
            primaryBorderView.setBackgroundResource(R.drawable.bg_blur_checked);
        } else {
            primaryBorderView.setImageDrawable(null);
            primaryBorderView.setBackgroundResource(R.drawable.bg_blur_unchecked);
        }

        ImageLoader.with(primaryBgView)
                .asBitmap()
                .load(bgUri)
                .placeholder(R.drawable.bg_blur_item)
                .centerCrop()
                .into(primaryBgView);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling stops a still-running animation from driving this view after it leaves the
        // window, and clearing the field drops the reference; super runs last.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * E.g. a slider value of 12.5 gives 12.5 / 25 * 100 = 50, which is passed to formatPercent;
     * this matches the slider's own label formatter.
     */
    public void setBlurRadiusValueText(float sliderValue) {
        String progressStr = UiUtils.formatPercent(sliderValue / 25F * 100F);
        blurRadiusValueLabel.setText(progressStr);
    }

    /**
     * Order: slot 0 via bindPrimaryBackground, then slot 1's frame, the label arrows, slot 1's
     * thumbnail and the blur type list. Slot 1 follows the same null and selection rules as slot
     * 0.
     */
    public final void bindState(EditorState state) {
        bindPrimaryBackground(state);
        EditorState state2 = state;
        Uri bgUri = null;
        boolean isPrimarySelected;
        SlotItem bgSlotItem = (SlotItem) state2.textureGroups.get(1);
        if (bgSlotItem != null) {
            bgUri = bgSlotItem.uri;
            isPrimarySelected = bgSlotItem.isSelected;
        } else {
            isPrimarySelected = false;
        }
        if (isPrimarySelected) {
            secondBorderView.setImageResource(R.drawable.cp_ic_check_light_item);
            secondBorderView.setBackgroundResource(R.drawable.bg_blur_checked);
        } else {
            secondBorderView.setImageDrawable(null);
            secondBorderView.setBackgroundResource(R.drawable.bg_blur_unchecked);
        }

        // The palette singleton is read on each call, so a dark-mode switch shows only after the
        // next bindState.
        boolean isDarkMode = ColorPalette.instance.isDarkMode;
        // The int overloads below treat this value as a drawable resource id, so resolve must
        // return one; 0 would mean no drawable.
        int arrowTint = ColorResolver.resolve(isDarkMode);

        // The blur type arrow depends on the second border view being visible, while the monster
        // pattern label always gets the arrow.
        if (secondBorderView.getVisibility() == View.VISIBLE) {
            blurTypeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowTint, 0);
        } else {
            blurTypeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        monsterPatternLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowTint, 0);

        // With no uri in slot 1 the second thumbnail is hidden; ConstraintLayout then gives it no
        // size, and the border view sized by its constraints collapses with it.
        if (bgUri == null) {
            secondBgView.setVisibility(View.GONE);
        } else {
            secondBgView.setVisibility(View.VISIBLE);
            ImageLoader.with(secondBgView)
                    .asBitmap()
                    .load(bgUri)
                    .placeholder(R.drawable.bg_blur_item)
                    .centerCrop()
                    .into(secondBgView);
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = blurTypeRecycler.getAdapter();
        // Only an ItemAdapter (or BlurTypeAdapter) receives the new texture list; any other adapter, or none, is
        // left untouched.
        if (adapter instanceof ItemAdapter) {
            ItemAdapter blurTypeAdapter = (ItemAdapter) adapter;
            // Gives the adapter the textures selected in the state; notifyDataSetChanged then
            // rebinds every row, since no finer change is reported.
            blurTypeAdapter.setItems(state2.getSelectedTextures());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the three pattern lists and skips any list without an adapter; the blur type
     * list is refreshed by bindState instead.
     */
    public final void refreshAdapters() {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = patternsRecycler.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = monsterPatternRecycler.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = subtlePatternRecycler.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
