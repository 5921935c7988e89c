/*
 * Lists shops as selectable rows for choosing the shop that a BaseDiscoverImageBean links to. The
 * base adapter passes each item to onBind, which casts it to ShopAttentionBean. bindShop shows the
 * shop name and a check mark on a row whose gid equals the bean's link content. Tapping a row
 * writes that shop's type, name, gid, logo and H5 link into the shared bean and posts a
 * MessageStatue event. setLinkBean must run before the first bind.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.MessageStatue;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class SelectShopLinkAdapter extends BaseRecyclerAdapter {
    private BaseDiscoverImageBean linkBean;
    private Activity activity;

    public SelectShopLinkAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setLinkBean(BaseDiscoverImageBean linkBean) {
        this.linkBean = linkBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ShopLinkViewHolder(LayoutInflater.from(activity).inflate(R.layout.select_shop_link_item, parent, false));
    }

    /**
     * No head holder is built here; onCreate supplies the only rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, int viewType, Object data) {
        // data must be a ShopAttentionBean, or the cast throws ClassCastException.
        bindShop(holder, realPosition, viewType, (ShopAttentionBean) data);
    }

    public void bindShop(RecyclerView.ViewHolder holder, int position, int viewType, final ShopAttentionBean shop) {
        // Holders of any other type are left untouched.
        if (holder instanceof ShopLinkViewHolder) {
            final ShopLinkViewHolder shopHolder = (ShopLinkViewHolder) holder;
            shopHolder.nameView.setText(shop.getShopName());

            // Needs linkBean and its link content to be non-null; a row whose gid matches shows
            // the mark, and every other row hides it with GONE so it takes no space.
            if (linkBean.getLinkContent().equals(shop.getGid())) {
                shopHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                shopHolder.selectView.setVisibility(View.GONE);
            }

            shopHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The bean is changed in place, so every holder of the same instance sees the
                    // new link; this adapter does not redraw, so the mark moves only after a
                    // rebind.
                    linkBean.setLinkType("店铺");
                    linkBean.setLinkName(shop.getShopName());
                    linkBean.setLinkContent(shop.getGid());
                    linkBean.setLinkImgUrl(shop.getLogoUrl());
                    linkBean.setH5Link(shop.getH5Link());
                    // Posts on the default EventBus with the literal "11"; the subscribers decide
                    // what happens next.
                    EventBus.getDefault().post(new MessageStatue("11"));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    class ShopLinkViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView selectView;
        private RelativeLayout rowLayout;

        public ShopLinkViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.shop_tv);
            selectView = (ImageView) itemView.findViewById(R.id.select_iv);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.select_sl_rl);
        }
    }
}
