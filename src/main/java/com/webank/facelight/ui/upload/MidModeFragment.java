package com.webank.facelight.ui.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.webank.facelight.Request.GetFaceCompareResultMidMode;

/**
 * Face check in mid mode. Each result of the check is uploaded for comparison; the outcome goes to
 * the host activity as its result (faceCode, faceMsg, isRetry, sign, scores). A pass closes the
 * screen; after a failure the check may run again, and its next result goes up as a retry.
 */
public class MidModeFragment extends Fragment {

    ProgressDialog progressDialog;
    WaveHost waveHost;
    String faceCode;
    String faceMsg;
    String sign;
    String liveRate;
    String similarity;
    String retry;
    Bundle resultBundle = new Bundle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        waveHost = new WaveHost(inflater.getContext());
        return waveHost;
    }

    /**
     * Uploads the check's result (label names it); the fragment's arguments are the request's
     * parameters.
     */
    public void upload(String label) {
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.face_uploading));
        // faceCode is set by every earlier outcome, so an upload after one is a retry.
        if (faceCode == null) {
            GetFaceCompareResultMidMode.requestExec(getArguments(), new MidUploadCallback(this, label));
        } else {
            GetFaceCompareResultMidMode.requestExec(getArguments(), new MidRetryUploadCallback(this, label));
        }
    }

    static void handleMidVerifySuccess(MidModeFragment fragment, String label) {
        fragment.resultBundle.remove("domain");
        fragment.resultBundle.putString("faceCode", fragment.faceCode);
        fragment.resultBundle.putString("faceMsg", fragment.faceMsg);
        fragment.resultBundle.putString("isRetry", fragment.retry);
        fragment.resultBundle.putString("sign", fragment.sign);
        fragment.resultBundle.putString("liveRate", fragment.liveRate);
        fragment.resultBundle.putString("similarity", fragment.similarity);
        fragment.resultBundle.putString("label", label);
        Activity activity = fragment.getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(fragment.resultBundle));
        activity.finish();
    }

    static void handleMidUploadError(MidModeFragment fragment, String domain) {
        fragment.resultBundle.putString("faceCode", fragment.faceCode);
        fragment.resultBundle.putString("faceMsg", fragment.faceMsg);
        fragment.resultBundle.putString("isRetry", fragment.retry);
        fragment.resultBundle.putString("domain", domain);
        Activity activity = fragment.getActivity();
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtras(fragment.resultBundle));
        Toast.makeText(activity, R.string.face_verify_failed, Toast.LENGTH_SHORT).show();
    }
}
