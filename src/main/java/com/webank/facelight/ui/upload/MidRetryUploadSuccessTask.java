/*
 * Reads a mid mode compare response once the wave is done and copies its code, message, sign,
 * scores and retry flag into the fragment. Only the code string 0 leads to the verify success
 * handler. A non-zero code, a null code, a null result or a null response all fall through to the
 * upload error handler with the server domain.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class MidRetryUploadSuccessTask implements DynamicWave.OnWaveDone {
    final MidRetryUploadCallback                                    callback;
    final GetFaceCompareResultMidMode.GetResultMidModeResponse faceResponse;

    MidRetryUploadSuccessTask(MidRetryUploadCallback callback, GetFaceCompareResultMidMode.GetResultMidModeResponse faceResponse) {
        this.callback = callback;
        this.faceResponse = faceResponse;
    }

    @Override
    public void onWaveDone() {
        // code有值,且为0时代表成功
        if (faceResponse != null) {
            GetFaceCompareResultMidMode.Result result = faceResponse.result;
            // Code and message are copied before the result is checked, so they hold the
            // response's values even when the result is missing.
            callback.fragment.faceCode = faceResponse.code;
            callback.fragment.faceMsg = faceResponse.msg;
            // Null values are concatenated as the text null, so a response with no code or message
            // reports null+null.
            EventReporter.reportEvent(callback.fragment.getActivity(), "facepage_upload_response",  callback.fragment.faceCode + "+" + callback.fragment.faceMsg, null);
            if (result != null) {
                WLogger.i("FaceRecordFragment", "Mid Mode upload  faceCode=" + callback.fragment.faceCode + "; faceMsg="
                        + callback.fragment.faceMsg + "; sign=" + result.sign + "; retry=" + result.retry);
                callback.fragment.sign = result.sign;
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // A missing score is replaced by a fixed text, so neither score field is null
                // after this branch.
                if (callback.fragment.liveRate == null) {
                    callback.fragment.liveRate = "分数为空";
                }
                if (callback.fragment.similarity == null) {
                    callback.fragment.similarity = "分数为空";
                }

                // Retry is only overwritten when the response carries one, so an earlier value
                // survives a response without it.
                if (result.retry != null) {
                    callback.fragment.retry = result.retry;
                }

                if (callback.fragment.faceCode != null) {
                    // The comparison is an exact string match, so 00 or a padded 0 fails. The
                    // return skips the error handler at the end of the method.
                    if (callback.fragment.faceCode.equals("0")) {
                        WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                        MidModeFragment.handleMidVerifySuccess(callback.fragment, callback.label);
                        return;
                    } else {
                        WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                    }
                } else {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    callback.fragment.faceCode = "51200";
                }


            } else {
                WLogger.e("FaceRecordFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + faceResponse.code
                        + "; baseResponse.msg:" + faceResponse.msg);
                // Clearing sign means the error path never sees a sign left over from an earlier
                // response.
                callback.fragment.sign = null;
            }
        } else {
            WLogger.i("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            callback.fragment.faceCode = "51200";
            callback.fragment.faceMsg = "返回baseResponse为空";
            callback.fragment.sign = null;
        }
        MidModeFragment.handleMidUploadError(callback.fragment, "WBFaceErrorDomainCompareServer");
    }
}
