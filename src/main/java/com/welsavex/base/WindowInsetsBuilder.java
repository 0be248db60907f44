/*
 * Assembles a Handler2 around a platform WindowInsets. The no-argument constructor starts from
 * consumed insets obtained by reflection, and the Handler2 constructor starts from that object's
 * own WindowInsets. setSystemWindowInsets replaces the system window values, and build wraps the
 * result, then passes it the per-type inset array and the stored tappable insets.
 */
package com.welsavex.base;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsBuilder extends InsetsBuilderBase {
    public WindowInsets windowInsets;
    public EventData tappableInsets;

    public static Field consumedField;
    public static boolean consumedFieldLoaded = false;

    public static Constructor consumedConstructor;
    public static boolean consumedConstructorLoaded = false;

    private static WindowInsets createConsumedInsets() {
        // The loaded flags stop a lookup from being repeated on later calls, even when it failed.
        // Later calls go straight to the cached Field or Constructor, or on to the fallback.
        if (!consumedFieldLoaded) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ignore) {
            }
            consumedFieldLoaded = true;
        }
        if (consumedField != null) {
            try {
                WindowInsets insets = (WindowInsets) consumedField.get(null);
                if (insets != null) {
                    // The static CONSUMED value is copied through the public copy constructor
                    // instead of being shared directly.
                    return new WindowInsets(insets);
                }
            } catch (ReflectiveOperationException ignore) {
            }
        }
        if (!consumedConstructorLoaded) {
            try {
                consumedConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException ignore) {
            }
            consumedConstructorLoaded = true;
        }
        if (consumedConstructor != null) {
            try {
                return (WindowInsets) consumedConstructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignore) {
            }
        }
        // Null when both routes fail; setSystemWindowInsets then does nothing, and build passes
        // null to Handler2.wrap.
        return null;
    }

    public WindowInsetsBuilder() {
        windowInsets = createConsumedInsets();
    }

    public WindowInsetsBuilder(Handler2 insets) {
        super(insets);
        windowInsets = insets.toWindowInsets();
    }

    @Override
    public Handler2 build() {
        applyInsetTypes();
        Handler2 result = Handler2.wrap(null, windowInsets);
        result.impl.setInsetsArray(insetsByType);
        result.impl.setStableInsets(tappableInsets);
        return result;
    }

    @Override
    public void setTappableInsets(EventData insets) {
        tappableInsets = insets;
    }

    @Override
    public void setSystemWindowInsets(EventData systemWindowInsets) {
        if (windowInsets != null) {
            windowInsets = windowInsets.replaceSystemWindowInsets(
                    systemWindowInsets.left, systemWindowInsets.top,
                    systemWindowInsets.right, systemWindowInsets.bottom);
        }
    }
}
