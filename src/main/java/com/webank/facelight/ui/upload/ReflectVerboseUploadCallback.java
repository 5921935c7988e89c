/*
 * Callback for the reflect mode compare upload. It logs the outcome, reports failures as an event,
 * and closes the fragment's progress dialog. It then schedules a task on the fragment's wave to
 * apply the result once the wave is done. The scheduled task reads this callback's fragment and
 * label, so both are final and set in the constructor.
 */
package com.webank.facelight.ui.upload;

import analytics.event.report.api.EventReporter;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class ReflectVerboseUploadCallback implements
        WeReq.Callback<GetFaceCompareResultReflectMode.GetResultReflectModeResponse> {

    final ReflectModeFragment fragment;
    final String label;

    ReflectVerboseUploadCallback(ReflectModeFragment fragment, String label) {
        this.label = label;
        this.fragment = fragment;
    }
    @Override
    public void onStart(WeReq weReq) {
    }

    @Override
    public void onSuccess(WeReq weReq, GetFaceCompareResultReflectMode.GetResultReflectModeResponse getFaceCompareResultResponse) {
        WLogger.d(ReflectModeFragment.getLogTag(), "upload onSuccess");
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            // Nulling the field after dismiss lets later code tell that no dialog is showing and
            // avoids a second dismiss.
            fragment.progressDialog = null;
        }
        fragment.waveHost.getWave().schedule(50, new ReflectVerboseSuccessTask(this, getFaceCompareResultResponse));
    }

    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
        WLogger.e(ReflectModeFragment.getLogTag(), "upload onFailed！" + s);
        // The detail joins code and message with a plus, e.g. code 500 and msg error gives
        // 500+error.
        EventReporter.reportEvent(fragment.getActivity(), "facepage_upload_response",  i + "+" + s, null);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

        // The failure task receives the code first and the message second, the reverse of this
        // method's parameter order.
        fragment.waveHost.getWave().schedule(50, new ReflectVerboseFailedTask(this, i, s));
    }

    @Override
    public void onFinish() {
    }
}
