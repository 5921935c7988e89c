/*
 * Shows shop products as a grid or a list, marking discounted or promoted items with a badge and a
 * struck-through tag price. The constructor builds two image URL suffixes from dimension
 * resources, onCreate picks the layout by isGrid, and onBind casts each item to ShopProdListBean
 * and passes it to bindProduct. bindProduct first calls applyPriceStyle with the badge and
 * old-price views for the current mode, then loads the image and sets the title and sale price.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.graphics.Paint;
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

import java.util.Locale;

public class SingleProductTwoAdapter extends BaseRecyclerAdapter {
    private Context context;
    private boolean isGrid;
    private String squareImageSuffix;
    private String heightImageSuffix;

    public SingleProductTwoAdapter(Context context, boolean isGrid) {
        this.context = context;
        int heightImage = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim360);
        this.isGrid = isGrid;
        int widthImage = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        squareImageSuffix = String.format("?imageView2/2/w/%d/h/%d", widthImage, widthImage);
        heightImageSuffix = String.format("?imageView2/2/h/%d", heightImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
                return  null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
         // Both modes share one holder class, which looks up the grid views and the list views
         // alike.
         View view = isGrid ? LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_grid_itemtwo, parent, false) :
            LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_list_item, parent, false);
        return new ProductTwoViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int realPosition, Object data) {
       bindProduct(holder, position, realPosition, (ShopProdListBean) data);
    }

    public void bindProduct(RecyclerView.ViewHolder holder, int position, int realPosition, ShopProdListBean product) {
        if (holder instanceof ProductTwoViewHolder) {
            ProductTwoViewHolder productTwoViewHolder = (ProductTwoViewHolder) holder;
            // Grid rows use saleImage and salePriceView and list rows the second pair;
            // applyPriceStyle runs before the price text is set, and sets priceView's color.
            if (isGrid) {
                //设置图片
                applyPriceStyle(product.getActivityType(), product.getTagPrice(), product.getSalePrice(), productTwoViewHolder.saleImage, productTwoViewHolder.salePriceView,productTwoViewHolder.priceView);

                String url = product.getProdImageUrl() + heightImageSuffix;
                // RESULT stores only the transformed image on disk, not the downloaded source.
                Glide.with(context).load(url).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.RESULT).into( productTwoViewHolder.photo);
            } else {
                applyPriceStyle(product.getActivityType(), product.getTagPrice(), product.getSalePrice(), productTwoViewHolder.secondSaleImage, productTwoViewHolder.secondSalePriceView,productTwoViewHolder.priceView);

                String url = product.getProdImageUrl() + squareImageSuffix;
                Glide.with(context).load(url).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.RESULT).into( productTwoViewHolder.photo);

            }

            productTwoViewHolder.titleView.setText(product.getProdName());

            // priceView always shows the sale price; the tag price appears only in the
            // struck-through view that applyPriceStyle may reveal.
            productTwoViewHolder.priceView.setText(String.format(Locale.getDefault(), "¥ %.2f", product.getSalePrice()));
        }
    }

    /**
     * Chooses the badge and price style from activityType, or else from the discount rate. Each
     * branch sets the visibility of both badge views itself, because recycled rows may carry an
     * earlier row's state.
     */
    private void applyPriceStyle(String activityType, double tagPrice, double salePrice, ImageView saleImage, TextView salePriceView,TextView priceView) {

        // Calling equals on the literal means a null activityType falls through to the
        // discount-rate check.
        if ("特卖".equals(activityType)) {
            salePriceView.setVisibility(View.VISIBLE);
            saleImage.setVisibility(View.VISIBLE);
            saleImage.setImageResource(R.drawable.sale_asd);
            salePriceView.setText(String.format(Locale.getDefault(), "¥ %.2f", tagPrice));
            // Replacing the paint flags draws the tag price struck through and anti-aliased.
            salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // "特卖" uses color333 for the current price, while "套餐" and "秒杀" use color_ed5259.
            priceView.setTextColor(context.getResources().getColor(R.color.color333));
        } else if ("套餐".equals(activityType)) {
            salePriceView.setVisibility(View.VISIBLE);
            saleImage.setVisibility(View.VISIBLE);
            saleImage.setImageResource(R.drawable.promotion);
            salePriceView.setText(String.format(Locale.getDefault(), "¥ %.2f", tagPrice));
            salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceView.setTextColor(context.getResources().getColor(R.color.color_ed5259));
        } else if ("秒杀".equals(activityType)) {
            salePriceView.setVisibility(View.VISIBLE);
            saleImage.setVisibility(View.VISIBLE);
            saleImage.setImageResource(R.drawable.seckill);
            salePriceView.setText(String.format(Locale.getDefault(), "¥ %.2f", tagPrice));
            salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceView.setTextColor(context.getResources().getColor(R.color.color_ed5259));
        } else {
            // Fraction off the tag price: tag 200 and sale 170 give 0.15, which shows the badge;
            // tag 100 and sale 95 give 0.05, and exactly 0.1 also hides it. In double arithmetic a
            // zero tag price gives NaN or negative infinity for a sale price of zero or more, and
            // both fail the test.
            double saleRate = (tagPrice - salePrice) / tagPrice;
            if (saleRate > 0.1) {
                salePriceView.setVisibility(View.VISIBLE);
                saleImage.setVisibility(View.VISIBLE);
                saleImage.setImageResource(R.drawable.sale_asd);
                salePriceView.setText(String.format(Locale.getDefault(), "¥ %.2f", tagPrice));
                salePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                priceView.setTextColor(context.getResources().getColor(R.color.color333));
            } else {
                // The strike flag stays on the hidden salePriceView; every branch that shows the
                // view sets it again.
                saleImage.setVisibility(View.GONE);
                salePriceView.setVisibility(View.GONE);
                priceView.setTextColor(context.getResources().getColor(R.color.color333));
            }
        }
    }

    /**
     * Holds the views of both layouts; the second badge and old-price pair is used only in list
     * mode.
     */
    class ProductTwoViewHolder extends RecyclerView.ViewHolder {
        private   RelativeLayout itemLayout;
        private   ImageView photo;
        private  TextView titleView;
        private  TextView priceView;
        private TextView salePriceView;
        private ImageView saleImage;
        private TextView secondSalePriceView;
        private ImageView secondSaleImage;

        public ProductTwoViewHolder(View itemVie) {
            super(itemVie);
            //设置item根据瀑布流计算
            itemLayout = (RelativeLayout) itemVie.findViewById(R.id.item);
            photo = (ImageView) itemVie.findViewById(R.id.iv_photo);
            titleView = (TextView) itemVie.findViewById(R.id.tv_title);
            priceView = (TextView) itemVie.findViewById(R.id.tv_price);
            salePriceView = (TextView) itemVie.findViewById(R.id.tv_price_sale);
            secondSalePriceView = (TextView) itemVie.findViewById(R.id.tv_price_Sale_2);
            saleImage = (ImageView) itemVie.findViewById(R.id.img_sale);
            secondSaleImage = (ImageView) itemVie.findViewById(R.id.img_sale_2);

        }
    }
}
