/*
 * Checks that the posts fragment recovers from an empty result. Created for user-none, it hides
 * its list; after reload with user-1 brings posts, the list shows again and the empty view is
 * hidden.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiscoverStateFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void aReloadWithPostsAfterAnEmptyListShowsTheList() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        NewBlogFragmentTest.Host activity = Robolectric.buildActivity(NewBlogFragmentTest.Host.class).setup().visible().get();
        DiscoverStateFragment fragment = DiscoverStateFragment.newInstance("user-none", "share-1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View list = activity.findViewById(R.id.swipeRefreshLayout);
        // Here the empty state is seen as the refresh layout going GONE, the counterpart of the
        // empty view turning visible in the liked-products test.
        Await.until(() -> list.getVisibility() == View.GONE);
        fragment.reload("user-1");
        Await.until(() -> fragment.getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.circle_you_no_dynamic).getVisibility());
    }
}
