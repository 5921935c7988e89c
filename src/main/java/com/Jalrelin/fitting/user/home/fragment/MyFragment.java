package com.Jalrelin.fitting.user.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.chart.activity.ChartListActivity;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.entities.brand.GetFitAppModuleListBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.home.BehaviorBean;
import com.Jalrelin.fitting.user.entities.home.ModuleBean;
import com.Jalrelin.fitting.user.entities.home.MyModuleSection;
import com.Jalrelin.fitting.user.entities.home.PushBean;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.MyCustomerInfoBean;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyHelpListBean;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.home.adapter.ModuleListAdapter;
import com.Jalrelin.fitting.user.home.adapter.BehaviorAdapter;
import com.Jalrelin.fitting.user.home.adapter.OrderStatusAdapter;
import com.Jalrelin.fitting.user.home.adapter.MenuAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.integration.activity.EverydaySurpriseActivity;
import com.Jalrelin.fitting.user.orderitem.myOrderPage.MyOrderPageActivity;
import com.Jalrelin.fitting.user.set.activity.FeedbackActivity;
import com.Jalrelin.fitting.user.set.activity.MyHelpUI;
import com.Jalrelin.fitting.user.set.activity.SettingActivity;
import com.Jalrelin.fitting.user.shopH5.ShopH5Activity;
import com.Jalrelin.fitting.user.userinfo.activity.AlbumActivity;
import com.Jalrelin.fitting.user.userinfo.activity.UserInfoActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.MiniProgramLauncher;
import com.Jalrelin.fitting.user.utils.tracking.EventTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.SobotApi;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 我的Fragment
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
    private BaseLoader loader;
    private TextView messageCountText;
    /**
     * Last count received from RongIM, reused by refresh, onResume and the receiver.
     */
    private int unreadCount;
    private List<MyHelpListBean> menuItems;
    private List<MyHelpListBean> helpItems;
    private List<BehaviorBean> behaviorItems;
    private ImageView headImage;
    private String headUrl;
    private TextView nickNameText;
    private MyGridView behaviorGrid;
    private MyGridView orderGrid;
    private MyListView menuListView;
    private MenuAdapter menuAdapter;
    private BehaviorAdapter behaviorAdapter;
    private MyListView helpListView;
    private MenuAdapter secondMenuAdapter;
    private TextView cardInfoText;
    private String imageDiagnosisUrl;
    private String shareManageUrl;
    private View cardView;
    private MyHelpListBean myHelpBean;
    private String[] behaviorNames;
    private LinearLayout systemLayout;
    private ImageView settingImage;
    private TextView tankNumberText;
    private MyHelpListBean pendingHelpBean;
    private int messageTotal;
    private View earnView;
    private TextView earnMoneyText;
    private View moreInfoView;
    private OrderStatusAdapter orderAdapter;
    private static String[] callPermissions = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Links the CALL_PHONE request in dialServicePhone to its result in
     * onRequestPermissionsResult.
     */
    private final int requestCode = 1;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ScrollView scrollView;
    private static final String TAG = "MyFragment";
    private MyReceiver receiver;
    private ModuleListAdapter moduleAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isCacheFragmentView() {
        return false;
    }

    public MyFragment() {
        loader = new BaseLoader();
        menuItems = new ArrayList<>();
        helpItems = new ArrayList<MyHelpListBean>();
        behaviorItems = new ArrayList<BehaviorBean>();
        headUrl = "";
        // Index order here fixes which customer count each grid cell shows in loadCustomerInfo.
        behaviorNames = new String[] {"收藏", "关注", "足迹", "优惠券", "购物车"};
    }

    private IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            // Only the exact string "true" counts as logged in here. The prefs-based messageTotal
            // set below is overwritten by the server counts in refreshMessageCount.
            if (!PrefsHelper.getInstance().getString("ISLOGIN").equals("true")) {
                messageCountText.setVisibility(View.GONE);
            } else {
                //推送
                messageTotal = PrefsHelper.getInstance().getInt("Fans") + PrefsHelper.getInstance().getInt("Reply") + PrefsHelper.getInstance().getInt("NoticeUsers");
                //未读消息
                unreadCount = i;
                refreshMessageCount(unreadCount);
            }
        }
    };

    /**
     * The badge shows RongIM unread + Fans + Reply + NoticeUsers from the server + Sobot customer
     * service unread. Example: 2 IM, fans 1, reply 0, notices 3, service 1 gives "7". A sum of 0
     * hides the badge, and on failure the badge keeps its previous state.
     */
    private void refreshMessageCount(int messageCount) {
        BaseLoader loader = new BaseLoader();
        loader.GetMessageCountDetail(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                List<PushBean> messageList = (List<PushBean>) data;
                int replyCount = 0, fansCount = 0, noticeCount = 0;
                // Keys other than the three are ignored, a missing key counts as 0, and if a key
                // repeats the last entry wins.
                for (PushBean messageBean : messageList) {
                    if (messageBean.getKey().equals("Fans")) {
                        fansCount = messageBean.getCount();
                    } else if (messageBean.getKey().equals("Reply")) {
                        replyCount = messageBean.getCount();
                    } else if (messageBean.getKey().equals("NoticeUsers")) {
                        noticeCount = messageBean.getCount();
                    }
                }
                messageTotal = fansCount + replyCount + noticeCount;
                //客服消息
                int kefuMsgCount = SobotApi.getUnreadMsg(getActivity(), PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                int sumMessage = messageCount + messageTotal + kefuMsgCount;
                if (sumMessage == 0) {
                    messageCountText.setVisibility(View.GONE);
                } else {
                    messageCountText.setVisibility(View.VISIBLE);
                    messageCountText.setText(String.valueOf(sumMessage));
                }
            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
    }

    @Override
    protected void initViews() {
        headImage = findView(R.id.cv__my_head);
        nickNameText = findView(R.id.nick_name_tv);
        cardInfoText = findView(R.id.card_info_tv);

        behaviorGrid = findView(R.id.my_grid_view); // 收藏，足迹等行为情况
        orderGrid = findView(R.id.order_gv); // 订单状况
        menuListView = findView(R.id.order_my_lv); // 菜单
        systemLayout = findView(R.id.rl_my_system);
        settingImage = findView(R.id.iv_my_setting);
        tankNumberText = findView(R.id.mine_number_tv);

        recyclerView = findView(R.id.reyView);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_f0f0f0_1));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = findView(R.id.rl_refresh);
        /**
         * 禁止上啦加载更多功能
         */
        refreshLayout.disableLoadMore();
        scrollView = findView(R.id.sv_scroll);

        cardView = findView(R.id.mine_card_iv);
        earnMoneyText = findView(R.id.tv_earn_money);
        moreInfoView = findView(R.id.ll_more_info);
        messageCountText = findView(R.id.home__my_message_count_tv);
        earnView = findView(R.id.ll_mine_earn);
        behaviorAdapter = new BehaviorAdapter(getActivity());
        behaviorGrid.setAdapter(behaviorAdapter);
        orderAdapter = new OrderStatusAdapter(getActivity());
        orderGrid.setAdapter(orderAdapter);
        menuAdapter = new MenuAdapter(getActivity());
        menuListView.setAdapter(menuAdapter);
        //注册广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast");
        // Registered on the host activity, so it must be unregistered there in onDestroy. Each
        // sobot_unreadCountBrocast broadcast reloads user info.
        getActivity().registerReceiver(receiver, filter);

        headImage.setFocusable(true);
        headImage.setFocusableInTouchMode(true);
        headImage.requestFocus();
        // Shows the cached nickname and avatar at once; loadUserInfo replaces them when the server
        // answers.
        nickNameText.setText(PrefsHelper.getInstance().getString("USER_NICKNAME"));

        Glide.with(getActivity())
                .load(PrefsHelper.getInstance().getString("app_user_face") + "?imageView8/8")
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT) // 设置缓存
                .placeholder(R.drawable.icon_default_head_portrait)
                .dontAnimate()
                .into(headImage);
    }

    private void loadShareConfig() {
        // Any stored value other than "false" counts as logged in here. On success, helpItems is
        // replaced by a single share entry.
        if(!"false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {// 已经登录
            loader.GetFitConfig("ShareApp", new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    GetFitConfigBean configBean = (GetFitConfigBean) data;
                    helpItems.clear();
                    MyHelpListBean shareBean = new MyHelpListBean();
                    shareBean.setName(configBean.getConfigTitle());
                    configBean.getConfigValue();
                    shareBean.setImg_url(configBean.getUrl());
                    helpItems.add(shareBean);
                }

                @Override
                public void onFail(String errorInfo) {
                    WinToast.toast(UserApplication.getAppContext(), errorInfo);
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        systemLayout.setOnClickListener(this);
        settingImage.setOnClickListener(this);
        cardView.setOnClickListener(this);
        headImage.setOnClickListener(this);
        earnView.setOnClickListener(this);
        // Items are matched by their displayed name, so these strings must equal the names set in
        // initData. A name with no branch does nothing but the tracking call below.
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (menuItems.get(position).getName().equals("我的相册")) {
                    EventTracker.track("更多功能", "我的相册");
                    startActivity(AlbumActivity.class);
                } else if (menuItems.get(position).getName().equals("我的帮助")) {
                    EventTracker.track("更多功能", "我的帮助");
                    startActivity(MyHelpUI.class);
                } else if (menuItems.get(position).getName().equals("每日惊喜")) {
                    EventTracker.track("更多功能", "每日惊喜");
                    startActivity(EverydaySurpriseActivity.class);

                } else if (menuItems.get(position).getName().equals("意见反馈")) {
                    EventTracker.track("更多功能", "意见反馈");
                    startActivity(FeedbackActivity.class);

                } else if (menuItems.get(position).getName().equals("我的时尚秀")){
                    EventTracker.track("更多功能", "我的时尚秀");
                    Intent intent = new Intent(getActivity(), BlogMainShowActivity.class);
                    intent.putExtra("activityType", "about");
                    getActivity().startActivity(intent);
                }else if (menuItems.get(position).getName().equals("客服热线")){
                    EventTracker.track("更多功能", "客服热线");
                    showServicePhoneDialog();
                }
                // Runs for every item click, matched or not.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        /**
         * 刷新UI
         */
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo(unreadCount);
                loadCustomerInfo();
                loadAppModuleList();
            }
        });

        // 仅在滚动到顶部时允许下拉刷新
        ((MainActivity) getActivity()).addTouchListener(new BlogMainShowActivity.TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (scrollView.getScrollY() != 0) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });
        // moduleAdapter is only created in initData, so initData must have run before this line or
        // the call throws NullPointerException.
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes appModuleList, the same list handed to the adapter in
                    // loadAppModuleList, so click positions and shown rows stay aligned. Malformed
                    // command JSON is caught and the click does nothing; login is required only
                    // when IsUserLogin is exactly "是".
                    String appCommandJson = appModuleList.get(position).getAppCommandJson();
                    UniversalNewBean universalNewBean = new Gson().fromJson(appCommandJson, UniversalNewBean.class);
                    ActionRouter.getInstance().route(getActivity(), universalNewBean.getAndroidKey(), universalNewBean.getAndroidNewStr(), TextUtils.equals(universalNewBean.getIsUserLogin(), "是"));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 打开我的订单页面
     */
    @Subscribe
    public void setStartIntent() {
        if (getActivity() != null) {
            // new Handler() binds to the current thread's Looper, so this event must be delivered
            // on a thread that has one, such as the main thread. The order page opens 20 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyOrderPageActivity.class);
                    startActivity(intent);
                    ActivityUtils.afterStartActivity(getActivity());
                }
            }, 20);
        }
    }

    /**
     * 获取我的页面的菜单列表
     */

    private void loadModuleList() {
        loader.GetFitAppModuleDESEncryptList(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                ModuleBean moduleBean = (ModuleBean) data;
                List<MyModuleSection> moduleSectionList = new ArrayList<>();
                for (ModuleBean module : moduleBean.getFitAppModuleList()) {
                    moduleSectionList.add(new MyModuleSection(module));
                    for (ModuleBean module1 : module.getFitAppModuleList()) {
                        moduleSectionList.add(new MyModuleSection(module1));
                    }
                }
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        // Starts with no data; rows appear once loadAppModuleList returns.
        moduleAdapter = new ModuleListAdapter(null);
        recyclerView.setAdapter(moduleAdapter);
        loadAppModuleList(); // 获取模块列表

        PrefsHelper.getInstance().getString("app_user_gid");
        // Five fixed entries are built in behaviorNames order. loadCustomerInfo writes counts by
        // index 0 to 4, so this order and that mapping must change together.
        behaviorItems.clear();
        for (int i = 0; i < behaviorNames.length; i++) {
            BehaviorBean item = new BehaviorBean();
            item.setBehavior_name(behaviorNames[i]);
            behaviorItems.add(item);
        }
        behaviorAdapter.setData(behaviorItems);
        // The order added here is the display order of the menu.
        menuItems.clear();
        /**
         * 我的目录菜单
         */
        MyHelpListBean menuItem = new MyHelpListBean();
        menuItem.setName("每日惊喜");
        menuItem.setDrawable(R.drawable.mine_platform_integral_sign);
        menuItems.add(menuItem);
        menuItem = new MyHelpListBean();
        menuItem.setName("我的相册");
        menuItem.setDrawable(R.drawable.user_my_photo);
        menuItems.add(menuItem);
        menuItem = new MyHelpListBean();
        menuItem.setName("我的时尚秀");
        menuItem.setDrawable(R.drawable.my_fashionable_show);
        menuItems.add(menuItem);
        menuItem = new MyHelpListBean();
        menuItem.setName("我的帮助");
        menuItem.setDrawable(R.drawable.mine_platform_integral_customer_service);
        menuItems.add(menuItem);
        menuItem = new MyHelpListBean();
        menuItem.setName("意见反馈");
        menuItem.setDrawable(R.drawable.mine_footprint_opinion);
        menuItems.add(menuItem);
        menuItem = new MyHelpListBean();
        menuItem.setName("客服热线");
        menuItem.setDrawable(R.drawable.telephone);
        menuItems.add(menuItem);
        menuAdapter.setData(menuItems);
        // Badge updates come from chatroom, private and group conversations; each change calls
        // unreadObserver.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver,
                    Conversation.ConversationType.CHATROOM,
                    Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP);
        }
    }

    /**
     * Reloads user info whenever the Sobot unread broadcast arrives, reusing the last RongIM
     * count.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserInfo(unreadCount);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv__my_head:
                EventTracker.track("头像");
                startActivity(UserInfoActivity.class);
                break;

            case R.id.iv_my_setting:    //设置
                EventTracker.track("设置");
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_my_system:
                EventTracker.track("消息");
                startActivity(ChartListActivity.class);
                break;
            case R.id.ll_mine_earn:
                EventTracker.track("我的账户");
                // Gid and phone are inserted as stored, without escaping. Example: gid "g1", phone
                // "p1" gives "pages/user/my?path=APP&userGid=g1&userPhone=p1".
                MiniProgramLauncher.launch(getContext(), String.format("pages/user/my?path=APP&userGid=%s&userPhone=%s",
                        PrefsHelper.getInstance().getString("app_user_gid"), PrefsHelper.getInstance().getString("APP_USER_PHONE")));
                break;
            case R.id.mine_card_iv: /*积分*/
                EventTracker.track("衣币商城");
                Intent intent = new Intent(getContext(), ShopH5Activity.class);
                // Opens the shop page under H5URL with ClientType=android.
                intent.putExtra("linkUrl", FittingUserHttpUtil.H5URL + "/AppShop/#/pages/mall/list?ClientType=android");
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info and counts load only when ISLOGIN is exactly "true"; modules load for
        // everyone.
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("true")) {
            loadUserInfo(unreadCount);
            loadCustomerInfo();
        }
        Log.d(TAG, "onResume: ");
        loadAppModuleList();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The refresh spinner is stopped on both success and failure. Preferences are written before
     * the getActivity() check, so the cached profile updates even after the fragment is detached.
     */
    private void loadUserInfo(int messageCount) {
        BaseLoader loader = new BaseLoader();
        loader.getUserInfo(ParamUtils.getLoginInfo().getUserGid()).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                refreshLayout.setRefreshing(false);
                UserInfoBean userInfoBean = (UserInfoBean) data;
                CustomerUserBean user = userInfoBean.getCustomer();
                if (user != null) {
                    PrefsHelper.getInstance().putString("USERDETAIL", user.toString(), true);
                    PrefsHelper.getInstance().putString("USER_NICKNAME", user.getNickName(), true);
                    PrefsHelper.getInstance().putString("APP_USER_PHONE", user.getPhone(), true);
                    PrefsHelper.getInstance().putString("APP_USER_EMAIL", user.getEmail(), true);
                    PrefsHelper.getInstance().putString("app_user_face", user.getHeadUrl(), true);
                    PrefsHelper.getInstance().putString("app_user_gid", user.getGid(), true);
                    PrefsHelper.getInstance().putString("wxname", user.getWXName(), true);
                    PrefsHelper.getInstance().putString("qqname", user.getQQName(), true);
                    PrefsHelper.getInstance().putString("user_level", user.getCustomerLevel(), true);
                    cardInfoText.setText(user.getCustomerLevel());

                    // Glide.with needs a live activity, so image and view updates are skipped once
                    // detached.
                    if (getActivity() == null) {
                        return;
                    }
                    headUrl = user.getHeadUrl();

                    // head_url and head_name mirror the avatar and nickname for other readers of
                    // these preferences.
                    PrefsHelper.getInstance().put("head_url", headUrl);
                    PrefsHelper.getInstance().put("head_name", user.getNickName());

                    Glide.with(getActivity())
                            .load(headUrl + "?imageView8/8")
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT) // 设置缓存
                            .placeholder(R.drawable.icon_default_head_portrait)
                            .dontAnimate()
                            .into(headImage);

                    nickNameText.setText(user.getNickName());

                    behaviorAdapter.setData(behaviorItems);
                    imageDiagnosisUrl = user.getImageDiagnosisUrl();
                    shareManageUrl = user.getShareManageClickUrl();
                    helpItems.add(pendingHelpBean);
                }

            }

            @Override
            public void onFail(String errorInfo) {
                refreshLayout.setRefreshing(false);
                WinToast.toast(getContext(), errorInfo);
            }
        }));
    }

    /**
     * This only runs when ISLOGIN is not "false"; a missing value defaults to "false". If
     * behaviorItems held fewer than five entries, the exception would be caught and the order
     * counts, tank number and balance after it would be skipped too.
     */
    private void loadCustomerInfo() {
        if (!PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            loader.GetMyCustomerInfo(new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    MyCustomerInfoBean customer = (MyCustomerInfoBean) data;
                    try {
                        for (
                                int i = 0; i < 5; i++) {
                            if (i == 0) {       //收藏
                                behaviorItems.get(i).setBehavior_number(customer.getFavNumber());
                            } else if (i == 1) {     //关注
                                behaviorItems.get(i).setBehavior_number(customer.getFocusNumber());
                            } else if (i == 2) {       //足迹
                                behaviorItems.get(i).setBehavior_number(customer.getFootNumber());
                            } else if (i == 3) {
                                behaviorItems.get(i).setBehavior_number(customer.getCouponNumber()); //优惠券
                            } else if (i == 4) {
                                behaviorItems.get(i).setBehavior_number(customer.getCartNumber());   //购物车
                            }
                        }

                        orderAdapter.setOrderNumber(customer.getOrderNumber());
                        orderAdapter.setGoingOrderNumber(customer.getGoingOrderNumber());
                        orderAdapter.setReturnNumber(customer.getReturnNumber());
                        // Appending "" makes a String, so the number is shown as text and, if it
                        // is an int, not taken as a resource id by setText.
                        tankNumberText.setText(customer.getTankNumber() + "");
                        behaviorAdapter.notifyDataSetChanged();
                        // Two decimals in the default locale, for example 12.5 becomes "¥12.50".
                        earnMoneyText.setText(String.format("¥%.2f", customer.getAllBalance()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorInfo) {
                    WinToast.toast(UserApplication.getAppContext(), errorInfo);
                }
            });
        }
    }

    /**
     * 客服热线
     **/
    private String servicePhone = "400-000-0000";

    private void showServicePhoneDialog() {
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before the content view is set, because an AlertDialog installs its
        // own content when shown and would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible; size comes from
        // dimens and the window is centered.
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getActivity(), R.layout.call_a, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                dialServicePhone(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * ACTION_CALL needs CALL_PHONE to be granted, otherwise starting it throws SecurityException.
     */
    public void callPhone(String phoneNum) {
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        dialIntent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(dialIntent);
    }

    /**
     * 拨打客服电话
     *
     * @param curActivity
     */
    public void dialServicePhone(Activity curActivity) {
        try {
            if (ActivityCompat.checkSelfPermission(curActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(curActivity,
                        callPermissions, requestCode);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code matches the one used in dialServicePhone. When granted, the call is
        // placed directly; otherwise ACTION_DIAL, which needs no permission, opens the dialer with
        // the number filled in.
        if (requestCode == this.requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaced as a whole on each load and shared with the adapter, so item clicks always read the
     * list currently shown.
     */
    private List<GetFitAppModuleListBean.FitAppModuleListBean> appModuleList = new ArrayList<>();

    private void loadAppModuleList() {
        Log.d(TAG, "getFitAppModuleList: ");
        loader.GetFitAppModuleList(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                GetFitAppModuleListBean configBean = (GetFitAppModuleListBean) data;
                appModuleList = configBean.getFitAppModuleList();
                moduleAdapter.setNewData(appModuleList);
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });
    }
}
