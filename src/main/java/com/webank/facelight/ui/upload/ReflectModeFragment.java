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
import com.webank.facelight.Request.GetFaceCompareResultReflectMode;

/**
 * Face check in reflect mode. Each result of the check is uploaded for comparison; the outcome goes
 * to the host activity as its result (faceCode, faceMsg, isRetry, sign, scores). A pass closes the
 * screen; after a failure the check may run again. With the argument {@link #VERBOSE} the sign comes
 * back for every compared result, not only for a pass.
 */
public class ReflectModeFragment extends Fragment {

    public static final String VERBOSE = "verbose";

    private static final String TAG = "ReflectModeFragment";

    ProgressDialog progressDialog;
    WaveHost waveHost;
    String faceCode;
    String faceMsg;
    String sign;
    String liveRate;
    String similarity;
    String retry;

    static String getLogTag() {
        return TAG;
    }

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
        if (getArguments() != null && getArguments().getBoolean(VERBOSE)) {
            GetFaceCompareResultReflectMode.requestExec(getArguments(), new ReflectVerboseUploadCallback(this, label));
        } else {
            GetFaceCompareResultReflectMode.requestExec(getArguments(), new ReflectUploadCallback(this, label));
        }
    }

    static void handleVerifySuccess(ReflectModeFragment fragment, String label) {
        Intent result = fragment.result()
                .putExtra("liveRate", fragment.liveRate)
                .putExtra("similarity", fragment.similarity)
                .putExtra("label", label);
        Activity activity = fragment.getActivity();
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    static void handleUploadError(ReflectModeFragment fragment, String domain) {
        Activity activity = fragment.getActivity();
        activity.setResult(Activity.RESULT_CANCELED, fragment.result().putExtra("domain", domain));
        Toast.makeText(activity, R.string.face_verify_failed, Toast.LENGTH_SHORT).show();
    }

    private Intent result() {
        return new Intent()
                .putExtra("faceCode", faceCode)
                .putExtra("faceMsg", faceMsg)
                .putExtra("isRetry", retry)
                .putExtra("sign", sign);
    }
}
