/*
 * Binds invoice content choices to rows whose text view shows the content and marks the checked
 * choice as selected. Each row's tap goes, with its position, to the ItemClickListener. That
 * listener owns the check flags in the beans and must refresh the adapter, because the adapter
 * changes no state itself.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.trialPocket.bean.InvoiceContentBean;

import java.util.List;

/**
 * The invoice content choices; a tap goes to the screen's listener, which keeps one checked.
 */
public class InvoiceContentAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<InvoiceContentBean.ResultBean> contents;
    /**
     * This field may stay null, in which case taps are ignored.
     */
    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public InvoiceContentAdapter(Activity activity, List<InvoiceContentBean.ResultBean> contents) {
        this.activity = activity;
        this.contents = contents;
    }

    public void setmItemOnClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_invoice_content, parent, false);
        }
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        content.setText(contents.get(position).getInContent());
        // The selected state goes on the text view, not the row, so the text view's drawable shows
        // the checked choice. It is set on each bind because recycled rows keep the old state.
        content.setSelected(contents.get(position).isCheck());
        // The click is set on the whole row, so a tap anywhere on it counts. It is rebound on each
        // bind so that the captured position matches the row shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
