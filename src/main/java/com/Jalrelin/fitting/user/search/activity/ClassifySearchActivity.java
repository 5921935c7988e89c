/*
 * Runs the search entry screen: a category list switches a non-swipeable pager of fragments, and
 * the search field shows live suggestions in a popup. initData creates the loader, history store,
 * keyboard service and category adapter, then loadCategories fetches categories, prepends a local
 * discovery entry and builds fragments in the same order, so list position and pager page stay
 * equal. Keyboard search, a suggestion tap and a KeywordSearchEvent all end in searchKeyword,
 * which records history, closes the popup and opens ActivitySearchProList. While alive the
 * activity receives loading, search and hint events from the EventBus on the main thread.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.entities.search.ClassifyBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;
import com.Jalrelin.fitting.user.home.adapter.SearchSuggestAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.ClassifyNameAdapter;
import com.Jalrelin.fitting.user.search.fragment.CategoryFragment;
import com.Jalrelin.fitting.user.search.fragment.SearchRecommendFragment;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.ShowView;
import com.quarero.baselibrary.widget.NoScrollViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查找发现
 */

public class ClassifySearchActivity extends BaseAppActivity {

    /**
     * Page index matches the position in classifyList, index 0 being the discovery page added in
     * loadCategories.
     */
    private NoScrollViewPager viewPager;       //发现、分类内容

    private View backView;                      //返回按钮
    private View cleanView;                     //清除按钮

    private RecyclerView classifyList;          //分类名称列表
    private ClassifyNameAdapter classifyAdapter;
    /**
     * Suggestion popup; null means none is showing, and the next non-empty text change builds a
     * new one.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private BaseLoader loader;
    private ListView resultList;
    private SearchSuggestAdapter resultAdapter;
    /**
     * Shared with resultAdapter; its contents are replaced on each suggestion response and read by
     * position when a suggestion is tapped.
     */
    private List<GetSearchCompleteListBean> completeList = new ArrayList<>();


    private InputMethodManager inputMethodManager;

    private SearchHistoryService historyService;

    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        // Registration happens when the layout id is requested and is undone in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_classify_search;
    }

    @Override
    protected void initViews() {
        backView = findView(R.id.iv_back);
        searchEdit = (EditText) findView(R.id.et_search);
        classifyList = (RecyclerView) findView(R.id.rv_classify);
        viewPager = (NoScrollViewPager) findView(R.id.vp_classify_info);
        contentView = findView(R.id.content);
        cleanView = findView(R.id.iv_clean);
        viewPager.setNoScroll(true);
        // emojiFilter is set by an instance field initializer, so it already exists here even
        // though it is declared at the end of the class.
        searchEdit.setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
        setOnClick(cleanView);
        // Empty input falls back to the hint from DiscoveryNameEvent and marks it with wordType 2,
        // while typed text uses 0. An empty field with a hint searches the hint as type 2; an
        // empty field with an empty hint shows a toast and returns false.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            String keyword = searchEdit.getText().toString().trim();
            int type = 0;
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    if (TextUtils.isEmpty(keyword)) {
                        // 提示词作为搜索词
                        if (TextUtils.isEmpty(hintKeyword)) {
                            WinToast.toast(this, "请输入搜索内容");
                            break;
                        }
                        keyword = hintKeyword;
                        type = 2;
                    }
                    searchKeyword(keyword, type);
                    handled = true;
                    break;
            }
            return handled;
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, including through the clean button, dismisses and drops the
                // popup; every non-empty change calls showResultPopup, which sends a fresh
                // suggestion request.
                if (s.length() == 0) {
                    cleanView.setVisibility(View.GONE);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                } else {
                    cleanView.setVisibility(View.VISIBLE);
                    showResultPopup();
                }
            }
        });
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            classifyAdapter.setSelectedPosition(position);
            viewPager.setCurrentItem(position, false);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the touch-down is checked, and the event is always passed on to super, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，
            View v = getCurrentFocus();
            // isOutsideEditText returns false for a null or non-EditText focus, so v is an
            // EditText whenever the keyboard is hidden here.
            if (isOutsideEditText(ev, v)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    KeyboardUtil.hideKeyboard(v);
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否在EditText之外
     */
    private boolean isOutsideEditText(MotionEvent event, View v) {
        // Compares the touch point with the field's rectangle in the window: a field at (40,100)
        // sized 600x80 gives right 640 and bottom 180, so a tap at (700,150) counts as outside.
        // Points exactly on an edge also count as outside because the checks are strict.
        boolean result = false;
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击位置在输入框内
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showResultPopup() {
        // The popup and its list are built only when none exists; later calls reuse them and only
        // refresh the suggestions.
        if (popupWindow == null) {
            LinearLayout popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_result, null);

            resultList = (ListView) popupView.findViewById(R.id.lv_search_result);

            LinearLayout linearLayout = (LinearLayout)
                    popupView.findViewById(R.id.ll_main);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            completeList.clear();
            resultAdapter = new
                    SearchSuggestAdapter(this, completeList);
            resultList.setAdapter(resultAdapter);
            int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is the content view's height minus the field's bottom edge, so the popup
            // fills the area below the search field.
            int popupHeight = contentView.getHeight() - searchEdit.getBottom();
            popupWindow = ShowView.showPopAsDrop2(popupView, popupWidth,
                    popupHeight, true, searchEdit, this);
            /**
             * 关键字搜索结果条目点击事件
             */
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // inputMethodManager is created in initData, so it exists by the time a
                    // suggestion can be tapped.
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                    // The position indexes completeList because the adapter was built over that
                    // same list.
                    searchKeyword(completeList.get(position).getKeyword(), 0);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }

        // Suggestions are requested for the current trimmed text on every call, whether or not the
        // popup was just created.
        loader.GetSearchCompleteList(searchEdit.getText().toString().trim(), new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object flag) {
                handleResult((List<GetSearchCompleteListBean>) o, flag);
            }

            public void handleResult(@NonNull List<GetSearchCompleteListBean> getSearchCompleteListBeans, Object flag) {
                // An empty response hides the list but leaves the popup open.
                completeList.clear();
                if (getSearchCompleteListBeans.size() > 0) {
                    completeList.addAll(getSearchCompleteListBeans);
                    resultList.setVisibility(View.VISIBLE);
                    // The adapter receives the untrimmed field text together with the results.
                    resultAdapter.setData(completeList, searchEdit.getText().toString());
                } else {
                    resultList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                WinToast.toast(ClassifySearchActivity.this, errorMsg);
            }
        });
        // Set again on each call; returning false lets the list still scroll and handle taps after
        // the keyboard is hidden.
        resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    KeyboardUtil.hideKeyboard(searchEdit);
                }
                return false;
            }
        });
    }

    private void searchKeyword(String keyword, int wordType) {
        // 修改关键词
        SearchHistoryBean searchHistoryBean = historyService.findByContent(keyword);
        if (searchHistoryBean != null) {
            historyService.update(searchHistoryBean);
        }
        // 保存关键词
        SearchHistoryBean history = new SearchHistoryBean();
        history.setContent(keyword);
        historyService.insert(history);
        // Posted only after the history insert has been called, followed by closing the keyboard
        // and popup before the results screen opens.
        EventBus.getDefault().post(new EventMessages.RefreshEvent());
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        Intent intent = new Intent(ClassifySearchActivity.this, ActivitySearchProList.class);
        intent.putExtra("keyWord", keyword);
        // The results screen receives keyWord, a fixed type of "1", and wordType: 0 for typed text
        // and suggestions, 2 for the hint, or whatever a KeywordSearchEvent carried.
        intent.putExtra("type", "1");
        intent.putExtra("wordType", wordType);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.LoadingEvent event) {
        if (event.loading) {
            showLoading("加载中");
        } else {
            hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.KeywordSearchEvent event) {
        // Searches posted on the EventBus take the same path as searches started from the field.
        searchKeyword(event.keyword, event.wordType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.DiscoveryNameEvent event) {
        // Stored so that submitting an empty field searches this name.
        hintKeyword = event.name;
        searchEdit.setHint(event.name);
    }

    @Override
    protected void initData() {
        // These objects must exist before any search or suggestion request; classifyAdapter is
        // created here and gets its click listener in initListener.
        loader = new BaseLoader();
        historyService = new SearchHistoryService(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        classifyList.setLayoutManager(new LinearLayoutManager(this));
        classifyAdapter = new ClassifyNameAdapter(null);
        classifyList.setAdapter(classifyAdapter);

        loadCategories();
    }

    private void loadCategories() {
        // The loading indicator shown here is hidden on both success and failure.
        showLoading("加载中");
        loader.GetShopCategory(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object flag) {
                handleResult((List<ClassifyBean>) o, flag);
            }

            public void handleResult(@NonNull List<ClassifyBean> shopCagegoryBeans, Object flag) {
                hideLoading();
                // The discovery entry is inserted at index 0 of the returned list itself, so list
                // position 0 and pager page 0 both show it.
                shopCagegoryBeans.add(0, new ClassifyBean("搜索发现"));
                classifyAdapter.setNewData(shopCagegoryBeans);
                setupPager(shopCagegoryBeans);
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(ClassifySearchActivity.this, errorMsg);
            }
        });
    }

    private void setupPager(List<ClassifyBean> classified) {
        List<Fragment> fragments = new ArrayList<>();
        for (ClassifyBean shopCagegoryBean : classified) {
            // Matching is by name, so every entry named 搜索发现 becomes a SearchRecommendFragment and
            // all others become CategoryFragment instances.
            if (TextUtils.equals(shopCagegoryBean.getNavigationName(), "搜索发现")) {
                fragments.add(new SearchRecommendFragment());
                continue;
            }
            // The navigation list is copied into a new ArrayList before being handed to
            // CategoryFragment.newInstance.
            ArrayList shopCategoryNavigationList = new ArrayList<>(shopCagegoryBean.getShopCategoryNavigationList());
            fragments.add(CategoryFragment.newInstance(shopCagegoryBean.getNavigationName(), shopCagegoryBean.getImageUrl(), shopCategoryNavigationList, shopCagegoryBean.getGid()));
        }
        // All fragments are built up front; the pager adapter only returns them by position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                searchEdit.setText("");
                break;
        }
    }

    private InputFilter emojiFilter = new InputFilter() {
        // Rejects inserted text that contains any character from the pattern's ranges.
        Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A match drops the whole inserted chunk, not just the matching characters; returning
            // null keeps the input unchanged.
            Matcher matcher = p.matcher(source);
            if (matcher.find())
                return "";
            // 禁止输入空格
            if (TextUtils.equals(source, " ")) {
                // Only a chunk exactly equal to one space is blocked, so pasting "a b" keeps its
                // space.
                return "";
            }
            return null;
        }
    };

    /**
     * Starts empty, so an empty submit shows a toast until a DiscoveryNameEvent supplies a hint.
     */
    private String hintKeyword = "";
}
