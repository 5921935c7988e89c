/*
 * Shows one main comment with its paged replies, and lets the user reply to it, report or delete
 * it, and toggle its thumbs-up state. The view fields are bound in initContent and are used by
 * initData and initListener, so those rely on it having run first. Refresh and load-more set
 * pageNo and call loadComments, which stops the indicator, merges the page into comments and fills
 * the header row. Each successful response also rebinds the row, send, avatar and zan listeners
 * and resets the reply target fields that submitReply posts. A successful delete posts a
 * DeleteCommitPoistion event with the "pos" extra and closes the screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.discover.adapter.CommentAdapter;
import com.Jalrelin.fitting.user.entities.discover.AddCmsBlogReplyBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteCommitPoistion;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateRequestBean;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListBean;
import com.Jalrelin.fitting.user.entities.discover.GetCommentListByGidBean;
import com.Jalrelin.fitting.user.entities.discover.GetPageInfo;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as both the pull-to-refresh and load-more listener, so onRefresh and onLoad are
 * the only places that move pageNo before a request.
 */
public class DydtailActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private MyListView listView;
    private ImageView backButton;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView timeText;
    private TextView zanCountText;
    private TextView contentText;
    private EditText commentInput;
    private TextView sendButton;
    /**
     * Shared by loadComments and submitReply. The delete and thumbs-up requests build their own
     * BaseLoader instead.
     */
    private BaseLoader loader = new BaseLoader();
    //刷新
    private RefreshLayout refreshLayout;
    private CommentAdapter adapter;
    /**
     * Always 1 or more. onRefresh resets it to 1, onLoad adds 1 and a failed later page takes it
     * back. loadComments reads it both to build the request and, in the response, to choose
     * between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Taken from the "GID" extra and sent as the page Tag in every comment-list request.
     */
    private String tagGid;
    private String lastParentGid;
    private String blogGid;//回复动态或者文章的唯一标识
    private String parentGid;//回复评论的唯一标识
    private String replyUserGid;//被回复人的唯一标识
    private RelativeLayout commitRow;
    private RelativeLayout commitContainer;
    private ImageView zanIcon;
    /**
     * Author of the main comment, taken from each successful response. showMoreMenu compares it
     * with the stored current user gid to decide whether delete is offered. It stays null until
     * the first response.
     */
    private String authorGid;
    /**
     * Holds every page loaded so far, in order. The same instance is handed to the adapter after
     * each response.
     */
    private List<GetCommentListByGidBean.ObjectDataBean.ListBean> comments = new ArrayList<>();
    /**
     * Comes from the "pos" extra, default 0. It is used only in the event posted after a
     * successful delete.
     */
    private int position;
    private LinearLayout zanLayout;
    private Context context = this;
    /**
     * Comes from the "tagBean" extra. It is read only when the send button is tapped, to build the
     * tracking event and its content type.
     */
    private GetCommentListBean.TagBean tagBean;
    private String inputText;
    /**
     * Recomputed on every send tap from tagBean's image list.
     */
    private String contentType;

    /**
     * Shows the loading overlay before the first page arrives. The first response hides it again
     * through setRefreshing(false), because pageNo is still 1 then.
     */
    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();//弹出正在加载的浮层
        // submitReply turns focus off after a successful post, so this tap is what makes the input
        // editable again.
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commentInput.requestFocus();
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing "GID" extra leaves tagGid null, and that null is what the page request carries
        // as its Tag.
        tagGid = getIntent().getStringExtra("GID");
        position = getIntent().getIntExtra("pos", 0);
        tagBean = (GetCommentListBean.TagBean) getIntent().getSerializableExtra("tagBean");
        // The adapter is attached before the first load so the response's setList call has a
        // target.
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);

        loadComments();

        // Changes only replyUserGid and the hint. blogGid and parentGid keep pointing at the main
        // comment, so the reply still threads under it but is addressed to the chosen user.
        adapter.setReplyClickListener(new CommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(String nickName, String replyGid) {
                replyUserGid = replyGid;
                commentInput.setHint("回复" + nickName);
            }
        });

    }

    /**
     * Posts the trimmed input against whatever blogGid, parentGid and replyUserGid were set last.
     * That is either the main comment's author, after a page-1 load or a row tap, or a user picked
     * from the adapter.
     */
    private void submitReply() {
        showLoading("提交回复中~~请稍后");
        Map<String, Object> params = new HashMap<>();
        params.put("BlogGid", blogGid);
        params.put("BlogReply", commentInput.getText().toString().trim());
        params.put("ParentGid", parentGid);
        params.put("ReplyUserGid", replyUserGid);
        // Wraps the four reply fields with the domain key and method name into the request JSON.
        String json = ParamUtils.generateParams(params, "CmsApp.CmsBlogReplyDomain", "AddCmsBlogReply", false);
        loader.AddCmsBlogReply(json).enqueue(new Callback<AddCmsBlogReplyBean>() {
            @Override
            public void onResponse(Call<AddCmsBlogReplyBean> call, Response<AddCmsBlogReplyBean> response) {
                hideLoading();
                // With no body the spinner is already gone, the input keeps its text, and nothing
                // else changes.
                if (response.body() == null) return;
                if (response.body().isHasException()) {
                    WinToast.toast(DydtailActivity.this, response.body().getException().getMessage());
                } else {
                    WinToast.toast(DydtailActivity.this, "成功提交评论");
                    // Reloading from page 1 brings in the new reply, and that response also sets
                    // replyUserGid back to the main comment's author.
                    onRefresh();
                    commentInput.setText("");
                    commentInput.setFocusable(false);
                    commentInput.setFocusableInTouchMode(false);
                }
            }

            @Override
            public void onFailure(Call<AddCmsBlogReplyBean> call, Throwable t) {
                // The typed text is kept on failure, so the user can tap send again.
                hideLoading();
                WinToast.toast(DydtailActivity.this, "网络异常,请检查网络连接");
            }
        });
    }

    /**
     * Attaches the back-button handler when processClick runs. The passed view is not used.
     */
    @Override
    protected void processClick(View v) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the action dialog for the main comment. Report opens ReportActivity with the comment
     * gid. Delete leads to a confirmation through showDeleteDialog, and its label is filled only
     * for the comment's author.
     */
    public void showMoreMenu(String comment, final String gid) {
        Dialog dialog = null;
        if (dialog != null) {
            dialog.show();
        } else {
            View.OnClickListener cancel = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            };
            View.OnClickListener jubao = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("title", "举报评论");
                    intent.putExtra("Guid", gid);
                    context.startActivity(intent);
                    ActivityUtils.afterStartActivity(context);
                }
            };
            View.OnClickListener delete = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(gid);
                }
            };

            // Current user id from preferences. The same lookup is used by loadComments,
            // deleteComment and unlikeComment.
            String user_gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");

            String cancelString = "";
            // equals on the stored id means a null authorGid never matches, so cancelString stays
            // empty before any response has arrived.
            if (user_gid.equals(authorGid)) {
                cancelString = "删除";
            }
            String target = "";

            // The three listeners are passed in the order cancel, report, delete, next to the
            // labels they pair with.
            DialogUtils.showActionDialog(context, target, comment, "举报", "", cancelString, cancel, jubao, delete);
        }

    }

    /*
    * 删除评论弹出窗
    * */
    private void showDeleteDialog(final String gid) {
        // The alert is shown first and its window is customised afterwards. The custom view then
        // replaces the window content.
        final Dialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(context, R.layout.delete_order_dialog, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("确定删除评论吗？");

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);

        window.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the dialog from the dim512 and dim302 dimension resources and centres it.
        params.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = context.getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the confirmation before the request starts. The LoadingDialog declared
                // next shadows it and is dismissed by deleteComment on every outcome.
                dialog.dismiss();

                // 显示LoadingDialog 并进行网络请求
                final LoadingDialog dialog = new LoadingDialog(context);
                dialog.setMessage("");
                dialog.show();
                deleteComment(gid, dialog);

            }
        });

    }

    /*
 * 删除评论真正访问的方法
 * */
    private void deleteComment(String gid, final LoadingDialog dialog) {
        //创建基类对象
        BaseBean baseBean = new BaseBean();
        // Unlike the list request, ObjectData here is the bare comment gid rather than a wrapper
        // object.
        baseBean.setMethodName("DeleteCmsBlogReply");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String user_gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(user_gid);
        baseBean.setLoginInfo(loginInfo);
        //设置请求网络的参数
        String json = new Gson().toJson(baseBean);
        //访问网络
        BaseLoader loader = new BaseLoader();
        loader.postBaseBean(json).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                // Any exception from a missing field in the reply is caught and discarded. The
                // loading dialog is dismissed first, so it never stays open.
                try {
                    //隐藏进度条
                    dialog.dismiss();
                    //解析数据
                    if (response.body() == null) return;
                    // A server-side exception closes the spinner with no message, and the screen
                    // stays open.
                    if (response.body().isHasException()) {
                        return;
                    }
                    // Only a "Success" status posts the DeleteCommitPoistion event and finishes
                    // the activity. Any other status shows the server message and keeps the screen
                    // open.
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        // 关闭界面 刷新界面
                        EventBus.getDefault().post(new DeleteCommitPoistion(position));
                        finish();
                    } else {
                        WinToast.toast(context, response.body().getObjectData().getMessage());
                    }

                } catch (Exception e) {
                    // 捕获解析的异常
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                //关闭加载框
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Shows the shared network-error string resource.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dydtail;
    }

    @Override
    protected void initContent() {
        // Every view field is bound here. initData and initListener dereference them, so they
        // depend on this running first.
        listView = (MyListView) findView(R.id.lv);
        backButton = (ImageView) findView(R.id.page_header_back_iv);
        commitContainer = (RelativeLayout) findView(R.id.commit_fs_rl);
        commentInput = (EditText) findView(R.id.ed_search);
        sendButton = (TextView) findView(R.id.tvsend);
        refreshLayout = (RefreshLayout) findView(R.id.rsh);
        headImage = (CircleImageView) findView(R.id.cv__my_head);
        nameText = (TextView) findView(R.id.tname);
        timeText = (TextView) findView(R.id.tv_time);
        zanCountText = (TextView) findView(R.id.tvzan);
        contentText = (TextView) findView(R.id.tv_comiend);
        zanIcon = (ImageView) findView(R.id.imgzan);
        zanLayout = (LinearLayout) findView(R.id.ll_zan);
        commitRow = (RelativeLayout) findView(R.id.commit_rl);
    }

    @Override
    public void onRefresh() {
        // Also called after a successful reply. Setting page 1 makes the response replace comments
        // rather than append to them.
        pageNo = 1;
        loadComments();
    }

    @Override
    public void onLoad() {
        // Raises the page before the request. Only onFailure lowers it again, so a response with
        // no body keeps the higher number.
        pageNo++;
        loadComments();
    }

    /**
     * Requests page pageNo with 20 items per page, tagged with tagGid and carrying the current
     * user id. For example, after two full pages comments holds 40 items, and a refresh clears it
     * and refills it with page 1 only.
     */
    private void loadComments() {
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("GetCommentListByGid");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        GetPageInfo getPageInfo = new GetPageInfo();
        getPageInfo.setCurrentPage(pageNo);
        getPageInfo.setPageSize(20);
        getPageInfo.setTag(tagGid);

        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String user_gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(user_gid);
        baseBean.setLoginInfo(loginInfo);
        baseBean.setObjectData(getPageInfo);
        String json = new Gson().toJson(baseBean);
        loader.GetCommentListByGid(json).enqueue(new Callback<GetCommentListByGidBean>() {
            @Override
            public void onResponse(Call<GetCommentListByGidBean> call, final Response<GetCommentListByGidBean> response) {
                // Ends whichever indicator the current page started, whatever the answer holds.
                if (pageNo != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                // With no body, or with no objectData as checked below, the indicator is already
                // stopped and the list and header stay as they were.
                if (response.body() == null) return;
                if (response.body().isHasException()) {
                    WinToast.toast(DydtailActivity.this, response.body().getException().getMessage());
                } else {
                    try {
                        if (response.body().getObjectData() == null) return;
                        final List<GetCommentListByGidBean.ObjectDataBean.ListBean> list = response.body().getObjectData().getList();
                        // Page 1 replaces the list. Later pages append.
                        if (pageNo == 1) {
                            //刷新的时候清空所有数据
                            comments.clear();
                        }
                        //将请求的数据加入集合中
                        comments.addAll(list);

                        // Passes the same growing list each time, so the adapter always sees every
                        // loaded page.
                        adapter.setList(comments);

                        // Hands the main comment to the adapter along with the replies.
                        adapter.setObjectData(response.body().getObjectData());

                        // Header title is the server's comment count plus a suffix, for example a
                        // count of 12 gives "12条回复".
                        setHeaderTitle(response.body().getObjectData().getCommentCount() + "条回复");
                        // Only page 1 sets the hint and the row tap from the first reply, or hides
                        // the comment container when there are no replies.
                        if (pageNo == 1) {
                            if (list.size() > 0) {
                                commentInput.setHint("回复" + list.get(0).getReplyNickName());
                                //评论按钮点击事件
                                commitRow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        blogGid = response.body().getObjectData().getBlogGid();
                                        parentGid = response.body().getObjectData().getGid();
                                        replyUserGid = response.body().getObjectData().getUserGid();

                                        commentInput.setHint("回复" + list.get(0).getReplyNickName());
                                    }
                                });
                            } else {
                                //如果没有评论 就把id是commitFs隐藏起来，并且点击事件也不用监听了
                                commitContainer.setVisibility(View.GONE);
                            }
                        }

                        // Every response, on any page, points blogGid and parentGid at the main
                        // comment. Only page 1, which also resets the hint when it has replies,
                        // sends the reply target user back to its author, so a user picked from the
                        // adapter stays through a load-more. authorGid decides whether the
                        // long-press menu offers delete.
                        blogGid = response.body().getObjectData().getBlogGid();
                        parentGid = response.body().getObjectData().getGid();
                        if (pageNo == 1) {
                            replyUserGid = response.body().getObjectData().getUserGid();
                        }
                        authorGid = response.body().getObjectData().getUserGid();


                        inputText = commentInput.getText().toString().trim();
                        lastParentGid = parentGid;

                        // Rebound on every response, but it reads only tagBean and the current
                        // input, so any binding behaves the same.
                        sendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                //截取动态的类型
                                contentType = "纯文字";
                                // Worked cases: no images gives "纯文字". One image with an empty
                                // LinkContent gives "文加图". Any image with a non-empty LinkContent
                                // gives "带链接图文", and the loop never reverts it.
                                if (tagBean.getImgList().size() > 0) {
                                    contentType = "文加图";

                                    for (ImgListBean imgListBean : tagBean.getImgList()) {

                                        //有链接
                                        if (!imgListBean.getLinkContent().equals("")) {
                                            contentType = "带链接图文";
                                        }
                                    }
                                }

                                //神策统计
                                ContentInteractionTracker.trackBlogEvent("评论", "动态详情", "", tagBean.getBlog(), tagBean.getGid(),
                                        tagBean.getUserGid(), tagBean.getNickName(), tagBean.getTopicNames(), tagBean.getCreateUser().getCurrentFashionTag().getName(), contentType);


                                // Tracking has already fired at this point, even for a user who is
                                // not signed in. A missing ISLOGIN value counts as "false" and
                                // opens SignActivity instead of posting.
                                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                                    startActivity(new Intent(DydtailActivity.this, SignActivity.class));
                                } else {
                                    // The text is trimmed before the check, so input made only of
                                    // spaces is rejected like empty input.
                                    if ("".equals(commentInput.getText().toString().trim()) || commentInput.getText().toString().trim().length() == 0) {
                                        WinToast.toast(DydtailActivity.this, "回复内容不能为空");
                                    } else {
                                        submitReply();
                                    }
                                }

                            }
                        });

                        // The default head image shows until Glide finishes loading into the
                        // avatar.
                        Glide.with(context).load("" + response.body().getObjectData().getHeadUrl()).placeholder(R.drawable.icon_default_head_portrait).into(headImage);

                        nameText.setText(response.body().getObjectData().getNickName());
                        timeText.setText(response.body().getObjectData().getCreateDate());
                        // parseInt throws on a count that is not a number. The outer catch
                        // swallows it, and every view set after this point keeps its old content.
                        zanCountText.setText(UiUtils.transformation(Integer.parseInt(response.body().getObjectData().getThumbsUpCount())));

                        // Opens PersonalCenterUI for the main comment's author, read from the
                        // response this listener captured.
                        headImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,
                                        PersonalCenterUI.class);
                                intent.putExtra("userGid", response.body().getObjectData().getUserGid());
                                startActivity(intent);
                            }
                        });

                        nameText.setText(response.body().getObjectData().getNickName());
                        timeText.setText(response.body().getObjectData().getCreateDate());
                        zanCountText.setText(UiUtils.transformation(Integer.parseInt(response.body().getObjectData().getThumbsUpCount())));
                        // Only this second pass sets the comment body text.
                        contentText.setText(response.body().getObjectData().getBlogReply());

                        // An IsThumbsUp value of exactly "是" picks the pressed icon. Any other
                        // value, including null from the lookup, falls to the normal icon or the
                        // catch.
                        if (response.body().getObjectData().getIsThumbsUp().equals("是")) {
                            zanIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
                        } else {
                            zanIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
                        }

                        //删除最新评论，长按
                        commitRow.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                showMoreMenu(response.body().getObjectData().getBlogReply(), response.body().getObjectData().getGid());
                                return false;
                            }

                        });


                        //给最新评论框中点赞
                        final GetCommentListByGidBean.ObjectDataBean objectData = response.body().getObjectData();
                        zanLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only "否" sends a thumbs-up request. Any other value sends the
                                // removal request.
                                if (objectData.getIsThumbsUp().equals("否")) {
                                    likeComment(objectData, zanCountText, zanIcon);
                                } else {
                                    unlikeComment(objectData, zanCountText, zanIcon);
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetCommentListByGidBean> call, Throwable t) {
                WinToast.toast(DydtailActivity.this, "网络异常,请检查网络连接");
                // Ends whichever indicator the current page started. A later page that failed is
                // rolled back, so the next load-more asks for it again.
                if (pageNo != 1) {
                    refreshLayout.setLoading(false);
                    pageNo--;
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 给动态评论/文章评论和回复评论点赞
     */
    private void likeComment(final GetCommentListByGidBean.ObjectDataBean objectData, final TextView zanCount, final ImageView zanIcon) {
        //需要传递的数据
        BaseBean bean = new BaseBean();
        bean.setMethodName("AddCmsBlogThumbsUp");
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean discoverStateRequestBean = new DiscoverStateRequestBean();
        discoverStateRequestBean.setBlogGid(objectData.getBlogGid());
        discoverStateRequestBean.setReplyUserGid(objectData.getUserGid());
        discoverStateRequestBean.setParentGid(objectData.getGid());
        bean.setObjectData(discoverStateRequestBean);

        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String user_gid = PrefsHelper.getInstance().getValue("app_user_gid");
        loginInfo.setUserGid(user_gid);
        bean.setLoginInfo(loginInfo);

        String json = new Gson().toJson(bean);
        BaseLoader loader = new BaseLoader();
        loader.postBaseBean(json).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                if (response.body() == null) return;
                if (response.body().isHasException()) {
                    return;
                } else {
                    // The server message is shown whether or not the status is "Success".
                    WinToast.toast(context, response.body().getObjectData().getMessage());
                    // Only "Success" changes the icon, label and stored state. Any other status
                    // leaves them as they were.
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        //点赞成功
                        zanCount.setText(UiUtils.transformation(Integer.parseInt(objectData.getThumbsUpCount()) + 1));
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                        zanIcon.startAnimation(animation);
                        zanIcon.setImageResource(R.drawable.article_comment_icon_like_pressed);
                        objectData.setIsThumbsUp("是");
                        // Updating the stored count keeps the next unlike in step. Its minus-one
                        // starts from 8, not the stale 7.
                        objectData.setThumbsUpCount("" + (Integer.parseInt(objectData.getThumbsUpCount()) + 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void unlikeComment(final GetCommentListByGidBean.ObjectDataBean objectData, final TextView zanCount, final ImageView zanIcon) {
        //需要传递的数据
        BaseBean bean = new BaseBean();
        bean.setMethodName("DeleteCmsBlogThumbsUp");
        bean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        DiscoverStateRequestBean discoverStateRequestBean = new DiscoverStateRequestBean();
        discoverStateRequestBean.setBlogGid(objectData.getBlogGid());
        discoverStateRequestBean.setReplyUserGid(objectData.getUserGid());
        discoverStateRequestBean.setParentGid(objectData.getGid());
        bean.setObjectData(discoverStateRequestBean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String user_gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(user_gid);
        bean.setLoginInfo(loginInfo);
        String json = new Gson().toJson(bean);
        BaseLoader loader = new BaseLoader();
        loader.postBaseBean(json).enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                if (response.body() == null) return;
                if (response.body().isHasException()) {
                    return;
                } else {
                    // As with a like, the server message is shown before the status is checked.
                    WinToast.toast(context, response.body().getObjectData().getMessage());
                    if (response.body().getObjectData().getStatus().equals("Success")) {
                        //取消点赞成功
                        zanCount.setText(UiUtils.transformation(Integer.parseInt(objectData.getThumbsUpCount()) - 1));
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                        zanIcon.startAnimation(animation);
                        zanIcon.setImageResource(R.drawable.article_comment_icon_like_normal);
                        objectData.setIsThumbsUp("否");
                        objectData.setThumbsUpCount("" + (Integer.parseInt(objectData.getThumbsUpCount()) - 1));
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                // A network failure leaves the icon, count and stored state unchanged.
                WinToast.toast(context, R.string.neterror);
            }
        });
    }
}
