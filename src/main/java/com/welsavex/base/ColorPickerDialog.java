package com.welsavex.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Locale;

/**
 * Colour picker dialog: hue, saturation, brightness and (optionally) alpha sliders, a preview and a
 * hex field. OK hands the colour to the listener.
 */
public final class ColorPickerDialog extends AlertDialog {
    public final PickerView pickerView;
    public final EditText hexInput;
    public boolean showHexInput = true;
    public ColorPickListener listener;
    private boolean updatingHex;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        pickerView = new PickerView(context, color);
        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingHex) {
                    return;
                }
                try {
                    pickerView.setColor(Color.parseColor("#" + s));
                } catch (IllegalArgumentException ignored) {
                    // incomplete input: keep the current colour
                }
            }
        });
        pickerView.onChanged = () -> setHexValue(pickerView.getColor());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        content.addView(pickerView);
        content.addView(hexInput);
        setView(content);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onColorPicked(pickerView.getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    /** Hex digits follow the alpha slider: 8 with alpha, 6 without. */
    public void updateHexLength() {
        hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pickerView.alphaVisible ? 8 : 6)});
    }

    public void setHexValue(int color) {
        updatingHex = true;
        hexInput.setText(pickerView.alphaVisible ? String.format(Locale.US, "%08X", color)
                : String.format(Locale.US, "%06X", color & 0xFFFFFF));
        updatingHex = false;
    }

    public void updateViews() {
        hexInput.setVisibility(showHexInput ? View.VISIBLE : View.GONE);
        pickerView.refresh();
    }

    /** The sliders and the preview swatch. */
    public static final class PickerView extends LinearLayout {
        private final float[] hsv = new float[3];
        private int alpha;
        public boolean alphaVisible = true;
        private final View preview;
        private final SeekBar hue;
        private final SeekBar saturation;
        private final SeekBar value;
        private final SeekBar alphaBar;
        Runnable onChanged;

        public PickerView(Context context, int color) {
            super(context);
            setOrientation(VERTICAL);
            preview = new View(context);
            addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(48 * context.getResources().getDisplayMetrics().density)));
            hue = bar(context, 360);
            saturation = bar(context, 100);
            value = bar(context, 100);
            alphaBar = bar(context, 255);
            setColor(color);
        }

        private SeekBar bar(Context context, int max) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(max);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    hsv[0] = hue.getProgress();
                    hsv[1] = saturation.getProgress() / 100f;
                    hsv[2] = value.getProgress() / 100f;
                    alpha = alphaBar.getProgress();
                    refresh();
                    if (onChanged != null) {
                        onChanged.run();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bar);
            return bar;
        }

        public void setAlphaSliderVisible(boolean visible) {
            alphaVisible = visible;
            alphaBar.setVisibility(visible ? VISIBLE : GONE);
            if (!visible) {
                alpha = 255;
            }
        }

        public void setColor(int color) {
            Color.colorToHSV(color, hsv);
            alpha = alphaVisible ? Color.alpha(color) : 255;
            hue.setProgress(Math.round(hsv[0]));
            saturation.setProgress(Math.round(hsv[1] * 100));
            value.setProgress(Math.round(hsv[2] * 100));
            alphaBar.setProgress(alpha);
            refresh();
        }

        public int getColor() {
            return Color.HSVToColor(alphaVisible ? alpha : 255, hsv);
        }

        void refresh() {
            preview.setBackgroundColor(getColor());
        }
    }
}
