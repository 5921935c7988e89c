/*
 * Receives the outcome of a mid mode face compare request and turns it into a deferred task. Each
 * path first closes the fragment's progress dialog if it is open. It then schedules either a
 * success task or a failure task on the fragment's wave, and that task updates the fragment state
 * once the wave reports done.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

class MidRetryUploadCallback implements WeReq.Callback<GetFaceCompareResultMidMode.GetResultMidModeResponse> {

    final MidModeFragment fragment;
    final String label;

    MidRetryUploadCallback(MidModeFragment fragment, String label) {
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
            fragment.progressDialog = null;
        }
        fragment.waveHost.getWave().schedule(50, new MidRetryUploadSuccessTask(this, getFaceCompareResultResponse));
    }

    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
        // The event detail is the code and message joined by a plus, so code 404 with message Not
        // Found is reported as 404+Not Found.
        EventReporter.reportEvent(fragment.getActivity(), "facepage_upload_response", i + "+" + s, null);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

        fragment.waveHost.getWave().schedule(50, new MidRetryUploadFailedTask(this, s, i));
    }

    @Override
    public void onFinish() {
    }
}
