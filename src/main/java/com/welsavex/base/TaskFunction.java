package com.welsavex.base;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

/**
 * Small tasks of the editor's streams. Kind 14 runs the wrapped callable (a font query). Kind 8
 * loads the photo at {@code target} (a Uri) for the given layout size through CornerLabelFormatter
 * and hands back its RenderResult.
 */
public final class TaskFunction implements Callable<Object>, Function<Object, Object> {
    /**
     * The kind is used only by apply(). call() ignores it.
     */
    public final int kind;
    public final Object target;

    public TaskFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        // Target must be a Callable here; any other target throws ClassCastException.
        return ((Callable) target).call();
    }

    @Override
    public Object apply(Object value) throws Exception {
        // The photo load is CornerLabelFormatter's case 8: it reads the photo for the layout size
        // into a RenderResult (attributes, bitmap, colours and the shape decorations' data).
        return new CornerLabelFormatter(kind, target).apply(value);
    }
}
