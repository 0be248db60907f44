package com.welsavex.base;

/** Turns a list of quotes into their non-empty texts (CornerLabelFormatter's default mapping). */
public class QuoteFilter {
    /** The mapping function this filter stands for. */
    public CornerLabelFormatter asMapper() {
        return new CornerLabelFormatter(0, this);
    }
}
