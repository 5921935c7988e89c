/*
 * Shows one shop's discount-category brand articles in a paged, pull-to-refresh list and plays
 * inline videos on their own as the user scrolls. createInstance stores the shop gid, onCreate
 * reads it, and loadArticles sends it with a fixed category code to the PagedArticleList call.
 * initData creates the adapter and starts the first load, which needs the views found in
 * initViews. currentPage and articles are shared by pull-to-refresh, load-more, the retry button,
 * the EventBus refresh handler and the asynchronous callbacks: a page-1 response replaces the list
 * and any later page is appended. Two EventBus handlers let other code open an article by index or
 * force a reload.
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
import com.Jalrelin.fitting.user.utils.EventMessages;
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

public class DiscountFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private ListView listView;
    private ArticleListAdapter adapter;
    private BaseLoader loader = new BaseLoader();
    private String shopGid;
    /**
     * One-based page index sent as CurrentPage; 1 means the response replaces the list, and higher
     * values append.
     */
    private int currentPage = 1;
    /**
     * Shared with the adapter through setData, so row positions and event indexes point into this
     * list.
     */
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean> articles = new ArrayList<>();
    private AudioManager audioManager;
    private View refreshView;
    private View netErrorView;

    /**
     * The "ShopGid" key must match the key read back in onCreate.
     */
    public static DiscountFragment createInstance(String shopGid) {
        Bundle bundle = new Bundle();
        bundle.putString("ShopGid", shopGid);
        DiscountFragment fragment = new DiscountFragment();
        fragment.setArguments(bundle);
        return fragment;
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
     * EventBus handler on the main thread: marks the article at the given index as read, redraws
     * the list, and opens H5UI with its Gid when its URL is not empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerClick(Integer index) {
        articles.get(index).setIsRead("是");
        adapter.notifyDataSetChanged();
        if (!articles.get(index).getUrl().isEmpty() && !"".equals(articles.get(index).getUrl())) {
            Intent intent = new Intent(getActivity(), H5UI.class);
            intent.putExtra("Gid", articles.get(index).getGid());
            startActivity(intent);
        }
    }

    /**
     * A RefreshEvent reloads page 1 the same way the retry button does, with the refresh spinner
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent event) {
        // Posting defers showing the spinner and the request until the layout's pending work has
        // run.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                currentPage = 1;
                loadArticles();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name must match the one passed to onPageEnd in onPause so MobclickAgent pairs the
        // two.
        MobclickAgent.onPageStart("品牌下的优惠页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("品牌下的优惠页面");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.home__order_refresh_view);
        listView = findView(R.id.listView);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        ImageView imageView = findView(R.id.iv_error);
        // The error animation is loaded as a GIF with its source data kept in the disk cache.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry after a network error: the page resets to 1 so the response clears the
                // list and replaces it.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        currentPage = 1;
                        loadArticles();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        // Used by the scroll listener to set the music stream volume just before it starts a
        // video.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        adapter = new ArticleListAdapter(getActivity(), 2);
        listView.setAdapter(adapter);
        // The first page is requested here; rows appear only when onResponse hands the filled list
        // to the adapter.
        loadArticles();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes articles directly, and the read flag is set before the
                // redraw.
                articles.get(position).setIsRead("是");
                adapter.notifyDataSetChanged();
                if (!articles.get(position).getUrl().isEmpty() && !"".equals(articles.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), H5UI.class);
                    intent.putExtra("Gid", articles.get(position).getGid());
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Position of the last video this listener tracked, -1 when none; currentView is that
            // video's row view.
            private int playingPosition = -1;
            private View currentView;
            // Set on touch scroll or fling and cleared on idle, so onScroll acts only while the
            // user is scrolling.
            private boolean isScrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Glide requests are paused on a fling and resumed when scrolling stops; any
                // exception from Glide is printed and ignored.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        try {
                            Glide.with(getActivity()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolling = true;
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
                if (isScrolling) {
                    // stop the tracked video once its item has left the visible range
                    if (playingPosition != -1) {
                        // With firstVisibleItem 5 and visibleItemCount 3 the visible rows are
                        // 5..7, so a tracked position of 4 or 8 is out of view.
                        if (playingPosition < firstVisibleItem || playingPosition > firstVisibleItem + visibleItemCount - 1) {
                            JZVideoPlayerStandard playerStandard = (JZVideoPlayerStandard) currentView.findViewById(R.id.jz_video_view);
                            // Only states 1 and 3 release the player and clear tracking; other
                            // states leave the position tracked for the next scroll event.
                            if (playerStandard.currentState == 1 || playerStandard.currentState == 3) {
                                playerStandard.release();
                                playingPosition = -1;
                            }
                        }
                    }
                    // item view type 5 holds a video player
                    if (adapter.getItemViewType(firstVisibleItem) == 5) {
                        // Child 0 is the view of the first visible row, which has view type 5
                        // here.
                        currentView = view.getChildAt(0);
                        JZVideoPlayerStandard playerStandard = (JZVideoPlayerStandard) currentView.findViewById(R.id.jz_video_view);
                        // States 3, 1 and 6 skip the start; a player with no data source returns
                        // before playingPosition is set.
                        if (playerStandard.currentState != 3 && playerStandard.currentState != 1 && playerStandard.currentState != 6) {
                            if (playerStandard.dataSourceObjects == null) {
                                return;
                            }
                            if (audioManager != null) {
                                // Music stream volume is set to index 1 with FLAG_PLAY_SOUND
                                // before playback.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, AudioManager.FLAG_PLAY_SOUND);
                            }
                            playerStandard.startVideo();
                        }
                        // Recorded even when the player was already running, so the out-of-view
                        // check tracks this row.
                        playingPosition = firstVisibleItem;
                    }
                }
            }
        });
    }

    /**
     * Builds the query map with a fixed CategoryCode, page size 20 and the current page,
     * serializes it with ParamUtils, and enqueues the PagedArticleList call asynchronously.
     */
    private void loadArticles() {
        Map<String, Object> paramsMapGet = new HashMap<>();
        Map<String, Object> paramsMapArray = new HashMap<String, Object>();
        paramsMapArray.put("ArticleType", "ArticleTypeBrand");
        paramsMapArray.put("ShopCode", shopGid);
        paramsMapArray.put("CategoryCode", "优惠");
        paramsMapGet.put("QueryItem", paramsMapArray);
        paramsMapGet.put("PageSize", 20);
        // The requested page is kept for the response, so it decides between appending and
        // replacing.
        final int requestPage = currentPage;
        paramsMapGet.put("CurrentPage", currentPage);

        String params = ParamUtils.generateParams(paramsMapGet, "CmsApp.CmsArticleDomain", "PagedArticleList", false);
        loader.PagedArticleList(params).enqueue(new Callback<PagedArticleListBean>() {
            @Override
            public void onResponse(Call<PagedArticleListBean> call, Response<PagedArticleListBean> response) {
                // Any response, even one with no body, brings the list back and hides the network
                // error view.
                refreshLayout.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            // Page 1 clears the list before addAll, so it replaces the list; later
                            // pages only stop the load-more indicator and append.
                            if (requestPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                articles.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            // An exception here is printed and swallowed, leaving articles as it
                            // was after the optional clear.
                            articles.addAll(response.body().ObjectData.ReturnObject);
                            adapter.setData(articles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The server's exception message is shown, and then the indicator for the
                        // requested page is stopped.
                        WinToast.toast(getActivity(), response.body().getException().getMessage());
                        stopLoadingIndicator(requestPage);
                    }
                } else {
                    stopLoadingIndicator(requestPage);
                }
            }

            @Override
            public void onFailure(Call<PagedArticleListBean> call, Throwable t) {
                // Connectivity failures swap the list for the error view with its retry control;
                // other failures show a generic toast.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                    refreshLayout.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                // A failed load-more moves currentPage back by one, so after page 4 fails
                // currentPage is 3 and the next onLoad asks for 4 again. No rollback happens if a
                // refresh has since reset currentPage.
                if (requestPage != 1) {
                    refreshLayout.setLoading(false);
                    if (currentPage == requestPage) {
                        currentPage--;
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Stops the load-more indicator for pages above 1 and the pull-to-refresh spinner for page 1.
     */
    private void stopLoadingIndicator(int page) {
        if (page != 1) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadArticles();
    }

    @Override
    public void onLoad() {
        currentPage++;
        loadArticles();
    }
}
