/*
 * Wraps a single ProductBean, and its getter returns null until setProduct is called.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class ProductAttrBean {

    private ProductBean Product;

    public ProductBean getProduct() {
        return Product;
    }

    public void setProduct(ProductBean product) {
        Product = product;
    }
}
