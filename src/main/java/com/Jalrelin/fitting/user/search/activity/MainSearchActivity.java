/*
 * Builds the search landing screen from three word sources: recommended words fetched from the
 * server into a flow container, search history read from a local SearchHistoryService and shown
 * newest first, and live completions fetched on each text change and shown in a popup below
 * anchorView. initData loads referrals, opens the history service, gets the input method service
 * and binds historyAdapter to historyItems, and the listeners attached in initListener use all of
 * those objects. Each search path (history row, referral label, completion row, keyboard search
 * action) starts HomeSearchActivity with the text in the "search" extra. The completion popup
 * exists only while popupWindow is non-null, and clearing the text or pausing dismisses it and
 * resets the field so the next keystroke rebuilds it.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchReferralListBean;
import com.Jalrelin.fitting.user.home.adapter.SearchHistoryAdapter;
import com.Jalrelin.fitting.user.home.adapter.SearchSuggestAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.Analytics.SearchBarTracker;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.ShowView;
import com.quarero.baselibrary.widget.FlowLayout;
import com.quarero.baselibrary.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索页面 这里比较奇怪，产品UI设计中既有推荐词，又有历史词，又有补全词
 * 所以 在此Activity中也定义了三个词的list
 */

public class MainSearchActivity extends BaseAppActivity {
    private FlowLayout referralFlow; //推荐词的流容器
    private BaseLoader loader = new BaseLoader();
    /**
     * Filled only by the success callback of loadReferrals, and showReferrals turns each entry
     * into one label.
     */
    private List<GetSearchReferralListBean> referralList = new ArrayList<>();
    /**
     * The same list instance is handed to historyAdapter in initData, so every refresh clears and
     * refills it in place and then notifies the adapter; assigning a new list here would leave the
     * adapter showing the old one. It holds the service's rows in reverse of getAll order, so a
     * position in this list is the position of the displayed row.
     */
    private List<SearchHistoryBean> historyItems = new ArrayList<>();
    /**
     * Shared with resultAdapter and read by position in the completion click listener, so it has
     * to mirror what the popup list shows.
     */
    private List<GetSearchCompleteListBean> completeList = new ArrayList<>();
    private SearchHistoryService historyService;
    private SearchHistoryAdapter historyAdapter;
    private MyListView historyListView; // 搜索历史栏的ListView
    private TextView tvGoods;
    private TextView tvArticle;
    private TextView tvBrand;
    private TextView tvFashion;
    private TextView deleteText;
    private EditText searchEdit; // 搜索框 输入文字的EditText
    /**
     * Non-null only while a completion popup is up; loadCompletions builds the content and
     * listeners only when this is null, and every dismissal sets it back to null.
     */
    private PopupWindow popupWindow;
    private LinearLayout popupContent; // popupwindow的布局
    private ListView resultListView; // 补全词的ListView
    private LinearLayout recommendLayout; // 推荐搜索词的大容器，需要在没有推荐词时置为gone
    private ImageView clearButton; // 搜索栏的清理按钮
    private View anchorView; // popupwindow的锚点view
    private InputMethodManager inputMethodManager;  // 系统输入法服务
    private SearchSuggestAdapter resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mainsearchactivity;
    }

    @Override
    protected void initViews() {
        this.referralFlow = findView(R.id.id_flowlayout);
        this.recommendLayout = findView(R.id.ll_recommend);
        this.historyListView = findView(R.id.lv_search_history); // 搜索历史的ListView
        this.deleteText = findView(R.id.tv_delete);
        this.searchEdit = findView(R.id.et_search);
        this.tvGoods = findView(R.id.tva_1);
        this.tvArticle = findView(R.id.tva_2);
        this.tvBrand = findView(R.id.tva_3);
        this.tvFashion = findView(R.id.tva_4);
        this.clearButton = findView(R.id.iv_delete);
        this.anchorView = findView(R.id.spit);
    }

    @Override
    protected void initListener() {
        setOnClick(tvGoods);
        setOnClick(tvArticle);
        setOnClick(tvBrand);
        setOnClick(tvFashion);
        setOnClick(deleteText);
        setOnClick(clearButton);

        // 搜索历史记录栏中的item被点击
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the clicked entry again through update and insert, then reloads the whole
                // history so the new order shows before the result screen opens with the clicked
                // text.
                String content = MainSearchActivity.this.historyItems.get(position).getContent();
                historyService.update(historyItems.get(position));
                historyService.insert(historyItems.get(position));
                historyItems.clear();
                historyItems.addAll(MainSearchActivity.this.historyService.getAll());
                Collections.reverse(historyItems);
                historyAdapter.notifyDataSetChanged();
                startActivity(new Intent(MainSearchActivity.this, HomeSearchActivity.class).putExtra("type", "\u641c\u7d22\u5386\u53f2").putExtra("search", content));
            }
        });

        // historyAdapter is created in initData, so this line needs initData to have run first.
        // The entry is removed from the store by its content, and the same position is dropped
        // from historyItems so the list stays aligned without a reload.
        historyAdapter.setmItemOnClickListener(new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MainSearchActivity.this.historyService.deleteByContent(MainSearchActivity.this.historyItems.get(position).getContent());
                MainSearchActivity.this.historyItems.remove(position);
                MainSearchActivity.this.historyAdapter.notifyDataSetChanged();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and tears the popup down, and nulling
                // popupWindow sends the next non-empty text through the build branch of
                // loadCompletions again. Non-empty text sends one completion request per edit;
                // typing three letters sends three requests.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    clearButton.setVisibility(View.GONE);
                    if (popupWindow != null) { // 当popupwindow显示状态的时候进行消失
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    loadCompletions();
                }
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { // 当前hasFocus ，即输入框获得焦点，则显示输入法面板，即输入法弹出
                // inputMethodManager is assigned in initData. Gaining focus also records a search
                // bar event with two empty strings.
                if (hasFocus) {
                    SearchBarTracker.track("", "");
                    inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                } else {
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text returns false without doing anything, and so does any action id other
                // than 3.
                if (!"".equals(searchEdit.getText().toString())) {
                    switch (actionId) {
                        case 3: {
                            // Only the first min(size, 10) stored entries are checked for an exact
                            // match. With 12 entries, a match at index 11 is not seen, and the
                            // text goes down the no-match path below.
                            List<SearchHistoryBean> historyBeanList = historyService.getAll();
                           boolean isSearchContent=false;
                            if (historyBeanList.size() < 10) {
                                for (int i = 0; i < historyBeanList.size(); i++) {
                                    // On a match the existing row is updated, a new row with the
                                    // same content is inserted, and the no-match insert below is
                                    // skipped. Text containing a space is not written in this
                                    // branch or in the others, but the search still runs.
                                    if (historyBeanList.get(i).getContent().equals(searchEdit.getText().toString())) {
                                        historyService.update(historyBeanList.get(i));

                                        SearchHistoryBean item = new SearchHistoryBean(); // 写入本地数据库的每一个item的实例
                                        if (!searchEdit.getText().toString().contains(" ")) {
                                            item.setContent(searchEdit.getText().toString());
                                            historyService.insert(item);
                                        }
                                        isSearchContent=true;
                                    }
                                }
                            } else {
                                for (int i = 0; i < 10; i++) {
                                    if (historyBeanList.get(i).getContent().equals(searchEdit.getText().toString())) {
                                        historyService.update(historyBeanList.get(i));
                                        SearchHistoryBean item = new SearchHistoryBean(); // 写入本地数据库的每一个item的实例
                                        if (!searchEdit.getText().toString().contains(" ")) {
                                            item.setContent(searchEdit.getText().toString());
                                            historyService.insert(item);
                                        }
                                        isSearchContent = true;
                                    }
                                }
                            }

                            if (!isSearchContent) {
                                SearchHistoryBean item = new SearchHistoryBean(); // 写入本地数据库的每一个item的实例
                                if (!searchEdit.getText().toString().contains(" ")) {
                                    item.setContent(searchEdit.getText().toString());
                                    historyService.insert(item);
                                }
                            }

                            // Reloads from the store so the list shows the writes above, then
                            // reverses it into display order.
                            historyItems.clear();
                            historyItems.addAll(historyService.getAll());
                            Collections.reverse(historyItems);  // items 和 all 的顺序相反 需要改变一下
                            historyAdapter.notifyDataSetChanged();
                            if(inputMethodManager.isActive()){
                                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);
                            }
                            startActivity(new Intent(MainSearchActivity.this, HomeSearchActivity.class).putExtra("search", searchEdit.getText().toString())); //搜索的另一个路口
                            // Returning true marks the action as handled. The other paths return
                            // false, so the editor's default handling goes ahead.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // historyService and inputMethodManager are created only in this method, and the listeners
        // from initListener use both of them as well as historyAdapter. The referral request is
        // asynchronous, so its labels appear later.
        loadReferrals();
        historyService = new SearchHistoryService(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 获取输入法服务
        historyItems.clear();
        historyItems.addAll(historyService.getAll());
        Collections.reverse(historyItems); // 倒序显示
        historyAdapter = new SearchHistoryAdapter(this, historyItems);
        historyListView.setAdapter(historyAdapter);
    }

    /**
     * Creates a popup from the search_test layout only when none is shown. Its height is the
     * screen height minus 70dp converted to pixels: a 1920px screen at 3x density gives 1920 - 210
     * = 1710px.
     */
    private void showPopup() {
        if (popupWindow == null) {
            // 获取popupwindow布局，并创建popupwindow实例
            popupContent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_test, null);
            popupWindow = ShowView.showPopAsDrop2(this.popupContent, // content 实例
                    ViewGroup.LayoutParams.MATCH_PARENT, // popupwindow 宽 = parent 宽度
                    DensityUtil.screenHeight - DensityUtil.Dp2Px(this, 70), // popupwindow 高 = 屏幕高度减去70dp
                    true,
                    anchorView, // anchor view
                    this // activity实例
            );
        }
    }

    @Override
    protected void processClick(View v) {
        // Handles the views registered with setOnClick in initListener. The four category labels
        // each open their own list screen, tv_delete closes this screen, and iv_delete empties the
        // search box, which runs afterTextChanged and so also hides the clear button and dismisses
        // the popup.
        switch (v.getId()) {
            case R.id.tva_1:
               startActivity(new Intent(this, Goods_item_Activity.class).putExtra("keyWord", "").putExtra("type", 1));
               break;
            case R.id.tva_2:
                startActivity(new Intent(this, ArictSortActvity.class));
                break;
            case R.id.tva_3:
                startActivity(new Intent(this, SortBrandActivity.class));
                break;
            case R.id.tva_4:
                startActivity(new Intent(this, SortFashinArcitActivity.class));
                break;
            case R.id.tv_delete:
                finish();
                break;
            case R.id.iv_delete:
                searchEdit.setText("");
                break;
        }
    }

    /**
     * 获取推荐关键字
     */
    private void loadReferrals() {
        // Requests the referral list. If it fails, onFail leaves referralList and the flow
        // container unchanged.
        String param = ParamUtils.generateParams(10, "FsoApp.SearchIntegratedDomain", "GetSearchReferralList", false);
        loader.GetSearchReferralList(param).enqueue(new ResponseCallback<>(new ResultCallback<List<GetSearchReferralListBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<GetSearchReferralListBean> result, Object params) {
                // Replaces the contents rather than appending, so a repeated load does not
                // duplicate labels.
                referralList.clear();
                referralList.addAll(result);
                showReferrals();
            }

            @Override
            public void onFail(String errorMsg) {

            }
        }));
    }

    /**
     * 把推荐关键字加载至流容器
     */
    private void showReferrals() {
        // Removes the labels from an earlier load before the current ones are added.
        if (referralFlow != null) {
            referralFlow.removeAllViews();
        }

        if (referralList.size() > 0) {
            for (int i = 0; i < referralList.size(); i++) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.search_label_tv, referralFlow, false);
                tv.setText(referralList.get(i).getSearchText());
                // Copied into a final local so that each label's click listener keeps its own
                // text.
                final String searchText = tv.getText().toString();

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainSearchActivity.this, HomeSearchActivity.class).putExtra
                                ("type", "\u63a8\u8350\u6807\u7b7e").putExtra("search", searchText));
                    }
                });

                referralFlow.addView(tv);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the popup, its list and its adapter once for each popup lifetime, then on every call
     * requests completions for the current text.
     */
    private void loadCompletions() {
        if (popupWindow == null) {
            popupContent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_result, null);
            resultListView = (ListView) popupContent.findViewById(R.id.lv_search_result);
            ((LinearLayout) popupContent.findViewById(R.id.ll_main)).setBackgroundColor(getResources().getColor(R.color.white));
            resultAdapter = new SearchSuggestAdapter(MainSearchActivity.this, completeList);
            resultListView.setAdapter(resultAdapter);
            // The width matches the parent, and the height is screenHeight minus the dim88
            // dimension resolved to pixels.
            popupWindow = ShowView.showPopAsDrop2(this.popupContent, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.screenHeight - getResources().getDimensionPixelSize(R.dimen.dim88),
                    true, anchorView, this);
            //搜索条目点击事件
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hides the keyboard and searches with the tapped completion's keyword, read
                    // from completeList at the same position the adapter shows.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                    startActivity(new Intent(MainSearchActivity.this, HomeSearchActivity.class).putExtra
                            ("type", "\u5546\u54c1\u641c\u7d22\u5173\u952e\u5b57\u8865\u5168").putExtra("search", completeList.get(position).getKeyword()));
                }
            });
        }
        // Each response replaces completeList. An empty result hides the list instead of showing
        // it empty, and a failure shows the error text as a toast while the previous list stays in
        // place. The adapter is given the text as it is when the response arrives.
        loader.GetSearchCompleteList(searchEdit.getText().toString(), new ResultCallback<List<GetSearchCompleteListBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<GetSearchCompleteListBean> result, Object params) {
                completeList.clear();
                if (result.size() > 0) {
                    completeList.addAll(result);
                    resultListView.setVisibility(View.VISIBLE);
                    resultAdapter.setData(completeList,searchEdit.getText().toString());
                } else {
                    resultListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                WinToast.toast(MainSearchActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the keyboard and drops the popup. Because popupWindow is reset
        // to null, typing after returning rebuilds the popup through loadCompletions.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        if (popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
