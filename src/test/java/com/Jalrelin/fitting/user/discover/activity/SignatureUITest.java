/*
 * Robolectric test of the signature editor: a signature made only of spaces is refused with a
 * toast and the screen stays open, while real text is saved, the screen closes and a success toast
 * is shown.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignatureUITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Each test needs PrefsHelper set up and no toast left over, so toastText() reads only its
        // own.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
    }

    /**
     * Assumes a toast was shown and throws otherwise.
     */
    private static String toastText() {
        return ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void blankSignatureIsRefusedAndATextOneIsSaved() throws Exception {
        // The starting signature is two spaces, which the send must refuse like an empty one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureUI.class).putExtra("signature", "  ");
        SignatureUI activity = Robolectric.buildActivity(SignatureUI.class, intent).setup().get();
        activity.findViewById(R.id.send_rl).performClick();
        assertEquals("请输入个性签名", toastText());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.edt_fs_et)).setText("爱穿搭");
        // Clears the refusal toast so the final check reads the toast raised by the save.
        WinToast.result = null;
        activity.findViewById(R.id.send_rl).performClick();
        // The save is asynchronous; the success toast is checked only after the screen has closed.
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("个性签名修改成功", toastText());
    }
}
