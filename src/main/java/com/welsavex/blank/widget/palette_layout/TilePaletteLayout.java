/*
 * Shows a single palette of tile backgrounds loaded from PaletteData and registers it with the
 * base layout. setPreset only forwards to the base class, which handles presets and selection.
 */
package com.welsavex.blank.widget.palette_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.welsavex.base.BasePaletteLayout;
import com.welsavex.base.PaletteData;
import com.welsavex.base.TileItem;
import com.welsavex.base.TilePreset;
import com.welsavex.blank.widget.palette_view.TilePaletteView;
import com.welsavex.whiteborder.R;

public class TilePaletteLayout extends BasePaletteLayout<TileItem, TilePreset> {
    public TilePaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        TilePaletteView bgPaletteView = findViewById(R.id.jj);
        // Tiles are loaded once at inflation, and setPreset never replaces them.
        bgPaletteView.setItems(PaletteData.loadTiles());
        addPaletteView(bgPaletteView);
    }

    @Override public final void setPreset(TilePreset imageBgPreset) {
        super.setPreset(imageBgPreset);
    }
}
