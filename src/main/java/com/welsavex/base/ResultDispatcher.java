/*
 * Hands each subscribing SingleObserver to the callback, wrapped in a form chosen by kind: kind 0
 * gives a Result, and any other kind gives an EventWrapper built with 18.
 */
package com.welsavex.base;

public final class ResultDispatcher extends AbstractObserver {
    public final int kind;
    public final ResultCallback callback;

    public ResultDispatcher(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }


    @Override
    public final void dispatchEvent(SingleObserver singleObserver) {
        // Only 0 is singled out. Every other value takes the default branch.
        switch (kind) {
            case 0: {
                Result result = new Result(singleObserver);
                callback.accept(result);
                return;
            }
            default: {
                EventWrapper eventWrapper = new EventWrapper(18, singleObserver);
                callback.accept(eventWrapper);
                return;
            }
        }
    }
}
