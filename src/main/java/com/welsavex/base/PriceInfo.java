package com.welsavex.base;

/** The price of a product as the store formats it. */
public final class PriceInfo {

    public final String formattedPrice;
    /**
     * Price in micro-units of the currency: 1990000 means 1.99.
     */
    public final long priceAmountMicros;
    public final String currencyCode;

    public PriceInfo(String formattedPrice, long priceAmountMicros, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }
}
