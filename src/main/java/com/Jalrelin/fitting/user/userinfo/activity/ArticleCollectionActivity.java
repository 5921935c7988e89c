package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.chart.activity.ChartListActivity;
import com.Jalrelin.fitting.user.entities.home.PushBean;
import com.Jalrelin.fitting.user.entities.login.VoildInvitationBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.ShowView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleCollectionActivity extends BaseAppActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private ImageView systemButton,backButton;
    private String url;
    private LinearLayout popupView,systemItem,fellowItem,unusedLayout;
    private TextView messageCountView,fellowText;
    private ImageView fellowIcon;
    private PopupWindow popupWindow;
    private int articleId;
    private boolean isCollected;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_collection;
    }

    @Override
    protected void initViews() {
         progressBar = (ProgressBar) findView(R.id.progressBar);
        webView = (WebView) findView(R.id.web);
        systemButton = (ImageView) findView(R.id.iv_system);
        backButton = (ImageView) findView(R.id.iv_back);
    }

    @Override
    public void initListener() {
        setOnClick(systemButton);
        setOnClick(backButton);
    }

    @Override
    public void initData() {

        url = getIntent().getStringExtra("url");
        articleId = getIntent().getIntExtra("id",0);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);//打开本地缓存提供JS调用
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不保存网页密码
        settings.setSavePassword(false);


        settings.setDisplayZoomControls(false);//不显示缩放兼容按钮


        // 站点加上自己客户端独特标识
        settings.setUserAgentString(settings.getUserAgentString() + "/fitting"
                + " /v" + SdkUtils.getAppVersionName(this));

        settings.setDefaultTextEncodingName("utf-8");
        //5.0以上默认禁止了https和http混用，以下方式是开启
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);//WebView 默认禁止了JS执行，需要使用setJavaScriptEnabled方法设置为true即可
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url+"?id="+PrefsHelper.getInstance().getString("userId", "0"));
        webView.setWebViewClient(new UrlInterceptClient());


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if(fellowText != null && "收藏".equals(fellowText.getText().toString().trim())){
                    cancelCollection(articleId);
                }
                finish();
                break;
            case R.id.iv_system:
                showFellowPopup();
                break;
            default:
                break;
        }
    }
    private void showFellowPopup(){
        popupView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.title_pop, null);
        systemItem = (LinearLayout) popupView.findViewById(R.id.ll_system);
        messageCountView = (TextView) popupView.findViewById(R.id.home__message_count_tv);
        fellowItem = (LinearLayout) popupView.findViewById(R.id.ll_fellow);
        fellowIcon = (ImageView) popupView.findViewById(R.id.iv_fellow);
        fellowText = (TextView) popupView.findViewById(R.id.tv_fellow);


        if (RongIM.getInstance() != null) {
            Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.CHATROOM, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
            //设置需要将哪些类型的会话未读数计入到未读消息总数，不设置则默认不会将任何会话类型计入到未读总数中
            RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, conversationTypes);
        }


        CheckIconUtils.loadImage(this, fellowIcon, R.drawable.heart);

        fellowText.setText("取消收藏");

        systemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(ArticleCollectionActivity.this, ChartListActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fellowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("取消收藏".equals(fellowText.getText().toString().trim())) {
                    //取消收藏
                    CheckIconUtils.loadImage(ArticleCollectionActivity.this, fellowIcon, R.drawable.recent_heart);
                    fellowText.setText("收藏");

                } else if ("收藏".equals(fellowText.getText().toString().trim())) {
                    //收藏
                    CheckIconUtils.loadImage(ArticleCollectionActivity.this, fellowIcon, R.drawable.heart);
                    fellowText.setText("取消收藏");

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow = ShowView.showPopAsDropDowp(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true,
                systemButton, ArticleCollectionActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }

    private class UrlInterceptClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // Otherwise allow the OS to handle it 有关系统的交给系统
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * 未读消息观察者实现
     */
    private IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            if(!PrefsHelper.getInstance().getString("ISLOGIN","").equals("true")){
                messageCountView.setVisibility(View.GONE);
            }else {
                loadMessageCount(count);
            }

        }
    };

    BaseLoader loader = new BaseLoader();

    /**
     * 获取用户几种通知类型数量
     *
     * @param count 未读消息数量
     */
    private void loadMessageCount(final int count) {
        new BaseLoader().GetMessageCountDetail(new ResultCallback<List<PushBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<PushBean> result, Object o) {
                int follow = 0;
                int reply = 0;
                int notice = 0;
                for (PushBean bean : result) {
                    if (bean.getKey().equals("Fans")) {
                        follow = bean.getCount();
                    } else if (bean.getKey().equals("Reply")) {
                        reply = bean.getCount();
                    } else if (bean.getKey().equals("NoticeUsers")) {
                        notice = bean.getCount();
                    }
                }
                int messageCount = follow + reply + notice + count;
                if (messageCount == 0) {
                    messageCountView.setVisibility(View.GONE);
                } else {
                    messageCountView.setVisibility(View.VISIBLE);
                    messageCountView.setText(String.valueOf(messageCount));
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    private void cancelCollection(int articleId){
        loader.cancelArticleCollection(articleId).enqueue(new Callback<VoildInvitationBean>() {
            @Override
            public void onResponse(Call<VoildInvitationBean> call, Response<VoildInvitationBean> response) {
                VoildInvitationBean body = response.body();
                if(body !=null){
                    if(body.isSuccess()&&body.getResult()==1){
                        WinToast.toast(ArticleCollectionActivity.this,"取消收藏");
                    }else {
                        WinToast.toast(ArticleCollectionActivity.this,body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<VoildInvitationBean> call, Throwable t) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("文章收藏页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章收藏页面");
        MobclickAgent.onPause(this);
    }

}
