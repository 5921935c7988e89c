/*
 * Lists completion words and colours the first occurrence of the typed keyword in each with
 * colorMainText. setData replaces the words and the keyword together and redraws. The keyword is
 * kept non-null so the match in getView never sees null.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;

import java.util.List;

/**
 * 搜索补全词列表，补全词中与输入相同的部分高亮
 */
public class SearchSuggestAdapter extends BaseAdapter {
    private Context context;
    private List<GetSearchCompleteListBean> items;
    private String keyword = "";

    public SearchSuggestAdapter(Context context, List<GetSearchCompleteListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<GetSearchCompleteListBean> items, String keyword) {
        this.items = items;
        // A null keyword becomes "", which turns highlighting off.
        this.keyword = keyword == null ? "" : keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Needs a non-null list, because its size is read without a check.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_suggest, null);
        }
        // A completion without a word shows as an empty row.
        String text = items.get(position).getKeyword() == null ? "" : items.get(position).getKeyword();
        SpannableString span = new SpannableString(text);
        // Matching is case-sensitive and finds only the first occurrence: "shirt" in "t-shirt"
        // starts at 2 and colours characters 2 to 7, while "Shirt" colours nothing.
        int start = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
        if (start >= 0) {
            // The exclusive-exclusive flag keeps text inserted at either edge of the match from
            // taking the colour.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorMainText)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(span);
        return convertView;
    }
}
