/*
 * After the wave ends for a failed reflect mode upload, it stores a fixed code and a code/message
 * text in the fragment and calls the error handler with the network domain.
 */
package com.webank.facelight.ui.upload;

import com.webank.facelight.ui.component.DynamicWave;

class ReflectUploadFailedTask implements DynamicWave.OnWaveDone {

    final ReflectUploadCallback callback;
    final int                   code;
    final String                msg;

    ReflectUploadFailedTask(ReflectUploadCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void onWaveDone() {
        callback.fragment.faceCode = "51100";
        // Code 500 with message timeout yields code=500msg=timeout.
        callback.fragment.faceMsg = "code=" + this.code + "msg=" + this.msg;
        ReflectModeFragment.handleUploadError(this.callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
