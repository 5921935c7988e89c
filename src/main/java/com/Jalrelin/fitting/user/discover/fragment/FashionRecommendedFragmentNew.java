/*
 * Shows a paged blog list with pull-to-refresh and load-more, in one of two modes: a recommended
 * feed with a horizontal topic header and a dismissible footer, or a feed for a single tag.
 * initViews attaches the header and footer to the ListView. initListeners wires the refresh
 * callbacks. initData hooks swipe gating into the host activity and fires the first topic and blog
 * requests. onRefresh and onLoad adjust the shared currentPage, then call the loader that matches
 * listMode. Each loader captures its page when the request is sent and hands it to finishLoad,
 * which ends the spinner and rolls the page back after a failed load-more.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.discover.adapter.AdapterForGroup;
import com.Jalrelin.fitting.user.discover.adapter.BlogListAdapter;
import com.Jalrelin.fitting.user.discover.adapter.RefereeAdapter2New;
import com.Jalrelin.fitting.user.discover.adapter.TopRyAdapter;
import com.Jalrelin.fitting.user.entities.discover.GetTopicListBean;
import com.Jalrelin.fitting.user.entities.discover.NewBlogbean;
import com.Jalrelin.fitting.user.entities.discover.TagBean;
import com.Jalrelin.fitting.user.entities.integration.GetRecommendChatGroupBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.Analytics.PageViewTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listeners so RefreshLayout calls onRefresh for a pull-down and onLoad when more
 * rows are requested at the bottom.
 */
public class FashionRecommendedFragmentNew extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    /**
     * Hidden whenever net_error is shown, and in tag mode when a tag has no posts.
     */
    private RefreshLayout refreshLayout;

    private ListView mylv;

    // Header
    private View headerView;
    private RecyclerView topRecyclerView;
    private TopRyAdapter topAdapter;

    // Footer
    private View footerView;
    private RecyclerView refereeRecyclerView;
    private ImageView clearImageView;
    private LinearLayout refereeLayout, ads;
    private LinearLayout force;

    private BlogListAdapter blogAdapter;
    private ImageView bg_bmp;
    private View net_error, tv_refresh;

    /**
     * One loader instance serves every request this fragment makes.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * A 1-based page. onRefresh and selectTab reset it to 1, onLoad increments it, and finishLoad
     * decrements it after a failed later page.
     */
    private int currentPage = 1;
    /**
     * Accumulated recommended posts. It is cleared only when a page-1 response arrives, so a
     * refresh replaces the list rather than appending to it.
     */
    private List<NewBlogbean.ObjectDataBean.ReturnObjectBean> blogList = new ArrayList<>();

    /**
     * Touch-down coordinates used by touchListener to measure how far a gesture has moved.
     */
    private float beginx, beginy;
    /**
     * Movement threshold, in the pixel units of MotionEvent coordinates, that a gesture must pass
     * before it toggles pull-to-refresh.
     */
    private int minMove = 100;
    private int pageSize = 10;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fashion_recommended;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.rsh);
        mylv = (ListView) findView(R.id.mylv);
        bg_bmp = (ImageView) findView(R.id.bg_bmp);
        net_error = (View) findView(R.id.net_error);
        tv_refresh = (View) findView(R.id.tv_refresh);
        ImageView iv_error = (ImageView) findView(R.id.iv_error);
        // Loads the error drawable as an animated GIF and caches its source data.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_error);

        // The inflated header is wrapped in a plain LinearLayout, and the wrapper is what the list
        // receives. This lets selectTab hide headerView itself while the list keeps its header
        // slot.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classify_headerx1, null);
        LinearLayout head = new LinearLayout(getActivity());
        head.addView(headerView);
        topRecyclerView = (RecyclerView) headerView.findViewById(R.id.myRecyclerViewx);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        // The topic strip scrolls sideways inside the vertically scrolling list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(manager);

        topAdapter = new TopRyAdapter(getActivity());
        topRecyclerView.setAdapter(topAdapter);
        mylv.addHeaderView(head);
        // The footer holds the ads strip, a horizontal RecyclerView and a clear button. Its
        // content is bound later by the blog responses.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classify_foot, null);
        refereeRecyclerView = (RecyclerView) footerView.findViewById(R.id.referee_rv);
        clearImageView = (ImageView) footerView.findViewById(R.id.referee_clear_iv);
        refereeLayout = (LinearLayout) footerView.findViewById(R.id.referee_rl);
        ads = (LinearLayout) footerView.findViewById(R.id.ll_ads);
        force = (LinearLayout) footerView.findViewById(R.id.vp_force_ll);
        // The clear button removes this footer for good, and footerDismissed records that.
        mylv.addFooterView(footerView);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The retry button shows the refreshing spinner first, then reissues page 1
                // through the normal refresh path.
                refreshLayout.setRefreshing(true);
                onRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // The cast fails when the host is not BlogMainShowActivity. The exception is swallowed, so
        // the fragment still works, just without swipe gating.
        try {
            ((BlogMainShowActivity) getActivity()).addTouchListener(touchListener);
        } catch (Exception e) {
        }
        PrefsHelper.getInstance().save("rT", "推荐", true);

        PageViewTracker.track("时尚秀", "推荐");

        // blogAdapter may later be replaced by selectTab, which is why the loaders read it at
        // request time.
        blogAdapter = new BlogListAdapter(getActivity());
        mylv.setAdapter(blogAdapter);
        blogAdapter.setLabel("推荐");

        // The two requests run independently. Topics fill the header and blogs fill the list, in
        // whichever order they return.
        loadTopics();
        loadRecommendBlogs();
        PrefsHelper.getInstance().save("rT", "推荐", true);
    }

    /**
     * Snapshots page and adapter before sending. A late response then updates the page and adapter
     * it was issued for, even if onLoad or selectTab has changed the fields meanwhile.
     */
    private void loadRecommendBlogs() {
        final int page = currentPage;
        final BlogListAdapter listAdapter = blogAdapter;
        Map<String, Object> param = new HashMap<>();
        param.put("CurrentPage", currentPage);
        param.put("PageSize", 10);
        String body = ParamUtils.generateParams(param,
                "CmsApp.CmsBlogDomain", "GetBlogAndRecommendCustomer", false);

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly.
        loader.getBlogAndRecommendCustomerNew(body).enqueue(new Callback<NewBlogbean>() {
            @Override
            public void onResponse(Call<NewBlogbean> call, Response<NewBlogbean> response) {
                // Any HTTP response, even an empty one, counts as connectivity restored, so the
                // error view is hidden before the body is checked.
                refreshLayout.setVisibility(View.VISIBLE);
                net_error.setVisibility(View.GONE);
                // A null body or a server exception only ends the indicator, so the list
                // and footer keep their previous content.
                if (response.body() == null || response.body().isHasException()) {
                    finishLoad(page, true);
                    return;
                }
                List<NewBlogbean.ObjectDataBean.ReturnObjectBean> temp = response.body().getObjectData().getReturnObject();

                // A later page only stops the load-more indicator. Page 1 also clears the old
                // posts, because this response replaces them.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    blogList.clear();
                    refreshLayout.setRefreshing(false);
                }

                blogList.addAll(temp);
                listAdapter.setData(blogList);

                List<TagBean> tags = response.body().getTag();

                // Footer content depends on the page. Page 1 shows tags through
                // RefereeAdapter2New, while a later page swaps in recommended chat groups. A page
                // with no posts hides the ads strip, and once the footer is dismissed none of this
                // runs.
                if (page == 1) {
                    if (!footerDismissed) {
                        if(temp.size() <= 0){
                            ads.setVisibility(View.GONE);
                        }else {
                            ads.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            refereeRecyclerView.setLayoutManager(manager);
                            RefereeAdapter2New adapter1 = new RefereeAdapter2New(getActivity());
                            adapter1.setData(tags);
                            refereeRecyclerView.setAdapter(adapter1);
                            // The clear listener sets footerDismissed, so later responses skip
                            // footer binding. The flag is reset only in onDestroy.
                            clearImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    mylv.removeFooterView(footerView);
                                    footerDismissed = true;
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    }
                } else {
                    if (!footerDismissed) {
                        if(temp.size() <= 0){
                            ads.setVisibility(View.GONE);
                        }else {
                            ads.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            refereeRecyclerView.setLayoutManager(manager);
                            // For example, once page 2 returns posts, the footer switches from the
                            // page-1 tags to the chat-group list.
                            loadChatGroups();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewBlogbean> call, Throwable t) {
                // Timeouts and connection or DNS failures replace the list with the full-screen
                // error view and its retry button. Any other failure only shows a toast.
                if ((t instanceof TimeoutException) || (t instanceof SocketTimeoutException) || (t instanceof ConnectException)
                        || (t instanceof UnknownHostException)) {
                    net_error.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                LogUtils.e("t" + Log.getStackTraceString(t));
                // Passing failed=true lets finishLoad undo the increment made by onLoad.
                finishLoad(page, true);
            }
        });
    }

    // Disables pull-to-refresh during horizontal swipes, re-enables it on vertical ones
    private BlogMainShowActivity.TouchListener touchListener = new BlogMainShowActivity.TouchListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginx = ev.getX();
                    beginy = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveOffsetX = ev.getX() - beginx;
                    float moveOffsetY = ev.getY() - beginy;
                    if (Math.abs(moveOffsetX) > minMove) {
                        refreshLayout.setEnabled(false);
                    }
                    if (Math.abs(moveOffsetY) > minMove) {
                        refreshLayout.setEnabled(true);
                    }
                    break;
            }
        }
    };

    /**
     * True once the user has removed the footer. The blog responses consult it before binding
     * footer content.
     */
    private boolean footerDismissed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the defaults, so a recreated fragment starts in recommended mode with its
        // footer allowed again.
        footerDismissed = false;
        listMode = 1;
    }

    @Override
    public void onRefresh() {
        // Tag mode reloads only the tag list, because the topic header is hidden there.
        currentPage = 1;
        if (listMode == 1) {
            loadTopics();
            loadRecommendBlogs();
        } else {
            loadTagBlogs(currentLabel);
        }
    }

    @Override
    public void onLoad() {
        // The increment happens before the request is sent. If the request fails, finishLoad
        // restores the page, so the next load-more asks for the same page again.
        currentPage++;
        if (listMode == 1) {
            loadRecommendBlogs();
        } else {
            loadTagBlogs(currentLabel);
        }
    }

    /**
     * Not paged. A null body, a server exception or a failure leaves the current topic header
     * unchanged.
     */
    private void loadTopics() {
        String body = ParamUtils.generateParams("", "CmsApp.CmsTopicDomain", "GetTopicList", false);
        loader.GetTopicList(body).enqueue(new Callback<GetTopicListBean>() {
            @Override
            public void onResponse(Call<GetTopicListBean> call, Response<GetTopicListBean> response) {
                if (response.body() == null || response.body().isHasException()) {
                    return;
                }
                List<GetTopicListBean.ObjectDataBean> top = response.body().getObjectData();
                topAdapter.setTopics(top);
            }

            @Override
            public void onFailure(Call<GetTopicListBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Always asks for the first 20 groups, whatever page of blogs triggered it.
     */
    private void loadChatGroups() {
        Map<String, Object> param = new HashMap<>();
        param.put("CurrentPage", 1);
        param.put("PageSize", 20);
        String body = ParamUtils.generateParams(param, "CmsApp.CmsChatGroupDomain", "GetRecommendChatGroup", false);
        loader.GetRecommendChatGroup(body).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object param) {
                // The result is cast to the group payload type before binding.
                bindGroups((GetRecommendChatGroupBean.ObjectDataBean) data, param);
            }

            public void bindGroups(@NonNull GetRecommendChatGroupBean.ObjectDataBean data, Object param) {
                // Replaces the tag adapter set on page 1, then re-binds the clear button so it
                // still dismisses the footer.
                AdapterForGroup adapter = new AdapterForGroup(getActivity(), data.getReturnObject());
                refereeRecyclerView.setAdapter(adapter);
                clearImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        mylv.removeFooterView(footerView);
                        footerDismissed = true;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        }));
    }

    /**
     * 1 means the recommended feed and 2 means the feed for currentLabel. It decides which loader
     * onRefresh and onLoad call.
     */
    private int listMode = 1;
    private String currentLabel;
    /**
     * Kept apart from blogList, so tag results never mix into the recommended posts.
     */
    private List<NewBlogbean.ObjectDataBean.ReturnObjectBean> tagBlogList = new ArrayList<>();

    /**
     * The label must be non-null, since equals is called on it. The "推荐" label returns to
     * recommended mode with the header shown and a full refresh. Any other label enters tag mode
     * at page 1. Both branches store the label in "rT".
     */
    public void selectTab(String lable) {
        LogUtils.e("lable=" + lable);
        currentLabel = lable;
        currentPage = 1;
        if (lable.equals("推荐")) {
            listMode = 1;
            headerView.setVisibility(View.VISIBLE);
            mylv.setAdapter(blogAdapter);
            blogAdapter.setLabel("推荐");
            currentTab = "推荐";
            PrefsHelper.getInstance().save("rT", currentTab, true);
            onRefresh();
        } else {
            listMode = 2;
            headerView.setVisibility(View.GONE);
            // The field is reassigned, so later loads, and a later switch back to recommended
            // mode, use this adapter instance.
            blogAdapter = new BlogListAdapter(getActivity());
            mylv.setAdapter(blogAdapter);
            blogAdapter.setLabel(lable);
            loadTagBlogs(lable);
            currentTab = lable;
            PrefsHelper.getInstance().save("rT", currentTab, true);
        }
    }

    /**
     * Follows the same page-capture and finishLoad contract as loadRecommendBlogs. It adds an
     * empty-state placeholder and has no footer handling.
     */
    private void loadTagBlogs(String tag) {
        final int page = currentPage;
        final BlogListAdapter listAdapter = blogAdapter;
        Map<String, Object> param = new HashMap<>();
        param.put("CurrentPage", currentPage);
        param.put("PageSize", 10);
        param.put("Tag", tag);
        String body = ParamUtils.generateParams(param, "CmsApp.CmsFashionTagDomain", "GetFashionTagBlogs", false);
        loader.GetFashionTagBlogsNew(body).enqueue(new Callback<NewBlogbean>() {
            @Override
            public void onResponse(Call<NewBlogbean> call, Response<NewBlogbean> response) {
                net_error.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (response.body() == null || response.body().isHasException()) {
                    finishLoad(page, true);
                    return;
                }
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    tagBlogList.clear();
                }
                tagBlogList.addAll(response.body().getObjectData().getReturnObject());
                listAdapter.setData(tagBlogList);
                // For example, a tag whose page 1 returns zero posts shows bg_bmp and hides the
                // list entirely.
                if (tagBlogList.size() > 0) {
                    bg_bmp.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    bg_bmp.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NewBlogbean> call, Throwable t) {
                if ((t instanceof TimeoutException) || (t instanceof SocketTimeoutException) || (t instanceof ConnectException)
                        || (t instanceof UnknownHostException)) {
                    net_error.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                t.printStackTrace();
                finishLoad(page, true);
            }
        });
    }

    /**
     * Only a later page can roll back, and only while currentPage still equals the failed page.
     * Say page 3 fails while currentPage is 3: currentPage drops to 2, and the next onLoad
     * requests page 3 again. If a refresh has already reset currentPage to 1, no rollback happens.
     * Page 1 just stops the refreshing spinner.
     */
    private void finishLoad(int page, boolean failed) {
        if (page != 1) {
            refreshLayout.setLoading(false);
            if (failed && currentPage == page) {
                currentPage--;
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Mirrors the last tab chosen in selectTab, which saves it under "rT".
     */
    private String currentTab = "推荐";

    @Override
    public void onPause() {
        super.onPause();
        // Whatever tab was active, leaving the screen writes the "推荐" label back to "rT".
        PrefsHelper.getInstance().save("rT", "推荐", true);
    }

}
