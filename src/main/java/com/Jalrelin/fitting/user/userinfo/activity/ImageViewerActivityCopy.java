/*
 * Shows a swipeable, zoomable gallery of the user's album photos starting at a chosen index, and
 * lets the user delete the shown photo on the server or download it into the DCIM folder. start2
 * packs the list, index and title into the Intent, and initContent reads them back through
 * loadArguments, closing the screen when the list is missing or empty. The activity's images list
 * is what deletes change, while ImagePagerAdapter keeps its own copy that setImages refreshes
 * afterwards. A download fetches the body with Retrofit, writes it on a worker thread, then writes
 * a watermarked copy and hands that copy to the media scanner.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ImageLoader2;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.utils.DensityUtil;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import io.rong.photoview.PhotoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 显示用户上传照片
 */
public class ImageViewerActivityCopy extends BaseHeaderActivity {
    private ViewPagerFixed pager;
    private ImagePagerAdapter adapter;
    //所查看的图片位置
    private int position;

    //传入的图片列表
    private List<AlbumBean> images;

    /**
     * Issues both the delete request and the raw file download.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Name of the last downloaded file, set by saveResponseToFile and read by saveWatermarkedImage
     * to decode that same file; both run one after the other on the same worker thread.
     */
    private String fileName;

    private TextView saveText;


    /**
     * 原图浏览
     */
    public static void start2(BaseActivity activity, String title, List<AlbumBean> data, int pos) {
        Intent intent = new Intent(activity, ImageViewerActivityCopy.class);
        // The cast requires the caller to pass an ArrayList, because putExtra needs a
        // Serializable; any other List type throws ClassCastException here. The keys must match
        // those read in loadArguments.
        intent.putExtra("data", (ArrayList<AlbumBean>) data);
        intent.putExtra("pos", pos);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Returns false when the bundle is null or the "data" list is null or empty; position defaults
     * to 0 when "pos" is absent, and callers must pass an index inside the list.
     */
    protected boolean loadArguments(Bundle args) {
        if (args != null) {
            images = (List<AlbumBean>) args.getSerializable("data");
            position = args.getInt("pos", 0);
        }
        return !ArrayUtils.isEmpty(images);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initContent() {
        saveText = (TextView) findView(R.id.tx_save);

        // Arguments are checked before any view setup; on failure the screen shows the parameter
        // error and closes.
        if (!loadArguments(getIntent().getExtras())) {
            toastAndFinish(getString(R.string.error_params));
            return;
        }

        setHeaderTitle(getIntent().getStringExtra("title"));
        pager = (ViewPagerFixed) findViewById(R.id.image_viewer_vp);
        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        // setImages copies the list, so the adapter must be given the list again whenever images
        // changes.
        adapter.setImages(images);
        // The page listener does nothing; the shown page is read from pager.getCurrentItem()
        // whenever it is needed.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initListener() {
        // The header delete icon only opens the confirmation dialog; the request itself runs from
        // the dialog's confirm button.
        createHeaderIconButton(R.drawable.delete, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                showDeleteDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // processClick handles this view by matching its id.
        setOnClick(saveText);

    }

    @Override
    protected void initData() {
        // Relies on initContent having created the pager and adapter; opens at the index passed in
        // the Intent.
        pager.setCurrentItem(position);
    }

    @Override
    protected void processClick(View view) {

        switch (view.getId()) {
            case R.id.tx_save:
                // Downloads the photo on the page shown now, using its plain image URL rather than
                // the sized URL the pager displays.
                downloadImage(images.get(pager.getCurrentItem()).getImageUrl());
                break;
        }
    }

    /**
     * @param gid 照片唯一id
     */
    private void deleteImage(int position, String gid, String url) {
        // Without a network only a toast is shown; otherwise a loading indicator covers the
        // request until one of the callbacks hides it.
        if (!NetworkUtils.isNetworkAvailable(this)) {

            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.delete_loading));
            loader.deleteUserPhoto(gid, new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    hideLoading();
                    // The callback data is treated as a status object; only the exact status
                    // "Success" counts as deleted, and anything else shows the server's message.
                    CollectArticleBean.ObjectDataBean bean = (CollectArticleBean.ObjectDataBean) data;
                    if (bean.getStatus().equals("Success")) {

                        // Removes the photo from the activity's list, then picks the page: with 3
                        // photos, deleting index 2 leaves size 2, so position == size and page 1
                        // is selected; deleting index 0 or 1 keeps the same index, which now holds
                        // the next photo.
                        images.remove(position);
                        if (position == 0) {
                            pager.setCurrentItem(position);
                        } else {
                            if (position == images.size()) {
                                pager.setCurrentItem(position - 1);
                            } else {
                                pager.setCurrentItem(position);
                            }
                        }
                        // An empty list closes the viewer instead of leaving a pager with no
                        // pages.
                        if (images.size() > 0) {
                            // The adapter reports POSITION_NONE for every page, so this reload
                            // rebuilds all visible pages from the new copy.
                            adapter.setImages(images);
                        } else {

                            finish();
                        }

                    } else {
                        hideLoading();
                        WinToast.toast(ImageViewerActivityCopy.this, bean.getMessage());
                    }

                }

                @Override
                public void onFail(String errMsg) {
                    // Request errors hide the loading indicator and show the error text as given.
                    hideLoading();
                    WinToast.toast(ImageViewerActivityCopy.this, errMsg);
                }


            });
        }
    }

    /**
     * The window is styled after show(), so the inflated view replaces the AlertDialog's default
     * content and sits on a transparent background.
     */
    private void showDeleteDialog() {

        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置背景样式
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(this, R.layout.delete_order_dialog, null);

        ((TextView) view.findViewById(R.id.tv_title)).setText(
                "是否确定删除该照片?");
        Button btn_cancer = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) view.findViewById(R.id.btn_determine);

        window.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed pixel size taken from dimension resources, centered on screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        btn_cancer.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View arg0) {

                dialog.dismiss();
                // The current item is read at click time, so the photo deleted is the one shown
                // when confirm is pressed; its index, gid and URL all come from the activity's
                // list.
                deleteImage(pager.getCurrentItem(), images.get(pager.getCurrentItem()).getGid(),
                        images.get(pager.getCurrentItem()).getImageUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name reported to analytics; onPause ends the same name, so the two strings must
        // stay equal.
        MobclickAgent.onPageStart("显示图片查看页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("显示图片查看页面");
    }

    /**
     * 保存图片
     */
    private void downloadImage(String url) {
        // Retrofit delivers the callback on the main thread, so the file write is moved to a new
        // thread. A null body shows no message; a failed request shows the network error.
        loader.getDownloadFile(url).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveResponseToFile(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                WinToast.toast(ImageViewerActivityCopy.this, R.string.neterror);
            }
        });
    }

    /**
     * synchronized keeps two downloads from interleaving on the shared fileName field and the
     * watermark file. The name is the current millisecond count plus ".jpg".
     */
    private synchronized void saveResponseToFile(Response<ResponseBody> response) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", fileName);
            file.createNewFile();
            // Copies the body in 1024-byte chunks until read returns -1, flushing after each
            // chunk.
            byte[] data = new byte[1024];
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            while (true) {
                int len = is.read(data);
                if (len == -1) break;
                fos.write(data, 0, len);
                fos.flush();
            }
            // Toasts must be posted to the UI thread because this method runs on the worker thread
            // started in downloadImage.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(ImageViewerActivityCopy.this, "已下载该照片");
                }
            });

            // Reached only after the copy loop finished without an IOException, so the file it
            // decodes is complete; an IOException skips both the toast and the watermark step.
            saveWatermarkedImage();

        } catch (IOException ignored) {
        } finally {
            // Both streams are closed whether or not the copy succeeded; errors while closing are
            // ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    //扫描文件加入图库
    private static void scanFile(Context context, String filePath) {
        // Asks the media scanner to index the file so it appears in the gallery; the path is
        // turned into a file URI.
        Intent i = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(filePath));
        i.setData(uri);
        context.sendBroadcast(i);
    }

    /**
     * Decodes the file just downloaded, draws the watermark resource on a copy and writes it as a
     * JPEG under one fixed name in DCIM, so each download overwrites the previous watermarked
     * copy. Any exception, such as a null bitmap when decoding fails, ends in the failure toast.
     */
    private void saveWatermarkedImage() {

        try {
            Bitmap oldBitmap = BitmapFactory.decodeFile(
                    Environment.getExternalStorageDirectory() + "/DCIM/" + fileName);
            Bitmap markBitmap = BitmapFactory.decodeResource(ImageViewerActivityCopy.this.getResources(),
                    R.drawable.waterps);

            File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "haha.jpg");
            file.createNewFile();
            // The mark's top-left corner goes at half the width and 50 px above the bottom edge:
            // for a 1080x1920 photo that is (540, 1870), so any part of the mark past the edges is
            // clipped by the canvas.
            Bitmap bitmap = drawWatermark(oldBitmap, markBitmap, oldBitmap.getWidth() / 2, oldBitmap.getHeight() - 50);
            // recycle is true, so bitmap is freed inside saveBitmap and must not be used after
            // this call.
            final boolean flag = saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, true);
            // Only a file that was written successfully is handed to the media scanner.
            if (flag) {
                scanFile(ImageViewerActivityCopy.this,
                        Environment.getExternalStorageDirectory() + "/DCIM/haha.jpg");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        WinToast.toast(ImageViewerActivityCopy.this, "图片已保存至本地相册");
                    } else {
                        WinToast.toast(ImageViewerActivityCopy.this, "图片xxxxxxxxxxx存至本地相册");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(ImageViewerActivityCopy.this, "图片xxxxxxxxxxx存至本地相册");
                }
            });
        }


    }

    /**
     * 给图片添加水印
     */
    public static Bitmap drawWatermark(Bitmap oldBitmap, Bitmap markBitmap, int xpos, int ypos) {

        // Decoded bitmaps can be immutable and a Canvas needs a mutable one, so the mark is drawn
        // on a mutable copy and oldBitmap is left unchanged.
        Bitmap resultBitmap = oldBitmap.copy(oldBitmap.getConfig(), true);

        Canvas canvas = new Canvas(resultBitmap);
        // A null Paint draws the mark with its own pixels and default settings.
        canvas.drawBitmap(markBitmap, xpos, ypos, null);

        return resultBitmap;
    }

    /**
     * 保存bitmap到file
     */
    public static boolean saveBitmap(Bitmap bitmap, File file,
                                     Bitmap.CompressFormat format, boolean recycle) {
        // Returns false for a null or zero-sized bitmap without touching the file, or when
        // compress or the stream fails; quality 100 is the highest JPEG quality.
        boolean result = false;

        if (isBitmapInvalid(bitmap)) {
            return false;
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            result = bitmap.compress(format, 100, bos);
            bos.flush();
            // Recycling happens only after compress returned normally; after an IOException the
            // bitmap is kept.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failed compress.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 判断bitmap是否有效
     */
    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Shows one zoomable PhotoView per photo; it holds its own copy of the list, reuses views per
     * position through viewCache, and returns POSITION_NONE so notifyDataSetChanged rebuilds every
     * page.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<AlbumBean> images = new ArrayList<>();
        /**
         * Views keyed by page position; a position gets the same view back even after the list
         * changes, and its image is reloaded each time it is instantiated.
         */
        private SparseArray<ImageView> viewCache = new SparseArray<>();

        public void setImages(List<AlbumBean> images) {
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = viewCache.get(position);

            if (imageView == null) {

                DensityUtil.getScreenparams(ImageViewerActivityCopy.this);

                PhotoView photoview = new PhotoView(ImageViewerActivityCopy.this);
                // Square layout with both sides equal to the screen width.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        DensityUtil.getScreenWhith(ImageViewerActivityCopy.this),
                        DensityUtil.getScreenWhith(ImageViewerActivityCopy.this));
                photoview.setLayoutParams(lp);
                photoview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewCache.put(position, photoview);
                imageView = photoview;
            }
            // The placeholder is set first so a reused view does not show its previous photo while
            // the new one loads.
            imageView.setImageResource(R.drawable.lib_image_def);

            // Requests a sized URL built from the screen width and the screen width plus 200, for
            // example 1080 and 1280 on a 1080-pixel-wide screen.
            ImageLoader2.loadImage(ImageViewerActivityCopy.this,
                    ImageUrlBuilder.buildSizedUrl(images.get(position).getImageUrl(),
                            DensityUtil.getScreenWhith(ImageViewerActivityCopy.this),
                            DensityUtil.getScreenWhith(ImageViewerActivityCopy.this) + 200),
                    imageView);

            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, which is how a deletion becomes visible.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view.equals(obj);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * No state is saved, so restoreState above has nothing to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
