package com.welsavex.base;

/**
 * The online quote: QuoteLoader sets currentQuote from files/quotes.json, and the filter maps a list of
 * quotes to their non-empty texts (CornerLabelFormatter's default mapping). Its one instance is
 * {@link QuoteRepository#getInstance()}, whose quote the motto shows.
 */
public class QuoteFilter {
    /** The quote shown as the motto (null until one is loaded). */
    public volatile String currentQuote;

    /** The mapping function this filter stands for. */
    public CornerLabelFormatter asMapper() {
        // Each call makes a new formatter bound to this filter.
        return new CornerLabelFormatter(0, this);
    }
}
