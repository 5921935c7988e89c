/*
 * Feeds one filter group's option buttons into an AdapterView from the shared aggregate list,
 * reading group index + 1, so index 0 maps to the second entry. getCount clamps to the first three
 * options while mode is 0, which is the int default, until setMode changes it. Each button shows
 * its option's name and checked state. A tap only reports the view and position to the listener;
 * the adapter never flips the checked flag, so a new state appears only after the bean changes and
 * the list redraws.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.search.GetProdFilterAggreListBean;

import java.util.List;

/**
 * 筛选组的选项：第 index 组显示 data[index + 1] 的选项，收起时(mode 0)最多三个
 */
public class FilterItemAdapter extends BaseAdapter {
    private Context context;
    private List<GetProdFilterAggreListBean> data;
    private int index;
    private int mode;
    private OnItemSelectListener listener;

    public FilterItemAdapter(Context context, List<GetProdFilterAggreListBean> data, int index) {
        this.context = context;
        this.data = data;
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private List<GetProdFilterAggreListBean.ListBean> items() {
        return data.get(index + 1).getList();
    }

    @Override
    public int getCount() {
        int size = items() == null ? 0 : items().size();
        // Example: 7 options show 3 in mode 0 and all 7 in any other mode; a null option list
        // gives 0.
        return mode == 0 ? Math.min(3, size) : size;
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fiter_item_1, null);
        }
        Button button = (Button) convertView.findViewById(R.id.tv);
        button.setText(items().get(position).getName());
        button.setSelected(items().get(position).isIschecked());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelect(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }
}
