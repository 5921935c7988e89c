package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;

import java.util.List;

/**
 * EventBus message: the trial pocket was loaded for a product page: its items and the product's suits.
 */
public class PocketDataEvent {
    private final List<MyTrialPocketBean.ResultBean> pocketList;
    private final List<ProductInfoBean.ResultBean.ProductSuitListBean> suits;

    public PocketDataEvent(List<MyTrialPocketBean.ResultBean> pocketList, List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
        this.pocketList = pocketList;
        this.suits = suits;
    }

    public List<MyTrialPocketBean.ResultBean> getPocketList() {
        return pocketList;
    }

    public List<ProductInfoBean.ResultBean.ProductSuitListBean> getSuitList() {
        return suits;
    }
}
