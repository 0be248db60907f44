/*
 * Lets the user pick a canvas ratio preset from a list and hands the pick back to the caller.
 * onCreate either restores the CanvasPrefsModel from the saved bundle or builds it from
 * CanvasPresets, with the selected entry (or the last one) kept as the original. The adapter is
 * built over the model's own item list, so selectItem and onCustomRatio change that list in place
 * and then notify only the touched positions. Each selection is written to the preference store at
 * once. saveResult, run from the save menu item, returns the selected item only when it differs
 * from the original.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.BundleCompat;
import com.welsavex.base.CanvasDecoration;
import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.MultiTypeAdapter;
import com.welsavex.base.StickerEvents;
import com.welsavex.base.CanvasPrefsModel;
import com.welsavex.base.CanvasPresets;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.BlurTypeAdapter;
import com.welsavex.base.BackPressHandler;
import com.welsavex.base.FontCallback;
import com.welsavex.base.CanvasRatioCallback;
import com.welsavex.base.CanvasItemListener;
import com.welsavex.base.CustomCanvasRatioDialog;
import com.welsavex.base.ClickHandler2;
import com.welsavex.base.MultiModeLayout;
import com.welsavex.base.CollectionUtils;
import com.welsavex.base.LogPresenter;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;

public final class CanvasPrefsActivity extends EdgeToEdgeActivity implements CanvasRatioCallback {

    public static final int DEFAULT_POSITION = 0;

    public MultiModeLayout binding;
    public BlurTypeAdapter adapter;
    public CanvasPrefsModel prefsModel;

    /**
     * Created as a field so it already exists when onCreate registers it with the back-press
     * dispatcher as its last step.
     */
    public final BackPressHandler backCallback =
            new BackPressHandler(2, this);

    // @formatter:off
    public final CanvasItemListener itemClickListener = new CanvasItemListener(5, this);
    // @formatter:on

    public final void saveResult() {
        // Linear scan for the first selected item; if no item is selected, item stays null and
        // that null is what gets compared with the original.
        CanvasPrefsModel model = prefsModel;
        ImageLayoutItem item = null;
        for (int i = 0, size = model.items.size(); i < size; i++) {
            ImageLayoutItem candidate = model.items.get(i);
            if (candidate.selected) {
                item = candidate;
                break;
            }
        }
        ImageLayoutItem result = null;
        // A result is set only when FontCallback.same reports a difference from the original;
        // otherwise finish() runs without setting a result here.
        if (!FontCallback.same(item, model.originalItem)) {
            result = item;
        }
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra("DATA", result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public final void selectItem(ImageLayoutItem item) {
        // Choosing the item that is already selected returns early, so no adapter notifications or
        // preference writes repeat.
        if (item.selected) {
            return;
        }
        CanvasPrefsModel model = prefsModel;
        // The old index is read before any flag changes. An out-of-range index, such as -1 when
        // nothing is selected, leaves old as null.
        int current = model.getSelectedIndex();
        ImageLayoutItem old = (current < 0 || current >= model.items.size())
                ? null
                : model.items.get(current);
        if (old != null) {
            old.selected = false;
        }
        item.selected = true;
        int index = model.items.indexOf(item);
        // Both the old and the new position are redrawn, and -1 from either lookup skips that
        // call. For example, moving the selection from index 2 to index 5 notifies 2 and then 5.
        if (current != -1) {
            adapter.notifyItemChanged(current);
        }
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
        int[] presetIds = CanvasPresets.presetIds;
        // The item's id is written to the preference store with the default_canvas key straight
        // away, whether or not the screen is later saved.
        PreferenceStore.getInstance("").putInt(item.id, "default_canvas");
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the model comes from the parcel written by onSaveInstanceState. A first
        // start, or a bundle without that entry, falls through to a fresh build.
        CanvasPrefsModel model = savedInstanceState != null
                ? BundleCompat.getParcelableCompat(
                        savedInstanceState,
                        "DATA",
                        CanvasPrefsModel.class
                )
                : null;

        if (model == null) {
            ArrayList<ImageLayoutItem> items = CanvasPresets.build(true);
            ImageLayoutItem selectedItem = null;
            // Look for the selected item
            for (ImageLayoutItem item : items) {
                if (item.selected) {
                    selectedItem = item;
                    break;
                }
            }
            if (selectedItem == null) {
                // Fallback
                selectedItem = (ImageLayoutItem) CollectionUtils.last(items);
            }
            // The model keeps the full list plus the value returned by
            // ImageLayoutItem.markSelected for the chosen entry, which saveResult later uses as
            // the original to compare against.
            model = new CanvasPrefsModel(
                    items,
                    ImageLayoutItem.markSelected(selectedItem)
            );
        }
        prefsModel = model;

        /*
         *  init view
         */
        var canvasBinding = new MultiModeLayout(this);
        binding = canvasBinding;

        /*
         *  init toolbar
         */
        var toolbar = ((LogPresenter) canvasBinding.primaryView).toolbar;
        // The toolbar carries the screen's menu (add, save); set before its navigation listener,
        // which setSupportActionBar would replace.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler2(1, this));

        /*
        * init recyclerView
        * */
        adapter = new BlurTypeAdapter(6, prefsModel.items);
        adapter.registerBinder(ImageLayoutItem.class, new MultiTypeAdapter(itemClickListener, 2));

        RecyclerView recyclerView = (RecyclerView) canvasBinding.secondaryView;
        recyclerView.addItemDecoration(new CanvasDecoration(this));
        recyclerView.setAdapter(adapter);

        int index = prefsModel.getSelectedIndex();
        // Only an index of 6 or more is scrolled to; for lower indices the list stays at its top.
        if (index >= 6) {
            recyclerView.scrollToPosition(index);
        }

        /*
         *  setup content
         */
        setContentView(canvasBinding);
        setupEdgeToEdge((LogPresenter) canvasBinding.primaryView, recyclerView);

        /*
         *  add back handler
         */
        getOnBackPressedDispatcher()
                .addCallback(backCallback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.canvas_prefs, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        /*
         *  report event
         */
        StickerEvents.report(StickerEvents.instance);

        /*
         *  handle items
         */
        int id = item.getItemId();
        // The add item opens the custom ratio dialog with an empty argument bundle, and the dialog
        // reports back through onCustomRatio.
        if (id == R.id.action_add) {
            Bundle bundle = new Bundle();
            var customBackgroundRatioFragment = new CustomCanvasRatioDialog();
            customBackgroundRatioFragment.setArguments(bundle);
            customBackgroundRatioFragment.show(
                    getSupportFragmentManager(),
                    "CustomCanvasRatioFragment"
            );
            return true;
        } else if (id == R.id.action_save) {
            saveResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A valid custom ratio (height / width) from the ratio dialog: stored as the custom preset,
     * which is then added or updated and selected.
     */
    @Override
    public final void onCustomRatio(float ratio) {
        PreferenceStore.getInstance("").putFloat(CanvasPresets.PREF_CUSTOM_RATIO, ratio);
        ImageLayoutItem custom = CanvasPresets.custom(ratio);
        // indexOf relies on the item's equality to find an existing custom preset. If there is
        // none, the preset is appended and announced at the last position.
        int index = prefsModel.items.indexOf(custom);
        if (index == -1) {
            prefsModel.items.add(custom);
            adapter.notifyItemInserted(prefsModel.items.size() - 1);
        } else {
            // The replacement inherits the old entry's selected flag. If that entry was selected,
            // selectItem below returns early, and the notifyItemChanged here is the only redraw.
            custom.selected = prefsModel.items.get(index).selected;
            prefsModel.items.set(index, custom);
            adapter.notifyItemChanged(index);
        }
        selectItem(custom);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", prefsModel);
    }
}
