/*
 * Decides the outcome of a mid mode compare response after the wave animation ends. Fragment
 * fields for code, message, sign, live rate, similarity and retry are filled from the response.
 * Then exactly one handler runs: verify success when the code equals 0, otherwise the upload error
 * handler with the server domain.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class MidUploadSuccessTask implements DynamicWave.OnWaveDone {
    final MidUploadCallback callback;
    final GetFaceCompareResultMidMode.GetResultMidModeResponse faceResponse;

    MidUploadSuccessTask(MidUploadCallback callback, GetFaceCompareResultMidMode.GetResultMidModeResponse faceResponse) {
        this.callback = callback;
        this.faceResponse = faceResponse;
    }

    @Override
    public void onWaveDone() {
        // code有值,且为0时代表成功
        if (faceResponse != null) {
            GetFaceCompareResultMidMode.Result result = faceResponse.result;
            // The response's own code is kept even when the result is null, so the error handler
            // receives the server's code in that case.
            callback.fragment.faceCode = faceResponse.code;
            callback.fragment.faceMsg = faceResponse.msg;
            EventReporter.reportEvent(callback.fragment.getActivity(), "facepage_upload_response",  callback.fragment.faceCode + "+" + callback.fragment.faceMsg, null);
            if (result != null) {
                WLogger.i("FaceRecordFragment", "Mid Mode upload  faceCode=" + callback.fragment.faceCode + "; faceMsg="
                        + callback.fragment.faceMsg + "; sign=" + result.sign + "; retry=" + result.retry);
                callback.fragment.sign = result.sign;
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // Null scores become a fixed text, so later readers of these fields never get
                // null.
                if (callback.fragment.liveRate == null) {
                    callback.fragment.liveRate = "分数为空";
                }
                if (callback.fragment.similarity == null) {
                    callback.fragment.similarity = "分数为空";
                }

                // A null retry in the response leaves the fragment's previous retry value in
                // place.
                if (result.retry != null) {
                    callback.fragment.retry = result.retry;
                }

                if (callback.fragment.faceCode != null) {
                    // Only the exact string 0 counts as success. Any other code logs and falls
                    // through to the error call below.
                    if (callback.fragment.faceCode.equals("0")) {
                        WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                        MidModeFragment.handleMidVerifySuccess(callback.fragment, callback.label);
                        return;
                    } else {
                        WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                    }
                } else {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // A missing code is replaced with a fixed failure code so the error handler
                    // always has one. The message stays whatever the response sent.
                    callback.fragment.faceCode = "51200";
                }


            } else {
                WLogger.e("FaceRecordFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + faceResponse.code
                        + "; baseResponse.msg:" + faceResponse.msg);
                callback.fragment.sign = null;
            }
        } else {
            WLogger.i("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            callback.fragment.faceCode = "51200";
            callback.fragment.faceMsg = "返回baseResponse为空";
            // Sign is cleared on every failure path that lacks a result, so no earlier sign
            // reaches the error handler.
            callback.fragment.sign = null;
        }
        MidModeFragment.handleMidUploadError(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
