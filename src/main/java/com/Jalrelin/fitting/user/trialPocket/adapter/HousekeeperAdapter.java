/*
 * Binds a list of AsstBean to grid cells that show the head image and nickname, with the cell's
 * selected state taken from the bean. A tap on a cell goes, with its position, to the one
 * ItemClickListener set through setmItemOnClickListener. The adapter never changes the beans, so
 * after a tap the listener has to update the select flags and call notifyDataSetChanged.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The grid of housekeepers (fitting assistants) to pick from: head, name, and the picked one marked.
 */
public class HousekeeperAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AsstBean> assts;
    /**
     * This field may stay null, in which case taps do nothing.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public HousekeeperAdapter(Activity activity, List<AsstBean> assts) {
        this.activity = activity;
        this.assts = assts;
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return assts.size();
    }

    @Override
    public Object getItem(int position) {
        return assts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_housekeeper, parent, false);
        }
        AsstBean asst = assts.get(position);
        // Glide shows the placeholder while the head loads. Loading into the view again cancels
        // any load still pending for a recycled cell.
        Glide.with(activity).load(asst.getHeadUrl()).placeholder(R.drawable.ic_defult3).into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(asst.getNickName());
        // The selected state only drives the cell's drawable states. It has to be reset on every
        // bind because recycled cells keep their old state.
        convertView.setSelected(asst.isSelect());
        // The listener is set again on each bind so that the final position it captures is the one
        // this cell shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the grid is drawn still
                // receives taps.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
