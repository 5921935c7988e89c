/*
 * Once the wave is done after a transport failure of the reflect upload, it records a fixed
 * failure code and a joined code/message text, then calls the error handler with the network
 * domain.
 */
package com.webank.facelight.ui.upload;

import com.webank.facelight.ui.component.DynamicWave;

class ReflectVerboseFailedTask implements DynamicWave.OnWaveDone {
    final ReflectVerboseUploadCallback callback;
    final String msg;
    final int code;

    ReflectVerboseFailedTask(ReflectVerboseUploadCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void onWaveDone() {
        callback.fragment.faceCode = "51100";
        // Code 404 with message not found becomes code=404msg=not found.
        callback.fragment.faceMsg = "code=" + this.code + "msg=" + this.msg;
        ReflectModeFragment.handleUploadError(callback.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
