/*
 * Shows one image full screen in a zoomable PhotoView, with an optional bar for a linked shop or
 * product and an optional save button. initData copies the fragment arguments into fields, and the
 * views it uses come from initViews, so initViews must run first. Tapping the link bar opens
 * either a shop page (after a network lookup picks the native or H5 page) or a product page, then
 * records a click with the exposure fields. Saving needs the stored login flag and offers a cloud
 * album upload or a download to the phone; the file is written on a worker thread and toasts are
 * posted back to the main thread. onResume loads the image with Glide each time the fragment
 * resumes.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.GetFitShopInfoBean;
import com.Jalrelin.fitting.user.entities.discover.ComlinkedBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.Analytics.ContentInteractionTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.UiUtils;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoomingFragment extends BaseFragment {
    private PhotoView photoView;
    private LinearLayout linkLayout;
    private TextView linkNameView;
    private ImageView saveButton;
    /**
     * Base image URL as passed in; onResume adds a query suffix for display, while the cloud save
     * and the download both use the bare URL.
     */
    private String imageUrl;
    private String linkName;
    private String linkContent;
    private String linkId;
    private String userGid;
    //增加的文章中的链接
    private String linkType;

    /**
     * One loader instance serves the shop lookup, the cloud save and the file download.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * Built on the first save tap and reused afterwards, so its two listeners are created only
     * once.
     */
    private Dialog chooseDialog;
    /**
     * Set to true only after the server reports a successful cloud save.
     */
    private boolean photoSaved = false;
    private LoadingDialog loadingDialog;

    private String page;//曝光所在页面
    private String pageSub;//曝光所在板块
    private String showContent;//需要收集曝光内容的内容类型
    private String showContentId;//内容ID
    private String showSenderId;//发布者ID
    private String showSenderName;//发布者名
    private ArrayList<String> showTopic;//话题
    private String showDomain;//所属业务
    private String showType;//类别
    /**
     * Starts as an empty bean, but initData replaces it with the "beans" argument, which may be
     * null.
     */
    private ComlinkedBean linkBean = new ComlinkedBean();

    @Override
    protected void onVisible() {
        super.onVisible();
        if (linkNameView != null) {
            linkNameView.setText(linkType + ":" + linkName);
        }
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
        saveButton = (ImageView) findView(R.id.img_save);
    }

    /**
     * On API 21 and later, finishAfterTransition lets the activity run its exit transition before
     * closing; older versions have no such call and simply finish.
     */
    public void closePage() {
        //api21之后单独处理
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().finishAfterTransition();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        imageUrl = getArguments().getString("pic");
        linkType = getArguments().getString("LinkType");
        linkName = getArguments().getString("LinkName");
        linkContent = getArguments().getString("LinkContent");
        linkId = getArguments().getString("LinkId");
        userGid = getArguments().getString("UserGid");
        boolean showSaveButton = getArguments().getBoolean("hasSave",true);
        page = getArguments().getString("page");
        pageSub = getArguments().getString("page_sub");
        showContent = getArguments().getString("show_content");
        showContentId = getArguments().getString("show_content_id");
        showSenderId = getArguments().getString("show_sender_id");
        showSenderName = getArguments().getString("show_sender_name");
        showTopic = getArguments().getStringArrayList("show_topic");
        showDomain = getArguments().getString("show_domain");
        showType = getArguments().getString("show_type");
        linkBean = (ComlinkedBean) getArguments().getSerializable("beans");

        // When a bean is passed, all nine exposure fields are overwritten from it, including with
        // nulls, so the individual exposure arguments only count when no bean is given.
        if(linkBean!=null){
            page = linkBean.getPage();
            pageSub = linkBean.getPage_sub();
            showContent = linkBean.getShow_content();
            showContentId = linkBean.getShow_content_id();
            showSenderId = linkBean.getShow_sender_id();
            showSenderName = linkBean.getShow_sender_name();
            showTopic = linkBean.getShow_topic();
            showDomain = linkBean.getShow_domain();
            showType = linkBean.getShow_type();
        }


        // The bar is hidden for a null or empty name, but the label text is still set below so
        // onVisible and this code agree.
        if (linkName == null || linkName.equals("")) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkLayout.setVisibility(View.VISIBLE);
        }
        linkNameView.setText(linkType + ":" + linkName);
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact shop type string goes to openShop; every other link type is
                // treated as a product and opens the product page with linkContent as its Gid.
                if(linkType.equals("店铺"))
                {
                    openShop();
                }
                else
                {
                    Intent intent = new Intent(getActivity(), SelectProductUI.class);
                    intent.putExtra("Gid", linkContent);
                    intent.putExtra("UserGid", userGid);
                    intent.putExtra("ShareType","时尚秀添加链接");
                    intent.putExtra("LinkId",linkId);
                    intent.putExtra("ref", "时尚秀");
                    startActivity(intent);
                }
                //添加链接点击事件
                ContentInteractionTracker.trackClick("点击链接",page, pageSub,showContent,showContentId,showSenderId,showSenderName,showTopic,showDomain,showType);
            }
        });
        if (SdkUtils.hasLollipop_5_0()) {
            //状态栏字体颜色改变
            UiUtils.changeStatusbarTextColor(getActivity(), true);
        }
        // Taps on the image and taps outside it both close the page, so there is no separate close
        // button.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                closePage();
            }

            @Override
            public void onOutsidePhotoTap() {
                closePage();
            }
        });

        // Hides the save button when the caller passed hasSave as false.
        saveButton.setVisibility(showSaveButton?View.VISIBLE:View.GONE);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing login key defaults to "false" and counts as logged out; any other
                // stored value counts as logged in. Logged-out users are sent to sign in and must
                // tap save again afterwards.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    Intent i = new Intent(getContext(), SignActivity.class);
                    i.putExtra("isNeedReturnHome", false);
                    startActivity(i);
                } else {
                    showSaveDialog();
                }
            }
        });
    }

    /**
     * Uses linkContent as the shop id for a signed lookup. Both onSuccess and onFail hide the
     * loading dialog, so it never stays on screen after the request completes.
     */
    private void openShop()
    {
        showLoading("加载中");
        String sign = ParamUtils.generateParams(linkContent, "FitApp.FitShopDomain", "GetFitShopInfo",false);
        loader.GetFitShopInfo(sign).enqueue(
                new ResponseCallback<>(new ResultCallback<GetFitShopInfoBean, Object>() {

                    @Override
                    public void onSuccess(@NonNull GetFitShopInfoBean result, Object extra) {
                        handleSuccess(result,extra);
                    }

                    void handleSuccess(@NonNull GetFitShopInfoBean result, Object extra) {
                        hideLoading();
                        // With no H5 link the native brand page opens with the linkContent id;
                        // otherwise the H5 page opens with the id, name and link taken from the
                        // response.
                        if (TextUtils.isEmpty(result.getH5Link()))
                        {
                            Intent intent_po = new Intent(getActivity(),
                                    BrandActivity.class);
                            intent_po.putExtra("brandGid",linkContent);
                            intent_po.putExtra("UserGid",userGid);
                            intent_po.putExtra("ShareType","时尚秀添加链接");
                            intent_po.putExtra("LinkId",linkId);
                            startActivity(intent_po);
                        }else
                        {
                            Intent intentH5 = new Intent(getActivity(), BrandH5Activity.class);
                            intentH5.putExtra("brandGid", result.getGid());
                            intentH5.putExtra("ShopName", result.getShopName());
                            intentH5.putExtra("LinkUrl", result.getH5Link());
                            intentH5.putExtra("UserGid",userGid);
                            intentH5.putExtra("ShareType","时尚秀添加链接");
                            intentH5.putExtra("LinkId",linkId);
                            getActivity().startActivity(intentH5);
                        }
                    }

                    @Override
                    public void onFail(String failMessage) {
                        hideLoading();
                        WinToast.toast(UserApplication.getAppContext(), failMessage);
                    }

                }));
    }

    /**
     * Reuses the dialog after it is first built. The listeners read imageUrl when clicked, not
     * when the dialog is built.
     */
    private void showSaveDialog() {

        if (chooseDialog != null) {
            chooseDialog.show();
        } else {
            View.OnClickListener saveToCloud = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveToCloud(imageUrl);
                }
            };
            View.OnClickListener saveImage = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadPhoto(imageUrl);
                }
            };

            chooseDialog = DialogUtils.showChooseDialog(getActivity(), "", "保存至云相册", "保存至手机",
                    "", saveToCloud, saveImage);
        }
    }

    /**
     * Uploads the remote URL, not local bytes. Success requires the status to equal "Success"
     * exactly; any other status shows the server message, and a failed call shows the generic
     * network error.
     */
    private void saveToCloud(String url) {
        loader.addUserPhoto(url, "图片", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                handleSuccess(result, extra);
            }

            void handleSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extra)
            {
                if (result.getStatus().equals("Success"))
                {
                    WinToast.toast(getActivity(), "图片已保存至云相册");
                    photoSaved = true;
                } else {
                    WinToast.toast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFail(String failMessage) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Placeholder and error use the same drawable, so a failed load looks the same as a
        // pending one; ALL caches both the original and the resized image on disk.
        Glide.with(this).load(imageUrl+"?imageView2/2").placeholder(R.drawable.ic_defult4)
                .error(R.drawable.ic_defult4).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//使用了ALL将缓存原始图像和转换后的图像
                .into(photoView);
    }

    /**
     * Chooses flags by API level: versions 12 to 18 take the first branch, 19 and later use sticky
     * immersive mode, which hides the status and navigation bars until the user swipes. Version 11
     * and lower change nothing, and any exception is swallowed so the window stays as it was.
     */
    protected void setFullScreen() {
        // 设定为全屏
        try {

            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                @SuppressWarnings("deprecation")
                View v = this.getActivity().getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                @SuppressWarnings("deprecation")
                View decorView = getActivity().getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
                decorView.setSystemUiVisibility(uiOptions);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Only starts the network request; the body is written to disk elsewhere.
     */
    private void downloadPhoto(String url) {
        loader.getDownloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A null body saves nothing and shows nothing. A failed call shows the generic
                // network error in onFailure.
                if (response.body() != null) {
                    // Copying the stream to storage is blocking I/O, so it runs on a new thread
                    // rather than in the callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveToLocal(response);
                        }
                    }).start();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                WinToast.toast(UserApplication.getAppContext(), R.string.neterror);
            }
        });
    }

    /**
     * Names the file with the current millisecond time plus ".jpg" so repeated saves get different
     * names. Runs off the main thread, so each toast is posted to the main looper.
     */
    private void saveToLocal(Response<ResponseBody> response) {
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = -1;
        FileOutputStream fos = null;
        String saveFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/"
                , saveFileName);//指定路径
        try {
            // The return value is ignored; a missing DCIM directory or denied storage access
            // throws IOException, which the catch block turns into the failure toast.
            file.createNewFile();
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte image
            // takes writes of 1024, 1024 and 452 bytes.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                fos.flush();
            }
            //切换到主线程显示提示
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(UserApplication.getAppContext(), "图片已保存至本地相册");
                }
            });
            // Asks the media scanner to index the new file so it shows up in the gallery.
            scanMediaFile(UserApplication.getAppContext(), Environment.getExternalStorageDirectory() + "/DCIM/" + saveFileName);
        } catch (IOException e) {
            // Removes the partly written file so a broken image is not left in DCIM.
            file.delete();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WinToast.toast(UserApplication.getAppContext(), "图片保存失败");
                }
            });
        } finally {
            // Closes both streams whatever happened; errors on close are ignored because the
            // outcome toast has already been posted.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    private static void scanMediaFile(Context context, String filePath) {
        // Broadcasts a scan request for a single file URI; the system media scanner handles it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Creates the dialog lazily and reuses it, updating only the message on later calls.
     */
    protected void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already dismissed, so both callback
     * paths can call it freely.
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
