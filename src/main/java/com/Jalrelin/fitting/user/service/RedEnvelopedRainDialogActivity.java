/*
 * Shows a full-screen popup image loaded from the URL in the "content" extra. When a "clickEvent"
 * extra is present, tapping the image parses it as JSON into UniversalBean, routes through
 * ActionRouter and closes. The close button only finishes, and touches outside the window do not
 * dismiss it.
 */
package com.Jalrelin.fitting.user.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

//红包对话框
public class RedEnvelopedRainDialogActivity extends AppCompatActivity {

    private ImageView closeView ;
    private ImageView imageView ;
    private String text1 ;
    private String text2 ;
    private String text3 ;
    private String content ;
    private String clickEvent ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFinishOnTouchOutside(false);
        setTitle("");
        setContentView(R.layout.layout_redenvelopedraindialogactivity);
        closeView = (ImageView)findViewById(R.id.close);//关闭
        imageView = (ImageView)findViewById(R.id.img);//图片

        content = getIntent().getStringExtra("content");
        clickEvent = getIntent().getStringExtra("clickEvent");

        // An empty or missing URL skips loading and leaves the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(content)){
            Glide.with(this).load(content).placeholder(R.drawable.icon_default_head_portrait).into(imageView);
        }
        // Without a click event, the image gets no listener and tapping it does nothing.
        if (!TextUtils.isEmpty(clickEvent)){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UniversalBean universalBean = null;
                    // If the JSON cannot be parsed, the exception is printed and the tap returns
                    // without routing, which leaves the popup open.
                    try {
                        universalBean = new Gson().fromJson(clickEvent, UniversalBean.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        return;
                    }

                    // The login flag passed to the router is true only when getIsUserLogin()
                    // equals "是".
                    ActionRouter.getInstance().route(RedEnvelopedRainDialogActivity.this, universalBean.getAndroidKey(), universalBean.getAndroidStr(),TextUtils.equals(universalBean.getIsUserLogin(),"是"));

                    // Finishing after the route call closes the popup once navigation has been
                    // requested.
                    finish();
                }
            });
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
