package com.welsavex.base;

/** The current online quote shown as the motto (null until one is loaded). */
public final class QuoteRepository {
    private static final QuoteRepository INSTANCE = new QuoteRepository();

    public volatile String quote;

    private QuoteRepository() {
    }

    public static QuoteRepository getInstance() {
        return INSTANCE;
    }
}
