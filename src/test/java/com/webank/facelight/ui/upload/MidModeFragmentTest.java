/*
 * Hosts MidModeFragment in a bare FragmentActivity and drives its upload callbacks, checking the
 * result the fragment sets on its host. waveDone moves the main looper clock 50 ms ahead so
 * delayed work posted by the fragment runs. A passing compare sets RESULT_OK with sign, liveRate,
 * a fixed similarity text and the label, then finishes; a failed upload sets RESULT_CANCELED with
 * a network error code and domain and keeps the activity open for a retry.
 */
package com.webank.facelight.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MidModeFragmentTest {

    private FragmentActivity activity;
    private MidModeFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MidModeFragment();
        // commitNow attaches the fragment at once, so it already has its host activity when a test
        // calls it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void waveDone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void passHandsOnSignAndScoresAndCloses() {
        GetFaceCompareResultMidMode.GetResultMidModeResponse response = new GetFaceCompareResultMidMode.GetResultMidModeResponse();
        response.code = "0";
        response.msg = "ok";
        response.result = new GetFaceCompareResultMidMode.Result();
        response.result.sign = "sign1";
        response.result.liveRate = "99";

        // The callback carries the label "video", which comes back in the result; code "0" is the
        // passing case.
        new MidUploadCallback(fragment, "video").onSuccess(null, response);
        waveDone();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("0", result.getStringExtra("faceCode"));
        assertEquals("sign1", result.getStringExtra("sign"));
        assertEquals("99", result.getStringExtra("liveRate"));
        // The response sets no similarity, so the result carries the placeholder text asserted
        // here.
        assertEquals("分数为空", result.getStringExtra("similarity"));
        assertEquals("video", result.getStringExtra("label"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedUploadHandsOnNetworkErrorAndStaysForRetry() {
        // With no compare server reachable the upload fails; progressDialog is still null right
        // after the call.
        fragment.upload("video");
        assertNull(fragment.progressDialog);
        waveDone();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("51100", result.getStringExtra("faceCode"));
        // The failed call's code -1 and its message are formatted into faceMsg under faceCode
        // "51100" and the network error domain.
        assertEquals("code=-1,msg=no compare server", result.getStringExtra("faceMsg"));
        assertEquals("WBFaceErrorDomainCompareNetwork", result.getStringExtra("domain"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passOnRetryCarriesNoErrorDomain() {
        fragment.upload("video");
        waveDone();
        GetFaceCompareResultMidMode.GetResultMidModeResponse response = new GetFaceCompareResultMidMode.GetResultMidModeResponse();
        response.code = "0";
        response.result = new GetFaceCompareResultMidMode.Result();

        // After a failed first upload, a pass through the retry callback sets RESULT_OK and leaves
        // out the domain extra.
        new MidRetryUploadCallback(fragment, "video").onSuccess(null, response);
        waveDone();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("domain"));
    }
}
