/*
 * Second step of creating a chat group: the user enters a group name and a remark and picks a head
 * picture, which is uploaded straight away through QiniuUploader. The member gids arrive from the
 * previous step as one comma-joined string. Picking an image shows it locally, starts the upload
 * and marks a picture as chosen; a successful upload stores the resulting URL. Tapping next checks
 * that all fields are filled, then sends the create request. On success it opens the new group's
 * chat in RongIM and closes both steps of the flow.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.groupitem.AddCmsChatGroupBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.SessionHolder.SessionManager;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.http.ResponseInfo;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGp2Activity extends BaseActivity {
    private TextView nextStepView;
    private CircleImageView headImage;
    private EditText groupNameEdit, remarkEdit;
    private Dialog photoDialog;
    private String placeholderText;
    /**
     * Comma-joined friend gids, e.g. "a,b", read from the "key" extra and sent unchanged as
     * UserGids.
     */
    private String userGids;

    private ImageView backButton;

    /**
     * Both the camera option and the album option start the picker with this code, so both results
     * arrive in the same branch of onActivityResult.
     */
    public static final int pickRequestCode = 100;
    private final int takePhotoRequestCode = 101;
    private String groupName;
    private String remark;
    private LoadingDialog loadingDialog;
    private BaseLoader loader = new BaseLoader();
    //头像图片
    private String headPicUrl = "";
    //是否选择图片
    private int headPicSelected = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.addgp2activity;
    }

    @Override
    protected void initViews() {
        headImage = (CircleImageView) findView(R.id.cv_head);
        remarkEdit = findView(R.id.ed_gpTitle);
        groupNameEdit = findView(R.id.ed_gpName);
        nextStepView = findView(R.id.tv_laststep);
        backButton = findView(R.id.back_iv);
    }

    @Override
    protected void initListener() {
        setOnClick(headImage);
        setOnClick(nextStepView);
        setOnClick(backButton);
    }

    @Override
    protected void initData() {
        userGids = getIntent().getStringExtra("key");
        SessionManager.getInstance().init();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.cv_head:
                // The selection dialog is built on the first tap and reused afterwards, so its two
                // listeners are created only once.
                if (photoDialog != null) {
                    photoDialog.show();
                } else {

                    View.OnClickListener takePhotoWithCameraListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(AddGp2Activity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, pickRequestCode);
                        }
                    };
                    View.OnClickListener takePhotoWithAlbumListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(AddGp2Activity.this, ImageGridActivity.class);
                            startActivityForResult(intent, pickRequestCode);
                        }
                    };
                    // The two listeners are passed in the same order as the photograph and album
                    // labels.
                    photoDialog = DialogUtils.showSelectDialog(this, "", getString(R.string.phtograph), getString(R.string.select_from_album), "", takePhotoWithCameraListener, takePhotoWithAlbumListener);

                }
                break;
            case R.id.tv_laststep:
                groupName = groupNameEdit.getText().toString().trim();
                remark = remarkEdit.getText().toString().trim();
                // Name and remark are trimmed first, so input made only of spaces counts as empty;
                // all three conditions must hold before the request is sent.
                if (!TextUtils.isEmpty(groupName)
                        && !TextUtils.isEmpty(remark)
                        && headPicSelected != 0) {
                    createGroup();

                } else {

                    WinToast.toast(AddGp2Activity.this, "您填写的群信息不完整哦！");
                }
                break;
        }
    }

    //拍摄处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhotoRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            }
        } else { //图片选择
            // The picker's result code 1004, a non-null intent and the pick request code must all
            // match; only the first picked item is used.
            if (resultCode == 1004 && data != null && requestCode == pickRequestCode) {
                ArrayList<ImageItem> pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (pickedImages != null) {
                    // The preview loads from the local path, so the image appears before and
                    // regardless of the upload result.
                    Glide.with(this).load(pickedImages.get(0).path)
                            .placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImage);
                    uploadHeadPic(pickedImages.get(0).path);
                    headPicSelected = 1;

                }
            }
        }

    }

    /**
     * Sends the member gids, name, current head picture URL and remark, with an empty
     * announcement.
     */
    private void createGroup() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserGids", userGids);
        params.put("ChatGroupName", groupName);
        params.put("HeadPic", headPicUrl);
        params.put("Remark", remark);
        params.put("Announcement", "");
        String token = ParamUtils.generateParams(params, "CmsApp.CmsChatGroupDomain", "AddCmsChatGroup", false);
        loader.AddCmsChatGroup(token).enqueue(new Callback<AddCmsChatGroupBean>() {
            @Override
            public void onResponse(Call<AddCmsChatGroupBean> call, Response<AddCmsChatGroupBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {

                            // The server returns the new group's id in the data field; that id and
                            // the typed name open the group chat.
                            String groupId = response.body().getObjectData().getData();
                            RongIM.getInstance().startGroupChat(AddGp2Activity.this, groupId, groupName);
                            finish();
                            // Finishing both this activity and AddGroupActivity keeps the back
                            // button from returning into the creation flow.
                            AppUiManager.getInstance().finishActivity(AddGp2Activity.this);
                            AppUiManager.getInstance().finishActivity(AddGroupActivity.class);
                        } else {
                            // Here the error text is read from objectData's message rather than
                            // from the exception object.
                            WinToast.toast(AddGp2Activity.this, response.body().getObjectData().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions such as a null objectData are logged and reported with the
                    // generic network error message.
                    LogUtils.d(String.valueOf(e));
                    WinToast.toast(AddGp2Activity.this, R.string.neterror);
                }

            }

            @Override
            public void onFailure(Call<AddCmsChatGroupBean> call, Throwable t) {
                WinToast.toast(AddGp2Activity.this, R.string.neterror);
            }
        });
    }

    //编辑或修改头像图片上传
    private void uploadHeadPic(final String path) {
        // A new dialog is created for each upload and is dismissed in onFileNotFound and in both
        // branches of complete.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("图片上传中");
        loadingDialog.show();
        QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {

            @Override
            public void onFileNotFound() {
                WinToast.toast(AddGp2Activity.this, "文件不存在");
                loadingDialog.dismiss();
            }

            @Override
            public boolean isCancelled() {
                // Returning false means the upload is never cancelled from this side.
                return false;
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The public URL is the configured base URL followed by the storage key
                    // returned by the upload.
                    headPicUrl = FittingUserHttpUtil.HTTP_QINIU_URL + key;
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    // The toast shows the upload's HTTP status code after the failure message.
                    WinToast.toast(AddGp2Activity.this, "图片上传失败" + (info == null ? "" : info.statusCode));
                }
            }

            @Override
            public void progress(String key, double percent) {
                LogUtils.d(key + " : " + percent);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(msg);
            }
        });

    }
}
