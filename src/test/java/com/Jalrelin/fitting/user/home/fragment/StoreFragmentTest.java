/*
 * Drives the main screen's brand tab under Robolectric against a locally started backend. It
 * checks that the header fills in with the street name from the backend, and that picking the
 * first row of the street popup closes the popup and leaves that name shown.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.service.Await;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void streetTabListsTheStreetsAndOneIsPickedFromThePopup() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_brand).performClick();
        TextView name = main.findViewById(R.id.view3);
        // The header text fills in only after the backend answers, so the test waits for a
        // non-empty name before comparing it.
        Await.until(Duration.ofMillis(10), () -> name.getText().length() > 0);
        assertEquals("StreetName 1", name.getText().toString());
        main.findViewById(R.id.view2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView names = popup.getContentView().findViewById(R.id.listv);
        names.getAdapter().getView(0, null, names).performClick();
        assertFalse(popup.isShowing());
        assertEquals("StreetName 1", name.getText().toString());
    }
}
