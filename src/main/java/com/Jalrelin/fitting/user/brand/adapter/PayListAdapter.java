/*
 * Fills a BaseAdapter list with payment channels from setChannels, reusing each row's child views
 * through a ChannelViewHolder stored as the view tag. Each row gets an icon chosen by channel ID,
 * the channel name, and a checked or unchecked marker from isChecked. The row's main layout is
 * shown only when the channel status is 1. The adapter only reflects the beans' isChecked values
 * and never changes them.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.GetPayChannelListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式适配器
 */
public class PayListAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * The list starts empty, so getCount returns 0 before setChannels is called.
     */
    private List<GetPayChannelListBean> channels = new ArrayList<>();

    public PayListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The given list replaces the current one and every row is redrawn at once.
     */
    public void setChannels(List<GetPayChannelListBean> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ChannelViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.paylistadapter, parent, false);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.btn);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.alipayLayout = (RelativeLayout) convertView.findViewById(R.id.rl_alipay);
            convertView.setTag(holder);
        }
        else {
            holder = (ChannelViewHolder) convertView.getTag();
        }



        // A String switch compares with equals, and a null ID throws NullPointerException. An ID
        // other than 1 to 4 matches no case and leaves the icon's background untouched.
        switch (channels.get(position).getChannelId()) {
            case "1":
                holder.iconImage.setBackgroundResource(R.drawable.selector_mode_weichat);
                break;

            case "3":
                holder.iconImage.setBackgroundResource(R.drawable. u_payment);
                break;

            case "2":
                holder.iconImage.setBackgroundResource(R.drawable.selector_mode_back_payment_treasure);
                break;
            case "4":
                holder.iconImage.setBackgroundResource(R.drawable.selector_mode_back_unionpay);
                break;
        }
        holder.nameText.setText(channels.get(position).getChannelName());
        // Any status other than 1 hides the row's layout, while the row still occupies its list
        // position.
        if(channels.get(position).getStatus() != 1)
            holder.alipayLayout.setVisibility(View.GONE);
        else
            holder.alipayLayout.setVisibility(View.VISIBLE);
        // The marker drawable follows isChecked, so a redraw after changing the bean updates the
        // row.
        if(channels.get(position).isChecked()){
            holder.checkImage.setBackgroundResource(R.drawable.dressing_processing);
        }
        else
        {
            holder.checkImage.setBackgroundResource(R.drawable.dressing_round);
        }
        return convertView;
    }

    class ChannelViewHolder {
        ImageView checkImage;
        ImageView iconImage;
        TextView nameText;
        RelativeLayout alipayLayout;
    }
}
