/*
 * Sends one "addToShoppingcart" analytics event built from the product, price, size, colour,
 * quantity, shop and referrer passed in.
 */
package com.Jalrelin.fitting.user.utils.analytics;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * A product (one sku) was put into the cart.
 */
public class SkuTracker {

    public static void trackAddToCart(String productId, String productName, String categoryId, String categoryName,
                                      double tagPrice, double salePrice, String size, String color, String quantity,
                                      String shopId, String shopName, String referrer) {
        // Category id and name go to first_commodity and second_commodity; prices are sent as
        // text, so 59 becomes "59.0", while quantity is passed through as given.
        new Analytics.CustomEventTracker.EventBuilder("addToShoppingcart")
                .put("commodity_id", productId).put("commodity_name", productName)
                .put("first_commodity", categoryId).put("second_commodity", categoryName)
                .put("original_price", String.valueOf(tagPrice)).put("present_price", String.valueOf(salePrice))
                .put("commodity_size", size).put("commodity_color", color).put("commodity_quantity", quantity)
                .shopId(shopId).shopName(shopName).referrer(referrer)
                .send();
    }
}
