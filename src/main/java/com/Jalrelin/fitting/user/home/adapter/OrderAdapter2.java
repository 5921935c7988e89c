/*
 * Shows purchased-order rows, each with the discount, the paid amount, a price summary and a
 * horizontal strip of product images. onBind casts each item to
 * ProcessingFittingOrdersBean2.ResultBean, and bindOrderItem fills the texts and then gives the
 * row's nested RecyclerView a new horizontal LinearLayoutManager and a GalleryAdapter over the
 * order's image URLs. GalleryAdapter is an inner class, so it shares the outer context and
 * imageSuffix when it loads each image.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ProcessingFittingOrdersBean2;
import com.Jalrelin.fitting.user.utils.GlideCircleImage;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.widget.MyListView;

import java.util.List;

/**
 *  @describe 订单适配器
 */
public class OrderAdapter2 extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Field initializers run before the constructor body, so the size and the suffix are ready
     * before any row is bound.
     */
    private int imageSize = UserApplication.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.dim58);
    /**
     * If dim58 were 174 px, each image URL would get "?imageView2/2/w/174/h/174".
     */
    private String imageSuffix = String.format("?imageView2/2/w/%d/h/%d", imageSize, imageSize);

    public OrderAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        // This adapter has no header rows, so it builds no header view holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bug_order_list_item, parent, false);
        return new BugOrderViewHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, int position, Object data) {
        // The base adapter's real position goes in as position and its second position as index.
        bindOrderItem(holder, RealPosition, position, (ProcessingFittingOrdersBean2.ResultBean) data);
    }

    /**
     * Holders of any other class are left as they are.
     */
    public void bindOrderItem(RecyclerView.ViewHolder holder, int position, int index, ProcessingFittingOrdersBean2.ResultBean data) {
        if (holder instanceof BugOrderViewHolder) {
            BugOrderViewHolder viewHolder = (BugOrderViewHolder) holder;

            viewHolder.discountText.setText(String.valueOf(data.getDiscountAmount()));
            viewHolder.paysText.setText(String.valueOf(data.getPayAmount()));
            // The item count is the number of image URLs, and the total shown is the pay amount.
            // Two URLs, pay amount 50 and freight 5 give "共计2件商品    合计:¥50(含运费:¥5)".
            viewHolder.priceSummary.setText("共计" + data.getImgUrls().size() + "件商品    合计:¥"
                    + data.getPayAmount() + "(含运费:¥" + data.getFreight() + ")");

            // Each bind gives the recycled inner list a new horizontal layout manager, which
            // replaces any it had.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.horizontalRecycler.setLayoutManager(layoutManager);

            // 存储项目图像的URL
            GalleryAdapter adapter = new GalleryAdapter(context, data.getImgUrls());
            ((BugOrderViewHolder) holder).horizontalRecycler.setAdapter(adapter);
        }
    }

    /**
     * Finds the views of bug_order_list_item once, including the nested horizontal image list.
     */
    class BugOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private LinearLayout itemLayout;
        private MyListView productList;
        private TextView priceSummary;
        private RelativeLayout recommendLayout;
        private LinearLayout seeLayout;
        private TextView nowBuyButton;
        private TextView nameText;

        private TextView toBuyButton;
        private TextView discountText;
        private TextView paysText;
        private TextView deleteButton;

        private RecyclerView horizontalRecycler;

        public BugOrderViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item);
            productList = (MyListView) view.findViewById(R.id.lv_order);
            nowBuyButton = (TextView) view.findViewById(R.id.tv_now_buy);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            statusText = (TextView) view.findViewById(R.id.tv_order_type);

            priceSummary = (TextView) view.findViewById(R.id.tv_price_size);

            recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend);
            seeLayout = (LinearLayout) view.findViewById(R.id.ll_see);
            toBuyButton = (TextView) view.findViewById(R.id.tv_to_buy);
            deleteButton = (TextView) view.findViewById(R.id.tv_delete_order);

            discountText = (TextView) view.findViewById(R.id.tv_youhui);
            paysText = (TextView) view.findViewById(R.id.tv_pays);
            //注册 recyclerview
            horizontalRecycler = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        }
    }

    /**
     * Gives the horizontal strip one view per image URL; the item count is the size of the list it
     * was built with.
     */
    private class GalleryAdapter extends RecyclerView.Adapter{

        private LayoutInflater layoutInflater;
        private List<String> imageUrls;

        public GalleryAdapter(Context context, List<String> imageUrls) {
            layoutInflater = LayoutInflater.from(context);
            this.imageUrls = imageUrls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = null;
            // Every item uses the same item_order layout.
            viewHolder = createImageViewHolder(parent, viewType);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImage((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The list is read when the count is taken, so an empty list gives an empty strip.
            return imageUrls.size();
        }

        public ViewHolder createImageViewHolder(ViewGroup parent, int position) {
            View view = layoutInflater.inflate(R.layout.item_order, parent,
                    false);
            ViewHolder imageHolder = new ViewHolder(view);
            // The ImageView is found once here and stored on the holder, so bindImage needs no
            // lookup.
            imageHolder.image = (ImageView) view
                    .findViewById(R.id.iv_img);
            return imageHolder;
        }

        public void bindImage(ViewHolder holder, int position) {
            // Each URL gets the outer size suffix and a circle crop; the placeholder is also shown
            // if loading fails.
            Glide.with(context).load(imageUrls.get(position) + imageSuffix)
                    .transform(new GlideCircleImage(context))
                    .placeholder(R.drawable.ic_defult6)
                    .error(R.drawable.ic_defult6)
                    .into(holder.image);
        }

        /**
         * Holds the single ImageView of an item_order view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView image;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
