/*
 * Reads a reflect mode compare response after the wave finishes. It copies code, message, retry
 * flag and scores into the fragment, and stores sign only when the code is 0. Success goes to the
 * verify success handler. Every other case, including a null response, null result or null code,
 * reaches the upload error handler with the server domain.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class ReflectUploadSuccessTask implements DynamicWave.OnWaveDone {

    final ReflectUploadCallback                                                callback;
    final GetFaceCompareResultReflectMode.GetResultReflectModeResponse faceResponse;

    ReflectUploadSuccessTask(ReflectUploadCallback callback,
                             GetFaceCompareResultReflectMode.GetResultReflectModeResponse faceResponse) {
        this.callback = callback;
        this.faceResponse = faceResponse;
    }

    @Override
    public void onWaveDone() {

        if (faceResponse != null) {
            GetFaceCompareResultReflectMode.Result result = faceResponse.result;
            // Code and message come from the outer response before the result is checked, so the
            // null-result path still carries the server's code.
            callback.fragment.faceCode = faceResponse.code;
            callback.fragment.faceMsg = faceResponse.msg;
            WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload success! faceCode:" + callback.fragment.faceCode
                    + "; faceMsg:" + callback.fragment.faceMsg);
            // Reported as code plus message; missing values appear as null, e.g. null+null.
            EventReporter.reportEvent(callback.fragment.getActivity(), "facepage_upload_response", callback.fragment.faceCode
                    + "+" + callback.fragment.faceMsg, null);

            if (result != null) {
                WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload success! retry=" + result.retry);
                // A null retry leaves whatever retry value the fragment already had.
                if (result.retry != null) {
                    callback.fragment.retry = result.retry;
                }
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // Null scores are replaced by a fixed text, so these fields are never null past
                // this point.
                if (callback.fragment.liveRate == null) {
                    callback.fragment.liveRate = "分数为空";
                }
                if (callback.fragment.similarity == null) {
                    callback.fragment.similarity = "分数为空";
                }

                if (callback.fragment.faceCode != null) {
                    // Sign is set only here, on the exact code 0. A non-zero code leaves sign as
                    // it was before this response.
                    if (callback.fragment.faceCode.equals("0")) {
                        WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode verify success! sign=" + result.sign);
                        callback.fragment.sign = result.sign;
                        ReflectModeFragment.handleVerifySuccess(callback.fragment, callback.label);
                        return;
                    } else {
                        WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode verify failed!");
                    }
                } else {
                    WLogger.e(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed! faceCode is null!");
                    // Both code and message are replaced here, so the error handler gets a fixed
                    // code and a readable reason.
                    callback.fragment.faceCode = "51200";
                    callback.fragment.faceMsg = "Reflect Mode upload failed! faceCode is null!";
                }

            } else {
                WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed,result is null！");
                // Only the message is rewritten; faceCode keeps the response's code, e.g. code
                // 66660004 stays 66660004.
                callback.fragment.faceMsg = "Reflect Mode upload failed，result is null! " +
                        "baseResponse.code=" + faceResponse.code + "; baseResponse.msg=" + faceResponse.msg;
                callback.fragment.sign = null;
            }
        } else {
            WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed! baseResponse is null！");
            callback.fragment.faceCode = "51200";
            callback.fragment.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
            callback.fragment.sign = null;
        }
        // Reached on every outcome except success, which returns early above.
        ReflectModeFragment.handleUploadError(this.callback.fragment, "WBFaceErrorDomainCompareServer");
    }

}
