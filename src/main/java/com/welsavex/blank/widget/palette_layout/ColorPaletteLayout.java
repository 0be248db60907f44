/*
 * Builds a color picker from three fixed palettes and an optional custom palette of colors taken
 * from the preset's image Palette. Two palettes are filled from raw resources, with the first item
 * of the first one selected, and a third is filled with random colors. A switch toggles the custom
 * palette, which is inflated from a view stub on first use and afterwards only shown or hidden.
 * Turning the switch on reads swatch colors once, caches them on the preset and loads them into
 * the custom view. A short toast appears when there is no preset or no color.
 */
package com.welsavex.blank.widget.palette_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.welsavex.base.BasePaletteLayout;
import com.welsavex.base.ColorItem;
import com.welsavex.base.ColorPreset;
import com.welsavex.base.PaletteData;
import androidx.palette.graphics.Palette;
import com.welsavex.base.RandomColor;
import com.welsavex.blank.widget.palette_view.ColorPaletteView;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorPaletteLayout extends BasePaletteLayout<ColorItem, ColorPreset> {
    private ColorPaletteView customPalette;
    private Switch enableSwitch;

    public ColorPaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        enableSwitch = findViewById(R.id.iq);
        // The listener is registered before any preset exists, which is why onSwitchChanged copes
        // with a null preset.
        enableSwitch.setOnCheckedChangeListener((v, c) -> onSwitchChanged(v, c));

        ColorPaletteView temp = findViewById(R.id.c8);
        temp.setItems(PaletteData.loadColors(R.raw.a));
        // This is the only palette that selectFirst is called on here.
        temp.selectFirst();
        addPaletteView(temp);

        ColorPaletteView neon = findViewById(R.id.gk);
        neon.setItems(PaletteData.loadColors(R.raw.c));
        addPaletteView(neon);

        ColorPaletteView material = findViewById(R.id.gs);
        List<ColorItem> colors = new ArrayList<>(14);
        // Fourteen colors come from RandomColor and become the third palette.
        for (int color : new RandomColor().randomColors(14)) {
            colors.add(new ColorItem(color));
        }
        material.setItems(colors);
        addPaletteView(material);
    }

    private void onSwitchChanged(CompoundButton view, boolean checked) {
        // The switch state is mirrored into the preset so that setPreset can restore it later.
        if (preset != null) {
            preset.customEnabled = checked;
        }

        if (checked) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later toggled
            // by visibility.
            if (customPalette == null) {
                ViewStub stub = findViewById(R.id.cf);
                customPalette = (ColorPaletteView) stub.inflate();
                addPaletteView(customPalette);
            } else {
                customPalette.setVisibility(VISIBLE);
            }

            // With no preset there is nothing to take colors from, so the custom palette is shown
            // but its items are left as they were.
            if (preset == null) {
                ToastUtils.showShort(R.string.by);
                return;
            }
            // Colors taken from the palette swatches are cached on the preset
            List<ColorItem> colors;
            // A cached list is reused even when it is empty, so the swatches are read at most once
            // per preset.
            if (preset.paletteColors != null) {
                colors = preset.paletteColors;
            } else if (preset.palette == null) {
                colors = null;
            } else {
                Palette palette = preset.palette;
                List<ColorItem> swatchColors;
                if (palette == null) {
                    swatchColors = Collections.emptyList();
                } else {
                    List<Palette.Swatch> swatches = palette.getSwatches();
                    // This makes one ColorItem per swatch, in getSwatches order; an image yielding
                    // 6 swatches gives 6 circles.
                    swatchColors = new ArrayList<>(swatches.size());
                    for (Palette.Swatch swatch : swatches) {
                        swatchColors.add(new ColorItem(swatch.getRgb()));
                    }
                }
                preset.paletteColors = swatchColors;
                colors = preset.paletteColors;
            }
            // The view is cleared rather than left holding colors from an earlier preset.
            if (colors == null || colors.isEmpty()) {
                ToastUtils.showShort(R.string.by);
                customPalette.clearItems();
            } else {
                customPalette.replaceItems(colors, true);
            }

        } else {
            // This is null if the switch was never turned on, because the stub has not been
            // inflated yet.
            if (customPalette != null) {
                customPalette.setVisibility(GONE);
            }
        }
    }

    @Override public final void setPreset(ColorPreset colorPreset) {
        super.setPreset(colorPreset);

        // setChecked(true) on a switch that is already on would not fire the listener, so the
        // handler is called directly to load this preset's colors. In the other cases setChecked
        // either fires the listener or changes nothing when both are off.
        if (enableSwitch.isChecked() && colorPreset.customEnabled) {
            onSwitchChanged(enableSwitch, true);
        } else {
            enableSwitch.setChecked(colorPreset.customEnabled);
        }
    }
}
