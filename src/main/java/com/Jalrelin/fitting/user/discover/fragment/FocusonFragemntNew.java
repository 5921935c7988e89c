/*
 * Shows the logged-in user's feed of posts from followed authors in a pull-to-refresh list, with a
 * profile card header, and lets the user follow or unfollow each post's author. initViews inflates
 * the header and attaches it to the list, and initListeners wires refresh, load-more and the retry
 * view. initData, which a code-2000 event also reruns, shows either the login prompt or the feed,
 * depending on the stored "ISLOGIN" flag. loadBlogs requests the page held in currentPage and
 * merges each answer into blogList, which the adapter and the follow handler share by position.
 * Follow and unfollow change the row's relation and icon locally before the server answers.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.adapter.FollowBlogAdapter;
import com.Jalrelin.fitting.user.entities.discover.CmsFollowBlogsBean;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.EventMessage;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.Analytics.PageViewTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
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

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FocusonFragemntNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Hosts the list and drives both indicators: the pull-to-refresh spinner for page 1 and the
     * load-more footer for later pages.
     */
    private RefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    /**
     * One loader instance serves the feed, follow and unfollow requests.
     */
    private BaseLoader loader = new BaseLoader();
    private ListView listView;
    /**
     * 1-based page number sent with the next request; 1 means a refresh, so the answer replaces
     * the list instead of extending it.
     */
    private int currentPage = 1;
    /**
     * Rows gathered across all loaded pages. The adapter is handed this same list, and follow
     * clicks index into it by the adapter's position.
     */
    private List<CmsFollowBlogsBean.ObjectDataBean> blogList = new ArrayList<>();
    private CmsFollowBlogsBean.TagBean tagBean = new CmsFollowBlogsBean.TagBean();
    private FollowBlogAdapter adapter;
    /**
     * Query suffix added to the header avatar URL, with both width and height set to dim110 in
     * pixels; it is built from the application context, so it does not need the fragment to be
     * attached.
     */
    private String thumbSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim110), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim110));
    private TextView recommendText;
    private ImageView headImage, backgroundImage;
    private TextView nameText;
    /**
     * Gid taken from the tag of the latest feed answer and passed to PersonalCenterUI; it stays
     * empty until an answer with a tag arrives.
     */
    private String userGid = "";
    /**
     * Content-type label sent with follow tracking; a follow click only overwrites it when the
     * post has images.
     */
    private String postType = "纯文字";
    private TextView infoText;
    /**
     * Shown in place of the list after connection-type failures; its refresh view reruns initData.
     */
    private View netErrorView;
    private RelativeLayout loginLayout;
    private Button loginButton;
    private FrameLayout cardLayout;
    private View refreshView;


    @Override
    protected int getContentLayoutId() {
        return R.layout.item_focusonfragemnt;
    }

    @Override
    protected void initViews() {
        // The header is inflated without a parent and only added to the list at the end. Its
        // children are looked up on this view, not with findView, because they are not part of the
        // fragment's own layout.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_head_fragment, null);
        listView = findView(R.id.rey);
        refreshLayout = findView(R.id.refhs);
        emptyLayout = findView(R.id.no_itemshow);
        loginLayout = findView(R.id.no_login);
        loginButton = findView(R.id.tv_s1);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        ImageView ivError = findView(R.id.iv_error);
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivError);
        recommendText = findView(R.id.tv_tuijian);
        headImage = view.findViewById(R.id.img_Gidface);
        backgroundImage = view.findViewById(R.id.imgs1);
        nameText = view.findViewById(R.id.tv_Gidname);
        infoText = view.findViewById(R.id.info_tv);
        cardLayout = view.findViewById(R.id.mine_card_fl);
        listView.addHeaderView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so onEvent stays live for the
        // fragment's whole lifetime; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A login (code 2000) reruns the login check and loads the feed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getCode() == 2000) {
            initData();
        }
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        backgroundImage.setFocusable(true);
        backgroundImage.setFocusableInTouchMode(true);
        backgroundImage.requestFocus();
        // Retry reruns the whole initData path, so it rechecks login, builds a fresh adapter and
        // requests whatever page currentPage holds.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                initData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        // Rebound on each initData call; userGid is read when the card is clicked, so the gid from
        // the latest answer is the one opened.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PersonalCenterUI.class);
                intent.putExtra("userGid", userGid);
                getActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The flag is stored as a string and defaults to "false" when absent; any other stored
        // value counts as logged in.
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            loginLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    startActivity(SignActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            loginLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Each call creates and attaches a new adapter, so a login event or retry replaces the
            // old one. blogList is only cleared when a page-1 answer arrives.
            initAdapter();
        }
        // The page view is tracked on every initData call, whichever layout is shown.
        PageViewTracker.trackPageView("时尚秀","关注");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {
        adapter = new FollowBlogAdapter(getActivity());
        adapter.setPageName("关注");
        listView.setAdapter(adapter);
        // The request starts before the follow listener is set. Retrofit delivers the callback on
        // the main thread later, so the listener is in place before any row can be clicked.
        loadBlogs();
        adapter.setOnFollowClickListener(new FollowBlogAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(final int position, final ImageView followImage) {
                // The author's relation string chooses the action: "未关注" follows at once, "已互相关注"
                // and "已关注" both ask for confirmation first, and "自己" does nothing.
                if (blogList.get(position).getCreateUser().getRelation().equals("未关注")) {
                    addFollow(blogList.get(position).getCreateUser().getGid());
                    // The icon and relation are switched before addFollow answers; a failed
                    // request only shows a toast, and these changes stay.
                    followImage.setImageResource(R.drawable.circle_already_follow);
                    blogList.get(position).getCreateUser().setRelation("已关注");
                    // Example: a post with two images, one with a non-empty link, becomes "带链接图文";
                    // if every link is empty it becomes "文加图". Posts without images leave the
                    // previous value.
                    if (blogList.get(position).getImgList().size() > 0) {
                        postType = "文加图";
                        for (ImgListBean bean : blogList.get(position).getImgList()) {
                            if (!bean.getLinkContent().equals("")) {
                                postType = "带链接图文";
                            }
                        }
                    }
                    ContentInteractionTracker.trackFollow("关注", "时尚秀", "关注", blogList.get(position).getBlog(), blogList.get(position).getGid(),
                            blogList.get(position).getCreateUser().getGid(), blogList.get(position).getCreateUser().getNickName(),
                            blogList.get(position).getTopicNames(), blogList.get(position).getCreateUser().getCurrentFashionTag().getName(),
                            postType);
                } else if (blogList.get(position).getCreateUser().getRelation().equals("已互相关注")) {
                    showUnfollowDialog(blogList.get(position).getCreateUser().getGid(), position, followImage);
                } else if (blogList.get(position).getCreateUser().getRelation().equals("已关注")) {
                    showUnfollowDialog(blogList.get(position).getCreateUser().getGid(), position, followImage);

                } else if (blogList.get(position).getCreateUser().getRelation().equals("自己")) {

                }

            }
        });
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the answer clear blogList before adding rows.
        currentPage = 1;
        loadBlogs();
    }

    // 上拉加载
    @Override
    public void onLoad() {
        // The page is advanced before the request; onFailure moves it back while the list is still
        // shown.
        currentPage++;
        loadBlogs();
    }

    private void loadBlogs() {
        Map<String, Object> codeMap = new HashMap<>();
        // Ten rows per page, so page 3 asks for rows 21 to 30.
        codeMap.put("CurrentPage", currentPage);
        codeMap.put("PageSize", 10);
        String param = ParamUtils.generateParams(codeMap, "CmsApp.CmsFollowDomain", "GetCmsFollowBlogs", false);
        loader.GetCmsFollowBlogs(param).enqueue(new Callback<CmsFollowBlogsBean>() {
            @Override
            public void onResponse(Call<CmsFollowBlogsBean> call, Response<CmsFollowBlogsBean> response) {
                // Any answer, even one with a null or error body, hides the network error view and
                // shows the list again.
                netErrorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                // Every answer stops the indicator of the page that was requested, as onFailure
                // does: load-more for later pages, pull-to-refresh for page 1.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                // With no body the indicators are already stopped, and the list and header stay as
                // they were.
                if (response.body() == null)
                    return;
                if (!response.body().isHasException()) {
                    if (response.body().getObjectData() == null) {
                        return;
                    }
                    // Kept for the page-1 emptiness check below, which looks at this page only,
                    // not at the whole accumulated list.
                    final List<CmsFollowBlogsBean.ObjectDataBean> objectData = response.body().getObjectData();
                    final CmsFollowBlogsBean.TagBean tag = response.body().getTag();
                    if (tag != null) {
                        userGid = tag.getGid();
                        // Any exception thrown while starting the image loads is swallowed, so the
                        // name and the list still update.
                        try {
                            if (tag.getHeadUrl() != null && !tag.getHeadUrl().equals("")) {
                                // The avatar is loaded twice: a resized thumbnail with rounded
                                // corners for the head image, and the full URL blurred at radius
                                // 15 for the card background. Without a URL, bundled drawables get
                                // the same transformations.
                                Glide.with(getActivity()).load(tag.getHeadUrl() + thumbSuffix).bitmapTransform(new RoundedCornersTransformation(getActivity(), 3, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImage);
                                Glide.with(getActivity()).load(tag.getHeadUrl() + "").bitmapTransform(new BlurTransformation(getActivity(), 15)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundImage);
                            } else {
                                Glide.with(getActivity()).load(R.drawable.mine_card).bitmapTransform(new BlurTransformation(getActivity(), 15)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(backgroundImage);
                                Glide.with(getActivity()).load(R.drawable.circle_follow_default_head).bitmapTransform(new RoundedCornersTransformation(getActivity(), 3, 0, RoundedCornersTransformation.CornerType.ALL)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImage);
                            }
                        } catch (Exception e) {

                        }
                        nameText.setText(tag.getNickName());
                    }
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // and then page 2, each with 10 rows, leave 20 rows.
                    if (currentPage == 1) {
                        blogList.clear();
                    }
                    if (response.body().getObjectData() != null) {
                        response.body().getObjectData();
                        blogList.addAll(response.body().getObjectData());
                        // The adapter gets the same list object each time, so it always holds
                        // every loaded page.
                        adapter.setData(blogList);
                    }
                    // Rebound on each successful answer with that answer's tag, so the tapped
                    // avatar opens the newest head URL in DragPicturesUI.
                    headImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DragPicturesUI.class);
                            intent.putExtra("img_url", tag.getHeadUrl());
                            getActivity().startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    // The empty view is decided only on page 1; an empty later page leaves it as
                    // it was.
                    if (currentPage == 1) {
                        if (objectData.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recommendText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    EventBus.getDefault().post(new EventMessage(1));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                    }
                } else {
                    // A server-reported exception only shows a toast; the rows and currentPage are
                    // left unchanged.
                    WinToast.toast(getActivity(), response.body().getException().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CmsFollowBlogsBean> call, Throwable t) {
                // Timeouts, refused connections and unknown hosts swap the list for the retry
                // view; any other failure only shows a toast and keeps the list.
                if ((t instanceof TimeoutException) || (t instanceof SocketTimeoutException) || (t instanceof ConnectException) || (t instanceof UnknownHostException)) {
                    netErrorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                // Stops whichever indicator matches the request type: load-more for later pages,
                // pull-to-refresh for page 1. A later page that failed while the list stays shown
                // is rolled back, so the next load-more asks for it again; the retry view's retry
                // asks for currentPage itself.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                    if (refreshLayout.getVisibility() == View.VISIBLE) {
                        currentPage--;
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void addFollow(String gid) {
        // The request body is a BaseBean turned into JSON with Gson. It carries the method name,
        // the domain key, the followed author's gid as the object data, and the current user's gid
        // read from preferences at call time.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(info);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() == null)
                    return;
                // The row already shows the author as followed, so only an exception reported by
                // the server reaches the user.
                if (!response.body().isHasException()) {
                    if (response.body().getObjectData().getStatus().equals("Success")) {

                    }
                } else {
                    WinToast.toast(getActivity(), response.body().Exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                // On network failure the row stays marked "已关注", as set before the request.
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    private void showUnfollowDialog(final String gid, final int position, final ImageView followImage) {
        // The dialog is shown before its window is customized. Setting the content view and
        // attributes after show() replaces the AlertDialog's own layout with the custom one.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View v = View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView confirmText = v.findViewById(R.id.tv_title);
        confirmText.setText("确认不再关注吗？");
        Button cancelButton = v.findViewById(R.id.btn_cancel);
        Button deleteButton = v.findViewById(R.id.btn_determine);
        window.setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog has a fixed size from dim512 by dim302 and is centered on screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Confirming dismisses the dialog, marks the author "未关注" and swaps in the plus icon, all
        // before deleteFollow is answered. Cancel changes nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                blogList.get(position).getCreateUser().setRelation("未关注");
                followImage.setImageResource(R.drawable.circle_plus_follow);
                deleteFollow(gid);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void deleteFollow(String gid) {
        // The body has the same shape as in addFollow, with DeleteCmsFollow as the method name.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(info);
        loader.AddCmsFollow(new Gson().toJson(baseBean)).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() == null)
                    return;
                // Only a server-reported exception is shown; success is silent, because the row
                // was already switched to unfollowed.
                if (response.body().isHasException()) {
                    WinToast.toast(getActivity(), response.body().Exception.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

}
