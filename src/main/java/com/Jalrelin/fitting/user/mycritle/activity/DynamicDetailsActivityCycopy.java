/*
 * Shows one blog post with its author header, text, images, linked products, top likers and a
 * paged comment list. It also lets the user comment, reply, like, follow the author and report the
 * post. initData reads the post id from the "Gid" intent extra and calls loadComments, whose
 * Retrofit callback fills every view from the response tag and rebinds the like, follow, image and
 * reply listeners on each load. The shared page field drives paging: onRefresh sets it to 1,
 * onLoad increments it, and failed loads roll it back. Comments and replies share the edit box and
 * the replyType/replyPosition fields, and a successful post calls onRefresh to reload page 1.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.discover.activity.BaseImgageActivity;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.discover.activity.ReportActivity;
import com.Jalrelin.fitting.user.discover.activity.TopicActivity;
import com.Jalrelin.fitting.user.discover.adapter.DyAdt;
import com.Jalrelin.fitting.user.discover.adapter.RefereeAdapter2;
import com.Jalrelin.fitting.user.discover.adapter.ImageGridAdapter;
import com.Jalrelin.fitting.user.entities.discover.AddCmsBlogReplyBean;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.discover.DeleteCommitPoistion;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateRequestBean;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterSomeOneYouLIKEForCityX3;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.TopTextView;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.Analytics.BlogViewTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as both the pull-to-refresh listener (onRefresh) and the load-more listener (onLoad) of
 * refreshLayout. Both paths end in loadComments, which reads page to decide whether to replace the
 * comment list or append to it.
 */
public class DynamicDetailsActivityCycopy extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private LinearLayout refereeContainer,linkLayout, labelLayout, refereeLayout;
    private ImageView followIcon, refereeClearImage, backIcon;
    private TextView replyCountText, noCommentText, browseCountText, likeCountText, labelText, fansText;
    private TextView sendText;
    private ImageView likeIcon;
    private MyListView commentList;
    private MyGridView imageGrid;
    private RecyclerView topLikeRecycler, refereeRecycler, productRecycler;
    /**
     * Lets the anonymous callbacks below pass the enclosing activity as a Context without
     * qualifying this.
     */
    private Activity activity = this;

    private DyAdt adapter;
    private EditText commentEdit;

    private RefreshLayout refreshLayout;
    private TopTextView blogText;
    /**
     * This one loader handles the comment-list, recommended-user and follow/unfollow requests;
     * likeComment and unlikeComment each build a fresh BaseLoader instead.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based index of the last comment page requested, with 10 comments per page. onLoad raises
     * it before the request and every failure path lowers it again. So a failed load of page 3
     * leaves page at 2, and the next pull-up asks for page 3 again.
     */
    private int page = 1;

    /**
     * The adapter's reply callback sets this to 2. Tapping replyLayout or a successful reply sets
     * it back to 1, and the send button branches on it.
     */
    private int replyType = 1;//1:评论  2:回复
    /**
     * Index into comments of the comment being answered; only read while replyType is 2, when
     * replyComment takes that element's Gid and UserGid.
     */
    private int replyPosition = 0;
    /**
     * Backing list handed to the adapter. A page-1 load clears it, later pages append to it, and
     * onEvent removes entries from it directly before notifying the adapter.
     */
    private List<GetCommentListBean.ObjectDataBean> comments = new ArrayList<>();
    private CircleImageView faceImage;
    private TextView nameText, timeText;
    private LinearLayout likeLayout;

    private RelativeLayout replyLayout;
    //动态本身gid
    private String blogGid;
    //获取博客详情的model
    private GetCommentListBean.TagBean blogDetail = new GetCommentListBean.TagBean();
    //从哪个页面跳转过来
    private String startType;
    //数据埋点type
    private String contentType = "纯文字";
    /**
     * Tracking label for image-grid clicks. It is recomputed only when the author has a current
     * fashion tag; otherwise it keeps its previous value. contentType, above it, is recomputed for
     * every loaded post with images.
     */
    private String showType = "纯文字";
    /**
     * Stays empty unless the loaded author has a current fashion tag; every tracking call passes
     * it along.
     */
    private String fashionTagName = "";
    /**
     * Null until the first successful load assigns the post's topic names; the send, follow and
     * like tracking calls read it.
     */
    private List<String> topicNames;
    /**
     * Copied from the "referrer" intent extra and used only by BlogViewTracker.trackView.
     */
    private String referrer;

    /**
     * 隐藏软键盘，若此前正在显示则重新显示
     *
     * @param mContext 上下文
     * @param view     当前焦点视图
     * @return true=软键盘在显示状态。
     */
    public static boolean resetSoftInput(Context mContext, View view) {
        boolean status = false;
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only when the keyboard was actually showing. That
        // result alone decides whether the keyboard is shown again and what is returned, so a
        // hidden keyboard stays hidden and the method returns false.
        if (imm.hideSoftInputFromWindow(view.getWindowToken(),
                0)) {
            imm.showSoftInput(view, 0);
            status = true;
        }
        return status;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_dynamicdetailsactivitycy;
    }

    @Override
    protected void initContent() {
        // Binds every view field used later. The listeners and the loadComments callback
        // dereference these fields without null checks, so each id must exist in
        // item_dynamicdetailsactivitycy.
        commentList = (MyListView) findView(R.id.rcy);
        topLikeRecycler = (RecyclerView) findView(R.id.rcyx1);
        labelLayout = (LinearLayout) findView(R.id.ll_lable);
        labelText = (TextView) findView(R.id.tv_crilc);
        fansText = (TextView) findView(R.id.tv_fans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The top-likers strip scrolls as a single horizontal row.
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        topLikeRecycler.setLayoutManager(manager);
        refreshLayout = (RefreshLayout) findView(R.id.rsh);
        faceImage = (CircleImageView) findView(R.id.im_GidFace);
        nameText = (TextView) findView(R.id.tv_GidName);
        timeText = (TextView) findView(R.id.tv_GidTime);
        refereeRecycler = (RecyclerView) findView(R.id.referee_rv);
        refereeClearImage = (ImageView) findView(R.id.referee_clear_iv);
        refereeLayout = (LinearLayout) findView(R.id.referee_rl);
        imageGrid = (MyGridView) findView(R.id.dicsover_gv);
        blogText = (TopTextView) findView(R.id.tv);
        productRecycler = (RecyclerView) findView(R.id.mlv);
        linkLayout = (LinearLayout) findView(R.id.ll_link);
        refereeContainer = (LinearLayout) findView(R.id.ll_ads);
        replyCountText = (TextView) findView(R.id.tv_snum);
        followIcon = (ImageView) findView(R.id.tv_look);
        noCommentText = (TextView) findView(R.id.tv_nopl);
        browseCountText = (TextView) findView(R.id.tv_liula);
        commentEdit = (EditText) findView(R.id.ed);
        likeCountText = (TextView) findView(R.id.tv_zans);
        sendText = (TextView) findView(R.id.tv_sengd);
        likeIcon = (ImageView) findView(R.id.xx);
        likeLayout = (LinearLayout) findView(R.id.ll_keyboradZan);
        replyLayout = (RelativeLayout) findView(R.id.rld);
        // This registration pairs with the unregister in onDestroy. Without it, the @Subscribe
        // onEvent handler never receives DeleteCommitPoistion events.
        EventBus.getDefault().register(this);
        backIcon = (ImageView) findView(R.id.page_header_back_iv);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        // Routes clicks on the clear icon to processClick, which hides the recommended-users
        // strip.
        setOnClick(refereeClearImage);
        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onRefresh and successful posts turn the box's focusability off, so a tap must
                // turn it back on before the box can take input. Gaining focus then swaps in the
                // send button through the focus listener below.
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
            }
        });
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply bar always switches back to a top-level comment on the post:
                // it resets the hint and forces the soft keyboard open.
                replyType = 1;
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                commentEdit.setHint("我来说几句");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty after trimming is rejected with a toast before any request
                // is built; both conditions test the trimmed text.
                if (commentEdit.getText().toString().trim().length() == 0 || commentEdit.getText().toString().trim().equals("")) {
                    WinToast.toast(activity, "输入内容不能为空");

                    return;
                }
                // replyType 1 posts a new comment on the post. Any other value replies to
                // comments[replyPosition], but only when the list has entries, so the index lookup
                // never runs on an empty list.
                if (replyType == 1) {
                    sendComment(commentEdit.getText().toString().trim());
                } else {
                    if (comments.size() > 0) {
                        replyComment(commentEdit.getText().toString().trim(), comments, replyPosition);
                    }
                }

                //数据埋点
                String type = "纯文字";
                // The tracking label comes from blogDetail. No images gives "纯文字", any image gives
                // "文加图", and any image with a non-empty linkContent gives "带链接图文". The event is
                // recorded after the branch above, even when sendComment redirected to sign-in.
                if(blogDetail.getImgList().size()>0){
                    type = "文加图";
                    for (ImgListBean listBean:blogDetail.getImgList()){
                        if (!listBean.getLinkContent().equals("")){
                            type = "带链接图文";
                        }
                    }
                }
                ContentInteractionTracker.trackEvent("评论", "动态详情", "", blogDetail.getBlog(), blogGid, blogDetail.getUserGid(), blogDetail.getNickName(), topicNames, fashionTagName, type);
            }
        });
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While the box has focus, the like area is hidden and the send button shown;
                // losing focus reverses this.
                if (b) {
                    likeLayout.setVisibility(View.GONE);
                    sendText.setVisibility(View.VISIBLE);
                } else {
                    likeLayout.setVisibility(View.VISIBLE);
                    sendText.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Built on the first showDialog call and kept for reuse.
     */
    private Dialog reportDialog;

    @Override
    public void showDialog() {
        // Later calls re-show the cached dialog instead of building a new one.
        if (reportDialog != null) {
            reportDialog.show();
            return;
        }
        // The first click listener does nothing. The second opens ReportActivity with this post's
        // id under "Guid" and a fixed title.
        reportDialog = DialogUtils.createOptionDialog(this, "", "", "举报", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailsActivityCycopy.this, ReportActivity.class);
                intent.putExtra("title", "举报动态详情");
                intent.putExtra("Guid", blogGid);
                startActivity(intent);
                ActivityUtils.afterStartActivity(DynamicDetailsActivityCycopy.this);
            }
        });

    }

    @Override
    protected void initData() {
        setHeaderTitle("动态详情");

        // Gid is the post id sent with every load, comment, reply and report. When startType is
        // non-empty, back navigation opens BlogMainShowActivity.
        blogGid = getIntent().getStringExtra("Gid");
        startType = getIntent().getStringExtra("startType");
        referrer = getIntent().getStringExtra("referrer");
        createHeaderIconButton(R.drawable.m1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        setBackClickListener(new OnBackClickListener() {
            @Override
            public void onBackClick() {
                // The header back button opens BlogMainShowActivity only when startType is
                // non-empty.
                if (startType != null && !startType.equals("")) {
                    Intent intent = new Intent(DynamicDetailsActivityCycopy.this, BlogMainShowActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The adapter must exist before loadComments runs, because the load callback hands it the
        // comments, the post and contentType.
        adapter = new DyAdt(activity);
        commentList.setAdapter(adapter);
        loadComments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself and never calls super for it. Both branches finish the
        // activity; a non-empty startType also opens BlogMainShowActivity first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (startType != null && !startType.equals("")) {
                startActivity(new Intent(DynamicDetailsActivityCycopy.this, BlogMainShowActivity.class));
                finish();
            } else {
                finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.referee_clear_iv:
                refereeContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载推荐用户数据
     */
    private void loadRecommendCustomers() {
        Map<String, Object> params = new HashMap<>();
        // Always requests the first page of 10 recommended users.
        params.put("CurrentPage", 1);
        params.put("PageSize", 10);
        String jsonParams = ParamUtils.generateParams(params, "CmsApp.CmsCustomerDomain", "GetRecommendCustomer", true);
        loader.GetRecommendCustomer(jsonParams, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object response, Object tag) {
                // The callback delivers an untyped Object, which is cast here to a list of
                // FriendBean.
                showRecommendCustomers((List<FriendBean>) response, tag);
            }

            public void showRecommendCustomers(@NonNull List<FriendBean> friends, Object tag) {
                // Each successful response makes the strip visible and installs a new horizontal
                // layout manager and a fresh RefereeAdapter2.
                refereeContainer.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(OrientationHelper.HORIZONTAL);
                refereeRecycler.setLayoutManager(manager);
                RefereeAdapter2 adapter = new RefereeAdapter2(activity);
                adapter.setData(friends);
                refereeRecycler.setAdapter(adapter);
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(activity, message);
            }
        });

    }

    @Subscribe
    public void onEvent(DeleteCommitPoistion poistion) {
        try {
            // An index past the end of the list returns early. An exception from the removal,
            // including an index equal to the size, is caught and ignored, so the list and adapter
            // stay unchanged.
            if (comments == null || poistion.poistion > comments.size()) {
                return;
            }
            comments.remove(poistion.poistion);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches one page of comments together with the post itself (the response tag) and refreshes
     * the whole screen from it. Base_ObjBeanS carries the current page, a page size of 10, and
     * blogGid as its tag.
     */
    private void loadComments() {
        BaseBean bean = new BaseBean();
        bean.setMethodName("GetCommentList");
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        Base_ObjBeanS beans = new Base_ObjBeanS();
        beans.setCurrentPage(page);
        beans.setPageSize(10);
        beans.setTag(blogGid);
        bean.setObjectData(beans);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // When no user id is stored, a fixed default is sent in its place.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        bean.setLoginInfo(loginInfo);
        String jsonParams = new Gson().toJson(bean);
        loader.GetCommentList(jsonParams).enqueue(new retrofit2.Callback<GetCommentListBean>() {
            @Override
            public void onResponse(Call<GetCommentListBean> call, final Response<GetCommentListBean> response) {
                // A null body is ignored without a message, apart from stopping the refresh or load
                // spinner.
                if (response.body() == null) {
                    // A missing body stops the spinner that matches the request: loading for later
                    // pages, refreshing for page 1. It also undoes the page increment so the same
                    // page can be requested again.
                    if (page != 1) {
                        page--;
                        refreshLayout.setLoading(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                    return;
                }
                if (!response.body().isHasException()) {
                    if (null == response.body().getTag()) {
                        return;
                    }
                    final GetCommentListBean.TagBean tagBean = response.body().getTag();
                    // blogDetail is replaced with the latest tag, so the send button's tracking
                    // sees the post's current images.
                    blogDetail = response.body().getTag();
                    // The image count sets both the grid column count and the adapter's image
                    // count.
                    int itemCount = tagBean.getImgList().size();

                    fansText.setText(tagBean.getCreateUser().getFansCount() + "位粉丝");

                    if (tagBean.getCreateUser().getCurrentFashionTag() != null) {
                        //有时尚号
                        if (tagBean.getImgList() != null && tagBean.getImgList().size() > 0) {
                            showType = "文加图";
                            //单图或多图
                            for (ImgListBean bean : tagBean.getImgList()) {
                                if (!TextUtils.equals(bean.getLinkContent(), "")) {
                                    //有链接的图文
                                    showType = "带链接图文";
                                }
                            }
                        }
                        fashionTagName = tagBean.getCreateUser().getCurrentFashionTag().getName();
                        labelLayout.setVisibility(View.VISIBLE);
                        labelText.setText(fashionTagName);
                    } else {
                        labelLayout.setVisibility(View.GONE);

                    }

                    //内容
                    blogText.setText(tagBean.getBlog());
                    blogText.setClickableText(tagBean.getBlog());
                    // Tapping a topic inside the post text opens TopicActivity with the tapped
                    // text under "topic".
                    blogText.setOnclickTopContent(new TopTextView.OnTopContentClickListener() {
                        @Override
                        public void onTopContentClick(String content) {
                            Intent i = new Intent(DynamicDetailsActivityCycopy.this, TopicActivity.class);
                            i.putExtra("topic", content);
                            startActivity(i);
                        }
                    });

                    // The browse count arrives as a string and is parsed as a decimal integer,
                    // then formatted by UiUtils.transformation before display.
                    browseCountText.setText(UiUtils.transformation(Integer.parseInt(tagBean.getBrowseNumber())) + "次");
                    ImageGridAdapter ima = new ImageGridAdapter(activity);
                    ima.setData(tagBean.getImgList());
                    // The grid is capped at three columns: 1 image gives 1 column, 2 images give
                    // 2, and 5 images give 3 columns over two rows.
                    imageGrid.setNumColumns(itemCount >= 3 ? 3 : itemCount);
                    ima.setImageCount(itemCount);
                    imageGrid.setAdapter(ima);
                    imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //数据埋点
                            ContentInteractionTracker.trackEvent("查看图片", "动态详情", "", tagBean.getBlog(), tagBean.getGid(), tagBean.getUserGid(), tagBean.getNickName(), tagBean.getTopicNames(), fashionTagName, showType);

                            Intent intent = new Intent(activity, BaseImgageActivity.class);
                            intent.putExtra("poistionIndex", position);
                            // The full image list and the tapped position are passed, so the
                            // viewer opens on the tapped image. The remaining extras carry the
                            // tracking fields.
                            intent.putExtra("imgList", (Serializable) tagBean.getImgList());
                            intent.putExtra("page", "动态详情");
                            intent.putExtra("page_sub", "");
                            //数据埋点
                            intent.putExtra("show_content", tagBean.getBlog());
                            intent.putExtra("show_content_id", tagBean.getGid());
                            intent.putExtra("show_sender_id", tagBean.getUserGid());
                            intent.putExtra("show_sender_name", tagBean.getNickName());
                            intent.putExtra("show_topic", tagBean.getTopicNames());
                            intent.putExtra("show_domain", fashionTagName);
                            intent.putExtra("show_type", showType);

                            // The tapped cell is used as a shared element, matched by the
                            // transition name in R.string.transition_test.
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition_test));
                            activity.startActivity(intent, optionsCompat.toBundle());

                        }
                    });
                    try {
                        // Exceptions from loading the avatar are caught and ignored, so a bad head
                        // URL leaves the placeholder.
                        Glide.with(activity).load(tagBean.getHeadUrl() + "").placeholder(R.drawable.icon_default_head_portrait).into(faceImage);
                    } catch (Exception e) {

                    }

                    List<GetCommentListBean.TagBean.TopLikeUsersBean> someOneYouLIKEBeens = tagBean.getTopLikeUsers();
                    // The top-likers row is shown only for a non-null, non-empty list; a null list
                    // and an empty list both hide it.
                    if (someOneYouLIKEBeens != null) {
                        if (someOneYouLIKEBeens.size() > 0) {
                            topLikeRecycler.setVisibility(View.VISIBLE);
                            AdapterSomeOneYouLIKEForCityX3 topLikeAdapter;
                            topLikeAdapter = new AdapterSomeOneYouLIKEForCityX3(DynamicDetailsActivityCycopy.this, someOneYouLIKEBeens, tagBean.getGid());
                            topLikeRecycler.setAdapter(topLikeAdapter);
                        } else {
                            topLikeRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        topLikeRecycler.setVisibility(View.GONE);
                    }
                    faceImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DynamicDetailsActivityCycopy.this, PersonalCenterUI.class);
                            intent.putExtra("userGid", tagBean.getUserGid());
                            startActivity(intent);
                        }
                    });
                    //关注 已关注 已被关注 已互相关注 自己 并且自己不能关注自己
                    nameText.setText(tagBean.getNickName());
                    timeText.setText(tagBean.getCreateDate());
                    // Maps the relation string to the follow icon: "自己" hides it, the two followed
                    // states get their gray icons, and "未关注" or "已被关注" get the plus icon. Any
                    // other value leaves the icon as it was.
                    if (tagBean.getRelation().equals("自己")) {
                        followIcon.setVisibility(View.GONE);
                    } else if (tagBean.getRelation().equals("已关注")) {
                        followIcon.setVisibility(View.VISIBLE);
                        followIcon.setImageResource(R.drawable.circle_already_follow_gray);
                    } else if (tagBean.getRelation().equals("已互相关注")) {
                        followIcon.setVisibility(View.VISIBLE);
                        followIcon.setImageResource(R.drawable.circle_already_follow_gray_copy);
                    } else if (tagBean.getRelation().equals("未关注") || tagBean.getRelation().equals("已被关注")) {
                        followIcon.setVisibility(View.VISIBLE);
                        followIcon.setImageResource(R.drawable.circle_plus_follow);
                    }
                    // Same labelling rule as the send button's tracking: any image makes it "文加图",
                    // and any image with a non-empty linkContent makes it "带链接图文".
                    if (blogDetail.getImgList().size() > 0) {
                        contentType = "文加图";
                        for (ImgListBean listBean : blogDetail.getImgList()) {
                            if (!listBean.getLinkContent().equals("")) {
                                contentType = "带链接图文";
                            }
                        }
                    }
                    topicNames = tagBean.getTopicNames();
                    // Records a view on every successful load, including refreshes and later
                    // pages.
                    BlogViewTracker.trackView(referrer, tagBean.getBlog(), tagBean.getGid(), tagBean.getUserGid(), tagBean.getNickName(), tagBean.getTopicNames(), fashionTagName, contentType);

                    followIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A missing or "false" ISLOGIN preference sends the user to
                            // SignActivity instead of changing the follow state.
                            if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                                startActivity(new Intent(DynamicDetailsActivityCycopy.this, SignActivity.class));
                            } else {
                                // Following is applied at once: the relation, icon and animation
                                // change before addFollow's request returns. The relation stored
                                // on tagBean is what the next tap checks.
                                if (tagBean.getRelation().equals("未关注") || tagBean.getRelation().equals("已被关注")) {
                                    tagBean.setRelation("已关注");
                                    followIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_already_follow));
                                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                                    followIcon.startAnimation(animation);
                                    addFollow(tagBean.getUserGid(), view);

                                    //数据埋点
                                    ContentInteractionTracker.trackEvent("关注", "动态详情", "", tagBean.getBlog(), tagBean.getGid(), tagBean.getUserGid(), tagBean.getNickName(), topicNames, fashionTagName, contentType);
                                } else if (tagBean.getRelation().equals("已关注") || tagBean.getRelation().equals("已互相关注")) {
                                    // Unfollowing needs confirmation; the dialog's OK button
                                    // performs the request and the icon reset.
                                    showCancelFollowDialog("确认不再关注吗？", tagBean.getUserGid(), view, tagBean);
                                }
                            }
                        }
                    });
                    replyCountText.setText(UiUtils.transformation(Integer.parseInt(tagBean.getReplyNumber())));

                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(OrientationHelper.HORIZONTAL);
                    productRecycler.setLayoutManager(manager);
                    // Only images with a non-empty linkType become entries in the linked-products
                    // strip, and the strip is hidden when none qualify.
                    List<ImgListBean> imgListBeen = new ArrayList<>();
                    imgListBeen.clear();
                    for (int i = 0; i < tagBean.getImgList().size(); i++) {
                        if (!"".equals(tagBean.getImgList().get(i).getLinkType())) {
                            imgListBeen.add(tagBean.getImgList().get(i));
                        }
                    }
                    if (imgListBeen.size() > 0) {
                        linkLayout.setVisibility(View.VISIBLE);
                        ProductImageAdapter productImageAdapter = new ProductImageAdapter(activity, imgListBeen);
                        productRecycler.setAdapter(productImageAdapter);
                    } else {
                        linkLayout.setVisibility(View.GONE);
                    }

                    // "否" means the current user has not liked the post; any other value shows the
                    // pressed icon.
                    if (response.body().getTag().getIsThumbsUp().equals("否")) {//没赞
                        likeIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
                    } else {
                        likeIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
                    }
                    likeCountText.setText(UiUtils.transformation(Integer.parseInt(response.body().getTag().getThumbsUpNumber())));
                    // Captures the liked state as loaded, so the click handler can recover the
                    // count without the user's own like.
                    final boolean loadedLiked = !response.body().getTag().getIsThumbsUp().equals("否");
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                                openActivity2(SignActivity.class);
                            } else {
                                // The baseline count excludes the user's own like. If the server
                                // reported 5 with the post liked, the baseline is 4: liking shows
                                // 5 and unliking shows 4. If it was not liked, the baseline is 5:
                                // liking shows 6 and unliking shows 5.
                                int likeCount = Integer.parseInt(response.body().getTag().getThumbsUpNumber()) - (loadedLiked ? 1 : 0);
                                // The tag object passed to likeComment and unlikeComment gets its
                                // flag flipped on success, and the next click reads that flag to
                                // choose between like and unlike.
                                if (response.body().getTag().getIsThumbsUp().equals("否")) {//没赞
                                    likeComment(response.body().getTag(), likeCountText, likeIcon, likeCount);
                                    //数据埋点
                                    ContentInteractionTracker.trackEvent("赞", "动态详情", "", response.body().getTag().getBlog(), response.body().getTag().getGid(), response.body().getTag().getUserGid(), response.body().getTag().getNickName(), topicNames, fashionTagName, contentType);
                                } else {
                                    unlikeComment(response.body().getTag(), likeCountText, likeIcon, likeCount);
                                }
                            }
                        }
                    });
                    final List<GetCommentListBean.ObjectDataBean> objectData = response.body().getObjectData();
                    // Page 1 clears the old comments and stops the refresh spinner. Later pages
                    // keep them and stop the load-more spinner, and the new page is then appended.
                    if (page != 1) {
                        refreshLayout.setLoading(false);
                    } else {
                        comments.clear();
                        refreshLayout.setRefreshing(false);
                    }
                    comments.addAll(objectData);
                    adapter.setComments(comments);
                    GetCommentListBean.TagBean bean = response.body().getTag();
                    adapter.setBlogDetail(bean);
                    adapter.setContentType(contentType);

                    // The reply listener is rebound on every load. The position it receives
                    // indexes into comments.
                    adapter.setOnReplyClickListener(new DyAdt.OnReplyClickListener() {
                        @Override
                        public void onReplyClick(int position) {
                            replyType = 2;
                            replyPosition = position;
                            // The hint names the author of the comment being answered. Focus and a
                            // forced keyboard follow, so the next send takes the reply branch.
                            commentEdit.setHint("回复" + comments.get(position).getNickName() + ":");
                            commentEdit.setFocusable(true);
                            commentEdit.setFocusableInTouchMode(true);
                            commentEdit.requestFocus();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }

                    });
                    // The empty-state text reflects the whole accumulated list, not just this
                    // page.
                    if (comments.size() == 0) {
                        noCommentText.setVisibility(View.VISIBLE);
                    } else {
                        noCommentText.setVisibility(View.GONE);
                    }
                } else {
                    // A server-side exception is shown as a toast, with the same spinner stop and
                    // page rollback as a missing body.
                    WinToast.toast(activity, response.body().getException().getMessage());
                    if (page != 1) {
                        page--;
                        refreshLayout.setLoading(false);
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCommentListBean> call, Throwable t) {
                t.printStackTrace();
                WinToast.toast(activity, R.string.neterror);
                // A network failure shows a generic error and rolls page back, so onLoad can try
                // the same page again.
                if (page != 1) {
                    page--;
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showCancelFollowDialog(String title, final String userGid, final View view, final GetCommentListBean.TagBean tagBean) {
        // show() runs first so the later setContentView replaces the alert layout that show()
        // installs. The size and centring are then applied to the same window.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View contentView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btnOK = (Button) contentView.findViewById(R.id.btn_determine);
        window.setContentView(contentView);
        //调整dialog背景大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        //设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and sends the unfollow. It sets the relation to
                // "未关注" and restores the plus icon without waiting for the response.
                dialog.dismiss();
                deleteFollow(userGid, view);
                tagBean.setRelation("未关注");
                followIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.circle_plus_follow));
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                followIcon.startAnimation(animation);
            }
        });
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, leaves reply mode, and makes the edit box
        // unfocusable until it is tapped again.
        page = 1;
        commentEdit.setFocusable(false);
        commentEdit.setFocusableInTouchMode(false);
        commentEdit.setHint("我来说几句");
        likeLayout.setVisibility(View.VISIBLE);
        sendText.setVisibility(View.GONE);
        loadComments();
    }

    @Override
    public void onLoad() {
        // The page is raised before the request; loadComments' failure paths undo this if the
        // request does not succeed.
        page++;
        loadComments();
    }

    /**
     * Binds the images that carry links. A linkType of "商品" shows a product card with image, name
     * and price; any other linkType shows a single large image.
     */
    class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ImgListBean> items;
        private Context context;

        public ProductImageAdapter(Context context, List<ImgListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_s7, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final ImgListBean imgListBean = items.get(position);
            // The same "商品" test picks both the layout here and the click target below, so the
            // card shown matches the screen it opens.
            if ("商品".equals(imgListBean.getLinkType())) {
                productViewHolder.bigImage.setVisibility(View.GONE);
                productViewHolder.productLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(imgListBean.getLinkImgUrl()).into(productViewHolder.productImage);
                productViewHolder.productName.setText(imgListBean.getLinkName());
                productViewHolder.productPrice.setText(String.valueOf(imgListBean.getShowPrice()));
            } else {
                productViewHolder.bigImage.setVisibility(View.VISIBLE);
                productViewHolder.productLayout.setVisibility(View.GONE);
                Glide.with(context).load(imgListBean.getLinkImgUrl()).into(productViewHolder.bigImage);
            }
            // Product cards open SelectProductUI with linkContent as "Gid". Other entries open
            // BrandActivity with linkContent as "brandGid".
            productViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("商品".equals(imgListBean.getLinkType())) {
                        Intent intentXX = new Intent(context, SelectProductUI.class);
                        intentXX.putExtra("Gid", imgListBean.getLinkContent());
                        intentXX.putExtra("ref","时尚秀");
                        startActivity(intentXX);
                    } else {
                        Intent intent = new Intent(context, BrandActivity.class);
                        intent.putExtra("brandGid", imgListBean.getLinkContent());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {
            ImageView productImage, bigImage;
            TextView productName, productPrice;
            RelativeLayout productLayout;
            private RelativeLayout itemLayout;

            public ProductViewHolder(View itemView) {
                super(itemView);
                bigImage = (ImageView) itemView.findViewById(R.id.imbig);
                productImage = (ImageView) itemView.findViewById(R.id.imprd);
                productName = (TextView) itemView.findViewById(R.id.tv1);
                productPrice = (TextView) itemView.findViewById(R.id.tv2);
                productLayout = (RelativeLayout) itemView.findViewById(R.id.xxs);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.discover_s_rl);
            }
        }
    }

    /**
     * Sends a follow request for the author, with the author's id as the object data and the
     * stored user id in the login info.
     */
    private void addFollow(String userGuid, final View view) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(userGuid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", ""));
        bean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(bean)).enqueue(new retrofit2.Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // On success the tapped view is made clickable again and the
                        // recommended-users strip is loaded. A server exception or network failure
                        // leaves the view unclickable.
                        view.setClickable(true);
                        loadRecommendCustomers();
                    } else {
                        view.setClickable(false);
                    }
                }

            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
                view.setClickable(false);
            }
        });
    }

    /**
     * The DeleteCmsFollow method name in the serialized bean selects the server operation; it
     * travels through the same loader call that addFollow uses.
     */
    private void deleteFollow(String userGuid, final View view) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsFollow");
        bean.setUniqueKey("CmsApp.CmsFollowDomain");
        bean.setObjectData(userGuid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", ""));
        bean.setLoginInfo(loginInfo);
        loader.AddCmsFollow(new Gson().toJson(bean)).enqueue(new retrofit2.Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    // Clickability follows the outcome: clickable on success, unclickable on a
                    // server exception or network failure. A missing body changes nothing.
                    if (!response.body().isHasException()) {
                        view.setClickable(true);
                    } else {
                        view.setClickable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
                view.setClickable(false);
            }
        });
    }

    private void sendComment(String comments) {
        // Posting requires login; otherwise the user goes to SignActivity and nothing is sent.
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            openActivity2(SignActivity.class);
            return;
        }
        showLoading("提交评论中~~请稍后");
        Map<String, Object> params = new HashMap<>();
        params.put("BlogGid", blogGid);
        params.put("BlogReply", comments);
        // The request carries only the post id and the trimmed text; replies add parent and
        // reply-user ids to the same AddCmsBlogReply call.
        final String jsonParams = ParamUtils.generateParams(params, "CmsApp.CmsBlogReplyDomain", "AddCmsBlogReply", false);
        loader.AddCmsBlogReply(jsonParams).enqueue(new retrofit2.Callback<AddCmsBlogReplyBean>() {
            @Override
            public void onResponse(Call<AddCmsBlogReplyBean> call, Response<AddCmsBlogReplyBean> response) {
                if (response.body() != null) {
                    // Every branch hides the loading indicator. Success also clears and unfocuses
                    // the box and hides the keyboard.
                    if (!response.body().isHasException()) {
                        WinToast.toast(DynamicDetailsActivityCycopy.this, "成功提交评论");
                        hideLoading();
                        commentEdit.setText("");
                        commentEdit.setHint("我来说几句");
                        commentEdit.setFocusable(false);
                        commentEdit.setFocusableInTouchMode(false);
                        hideSoftKeyboard();
                        // Reloads from page 1 so the new comment appears in the list.
                        onRefresh();
                    } else {
                        hideLoading();
                        WinToast.toast(DynamicDetailsActivityCycopy.this, response.body().getException().getMessage());
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<AddCmsBlogReplyBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(DynamicDetailsActivityCycopy.this, "网络异常,请检查网络连接");
            }
        });
    }

    //回复
    private void replyComment(String comments, List<GetCommentListBean.ObjectDataBean> objectDataBeen, int position) {
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            openActivity2(SignActivity.class);
            return;
        }
        showLoading("回复评论中~~请稍后");
        Map<String, Object> params = new HashMap<>();
        params.put("BlogGid", blogGid);
        params.put("BlogReply", comments);
        // The parent comment and the user being answered both come from the comments list entry at
        // position.
        params.put("ParentGid", objectDataBeen.get(position).getGid());
        params.put("ReplyUserGid", objectDataBeen.get(position).getUserGid());
        final String jsonParams = ParamUtils.generateParams(params, "CmsApp.CmsBlogReplyDomain", "AddCmsBlogReply", false);
        loader.AddCmsBlogReply(jsonParams).enqueue(new retrofit2.Callback<AddCmsBlogReplyBean>() {
            @Override
            public void onResponse(Call<AddCmsBlogReplyBean> call, Response<AddCmsBlogReplyBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        WinToast.toast(DynamicDetailsActivityCycopy.this, "成功提交回复");
                        hideLoading();
                        // A successful reply returns the box to comment mode before the page-1
                        // reload.
                        replyType = 1;
                        commentEdit.setText("");
                        commentEdit.setHint("我来说几句");
                        commentEdit.setFocusable(false);
                        commentEdit.setFocusableInTouchMode(false);
                        hideSoftKeyboard();
                        onRefresh();
                    } else {
                        hideLoading();
                        WinToast.toast(DynamicDetailsActivityCycopy.this, response.body().getException().getMessage());
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<AddCmsBlogReplyBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(DynamicDetailsActivityCycopy.this, "网络异常,请检查网络连接");
            }
        });
    }

    /**
     * Sends a like for the post. On a "Success" status it sets the count to like + 1, animates the
     * pressed icon, and marks the tag as liked.
     */
    private void likeComment(final GetCommentListBean.TagBean blogListBean, final TextView countText, final ImageView imageView, final int like) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsBlogThumbsUp");
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean ps = new DiscoverStateRequestBean();
        ps.setBlogGid(blogListBean.getGid());
        bean.setObjectData(ps);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", ""));
        bean.setLoginInfo(loginInfo);
        String jsonParams = new Gson().toJson(bean);
        new BaseLoader().postBaseBean(jsonParams).enqueue(new retrofit2.Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                if (response.body() == null) return;
                if (!response.body().isHasException()) {
                    WinToast.toast(activity, response.body().getObjectData().getMessage());
                    // The server message is toasted whatever the status; only a "Success" status
                    // updates the count, icon and flag.
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        //在此处手动更新页面数据
                        countText.setText(UiUtils.transformation(like + 1));
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        imageView.startAnimation(animation);
                        imageView.setImageResource(R.drawable.article_comment_icon_like_pressed);

                        blogListBean.setIsThumbsUp("是");
                    }
                }

            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    /**
     * Mirror of likeComment: on a "Success" status it shows unLike unchanged as the count,
     * restores the normal icon, and marks the tag as not liked.
     */
    private void unlikeComment(final GetCommentListBean.TagBean blogListBean, final TextView countText, final ImageView imageView, final int unLike) {
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsBlogThumbsUp");
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean ps = new DiscoverStateRequestBean();
        ps.setBlogGid(blogListBean.getGid());
        bean.setObjectData(ps);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", ""));
        bean.setLoginInfo(loginInfo);
        String jsonParams = new Gson().toJson(bean);
        new BaseLoader().postBaseBean(jsonParams).enqueue(new retrofit2.Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                if (response.body() == null) return;
                if (!response.body().isHasException()) {
                    WinToast.toast(activity, response.body().getObjectData().getMessage());

                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        //在此处手动更新页面数据
                        countText.setText(UiUtils.transformation(unLike));
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.img_open);
                        imageView.startAnimation(animation);
                        imageView.setImageResource(R.drawable.article_comment_icon_like_normal);

                        blogListBean.setIsThumbsUp("否");

                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(activity, R.string.neterror);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initContent, so the destroyed activity receives no more
        // EventBus events.
        EventBus.getDefault().unregister(this);

    }
}
