/*
 * Binds product search results: the product image with an error fallback, the shop name, the
 * product name and the sale price prefixed with ￥.
 */
package com.Jalrelin.fitting.user.seek;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProListAdapter extends BaseQuickAdapter<NewSearchProdListBean, BaseViewHolder> {


    public ProListAdapter(@Nullable List<NewSearchProdListBean> data) {
        super(R.layout.prolistadapter_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchProdListBean item) {

        ImageView iv_main = helper.getView(R.id.iv_main);
        Glide.with(mContext)
                .load(""+item.getProdImageUrl())
                .error(R.drawable.ic_defult6)
                .into(iv_main);
        helper.setText(R.id.tv_shopName, item.getShopName());
        helper.setText(R.id.tv_proName, item.getProdName());
        helper.setText(R.id.tv_price, "￥" + item.getSalePrice());

        // Taps on the label icon go to the child-click listener that the host sets on this
        // adapter; they are not handled here.
        helper.addOnClickListener(R.id.iv_label);
    }
}
