package com.welsavex.base;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** RxJava's fatal-error check under the name the launcher uses. */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /** Rethrows VirtualMachineError, ThreadDeath and LinkageError; returns otherwise. */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
