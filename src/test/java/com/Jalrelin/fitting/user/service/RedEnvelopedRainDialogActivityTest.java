/*
 * Drives RedEnvelopedRainDialogActivity through its image and close views. Each test opens it
 * through open(), passing an image address and a clickEvent JSON string as extras. A valid event
 * that names an activity class and its extras must start that activity and finish the dialog.
 * Unparsable text must start nothing and leave the dialog open until the close view is tapped.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopedRainDialogActivityTest {

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start and resume, so the image and close views exist before the test
     * clicks them. The content address is on the loopback host, and the tests only need the views,
     * not a loaded image.
     */
    private RedEnvelopedRainDialogActivity open(String clickEvent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedEnvelopedRainDialogActivity.class);
        intent.putExtra("content", "http://127.0.0.1:9/rain.png");
        intent.putExtra("clickEvent", clickEvent);
        return Robolectric.buildActivity(RedEnvelopedRainDialogActivity.class, intent).setup().get();
    }

    @Test
    public void tapOnImageRoutesTheClickEventAndCloses() {
        // androidKey names the activity class to start and androidStr holds its extras. The test
        // expects orderGid to arrive as a string extra on the started intent.
        RedEnvelopedRainDialogActivity activity = open("{\"androidKey\":\"com.Jalrelin.fitting.user.utils.PushDialogActivity\","
                + "\"androidStr\":{\"orderGid\":\"g-1\"},\"isUserLogin\":\"否\"}");
        activity.findViewById(R.id.img).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.utils.PushDialogActivity", started.getComponent().getClassName());
        assertEquals("g-1", started.getStringExtra("orderGid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedClickEventStaysOpenAndCloseFinishes() {
        RedEnvelopedRainDialogActivity activity = open("not json");
        activity.findViewById(R.id.img).performClick();
        // getNextStartedActivity returns null when nothing was started, which shows that the
        // malformed event was dropped rather than routed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
