/*
 * Shows one user's profile page. The header carries the avatar, nickname, signature, follow and
 * fan counts, a follow-relation button, fashion tags and city tags. Below it, three paged lists
 * hold posts, topics and liked goods, each in its own fragment. initData reads the intent extras,
 * builds the fragments and adapters, and starts the tag and header loads. onResume and
 * pull-to-refresh reload all three fragments and the header. Follow and unfollow requests post a
 * JSON body, then re-fetch the header through refreshPersonalCenter, which rebinds the buttons
 * that depend on the relation. userGid, verticalOffset and currentTabName are shared across these
 * methods and decide how refresh gating and clicks behave.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.discover.adapter.AdapterShowCity;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverBaseAdapter;
import com.Jalrelin.fitting.user.discover.adapter.PerSonalCenterRefereeAdapter;
import com.Jalrelin.fitting.user.discover.fragment.DiscoverCommodityFragment;
import com.Jalrelin.fitting.user.discover.fragment.DiscoverStateFragment;
import com.Jalrelin.fitting.user.discover.fragment.DiscoverThemeFragment;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.FollowRelationBean;
import com.Jalrelin.fitting.user.entities.discover.PersonalCenterBean;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.entities.mycritle.GetFashionTagsBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.ideacity.activity.ChangeNameActivity;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.ChooseCritcleActivity;
import com.Jalrelin.fitting.user.userinfo.activity.UserInfoActivity;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyViewpager.SuperViewPager;
import com.quarero.baselibrary.widget.RefreshLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the AppBarLayout offset listener, which tracks collapse for
 * refresh gating and the message icon. It also registers itself as the refresh listener, which
 * runs onRefresh when the user pulls down.
 */
public class PersonalCenterUI extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once in initViews. Only the double-tap reload on a tab shows it, and a delayed post
     * hides it 800 ms later.
     */
    private LoadingDialog loadingDialog;
    /**
     * One loader instance serves every request on this page: header data, tags, recommendations,
     * follow relation, follow and unfollow.
     */
    private BaseLoader dataLoader = new BaseLoader();
    private RefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private SuperViewPager viewPager;
    private TabLayout tabLayout;
    private TextView titleText, nicknameText;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView relationText;
    private ImageView headBgImage;
    private ImageView headImage;
    private ImageView smsBgImage;
    private TextView signatureText;
    private LinearLayout backLayout, aboutLayout, fansLayout, systemButton, trialPocketLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout aboutBgContentLayout;
    private RecyclerView refereeRecyclerView, cityRecyclerView;
    private PerSonalCenterRefereeAdapter refereeAdapter;
    /**
     * This same list instance is handed to refereeAdapter in initData, and loadRecommendCustomers
     * clears and refills it in place.
     */
    private List<FriendBean> recommendFriends = new ArrayList<>();//推荐好友列表
    private boolean recommendLoading = false;

    private String nickName = "";
    /**
     * Holds 0 when the header is fully expanded and goes down to minus getTotalScrollRange() when
     * fully collapsed. dispatchTouchEvent reads it to decide whether pull-to-refresh is allowed.
     */
    private int verticalOffset;//AppBarLayout伸缩了距离
    /**
     * The gid of the profile being shown, read from the "userGid" extra. It is passed to every
     * fragment, every reload and every request.
     */
    private String userGid;
    /**
     * The raw avatar URL without a size suffix, kept so a tap on the avatar can open the full
     * picture. It stays null until the first successful header load.
     */
    private String headPicUrl;
    /**
     * Both are query suffixes appended to the avatar URL, built once in initData. The window one
     * sizes the blurred background and the small one sizes the avatar.
     */
    private String windowImageSuffix, smallImageSuffix;
    /**
     * Index i here matches fragments.get(i), because initData adds the fragments in this order.
     * onPageSelected maps the page position back to its title through this array.
     */
    private String[] tabTitles = new String[]{"个人动态", "话题讨论", "点赞商品"};
    private final List<Fragment> fragments = new ArrayList<>();
    private DiscoverStateFragment stateFragment;
    private DiscoverThemeFragment themeFragment;
    private DiscoverCommodityFragment commodityFragment;
    private DiscoverBaseAdapter pagerAdapter;
    /**
     * The last relation string the server returned, overwritten by both loadPersonalCenter and
     * refreshPersonalCenter.
     */
    private String relation = "";
    /**
     * Holds the title of the selected page and is set in onPageSelected. dispatchTouchEvent
     * compares it against the titles to pick the list whose scroll position gates refresh.
     */
    private String currentTabName = "动态";
    private LinearLayout refereeLayout;
    private ImageView refereeClearImage;
    /**
     * lastTabClickTime, lastTabPosition and tabReselectPending together detect two reselects of
     * the same tab within 200 ms. The logic is in onTabReselected.
     */
    private long lastTabClickTime;
    private int lastTabPosition;
    private boolean tabReselectPending;
    /**
     * The "startType" extra. When it is non-empty, leaving this page opens BlogMainShowActivity
     * before finishing.
     */
    private String startType;
    private RelativeLayout tagContainer;
    private TextView tagText1, tagText2, tagText3, tagText4;
    private RelativeLayout tagLayout1, tagLayout2, tagLayout3, tagLayout4;
    private RelativeLayout cityLayout;
    private TextView circleEditText;
    private TextView circleTitleText;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; every findView in initViews refers to ids in it.
        return R.layout.personal_center_ui;
    }

    @Override
    protected void initViews() {
        // Looks up every view this page touches. It only binds and sets defaults and issues no
        // requests, so any view used later by a listener or callback must be bound here first.
        tagLayout1 = (RelativeLayout) findView(R.id.rlclx1);
        circleTitleText = (TextView) findView(R.id.tv_cName);
        tagLayout2 = (RelativeLayout) findView(R.id.rlclx2);
        tagLayout3 = (RelativeLayout) findView(R.id.rlclx3);
        nicknameText = (TextView) findView(R.id.tv_2_title);//title栏昵称
        tagLayout4 = (RelativeLayout) findView(R.id.rlclx4);
        backLayout = (LinearLayout) findView(R.id.ll_top_left);
        systemButton = (LinearLayout) findView(R.id.iv_system);
        circleEditText = (TextView) findView(R.id.tv_changes);
        cityRecyclerView = (RecyclerView) findView(R.id.reyx1);//城市标签
        cityLayout = (RelativeLayout) findView(R.id.rlx2);//城市标签整体布局
        // The city tags scroll sideways in one row. The adapter is set later by loadFashionTags,
        // and only when city tags exist.
        LinearLayoutManager cityLinearLayoutManager = new LinearLayoutManager(PersonalCenterUI.this);
        cityLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向排列
        cityRecyclerView.setLayoutManager(cityLinearLayoutManager);
        tagContainer = (RelativeLayout) findView(R.id.rlx1);//标签整体布局
        titleText = (TextView) findView(R.id.tv_top_title);
        refreshLayout = (RefreshLayout) findView(R.id.ps_refresh);
        smsBgImage = (ImageView) findView(R.id.sms_iv_bg);
        appBarLayout = (AppBarLayout) findView(R.id.ps_appbar_layout);
        messageLayout = (RelativeLayout) findView(R.id.sms_ll);
        followCountText = (TextView) findView(R.id.about_number_tv);
        refereeRecyclerView = (RecyclerView) findView(R.id.referee_rv);
        relationText = (TextView) findView(R.id.about_bg_content_tv);
        signatureText = (TextView) findView(R.id.pc_signature_tv);
        headBgImage = (ImageView) findView(R.id.head_iv_bg);
        refereeLayout = (LinearLayout) findView(R.id.referee_rl);
        fansCountText = (TextView) findView(R.id.fans_count_tv);
        viewPager = (SuperViewPager) findView(R.id.personal_vp);
        aboutBgContentLayout = (RelativeLayout) findView(R.id.about_bg_content_rl);
        trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
        refereeClearImage = (ImageView) findView(R.id.referee_clear_iv);
        tabLayout = (TabLayout) findView(R.id.select_pd_tab);
        aboutLayout = (LinearLayout) findView(R.id.about_ll);
        fansLayout = (LinearLayout) findView(R.id.fs_ll);
        headImage = (ImageView) findView(R.id.ps_head_iv);
        // Default header state: the back area and title are shown, and the trial-pocket entry is
        // hidden on this page.
        backLayout.setVisibility(View.VISIBLE);
        trialPocketLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        // The message shown while a tab reload runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("数据加载中");
        tagText1 = (TextView) findView(R.id.tvx1);
        tagText2 = (TextView) findView(R.id.tvx2);
        tagText3 = (TextView) findView(R.id.tvx3);
        tagText4 = (TextView) findView(R.id.tvx4);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child sees the touch, so it can decide on every ACTION_MOVE whether
        // pull-to-refresh may start. Refresh is enabled only when the chosen fragment's first
        // visible position is 0 and the header is fully expanded. When the chosen fragment is
        // null, the enabled state is left as it was.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 只有列表在顶部且AppBarLayout完全展开时才允许下拉刷新
                if (currentTabName.equals("个人动态")) {
                    if (stateFragment != null) {
                        // For example, a list scrolled to item 3 disables refresh. So does a list
                        // at item 0 while the header is collapsed by 120 px (verticalOffset -120).
                        // Only item 0 with offset 0 enables it.
                        if (stateFragment.getFirstVisiblePosition() != 0 || verticalOffset != 0) {
                            refreshLayout.setEnabled(false);
                        } else {
                            refreshLayout.setEnabled(true);
                        }
                    }
                } else if (currentTabName.equals("话题讨论")) {
                    if (themeFragment != null) {
                        if (themeFragment.getFirstVisiblePosition() != 0 || verticalOffset != 0) {
                            refreshLayout.setEnabled(false);
                        } else {
                            refreshLayout.setEnabled(true);
                        }
                    }
                } else {
                    if (commodityFragment != null) {
                        if (commodityFragment.getFirstVisiblePosition() != 0 || verticalOffset != 0) {
                            refreshLayout.setEnabled(false);
                        } else {
                            refreshLayout.setEnabled(true);
                        }
                    }
                }
                break;
        }
        // The event is always passed on to the normal dispatch, so scrolling and clicks work
        // whatever this method decided.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initListener() {
        // Offset changes feed verticalOffset and the message-icon visibility in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        // The activity itself is the click listener here. Every click registered in this method is
        // handled by view id in processClick.
        refereeClearImage.setOnClickListener(this);
        setOnClick(headImage);
        setOnClick(backLayout);
        setOnClick(aboutLayout);
        setOnClick(fansLayout);
        setOnClick(systemButton);//修改昵称
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the user lands on a page whose list is short, the header is expanded again.
                // The limit is under 5 items for posts and topics and under 10 for liked goods.
                // For example, switching to topics with 3 items expands the header, while 7 items
                // leave it as it was.
                currentTabName = tabTitles[position];
                if (tabTitles[position].contains("动态")) {
                    if (stateFragment != null) {
                        if (stateFragment.getItemCount() < 5) {
                            appBarLayout.setExpanded(true);
                        }
                    }
                } else if (tabTitles[position].contains("话题讨论")) {
                    if (themeFragment.getItemCount() < 5) {
                        appBarLayout.setExpanded(true);
                    }
                } else if (tabTitles[position].contains("点赞商品")) {
                    if (commodityFragment.getItemCount() < 10) {
                        appBarLayout.setExpanded(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A pull on the refresh layout calls onRefresh, which reloads the three lists and the
        // header.
        refreshLayout.setOnRefreshListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a different tab cancels any half-finished double tap and records the
                // position that later reselects are compared with.
                tabReselectPending = false;
                lastTabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 200毫秒内再次点击同一个tab时重新加载
                if (tab.getPosition() == lastTabPosition) {
                    // Two reselects of the same tab within 200 ms reload that tab. Trace: a
                    // reselect at t=1000 sets pending and the time. A reselect at t=1150 passes
                    // the check (150 ≤ 200), reloads the tab and clears pending. If the second
                    // reselect comes at t=1300 instead, it fails the check and becomes the new
                    // first tap with time 1300.
                    long nowTime = System.currentTimeMillis();
                    if (tabReselectPending && nowTime - lastTabClickTime <= 200L) {
                        if (tabReselectPending) {
                            loadingDialog.show();
                        }
                        // The fragment is chosen by the tab's visible text. "点赞商品" picks the goods
                        // list and "个人动态" picks the posts list, and any other title falls through
                        // to the topics list.
                        if (tab.getText().toString().equals("点赞商品")) {
                            if (commodityFragment != null) {
                                commodityFragment.reload(userGid);
                            }
                        } else if (tab.getText().toString().equals("个人动态")) {
                            if (stateFragment != null) {
                                stateFragment.reload(userGid);
                            }
                        } else {
                            if (themeFragment != null) {
                                themeFragment.reload(userGid);
                            }
                        }
                        // Pending is cleared before the delay, so a third quick tap starts a new
                        // pair instead of reloading again.
                        tabReselectPending = false;
                        // The loading dialog is hidden on a fixed 800 ms timer, not when the
                        // reload finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.hide();
                            }
                        }, 800);
                    } else {
                        // The first tap of a possible pair, or a second tap that came too late. It
                        // arms the check and records when it happened.
                        tabReselectPending = true;
                        lastTabClickTime = nowTime;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the launch extras, wires the pager, tabs and recommendation list, and then starts
        // the tag load and the header load. The header and tag callbacks write into views, so
        // initViews must already have run.
        startType = getIntent().getStringExtra("startType");
        userGid = getIntent().getStringExtra("userGid");
        String shareGid = getIntent().getStringExtra("ShareGid");
        // A share gid that is missing or shorter than 36 characters is treated as absent and
        // becomes an empty string. For example, a 10-character value becomes "" and the clipboard
        // is left alone.
        if (shareGid == null || shareGid.length() < 36) {
            shareGid = "";
        }
        if (!TextUtils.isEmpty(shareGid)) {
            // With a usable share gid, the clipboard is overwritten with a plain-text clip whose
            // label and text are both null.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText(null, null);
                clipboard.setPrimaryClip(clipData);
            }
        }
        // Viewing one's own profile hides the nickname-edit button, which is only useful on other
        // users' pages. The gid is compared with the one stored under "app_user_gid".
        if (userGid.equals(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"))) {
            systemButton.setVisibility(View.GONE);//修改昵称，自己看就没有，看别人才有
        }
        String linkId = getIntent().getStringExtra("LinkId");

        // Both size values are the window width. On a 1080 px wide screen this gives
        // "?imageView2/2/w/1080/h/1080". The small suffix uses the dim180 pixel size for both
        // dimensions instead.
        windowImageSuffix = String.format("?imageView2/2/w/%d/h/%d", UiUtils.getWindowWidth(this), UiUtils.getWindowWidth(this));
        smallImageSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim180), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim180));
        // The fragments are added in the same order as tabTitles, so page 0 is posts, page 1 is
        // topics and page 2 is liked goods. The posts and topics fragments get the share gid,
        // while the goods fragment gets the "LinkId" extra instead.
        stateFragment = DiscoverStateFragment.newInstance(userGid, shareGid);
        fragments.add(stateFragment);
        themeFragment = DiscoverThemeFragment.newInstance(userGid, shareGid);
        fragments.add(themeFragment);
        commodityFragment = DiscoverCommodityFragment.newInstance(userGid, linkId);
        fragments.add(commodityFragment);
        // The adapter takes its titles and fragments from the fields above, and setupWithViewPager
        // then builds the three tabs from the adapter's titles.
        pagerAdapter = new DiscoverBaseAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setTitles(tabTitles);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The adapter holds the recommendFriends list. The row stays hidden until a follow
        // succeeds and loadRecommendCustomers fills it.
        refereeAdapter = new PerSonalCenterRefereeAdapter(this, recommendFriends);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refereeRecyclerView.setLayoutManager(linearLayoutManager);
        refereeRecyclerView.setAdapter(refereeAdapter);
        // Both loads are asynchronous and independent, so their callbacks may arrive in either
        // order.
        loadFashionTags();
        loadPersonalCenter();
    }

    private void showConfirmDialog(String hint) {
        // Builds a centred two-button dialog from delete_order_dialog. Cancel only closes it, and
        // the confirm button closes it and unfollows the viewed user.
        final Dialog dialog = new android.app.AlertDialog.Builder(this).create();
        // The window is customised only after show(), and the inflated layout then replaces the
        // dialog's default content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(hint);
        Button mBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_time = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The size comes from the dim512 and dim302 dimensions, and the dialog is centred on
        // screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Always unfollows the profile's userGid, not the hint text's subject. The hint is
                // only shown to the user.
                unfollowUser(userGid);
            }
        });
    }

    private void loadPersonalCenter() {
        // Loads the full header. It stops the refresh spinner and binds the avatar, names,
        // signature, counts and relation button. It then installs click handlers that capture this
        // response, and passes the relation to the posts and topics fragments. A non-"Success"
        // status shows the server message. Any exception while binding shows "网络错误" (network
        // error) instead of crashing.
        final String params = ParamUtils.generateParams(userGid, "CmsApp.CmsCustomerDomain", "GetPersonalCenterData", false);
        dataLoader.GetPersonalCenterData(userGid, new ResultCallback<StatusBean<PersonalCenterBean>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<PersonalCenterBean> response, Object tag) {
                // The spinner is stopped first, so it stops even if binding below throws.
                refreshLayout.setRefreshing(false);
                if (TextUtils.equals(response.getStatus(), "Success")) {
                    try {
                        if (response.getData() != null) {
                            String headPic = response.getData().getHeadPic();
                            headPicUrl = headPic;
                            // When the avatar is empty, local placeholders are used: a blurred
                            // card image for the background and a default head for the avatar.
                            // Otherwise the URL is loaded twice with the two size suffixes. The
                            // background gets blur radius 15, and the avatar gets 3 px rounded
                            // corners with margin 0. SOURCE caches the original download on disk.
                            if (TextUtils.isEmpty(headPic)) {
                                Glide.with(PersonalCenterUI.this)
                                        .load(R.drawable.mine_card)
                                        .bitmapTransform(new Transformation[]{new BlurTransformation(PersonalCenterUI.this, 15)})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(headBgImage);
                                Glide.with(PersonalCenterUI.this)
                                        .load(R.drawable.circle_follow_default_head)
                                        .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(PersonalCenterUI.this, 3, 0, RoundedCornersTransformation.CornerType.ALL)})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(headImage);
                            } else {
                                Glide.with(PersonalCenterUI.this)
                                        .load(headPic + windowImageSuffix)
                                        .bitmapTransform(new Transformation[]{new BlurTransformation(PersonalCenterUI.this, 15)})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(headBgImage);
                                Glide.with(PersonalCenterUI.this)
                                        .load(headPic + smallImageSuffix)
                                        .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(PersonalCenterUI.this, 3, 0, RoundedCornersTransformation.CornerType.ALL)})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .into(headImage);
                            }
                            // An empty nickname leaves the title empty and hides the second line.
                            // A non-empty nickname goes in the title, and the second line shows
                            // "昵称 :" followed by the real nickname.
                            nickName = response.getData().getNickName();
                            if (TextUtils.isEmpty(nickName)) {
                                titleText.setText(nickName);
                                nicknameText.setVisibility(View.GONE);
                            } else {
                                titleText.setText(nickName);
                                nicknameText.setVisibility(View.VISIBLE);
                                nicknameText.setText(String.format("昵称 :%s", response.getData().getRealNickName()));
                            }
                            if (!TextUtils.isEmpty(response.getData().getSignature())) {
                                signatureText.setText(response.getData().getSignature());
                            } else {
                                signatureText.setText("还没有简介哦");
                            }
                            // The counts are set as text directly, so the bean returns them as
                            // strings.
                            followCountText.setText(response.getData().getFollowCount());
                            fansCountText.setText(response.getData().getFansCount());
                            relation = response.getData().getRelation();
                            // The relation string decides the button. "自己" (self) hides messaging
                            // and the recommendations and shows "个人信息" (personal info). "已关注" and
                            // "已互相关注" both read "已关注" on a grey background with messaging shown.
                            // "未关注" and "已被关注" show "+ 关注" on the main-colour background. Any
                            // other value changes none of these views. processClick and
                            // onOffsetChanged later test the "个人信息" text to detect one's own page.
                            if (response.getData().getRelation().equals("自己")) {//如果是自己显示编辑资料修改
                                messageLayout.setVisibility(View.GONE);
                                relationText.setText("个人信息");
                                refereeLayout.setVisibility(View.GONE);
                            } else if (response.getData().getRelation().equals("已关注")) {
                                messageLayout.setVisibility(View.VISIBLE);
                                refereeLayout.setVisibility(View.GONE);
                                relationText.setText("已关注");//已关注改变背景
                                aboutBgContentLayout.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                            } else if (response.getData().getRelation().equals("已互相关注")) {
                                messageLayout.setVisibility(View.VISIBLE);
                                refereeLayout.setVisibility(View.GONE);
                                relationText.setText("已关注");
                                aboutBgContentLayout.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                            } else if (response.getData().getRelation().equals("未关注") || response.getData().getRelation().equals("已被关注")) {
                                messageLayout.setVisibility(View.GONE);
                                relationText.setText("+ 关注");
                                refereeLayout.setVisibility(View.GONE);
                                aboutBgContentLayout.setBackgroundResource(R.drawable.shape_main_btn);
                            }
                            // The handler reads the relation from the response captured now, so it
                            // acts on this load's relation until a later load installs a new
                            // handler. A logged-out user, where "ISLOGIN" is "false", is sent to
                            // sign in. Otherwise a followed or mutual relation asks to confirm an
                            // unfollow, "自己" opens the user-info screen, and anything else follows
                            // and records a "关注" interaction.
                            aboutBgContentLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                                        Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (response.getData().getRelation().equals("已关注") || response.getData().getRelation().equals("已互相关注")) {
                                            if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                                                Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                                                startActivity(intent);
                                            } else {
                                                showConfirmDialog("确认不再关注吗？");
                                            }
                                        } else if (response.getData().getRelation().equals("自己")) {
                                            Intent intent = new Intent(PersonalCenterUI.this, UserInfoActivity.class);
                                            startActivity(intent);
                                            ActivityUtils.overrideTransition(PersonalCenterUI.this);
                                        } else {
                                            if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                                                Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                                                startActivity(intent);
                                            } else {
                                                followUser(userGid);
                                                ContentInteractionTracker.track("关注", "个人主页", "", "", "", "", "", new ArrayList<>(), "", "");
                                            }
                                        }
                                    }
                                }
                            });
                            // In this first load, the header message button and the collapsed-bar
                            // message icon both open a private chat directly when the captured
                            // relation is "已互相关注", and show a tip otherwise. The chat target id is
                            // the user's gid with a "C_" prefix, and any exception thrown while
                            // starting the chat is ignored.
                            messageLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (response.getData().getRelation().equals("已互相关注")) {
                                        try {
                                            RongIM.getInstance().startPrivateChat(PersonalCenterUI.this, "C_" + response.getData().getGid(), response.getData().getNickName());
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        showTipDialog("只有互相关注的人才能发私信");
                                    }
                                }
                            });
                            smsBgImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (response.getData().getRelation().equals("已互相关注")) {
                                        try {
                                            RongIM.getInstance().startPrivateChat(PersonalCenterUI.this, "C_" + response.getData().getGid(), response.getData().getNickName());
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        showTipDialog("只有互相关注的人才能发私信");
                                    }
                                }
                            });
                            // The relation is pushed into the posts and topics lists. The goods
                            // list gets no relation.
                            if (stateFragment != null) {
                                stateFragment.applyFilter(response.getData().getRelation());
                            }
                            if (themeFragment != null) {
                                themeFragment.applyFilter(response.getData().getRelation());
                            }
                        }
                    } catch (Exception e) {
                        // Covers null fields and failed string comparisons in the binding above,
                        // shown to the user as a network error.
                        e.printStackTrace();
                        WinToast.toast(PersonalCenterUI.this, "网络错误");
                    }
                } else {
                    // Covers a response with a non-"Success" status: the server's message is shown
                    // and the views keep their previous content.
                    WinToast.toast(PersonalCenterUI.this, response.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                // Covers a request failure: the spinner is stopped and the failure message is
                // shown.
                refreshLayout.setRefreshing(false);
                WinToast.toast(PersonalCenterUI.this, message);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.about_ll:
                intent = new Intent(PersonalCenterUI.this, AddFunsActivity.class);
                // The follow list (uiType "1") and the fan list (uiType "2") share one screen.
                // When the relation button reads "个人信息", that screen gets the signed-in user's gid
                // with role "1". Otherwise it gets the viewed userGid with role "2".
                if (relationText.getText().toString().equals("个人信息")) {
                    intent.putExtra("userGid", PrefsHelper.getInstance().getString("app_user_gid", ""));
                    intent.putExtra("role", "1");
                } else {
                    intent.putExtra("userGid", userGid);
                    intent.putExtra("role", "2");
                }
                intent.putExtra("uiType", "1");
                startActivity(intent);
                ActivityUtils.overrideTransition(this);
                break;
            case R.id.fs_ll:
                intent = new Intent(PersonalCenterUI.this, AddFunsActivity.class);//粉丝
                if (relationText.getText().toString().equals("个人信息")) {
                    intent.putExtra("userGid", PrefsHelper.getInstance().getString("app_user_gid", ""));
                    intent.putExtra("role", "1");
                } else {
                    intent.putExtra("userGid", userGid);
                    intent.putExtra("role", "2");
                }
                intent.putExtra("uiType", "2");
                startActivity(intent);
                ActivityUtils.overrideTransition(this);
                break;
            case R.id.iv_system://修改昵称
                // Passes the viewed user's gid and current nickname to the rename screen. The
                // button is hidden on one's own page, so this only runs for others.
                intent = new Intent(PersonalCenterUI.this, ChangeNameActivity.class);
                intent.putExtra("friendGid", userGid);
                intent.putExtra("friendName", nickName);
                startActivity(intent);
                break;
            case R.id.ll_top_left:
                // Back behaves the same as the hardware back key in onKeyDown. With no startType
                // the page just finishes; otherwise BlogMainShowActivity is opened first.
                if (startType == null || startType.equals("")) {
                    finish();
                } else {
                    startActivity(new Intent(PersonalCenterUI.this, BlogMainShowActivity.class));
                    finish();
                }
                break;
            case R.id.ps_head_iv:
                // Opens the full avatar only after a load has stored a non-empty URL, so taps
                // before that do nothing.
                if (headPicUrl != null && !headPicUrl.equals("")) {
                    Intent intent2 = new Intent(this, DragPicturesUI.class);
                    intent2.putExtra("img_url", headPicUrl);
                    startActivity(intent2);
                }
                break;
            case R.id.referee_clear_iv:
                // Hides the recommendation row until the next successful follow shows it again.
                refereeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the back key and applies the same startType rule as the back button.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startType == null || startType.equals("")) {
                finish();
            } else {
                startActivity(new Intent(PersonalCenterUI.this, BlogMainShowActivity.class));
                finish();
            }
            // The base class never sees the back key, so the activity leaves only through the
            // finish() calls above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        if (!relationText.getText().toString().equals("个人信息")) {
            // With a total scroll range of 400, an offset of -400 shows the icon and -399 hides
            // it. On one's own page the icon is never toggled here.
            if (Math.abs(verticalOffset) >= this.appBarLayout.getTotalScrollRange()) {
                smsBgImage.setVisibility(View.VISIBLE);
            } else {
                smsBgImage.setVisibility(View.GONE);
            }
        }
    }

    private void showTipDialog(String hint) {
        // Uses the same layout and size as showConfirmDialog, but as a one-button notice: cancel
        // is hidden, and the confirm button reads "知道了" and only closes the dialog.
        final Dialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(hint);
        Button mBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_time = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        mBtn.setVisibility(View.GONE);
        btn_time.setText("知道了");
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (commodityFragment != null)
            commodityFragment.reload(userGid);
        if (stateFragment != null)
            stateFragment.reload(userGid);
        if (themeFragment != null)
            themeFragment.reload(userGid);
        loadPersonalCenter();
    }

    private void followUser(String userGid) {
        // Sends an "AddCmsFollow" request for the target gid, signed with the stored user gid. On
        // a "Success" status it shows the server message, loads recommendations and re-fetches the
        // header so the button switches state.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // The stored signed-in gid, with a fixed default when none is stored.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        // The bean is serialised with Gson and sent as the request body. The callbacks come back
        // through Retrofit's enqueue.
        dataLoader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // A null body does nothing. A body with its exception flag set shows the
                        // exception message. A body whose status is not "Success" shows nothing.
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(PersonalCenterUI.this, response.body().getObjectData().getMessage());
                            loadRecommendCustomers();
                            refreshPersonalCenter();
                        }
                    } else {
                        WinToast.toast(PersonalCenterUI.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // Transport failures show the shared network-error string.
                WinToast.toast(PersonalCenterUI.this, R.string.neterror);
            }
        });
    }

    /**
     * 获取推荐好友
     */
    private void loadRecommendCustomers() {
        // Requests the first page of up to 10 recommended users.
        Map<String, Object> condition = new HashMap<>();
        condition.put("CurrentPage", 1);
        condition.put("PageSize", 10);
        String params = ParamUtils.generateParams(condition, "CmsApp.CmsCustomerDomain", "GetRecommendCustomer", true);
        dataLoader.GetRecommendCustomer(params, new ResultCallback<List<FriendBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<FriendBean> response, Object tag) {
                // The list is cleared before the new results are added, so it holds only this
                // response and no earlier results. The row is made visible even when the response
                // is empty.
                recommendFriends.clear();
                refereeLayout.setVisibility(View.VISIBLE);
                recommendFriends.addAll(response);
                refereeAdapter.setFriends(recommendFriends);
            }

            @Override
            public void onFail(String message) {
                // On failure the row keeps its current visibility and contents.
                recommendLoading = false;
            }
        });
    }

    private void unfollowUser(String userGid) {
        // Builds the same kind of body as followUser, with method name "DeleteCmsFollow", and
        // sends it through the same loader call. Its success path differs: it only re-fetches the
        // header and loads no recommendations.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(userGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        dataLoader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        if (response.body().getObjectData().getStatus().equals("Success")) {
                            WinToast.toast(PersonalCenterUI.this, response.body().getObjectData().getMessage());
                            // Re-fetching the header turns the button back to "+ 关注" and rebinds
                            // its handler, so the next tap follows again.
                            refreshPersonalCenter();
                        }
                    } else {
                        WinToast.toast(PersonalCenterUI.this, response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(PersonalCenterUI.this, R.string.neterror);
            }
        });
    }

    private void refreshPersonalCenter() {
        // Re-fetches the header after a follow change. It binds much like loadPersonalCenter with
        // some differences. It does not check the status or catch exceptions, and the default
        // avatar is icon_default_head_portrait. The nickname line hides only when the nickname
        // equals the real nickname, and the recommendation row is left as it is. The message
        // button's handler asks the server for the relation again before opening a chat. Only
        // messageLayout gets a new handler, so smsBgImage keeps the one from the last full load.
        dataLoader.GetPersonalCenterData(userGid, new ResultCallback<StatusBean<PersonalCenterBean>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<PersonalCenterBean> response, Object tag) {
                refreshLayout.setRefreshing(false);
                // The avatar is treated as missing when null or "". In that case the blurred card
                // and the default portrait are drawn instead of the sized URLs.
                if (response.getData().getHeadPic() != null && !response.getData().getHeadPic().equals("")) {
                    Glide.with(PersonalCenterUI.this)
                            .load(response.getData().getHeadPic() + windowImageSuffix)
                            .bitmapTransform(new Transformation[]{new BlurTransformation(PersonalCenterUI.this, 15)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(headBgImage);
                    Glide.with(PersonalCenterUI.this)
                            .load(response.getData().getHeadPic() + smallImageSuffix)
                            .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(PersonalCenterUI.this, 3, 0, RoundedCornersTransformation.CornerType.ALL)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(headImage);
                } else {
                    Glide.with(PersonalCenterUI.this)
                            .load(R.drawable.mine_card)
                            .bitmapTransform(new Transformation[]{new BlurTransformation(PersonalCenterUI.this, 15)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(headBgImage);
                    Glide.with(PersonalCenterUI.this)
                            .load(R.drawable.icon_default_head_portrait)
                            .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(PersonalCenterUI.this, 3, 0, RoundedCornersTransformation.CornerType.ALL)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(headImage);
                }
                // For example, a nickname "A" with real nickname "A" shows just "A". A nickname
                // "A" with real nickname "B" shows "A" in the title and "昵称 :B" below it.
                if (response.getData().getNickName().equals(response.getData().getRealNickName())) {
                    titleText.setText(response.getData().getNickName());
                    nicknameText.setVisibility(View.GONE);
                } else {
                    titleText.setText(response.getData().getNickName());
                    nicknameText.setVisibility(View.VISIBLE);
                    nicknameText.setText("昵称 :" + response.getData().getRealNickName());
                }
                if (response.getData().getSignature() == null || response.getData().getSignature().equals("")) {
                    signatureText.setText("还没有简介哦");
                } else {
                    signatureText.setText(response.getData().getSignature());
                }
                followCountText.setText(response.getData().getFollowCount());
                fansCountText.setText(response.getData().getFansCount());
                relation = response.getData().getRelation();
                // Uses the same relation table as the full load. Here the recommendation row is
                // left alone, so a row that followUser just made visible stays visible.
                if (response.getData().getRelation().equals("自己")) {//如果是自己显示编辑资料修改
                    messageLayout.setVisibility(View.GONE);
                    relationText.setText("个人信息");
                } else if (response.getData().getRelation().equals("已关注")) {
                    messageLayout.setVisibility(View.VISIBLE);
                    relationText.setText("已关注");
                    aboutBgContentLayout.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                } else if (response.getData().getRelation().equals("已互相关注")) {
                    messageLayout.setVisibility(View.VISIBLE);
                    relationText.setText("已关注");
                    aboutBgContentLayout.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                } else if (response.getData().getRelation().equals("未关注") || response.getData().getRelation().equals("已被关注")) {
                    messageLayout.setVisibility(View.GONE);
                    relationText.setText("+ 关注");
                    // Unfollowed states set shape_main_btn, as the full load does.
                    aboutBgContentLayout.setBackgroundResource(R.drawable.shape_main_btn);
                }
                // The handler is rebuilt around this newer response, so the next tap uses the
                // relation after the follow change. The branches match loadPersonalCenter, except
                // that here the interaction is tracked before followUser is called.
                aboutBgContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                            Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                            startActivity(intent);
                        } else {
                            if (response.getData().getRelation().equals("已关注") || response.getData().getRelation().equals("已互相关注")) {
                                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                                    Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                                    startActivity(intent);
                                } else {
                                    showConfirmDialog("确认不再关注吗？");
                                }
                            } else if (response.getData().getRelation().equals("自己")) {
                                Intent intent = new Intent(PersonalCenterUI.this, UserInfoActivity.class);
                                startActivity(intent);
                                ActivityUtils.overrideTransition(PersonalCenterUI.this);
                            } else {
                                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//跳转登录页面
                                    Intent intent = new Intent(PersonalCenterUI.this, SignActivity.class);
                                    startActivity(intent);
                                } else {
                                    ContentInteractionTracker.track("关注", "个人主页", "", "", "", "", "", new ArrayList<>(), "", "");
                                    followUser(userGid);
                                }
                            }
                        }
                    }
                });
                // Before opening a chat, this version asks the server for the current relation.
                // The chat opens only if the server still reports "已互相关注".
                messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gid and nickname are copied out before the inner callback, whose
                        // parameter is also named response and hides the outer one.
                        String gid = response.getData().getGid();
                        String nickname = response.getData().getNickName();
                        if (response.getData().getRelation().equals("已互相关注")) {
                            BaseBean baseBean = new BaseBean();
                            baseBean.setMethodName("GetFollowRelation");
                            baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
                            baseBean.setObjectData(userGid);
                            BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
                            loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                            baseBean.setLoginInfo(loginInfo);
                            // The chat opens only if this fresh check also returns "已互相关注". A
                            // different relation shows "只有互相关注的人才可以发私信哦！", and a non-"Success"
                            // status shows the server message.
                            dataLoader.GetFollowRelation(userGid, new ResultCallback<StatusBean<FollowRelationBean>, Object>() {
                                @Override
                                public void onSuccess(@NonNull StatusBean<FollowRelationBean> response, Object tag) {
                                    if (TextUtils.equals(response.getStatus(), "Success")) {
                                        if ("已互相关注".equals(response.getData().getRelation())) {
                                            RongIM.getInstance().startPrivateChat(PersonalCenterUI.this, "C_" + gid, nickname);
                                        } else {
                                            WinToast.toast(PersonalCenterUI.this, "只有互相关注的人才可以发私信哦！");
                                        }
                                    } else {
                                        WinToast.toast(PersonalCenterUI.this, response.getMessage());
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    WinToast.toast(PersonalCenterUI.this, message);
                                }
                            });
                        } else {
                            showTipDialog("只有互相关注的人才能发私信");
                        }
                    }
                });
                // The state and theme tabs are updated with the new relation here.
                if (stateFragment != null) {
                    stateFragment.applyFilter(response.getData().getRelation());
                }
                if (themeFragment != null) {
                    themeFragment.applyFilter(response.getData().getRelation());
                }
            }

            @Override
            public void onFail(String message) {
                refreshLayout.setRefreshing(false);
                WinToast.toast(PersonalCenterUI.this, message);
            }
        });
    }

    //加载标签
    private void loadFashionTags() {
        // Loads the user's fashion tags, the tag currently in use and the city tags. The tag row
        // has four fixed slots: slots up to the list size are shown with names and the rest are
        // hidden. The slot whose gid equals the current tag's gid is highlighted. A null body is
        // ignored, and a body flagged with an exception shows its message.
        String params = ParamUtils.generateParams(userGid, "CmsApp.CmsFashionTagDomain", "GetFashionTags", false);
        dataLoader.GetFashionTags(params).enqueue(new Callback<GetFashionTagsBean>() {
            @Override
            public void onResponse(Call<GetFashionTagsBean> call, Response<GetFashionTagsBean> response) {
                if (response.body() == null)
                    return;
                if (response.body().isHasException()) {
                    WinToast.toast(PersonalCenterUI.this, response.body().getException().getMessage());
                } else {
                    response.body().getObjectData().getUserCityTags();
                    List<GetFashionTagsBean.ObjectDataBean.UserFashionTagsBean> tagBean = response.body().getObjectData().getUserFashionTags();//标签
                    GetFashionTagsBean.ObjectDataBean.UserCurrentTagBean currentBean = response.body().getObjectData().getUserCurrentTag();
                    // The same own-page test as in initData. It shows the circle edit link, titles
                    // the row "我的圈子" and is handed to the city adapter.
                    boolean isSelf = userGid.equals(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                    if (isSelf) {//我的页面
                        circleEditText.setVisibility(View.VISIBLE);
                        circleTitleText.setText("我的圈子");
                    } else {
                        circleEditText.setVisibility(View.GONE);
                    }
                    //标签加载
                    if (tagBean.size() > 0) {//标签显示
                        // The container is shown for any non-empty list. The branches below cover
                        // sizes 1 to 4 with one slot per tag.
                        tagContainer.setVisibility(View.VISIBLE);
                        // For example, with two tags only slots 1 and 2 show. If the current tag's
                        // gid equals the second tag's, slot 2 gets the grey background with
                        // main-colour text, and slot 1 gets lable_nos with the qr_tv colour.
                        if (tagBean.size() == 1) {
                            tagText1.setText(tagBean.get(0).getName());
                            tagLayout1.setVisibility(View.VISIBLE);
                            tagLayout2.setVisibility(View.GONE);
                            tagLayout3.setVisibility(View.GONE);
                            tagLayout4.setVisibility(View.GONE);
                            // With no current tag, the slots keep their existing background and
                            // text colour. Only text and visibility change.
                            if (response.body().getObjectData().getUserCurrentTag() != null) {
                                if (tagBean.get(0).getGid().equals(currentBean.getGid())) {
                                    tagLayout1.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText1.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText1.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout1.setBackgroundResource(R.drawable.lable_nos);
                                }
                            }
                        } else if (tagBean.size() == 2) {
                            tagText1.setText(tagBean.get(0).getName());
                            tagText2.setText(tagBean.get(1).getName());
                            tagLayout1.setVisibility(View.VISIBLE);
                            tagLayout2.setVisibility(View.VISIBLE);
                            tagLayout3.setVisibility(View.GONE);
                            tagLayout4.setVisibility(View.GONE);
                            if (response.body().getObjectData().getUserCurrentTag() != null) {
                                if (tagBean.get(0).getGid().equals(currentBean.getGid())) {
                                    tagLayout1.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText1.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText1.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout1.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(1).getGid().equals(currentBean.getGid())) {
                                    tagLayout2.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText2.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText2.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout2.setBackgroundResource(R.drawable.lable_nos);
                                }
                            }
                        } else if (response.body().getObjectData().getUserFashionTags().size() == 3) {
                            tagText1.setText(tagBean.get(0).getName());
                            tagText2.setText(tagBean.get(1).getName());
                            tagText3.setText(tagBean.get(2).getName());
                            tagLayout1.setVisibility(View.VISIBLE);
                            tagLayout2.setVisibility(View.VISIBLE);
                            tagLayout3.setVisibility(View.VISIBLE);
                            tagLayout4.setVisibility(View.GONE);
                            if (response.body().getObjectData().getUserCurrentTag() != null) {
                                if (tagBean.get(0).getGid().equals(currentBean.getGid())) {
                                    tagLayout1.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText1.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText1.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout1.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(1).getGid().equals(currentBean.getGid())) {
                                    tagLayout2.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText2.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText2.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout2.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(2).getGid().equals(currentBean.getGid())) {
                                    tagLayout3.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText3.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText3.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout3.setBackgroundResource(R.drawable.lable_nos);
                                }
                            }
                        } else if (response.body().getObjectData().getUserFashionTags().size() == 4) {
                            tagText1.setText(tagBean.get(0).getName());
                            tagText2.setText(tagBean.get(1).getName());
                            tagText3.setText(tagBean.get(2).getName());
                            tagText4.setText(tagBean.get(3).getName());
                            tagLayout1.setVisibility(View.VISIBLE);
                            tagLayout2.setVisibility(View.VISIBLE);
                            tagLayout3.setVisibility(View.VISIBLE);
                            tagLayout4.setVisibility(View.VISIBLE);
                            if (response.body().getObjectData().getUserCurrentTag() != null) {
                                if (tagBean.get(0).getGid().equals(currentBean.getGid())) {
                                    tagLayout1.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText1.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText1.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout1.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(1).getGid().equals(currentBean.getGid())) {
                                    tagLayout2.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText2.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText2.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout2.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(2).getGid().equals(currentBean.getGid())) {
                                    tagLayout3.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText3.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText3.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout3.setBackgroundResource(R.drawable.lable_nos);
                                }
                                if (tagBean.get(3).getGid().equals(currentBean.getGid())) {
                                    tagLayout4.setBackgroundResource(R.drawable.shape_gray_disable_btn);
                                    tagText4.setTextColor(getResourcesColor(R.color.colorMain));
                                } else {
                                    tagText4.setTextColor(getResourcesColor(R.color.qr_tv));
                                    tagLayout4.setBackgroundResource(R.drawable.lable_nos);
                                }
                            }
                        }
                        // The listener is attached only when there are tags. It opens the circle
                        // picker with key "PersonalCenterUI" and finishes this page.
                        circleEditText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PersonalCenterUI.this, ChooseCritcleActivity.class);
                                intent.putExtra("key", "PersonalCenterUI");
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // An empty tag list hides the whole tag row, including the circle edit
                        // link inside it.
                        tagContainer.setVisibility(View.GONE);
                    }
                    //城市加载
                    if (response.body().getObjectData().getUserCityTags() != null) {
                        // The city row shows only when the city list is non-null and non-empty.
                        // The adapter gets the whole response object, not just the cities,
                        // together with the own-page flag.
                        if (response.body().getObjectData().getUserCityTags().size() > 0) {//城市显示
                            cityLayout.setVisibility(View.VISIBLE);
                            AdapterShowCity adapterShowCity = new AdapterShowCity(PersonalCenterUI.this, response.body().getObjectData(), isSelf);
                            cityRecyclerView.setAdapter(adapterShowCity);
                        } else {
                            cityLayout.setVisibility(View.GONE);
                        }
                    } else {
                        cityLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFashionTagsBean> call, Throwable t) {
                // Transport failures show the shared network-error string, and the tag and city
                // rows keep their current state.
                WinToast.toast(PersonalCenterUI.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title and nickname lines stay empty until the header request answers and refills
        // them.
        titleText.setText("");
        nicknameText.setText("");
        onRefresh();
    }
}
