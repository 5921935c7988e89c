/*
 * Binds one order row per shop, each with two nested lists: its products through
 * OrderProductAdapter and its promotion items through MarketAdapter. The constructor's order mode
 * and transfer code go into every product adapter and into the analytics event sent when a product
 * is tapped. All rows share one divider decoration of each kind, so convert removes each before
 * adding it again. Taps on the shop area and shop name go to this adapter's child-click listener.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.utils.analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.widget.MarketDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OrderShopBean, BaseViewHolder> {

    private String transferCode;
    private int orderMode;
    /**
     * Together with whether the shop has promotions, this decides whether both sale icons are
     * shown.
     */
    private boolean saleEnabled;
    private MarketDecoration marketDecoration;
    private ProductDividerDecoration productDecoration;


    public ShopListAdapter(Context context, @Nullable List<OrderShopBean> data, boolean saleEnabled, int orderMode, String transferCode) {
        super(R.layout.item_shop_product, data);
        this.saleEnabled = saleEnabled;
        this.orderMode = orderMode;
        this.transferCode = transferCode;
        marketDecoration = new MarketDecoration();
        productDecoration = new ProductDividerDecoration(context.getResources().getDimensionPixelSize(R.dimen.dim1));
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderShopBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        // A shop counts as having a promotion when its market list or its coupon list is non-null
        // and non-empty; a null list counts as empty.
        boolean hasPromotion = (item.getMarketList() != null && !item.getMarketList().isEmpty()) || (item.getCouponList() != null && !item.getCouponList().isEmpty());
        helper.setGone(R.id.iv_on_sale, saleEnabled && hasPromotion);
        helper.setGone(R.id.iv_go_sale, saleEnabled && hasPromotion);
        helper.setGone(R.id.view_active, false);

        RecyclerView marketRecyclerView = helper.getView(R.id.rv_market);
        RecyclerView rvProductList = helper.getView(R.id.rv_product);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        layoutManager.setAutoMeasureEnabled(true);

        rvProductList.setLayoutManager(layoutManager);

        // Each bind creates a new product adapter with no data and then fills it through
        // setNewData, so a recycled row never shows another shop's products.
        OrderProductAdapter orderProduct = new OrderProductAdapter(null, orderMode, transferCode);
        // Removing before adding keeps a recycled RecyclerView from holding the shared decoration
        // twice, which would double the divider spacing. Removing a decoration that is not
        // attached does nothing.
        rvProductList.removeItemDecoration(productDecoration);
        rvProductList.addItemDecoration(productDecoration);
        rvProductList.setAdapter(orderProduct);
        orderProduct.setNewData(item.getProdList());
        helper.addOnClickListener(R.id.rl_shop);
        helper.addOnClickListener(R.id.tv_shop_name);

        MarketAdapter marketAdapter = new MarketAdapter(item.getShowItems());

        marketRecyclerView.removeItemDecoration(marketDecoration);
        marketRecyclerView.addItemDecoration(marketDecoration);

        LinearLayoutManager marketLayoutManager = new LinearLayoutManager(mContext);
        marketLayoutManager.setAutoMeasureEnabled(true);
        marketRecyclerView.setLayoutManager(marketLayoutManager);

        marketRecyclerView.setAdapter(marketAdapter);

        // The tapped position indexes item.getProdList(), the same list handed to the product
        // adapter, so the tracked product name matches the tapped row.
        orderProduct.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CustomEventTracker.EventBuilder eventBuilder = createSubmitEvent().contentType("商品")
                        .contentName(item.getProdList().get(position).getProdName())
                        .shopId(item.getShopGid())
                        .shopName(item.getShopName());
                CustomEventTracker.getInstance().track(eventBuilder);

            }
        });

    }


    /**
     * Reserves a gap of offset pixels above every product row, the first row included, and paints
     * that gap with a light gray band.
     */
    private static class ProductDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint paint;
        private int offset;

        public ProductDividerDecoration(int offset) {
            this.offset = offset;
            paint = new Paint();
            paint.setColor(Color.parseColor("#f0f0f0"));
            paint.setAntiAlias(true);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = offset;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // The band starts dim18 in from the left padding and runs to the right padding, so
                // the divider is indented on the left side only.
                float left = (float) (parent.getPaddingLeft() + parent.getContext().getResources().getDimensionPixelSize(R.dimen.dim18));
                float right = (float) (parent.getWidth() - parent.getPaddingRight());

                // The band fills exactly the reserved gap, from offset pixels above the child's
                // top edge down to that edge; an offset of 2 px gives a 2 px band.
                float top = (float) (child.getTop() - offset);
                float bottom = (float) (child.getTop());
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Builds the "clickelement_custom" event for the "提交订单" element on the "订单确认" page; only the
     * element content changes between order kinds.
     */
    private CustomEventTracker.EventBuilder createSubmitEvent() {
        CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom");
        eventBuilder.elementName("提交订单").pageTitle("订单确认");
        // The order kind decides the reported element content
        if (orderMode == 1 || orderMode == 3 || orderMode == 6 || !TextUtils.isEmpty(transferCode)) {

            // For example, a transfer code "A1" with any mode gives "转购提交订单". Mode 3 with an empty
            // code gives "直购提交订单". Mode 2 with an empty or null code gives "预约提交订单".
            if (!TextUtils.isEmpty(transferCode)) {
                eventBuilder.elementContent("转购提交订单");
            } else {
                eventBuilder.elementContent("直购提交订单");
            }
        } else {
            eventBuilder.elementContent("预约提交订单");
        }

        return eventBuilder;
    }


}
