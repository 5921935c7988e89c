package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.entities.brand.AppFloatingWindowBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.bumptech.glide.Glide;

/**
 * The floating window of the home page: each time the app comes to the foreground the server is
 * asked whether to show it ("是" or "1"); if so its picture is shown over the current screen, and
 * a tap opens its page (H5URL). Going to the background stops it (no window appears while
 * stopped, and one that shows is closed).
 */
public class AppLifecycleLoader {
    private volatile boolean stopped;
    private Dialog window;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void start(BaseLoader loader, final Activity activity) {
        stopped = false;
        loader.AppFloatingWindow(new ResultCallback<AppFloatingWindowBean, Object>() {
            @Override
            public void onSuccess(AppFloatingWindowBean result, Object extra) {
                if (result != null && shouldShow(result.getIsShow()) && !stopped && !activity.isFinishing()) {
                    show(activity, result);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void stop() {
        stopped = true;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }

    static boolean shouldShow(String isShow) {
        return "是".equals(isShow) || "1".equals(isShow);
    }

    private void show(final Activity activity, final AppFloatingWindowBean bean) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(bean.getImageURL()).placeholder(R.drawable.core_placeholder).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(bean.getH5URL())) {
                    Intent intent = new Intent(activity, H5UInoGid.class);
                    intent.putExtra("webUrl", bean.getH5URL());
                    intent.putExtra("sdk_type", 2);
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            }
        });
        dialog.setContentView(image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        window = dialog;
    }
}
