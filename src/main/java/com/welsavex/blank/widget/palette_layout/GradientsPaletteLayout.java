/*
 * Offers gradient fills from two resource-defined palettes, plus an optional custom palette built
 * from the preset's image Palette. A switch shows or hides the custom palette. Its view stub is
 * inflated the first time the switch turns on, and later toggles only change visibility. When the
 * switch is on, up to three two-color gradients are made by pairing Palette target swatches,
 * cached on the preset and loaded into the custom view. A toast is shown when no preset or no
 * gradient is available. setPreset goes through the same handler, so the switch, the preset flag
 * and the view stay in agreement.
 */
package com.welsavex.blank.widget.palette_layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.welsavex.base.BasePaletteLayout;
import com.welsavex.base.GradientItem;
import com.welsavex.base.GradientsPreset;
import com.welsavex.base.PaletteData;
import com.welsavex.base.DebugLog;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import com.welsavex.blank.widget.palette_view.GradientsPaletteView;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientsPaletteLayout extends BasePaletteLayout<GradientItem, GradientsPreset> {
    private Switch enableSwitch;
    private ViewStub paletteStub;
    private GradientsPaletteView gradientPalette;

    public GradientsPaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        enableSwitch = findViewById(R.id.iq);
        enableSwitch.setOnCheckedChangeListener((v, c) -> onSwitchChanged(v, c));

        // The stub is looked up once here, because a ViewStub leaves the view hierarchy when it is
        // inflated.
        paletteStub = findViewById(R.id.e3);

        GradientsPaletteView gradients1 = findViewById(R.id.k_);
        // The orientation passed here is TOP_BOTTOM, while the second list below gets TL_BR.
        gradients1.setItems(PaletteData.loadGradients(R.raw.d, GradientDrawable.Orientation.TOP_BOTTOM));
        addPaletteView(gradients1);

        GradientsPaletteView gradients2 = findViewById(R.id.cp);
        gradients2.setItems(PaletteData.loadGradients(R.raw.b, GradientDrawable.Orientation.TL_BR));
        addPaletteView(gradients2);
    }

    private void onSwitchChanged(CompoundButton v, boolean c) {
        if (preset != null) {
            // The flag is stored on the preset so that setPreset can restore the switch for this
            // preset later.
            preset.customEnabled = c;
        }

        if (c) {
            // Inflating the stub a second time throws, since it has no parent after the first
            // inflate, so the inflated view is kept and toggled instead.
            if (gradientPalette == null) {
                gradientPalette = (GradientsPaletteView) paletteStub.inflate();
                addPaletteView(gradientPalette);
            } else {
                gradientPalette.setVisibility(VISIBLE);
            }

            // Without a preset there is no Palette, so the view is shown with whatever items it
            // already had.
            if (preset == null) {
                ToastUtils.showShort(R.string.by);
                return;
            }
            // Gradients built from pairs of palette swatches are cached on the preset
            List<GradientItem> gradientsList;
            // A cached list is reused even when it is empty, so the swatch pairing runs at most
            // once per preset.
            if (preset.paletteGradients != null) {
                gradientsList = preset.paletteGradients;
            } else if (preset.palette == null) {
                gradientsList = null;
            } else {
                Palette palette = preset.palette;
                List<GradientItem> swatchGradients;
                if (palette == null) {
                    swatchGradients = Collections.emptyList();
                } else {
                    // Three pairs are tried: vibrant to muted, dark vibrant to light vibrant, and
                    // dark muted to light muted. A pair is added only when Palette found both of
                    // its targets, so the list holds zero to three gradients. For example, an
                    // image with no light muted swatch yields two.
                    swatchGradients = new ArrayList<>();
                    Palette.Swatch start1 = palette.getSwatchForTarget(Target.VIBRANT);
                    Palette.Swatch end1 = palette.getSwatchForTarget(Target.MUTED);
                    if (start1 != null && end1 != null) {
                        // Each pair's RGB values become the two gradient colors, start first.
                        swatchGradients.add(new GradientItem(new int[]{start1.getRgb(), end1.getRgb()}));
                        DebugLog.d("1. %s, %s", start1, end1);
                    }
                    Palette.Swatch start2 = palette.getSwatchForTarget(Target.DARK_VIBRANT);
                    Palette.Swatch end2 = palette.getSwatchForTarget(Target.LIGHT_VIBRANT);
                    if (start2 != null && end2 != null) {
                        swatchGradients.add(new GradientItem(new int[]{start2.getRgb(), end2.getRgb()}));
                        DebugLog.d("2. %s, %s", start2, end2);
                    }
                    Palette.Swatch start3 = palette.getSwatchForTarget(Target.DARK_MUTED);
                    Palette.Swatch end3 = palette.getSwatchForTarget(Target.LIGHT_MUTED);
                    if (start3 != null && end3 != null) {
                        swatchGradients.add(new GradientItem(new int[]{start3.getRgb(), end3.getRgb()}));
                        DebugLog.d("3. %s, %s", start3, end3);
                    }
                }
                preset.paletteGradients = swatchGradients;
                gradientsList = preset.paletteGradients;
            }
            // The view is cleared so gradients from an earlier preset do not stay visible.
            if (gradientsList == null || gradientsList.isEmpty()) {
                ToastUtils.showShort(R.string.by);
                gradientPalette.clearItems();
            } else {
                gradientPalette.replaceItems(gradientsList, true);
            }

        } else {
            // This is null when the switch has never been turned on, because the stub was never
            // inflated.
            if (gradientPalette != null) {
                gradientPalette.setVisibility(GONE);
            }
        }
    }

    @Override public final void setPreset(GradientsPreset gradientsPreset) {
        // The base call comes before the switch handling, which reads and writes the preset field.
        super.setPreset(gradientsPreset);

        // setChecked calls onSwitchChanged only when the state changes, so when the switch stays
        // on the handler is called directly and the custom palette syncs with the new preset.
        if (enableSwitch.isChecked() && gradientsPreset.customEnabled) {
            onSwitchChanged(enableSwitch, true);
        } else {
            enableSwitch.setChecked(gradientsPreset.customEnabled);
        }
    }
}
