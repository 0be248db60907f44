/*
 * Couples a seek bar and a text label to a blur palette view so the chosen blur radius is stored
 * on the current preset and on the selected blur item. Dragging the bar writes its progress plus
 * one to the preset and the label. Then, if a listener is set and a valid item is selected, it
 * writes the same value to that item and reports the item. setPreset pushes a preset's items,
 * radius and label text back into the views, using the views found in onFinishInflate.
 */
package com.welsavex.blank.widget.palette_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welsavex.base.BasePaletteLayout;
import com.welsavex.base.BlurItem;
import com.welsavex.base.BlurPreset;
import com.welsavex.base.SimpleSeekBarChangeListener;
import com.welsavex.base.DebugLog;
import com.welsavex.blank.widget.palette_view.BlurPaletteView;
import com.welsavex.whiteborder.R;

public class BlurPaletteLayout extends BasePaletteLayout<BlurItem, BlurPreset> {
    public BlurPaletteView paletteView;
    public SeekBar seekBar;
    TextView valueLabel;

    public BlurPaletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        valueLabel = findViewById(R.id.bi);

        seekBar = findViewById(R.id.bg);
        seekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DebugLog.i("blur progress: %d", progress);
                // Changes made by setProgress in setPreset arrive with fromUser false and stop
                // here, so restoring a preset neither writes back into it nor fires the listener.
                if (!fromUser) {
                    return;
                }
                // The stored and shown value is one above the bar's, so bar 0 gives radius 1 and
                // bar 24 gives radius 25.
                progress += 1;
                if (preset != null) {
                    preset.radius = progress;
                }
                valueLabel.setText(String.valueOf(progress));

                if (listener == null) {
                    return;
                }
                int selectedIndex = paletteView.getSelectedIndex();
                // Covers the case of no selection (a negative index) or an index past the end of
                // the list.
                if (selectedIndex < 0 || selectedIndex >= paletteView.getItems().size()) {
                    return;
                }
                BlurItem item = (BlurItem) paletteView.getItems().get(selectedIndex);
                item.radius = progress;
                listener.onCheckedItem(item);
            }
        });

        paletteView = findViewById(R.id.bd);
        addPaletteView(paletteView);
    }

    @Override public final void setPreset(BlurPreset blurPreset) {
        // This is a reference comparison, so re-applying a preset that holds the same list object
        // leaves the view's items untouched.
        if (blurPreset.items != paletteView.getItems()) {
            paletteView.replaceItems(blurPreset.items, true);
        }
        super.setPreset(blurPreset);

        seekBar.setProgress(blurPreset.radius);
        // The label is set directly because the setProgress call above reaches the listener with
        // fromUser false, which returns early.
        valueLabel.setText(String.valueOf(blurPreset.radius));
    }
}
