/*
 * Full-screen zoomable viewer for one image URL, with an optional title and time taken from the
 * arguments; tapping the photo or the area outside it closes the activity. When the data loads,
 * Glide fetches the image as a bitmap to look for a QR code, and the result is posted to
 * scanHandler, which is what installs the long-press listener, so a long press does nothing until
 * that check has finished. A long press opens an options dialog to save to a cloud album or to the
 * phone, plus an entry that opens the page matched to the decoded QR text when a code was found.
 * Saving to the phone downloads the file on a background thread, writes it under DCIM, then writes
 * a watermarked copy and asks the media scanner to index it.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.QrCodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.Result;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片放大查看fragment，长按可保存图片或识别图中二维码
 */

public class ZoomingFragmentforcity extends BaseFragment {

    private PhotoView photoView;
    private String picUrl;
    private String title;
    private String time;
    private TextView titleView;
    private TextView timeView;
    /**
     * Timestamp name of the raw download, written by writeResponseToFile and then read back by
     * addWatermarkAndSave.
     */
    private String fileName;
    /**
     * Decoded QR text, or "1" when no code was found; set by the decode callback and again by
     * scanHandler.
     */
    private String scanResult;
    /**
     * Created on the first long press and reused after that, so later presses show the same
     * buttons.
     */
    private Dialog optionsDialog;
    private BaseLoader loader = new BaseLoader();
    private boolean saved = false;
    @Override
    protected int getContentLayoutId() {
        return R.layout.item_zoomingfragment_city;
    }

    @Override
    protected void initViews() {
        photoView = (PhotoView)findView(R.id.iv_photo);
        titleView = (TextView)findView(R.id.tvmTitle);
        timeView = (TextView)findView(R.id.tvmCreatTime);
    }

    public void finishActivity(){
        // On API 21 and above finishAfterTransition lets an activity exit transition run before
        // closing; older versions just finish.
        if (Build.VERSION.SDK_INT >= 21)  {
            getActivity().finishAfterTransition();
        }else{
            getActivity().finish();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // "pic" is needed for every image load and save below; a null title or time leaves the
        // layout's own text in place.
        picUrl = getArguments().getString("pic");
        title = getArguments().getString("title");
        time = getArguments().getString("time");
        if(time != null) {
            timeView.setText(time);
        }
        if(title != null){
            titleView.setText(title);
        }

        if (SdkUtils.hasLollipop_5_0())
            UiUtils.changeStatusbarTextColor(getActivity(), true);

        // The QR scan starts once here, before any long-press listener exists.
        decodeQrCode(picUrl);

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finishActivity();
            }
            @Override
            public void onOutsidePhotoTap() {
                finishActivity();
            }
        });
    }

    private void showSaveDialog(){
        if(optionsDialog != null){
            optionsDialog.show();
        } else {
            View.OnClickListener c = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    saveToAlbum(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            View.OnClickListener p = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    saveToLocal(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            // The listeners are passed in the same order as the labels "保存至云相册" (save to cloud
            // album) and "保存至手机" (save to phone); the title and last label are empty strings.
            optionsDialog = DialogUtils.createOptionsDialog(getActivity(), "", "保存至云相册", "保存至手机", "", c, p);
        }
    }

    private void saveToAlbum(String picUrl){
        // The photo is sent to the cloud album with the label "图片" (picture); the success data is
        // cast to the article-collect result type, whose status decides the message.
        loader.addUserPhoto(picUrl, "图片", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object tag) {
                handleResult((CollectArticleBean.ObjectDataBean) data, tag);
            }

            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean data, Object tag){
                if(data.getStatus().equals("Success")){
                    WinToast.toast(getActivity(), "图片已保存至云相册");
                    saved = true;
                } else {
                    WinToast.toast(getActivity(), data.getMessage());
                }
            }

            @Override
            public void onFail(String object) {
                WinToast.toast(getActivity(), object);
            }
        });
    }

     @Override
    public void onResume() {
        super.onResume();
         // The display image loads again on every resume, with a query suffix added to the URL and
         // all variants cached on disk; decodeQrCode loads the plain URL instead.
         Glide.with(this).load(picUrl+"?imageView2/2").placeholder(R.drawable.ic_defult4).error(R.drawable.ic_defult4).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
     }


     protected void setImmersiveMode() {
        try {
            // API 12 to 18 hide the navigation bar and go fullscreen; API 19 and above also use
            // the sticky immersive flag. Any exception is ignored.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = getActivity().getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getActivity().getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
        }
    }

    private void saveToLocal(String picUrl) {
        // Retrofit delivers this callback on the main thread, so the body is copied to disk on a
        // new thread.
        loader.getDownloadFile(picUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            writeResponseToFile(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // The application context is used so the toast does not depend on the fragment
                // still being attached.
                WinToast.toast(UserApplication.getAppContext(), R.string.neterror);
            }
        });
    }

    /**
     * Synchronized because concurrent saves share the fileName field; each write and its watermark
     * step finish before the next save starts.
     */
    private synchronized void writeResponseToFile(Response<ResponseBody> response) {
        try {
            fileName = System.currentTimeMillis() + ".jpg";
            File futureStudioIconFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/", fileName);
            futureStudioIconFile.createNewFile();

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                // The body is copied in 1 KB chunks, with a flush after each chunk.
                byte[] fileReader = new byte[1024];
                int read = 0;
                inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                    outputStream.flush();
                }
                // Watermarking starts only after the whole raw file is written, still on the
                // background thread.
                addWatermarkAndSave();
            } catch (IOException e) {
                // On a copy error the partial file is deleted, and the toast is posted to
                // photoView so it runs on the UI thread.
                futureStudioIconFile.delete();
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        WinToast.toast(UserApplication.getAppContext(), "图片保存失败");
                    }
                });
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {

        }
    }

    private void addWatermarkAndSave(){
        try {
            FileInputStream in = new FileInputStream(
                    Environment.getExternalStorageDirectory()+"/DCIM/"+fileName);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.waterps);
            // The watermarked copy always goes to the same file name, so each save overwrites the
            // last copy while the timestamped raw file stays.
            File file = new File(Environment.getExternalStorageDirectory()+"/DCIM/", "haha.jpg");
            file.createNewFile();
            // The watermark's top-left corner is placed at half the width and 50 px above the
            // bottom edge; for a 1080x1920 image that is (540, 1870).
            bitmap = overlayBitmap(bitmap, watermark, bitmap.getWidth() / 2, bitmap.getHeight() - 50);
            // recycle is true, so the watermarked bitmap is freed once it has been written as a
            // quality-100 JPEG.
            if(saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, true)){
                // The media scan makes the new file appear in gallery apps.
                ZoomingFragmentforcity.notifyMediaScanner(getActivity(), Environment.getExternalStorageDirectory() + "/DCIM/haha.jpg");
                WinToast.toast(getActivity(), "图片已保存至本地相册");
            } else {
                WinToast.toast(getActivity(), "图片xxxxxxxxxxx存至本地相册");
            }
        } catch (Exception e){

        }
    }

    private static void notifyMediaScanner(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }

    public static Bitmap overlayBitmap(Bitmap src, Bitmap overlay,
                                        int x, int y) {
        // A mutable copy is drawn on, so a Canvas can be used and src stays unchanged.
        Bitmap result = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(overlay, x, y, null);
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format,
                                     boolean recycle) {
        // A null bitmap, or one with zero width or height, returns false before any file stream is
        // opened.
        if (isBitmapEmpty(bitmap)) {
            return false;
        }
        boolean ret = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            ret = bitmap.compress(format, 100, os);
            // flush the buffered bytes to the file
            os.close();
            // The bitmap is recycled only after compress has written it, and only when the caller
            // asked for it.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }


    private void decodeQrCode(String url){
        Glide.with(getActivity()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // decodeBitmap returns null when no code is found; otherwise the zxing Result's
                // string is its decoded text.
                Result result = QrCodeUtils.decodeBitmap(resource);
                if(result != null){
                    ZoomingFragmentforcity.this.scanResult = result.toString();
                    Message m = new Message();
                    Bundle b = new Bundle();
                    b.putString("scan", ZoomingFragmentforcity.this.scanResult);
                    m.setData(b);
                    scanHandler.sendMessage(m);
                } else {
                    Message m = new Message();
                    Bundle b = new Bundle();
                    // "1" stands for no code found, and the long-press listener checks for exactly
                    // this value.
                    b.putString("scan", "1");
                    m.setData(b);
                    scanHandler.sendMessage(m);
                }
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; the long-press listener is installed here, and a second message simply
     * replaces it.
     */
    Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZoomingFragmentforcity.this.scanResult = msg.getData().getString("scan");
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(ZoomingFragmentforcity.this.scanResult.equals("1")){
                        showSaveDialog();
                    } else {
                        showQrDialog(ZoomingFragmentforcity.this.scanResult);
                    }
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view still runs.
                    return false;
                }
            });
        }
    };

    private void showQrDialog(final String url){
        if(optionsDialog != null){
            optionsDialog.show();
        } else {
            View.OnClickListener c = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    saveToAlbum(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            View.OnClickListener p = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    saveToLocal(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            // The third listener handles the "识别图中二维码" (recognise QR code in image) option; url is
            // fixed when the dialog is first built.
            View.OnClickListener q = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    openMatchedPage(url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            optionsDialog = DialogUtils.createOptionsDialog(getActivity(), "识别图中二维码", "保存至云相册", "保存至手机", "", c, p , q);
        }
    }

    private void openMatchedPage(String url){
        loader.GetMatchingWebpage(url, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object tag) {
                handleResult((StatusBean<UniversalNewBean>) data, tag);
            }

            public void handleResult(@NonNull StatusBean<UniversalNewBean> data, Object tag){
                if(TextUtils.equals(data.getStatus(), "Success")){
                    UniversalNewBean q = data.getData();
                    // The matched page is opened through ActionRouter with its Android key and
                    // string; the login flag is true only when IsUserLogin equals "是" (yes).
                    boolean login = TextUtils.equals(q.getIsUserLogin(), "是");
                    ActionRouter.getInstance().route(getActivity(), q.getAndroidKey(), q.getAndroidNewStr(), login);
                } else {
                    WinToast.toast(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFail(String object) {
                WinToast.toast(getContext(), object);
            }
        });
    }
}
