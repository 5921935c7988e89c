/*
 * Verifies that WinToast shows its text in the standard message view and that a second call reuses
 * the same Toast, changing only its text.
 */
package com.quarero.baselibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WinToastTest {

    @Before
    public void resetSharedToast() {
        // WinToast keeps its toast in the static field result, so clearing it stops a toast from
        // another test being reused here.
        WinToast.result = null;
    }

    @Test
    public void toastShowsTextAndLaterTextReplacesIt() {
        Context context = RuntimeEnvironment.getApplication();

        WinToast.toast(context, "已收藏");
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已收藏", message.getText().toString());

        Toast first = ShadowToast.getLatestToast();
        WinToast.toast(context, "已取消");
        // assertSame proves no new Toast was made for the second text.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }
}
