/*
 * Hosts the app's four-tab home screen: a radio-button bar drives a pager of four fragments, and
 * the currentTab field records which page is shown so that a detour to sign-in can be undone in
 * onRestart. Startup work in initData connects to IM, stores client info, builds the pager, and
 * then shows either the privacy dialog or the stored update prompt. It also routes any push
 * payload and asks the server about a red-envelope promotion. Scanned QR codes come back through
 * onActivityResult and are resolved by a server call into a target screen. Registrations made in
 * initViews are released in finish and onDestroy.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.broadcast.RCNotificationClickReceiver;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean;
import com.Jalrelin.fitting.user.entities.brand.RainBean;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
import com.Jalrelin.fitting.user.entities.home.ClientInfoBean;
import com.Jalrelin.fitting.user.entities.home.MainStyleBean;
import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.home.fragment.FashionWorldFragment;
import com.Jalrelin.fitting.user.home.fragment.MyNewFragment;
import com.Jalrelin.fitting.user.home.fragment.NewFragment;
import com.Jalrelin.fitting.user.home.fragment.StoreFragment;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.ideacity.fragment.MainFashinWorld;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.login.activity.UserManualActivity;
import com.Jalrelin.fitting.user.service.CityDataService;
import com.Jalrelin.fitting.user.service.ClipService;
import com.Jalrelin.fitting.user.service.RedEnvelopedRainDialogActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker.EventBuilder;
import com.Jalrelin.fitting.user.utils.Analytics.PageTracker;
import com.Jalrelin.fitting.user.utils.ApiClient;
import com.Jalrelin.fitting.user.utils.ApkDownloader;
import com.Jalrelin.fitting.user.utils.CheckUpdate;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.RefreshEvent;
import com.Jalrelin.fitting.user.utils.StatusBarHelper;
import com.Jalrelin.fitting.user.utils.session.SessionManager;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.BusUtils;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.widget.NoScrollViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are assigned in initViews, and the methods that touch them assume it has already
 * run.
 */
public class MainActivity extends BaseAppActivity {
    private int mainUiMode;

    private RadioButton newestTab;

    private RadioButton brandTab;

    private RadioButton circleTab;

    private RadioButton mineTab;

    private NoScrollViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;

    private FragmentManager fragmentManager;

    private RadioGroup tabGroup;

    private static int sCurrentTab = 0;

    private List<BrandBean.ResultBean> brands = new ArrayList<>();

    /**
     * Page order here is the tab order: 0 newest, 1 brand, 2 circle, 3 mine. selectTab, onRestart
     * and TabCheckedListener all use these indexes directly.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private NewFragment newFragment;

    private StoreFragment storeFragment;

    private FashionWorldFragment fashionWorldFragment;

    private MyNewFragment myFragment;

    private RelativeLayout styleLayout;
    private BaseLoader loader = new BaseLoader();

    /**
     * Index of the pager page last chosen through the tab bar. It keeps its old value when the
     * mine tab is tapped while logged out, which lets onRestart put the bar back on the page still
     * shown.
     */
    private int currentTab;

    /**
     * Set when the mine tab sends the user to sign in; onRestart reads it and then clears it.
     */
    private boolean returnFromLogin = false;

    /**
     * Holds the text of the last successful scan, set in onActivityResult before handleScanResult
     * runs.
     */
    private String scanResult = " ";
    private BaseLoader httpLoader = new BaseLoader();

    /**
     * Created lazily on the first back press that the video player does not consume.
     */
    private ApiClient dialogHelper;
    private String tempGid;
    private String pendingTitle;
    /**
     * Holds the APK URL between downloadApk and the permission callback, because that callback
     * does not receive the URL.
     */
    private String pendingShareUrl;
    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult matches on it to
     * resume a pending APK download.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private RelativeLayout tipLayout;
    private ImageView qrCodeImage;
    private View dividerLine;
    private GetShareCustomerOrdersBean.ForCustomerProduct customerProduct;
    /**
     * Both storage permissions are requested together. The grant check in
     * onRequestPermissionsResult reads only the first result.
     */
    private static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private RelativeLayout styleBannerLayout;
    private boolean guideShown = false;
    /**
     * guideDialog also acts as a built-once flag for showStreetGuide.
     */
    private Dialog privacyDialog, updateDialog, guideDialog;
    /**
     * Every entry receives each touch event in dispatchTouchEvent before normal dispatch.
     */
    private ArrayList<BlogMainShowActivity.TouchListener> touchListeners = new ArrayList<>();
    private QrDetailsReceiver qrReceiver;
    private String shareGid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Gives each tab a themed selector drawable as its top icon, a shared text colour state list
     * and 5 px icon padding. The intrinsic-bounds call sizes each drawable to its own dimensions.
     */
    private void applyMayTabIcons() {
        Drawable drawable;
        drawable = getResources().getDrawable(R.drawable.selector_tab_520_new);

        newestTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        newestTab.setCompoundDrawablePadding(5);

        newestTab.setTextColor(getResources().getColorStateList(R.color.text_color_er));

        drawable = getResources().getDrawable(R.drawable.selector_tab_520_brand);
        brandTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        brandTab.setCompoundDrawablePadding(5);
        brandTab.setTextColor(getResources().getColorStateList(R.color.text_color_er));

        drawable = getResources().getDrawable(R.drawable.selector_tab_520_circle);
        circleTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        circleTab.setTextColor(getResources().getColorStateList(R.color.text_color_er));
        circleTab.setCompoundDrawablePadding(5);

        drawable = getResources().getDrawable(R.drawable.selector_tab_520_mine);

        mineTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        mineTab.setCompoundDrawablePadding(5);
        mineTab.setTextColor(getResources().getColorStateList(R.color.text_color_er));
    }

    /**
     * Restores the standard tab icons and hides the QR image. Text colours and padding are left as
     * the layout defines them.
     */
    private void applyDefaultTabIcons() {
        qrCodeImage.setVisibility(View.GONE);
        Drawable drawable;

        drawable = getResources().getDrawable(R.drawable.newest);
        newestTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.brand);
        brandTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.circle_bg);
        circleTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.my);
        mineTab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void initViews() {
        qrCodeImage = (ImageView) findView(R.id.er_iv);
        viewPager = (NoScrollViewPager) findView(R.id.id_viewpager);
        tabGroup = (RadioGroup) findView(R.id.bar_bg);
        newestTab = (RadioButton) findView(R.id.id_newest);
        brandTab = (RadioButton) findView(R.id.id_brand);
        styleLayout = (RelativeLayout) findView(R.id.main_rl_style);
        circleTab = (RadioButton) findView(R.id.id_have_in_hand);
        mineTab = (RadioButton) findView(R.id.id_my);
        dividerLine = findView(R.id.line);
        try {
            // Calendar.MONTH is zero-based, so May reads as 4, and 4 + 1 == 5 picks the themed
            // icons. Any exception from the icon setup is swallowed, which leaves the layout's
            // icons in place.
            if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 5) {
                applyMayTabIcons();
            } else {
                applyDefaultTabIcons();
            }
            if (Calendar.getInstance().get(Calendar.YEAR) == 2019) {
                if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 1) {
                    Calendar.getInstance().get(Calendar.DATE);
                } else if (Calendar.getInstance().get(Calendar.MONTH) + 1 == 2) {
                    Calendar.getInstance().get(Calendar.DATE);
                }
            }
        } catch (Exception e) {
        }
        // Session start is deferred by 500 ms on the pager's message queue instead of running
        // inline.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                SessionManager.getInstance().start();
            }
        }, 500);
        // BusUtils registration is undone in finish; EventBus and the QR receiver are released in
        // onDestroy.
        BusUtils.getInstance().register(this);
        EventBus.getDefault().register(this);
        registerQrReceiver();
    }

    /**
     * The receiver is kept in a field so that onDestroy can unregister the same instance.
     */
    public void registerQrReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("QR_DETAILS_ACTION");
        qrReceiver = new QrDetailsReceiver();
        registerReceiver(qrReceiver, filter);
    }

    class QrDetailsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only QR_DETAILS_ACTION, so this check passes for every delivered
            // intent, and each one becomes a refresh event on EventBus.
            if (action.equals("QR_DETAILS_ACTION")) {
                postSubscribeEvent();
            }
        }
    }

    @Override
    public void initListener() {
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
    }

    /**
     * EventBus subscriber that slides the style layout in or out, but only while the circle page
     * (index 2) is current. The check runs 200 ms after the event, so it reads currentTab as of
     * that moment, not as of when the event was posted.
     */
    @Subscribe
    public void mainStyleBean(final MainStyleBean styleBean) { //判断是否显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentTab == 2) {
                    if (styleBean.isStyle()) {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.underneath);
                        styleLayout.startAnimation(animation);
                        styleLayout.setVisibility(View.VISIBLE);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.dialog_exit);
                        styleLayout.startAnimation(animation);
                        styleLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, 200);
    }

    /**
     * Exchanges the stored user id for an IM token and connects with it. The success payload is
     * read as a string map, and the token is taken from its Token key.
     */
    private void fetchRongToken(String customerGid) {
        httpLoader.getRongToken(customerGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                Map<String, String> result = (Map<String, String>) data;
                connectRongIM(result.get("Token"));
            }

            @Override
            public void onFail(String message) {
                //token验证失败，清除本地登录信息
                WinToast.toast(MainActivity.this, message);
                // Clearing the stored session resets ISLOGIN to false, so the mine tab will send
                // the user to sign-in. It also writes back the same fallback user id that initData
                // checks, so the token fetch is skipped on the next start.
                PrefsHelper.getInstance().put("USERDETAIL", "", true);
                PrefsHelper.getInstance().put("access_token", "", true);
                PrefsHelper.getInstance().put("token_type", "", true);
                PrefsHelper.getInstance().put("refresh_token", "", true);
                PrefsHelper.getInstance().put("app_user_gid", "00000000-0000-0000-0000-000000000000", true);
                PrefsHelper.getInstance().put("ISLOGIN", "false", true);
                PrefsHelper.getInstance().put("ISFIRST", false, true);
                PrefsHelper.getInstance().put("isVip", "", true);
            }
        });
    }

    /**
     * 建立与融云服务器的连接
     *
     * @param token
     */
    private void connectRongIM(String token) {
        // Connection results are only logged; nothing in this activity depends on them.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // The error code's numeric value is appended to the log tag text for diagnosis
                // only.
                Log.d("LoginActivity", "--onError" + errorCode.getValue());
            }

            /**
             * 连接融云成功
             */
            @Override
            public void onSuccess(String userId) {
                Log.d("LoginActivity", "--onSuccess" + userId);
            }

            /**
             * 消息数据库打开
             */
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    @Override
    public void initData() {
        SessionManager.getInstance().init(UserApplication.getAppContext());

        // Clicks on IM notifications arrive as rong_message broadcasts and are handled by
        // RCNotificationClickReceiver.
        registerReceiver(new RCNotificationClickReceiver(), new IntentFilter("rong_message"));
        String userId = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        // The token fetch runs only when the stored user id differs from the fallback value that
        // getString returns when none is stored.
        if (!userId.equals("00000000-0000-0000-0000-000000000000")) {
            fetchRongToken(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        }
        // Client info is stored before any page is created, so it is in preferences before the
        // fragments are built.
        uploadClientInfo();
        mainUiMode = PrefsHelper.getInstance().getInt("mainui", 0);
        // Fragments are added in tab order; see the fragments field for the index mapping.
        newFragment = new NewFragment();
        fragments.add(newFragment);
        storeFragment = new StoreFragment();
        fragments.add(storeFragment);
        MainFashinWorld mainFashionWorld = new MainFashinWorld();
        fragments.add(mainFashionWorld);
        myFragment = new MyNewFragment();
        fragments.add(myFragment);
        // The adapter serves pages by position from the fragments list, and its count follows the
        // list size, which is four here.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // Tab state and pager both start on the newest page. Passing false to setCurrentItem makes
        // every switch in this class immediate, with no scroll animation.
        currentTab = 0;
        newestTab.setChecked(true);//一进来就让第一个选中
        viewPager.setCurrentItem(0, false);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
        // CityDataService starts here, and ClipService starts after the privacy or update step has
        // been triggered.
        startService(new Intent(this, CityDataService.class));

        //弹框隐私政策
        if (PrefsHelper.getInstance().getBoolean("first_open", true)) {//第一次打开APP，如果没有执行隐私政策，就执行隐私政策
            showPrivacyDialog();
        } else {//判断版本号
            // If the stored version differs from the running app's version name, for example after
            // an upgrade, the privacy dialog is shown again. Only a match goes straight to the
            // update check.
            String version = PrefsHelper.getInstance().getString("current_version");
            if (version.equals(SdkUtils.getAppVersionName(this))) {
                checkAppUpdate();
            } else {   //版本号有变化，重新显示隐私政策
                showPrivacyDialog();
            }
        }
        startService(new Intent(this, ClipService.class));

        String rcContent = getIntent().getStringExtra("rcContent");//点击融云推送消息时传入的数据
        // The push payload is routed before the red-envelope request is sent. That request's
        // result arrives later, asynchronously.
        handlePushIntent(rcContent);
        showRedEnvelopeRain();
    }

    // 处理推送回来的消息
    private void handlePushIntent(String rcContent) {
        String targetId, title, ext;
        String jsonStr = rcContent;
        // The JSON path needs conversationType and ext. If either is missing, getString throws
        // JSONException, which is printed and skipped. targetId falls back to an empty string.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject msgObject = new JSONObject(jsonStr);
                targetId = msgObject.has("targetId") ? msgObject.getString("targetId") : "";
                // The conversation type is lower-cased before routing, as the parcel path below
                // does with the type name.
                String conversationType = msgObject.getString("conversationType").toLowerCase();
                title = "";
                ext = msgObject.getString("ext");
                RCNotificationClickReceiver.routeConversation(this, targetId, conversationType, title, ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PushNotificationMessage pushNotificationMessage = getIntent().getParcelableExtra("miPushInfo");
        // For the parcel, private and group conversations end the method here. Other types are
        // routed with the extra, or with the push data when the extra is null or empty.
        if (pushNotificationMessage != null) {
            if (pushNotificationMessage.getConversationType().equals(RongPushClient.ConversationType.PRIVATE) || pushNotificationMessage.getConversationType().equals(RongPushClient.ConversationType.GROUP)) {
                return;
            }
            ext = pushNotificationMessage.getExtra() == null ? "" : pushNotificationMessage.getExtra();
            ext = TextUtils.isEmpty(ext) ? pushNotificationMessage.getPushData() : ext;
            RCNotificationClickReceiver.routeConversation(this, pushNotificationMessage.getTargetId(), pushNotificationMessage.getConversationType().getName().toLowerCase(), pushNotificationMessage.getTargetUserName(), ext);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 隐私政策弹框显示
     */
    private void showPrivacyDialog() {
        // Builds a dialog that neither back nor outside taps can close, so the two buttons are its
        // only exits. The link phrase inside the policy text is made clickable and opens the user
        // manual screen with config_type set to advertisingInfo.
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_privacy_policy, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        String content = getResources().getString(R.string.privacy_policy);
        String keyLink = "《试衣到家隐私政策》";

        // The span runs from startIndex to startIndex plus the phrase length, so it marks exactly
        // the link phrase within the loaded text.
        int startIndex = content.indexOf(keyLink);
        SpannableString spanString = new SpannableString(content);
        ClickableSpan clickLink = new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(MainActivity.this, UserManualActivity.class);
                intent.putExtra("config_type", "advertisingInfo");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getResources().getColor(R.color.colorMainBright));
                textPaint.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickLink, startIndex, startIndex + keyLink.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(spanString);
        // A transparent highlight removes the tap flash on the link. LinkMovementMethod is what
        // makes the span receive clicks.
        tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {//拒绝
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Declining kills the app's process without saving either preference, so the
                // dialog appears again on the next launch.
                Process.killProcess(Process.myPid());
                System.exit(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {//同意并继续
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Saving both values keeps the dialog from reappearing until the version name
                // changes. The update check starts only after this agreement, or directly when the
                // stored version already matches.
                PrefsHelper.getInstance().put("first_open", false);
                PrefsHelper.getInstance().put("current_version", SdkUtils.getAppVersionName(MainActivity.this));
                checkAppUpdate();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setContentView(view);
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        // The dialog width is two thirds of the screen: a 1080 px wide display gives 720 px.
        windowParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        windowParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(windowParams);

        dialog.show();
    }


    // 保存客户端信息
    private void uploadClientInfo() {
        // Serialises device and app details into JSON kept in preferences under client_info_head.
        // The stored coordinates default to empty strings. No request is sent from here.
        ClientInfoBean clientInfoBean = new ClientInfoBean();
        clientInfoBean.setOS("Android");
        clientInfoBean.setOSVersion(SdkUtils.getVersion(this));
        clientInfoBean.setOSEquipmentNumber(Settings.Secure.getString(UserApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        clientInfoBean.setLongitude(PrefsHelper.getInstance().getString("longitude", ""));
        clientInfoBean.setLatitude(PrefsHelper.getInstance().getString("latitude", ""));
        clientInfoBean.setClientVersion(SdkUtils.getAppVersionName(this));
        clientInfoBean.setClientType("FitApp");
        PrefsHelper.getInstance().put("client_info_head", new Gson().toJson(clientInfoBean));
    }

    private void checkAppUpdate() {
        // Acts on an update status stored in preferences. A value of 0, 1 or anything unlisted
        // does nothing, 2 offers an optional update and 3 a forced one. In both cases a URL
        // containing .apk is downloaded in the app, and any other URL is opened in a browser.
        if (!PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("0") &&
                !PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("1")) {
            if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("2")) {
                PrefsHelper.getInstance().getString("discover_url", "");
                if (PrefsHelper.getInstance().getString("discover_update_url", "").contains(".apk")) {//是apk
                    showApkUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                            PrefsHelper.getInstance().getString("discover_update_url"),
                            PrefsHelper.getInstance().getString("discover_update_version"));
                } else {//不是apk
                    showWebUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                            PrefsHelper.getInstance().getString("discover_update_url"),
                            PrefsHelper.getInstance().getString("discover_update_version"));
                }
            } else if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("3")) {
                PrefsHelper.getInstance().getString("discover_url", "");
                if (PrefsHelper.getInstance().getString("discover_update_url", "").contains(".apk")) {//是apk
                    showForcedApkUpdate(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                            PrefsHelper.getInstance().getString("discover_update_url", ""),
                            PrefsHelper.getInstance().getString("discover_update_version", ""));
                } else {//不是apk
                    showForcedWebUpdate(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                            PrefsHelper.getInstance().getString("discover_update_url", ""),
                            PrefsHelper.getInstance().getString("discover_update_version", ""));
                }
            }
        }
    }

    // 版本更新, 选择更新 (下载App)
    private void showApkUpdateDialog(String desc, String url, String updateVersion) {
        // Optional APK update: the later button does nothing, and the update button passes the URL
        // to downloadApk.
        CheckUpdate.Builder builder = new CheckUpdate.Builder(MainActivity.this)
                .setVersionName(updateVersion).addContent(desc).show();
        builder.setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                downloadApk(MainActivity.this, url);
            }

            @Override
            public void onLater() {

            }
        });
    }

    // 版本更新, 选择更新 (打开浏览器)
    private void showWebUpdateDialog(String desc, String url, String updateVersion) {
        CheckUpdate.Builder builder = new CheckUpdate.Builder(MainActivity.this)
                .setVersionName(updateVersion).addContent(desc).show();
        builder.setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                // Opens the URL with an ACTION_VIEW intent and then closes every activity tracked
                // by AppUiManager. A null URL makes the update button do nothing.
                if (null != url) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    AppUiManager.getInstance().finishAllActivity();
                }
            }

            @Override
            public void onLater() {

            }
        });
    }

    //强制版本更新 (打开浏览器)
    private void showForcedWebUpdate(String desc, String url, String updateVersion) {
        // Forced variant: there is no later button and no dismissal by touching outside. Otherwise
        // it behaves like showWebUpdateDialog.
        new CheckUpdate.Builder(MainActivity.this)
                .setVersionName(updateVersion)
                .setCancelableOnTouchOutside(false)
                .hideLaterButton()
                .setForceUpdate(true)
                .addContent(desc)
                .show()
                .setActivity(MainActivity.this)
                .setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
                    @Override
                    public void onUpdate() {
                        if (null != url) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                            AppUiManager.getInstance().finishAllActivity();
                        }
                    }

                    @Override
                    public void onLater() {

                    }
                });
    }

    // 强制版本更新 (下载App)
    private void showForcedApkUpdate(String desc, String url, String updateVersion) {
        // Forced variant of the APK path; the only action it offers is downloadApk.
        new CheckUpdate.Builder(MainActivity.this)
                .setVersionName(updateVersion)
                .setCancelableOnTouchOutside(false)
                .hideLaterButton()
                .setForceUpdate(true)
                .addContent(desc)
                .show()
                .setActivity(MainActivity.this)
                .setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
                    @Override
                    public void onUpdate() {
                        downloadApk(MainActivity.this, url);
                    }

                    @Override
                    public void onLater() {
                    }
                });
    }

    @Override
    public void processClick(View v) {
    }

    /**
     * Maps 0 to 3 to the matching tab and page. A value of 4 also shows the mine page and then
     * calls setStartIntent on its fragment. Other values change nothing. Checking a button also
     * fires TabCheckedListener when the checked button changes.
     */
    public void selectTab(int i) {
        if (i == 0) {
            newestTab.setChecked(true);
            viewPager.setCurrentItem(0, false);
        } else if (i == 1) {
            brandTab.setChecked(true);
            viewPager.setCurrentItem(1, false);
        } else if (i == 2) {
            circleTab.setChecked(true);
            viewPager.setCurrentItem(2, false);
        } else if (i == 3) {
            mineTab.setChecked(true);
            viewPager.setCurrentItem(3, false);
        } else if (i == 4) {
            mineTab.setChecked(true);
            viewPager.setCurrentItem(3, false);
            myFragment.setStartIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A URL stored under openByMINIToAppointWeb is opened in the web screen. Clearing it first
        // keeps later resumes from opening it again.
        String openUrl = PrefsHelper.getInstance().getString("openByMINIToAppointWeb");
        if (!TextUtils.isEmpty(openUrl)) {
            PrefsHelper.getInstance().put("openByMINIToAppointWeb", "");
            Intent intent = new Intent(this, H5UInoGid.class);
            intent.putExtra("webUrl", openUrl);
            startActivity(intent);
        }
    }

    /**
     * Moves the pager, sets the status bar style and reports analytics whenever a different tab
     * becomes checked.
     */
    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A hidden style layout is made visible again on every tab change.
            if (styleLayout.getVisibility() == View.GONE) {
                styleLayout.setVisibility(View.VISIBLE);
            }
            if (newestTab.getId() == checkedId) {
                StatusBarHelper.setStatusBar(MainActivity.this, true, R.color.colorBackground);
                viewPager.setCurrentItem(0, false);
                currentTab = 0;
                reportTabClick("最新");
            } else if (brandTab.getId() == checkedId) {//逛街页面
                StatusBarHelper.setStatusBar(MainActivity.this, true, R.color.colorBackground);
                viewPager.setCurrentItem(1, false);
                currentTab = 1;
                // The street guide overlay keeps appearing on this tab until its last step has
                // been tapped.
                if (!PrefsHelper.getInstance().getBoolean("street_has_guid", false))
                    showStreetGuide();
                reportTabClick("逛街");
            } else if (circleTab.getId() == checkedId) {//时尚圈页面
                StatusBarHelper.setStatusBar(MainActivity.this, true, R.color.colorBackground);
                viewPager.setCurrentItem(2, false);
                currentTab = 2;
                reportTabClick("时尚圈");
            } else if (mineTab.getId() == checkedId) {
                // Logged-out users are sent to sign in instead. currentTab keeps its old value,
                // and returnFromLogin tells onRestart to recheck that tab.
                if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) { //如果没有登录
                    returnFromLogin = true;
                    openActivity2(SignActivity.class);
                } else {
                    // The mine page uses a different status bar setting (false flag, main text
                    // colour) and logs a page view in addition to the click.
                    StatusBarHelper.setStatusBar(MainActivity.this, false, R.color.colorMainText);
                    EventBuilder builder = new EventBuilder("viewpage_custom").setPageName("我的").setPageTitle("我的");
                    CustomEventTracker.getInstance().track(builder);
                    viewPager.setCurrentItem(3, false);
                    currentTab = 3;
                    reportTabClick("我的");
                }
            }
            // The group change is recorded for every checked change, including the logged-out mine
            // case that never moves the pager.
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        }
    }

    /**
     * Posts a RefreshEvent tagged sub to EventBus for any subscriber.
     */
    public void postSubscribeEvent() {
        EventBus.getDefault().post(new RefreshEvent("sub"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: on the brand tab (currentTab 1), the user taps mine while logged out. Mine
        // becomes checked, but the pager stays on page 1. On return here, brandTab is checked
        // again, which fires TabCheckedListener and realigns the bar. The user lands on the
        // previous tab even after a successful login.
        if (returnFromLogin) {
            if (currentTab == 0) {
                newestTab.setChecked(true);
                viewPager.setCurrentItem(0, false);
            } else if (currentTab == 1) {
                brandTab.setChecked(true);
                viewPager.setCurrentItem(1, false);
            } else if (currentTab == 2) {
                circleTab.setChecked(true);
                viewPager.setCurrentItem(2, false);
            } else if (currentTab == 3) {
                mineTab.setChecked(true);
                viewPager.setCurrentItem(3, false);
            }
            returnFromLogin = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering in finish means the bus stops delivering as soon as finishing starts, not
        // at destruction.
        BusUtils.getInstance().unregister(this);
    }

    /**
     * Returns the static sCurrentTab, not the instance field currentTab.
     */
    public int getTabIndex() {
        return sCurrentTab;
    }

    @Override
    protected boolean interceptBackKey() {
        // Back goes first to the video player. If the player does not consume it, ApiClient's
        // handleBackPressed gets a chance, and only when that also declines does the base class
        // decide.
        boolean handled = true;
        if (!JZVideoPlayer.backPress()) {
            if (dialogHelper == null)
                dialogHelper = new ApiClient(this);
            if (!dialogHelper.handleBackPressed())
                handled = super.interceptBackKey();
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing videos are released whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    // apk 下载安装
    public void downloadApk(Activity targetActivity, String downloadUrl) {
        try {
            // With WRITE_EXTERNAL_STORAGE already granted, the download starts at once. Otherwise
            // it resumes in onRequestPermissionsResult with the stored URL. Exceptions are printed
            // and swallowed.
            pendingShareUrl = downloadUrl;
            if (ActivityCompat.checkSelfPermission(targetActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(targetActivity, storagePermissions, REQUEST_STORAGE_PERMISSION);
            } else {
                ApkDownloader apkDownloader = new ApkDownloader(targetActivity, downloadUrl, "试衣到家",
                        "体验更好的服务");
                apkDownloader.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty or denied result shows a toast and leaves pendingShareUrl set; the next
            // downloadApk call overwrites it. The base handler runs in every case.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用storage  --读写权限
                // 下载
                ApkDownloader apkDownloader = new ApkDownloader(this, pendingShareUrl, "试衣到家",
                        "体验更好的服务");
                apkDownloader.start();
            } else {
                toast("请开启读写手机储存权限!!");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initViews before the base teardown.
        unregisterReceiver(qrReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the ZXing scan, and those
        // go to the base class. A scan result with null contents means the scan was cancelled.
        IntentResult mResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (mResult != null) {
            if (mResult.getContents() == null) {
                Toast.makeText(MainActivity.this, "扫码取消！", Toast.LENGTH_LONG).show();
            } else {
                scanResult = mResult.getContents();
                handleScanResult(scanResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleScanResult(String scanResult) {
        // Sends the scanned text to the server, which answers with a target key and a parameter
        // map. A status other than Success only shows the server's message.
        httpLoader.GetMatchingWebpage(scanResult, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                StatusBean<UniversalNewBean> response = (StatusBean<UniversalNewBean>) data;
                if (TextUtils.equals(response.getStatus(), "Success")) {
                    UniversalNewBean bean = response.getData();
                    String androidKey = bean.getAndroidKey();
                    Map<String, String> androidNewStr = bean.getAndroidNewStr();

                    //设置分享gid和分享时间
                    ShareManageBean shareManage = bean.getShareManage();
                    // This local shareGid shadows the field. It is filled, and ShareGid and
                    // ShareTime are saved, only when the share record has a non-empty gid and the
                    // sharer is not the current user. Otherwise the screens below receive an empty
                    // string.
                    String shareGid = "";
                    if (null != shareManage) {
                        if (!TextUtils.isEmpty(shareManage.getShareGid())) {
                            if (!TextUtils.equals(PrefsHelper.getInstance().getString("app_user_gid"), shareManage.getSharePersonal())) {
                                //存储当前分享活动的gid+当前时间
                                PrefsHelper.getInstance().put("ShareGid", shareManage.getShareGid());
                                PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                                shareGid = shareManage.getShareGid();
                            }
                        }
                    }
                    // Chain links carry the destination in the htmlString URL. For example, a URL
                    // ending in ?gid=abc&goToType=brand opens BrandActivity with brandGid abc,
                    // while a URL lacking either parameter opens as a web page with sdk_type 2.
                    // Each of these paths finishes MainActivity.
                    if ("CompatibleWithTheChain".equals(androidKey)) {
                        String url = androidNewStr.get("htmlString");
                        Uri uri = Uri.parse(url);
                        String result = uri.getQueryParameter("gid");
                        String goToType = uri.getQueryParameter("goToType");
                        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(goToType)) {
                            Intent intent = new Intent(MainActivity.this, H5UInoGid.class);
                            intent.putExtra("webUrl", url);
                            intent.putExtra("sdk_type", 2);
                            startActivity(intent);
                            finish();
                            return;
                        } else {
                            Intent intent = null;
                            switch (goToType) {
                                // Only the plain product case adds the scan ref; the suit case
                                // marks productType 1 instead.
                                case "product":
                                    intent = new Intent(MainActivity.this, SelectProductUI.class);
                                    intent.putExtra("Gid", result);
                                    intent.putExtra("ShareGid", shareGid);
                                    intent.putExtra("ref", "扫一扫");
                                    startActivity(intent);
                                    finish();
                                    return;
                                case "productSuit":
                                    intent = new Intent(MainActivity.this, SelectProductUI.class);
                                    intent.putExtra("suitGid", result);
                                    intent.putExtra("productType", "1");
                                    intent.putExtra("ShareGid", shareGid);
                                    startActivity(intent);
                                    finish();
                                    return;
                                case "brand":
                                    intent = new Intent(MainActivity.this, BrandActivity.class);
                                    intent.putExtra("brandGid", result);
                                    intent.putExtra("ShareGid", shareGid);
                                    startActivity(intent);
                                    finish();
                                    return;
                                case "article":
                                    intent = new Intent(MainActivity.this, H5UI.class);
                                    intent.putExtra("Gid", result);
                                    intent.putExtra("ShareGid", shareGid);
                                    startActivity(intent);
                                    finish();
                                    return;
                                default:
                                    // An unknown goToType only records a page-track event and then
                                    // falls through to the generic routing below with the same
                                    // key.
                                    PageTracker.track("扫一扫", shareGid, "", "", "");
                                    break;
                            }
                        }
                    }

                    // Any key other than Nothing is handed to ActionRouter, including the chain
                    // key after an unknown goToType. The login flag is true when the server's
                    // login field equals the affirmative marker. H5UI and SelectProductUI targets,
                    // compared after trimming, also get a ref entry.
                    if (!"Nothing".equals(androidKey)) {
                        if (androidKey.trim().equals("com.Jalrelin.fitting.user.brand.activity.H5UI")) {
                            androidNewStr.put("ref", "扫一扫");//扫一扫到H5数据部分参数
                        }
                        if (androidKey.trim().equals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI")) {
                            androidNewStr.put("ref", "扫一扫");//扫一扫到产品部分参数
                        }
                        ActionRouter.getInstance().route(MainActivity.this, androidKey, androidNewStr, TextUtils.equals(bean.getIsUserLogin(), "是"));
                    }
                } else {
                    WinToast.toast(MainActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(MainActivity.this, error);
            }
        });
    }

    public interface TouchListener {
        void onTouchDispatched(MotionEvent event);
    }

    /**
     * Listeners added here receive every touch dispatched to this activity until
     * removeTouchListener is called with the same instance.
     */
    public void addTouchListener(BlogMainShowActivity.TouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(BlogMainShowActivity.TouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners only observe. The event always continues to normal dispatch, and that result
        // is returned.
        for (BlogMainShowActivity.TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void reportTabClick(String tabName) {
        // Page name and title are fixed to the newest page's label for every tab; only the element
        // name identifies the tapped tab.
        EventBuilder builder = new EventBuilder("clickelement_custom").setPageName("最新").setPageTitle("最新").setElementName(tabName);
        CustomEventTracker.getInstance().track(builder);
    }

    //----------------------------------自定义弹框-----------------------------------------------
    private void showStreetGuide() {

        // Because guideDialog is kept after dismissal, the guide is built at most once per
        // activity instance. The street_has_guid flag that stops it in later launches is written
        // only on the third step.
        if (guideDialog == null) {
            PrefsHelper.getInstance().put("fashion", 2);
            guideDialog = new AlertDialog.Builder(this).create();
            guideDialog.show();
            // The window is configured and given its content after show, with a transparent
            // background and full-screen size.
            Window dialogWindow = guideDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            //加载布局
            View view = View.inflate(this, R.layout.layout_street_guid, null);
            RelativeLayout rl_guid = view.findViewById(R.id.rl_guid);
            rl_guid.setBackgroundColor(Color.TRANSPARENT);

            //弹框中的控件
            final RelativeLayout ad1Layout = view.findViewById(R.id.rl_ad1);
            final RelativeLayout ad2Layout = view.findViewById(R.id.rl_ad2);
            final RelativeLayout ad3Layout = view.findViewById(R.id.rl_ad3);
            // Steps advance by tapping: the first panel hides itself and reveals the second, the
            // second reveals the third, and the third closes the dialog.
            ad1Layout.setVisibility(View.VISIBLE);
            //添加进去
            dialogWindow.setContentView(view);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            ad1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ad1Layout.setVisibility(View.GONE);
                    ad2Layout.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ad2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ad2Layout.setVisibility(View.GONE);
                    ad3Layout.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ad3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Saving street_has_guid here means the brand tab no longer calls
                    // showStreetGuide.
                    guideDialog.dismiss();
                    PrefsHelper.getInstance().put("street_has_guid", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Asks the server whether the red-envelope promotion is active. When the show field equals the
     * affirmative marker, the image URL and click data JSON are passed to the dialog activity.
     * Failures are ignored.
     */
    private void showRedEnvelopeRain() {
        httpLoader.RedActivityEntre(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                RainBean bean = (RainBean) data;
                if (bean.getIsShow().equals("是")) {
                    String content = bean.getImageURL();
                    String clickEvent = bean.getDataJson();
                    Intent intent = new Intent(MainActivity.this, RedEnvelopedRainDialogActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("clickEvent", clickEvent);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

}
