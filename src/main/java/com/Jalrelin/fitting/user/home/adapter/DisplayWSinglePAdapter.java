/*
 * Binds shop products into half-screen-wide grid cells, each showing a name, a formatted price and
 * an image fetched at a fixed height. BaseRecyclerAdapter drives it: it calls onCreate to inflate
 * a ProductItemHolder, then calls onBind with each item's data. onBind casts that data to
 * ShopProdListBean and hands it to bindProduct. onCreateHead returns null, so no header view is
 * built here.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.Locale;

public class DisplayWSinglePAdapter extends BaseRecyclerAdapter {

    private Context context;
    private String urlSuffix;

    public DisplayWSinglePAdapter(Context context) {
        super();
        this.context = context;
        // Only a height goes into the query, taken from the dim360 dimension in pixels.
        urlSuffix = String.format("?imageView2/2/h/%d",
                UserApplication.getAppContext().getResources()
                        .getDimensionPixelSize(R.dimen.dim360));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int itemType) {
        return null;
    }

    public void bindProduct(RecyclerView.ViewHolder holder, int position, int relativePos, ShopProdListBean item) {
        if (holder instanceof ProductItemHolder) {
            final ProductItemHolder productHolder = (ProductItemHolder) holder;
            // measure(0, 0) passes UNSPECIFIED specs, so the cell reports its natural content
            // height, and that height is kept as the cell height.
            productHolder.itemLayout.measure(0, 0);
            int parentWidth = productHolder.itemLayout.getMeasuredWidth();
            int parentHeight = productHolder.itemLayout.getMeasuredHeight();
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    parentWidth, parentHeight);
            DensityUtil.getScreenparams(context);
            // The width is half the screen minus 10 dp. On a 1080 px wide screen at density 3 this
            // is 540 - 30 = 510 px. DensityUtil.getScreenparams is called just before screenWhith
            // is read.
            params.width = DensityUtil.screenWhith / 2 - DensityUtil.Dp2Px(context, 10);
            params.height = parentHeight;

            productHolder.itemLayout.setLayoutParams(params);

            // Any exception from the image load is swallowed, so the name and price below are
            // still set.
            try {
                Glide.with(context).
                        load(item.getProdImageUrl()+ urlSuffix).
                        placeholder(R.drawable.ic_defult6).
                        diskCacheStrategy(DiskCacheStrategy.RESULT).
                        into(productHolder.coverImage);
            } catch (Exception e) {
            }
            productHolder.nameText.setText(item.getProdName());
            // Formats with two decimals in the default locale, so 12.5 becomes "¥ 12.50".
            productHolder.priceText.setText(String.format(Locale.getDefault(), "¥ %.2f",item.getSalePrice()));
        }
    }

    class ProductItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView coverImage;
        TextView nameText;
        ImageView saleBadge;
        TextView priceText;
        TextView salePriceText;

        public ProductItemHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item);
            coverImage = view.findViewById(R.id.iv_photo);
            nameText = view.findViewById(R.id.tv_title);
            priceText = view.findViewById(R.id.tv_price);
            salePriceText = view.findViewById(R.id.tv_price_sale);
            saleBadge = view.findViewById(R.id.img_sale);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_grid_itemtwo, parent, false);
        return new ProductItemHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int relativePos, Object itemData) {
        // itemData must be a ShopProdListBean, or this cast throws ClassCastException.
        bindProduct(holder, position, relativePos, (ShopProdListBean) itemData);
    }
}
