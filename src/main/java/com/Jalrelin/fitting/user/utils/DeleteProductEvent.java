package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a product is to be removed from a shown suit.
 */
public class DeleteProductEvent {
    private final int productId;

    public DeleteProductEvent(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }
}
