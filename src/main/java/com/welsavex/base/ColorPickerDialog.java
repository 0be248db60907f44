/*
 * Puts an HSV picker and a hex text field in an AlertDialog and keeps the two in step in both
 * directions. Slider moves reach the dialog through the picker's listener and rewrite the field.
 * Typed text is parsed and pushed into the picker with notify off, and updatingInput stops the
 * dialog's own setText from being parsed again. setupViews must run before show() and reads
 * valueInputEnabled at that moment. OK takes the picker's current colour and passes it to
 * onColorSelectedListener when one is set.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Colour-picker dialog (hue, saturation, value and optional alpha sliders, a preview swatch and a
 * hex input); OK hands the colour to {@link #onColorSelectedListener}.
 */
public final class ColorPickerDialog extends AlertDialog {
    public final HsvPicker colorPicker;
    /** Whether the hex input is shown and kept in step with the sliders. */
    public boolean valueInputEnabled = true;
    public ColorPickListener onColorSelectedListener;
    public final EditText valueInput;
    /**
     * True while updateValueInput writes the field, so afterTextChanged ignores that write instead
     * of feeding it back into the picker.
     */
    private boolean updatingInput;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        colorPicker = new HsvPicker(context, initialColor);
        valueInput = new EditText(context);
        valueInput.setSingleLine(true);
        valueInput.setGravity(Gravity.CENTER);
        // Runs when the picker notifies a change; with the input disabled the field is left as it
        // is.
        colorPicker.listener = color -> {
            if (valueInputEnabled) {
                updateValueInput(color);
            }
        };
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingInput) {
                    return;
                }
                // Partial input such as "#FF8" does not parse and is ignored, so the picker only
                // changes once a full 6 or 8 digit value is typed.
                Integer parsed = parseHex(s.toString());
                if (parsed != null) {
                    // notify false keeps the picker from calling back and overwriting the text the
                    // user is typing.
                    colorPicker.setColor(parsed, false);
                }
            }
        });
    }

    /** Limits the hex input to 6 digits without alpha, 8 with alpha (plus a leading #). */
    public final void updateValueInputFilter() {
        // The extra character leaves room for the leading #: with alpha shown the limit is 9,
        // which fits "#80FF8800". The filter is set only here, so it does not follow later alpha
        // changes on its own.
        int digits = colorPicker.alphaVisible ? 8 : 6;
        valueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits + 1)});
    }

    /** Shows the colour as hex, e.g. #FF8800 (with alpha first when the alpha slider is shown). */
    public final void updateValueInput(int color) {
        updatingInput = true;
        String text = colorPicker.alphaVisible
                ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", color & 0xFFFFFF);
        valueInput.setText(text);
        updatingInput = false;
    }

    /** Builds the content and the OK / Cancel buttons; call once before show(). */
    public final void setupViews() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; the bottom padding stays 0.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, 0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(colorPicker, new LinearLayout.LayoutParams(-1, -2));
        // Visibility is read once here, so later changes to valueInputEnabled neither hide nor
        // show the field.
        valueInput.setVisibility(valueInputEnabled ? View.VISIBLE : View.GONE);
        root.addView(valueInput, new LinearLayout.LayoutParams(-1, -2));
        setView(root);
        // The colour is read when the button is clicked, so it follows the sliders even if the
        // field holds text that did not parse.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorPicked(colorPicker.getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /** Parses "#RRGGBB", "RRGGBB" or "#AARRGGBB"; null when not a colour. */
    static Integer parseHex(String text) {
        // A missing # is added first, so "FF8800" and "#FF8800" both become 7 characters. The
        // length check then admits only the RGB and ARGB forms, which also keeps Color.parseColor
        // from accepting colour names.
        String hex = text.trim();
        if (!hex.startsWith("#")) {
            hex = "#" + hex;
        }
        if (hex.length() != 7 && hex.length() != 9) {
            return null;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for non-hex digits such as
            // "#GG0000", which becomes null here.
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Listens to colour changes of an {@link HsvPicker}. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /** Hue / saturation / value (and alpha) sliders over a preview swatch. */
    public static final class HsvPicker extends LinearLayout {
        private final SeekBar hue;
        private final SeekBar saturation;
        private final SeekBar value;
        private final SeekBar alpha;
        private final TextView alphaLabel;
        private final View preview;
        private final GradientDrawable swatch = new GradientDrawable();
        /**
         * When false, getColor uses alpha 255 whatever the alpha bar holds.
         */
        boolean alphaVisible = true;
        OnColorChangedListener listener;
        /**
         * Set while the code moves the bars itself, so onProgressChanged skips those events
         * instead of reporting a colour that is only half applied.
         */
        private boolean settingColor;

        public HsvPicker(Context context, int color) {
            super(context);
            setOrientation(VERTICAL);
            preview = new View(context);
            swatch.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            preview.setBackground(swatch);
            addView(preview, new LayoutParams(-1, Math.round(48 * context.getResources().getDisplayMetrics().density)));
            // Hue runs 0 to 360 in degrees; saturation and value run 0 to 100 and are divided by
            // 100 in getColor.
            hue = addBar(context, "H", 360);
            saturation = addBar(context, "S", 100);
            value = addBar(context, "V", 100);
            alphaLabel = new TextView(context);
            alphaLabel.setText("A");
            addView(alphaLabel);
            alpha = new SeekBar(context);
            alpha.setMax(255);
            addView(alpha, new LayoutParams(-1, -2));
            alpha.setOnSeekBarChangeListener(changeListener());
            // Called with notify true, but listener is still null at this point, so only the
            // swatch is painted.
            setColor(color, true);
        }

        private SeekBar addBar(Context context, String label, int max) {
            TextView text = new TextView(context);
            text.setText(label);
            addView(text);
            SeekBar bar = new SeekBar(context);
            bar.setMax(max);
            bar.setOnSeekBarChangeListener(changeListener());
            addView(bar, new LayoutParams(-1, -2));
            return bar;
        }

        /**
         * Every bar gets its own instance, and each one recomputes the colour from all bars, so it
         * does not matter which bar moved.
         */
        private SeekBar.OnSeekBarChangeListener changeListener() {
            return new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!settingColor) {
                        onChanged(true);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
        }

        /** Shows or hides the alpha slider; a hidden slider means the colour is opaque. */
        public void setAlphaSliderVisible(boolean visible) {
            alphaVisible = visible;
            alpha.setVisibility(visible ? VISIBLE : GONE);
            alphaLabel.setVisibility(visible ? VISIBLE : GONE);
            if (!visible) {
                settingColor = true;
                // The hidden bar is parked at 255, so showing it again starts from opaque.
                alpha.setProgress(255);
                settingColor = false;
            }
            // Repaints the swatch without notifying, so this call does not update the hex field.
            onChanged(false);
        }

        public int getColor() {
            // Progress values are whole numbers, so hue has 1-degree steps and saturation and
            // value have 1% steps. For example hue 0, S 100, V 100 at full alpha gives 0xFFFF0000.
            float[] hsv = {hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f};
            int a = alphaVisible ? alpha.getProgress() : 255;
            return Color.HSVToColor(a, hsv);
        }

        public void setColor(int color, boolean notify) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            settingColor = true;
            // Rounding to whole steps means that getColor may return a colour slightly different
            // from the one passed in.
            hue.setProgress(Math.round(hsv[0]));
            saturation.setProgress(Math.round(hsv[1] * 100));
            value.setProgress(Math.round(hsv[2] * 100));
            // With the alpha slider hidden, the colour's own alpha is dropped and the bar stays at
            // 255.
            alpha.setProgress(alphaVisible ? Color.alpha(color) : 255);
            settingColor = false;
            onChanged(notify);
        }

        /**
         * Shared tail of every change: it repaints the swatch and, only when asked, notifies the
         * listener.
         */
        private void onChanged(boolean notify) {
            int color = getColor();
            swatch.setColor(color);
            if (notify && listener != null) {
                listener.onColorChanged(color);
            }
        }
    }
}
