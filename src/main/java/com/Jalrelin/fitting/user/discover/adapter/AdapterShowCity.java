/*
 * Shows the user's city tags in a RecyclerView, highlights the one matching the user's current tag
 * and opens a city detail screen when a row is tapped. The constructor reads the tag list and
 * current tag from the bean once. onBindViewHolder then compares each row's gid with that captured
 * current tag.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AdapterShowCity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GetFashionTagsBean.ObjectDataBean data;
    private List<GetFashionTagsBean.ObjectDataBean.UserCityTagsBean> cityTags;
    /**
     * Read once in the constructor; every bind compares against this captured value.
     */
    private final GetFashionTagsBean.ObjectDataBean.UserCurrentTagBean currentTag;
    private Activity activity;
    private boolean selectable;

    public AdapterShowCity( Activity context, GetFashionTagsBean.ObjectDataBean data,boolean selectable){
        this.activity=context;
        this.data=data;
        // The rows are the bean's city tag list, read once; getItemCount returns its size, and
        // data must be non-null or construction fails.
        this.cityTags=data.getUserCityTags();
        this.selectable=selectable;

        currentTag = data.getUserCurrentTag();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_ctyx2, parent, false);
        CityViewHolder viewHolder=new CityViewHolder(inflate);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CityViewHolder viewHolder= (CityViewHolder) holder;
        viewHolder.tagName.setText(cityTags.get(position).getName());
        // Each tag's city name goes in the second text view, under the tag name.
        viewHolder.cityName.setText(cityTags.get(position).getCity().getName());

        // A matching gid gets the lable_yes background and gold3 text, and any other gid gets
        // lable_nos and qr_tv. With no current tag nothing is restyled and rows keep the layout's
        // defaults. When a current tag exists, every bind restyles the row, so recycled rows do
        // not keep the highlight.
        if (currentTag!=null){
            if (currentTag.getGid().equals(cityTags.get(position).getGid())){
                viewHolder.labelLayout.setBackgroundResource(R.drawable.lable_yes);
                viewHolder.tagName.setTextColor(activity.getResources().getColor(R.color.gold3));
            }else{
                viewHolder.labelLayout.setBackgroundResource(R.drawable.lable_nos);
                viewHolder.tagName.setTextColor(activity.getResources().getColor(R.color.qr_tv));
            }
        }

        /**
         *  某个城市标签点击事件
         */
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent=new Intent(activity,City_DetailActivity.class);
                // The detail screen is opened with the city's gid and name, not the tag's.
                intent.putExtra("gid",cityTags.get(position).getCity().getGid());
                intent.putExtra("name",cityTags.get(position).getCity().getName());
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityTags.size();
    }

    /**
     * 数据内容设置
     */
    class CityViewHolder extends RecyclerView. ViewHolder {
        TextView tagName;//  城市标签名称
        TextView cityName;//    城市名称
        ImageView iconView;//  前方是否选择图标
        LinearLayout itemLayout;//  点击处
        RelativeLayout labelLayout;//  标签背景图
        public CityViewHolder(View itemView) {
            super(itemView);
            tagName=(TextView) itemView.findViewById(R.id.tvright);
            cityName=(TextView) itemView.findViewById(R.id.tv);
            iconView= (ImageView) itemView.findViewById(R.id.iv_icon);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.ll_items);
            labelLayout= (RelativeLayout) itemView.findViewById(R.id.rl_lable);
        }
    }
}
