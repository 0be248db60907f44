package com.welsavex.base;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** RxJava's fatal-error check: rethrows VirtualMachineError, ThreadDeath and LinkageError. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
