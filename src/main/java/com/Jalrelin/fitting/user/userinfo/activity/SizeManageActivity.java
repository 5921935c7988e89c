/*
 * Shows the entries of the user's size section as rows of title and value, taken from the
 * serialized JsonDataBean passed in the "bean" extra. Tapping a row stores its title in
 * selectedTitle and opens a single wheel picker over the entry's min-to-max range. The wheel
 * callback sends the chosen number to the server under that title. The reply's size section then
 * replaces infoList and the rows are rebuilt, so infoList, selectedTitle and the row views are
 * state shared by the click, wheel and network callbacks.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.DataBean;
import com.Jalrelin.fitting.user.entities.login.InfoBean;
import com.Jalrelin.fitting.user.entities.login.JsonDataBean;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.utils.WheelViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SizeManageActivity extends BaseHeaderActivity {

    private static final int CODE_100 = 100;
    private static final int CODE_101 = 101;
    private static final int CODE_102 = 102;
    private static final int CODE_103 = 103;
    private static final int CODE_104 = 104;

    private LinearLayout sizeContainer;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;

    private int unusedIndex0 = 0;
    private int unusedIndex1 = 0;
    private int unusedIndex2 = 0;
    private int unusedIndex3 = 0;
    private int unusedIndex4 = 0;

    private List<InfoBean> infoList = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    private String selectedTitle;

    /**
     * Messages whose what is 1 show the prompt12 toast; every other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    WinToast.toast(SizeManageActivity.this, R.string.prompt12);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_size_manage;
    }

    @Override
    protected void initContent() {
        sizeContainer = findView(R.id.customer_size_info_container);
    }

    /**
     * Each row is a clickable label view tagged with the entry title, plus a value TextView,
     * followed by a divider. processClick reads the tag back to find which entry was tapped.
     */
    private TextView addInfoRow(String name, String title) {
        View[] views = InputBinder.addRow(sizeContainer, name, "");
        InputBinder.addDivider(sizeContainer);
        views[0].setTag(title);
        setOnClick(views[0]);
        return (TextView) views[1];
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("尺码信息页面");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("尺码信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        // selectedTitle is kept in a field because the wheel callback later needs it to know which
        // entry to update.
        selectedTitle = (String) v.getTag();
        // If no entry has the tapped title, index 0 is used.
        int selectedIndex = 0;
        for (int start = 0; start < infoList.size(); start++) {
            InfoBean bean = infoList.get(start);
            if (TextUtils.equals(selectedTitle, bean.getTitle())) {
                selectedIndex = start;
                break;
            }
        }
        InfoBean bean = infoList.get(selectedIndex);
        String value = bean.getValue();
        // A stored value may include its unit, such as "170cm" with unit "cm", so the unit is
        // stripped before parsing, giving 170. A value that is not a number leaves 0.
        value = value.replace(bean.getUnit(), "");
        int defaultValue = 0;
        try {
            defaultValue = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (defaultValue <= 0) {
            // A zero or missing value falls back to the smaller of half the maximum and the
            // minimum; for example, min 40 and max 120 give min(60, 40) = 40.
            defaultValue = Math.min(bean.getMax() / 2, bean.getMin());
        }
        WheelViewUtils.showSingleWheel(this, ArrayUtils.newIntArray(bean.getMin(), bean.getMax()), defaultValue, bean.getUnit(), wheelListener);
    }

    private WheelViewUtils.OnWheelViewSeletedListener<Integer> wheelListener = new WheelViewUtils.OnWheelViewSeletedListener() {
        @Override
        public void onWheelViewSelected(Object city, Object district, Object d) {
            // Only the first selected value is used; it is converted to a string and sent under
            // the title saved by processClick.
            updateSelectedSize((Integer) city, (Integer) district, (Integer) d);
        }

        public void updateSelectedSize(Integer province, Integer city, Integer district) {
            updateSize(selectedTitle, String.valueOf(province));
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Without the bean extra no rows are built. Otherwise the first section whose type is
        // "尺码信息" supplies infoList; if none matches, the initial empty list remains.
        JsonDataBean bean = (JsonDataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            for (DataBean data : bean.getData()) {
                if (TextUtils.equals(data.getType(), "尺码信息")) {
                    infoList = data.getLists();
                    break;
                }
            }
            showInfoRows();
        }
    }

    private void showInfoRows() {
        for (int i = 0; i < infoList.size(); i++) {
            InfoBean bean = infoList.get(i);
            TextView textView = addInfoRow(bean.getTitle(), bean.getTitle());
            String value = bean.getValue();
            // The unit is appended only when the value is non-empty and doesn't already contain
            // it, so "170" becomes "170cm" while "170cm" is shown unchanged.
            if (!TextUtils.isEmpty(value) && !value.contains(bean.getUnit())) {
                value = String.format("%s%s", bean.getValue(), bean.getUnit());
            }
            textView.setText(value);
        }
    }

    // 修改
    private void updateSize(String title, String value) {
        HashMap<String, String> param = new HashMap<>();
        param.put(title, value);
        Map<String, Object> params = new HashMap<>();
        // The changed field is sent as a map from entry title to new value, nested under Keys.
        params.put("Keys", param);
        showLoading(getString(R.string.loading));
        loader.UpdateUserInfo(params).enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull UserInfoBean result, Object tag) {
                hideLoading();
                CustomerUserBean customer = result.getCustomer();
                JsonDataBean bean = customer.getJsonData();
                for (DataBean data : bean.getData()) {
                    if (TextUtils.equals(data.getType(), "尺码信息")) {
                        // The reply carries the customer's full JSON data. Its size section
                        // replaces infoList, and if no such section is found the old list is kept.
                        infoList = data.getLists();
                        break;
                    }
                }
                // The old rows are removed first because showInfoRows only appends rows.
                sizeContainer.removeAllViews();
                showInfoRows();
            }

            @Override
            public void onFail(String errResult) {
                hideLoading();
                WinToast.toast(SizeManageActivity.this, errResult);
            }
        }));
    }

}
