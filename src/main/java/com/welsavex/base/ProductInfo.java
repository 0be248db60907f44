package com.welsavex.base;

import com.android.billingclient.api.ProductDetails;

/** The Pro product as Play Billing describes it. */
public final class ProductInfo {

    public final ProductDetails details;

    public ProductInfo(ProductDetails details) {
        this.details = details;
    }

    /** The one-time price, or null when the store gave none. */
    public PriceInfo getPrice() {
        // Only the one-time offer is read; a product without one yields null.
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        if (offer == null) {
            return null;
        }
        return new PriceInfo(offer.getFormattedPrice(), offer.getPriceAmountMicros(), offer.getPriceCurrencyCode());
    }
}
