/*
 * Feeds a sticky-header list of courier companies. Each row shows a company name, and rows whose
 * sort letter starts with the same character get the same header id and letter.
 * getPositionForSection maps a letter to the first company filed under it, and
 * getSectionForPosition maps a row back to its letter code.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;
import com.quarero.baselibrary.stickylistview.StickyListHeadersAdapter;

import java.util.List;

/**
 * Express companies sorted by letter, one sticky header per letter.
 */
public class ExpressCompanyAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private final Activity activity;
    /**
     * Held as passed in; every method reads it directly.
     */
    private final List<DeliveryCompanyBean.ResultBean> companies;

    public ExpressCompanyAdapter(Activity activity, List<DeliveryCompanyBean.ResultBean> companies) {
        this.activity = activity;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_express_company, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(companies.get(position).getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_express_letter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_letter)).setText(companies.get(position).getSortLetter());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the sort letter's first character; for example,
        // 'A' gives 65.
        return companies.get(position).getSortLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first position whose letter is the given one, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < companies.size(); i++) {
            // Compares the upper-cased first character with the section as a character code, so
            // section 66 matches letters starting with b or B.
            if (companies.get(i).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // Returns -1 when no company is filed under that letter.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the same character code that is used as the header id.
        return companies.get(position).getSortLetter().charAt(0);
    }
}
