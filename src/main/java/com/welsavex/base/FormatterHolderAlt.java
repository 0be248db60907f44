package com.welsavex.base;

/** A slider whose labels are shown as whole percentages. */
public class FormatterHolderAlt {
    /** The label formatter for this slider. */
    public CornerLabelFormatter labelFormatter() {
        return new CornerLabelFormatter(0, this);
    }
}
