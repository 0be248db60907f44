/*
 * Horizontal strip placed at the start of a TextInputLayout, holding a checkable start icon button
 * followed by a prefix text view. The constructor reads the input layout's styled attributes from
 * the wrapper's TypedArray to set the icon's tint, drawable, size and scale type and the prefix's
 * appearance and text, then adds both views. The strip is visible whenever either child is, and
 * each visibility change calls back into the input layout through updateDummyDrawables. Prefix
 * padding follows the edit text's padding and is recomputed on every measure.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.whiteborder.R;

public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconView;
    public final LabelTextView prefixView;

    /**
     * Null when the styled text is empty; together with suppressed it decides whether the prefix
     * shows.
     */
    public CharSequence prefixText;
    public boolean suppressed;

    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;

    public ImageView.ScaleType iconScaleType;
    /**
     * Starts at 0, so the constructor applies any positive size read from the attributes.
     */
    public int iconSize;
    public View.OnLongClickListener startIconLongClickListener;

    public StartIconLayout(TextInputLayout textInputLayout, LogEventBuilder styledAttrs) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // Starts hidden; updateVisibility at the end of the constructor sets the real state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        LayoutInflater from = LayoutInflater.from(getContext());
        CheckableImageButton checkableImageButton = (CheckableImageButton) from.inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        LabelTextView prefixTextView = new LabelTextView(getContext(), null);
        this.prefixView = prefixTextView;
        if (MiscUtils.isLargeFontScale(getContext())) {
            ((MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // Clears the click and long-click listeners, calling DimenUtils.setIconClickable after
        // each, the same steps setStartIconDrawable runs when the drawable is removed.
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        DimenUtils.setIconClickable(checkableImageButton, longClickListener);
        startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        DimenUtils.setIconClickable(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) styledAttrs.wrapped;
        // Index 68 is read below for the icon scale type.
        int i = 68;
        if (typedArray.hasValue(69)) {
            this.iconTintList = MiscUtils.resolveColorStateListFromWrapper(getContext(), styledAttrs, 69);
        }
        if (typedArray.hasValue(70)) {
            this.iconTintMode = ImageUtils.toPorterDuffMode(typedArray.getInt(70, -1), null);
        }
        // The content description and checkable flag are applied only when a drawable attribute
        // exists; checkable defaults to true.
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(styledAttrs.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence contentDescription = typedArray.getText(65);
                // The reference comparison skips resetting an identical description.
                if (checkableImageButton.getContentDescription() != contentDescription) {
                    checkableImageButton.setContentDescription(contentDescription);
                }
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(64, true));
        }
        // Defaults to the Material minimum touch target size; a negative size throws.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (dimensionPixelSize != iconSize) {
            iconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(i)) {
            iconScaleType = DimenUtils.convertScaleType(typedArray.getInt(i, -1));
            checkableImageButton.setScaleType(iconScaleType);
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Polite live region, so accessibility services announce changes to the prefix text.
        prefixTextView.setAccessibilityLiveRegion(1);
        prefixTextView.setTextAppearance(typedArray.getResourceId(60,0));
        if (typedArray.hasValue(61)) {
            prefixTextView.setTextColor(styledAttrs.getColorStateList(61));
        }
        CharSequence text = typedArray.getText(59);
        // The view still receives empty text, but prefixText stays null, so updateVisibility hides
        // the prefix.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);
        updateVisibility();
        addView(checkableImageButton);
        addView(prefixTextView);
    }

    /**
     * Counts the icon and its end margin only while the icon is visible. With padding 4, a 48 px
     * icon, margin 8 and prefix start padding 0 the result is 60, or 4 when the icon is gone.
     */
    public int getTotalWidth() {
        int width = 0;
        if (startIconView.getVisibility() == View.VISIBLE) {
            width = this.startIconView.getMeasuredWidth() + ((MarginLayoutParams) this.startIconView.getLayoutParams()).getMarginEnd();
        }
        return getPaddingStart() + width + this.prefixView.getPaddingStart();
    }

    /**
     * A non-null drawable is tinted, shown and has its drawable state refreshed. A null drawable
     * hides the icon and clears its listeners and content description.
     */
    public void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            DimenUtils.applyIconTint(inputLayout, startIconView, iconTintList, iconTintMode);
            setStartIconVisible(true);
            DimenUtils.refreshIconDrawableState(inputLayout, startIconView, iconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        DimenUtils.setIconClickable(startIconView, longClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        DimenUtils.setIconClickable(startIconView, null);
        if (startIconView.getContentDescription() != null) {
            startIconView.setContentDescription(null);
        }
    }

    public void setStartIconVisible(boolean visible) {
        // Acts only on an actual change, so repeated calls skip the padding and visibility work.
        if ((startIconView.getVisibility() == View.VISIBLE) != visible) {
            int i;
            CheckableImageButton checkableImageButton = startIconView;
            if (visible) {
                i = 0;
            } else {
                i = 8;
            }
            checkableImageButton.setVisibility(i);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Pads {@link StartIconLayout#prefixView} to line up with the edit text of the input layout;
     * the start padding is dropped while {@link StartIconLayout#startIconView} is visible.
     */
    public void updatePrefixPadding() {
        EditText editText = inputLayout.editText;
        if (editText == null) {
            return;
        }
        // Top and bottom follow the edit text's compound padding; the end gap is a fixed
        // dimension.
        prefixView.setPaddingRelative(startIconView.getVisibility() == View.VISIBLE ? 0 : editText.getPaddingStart(), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public void updateVisibility() {
        int i = 8;
        // Example: a prefix of "$" that is not suppressed shows the prefix, and the strip, even
        // with no icon. A null or suppressed prefix together with a gone icon hides the whole
        // strip.
        int i2 = (prefixText == null || suppressed) ? 8 : 0;
        if (startIconView.getVisibility() == 0 || i2 == 0) {
            i = 0;
        }
        setVisibility(i);
        prefixView.setVisibility(i2);
        inputLayout.updateDummyDrawables();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the prefix padding in step with the edit text on every layout pass.
        updatePrefixPadding();
    }

}
