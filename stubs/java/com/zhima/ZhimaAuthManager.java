// Stand-in for the Zhima credit-authorization SDK; it does not reach any service, so every
// authorization fails with SERVICE_UNAVAILABLE.
package com.zhima;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ZhimaAuthManager {

    private static final int SERVICE_UNAVAILABLE = -1;
    private static final ZhimaAuthManager INSTANCE = new ZhimaAuthManager();

    private ZhimaAuthCallback callback;

    public static ZhimaAuthManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(ZhimaAuthCallback callback) {
        this.callback = callback;
    }

    public void startAuth(Activity activity, String bizNo, String merchantId, String extParams) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onZhimaResult(false, false, SERVICE_UNAVAILABLE);
                }
            }
        });
    }
}
