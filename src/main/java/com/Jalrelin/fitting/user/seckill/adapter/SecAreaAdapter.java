/*
 * Binds each SeckillBean to one row of the flash-sale list: product name, image, sale price,
 * struck-through tag price, progress bar, product number and shop name. The isBegin flag is set in
 * the constructor and can be changed later through setIsBegin. It chooses between showing the
 * remaining-count text with a red or grey grab button, and showing a fixed starting-soon label
 * with a grey button. Taps on the shop name, image and grab button go to the base adapter's
 * child-click listener instead of being handled here.
 */
package com.Jalrelin.fitting.user.seckill.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.seckill.SeckillBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;
import java.util.Locale;

public class SecAreaAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {

    /**
     * Not final because the hosting fragment changes it once the first page reports the session
     * status; rows bound afterwards use the new value.
     */
    private boolean isBegin;
    private final boolean isH5;

    public SecAreaAdapter(@Nullable List<SeckillBean> data, boolean isBegin, boolean isH5) {
        super(R.layout.item_sec_area, data);
        this.isBegin = isBegin;
        this.isH5 = isH5;
    }

    public void setIsBegin(boolean isBegin) {
        this.isBegin = isBegin;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        //品名
        helper.setText(R.id.tv_product_name, item.getProdName());
        //商品图片
        ImageView pic = helper.getView(R.id.iv_product_pic);
        // The placeholder shows while the image loads, and stays in place if the URL gives
        // nothing.
        Glide.with(mContext).load(item.getImageUrl()).placeholder(R.drawable.ic_defult5).into(pic);
        //秒杀价
        helper.setText(R.id.tv_sale_price, String.format(Locale.getDefault(), "¥%.2f", item.getSalePrice()));
        //标签价
        TextView oPrice = helper.getView(R.id.tv_original_price);
        oPrice.setText(String.format(Locale.getDefault(), "¥%.2f", item.getTagPrice()));
        // setFlags replaces every paint flag, so only anti-aliasing and strike-through remain on
        // this view.
        oPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        //参与活动商品数量、销售状态
        ProgressBar pb = helper.getView(R.id.pb_remain_count);
        pb.setProgress(item.getActivityBar());

        if (isBegin) {
            // Once the sale has begun, the status line shows the server's remaining-count text as
            // it is.
            helper.setText(R.id.tv_sale_status, item.getRemainCount());
        } else {
            helper.setText(R.id.tv_sale_status, "即将开始");
        }

        SuperTextView grab = helper.getView(R.id.tv_immediately_grab);
        // Rows are recycled, so the button text is reset on every bind before the sold-out check
        // below may change it.
        grab.setText("马上抢");
        //商品编号
        helper.setText(R.id.tv_product_no, item.getProdNo());
        //品牌名称
        helper.setText(R.id.tv_brand_name, item.getShopName());
        // Registering these ids is what makes taps on them reach the fragment's onItemChildClick.
        helper.addOnClickListener(R.id.tv_brand_name);
        helper.addOnClickListener(R.id.iv_product_pic);
        helper.addOnClickListener(R.id.tv_immediately_grab);
        if (isBegin) {
            // The two strings the server uses for sold out give a grey button with sold-out text;
            // any other count text keeps the red button.
            if ("已售100%".equals(item.getRemainCount()) || "售罄".equals(item.getRemainCount())) {
                grab.setSolid(Color.parseColor("#cccccc"));
                grab.setText("售罄");
            } else {
                grab.setSolid(Color.parseColor("#C60F16"));
            }
        } else {
            grab.setSolid(Color.parseColor("#cccccc"));
        }
    }
}
