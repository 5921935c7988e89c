/*
 * Draws one row per report reason with its name and a tick image chosen from the bean's select
 * flag. Each bind reads the flag afresh, so rows show the beans as they were at the last redraw.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.ReportBean;

import java.util.List;

/**
 * The report reasons, each with its tick; the screen toggles the beans and refreshes the list.
 */
public class ReportAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept as passed, not copied; must not be null, since getCount reads its size.
     */
    private List<ReportBean> reasons;

    public ReportAdapter(Activity activity, List<ReportBean> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only without a recycled row; name and tick are both set on every bind so a
        // recycled row shows nothing of its previous reason.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.report_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.report_name_tv)).setText(reasons.get(position).getName());
        ((ImageView) convertView.findViewById(R.id.report_select_iv)).setImageResource(reasons.get(position).isSelect()
                ? R.drawable.login_icon_choice_pressed : R.drawable.login_icon_choice_normal);
        return convertView;
    }
}
