// Stand-in for the Tencent face-verification SDK; it does not reach any service, so every
// verification ends unverified (extra_identity_status false).
package com.tencent.authsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.authsdk.callback.IdentityCallback;

public class AuthSDKApi {

    public static void startMainPage(Activity activity, AuthConfig config, final IdentityCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onIdentityResult(new Intent().putExtra("extra_identity_status", false));
            }
        });
    }
}
