package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a product was added to the trial pocket.
 */
public class ProductAddedEvent {
    private final int productId;

    public ProductAddedEvent(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }
}
