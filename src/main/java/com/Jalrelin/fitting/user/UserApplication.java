/*
 * Sets up the process when the app starts. It pins the font scale to 1 and initializes image
 * loading, the X5 web engine, preferences, Sensors analytics, the local database, the Sobot
 * customer-service SDK and Umeng sharing, then clears an expired share id. Two activity lifecycle
 * listeners track app state. The first counts created and started activities so it can start and
 * stop an AppLifecycleLoader as the app enters or leaves the foreground. The second reads the
 * clipboard on the first qualifying resume, or after a return from background, and hands the text
 * to ClipService; public static flags carry the foreground state between the listeners and other
 * classes.
 */
package com.Jalrelin.fitting.user;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.Jalrelin.fitting.user.database.FittingUserDatabaseOpenHelper;
import com.Jalrelin.fitting.user.guidpages.GuidActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.service.ClipInfoDialogActivity;
import com.Jalrelin.fitting.user.service.ClipService;
import com.Jalrelin.fitting.user.utils.AppLifecycleLoader;
import com.Jalrelin.fitting.user.utils.GlideEngine;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sobot.chat.SobotApi;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApplication extends MultiDexApplication {
    private static final String TAG = "UserApplication";
    /**
     * Assigned in onCreate, so getAppContext returns null if it is called before onCreate runs.
     */
    private static UserApplication instance;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; reaching zero means
     * no activity is visible and the app is treated as backgrounded.
     */
    private int startedActivityCount;
    private boolean initialized;
    /**
     * Counts created activities other than SplashActivity and GuidActivity, and is never
     * decremented here, so only the first such activity starts the loader from onActivityCreated.
     */
    private int createdActivityCount;
    private Intent pendingIntent = null;

    // 默认在前台
    public static boolean wasAppInForeground = true;
    // 首次启动标记为true
    public static boolean firstResumeInProcess = true;
    /**
     * This class only ever sets this to true, when an activity starts after the app had been in
     * the background.
     */
    public static boolean returnedFromBackground = false;
    // 设置启动页面为在前台
    public static boolean isInForeground = true;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public static Context getAppContext() {
        return instance;
    }

    private AppLifecycleLoader appStateHelper;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        appStateHelper = new AppLifecycleLoader();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Splash and guide screens are skipped so the loader first starts with the first
                // regular screen.
                if (activity instanceof SplashActivity ||
                        activity instanceof GuidActivity) {
                    return;
                }
                createdActivityCount++;
                if (createdActivityCount == 1) {
                    BaseLoader baseLoader = new BaseLoader();
                    appStateHelper.start(baseLoader, activity);
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                if (startedActivityCount >= 1) {
                    // 切换到前台
                    if (!isInForeground) {
                        returnedFromBackground = true;
                        Log.e(TAG, "onActivityStarted:处于前台 ");

                        BaseLoader baseLoader = new BaseLoader();
                        appStateHelper.setStopped(false);
                        appStateHelper.start(baseLoader, activity);
                    }
                    isInForeground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Zero means the last visible activity stopped, for example after pressing Home;
                // stopping the loader here is what the restart in onActivityStarted later undoes.
                if (startedActivityCount == 0) {
                    isInForeground = false;
                    Log.e(TAG, "onActivityStarted:处于后台 ");
                    // 切到后台
                    appStateHelper.stop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Set before PrefsHelper.init and the Umeng setup, both of which receive this instance.
        instance = UserApplication.this;
        // 腾讯浏览服务初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("zjs", "开启TBS===X5加速成功");
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("zjs", "开启TBS===X5加速失败");
            }
        };
        // 腾讯加速浏览初始化开始
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // 初始化偏好设置
        PrefsHelper.init(instance);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(instance));
        // 神策统计初始化
        SAConfigOptions saConfigOptions = new SAConfigOptions(FittingUserHttpUtil.SA_SERVER_URL);
        saConfigOptions.setAutoTrackEventType(15).enableLog(false)
                .enableTrackAppCrash();
        // 初始化数据接收的地址
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        /** 定义公用属性 */
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platformType", "Android");
            jsonObject.put("app_name", "试衣到家app");
            // Super properties are attached to every event Sensors records; a JSONException is
            // only logged, so analytics still runs without them.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.coorchice.library.ImageEngine.install(new GlideEngine(this));
        FittingUserDatabaseOpenHelper fittingUserDatabaseOpenHelper
                = new FittingUserDatabaseOpenHelper(getApplicationContext());
        // Opening a readable database forces the helper to create or upgrade the schema now, at
        // startup, instead of at the first query.
        fittingUserDatabaseOpenHelper.getReadableDatabase();
        // 初始化客服调用
        SobotApi.initSobotSDK(getApplicationContext(), FittingUserHttpUtil.SERVICE_ID,
                PrefsHelper.getInstance().getString("app_user_gid",
                        "00000000-0000-0000-0000-000000000000"));
        // Turns off Sobot's own notifications, with the launcher icon passed as the small and
        // large icon.
        SobotApi.setNotificationFlag(getApplicationContext(), false,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        initUmengShare();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // clipLock guards clipText so that a captured clipboard text is taken and cleared as
            // one step.
            private final Object clipLock = new Object();
            CharSequence clipText;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The previous value is kept before marking the app foreground, because the check
                // below needs to know whether this resume follows a stay in the background.
                boolean lastWasInForeground = wasAppInForeground;
                wasAppInForeground = true;

                // Other processes, the splash screen and the clip dialog itself are skipped, so
                // showing the dialog cannot trigger another clipboard read.
                if (!AppUtil.isMainProcess(activity) ||
                        activity instanceof SplashActivity ||
                        activity instanceof ClipInfoDialogActivity) {
                    return;
                }
                // The clipboard is read only on the first qualifying resume in this process, or
                // when onActivityStopped had marked the app as backgrounded.
                if (lastWasInForeground && !firstResumeInProcess) {
                    return;
                }
                // Posted to the decor view so the read runs later on the main thread, after this
                // resume callback has returned.
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager == null) {
                            return;
                        }

                        ClipData clipData = clipboardManager.getPrimaryClip();
                        if (clipData == null) {
                            return;
                        }
                        // Only the first item of the clip is used; any other items are ignored.
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item == null) {
                            return;
                        }
                        clipText = item.getText();
                        if (clipText == null) {
                            return;
                        }
                        // The text is handed to ClipService once, then the clipboard is
                        // overwritten with an empty plain-text clip so the same text is not picked
                        // up on the next return to the foreground.
                        synchronized (clipLock) {
                            if (clipText != null) {
                                CharSequence string = clipText;
                                clipText = null;
                                Intent i = new Intent(UserApplication.this, ClipService.class);
                                i.setPackage(getPackageName());

                                i.putExtra("clip", string);
                                startService(i);
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                            }
                        }
                    }
                });
                // Cleared only after a resume that passed the checks above, so the skipped splash
                // or dialog screens do not use up the first read.
                firstResumeInProcess = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Marks the app as backgrounded only when AppUtil reports it is no longer in the
                // foreground, which re-enables the clipboard read on the next resume.
                if (!AppUtil.isAppOnForeground(activity)) {
                    wasAppInForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // 超过保存天数则清除分享Gid
        if (AppUtil.isMainProcess(this)) {
            // The retention period in days comes from preferences, with "5" as the default; if
            // parsing fails, i keeps 3. For example, "5" gives 5 * 86,400,000 = 432,000,000 ms,
            // and a ShareTime older than that empties ShareGid. A missing ShareTime of 0 always
            // clears it.
            String gdk_time = PrefsHelper.getInstance().getString("GDKTimeOfClear", "5");
            int i = 3;
            try {
                i = Integer.valueOf(gdk_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long shareTime = PrefsHelper.getInstance().getLong("ShareTime", 0l);
            Long time = System.currentTimeMillis();
            if (!(time - shareTime < i * 24 * 60 * 60 * 1000)) {
                PrefsHelper.getInstance().put("ShareGid", "");
            }
        }
        // 关闭android P 不能访问非公开api的错误提示
        AppUtil.closeAndroidPDialog();
    }

    /**
     * 初始化友盟分享平台
     */
    private void initUmengShare() {
        // Holds the Umeng share setup: the Weixin and QQ keys and secrets from string resources,
        // no activity duration tracking, and encrypted data.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(instance);
                Config.DEBUG = false;
                PlatformConfig.setWeixin(getString(R.string.weixinkey), getString(R.string.weixinsecret));
                PlatformConfig.setQQZone(getString(R.string.qqkey), getString(R.string.qqsecret));
                PlatformConfig.setQQZone(getString(R.string.qqkey), getString(R.string.qqsecret));
                MobclickAgent.openActivityDurationTrack(false);
                UMConfigure.setEncryptEnabled(true);//开启数据加密
            }
        };
        // The background thread only posts the runnable to the main looper, so the setup runs on
        // the main thread after the current work, such as the rest of onCreate, has finished.
        new Thread() {
            @Override
            public void run() {
                // 主线程Handler
                Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                mainThreadHandler.post(runnable);
            }
        }.start();
    }

    /**
     * Lets other classes store an Intent on the application and read it back later; it is null
     * until set.
     */
    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
    }
}
