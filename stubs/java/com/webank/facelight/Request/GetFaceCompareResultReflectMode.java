/*
 * Stand-in for the WeBank face SDK's Reflect mode compare request
 * (com.webank.facelight.Request.GetFaceCompareResultReflectMode). A stand-in: there is no compare server
 * here, so a request reaches none and answers with the SDK's network failure.
 */
package com.webank.facelight.Request;

import android.os.Bundle;

import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public class GetFaceCompareResultReflectMode {

    public static class GetResultReflectModeResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String sign;
        public String retry;
        public String liveRate;
        public String similarity;
    }

    public static void requestExec(Bundle params, WeReq.Callback<GetResultReflectModeResponse> callback) {
        String msg = "no compare server";
        callback.onStart(null);
        callback.onFailed(null, WeReq.ErrType.NETWORK, -1, msg, new IOException(msg));
        callback.onFinish();
    }
}
