/*
 * Binds search-result products into grid cells: loads the picture, fills in brand, name and sale
 * price, picks a price badge and struck-through original price, and shows a sold-out image. Price
 * styling comes from bindPriceLabel, which checks the item's activity-type string first and its
 * discount ratio second. Tapping a cell opens SelectProductUI with the item's Gid and then sends a
 * searchResultClick analytics event through trackSearchResultClick. That event uses the keyword
 * given to setSearchKeyword. Taps on the add-cart icon go to the adapter's child-click listener
 * instead.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GridProductAdapter extends BaseQuickAdapter<NewSearchProdListBean, BaseViewHolder> {

    /**
     * Starts true, so brand names show unless setShowBrand(false) is called; it is read on every
     * bind, so changes apply only to cells bound afterwards.
     */
    private boolean showBrand = true;

    public GridProductAdapter(@Nullable List<NewSearchProdListBean> data) {
        super(R.layout.item_grid_product, data);
    }

    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /**
     * Stays null until setSearchKeyword is called; the click event then leaves out key_word,
     * because org.json drops a key whose value is null.
     */
    private String searchKeyword;

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewSearchProdListBean item) {
        ImageView ivProdPic = helper.getView(R.id.iv_prod_pic);
        Glide.with(mContext)
                .load(item.getProdImageUrl())
                .error(R.drawable.ic_defult5)
                .placeholder(R.drawable.ic_defult5)
                .into(ivProdPic);
        helper.setText(R.id.tv_brand_name, item.getBrandName());
        helper.setText(R.id.tv_product_name, item.getProdName());
        // The brand line is VISIBLE when showBrand is true and GONE when it is false.
        helper.setGone(R.id.tv_brand_name, showBrand);
        helper.setText(R.id.tv_sale_price, ImageUrlUtils.formatPrice(item.getSalePrice()));
        ImageView ivSale = helper.getView(R.id.iv_on_sale);
        TextView tvOriginPrice = helper.getView(R.id.tv_target_price);
        TextView tvSalePrice = helper.getView(R.id.tv_sale_price);
        String prodActivityType = item.getProdActivityType();
        double tagPrice = item.getTagPrice();
        double salePrice = item.getSalePrice();
        bindPriceLabel(prodActivityType, tagPrice, salePrice, ivSale, tvOriginPrice, tvSalePrice);
        // Only registers the icon with BaseQuickAdapter, so its taps reach the adapter's
        // OnItemChildClickListener rather than the cell listener below.
        helper.addOnClickListener(R.id.iv_add_cart);
        ConstraintLayout conMian = helper.getView(R.id.conMian);
        conMian.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SelectProductUI.class);
                intent.putExtra("Gid", item.getGid());
                mContext.startActivity(intent);
                // Reads the position when the tap happens, not when the cell was bound, so the
                // reported position follows later inserts or removals.
                trackSearchResultClick(helper.getAdapterPosition(), item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Sets visibility in both branches because cells are recycled; otherwise a sold-out mark
        // could remain on the next item bound into the cell.
        if (item.getSoldOut().equals("售罄")) {
            helper.setVisible(R.id.im_saleOut, true);
        } else {
            helper.setVisible(R.id.im_saleOut, false);
        }
    }

    /**
     * Each of the three activity-type keys gets its own badge plus the struck-through tag price.
     * With no matching key, the ratio decides; for example, tag 200 and sale 170 give 30/200 =
     * 0.15, which shows the original price. Tag 200 and sale 190 give 0.05, which hides both the
     * badge and the original price.
     */
    private void bindPriceLabel(String typeKey, double tagPrice, double salePrice,
                                ImageView ivSale, TextView tvOriginPrice, TextView tvSalePrice) {
        // Resets the sale-price colour first, because a recycled cell may still carry color333
        // from the final branch.
        tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.colorMainText));
        if ("特卖".equals(typeKey)) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            ivSale.setVisibility(View.VISIBLE);
            ivSale.setImageResource(R.drawable.tab_iocn_sale);
            tvOriginPrice.setText(ImageUrlUtils.formatPrice(tagPrice));
            // setFlags replaces every paint flag, so anti-aliasing is set again together with
            // strike-through.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if ("秒杀".equals(typeKey)) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            ivSale.setVisibility(View.VISIBLE);
            ivSale.setImageResource(R.drawable.tab_iocn_seckill);
            tvOriginPrice.setText(ImageUrlUtils.formatPrice(tagPrice));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if ("特惠".equals(typeKey)) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            ivSale.setVisibility(View.VISIBLE);
            ivSale.setImageResource(R.drawable.iocn_preferential);
            tvOriginPrice.setText(ImageUrlUtils.formatPrice(tagPrice));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if ((tagPrice - salePrice) / tagPrice > 0.1) {
            // discount above 10%: show the struck-through original price without a badge
            tvOriginPrice.setVisibility(View.VISIBLE);
            ivSale.setVisibility(View.GONE);
            tvOriginPrice.setText(ImageUrlUtils.formatPrice(tagPrice));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            ivSale.setVisibility(View.GONE);
            tvOriginPrice.setVisibility(View.GONE);
            // Only cells with no activity key and a discount of 10% or less get this colour; every
            // other path keeps colorMainText.
            tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.color333));
        }
    }

    private void trackSearchResultClick(int position, NewSearchProdListBean item) {
        JSONObject properties = new JSONObject();
        try {
            // Sends a fixed classify value, the adapter position, and the item's Gid and product
            // name.
            properties.put("key_word", searchKeyword)
                    .put("result_classify", "商品").put("position_number", position)
                    .put("result_id", item.getGid()).put("result_name", item.getProdName());
        } catch (JSONException e) {
            // If a put fails, the event is still sent with only the keys added before the failure.
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchResultClick", properties);
    }
}
