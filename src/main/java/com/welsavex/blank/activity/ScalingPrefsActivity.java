/*
 * Edits a scaling percentage, previews it as a box with a 9:16 width-to-height ratio inside a
 * container, and returns the formatted value on save. The value comes from the "scaling"
 * preference, 0 when absent. scalingState holds the value plus an enabled flag, which saveScale
 * and the reset item set and which decides whether saveResult returns anything. updatePreview and
 * the reset item both size the preview from (100 - value) / 100 of the container height, so the
 * container must already be laid out for the box to have a nonzero size.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.BackPressHandler;
import com.welsavex.base.TaskRunnable2;
import com.welsavex.base.SliderChangeListener;
import com.welsavex.base.SliderFormatter;
import com.welsavex.base.ClickHandler2;
import com.welsavex.base.ScalingFormatter;
import com.welsavex.base.ScalingPrefsHolder;
import com.welsavex.base.ScalePresenter;
import com.welsavex.whiteborder.R;

public class ScalingPrefsActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_VALUE = 0;
    public ScalingFormatter scalingState;
    public ScalePresenter binding;

    /**
     * Writes the value to the preference store and sets enabled, so a later saveResult returns it.
     */
    public static void saveScale(final ScalingPrefsActivity activity, float value) {
        PreferenceStore
                .getInstance("")
                .putFloat("scaling", value);
        activity.scalingState.enabled = true;
    }

    public final void updatePreview(float value) {
        scalingState.value = value;
        binding.valueText.setText(ScalingFormatter.formatPercent(value));
        // For example, a value of 20 gives a scale of (100 - 20) / 100 = 0.8.
        updatePreviewSize((100.0f - scalingState.value) / 100.0f);
    }

    public final void saveResult() {
        if (scalingState.enabled) {
            Intent intent = new Intent();
            // The result carries the formatted percent text, not the raw float.
            intent.putExtra("DATA", ScalingFormatter.formatPercent(scalingState.value));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public final void updatePreviewSize(float scale) {
        // The height is scale times the container height, and the width is that height divided by
        // 16/9. A 900 px container at scale 0.8 gives 720 by 405. Before layout getHeight()
        // returns 0, which yields a zero-size preview.
        float previewMinHeight = scale * this.binding.previewContainer.getHeight();
        FrameLayout.LayoutParams previewLayoutParams =
                (FrameLayout.LayoutParams) this.binding.preview.getLayoutParams();

        previewLayoutParams.width = (int) (previewMinHeight / (16.0f / 9.0f));
        previewLayoutParams.height = (int) previewMinHeight;

        this.binding.preview.setLayoutParams(previewLayoutParams);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var scalingState = new ScalingFormatter();

        SharedPreferences sp = PreferenceStore
                .getInstance("")
                .prefs;

        scalingState.value = sp.getFloat("scaling", DEFAULT_VALUE);
        this.scalingState = scalingState;

        /*
         *  init view
         */
        var binding = new ScalePresenter(this);
        this.binding = binding;

        /*
         *  setup toolbar.
         */
        var toolbar = binding.header.toolbar;
        // The toolbar carries the screen's menu (reset, save).
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickHandler2(9, this));
        /*
         * init state.
         */
        binding.valueText.setText(ScalingFormatter.formatPercent(scalingState.value));
        // The starting value is set before the change listener is added, so loading it does not
        // reach that listener.
        binding.slider.setValue(scalingState.value);
        /*
         *  setup listeners for views.
         */
        binding.slider.addOnChangeListener(new SliderChangeListener(this, 4));
        binding.slider.setLabelFormatter(new SliderFormatter(this, 2));

        binding.resetButton.setOnClickListener(new ScalingPrefsHolder(this, 0));
        binding.valueText.setOnClickListener(new ScalingPrefsHolder(this, 1));

        binding.post(new TaskRunnable2(26, this));

        /*
         *  setup content view
         */
        setContentView(binding);

        getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressHandler(5, this)
        );

        setupEdgeToEdge(binding.header, null);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.reset, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            // Reset sets enabled so that a later save returns 0, and removes the key so the next
            // start reads DEFAULT_VALUE. Unlike the value set in onCreate, this setValue runs with
            // the change listener already attached.
            scalingState.enabled = true;
            scalingState.value = DEFAULT_VALUE;
            binding.slider.setValue(DEFAULT_VALUE);
            binding.valueText.setText(ScalingFormatter.formatPercent(scalingState.value));
            updatePreviewSize((100.0f - scalingState.value) / 100.0f);
            PreferenceStore.getInstance("").remove("scaling");
            return true;
        } else if (id == R.id.action_save) {
            saveResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
