/*
 * Shows the app's about page and offers a manual update check. initData configures the WebView and
 * then loads HTML fetched under the config key "about"; http and https links stay in the view,
 * while other schemes are handed to an outside app. Tapping the check row reads an update status
 * and URL already stored in PrefsHelper, which this class does not fetch, and picks an optional or
 * forced dialog that downloads an APK or opens a browser. When storage permission is missing, the
 * APK URL waits in apkUrl until onRequestPermissionsResult resumes the download.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ApkDownloader;
import com.Jalrelin.fitting.user.utils.CheckUpdate;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseHeaderActivity {

    /**
     * Both permissions are requested together, and onRequestPermissionsResult checks only the
     * first result in this order.
     */
    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this activity's request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout checkUpdateLayout;
    private BaseLoader loader = new BaseLoader();

    /**
     * Holds the download URL between the permission request and its result; it is unset until a
     * download is first attempted without permission.
     */
    private String apkUrl;


    @Override
    protected int getContentLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void initContent() {
        progressBar = (ProgressBar) findView(R.id.progressBar);
        webView = (WebView) findView(R.id.web);
        checkUpdateLayout= (LinearLayout) findView(R.id.about_check_ll);
    }

    @Override
    protected void initListener() {
        // Clicks on the row are routed to processClick.
        setOnClick(checkUpdateLayout);
    }

    /**
     * The page name passed to onPageStart must match the one passed to onPageEnd in onPause for
     * the visit to pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关于页面"); //手动统计页面
        MobclickAgent.onResume(this);          // 友盟统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于页面");  // 手动统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();

        // 设置关键属性
        settings.setDomStorageEnabled(true);
        // A later call in this method turns JavaScript off again, and the last call wins, so
        // content loads with JavaScript disabled.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // 缓存机制
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        // 渲染优先级，高优先级会阻塞低优先级的载入而使其加载时间减少
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置双宽屏，调整缩放以铺满屏幕
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode this makes wide content shrink to fit the screen width.
        settings.setUseWideViewPort(true);
        // 不保存密码信息
        settings.setSavePassword(false);
        // 缩放控件隐藏
        settings.setDisplayZoomControls(false);

        // 设置UA
        settings.setUserAgentString(settings.getUserAgentString() + "/fitting fitu/v" + SdkUtils.getAppVersionName
                (AboutActivity.this));
        // 默认utf-8
        settings.setDefaultTextEncodingName("utf-8");
        // 禁用WebView中的JavaScript
        webView.getSettings().setJavaScriptEnabled(false);


        // Removes interfaces that some older WebView builds register on their own, so the loaded
        // page cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient());

        // 允许 加载 Https 与 Http 混合的资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }

        // 将外部链接用默认浏览器打开
        WebViewClient webClient = new ExternalUrlClient();
        // Set before any content loads; handleConfig installs another instance of the same client
        // after loading.
        webView.setWebViewClient(webClient);

        // 显示加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the load is finished and the bar is hidden; any other value
                // shows the bar and updates it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Called last so the content renders with every setting above already in place.
        loadAboutContent();
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.about_check_ll:
                checkForUpdate();
                break;

            default:
                break;
        }
    }
    /**
     * Branches on the stored status: "0" shows an up-to-date toast, "1" and "2" show the optional
     * dialog, "3" the forced one, and any other value does nothing. In each dialog case a URL
     * containing ".apk" downloads in the app, and anything else opens in a browser; e.g. status
     * "3" with a URL ending in "app.apk" gives the forced APK dialog.
     */
    private void checkForUpdate(){
        if (PrefsHelper.getInstance().getString("discover_update_stayus", "") != null) {
            if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("0")) {
                toast("当前已是最新版本");
            } else if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("1")) {
                if (PrefsHelper.getInstance().getString("discover_url", "") != null) {
                    if (PrefsHelper.getInstance().getString("discover_update_url", "").contains(".apk")) {
                        showApkUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    } else {
                        showBrowserUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    }

                }

            } else if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("2")) {
                if (PrefsHelper.getInstance().getString("discover_url", "") != null) {
                    if (PrefsHelper.getInstance().getString("discover_update_url", "").contains(".apk")) {
                        showApkUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    } else {
                        showBrowserUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    }

                }
            } else if (PrefsHelper.getInstance().getString("discover_update_stayus", "").equals("3")) {
                if (PrefsHelper.getInstance().getString("discover_url", "") != null) {
                    if (PrefsHelper.getInstance().getString("discover_update_url", "").contains(".apk")) {
                        showForcedApkUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    } else {
                        showForcedBrowserUpdateDialog(PrefsHelper.getInstance().getString("discover_update_desc", ""),
                                PrefsHelper.getInstance().getString("discover_update_url", ""), PrefsHelper
                                .getInstance().getString("discover_update_version", ""));
                    }

                }
            }
        }
    }

    /**
     * Optional APK dialog; onLater does nothing, so dismissing it just closes the dialog.
     */
    private void showApkUpdateDialog(final String desc, final String url, String version){
        new CheckUpdate.Builder(this)
                .setVersionName(version)
                .addContent(desc).show().setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                startApkDownload(AboutActivity.this,url);
            }

            @Override
            public void onLater() {

            }
        });
    }

    /**
     * Opens the URL in whatever app handles VIEW and then finishes every activity through
     * AppUiManager, so the app closes as the browser opens.
     */
    private void showBrowserUpdateDialog(final String desc, final String url, String version){
        new CheckUpdate.Builder(this)
                .setVersionName(version)
                .addContent(desc).show().setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                if (url != null) {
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

    /**
     * Forced variant: it cannot be dismissed by touching outside, and the later button is hidden,
     * so the update action is the only choice offered.
     */
    private void showForcedBrowserUpdateDialog(final String desc, final String url, String version){
        new CheckUpdate.Builder(this)
                .setVersionName(version)
                .setCancelableOnTouchOutside(false)
                .hideLaterButton()
                .addContent(desc).show().setActivity(AboutActivity.this).setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                if (url != null) {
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

    /**
     * Forced APK dialog with the same restrictions as the forced browser one; the download still
     * goes through the permission check in startApkDownload.
     */
    private void showForcedApkUpdateDialog(final String desc, final String url, String version){
        new CheckUpdate.Builder(this)
                .setVersionName(version)
                .setCancelableOnTouchOutside(false)
                .hideLaterButton()
                .addContent(desc).show().setActivity(AboutActivity.this).setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                startApkDownload(AboutActivity.this,url);
            }

            @Override
            public void onLater() {

            }
        });
    }

    /**
     * Fetches the page by key "about" and loads its value as HTML. The null base URL means
     * relative links in it do not resolve against any site, and a failure only shows the message
     * as a toast.
     */
    private void loadAboutContent() {
        loader.GetFitConfig("about", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object paramObj) {
                handleConfig((GetFitConfigBean) object, paramObj);
            }

            public void handleConfig(@NonNull GetFitConfigBean bean, Object paramObj) {
                String data = new String(bean.getConfigValue());
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

                // 将外部链接用默认浏览器打开
                WebViewClient webClient = new ExternalUrlClient();
                webView.setWebViewClient(webClient);
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(AboutActivity.this, msg);
            }
        });
    }
    /**
     * Only the write permission is checked before starting. When it is granted, ApkDownloader
     * starts at once with a fixed title and description; otherwise the URL is kept and the system
     * dialog is shown. Any exception is only logged.
     */
    public void startApkDownload(Activity activity,String url) {
        try {
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 记住下载地址，授权后继续下载
                apkUrl = url;
                //申请权限
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);
            } else {
                new ApkDownloader(activity,url, "试衣到家",
                        "体验更好的服务").start();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // 0 is PackageManager.PERMISSION_GRANTED. An empty result array, as when the request
            // is interrupted, falls to the toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                new ApkDownloader(this, apkUrl, "试衣到家", "体验更好的服务")
                        .start();
            } else {
                toast("请开启读写手机储存权限!!");
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Returning false lets the WebView load http and https links itself. Any other scheme, such as
     * mailto: or tel:, goes to an outside app through an ACTION_VIEW intent; if no app can handle
     * it the error is logged and the link is still consumed by returning true.
     */
    private class ExternalUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
    }
}
