/*
 * Renders a list of closing-cause entries as rows, each showing the entry's content text and a
 * selection icon whose drawable follows the entry's checked flag. The caller supplies the list
 * through setItems and receives taps on a row's title through one OnItemClickListener that is
 * given the row position. Rows are recycled through a ViewHolder kept as the view tag, so text,
 * icon and click listener are set again on every getView call.
 */
package com.Jalrelin.fitting.user.orderitem.myOrderPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitOrderClosedCauseList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CancleAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 until setItems is called.
     */
    private List<GetFitOrderClosedCauseList> items = new ArrayList<>();
    private OnItemClickListener clickListener;

    private Context context;
    public CancleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference itself, so checked flags the caller changes in that list
     * show up after the next notifyDataSetChanged.
     */
    public void setItems(List<GetFitOrderClosedCauseList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // Inflates and caches the two child views only for a fresh row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null){
            holder = new ViewHolder();
             convertView = LayoutInflater.from(context).inflate(R.layout.reclanceadapterxml, parent, false);


            holder.title = (TextView) convertView.findViewById(R.id.tvTitle);

            holder.icon=(ImageView) convertView.findViewById(R.id.iv_select);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items.get(position).getContent());
        // Both branches set a drawable because a recycled row may still show the previous entry's
        // icon.
        if(items.get(position).isChecked()){
            holder.icon.setBackgroundResource(R.drawable.shopping_cart_iocn_choice__pressed);
        }else{

            holder.icon.setBackgroundResource(R.drawable.shopping_cart_iocn_choice_normal);

        }

        // A new listener is attached on each bind so the captured position matches the entry now
        // shown in this recycled row; only the title text reacts to taps, not the icon.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    class ViewHolder {
        TextView title;
        ImageView icon;


    }

}
