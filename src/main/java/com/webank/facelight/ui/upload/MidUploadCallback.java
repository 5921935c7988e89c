/*
 * Callback for the mid mode compare upload. It never handles the result directly. On success or
 * failure it closes any open progress dialog and queues a task on the fragment's wave, passing
 * along its own fragment and label. The queued task reads both from this callback when the wave
 * reports done.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

class MidUploadCallback implements WeReq.Callback<GetFaceCompareResultMidMode.GetResultMidModeResponse> {

    final MidModeFragment fragment;
    final String label;

    MidUploadCallback(MidModeFragment fragment, String label) {
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public void onStart(WeReq weReq) {
    }

    @Override
    public void onSuccess(WeReq weReq, GetFaceCompareResultMidMode.GetResultMidModeResponse getFaceCompareResultResponse) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            // Setting the field to null after dismissing keeps a later null check from dismissing
            // the same dialog twice.
            fragment.progressDialog = null;
        }
        fragment.waveHost.getWave().schedule(50, new MidUploadSuccessTask(this, getFaceCompareResultResponse));
    }

    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
        // Reports code and message as one text, so code 0 with message empty yields 0+.
        EventReporter.reportEvent(fragment.getActivity(), "facepage_upload_response", i + "+" + s, null);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        fragment.waveHost.getWave().schedule(50, new MidUploadFailedTask(this, s, i));
    }

    @Override
    public void onFinish() {
    }
}
