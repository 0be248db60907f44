/*
 * Builds the stripes tab in code: a ScrollView wrapping one vertical LinearLayout, with the
 * add/remove buttons first and then a label and a SymmetricView for each palette. The rows stack
 * in the order the constructor calls label and picker. The views are public final fields so the
 * editor can fill the pickers and hook up the buttons, and setSmartPaletteVisibility shows or
 * hides the first pair together.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welsavex.whiteborder.R;

import com.google.android.material.button.MaterialButton;

/**
 * Background sub-tab "stripes": palette rows (smart, classics, Morandi, popular, Pantone, vintage,
 * pastel, neon) drawn as symmetric stripe patterns, and buttons that add or remove a stripe.
 */
public final class PaletteFrameView extends ScrollView {
    public final LabelTextView smartPaletteTv;
    public final SymmetricView smartPalettePv;
    public final LabelTextView classicsTv;
    public final SymmetricView classicsPv;
    public final LabelTextView moRandiTv;
    public final SymmetricView moRandiPv;
    public final LabelTextView popularTv;
    public final SymmetricView popularPv;
    public final LabelTextView pantoneTv;
    public final SymmetricView pantonePv;
    public final LabelTextView vintageTv;
    public final SymmetricView vintagePv;
    public final LabelTextView pastelTv;
    public final SymmetricView pastelPv;
    public final LabelTextView neonTv;
    public final SymmetricView neonPv;
    public final MaterialButton addPaletteBtn;
    public final MaterialButton editPaletteBtn;
    /**
     * This is the single scrolling child; every row goes into it, since a ScrollView takes only
     * one direct child.
     */
    private final LinearLayout content;

    public PaletteFrameView(Context context) {
        super(context);
        // Must be assigned before the label and picker helpers run, because both append to it.
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        LinearLayout buttons = new LinearLayout(context);
        addPaletteBtn = new MaterialButton(context);
        addPaletteBtn.setText("+");
        editPaletteBtn = new MaterialButton(context);
        editPaletteBtn.setText("-");
        buttons.addView(addPaletteBtn);
        buttons.addView(editPaletteBtn);
        // The buttons are added before any palette row, so they sit at the top.
        content.addView(buttons);
        smartPaletteTv = label(context, R.string.smart_palette);
        smartPalettePv = picker(context);
        classicsTv = label(context, R.string.classics);
        classicsPv = picker(context);
        moRandiTv = label(context, R.string.morandi);
        moRandiPv = picker(context);
        popularTv = label(context, R.string.popular);
        popularPv = picker(context);
        pantoneTv = label(context, R.string.pantone);
        pantonePv = picker(context);
        vintageTv = label(context, R.string.vintage);
        vintagePv = picker(context);
        pastelTv = label(context, R.string.pastel);
        pastelPv = picker(context);
        neonTv = label(context, R.string.neon);
        neonPv = picker(context);
    }

    private LabelTextView label(Context context, int text) {
        // Each label is appended as soon as it is created, so the call order fixes the vertical
        // order.
        LabelTextView label = PanelFactory.createSectionLabel(context);
        label.setText(text);
        content.addView(label);
        return label;
    }

    private SymmetricView picker(Context context) {
        SymmetricView view = new SymmetricView(context);
        // Pickers fill the width and take whatever height they measure.
        content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The smart row shows only when the photo gave palettes. */
    public void setSmartPaletteVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden row takes no space and the rows below move up.
        int visibility = visible ? View.VISIBLE : View.GONE;
        smartPaletteTv.setVisibility(visibility);
        smartPalettePv.setVisibility(visibility);
    }
}
