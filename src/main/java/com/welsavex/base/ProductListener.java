package com.welsavex.base;

/** Told when the Pro product's details arrive (product null: they could not be loaded). */
public interface ProductListener {
    /**
     * product may be null, so implementations must handle a failed load.
     */
    void onProductResult(ProductInfo product);
}
