/*
 * Renders each order of a purchase as a card with its order number, a nested list of payment lines
 * and a nested Fit_Buy_pro_Adapter list of its products. Two action buttons change text and
 * visibility with the order status and cancel type. The constructor's hideActions flag hides the
 * button row and is passed down to the product list. Button clicks go to the item-child click
 * listener that the owner sets on this adapter.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.SinglePrePreOrderInfoBean;
import com.Jalrelin.fitting.user.orderitem.BillAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Fit_BuyAdapter extends BaseQuickAdapter<SinglePrePreOrderInfoBean.OrderInfoBean, BaseViewHolder> {

    /**
     * When true, the card's button row is removed and the product rows also drop their after-sales
     * button.
     */
    private boolean hideActions;

    public Fit_BuyAdapter(@Nullable List<SinglePrePreOrderInfoBean.OrderInfoBean> data, boolean hideActions) {
        super(R.layout.fit_buyadapter, data);
        this.hideActions = hideActions;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SinglePrePreOrderInfoBean.OrderInfoBean item) {
        baseViewHolder.setText(R.id.mOrderNo, item.getGroupNo());
        RecyclerView titleRy = (RecyclerView) baseViewHolder.getView(R.id.ry_title);
        titleRy.setLayoutManager(new LinearLayoutManager(mContext));
        titleRy.setAdapter(new BillAdapter(item.getOrderPaymentInfo()));
        // setGone with false makes the row GONE, so hideActions true hides it. The branches below
        // may hide it further but never show it again.
        baseViewHolder.setGone(R.id.btnIsShow, !hideActions);

        // A pending-payment order shows both buttons as pay and cancel. A completed order with no
        // cancel type shows only the right button, to view or to issue an invoice. A closed or
        // cancelled order hides both buttons, and any other status also removes the button row.
        if ("待付款".equals(item.getOrderStatus())) {
            baseViewHolder.setText(R.id.btn_Right, "去付款");
            baseViewHolder.setText(R.id.btn_left, "取消订单");
            baseViewHolder.setVisible(R.id.btn_left, true);
            baseViewHolder.setVisible(R.id.btn_Right, true);
            baseViewHolder.setVisible(R.id.lines, false);
        } else if ("已完成".equals(item.getOrderStatus()) && TextUtils.isEmpty(item.getCancleTypeAll())) {
            baseViewHolder.setVisible(R.id.btn_left, false);
            baseViewHolder.setVisible(R.id.btn_Right, true);
            baseViewHolder.setGone(R.id.lines, false);
            if (item.getIsInvoice().equals("是")) {
                baseViewHolder.setText(R.id.btn_Right, "查看发票");
            } else {
                baseViewHolder.setText(R.id.btn_Right, "去开发票");
            }
        } else if ("已关闭".equals(item.getOrderStatus()) || !TextUtils.isEmpty(item.getCancleTypeAll())) {
            baseViewHolder.setVisible(R.id.btn_left, false);
            baseViewHolder.setVisible(R.id.btn_Right, false);

        } else {
            baseViewHolder.setVisible(R.id.btn_left, false);
            baseViewHolder.setVisible(R.id.btn_Right, false);
            baseViewHolder.setGone(R.id.btnIsShow, false);
        }

        // A non-empty cancel type replaces the status text with 已关闭 and hides the buttons. For
        // example, status 已完成 with a cancel type ends up as a closed card with no actions.
        if (TextUtils.isEmpty(item.getCancleTypeAll())) {
            baseViewHolder.setText(R.id.mOrderStaus, item.getOrderStatus());
        } else {
            baseViewHolder.setText(R.id.mOrderStaus, "已关闭");
            baseViewHolder.setVisible(R.id.btn_left, false);
            baseViewHolder.setVisible(R.id.btn_Right,false);
            baseViewHolder.setVisible(R.id.btnIsShow,false);
        }


        // The layout manager and adapter are set at every bind, so a recycled card shows this
        // order's products, with the order status and hideActions passed through.
        RecyclerView contentRy = (RecyclerView) baseViewHolder.getView(R.id.mRecyclerView);
        contentRy.setLayoutManager(new LinearLayoutManager(mContext));
        contentRy.setAdapter(new Fit_Buy_pro_Adapter(item.getOrderProd(), item.getOrderStatus(), hideActions));
        baseViewHolder.addOnClickListener(R.id.btn_left);
        baseViewHolder.addOnClickListener(R.id.btn_Right);

    }
}
