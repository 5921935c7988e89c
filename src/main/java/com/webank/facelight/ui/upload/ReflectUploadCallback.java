/*
 * Callback for the reflect mode compare upload. It logs each outcome and reports the failure code
 * and message as an event. In both cases it dismisses and clears the fragment's progress dialog.
 * The real handling is deferred to a success or failure task scheduled on the fragment's wave,
 * which reads this callback's fragment and label when the wave is done.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class ReflectUploadCallback implements
        WeReq.Callback<GetFaceCompareResultReflectMode.GetResultReflectModeResponse> {

    final ReflectModeFragment fragment;
    final String label;

    ReflectUploadCallback(ReflectModeFragment fragment, String label) {
        this.label = label;
        this.fragment = fragment;
    }

    @Override
    public void onStart(WeReq weReq) {

    }

    @Override
    public void onSuccess(WeReq weReq, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getFaceCompareResultResponse) {
        WLogger.d(ReflectModeFragment.getLogTag(), "upload onSuccess！");

        // The dialog is dismissed before the wave task is queued, so it is already closed while
        // the wave finishes.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

        fragment.waveHost.getWave().schedule(50, new ReflectUploadSuccessTask(this, getFaceCompareResultResponse));
    }


    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {

        WLogger.e(ReflectModeFragment.getLogTag(), "upload onfailed！" + s);
        // Event detail is code plus message, e.g. 408 and timeout gives 408+timeout.
        EventReporter.reportEvent(fragment.getActivity(), "facepage_upload_response", i + "+" + s, null);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

        // This failure task takes the code before the message, the reverse of the callback's
        // parameter order.
        fragment.waveHost.getWave().schedule(50, new ReflectUploadFailedTask(this, i, s));
    }

    @Override
    public void onFinish() {
    }
}
