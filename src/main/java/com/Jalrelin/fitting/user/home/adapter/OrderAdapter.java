/*
 * Shows order rows in a RecyclerView in one of two modes fixed at construction: orderType 0 shows
 * fitting orders and any other value shows purchase orders. The base adapter calls onCreate to
 * inflate a row and onBind to bind it; onBind casts the item to
 * ProcessingFittingOrdersBean.ResultBean and passes it to bindOrderItem. There the order status
 * picks the status text and which action buttons are visible, and the product list gets its own
 * OrderProductAdapter. Click handlers either start activities, send the remind-ship request, or
 * pass the row position to one of four listeners, so each listener must be registered through its
 * setter before its button can be clicked.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.home.activity.NowBuyActivity;
import com.Jalrelin.fitting.user.home.activity.ViewLogisticsActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.GlideCircleImage;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;

import io.rong.imkit.RongIM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe 订单适配器
 */
public class OrderAdapter extends BaseRecyclerAdapter {

    /**
     * Used to start activities, load images, show toasts, open chats and build the nested product
     * adapter.
     */
    private Context context;
    /**
     * 试衣订单
     */
    private int orderType = 0;
    /**
     * Receives clicks on the whole row and on any product in the nested list.
     */
    private OrderAdapter.ItemClickListener listener;
    /**
     * Receives clicks on the delete button, which only purchase orders with status 0 show.
     */
    private OrderAdapter.ItemDeleteListener deleteListener;
    /**
     * Receives clicks on seeLayout, the row's link to the recommended products.
     */
    private OrderAdapter.ItemSeeListener seeListener;
    /**
     * Receives clicks on the confirm-receipt button, which only purchase orders with status 2
     * show.
     */
    private OrderAdapter.ItemStatusListener statusListener;
    /**
     * Query string added to each avatar URL so the image is requested at the size it is shown.
     */
    private String imageSuffix;

    public OrderAdapter(Context context, int orderType) {
        this.context = context;
        this.orderType = orderType;
        // The size comes from the application context's resources, not the passed context; if
        // dim58 were 174 px, the suffix would be "?imageView2/2/w/174/h/174", with width and
        // height equal.
        int imageSize = UserApplication.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dim58);
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", imageSize, imageSize);
    }

    /**
     * This adapter has no header rows, so it builds no header view holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fitting_order_list_item, parent, false);
        return new OrderAdapter.OrderItemViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, int position, Object data) {
        // RealPosition becomes the position handed to every listener; the base adapter's second
        // position goes in as index.
        bindOrderItem(holder, RealPosition, position, (ProcessingFittingOrdersBean.ResultBean) data);
    }

    /**
     * Binds every part of a recycled row, so each field and visibility set for one status is reset
     * for the others. Click handlers are attached again on each bind so that they hold this
     * order's data and position, not those of the order the row showed before.
     */
    public void bindOrderItem(RecyclerView.ViewHolder holder, int position, int index, ProcessingFittingOrdersBean.ResultBean data) {
        if (holder instanceof OrderAdapter.OrderItemViewHolder) {
            OrderAdapter.OrderItemViewHolder viewHolder = (OrderAdapter.OrderItemViewHolder) holder;

            // In the fitting branch, status 0 is a reservation and status 1 is in progress. Any
            // other status clears statusText and hides these buttons.
            if (orderType == 0) {
                // Fitting orders hide the price and purchase panels and show the fitting panel.
                viewHolder.priceLayout.setVisibility(View.GONE);
                viewHolder.fittingLayout.setVisibility(View.VISIBLE);
                viewHolder.buyLayout.setVisibility(View.GONE);
                if (data.getStatus() == 0) {
                    viewHolder.statusText.setText(R.string.reservation);
                    viewHolder.recommendLayout.setVisibility(View.VISIBLE);
                    viewHolder.seeLayout.setVisibility(View.GONE);
                    viewHolder.contactButton.setVisibility(View.VISIBLE);
                    viewHolder.nowBuyButton.setVisibility(View.GONE);
                } else if (data.getStatus() == 1) {
                    viewHolder.statusText.setText(R.string.have_in_hand);
                    viewHolder.contactButton.setVisibility(View.VISIBLE);
                    viewHolder.seeLayout.setVisibility(View.VISIBLE);
                    viewHolder.nowBuyButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.statusText.setText("");
                    viewHolder.recommendLayout.setVisibility(View.GONE);
                    viewHolder.contactButton.setVisibility(View.GONE);
                    viewHolder.nowBuyButton.setVisibility(View.GONE);
                }
                viewHolder.nameText.setText("试衣订单");

            } else {
                // Purchase orders first hide all five action buttons and then show only those for
                // the status, so a recycled row keeps no buttons from an earlier order. Status 0
                // shows pay and delete, 1 shows remind-shipment, 2 shows logistics and
                // confirm-receipt, and any other value shows none.
                viewHolder.discountLayout.setVisibility(View.VISIBLE);
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
                viewHolder.recommendLayout.setVisibility(View.GONE);
                viewHolder.fittingLayout.setVisibility(View.GONE);
                viewHolder.buyLayout.setVisibility(View.VISIBLE);
                viewHolder.toBuyButton.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.promptShipmentButton.setVisibility(View.GONE);
                viewHolder.logisticsButton.setVisibility(View.GONE);
                viewHolder.confirmReceiptButton.setVisibility(View.GONE);
                if (data.getStatus() == 0) {
                    viewHolder.statusText.setText(R.string.pending_payment);
                    viewHolder.toBuyButton.setVisibility(View.VISIBLE);
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 1) {
                    viewHolder.statusText.setText(R.string.shipment_pending);
                    viewHolder.promptShipmentButton.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 2) {
                    viewHolder.statusText.setText(R.string.goods_received);
                    viewHolder.logisticsButton.setVisibility(View.VISIBLE);
                    viewHolder.confirmReceiptButton.setVisibility(View.VISIBLE);
                }
                viewHolder.nameText.setText("购买订单");
            }
            // Keeps the nested list from taking focus away from the row.
            viewHolder.productList.setFocusable(false);
            // A new product adapter is made on every bind, built over this order's product list.
            OrderProductAdapter adapter = new OrderProductAdapter(context, data.getProductlist());
            viewHolder.productList.setAdapter(adapter);

            viewHolder.discountText.setText(String.valueOf(data.getDiscount()));
            viewHolder.paysText.setText(String.valueOf(data.getPayAmount()));
            // With 3 products, amount 99 and freight 10 this reads "共计3件商品    合计:¥99(含运费:¥10)";
            // the count is the size of the product list.
            viewHolder.priceSummary.setText("共计" + data.getProductlist().size() + "件商品    合计:¥"
                    + data.getAmount() + "(含运费:¥" + data.getFreight() + ")");

            // A click on the row and a click on any product both go to onItemClick2 with the row
            // position. The product's own position is not passed.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick2(view, position);
                }
            });

            viewHolder.seeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seeListener.onItemSeeClick(view, position);
                }
            });
            viewHolder.productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    listener.onItemClick2(view, position);
                }
            });

            //去购买
            viewHolder.nowBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ordertype extra is always 2; the order id, the fitting user id and the
                    // order number go with it.
                    context.startActivity(new Intent(context, NowBuyActivity.class)
                            .putExtra("id", data.getId()).putExtra("fittingUserId", data.getFittingId())
                            .putExtra("ordertype", 2).putExtra("fittingOrderNo", data.getOrderNo()));
                }
            });

            //删除订单
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemDeleteClick(v, position);
                }
            });

            //支付
            viewHolder.toBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is passed as a string under "oids", and the price extra is
                    // built from the pay amount and the freight.
                    context.startActivity(new Intent(context, WXPayEntryActivity.class)
                            .putExtra("oids", data.getId() + "")
                            .putExtra("price", data.getPayAmount() + data.getFreight()));
                }
            });

            //提醒发货
            viewHolder.promptShipmentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the remind-ship request for this order.
                    promptShipment(data.getId());
                }
            });

            //查看物流
            viewHolder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logistics screen receives only the order id.
                    context.startActivity(new Intent(context, ViewLogisticsActivity.class)
                            .putExtra("orderId", data.getId()));
                }
            });

            viewHolder.contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a RongIM private chat whose target id is the fitting user id as a
                    // string, titled with the fitting name.
                    RongIM.getInstance().startPrivateChat(context, data.getFittingId() + "", data.getFittingName());
                }
            });

            //确认收货
            viewHolder.confirmReceiptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusListener.onItemStatusClick(v, position);
                }
            });

            // The placeholder is also used when loading fails, and the circle transform crops the
            // avatar to a round image.
            Glide.with(context)
                    .load(data.getFittingFace() + imageSuffix)
                    .transform(new GlideCircleImage(context))
                    .placeholder(R.drawable.ic_defult6)
                    .error(R.drawable.ic_defult6)
                    .into(viewHolder.avatar);
            viewHolder.fittingName.setText(data.getFittingName());
            // The text after the first "年" is kept, so "A年B" shows as "B". A value without text
            // after "年", or an empty value, clears the time text.
            if (!TextUtils.isEmpty(data.getDateTimeStr())) {
                String[] dateParts = data.getDateTimeStr().split("年");
                viewHolder.timeText.setText(dateParts.length > 1 ? "预约时间:" + dateParts[1] : "");
            } else {
                viewHolder.timeText.setText("");
            }
            // This runs after the status branches, so it decides seeLayout for every status and
            // type; a count of 3 shows "该家庭时尚助理还为您推荐了3款商品，".
            if (data.getRecommendNumber() > 0) {
                viewHolder.seeLayout.setVisibility(View.VISIBLE);
                viewHolder.recommendText.setText("该家庭时尚助理还为您推荐了" + data.getRecommendNumber() + "款商品，");
            } else {
                viewHolder.seeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each setter keeps only one listener and replaces any earlier one.
     */
    public void setmItemDeleteOnClickListener(OrderAdapter.ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setmItemOnClickListener(OrderAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    public void setmItemSeeOnClickListener(OrderAdapter.ItemSeeListener listener) {
        this.seeListener = listener;
    }

    public void setmItemStatusOnClickListener(OrderAdapter.ItemStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * The index each listener receives is the RealPosition from onBind.
     */
    public interface ItemClickListener {
        void onItemClick2(View view, int index);
    }

    public interface ItemDeleteListener {
        void onItemDeleteClick(View view, int position);
    }

    public interface ItemSeeListener {
        void onItemSeeClick(View view, int index);
    }

    public interface ItemStatusListener {
        void onItemStatusClick(View view, int index);
    }

    /**
     * Finds every view of fitting_order_list_item once, when the holder is created, so binds need
     * no lookups.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView fittingName;
        private TextView timeText;
        private TextView recommendText;
        private TextView statusText;
        private LinearLayout itemLayout;
        private MyListView productList;
        private RelativeLayout priceLayout;
        private TextView priceSummary;
        private RelativeLayout recommendLayout;
        private LinearLayout seeLayout;
        private TextView nowBuyButton;
        private TextView nameText;

        private RelativeLayout buyLayout;
        private TextView toBuyButton;
        private LinearLayout discountLayout;
        private TextView discountText;
        private TextView paysText;
        private TextView deleteButton;
        private TextView promptShipmentButton;
        private TextView logisticsButton;
        private TextView confirmReceiptButton;

        private RelativeLayout fittingLayout;
        private TextView contactButton;

        public OrderItemViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item);
            productList = (MyListView) view.findViewById(R.id.lv_order);
            nowBuyButton = (TextView) view.findViewById(R.id.tv_now_buy);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            statusText = (TextView) view.findViewById(R.id.tv_order_type);

            priceLayout = (RelativeLayout) view.findViewById(R.id.rl_price);
            priceSummary = (TextView) view.findViewById(R.id.tv_price_size);
            fittingLayout = (RelativeLayout) view.findViewById(R.id.rl_fitting);
            buyLayout = (RelativeLayout) view.findViewById(R.id.rl_buy);
            contactButton = (TextView) view.findViewById(R.id.tv_contact_fitting);

            recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend);
            seeLayout = (LinearLayout) view.findViewById(R.id.ll_see);
            toBuyButton = (TextView) view.findViewById(R.id.tv_to_buy);
            deleteButton = (TextView) view.findViewById(R.id.tv_delete_order);
            promptShipmentButton = (TextView) view.findViewById(R.id.tv_prompt_shipment);
            logisticsButton = (TextView) view.findViewById(R.id.tv_view_logistics);
            confirmReceiptButton = (TextView) view.findViewById(R.id.tv_confirm_receipt);
            avatar = (ImageView) view.findViewById(R.id.headimg_civ);
            fittingName = (TextView) view.findViewById(R.id.tv_title);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            recommendText = (TextView) view.findViewById(R.id.tv_recommend_number);

            discountLayout = (LinearLayout) view.findViewById(R.id.ll_youhui);
            discountText = (TextView) view.findViewById(R.id.tv_youhui);
            paysText = (TextView) view.findViewById(R.id.tv_pays);
        }
    }

    //提醒发货
    private void promptShipment(int id) {
        // Without a network a toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            WinToast.toast(context, R.string.network_error_info);
            return;
        }
        // enqueue runs the request in the background, and on Android Retrofit calls these
        // callbacks on the main thread, so showing toasts here is allowed.
        new BaseLoader().remindShip(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP response, shows no
                // toast; a body that is not a success shows the server's message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        WinToast.toast(context, "已提醒卖家发货!");
                    } else {
                        WinToast.toast(context, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                // Network or parsing failures show a general network error.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }
}
