/*
 * Stand-in for the WeBank face SDK's HTTP request type (com.webank.mbank.wehttp2.WeReq).
 * A stand-in: only the callback and error type that the app's upload callbacks use.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

public class WeReq {

    public enum ErrType {
        NETWORK
    }

    public interface Callback<T> {
        void onStart(WeReq weReq);

        void onSuccess(WeReq weReq, T t);

        void onFailed(WeReq weReq, ErrType errType, int code, String msg, IOException e);

        void onFinish();
    }
}
