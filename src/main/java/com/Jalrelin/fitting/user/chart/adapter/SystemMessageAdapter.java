package com.Jalrelin.fitting.user.chart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.GetCmsSysNoticeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;

/**
 * describe:
 * 系统消息列表适配器
 */

public class SystemMessageAdapter extends BaseRecyclerAdapter {
    private Context context;
    private OnItemClickListener itemClickListener;
    private String imageSizeSuffix;//七牛图片处理

    /**
     * The resize suffix is built once here and appended to every image URL in bindItem.
     */
    public SystemMessageAdapter(Context context) {
        this.context = context;
        int _dim128 = UserApplication.getAppContext()
                .getResources().getDimensionPixelSize(R.dimen.dim128);
        // Width and height get the same pixel value. For example, if dim128 resolves to 256 px,
        // the suffix is "?imageView2/2/w/256/h/256".
        imageSizeSuffix = String.format("?imageView2/2/w/%d/h/%d", _dim128, _dim128);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_items, parent, false);
        MessageViewHolder rcvh = new MessageViewHolder(view);
        return rcvh;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int headPosition, int realPosition, Object content) {
        // content must be a GetCmsSysNoticeBean.ObjectData; any other type throws
        // ClassCastException here.
        bindItem(holder, headPosition, realPosition, (GetCmsSysNoticeBean.ObjectData) content);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int headPosition, int realPosition, final GetCmsSysNoticeBean.ObjectData bean) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            // Only the exact status text 未读 shows the red dot; any other value hides it.
            // getStatus() must not return null.
            if (bean.getStatus().equals("未读")) {
                messageViewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.redDot.setVisibility(View.GONE);
            }
            // Null or empty fields are set to "" rather than skipped, so a recycled row never
            // keeps the previous item's text.
            messageViewHolder.titleView.setText(TextUtils.isEmpty(bean.getNoticeTitle()) ? "" : bean.getNoticeTitle());
            messageViewHolder.timeView.setText(TextUtils.isEmpty(bean.getCreateDate()) ? "" : bean.getCreateDate());
            messageViewHolder.contentView.setText(TextUtils.isEmpty(bean.getMessage()) ? "" : bean.getMessage());
            // The image is loaded for every row, even a recycled one, so the old picture is
            // replaced. The suffix is appended whatever getNoticeImg returns.
            Glide.with(context).load(bean.getNoticeImg() + imageSizeSuffix).placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(messageViewHolder.headView);

        }
    }

    public void setmItemOnClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        private ImageView redDot;
        private TextView titleView;
        private TextView timeView;
        private ImageView headView;
        private TextView contentView;

        public MessageViewHolder(View itemView) {
            super(itemView);

            redDot = (ImageView) itemView.findViewById(R.id.iv_red);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
            headView = (ImageView) itemView.findViewById(R.id.head_iv);
            contentView = (TextView) itemView.findViewById(R.id.content_tv);
        }
    }
}
