/*
 * Lists the user's city tags in a RecyclerView. Each row shows the tag name, styled by its
 * ischoosed flag, and the name of the city it belongs to in a second text view. setCities swaps
 * the whole list and redraws. A tap anywhere on the row's rlc layout sends its position to
 * OnCitySelectListener, and the adapter never changes ischoosed itself.
 */
package com.Jalrelin.fitting.user.mycritle.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TwoatCeitleTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty so the RecyclerView can query the count before setCities is called.
     */
    private List<GetFashionTagsBean.ObjectDataBean.UserCityTagsBean> cities = new ArrayList<>();

    public TwoatCeitleTwo(Activity activity) {
        this.activity = activity;
    }

    public void setCities(List<GetFashionTagsBean.ObjectDataBean.UserCityTagsBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are replaced by RecyclerView
        // defaults.
        return new CityViewHolder(LayoutInflater.from(activity).inflate(R.layout.itemx2, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityViewHolder viewHolder = (CityViewHolder) holder;
        // Requires every city tag to carry a city object, because getCity() is dereferenced
        // directly.
        viewHolder.subtitleView.setText(cities.get(position).getCity().getName());
        viewHolder.nameView.setText(cities.get(position).getName());
        if (cities.get(position).isIschoosed()) {
            viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.text_chosed));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.text_nochose));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.qr_tv));
        }
        // The whole row layout takes the click here, whereas the tag adapters listen only on the
        // text chip.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                listener.onCitySelected(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView subtitleView;
        RelativeLayout rootLayout;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
            subtitleView = itemView.findViewById(R.id.tv2);
            rootLayout=itemView.findViewById(R.id.rlc);
        }
    }

    public interface OnCitySelectListener {
        void onCitySelected(int position);
    }

    /**
     * Public, so it can be assigned directly or through setListener; it must be set before any row
     * is tapped.
     */
    public OnCitySelectListener listener;

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }


}
