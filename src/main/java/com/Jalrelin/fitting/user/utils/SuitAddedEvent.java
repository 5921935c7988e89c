/*
 * Carries the list of a suit's products to subscribers when that suit is added to the trial
 * pocket.
 */
package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;

import java.util.List;

/**
 * EventBus message: a suit's products were added to the trial pocket.
 */
public class SuitAddedEvent {
    private final List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products;

    /**
     * The list is stored as passed, without a copy.
     */
    public SuitAddedEvent(List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products) {
        this.products = products;
    }

    public List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> getProducts() {
        return products;
    }
}
