/*
 * Hosts a web page in a Tencent SDK WebView and lets the page call native code in two ways. The
 * first is the JsBridge object exposed as "hello", whose methods open native screens or route
 * actions. The second is a JSON message sent through prompt(), which is dispatched by reflection
 * to a JsUntils method named by the message and answered through the JsPromptResult. onCreateView
 * reads the page URL from the "toUrl" argument, loads it, and uses the same URL for the origin
 * check on prompts. The remaining lifecycle overrides forward to the Sensors Data tracking helper.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.CommandActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.newarticleport.GetArticleDetailBean;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class LikeMdcsFragment extends Fragment {



    private WebView webView;
    private WebSettings webSettings;
    private String url;
    /**
     * Holds the last callback built by buildErrorResult or buildSuccessResult; each call replaces
     * it.
     */
    private JsCallBackBean callBackBean;
    private ProgressBar progressBar;
    /**
     * Placeholder image covering the page until loading passes 20 percent.
     */
    private  ImageView loadingBg;



    /**
     * Only "toUrl" is read back by this class, in onCreateView.
     */
    public static LikeMdcsFragment newInstance2(String brandId,String brandUrl,String toUrl) {
        Bundle args = new Bundle();
        args.putString("toUrl", toUrl);
        args.putString("brandId",brandId);
        args.putString("brandUrl",brandUrl);
        LikeMdcsFragment fragment = new LikeMdcsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view  = inflater.inflate(R.layout.fragment_like_mdcs, container, false);
        Bundle bundle  =  getArguments();
        //在Fragment用getArguments获得接收到的第一Bundle
        if (bundle != null) {
            url = bundle.getString("toUrl");
        }
        webView = (WebView)  view.findViewById(R.id.web);
        loadingBg = (ImageView)view.findViewById(R.id.article_loding_bg_iv);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); //设置是否出现缩放工具
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        // Appends "/fitting /v" and the app version name to the default user agent, so the page
        // can tell it runs inside the app.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"/fitting /v"+SdkUtils.getAppVersionName(getContext()));
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Makes JsBridge's @JavascriptInterface methods callable from page scripts as
        // window.hello.
        webView.addJavascriptInterface(new JsBridge(), "hello");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // WebClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebClient());
        // 与js交互
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                return true;
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The two thresholds differ. At 50 percent the background is already gone and the
                // bar shows 50; at 100 the bar hides too.
                if(newProgress >20){
                    loadingBg.setVisibility(View.GONE);
                }
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                // A prompt from a page that WebViewLoader.isSameOrigin does not match to the
                // loaded url is cancelled. Returning true stops the default prompt dialog.
                if (!WebViewLoader.isSameOrigin(LikeMdcsFragment.this.url, url)) {
                    result.cancel();
                    return true;
                }
                try{
                    // The message must be a JSON object with string fields "key" and "data".
                    // JsActionResolver turns "key" into the JsUntils method name.
                    JSONObject msgJson = new JSONObject(message);
                    String methodName = msgJson.getString("key");
                    String msgData = msgJson.getString("data");
                    methodName = JsActionResolver.resolveMethodName(methodName);
                    Class<?> clz = Class.forName("com.Jalrelin.fitting.user.utils.JsUntils");
                    // Builds JsUntils with its seven-argument constructor, passing the context,
                    // the prompt result, the message data and this WebView, with null for the
                    // article bean and TextView. It then calls the no-argument declared method of
                    // that name.
                    JsUntils JsUntils = (JsUntils)clz.getConstructor(new Class[]{GetArticleDetailBean.ObjectDataBean.class, Context.class, String.class, JsPromptResult.class, String.class, TextView.class, WebView.class}).newInstance(null, LikeMdcsFragment.this.getContext(), "", result,msgData, null, LikeMdcsFragment.this.webView);
                    Method method = clz.getDeclaredMethod(methodName);
                    method.invoke(JsUntils);
                }catch (InvocationTargetException e){
                    String errInfo = e.getTargetException().toString();
                    result.confirm(buildErrorResult(errInfo));
                }catch (Exception e){
                    e.printStackTrace();
                    result.confirm(buildErrorResult(e.toString()));
                }
                // The prompt is always reported as handled, so the browser never shows its own
                // prompt dialog.
                return true;

            }

        });

        webView.loadUrl(url);


        return view;

    }




    /**
     * Serialises a callback with success set to true, errCode "9998", the given message and an
     * empty data object.
     */
    public String buildErrorResult(String errMsg){
        callBackBean  = new JsCallBackBean();
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("9998");
        callBackBean.setErrMsg(errMsg);
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * Same shape as buildErrorResult, but with errCode "0000" and an empty message.
     */
    public String  buildSuccessResult (){
        callBackBean = new JsCallBackBean();
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * evaluateJavascript needs API 19, hence the annotation and the version check in showAndroid.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void fetchReturnParameter(WebView webView) {

        webView.evaluateJavascript("javascript:returnparameter()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                handleResult(s);

            }
            public void handleResult(String targetResult){
                String returnParam = targetResult.substring(1, targetResult.length() - 1);
                returnParam = returnParam.replace("\\u003C", "<");
            }
        });
    }

    private void prepareWebView(WebView webView) {


    }

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
        }
    }
    /**
     * Its methods are registered under the name "hello". showAndroid switches to the UI thread
     * with runOnUiThread before touching the WebView.
     */
    public class JsBridge {

        @JavascriptInterface
        public void javaMethod(String gid,String type,String d,String st,String le) {

           try{
               if(type.equals("2")){
                   Intent intent = new Intent(getActivity(),
                           SelectProductUI.class);

                   intent.putExtra("Gid",gid);
                   intent.putExtra("ref"," ");
                   startActivity(intent);
               }else if(type.equals("9")){
                   // An ISLOGIN value of "false", which is also the default when the key is
                   // missing, sends the user to sign in instead of the comment screen.
                   if(PrefsHelper.getInstance().getString("ISLOGIN","false").equals("false")){
                       startActivity(new Intent(getActivity(), SignActivity.class));
                   }else {
                       Intent intent = new Intent(getActivity(), CommandActivity.class);
                       intent.putExtra("NewsGid",gid);
                       startActivity(intent);
                   }

               }else if(type.equals("13")){
                   Intent intent = new Intent(getActivity(), BrandActivity.class);
                   intent.putExtra("brandGid",gid);
                   intent.putExtra("type_flags",1);
                   intent.putExtra("pos",30);
                   getActivity().startActivity(intent);
                   ActivityUtils.setTransitionAnim(getActivity());
               }
               if(type.equals("1")){
               }

           }catch (Exception e){
               WinToast.toast(getActivity(),e.toString());
           }

        }

        @JavascriptInterface
        public void javaMethod2(String type,String opts,String le,String nn,String ln) {

        }

        @JavascriptInterface
        public void androidStartIntent( String des,String actionlevel,String needLog,String source,String dataparas) {

            // dataparas must be a JSON object of string values. needLog enables the router's login
            // flag only when it is exactly "是".
            Type type = new TypeToken<Map<String,String>>(){}.getType();
            Gson gson = new Gson();
            Map<String, String> map  = gson.fromJson(dataparas,type);
            ActionRouter.getInstance().route(getActivity(),actionlevel,map,TextUtils.equals(needLog,"是"));
        }

        @JavascriptInterface
        public void showAndroid()//在android中添加js可以访问的方法，需要给方法添加@JavascriptInterface注解
        {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On API 19 and above the page's returnparameter() result is read; older
                    // devices go to prepareWebView.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        fetchReturnParameter(webView);
                    } else {
                        prepareWebView(webView);
                    }
                }
            });
        }


        @JavascriptInterface
        public String getInfo() {
            return  "获取手机内的信息！！";
        }
    }

    /**
     * This override and the three after it forward lifecycle and visibility changes to
     * SensorsDataAutoTrackHelper, so the helper can track fragment page views.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
