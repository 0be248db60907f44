/*
 * Lets the user pick a background colour from a grid built from ComponentAdapter.colorPalette,
 * plus an optional custom colour stored as a hex string. onCreate loads the items, checks the one
 * at the saved index and wires up a MultiModeLayout: the primary view holds the toolbar and the
 * secondary view is the ColorPickerView. Grid picks arrive in onItemChanged, which updates
 * selectedColor and colorState and stores the new index. The save action returns selectedColor as
 * the DATA extra with RESULT_OK only when a pick happened; otherwise it just finishes. The static
 * helpers read the same preferences and work without an instance.
 */
package com.welsavex.blank.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsavex.base.ColorPickerView;
import com.welsavex.base.ComponentAdapter;
import com.welsavex.base.ClickHandler2;
import com.welsavex.base.ColorItem;
import com.welsavex.base.ColorSelectionObserver;
import com.welsavex.base.CornerLabelFormatter;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.ListSources;
import com.welsavex.base.ItemChangeListener;
import com.welsavex.base.LogPresenter;
import com.welsavex.base.MultiModeLayout;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.SelectableItem;
import com.welsavex.base.StickerEvents;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;
import java.util.List;

public class BgColorPrefsActivity extends EdgeToEdgeActivity implements ItemChangeListener {
    /**
     * Index used when none is stored; it selects the first palette entry.
     */
    public static final int DEFAULT_COLOR_INDEX = 0;
    public MultiModeLayout contentView;
    /**
     * Stays 0 when the saved index is out of range, until the user picks a colour.
     */
    public int selectedColor;
    public ColorItem customColorItem;
    public List colorItems;
    /**
     * Set only by grid picks; finishWithResult checks it to decide whether to send a result.
     */
    public boolean colorChanged;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pair<List<ColorItem>, ColorItem> data = loadColorItems();
        colorItems = data.first;
        customColorItem = data.second;
        // 恢复选中状态
        int savedIndex = PreferenceStore.getInstance("").prefs.getInt("index_of_bg_color", DEFAULT_COLOR_INDEX);
        // A stored index outside the current list, such as -1, leaves every swatch unchecked
        // instead of throwing.
        if (savedIndex >= 0 && savedIndex < colorItems.size()) {
            // The grid shows its swatch as checked (GridItem.checked).
            ((ColorItem)colorItems.get(savedIndex)).checked = true;
            selectedColor =
                    ((ColorItem)colorItems.get(savedIndex)).color;
        }
        contentView = new MultiModeLayout(this);
        setContentView(contentView);
        // The toolbar carries the screen's menu (colour picker, save).
        setSupportActionBar(((LogPresenter) contentView.primaryView).toolbar);
        ((LogPresenter) contentView.primaryView).toolbar
                .setNavigationOnClickListener(new ClickHandler2(0, this));
        ((ColorPickerView) contentView.secondaryView).setItems(colorItems);
        ((ColorPickerView) contentView.secondaryView).setOnChangedListener(this);
        // Bound to this activity's lifecycle, so the observer stops receiving values once it is
        // destroyed.
        getColorState().observe(this, new ColorSelectionObserver(1, this));
        setupEdgeToEdge((LogPresenter) contentView.primaryView, (ColorPickerView) contentView.secondaryView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bg_color_prefs, menu);
        return true;
    }

    public final void finishWithResult() {
        // Without a pick, setResult is never called, so the caller gets the default
        // RESULT_CANCELED.
        if (colorChanged) {
            Intent intent = new Intent();
            intent.putExtra("DATA", selectedColor);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        StickerEvents.logEvent(StickerEvents.EVENT_BG_COLOR);
        int id = item.getItemId();
        if (id == R.id.action_color_picker) {
            Integer customColor = getCustomColor();
            // The picker opens on the stored custom colour, or on white when none parses.
            int initialColor = customColor != null ? customColor
                    : Color.WHITE;
            ColorPickerDialog picker =
                    new ColorPickerDialog(this, initialColor);
            picker.colorPicker.setAlphaSliderVisible(false);
            // When the dialog's text input is enabled, its filter and text are refreshed from the
            // picker's colour before setupViews.
            if (picker.valueInputEnabled) {
                picker.updateValueInputFilter();
                picker.updateValueInput(picker.colorPicker.getColor());
            }
            picker.setupViews();
            picker.setCancelable(false);
            picker.onColorSelectedListener = new CornerLabelFormatter(2, this);
            picker.show();
            return true;
        }
        if (id == R.id.action_save) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemChanged(SelectableItem item) {
        ColorItem colorItem = (ColorItem) item;
        StickerEvents.logEvent(StickerEvents.EVENT_BG_COLOR);
        colorChanged = true;
        selectedColor = colorItem.color;
        colorState.setValue(selectedColor);
        int index = colorItems.indexOf(colorItem);
        PreferenceStore prefs = PreferenceStore.getInstance("");
        // The value comes first and the key second in PreferenceStore.putInt.
        prefs.putInt(index, "index_of_bg_color");
    }

    /** The chosen colour; {@link ColorSelectionObserver} keeps selectedColor in step with it. */
    public final MutableLiveData<Integer> colorState = new MutableLiveData<>();

    public final LiveData<Integer> getColorState() {
        return colorState;
    }

    /**
     * Resolves in order: a stored index from 0 to 41 whose palette entry is non-null is parsed;
     * otherwise the custom colour is used, and white if that is missing too. A stored -1 therefore
     * returns the custom colour.
     */
    public static int getSavedBgColor() {
        SharedPreferences prefs = PreferenceStore.getInstance("").prefs;
        String[] colors = ComponentAdapter.colorPalette;
        int savedIndex = prefs.getInt("index_of_bg_color", DEFAULT_COLOR_INDEX);

        if (savedIndex >= 0 && savedIndex < 42 && colors[savedIndex] != null) {
            return Color.parseColor(colors[savedIndex]);
        }
        Integer customColor = getCustomColor();
        return customColor != null ? customColor
                : Color.WHITE;
    }

    public static Integer getCustomColor() {
        SharedPreferences prefs = com.welsavex.base.PreferenceStore.getInstance("").prefs;
        // The empty default means no custom colour. parseColor throws on malformed text, and that
        // is mapped to null, the same as unset.
        String hex = prefs.getString("custom_bg_color", "");
        if (!TextUtils.isEmpty(hex)) {
            try {
                return Color.parseColor(hex);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The custom item, when present, is appended after the palette items, so its index follows
     * theirs; otherwise the pair's second value is null.
     */
    public static Pair loadColorItems() {
        ArrayList items = ListSources.items(ComponentAdapter.colorPalette);
        Integer customColor = getCustomColor();
        ColorItem customItem = null;
        if (customColor != null) {
            customItem = new ColorItem(customColor, 0, false);
            items.add(customItem);
        }
        return new Pair<List<ColorItem>, ColorItem>(items, customItem);
    }
}
