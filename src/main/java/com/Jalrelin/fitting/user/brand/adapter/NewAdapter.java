/*
 * Binds brand news articles into a RecyclerView through the BaseRecyclerAdapter hooks. onCreate
 * inflates one layout that holds two alternative item arrangements. onBind casts each data object
 * to ArticleBean.ResultBean and hands it to bindNewsItem. bindNewsItem shows the pinned
 * arrangement when isTop() is true and the normal one otherwise, hides the other set, and loads
 * the picture with a size query built once in the constructor. Item clicks report the child
 * position to the listener registered through setmItemOnClickListener, and nothing is reported
 * until one is set.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ArticleBean;
import com.Jalrelin.fitting.user.utils.DateFormatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;

/**
 * 品牌新闻适配器
 */
public class	NewAdapter extends BaseRecyclerAdapter {

    private Context mContext;
    /**
     * Query appended to every picture URL so both arrangements request a square image the size of
     * dim140 in pixels. It is built once because the dimension is the same for every item.
     */
    private String		imageSizeParam;
    private OnItemClickListener itemClickListener;

    public NewAdapter(Context mContext) {
        this.mContext = mContext;
        int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        // getDimensionPixelSize gives whole device pixels; for example, a size of 420 yields
        // "?imageView2/2/w/420/h/420".
        imageSizeParam = String.format("?imageView2/2/w/%d/h/%d", size, size);

    }
    //不使用头布局
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        // No header holder is supplied; this returns null for every type.
        return null;
    }
    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        // The view is inflated against the parent with attachToRoot false because RecyclerView
        // attaches item views itself. One layout serves both pinned and normal items, so a single
        // holder type covers both.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newest_list_item, parent, false);
        NewestViewHolder holder = new NewestViewHolder(view);
        return holder;
    }
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, Object data) {
        // The cast assumes every data object given to this adapter is an ArticleBean.ResultBean;
        // any other type throws ClassCastException.
        bindNewsItem(holder, groupPosition, childPosition, (ArticleBean.ResultBean)data);
    }

    public void bindNewsItem(RecyclerView.ViewHolder holder, final int groupPosition, final int childPosition, final ArticleBean.ResultBean data) {
        // A holder of any other type is skipped, and its row stays unbound.
        if (holder instanceof NewestViewHolder) {
            NewestViewHolder h = (NewestViewHolder) holder;
            // A new listener is set on each bind so that a recycled row reports the position of
            // its current article. childPosition is passed, not groupPosition.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, childPosition);
                    }
                }
            });
            // Each branch sets every visibility in both sets because a recycled holder may still
            // show the other arrangement from its previous item.
            if (data.isTop()) {
                h.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.istop_bg));
                h.topFrameLayout.setVisibility(View.VISIBLE);
                h.topLayout.setVisibility(View.VISIBLE);
                h.topContentText.setVisibility(View.VISIBLE);
                h.topDivider.setVisibility(View.VISIBLE);
                h.frameLayout.setVisibility(View.GONE);
                h.contentLayout.setVisibility(View.GONE);
                h.contentText.setVisibility(View.GONE);
                h.divider.setVisibility(View.GONE);
                // Pinned pictures are center-cropped, while the normal branch loads without
                // cropping. DiskCacheStrategy.ALL keeps both the source and the resized copies on
                // disk.
                Glide.with(mContext).load(data.getImgeUrl() + imageSizeParam)
                        .placeholder(R.drawable.ic_defult6)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(h.topLogoImage);
                h.topTitleText.setText(data.getTitle());
                h.topContentText.setText(data.getIntroduction());
                // DateFormatUtil.formatDate turns the raw created date into the displayed time
                // text; the normal branch does the same.
                h.topTimeText.setText(DateFormatUtil.formatDate(data.getCreatedDate()));
            } else {
                // The white background resets the tint that a recycled pinned row may still carry.
                h.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                h.topFrameLayout.setVisibility(View.GONE);
                h.topLayout.setVisibility(View.GONE);
                h.topContentText.setVisibility(View.GONE);
                h.topDivider.setVisibility(View.GONE);
                h.frameLayout.setVisibility(View.VISIBLE);
                h.contentLayout.setVisibility(View.VISIBLE);
                h.contentText.setVisibility(View.VISIBLE);
                h.divider.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getImgeUrl() + imageSizeParam).placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into(h.logoImage);
                h.titleText.setText(data.getTitle());
                h.contentText.setText(data.getIntroduction());
                h.timeText.setText(DateFormatUtil.formatDate(data.getCreatedDate()));
            }
        }
    }

    /**
     * Holds the view lookups for both arrangements, found once per inflated view. The plain fields
     * belong to the normal arrangement and the top-prefixed fields to the pinned one.
     */
    class NewestViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoImage;
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;
        private View divider;

        private ImageView topLogoImage;
        private TextView topTitleText;
        private TextView topContentText;
        private TextView topTimeText;
        private View topDivider;
        private RelativeLayout rootLayout;

        private FrameLayout frameLayout;
        private FrameLayout topFrameLayout;

        private LinearLayout contentLayout;
        private LinearLayout topLayout;

        public NewestViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.item);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentLayout= (LinearLayout)itemView.findViewById(R.id.ll);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            frameLayout= (FrameLayout)itemView.findViewById(R.id.frameLayout);
            divider = itemView.findViewById(R.id.hr);
            topFrameLayout = (FrameLayout)itemView.findViewById(R.id.istop_fl);
            topLogoImage = (ImageView) itemView.findViewById(R.id.istop_logo);
            topLayout= (LinearLayout)itemView.findViewById(R.id.istop_ll);
            topTitleText = (TextView) itemView.findViewById(R.id.istop_tv_title);
            topContentText = (TextView) itemView.findViewById(R.id.istop_tv_content);
            topTimeText = (TextView) itemView.findViewById(R.id.istop_tv_time);
            topDivider = itemView.findViewById(R.id.istop_hr);
        }
    }
    /**
     * Receives the clicked row view and the child position from bindNewsItem.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setmItemOnClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
