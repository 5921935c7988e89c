/*
 * Runs the launch screen: it fetches a remote version list to choose the launcher icon and server
 * hosts, requests a client token and optionally logs the saved user back in, then sends the user
 * to the guide pages, a timed advertisement, a deep-link target or the main screen. onCreate binds
 * the views and starts the network work before it reads push extras, so a push can cancel the
 * timer and callbacks already scheduled. Each intent for MainActivity built here carries rcContent
 * and miPushInfo from the launch intent. canAutoJump stops the ad countdown from opening
 * MainActivity after a tap has already navigated, and onDestroy drops every pending delayed jump.
 */
package com.Jalrelin.fitting.user;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.broadcast.RCNotificationClickReceiver;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverToken;
import com.Jalrelin.fitting.user.entities.home.HomeBean;
import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;
import com.Jalrelin.fitting.user.entities.login.LoginBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.guidpages.GuidActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.http.UdxSignUtil;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.ActivityStackManager;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.Analytics.ClickTracker;
import com.Jalrelin.fitting.user.utils.Analytics.PageTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.DesUntil;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.push.notification.PushNotificationMessage;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen activity that also handles clicks on the ad skip area and its countdown text,
 * dispatching on view id in onClick.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SplashActivity";
    private UserApplication app;
    /**
     * Cleared whenever a tap has already navigated, so SkipCountDownTimer.onFinish does not open
     * MainActivity a second time before the activity is destroyed.
     */
    private boolean canAutoJump = true;
    /**
     * Ad target read from preferences in showAdvertisement; when it is empty, tapping the ad only
     * opens MainActivity.
     */
    private String jumpUrl = "";
    /**
     * Enciphered routing command for the ad; when it is non-empty it takes priority over jumpUrl
     * in onClick.
     */
    private String appCommand = "";
    private ImageView adImage;
    private SkipCountDownTimer countDownTimer;
    private TextView countDownText;
    private FrameLayout startSkipLayout;
    private RelativeLayout copyLayout;
    private BaseLoader loader;
    private Handler handler;
    private boolean isReady = false;

    /***
     * 融云推送
     */
    private String rcContent;
    /***
     * 小米推送
     */
    private PushNotificationMessage miPushInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 设置为沉浸状态栏
         */
        setImmersiveStatusBar();
        UdxSignUtil.getUdxSign2();
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.tv_version)).setText(String.format("版本号：%s", SdkUtils.getAppVersionName(this)));

        // Stores the built-in discover host first so a value exists even if the version request
        // fails; applyVersionConfig overwrites it when the response arrives later.
        PrefsHelper.getInstance().put("discover_url", FittingUserHttpUtil.DISCOVER, true);
        loader = new BaseLoader();
        //获取版本配置
        checkVersion();
        // Created before initViewsAndToken because setupClicksAndGuide and showAdvertisement post
        // delayed runnables on it synchronously.
        handler = new Handler(getMainLooper());
        // Runs before handlePushIntent so that the countdown timer and posted runnables already
        // exist when a push for a running MainActivity cancels them.
        initViewsAndToken();
        //当前年月日  
        Calendar _calendar = Calendar.getInstance();
        int year = _calendar.get(Calendar.YEAR);
        int month = _calendar.get(Calendar.MONTH) + 1;
        int day = _calendar.get(Calendar.DAY_OF_MONTH);
        // Month is 1-based after the +1 above; the three numbers are joined without separators or
        // padding and stored under date_complte.
        String date = String.valueOf(year) + String.valueOf(month) + String.valueOf(day);
        PrefsHelper.getInstance().put("date_complte", date, true);

        //处理推送Intent
        handlePushIntent();
    }

    /**
     * 处理推送Intent，MainActivity存在则直接处理推送
     */
    private void handlePushIntent() {
        // A JSON string under the rc extra is the push payload. When MainActivity is already
        // registered with AppUiManager, the conversation is routed at once and this screen closes;
        // otherwise the payload is kept in rcContent for MainActivity to read from its extras.
        if (getIntent().getExtras() != null) {//检查不为空
            Bundle bundle = getIntent().getExtras();
            if (bundle.get("rc") != null) {//检查融云推送
                try {
                    String rc = bundle.getString("rc");
                    JSONObject obj = new JSONObject(rc);
                    if (AppUiManager.getInstance().getActivity(MainActivity.class) != null) {//存在则处理推送，关闭启动页
                        RCNotificationClickReceiver.routeConversation(this, obj.getString("targetId"), obj.getString("conversationType").toLowerCase(), "", obj.getString("ext"));
                        //关闭启动页
                        if (countDownTimer != null) {
                            // The timer and the main-screen runnable were set up earlier in
                            // onCreate; cancelling them keeps them from opening MainActivity after
                            // routing. Other posted runnables are cleared in onDestroy.
                            countDownTimer.cancel();
                        }
                        handler.removeCallbacks(jumpToMainRunnable);
                        finish();
                    } else {
                        // Payloads without ext take their ext from the appData extra and are
                        // relabelled with conversationType push_service.
                        if (!obj.has("ext")) {//无ext时补充appData
                            obj.put("ext", getIntent().getStringExtra("appData"));
                            obj.put("conversationType", "push_service");
                        }
                        rcContent = obj.toString();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing targetId, conversationType or ext key on the
                    // routing path, ends here and leaves rcContent null.
                    e.printStackTrace();
                }
            }
        }
        // Read whether or not an rc payload exists; null when the extra is absent.
        miPushInfo = (PushNotificationMessage) getIntent().getParcelableExtra("miPushInfo");
    }

    /**
     * Fetches Version.json from the backend on an OkHttp worker thread; on a network failure
     * nothing is stored and the defaults from onCreate stay.
     */
    private void checkVersion() {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(FittingUserHttpUtil.BACKEND + "Version.json").build();
        Call call = httpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        String responseBody = response.body().string();
                        Gson gson = new Gson();
                        boolean sss = false;
                        // The body is expected to be a JSON array of HomeBean entries.
                        List<HomeBean> homeBeanList = gson.fromJson(responseBody, new TypeToken<List<HomeBean>>() {
                        }.getType());
                        for (int i = 0; i < homeBeanList.size(); i++) {
                            String appVersionName = SdkUtils.getAppVersionName(SplashActivity.this);
                            // Every v is removed before comparing, e.g. v3.2.0 becomes 3.2.0 to
                            // match androidVersion.
                            String versionName = appVersionName.replace("v", "");
                            HomeBean homeBean = homeBeanList.get(i);
                            if (versionName.equals(homeBean.getAndroidVersion())) {
                                switchLauncherIcon(homeBean.getIconName());
                                // When the running version is already the update target, status 0
                                // is stored.
                                if (versionName.equals(homeBean.getUpdateAndroidVersion())) {
                                    homeBean.setUpdateStatus("0");
                                }
                                sss = true;
                                applyVersionConfig(homeBean);
                                break;
                            }
                        }
                        // When no entry matches this version, the icon comes from the first entry
                        // but the hosts and update data come from the last, with status forced to
                        // 3. An empty list throws on get(0), and the catch below absorbs it,
                        // leaving preferences unchanged.
                        if (!sss) {
                            HomeBean homeBean = homeBeanList.get(0);
                            switchLauncherIcon(homeBean.getIconName());
                            HomeBean homeBean1 = homeBeanList.get(homeBeanList.size() - 1);
                            homeBean1.setUpdateStatus("3");
                            applyVersionConfig(homeBean1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Enables one of four launcher alias components and disables the other three, chosen by the
     * server's icon name; necessities_Icon and any unrecognised name select the necessities alias.
     * A null name throws NullPointerException from the string switch, which the catch in
     * checkVersion absorbs before the config is saved.
     */
    private void switchLauncherIcon(String iconName) {
        ComponentName normal = new ComponentName(getBaseContext(), getPackageName() + ".normal");
        ComponentName special = new ComponentName(getBaseContext(), getPackageName() + ".special");
        ComponentName necessities = new ComponentName(getBaseContext(), getPackageName() + ".necessities");
        ComponentName newYears = new ComponentName(getBaseContext(), getPackageName() + ".2021newyears");
        switch (iconName) {
            case "2021_Icon":
                enableComponent(special);
                disableComponent(normal);
                disableComponent(necessities);
                disableComponent(newYears);
                break;
            case "ic_launcher":
                enableComponent(normal);
                disableComponent(special);
                disableComponent(necessities);
                disableComponent(newYears);
                break;
            case "2021newyears_Icon":
                enableComponent(newYears);
                disableComponent(special);
                disableComponent(normal);
                disableComponent(necessities);
                break;
            case "necessities_Icon":
            default:
                enableComponent(necessities);
                disableComponent(special);
                disableComponent(normal);
                disableComponent(newYears);

                break;
        }
    }

    /**
     * Reads the current state first so the package manager is written only when the state changes;
     * DONT_KILL_APP keeps the running process alive. A component still in its default state counts
     * as not disabled and is written.
     */
    private void disableComponent(ComponentName ccc) {
        int state = getPackageManager().getComponentEnabledSetting(ccc);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            getPackageManager().setComponentEnabledSetting(ccc, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Same pattern as disableComponent, targeting the enabled state.
     */
    private void enableComponent(ComponentName ccc) {
        int state = getPackageManager().getComponentEnabledSetting(ccc);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            getPackageManager().setComponentEnabledSetting(ccc, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    //保存版本配置
    private void applyVersionConfig(HomeBean homeBean) {
        // Hosts are saved with a trailing slash appended, e.g. a serviceHost of x becomes x/; the
        // other update fields are copied as they are.
        PrefsHelper.getInstance().put("discover_url", homeBean.getServiceHost() + "/", true);
        PrefsHelper.getInstance().put("http_user_url", homeBean.getApiHost() + "/", true);
        PrefsHelper.getInstance().put("discover_update_desc", homeBean.getUpdateDesc(), true);
        PrefsHelper.getInstance().put("discover_update_stayus", homeBean.getUpdateStatus(), true);
        PrefsHelper.getInstance().put("discover_update_url", homeBean.getUpdateUrl(), true);
        PrefsHelper.getInstance().put("discover_update_version", homeBean.getUpdateAndroidVersion(), true);
        PrefsHelper.getInstance().put("GDKTimeOfClear", homeBean.getGDKTimeOfClear(), true);
        // The shop H5 host is replaced only by a non-empty value, so an entry without one keeps
        // the current FittingUserHttpUtil.H5URL.
        if (!TextUtils.isEmpty(homeBean.getFitAppShopServiceHost())) {
            FittingUserHttpUtil.H5URL = homeBean.getFitAppShopServiceHost();
        }
    }

    /**
     * Requests a client-credentials token and runs loginThenRoute only after that succeeds. The
     * views are bound and setupClicksAndGuide runs right away, independent of the network result.
     */
    public void initViewsAndToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("client_id", FittingUserHttpUtil.CLIENT_ID);
        map.put("client_secret", FittingUserHttpUtil.CLIENT_SECRET);
        new BaseLoader().getAuthorizeToken(map).enqueue(new retrofit2.Callback<DiscoverToken>() {
            @Override
            public void onResponse(retrofit2.Call<DiscoverToken> call, retrofit2.Response<DiscoverToken> response) {
                // Without a token nothing further runs: there is no saved-user login and no
                // deep-link handling, so the splash timers alone decide navigation.
                if (response.body() == null || response.body().getAccess_token() == null) {
                    return;
                }
                // Stored with the Bearer prefix and a timestamp; a successful user login in
                // loginThenRoute overwrites both.
                PrefsHelper.getInstance().put("discover_access_token", "Bearer " + response.body().getAccess_token(), true);
                PrefsHelper.getInstance().put("token_time", System.currentTimeMillis(), true);
                try {
                    QiniuUploader.getInstance().init();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called only here, so login and deep links wait for the token.
                loginThenRoute();
            }

            @Override
            public void onFailure(retrofit2.Call<DiscoverToken> call, Throwable t) {
                // A failed token request marks any saved login as logged out.
                if ("true".equals(PrefsHelper.getInstance().get("ISLOGIN", "false"))) {
                    PrefsHelper.getInstance().put("ISLOGIN", "false", true);
                }
            }
        });

        // The cast requires the application object to be a UserApplication.
        app = (UserApplication) getApplicationContext();

        //初始化控件
        startSkipLayout = (FrameLayout) findViewById(R.id.start_skip);
        adImage = (ImageView) findViewById(R.id.gg_tv);
        countDownText = (TextView) findViewById(R.id.start_skip_count_down);
        copyLayout = (RelativeLayout) findViewById(R.id.copy_rl);

        // Needs the views bound just above, since it sets listeners and may show the ad.
        setupClicksAndGuide();

    }

    /**
     * Logs the saved user back in when ISLOGIN is true, then handles the launch URI; without a
     * saved login the URI is handled directly.
     */
    private void loginThenRoute() {
        if ("true".equals(PrefsHelper.getInstance().get("ISLOGIN", "false"))) {
            loader.LoginDefault(new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object object, Object extra) {
                    onLoginResult((LoginBean) object, extra);
                }

                public void onLoginResult(@NonNull LoginBean object, Object extra) {
                    // Status 1 is a rejected login: the error is shown, ISLOGIN is reset and the
                    // launch URI is not handled.
                    if (object.getStatus() == 1) {
                        WinToast.toast(SplashActivity.this, object.getError());
                        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
                    } else {
                        if (object.getUserGid() != null && object.getUAT() != null) {
                            // The user token arrives Base64-encoded twice; decoding both layers
                            // and adding Bearer replaces the client token saved in
                            // initViewsAndToken.
                            String base64 = new String(Base64.decode(object.getUAT(), Base64.DEFAULT));
                            String uat = "Bearer " + new String(Base64.decode(base64, Base64.DEFAULT));
                            PrefsHelper.getInstance().put("discover_access_token", uat, true);
                            PrefsHelper.getInstance().put("token_time", System.currentTimeMillis(), true);
                        }
                        // The launch URI is handled only after the user token has been stored.
                        Uri uri = getIntent().getData();
                        if (uri != null) {
                            handleDeepLink(uri);
                        }

                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // A failed call also clears ISLOGIN and skips the deep link.
                    WinToast.toast(SplashActivity.this, errorMsg);
                    PrefsHelper.getInstance().put("ISLOGIN", "false", true);
                }
            });
        } else {
            Uri uri = getIntent().getData();
            if (uri != null) {
                handleDeepLink(uri);
            }
        }
    }

    /**
     * Wires both skip views to onClick, chooses between the ad flow and the guide pages, and
     * starts the advertising service.
     */
    public void setupClicksAndGuide() {
        //添加监听事件
        countDownText.setOnClickListener(this);
        startSkipLayout.setOnClickListener(this);
        // A frist value of 2 selects the ad path; any other value, including the empty default,
        // opens GuidActivity after 3000 ms and closes this screen.
        if ("2".equals(PrefsHelper.getInstance().get("frist", ""))) {
            //广告页面
            showAdvertisement();
        } else {
            //引导页面功能
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, GuidActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }


        //启动广告服务
        Intent intent = new Intent();
        // The action alone makes an implicit intent; setPackage limits it to this app, which
        // startService requires for service intents from Android 5.0 on.
        intent.setAction("com.Jalrelin.fitting.service.AdvertisingService");
        intent.setPackage(getApplicationContext().getPackageName());
        startService(intent);
    }

    /**
     * 展示启动页广告(如果存在)
     */
    public void showAdvertisement() {
        // The ad path runs when the launch carries a URI or an ad image URL is stored; otherwise
        // MainActivity opens after 2000 ms.
        if (getIntent().getData() != null || !TextUtils.isEmpty(PrefsHelper.getInstance().get("showADImageUrl", ""))) {
            // The window size is appended as a query, e.g. 1080 by 1920 gives
            // ?imageView2/2/w/1080/h/1920. The image is set whenever Glide delivers it, and the
            // countdown does not wait for it.
            Glide.with(this).load(PrefsHelper.getInstance().get("showADImageUrl", "") + String.format("?imageView2/2/w/%d/h/%d", UiUtils.getWindowWidth(this), UiUtils.getWindowHeight(this))).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<GlideDrawable>() {

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    adImage.setImageDrawable(resource);
                }
            });

            // Clears the stored URL so the same ad is not shown on a later launch unless it is
            // stored again.
            PrefsHelper.getInstance().put("showADImageUrl", "");
            copyLayout.setVisibility(View.GONE);
            startSkipLayout.setVisibility(View.VISIBLE);
            jumpUrl = PrefsHelper.getInstance().get("jumpToNewHomeUrl", "");
            appCommand = PrefsHelper.getInstance().get("AppCommand", "");

            // Countdown length in seconds, 3 by default.
            final String countTime = PrefsHelper.getInstance().get("countTime", "3");
            countDownText.setText(countTime + " 跳过");
            try {
                // One extra second is added, so 3 gives a 4000 ms timer that ticks every 1000 ms.
                // A non-numeric countTime throws here, no timer is created, and the screen waits
                // for a tap or a deep-link route.
                countDownTimer = new SkipCountDownTimer((Integer.parseInt(countTime) + 1) * 1000, 1000);
                countDownTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns so that jumpToMainRunnable is not also posted; on this path the timer drives
            // the automatic jump.
            return;
        }
        handler.postDelayed(jumpToMainRunnable, 2000);
    }

    /**
     * Kept as a field so handlePushIntent can remove this exact runnable; it opens MainActivity
     * with the push payloads.
     */
    private Runnable jumpToMainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("rcContent", rcContent);
            intent.putExtra("miPushInfo", miPushInfo);
            startActivity(intent);
            finish();
        }
    };


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // start_skip is the ad area: MainActivity is always started first, and any ad target then
        // opens on top of it.
        switch (v.getId()) {
            case R.id.start_skip:
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("rcContent", rcContent);
                intent.putExtra("miPushInfo", miPushInfo);
                startActivity(intent);
                // An ad command takes priority over jumpUrl.
                if (TextUtils.isEmpty(appCommand)) {
                    // With no target only MainActivity opens; the return skips the ClickTracker
                    // call below.
                    if ("".equals(jumpUrl) || jumpUrl.length() == 0) {
                        canAutoJump = false;
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else if (jumpUrl.contains("articleGid")) {
                        //跳转H5文章
                        int lastIndexOf = jumpUrl.lastIndexOf("=");
                        // The Gid is everything after the last equals sign, e.g. a jumpUrl ending
                        // in articleGid=abc gives abc.
                        String Gid = jumpUrl.substring(lastIndexOf + 1, jumpUrl.length());
                        canAutoJump = false;
                        Intent intent3 = new Intent(this, H5UI.class);
                        intent3.putExtra("Gid", Gid);
                        intent3.putExtra("sdk_type", 2);
                        intent3.putExtra("ref", "app广告页");
                        startActivity(intent3);
                        ActivityUtils.overrideTransition(this);
                        finish();
                    } else {
                        canAutoJump = false;
                        // Any other URL opens in H5UInoGid as a plain web page.
                        Intent intent3 = new Intent(this, H5UInoGid.class);
                        intent3.putExtra("webUrl", jumpUrl);
                        intent3.putExtra("sdk_type", 2);
                        startActivity(intent3);
                        ActivityUtils.overrideTransition(this);
                        finish();
                    }
                } else {
                    // The command is deciphered by DesUntil and parsed as UniversalBean JSON;
                    // androidKey names the target screen and androidStr carries its extras.
                    String command = DesUntil.deciphering(appCommand);
                    canAutoJump = false;
                    UniversalBean universalBean = new Gson().fromJson(command, UniversalBean.class);
                    String str = universalBean.getAndroidKey();
                    Map<String, String> map = universalBean.getAndroidStr();
                    // H5UI and SelectProductUI targets get the ad page as their ref.
                    if (str.trim().equals("com.Jalrelin.fitting.user.brand.activity.H5UI")) {
                        map.put("ref", "app广告页");
                    }
                    if (str.trim().equals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI")) {
                        map.put("ref", "app广告页");
                    }
                    // The last argument is true only when isUserLogin equals 是.
                    ActionRouter.getInstance().route(SplashActivity.this, str, map, universalBean.getIsUserLogin().equals("是"));
                }
                ClickTracker.track("app广告页", "", "", "", jumpUrl, 0);
                finish();
                break;
            // The countdown text goes straight to MainActivity without following the ad target.
            case R.id.start_skip_count_down:
                startActivity(new Intent(this, MainActivity.class).putExtra("rcContent", rcContent).putExtra("miPushInfo", miPushInfo));
                finish();
                break;
        }
        // Runs for every click except the early return above, which tracks the click itself before
        // returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Updates the ad countdown text and opens MainActivity when it finishes, unless a tap has
     * already navigated.
     */
    class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countDownText.setText("跳过");
            // canAutoJump is false once onClick has routed the user, which prevents a second
            // MainActivity.
            if (canAutoJump) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.putExtra("rcContent", rcContent);
                intent.putExtra("miPushInfo", miPushInfo);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 3999 ms left shows 3s.
            countDownText.setText(millisUntilFinished / 1000 + "s" + " 跳过");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending automatic navigation: the timer and every posted runnable, including the
        // guide and main-screen jumps, are dropped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 设置状态栏
     */
    @SuppressLint("NewApi")
    protected void setImmersiveStatusBar() {
        // API 12 to 18 get a fullscreen window flag; 19 and later hide the status and navigation
        // bars in sticky immersive mode. Any exception is ignored and the default window remains.
        try {
            int sysVersion = Build.VERSION.SDK_INT;
            if (sysVersion > 11 && sysVersion < 19) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (sysVersion >= 19) {
                int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public Resources getResources() {
        // Forces fontScale to 1 so the system font-size setting does not resize this screen's
        // text; the configuration is updated only when the scale differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //重置fontScale
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 处理Urlink跳转
     *
     * @param uri 路径
     */
    private void handleDeepLink(Uri uri) {
        // Sends the launch URI to the server for matching; a non-Success status or a failed call
        // does nothing, leaving the splash timers to navigate.
        loader.GetMatchingWebpage(uri.toString(), new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object extra) {
                onMatchingWebpage((StatusBean<UniversalNewBean>) object, extra);
            }

            public void onMatchingWebpage(@NonNull StatusBean<UniversalNewBean> object, Object object2) {
                if (TextUtils.equals(object.getStatus(), "Success")) {
                    UniversalNewBean data = object.getData();
                    String key = data.getAndroidKey();
                    Map<String, String> androidStr = data.getAndroidNewStr();
                    String isUserLogin = data.getIsUserLogin();
                    ShareManageBean shareManage = data.getShareManage();
                    String shareGid = "";
                    // Share data is recorded only when a share gid is present and the sharer
                    // differs from the saved app_user_gid, so opening one's own share records
                    // nothing. Otherwise shareGid stays empty but is still passed on.
                    if (shareManage != null && !TextUtils.isEmpty(shareManage.getShareGid()) && !TextUtils.equals(PrefsHelper.getInstance().getString("app_user_gid"), shareManage.getSharePersonal())) {
                        PrefsHelper.getInstance().put("ShareGid", shareManage.getShareGid());
                        PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                        shareGid = shareManage.getShareGid();

                    }
                    if ("CompatibleWithTheChain".equals(key)) {
                        // htmlString is parsed for its gid and goToType query parameters.
                        String htmlString = androidStr.get("htmlString");
                        Uri uri_1 = Uri.parse(htmlString);
                        String gid = uri_1.getQueryParameter("gid");
                        String goToType = uri_1.getQueryParameter("goToType");
                        // If either is missing, the whole URL opens in H5UInoGid; this check also
                        // keeps a null goToType out of the string switch below.
                        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(goToType)) {
                            // Each target here registers a new MainActivity instance with
                            // ActivityStackManager before the target screen starts.
                            ActivityStackManager.getInstance().addActivity(new MainActivity());
                            Intent intent = new Intent(SplashActivity.this, H5UInoGid.class);
                            intent.putExtra("webUrl", htmlString);
                            intent.putExtra("sdk_type", 2);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        switch (goToType) {
                            case "article":
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                Intent intent = new Intent(SplashActivity.this, H5UI.class);
                                intent.putExtra("Gid", gid);
                                intent.putExtra("ref", "页面呼起");
                                intent.putExtra("ShareGid", shareGid);
                                startActivity(intent);
                                finish();
                                return;
                            case "product":
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                Intent intent1 = new Intent(SplashActivity.this, SelectProductUI.class);
                                intent1.putExtra("Gid", gid);
                                intent1.putExtra("ShareGid", shareGid);
                                intent1.putExtra("ref", "页面呼起");
                                startActivity(intent1);
                                finish();
                                return;
                            case "productSuit":
                                // productSuit opens SelectProductUI with the gid as suitGid and
                                // productType 1.
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                Intent intent2 = new Intent(SplashActivity.this, SelectProductUI.class);
                                intent2.putExtra("ShareGid", shareGid);
                                intent2.putExtra("suitGid", gid);
                                intent2.putExtra("productType", "1");
                                startActivity(intent2);
                                finish();
                                return;
                            case "brand":
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                Intent intent3 = new Intent(SplashActivity.this, BrandActivity.class);
                                intent3.putExtra("brandGid", gid);
                                intent3.putExtra("ShareGid", shareGid);
                                startActivity(intent3);
                                finish();
                                return;
                            default:
                                // An unknown goToType is tracked and then falls through to the
                                // generic key handling below, where this non-empty key is routed
                                // by ActionRouter.
                                PageTracker.track("页面呼起", shareGid, "", "", "");
                        }
                    }
                    // A key of Nothing leaves this screen open so the normal timers continue; an
                    // empty key opens MainActivity with the push payloads.
                    if (!"Nothing".equals(key)) {
                        if (!TextUtils.isEmpty(key)) {
                            // H5UI and SelectProductUI get the page-call ref; only SelectProductUI
                            // also receives the share gid.
                            if (key.trim().equals("com.Jalrelin.fitting.user.brand.activity.H5UI")) {
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                androidStr.put("ref", "页面呼起");
                            }
                            if (key.trim().equals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI")) {
                                ActivityStackManager.getInstance().addActivity(new MainActivity());
                                androidStr.put("ref", "页面呼起");
                                androidStr.put("ShareGid", shareGid);
                            }
                            // Routed with the login flag true only when isUserLogin equals 是.
                            ActionRouter.getInstance().route(SplashActivity.this, key, androidStr, TextUtils.equals(isUserLogin, "是"));
                            finish();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.putExtra("rcContent", rcContent);
                            intent.putExtra("miPushInfo", miPushInfo);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
}
