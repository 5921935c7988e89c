/*
 * Runs the order-search entry screen: a keyword box above a flow of past order keywords kept by
 * SearchHistoryDao2 under type 2. A keyword comes either from the keyboard's search action or from
 * tapping a history chip. Both paths go through search, which rejects blank input with a toast,
 * stores the keyword, rebuilds the chips and opens SearchOrderResultActivity with the keyword
 * under the "condition" extra. loadHistory is the only method that rebuilds the chips, so it runs
 * again after each add or clear. The dao is created in initData and closed in onDestroy.
 */
package com.Jalrelin.fitting.user.orderitem.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.dao.SearchHistoryDao2;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Description:搜索订单
 */

public class SearchOrderActivity extends BaseActivity {

    private EditText etCondition;// 关键词
    private View ivBack;// 返回图标
    private View tvCancel;// 取消按钮
    private View ivDeleteHistory;// 删除历史图标
    private FlowLayout historyLayout;// 历史布局
    /**
     * Every history read, add and clear in this screen goes through this one instance with type 2.
     */
    private SearchHistoryDao2 historyDao;// 搜索历史数据层
    private View ivClean;// 清除查询词

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initViews() {
        etCondition = (EditText) findView(R.id.et_condition);
        ivBack = findView(R.id.iv_back);
        tvCancel = findView(R.id.tv_cancel);
        ivDeleteHistory = findView(R.id.iv_delete_history);
        historyLayout = (FlowLayout) findView(R.id.fl_search_history);
        ivClean = findView(R.id.iv_clean);
    }

    @Override
    protected void initListener() {
        setOnClick(ivBack);
        setOnClick(tvCancel);
        setOnClick(ivDeleteHistory);
        setOnClick(ivClean);

        // Only the keyboard's search action is handled, and the text is trimmed first: "  abc "
        // searches and stores "abc", and input made only of spaces counts as empty.
        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etCondition.getText().toString().trim();
                    search(keyword);
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs after the search.
                return false;
            }
        });
        etCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text; clearing through iv_clean
                // sets empty text, so this same watcher hides the icon again.
                if (s != null && s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        historyDao = new SearchHistoryDao2();
        loadHistory();// 刷新搜索历史
    }

    // 加载搜索历史（类型 2 为订单，最多 10 条）
    private void loadHistory() {
        List<String> list = historyDao.getHistory(2, 10);
        // Old views are removed first so each reload rebuilds the chips from scratch instead of
        // appending duplicates.
        historyLayout.removeAllViews();
        // With no history the delete icon is hidden and a single placeholder text takes the chips'
        // place.
        if(list.isEmpty()) {
            ivDeleteHistory.setVisibility(View.GONE);
            historyLayout.addView(createEmptyHistoryView());
        } else {
            ivDeleteHistory.setVisibility(View.VISIBLE);
            for (String s : list) {
                TextView history = createHistoryView(s);
                historyLayout.addView(history);
            }
        }
    }

    // 创建空历史view
    private View createEmptyHistoryView() {
        TextView tvEmpty = new TextView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same top margin as the chips keeps the placeholder at the same offset a first chip
        // would have.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dim18);
        tvEmpty.setLayoutParams(params);
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmpty.setTextColor(getResources().getColor(R.color.qr_tv));
        tvEmpty.setText("暂无搜索历史");
        return tvEmpty;
    }

    // 创建历史view
    private TextView createHistoryView(String s) {
        TextView history = new TextView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dim18);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dim28);
        history.setLayoutParams(params);
        history.setPadding(getResources().getDimensionPixelSize(R.dimen.dim18),
                getResources().getDimensionPixelSize(R.dimen.dim9),
                getResources().getDimensionPixelSize(R.dimen.dim18),
                getResources().getDimensionPixelSize(R.dimen.dim9));
        history.setText(s);
        history.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        history.setTextColor(getResources().getColor(R.color.qr_tv));
        history.setBackgroundResource(R.drawable.shape_f0f0f0_circle_fill);
        // Tapping a chip copies its text into the box, puts the cursor at the end and searches
        // with that text untrimmed.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String s = ((TextView) v).getText().toString();
                etCondition.setText(s);
                etCondition.setSelection(s.length());
                search(s);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return history;
    }

    // 搜索
    private void search(String keyword) {
        // A null or empty keyword only shows a toast; nothing is stored and no screen opens.
        if(TextUtils.isEmpty(keyword)) {
            WinToast.toast(this, "请输入查询内容");
        } else {
            // Storing and then reloading puts the new keyword among the chips, so it is already
            // listed when the user comes back from the results.
            historyDao.addHistory(keyword, 2);// 添加历史记录
            loadHistory();// 刷新历史

            Intent intent = new Intent(this, SearchOrderResultActivity.class);
            // The key has to match SearchOrderResultActivity.EXTRA_CONDITION, which reads the
            // keyword back.
            intent.putExtra("condition", keyword);
            startActivity(intent);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            // The back icon and the cancel text both just close the screen.
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clean:
                etCondition.setText("");
                break;
            case R.id.iv_delete_history:
                // After clearing, the reload finds an empty list, so the placeholder appears and
                // the delete icon hides.
                historyDao.clearHistory(2);
                loadHistory();// 刷新搜索历史
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dao after the base class teardown; no history calls are made from here on.
        historyDao.close();
    }
}
