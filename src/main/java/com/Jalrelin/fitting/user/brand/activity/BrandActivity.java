package com.Jalrelin.fitting.user.brand.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.fragment.BlockbusterFragment;
import com.Jalrelin.fitting.user.brand.fragment.DiscountFragment;
import com.Jalrelin.fitting.user.brand.fragment.GuessYouLikeFragment;
import com.Jalrelin.fitting.user.brand.fragment.LikeMdcsFragment;
import com.Jalrelin.fitting.user.brand.fragment.NewFragment;
import com.Jalrelin.fitting.user.brand.fragment.SingleProductFragment;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.BrandColumnBean;
import com.Jalrelin.fitting.user.entities.brand.ColumnMenuBean;
import com.Jalrelin.fitting.user.entities.brand.GetBrandColumnBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShopInfoBean;
import com.Jalrelin.fitting.user.entities.home.PushBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.search.fragment.DrawableFragment;
import com.Jalrelin.fitting.user.search.fragment.ProListFragment;
import com.Jalrelin.fitting.user.seek.DrawerOpenEvent;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.BrandFragmentAdapter;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyViewpager.SuperViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.SobotApi;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌店页面
 */

public class BrandActivity extends BaseAppActivity {

    private LinearLayout topLeftLayout, systemLayout, trialPocketLayout;
    private SuperViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;
    public static final String BRAND_GID_KEY = "brandGid";
    public static final String MDC_GID_KEY = "mdcGid";
    private String brandGid, mdcGid, brandName, shopGid, shopNames = " ", tagName,position;
    private String[] menuNames = {"最新", "全部", "单品", "大片", "街拍", "优惠", "猜你喜欢"};
    private List<String> enabledMenus = new ArrayList<>();
    private FragmentStatePagerAdapter unusedPagerAdapter;
    private int pos, typeFlags;
    private DrawerLayout drawerLayout;
    private LinearLayout drawerContent;
    private DrawableFragment drawableFragment;
    private ImageView logoView;
    private BrandFragmentAdapter fragmentAdapter;
    private TextView messageCountView, trialPocketSizeView;
    private String brandUrl;
    private List<GetBrandColumnBean.BrandColumns> brandColumns = new ArrayList<>();
    private ShareHelper shareHelper;
    private boolean isFollowed = false;
    private BaseLoader loader = new BaseLoader();
    private MyReceiver receiver;
    private int unreadCount;
    private View netErrorView, refreshView;
    private int requestCode = 1;
    private int currentPage = 0;
    private BrandColumnBean brandColumnBean = new BrandColumnBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initViews() {
        topLeftLayout = (LinearLayout) findView(R.id.ll_top_left);
        topLeftLayout.setVisibility(View.VISIBLE);
        logoView = (ImageView) findView(R.id.iv_top_title);
        trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
        systemLayout = (LinearLayout) findView(R.id.iv_system);
        messageCountView = (TextView) findView(R.id.home__message_count_tv);
        viewPager = (SuperViewPager) findView(R.id.viewpager);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        drawerLayout = (DrawerLayout) findView(R.id.drawer_layout);
        drawerContent = (LinearLayout) findView(R.id.drawer_content);
        // The drawer cannot be swiped open. It opens only through openDrawer from SearchOpenEvent
        // or a DrawerOpenEvent of type "1".
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageView iv_error = (ImageView) findView(R.id.iv_error);
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_error);
        trialPocketSizeView = (TextView) findView(R.id.tv_trial_pocket_size);
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast"); //只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, filter);
        EventBus.getDefault().register(this);

        // app分享
        String mUserGid = getIntent().getStringExtra("UserGid");
        String mShareType = getIntent().getStringExtra("ShareType");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("LinkId")) &&
                !TextUtils.isEmpty(mShareType) &&
                !TextUtils.isEmpty(mUserGid)) {
            shareBrand(mShareType, mUserGid);
        }
    }

    /**
     * This returns arr unchanged when index is outside 0..arr.length. Otherwise it returns a copy
     * one longer, with data at index. For example, ["a","b"], 1, "x" gives ["a","x","b"], and
     * index 2 appends.
     */
    private String[] insertString( String[] arr, int index, String data){
        String[] newArr = arr;
        if (index < 0 || index > arr.length)
            return newArr;
        newArr = Arrays.copyOf(arr, arr.length+1);
        //往数组后方添加元素
        for (int i = newArr.length-1; i > index; i--)
            newArr[i] = newArr[i-1];
        newArr[index] = data;
        return newArr;
    }

    // 分享
    private void shareBrand(String shareType, String mUserGid) {

        // Nothing is sent when the sharing user is the signed-in user.
        if (TextUtils.equals(mUserGid, PrefsHelper.getInstance().get("app_user_gid"))) {
            return;
        }

        String token = "";
        new BaseLoader().CreateShareUrl(getIntent().getStringExtra(BRAND_GID_KEY), token, shareType,
                mUserGid, new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object data, Object object) {
                        handleShareResult((StatusBean) data, object);
                    }

                    @Override
                    public void onFail(String info) {

                    }

                    @SuppressWarnings("unchecked")
                    protected void handleShareResult(@NonNull StatusBean<ShareLinkResultBean> data, Object object) {
                        if (TextUtils.equals(data.getStatus(), "Success")) {
                            // The share id and the time of receipt, in milliseconds since the
                            // epoch, are kept in preferences. This happens only on a "Success"
                            // status, and failures are ignored.
                            PrefsHelper.getInstance().put("ShareGid", data.getData().getShareGid());
                            PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast contents are not read. All counts are fetched again, combined with the
            // last stored Rong count.
            refreshMessageCount(unreadCount);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This refreshes with the stored Rong count, because the observer reports only on changes.
        refreshMessageCount(unreadCount);
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // 回到打开橱窗前所在的页
            if (currentPage < 0)
                currentPage = 0;
            viewPager.setCurrentItem(currentPage);
            return;
        }
    }

    @Override
    public void initListener() {
        setOnClick(topLeftLayout);
        setOnClick(systemLayout);
        setOnClick(trialPocketLayout);
        setOnClick(refreshView);
        drawableFragment = new DrawableFragment();
        Bundle bundle = new Bundle();
        // DrawableFragment receives Itype 1 and the brand and mdc ids. Those ids are whatever
        // fields hold when initListener runs.
        bundle.putInt("Itype", 1);
        bundle.putString("brandGid", brandGid);
        bundle.putString("mdcGid", mdcGid);

        drawableFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.drawer_content, drawableFragment).commit();
        drawableFragment.setListener(new DrawableFragment.FilterListener() {
            @Override
            public void onFilter(String newPrice, String oldPrice, List<String> FModels, List<String> brandGids, List<String> styleGids) {
                System.out.println("====brandsGidcallBack===" + FModels.toString());
                if (!isFinishing()) {
                    drawerLayout.closeDrawers();
                    EventBus.getDefault().post(new EventMessages.FilterSelectedEvent(newPrice, oldPrice, brandGids, FModels, styleGids));
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @SensorsDataInstrumented
            @Override
            public void onDrawerClosed(View drawerView) {
                EventBus.getDefault().post(new EventMessages.DrawerClosedEvent());
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }
        });

        //  滑到橱窗页时跳转到 DesignActivity
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A tab whose title contains "橱窗" is never shown as a page. Selecting it opens
            // DesignActivity, and currentPage is set to a neighbouring page so that
            // onActivityResult can move back off it. For example, with 5 tabs and the 橱窗 tab at 2,
            // arriving from 1 stores 3 and arriving from 3 stores 1. If 橱窗 is the last tab (4), 3
            // is stored either way.
            @Override
            public void onPageSelected(int position) {
                if (tabTitles[position].contains("橱窗")) {
                    if (currentPage < position) {
                        if (position == tabTitles.length - 1) {
                            currentPage = position - 1;
                        } else {
                            currentPage = position + 1;
                        }
                    } else {
                        currentPage = position - 1;
                    }
                    Intent intent = new Intent(BrandActivity.this, DesignActivity.class);
                    intent.putExtra("id", brandGid);
                    intent.putExtra("brandUrl", brandUrl);
                    startActivityForResult(intent, requestCode);
                } else {
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView;
                // This expects a LinearLayout custom view whose first child is the title TextView.
                // Any other shape throws and is ignored, and the tab keeps its current style.
                // Selected tabs are 15sp bold, and unselected tabs are 13sp regular.
                try {
                    textView = (TextView) ((LinearLayout) tab.getCustomView())
                            .getChildAt(0);
                    textView.setTextSize(15);
                    textView.getPaint().setFakeBoldText(true);
                } catch (Exception exception) {
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView;
                try {
                    textView = (TextView) ((LinearLayout) tab
                            .getCustomView()).getChildAt(0);
                    textView.setTextSize(13);
                    textView.getPaint().setFakeBoldText(false);
                } catch (Exception exception) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void handleTagName(String tagName) {

    }

    @Override
    public void initData() {

        brandGid = getIntent().getStringExtra(BRAND_GID_KEY);
        mdcGid = getIntent().getStringExtra(MDC_GID_KEY);
        shopGid = getIntent().getStringExtra("ShopGid");
        shopNames = getIntent().getStringExtra("shopNames");
        pos = getIntent().getIntExtra("pos", 0);
        brandUrl = getIntent().getStringExtra("brandUrl");
        typeFlags = getIntent().getIntExtra("type_flags", 0);
        position=getIntent().getStringExtra("poistion");
        tagName=getIntent().getStringExtra("tagName");
        if(tagName!=null){
            handleTagName(tagName);
        }

        // shopGid falls back to brandGid when it is null or empty. This must happen before
        // loadShopInfo and the fragments read it.
        if (shopGid == null || shopGid.equals("")) {
            shopGid = brandGid;
        }
        loadShopInfo();

        loader.GetFitShopMenuConfig(brandGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object object) {
                handleMenuConfig((BrandColumnBean) data, object);
            }

            @SuppressWarnings("unchecked")
            protected void handleMenuConfig(@NonNull BrandColumnBean data, Object object) {
                List<ColumnMenuBean> columnMenuBeanList = data.getEnableMenu();
                // brandColumnBean must be assigned before setupFragments runs, because
                // addMenuIfEnabled reads its disabled list.
                brandColumnBean = data;
                int selectedSize = columnMenuBeanList.size();
                String[] currentPageArr = new String[selectedSize];

                for (int i = 0; i < columnMenuBeanList.size(); i++) {
                    // Entry i of currentPageArr pairs with getEnableMenu().get(i). setupFragments
                    // relies on the two staying in the same order and length.
                    currentPageArr[i] = columnMenuBeanList.get(i).getUrl();
                }
                setupFragments(selectedSize, currentPageArr);
            }

            @Override
            public void onFail(String info) {
                loading = false;
                // Only these three exact message texts count as a network failure. They hide the
                // tabs and pager and show the error view. Any other text is toasted.
                if (info.equals("网络断开，请打开网络") || info.equals("网络连接超时") || info.equals("网络连接异常，请检查网络")) {
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                } else {
                    WinToast.toast(BrandActivity.this, info);
                }
            }
        });

    }

    private void loadShopInfo() {
        String params = "";
        // An mdcGid that is empty or all zeros is treated as absent, and the shop info endpoint is
        // used instead of the brand info one.
        if (!TextUtils.isEmpty(mdcGid) && !mdcGid.equals("00000000-0000-0000-0000-000000000000")) {
            params = ParamUtils.generateParams(shopGid, "FitApp.FitShopDomain", "GetFitBrandInfo", false);
        } else {
            params = ParamUtils.generateParams(shopGid, "FitApp.FitShopDomain", "GetFitShopInfo", false);
        }
        loader.getShopInfo(params).enqueue(new ResponseCallback(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object object) {
                handleShopInfo((ShopInfoBean) data, object);
            }

            @SuppressWarnings("unchecked")
            protected void handleShopInfo(@NonNull ShopInfoBean data, Object object) {
                brandUrl = data.getLogoUrl();
                Glide.with(BrandActivity.this).load(data.getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(logoView);
                // Only the exact value "是" counts as followed. A null value means not followed.
                isFollowed = data.getIsFollow() != null && data.getIsFollow().equals("是");
                brandName = data.getBrandName();
            }

            @Override
            public void onFail(String info) {
                // The same three network messages are silenced here, since the menu request
                // already shows the error view for them.
                if (!info.equals("网络断开，请打开网络") && !info.equals("网络连接超时") && !info.equals("网络连接异常，请检查网络")) {
                    WinToast.toast(BrandActivity.this, info);
                }
            }
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDrawLayout(EventMessages.SearchOpenEvent event) {
        drawerLayout.openDrawer(drawerContent);
    }

    private boolean loading = false;

    /**
     * This both tests and records. A name found in the disabled list returns false; any other name
     * is appended to enabledMenus. Call it exactly once per candidate fragment, in tab order, so
     * that enabledMenus (the titles) stays index-aligned with the fragment list.
     */
    private boolean addMenuIfEnabled(String menuName) {
        boolean isEnabled = false;
        for (int i = 0; i < brandColumnBean.getDisableMenu().size(); i++) {
            if (menuName.equals( brandColumnBean.getDisableMenu().get(i).getMenuName()) ) {
                return isEnabled;
            }
        }
        enabledMenus.add(menuName);
        isEnabled = true;
        return isEnabled;
    }

    private void setupFragments(int selectedSize, String[] currentPageArr) {
        //add other fragment
        logoView.setVisibility(View.VISIBLE);
        trialPocketLayout.setVisibility(View.VISIBLE);
        systemLayout.setVisibility(View.VISIBLE);
        fragmentAdapter = new BrandFragmentAdapter(getSupportFragmentManager(), getApplicationContext());
        List<Fragment> fragments = new ArrayList<>();

        if (addMenuIfEnabled("最新")) {
            fragments.add(NewFragment.newInstance(shopGid));
        }

        if (addMenuIfEnabled("全部")) {
            fragments.add(ProListFragment.newMdcInstance(brandGid, mdcGid));
        }

        if (addMenuIfEnabled("单品")) {
            fragments.add(SingleProductFragment.newInstance(brandGid, mdcGid, brandUrl));
        }

        // Each enabled column from the server becomes a LikeMdcsFragment loaded from its own URL.
        // These tabs sit between 单品 and 大片. A server name matching a disabled entry is skipped
        // like any other.
        if (selectedSize > 0) {
            for (int i = 0; i < selectedSize; i++) {
                if (addMenuIfEnabled(brandColumnBean.getEnableMenu().get(i).getMenuName())) {
                    fragments.add(LikeMdcsFragment.newInstance2(brandGid, brandUrl, currentPageArr[i]));
                }
            }
        }

        if (addMenuIfEnabled("大片")) {
            fragments.add(BlockbusterFragment.createInstance(shopGid, "1"));
        }

        if (addMenuIfEnabled("街拍")) {
            fragments.add(BlockbusterFragment.createInstance(shopGid, "2"));
        }

        if (addMenuIfEnabled("优惠")) {
            fragments.add(DiscountFragment.createInstance(shopGid));
        }

        if (addMenuIfEnabled("猜你喜欢")) {
            fragments.add(GuessYouLikeFragment.newInstance(brandGid, brandUrl));
        }


        tabTitles = new String[enabledMenus.size()];
        tabTitles = enabledMenus.toArray(tabTitles);
        // tab的标题
        fragmentAdapter.setTitles(tabTitles);
        fragmentAdapter.setFragments(fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(1);

        // The default page is the index of "全部" in the final titles. If that tab is disabled, it
        // is 0.
        int currentIndex = 0;
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].equals("全部")) {
                currentIndex = i;
                break;
            }
        }

        // 没有传入页码时默认选中“全部”，再按 pos 选页
        if (position == null) {
            viewPager.setCurrentItem(currentIndex, false);
            // A pos of 10, 20 … 70 selects page pos/10 - 1; for example, 30 selects page 2. Any
            // other pos keeps the "全部" page. These indexes count enabled tabs only, so they shift
            // when earlier tabs are disabled.
            switch (pos) {
                case 10:
                    currentIndex = 0;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 20:
                    currentIndex = 1;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 30:
                    currentIndex = 2;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 40:
                    currentIndex = 3;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 50:
                    currentIndex = 4;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 60:
                    currentIndex = 5;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                case 70:
                    currentIndex = 6;
                    viewPager.setCurrentItem(currentIndex, false);
                    break;
                default:
                    break;
            }
        }else{
            // The "poistion" extra must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. When it is given, pos is ignored.
            viewPager.setCurrentItem(Integer.parseInt(position),false);
        }
        // currentPage is synced to the page actually shown, so the 橱窗 neighbour logic compares
        // against a real starting page.
        currentPage = viewPager.getCurrentItem();

        // setupWithViewPager creates the tabs from the adapter titles, so it has to run before
        // getTabAt(i) below. Otherwise those tabs would not exist.
        tabLayout.setupWithViewPager(viewPager);
        // tab的样子
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(fragmentAdapter.createTabView(i, currentIndex));
        }
        shareHelper = new ShareHelper(handler, this);

        if (io.rong.imkit.RongIM.getInstance() != null) {
            // Unread counts are observed for chatroom, private and group conversations. This
            // applies only when a RongIM instance exists.
            Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.CHATROOM,
                    Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
            io.rong.imkit.RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, conversationTypes);
        }
        loadCartCount();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawerOpenEvent event) {
        if (event.type.equals("1")) {
            drawerLayout.openDrawer(drawerContent);
        }
    }

    private IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {

        @Override
        public void onCountChanged(int count) {
            // When logged out, the badge is hidden and the Rong count is not stored. Later
            // refreshes then reuse the previous unreadCount.
            if (!PrefsHelper.getInstance().getString("ISLOGIN", "").equals("true")) {
                messageCountView.setVisibility(View.GONE);
            } else {
                unreadCount = count;
                refreshMessageCount(count);
            }
        }
    };

    private void refreshMessageCount(final int rongCount) {
        BaseLoader baseLoader = new BaseLoader();
        baseLoader.GetMessageCountDetail(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object object) {
                handleMessageCounts((List<PushBean>) data, object);
            }

            @SuppressWarnings("unchecked")
            protected void handleMessageCounts(@NonNull List<PushBean> data, Object object) {
                List<PushBean> pushBeen = data;
                int priceMessage = 0;
                int commentMessage = 0;
                int activityMessage = 0;
                int eachCount;
                for (PushBean product : pushBeen) {
                    if (product.getKey().equals("Fans")) { // 关注
                        priceMessage = product.getCount();
                    } else if (product.getKey().equals("Reply")) { // 评论
                        commentMessage = product.getCount();
                    } else if (product.getKey().equals("NoticeUsers")) { // 通知
                        activityMessage = product.getCount();
                    }
                }
                int sobotCount = SobotApi.getUnreadMsg(BrandActivity.this,
                        PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                // 这里需要加上客服没读消息
                eachCount = priceMessage + commentMessage + activityMessage + rongCount + sobotCount;

                if (eachCount == 0) {
                    messageCountView.setVisibility(View.GONE);
                } else {
                    messageCountView.setVisibility(View.VISIBLE);
                    messageCountView.setText(String.valueOf(eachCount));
                }
            }

            @Override
            public void onFail(String info) {

            }
        });
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_system:
                String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                // The system menu needs ISLOGIN to be exactly "true". The trial pocket below
                // rejects only "false", so any other stored value opens the trial pocket but not
                // the menu.
                if (isLogin.equals("true")) {
                    shareHelper.showSystemMenu(this, systemLayout, brandGid, isFollowed);
                } else {
                    Intent intent = new Intent(this, SignActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.ll_trial_pocket:
                String isLogin2 = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                if (isLogin2.equals("false")) {
                    Intent intent2 = new Intent(this, SignActivity.class);
                    startActivity(intent2);
                } else {
                    Intent it = new Intent(this, TrialPacketActivity.class);
                    startActivity(it);
                }
                break;
            // This restores the tabs and pager hidden by a network failure, then reruns the whole
            // intent read and menu load.
            case R.id.tv_refresh:
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                initData();
                break;
        }
    }


    private String[] unusedNames;

    private int unusedMode = 2;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String path = (String) msg.obj;
                    break;
                case 1:
                    // ShareHelper posts the new follow state as a Boolean in obj for both what 1
                    // and what 2, keeping the system menu's follow flag current.
                    isFollowed = (boolean) msg.obj;
                    break;
                case 2:
                    isFollowed = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These unregister the receiver and EventBus subscriber that were registered in initViews.
        // Each must be removed exactly once here to match.
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
        // Shop info, including follow state and logo, is reloaded only when logged in.
        // loadCartCount does its own login check.
        if (isLogin.equals("true")) {
            loadShopInfo();
        }
        loadCartCount();
    }

    private void loadCartCount() {
        String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
        // Only the exact value "false" skips the request; this is also the default when the key is
        // missing. Other values are treated as logged in.
        if ("false".equals(isLogin)) {
            return;
        }

        String params = "";
        params = ParamUtils.generateParams("", "FitApp.FitCartDomain", "GetFitCartCount", false);
        loader.GetFitCartCount(params).enqueue(new ResponseCallback(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object object) {
                handleCartCount((Integer) data, object);
            }

            @SuppressWarnings("unchecked")
            protected void handleCartCount(@NonNull Integer data, Object object) {
                Integer mdcData = data;
                // A count above 99 shows as "99+", so 150 shows "99+". A count of 0 or below hides
                // the badge.
                if (mdcData > 0) {
                    trialPocketSizeView.setVisibility(View.VISIBLE);
                    if (mdcData > 99) {
                        trialPocketSizeView.setText("99+");
                    } else {
                        trialPocketSizeView.setText("" + mdcData);
                    }
                } else {
                    trialPocketSizeView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String info) {
                if (!info.equals("网络断开，请打开网络") && !info.equals("网络连接超时") && !info.equals("网络连接异常，请检查网络")) {
                    WinToast.toast(BrandActivity.this, info);
                }
            }
        }));
    }
}
