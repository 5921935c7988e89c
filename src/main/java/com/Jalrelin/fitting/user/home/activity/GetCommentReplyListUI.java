/*
 * Shows one root comment of an article above its child replies, which are fetched 20 per page with
 * pull-to-refresh and load-more. initViews finds the views and builds the reply popup once,
 * initData reads the intent extras and requests page 1, and initListener wires the refresh and
 * click handlers. loadComments fills the root header and appends child replies, and while
 * replyMode is 1 it records the root's gid and sender for later replies. The popup posts either a
 * reply to the root (mode 1) or to a child chosen in the adapter (mode 2); a successful post
 * resets to mode 1 and reloads page 1. Likes on the root change the screen at once and then call
 * the server.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByRootBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.home.adapter.ReplyAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.GlideCircleImage;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Title:获取评论回复列表
 */
public class GetCommentReplyListUI extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    private LinearLayout backButton;
    private TextView      titleView;
    private TextView contentView;

    /**系统*/
    private LinearLayout systemBar;
    private LinearLayout trialPocketLayout;
    /**列表*/
    private LinearLayout llContainer;
    private MyListView   commentListView;
    /**
     * One-based page sent to the server: onRefresh sets it to 1, onLoad adds 1, and a failed load
     * past page 1 takes it back one step.
     */
    private int   pageIndex = 1;
    private BaseLoader loader    = new BaseLoader();
    private ReplyAdapter commentAdapter;
    /**标题*/
    private String titleText;
    private String articleGid;
    private String senderGid;
    private ImageView headImage;
    private TextView  nameView;
    private TextView  timeView;
    private TextView  likeCountView;
    private int replyCount;
    private ImageView likeIcon;
    private String unusedText;
    /**底部回复*/
    private LinearLayout commitBar;
    private TextView     replyButton;
    private RefreshLayout refreshLayout;
    /**
     * Only the first call to loadComments shows the blocking loading dialog; later pages and
     * refreshes rely on the refresh layout's own indicators.
     */
    private boolean firstLoad = true;
    private InputMethodManager inputMethodManager;
    private PopupWindow        commitPopup;
    /**
     * Set to one fifth of the screen height in initCommitPopup and used as the height of the
     * popup's input area.
     */
    private int                popupHeight      = 0;
    private RelativeLayout     commitLayout;
    private TextView commitHintView;
    private EditText commitEditText;
    private String replyToName;
    private Context context=this;
    /**
     * 1 replies to the root comment, any other value replies to the child picked in the adapter;
     * it chooses the hint in showCommitPopup and the gids sent by submitReply.
     */
    private int replyMode=1;
    private int unusedCounter;

    private int unusedIndex;
    /**
     * Replies from every loaded page, in arrival order. It is emptied when page 1 arrives and
     * handed to the adapter whole after each page.
     */
    private List<PagedReplyByRootBean.ObjectDataBean.ReturnObjectBean.ChildRepliesBean> childReplies=new ArrayList<>();

    /**
     * Target of a mode-2 reply, filled by the adapter's reply callback just before the popup
     * opens.
     */
    private String selectedRootGid;
    private String selectedParentGid;
    private String selectedReplyUserGid;
    /**
     * Target of a mode-1 reply, taken from the loaded root reply only while replyMode is 1; both
     * stay null until a page has loaded.
     */
    private String rootReplyGid;
    private String rootSenderGid;


    @Override
    protected int getLayoutId() {
        return R.layout.getcomment_reply_ui;
    }

    @Override
    protected void initData() {
        // "Gid" is sent only as ArticleGid when posting, while "senderGid" is sent as the query
        // item of every page request.
        articleGid = getIntent().getStringExtra("Gid");
        senderGid=getIntent().getStringExtra("senderGid");
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        titleView.setText(titleText);
        // The adapter is attached before the first request, so the asynchronous response can
        // always call setData on it.
        commentAdapter          = new ReplyAdapter(this);

        commentListView.setAdapter(commentAdapter);
        loadComments();
        // A tap on a child's reply action switches to mode 2 and keeps the root, parent and user
        // gids plus the display name for the hint.
        commentAdapter.setOnReplyClickListener(new ReplyAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String rootGid, String parentGid, String replyUserGid, String replyName) {

                //第2条回复
                replyMode=2;
                selectedRootGid=rootGid;
                selectedParentGid=parentGid;
                selectedReplyUserGid=replyUserGid;
                replyToName=replyName;
                showCommitPopup(replyMode);
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = (LinearLayout) findView(R.id.ll_top_left);
        trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
        commentListView = (MyListView)findView(R.id.fs_commit_lv);
        replyButton = (TextView) findView(R.id.hf_tv);
        llContainer = (LinearLayout) findView(R.id.ll);
        titleView = (TextView) findView(R.id.tv_top_title);
        systemBar = (LinearLayout) findView(R.id.iv_system);
        likeIcon=(ImageView)findView(R.id.dianzan_iv);
        backButton.setVisibility(View.VISIBLE);
        refreshLayout = (RefreshLayout)findView(R.id.fashion__order_refresh_view);
        titleView.setVisibility(View.VISIBLE);
        systemBar.setVisibility(View.GONE);
        trialPocketLayout.setVisibility(View.GONE);

        commitBar=(LinearLayout)findView(R.id.commit_fs_rl);
        headImage=(ImageView)findView(R.id.headimg_civ);
        nameView   =(TextView)findView(R.id.commit_name);
        timeView=(TextView)findView(R.id.commit_time);
        likeCountView=(TextView)findView(R.id.commit_number);
        contentView=(TextView)findView(R.id.content_tv);

        // The popup is built here, so showCommitPopup and the response handlers can use
        // commitPopup, commitEditText and commitHintView without null checks.
        initCommitPopup();
    }

    private void initCommitPopup() {
        // The null check means repeated calls build the popup only once.
        if (commitPopup == null) {
            commitPopup = new PopupWindow(this);
            View view = LayoutInflater.from(this).inflate(R.layout.edit_commit_layout, null);
            commitHintView = (TextView) view.findViewById(R.id.edt_tv);
            commitLayout = (RelativeLayout) view.findViewById(R.id.edt_commit_ll);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A screen 1920 px tall, for example, gives an input area 384 px high.
            popupHeight = dm.heightPixels / 5;//获得手机屏幕的大小
            // The cast requires the parent of edt_commit_ll in edit_commit_layout to be a
            // LinearLayout; otherwise a ClassCastException is thrown here.
            LinearLayout.LayoutParams commitParams = (LinearLayout.LayoutParams) commitLayout
                    .getLayoutParams();
            commitParams.height = popupHeight;
            commitLayout.setLayoutParams(commitParams);
            commitEditText = (EditText) view.findViewById(R.id.edt_fs_et);
            // The hint view doubles as the send button. A logged-out user is sent to sign in, text
            // that is empty after trimming only shows a toast, and anything else goes to
            // submitReply.
            commitHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PrefsHelper.getInstance().getString("ISLOGIN","false").equals("false")) {
                        startActivity(new Intent(GetCommentReplyListUI.this, SignActivity.class));
                    }else{
                        if ("".equals(commitEditText.getText().toString().trim())) {
                            WinToast.toast(GetCommentReplyListUI.this, "当前没有输入评论内容~~");
                        } else {
                            submitReply();
                        }
                    }

                }
            });

            commitPopup.setContentView(view);
            commitPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            commitPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Focus lets the EditText take keyboard input, and the non-null transparent background
            // lets outside touches and back close the popup, which fires the dismiss listener.
            commitPopup.setFocusable(true);
            commitPopup.setBackgroundDrawable(new ColorDrawable(0));
            commitPopup
                    .setAnimationStyle(R.style.take_photo_anim);
        }
    }

    private void showCommitPopup(int mode) {
        // Login state is a stored string, and a missing value counts as "false", so the popup
        // opens only after a login has been stored.
        if(PrefsHelper.getInstance().getString("ISLOGIN","false").equals("false")){
            startActivity(new Intent(GetCommentReplyListUI.this, SignActivity.class));
        }else {
            // The bottom reply bar is hidden while the popup covers it; the dismiss listener below
            // brings it back however the popup is closed.
            commitBar.setVisibility(View.GONE);
            commitPopup.showAtLocation((View) findViewById(R.id.commit_fs_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Forces the soft keyboard to appear so the user can type straight into the popup.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            commitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // 在Dismiss的时候重新显示底部回复栏
                @Override
                public void onDismiss() {
                    commitBar.setVisibility(View.VISIBLE);
                }
            });
            // Mode 1 shows a generic comment hint; any other mode names the person taken from the
            // adapter callback.
            if (mode == 1) {
                commitEditText.setHint("写评论···");
            } else {
                commitEditText.setHint("回复@"+replyToName);
            }
        }
    }

    @Override
    protected void initListener() {


        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The back button and the reply text are handled by this activity's processClick.
        backButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        refreshLayout.showLoadView();
        // Tapping the bar always goes back to replying to the root, even if an earlier adapter tap
        // had set mode 2.
        commitBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replyMode=1;
                showCommitPopup(replyMode);
            }
        });


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1; loadComments then clears childReplies before
        // adding the new rows.
        pageIndex = 1;
        loadComments();
    }

    @Override
    public void onLoad() {
        // The page is raised before the request. If it fails, the handlers lower it again, so
        // loading page 3 and failing leaves pageIndex at 2.
        pageIndex=pageIndex+1;
        loadComments();
    }

    private void   submitReply() {
        showLoading("提交评论中~~请稍后");
    // Mode 1 sends the root gid as both RootGid and ParentGid and addresses the root's sender.
    // Mode 2 sends the values kept by the adapter callback.
    Map<String, Object> map = new HashMap<>();
            map.put("ArticleGid", articleGid);
            map.put("ReplyContent", commitEditText.getText().toString().trim());
        if(replyMode==1){
            map.put("RootGid", rootReplyGid);
            map.put("ParentGid", rootReplyGid);
            map.put("ReplyUserGid", rootSenderGid);
        }else{
            map.put("RootGid", selectedRootGid);
            map.put("ParentGid", selectedParentGid);
            map.put("ReplyUserGid", selectedReplyUserGid);
        }
        // The map is wrapped with the reply domain and the AddCmsArticleReply method name before
        // the call.
        String params = ParamUtils.generateParams(map, "CmsApp.CmsArticleReplyDomain", "AddCmsArticleReply", false);
        loader.AddCmsArticleReply(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                hideLoading();
                try{
                    if (response.body() != null) {
                        // On success the popup closes, the text is cleared and mode returns to 1
                        // before onRefresh. That order matters because loadComments refreshes
                        // rootReplyGid and rootSenderGid only while replyMode is 1.
                        if(!response.body().isHasException()) {
                            commitPopup.dismiss();
                            commitBar.setVisibility(View.VISIBLE);
                            commitEditText.setText("");
                            replyMode=1;
                            onRefresh();
                        }else{
                            // On a server error the message is shown and the popup stays open with
                            // the typed text, so the user can retry.
                            WinToast.toast(context,response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){}
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context,R.string.neterror);
                hideLoading();
            }
        });

    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                ActivityUtils.animateFinish(this);
                break;
            case R.id.hf_tv://回复
                showCommitPopup(replyMode);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware back finishes directly and reports the key as not handled, without the exit
        // animation used by the top-left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadComments() {
        if (firstLoad) {
            firstLoad = false;
            showLoading(getString(R.string.data_loading));
        }
        // Request envelope: method and domain names, then a page request of 20 items filtered by
        // senderGid, then the stored user gid as login info, all serialized with Gson.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("PagedReplyByRoot");
        baseBean.setUniqueKey("CmsApp.CmsArticleReplyDomain");
        Base_ObjBeanS toBackBean = new Base_ObjBeanS();
        toBackBean.setCurrentPage(pageIndex);
        toBackBean.setPageSize(20);
        toBackBean.setQueryItem(senderGid);
        baseBean.setObjectData(toBackBean);
        BaseBean.LoginInfo loginInfo=new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid","00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String json = gson.toJson(baseBean);
        loader.PagedReplyByRoot(json).enqueue(new Callback<PagedReplyByRootBean>() {
            @Override
            public void onResponse(Call<PagedReplyByRootBean> call, Response<PagedReplyByRootBean> response) {
                hideLoading();
                try {
                    if (response.body() != null) {
                        if(!response.body().isHasException()) {
                            // The root header is rewritten from every page's response, so a
                            // load-more also refreshes the name, time, like count and text.
                            final PagedReplyByRootBean.ObjectDataBean.ReturnObjectBean returnObject = response.body().getObjectData().getReturnObject();
                                nameView.setText(returnObject.getRootReply().getSenderUser().getNickName());
                                timeView.setText(returnObject.getRootReply().getCreateDate());
                                likeCountView.setText(""+returnObject.getRootReply().getLikeCount());
                                contentView.setText(returnObject.getRootReply().getReplyContent());
                                // While a mode-2 reply is in progress, the mode-1 target is left
                                // as it was.
                                if(replyMode==1){
                                    rootReplyGid=returnObject.getRootReply().getGid();
                                    rootSenderGid=returnObject.getRootReply().getSenderUser().getGid();
                                }
                                // Gives the root content a 60 px bottom margin each time data
                                // arrives.
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                                lp.setMargins(0, 0, 0,60);
                                contentView.setLayoutParams(lp);
                                try {
                                    // The avatar URL gets a resize query with width and height
                                    // both set to dim80 in pixels, and is cropped to a circle.
                                    // Load errors are caught, so the rest of the header still
                                    // fills in.
                                    Glide.with(GetCommentReplyListUI.this).load(returnObject.getRootReply().getSenderUser().getHeadUrl() + String.format("?imageView2/2/w/%d/h/%d",
                                            UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80),
                                            UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80)))
                                            .transform(new BitmapTransformation[]{new GlideCircleImage(GetCommentReplyListUI.this)}).placeholder(R.drawable.male).into(headImage);
                                } catch (Exception e) {
                                }

                                // The listener keeps this response's returnObject, so tapping the
                                // avatar opens the profile of the most recently loaded root
                                // sender.
                                headImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(GetCommentReplyListUI.this,PersonalCenterUI.class);
                                        intent.putExtra("userGid",returnObject.getRootReply().getSenderUser().getGid());
                                        startActivity(intent);
                                    }
                                });

                                // A later page stops the load-more spinner and adds to the rows
                                // already shown; page 1 first empties the list and stops the
                                // refresh spinner.
                                if (pageIndex != 1) {
                                    refreshLayout.setLoading(false);
                                } else {

                                    childReplies.clear();
                                    refreshLayout.setRefreshing(false);

                                }
                                    childReplies.addAll(returnObject.getChildReplies());
                                    commentAdapter.setData(childReplies);

                            // The like state is the string "是" for liked, and anything else counts
                            // as not liked.
                            if("是".equals(returnObject.getRootReply().getIsLike())) likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.article_comment_icon_like_pressed));
                            else likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.article_comment_icon_like_normal));
                            likeIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Likes change locally first: the flag flips, the count moves
                                    // by one and the icon swaps, then the server call is made.
                                    // Starting from 5 while liked, a tap shows 4 and calls
                                    // unlikeReply. A failed call only shows a toast and leaves the
                                    // local change in place.
                                    if("是".equals(returnObject.getRootReply().getIsLike())) {
                                        returnObject.getRootReply().setIsLike("否");
                                        likeCountView.setText(String.valueOf(returnObject.getRootReply().getLikeCount()-1));
                                        returnObject.getRootReply().setLikeCount(returnObject.getRootReply().getLikeCount()-1);
                                        likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.article_comment_icon_like_normal));
                                        unlikeReply(returnObject.getRootReply().getGid());
                                    }else{
                                        returnObject.getRootReply().setIsLike("是");
                                        likeCountView.setText(String.valueOf(returnObject.getRootReply().getLikeCount()+1));
                                        returnObject.getRootReply().setLikeCount(returnObject.getRootReply().getLikeCount()+1);
                                        likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.article_comment_icon_like_pressed));
                                        likeReply(returnObject.getRootReply().getGid());
                                    }
                                }
                            });

                        }else{
                            WinToast.toast(context,response.body().getException().getMessage());
                            // Both indicators are stopped whichever page was requested.
                            refreshLayout.setLoading(false);
                            refreshLayout.setRefreshing(false);
                            // An error on a later page undoes the increment from onLoad, so the
                            // next load-more asks for the same page again.
                            if (pageIndex != 1) {
                                pageIndex = pageIndex - 1;
                            }
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(Call<PagedReplyByRootBean> call, Throwable t) {
                // Network failure: the dialog closes, and only the indicator for the kind of
                // request that failed is stopped. A load-more failure also lowers pageIndex.
                WinToast.toast(context,R.string.neterror);
                hideLoading();
                if (pageIndex != 1) {
                    pageIndex = pageIndex - 1;
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void likeReply(String gid) {
        // The reply gid alone is the payload, wrapped for the ArticleReplyLike method; only a
        // reported server exception or network failure is shown.
        String params = ParamUtils.generateParams(gid, "CmsApp.CmsArticleReplyDomain", "ArticleReplyLike", false);
        loader.ArticleReplyLike(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null && response.body().isHasException()) {
                    WinToast.toast(GetCommentReplyListUI.this,response.body().getException().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GetCommentReplyListUI.this,R.string.neterror);
            }
        });
    }

    private void unlikeReply(String gid) {
        // Mirrors likeReply but calls DeleteArticleReplyLike; the local like state that the tap
        // already changed is not updated from the result.
        String params = ParamUtils.generateParams(gid, "CmsApp.CmsArticleReplyDomain", "DeleteArticleReplyLike", false);
        loader.DeleteArticleReplyLike(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null && response.body().isHasException()) {
                    WinToast.toast(GetCommentReplyListUI.this,response.body().getException().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GetCommentReplyListUI.this,R.string.neterror);
            }
        });
    }

}
