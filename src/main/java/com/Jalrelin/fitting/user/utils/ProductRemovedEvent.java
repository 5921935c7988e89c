package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a product left the trial pocket.
 */
public class ProductRemovedEvent {
    private final int productId;

    public ProductRemovedEvent(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }
}
