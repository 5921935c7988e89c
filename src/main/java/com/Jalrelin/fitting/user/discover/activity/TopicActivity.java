/*
 * Shows a topic page: a header with the topic's image, text, browse and reply counts and an
 * optional link icon, above a paged list of blog posts tagged with the topic. loadTopicBlogs
 * requests page pageIndex with 10 posts per page. Pull-to-refresh and a matching result from the
 * discussion composer reset pageIndex to 1, and load-more increments it. The response callback
 * replaces or appends to topicBlogs, a list shared with the adapter, and rebuilds the header from
 * the returned tag. The back button and back key both open BlogMainShowActivity first when a
 * non-empty startType extra was passed.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.discover.adapter.AdapterForTopic;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean.TagBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.Analytics.PageViewTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.DesUntil;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description     : 话题界面
 */
public class TopicActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView topicImage;
    private ImageView topicIcon;
    private ImageView emptyImage;
    private TextView expandButton;
    private TopTextView topicText;
    private TextView browseCount;  // 浏览量
    private TextView replyCount;  // 回复量
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerViewRefreshManager refreshManager;
    private CoordinatorLayout contentLayout; // 内容页面
    private LinearLayoutManager layoutManager;

    private AdapterForTopic adapter;

    private View contentView;
    private LinearLayout rightClickLayout;

    private String topic;
    private Paint paint;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page of the most recent request. Callbacks compare the page they captured against
     * this value to drop answers that are out of date.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter. Page 1 clears it and later pages append to
     * it.
     */
    private List<ReturnObjectBean> topicBlogs = new ArrayList<>();
    private String startType;
    /**
     * Stays empty until a tag with an image arrives. While it is empty, tapping the header image
     * does nothing.
     */
    private String imageUrl = "";
    /**
     * Two-state toggle for tv_shouqi clicks in processClick: 0 means the next click shows 8 lines,
     * and 1 means the next click shows 3.
     */
    private int expandState = 0;
    /**
     * Overwritten by each successful response's tag, which may be null.
     */
    private TagBean tag = new TagBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initViews() {
        expandButton = (TextView) findView(R.id.tv_shouqi);//全文/收起
        topicText = (TopTextView) findView(R.id.tv_topicmain);//话题内容
        topicImage = (ImageView) findView(R.id.img1);//话题的图片
        browseCount = (TextView) findView(R.id.tv_liuluan);//浏览量
        contentLayout = (CoordinatorLayout) findView(R.id.main_content);//内容页面
        replyCount = (TextView) findView(R.id.tv_taolun);//回复量
        recyclerView = (RecyclerView) findView(R.id.list);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        emptyImage = (ImageView) findView(R.id.tv_ns);
        topicIcon = (ImageView) findView(R.id.tp_icon);
        swipeRefresh = (SwipeRefreshLayout) findView(R.id.switch_refresh);
        swipeRefresh.setColorSchemeResources(R.color.black);
        contentView = findViewById(R.id.rl_topic_content);

        initToolbar();
    }

    /**
     * backButton and rightClickLayout come from the inflated custom title layout, so they are
     * assigned only when the support action bar exists.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);//设置该属性，表示Toolbar要自定义标题
            actionBar.setDisplayShowHomeEnabled(false);//去掉图标
            actionBar.setBackgroundDrawable(null);//去掉底部的横线
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.layout_topic_title, null);

            backButton = (ImageView) layout.findViewById(R.id.page_header_back_iv);
            rightClickLayout = (LinearLayout) layout.findViewById(R.id.right_click);

            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(layout, params);//设置自定义布局
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 equals 0x1001, the request code used when opening ReleaseNewsUI. When that screen
        // returns result code 65538, the list reloads from page 1 so the new post appears.
        if (resultCode == 65538 && requestCode == 4097) {
            pageIndex = 1;
            loadTopicBlogs();

        }
    }

    @Override
    protected void initListener() {
        setOnClick(rightClickLayout);
        setOnClick(expandButton);
        setOnClick(topicText);
        setOnClick(topicImage);
        setOnClick(backButton);
    }

    @Override
    protected void initData() {
        topic = getIntent().getStringExtra("topic");
        startType = getIntent().getStringExtra("startType");

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.black));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8.3dp gap above every item, converted to pixels for the current screen
                // density.
                outRect.set(0, DensityUtil.Dp2Px(TopicActivity.this, 8.3f), 0, 0);
            }
        });
        // RefreshLayout's own gestures are turned off. Pull-to-refresh goes through swipeRefresh
        // and load-more goes through refreshManager.
        refreshLayout.disableLoadMore();
        refreshLayout.setEnabled(false);

        adapter = new AdapterForTopic(this);
        // The adapter holds topicBlogs itself, so mutating that list and calling
        // notifyDataSetChanged is enough to redraw.
        adapter.setDatas(topicBlogs);
        adapter.setReferrer("话题");
        recyclerView.setAdapter(adapter);

        initRefresh();
        loadTopicBlogs();
        PageViewTracker.track("话题", topic);
    }

    /**
     * Wires both paging triggers to loadTopicBlogs. A refresh restarts at page 1, and load-more
     * asks for the next page.
     */
    private void initRefresh() {
        refreshManager = new RecyclerViewRefreshManager(contentLayout, adapter,
                new RecyclerViewRefreshManager.RefreshOption()
                        .setLoadMore(true));
        refreshManager.initRefreshView();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadTopicBlogs();
            }
        });
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex advances before the request is sent. If that page fails, onFailure
                // steps it back, so the next load-more asks for the same page again; for example,
                // 3 → 4 → failure → 3.
                pageIndex++;
                loadTopicBlogs();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.right_click: {
                // The login flag is stored as a string and defaults to "false", so a missing flag
                // is treated as logged out and opens SignActivity.
                String islogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                if (islogin.equals("false")) {
                    startActivity(new Intent(TopicActivity.this, SignActivity.class));
                } else {
                    Intent intent = new Intent(TopicActivity.this, ReleaseNewsUI.class);
                    intent.putExtra("title", "参与讨论");
                    intent.putExtra("top_content", topic);
                    // The topic is passed both as the header content and as the blog text, so the
                    // new post starts with the topic.
                    intent.putExtra("blog", topic);
                    intent.putExtra("ref", "话题");
                    startActivityForResult(intent, 0x1001);
                    ActivityUtils.overrideTransition(TopicActivity.this);
                }

                break;
            }
            case R.id.img1:
                // The full-screen viewer opens only after a response has supplied a non-empty
                // image URL.
                if (imageUrl != null && !imageUrl.equals("")) {
                    Intent intent = new Intent(this, DragPicturesUI.class);
                    intent.putExtra("img_url", imageUrl);
                    startActivity(intent);
                }
                break;
            case R.id.tv_shouqi:
                // Toggles between 8 and 3 visible lines. For example, a first click from state 0
                // shows 8 lines and sets state 1, and the next click shows 3 lines and returns to
                // 0.
                switch (expandState) {
                    case 0:
                        expandState = 1;
                        expandButton.setText("全文");
                        topicText.setMaxLines(8);
                        break;
                    case 1:
                        expandState = 0;
                        expandButton.setText("收起");
                        topicText.setMaxLines(3);
                        break;
                }
                break;
            case R.id.page_header_back_iv:
                // A non-empty startType means the page was entered from outside the normal flow,
                // so BlogMainShowActivity is opened before finishing instead of just returning.
                if (startType != null && !startType.equals("")) {
                    startActivity(new Intent(this, BlogMainShowActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button. Returning false after finishing stops the key from also
        // reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startType != null && !startType.equals("")) {
                startActivity(new Intent(TopicActivity.this, BlogMainShowActivity.class));
                TopicActivity.this.finish();
                return false;
            } else {
                TopicActivity.this.finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests page pageIndex of 10 posts for the topic through ParamUtils and GetCmsTopicBlogs.
     * The page is copied into requestedPage so the callbacks can tell whether pageIndex moved on
     * meanwhile, for example when a refresh resets it to 1 while page 3 is still loading.
     */
    private void loadTopicBlogs() {
        Map<String, Object> params = new HashMap<>();
        final int requestedPage = pageIndex;
        params.put("CurrentPage", pageIndex);
        params.put("PageSize", 10);
        params.put("Tag", topic);

        String body = ParamUtils.generateParams(params, "CmsApp.CmsTopicDomain",
                "GetCmsTopicBlogs", false);
        Call<CmsTopicBlogsBean> call = loader.GetCmsTopicBlogs(body);
        call.enqueue(new Callback<CmsTopicBlogsBean>() {
            @Override
            public void onResponse(Call<CmsTopicBlogsBean> call, Response<CmsTopicBlogsBean> response) {
                // A late answer for a page no longer wanted is dropped.
                if (requestedPage != pageIndex) {
                    return;
                }
                // Both refresh indicators are stopped before the other early returns, so they
                // also stop for an empty body or a server error.
                swipeRefresh.setRefreshing(false);
                if (refreshManager != null) {
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                if (response.body() == null) {
                    return;
                }

                // The success path runs only when the body reports no exception; otherwise the
                // server's exception message is shown in a toast.
                if (!response.body().isHasException()) {
                    if (response.body().getObjectData() == null) {
                        return;
                    }

                    tag = response.body().getTag();
                    try {
                        // Only page 1 decides between the list and the empty image: an empty or
                        // null first page hides the list, and a non-empty one shows it again.
                        // Later pages leave visibility unchanged.
                        if (pageIndex == 1 && (response.body().getObjectData().getReturnObject() == null
                                || response.body().getObjectData().getReturnObject().size() == 0)) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else if (pageIndex == 1) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyImage.setVisibility(View.GONE);
                        }
                        // Later pages hide the load-more footer and append to the list. Page 1
                        // clears the list first, so a refresh replaces the old posts instead of
                        // duplicating them.
                        if (pageIndex != 1) {
                            adapter.hideLoadMore();
                        } else          //清空集合，刷新页面
                        {
                            topicBlogs.clear();
                        }
                        // When the returned list is null, addAll throws and the catch at the end
                        // absorbs it, so the header below is not updated from that response.
                        topicBlogs.addAll(response.body().getObjectData().getReturnObject());
                        final TagBean tagBean = response.body().getTag();
                        if (tagBean != null) {
                            // Records the image URL for the header image tap, or an empty string
                            // when the tag has none.
                            imageUrl = tagBean.getTopicImg() == null ? "" : "" + tagBean.getTopicImg();
                            // circle_topic is used both while the image loads and when loading
                            // fails. centerCrop fills the view, and dontAnimate skips Glide's
                            // fade.
                            Glide.with(TopicActivity.this)
                                    .load("" + tagBean.getTopicImg())
                                    .error(R.drawable.circle_topic)
                                    .placeholder(R.drawable.circle_topic)
                                    .centerCrop().dontAnimate()
                                    .into(topicImage);
                            topicText.setText("" + tagBean.getTopic());
                            // Raw counts are formatted by UiUtils.transformation before being
                            // displayed.
                            browseCount.setText(UiUtils.transformation(tagBean.getBrowseNumber()));
                            replyCount.setText(UiUtils.transformation(tagBean.getReplyNumber()));

                            // Chooses the link icon's action. With no app command and no link URL,
                            // the icon is hidden. With only a link URL, it opens H5UInoGid. With
                            // an app command, the icon routes through ActionRouter.
                            String appCommand = tagBean.getAppCommand();
                            if (TextUtils.isEmpty(appCommand)) {
                                if (TextUtils.isEmpty(tagBean.getLinkUrl())) {
                                    topicIcon.setVisibility(View.GONE);
                                } else {
                                    topicIcon.setVisibility(View.VISIBLE);
                                    topicIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View view) {
                                            Intent intent = new Intent(TopicActivity.this, H5UInoGid.class);
                                            intent.putExtra("webUrl", tagBean.getLinkUrl());
                                            intent.putExtra("Gid", tagBean.getGid());//GID
                                            intent.putExtra("img", tagBean.getTopicImg());
                                            intent.putExtra("name", tagBean.getLinkName());
                                            startActivity(intent);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        }
                                    });
                                }
                            } else {
                                topicIcon.setVisibility(View.VISIBLE);
                                try {
                                    // The app command is deciphered by DesUntil into JSON
                                    // describing a UniversalBean. If deciphering or parsing
                                    // throws, the catch below falls back to the link URL when
                                    // there is one.
                                    String json = DesUntil.deciphering(appCommand);
                                    final UniversalBean bean = new Gson().fromJson
                                            (json, UniversalBean.class);
                                    topicIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            // The login-required flag is true only when
                                            // isUserLogin equals the exact literal shown; any
                                            // other value, including null, gives false.
                                            ActionRouter.getInstance().route(TopicActivity.this, bean.getAndroidKey(),
                                                    bean.getAndroidStr(), TextUtils.equals(bean.getIsUserLogin(), "是"));
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (!TextUtils.isEmpty(tagBean.getLinkUrl())) {
                                        topicIcon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View view) {
                                                Intent intent = new Intent(TopicActivity.this, H5UInoGid.class);
                                                intent.putExtra("webUrl", tagBean.getLinkUrl());
                                                intent.putExtra("Gid", tagBean.getGid());//GID
                                                intent.putExtra("img", tagBean.getTopicImg());
                                                intent.putExtra("name", tagBean.getLinkName());
                                                startActivity(intent);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        // Re-handing the same list and redrawing the whole adapter covers both the
                        // replace case and the append case.
                        adapter.setDatas(topicBlogs);
                        adapter.notifyDataSetChanged();
                        // The topic text is hidden when there is no tag or the tag's topic is
                        // empty. The expand setup below is skipped when the tag is null.
                        if (tagBean == null || TextUtils.isEmpty(tagBean.getTopic())) {
                            topicText.setVisibility(View.GONE);
                        } else {
                            topicText.setVisibility(View.VISIBLE);
                        }
                        if (tagBean == null) {
                            return;
                        }
                        // The expandable text is set up from the tag's open flag. The toggle
                        // listener below writes that flag back, so the flag follows the user's
                        // last choice.
                        topicText.setExpandableText(tagBean.getTopic(), expandButton,
                                tagBean.isOpen());
                        topicText.setOnclickTopContent(new TopTextView
                                .OnTopContentClickListener() {
                            @Override
                            public void onTopContentClick(String string) {
                                // A topic tapped inside the header text opens another
                                // TopicActivity for that topic on top of this one.
                                Intent intent = new Intent(TopicActivity.this, TopicActivity.class);
                                intent.putExtra("topic", string);
                                startActivity(intent);
                            }
                        });
                        // This listener is installed on every successful response with a tag. The
                        // button's label decides the action: the "全文" label expands to 100 lines,
                        // and any other label collapses to 2.
                        expandButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (expandButton.getText().toString().equals("全文")) {
                                    topicText.setMaxLines(100);
                                    expandButton.setText("收起");
                                    tagBean.setOpen(true);
                                } else {
                                    topicText.setMaxLines(2);
                                    expandButton.setText("全文");
                                    tagBean.setOpen(false);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    } catch (Exception e) {

                    }

                } else {
                    // On a server-reported exception, the refresh spinner is stopped and the
                    // server's message is shown. The list and header keep their current content.
                    swipeRefresh.setRefreshing(false);
                    WinToast.toast(TopicActivity.this, response.body().getException().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CmsTopicBlogsBean> call, Throwable t) {
                // Unlike onResponse, this callback does not drop late calls. It always shows the
                // error and stops every indicator, but it rolls pageIndex back only when this
                // request is still the current one and is past page 1, so a failed page 1 stays at
                // 1.
                WinToast.toast(TopicActivity.this, R.string.neterror);
                if (requestedPage == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
                swipeRefresh.setRefreshing(false);
                if (refreshManager != null) {
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
            }
        });
    }
}
