/*
 * Hosts ReflectModeFragment in a bare FragmentActivity and drives its upload callbacks, checking
 * the result set on the host. waveDone moves the main looper clock 50 ms ahead so the fragment's
 * delayed work runs. Code "0" sets RESULT_OK with the sign and finishes; any other code sets
 * RESULT_CANCELED with the code and a server error domain, and the sign is added only by the
 * verbose callback. A failed upload in verbose mode reports a network error and keeps the activity
 * open.
 */
package com.webank.facelight.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReflectModeFragmentTest {

    private FragmentActivity activity;
    private ReflectModeFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ReflectModeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void waveDone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Builds a response with the given code and sign "sign1", leaving every other field unset.
     */
    private static GetFaceCompareResultReflectMode.GetResultReflectModeResponse response(String code) {
        GetFaceCompareResultReflectMode.GetResultReflectModeResponse response = new GetFaceCompareResultReflectMode.GetResultReflectModeResponse();
        response.code = code;
        response.result = new GetFaceCompareResultReflectMode.Result();
        response.result.sign = "sign1";
        return response;
    }

    @Test
    public void passHandsOnSignAndCloses() {
        new ReflectUploadCallback(fragment, "video").onSuccess(null, response("0"));
        waveDone();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("sign1", shadowOf(activity).getResultIntent().getStringExtra("sign"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCompareGivesSignOnlyInVerboseMode() {
        // Code "66" is a failed compare: RESULT_CANCELED, faceCode echoes the server code, the
        // domain is the server one and the sign is left out.
        new ReflectUploadCallback(fragment, "video").onSuccess(null, response("66"));
        waveDone();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("66", result.getStringExtra("faceCode"));
        assertEquals("WBFaceErrorDomainCompareServer", result.getStringExtra("domain"));
        assertNull(result.getStringExtra("sign"));

        // The verbose callback, given the same response, adds the sign, and the activity still
        // does not finish.
        new ReflectVerboseUploadCallback(fragment, "video").onSuccess(null, response("66"));
        waveDone();
        assertEquals("sign1", shadowOf(activity).getResultIntent().getStringExtra("sign"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedUploadHandsOnNetworkError() {
        Bundle args = new Bundle();
        // The VERBOSE argument has to be set before upload runs.
        args.putBoolean(ReflectModeFragment.VERBOSE, true);
        fragment.setArguments(args);
        fragment.upload("video");
        waveDone();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("51100", result.getStringExtra("faceCode"));
        // Reflect mode formats the failure with no separator between the code and msg parts,
        // unlike mid mode.
        assertEquals("code=-1msg=no compare server", result.getStringExtra("faceMsg"));
        assertFalse(activity.isFinishing());
    }
}
