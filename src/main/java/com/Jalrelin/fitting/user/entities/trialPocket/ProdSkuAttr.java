/*
 * Bundles a product's list of SKU attributes with a maximum stock quantity. The list getter
 * returns a new, unstored empty list when unset, and MaxInvQty reads 0 until it is set.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;
import java.util.List;

public class ProdSkuAttr {

    private List<SkuAttrs> ProdSkuAttrs;
    private int MaxInvQty;

    public List<SkuAttrs> getProdSkuAttrs() {
        if(ProdSkuAttrs==null){
            return new ArrayList<>();
        }
        return ProdSkuAttrs;
    }

    public void setProdSkuAttrs(List<SkuAttrs> prodSkuAttrs) {
        ProdSkuAttrs = prodSkuAttrs;
    }

    public int getMaxInvQty() {
        return MaxInvQty;
    }

    public void setMaxInvQty(int maxInvQty) {
        MaxInvQty = maxInvQty;
    }

}
