/*
 * Renders each ProdListBean into item_packet_product through BaseQuickAdapter's convert callback.
 * The compact flag, fixed at construction, switches between a plain specification label and a
 * styled one. In the styled mode the picture and specification views register child clicks with
 * the adapter. showSelectBox controls the selection checkbox, and the checkbox's ticked state
 * comes from the item.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;

/**
 * 试衣袋商品适配器
 */
public class PacketProductAdapter extends BaseQuickAdapter<ProdListBean, BaseViewHolder> {

    private boolean compact=false;
    private boolean showSelectBox;

    public PacketProductAdapter(@Nullable List<ProdListBean> data, boolean compact, boolean showSelectBox) {
        super(R.layout.item_packet_product, data);
        this.compact=compact;
        this.showSelectBox=showSelectBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProdListBean item) {
        //是否显示选择标志
        helper.setGone(R.id.cb_select_product, showSelectBox);
        //设置紧凑
        SuperTextView tv_specification=(SuperTextView) helper.getView(R.id.tv_specification);
        // Non-compact rows strip the label's solid fill, padding and drawables so that it reads as
        // plain text. Compact rows keep that styling and forward clicks on the picture and the
        // label as child clicks.
        if(!compact){
            tv_specification.setSolid(0);
            tv_specification.setPadding(0,0,0,0);
            tv_specification.setCompoundDrawables(null,null,null,null);
        }else {
            helper.addOnClickListener(R.id.iv_product_pic);
            helper.addOnClickListener(R.id.tv_specification);
        }
        //设置产品信息
        helper.setText(R.id.tv_product_name, item.getProdName() + item.getProdNo());

        String sku = "";
        // The prompt "规格：请选择规格" appears only when both the SKU id and the SKU name are empty.
        // Otherwise the name is shown; for example, a name of M gives "规格：M".
        if(TextUtils.isEmpty(item.getSkuGid()) && TextUtils.isEmpty(item.getSkuName())) {
            sku ="规格：请选择规格";
        }else {
            sku = String.format("规格：%s", item.getSkuName());
        }
        // For example, a quantity of 2 gives "数量：X2".
        helper.setText(R.id.tv_count, String.format("数量：X%s", item.getQty()));
        helper.setText(R.id.tv_specification, sku);
        // DiskCacheStrategy.SOURCE caches the downloaded original. The checkbox below is ticked
        // only when getIsChecked equals "是"; any other value, including null, leaves it unticked.
        Glide.with(mContext).load(item.getProdImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_defult6).into((ImageView) helper.getView(R.id.iv_product_pic));
        ((CheckBox) helper.getView(R.id.cb_select_product)).setChecked("是".equals(item.getIsChecked()));
    }
}
