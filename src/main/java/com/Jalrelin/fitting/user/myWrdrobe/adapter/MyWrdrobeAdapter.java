/*
 * Binds rows of an order list, choosing each row's sections and buttons from two inputs: the
 * adapter-wide listState (0 completed, 1 cancelled, fixed in the constructor) and each order's
 * orderType, where 2 marks a fitting order and any other value a purchase. onBind casts the data
 * to MyWrdrobeOrdersBean.ResultBean and passes it to bindOrderHolder. That method resets shared
 * sections, fills the branch-specific views, then wires the row and product-list taps. Buy-now,
 * re-appointment and buy-again buttons start NowBuyActivity directly, while delete, evaluate and
 * row taps pass the row position to the three listener interfaces set by the screen.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.MyWrdrobeOrdersBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.home.activity.NowBuyActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;

public class MyWrdrobeAdapter extends BaseRecyclerAdapter {
    /**
     * Values other than 0 and 1 skip both branches in bindOrderHolder, leaving the button layouts
     * as the holder last had them.
     */
    private int listState = 0; // 0表示已完成，1表示已取消
    private Context context;
    /**
     * Query string appended to every avatar URL before Glide loads it; built once in the
     * constructor.
     */
    private String imageSizeSuffix;
    private ArrayList<MyTrialPocketBean.ResultBean> results = new ArrayList<MyTrialPocketBean.ResultBean>();
    /**
     * Each of the three listeners must be set before its buttons are tapped, because the click
     * handlers call them without a null check.
     */
    private IntentClickListener intentClickListener;
    private ItemClickListener itemClickListener;
    private EvaluateClickListener evaluateClickListener;


    /**
     * Returns null; no header holder is built here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_wrdrobe_list_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        // data must be a MyWrdrobeOrdersBean.ResultBean, or this cast throws ClassCastException.
        MyWrdrobeOrdersBean.ResultBean order = (MyWrdrobeOrdersBean.ResultBean) data;
        bindOrderHolder(holder, position, viewType, order);
    }

    /**
     * Holds every view of one order row; the same holder serves both list states and both order
     * types, so bindOrderHolder must set or reset each section it relies on.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private View dividerLine;
        private LinearLayout discountLayout;
        private RelativeLayout refundLayout;
        private LinearLayout itemLayout;
        private TextView brandName, orderTypeText;
        private MyListView productList;
        private RelativeLayout priceLayout;
        private TextView aggregatePriceText;
        private RelativeLayout recommendLayout, completeLayout, cancelLayout;
        private CircleImageView headImage;
        private TextView titleText, timeText, completeDeleteButton, cancelAgainButton, cancelDeleteButton, completeEvaluateButton, refundText, discountText;
        private TextView paysText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.wrdrobe_line_2);
            discountLayout = (LinearLayout) itemView.findViewById(R.id.youhui_ll);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.tuikuan_ll);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            brandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            orderTypeText = (TextView) itemView.findViewById(R.id.tv_order_type);
            productList = (MyListView) itemView.findViewById(R.id.lv_order);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_price);
            aggregatePriceText = (TextView) itemView.findViewById(R.id.tv_aggregate_price);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.rl_recommend);
            headImage = (CircleImageView) itemView.findViewById(R.id.headimg_civ);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            completeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_complete);
            completeEvaluateButton = (TextView) itemView.findViewById(R.id.tv_complete_evaluate);
            completeDeleteButton = (TextView) itemView.findViewById(R.id.tv_complete_delete_order);
            cancelLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
            cancelAgainButton = (TextView) itemView.findViewById(R.id.tv_cancel_again);
            cancelDeleteButton = (TextView) itemView.findViewById(R.id.tv_cancel_delete_order);

            refundStatusLayout = (RelativeLayout) itemView.findViewById(R.id.rl_refund);
            refundText = (TextView) itemView.findViewById(R.id.tv_refund);
            discountText = (TextView) itemView.findViewById(R.id.tv_youhui);
            paysText = (TextView) itemView.findViewById(R.id.tv_pays);
        }

        private RelativeLayout refundStatusLayout;
    }

    public MyWrdrobeAdapter(Context context, int listState) {
        super();
        this.context = context;
        this.listState = listState;
        // The dim58 dimension in pixels is used for both width and height; if it resolves to 116
        // px the suffix is ?imageView2/2/w/116/h/116.
        int sideLength = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim58);
        imageSizeSuffix = String.format("?imageView2/2/w/%d/h/%d", sideLength, sideLength);
    }

    /**
     * Fills one row in this order: attach a product adapter, hide the sections only some branches
     * show, run the listState and orderType branch, then set the brand name and the tap handlers
     * common to all rows. position is captured at bind time and passed to every listener.
     */
    public void bindOrderHolder(RecyclerView.ViewHolder holder, final int position, int viewType, final MyWrdrobeOrdersBean.ResultBean order) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

            orderViewHolder.productList.setFocusable(false);
            // A new product adapter is created on each bind, so a recycled row never shows the
            // previous order's products.
            OrderProductAdapter orderProductAdapter = new OrderProductAdapter(context, order.getProductlist());
            orderViewHolder.productList.setAdapter(orderProductAdapter);

            // Recycled holders keep whatever the last order made visible, so these three are
            // hidden first, and only the branches that need them turn them back on.
            orderViewHolder.recommendLayout.setVisibility(View.GONE);
            orderViewHolder.priceLayout.setVisibility(View.GONE);
            orderViewHolder.dividerLine.setVisibility(View.GONE);
            // listState is fixed per adapter, so one adapter instance renders only completed rows
            // or only cancelled rows.
            if (listState == 0) {   //已完成
                orderViewHolder.completeLayout.setVisibility(View.VISIBLE);
                orderViewHolder.cancelLayout.setVisibility(View.GONE);
                // orderType 2 is a fitting order; every other value falls through to the purchase
                // branch below.
                if (order.getOrderType() == 2) {
                    orderViewHolder.orderTypeText.setText(R.string.fitting_order);
                    orderViewHolder.recommendLayout.setVisibility(View.VISIBLE);
                    // Fitting rows hide the discount and refund sections that completed purchase
                    // rows show.
                    orderViewHolder.discountLayout.setVisibility(View.GONE);
                    orderViewHolder.refundLayout.setVisibility(View.GONE);
                    try {
                        // Any exception from starting the Glide load is caught and dropped,
                        // leaving the avatar view as it was.
                        Glide.with(context).load(order.getFittingFace() + imageSizeSuffix).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_head_portrait).into(orderViewHolder.headImage);
                    } catch (Exception e) {

                    }
                    orderViewHolder.titleText.setText(order.getFittingName());
                    orderViewHolder.timeText.setText(R.string.prompt9);
                    // Once commented, the row offers buy-now without a size list plus delete;
                    // otherwise it offers buy-now with sizes plus evaluate.
                    if (order.isComment()) {    //评价完了
                        orderViewHolder.completeEvaluateButton.setVisibility(View.VISIBLE);
                        orderViewHolder.completeEvaluateButton.setText(R.string.buy_now);
                        orderViewHolder.completeEvaluateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Sends the order id, fitting user id, order number and order
                                // type; no sizeStr is sent from this branch.
                                context.startActivity(new Intent(context, NowBuyActivity.class)
                                        .putExtra("id", order.getId())
                                        .putExtra("fittingUserId", order.getFittingId())
                                        .putExtra("fittingOrderNo", order.getOrderNo())
                                        .putExtra("ordertype", order.getOrderType()));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        orderViewHolder.completeDeleteButton.setVisibility(View.VISIBLE);
                        orderViewHolder.completeDeleteButton.setText(R.string.delete_order);
                        orderViewHolder.completeDeleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Delete goes to the screen through onItemClick4 with the row
                                // position.
                                itemClickListener.onItemClick4(v, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    } else {
                        orderViewHolder.completeEvaluateButton.setVisibility(View.VISIBLE);
                        orderViewHolder.completeEvaluateButton.setText(R.string.buy_now);
                        orderViewHolder.completeEvaluateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Joins the distinct sizes with "、": sizes S, M, S give "S、M". The
                                // check compares whole sizes, so with XL then L the result is
                                // "XL、L". An empty product list leaves sizeStr null.
                                String sizeStr = null;
                                for (FittingOrderDetailBean.ResultBean.ProductlistBean product : order.getProductlist()) {
                                    if (TextUtils.isEmpty(sizeStr)) {
                                        sizeStr = product.getSize();
                                    } else {
                                        if (! Arrays.asList(sizeStr.split("、")).contains(product.getSize())) {
                                            sizeStr = sizeStr + "、" + product.getSize();
                                        }
                                    }
                                }

                                context.startActivity(new Intent(context, NowBuyActivity.class)
                                        .putExtra("id", order.getId())
                                        .putExtra("fittingUserId", order.getFittingId())
                                        .putExtra("fittingOrderNo", order.getOrderNo())
                                        .putExtra("sizeStr", sizeStr)
                                        .putExtra("ordertype", order.getOrderType()));
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        orderViewHolder.completeDeleteButton.setVisibility(View.VISIBLE);
                        // Here the view named completeDeleteButton is relabelled as the evaluate
                        // button and routed to evaluateClickListener. Every other completed branch
                        // sets both its label and listener again, so a holder recycled from this
                        // state gets its delete behaviour back.
                        orderViewHolder.completeDeleteButton.setText(R.string.evaluate);
                        orderViewHolder.completeDeleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                evaluateClickListener.onEvaluateClick(v, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    //退款、优惠
                    orderViewHolder.discountLayout.setVisibility(View.VISIBLE);
                    orderViewHolder.refundLayout.setVisibility(View.VISIBLE);

                    // Purchase rows show the price block and divider that were hidden at the top
                    // of the method.
                    orderViewHolder.orderTypeText.setText(R.string.buy_order);
                    orderViewHolder.priceLayout.setVisibility(View.VISIBLE);
                    orderViewHolder.dividerLine.setVisibility(View.VISIBLE);
                    // With 3 products, amount 199 and freight 10 the text reads 共计3件商品
                    // 合计:¥199(含运费:¥10); amount and freight are concatenated as returned, with no
                    // number formatting.
                    orderViewHolder.aggregatePriceText.setText("共计" + order.getProductlist().size() + "件商品    合计:¥" + order.getAmount() + "(含运费:¥" + order.getFreight() + ")");
                    orderViewHolder.paysText.setText("¥" + order.getPayAmount());
                    orderViewHolder.discountText.setText("¥" + order.getDiscount());

                    // A commented purchase hides the evaluate button entirely; delete stays
                    // available either way.
                    if (order.isComment()) {    //评价完了
                        orderViewHolder.completeEvaluateButton.setVisibility(View.GONE);
                    } else {
                        orderViewHolder.completeEvaluateButton.setVisibility(View.VISIBLE);
                        orderViewHolder.completeEvaluateButton.setText(R.string.evaluate);
                        orderViewHolder.completeEvaluateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                evaluateClickListener.onEvaluateClick(v, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    orderViewHolder.completeDeleteButton.setText(R.string.delete_order);
                    orderViewHolder.completeDeleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            itemClickListener.onItemClick4(v, position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

            } else if (listState == 1) {     //已取消
                // Cancelled rows swap the completed button layout for the cancel layout.
                orderViewHolder.completeLayout.setVisibility(View.GONE);
                orderViewHolder.cancelLayout.setVisibility(View.VISIBLE);

                if (order.getOrderType() == 2) {
                    orderViewHolder.orderTypeText.setText(R.string.fitting_order);
                    orderViewHolder.recommendLayout.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(context).load(order.getFittingFace() + imageSizeSuffix).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_head_portrait).into(orderViewHolder.headImage);
                    } catch (Exception e) {

                    }
                    orderViewHolder.titleText.setText(order.getFittingName());
                    // Keeps only the text after the first 年 of dateTimeStr, so "A年B" shows as "B"
                    // after the time_appointment label. dateTimeStr must contain 年, or index 1 is
                    // out of bounds.
                    orderViewHolder.timeText.setText(context.getString(R.string.time_appointment) + order.getDateTimeStr().split("年")[1]);
                    orderViewHolder.cancelAgainButton.setText(R.string.re_appointment);
                    orderViewHolder.cancelAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Joins every size in product order, duplicates included: S, M, S
                            // gives "S、M、S". An empty product list sends an empty string, unlike
                            // the completed branch, which de-duplicates and can send null.
                            String sizeStr = "";
                            for (FittingOrderDetailBean.ResultBean.ProductlistBean product : order.getProductlist()) {
                                sizeStr = TextUtils.isEmpty(sizeStr) ? product.getSize() : sizeStr + "、" + product.getSize();
                            }
                            // order_state 1 is sent only from re-appointment of a cancelled
                            // fitting order.
                            context.startActivity(new Intent(context, NowBuyActivity.class)
                                    .putExtra("id", order.getId())
                                    .putExtra("fittingUserId", order.getFittingId())
                                    .putExtra("fittingOrderNo", order.getOrderNo())
                                    .putExtra("sizeStr", sizeStr)
                                    .putExtra("order_state", 1)
                                    .putExtra("ordertype", order.getOrderType()));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    orderViewHolder.cancelDeleteButton.setText(R.string.delete_order);
                    orderViewHolder.cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            itemClickListener.onItemClick4(v, position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    orderViewHolder.orderTypeText.setText(R.string.buy_order);
                    orderViewHolder.priceLayout.setVisibility(View.VISIBLE);
                    orderViewHolder.dividerLine.setVisibility(View.VISIBLE);
                    orderViewHolder.aggregatePriceText.setText("共计" + order.getProductlist().size() + "件商品    合计:¥" + order.getAmount() + "(含运费:¥" + order.getFreight() + ")");
                    orderViewHolder.paysText.setText("¥" + order.getPayAmount());
                    orderViewHolder.discountText.setText("¥" + order.getDiscount());

                    // Cancelled purchases offer buy-again, which sends the same extras as
                    // re-appointment except order_state.
                    orderViewHolder.cancelAgainButton.setText(R.string.buy_again);
                    orderViewHolder.cancelAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            String sizeStr = "";
                            for (FittingOrderDetailBean.ResultBean.ProductlistBean product : order.getProductlist()) {
                                sizeStr = TextUtils.isEmpty(sizeStr) ? product.getSize() : sizeStr + "、" + product.getSize();
                            }
                            context.startActivity(new Intent(context, NowBuyActivity.class)
                                    .putExtra("id", order.getId())
                                    .putExtra("fittingUserId", order.getFittingId())
                                    .putExtra("fittingOrderNo", order.getOrderNo())
                                    .putExtra("sizeStr", sizeStr)
                                    .putExtra("ordertype", order.getOrderType()));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    orderViewHolder.cancelDeleteButton.setText(R.string.delete_order);
                    orderViewHolder.cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            itemClickListener.onItemClick4(v, position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            // Set for every row regardless of state or type.
            orderViewHolder.brandName.setText(order.getBrandsName());

            // Tapping the row body and tapping any product inside the nested list both report the
            // row position, so the screen handles either tap as the same order.
            orderViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    intentClickListener.onIntentClick(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            orderViewHolder.productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int id, long position2) {
                    intentClickListener.onIntentClick(view, position);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, id);
                }
            });
            // Replaces the delete handler set in the cancelled branches with one that does the
            // same; in the completed list this button's layout is hidden.
            orderViewHolder.cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick4(v, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /************************ 点击事件接口 ************************/
    public interface IntentClickListener {
        /**
         * Called with the row position for taps on the row body or on any of its products.
         */
        void onIntentClick(View view, int position);
    }

    public void setmItemIntentOnClickListener(IntentClickListener intentClickListener) {
        this.intentClickListener = intentClickListener;
    }

    public interface ItemClickListener {
        /**
         * Receives taps from every delete button, in both lists and both order types, with the row
         * position.
         */
        void onItemClick4(View view, int position);
    }

    public void setmItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface EvaluateClickListener {
        /**
         * Receives evaluate taps only from completed orders that are not yet commented, of either
         * order type.
         */
        void onEvaluateClick(View view, int position);
    }

    public void setmItemEvaluateOnClickListener(EvaluateClickListener evaluateClickListener) {
        this.evaluateClickListener = evaluateClickListener;
    }


}
