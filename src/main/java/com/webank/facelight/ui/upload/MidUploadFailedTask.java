/*
 * Handles a transport failure of the mid mode upload after the wave is done. It writes a fixed
 * code and a combined code/message text into the fragment and the result bundle, adds the retry
 * flag, and routes to the upload error handler with the network domain.
 */
package com.webank.facelight.ui.upload;

import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class MidUploadFailedTask implements DynamicWave.OnWaveDone {
    final MidUploadCallback callback;
    final String msg;
    final int code;

    MidUploadFailedTask(MidUploadCallback callback, String msg, int code) {
        this.callback = callback;
        this.msg = msg;
        this.code = code;
    }

    @Override
    public void onWaveDone() {
        WLogger.w("FaceRecordFragment", "upload failed！" + msg);
        callback.fragment.faceCode = "51100";
        // For example, code 502 and message bad gateway become code=502,msg=bad gateway.
        callback.fragment.faceMsg = "code=" + this.code + ",msg=" + this.msg;
        callback.fragment.resultBundle.putString("faceCode", callback.fragment.faceCode);
        callback.fragment.resultBundle.putString("faceMsg", callback.fragment.faceMsg);
        callback.fragment.resultBundle.putString("isRetry", callback.fragment.retry);
        MidModeFragment.handleMidUploadError(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
