/*
 * Pairs a shop name with a list of ShopProdListBean products from the brand package. Both getters
 * return the stored values, so either may be null, and the list is shared rather than copied.
 */
package com.Jalrelin.fitting.user.entities.discover;

import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;

import java.util.List;

public class ProductGiveLikeBean{
    private String ShopName;
    private List<ShopProdListBean> ProdModelSmallPro;

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public List<ShopProdListBean> getProdModelSmallPro() {
        return ProdModelSmallPro;
    }

    public void setProdModelSmallPro(List<ShopProdListBean> prodModelSmallPro) {
        ProdModelSmallPro = prodModelSmallPro;
    }
}
