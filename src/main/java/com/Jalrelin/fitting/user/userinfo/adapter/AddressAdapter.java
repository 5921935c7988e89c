/*
 * Binds each AddressBean to a row showing the contact, phone, area plus address, and a box ticked
 * for the default address. The edit text, the delete text and the box each report only the row
 * position to a listener the owner sets, and the adapter itself changes no data. The list is the
 * caller's own, so the owner edits it and then calls notifyDataSetChanged to redraw.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;

import java.util.List;

/**
 * Rows of the address manager: consignee, phone, address, a default-address box, edit and delete.
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Used only to reach the layout inflater for new rows.
     */
    private final Activity activity;
    private final List<AddressBean> addressList;
    private OnItemClickListener mItemOnClickListener;
    private OnItemSelectListener mItemSelectOnClickListener;
    private OnDeleteClickListener mDeleteOnClickListener;

    public AddressAdapter(Activity activity, List<AddressBean> addressList) {
        this.activity = activity;
        // Keeps the caller's list itself, so any change the caller makes shows after
        // notifyDataSetChanged.
        this.addressList = addressList;
    }

    public void setmItemOnClickListener(OnItemClickListener listener) {
        mItemOnClickListener = listener;
    }

    public void setmItemSelectOnClickListener(OnItemSelectListener listener) {
        mItemSelectOnClickListener = listener;
    }

    public void setmDeleteOnClickListener(OnDeleteClickListener listener) {
        mDeleteOnClickListener = listener;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public AddressBean getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field and listener below is set again on each bind.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_manage_address, parent, false);
        }
        AddressBean bean = addressList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_consignee)).setText(bean.getLinkman());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAreaTitle() + " " + bean.getAddress());
        CheckBox defaultBox = convertView.findViewById(R.id.cb_default_address);
        // Only the exact text "是" ticks the box; any other value, null included, unticks it, which
        // also clears a tick left on a recycled row.
        defaultBox.setChecked("是".equals(bean.getIsDefaultAddress()));
        // Listeners are replaced on every bind so a recycled row reports its current position, not
        // the one it was first built for.
        defaultBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles itself on click, but the bean is left untouched; the tick
                // follows the data again only after the next redraw.
                if (mItemSelectOnClickListener != null) mItemSelectOnClickListener.onItemSelect(v, position);
            }
        });
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) mItemOnClickListener.onItemClick(v, position);
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteOnClickListener != null) mDeleteOnClickListener.onDeleteClick(v, position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }
}
