package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welsavex.whiteborder.R;

/**
 * Asks for a custom canvas ratio as a width and a height. OK checks them (ClickHandler2 kind 3:
 * both set, not zero, long side under five times the short one); a valid ratio goes to the host
 * activity as height / width ({@link CanvasRatioCallback}) and closes the dialog, an invalid one
 * shows a toast and keeps it open.
 */
public class CustomCanvasRatioDialog extends DialogFragment {
    public EditText widthInput;
    public EditText heightInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 24 dp in pixels, e.g. 72 on a density-3 screen.
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, 0);
        widthInput = numberInput(R.string.width);
        heightInput = numberInput(R.string.height);
        TextView colon = new TextView(requireContext());
        colon.setText(":");
        row.addView(widthInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(colon);
        row.addView(heightInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.custom_ratio)
                .setView(row)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        CanvasRatioDialog checker = new CanvasRatioDialog() {
            @Override
            public void applyRatio(float aspect) {
                // Both numbers are parsed again from the fields; the aspect argument is not used.
                float width = Float.parseFloat(widthInput.getText().toString().trim());
                float height = Float.parseFloat(heightInput.getText().toString().trim());
                // Example: width 4 and height 3 give 0.75. A host that is not a
                // CanvasRatioCallback gets nothing, but the dialog still closes.
                if (getActivity() instanceof CanvasRatioCallback) {
                    ((CanvasRatioCallback) getActivity()).onCustomRatio(height / width);
                }
                dismiss();
            }
        };
        // The OK button is wired after show so a rejected ratio leaves the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Built fresh on each tap, so the check sees the text as it is now.
            checker.ratio = new CanvasRatio(widthInput.getText().toString().trim(), heightInput.getText().toString().trim());
            new ClickHandler2(3, checker).onClick(v);
        }));
        return dialog;
    }

    private EditText numberInput(int hint) {
        EditText input = new EditText(requireContext());
        // Decimal but unsigned, so a minus sign cannot be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint(hint);
        input.setSingleLine(true);
        return input;
    }
}
