// Stand-in for the Tencent face-verification SDK's result callback; the stand-in does not reach
// any service.
package com.tencent.authsdk.callback;

import android.content.Intent;

public interface IdentityCallback {
    void onIdentityResult(Intent data);
}
