/*
 * Shows the signed-in user's personal QR card: the nickname from the intent, the avatar from the
 * stored app_user_face url, and a QR code of a share link. loadShareQrCode asks BaseLoader to
 * create a share url for the user's gid. When the reply status is Success, handleShareResult draws
 * the short url as a square bitmap. A failed request shows the returned message as a toast, and
 * the close view finishes the activity.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.widget.CircleImageView;

public class MyCodeUI extends BaseActivity {

    private ImageView qrImage,closeView;
    private CircleImageView headImage;
    private TextView nickNameText;
    private String headUrl, nickname;
    @Override
    protected int getLayoutId() {
        return R.layout.my_code_ui;
    }

    @Override
    protected void initViews() {
        nickNameText = findView(R.id.nick_name_tv);
        headImage = findView(R.id.head_iv);
        qrImage = findView(R.id.qr_iv);
        closeView = findView(R.id.close_tv);
    }

    @Override
    protected void initListener() {
        setOnClick(closeView);
    }

    @Override
    protected void initData() {
        headUrl = getIntent().getStringExtra("head");
        nickname = getIntent().getStringExtra("nickname");
        // A missing nickname extra becomes empty text.
        if (null == nickname) {
            nickname = "";
        }
        nickNameText.setText(nickname);
        loadShareQrCode();
        try {
            // Appends a query to the stored avatar url with width and height both set to dim160 in
            // pixels; any exception from the load is caught and leaves the view as it was.
            Glide.with(this).load(PrefsHelper.getInstance().getPref("app_user_face") +
                    String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160),
                            UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim160)))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(headImage);
        } catch (Exception e) {
        }
    }

    private void loadShareQrCode()  {
        BaseLoader baseLoader = new BaseLoader();
        // The gid is passed as both the first and the fourth argument, with an empty second
        // argument and the page title 个人主页.
        String gid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        baseLoader.CreateShareUrl(gid, "", "个人主页", gid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object,  Object initObject) {
                // The callback delivers an untyped Object, which is cast to the StatusBean shape
                // this request returns.
                handleShareResult((StatusBean<ShareLinkResultBean>) object,initObject);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(MyCodeUI.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void handleShareResult(@NonNull StatusBean<ShareLinkResultBean> bean, Object initObject) {
        // Any status other than Success leaves the QR view empty and shows no message.
        if (bean.getStatus().equals("Success")) {
            // Both sides use dim520 converted to pixels, so the code is drawn square.
            qrImage.setImageBitmap(AppUiManager.getInstance().createQRImage(bean.getData().getShortUrl(), (int) getResources().getDimension(R.dimen.dim520), (int) getResources().getDimension(R.dimen.dim520), null));
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.close_tv:
                finish();
                break;
        }
    }
}
