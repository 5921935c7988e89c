/*
 * Shows a list of strings as buttons in an AdapterView, one button per row. Each tap is passed to
 * the registered OnItemClickListener with that row's position. The mode value changes how many
 * rows are reported: with mode 0 the count is fixed at three, and otherwise it is the list size.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.Jalrelin.fitting.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter1 extends BaseAdapter {

    class ViewHolder{
        private Button button;
    }

    /**
     * setItems keeps the caller's list, so later changes to that list show up on the next redraw.
     */
    private List<String> items = new ArrayList<String>();
    private Context context;
    /**
     * Defaults to 0, so the count stays at three until setMode is given another value.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public MyAdapter1(Context context) {
        super();
        this.context = context;
    }



    public void setItems(List<String> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // getView reads items.get(position) for each counted row, so in mode 0 the list must hold
        // at least three strings.
        if (mode==0){
            return 3;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates the row and looks up the button only when there is no recycled view; a recycled
        // view brings its holder back through the tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.fiter_item_1,null);
            holder.button= (Button) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.button.setText(items.get(position));

        // Sets a new listener on every bind so the captured position matches the row now shown in
        // this recycled button. The listener is called without a null check, so it must be set
        // before any tap.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MyAdapter1.this.listener.onItemClick(v,position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
