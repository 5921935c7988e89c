/*
 * Shows a paged list of one brand's articles, with pull-to-refresh, load-more, and autoplay of
 * video rows while the list scrolls. newInstance stores the shop id in the arguments, onCreate
 * reads it back, and initData sets up the adapter and sends the first request. onRefresh, onLoad
 * and the retry button all go through loadArticles, which reads the shared currentPage counter.
 * Each response replaces or extends the articles list, which the click handlers index by position.
 * Failed requests go through endFailedLoad, which stops the matching indicator and rolls the page
 * counter back.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jzvd.JZVideoPlayerStandard;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.newarticleport.adapter.ArticleListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Read from the arguments in onCreate and sent as ShopCode in every request; it stays null if
     * the fragment was created without arguments.
     */
    private String shopGid;
    private RefreshLayout refreshLayout;
    /**
     * Kept in step with the adapter by passing it to setData after every successful page, so an
     * adapter position is also an index into this list.
     */
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();
    private ArticleListAdapter adapter;
    private ListView listView;
    private BaseLoader loader = new BaseLoader();
    /**
     * Next page to request, starting at 1. Refresh and retry set it back to 1, onLoad increments
     * it, and endFailedLoad decrements it when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Set in initData and used only to lower the music stream before a video row starts playing.
     */
    private AudioManager audioManager;
    private View contentView;
    private View netErrorView;
    private View refreshButton;


    /**
     * Putting the id into the arguments Bundle, rather than a field, lets the framework restore it
     * when it recreates the fragment.
     */
    public static NewFragment newInstance(String shopGid) {

        Bundle bundle = new Bundle();
        bundle.putString("ShopGid", shopGid);
        NewFragment newFragment = new NewFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopGid = bundle.getString("ShopGid");
        }
    }

    /**
     * Main-thread EventBus handler that does what a list row click does for the position it
     * receives; the position must be a valid index into articles.
     */
    @Subscribe
    (threadMode = ThreadMode.MAIN)

    public void onViewPagerClick(final Integer position) {
        // The read flag is changed locally before the redraw, so the row looks read at once
        // without a new request.
        articles.get(position).setIsRead("是");
        adapter.notifyDataSetChanged();
        if (!articles.get(position).getUrl().isEmpty() && !"".equals(articles.get(position).getUrl())) {
            Intent intent = new Intent(getActivity(), H5UI.class);
            intent.putExtra("Gid", articles.get(position).getGid());
            intent.putExtra("ref", "首页资讯");
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a page-time measurement that the call in onPause ends.
        MobclickAgent.onPageStart("品牌下的最新文章页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("品牌下的最新文章页面");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new2;
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.list);
        refreshLayout = findView(R.id.home__order_refresh_view);
        contentView = findView(R.id.content);
        netErrorView = findView(R.id.net_error);
        refreshButton = findView(R.id.tv_refresh);
        ImageView ivError = findView(R.id.iv_error);
        // The animated error image is only seen when netErrorView is made visible after a
        // connection failure.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivError);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The reset is posted to the refresh layout rather than run inside the click, so
                // the view switch and the refresh indicator happen on a later pass of the UI
                // thread.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setVisibility(View.VISIBLE);
                        netErrorView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(true);
                        // Starting again from page 1 makes the response replace the list and end
                        // the refreshing indicator set above.
                        currentPage = 1;
                        loadArticles();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        adapter = new ArticleListAdapter(getActivity(), 1);
        listView.setAdapter(adapter);
        // The first request uses page 1, so its result fills the still-empty list.
        loadArticles();//请求网络
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                articles.get(position).setIsRead("是");
                adapter.notifyDataSetChanged();
                if (!articles.get(position).getUrl().isEmpty() && !"".equals(articles.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), H5UI.class);
                    intent.putExtra("Gid", articles.get(position).getGid());
                    intent.putExtra("ref", "首页资讯");
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // A value of -1 means that no row's player is being tracked.
            private int lastPosition = -1;//最后一次播放视频的位置
            private boolean scrolling;
            private View childView;//最后一次播放视频所在的子view

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Image loading is paused during a fling and resumed on idle; a finger drag only
                // sets the scrolling flag.
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL://1 手指拖动滚动
                        scrolling = true;
                        break;
                    case SCROLL_STATE_IDLE://0
                        scrolling = false;
                        // Any exception thrown by Glide here is printed and ignored, so scroll
                        // handling goes on.
                        try {
                            Glide.with(getActivity()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SCROLL_STATE_FLING://2 快速滚动
                        scrolling = true;
                        try {
                            Glide.with(getActivity()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // Release and autoplay happen only while the list is being dragged or flung, never
                // while it is idle.
                if (scrolling) {

                    if (lastPosition != -1) {
                        // The visible range is firstVisibleItem to firstVisibleItem +
                        // visibleItemCount - 1. With 4 and 3 that range is 4 to 6, so a
                        // lastPosition of 2 or 7 has scrolled out of view and its player may be
                        // released.
                        if (lastPosition < firstVisibleItem || lastPosition > (firstVisibleItem + visibleItemCount - 1)) {
                            JZVideoPlayerStandard videoView = (JZVideoPlayerStandard) childView.findViewById(R.id.jz_video_view);
                            // Only a player whose currentState is 1 or 3 is handled here; lastPosition is
                            // cleared only then, so other states keep the old position.
                            if (videoView.currentState == 1 || videoView.currentState == 3) {
                                videoView.release();
                                lastPosition = -1;
                            }
                        }
                    }

                    // Only the topmost visible row is checked for autoplay, and only when the
                    // adapter reports view type 5 for it.
                    if (adapter.getItemViewType(firstVisibleItem) != 5) {
                        return;
                    }
                    //获取当前listview的顶部view
                    childView = view.getChildAt(0);
                    JZVideoPlayerStandard videoView = (JZVideoPlayerStandard) childView.findViewById(R.id.jz_video_view);

                    // A player whose currentState is 1, 3 or 6 is left alone, but its position is still
                    // recorded below.
                    if (videoView.currentState != 3 && videoView.currentState != 1 && videoView.currentState != 6) {
                        // With no dataSourceObjects set there is nothing to start, and lastPosition is not
                        // updated.
                        if (videoView.dataSourceObjects == null) {
                            return;
                        }

                        if (audioManager != null) {
                            // Before playback starts, the music stream volume is set to 1 with
                            // FLAG_PLAY_SOUND.
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_PLAY_SOUND);
                        }

                        videoView.startVideo();
                    }

                    lastPosition = firstVisibleItem;//保存当前播放视频的位置
                }


            }
        });

    }

    private void loadArticles() {
        // The request nests a QueryItem holding the brand article type, the shop code and an empty
        // category, next to a fixed page size of 20 and the page number.
        Map params = new HashMap();
        Map queryItem = new HashMap();
        queryItem.put("ArticleType", "ArticleTypeBrand");
        queryItem.put("ShopCode", shopGid);
        queryItem.put("CategoryCode", "");
        params.put("QueryItem", queryItem);
        params.put("PageSize", 20);
        // The page number is captured here because currentPage can change before the callback
        // runs; the callback and endFailedLoad both compare against this value.
        final int requestPage = currentPage;
        params.put("CurrentPage", currentPage);
        String str = ParamUtils.generateParams(params, "CmsApp.CmsArticleDomain", "PagedArticleList", false);
        loader.PagedArticleList(str).enqueue(new Callback<PagedArticleListBean>() {
            @Override
            public void onResponse(Call<PagedArticleListBean> call, Response<PagedArticleListBean> response) {
                // Any HTTP response, even one with a null or exception body, brings back the
                // content view.
                contentView.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            // Page 1 replaces the list and ends the pull-to-refresh spinner; any
                            // later page is appended and ends the load-more footer. The requested
                            // page decides, so a refresh started in between does not change it.
                            if (requestPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                articles.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            articles.addAll(response.body().getObjectData().ReturnObject);
                            adapter.setData(articles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A server-reported exception is shown as a toast with its message, and
                        // the list is left unchanged.
                        WinToast.toast(getActivity(), response.body().getException().getMessage());
                    }
                }
                // A null body and an exception body are both treated as failures. For example, if
                // onLoad moved currentPage from 2 to 3 and page 3 comes back with an exception,
                // currentPage returns to 2, so the next load-more asks for page 3 again.
                if (response.body() == null || response.body().isHasException()) {
                    endFailedLoad(requestPage);
                }
            }

            @Override
            public void onFailure(Call<PagedArticleListBean> call, Throwable t) {
                // Timeouts and connection or host-lookup failures switch to the full-screen error
                // view with its retry button; any other failure only shows a toast. In both cases
                // the indicator is ended.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                    contentView.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                endFailedLoad(requestPage);
            }
        });
    }

    /**
     * Ends the indicator of a failed load; a failed later page is given back unless a refresh
     * started meanwhile.
     */
    private void endFailedLoad(int requestPage) {
        if (requestPage != 1) {
            // If a refresh set currentPage back to 1 while page 3 was loading, the two values
            // differ and 1 is kept, so the refreshed list is not pushed back to page 0.
            if (currentPage == requestPage) {
                currentPage--;
            }
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response clear the list and end the refreshing indicator
        // rather than the load-more footer.
        currentPage = 1;
        loadArticles();
    }

    @Override
    public void onLoad() {
        // The page number is advanced before the request and is stepped back if the request
        // fails.
        currentPage++;
        loadArticles();
    }
}
