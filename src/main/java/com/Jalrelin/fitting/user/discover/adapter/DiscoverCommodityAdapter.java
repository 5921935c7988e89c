/*
 * Lists shops as recycler rows, each showing the shop name above a grid of that shop's products,
 * and tapping a product opens SelectProductUI for it. The base adapter calls onCreate to build
 * rows and onBind with each row's data, which bindShopItem casts and renders. userGid and linkId
 * are fixed at construction and passed on to every product screen this adapter opens.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.entities.discover.ProductGiveLikeBean;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCommodityAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private List<ProductGiveLikeBean> products = new ArrayList<>();
    private String userGid;
    private String linkId;

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int viewtype, int realposition, Object data) {
        // The data object from the base adapter is cast straight to ProductGiveLikeBean, so any
        // other item type would throw ClassCastException here.
        ProductGiveLikeBean product = (ProductGiveLikeBean) data;
        bindShopItem(holder, viewtype, realposition, product);
    }

    public DiscoverCommodityAdapter(Activity activity, String userGid, String linkId) {
        this.activity = activity;
        this.userGid = userGid;
        this.linkId = linkId;
    }

    public void setProducts(List<ProductGiveLikeBean> list) {
        products = list;
        // Replaces the list reference and redraws every row at once.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created here.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every normal row, whatever its viewType, is built from the same layout and holder.
        return new HeaderViewHolder(LayoutInflater.from(activity).inflate(
                R.layout.discover_commodity_items, parent, false));
    }

    public void bindShopItem(RecyclerView.ViewHolder holder, int viewType, int realPosition, final ProductGiveLikeBean product) {
        // Holders of any other class are left untouched.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder mholder = (HeaderViewHolder) holder;
            mholder.titleView.setText(product.getShopName());
            // With no product list, the grid's adapter and click listener are cleared, so they
            // do not keep whatever the recycled holder last had.
            if (product.getProdModelSmallPro() != null) {
                // A fresh grid adapter is built on each bind, from the same list that the click
                // handler later indexes into.
                ProductGridAdapter adapter = new ProductGridAdapter(activity, product
                        .getProdModelSmallPro());
                mholder.gridView.setAdapter(adapter);
                mholder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        Intent intent = new Intent(activity, SelectProductUI.class);
                        // The grid position i picks the product from getProdModelSmallPro in the
                        // order the grid adapter was given. For example, tapping the third cell
                        // sends the Gid of element 2.
                        intent.putExtra("Gid", product.getProdModelSmallPro().get(i).getGid());
                        // ShareType and ref are fixed labels for this screen, while UserGid and
                        // LinkId come from the constructor.
                        intent.putExtra("ShareType", "时尚秀点赞商品");
                        intent.putExtra("UserGid", userGid);
                        intent.putExtra("LinkId", linkId);
                        intent.putExtra("ref", "时尚秀");
                        activity.startActivity(intent);
                        // Reports the tapped grid cell to the analytics SDK after the product
                        // screen has been started.
                        SensorsDataAutoTrackHelper.trackListView(parent, view, i);
                    }
                });
            } else {
                mholder.gridView.setAdapter(null);
                mholder.gridView.setOnItemClickListener(null);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView selectImage;
        private MyGridView gridView;
        private LinearLayout parentLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_ll);
            selectImage = (ImageView) itemView.findViewById(R.id.iv_select2);
            titleView = (TextView) itemView.findViewById(R.id.title_time);
            gridView = (MyGridView) itemView.findViewById(R.id.afp_grid_view);
        }
    }
}
