/*
 * Click handler for the default-scaling screen, chosen by kind. Kind 0 restores the default value
 * on the state, slider, text and preview, and deletes the stored preference. Any other kind opens
 * a dialog whose OK button parses, range-checks and rounds the typed value before handing it to
 * MultiCaseAction kind 8.
 */
package com.welsavex.base;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welsavex.blank.activity.ScalingPrefsActivity;
import com.welsavex.whiteborder.R;

/**
 * Clicks on the default scaling screen: kind 0 resets the scaling to 0 and removes the stored
 * value; kind 1 (the value text) asks for a value (0..30) and applies and stores it.
 */
public final class ScalingPrefsHolder implements View.OnClickListener {
    public final ScalingPrefsActivity activity;
    public final int kind;

    public ScalingPrefsHolder(ScalingPrefsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ScalingFormatter state = activity.scalingState;
            state.enabled = true;
            state.value = ScalingPrefsActivity.DEFAULT_VALUE;
            activity.binding.slider.setValue(ScalingPrefsActivity.DEFAULT_VALUE);
            activity.binding.valueText.setText(ScalingFormatter.formatPercent(state.value));
            activity.updatePreviewSize(1.0f);
            PreferenceStore.getInstance("").remove("scaling");
            return;
        }
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The field starts with the current value rounded to a whole number and selects it on
        // focus, so typing replaces it.
        input.setText(String.valueOf(Math.round(activity.scalingState.value)));
        input.setSelectAllOnFocus(true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.default_scale)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    float value;
                    try {
                        // A comma is turned into a point, so "12,5" parses as 12.5; unparsable
                        // text closes the dialog with no change.
                        value = Float.parseFloat(input.getText().toString().trim().replace(',', '.'));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The range check runs on the unrounded value: 30.4 is rejected, while 29.6
                    // passes and becomes 30 below.
                    if (value < 0f || value > ScalePresenter.MAX_SCALE) {
                        return;
                    }
                    // Math.round returns an int, so multiplying by 1.0f turns it back into a
                    // float: 12.5 gives 13.0f.
                    new MultiCaseAction(8, this).map(Math.round(value) * 1.0f);
                })
                .show();
    }
}
