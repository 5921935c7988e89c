// Stand-in for the Zhima credit-authorization SDK's callback; the stand-in does not reach any service.
package com.zhima;

public interface ZhimaAuthCallback {
    void onZhimaResult(boolean canceled, boolean success, int errorCode);
}
