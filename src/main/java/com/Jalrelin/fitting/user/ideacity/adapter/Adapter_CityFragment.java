/*
 * Feeds a ListView with one fixed header row followed by one row per city, so list row N (N ≥ 1)
 * shows cities[N-1]. setData swaps in the list and refreshes. getView then binds each city row's
 * picture, name, description, member and follower counts and a follow button. A tap on the follow
 * button goes to the AttentionListener registered through setListener, along with the city's list
 * index. A tap on the rest of the row opens City_DetailActivity for that city.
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

public class Adapter_CityFragment extends BaseAdapter{
    /**
     * Starts empty, so getCount returns 1 (the header alone) before setData is first called;
     * setData stores the caller's list reference in place of this one.
     */
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cities= new ArrayList<>();
    private Context context;
    private BaseLoader loader=new BaseLoader();
    public  AttentionListener listener;
    /**
     * Callback for the follow button. It receives the button so the caller can change its text or
     * background in place, and the index into the city list, already shifted past the header.
     */
    public interface AttentionListener {
        void onAttentionClick(TextView view, int position);
    }
    public Adapter_CityFragment(Context context){
        this.context=context;
    }
    public void setData(List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> c){
        this.cities=c;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0) and every other position is a city row (type 1).
        // Because getViewTypeCount returns 2, the ListView hands back only a convertView of the
        // same type, which is why the holder cast in getView holds.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // One extra row for the header: with 3 cities the list shows 4 rows, and the cities sit at
        // positions 1 to 3.
        return cities.size() + 1;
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
        // The header is inflated fresh on every call and carries no bound data, so any convertView
        // passed in is discarded.
        if(getItemViewType(position)==0){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_facityx, parent, false);
        }else{
           final CityViewHolder holder;
           // Shifts the list position past the header: position 1 reads cities[0], and position 3
           // reads cities[2].
           final int positions = position-1;
            // A new city row has its child views looked up once and cached in a holder stored as
            // the view's tag; a recycled city row reuses that holder.
            if (convertView==null){
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_facity, parent, false);
                holder.headImage =(ImageView)convertView.findViewById(R.id.img);
                holder.titleView = (TextView)convertView.findViewById(R.id.tvTitle);
                holder.introView = (TextView)convertView.findViewById(R.id.tvIntroduce);
                holder.userCountView = (TextView)convertView.findViewById(R.id.tvAllps);
                holder.attentionCountView = (TextView)convertView.findViewById(R.id.tvAllfuns);
                holder.attentionView = (TextView)convertView.findViewById(R.id.guanzhu);
                holder.cityLayout =(RelativeLayout)convertView.findViewById(R.id.rlall);
                convertView.setTag(holder);
            }else {
                holder=(CityViewHolder)convertView.getTag();
            }
           // Loads the head picture asynchronously and shows ic_defult until it arrives;
           // DiskCacheStrategy.SOURCE caches the downloaded original rather than resized copies.
           Glide.with(context).load(cities.get(positions).getHeadPic()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.headImage);
            holder.titleView.setText(cities.get(positions).getName());
            holder.introView.setText(cities.get(positions).getDescription());
            holder.userCountView.setText(cities.get(positions).getCityUserCount());
            holder.attentionCountView.setText(cities.get(positions).getCityAttentionCount());
            final Resources res=context.getResources();
            Drawable greendbg=res.getDrawable(R.drawable.guanzhu_item);
            Drawable whitegbg = res.getDrawable(R.drawable.quxiaoguanzhu_item);
            // Only the exact string "0" counts as not followed and shows the green 关注 (follow)
            // button; any other value shows the white 已关注 (following) state.
            if(cities.get(positions).getIsAttention().equals("0")){
                holder.attentionView.setText("关注");
                holder.attentionView.setBackground(greendbg);
            }else{
                holder.attentionView.setBackground(whitegbg);
                holder.attentionView.setText("已关注");
            }
            //关注
            holder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Listeners are reattached on every bind, so a recycled row reports the city
                    // index it shows now and not the one it was first built for.
                    listener.onAttentionClick(holder.attentionView,positions);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            //点击城市
            holder.cityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Passes the city's gid and name as the "gid" and "name" extras for
                    // City_DetailActivity.
                    Intent intent=new Intent(context, City_DetailActivity.class);
                    intent.putExtra("gid",cities.get(positions).getGid());
                    intent.putExtra("name",cities.get(positions).getName());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return convertView;
    }

    class CityViewHolder {
       ImageView headImage;
        TextView titleView;
        TextView introView;
        TextView userCountView;
        TextView attentionCountView;
        TextView attentionView;
        RelativeLayout cityLayout;
    }

    /**
     * Must be set before any follow button is tapped, since the click handler calls the listener
     * directly.
     */
    public void setListener(AttentionListener listener) {
        this.listener = listener;
    }
}
