/*
 * Handles a reflect mode compare response after the wave animation completes. Fragment code,
 * message, retry, sign and both scores are filled from the response, and sign is stored whenever a
 * result exists, whatever the code. The exact code 0 calls the verify success handler and returns.
 * Otherwise control reaches the upload error handler with the server domain.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class ReflectVerboseSuccessTask implements DynamicWave.OnWaveDone {
    final ReflectVerboseUploadCallback                                         callback;
    final GetFaceCompareResultReflectMode.GetResultReflectModeResponse faceResponse;

    ReflectVerboseSuccessTask(ReflectVerboseUploadCallback callback,
                              GetFaceCompareResultReflectMode.GetResultReflectModeResponse faceResponse) {
        this.callback = callback;
        this.faceResponse = faceResponse;
    }

    @Override
    public void onWaveDone() {
        if (faceResponse != null) {
            GetFaceCompareResultReflectMode.Result result = faceResponse.result;
            // Set before the null-result check, so the result-missing branch keeps the server's
            // code and only rewrites the message.
            callback.fragment.faceCode = faceResponse.code;
            callback.fragment.faceMsg = faceResponse.msg;
            // Detail text is code plus message, e.g. 0 and success gives 0+success.
            EventReporter.reportEvent(callback.fragment.getActivity(), "facepage_upload_response", callback.fragment.faceCode  + "+"
                    + callback.fragment.faceMsg, null);

            if (result != null) {
                WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload success! faceCode:" + callback.fragment.faceCode
                        + "; faceMsg:" + callback.fragment.faceMsg + "; retry=" + result.retry);
                // Retry is only replaced when the response has one; otherwise the fragment keeps
                // its earlier value.
                if (result.retry != null) {
                    callback.fragment.retry = result.retry;
                }
                // Sign is taken before the code is checked, so a failing code still leaves the
                // returned sign in the fragment for the error handler.
                callback.fragment.sign = result.sign;
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // A null score becomes a fixed text, so neither field is null when either handler
                // runs.
                if (callback.fragment.liveRate == null) {
                    callback.fragment.liveRate = "分数为空";
                }
                if (callback.fragment.similarity == null) {
                    callback.fragment.similarity = "分数为空";
                }

                if (callback.fragment.faceCode != null) {
                    // Exact string comparison: codes such as 00 or 0 with spaces count as failure.
                    if (callback.fragment.faceCode.equals("0")) {
                        WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode verify success! sign=" + result.sign);
                        ReflectModeFragment.handleVerifySuccess(callback.fragment, callback.label);
                        return;
                    } else {
                        WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode verify failed!");
                    }
                } else {
                    WLogger.e(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed! faceCode is null!");
                    // The null code is replaced by a fixed code and a fixed message before falling
                    // through to the error handler.
                    callback.fragment.faceCode = "51200";
                    callback.fragment.faceMsg = "Reflect Mode upload failed! faceCode is null!";
                }

            } else {
                WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed,result is null！ baseResponse.code:"
                        + faceResponse.code + "; baseResponse.msg:" + faceResponse.msg);
                callback.fragment.faceMsg = "Reflect Mode upload failed，result is null! " +
                        "baseResponse.code=" + faceResponse.code + "; baseResponse.msg=" + faceResponse.msg;
                callback.fragment.sign = null;
            }
        } else {
            WLogger.i(ReflectModeFragment.getLogTag(), "Reflect Mode upload failed! baseResponse is null！");
            callback.fragment.faceCode = "51200";
            callback.fragment.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
            // With no response at all, code, message and sign are all set here so the error
            // handler has defined values.
            callback.fragment.sign = null;
        }

        ReflectModeFragment.handleUploadError(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
