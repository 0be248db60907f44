package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import autodispose2.ScopeProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Small shared helpers: dp/px conversion, AutoDispose binding of a scope, text-field icon helpers
 * (as in Material's IconHelper) and an executor that passes rejection on to a future.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** Pixels for a value in dp, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds half up for non-negative results, e.g. 1dp at
        // density 2.75 gives 2.75 + 0.5 = 3.25, so 3.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Same as {@link #dpToPx(float)}. */
    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    /** Pixels for a value in dp, not rounded (used for the shadow radius). */
    public static float normalize(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounds to the nearest int. */
    public static int round(float value) {
        // Half rounds up, e.g. 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    /** AutoDispose converter bound to the provider's scope (AutoDispose.autoDisposable). */
    public static LifecycleHolder autoDisposable(ScopeProvider provider) {
        return new LifecycleHolder(provider);
    }

    /** Same as {@link #autoDisposable(ScopeProvider)}. */
    public static LifecycleHolder bind(ScopeProvider provider) {
        return autoDisposable(provider);
    }

    /** Same as {@link #autoDisposable(ScopeProvider)}. */
    public static LifecycleHolder bindScope(ScopeProvider provider) {
        return autoDisposable(provider);
    }

    /**
     * An executor that runs tasks on the given one; when that one rejects a task, the future is
     * cancelled. A direct executor is passed on unchanged.
     */
    public static Executor wrap(final Executor executor, final Object future) {
        // Checked up front so a null executor fails here, not when the first task runs.
        if (executor == null) {
            throw new NullPointerException("executor");
        }
        return command -> {
            try {
                executor.execute(command);
            } catch (RejectedExecutionException e) {
                // A rejected task cancels the future instead of throwing; cancel(false) does not
                // interrupt work already running.
                if (future instanceof Future) {
                    ((Future<?>) future).cancel(false);
                } else {
                    // Without a Future to cancel, the rejection reaches the caller of execute.
                    throw e;
                }
            }
        };
    }

    /** The ImageView scale type for a text-field icon's scale-type attribute value. */
    public static ImageView.ScaleType convertScaleType(int value) {
        // Value 4 has no case and, like any unknown value, gives CENTER.
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /** Makes the icon clickable when it has click or long-click listeners. */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        // Click state comes from the icon's own listeners; long-click only from the argument.
        boolean clickable = ViewCompat.hasOnClickListeners(icon);
        boolean longClickable = longClickListener != null;
        // Focusable when either kind of click is possible, so keyboard and accessibility users can
        // reach it.
        boolean focusable = clickable || longClickable;
        icon.setFocusable(focusable);
        icon.setClickable(clickable);
        // Pressable follows clickable only, so a long-click-only icon shows no pressed state.
        icon.setPressable(clickable);
        icon.setLongClickable(longClickable);
        // Hidden from accessibility services when it cannot be acted on.
        ViewCompat.setImportantForAccessibility(icon, focusable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** Tints the icon's drawable with the tint list and mode, when given. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable drawable = icon.getDrawable();
        // No drawable, or neither tint list nor mode: the icon is left untouched.
        if (drawable == null || (tintList == null && tintMode == null)) {
            return;
        }
        // Mutated so the tint does not change other users of the same drawable.
        drawable = DrawableCompat.wrap(drawable).mutate();
        // A stateful tint is resolved now against the merged state and applied as one fixed
        // colour; refreshIconDrawableState redoes this when state changes.
        if (tintList != null && tintList.isStateful()) {
            // The default colour is used when no state spec matches.
            int color = tintList.getColorForState(mergeIconState(layout, icon), tintList.getDefaultColor());
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        } else if (tintList != null) {
            DrawableCompat.setTintList(drawable, tintList);
        }
        if (tintMode != null) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
        // Set back only when wrapping produced a different drawable.
        if (icon.getDrawable() != drawable) {
            icon.setImageDrawable(drawable);
        }
    }

    /** Re-applies a stateful tint after the text field's drawable state changed. */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList) {
        Drawable drawable = icon.getDrawable();
        // Only stateful tints depend on drawable state; anything else needs no refresh.
        if (drawable == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        int color = tintList.getColorForState(mergeIconState(layout, icon), tintList.getDefaultColor());
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        // Set every time, since the colour may have changed even if the drawable is the same.
        icon.setImageDrawable(drawable);
    }

    private static int[] mergeIconState(TextInputLayout layout, CheckableImageButton icon) {
        // The icon's colour follows the field's state as well as its own, e.g. 3 layout states and
        // 2 icon states merge into 5 entries.
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] merged = new int[layoutState.length + iconState.length];
        System.arraycopy(layoutState, 0, merged, 0, layoutState.length);
        System.arraycopy(iconState, 0, merged, layoutState.length, iconState.length);
        return merged;
    }
}
