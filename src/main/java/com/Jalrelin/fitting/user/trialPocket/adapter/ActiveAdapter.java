/*
 * Shows a mixed list where type 1 rows are a shop's brand campaigns, each with its own rule
 * sub-list, and type 2 rows are coupons. convert assumes all campaign rows come first, followed by
 * coupon rows, and gets the count of campaign rows from shopInfo's market list. Row positions
 * decide which row shows its section title and which shows a divider. Selection lives in the beans
 * as "是"/"否" flags. A user tap on a row's checkbox clears every row of the same type, applies the
 * new state to the tapped row and redraws everything, so a tap leaves at most one checked row per
 * type.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.RvGroupBean;
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ActiveAdapter extends BaseMultiItemQuickAdapter<RvGroupBean, BaseViewHolder> {

    /**
     * Supplies the shop name for both section titles; its market list size marks where the coupon
     * rows begin.
     */
    private final OrderShopBean shopInfo;

    public ActiveAdapter(List<RvGroupBean> datas, OrderShopBean shopInfo) {
        super(datas);
        this.shopInfo = shopInfo;
        // 类型1为品牌活动，类型2为优惠券
        addItemType(1, R.layout.item_market);
        addItemType(2, R.layout.item_coupon);
    }

    @Override
    protected void convert(final BaseViewHolder holder, RvGroupBean item) {
        // A missing market list counts as zero, so coupon rows are then treated as starting at
        // position 0.
        int marketSize = shopInfo.getMarketList() == null ? 0 : shopInfo.getMarketList().size();
        final CheckBox cbSelected = holder.getView(R.id.cb_selected);
        switch (holder.getItemViewType()) {
            case 1:
                MarketListBean market = item.getMarket();
                // setGone shows the view when the flag is true, so the campaign title appears only
                // on row 0.
                holder.setGone(R.id.tv_title, holder.getAdapterPosition() == 0);
                holder.setText(R.id.tv_title, shopInfo.getShopName() + "品牌活动");
                RecyclerView recyclerView = holder.getView(R.id.rv_rule);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setAutoMeasureEnabled(true);
                // A fresh rule adapter is built on every bind, and its edit mode follows this
                // campaign's checked flag.
                MarketRuleAdapter marketRuleAdapter = new MarketRuleAdapter(market.getRuleList(), mContext);
                // The pre-decrement turns the count into the last campaign index; with 2
                // campaigns, only row 1 shows the divider.
                holder.setGone(R.id.divider, holder.getAdapterPosition() == --marketSize);
                boolean checked = market.getIsChecked().equals("是");
                cbSelected.setChecked(checked);
                holder.getView(R.id.ll_content).setSelected(checked);
                marketRuleAdapter.setEditMode(checked);
                recyclerView.setAdapter(marketRuleAdapter);
                break;
            case 2:
                CouponListBean coupon = item.getCoupon();
                // Offsetting by the campaign count puts the coupon title on the first coupon row;
                // with 2 campaigns, that is row 2.
                holder.setGone(R.id.tv_title, holder.getAdapterPosition() - marketSize == 0);
                holder.setText(R.id.tv_title, shopInfo.getShopName() + "品牌优惠劵");
                holder.setText(R.id.tv_coupon_name, coupon.getCouponName());
                holder.setText(R.id.tv_desc, coupon.getRemark());
                holder.setText(R.id.tv_limit_time, String.format("有效时间: %s至%s",
                        DateFormats.formatDate(coupon.getBeginDate()), DateFormats.formatDate(coupon.getEndDate())));
                holder.setText(R.id.tv_price_coupon, String.format("¥%s", coupon.getDiscountValue()));
                // Only the final row of the whole list shows its divider; with 5 rows in total,
                // that is row 4.
                holder.setGone(R.id.divider, holder.getAdapterPosition() == mData.size() - 1);
                // An unavailable coupon disables the row, checkbox, content and price views, but
                // its checked flag is still drawn.
                boolean isAvailable = coupon.getIsAvailable().equals("是");
                boolean isChecked2 = coupon.getIsChecked().equals("是");
                holder.itemView.setEnabled(isAvailable);
                cbSelected.setEnabled(isAvailable);
                holder.getView(R.id.ll_content).setEnabled(isAvailable);
                cbSelected.setChecked(isChecked2);
                holder.getView(R.id.tv_price_coupon).setEnabled(isAvailable);
                break;
        }

        // The listener is replaced on every bind so that it reads this holder's current position
        // and type.
        cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // On a recycled holder, the setChecked calls above fire the listener left over
                // from the previous bind, so only a real press may change the data.
                boolean pressed = compoundButton.isPressed();
                if (pressed) {
                    RvGroupBean selectedItem = mData.get(holder.getAdapterPosition());
                    String isChecked2 = isChecked ? "是" : "否";
                    // First clears the flag on every row of the tapped type, so that setting the
                    // tapped row afterwards keeps at most one checked per type.
                    for (int i = 0; i < mData.size(); i++) {
                        RvGroupBean tempItem = mData.get(i);
                        if (tempItem.getItemType() == holder.getItemViewType()) {
                            if (tempItem.getItemType() == 1) {
                                tempItem.getMarket().setIsChecked("否");
                            } else if (tempItem.getItemType() == 2) {
                                tempItem.getCoupon().setIsChecked("否");
                            }
                        }
                    }
                    // Applies the tapped state last; unchecking the tapped row therefore leaves no
                    // row of that type checked.
                    switch (holder.getItemViewType()) {
                        case 1:
                            selectedItem.getMarket().setIsChecked(isChecked2);
                            break;
                        case 2:
                            selectedItem.getCoupon().setIsChecked(isChecked2);
                            break;
                    }
                    // A full refresh is needed because other rows' flags may have changed as well.
                    notifyDataSetChanged();
                }
                // The click is tracked for every change, pressed or not.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
    }

}
