/*
 * Binds each shop group of an order to a row with its own nested product list. The three setters
 * store flags that convert copies into every new inner adapter. A flag therefore takes effect only
 * for rows bound after it is set, or after the data is reset.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.NewGetOrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A purchase order's shops: each shop's name and remark over its products (ShopDetailAdapter2),
 * which follow the order's status; a system notice hides the after-sales buttons, a single-item
 * order the dividers.
 */
public class shopDetailAdapter extends BaseQuickAdapter<NewGetOrderDetailBean.OrderListsBean, BaseViewHolder> {
    private String orderStatus;
    private boolean singleItem;
    private boolean systemNotice;

    public shopDetailAdapter(@Nullable List<NewGetOrderDetailBean.OrderListsBean> data) {
        // Gives BaseQuickAdapter the shop row layout; data may be null.
        super(R.layout.item_shop_detail, data);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
    }

    public void setSystemNotice(boolean systemNotice) {
        this.systemNotice = systemNotice;
    }

    public void setOrderItems(List<NewGetOrderDetailBean.OrderListsBean> items) {
        // setNewData replaces the list and refreshes, so the rows rebind with the current flags.
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewGetOrderDetailBean.OrderListsBean item) {
        holder.setText(R.id.tv_shop_name, item.getShopName());
        holder.setText(R.id.tv_remark, item.getCustomerRemark());
        RecyclerView products = holder.getView(R.id.rv_products);
        // A new layout manager and inner adapter are made on each bind, so a recycled row never
        // keeps the previous shop's products.
        products.setLayoutManager(new LinearLayoutManager(mContext));
        ShopDetailAdapter2 productAdapter = new ShopDetailAdapter2(item.getOrderProd());
        productAdapter.setOrderStatus(orderStatus);
        // The system notice flag hides the refund buttons; the single-item flag, on the next line,
        // hides the splitters.
        productAdapter.setHideRefundBtn(systemNotice);
        productAdapter.setHideSpit(singleItem);
        products.setAdapter(productAdapter);
    }
}
