/*
 * Runs after the wave finishes for a failed mid mode request. It stores a fixed failure code and a
 * message built from the transport code and text, copies both and the current retry value into the
 * result bundle, and then calls the error handler with the network domain.
 */
package com.webank.facelight.ui.upload;

import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class MidRetryUploadFailedTask implements DynamicWave.OnWaveDone {
    final MidRetryUploadCallback callback;
    final String msg;
    final int code;

    MidRetryUploadFailedTask(MidRetryUploadCallback callback, String msg, int code) {
        this.callback = callback;
        this.msg = msg;
        this.code = code;
    }

    @Override
    public void onWaveDone() {
        WLogger.w("FaceRecordFragment", "upload failed！" + msg);
        callback.fragment.faceCode = "51100";
        // Code 500 with message timeout gives code=500,msg=timeout.
        callback.fragment.faceMsg = "code=" + this.code + ",msg=" + this.msg;
        callback.fragment.resultBundle.putString("faceCode", callback.fragment.faceCode);
        callback.fragment.resultBundle.putString("faceMsg", callback.fragment.faceMsg);
        callback.fragment.resultBundle.putString("isRetry", callback.fragment.retry);
        MidModeFragment.handleMidUploadError(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
