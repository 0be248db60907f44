package com.welsavex.base;

/** The one QuoteFilter of the app: its currentQuote is the motto's quote (null until one is loaded). */
public final class QuoteRepository extends QuoteFilter {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final QuoteRepository INSTANCE = new QuoteRepository();

    private QuoteRepository() {
    }

    public static QuoteRepository getInstance() {
        return INSTANCE;
    }
}
