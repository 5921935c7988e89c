/*
 * Full-screen zoomable viewer for one image whose URL arrives in the "img_url" extra. onCreate
 * sets the status bar text color on Lollipop and above, then initPhoto loads the image into a
 * PhotoView with Glide. A tap on the photo or outside it closes the screen. The activity also
 * reports page start and end to Umeng analytics, and it pins the font scale to 1.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

/**
 * 图片的放大缩小查看
 */
public class DragPicturesUI extends AppCompatActivity {

    private String imageUrl;
    private PhotoView photoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SdkUtils.hasLollipop_5_0()) {
            UiUtils.changeStatusbarTextColor(this, true);//只有5.0以上才能使用
        }
        setContentView(R.layout.drag_pictures_ui);
        photoView = (PhotoView) findViewById(R.id.iv_photo);
        initPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图片放大缩小查看");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图片放大缩小查看");
        MobclickAgent.onPause(this);
    }

    @Override
    public Resources getResources() {//禁止针对大字体显示变形
        // Any non-default font scale is forced back to 1 on the Resources configuration each time
        // resources are requested; e.g. a system scale of 1.3 is rendered at 1.0.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 初始化并加载照片
     */
    private void initPhoto() {
        imageUrl = getIntent().getStringExtra("img_url");
        // The same drawable is used as placeholder and error image, dontAnimate shows the result
        // without a crossfade, and the ALL strategy caches both the source and the transformed
        // image on disk.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_defult4)
                .dontAnimate()
                .error(R.drawable.ic_defult4)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                closePage();
            }

            @Override
            public void onOutsidePhotoTap() {
                closePage();
            }
        });
    }

    public void closePage() {
        // finishAfterTransition plays the return transition if the screen was opened with one;
        // older versions just finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
