/*
 * Lists creativity-city entries, showing each row's head picture, name and description. setCities
 * replaces the backing list and redraws it, getCount sizes the list from it, and getView binds
 * each row through a recycled CityViewHolder. A tap on a row's container is sent to the
 * CityClickListener given to setClickListener. It carries the row position rather than the item,
 * so the receiver must look the entry up in the same list it passed to setCities.
 */
package com.Jalrelin.fitting.user.myfouce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityListBean;
import com.bumptech.glide.Glide;
import com.quarero.baselibrary.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AdapterIdeaCity extends BaseAdapter {

    private Context context;
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cities;

    public AdapterIdeaCity(Context context) {
        // Starts empty so getCount returns 0 until setCities is called.
        cities = new ArrayList<>();
        this.context = context;
    }

    public void setCities(List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cities) {
        // The caller's list is kept by reference, not copied, so later changes to it appear only
        // after another notifyDataSetChanged.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
            // Each row is inflated once and its child views are cached in the tag, so recycled
            // rows reuse the holder without calling findViewById again.
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.xxx, parent, false);
                holder.headImage = (CircleImageView) convertView.findViewById(R.id.cv_head);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv1);
                holder.descText = (TextView) convertView.findViewById(R.id.tv3);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.rls);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            Glide.with(context)
                    .load(cities.get(position).getHeadPic() + "")
                    .placeholder(R.drawable.icon_default_head_portrait)
                    .into(holder.headImage);

            holder.nameText.setText(cities.get(position).getName());
            holder.descText.setText(cities.get(position).getDescription());
            // A new listener is set on every bind so that a recycled row reports its current
            // position, not the one it was first built for.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    clickListener.onCityClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        return convertView;
    }

    class CityViewHolder {
        CircleImageView headImage;  // 头像
        TextView nameText;          // 名称
        TextView descText;          // 描述
        RelativeLayout container;   // 容器
    }

    /**
     * Read only when a row is tapped, so a listener set after the list is shown still takes effect
     * for rows already on screen.
     */
    public CityClickListener clickListener;

    public void setClickListener(CityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CityClickListener {
        void onCityClick(int position);
    }
}
