package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a product was deleted from the trial pocket.
 */
public class ProductDeletedEvent {
    private final int productId;

    public ProductDeletedEvent(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }
}
