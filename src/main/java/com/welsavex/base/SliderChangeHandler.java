/*
 * Routes a pick in one background sub-tab to the home activity by turning the tab's kind into the
 * activity's group index. Colour and gradient picks arrive through onChanged, and palette and
 * stripe picks arrive through onSymmetryChanged. The same kind value decides the mapping in both.
 */
package com.welsavex.base;

import com.welsavex.blank.activity.HomeActivity;

/**
 * Picks in the background sub-tabs. Colours: 28 smart, 29 classics, 0 popular, 1 Morandi (colour
 * groups 0, 1, 2, 5). Gradients: 2 smart, 3 web, 4 cool hue, 5 multi (gradient groups 0 to 3).
 * Palettes/stripes: 16 smart, 17 classics, 18 Morandi, 19 popular, 20 Pantone, 21 vintage,
 * 22 pastel, 23 neon (palette groups 0, 6, 7, 2, 1, 5, 3, 4).
 */
public final class SliderChangeHandler implements OnChangedListener, BaseItemView.OnItemChangedListener {
    public final HomeActivity activity;
    public final int kind;

    public SliderChangeHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(GridItem item) {
        switch (kind) {
            case 28:
                activity.applyImageColor(0, (ColorItem) item);
                return;
            case 29:
                activity.applyImageColor(1, (ColorItem) item);
                return;
            case 0:
                activity.applyImageColor(2, (ColorItem) item);
                return;
            case 1:
                activity.applyImageColor(5, (ColorItem) item);
                return;
            // Kinds 2 to 5 become gradient groups 0 to 3 by subtracting 2, so kind 4 selects group
            // 2. Any kind not matched above lands here too.
            default:
                activity.selectGradient(kind - 2, (GradientItem) item);
        }
    }

    @Override
    public void onSymmetryChanged(ViewItem item) {
        int group;
        switch (kind) {
            case 16: group = 0; break;
            case 17: group = 6; break;
            case 18: group = 7; break;
            case 19: group = 2; break;
            case 20: group = 1; break;
            case 21: group = 5; break;
            case 22: group = 3; break;
            // Kind 23 maps to group 4 here, as does any kind not listed above.
            default: group = 4;
        }
        activity.selectPatternBackground(group, (SymmetricModel) item);
    }
}
