package com.welsavex.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.welsavex.whiteborder.R;

/**
 * Image button of the text style row (bold, italic, ...) that toggles its checked state on each
 * tap. The "safe" listener hears only the user's taps, never {@link #setChecked} calls made while
 * the panel is synced with a sticker.
 */
public class ToggleImageButton extends AppCompatImageView implements Checkable {

    /** Told when the user toggles the button. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageButton button, boolean checked);
    }

    public boolean checked;
    public OnCheckedChangeListener safeListener;

    public ToggleImageButton(Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
        // Only taps reach the safe listener; setChecked from code changes the look without
        // notifying anyone.
        setOnClickListener(v -> {
            toggle();
            OnCheckedChangeListener listener = safeListener;
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
        // Applies the unchecked colour now, since setChecked(false) on a new button changes
        // nothing.
        refreshState();
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state skips the refresh.
        if (this.checked != checked) {
            this.checked = checked;
            refreshState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Sets the listener of user taps. */
    public void setOnSafeCheckedListener(OnCheckedChangeListener listener) {
        safeListener = listener;
    }

    private void refreshState() {
        // Both selected and activated are set, so drawables keyed on either state follow the
        // check.
        setSelected(checked);
        setActivated(checked);
        int color = getContext().getColor(checked ? R.color.menuFgCheckedColor : R.color.menuFgNormalColor);
        // SRC_ATOP tints only the icon's drawn pixels and keeps its transparent areas.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
