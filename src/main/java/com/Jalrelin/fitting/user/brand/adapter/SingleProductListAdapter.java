/*
 * Shows a brand's products either as a two-column grid or as a list, chosen once by isGrid. The
 * constructor turns two dimension resources into query suffixes for the product image URLs.
 * onCreate picks the item layout for the mode, and onBind casts each data item to
 * ProductByBrandIdBean.ResultBean and passes it to bindProduct, which fills in image, title and
 * price. No header holder is supplied.
 */
package com.Jalrelin.fitting.user.brand.adapter;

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
import com.Jalrelin.fitting.user.entities.brand.ProductByBrandIdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.Locale;

public class SingleProductListAdapter extends BaseRecyclerAdapter {
    private final Context context;
    /**
     * Fixed for the adapter's life; it picks the layout in onCreate and the image suffix and cell
     * sizing in bindProduct.
     */
    private boolean isGrid;
    private String squareImageSuffix;
    private String heightImageSuffix;

    public SingleProductListAdapter(Context context, boolean isGrid) {
        this.context = context;
        this.isGrid = isGrid;
        int widthImage = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        // If dim140 resolves to 420 px the suffix is "?imageView2/2/w/420/h/420", a square size
        // used by list rows; the grid suffix below fixes only the height.
        squareImageSuffix = String.format("?imageView2/2/w/%d/h/%d", widthImage, widthImage);
        int heightImage = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim360);
        heightImageSuffix = String.format("?imageView2/2/h/%d", heightImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = isGrid ? LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_grid_itemtwo, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_list_item, parent, false);

        return new ProductListViewHolder(view);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int realPosition, Object data) {
        bindProduct(holder, position, realPosition, (ProductByBrandIdBean.ResultBean) data);
    }

    public void bindProduct(RecyclerView.ViewHolder holder, int position, int realPosition, final ProductByBrandIdBean.ResultBean product) {
        // Holders of any other type are left untouched.
        if (holder instanceof ProductListViewHolder) {

            ProductListViewHolder productListViewHolder = (ProductListViewHolder) holder;
            if (isGrid) {
                //重新绘制item
                productListViewHolder.itemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED lets the inflated layout report its natural size;
                // only the height is kept, since the width is replaced below.
                int measuredWidth = productListViewHolder.itemLayout.getMeasuredWidth();
                int measuredHeight = productListViewHolder.itemLayout.getMeasuredHeight();
                //根据测量的view创建LayoutParams对象
                RecyclerView.LayoutParams layparams = new RecyclerView.LayoutParams(measuredWidth, measuredHeight);
                // Runs before the width is computed, which reads DensityUtil.screenWhith.
                DensityUtil.getScreenparams(context);
                // Half the screen width less 10dp per cell: with a 1080 px screen and Dp2Px
                // returning 30 for 10dp, each cell is 510 px wide.
                layparams.width = DensityUtil.screenWhith / 2 - DensityUtil.Dp2Px(context, 10);
                layparams.height = measuredHeight;
                productListViewHolder.itemLayout.setLayoutParams(layparams);

                //设置图片
                String url = product.getProductImg() + heightImageSuffix;
                // ALL keeps both the downloaded source and the resized result on disk; the
                // placeholder shows until the load completes.
                Glide.with(context).load(url).placeholder(R.drawable.ic_defult4).diskCacheStrategy(DiskCacheStrategy.ALL).into( productListViewHolder.photo);
            } else {
                String url = product.getProductImg() + squareImageSuffix;
                Glide.with(context).load(url).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into( productListViewHolder.photo);
            }

            // The title is the id code and the name joined by a single space.
            productListViewHolder.titleView.setText(product.getIdCode()+" "+product.getName());
            // Two decimals in the device locale: a price of 12.5 shows as "¥ 12.50", or with a
            // comma in locales that use one.
            productListViewHolder.priceView.setText(String.format(Locale.getDefault(), "¥ %.2f", product.getShowPrice()));
        }
    }

    class ProductListViewHolder extends RecyclerView.ViewHolder {
        private   RelativeLayout itemLayout;
        private   ImageView photo;
        private  TextView titleView;
        private  TextView priceView;

        public ProductListViewHolder(View itemVie) {
            super(itemVie);
            //设置item根据瀑布流计算
            itemLayout = (RelativeLayout) itemVie.findViewById(R.id.item);

            photo = (ImageView) itemVie.findViewById(R.id.iv_photo);
            titleView = (TextView) itemVie.findViewById(R.id.tv_title);
            priceView = (TextView) itemVie.findViewById(R.id.tv_price);

        }
    }
}
