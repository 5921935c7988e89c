package com.Jalrelin.fitting.user.trialPocket;

import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SelectedGiftBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ShowItemsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the order confirmation list; itemType is one of CreateOrderAdapter's TYPE_ values and
 * decides which of the fields below the row reads.
 */
public class CartItem implements MultiItemEntity {
    public int itemType;
    public String shopGid;
    public OrderShopBean shop;
    public OrderShopBean shopBean;
    public ProdListBean product;
    public ShowItemsBean discount;
    public String discountType;
    public boolean discountVisible;
    public double totalDiscount;
    public int totalCount;
    public double totalPrice;
    public SelectedGiftBean gift;
    public SelectedGiftBean giftRule;

    public CartItem(int itemType, String shopGid) {
        this.itemType = itemType;
        this.shopGid = shopGid;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
