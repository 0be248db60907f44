/*
 * Builds a settings row in code: a title on the left and an arrow on the right are created at
 * once, while a divider, a color indicator, a switch and a value text are created and added only
 * when first requested through their getters, then reused. The title and whether the divider shows
 * come from the categoryItemLayout styled attributes. Children constrain to the parent (id 0) or
 * to the arrow, and turn off state saving.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.welsavex.whiteborder.R;

public final class CategoryItemLayout extends ConstraintLayout {
    public final ImageView arrowIv;
    public final TextView titleTv;
    public View dividerView;
    public ShapeableImageView indicatorColorIv;
    public SwitchButton switchMaterial;
    public TextView valueTv;

    public CategoryItemLayout(Context themedContext, int style) {
        super(themedContext, null);

        // Index 1 holds the title and index 0 the divider flag, which defaults to true when unset;
        // the array is recycled once read.
        TypedArray attributes = themedContext.obtainStyledAttributes(null, Styleables.categoryItemLayout);
        String itemTitle = attributes.getString(1);
        boolean showDivider = attributes.getBoolean(0, true);
        attributes.recycle();

        setBackgroundResource(R.drawable.vv_bg_item_layout);

        arrowIv = new ImageView(themedContext);
        arrowIv.setId(R.id.arrow_iv);
        arrowIv.setSaveEnabled(false);
        arrowIv.setImageResource(R.drawable.vv_ic_arrow_right);
        // -2 is WRAP_CONTENT, and a constraint of 0 means the parent, so the arrow is centred
        // vertically at the right edge with an 8dp margin.
        ConstraintParams arrowParams = new ConstraintParams(-2, -2);
        arrowParams.topToTop = 0;
        arrowParams.bottomToBottom = 0;
        arrowParams.rightToRight = 0;
        arrowParams.rightMargin = DimenUtils.dpToPx(8.0F);
        this.addView(arrowIv, arrowParams);

        titleTv = new TextView(themedContext);
        titleTv.setId(R.id.title_tv);
        titleTv.setTextSize(16.0F);
        titleTv.setTextColor(themedContext.getColor(R.color.vvSettingItemTextColor));
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setText(itemTitle);
        titleTv.setSaveEnabled(false);
        // Width 0 lets the constraints size the title, spanning from the parent's left to the
        // arrow's left; a single line with end ellipsis keeps long titles on one row.
        ConstraintParams titleParams = new ConstraintParams(0, -2);
        titleParams.topToTop = 0;
        titleParams.leftToLeft = 0;
        titleParams.bottomToBottom = 0;
        titleParams.rightToLeft = arrowIv.getId();
        titleParams.leftMargin = DimenUtils.dpToPx(16.0F);
        titleParams.topMargin = DimenUtils.dpToPx(16.0F);
        titleParams.bottomMargin = DimenUtils.dpToPx(16.0F);
        titleParams.rightMargin = DimenUtils.dpToPx(12.0F);
        this.addView(titleTv, titleParams);

        // When the attribute is false, no divider view exists until setDividerVisible(true) is
        // called.
        if (showDivider) {
            this.setDividerVisible(true);
        }
    }

    /**
     * Creates the divider on the first call and returns the same view afterwards; it is 1 px high
     * along the bottom, inset 16dp on the left and flush right.
     */
    private View getDividerView() {
        if (dividerView != null) {
            return dividerView;
        }
        dividerView = new View(getContext());
        dividerView.setId(R.id.divider);
        dividerView.setBackgroundColor(getContext().getColor(R.color.vv_divider_color));
        dividerView.setSaveEnabled(false);
        ConstraintParams dividerParams = new ConstraintParams(0, 1);
        dividerParams.leftToLeft = 0;
        dividerParams.rightToRight = 0;
        dividerParams.bottomToBottom = 0;
        dividerParams.leftMargin = DimenUtils.dpToPx(16.0F);
        this.addView(dividerView, dividerParams);
        return dividerView;
    }

    /**
     * Lazily adds a 32dp square indicator just left of the arrow, with 4dp corners and a stroke
     * color from resources; setIndicatorColor sets its stroke width.
     */
    private ShapeableImageView getIndicatorColorIv() {
        if (indicatorColorIv != null) {
            return indicatorColorIv;
        }
        indicatorColorIv = new ShapeableImageView(getContext());
        indicatorColorIv.setId(View.generateViewId());
        indicatorColorIv.setStrokeColorResource(R.color.cp_ceil_stroke_color);
        indicatorColorIv.setSaveEnabled(false);
        ShapeAppearanceBuilder shapeBuilder = ShapeAppearanceBuilder.from(indicatorColorIv.getShapeAppearanceModel());
        shapeBuilder.setAllCorners(0, DimenUtils.dpToPx(4.0F));
        ShapeAppearanceModel shapeAppearance = shapeBuilder.build();
        indicatorColorIv.setShapeAppearanceModel(shapeAppearance);
        int size = DimenUtils.dpToPx(32.0F);
        ConstraintParams ivParams = new ConstraintParams(size, size);
        ivParams.topToTop = 0;
        ivParams.bottomToBottom = 0;
        ivParams.rightToLeft = arrowIv.getId();
        ivParams.rightMargin = DimenUtils.dpToPx(4.0F);
        this.addView(indicatorColorIv, ivParams);
        return indicatorColorIv;
    }

    public ImageView getArrowIv() {
        return arrowIv;
    }

    /**
     * Lazily adds the switch centred vertically against the parent's right edge with a 16dp
     * margin; later calls return the same switch.
     */
    public SwitchButton getSwitchMaterial() {
        if (switchMaterial != null) {
            return switchMaterial;
        }
        switchMaterial = new SwitchButton(getContext(), 0);
        switchMaterial.setId(R.id.switch_material);
        switchMaterial.setSaveEnabled(false);
        ConstraintParams switchParams = new ConstraintParams(-2, -2);
        switchParams.topToTop = 0;
        switchParams.bottomToBottom = 0;
        switchParams.rightToRight = 0;
        switchParams.rightMargin = DimenUtils.dpToPx(16.0F);
        this.addView(switchMaterial, switchParams);
        return switchMaterial;
    }

    /**
     * Lazily adds the value text left of the arrow; 8388613 is the value of Gravity.END, so the
     * text lines up at its end side.
     */
    public TextView getValueTv() {
        if (valueTv != null) {
            return valueTv;
        }
        valueTv = new TextView(getContext());
        valueTv.setId(R.id.value_tv);
        valueTv.setTextSize(14.0F);
        valueTv.setTextColor(getContext().getColor(R.color.vvTextHintColor));
        valueTv.setSingleLine();
        valueTv.setGravity(8388613);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        valueTv.setSaveEnabled(false);
        ConstraintParams params = new ConstraintParams(0, -2);
        params.topToTop = 0;
        params.bottomToBottom = 0;
        params.rightToLeft = arrowIv.getId();
        params.rightMargin = DimenUtils.dpToPx(4.0F);
        // Width 0 with a 0.4 percent width ties the value's width to the parent rather than to its
        // text.
        params.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
        params.matchConstraintPercentWidth = 0.4F;
        // goneRightMargin applies when the arrow is GONE, giving 16dp from the right edge instead
        // of 4dp.
        params.goneRightMargin = DimenUtils.dpToPx(16.0F);
        this.addView(valueTv, params);
        return valueTv;
    }

    /**
     * Hiding never creates the divider, so false does nothing before it exists.
     */
    public final void setDividerVisible(boolean visible) {
        if (visible) {
            getDividerView().setVisibility(View.VISIBLE);
        } else if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable comes from a ColorItem built with colorSlot; slots 0 and -1 get a 2dp stroke
     * and all others none, so setIndicatorColor(5) gives stroke 0.
     */
    public void setIndicatorColor(int colorSlot) {
        ColorItem slot = new ColorItem(colorSlot, 0, false);
        ShapeableImageView iv = getIndicatorColorIv();
        iv.setImageDrawable(slot.toDrawable());
        iv.setStrokeWidth(colorSlot == 0 || colorSlot == -1 ? DimenUtils.dpToPx(2.0F) : 0);
    }

    /**
     * The first call also creates and adds the value view.
     */
    public void setValue(String value) {
        getValueTv().setText(value);
    }
}
