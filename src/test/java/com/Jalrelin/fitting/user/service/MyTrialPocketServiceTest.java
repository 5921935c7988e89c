/*
 * Verifies two things about MyTrialPocketService. First, an intent with its action string and the
 * app's package must resolve through the package manager to that service class. Second, starting
 * it while Robolectric reports no active network must show a toast with the expected text. The
 * text is read from the android.R.id.message view inside the latest toast's view.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTrialPocketServiceTest {

    @Test
    public void loginActionStartsItAndWithoutNetworkItSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        // WinToast.result is static and outlives a single test in the same JVM, so it is reset
        // before the service runs.
        WinToast.result = null;
        Intent intent = new Intent("com.Jalrelin.fitting.user.service.MyTrialPocketService").setPackage(app.getPackageName());
        assertEquals(MyTrialPocketService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadowed ConnectivityManager reports no
        // connection. The service starts only after this, so its check sees the offline state.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildService(MyTrialPocketService.class, intent).create().startCommand(0, 1);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("网络未连接，请检查网络", message.getText().toString());
    }
}
