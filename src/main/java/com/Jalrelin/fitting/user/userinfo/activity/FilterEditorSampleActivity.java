/*
 * Lets the user apply a TuSdk filter to the local image named by the "file" extra, then uploads
 * the result to Qiniu and saves the returned URL on the app's server. initViews waits for the
 * filter manager, whose delegate builds the edit fragment around the image. When the edit is
 * confirmed, the async callback stores the bitmap and posts prepareMsg. The handler then shows a
 * loading dialog and starts compressImage in the background, which fills imageBytes and posts
 * uploadMsg so that uploadFile runs. Qiniu's callback passes the file URL to submitImage, which
 * sets RESULT_OK and finishes on success. The fields image, imageBytes and loadingDialog carry
 * state between these steps.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.upload.QiniuUploader;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.base.ExtendFilterFragment;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qiniu.android.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class FilterEditorSampleActivity extends BaseAppActivity implements TuEditFilterFragment.TuEditFilterFragmentDelegate, TraceFieldInterface {
    /**
     * Used both to load the image for editing and as the upload source when no compressed bytes
     * exist.
     */
    private String filePath;

    private LoadingDialog loadingDialog;//加载dialog
    private byte[] imageBytes;//修改后图片的字节流
    private Bitmap image;//加载加载出图片
    private ApiService api = new ApiService();
    /**
     * Message codes for the two steps of the handler's upload flow; their order is prepare first,
     * then upload.
     */
    private final int prepareMsg = 1;
    private final int uploadMsg = 2;

    /**
     * Created during construction on the main thread, so this handler runs on the main looper, and
     * messages posted from the background compression task are handled where the dialog can be
     * touched.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case prepareMsg:
                    loadingDialog = new LoadingDialog(FilterEditorSampleActivity.this);
                    loadingDialog.setMessage("图片上传中");
                    loadingDialog.show();
                    compressImage();
                    break;
                case uploadMsg:
                    uploadFile();
                    break;
            }
        }
    };

    /**
     * Runs once TuSdk reports its filters are ready, so the fragment is only built when filters
     * can be listed.
     */
    private FilterManager.FilterManagerDelegate filterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
            TuEditFilterOption option = new TuEditFilterOption();
            option.setComponentClazz(ExtendFilterFragment.class);
            option.setAutoRemoveTemp(true);
            option.setDisplayFiltersSubtitles(true);
            option.setEnableOnlineFilter(false);
            option.setEnableFiltersHistory(true);
            option.setShowResultPreview(true);//显示结果预览

            TuEditFilterFragment fragment = option.fragment();

            // 设置本地图片
            fragment.setImage(BitmapHelper.getBitmap(new File(filePath)));

            // 组件回调对象
            fragment.setDelegate(FilterEditorSampleActivity.this);

            // 开始渲染
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment fills R.id.frameLayout from the demo_filter_editor layout.
            transaction.add(R.id.frameLayout, fragment);
            transaction.commit();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.demo_filter_editor;
    }

    @Override
    protected void initViews() {

        filePath = getIntent().getStringExtra("file");

        // 需要检查滤镜信息是否加载完成
        TuSdk.checkFilterManager(filterManagerDelegate);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * If no edit produced an image, image is still null and recycle throws; the empty catch
     * absorbs that.
     */
    @Override
    public void finish() {
        super.finish();
        if (imageBytes != null) //清除图片字节流
            imageBytes = null;
        try {
            //清除加载的图片
            image.recycle();
        } catch (Exception e) {
        }
    }

    /**
     * This path dismisses the progress hub and finishes the hosting activity without uploading
     * anything.
     */
    @Override
    public void onTuEditFilterFragmentEdited(TuEditFilterFragment fragment, TuSdkResult result) {
        TLog.d("onTuEditFilterFragmentEdited: %s", result);
        fragment.hubDismissRightNow();
        fragment.getActivity().finish();
    }

    /**
     * 使用异步方式执行滤镜合成
     */
    @Override
    public boolean onTuEditFilterFragmentEditedAsync(TuEditFilterFragment fragment, TuSdkResult result) {
        TLog.d("onTuEditFilterFragmentEditedAsync: %s", result);
        image = result.image;//加载加载出图片
        // Handing off through the field and a handler message moves the dialog and upload steps
        // onto the main thread.
        handler.sendEmptyMessage(prepareMsg);//上传图片流程
        return true;
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error err) {
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", fragment, result, err);
    }

    /**
     * 上传前压缩图片
     */
    private void compressImage() {
        // AsyncTask.execute runs the work on AsyncTask's shared serial background executor; if
        // image is null, nothing further is posted.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (image != null) {
                    //加载图片不为空
                    if (image != null && image.getWidth() > 1080 || image.getHeight() > 1920) {//最大加载图片大小为1080
                        image = BitmapHelper.imageResize(image, new TuSdkSize(1080, 1920));//缩放图片
                    }
                    if (image != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG encoding is lossless, so the quality value 80 is ignored for this
                        // format.
                        image.compress(Bitmap.CompressFormat.PNG, 80, baos);
                        imageBytes = baos.toByteArray();//获取压缩后图片流
                    }
                    handler.sendEmptyMessage(uploadMsg);
                }
            }
        });
    }

    /**
     * 上传图片到七牛
     */
    private void uploadFile() {
        // Without compressed bytes, the original file at filePath is uploaded instead.
        LogUtils.d("uploadFile file is null ? => " + (imageBytes == null));
        if (imageBytes == null) {
            QiniuUploader.getInstance().upload(new File(filePath), uploadCallback);
        } else QiniuUploader.getInstance().upload(imageBytes, uploadCallback);
    }

    /**
     * 七牛上传回调
     */
    private QiniuUploader.UploadCallback uploadCallback = new QiniuUploader.UploadCallback() {
        @Override
        public void onInfo(String data) {
            LogUtils.d(data);
        }

        @Override
        public void onFileNotFound() {
            WinToast.toast(FilterEditorSampleActivity.this, "文件不存在");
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
                // The stored URL is the Qiniu base address joined to the returned key, for example
                // HTTP_QINIU_URL + "abc".
                submitImage(FittingUserHttpUtil.HTTP_QINIU_URL + key);
            } else {
                loadingDialog.dismiss();
                WinToast.toast(FilterEditorSampleActivity.this, "图片上传失败" + (info == null ? "" : info.statusCode));
            }
        }

        @Override
        public void progress(String key, double percent) {
            LogUtils.d(key + " : " + percent);
        }
    };

    /**
     * 将上传结果返本地服务器
     *
     * @param path 上传结果路径
     */
    private void submitImage(String path) {
        // The dialog is dismissed on every response; a null body does nothing else, a successful
        // one returns RESULT_OK and closes the screen, and any other body shows the server's
        // message.
        api.savePhotoUrl(path)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        loadingDialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                WinToast.toast(FilterEditorSampleActivity.this, R.string.photo_upload_success);
                                Intent intent = new Intent();
                                // Only the result code matters to the caller; the intent carries
                                // no extras.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                WinToast.toast(FilterEditorSampleActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicBean> call, Throwable t) {
                        loadingDialog.dismiss();
                        WinToast.toast(FilterEditorSampleActivity.this, R.string.neterror);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng measures the time this screen is visible.
        MobclickAgent.onPageStart("滤镜组件展示");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("滤镜组件展示");
    }

    /**
     * Each lifecycle override reports the event with the class name to the NBS agent before
     * calling through to super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }


    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
