/*
 * Screen that pairs an input bar with a list of eight sample strings and one image loaded by
 * Glide. When the EditText gains focus, the send text replaces the llShow layout; when it loses
 * focus, they swap back. Clicking the field or a list row calls InputHelper.showInput, and tapping
 * send calls InputHelper.hideInput. The items field is filled in initData before the adapter is
 * created, and both the adapter and the row click handler read from it.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.units.InputHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EditTextTest extends BaseActivity {

    private ListView listView;
    private EditText editText;
    private TextView sendText;
    private LinearLayout showLayout;
    private ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.edittext;
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.list);
        editText = (EditText) findView(R.id.mEditText);
        sendText = (TextView) findView(R.id.tvSend);
        showLayout = (LinearLayout) findView(R.id.llShow);
        imageView = (ImageView) findView(R.id.img);


    }

    @Override
    protected void initListener() {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes an empty string, whereas a row click passes that row's text.
                InputHelper.showInput(editText,"");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A new send listener is attached on every focus gain; it replaces the previous
                // one, since a View holds a single click listener.
                if (hasFocus) { // 获得 焦点
                    showLayout.setVisibility(View.GONE);
                    sendText.setVisibility(View.VISIBLE);

                    sendText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            InputHelper.hideInput(editText, EditTextTest.this, "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else { // 失去 焦点
                    showLayout.setVisibility(View.VISIBLE);
                    sendText.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    protected void initData() {
        // Eight rows, "AAAAAAA0" through "AAAAAAA7".
        for (int i = 0; i < 8; i++) {
            items.add("AAAAAAA" + i);
        }
        listView.setAdapter(new StringListAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's text, e.g. "AAAAAAA3" for position 3, is handed to InputHelper
                // together with the EditText.
                InputHelper.showInput(editText, "" + items.get(position));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });

        Glide.with(this)
                .load("http://images.example/CP_2e330bea-d337-4052-8a36-dfce86561430?imageView2/2/w/900/q/100?imageView2/2")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Declared after the methods but initialized when the activity is constructed, so the list
     * already exists when initData fills it.
     */
    private List<String> items = new ArrayList<>();

    private class StringListAdapter extends BaseAdapter {
        private Context context;
        /**
         * Holds the reference passed in, which is the activity's items list.
         */
        private List<String> items;

        public StringListAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Row data is not served through getItem; the click handler reads items directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // View recycling: a fresh row inflates viewx and keeps its TextView in a holder stored
            // as the tag, while a recycled row reuses that holder. Either way, the text is rebound
            // for the current position.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.viewx, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.textView.setText(items.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textView;

        }
    }


}
