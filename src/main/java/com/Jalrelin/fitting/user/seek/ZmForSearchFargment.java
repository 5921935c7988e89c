/*
 * Shows one picture full screen with pinch zoom, taken from the fragment arguments, with an
 * optional link bar that opens a shop, suit or product page, and lets the user save the picture to
 * a cloud album or to the phone. During setup the picture is also loaded as a bitmap and checked
 * for a QR code, and the outcome is posted through scanHandler, which then attaches the long-press
 * listener that picks either the two-option save dialog or the three-option dialog that can open a
 * page matched to the code. Saving to the phone downloads the bytes through the loader, writes
 * them to a timestamped file under DCIM on a worker thread, draws a watermark onto a copy, writes
 * that copy to a second file and asks the media scanner to index it. Both dialog builders share
 * the optionDialog field, so once either has run, later calls reshow that cached dialog.
 */
package com.Jalrelin.fitting.user.seek;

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
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.QrCodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ZmForSearchFargment extends BaseFragment {

    private PhotoView photoView;
    private LinearLayout linkLayout;
    private TextView linkNameView;
    private ImageView saveImageView;//保存图片按钮
    /**
     * Read from the "pic" argument in initData; used for display, QR decoding and both save paths.
     */
    private String picUrl;
    private String linkType;
    private String linkName;
    private String linkContent;
    private String newsGid;
    /**
     * Set by saveResponseToFile on every download and read back by saveWatermarkedPhoto to find
     * the file just written.
     */
    private String photoFileName;
    private BaseLoader loader = new BaseLoader();
    private boolean isSave = false;
    /**
     * Built lazily by showSaveDialog or showScanDialog and then cached; later calls only show it
     * again.
     */
    private Dialog optionDialog;//保存选项dialog
    /**
     * Holds the decoded QR text, or the marker "1" that scanQrCode sends when no code was found.
     */
    private String scanResult;//扫描后的二维码

    /**
     * Receives the decode outcome from scanQrCode; the long-press listener is only attached after
     * this first message, so a long press does nothing until decoding has finished.
     */
    Handler scanHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scanResult = msg.getData().getString("scan");
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // "1" is the no-code marker, so only then the plain save dialog opens; any
                    // other value is decoded QR text.
                    if (scanResult.equals("1")) {
                        showSaveDialog();
                    } else {
                        showScanDialog(scanResult);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    };

    /**
     * Wires three listeners: the first saves to the cloud album, the second downloads to the
     * phone, the third asks the server for a page matching the decoded text.
     */
    private void showScanDialog(final String scanResult) {
        // A cached dialog is reshown as it was first built, with the listeners it captured then.
        if (optionDialog != null) {
            optionDialog.show();
        } else {
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    saveToCloud(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            View.OnClickListener listener2 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    downloadPhoto(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            View.OnClickListener listener3 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openMatchingPage(scanResult);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            optionDialog = DialogUtils.createThreeOptionDialog(getActivity(), "识别图中二维码", "保存至云相册", "保存至手机", "", listener1, listener2, listener3);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Refreshes the label each time the page becomes visible; the null check covers calls
        // before initViews has found the view.
        if (linkNameView != null)
            linkNameView.setText(linkType + ":" + linkName);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_zoomingfragment;
    }


    @Override
    protected void initViews() {
        photoView = (PhotoView) findView(R.id.iv_photo);
        linkLayout = (LinearLayout) findView(R.id.ll_pdlink);
        linkNameView = (TextView) findView(R.id.tv_pdname);
        saveImageView = (ImageView) findView(R.id.img_save);
        // The save button starts hidden, so saving is reached through the long-press dialogs even
        // though a click listener is attached in initData.
        saveImageView.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // getArguments() must not be null here; a missing key just leaves the matching field null.
        picUrl = getArguments().getString("pic");
        linkType = getArguments().getString("LinkType");
        linkName = getArguments().getString("LinkName");
        linkContent = getArguments().getString("LinkContent");
        newsGid = getArguments().getString("newsGid");

        // A null or empty link type hides the link bar.
        if (linkType == null || linkType.equals("")) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkLayout.setVisibility(View.VISIBLE);
        }
        // For example, type "店铺" and name "A" show "店铺:A".
        linkNameView.setText(linkType + ":" + linkName);
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // "店铺" opens BrandActivity with linkContent as brandGid; "套装" opens
                // SelectProductUI with suitGid and productType "1"; any other type opens
                // SelectProductUI with Gid and ref "文章".
                if (linkType.equals("店铺")) {
                    Intent intent = new Intent(getActivity(), BrandActivity.class);
                    intent.putExtra("brandGid", linkContent);
                    startActivity(intent);
                } else if (linkType.equals("套装")) {
                    Intent intent = new Intent(getActivity(), SelectProductUI.class);
                    intent.putExtra("suitGid", linkContent);
                    intent.putExtra("productType", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SelectProductUI.class);
                    intent.putExtra("Gid", linkContent);
                    intent.putExtra("ref", "文章");
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // On Android 5.0 and later the status bar text colour is switched to suit this page.
        if (SdkUtils.hasLollipop_5_0()) {
            UiUtils.changeStatusbarTextColor(getActivity(), true);
        }

        // Starts the asynchronous decode whose result later arms the long-press listener.
        scanQrCode(picUrl);

        // 设置photoview
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the photo or outside it closes the hosting activity.
                finishPage();
            }

            @Override
            public void onOutsidePhotoTap() {
                finishPage();
            }
        });

        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showSaveDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showSaveDialog() {
        if (optionDialog != null) {
            optionDialog.show();
        } else {
            View.OnClickListener listener1 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    saveToCloud(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            View.OnClickListener listener2 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    downloadPhoto(picUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // Two listeners only: the first saves to the cloud album, the second downloads to the
            // phone.
            optionDialog = DialogUtils.createTwoOptionDialog(getActivity(), "", "保存至云相册", "保存至手机", "", listener1, listener2);
        }
    }

    private void saveToCloud(String picUrl) {
        // Sends the picture URL with the label "图片"; the success callback casts the result to
        // CollectArticleBean.ObjectDataBean, so the loader must deliver that type for this
        // request.
        loader.addUserPhoto(picUrl, "图片", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object statusBean, Object translate) {
                CollectArticleBean.ObjectDataBean bean = (CollectArticleBean.ObjectDataBean) statusBean;
                // Only status "Success" counts as saved and sets isSave; otherwise the server's
                // message is shown.
                if (bean.getStatus().equals("Success")) {
                    WinToast.toast(getActivity(), "图片已保存至云相册");
                    isSave = true;
                } else {
                    WinToast.toast(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(getActivity(), message);
            }
        });
    }

    public void finishPage() {
        // From API 21 finishAfterTransition lets any return transition run before the activity
        // closes; older versions finish at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().finishAfterTransition();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the picture on every resume; the concatenation turns a null URL into the text
        // "null" rather than a null model.
        Glide.with(this).load("" + picUrl)
                .placeholder(R.drawable.ic_defult4).
                error(R.drawable.ic_defult4).
                crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);
    }

    /**
     * 隐藏系统栏，进入全屏沉浸模式
     */
    protected void setImmersiveMode() {
        try {
            // API 12 to 18 hide the navigation and status bars; from API 19 IMMERSIVE_STICKY is
            // added so swiped-in bars hide again by themselves.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = getActivity().getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {

                //for new api versions.
                View decorView = getActivity().getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 下载图片,保存至本地
     */
    private void downloadPhoto(String picture) {
        // Retrofit runs the request off the main thread but delivers callbacks on the main thread
        // on Android, so the file write is moved to a new thread.
        Call<ResponseBody> call = loader.getDownloadFile(picture);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final Response<ResponseBody> finalResponse = response;
                // A null body, as for an unsuccessful response, ends the download silently with no
                // toast.
                if (finalResponse.body() != null) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            saveResponseToFile(finalResponse);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The application context keeps the toast working even if the fragment has
                // detached.
                WinToast.toast(UserApplication.getAppContext(), R.string.neterror);
            }

        });
    }

    /////////////////////////////////////保存网络图片至本地/////////////////////////////////////////////

    private void saveResponseToFile(Response<ResponseBody> response) {
        // Runs on the worker thread started by downloadPhoto and copies the response stream in
        // 1024-byte chunks.
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        // 下载文件的文件名
        photoFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", photoFileName);
        try {
            // If the DCIM folder is missing this throws IOException, which the catch below
            // handles.
            file.createNewFile();
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream; each chunk is flushed right after it is written.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
            }
            // Toasts are posted to the main looper because this method is not on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(UserApplication.getAppContext(), "图片已保存至本地相册");
                }
            });
            // The watermark step runs on this same worker thread after the raw copy; it catches
            // its own exceptions.
            saveWatermarkedPhoto();
        } catch (IOException e) {
            // Removes the partial file so a failed download leaves nothing behind.
            file.delete();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(UserApplication.getAppContext(), "图片保存失败");
                }
            });
        } finally {
            // Both streams are closed whether or not the copy succeeded; errors while closing are
            // ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * 通知图库更新
     */
    private static void scanMediaFile(Context context, String path) {
        // Broadcasts a media-scanner request for the file URI so the gallery indexes the new
        // picture.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * 根据二维码内容获取匹配的页面。
     * status=="Success"时按 data 的 androidKey、androidNewStr 跳转，
     * isUserLogin 为"是"时传入 true。
     */
    private void openMatchingPage(String imageData) {
        // Sends the decoded QR text to the server; the callback does an unchecked cast to
        // StatusBean<UniversalNewBean>.
        loader.GetMatchingWebpage(imageData, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object statusBean, Object translate) {
                StatusBean<UniversalNewBean> response = (StatusBean<UniversalNewBean>) statusBean;
                if (TextUtils.equals(response.getStatus(), "Success")) {
                    UniversalNewBean data = response.getData();
                    // The page key and parameter come from the response, and isUserLogin equal to
                    // "是" is passed as true.
                    ActionRouter.getInstance().openPage(getActivity(), data.getAndroidKey(), data.getAndroidNewStr(), TextUtils.equals(data.getIsUserLogin(), "是"));
                } else {
                    WinToast.toast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(getContext(), message);
            }
        });
    }

    /**
     * 扫描二维码
     */
    private void scanQrCode(String picUrl) {
        // 用Glide异步加载图片为Bitmap，判断是否含有二维码
        Glide.with(getActivity()).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // 解析二维码图片，并返回Result
                Result result =
                        QrCodeUtils.decodeQrCode(resource);
                // 匹配返回结果是否为空
                if (result != null) {
                    // ZXing's Result.toString returns the decoded text.
                    scanResult = result.toString();
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("scan", scanResult);
                    msg.setData(bundle);
                    scanHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("scan", "1");
                    msg.setData(bundle);
                    scanHandler.sendMessage(msg);
                }
            }
        });
    }

    ///////////////////////////////////水印保存////////////////////////////////////////////////////////

    /**
     * 保存水印图片
     */
    private void saveWatermarkedPhoto() {
        try {
            // Reads back the file just written by saveResponseToFile through photoFileName.
            Bitmap photoBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/DCIM/" + photoFileName);
            Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.waterps);
            // Always writes to the same fixed file name in DCIM, so each save overwrites the last
            // watermarked copy.
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "haha.jpg");
            file.createNewFile();
            // The watermark's top-left corner sits at the horizontal centre, 50 px above the
            // bottom edge; a 1080x1920 photo puts it at (540, 1870).
            if (saveBitmap(
                    drawWatermark(photoBitmap, watermarkBitmap, photoBitmap.getWidth() / 2, photoBitmap.getHeight() - 50),
                    file, Bitmap.CompressFormat.JPEG, true)) {
                // Only the watermarked file is handed to the media scanner.
                scanMediaFile(getActivity(), Environment.getExternalStorageDirectory() + "/DCIM/haha.jpg");
                WinToast.toast(getActivity(), "图片已保存至本地相册");
            } else {
                WinToast.toast(getActivity(), "图片xxxxxxxxxxx存至本地相册");
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(UserApplication.getAppContext(), "图片保存失败");
                }
            });
        }
    }

    /**
     * 绘制水印
     *
     * @param src  原图
     * @param mark 水印
     * @param x    x坐标
     * @param y    y坐标
     * @return 绘制后的图片
     */
    public static Bitmap drawWatermark(Bitmap src, Bitmap mark, int x, int y) {
        // Works on a mutable copy so src is left unchanged; parts of the mark that fall past the
        // edges are clipped by the canvas.
        Bitmap newb = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(mark, x, y, null);
        return newb;
    }

    /**
     * 保存图片
     *
     * @param bitmap    要保存的图片
     * @param file      保存的路径
     * @param format    格式化
     * @param needRecyc 需要回收
     * @return true/false
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format,
                                     boolean needRecyc) {
        // A null or zero-size bitmap returns false before any file is opened.
        if (isBitmapEmpty(bitmap)) {
            return false;
        }
        boolean isSaved = false;
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            // Quality 100 is used; the result of compress alone decides the return value.
            boolean compressed = bitmap.compress(format, 100, bos);
            bos.close();
            isSaved = compressed;
            // The bitmap is recycled only after a write attempt, so callers must not reuse it when
            // needRecyc is true; if opening the file throws, it is not recycled.
            if (needRecyc) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSaved;
    }

    /**
     * 判断Bitmap对象是否为空
     *
     * @return true 空  false不为空
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        // Null, zero width or zero height all count as empty.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return true;
        }
        return false;
    }

}
