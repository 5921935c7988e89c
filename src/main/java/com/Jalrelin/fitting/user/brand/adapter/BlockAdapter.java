/*
 * Binds article results into a lightweight list of blocks. onCreate inflates block_lite_item into
 * a BlockViewHolder, and onBind casts each item to ArticleBean.ResultBean and hands it to
 * bindItem. bindItem makes the photo a square as wide as the screen and loads it with a resize
 * query built once in the constructor. It then fills the title, introduction, content and
 * formatted creation time. No header holders are created.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.Jalrelin.fitting.user.utils.DateFormatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.utils.DensityUtil;

/**
 * 板块轻量列表
 */
public class BlockAdapter extends BaseRecyclerAdapter {

    private Context context;
    private int columnCount;
    private String imageSuffix;

    public BlockAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        // Built once: the query carries the dim610 size in pixels as its h value, so a 900 px size
        // gives "?imageView2/2/h/900".
        imageSuffix = String.format("?imageView2/2/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim610));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, int viewType, Object datas) {
        // Items must be ArticleBean.ResultBean; any other type fails this cast with a
        // ClassCastException.
        bindItem(holder, RealPosition, viewType, (ArticleBean.ResultBean) datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // Returning null means this adapter supplies no header view holders.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_lite_item, parent, false);
        return new BlockViewHolder(view);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int RealPosition, int viewType, ArticleBean.ResultBean datas) {
        // Holders of any other type are left untouched.
        if (holder instanceof BlockViewHolder) {
            final BlockViewHolder blockVewHolder = (BlockViewHolder) holder;

            /**
             * 调整图片的大小（根据每张图片的宽度等于屏幕的宽度）
             */
            ViewGroup.LayoutParams params = blockVewHolder.image.getLayoutParams();

            // Fills DensityUtil's static screen size fields, which the next two lines read.
            DensityUtil.getScreenparams(context);
            params.width = DensityUtil.screenWhith;
            // The height also takes the screen width, so the image becomes a square.
            params.height = DensityUtil.screenWhith;
            blockVewHolder.image.setLayoutParams(params);

            // Any exception thrown while starting the load is swallowed, so the text fields below
            // are still set for this row.
            try {
                Glide.with(context)
                        .load(datas.getImgeUrl() + imageSuffix)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(blockVewHolder.image);
            } catch (Exception e) {
                // 图片加载失败时忽略
            }

            blockVewHolder.titleView.setText(datas.getTitle());
            blockVewHolder.introView.setText(datas.getIntroduction());
            blockVewHolder.contentView.setText(datas.getContent());
            /**
             * 将时间转化成规定格式的
             */
            blockVewHolder.timeView.setText(DateFormatUtil.formatDate(datas.getCreatedDate()));
        }

    }

    /**
     * 实现列表页适配的类
     */
    class BlockViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;

        private ImageView image;
        private TextView titleView;
        private TextView introView;
        private TextView contentView;
        private TextView timeView;


        /**
         * Each child view is looked up once here and reused on every later bind of this holder.
         */
        public BlockViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            image = (ImageView) itemView.findViewById(R.id.iv_photo);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            introView = (TextView) itemView.findViewById(R.id.tv_introduction);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
