/*
 * A scrollable colour-selection panel built in code: one ConstraintLayout inside the
 * NestedScrollView stacks a manual-picking header with an on/off switch, a photo-palette section,
 * three more labelled ColorPickerView sections and a full-width colour-picker button at the
 * bottom. Each view hangs below the previous one through topToBottom on that view's id, so an id
 * must be set before the next view's params read it. setManualColorPicking changes the switch
 * without firing pipetteCheckedListener, and setSmartColorVisibility shows or hides the
 * photo-palette label and palette together through a ConstraintSetUpdater.
 */
package com.welsavex.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
import static androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID;
import static com.welsavex.base.ScreenUtils.dpToPx;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.welsavex.whiteborder.R;

public final class ColorPickerPanel extends NestedScrollView {
    public final LabelTextView manualColorPickingTv;
    public final SwitchButton manualColorPickingSwitch;
    public final LabelTextView smartColorTv;
    public final ConstraintLayout layout;
    public final ColorPickerView smartColorPv;
    public final ColorPickerView classicsColorPv;
    public final ColorPickerView moRandiColorPv;
    public final ColorPickerView popularColorPv;
    public final MaterialButton colorPickerButton;
    /**
     * The setter only stores this listener; it is attached to the switch only inside
     * setManualColorPicking, so it has no effect until that method has run at least once.
     */
    public CompoundButton.OnCheckedChangeListener pipetteCheckedListener;

    public ColorPickerPanel(Context context) {
        super(context, null);
        layout = new ConstraintLayout(context);
        layout.setId(R.id.color_panel_view_layout);
        // The scroll view's only child; WRAP_CONTENT height lets the content grow taller than the
        // viewport, which is what makes scrolling possible.
        addView(layout, new ConstraintParams(MATCH_PARENT, WRAP_CONTENT));

        {//手动取色
            manualColorPickingTv = PanelFactory.createTitleLabel(context);
            ConstraintParams lp = LayoutParamsFactory.createLabelParams(manualColorPickingTv,
                    R.id.manual_color_picking_tv, R.string.manual_color_picking, WRAP_CONTENT, WRAP_CONTENT);
            lp.leftToLeft = PARENT_ID;
            // This label sits at the top-left of the layout and starts the vertical chain that
            // every later section follows.
            lp.topToTop = PARENT_ID;
            lp.leftMargin = dpToPx(8);
            lp.topMargin = dpToPx(8);
            layout.addView(manualColorPickingTv, lp);

            manualColorPickingSwitch = new SwitchButton(context, 0);
            manualColorPickingSwitch.setId(R.id.manual_color_picking_switch);
            // The switch starts labelled R.string.on whatever its checked state;
            // setManualColorPickingText keeps the label in step afterwards.
            manualColorPickingSwitch.setText(R.string.on);
            manualColorPickingSwitch.setSwitchPadding(dpToPx(4));
            manualColorPickingSwitch.setTextColor(context.getColor(R.color.arrowCorner));
            lp = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
            // The switch is pinned to the top-right and shares the parent's top edge with the
            // header label, but has no top margin while the label has 8dp.
            lp.rightToRight = PARENT_ID;
            lp.topToTop = PARENT_ID;
            lp.rightMargin = dpToPx(8);
            layout.addView(manualColorPickingSwitch, lp);
        }

        {//图片取色
            smartColorTv = PanelFactory.createTitleLabel(context);
            ConstraintParams lp = LayoutParamsFactory.createLabelParams(smartColorTv,
                    R.id.smart_color_tv, R.string.photo_palette, WRAP_CONTENT, WRAP_CONTENT);
            lp.leftToLeft = PARENT_ID;
            // This label is chained below the manual-picking label, not below the switch.
            lp.topToBottom = manualColorPickingTv.getId();
            lp.leftMargin = dpToPx(8);
            lp.topMargin = dpToPx(8);
            layout.addView(smartColorTv, lp);

            smartColorPv = new ColorPickerView(context);
            smartColorPv.setId(R.id.smart_color_pv);
            // MATCH_PARENT width with no left or right constraints makes the palette span the
            // layout's full width.
            lp = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
            lp.topToBottom = smartColorTv.getId();
            layout.addView(smartColorPv, lp);
        }

        {//经典颜色
            LabelTextView classicsColorTv = PanelFactory.createSectionLabel(context);
            classicsColorTv.setId(R.id.classics_color_tv);
            classicsColorTv.setText(R.string.classic_colors);
            ConstraintParams lp = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
            lp.leftToLeft = PARENT_ID;
            // This label follows smartColorPv. When setSmartColorVisibility makes the photo pair
            // GONE, ConstraintLayout collapses those views to zero size, so this label moves up
            // under the manual header.
            lp.topToBottom = smartColorPv.getId();
            lp.leftMargin = dpToPx(16);
            lp.topMargin = dpToPx(20);
            lp.goneLeftMargin = dpToPx(16);
            layout.addView(classicsColorTv, lp);

            classicsColorPv = new ColorPickerView(context);
            classicsColorPv.setId(R.id.classics_color_pv);
            lp = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
            lp.topToBottom = classicsColorTv.getId();
            // Each palette sits 4dp below its label, while each label sits 20dp below the previous
            // palette, so each label is grouped with the palette beneath it.
            lp.topMargin = dpToPx(4);
            layout.addView(classicsColorPv, lp);
        }

        {//莫兰迪颜色
            LabelTextView moRandiColorTv = PanelFactory.createSectionLabel(context);
            moRandiColorTv.setId(R.id.mo_randi_color_tv);
            moRandiColorTv.setText(R.string.mo_randi);
            ConstraintParams lp = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
            lp.leftToLeft = PARENT_ID;
            lp.topToBottom = classicsColorPv.getId();
            lp.leftMargin = dpToPx(16);
            lp.topMargin = dpToPx(20);
            lp.goneLeftMargin = dpToPx(16);
            layout.addView(moRandiColorTv, lp);

            moRandiColorPv = new ColorPickerView(context);
            moRandiColorPv.setId(R.id.mo_randi_color_pv);
            lp = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
            lp.topToBottom = moRandiColorTv.getId();
            lp.topMargin = dpToPx(4);
            layout.addView(moRandiColorPv, lp);
        }

        {//流行颜色
            LabelTextView popularColorTv = PanelFactory.createSectionLabel(context);
            popularColorTv.setId(R.id.popular_color_tv);
            popularColorTv.setText(R.string.popular_colors);
            ConstraintParams lp = new ConstraintParams(WRAP_CONTENT, WRAP_CONTENT);
            lp.leftToLeft = PARENT_ID;
            lp.topToBottom = moRandiColorPv.getId();
            lp.leftMargin = dpToPx(16);
            lp.topMargin = dpToPx(20);
            layout.addView(popularColorTv, lp);

            popularColorPv = new ColorPickerView(context);
            popularColorPv.setId(R.id.popular_color_pv);
            lp = new ConstraintParams(MATCH_PARENT, WRAP_CONTENT);
            lp.topToBottom = popularColorTv.getId();
            lp.topMargin = dpToPx(4);
            layout.addView(popularColorPv, lp);
        }

        // The third argument is the default style attribute, so the button takes the outlined
        // Material style.
        colorPickerButton = new MaterialButton(
                context, null, R.attr.materialButtonOutlinedStyle);
        colorPickerButton.setId(R.id.color_picker_tv);
        colorPickerButton.setText(R.string.color_picker);
        colorPickerButton.setIcon(context.getDrawable(R.drawable.ic_palette));
        colorPickerButton.setIconGravity(2);
        colorPickerButton.setGravity(Gravity.CENTER);
        // MATCH_CONSTRAINT width with both sides on the parent stretches the button between the
        // 16dp side margins; the height is fixed at 60dp.
        ConstraintParams lp = new ConstraintParams(MATCH_CONSTRAINT, dpToPx(60));
        lp.leftToLeft = PARENT_ID;
        lp.rightToRight = PARENT_ID;
        lp.topToBottom = popularColorPv.getId();
        lp.topMargin = dpToPx(24);
        lp.leftMargin = dpToPx(16);
        lp.rightMargin = dpToPx(16);
        // The bottom constraint closes the vertical chain, so the layout's WRAP_CONTENT height
        // ends 36dp below the button.
        lp.bottomToBottom = PARENT_ID;
        lp.bottomMargin = dpToPx(36);
        layout.addView(colorPickerButton, lp);
    }

    /**
     * Detaching the listener before setChecked keeps a change made from code from calling
     * pipetteCheckedListener; the listener is then reattached and the label updated. For example,
     * true checks the switch and shows R.string.on with no callback.
     */
    public void setManualColorPicking(boolean check) {
        SwitchButton s = manualColorPickingSwitch;
        s.setOnCheckedChangeListener(null);
        s.setChecked(check);
        s.setOnCheckedChangeListener(pipetteCheckedListener);
        setManualColorPickingText(check);
    }

    /**
     * Changes only the label: R.string.on for true, R.string.off for false; the checked state is
     * left as it is.
     */
    public void setManualColorPickingText(boolean check) {
        int res = check ? R.string.on : R.string.off;
        manualColorPickingSwitch.setText(res);
    }

    public void setOnPipetteCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener listener) {
        pipetteCheckedListener = listener;
    }

    public void setSmartColorVisibility(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // The updater is filled from the live layout before the two visibility changes and written
        // back afterwards, so every other constraint stays as the constructor built it. With show
        // false, both views become GONE rather than INVISIBLE, so they take up no space.
        ConstraintSetUpdater updater = new ConstraintSetUpdater();
        ConstraintLayout v = layout;
        updater.cloneFrom(v);
        updater.setVisibility(smartColorTv.getId(), visibility);
        updater.setVisibility(smartColorPv.getId(), visibility);
        updater.applyTo(v);
    }
}
