/*
 * Starts the zooming picture screen the way a street shop's picture strip does. It passes a list
 * of three picture names under "piclist" and index 1 under "poistion", then checks that the pager
 * holds three pages and opens on the second.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrandFragmentZoomingActivityTest {

    @Test
    public void shopPicturesPageFromTheTappedOne() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // As a street shop's picture strip opens it.
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // The extras go under the keys "piclist" and "poistion" exactly as spelled here; under any
        // other key the screen would not get them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandFragmentZoomingActivity.class)
                .putExtra("piclist", pictures).putExtra("poistion", 1);
        BrandFragmentZoomingActivity activity = Robolectric.buildActivity(BrandFragmentZoomingActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is b.png, the second of the three, so the pager must not be left at its default
        // of 0.
        assertEquals(1, pager.getCurrentItem());
    }
}
