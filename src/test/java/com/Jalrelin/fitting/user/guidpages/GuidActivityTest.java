/*
 * Builds the guide screen, checks that setup alone has already stored "2" under the "frist"
 * preference, then moves the four-page pager to its last page and clicks that page's imJump view.
 * The click must start MainActivity and finish the guide.
 */
package com.Jalrelin.fitting.user.guidpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidActivityTest {

    @Test
    public void lastOfFourPagesEntersTheAppAndTheGuideIsNotShownAgain() {
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        // The check runs before any page is touched, so the value comes from setup itself. A
        // missing key would read as the empty default and fail.
        assertEquals("2", PrefsHelper.getInstance().get("frist", ""));
        ViewPager pager = guide.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // Idling the main looper lets the pager attach the page at index 3, so its fragment has a
        // view to click.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment last = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        last.getView().findViewById(R.id.imJump).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
