/*
 * Fills a list view with an article's replies: avatar, nickname, date and reply text, plus a
 * delete control that reports the tapped row's position to a listener. The reply list starts empty
 * and is replaced as a whole by setReplies, which asks the list to redraw. getView reuses row
 * views through a ReplyViewHolder kept in each view's tag. The delete click calls the listener
 * directly, so setOnDeleteListener must have been called before a row's delete control is tapped.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByArticleBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CommandForDetailAdapterNew extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before setReplies is first called.
     */
    private List<PagedReplyByArticleBean.ObjectDataBean.ReturnObjectBean> replies;

    /**
     * Query string appended to every avatar URL, carrying the pixel height resolved from
     * R.dimen.dim270; a value of 270 pixels gives "?imageView2/2/h/270".
     */
    private final String imageSuffix;

    public CommandForDetailAdapterNew(Context context) {
        replies = new ArrayList<>();
        this.context = context;
        // Resolved once through the application context, so the suffix does not change for the
        // adapter's lifetime.
        int dim270 = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim270);
        imageSuffix = String.format("?imageView2/2/h/%d", dim270);
    }

    public void setReplies(List<PagedReplyByArticleBean.ObjectDataBean.ReturnObjectBean> replies) {
        // Keeps the caller's list itself, so later edits to it show up at the next redraw; the
        // list must not be null because getCount calls size on it.
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ReplyViewHolder holder;
        // Child views are looked up only when a new row is inflated; a recycled row gets its
        // holder back from the tag, saving repeated findViewById calls.
        if (view == null) {
            holder = new ReplyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_command_detail, viewGroup, false);
            holder.image = (ImageView) view.findViewById(R.id.im_face);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.command = (TextView) view.findViewById(R.id.tv_command);
            holder.date = (TextView) view.findViewById(R.id.tv_date);
            holder.delete = (TextView)view.findViewById(R.id.del);
            view.setTag(holder);
        } else {
            holder = (ReplyViewHolder) view.getTag();
        }
        // The avatar URL is the sender's head URL plus imageSuffix, with the default head portrait
        // shown until the image arrives.
        Glide.with(context)
                .load(replies.get(position).getSenderUser().getHeadUrl() + imageSuffix)
                .placeholder(R.drawable.icon_default_head_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
        // Every field is set on every call, so a recycled row never keeps the previous reply's
        // text.
        holder.name.setText(replies.get(position).getSenderUser().getNickName());
        holder.date.setText(replies.get(position).getCreateDate());
        holder.command.setText(replies.get(position).getReplyContent());
        //删除留言
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onDelete(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    class ReplyViewHolder {
        ImageView image;
        TextView name;
        TextView command;
        TextView date;
        TextView delete;
    }

    /**
     * The position passed to onDelete indexes the current reply list.
     */
    public void setOnDeleteListener(OnDeleteListener listener){
        this.listener = listener;
    }
    private OnDeleteListener listener;
    public interface OnDeleteListener{
        public void onDelete(int position);
    }
}
