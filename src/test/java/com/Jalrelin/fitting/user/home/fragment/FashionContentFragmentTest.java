/*
 * Builds the category page fragment with a category id, name and page URL, and checks its two
 * modes. With an empty URL it lists the category's articles, each of which opens the article
 * viewer. With a URL it shows the web frame and loads that page with an id query appended.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.home.activity.SelectBrandActivityTest;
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
public class FashionContentFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** As the Newest tab builds a category page: its gid, url and name. */
    private static CannotUseFragment2Test.Host show(String url) {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("gid", "category-1");
        bundle.putString("url", url);
        bundle.putString("name", "穿搭");
        FashionContentFragment fragment = new FashionContentFragment();
        fragment.setArguments(bundle);
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        // The host is returned after commitNow, so callers can look up the fragment's views
        // straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void categoryWithoutPageListsArticlesThatOpenInTheViewer() throws Exception {
        // An empty URL is the list case.
        CannotUseFragment2Test.Host host = show("");
        final ListView list = host.findViewById(R.id.listView);
        Await.until(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        // The click reaches the list's item click listener with position 0, which starts H5UI.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(H5UI.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryWithAPageShowsThePage() {
        // Checked straight after commitNow with no wait: the frame and the load happen while the
        // fragment is attached.
        CannotUseFragment2Test.Host host = show("http://127.0.0.1:18080/h5/fashion");
        assertEquals(View.VISIBLE, host.findViewById(R.id.fashion_fl).getVisibility());
        // getLastLoadedUrl holds the last URL given to the WebView; only the start is compared,
        // since the id value follows ?id=.
        assertTrue(shadowOf((WebView) host.findViewById(R.id.web)).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/h5/fashion?id="));
    }
}
