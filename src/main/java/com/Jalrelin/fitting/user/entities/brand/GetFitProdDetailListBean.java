/*
 * Pairs a product with its list of product groups; with no setters, the fields are only filled by
 * reflection and otherwise read null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import com.Jalrelin.fitting.user.entities.trialPocket.ProductBean;

import java.io.Serializable;
import java.util.List;

public class GetFitProdDetailListBean implements Serializable {
    private ProductBean Product;//商品详情
    private List<ProdGroupListBean> ProdGroupList;

    public ProductBean getProduct() {
        return Product;
    }

    public List<ProdGroupListBean> getProdGroupList() {
        return ProdGroupList;
    }
}
