/*
 * Backs a list of creativity cities. Each row shows a city's head picture, name, description, user
 * and attention counts, and a follow button whose text and background depend on the city's
 * attention flag. setCities swaps in a new list and redraws, and getView binds each row by
 * position straight from that list. Taps on the follow button go to the listener installed by
 * setAttentionListener, along with the button and the row position. Taps elsewhere on the row open
 * City_DetailActivity for that city.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterCityFragmentX extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before the first setCities call.
     */
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cities = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();

    public AdapterCityFragmentX(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself rather than a copy. Passing null makes the next getCount
     * throw, since getCount calls size() on this field.
     */
    public void setCities(List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View cacheView, ViewGroup viewGroup) {
        final CityItemViewHolder holder;

        // A null cacheView means no recycled row is available, so one is inflated and its child
        // lookups are cached in a holder stored as the view's tag. Otherwise the holder is taken
        // back from the tag.
        if (cacheView == null) {
            holder = new CityItemViewHolder();
            cacheView = LayoutInflater.from(context).inflate(R.layout.item_facity, viewGroup, false);
            holder.picture = (ImageView) cacheView.findViewById(R.id.img);
            holder.title = (TextView) cacheView.findViewById(R.id.tvTitle);
            holder.introduce = (TextView) cacheView.findViewById(R.id.tvIntroduce);
            holder.userCount = (TextView) cacheView.findViewById(R.id.tvAllps);
            holder.attentionCount = (TextView) cacheView.findViewById(R.id.tvAllfuns);
            holder.attentionButton = (TextView) cacheView.findViewById(R.id.guanzhu);
            holder.rootLayout = (RelativeLayout) cacheView.findViewById(R.id.rlall);
            cacheView.setTag(holder);
        } else {
            holder = (CityItemViewHolder) cacheView.getTag();
        }

        // Glide shows the placeholder until the head picture arrives, and the SOURCE disk strategy
        // caches the downloaded original data.
        Glide.with(context)
                .load(cities.get(position).getHeadPic())
                .placeholder(R.drawable.ic_defult)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.picture);
        holder.title.setText(cities.get(position).getName());
        holder.introduce.setText(cities.get(position).getDescription());
        holder.userCount.setText(cities.get(position).getCityUserCount());
        holder.attentionCount.setText(cities.get(position).getCityAttentionCount());
        Resources resource = context.getResources();
        Drawable attentionDrawable = resource.getDrawable(R.drawable.guanzhu_item);
        Drawable unAttentionDrawable = resource.getDrawable(R.drawable.quxiaoguanzhu_item);
        // Only the exact string "0" selects the unfollowed text and background, and any other
        // value shows the followed state. A null flag throws here.
        if (cities.get(position).getIsAttention().equals("0")) {
            holder.attentionButton.setText("关注");
            holder.attentionButton.setBackground(attentionDrawable);
        } else {
            holder.attentionButton.setBackground(unAttentionDrawable);
            holder.attentionButton.setText("已关注");
        }
        // Both listeners are set again on every bind, so a recycled row's taps use its current
        // position rather than the one it was first inflated for.
        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // setAttentionListener must have been called before the first tap, because the
                // listener field is read here at tap time.
                attentionListener.onAttentionClick(holder.attentionButton, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The detail screen receives the city's gid and name as extras, read from the list
                // when the tap happens.
                Intent intent = new Intent(context, City_DetailActivity.class);
                intent.putExtra("gid", cities.get(position).getGid());
                intent.putExtra("name", cities.get(position).getName());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return cacheView;
    }

    class CityItemViewHolder {
        ImageView picture;
        TextView title;
        TextView introduce;
        TextView userCount;
        TextView attentionCount;
        TextView attentionButton;
        RelativeLayout rootLayout;
    }

    /**
     * The host implements this to handle follow taps. It receives the tapped button view and the
     * row position.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(TextView attentionButton, int poisition);
    }

    public void setAttentionListener(OnAttentionClickListener listener) {
        this.attentionListener = listener;
    }

    public OnAttentionClickListener attentionListener;
}
