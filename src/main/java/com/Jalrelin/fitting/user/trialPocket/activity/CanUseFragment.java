/*
 * Builds a list tab that shows each entry of a serializable list argument as one plain text row,
 * with an empty-state view when that list is missing or empty. onCreateView reads the list under
 * the key from itemsKey, so a subclass picks a different argument just by overriding that method.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the brand coupon screen (MarketingActivity): the usable coupons handed in under
 * "userEffectiveCouponItems".
 */
public class CanUseFragment extends Fragment {

    public static CanUseFragment newInstance() {
        return new CanUseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing_coupons, container, false);
        List<String> rows = new ArrayList<>();
        // A missing arguments bundle and a missing key both leave items null, so the tab shows its
        // empty view instead of failing. The cast needs the stored value to be a List.
        List<?> items = getArguments() == null ? null : (List<?>) getArguments().getSerializable(itemsKey());
        if (items != null) {
            for (Object item : items) {
                // String.valueOf turns a null entry into the text "null" instead of throwing.
                rows.add(String.valueOf(item));
            }
        }
        ListView list = (ListView) view.findViewById(R.id.lv_coupon);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        // ListView shows this view whenever the adapter has no rows, which also covers the case of
        // no argument.
        list.setEmptyView(view.findViewById(R.id.tv_empty));
        return view;
    }

    /** The argument that holds this tab's coupons. */
    protected String itemsKey() {
        return "userEffectiveCouponItems";
    }
}
