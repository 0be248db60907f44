/*
 * Creates objects by reflectively invoking the stored method on the stored receiver, with the
 * requested Class as its only argument. The call happens only after TypeNames.checkInstantiable
 * returns null; a non-null message aborts with an AssertionError that carries that message.
 */
package com.welsavex.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInstanceCreator extends InstanceCreator {
    public final Method method;
    public final Object instance;

    public MethodInstanceCreator(Method method, Object instance) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public final Object newInstance(Class type)
            throws IllegalAccessException, InvocationTargetException {
        String errorMessage = TypeNames.checkInstantiable(type);
        if (errorMessage != null) {
            throw new AssertionError(
                    "UnsafeAllocator is used for non-instantiable type: " + errorMessage);
        }
        return method.invoke(instance, type);
    }
}
