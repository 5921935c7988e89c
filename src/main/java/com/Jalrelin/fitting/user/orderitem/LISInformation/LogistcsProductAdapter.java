/*
 * Binds each logistics product bean to one row of a package's product list, showing its image,
 * name, attributes, shop, price and quantity. Tapping a row opens the product screen for that
 * item's id.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.orderitem.LogisticsProductInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

public class LogistcsProductAdapter extends BaseQuickAdapter<LogisticsProductInfoBean, BaseViewHolder> {

    public LogistcsProductAdapter(@Nullable List<LogisticsProductInfoBean> data) {
        super(R.layout.apmlistproduct, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LogisticsProductInfoBean item) {
        ImageView imgPro = helper.getView(R.id.imgPro);
        // Glide loads the product image with a default drawable shown until it arrives, and caches
        // the original downloaded data on disk.
        Glide.with(mContext).load(item.getProdImageUrl())
                .placeholder(R.drawable.ic_defult)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgPro);
        helper.setText(R.id.mTitile, item.getProdName());
        helper.setText(R.id.mTroduct, String.format("规格：%s", item.getProdAttr()));
        helper.setText(R.id.mBrandName, item.getShopName());
        // The sale price uses the device locale and two decimals, so 12.5 renders as "¥ 12.50".
        helper.setText(R.id.mPrise, String.format(Locale.getDefault(), "¥ %.2f", item.getSalePrice()));
        // Quantity is the confirmed shipped count prefixed with "X", e.g. 3 becomes "X3".
        helper.setText(R.id.mNum, "X" + item.getConfirmSendQty());
        LinearLayout mianView = helper.getView(R.id.mianView);
        // A fresh listener is set on every bind, so a recycled row always opens the item it
        // currently shows rather than an earlier one.
        mianView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectProductUI.class);
                intent.putExtra("Gid", item.getProdGid());
                // The product screen receives the product gid and an empty "ref" value.
                intent.putExtra("ref", "");
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
