/*
 * Binds a list of AddressBean to address rows and reuses recycled views. getView fills in the
 * consignee, the phone, and the region and street joined by a space. It shows the default mark
 * only when the bean's default flag equals "是".
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;

import java.util.List;

/**
 * Rows of the delivery-address picker: consignee, phone, region and street, and a default mark.
 */
public class AddressAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's list is kept by reference, so the caller must call notifyDataSetChanged after
     * changing it.
     */
    private final List<AddressBean> addresses;

    public AddressAdapter(Activity activity, List<AddressBean> addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay valid only while the list order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view. A recycled row still holds
            // another address, which is why every field below is set on each bind.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_select_address, parent, false);
        }
        AddressBean address = addresses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(address.getLinkman());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(address.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(String.format("%s %s", address.getAreaTitle(), address.getAddress()));
        // The flag is compared as text, so any other value, null included, hides the mark. GONE
        // also frees the mark's space.
        convertView.findViewById(R.id.tv_default).setVisibility(TextUtils.equals(address.getIsDefaultAddress(), "是") ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
