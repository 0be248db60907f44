package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of palette views of one background kind (inflated from XML). Only one swatch is checked
 * across the group; the checked position of each palette view is kept in the preset (the session's
 * layer of that kind), so showing the group again restores it.
 *
 * @param <I> swatch type
 * @param <P> preset type
 */
public abstract class BasePaletteLayout<I extends PaletteItem, P extends PaletteLayer> extends LinearLayout {
    public P preset;
    public PaletteView.OnCheckedListener<I> listener;
    public final List<PaletteView> paletteViews = new ArrayList<>();

    public BasePaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a palette view of the group; its checks are recorded in the preset and passed on. */
    public void addPaletteView(PaletteView view) {
        // This position is fixed in the view's listener, so palette views may only be added;
        // removing or reordering them would record checks under the wrong position.
        final int index = paletteViews.size();
        paletteViews.add(view);
        view.setOnCheckedListener(item -> onItemChecked(index, item));
        if (preset != null) {
            // A preset set before the view is added restores its check; -1 means nothing is
            // checked when the preset has no entry.
            view.setSelection(preset.checkedPositions.get(index, -1));
        }
    }

    @SuppressWarnings("unchecked")
    private void onItemChecked(int index, PaletteItem item) {
        // Unchecks every other palette view, so only one swatch is checked across the group; views
        // already at -1 are left alone.
        for (int i = 0; i < paletteViews.size(); i++) {
            PaletteView other = paletteViews.get(i);
            if (i != index && other.getSelectedIndex() != -1) {
                other.setSelection(-1);
            }
        }
        if (preset != null) {
            for (int i = 0; i < paletteViews.size(); i++) {
                // Every position is rewritten, so the preset holds this view's checked index and
                // -1 for all the others.
                preset.checkedPositions.put(i, i == index ? paletteViews.get(i).getSelectedIndex() : -1);
            }
        }
        if (listener != null) {
            listener.onCheckedItem((I) item);
        }
    }

    /** Shows the preset's checked positions. */
    public void setPreset(P preset) {
        this.preset = preset;
        for (int i = 0; i < paletteViews.size(); i++) {
            // A null preset clears the check of every view.
            paletteViews.get(i).setSelection(preset == null ? -1 : preset.checkedPositions.get(i, -1));
        }
    }

    /** Binds the group to the preset (nothing happens for a null preset). */
    public void bind(P preset) {
        if (preset != null) {
            setPreset(preset);
        }
    }

    public void setOnCheckedListener(PaletteView.OnCheckedListener<I> listener) {
        this.listener = listener;
    }
}
