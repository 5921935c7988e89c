/*
 * Lets the user apply filters to a local image file, then uploads the result and registers it as a
 * new photo. initViews loads the file named by the "file" extra into a TuSDK filter-editing
 * fragment and makes this activity its delegate, while initData requests an upload token from
 * QiniuUploader. When editing ends, onTuEditFilterFragmentEdited stores the result in the bitmap
 * field and starts uploadImage, which sends the image as PNG bytes. The upload's completion builds
 * a public URL from the returned key, and submitPhoto sends that URL to the server; a successful
 * submit sets RESULT_OK and finishes.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.upload.QiniuUploader;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.base.ExtendFilterFragment;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.userinfo.adapter.PhotoFilterAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图像编辑上传界面
 */
public class PhotoFilterActivity extends BaseAppActivity implements TuEditFilterFragment.TuEditFilterFragmentDelegate {

    private String filePath;
    /**
     * Edited image set by onTuEditFilterFragmentEdited and read by uploadImage; it stays null
     * until editing finishes.
     */
    private Bitmap bitmap;

    private PhotoFilterAdapter adapter;

    private ApiService api = new ApiService();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_filter;
    }



    @Override
    protected void initViews() {
        // Path of the image to edit, passed by the caller under "file".
        filePath = getIntent().getStringExtra("file");
        //创建滤镜编辑选项
        TuEditFilterOption localTuEditFilterOption = new TuEditFilterOption();
        //自定义组件控制器类
        localTuEditFilterOption.setComponentClazz(ExtendFilterFragment.class);
        //设置自动移除临时文件
        localTuEditFilterOption.setAutoRemoveTemp(true);
        //是否显示滤镜标题
        localTuEditFilterOption.setDisplayFiltersSubtitles(true);
        // 是否启用在线滤镜
        localTuEditFilterOption.setEnableOnlineFilter(false);
        //是否保存滤镜处理历史
        localTuEditFilterOption.setEnableFiltersHistory(true);
        //是否显示预览结果图
        localTuEditFilterOption.setShowResultPreview(true);
        TuEditFilterFragment localTuEditFilterFragment = localTuEditFilterOption.fragment();
        // Local variable used only to seed the editor; it does not fill the bitmap field.
        Bitmap bitmap = BitmapHelper.getBitmap(new File(filePath));
        localTuEditFilterFragment.setImage(bitmap);
        //设置委托
        localTuEditFilterFragment.setDelegate(this);
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The editor fills the frameLayout container; commit schedules the add rather than running
        // it at once.
        localFragmentTransaction.add(R.id.frameLayout,localTuEditFilterFragment);
        localFragmentTransaction.commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Requests the upload token at start-up, ahead of any upload.
        QiniuUploader.getInstance().requestToken();
    }

    @Override
    protected void processClick(View v) {

    }

    private void uploadImage() {

        // The bitmap is encoded to bytes before the upload starts. isCancelled always returns
        // false, so this callback never asks to stop it, and progress and onError only write to
        // the log.
        QiniuUploader.getInstance().upload(bitmapToBytes(bitmap),
                new QiniuUploader.UploadCallback() {
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void progress(String key, double percent) {
                        LogUtils.d(key + " : " + percent);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.d(msg);
                    }

                    @Override
                    public void onFileNotExist() {
                        toast("文件不存在");
                        hideLoading();
                    }

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        hideLoading();
                        if (info.isOK()) {
                            // On success the public URL is the base address plus the key the
                            // upload returned, and submitPhoto registers that URL.
                            String url = FittingUserHttpUtil.HTTP_QINIU_URL + key;

                            submitPhoto(url);
                        } else {
                            toast("图片上传失败" + (info == null ? "" : info.statusCode));
                        }
                    }
                });
    }

    /**
     * Registers the uploaded URL as a new photo. Success shows a toast, returns RESULT_OK with an
     * empty Intent and closes the screen. A server error shows its message and keeps the screen
     * open, and a response with no body only hides the loading indicator.
     */
    private void submitPhoto(String url) {
        api.addPhoto(url).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        WinToast.toast(PhotoFilterActivity.this, R.string.photo_upload_success);
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        PhotoFilterActivity.this.finish();
                    }else {
                        WinToast.toast(PhotoFilterActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(PhotoFilterActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * Picks a whole-number downscale factor: the larger of the rounded width and height ratios, or
     * 1 when the image already fits. A 4000 x 3000 image with a 1000 x 1000 target gives ratios 4
     * and 3, so 4.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            int widthRatio = Math.round((float) width / (float) reqWidth);
            int heightRatio = Math.round((float) height / (float) reqHeight);

            inSampleSize = Math.max(widthRatio, heightRatio);
        }

        return inSampleSize;
    }

    public static byte[] bitmapToBytes(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect, and the whole encoding is
        // held in memory.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }



    /**************************
     * 美颜
     ***********************************/


    @Override
    public void onTuEditFilterFragmentEdited(TuEditFilterFragment tuEditFilterFragment, TuSdkResult tuSdkResult) {
        TLog.d("onTuEditFilterFragmentEdited: %s", new Object[]{tuSdkResult});
        // The hub is closed and the edited image is uploaded. The activity finishes after the photo is submitted.
        tuEditFilterFragment.hubDismissRightNow();
        // The result image is kept in the field because uploadImage reads it from there rather
        // than taking a parameter.
        bitmap = tuSdkResult.image;
        uploadImage();
    }


    public boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment tuEditFilterFragment, TuSdkResult tuSdkResult) {
        TLog.d("onTuEditFilterFragmentEditedAsync: %s", new Object[]{tuSdkResult});
        return false;
    }
    public void onComponentError(TuFragment paramTuFragment, TuSdkResult paramTuSdkResult, Error paramError)
    {
        // Editor errors are only logged; no message reaches the user.
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", new Object[] { paramTuFragment, paramTuSdkResult, paramError });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图片编辑上传页面"); //统计页面
        // Besides the named page, this also reports session time for the activity; each call is
        // paired with its counterpart in onPause.
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图片编辑上传页面");
        MobclickAgent.onPause(this);// 统计时长
    }
}
