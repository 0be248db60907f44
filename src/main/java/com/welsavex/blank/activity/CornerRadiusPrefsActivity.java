/*
 * Edits four corner radius fractions, shows them as a text summary and as a rounded preview shape,
 * and returns them to the caller on save. onCreate loads each fraction from the preference store
 * (0 when absent), works out the starting linked state, wires the sliders and buttons to listener
 * helper objects, and draws the first summary and preview. A single CornerRadii instance holds the
 * working values together with the changed and linked flags. toggleLinked and resetRadii update
 * that instance and the stored keys and then redraw both views. saveResultToIntent sends the four
 * values back only when changed is set.
 */
package com.welsavex.blank.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.welsavex.base.EdgeToEdgeActivity;
import com.welsavex.base.EditorSettings;
import com.welsavex.base.ShapeAppearanceBuilder;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.BackPressHandler;
import com.welsavex.base.CornerRadii;
import com.welsavex.base.FontCallback;
import com.welsavex.base.ClickListenerHolder;
import com.welsavex.base.SliderChangeListener;
import com.welsavex.base.SliderFormatter;
import com.welsavex.base.SliderLabelFormatter;
import com.welsavex.base.CornerPrefsHolder;
import com.welsavex.base.RoundedCornerPresenter;
import com.welsavex.base.DimenUtils;
import com.welsavex.whiteborder.R;

public class CornerRadiusPrefsActivity extends EdgeToEdgeActivity {

    /**
     * Fraction used when a key is missing and after a reset; 0 yields a zero radius on every
     * corner.
     */
    public static final int DEFAULT_VALUE = 0;
    public RoundedCornerPresenter binding;
    public CornerRadii cornerRadii;

    public final void updateSummary() {
        // The label text is built by FontCallback.buildSpannable from the label view and a
        // CornerRadii holding the four current fractions.
        binding.previewLabel.setText(
                FontCallback.buildSpannable(
                        binding.previewLabel,
                        CornerRadii.of(
                                cornerRadii.topLeft,
                                cornerRadii.topRight,
                                cornerRadii.bottomRight,
                                cornerRadii.bottomLeft
                        )
                )
        );
    }

    public final void updatePreview() {
        // Each fraction scales half of a 200 dp reference size. A fraction of 1.0 gives a radius
        // of dp(100), and 0.25 gives dp(25).
        float size = DimenUtils.dp(200.0f);
        float v = size / 2.0f;
        float topLeftRadius = v * cornerRadii.topLeft;
        float topRightRadius = v * cornerRadii.topRight;
        float bottomRightRadius = v * cornerRadii.bottomRight;
        float bottomLeftRadius = v * cornerRadii.bottomLeft;

        ShapeAppearanceBuilder shapeBuilder = new ShapeAppearanceBuilder();
        shapeBuilder.setTopLeftCorner(0, topLeftRadius);
        shapeBuilder.setTopRightCorner(0, topRightRadius);
        shapeBuilder.setBottomRightCorner(0, bottomRightRadius);
        shapeBuilder.setBottomLeftCorner(0, bottomLeftRadius);

        ShapeAppearanceModel shapeAppearanceModel = shapeBuilder.build();
        binding.preview.setShapeAppearanceModel(shapeAppearanceModel);
    }

    public final void saveResultToIntent() {
        // Only edits that set changed produce a result; finish() runs in either case.
        if (cornerRadii.changed) {
            Intent intent = new Intent();
            intent.putExtra("DATA", CornerRadii.of(
                    cornerRadii.topLeft,
                    cornerRadii.topRight,
                    cornerRadii.bottomRight,
                    cornerRadii.bottomLeft
            ));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public final void toggleLinked() {
        // The link slider is read before the flag flips, so its current value is the one that gets
        // spread or pushed.
        float value = binding.linkSlider.getValue();
        boolean linked = !cornerRadii.linked;
        // When the new state is unlinked, all four fractions and their stored keys take the slider
        // value; a value of 0.3, for example, makes every corner 0.3. When the new state is
        // linked, the value goes to the sliders through setSliderValue instead.
        if (!linked) {
            cornerRadii.changed = true;
            cornerRadii.topLeft = value;
            cornerRadii.topRight = value;
            cornerRadii.bottomRight = value;
            cornerRadii.bottomLeft = value;
            PreferenceStore preferences = PreferenceStore.getInstance("");
            preferences.putFloat("corner_top_Left", value);
            preferences.putFloat("corner_top_right", value);
            preferences.putFloat("corner_bottom_right", value);
            preferences.putFloat("corner_bottom_left", value);
        } else {
            binding.setSliderValue(value);
        }
        // The binding switches mode first and cornerRadii.linked is updated afterwards. The
        // preview is then redrawn from the possibly overwritten radii.
        binding.setLinked(linked, true);
        updateSummary();
        cornerRadii.linked = linked;
        updatePreview();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var cornerRadii = new CornerRadii();
        SharedPreferences sp = PreferenceStore
                .getInstance("")
                .prefs;
        // These keys must match those in storeRadii, toggleLinked and resetRadii exactly,
        // including the capital L in corner_top_Left.
        cornerRadii.topLeft = sp.getFloat("corner_top_Left", DEFAULT_VALUE);
        cornerRadii.topRight = sp.getFloat("corner_top_right", DEFAULT_VALUE);
        cornerRadii.bottomRight = sp.getFloat("corner_bottom_right", DEFAULT_VALUE);
        cornerRadii.bottomLeft = sp.getFloat("corner_bottom_left", DEFAULT_VALUE);
        // The initial linked state comes from comparing the four stored radii.
        cornerRadii.linked = EditorSettings.notAllEqual(
                cornerRadii.topLeft,
                cornerRadii.topRight,
                cornerRadii.bottomRight,
                cornerRadii.bottomLeft
        );
        this.cornerRadii = cornerRadii;

        /*
         *  init view
         */
        var roundedCornerBinding = new RoundedCornerPresenter(this);
        binding = roundedCornerBinding;

        /*
         *  setup toolbar.
         */
        var toolbar = roundedCornerBinding.header.toolbar;
        // The toolbar carries the screen's menu (reset, save).
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickListenerHolder(this, 0));

        /*
         *  setup listeners for views.
         */
        roundedCornerBinding.shapeToggle.setOnClickListener(new ClickListenerHolder(this, 1));
        roundedCornerBinding.resetButton.setOnClickListener(new ClickListenerHolder(this, 2));

        /*
         *  setup content view
         */
        setContentView(roundedCornerBinding);

        // The summary is drawn once the content view is set. Each slider then receives its
        // starting value before its change listener is added, so that setValue does not reach the
        // listener.
        updateSummary();
        roundedCornerBinding.previewLabel.setOnClickListener(new CornerPrefsHolder(this, 0));

        roundedCornerBinding.linkButton.setOnClickListener(new CornerPrefsHolder(this, 1));
        // The link slider starts from the top-left fraction.
        roundedCornerBinding.linkSlider.setValue(cornerRadii.topLeft);
        roundedCornerBinding.linkSlider.addOnChangeListener(new SliderChangeListener(this, 0));
        roundedCornerBinding.linkSlider.setLabelFormatter(new SliderFormatter(this, 0));

        roundedCornerBinding.topLeftButton.setOnClickListener(new CornerPrefsHolder(this, 2));
        roundedCornerBinding.topRightSlider.setValue(cornerRadii.topRight);
        roundedCornerBinding.topRightSlider.addOnChangeListener(new SliderChangeListener(this, 1));
        roundedCornerBinding.topRightSlider.setLabelFormatter(new SliderFormatter(this, 0));

        roundedCornerBinding.topRightButton.setOnClickListener(new CornerPrefsHolder(this, 3));
        roundedCornerBinding.bottomRightSlider.setValue(cornerRadii.bottomRight);
        roundedCornerBinding.bottomRightSlider.addOnChangeListener(new SliderChangeListener(this, 2));
        roundedCornerBinding.bottomRightSlider.setLabelFormatter(new SliderFormatter(this, 0));

        roundedCornerBinding.bottomRightButton.setOnClickListener(new CornerPrefsHolder(this, 4));
        roundedCornerBinding.bottomLeftSlider.setValue(cornerRadii.bottomLeft);
        roundedCornerBinding.bottomLeftSlider.addOnChangeListener(new SliderChangeListener(this, 3));
        roundedCornerBinding.bottomLeftSlider
                .setLabelFormatter(new SliderFormatter(this, 0));

        /*
         *  apply
         */
        roundedCornerBinding.setLinked(cornerRadii.linked, false);
        updatePreview();

        /*
         *  setup back pressed callback
         */
        getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressHandler(3, this)
        );

        /*
         * setup EdgeToEdge
         */
        setupEdgeToEdge(roundedCornerBinding.header, null);
    }

    /** Stores the four radii at once, for a slider move or a typed value alike. */
    public final void storeRadii() {
        // Writes the working values exactly as they are. It neither sets changed nor refreshes any
        // view.
        PreferenceStore preferences = PreferenceStore.getInstance("");
        preferences.putFloat("corner_top_Left", cornerRadii.topLeft);
        preferences.putFloat("corner_top_right", cornerRadii.topRight);
        preferences.putFloat("corner_bottom_right", cornerRadii.bottomRight);
        preferences.putFloat("corner_bottom_left", cornerRadii.bottomLeft);
    }

    /** Sets all four radii to zero, refreshes the views and removes the stored keys. */
    public final void resetRadii() {
        // changed is set so that a reset followed by save returns all-zero radii to the caller.
        cornerRadii.changed = true;
        cornerRadii.topLeft = DEFAULT_VALUE;
        cornerRadii.topRight = DEFAULT_VALUE;
        cornerRadii.bottomRight = DEFAULT_VALUE;
        cornerRadii.bottomLeft = DEFAULT_VALUE;
        binding.setSliderValue(DEFAULT_VALUE);
        updateSummary();
        updatePreview();
        PreferenceStore preferences = PreferenceStore.getInstance("");
        // The keys are removed rather than written, so the next onCreate falls back to
        // DEFAULT_VALUE for each corner.
        preferences.remove("corner_top_Left");
        preferences.remove("corner_top_right");
        preferences.remove("corner_bottom_left");
        preferences.remove("corner_bottom_right");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reset, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            resetRadii();
            return true;
        } else if (id == R.id.action_save) {
            saveResultToIntent();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
