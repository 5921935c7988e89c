/*
 * Shows the user's photo album from the server in a pull-to-refresh list and lets them add a photo
 * from the device. Tapping the camera icon opens ImageGridActivity with uploadRequestCode. The
 * first selected image then goes through uploadImage to Qiniu storage, its URL is registered with
 * the server in addPhotoToAlbum, and on success initData reloads the album through loadAlbum.
 * loadingDialog9 is created at the start of an upload and dismissed by whichever later step ends
 * it. The album also reloads on pull-to-refresh, on onRestart, and when a request with code 10
 * returns RESULT_OK.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumInfoBeanForAll;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.userinfo.adapter.AlbumAdapter;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlbumActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {
    private RefreshLayout refreshLayout;
    private ListView albumListView;
    private AlbumAdapter albumAdapter;

    /**
     * A new dialog is created for each upload. It is dismissed when the file is missing, when the
     * upload fails, or when the add-photo call returns.
     */
    private LoadingDialog loadingDialog9;   //图片上传的进度条
    private LinearLayout topLeftLayout;
    private RelativeLayout noPhotoLayout;
    /**
     * Links the picker launched from the camera icon to the upload branch in onActivityResult.
     */
    private final int uploadRequestCode = 100;
    private final String photoFileName = "photo.jpg";
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.album_refreshview);
        albumListView = (ListView) findView(R.id.album_list);
        noPhotoLayout = (RelativeLayout) findView(R.id.no_photo_rl);
        topLeftLayout = (LinearLayout) findView(R.id.ll_top_left);
        albumAdapter = new AlbumAdapter();
        albumListView.setAdapter(albumAdapter);
        // ImagePicker is a shared singleton, so these settings also apply to any later picker use
        // in the app: multi-select, no cropping and no camera tile.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

    }
    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(""); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(""); // onPageEnd 须在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the album loads in a single request.
        refreshLayout.disableLoadMore();
        findView(R.id.album_camera_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, uploadRequestCode);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        albumAdapter.setmItemOnClickListener(new AlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String gid, List<AlbumBean> data, int position) {
                if (data.get(position).getPhotoType().equals("")) {
                    ImageViewerActivityCopy.start2(AlbumActivity.this, gid, data, position);
                }
                if (data.get(position).getPhotoType().equals("")) {

                }
            }
        });
        // Routes the top-left layout to processClick, which closes the screen.
        setOnClick(topLeftLayout);
    }

    @Override
    protected void initData() {
        loadAlbum();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh runs the same load as the first display of the screen.
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the album whenever the activity comes back after being stopped.
        loadAlbum();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 with RESULT_OK only triggers a reload. The picker result is handled by
        // the branch for result code 1004.
        if (resultCode == RESULT_OK && requestCode == 10) {
            initData();
        } else if (resultCode == 1004) {
            if (data != null && requestCode == uploadRequestCode) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected image is uploaded, even though multi-select is enabled;
                // any others are ignored.
                if (images != null) uploadImage(images.get(0).path);
            }
        }

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
        }
    }

    private void uploadImage(String path) {
        loadingDialog9 = new LoadingDialog(this);
        loadingDialog9.setMessage("");
        loadingDialog9.show();
        QiniuUploader.getInstance().upload(new File(path), new QiniuUploader.UploadCallback() {

            @Override
            public void onFileNotFound() {
                toast("");
                loadingDialog9.dismiss();
            }

            @Override
            public boolean isCancelled() {
                // Always returns false, so an upload is never cancelled from this screen.
                return false;
            }

            @Override
            public void complete(String k, ResponseInfo rinfo, JSONObject response) {
                // On success, the public URL is formed by adding the returned key to
                // HTTP_QINIU_URL. The dialog stays open until the server call in addPhotoToAlbum
                // finishes.
                if (rinfo.isOK()) {
                    addPhotoToAlbum(FittingUserHttpUtil.HTTP_QINIU_URL + k);
                } else {
                    loadingDialog9.dismiss();
                    toast("图片上传失败" + (rinfo == null ? "" : rinfo.statusCode));
                }
            }

            @Override
            public void progress(String key, double percent) {
                // Progress and errors are only logged and are not shown to the user.
                LogUtils.d(key + " : " + percent);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(msg);
            }
        });
    }


    private void loadAlbum() {
        // The refresh spinner is turned on here and turned off in both callbacks.
        refreshLayout.setRefreshing(true);
        loader.getMyAlbum(new ResultCallback<List<AlbumInfoBeanForAll>, Object>() {
            @Override
            public void onSuccess(@NonNull List<AlbumInfoBeanForAll> result, Object extra) {
                refreshLayout.setRefreshing(false);
                // A non-empty result replaces the adapter data. An empty result hides the whole
                // refresh layout and shows the no-photo layout instead.
                if (result.size() > 0) {
                    albumAdapter.setListData(result);
                    noPhotoLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noPhotoLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                refreshLayout.setRefreshing(false);
                WinToast.toast(AlbumActivity.this, error);
            }
        });
    }

    private void addPhotoToAlbum(String photoUrl) {
        loader.addUserPhoto(photoUrl, "", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                loadingDialog9.dismiss();
                // A "Success" status reloads the whole album so the new photo appears. Any other
                // status shows the server's message.
                if (result.getStatus().equals("Success")) {
                    initData();
                } else {
                    WinToast.toast(AlbumActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                loadingDialog9.dismiss();
                WinToast.toast(AlbumActivity.this, error);
            }
        });
    }


}
