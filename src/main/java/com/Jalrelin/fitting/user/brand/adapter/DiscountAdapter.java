/*
 * Binds discounted article results into a list. onCreate inflates discount_list_item into a
 * DiscountViewHolder, and onBind casts each item to ArticleBean.ResultBean for bindItem. bindItem
 * loads the item image with a square resize query built once in the constructor. It then passes
 * the same image view to ImageLoader2 with the plain URL and fills the title and price text views.
 * No header holders are created.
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
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.Jalrelin.fitting.user.utils.ImageLoader2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;

/**
 * 折扣商品的列表适配器
 */
public class DiscountAdapter extends BaseRecyclerAdapter {

    private Context context;
    private String imageSuffix;

    public DiscountAdapter(Context context) {
        this.context = context;
        int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        // Width and height both use the dim140 size in pixels, so a 280 px size gives
        // "?imageView2/2/w/280/h/280".
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", size, size);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, int viewType, Object datas) {
        // Items of any type other than ArticleBean.ResultBean throw a ClassCastException here.
        bindItem(holder, RealPosition, viewType, (ArticleBean.ResultBean) datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // Returning null means this adapter supplies no header view holders.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_list_item, parent, false);
        return new DiscountViewHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int RealPosition, int viewType, ArticleBean.ResultBean datas) {
        if (holder instanceof DiscountViewHolder) {
            DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
            // Any exception thrown while starting this load is swallowed, so the lines below still
            // run.
            try {
                Glide.with(context)
                        .load(datas.getImgeUrl() + imageSuffix)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(discountViewHolder.image);
            } catch (Exception e) {
                // 图片加载失败时忽略
            }
            // ImageLoader2 receives the bare URL, without imageSuffix, and targets the same image
            // view.
            ImageLoader2.load(context, datas.getImgeUrl(), discountViewHolder.image);
            discountViewHolder.titleView.setText(datas.getTitle());
            discountViewHolder.priceView.setText(datas.getCreatedDate());
        }
    }

    /**
     * 折扣商品
     */
    class DiscountViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView image;
        private TextView titleView;
        private TextView priceView;

        /**
         * Each child view is looked up once here and reused across binds.
         */
        public DiscountViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item);
            image = (ImageView) itemView.findViewById(R.id.iv_photo);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);

        }
    }
}
