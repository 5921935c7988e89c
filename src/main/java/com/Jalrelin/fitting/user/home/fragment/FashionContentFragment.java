/*
 * Shows one fashion category either as a paged, pull-to-refresh article list or as an embedded web
 * page, chosen in initData by whether the "url" argument is empty. In list mode, loadArticles
 * sends a paged Retrofit request and merges the results into the shared articles list. The page
 * field drives that request: onLoad advances it, onRefresh and the retry view reset it to 1, and
 * onFailure rolls it back when a load-more fails. In web mode, loadPage configures the WebView, a
 * JavaScript bridge and a chrome client whose file chooser opens the image picker, and
 * onActivityResult answers the stored filePathCallback. Integer EventBus events mark and open
 * articles by index, so the registration in onCreate is paired with unregistration in onDestroy.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.jzvd.JZVideoPlayerStandard;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.newarticleport.adapter.ArticleListAdapter;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the swipe-refresh listener and the load-more listener of its RefreshLayout, so
 * one set of page and articles fields backs both gestures.
 */
public class FashionContentFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private ListView listView;

    private ArticleListAdapter adapter;
    private BaseLoader loader;

    private FrameLayout fashionFrame;
    private LinearLayout contentLayout;
    private WebView webView;
    /**
     * Pending answer channel for the web page's file chooser: set in onShowFileChooser and
     * consumed in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code for the image picker launch; onActivityResult compares against the literal 100,
     * which equals the value set in the constructor, so both must change together.
     */
    private final int requestCode;
    private ProgressBar progressBar;
    /**
     * One-based page number sent as CurrentPage; 1 means a full refresh that clears articles, any
     * higher value appends to it.
     */
    private int page;
    /**
     * Backing list given to the adapter; list click positions and EventBus indexes are positions
     * in this list.
     */
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles;
    private String gid;
    private String url;
    private AudioManager audioManager;
    private View netErrorView;

    private View refreshView;
    private String categoryName;

    /**
     * Defaults are set before any lifecycle call, so the first request always asks for page 1.
     */
    public FashionContentFragment() {
        requestCode = 100;
        page = 1;
        loader = new BaseLoader();
        articles = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so events reach only live fragments.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerClick(final Integer eventCode) {
        // Runs on the main thread for an Integer index posted on EventBus. A fragment that is not
        // the visible page, has no adapter (web mode) or has too few articles ignores it; for
        // example, index 20 with 20 articles loaded returns early.
        if (!getUserVisibleHint() || adapter == null || eventCode < 0 || eventCode >= articles.size()) {
            return;
        }
        // Marking as read and then notifying the adapter redraws the row in its read state before
        // any screen opens.
        articles.get(eventCode).setIsRead("是");
        adapter.notifyDataSetChanged();

        // Only articles with a non-empty url open H5UI, and the screen receives the article's Gid
        // rather than its url.
        if (articles.get(eventCode).getUrl().isEmpty() || "".equals(articles.get(eventCode).getUrl())) {

        } else {
            Intent intent = new Intent(getActivity(), H5UI.class);
            intent.putExtra("Gid", articles.get(eventCode).getGid());
            startActivity(intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fashion_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.fashion__order_refresh_view);
        listView = findView(R.id.listView);
        fashionFrame = findView(R.id.fashion_fl);
        contentLayout = findView(R.id.fashion_ll);
        webView = findView(R.id.web);
        progressBar = findView(R.id.progressBar);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        ImageView iv_error = findView(R.id.iv_error);
        // The network error image is played as an animated GIF, with its source data kept in
        // Glide's disk cache.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_error);

    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        refreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Posted to refreshLayout so setRefreshing runs once the layout is attached; the
                // retry view restarts from page 1 exactly like a pull-down.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        page = 1;
                        loadArticles();

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The click position indexes articles directly; the row is marked read, H5UI opens with
        // its Gid, and ActivityUtils.afterStartActivity runs after the launch.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                articles.get(position).setIsRead("是");
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), H5UI.class);
                intent.putExtra("Gid", articles.get(position).getGid());
                startActivity(intent);
                ActivityUtils.afterStartActivity(getActivity());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Starts video rows automatically while the user scrolls. It tracks the last started row
        // in playingPosition and that row's view in currentItemView, and releases that player once
        // its row leaves the visible range.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private View currentItemView;
            private int playingPosition = -1;
            private boolean scrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Glide image requests are paused during a fling and resumed at idle, while touch
                // scrolling only sets the flag. The try blocks catch Glide.with throwing, for
                // instance when the fragment has no activity.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滚动停止
                        scrolling = false;
                        try {
                            Glide.with(getActivity()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 手指拉动
                        scrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 快速滚动
                        scrolling = true;
                        try {
                            Glide.with(getActivity()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acting only while the scrolling flag is set keeps onScroll calls that happen at
                // rest from starting or releasing players.
                if (scrolling) {
                    if (playingPosition != -1) {
                        // The visible range runs from firstVisibleItem to firstVisibleItem +
                        // visibleItemCount - 1. With first 4 and 3 visible, that is 4 to 6, so a
                        // player at 2 or 7 lies outside and is released if its state is 1 or 3.
                        if (playingPosition < firstVisibleItem || playingPosition > (firstVisibleItem + visibleItemCount - 1)) {
                            // 说明要滑出界面了，这时候要将视频暂停
                            JZVideoPlayerStandard player = (JZVideoPlayerStandard) currentItemView.findViewById(R.id.jz_video_view);
                            if (player.currentState == 1 || player.currentState == 3) {
                                player.release();
                            }
                        }
                    }

                    // When the top visible item has view type 5, its view is child 0, because
                    // getChildAt counts visible children rather than adapter positions.
                    if (adapter.getItemViewType(firstVisibleItem) == 5) {
                        // 根据firstVisibleItem获取对应的itemview
                        currentItemView = view.getChildAt(0);
                        JZVideoPlayerStandard player = (JZVideoPlayerStandard) currentItemView.findViewById(R.id.jz_video_view);
                        // The player starts only when its state is not 3, 1 or 6 and it has data
                        // sources; the music stream volume is set to 1 just before.
                        if (player.currentState != 3 && player.currentState != 1 && player.currentState != 6) {
                            if (player.dataSourceObjects == null) return;

                            if (audioManager != null) {//特殊处理一下 视频的声音
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_PLAY_SOUND);
                            }
                            player.startVideo();
                        }
                        // Recorded even when the player was already running, so the next scroll
                        // can release it once it leaves view.
                        playingPosition = firstVisibleItem;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments must supply gid, url and name; name becomes the CategoryCode of every
        // article request.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        Bundle bundle = getArguments();
        gid = bundle.getString("gid");
        url = bundle.getString("url");
        categoryName = bundle.getString("name");
        if (url.equals("")) {
            fashionFrame.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The adapter exists only in list mode; the event and click paths depend on it being
            // non-null.
            adapter = new ArticleListAdapter(getActivity(), 2);
            listView.setAdapter(adapter);
            // Posted for the same reason as the retry view: the refresh indicator needs an
            // attached layout before the first page loads.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    page = 1;
                    loadArticles();

                }
            });

        } else {
            fashionFrame.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadPage(url);
        }
    }

    private void loadPage(String url) {
        // The ImagePicker singleton is configured here so that the later file chooser uses these
        // settings: multi-select, camera shown and no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        // JavaScript and DOM storage are on and caching is off, so each load hits the network; the
        // user agent gains "/fitting /v" followed by the app version name.
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置 缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSavePassword(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUserAgentString(webSetting.getUserAgentString()
                + "/fitting /v" + SdkUtils.getAppVersionName(getContext()));
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setDefaultTextEncodingName("utf-8");

        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts as window.hello; its methods run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(), "hello");
        // The stored userId, or "0" when none is stored, is appended as the id query parameter; a
        // url ending in /page with userId 42 loads /page?id=42.
        webView.loadUrl(url + "?id=" + PrefsHelper.getInstance().getString("userId", "0"));
        webView.setWebViewClient(new ExternalLinkWebClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress value of 100 hides the bar; any other value shows it with that
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Keeps the callback and opens the image grid; returning true tells WebView that
                // the app will answer through the callback.
                FashionContentFragment.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(intent, requestCode);
                return true;
            }
        });
    }

    // Calls the page's returnparameter() JavaScript function
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void fetchReturnParameter(WebView webView) {
        // evaluateJavascript exists from API 19 and delivers the function's result JSON-encoded on
        // the UI thread.
        webView.evaluateJavascript("javascript:returnparameter()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object returnValue) {
                String result = (String) returnValue;                 // The returned string
                handleReturnValue(result);
            }// End of onReceiveValue()

            public void handleReturnValue(String result) {
                // Drops the first and last characters, the JSON quotes, and restores escaped "<";
                // a 5-character result "abc" in quotes becomes abc via substring(1, 4).
                int length = result.length();
                String returnUrl = result.substring(1, length - 1).replace("\\u003C", "<");
            }

        });  // End of Anonymous ValueCallback class
    }

    // Nothing is done below KitKat
    private void fetchReturnParameterLegacy(WebView webView) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports a selection with result code 1004 and puts the items under
        // extra_result_items; only the first image goes back to the page, as a file Uri.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    Uri uri = Uri.fromFile(new File(images.get(0).path));
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            filePathCallback.onReceiveValue(null);

        }
    }

    private void loadArticles() {
        // Builds the request as a QueryItem map of article type and category, plus a page size of
        // 20 and the current page; ParamUtils wraps it with the domain and method names.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> QueryItem = new HashMap<>();
        QueryItem.put("ArticleType", "ArticleTypeFashion");
        QueryItem.put("CategoryCode", categoryName);
        params.put("QueryItem", QueryItem);
        params.put("PageSize", 20);
        params.put("CurrentPage", page);
        String json = ParamUtils.generateParams(params, "CmsApp.CmsArticleDomain", "PagedArticleList", false);
        loader.PagedArticleList(json).enqueue(new Callback<PagedArticleListBean>() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onResponse(Call<PagedArticleListBean> call, Response<PagedArticleListBean> response) {
                // Any response, even an empty one, hides the network error view and shows the list
                // again.
                netErrorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                PagedArticleListBean result = response.body();
                if (result != null) {
                    if (!result.isHasException()) {
                        try {
                            // Page 1 clears the list before appending, so a refresh replaces the
                            // content; a later page appends, for example page 3 adding items 41 to
                            // 60.
                            if (page != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                articles.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            articles.addAll(result.getObjectData().ReturnObject);
                            adapter.setData(articles);
                            adapter.notifyDataSetChanged();
                            // For that single category name, the Gid of the first article is saved
                            // under FirstArticle, with true passed as the extra argument.
                            if ("最新".equals(categoryName)) {
                                PrefsHelper.getInstance().putString("FirstArticle", articles.get(0).getGid(), true);
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        // A server-reported exception is shown as a toast, and both indicators
                        // stop whichever gesture started the request.
                        WinToast.toast(getActivity(), result.getException().getMessage());
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    refreshLayout.setLoading(false);
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<PagedArticleListBean> call, Throwable t) {
                // Connection and timeout failures swap the list for the retry view; any other
                // failure only shows a toast.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                    contentLayout.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                // A failed load-more undoes onLoad's increment, so the next attempt requests the
                // same page; page 3 failing sets page back to 2.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    page--;
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The same pull-down gesture reloads the WebView in web mode instead of refetching
        // articles.
        if (url.equals("")) {
            page = 1;
            loadArticles();
        } else {
            webView.reload();
        }
    }

    //加载更多
    @Override
    public void onLoad() {
        // The page is advanced before the request; onFailure decrements it again if the request
        // fails.
        page++;
        loadArticles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Child views are removed before destroy; webView is checked because initViews may not
        // have run.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void javaMethod(String type, String title, String imgUrl, String link, String shareTxt) {
            try {
                // A type that is not an integer throws NumberFormatException, and the catch shows
                // that exception's text as a toast.
                Integer.valueOf(type).intValue();
                if (title.equals("2") || !title.equals("9")) {
                }
            } catch (Exception e) {
                WinToast.toast(getActivity(), e.toString());
            }
        }

        @JavascriptInterface
        public void javaMethod2(String type, String title, String imgUrl, String link, String shareTxt) {
        }

        @JavascriptInterface
        public void showAndroid() {
            // Switches to the UI thread because bridge calls arrive on a background thread and
            // evaluateJavascript must run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Call the appropriate method for the current version
                    if (Build.VERSION.SDK_INT >= 19) {
                        fetchReturnParameter(webView);
                    } else {
                        fetchReturnParameterLegacy(webView);
                    }
                }
            });
        }

        @JavascriptInterface
        public String getInfo() {
            // 返回数据给JS

            return "获取手机内的信息！！";
        }
    }

    /**
     * Keeps http and https navigation inside the WebView by returning false. Any other scheme goes
     * to an ACTION_VIEW intent and returns true, even when no activity handles it, because that
     * exception is swallowed.
     */
    private class ExternalLinkWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }
            return false;
        }
    }
}
