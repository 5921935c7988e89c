/*
 * Binds product search results into cards showing the image, brand name, product name, formatted
 * sale price and a cart icon whose taps go to the host's child-click listener. Tapping the card
 * opens SelectProductUI with the product's Gid. applyPriceStyle chooses the promotion badge and
 * the struck-through tag price from the activity type and the discount. The sold-out badge follows
 * the sold-out text.
 */
package com.Jalrelin.fitting.user.seek;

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

public class ProListAdapter_2 extends BaseQuickAdapter<NewSearchProdListBean, BaseViewHolder> {

    /**
     * Set through setKeyWord and read only when building the analytics properties in
     * trackResultClick.
     */
    private String keyWord;

    public ProListAdapter_2(@Nullable List<NewSearchProdListBean> data) {
        super(R.layout.prolistadapter_2, data);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewSearchProdListBean item) {

        ImageView iv_main = helper.getView(R.id.img);
        Glide.with(mContext)
                .load(""+item.getProdImageUrl())
                .error(R.drawable.ic_defult6)
                .into(iv_main);
        // The brand name, not the shop name, goes into the tv_shopName view in this layout.
        helper.setText(R.id.tv_shopName, item.getBrandName());
        helper.setText(R.id.tv_proName, item.getProdName());
        helper.setText(R.id.tv_price, ImageUrlUtils.formatPrice(item.getSalePrice()));
        helper.addOnClickListener(R.id.img_cart);
        ConstraintLayout vMain = helper.getView(R.id.vMain);
        vMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent =new Intent(mContext,SelectProductUI.class);
                intent.putExtra("Gid",item.getGid());
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The tag price is passed as targetPrice, the original price that may be shown struck
        // through next to the sale price.
        applyPriceStyle(item.getProdActivityType(), item.getTagPrice(), item.getSalePrice(),
                (ImageView) helper.getView(R.id.iv_on_sale), (TextView) helper.getView(R.id.tv_target_price),
                (TextView) helper.getView(R.id.tv_price));



        // getSoldOut() must not be null; only the exact text 售罄 (sold out) shows the badge.
        if(item.getSoldOut().equals("售罄")){
            helper.setVisible(R.id.im_saleOut,true);
        }else {
            helper.setVisible(R.id.im_saleOut,false);
        }
    }



    /**
     * The price color is reset at the start and every branch sets the visibility of both the badge
     * and the tag price, because rows are recycled and must not keep the last row's styling.
     */
    private void applyPriceStyle(String proActivityType, double targetPrice, double price,
                                 ImageView iv_on_sale, TextView tv_target_price, TextView tv_price) {
        tv_price.setTextColor(mContext.getResources().getColor(R.color.colorMainText));

        // The three promotion types 特卖, 秒杀 and 特惠 each show their own badge and the struck-through
        // tag price, whatever the size of the discount.
        if ("特卖".equals(proActivityType)){
            tv_target_price.setVisibility(View.VISIBLE);
            iv_on_sale.setVisibility(View.VISIBLE);
            iv_on_sale.setImageResource(R.drawable.tab_iocn_sale);
            tv_target_price.setText(ImageUrlUtils.formatPrice(targetPrice));
            //添加中间横线
            tv_target_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }else if ("秒杀".equals(proActivityType)){
            tv_target_price.setVisibility(View.VISIBLE);
            iv_on_sale.setVisibility(View.VISIBLE);
            iv_on_sale.setImageResource(R.drawable.tab_iocn_seckill);
            tv_target_price.setText(ImageUrlUtils.formatPrice(targetPrice));
            tv_target_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }else if ("特惠".equals(proActivityType)){
            tv_target_price.setVisibility(View.VISIBLE);
            iv_on_sale.setVisibility(View.VISIBLE);
            iv_on_sale.setImageResource(R.drawable.iocn_preferential);
            tv_target_price.setText(ImageUrlUtils.formatPrice(targetPrice));
            tv_target_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            // With no promotion, the tag price is shown only for discounts above 10%. For example,
            // a tag price of 200 and a sale of 170 give 0.15, so it is shown, while a sale of 185
            // gives 0.075, so it is hidden. A tag price of 0 gives -Infinity or NaN, which fails
            // the test, so it is hidden too.
            if((targetPrice-price)/targetPrice>0.1){
                tv_target_price.setVisibility(View.VISIBLE);
                iv_on_sale.setVisibility(View.GONE);
                tv_target_price.setText(ImageUrlUtils.formatPrice(targetPrice));
                // setFlags replaces all paint flags, so anti-aliasing is added again alongside the
                // strike-through.
                tv_target_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else {
                iv_on_sale.setVisibility(View.GONE);
                tv_target_price.setVisibility(View.GONE);
                // When no original price is shown, the sale price switches to color333 instead of
                // the main text color set at the top.
                tv_price.setTextColor(mContext.getResources().getColor(R.color.color333));
            }
        }

    }
    /**
     * Builds the same searchResultClick event as the fashion results, with the classify value 商品
     * (product), the given position and the product's Gid and name.
     */
    private void trackResultClick(int pos,NewSearchProdListBean prodsBean) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("key_word", keyWord)
                    .put("result_classify", "商品")
                    .put("position_number", pos)
                    .put("result_id", prodsBean.getGid())
                    .put("result_name", prodsBean.getProdName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchResultClick", properties);
    }
}
