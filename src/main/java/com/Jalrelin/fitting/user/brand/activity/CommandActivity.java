/*
 * Shows a paged list of replies to one brand article and lets the user add or delete replies.
 * initContent binds the views, initData reads the article id from the intent, installs the adapter
 * and starts the first load, and initListener wires pull-to-refresh and load-more on the
 * RefreshLayout. Every list change goes through loadComments, which reads the shared currentPage
 * field. Refresh, a successful submit and a successful delete all reset it to 1 so the list is
 * rebuilt. onLoad increments it so the next page is appended. replyList accumulates the loaded
 * replies, and delete positions coming from the adapter are resolved against it.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedReplyByArticleBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.newarticleport.adapter.CommandForDetailAdapterNew;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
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
 * 评论
 */
public class CommandActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    //评论适配器
    private CommandForDetailAdapterNew commentAdapter;
    //打开该页面的文章id
    private String articleGid;

    private TextView titleText;
    private TextView sendText;
    private EditText commentEdit;
    private RefreshLayout refreshLayout;
    private MyListView listView;
    private BaseLoader loader = new BaseLoader();
    private Context context = this;
    //评论分页加载外加一个当前页
    private int currentPage = 1;
    private int index;
    /**
     * Replies from all pages loaded so far, passed to the adapter after each load.
     * showDeleteDialog maps an adapter position back to a reply through this list, which relies on
     * the adapter showing replies in this same order.
     */
    private List<PagedReplyByArticleBean.ObjectDataBean.ReturnObjectBean> replyList = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_command;
    }


    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        setHeaderTitle("");

        // If the "NewsGid" extra is absent, articleGid stays null and is put into the query map as
        // null.
        articleGid = getIntent().getStringExtra("NewsGid");

        commentAdapter = new CommandForDetailAdapterNew(context);
        listView.setAdapter(commentAdapter);

        // Initial load: currentPage is still 1 here, so the response clears replyList and stops
        // the refresh indicator rather than the load-more one.
        loadComments();


        //发送评论
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only an empty field is rejected here; text made only of spaces passes this check
                // and is trimmed in submitComment before sending.
                if (commentEdit.getText().toString() != null && !"".equals(commentEdit.getText().toString())) {
                    submitComment();
                } else {
                    WinToast.toast(CommandActivity.this, "请输入要评论的内容！");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //删除评论
        commentAdapter.setOnDeleteListener(new CommandForDetailAdapterNew.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Only the adapter position is passed on; the reply id is looked up in replyList
                // when the user confirms.
                showDeleteDialog(position);

            }
        });
    }

    @Override
    protected void processClick(View view) {

    }


    @Override

    protected void initContent() {
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayoutView);
        listView = (MyListView) findView(R.id.mylistview);
        //toolbar上的评论字
        titleText = (TextView) findView(R.id.tv_title);
        //输入评论框上的评论按钮
        sendText = (TextView) findView(R.id.tv_1);
        //输入评论的edittext
        commentEdit = (EditText) findView(R.id.et_command);

    }


    //访问reply接口获取评论列表,传递的参数是ArticleGid
    private void loadComments() {
        // The outer map carries paging (page number, 20 rows per page) and nests the query
        // conditions under "QueryItem".
        Map<String, Object> map_header = new HashMap<>();
        Map<String, Object> map_body = new HashMap<>();
        map_header.put("CurrentPage", currentPage);//当前页
        map_header.put("PageSize", 20);//每页条数
        //添加查询条件
        map_body.put("ArticleType", "ArticleTypeBrand");

        map_body.put("ArticleGid", articleGid);
        map_header.put("QueryItem", map_body);

        // ParamUtils combines the map with the CmsArticleReplyDomain key and the
        // PagedReplyByArticle method name into one request string.
        String param = ParamUtils.generateParams(map_header, "CmsApp.CmsArticleReplyDomain",
                "PagedReplyByArticle", false);
        Call<PagedReplyByArticleBean> bean = loader.PagedReplyByArticle(param);
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so views
        // are updated directly inside them.
        bean.enqueue(new Callback<PagedReplyByArticleBean>() {
            @Override
            public void onResponse(Call<PagedReplyByArticleBean> call,
                                   Response<PagedReplyByArticleBean> response) {
                // Which indicator to stop depends on what started the load: page 1 comes from
                // pull-to-refresh or a reset, later pages from load-more. This runs before the
                // body is checked, so the indicator also stops when the server reports an error.
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            //返回为真时候执行
                            List<PagedReplyByArticleBean.ObjectDataBean.ReturnObjectBean> data
                                    = response.body().getObjectData().getReturnObject();
                            // Page 1 replaces the list and later pages append; e.g. a refresh
                            // leaves 20 rows, and one load-more with currentPage 2 brings it to up
                            // to 40.
                            if (currentPage == 1) {
                                replyList.clear();
                            }
                            replyList.addAll(data);
                            commentAdapter.setReplies(replyList);
                        } catch (Exception e) {
                        }
                    } else {
                        // The server-side exception message is shown as is.
                        WinToast.toast(context, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PagedReplyByArticleBean> call, Throwable t) {
                // The same indicator choice as on success, so a network failure still ends the
                // spinner.
                WinToast.toast(context, R.string.neterror);
                if (currentPage != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    //弹出删除评论提示框
    private void showDeleteDialog(final int position) {
        // The dialog is shown first, and its window content is then replaced by the custom layout,
        // so none of the AlertDialog's own views are used.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null); //加载布局文件
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("是否删除该评论");
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button sure = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window gets a fixed size taken from dimension resources and is centered on screen.
        int width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.width = width;
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                // The reply id is resolved at confirm time from replyList, using the position
                // captured when the dialog opened.
                deleteComment(replyList.get(position).getGid());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    //提交评论
    private void submitComment() {
        Map<String, Object> map_header = new HashMap<>();

        // Unlike the paged query, the article id and the trimmed text go straight into the
        // top-level map, with no paging fields.
        map_header.put("ArticleGid", articleGid);
        map_header.put("ReplyContent", commentEdit.getText().toString().trim());


        String param = ParamUtils.generateParams(map_header, "CmsApp.CmsArticleReplyDomain",
                "AddCmsArticleReply", false);
        Call<CollectArticleBean> bean = loader.AddCmsArticleReply(param);
        bean.enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call,
                                   Response<CollectArticleBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        //提交完成之后清空输入框
                        WinToast.toast(context, "");
                        commentEdit.setText("");
                        commentEdit.setFocusable(true);
                        // Resetting to page 1 makes the reload clear replyList and rebuild the
                        // list from the start, including the new reply.
                        currentPage = 1;
                        loadComments();
                    } else {
                        WinToast.toast(context, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
            }
        });
    }

    //删除评论
    private void deleteComment(final String replyGid) {
        // This request builds its envelope by hand instead of using ParamUtils: BaseBean carries
        // the method name, the domain key, the reply id as object data and the stored user gid,
        // and Gson then turns it into the JSON body.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteArticleReply");
        baseBean.setUniqueKey("CmsApp.CmsArticleReplyDomain");
        baseBean.setObjectData(replyGid);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // Empty string when no "app_user_gid" is stored in preferences.
        String gid = PrefsHelper.getInstance().getString("app_user_gid", "");
        loginInfo.setUserGid(gid);
        baseBean.setLoginInfo(loginInfo);
        String json = (new Gson()).toJson(baseBean);

        Call<CollectArticleBean> bean = loader.DeleteArticleReply(json);
        bean.enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call,
                                   Response<CollectArticleBean> response) {

                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // A successful delete reloads from page 1 instead of removing the row
                            // locally, so positions in replyList line up with the server's list
                            // again.
                            currentPage = 1;
                            loadComments();
                        } else {
                            WinToast.toast(context, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(context, R.string.neterror);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging.
        currentPage = 1;
        loadComments();
    }

    @Override
    public void onLoad() {
        // Incremented before loading so the response is appended as that page; e.g. after page 1
        // this requests page 2 and stops the load-more indicator instead of the refresh one.
        currentPage++;
        loadComments();
    }


}
