/*
 * Hosts a radio group that switches between four background palettes (blur, color, gradient and
 * tile) inside one scrolling container. Each palette is inflated on first use, added to the
 * container and bound to its slice of the PhotoSession; later switches hide all palettes, then
 * show and rebind the chosen one. Checking an item in any palette resets the checked positions of
 * every session layer of the other kinds, so one background type stays selected, then forwards the
 * item to the outer listener. setState must come after inflation and before any panel is shown,
 * since showPanel reads the session.
 */
package com.welsavex.blank.widget.panel_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.welsavex.base.BasePaletteLayout;
import com.welsavex.base.BlurItem;
import com.welsavex.base.BlurLayer;
import com.welsavex.base.ColorItem;
import com.welsavex.base.ColorLayer;
import com.welsavex.base.Conditions;
import com.welsavex.base.PhotoSession;
import com.welsavex.base.GradientItem;
import com.welsavex.base.GradientLayer;
import com.welsavex.base.PaletteItem;
import com.welsavex.base.PaletteLayer;
import com.welsavex.base.PaletteView;
import com.welsavex.base.TileItem;
import com.welsavex.base.TileLayer;
import com.welsavex.blank.widget.palette_layout.BlurPaletteLayout;
import com.welsavex.blank.widget.palette_layout.ColorPaletteLayout;
import com.welsavex.blank.widget.palette_layout.GradientsPaletteLayout;
import com.welsavex.blank.widget.palette_layout.TilePaletteLayout;
import com.welsavex.whiteborder.R;

public class BgPanelLayout extends ScrollView {
    private PhotoSession state;
    private RadioGroup radioGroup;
    private ViewGroup container;
    private ColorPaletteLayout colorPalette;
    private GradientsPaletteLayout gradientsPalette;
    private BlurPaletteLayout blurPalette;
    private TilePaletteLayout tilePalette;
    private PaletteView.OnCheckedListener<PaletteItem> checkedListener;
    private final LayoutInflater inflater;

    public BgPanelLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = findViewById(R.id.co);
        RadioGroup group = findViewById(R.id.bb);
        // Registered here so both user taps and the programmatic check in setState go through
        // onRadioChecked.
        group.setOnCheckedChangeListener(this::onRadioChecked);
        radioGroup = group;
    }

    private void onRadioChecked(final RadioGroup group, final int checkedId) {
        // Every child is cast to BasePaletteLayout, so the container must hold only palette
        // layouts; hiding all of them first leaves just the chosen one visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((BasePaletteLayout) container.getChildAt(i)).setVisibility(GONE);
        }
        showPanel(checkedId);
    }

    private void clearColorItems(final ColorItem item) {
        // The filter accepts layers that are not color layers, and those are the ones cleared.
        clearItemsAndNotify(item, BgPanelLayout::isNotColorItem);
    }

    private static boolean isNotColorItem(final PaletteLayer layer) {
        return !(layer instanceof ColorLayer);
    }

    private void clearGradientItems(final GradientItem item) {
        clearItemsAndNotify(item, BgPanelLayout::isNotGradientItem);
    }

    private static boolean isNotGradientItem(final PaletteLayer layer) {
        return !(layer instanceof GradientLayer);
    }

    private void clearBlurItems(final BlurItem item) {
        clearItemsAndNotify(item, BgPanelLayout::isNotBlurItem);
    }

    private static boolean isNotBlurItem(final PaletteLayer layer) {
        return !(layer instanceof BlurLayer);
    }

    private void clearTileItems(final TileItem item) {
        clearItemsAndNotify(item, BgPanelLayout::isNotTileItem);
    }

    private static boolean isNotTileItem(final PaletteLayer layer) {
        return !(layer instanceof TileLayer);
    }

    public void setOnCheckedListener(final PaletteView.OnCheckedListener<PaletteItem> listener) {
        checkedListener = listener;
    }

    /**
     * For each layer the filter accepts, every stored key keeps its entry but its value becomes
     * -1. For example, checking a color item while a tile layer holds {0: 3} leaves that layer as
     * {0: -1}, while color layers keep their positions.
     */
    private void clearItemsAndNotify(final PaletteItem checkedItem, final Conditions.Condition<PaletteLayer> filter) {
        for (PaletteLayer layer : state.layers) {
            if (filter.evaluate(layer)) {
                for (int i = 0; i < layer.checkedPositions.size(); i++) {
                    final int key = layer.checkedPositions.keyAt(i);
                    // -1 marks the entry as unchecked
                    layer.checkedPositions.put(key, -1);
                }
            }
        }
        // Copied to a local so the listener that passed the null check is the one called.
        final PaletteView.OnCheckedListener<PaletteItem> checkedListener = this.checkedListener;
        if (checkedListener != null) {
            checkedListener.onCheckedItem(checkedItem);
        }
    }

    public final void setState(final PhotoSession state) {
        this.state = state;
        // When called again with a new session, this rebinds whichever palette is already showing.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == NO_ID) {
            RadioButton childAt = (RadioButton) radioGroup.getChildAt(0);
            // Checking the first button fires the change listener, which shows and binds its
            // panel, so no direct showPanel call is needed on this branch.
            childAt.setChecked(true);
        } else {
            showPanel(checkedId);
        }
    }

    public BlurPaletteLayout getBlurPaletteLayout() {
        return blurPalette;
    }

    private void showPanel(final int panelId) {
        switch (panelId) {
            case R.id.bf:
                // Inflated with attachToRoot false and added by hand so each palette is created,
                // and its listener set, only once.
                if (blurPalette == null) {
                    blurPalette = (BlurPaletteLayout) inflater.inflate(R.layout.ab,
                            container, false);
                    blurPalette.setOnCheckedListener(this::clearBlurItems);
                    container.addView(blurPalette);
                }
                blurPalette.setVisibility(VISIBLE);
                blurPalette.bind(state.blurData);
                break;
            case R.id.ce:
                if (colorPalette == null) {
                    colorPalette = (ColorPaletteLayout) inflater.inflate(R.layout.ac,
                            container, false);
                    colorPalette.setOnCheckedListener(this::clearColorItems);
                    container.addView(colorPalette);
                }
                colorPalette.setVisibility(VISIBLE);
                colorPalette.bind(state.colorData);
                break;
            case R.id.e2:
                if (gradientsPalette == null) {
                    gradientsPalette = (GradientsPaletteLayout) inflater.inflate(R.layout.ad,
                            container, false);
                    gradientsPalette.setOnCheckedListener(this::clearGradientItems);
                    container.addView(gradientsPalette);
                }
                gradientsPalette.setVisibility(VISIBLE);
                gradientsPalette.bind(state.gradientData);
                break;
            case R.id.jk:
                if (tilePalette == null) {
                    tilePalette = (TilePaletteLayout) inflater.inflate(R.layout.af,
                            container, false);
                    tilePalette.setOnCheckedListener(this::clearTileItems);
                    container.addView(tilePalette);
                }
                tilePalette.setVisibility(VISIBLE);
                tilePalette.bind(state.tileData);
                break;
            // Unknown ids show nothing, leaving every palette hidden.
            default:
                break;
        }
    }
}
