package com.welsavex.base;

import io.reactivex.rxjava3.functions.Action;

/** A piece of work that is both a Runnable and an RxJava Action. */
public interface SimpleAction extends Runnable, Action {
    /**
     * This is redeclared without throws, so one lambda satisfies both Runnable and Action.
     */
    @Override
    void run();
}
