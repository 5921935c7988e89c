/*
 * Renders the order beans of one list as rows and turns the button labels sent by the server into
 * actions. setItems or setData replaces the list. getView fills the header fields, rebuilds the
 * product sub-rows and wires up to two buttons through bindButton, whose clicks reach onAction.
 * onAction dispatches on the label text to the cancel helper, the order action helper, an EventBus
 * invoice event tagged with tabType, or the assess screen. Any other label, like a row tap, opens
 * the detail screen chosen by order type.
 */
package com.Jalrelin.fitting.user.orderitem.myOrderPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.assess.OrderAssessActivity;
import com.Jalrelin.fitting.user.entities.orderitem.OrderListBean;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;
import com.Jalrelin.fitting.user.orderitem.orderdetail.BuyDetailActivity;
import com.Jalrelin.fitting.user.orderitem.untils.CancelOrderHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderActionHelper;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders of one tab of "My orders" (or of a search): number, status, products, amount and
 * the two action buttons the server names (BtnA, BtnB). A row opens the order's detail: a
 * fitting order its map page, a purchase order its detail page.
 */
public class OrderListAdapter extends BaseAdapter {
    private final Activity activity;
    private final String tabType;
    /**
     * Can become null through setItems; getCount allows for that by returning 0.
     */
    private List<OrderListBean> items = new ArrayList<>();

    public OrderListAdapter(Activity activity, String tabType) {
        this.activity = activity;
        this.tabType = tabType;
    }

    /** Keeps the caller's list itself. */
    public void setItems(List<OrderListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setData(List<OrderListBean> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_list, parent, false);
        }
        final OrderListBean order = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_type)).setText(order.getOrderType());
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(order.getOrderStatus());
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(order.getOrderNo());
        ((TextView) convertView.findViewById(R.id.tv_order_amount)).setText("¥" + order.getPayAmount());
        LinearLayout products = (LinearLayout) convertView.findViewById(R.id.ll_products);
        // A recycled row still holds the product views of the previous order, so they are cleared
        // before this order's are added.
        products.removeAllViews();
        if (order.getList() != null) {
            for (OrderListBean.ListBean product : order.getList()) {
                // Each product gets a new sub-row on every bind; an order with two products
                // inflates two rows each time its row is bound.
                View row = LayoutInflater.from(activity).inflate(R.layout.item_order_list_product, products, false);
                Glide.with(activity).load(product.getProdImageUrl()).into((ImageView) row.findViewById(R.id.iv_product));
                ((TextView) row.findViewById(R.id.tv_name)).setText(product.getProdName());
                ((TextView) row.findViewById(R.id.tv_attr)).setText(product.getProdAttr());
                products.addView(row);
            }
        }
        // Both buttons are bound every time, because a recycled row may carry another order's
        // visibility and listener.
        bindButton((TextView) convertView.findViewById(R.id.btn_a), order.getBtnA(), order);
        bindButton((TextView) convertView.findViewById(R.id.btn_b), order.getBtnB(), order);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order whose type equals "试衣订单" opens the map page and every other order opens
                // the purchase detail; both receive the order gid under "gid".
                Class<?> detail = "试衣订单".equals(order.getOrderType()) ? OrderMapActivity.class : BuyDetailActivity.class;
                activity.startActivity(new Intent(activity, detail).putExtra("gid", order.getOrderGid()));
            }
        });
        return convertView;
    }

    private void bindButton(TextView button, final String action, final OrderListBean order) {
        // A null or empty label hides the button, so only the actions the server names appear.
        if (TextUtils.isEmpty(action)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(action);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label captured at bind time is passed on; it is not read back from the
                // button.
                onAction(action, order);
            }
        });
    }

    /**
     * Package-private, so code in the same package can trigger an action without a click.
     */
    void onAction(String action, OrderListBean order) {
        // A switch on a null String throws, but bindButton only wires this up for non-empty
        // labels.
        switch (action) {
            case "取消订单":
                // The helper starts its cause request in its constructor, so the instance does not
                // need to be kept.
                new CancelOrderHelper(activity, order.getOrderGid(), order.getOrderType());
                break;
            case "删除订单":
                new OrderActionHelper().deleteOrder(order.getOrderGid(), order.getOrderType());
                break;
            case "确认收货":
                new OrderActionHelper().confirmReceipt(order.getOrderGid());
                break;
            case "提醒发货":
                new OrderActionHelper().remindDelivery(order.getOrderGid());
                break;
            case "申请开票":
                // Whoever subscribes to InvoiceEvent handles the invoice flow; tabType tells it
                // which list the request came from.
                EventBus.getDefault().post(new EventMessages.InvoiceEvent(tabType, order.getOrderGid(), order.getOrderNo()));
                break;
            case "去评价":
            case "查看评价":
                activity.startActivity(new Intent(activity, OrderAssessActivity.class)
                        .putExtra(OrderAssessActivity.orderTypeKey, order.getOrderType())
                        .putExtra(OrderAssessActivity.orderGidKey, order.getOrderGid()));
                break;
            // An unknown label falls back to opening the order detail, the same as tapping the
            // row.
            default:
                Class<?> detail = "试衣订单".equals(order.getOrderType()) ? OrderMapActivity.class : BuyDetailActivity.class;
                activity.startActivity(new Intent(activity, detail).putExtra("gid", order.getOrderGid()));
                break;
        }
    }
}
