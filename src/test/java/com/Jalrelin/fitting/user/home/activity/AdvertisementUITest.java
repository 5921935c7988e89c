/*
 * Opens the advertisement screen with an "Event" extra and checks that its web view loaded a page
 * under FittingUserHttpUtil.BACKEND. It then taps the close icon and expects MainActivity to start
 * with the same extra while the ad screen finishes.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdvertisementUITest {

    @Test
    public void adPageComesFromTheServerAndClosingGoesHomeWithTheEvent() {
        // The helper is initialised before the activity is built, because setup() runs the whole
        // create-start-resume sequence at once.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementUI.class).putExtra("Event", "ad-1");
        AdvertisementUI activity = Robolectric.buildActivity(AdvertisementUI.class, intent).setup().get();
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl().startsWith(FittingUserHttpUtil.BACKEND));

        Touch.tap(activity.findViewById(R.id.close_iv));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The event id has to pass through unchanged: "ad-1" goes in on the ad screen and "ad-1"
        // comes out on the home intent.
        assertEquals("ad-1", home.getStringExtra("Event"));
        assertTrue(activity.isFinishing());
    }
}
