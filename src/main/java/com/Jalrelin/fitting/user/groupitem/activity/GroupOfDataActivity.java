/*
 * Shows a chat group's detail page and lets the user change it, leave it or dissolve it. initData
 * reads the group gid from the launching intent and calls loadGroupDetail. A successful load
 * stores the result in groupDetail, fills the header views and calls loadMembers with the master
 * flag. Click handlers then read groupDetail to open edit screens or act directly. Picking a new
 * head picture runs onActivityResult, then uploadHeadPic, then updateGroup, then onRefresh, which
 * loads the detail again. Leaving, dissolving and clearing history all go through
 * showConfirmDialog. onRestart re-runs initData, so returning from any child screen reloads the
 * page.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.chart.activity.ChartActivity;
import com.Jalrelin.fitting.user.entities.groupitem.BaseX2Bean;
import com.Jalrelin.fitting.user.entities.groupitem.ChatGroupDetailBean;
import com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.groupitem.adapter.GroupAdminMemberAdapter;
import com.Jalrelin.fitting.user.groupitem.adapter.GroupMemberAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupOfDataActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

    /**
     * Request code checked first in onActivityResult, before the 1004 result-code branch is
     * considered.
     */
    private final int REQUEST_CAMERA = 0x65;  // 拍照
    /**
     * Both choices in the head-picture dialog start the image picker with this code, but its
     * result is only handled when the result code is also 1004.
     */
    public static final int REQUEST_PICK_IMAGE = 0x64;

    private MyGridView memberGrid;
    private TextView memberCountView;
    private RelativeLayout allMembersLayout;
    private CircleImageView headView;
    private TextView backNameView;
    private TextView myNameView;
    private TextView remarkView;
    private TextView announcementView;
    private ImageView actionImageView;
    private TextView deleteView;
    private RelativeLayout reportLayout;
    private RelativeLayout groupNameLayout;
    private RelativeLayout headPicLayout;
    private RelativeLayout myNameLayout;
    private RelativeLayout remarkLayout;
    private RelativeLayout announcementLayout;
    private RelativeLayout actionsLayout;
    private RelativeLayout clearTalkLayout;
    private View groupCodeLayout;

    private ScrollView scrollView;
    private RefreshLayout refreshLayout;

    /**
     * Shared by every network call on this screen.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Read from the "gropGid" intent extra and sent as ChatGroupGid in every request and passed to
     * every child screen.
     */
    private String groupGid;                                                                       // 群gid
    private String tempString;

    /**
     * A result with this request code reloads the detail. Because the resultCode == 1004 branch is
     * tested first, such a result arriving with code 1004 does not refresh.
     */
    public static final int REQUEST_REFRESH = 0x78;

    /**
     * Built lazily on the first head-picture click by the group master, then reused with show().
     */
    private Dialog photoDialog;
    private String selectedImagePath = "";                                                         // 选王的头像的path
    /**
     * A fresh dialog is created for each upload and dismissed from the upload callbacks.
     */
    private LoadingDialog loadingDialog3;

    /**
     * Starts as an empty bean and is replaced on each successful detail load. Click handlers
     * before the first load see the empty bean's values.
     */
    private ChatGroupDetailBean groupDetail = new ChatGroupDetailBean();                           // 群详情
    /**
     * Upload base URL plus the key returned by the upload, e.g. key "k1" gives HTTP_QINIU_URL +
     * "k1".
     */
    private String uploadedUrl = "";                                                               // 七牛返回的路径url

    /**
     * Only assigned when the current user is not the group master; the master's grid uses a local
     * GroupAdminMemberAdapter instead.
     */
    private GroupMemberAdapter memberAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.groupofdataactivity;
    }

    @Override
    protected void initContent() {
        // Caches the views of groupofdataactivity; the listener, load and click code all assume
        // these fields are set.
        memberGrid = (MyGridView) findView(R.id.gdview);
        scrollView = (ScrollView) findView(R.id.mScrollView);
        backNameView = (TextView) findView(R.id.tv_name_back);
        headView = (CircleImageView) findView(R.id.cv_head);
        myNameView = (TextView) findView(R.id.mynamex);
        remarkView = (TextView) findView(R.id.gpremark);
        announcementView = (TextView) findView(R.id.tvx1);
        actionImageView = (ImageView) findView(R.id.img_action);
        deleteView = (TextView) findView(R.id.tv_delete);
        reportLayout = (RelativeLayout) findView(R.id.rlReport);
        groupNameLayout = (RelativeLayout) findView(R.id.rlGorpName);
        headPicLayout = (RelativeLayout) findView(R.id.rlGropHeadPic);
        myNameLayout = (RelativeLayout) findView(R.id.rlMyGropName);
        remarkLayout = (RelativeLayout) findView(R.id.rlGropRemark);
        announcementLayout = (RelativeLayout) findView(R.id.rlGropAnnouncement);
        actionsLayout = (RelativeLayout) findView(R.id.rlactions);
        clearTalkLayout = (RelativeLayout) findView(R.id.rldelTalk);
        memberCountView = (TextView) findView(R.id.tvmPnm);
        allMembersLayout = (RelativeLayout) findView(R.id.rl_kkk);
        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        groupCodeLayout = findView(R.id.rl_group_code);
    }

    @Override
    protected void initListener() {
        setOnClick(reportLayout);
        setOnClick(groupNameLayout);
        setOnClick(headPicLayout);
        setOnClick(myNameLayout);
        setOnClick(remarkLayout);
        setOnClick(announcementLayout);
        setOnClick(deleteView);
        setOnClick(actionsLayout);
        setOnClick(clearTalkLayout);
        setOnClick(allMembersLayout);
        setOnClick(groupCodeLayout);
        // The same RefreshLayout reports both pull-to-refresh and load-more; loading starts
        // switched off.
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoading(false);
        // The scroll listener is only attached on SDK 23 and above. On older devices
        // pull-to-refresh stays enabled whatever the scroll position.
        if (Build.VERSION.SDK_INT >= 23) {
            if (scrollView != null)
                // 仅在滚动到顶部时允许下拉刷新
                scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        if (refreshLayout != null)
                            refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                });
        }
    }

    @Override
    protected void initData() {
        setHeaderTitle("群资料");
        // Runs on create and again from onRestart, so the gid is re-read from the same intent each
        // time before reloading.
        groupGid = getIntent().getStringExtra("gropGid");
        loadGroupDetail();
    }

    @Override
    protected void processClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rlReport: // 举报
                intent = new Intent(this, ReportActivityForGrop.class);// 这里传的实际是群组的gid
                intent.putExtra("gropGid", groupDetail.getGid());
                intent.putExtra("grop", "grop");
                startActivity(intent);
                ActivityUtils.afterStartActivity(this);
                break;
            case R.id.rlGorpName:

                // Group-name editing uses edit type 1 and passes the master flag as "ower"; the
                // child screen decides what the user may change.
                intent = new Intent(this, BaseGropPSActiviyu.class);
                intent.putExtra("gropName", groupDetail.getName()); // 把获得的群名传过来
                intent.putExtra("gropGid", groupGid);
                intent.putExtra("ower", groupDetail.getIsGroupMaster());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.rlGropAnnouncement:

                // Passes the current announcement plus the master flag, head URL and nickname from
                // the last loaded detail.
                Intent intent1 = new Intent(this, GropAnnouncementActivity.class);
                intent1.putExtra("gropGid", groupGid);
                intent1.putExtra("GropAnnouncement", groupDetail.getAnnouncement());
                intent1.putExtra("IsGroupMaster", groupDetail.getIsGroupMaster());
                intent1.putExtra("headpic", groupDetail.getHeadUrl());
                intent1.putExtra("name", groupDetail.getNickName());
                startActivity(intent1);
                break;

            case R.id.rlGropHeadPic:
                showHeadPicOptions();
                break;

            case R.id.rlGropRemark:

                // The remark is sent under the key "gropTitle" with the master flag as "ower".
                Intent intent4 = new Intent(this, GroupSampleActivity.class);
                intent4.putExtra("gropTitle", groupDetail.getRemark());
                intent4.putExtra("ower", groupDetail.getIsGroupMaster());
                intent4.putExtra("gropGid", groupGid);
                startActivity(intent4);
                break;
            case R.id.rlMyGropName:
                // The same edit screen as the group name, but type 3 edits the user's own nickname
                // in this group and no master flag is sent.
                Intent intent2 = new Intent(this, BaseGropPSActiviyu.class);
                intent2.putExtra("myName", groupDetail.getChatNickName());
                intent2.putExtra("gropGid", groupGid);
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;

            case R.id.rl_kkk:// 全部成员

                Intent intentx = new Intent(this, ALLpersonActvivty.class);
                intentx.putExtra("gropGid", groupGid);
                startActivity(intentx);
                break;

            case R.id.rlactions: // 消息免打扰

                // Only "是" counts as on; any other value is treated as off and switched to "是".
                // The icon and local flag change before the request is sent. A server error only
                // shows a toast, so both keep the new value.
                if (groupDetail.getIsNoDisturbing().equals("是")) {
                    actionImageView.setImageResource(R.drawable.action_close);
                    groupDetail.setIsNoDisturbing("否");
                    updateNoDisturbing("否");
                } else {
                    actionImageView.setImageResource(R.drawable.action_open);
                    groupDetail.setIsNoDisturbing("是");
                    updateNoDisturbing("是");
                }
                break;
            case R.id.rldelTalk: // 清空聊天记录

                showConfirmDialog("清空");
                break;
            case R.id.tv_delete: // 退出或解散群组
                // The null-safe comparison means an unset master flag falls through to quitting.
                // Masters dissolve the group, everyone else leaves it.
                if ("是".equals(groupDetail.getIsGroupMaster())) {
                    // 解散
                    showConfirmDialog("解散");
                } else {
                    showConfirmDialog("删除");
                }

                break;
            case R.id.rl_group_code: // 群二维码
                if (null != groupDetail) {
                    Intent intentxx = new Intent(this, GroupQRCodeActivity.class);
                    intentxx.putExtra("gid", groupGid);
                    intentxx.putExtra("headPic", groupDetail.getHeadPic());
                    intentxx.putExtra("name", groupDetail.getName());
                    startActivity(intentxx);
                }

                break;
        }
    }

    // 群成员列表
    private void loadMembers(final String isMasterFlag) {
        // Requests only the first page: 8 rows for the master, 9 for anyone else. The full list is
        // reached through the all-members screen.
        Map<String, Object> pageReq = new HashMap<>();
        pageReq.put("CurrentPage", 1);
        if (isMasterFlag.equals("是")) {
            pageReq.put("PageSize", 8);
        } else {
            pageReq.put("PageSize", 9);
        }
        Map<String, Object> queryItem = new HashMap<>();
        queryItem.put("ChatGroupGid", groupGid);
        pageReq.put("QueryItem", queryItem);

        // ParamUtils wraps the page request with the domain key and the server method name into
        // the request string.
        String removeParam = ParamUtils.generateParams(pageReq, "CmsApp.CmsChatGroupDomain", "GetCmsChatGroupUserList", false);
        loader.GetCmsChatGroupUserList(removeParam).enqueue(new Callback<GetCmsChatGroupUserListBean>() {

            @Override
            public void onResponse(Call<GetCmsChatGroupUserListBean> call, Response<GetCmsChatGroupUserListBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            if (response.body().getObjectData() != null) {
                                List<GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body()
                                        .getObjectData().getReturnObject();
                                // Shows the server's total RowsCount, not the page size. With 25
                                // members the label reads "共25人" while the grid holds at most 9
                                // entries.
                                memberCountView.setText("共" + response.body().getObjectData().getRowsCount() + "人");
                                // The master flag passed in, not groupDetail, chooses the adapter.
                                // Both adapters get the gid and the group name for their own item
                                // handling.
                                if (isMasterFlag.equals("是")) { // 群主
                                    GroupAdminMemberAdapter adminMemberAdapter = new GroupAdminMemberAdapter(
                                            GroupOfDataActivity.this, returnObject, groupGid, groupDetail.getName());
                                    memberGrid.setAdapter(adminMemberAdapter);
                                } else { // 普通成员
                                    memberAdapter = new GroupMemberAdapter(GroupOfDataActivity.this, returnObject,
                                            groupGid, groupDetail.getName());
                                    memberGrid.setAdapter(memberAdapter);
                                }
                            }
                        } else {
                            // A server-reported exception shows its message and leaves the current
                            // grid and count unchanged.
                            WinToast.toast(GroupOfDataActivity.this, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<GetCmsChatGroupUserListBean> call, Throwable t) {
                // Network failure only toasts; the previous grid stays.
                WinToast.toast(GroupOfDataActivity.this, R.string.neterror);
            }
        });
    }

    // 详情信息
    private void loadGroupDetail() {
        // json参数组装
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("GetChatGroupDetail");
        baseBean.setUniqueKey("CmsApp.CmsChatGroupDomain");
        BaseX2Bean objectDataBean = new BaseX2Bean();
        objectDataBean.setChatGroupGid(groupGid);
        baseBean.setObjectData(objectDataBean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String jsonObject = gson.toJson(baseBean);

        // The detail request is keyed by groupGid. Both callbacks stop the pull-to-refresh
        // spinner, so a refresh never stays spinning after a reply.
        loader.GetChatGroupDetail(groupGid, new ResultCallback<ChatGroupDetailBean, Object>() {
            @Override
            public void onSuccess(@NonNull ChatGroupDetailBean result, Object extra) {
                refreshLayout.setRefreshing(false);
                try {
                    // Any value other than "是", including null, means the user is no longer a
                    // member; the screen shows a toast and closes without filling any views.
                    if (!"是".equals(result.getIsGroupUser())) { // 已经被移出群聊
                        WinToast.toast(GroupOfDataActivity.this, "你不在该群");
                        GroupOfDataActivity.this.finish();
                    } else {
                        // loadMembers only enqueues a request. Its callback reads
                        // groupDetail.getName() later, by which time the next line has already
                        // stored this result.
                        loadMembers(result.getIsGroupMaster());
                        groupDetail = result;
                        backNameView.setText(result.getName());
                        // The empty-string prefix hands Glide a String argument; the default head
                        // drawable shows until the image loads or if it fails.
                        Glide.with(GroupOfDataActivity.this)
                                .load("" + result.getHeadPic())
                                .placeholder(R.drawable.icon_default_head_portrait)
                                .into(headView);

                        myNameView.setText(result.getChatNickName());
                        remarkView.setText(result.getRemark());
                        // With no announcement the label reads "未设置"; otherwise the label is
                        // cleared.
                        if (TextUtils.isEmpty(result.getAnnouncement())) {
                            announcementView.setText("未设置");
                        } else {
                            announcementView.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // The server or network message is shown and the views keep their previous
                // contents.
                WinToast.toast(GroupOfDataActivity.this, errMsg);
                refreshLayout.setRefreshing(false);
            }
        });

    }

    // 修改群信息
    private void updateGroup(String data, String targetData, int type) {
        // Type 1 sends the IsNoDisturbing value from data; every other type sends HeadPic from
        // targetData. The head-picture upload is the caller in this class and uses type 2.
        Map<String, Object> urlString = new HashMap<>();
        urlString.put("ChatGroupGid", groupGid);
        if (type == 1) {
            urlString.put("IsNoDisturbing", data);

        } else {
            urlString.put("HeadPic", targetData);
        }

        String remarkParam = ParamUtils.generateParams(urlString, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup",
                false);
        loader.UpCmsChatGroup(remarkParam).enqueue(new Callback<CollectArticleBean>() {

            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // A successful update reloads the whole detail through onRefresh, so
                            // the header shows the server's new head picture.
                            onRefresh();
                        } else {
                            WinToast.toast(GroupOfDataActivity.this, response.body().getException().getMessage());

                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GroupOfDataActivity.this, R.string.neterror);
            }
        });
    }

    // 消息免打扰
    private void updateNoDisturbing(String data) {
        // Sends the same UpCmsChatGroup call as updateGroup with only the do-not-disturb flag.
        // Success does nothing because processClick has already updated the icon and groupDetail.
        Map<String, Object> urlString = new HashMap<>();
        urlString.put("ChatGroupGid", groupGid);
        urlString.put("IsNoDisturbing", data);

        String remarkParam = ParamUtils.generateParams(urlString, "CmsApp.CmsChatGroupDomain", "UpCmsChatGroup",
                false);
        loader.UpCmsChatGroup(remarkParam).enqueue(new Callback<CollectArticleBean>() {

            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null && response.body().isHasException()) {
                        WinToast.toast(GroupOfDataActivity.this, response.body().getException().getMessage());
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GroupOfDataActivity.this, R.string.neterror);
            }
        });
    }

    public void clearConversation(final Conversation.ConversationType type, final String groupId,
                                  final RongIMClient.ResultCallback<Boolean> callback) {
    }

    // 退出群
    private void quitGroup() {
        // UserGids carries only the current user's gid from preferences, so this removes the user
        // from the group.
        Map<String, Object> pageReq = new HashMap<>();
        pageReq.put("UserGids", PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        pageReq.put("ChatGroupGid", groupGid);

        String removeParam = ParamUtils.generateParams(pageReq, "CmsApp.CmsChatGroupDomain", "RemoveChatGroupMember",
                false);
        loader.RemoveChatGroupMember(removeParam).enqueue(new Callback<CollectArticleBean>() {

            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // On success the server message is shown, then this screen and the
                            // ChartActivity screen are closed together.
                            WinToast.toast(GroupOfDataActivity.this, response.body().getObjectData().getMessage());
                            AppUiManager.getInstance().finishActivity(GroupOfDataActivity.this);
                            AppUiManager.getInstance().finishActivity(ChartActivity.class);

                        } else {
                            WinToast.toast(GroupOfDataActivity.this, response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GroupOfDataActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches are checked in order: request code REQUEST_CAMERA, then result code 1004
        // from the picker, then request code REQUEST_REFRESH.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                Bitmap headPhoto = (Bitmap) data.getExtras().get("data");
            }
        } else if (resultCode == 1004) { // 图片选择返回
            if (data != null && requestCode == REQUEST_PICK_IMAGE) {
                // The picker returns its selection as a serializable list under
                // "extra_result_items".
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data
                        .getSerializableExtra("extra_result_items");

                if (images != null) {
                    // Only the first selected image is used.
                    selectedImagePath = images.get(0).path;

                    // The local file is shown at once as a preview. The server copy replaces it
                    // when the refresh after the upload completes.
                    Glide.with(this).load(selectedImagePath).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(headView);

                    // Uploads the same path just previewed. The server update and the reload
                    // follow from the upload callback.
                    uploadHeadPic(images.get(0).path);

                }
            }
        } else if (requestCode == REQUEST_REFRESH) {
            onRefresh();
        }
    }

    /**
     * 上传头像到七牛
     */
    private void uploadHeadPic(String selectedImagePath2) {
        // The loading dialog stays up until complete or onFileNotFound dismisses it.
        loadingDialog3 = new LoadingDialog(this);
        loadingDialog3.setMessage("图片上传中");
        loadingDialog3.show();

        QiniuUploader.getInstance().upload(new File(selectedImagePath2),
                new QiniuUploader.UploadCallback() {
                    @Override
                    public void onFileNotFound() {
                        WinToast.toast(GroupOfDataActivity.this, "文件不存在");
                        loadingDialog3.dismiss();
                    }

                    @Override
                    public boolean isCancelled() {
                        // Returning false lets every started upload run to the end.
                        return false;
                    }

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the URL is built from the returned key and saved with
                        // updateGroup type 2, which then triggers a refresh. On failure the toast
                        // appends the HTTP status code to the message.
                        if (info.isOK()) {
                            uploadedUrl = FittingUserHttpUtil.HTTP_QINIU_URL + key;
                            updateGroup("", uploadedUrl, 2);
                            loadingDialog3.dismiss();
                        } else {
                            loadingDialog3.dismiss();
                            WinToast.toast(GroupOfDataActivity.this, "图片上传失败"
                                    + (info == null ? "" : info.statusCode));
                        }
                    }

                    @Override
                    public void progress(String key, double percent) {
                        // Progress is only logged; the loading dialog shows a fixed message.
                        LogUtils.d(key + " : " + percent);
                    }

                    @Override
                    public void onError(String message) {
                        LogUtils.d(message);
                    }
                });

    }

    private void showHeadPicOptions() {
        // The master may replace the head picture through a choice dialog. Other members get a
        // viewer for the current picture.
        if (groupDetail.getIsGroupMaster().equals("是")) {
            if (photoDialog != null) {
                photoDialog.show();
            } else {
                View.OnClickListener takePhotoListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(GroupOfDataActivity.this, ImageGridActivity.class);
                        // The camera and album options differ only in the TAKE extra passed to the
                        // same picker screen and request code.
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    }
                };
                View.OnClickListener selectPicListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(GroupOfDataActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    }
                };
                // The dialog gets two buttons, camera and album, with no title; each button starts
                // the picker for REQUEST_PICK_IMAGE.
                photoDialog = DialogUtils.showChoiceDialog(this, "", getString(R.string.phtograph),
                        getString(R.string.select_from_album), "", takePhotoListener, selectPicListener);
            }
        } else {// 非群主
            Intent intent = new Intent(GroupOfDataActivity.this, DragPicturesUI.class);
            intent.putExtra("img_url", groupDetail.getHeadPic());
            startActivity(intent);
        }
    }

    // 详情页确认窗口
    private void showConfirmDialog(final String type) {

        // show() runs before setContentView, so the custom delete_order_dialog layout replaces the
        // AlertDialog's own content inside its window.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(GroupOfDataActivity.this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The type string picks the title text. Anything other than "清空" or "删除" is treated as
        // dissolving, and the confirm button follows the same three-way split.
        if (type.equals("清空")) {
            tv_title.setText("确定要清空聊天记录吗？");
        } else if (type.equals("删除")) {
            tv_title.setText("确定要退出此群吗？");
        } else {
            tv_title.setText("确定要解散此群吗？");
        }
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);

        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The fixed size comes from the dim512 and dim302 dimension resources, centred on screen.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        /* 宽度 */
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the chosen action starts, so a slow request does not
                // keep it open.
                dialog.dismiss();
                if (type.equals("清空")) {
                    // This local variable hides the String parameter of the same name, so inside
                    // this block "type" is the GROUP conversation type.
                    Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                    clearConversation(type, groupGid, clearCallback);
                    // Removes the locally stored messages of the group conversation keyed by
                    // groupGid; passing null means no result callback is registered.
                    RongIMClient.getInstance().clearMessages(type, groupGid, null);
                } else if (type.equals("删除")) {
                    quitGroup();
                } else {

                    dismissGroup();
                }
            }
        });

    }

    /**
     * Dissolving the group sends the Gson-serialized BaseBean, carrying the method name, domain
     * key, group gid and current user gid, as the request body.
     */
    private void dismissGroup() {
        // json参数组装
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DismissChatGroup");
        baseBean.setUniqueKey("CmsApp.CmsChatGroupDomain");
        BaseX2Bean objectDataBean = new BaseX2Bean();
        objectDataBean.setChatGroupGid(groupGid);
        baseBean.setObjectData(objectDataBean);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfo);
        Gson gson = new Gson();
        String jsonObject = gson.toJson(baseBean);

        loader.DismissChatGroup(jsonObject).enqueue(new Callback<CollectArticleBean>() {

            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Like leaving the group, success closes this screen and the ChartActivity
                        // screen. A server exception only toasts.
                        AppUiManager.getInstance().finishActivity(GroupOfDataActivity.this);
                        AppUiManager.getInstance().finishActivity(ChartActivity.class);
                    } else {
                        WinToast.toast(GroupOfDataActivity.this, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(GroupOfDataActivity.this, R.string.neterror);
            }
        });
    }

    private RongIMClient.ResultCallback<Boolean> clearCallback = new RongIMClient.ResultCallback<Boolean>() {

        @Override
        public void onSuccess(Boolean aBoolean) {
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }


    };

    @Override
    public void onRefresh() {
        loadGroupDetail();
    }

    @Override
    public void onLoad() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

}
