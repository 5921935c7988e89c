/*
 * Shows an invoice in a Tencent X5 WebView and lets the user share its link. initData reads the
 * "pdf" extra, sets the page title, and configures the WebView settings before loading that URL.
 * It then adds a header share button that passes the same URL to ShareUtils.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.utils.ShareUtils;
import com.quarero.baselibrary.utils.SdkUtils;
import com.tencent.smtt.sdk.WebView;

public class InvoiceUI extends BaseHeaderActivity {
    private WebView webView;
    /**
     * Comes from the "pdf" intent extra and is used both for loading and for sharing, so a missing
     * extra reaches both.
     */
    private String pdfUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.testui;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.webView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        pdfUrl=getIntent().getStringExtra("pdf");

        setHeaderTitle("发票信息");
        // The settings are applied before loadUrl, so the first load already runs with JavaScript,
        // the wide viewport and no cache.
        configWebSettings();
        webView.loadUrl(pdfUrl);
        createHeaderIconButton(R.drawable.shareb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.share(pdfUrl, "", "试衣到家-发票详情", InvoiceUI.this, "点击可以查看发票详情", 0,"");

            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    //配置WebSettings
    private void configWebSettings() {
        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);
        // Appends "/fitting /v" and the app version name to the default user agent, so requests
        // from this view carry the app version.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/fitting /v" + SdkUtils.getAppVersionName(this));
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮
        webSettings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Together with overview mode, the wide viewport makes the page open zoomed out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);                   //设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);                //和setUseWideViewport(true)一起解决网页自适应问题

        // LOAD_NO_CACHE fetches from the network every time instead of reusing cached content.
        webSettings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE); //缓存模式

        webSettings.setSavePassword(false);

        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        webSettings.setDefaultTextEncodingName("utf-8");                //设置默认编码
        webSettings.setJavaScriptEnabled(true);//支持js调用

        webSettings.setAllowFileAccessFromFileURLs(false);//不允许通过 file url 加载的 Javascript 读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许通过 file url 加载的 Javascript 访问任意来源
    }


}
