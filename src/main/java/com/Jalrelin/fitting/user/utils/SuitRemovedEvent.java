/*
 * Carries the list of a suit's products to subscribers when that suit leaves the trial pocket.
 */
package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;

import java.util.List;

/**
 * EventBus message: a suit's products left the trial pocket.
 */
public class SuitRemovedEvent {
    private final List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products;

    /**
     * The list is stored as passed, without a copy.
     */
    public SuitRemovedEvent(List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products) {
        this.products = products;
    }

    public List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> getProducts() {
        return products;
    }
}
