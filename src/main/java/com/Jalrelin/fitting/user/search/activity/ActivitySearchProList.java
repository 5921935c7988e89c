/*
 * Runs a search results screen that hosts a result fragment in ll_main and a filter fragment in a
 * side drawer. initData reads the intent extras to pick the search mode (shop mode when shopGid is
 * present), fills the search box and adds both fragments. Typing shows a suggestion popup fed by
 * the shared loader. A keyboard action or a suggestion tap runs doSearch, which posts a
 * ResearchEvent for the current tab and saves history. Tab clicks replace the fragment in ll_main.
 * The activity receives DrawerOpenEvent over EventBus and posts filter choices back as
 * FilterSelectedEvent.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.entities.search.DiscoveryInfoBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;
import com.Jalrelin.fitting.user.entities.search.SearchDiscoveryBean;
import com.Jalrelin.fitting.user.home.adapter.SearchSuggestAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.search.fragment.AricleFragment;
import com.Jalrelin.fitting.user.search.fragment.DrawableFragment;
import com.Jalrelin.fitting.user.search.fragment.FashionsFragment;
import com.Jalrelin.fitting.user.search.fragment.ProListFragment;
import com.Jalrelin.fitting.user.search.fragment.TestFragment;
import com.Jalrelin.fitting.user.seek.DrawerOpenEvent;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.Analytics.TrackUtils;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.ShowView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySearchProList extends BaseAppActivity {
    private static final String TAG = "ActivitySearchProList";
    public static final String EXTRA_WORD_TYPE = "wordType";
    private DrawerLayout drawerLayout;
    private View topView;
    private EditText searchEdit;
    private ImageView finishIcon;
    private LinearLayout trialPocketLayout;
    private TextView cartCountText;

    private TextView tabProduct;
    private TextView tabArticle;
    private TextView tabFashion;
    private LinearLayout tabBar;
    private LinearLayout drawerContent;
    private ImageView clearIcon;

    private TestFragment testFragment;
    private DrawableFragment drawableFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Chooses which index doSearch sends in its ResearchEvent. Only the tab clicks change it: 0
     * products, 1 articles, 2 fashion.
     */
    private int tabIndex = 0;//tab索引
    private String keyWord = "";//当前搜索的关键词
    private String lastKeyword;
    /**
     * Read from EXTRA_WORD_TYPE with default 0 and passed unchanged to every result fragment's
     * newInstance.
     */
    private int wordType;
    /**
     * One loader is shared by the suggestion, cart count and discovery requests.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * initData overwrites this from the "type" extra, or forces 10 for shop entry. Other values
     * hide the tab bar, and trackSearchPage handles 2 to 5.
     */
    private int searchType = 1;//页面打开来源，1:(默认)搜索  10：店铺
    private View contentView;
    private RelativeLayout searchArea;
    private String naviTitle;//来源页面的title
    //输入框过滤表情符号和空格
    private InputFilter emojiFilter = new InputFilter() {
        // The CASE flags have no effect here because the listed ranges hold symbols without case.
        Pattern emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
        );

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A match anywhere in the inserted chunk rejects the whole chunk, because returning ""
            // inserts nothing. For example, pasting "ab" followed by an emoji inserts neither
            // letter.
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            } else if (TextUtils.equals(source, " ")) {
                return "";
            }
            return null;
        }
    };
    /**
     * loadSearchDiscovery fills this with the first discovery title. doSearch falls back to it
     * only when the input is empty and searchType is 1.
     */
    private String defaultKeyword = "";//默认搜索内容
    /**
     * The same list instance is handed to suggestAdapter, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<GetSearchCompleteListBean> suggestions = new ArrayList<>();
    private ListView suggestList;
    private SearchSuggestAdapter suggestAdapter;
    private PopupWindow suggestPopup;
    private InputMethodManager inputMethodManager;
    private String shopGid = "";
    private String placeHolder = "";
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.searchprolistactivity;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        contentView = findView(R.id.content);
        searchArea = (RelativeLayout) findView(R.id.rtArae);
        topView = findView(R.id.top);
        tabProduct = (TextView) findView(R.id.lab_0);
        tabArticle = (TextView) findView(R.id.lab_1);
        tabFashion = (TextView) findView(R.id.lab_2);
        clearIcon = (ImageView) findView(R.id.img_del);
        tabBar = (LinearLayout) findView(R.id.mTabBar);
        searchEdit = (EditText) findView(R.id.et_search);
        finishIcon = (ImageView) findView(R.id.iv_finish);
        titleText = (TextView) findView(R.id.tv_title);
        trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
        cartCountText = (TextView) findView(R.id.tv_trial_pocket_size);
        drawerLayout = (DrawerLayout) findView(R.id.drawer_layout);
        drawerContent = (LinearLayout) findView(R.id.drawer_content);

        // Sets the drawer to four fifths of the screen width. Multiplying before dividing keeps
        // integer precision: 1080 px gives 864.
        int width = DensityUtil.getScreenWhith(this);
        ViewGroup.LayoutParams layoutParams = drawerContent.getLayoutParams();
        layoutParams.width = width * 4 / 5;
        drawerContent.setLayoutParams(layoutParams);
        // Locked closed, the drawer cannot be opened by swiping. openDrawer from onEvent still
        // opens it programmatically.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // setFilters replaces any filters declared for the view, leaving emojiFilter as the only
        // one.
        searchEdit.setFilters(new InputFilter[]{emojiFilter});

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawerOpenEvent event) {
        // Only type "1" opens the drawer; every other type is ignored.
        if (event.type.equals("1")) {
            drawerLayout.openDrawer(drawerContent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops delivering DrawerOpenEvent to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        setOnClick(tabProduct);
        setOnClick(tabArticle);
        setOnClick(tabFashion);
        setOnClick(trialPocketLayout);
        setOnClick(finishIcon);
        setOnClick(clearIcon);
        // drawableFragment is assigned only in initData, so this registration needs that fragment
        // to exist already.
        drawableFragment.setListener(new DrawableFragment.FilterListener() {
            @Override
            public void onFilter(String brandGids, String categoryGids, List<String> brandGidsList, List<String> categoryGidsList,List<String> shopCategoryGidsList) {
                System.out.println("====brandsGidcallBack===" + brandGidsList.toString());
                // Skips drawer and bus work once the activity is finishing.
                if (ActivitySearchProList.this.isFinishing()) return;
                drawerLayout.closeDrawers();
                //直接触发筛选结果
                EventBus.getDefault().post(new EventMessages.FilterSelectedEvent(brandGids, categoryGids, categoryGidsList, brandGidsList,shopCategoryGidsList));
            }
        });

        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The clear icon is updated only when focus is gained; losing focus leaves it
                    // as it was.
                    if (searchEdit.getText().length() > 0) {
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action triggers a search, not only the search key. Returning true
                // consumes the action.
                keyWord = searchEdit.getText().toString().trim();
                doSearch();
                return true;
            }
        });

    }

    private void doSearch() {
        // An empty trimmed entry becomes defaultKeyword in mode 1, which may itself still be "" if
        // discovery has not loaded. In every other mode it stays "".
        if (keyWord.length() == 0) {
            if (searchType == 1) {//默认搜索
                keyWord = defaultKeyword;
            } else {
                keyWord = "";
            }
        }
        //通知fragment更新数据
        switch (tabIndex) {
            case 0:
                EventBus.getDefault().post(new EventMessages.ResearchEvent(keyWord, 0, searchType));
                break;
            case 1:
                EventBus.getDefault().post(new EventMessages.ResearchEvent(keyWord, 1, searchType));
                break;
            case 2:
                EventBus.getDefault().post(new EventMessages.ResearchEvent(keyWord, 2, searchType));
                break;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The popup is nulled as well as dismissed, so the next showSuggestions builds a fresh
        // one.
        if (suggestPopup != null) {
            suggestPopup.dismiss();
            suggestPopup = null;
        }
        // The watcher is detached while the keyword is written back. Otherwise afterTextChanged
        // would call showSuggestions and reopen the popup right after the search.
        searchEdit.removeTextChangedListener(searchTextWatcher);
        searchEdit.setText(keyWord);
        searchEdit.setSelection(keyWord.length());
        searchEdit.addTextChangedListener(searchTextWatcher);
        //添加搜索记录
        if (!TextUtils.isEmpty(keyWord)) {
            saveSearchHistory();
        }


    }

    private SimpleTextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {

            // Runs after every edit. Each non-empty change fires one suggestion request, so typing
            // five letters sends five requests.
            if (editable.length() == 0) {
                clearIcon.setVisibility(View.GONE);

                if (suggestPopup != null) {
                    suggestPopup.dismiss();
                    suggestPopup = null;
                }

            } else {
                clearIcon.setVisibility(View.VISIBLE);
                showSuggestions();
            }

        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void showSuggestions() {

        // The popup, list and adapter are built once per popup lifetime. Its height is what
        // remains below the search area: for example, 1800 - 150 - 120 = 1530 px.
        if (suggestPopup == null) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.search_result, null);
            suggestList = (ListView) layout.findViewById(R.id.lv_search_result);
            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.ll_main);
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
            suggestions.clear();
            suggestAdapter = new SearchSuggestAdapter(this, suggestions);
            suggestList.setAdapter(suggestAdapter);
            suggestPopup = ShowView.showPopAsDrop2(layout, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getHeight() - topView.getHeight() - searchArea.getHeight(), true, searchArea, this);
            suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(ActivitySearchProList.this.searchEdit.getWindowToken(), 0);
                    }
                    // The position indexes into suggestions, the same list that backs the adapter,
                    // so the tapped row and the keyword match.
                    keyWord = suggestions.get(position).getKeyword();
                    doSearch();
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                }
            });
        }

        // The request is sent on every call, even when the popup is reused. An empty result hides
        // the list but leaves the popup open.
        loader.GetSearchCompleteList(searchEdit.getText().toString().trim(), new ResultCallback<List<GetSearchCompleteListBean>, Object>() {

            @Override
            public void onSuccess(@NonNull List<GetSearchCompleteListBean> data, Object extras) {
                suggestions.clear();
                if (data.size() > 0) {
                    suggestions.addAll(data);
                    suggestList.setVisibility(View.VISIBLE);
                    suggestAdapter.setData(suggestions, searchEdit.getText().toString());
                } else {
                    suggestList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                WinToast.toast(ActivitySearchProList.this, errorMessage);
            }
        });

        // The touch listener is set again on each call. Returning false lets the list still scroll
        // and deliver item clicks.
        suggestList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (inputMethodManager != null) {
                    // The check is on inputMethodManager, but the keyboard is hidden through
                    // KeyboardUtil.
                    KeyboardUtil.hideKeyboard(searchEdit);
                }
                return false;
            }
        });
    }

    /**
     * 添加搜索历史
     */
    private void saveSearchHistory() {
        SearchHistoryService historyService = new SearchHistoryService(this);
        SearchHistoryBean history = historyService.findByContent(keyWord);
        if (history != null) {
            historyService.update(history);
        }
        history = new SearchHistoryBean();
        history.setContent(keyWord);
        historyService.insert(history);

        //通知历史界面刷新
        EventBus.getDefault().post(new EventMessages.RefreshEvent());
    }


    /**
     * 隐藏搜索栏，tab
     */
    public void hideSearchArea() {
        searchArea.setVisibility(View.GONE);
        tabBar.setVisibility(View.GONE);
    }

    /**
     * 显示搜索栏
     */
    public void showSearchArea() {
        searchArea.setVisibility(View.VISIBLE);
        // The tab bar is restored only in the modes where initData showed it, 1 and 10.
        if (searchType == 1 || searchType == 10) {
            tabBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 显示搜索栏+tab
     */
    public void showSearchAndTabs() {
        searchArea.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.VISIBLE);
    }
    public int getSearchBarHeight() {
        // The result is the sum of the edit text and tab bar heights as last laid out.
        return searchEdit.getHeight() + tabBar.getHeight();
    }
    public void trackSearchPage() {
        // Mode 1 tracks the keyword and modes 2 to 5 track the source title. Mode 10 and any other
        // value track nothing.
        switch (searchType) {
            case 1:
                TrackUtils.trackPage("首页搜索", keyWord, "", "");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                TrackUtils.trackPage("首页搜索", naviTitle, "", "");
                break;
        }
    }

    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyWord = getIntent().getStringExtra("keyWord");
        shopGid = getIntent().getStringExtra("shopGid");
        placeHolder = getIntent().getStringExtra("placeHolderString");

        // Without shopGid the mode comes from the "type" extra. A missing or non-numeric value
        // throws inside the try, so searchType keeps its default of 1.
        if (TextUtils.isEmpty(shopGid)) {
            tabFashion.setVisibility(View.VISIBLE);
            String type = getIntent().getStringExtra("type");
            try {
                searchType = Integer.parseInt(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tabFashion.setVisibility(View.GONE);//隐藏时尚秀tab
            searchType = 10;//店铺进来的
            // In shop mode an empty keyword falls back to placeHolder, used both as the hint and
            // as the searched text.
            if (TextUtils.isEmpty(keyWord)) {
                keyWord = placeHolder;
                searchEdit.setHint(placeHolder);
                searchEdit.setText(placeHolder);
            } else {
                if (TextUtils.isEmpty(placeHolder)) {
                    searchEdit.setHint("搜索商品");
                } else {
                    searchEdit.setHint(placeHolder);
                }
                searchEdit.setText(keyWord);
            }

        }
        wordType = getIntent().getIntExtra(EXTRA_WORD_TYPE, 0);
        naviTitle = getIntent().getStringExtra("naviTitle");

        // Mode 10 skips loadSearchDiscovery, so defaultKeyword stays "" there.
        if (searchType == 1) {
            searchEdit.setText(keyWord);
            tabBar.setVisibility(View.VISIBLE);
            loadSearchDiscovery();
        } else if (searchType==10){
            tabBar.setVisibility(View.VISIBLE);

        } else {
            tabBar.setVisibility(View.GONE);
            loadSearchDiscovery();
        }
        titleText.setText(TextUtils.isEmpty(naviTitle) ? "搜索" : naviTitle);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The first fragment is the product list, matching the initial tabIndex of 0.
        ProListFragment prolistFragment = ProListFragment.newInstance(keyWord, searchType, wordType, shopGid,getIntent().getStringExtra("shopCategoryFirstGids"));
        fragmentTransaction.add(R.id.ll_main, prolistFragment);
        fragmentTransaction.commit();
        Log.e(TAG, "type: " + String.valueOf(searchType));
        Log.e(TAG, "wordTypeFrom: " + wordType);
        Log.e(TAG, "keyWord: " + keyWord);
        drawableFragment = new DrawableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Itype", 1);
        bundle.putString("brandGid", "00000000-0000-0000-0000-000000000000");
        drawableFragment.setArguments(bundle);
        // The filter fragment goes into the drawer with Itype 1; its FilterListener is attached in
        // initListener.
        getSupportFragmentManager().beginTransaction().add(R.id.drawer_content, drawableFragment).commit();
        // 搜索页面的打点
        trackSearchPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge reflects cart changes made on other screens.
        refreshCartCount();
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_trial_pocket:
                // Any stored value other than "false" counts as logged in here, while
                // refreshCartCount requires exactly "true".
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    startActivity(new Intent(this, SignActivity.class));
                } else {
                    startActivity(new Intent(this, TrialPacketActivity.class));
                }
                break;
            case R.id.img_del:
                // Clearing the text fires searchTextWatcher, which hides the clear icon and closes
                // the popup.
                searchEdit.setText("");
                break;


            case R.id.lab_0://切换到商品分页
                tabIndex = 0;
                selectTab(0);
                // A committed transaction cannot be reused, so each click begins a new one.
                // replace recreates the fragment with the current keyWord, even when the same tab
                // is tapped again.
                fragmentTransaction = fragmentManager.beginTransaction();
                ProListFragment prolistFragment = ProListFragment.newInstance(keyWord, searchType, wordType, shopGid, getIntent().getStringExtra("shopCategoryFirstGids"));
                fragmentTransaction.replace(R.id.ll_main, prolistFragment);
                fragmentTransaction.commit();
                trackResultClick("商品");
                break;
            case R.id.lab_1://切换到文章分页
                tabIndex = 1;
                selectTab(1);
                fragmentTransaction = fragmentManager.beginTransaction();
                AricleFragment aricleFragment = AricleFragment.newInstance(keyWord, wordType);
                fragmentTransaction.replace(R.id.ll_main, aricleFragment);
                fragmentTransaction.commit();
                trackResultClick("文章");
                break;
            case R.id.lab_2://切换到时尚秀分页
                tabIndex = 2;
                selectTab(2);
                fragmentTransaction = fragmentManager.beginTransaction();
                FashionsFragment fashionsFragment = FashionsFragment.newInstance(keyWord, wordType);
                fragmentTransaction.replace(R.id.ll_main, fashionsFragment);
                fragmentTransaction.commit();
                trackResultClick("时尚秀");
                break;
        }
    }

    private void trackResultClick(String result_classify) {
        JSONObject properties = new JSONObject();
        try {
            // position_number 0 and the empty result id and name mark a tab switch rather than a
            // click on a result item.
            properties.put("key_word", keyWord)
                    .put("result_classify", result_classify)
                    .put("position_number", 0)
                    .put("result_id", "")
                    .put("result_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent through Sensors Analytics as a channel event named "searchResultClick".
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchResultClick", properties);
    }

    /**
     * All three tabs are reset to plain first, so exactly one is emphasized for 0 to 2; any other
     * num leaves all three plain.
     */
    private void selectTab(int num) {
        tabProduct.getPaint().setFakeBoldText(false);
        tabArticle.getPaint().setFakeBoldText(false);
        tabFashion.getPaint().setFakeBoldText(false);
        tabProduct.setTextColor(getResourcesColor(R.color.colorSecondText2));
        tabArticle.setTextColor(getResourcesColor(R.color.colorSecondText2));
        tabFashion.setTextColor(getResourcesColor(R.color.colorSecondText2));
        switch (num) {
            case 0:
                tabProduct.getPaint().setFakeBoldText(true);
                tabProduct.setTextColor(getResourcesColor(R.color.colorMainText));
                break;
            case 1:
                tabArticle.getPaint().setFakeBoldText(true);
                tabArticle.setTextColor(getResourcesColor(R.color.colorMainText));
                break;
            case 2:
                tabFashion.getPaint().setFakeBoldText(true);
                tabFashion.setTextColor(getResourcesColor(R.color.colorMainText));
                break;
        }
    }

    public void refreshCartCount() {

        // Logged-out users never trigger the count request, and the badge is hidden for them.
        if (!"true".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
            cartCountText.setVisibility(View.GONE);
        } else {

            String params = ParamUtils.generateParams("", "FitApp.FitCartDomain", "GetFitCartCount", false);

            loader.GetFitCartCount(params).enqueue(new ResponseCallback<>(new ResultCallback<Integer, Object>() {
                @Override
                public void onSuccess(@NonNull Integer data, Object extras) {
                    if (data > 0) {
                        cartCountText.setVisibility(View.VISIBLE);
                        // Values are capped for display: 150 shows "99+", 5 shows "5", and 0 or
                        // below hides the badge.
                        if (data > 99) {
                            cartCountText.setText("99+");
                        } else {
                            cartCountText.setText("" + data);
                        }
                    } else {
                        cartCountText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    WinToast.toast(UserApplication.getAppContext(), errorMessage);
                }
            }));

        }


    }


    private void loadSearchDiscovery() {
        loader.SearchDiscovery(new ResultCallback<SearchDiscoveryBean, Object>() {
            @Override
            public void onSuccess(@NonNull SearchDiscoveryBean data, Object extras) {
                // With titles present, the first name is always stored as defaultKeyword. It
                // becomes the hint only in mode 1, and an empty list sets a generic hint instead.
                if (data.getTitleList().isEmpty()) {
                    searchEdit.setHint("搜索商品");
                } else {
                    defaultKeyword = data.getTitleList().get(0).getName();
                    if (searchType == 1) {
                        searchEdit.setHint(defaultKeyword);
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
            }
        });
    }
}
