package com.welsavex.base;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches library members that are not public (package-private getters and private fields of
 * Material's SideSheetBehavior and CarouselLayoutManager) by reflection. A member that cannot be
 * reached gives the fallback value.
 */
public final class HiddenMembers {
    private HiddenMembers() {
    }

    /** Calls a no-argument method or a method taking one int, declared by owner. */
    public static Object invoke(Object target, Class<?> owner, String name, Object... args) {
        try {
            Method method;
            if (args.length == 0) {
                method = owner.getDeclaredMethod(name);
            } else {
                // Any argument selects the overload taking one int. More than one argument, or a
                // non-Integer one, makes the call fail, and the method returns null.
                method = owner.getDeclaredMethod(name, int.class);
            }
            // Needed for private and package-private members; if it fails, the result is null too.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The int a no-argument getter of owner returns, or fallback. */
    public static int intValue(Object target, Class<?> owner, String getter, int fallback) {
        Object value = invoke(target, owner, getter);
        // A null or non-Integer result, including a failed call, gives the fallback.
        return value instanceof Integer ? (Integer) value : fallback;
    }

    /** A field of owner, or null. */
    public static Object field(Object target, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // For a static field the target is ignored.
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
