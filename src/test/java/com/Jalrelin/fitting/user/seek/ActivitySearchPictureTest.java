/*
 * Follows a post's picture from a product search to the picture viewer and then on to a product.
 * ActivitySearchProList is opened for "coat", lab_2 is clicked, and the test waits for the posts
 * list in the fragment at ll_main. The outer and inner lists are laid out by hand and the first
 * picture is clicked. The viewer is then built from the recorded intent, and the test checks the
 * current page's link text and that its link starts SelectProductUI with the link content as Gid.
 */
package com.Jalrelin.fitting.user.seek;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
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
public class ActivitySearchPictureTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * A RecyclerView has no children until it is measured and laid out, so getChildAt(0) would be
     * null without this. Exact 1000 by 3000 specs give it room to bind its first rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    @Test
    public void aFoundPostsPictureOpensFullScreenAndItsLinkLeadsToTheProduct() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ActivitySearchProList search = Robolectric.buildActivity(ActivitySearchProList.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySearchProList.class)
                .putExtra("keyWord", "coat").putExtra("type", "1").putExtra("wordType", 0)).setup().get();
        search.findViewById(R.id.lab_2).performClick();
        // Runs the fragment change queued by the lab_2 click, so the lookup by container id below
        // finds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView posts = search.getSupportFragmentManager().findFragmentById(R.id.ll_main).getView().findViewById(R.id.mRecyclerView);
        Await.until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        layout(posts);
        // Each post row holds its own RecyclerView of pictures, which needs its own layout before
        // its first child exists.
        RecyclerView pictures = posts.getChildAt(0).findViewById(R.id.mRecyclerView);
        layout(pictures);
        pictures.getChildAt(0).findViewById(R.id.iv_main).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivitySearchPicture.class.getName(), open.getComponent().getClassName());

        // The recorded intent is used to build the viewer, so it receives exactly the extras the
        // search screen put in.
        ActivitySearchPicture viewer = Robolectric.buildActivity(ActivitySearchPicture.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.vp);
        // The test takes the pager's child at the current item's index as the shown page.
        View page = pager.getChildAt(pager.getCurrentItem());
        // The link text is LinkType and LinkName joined by a colon.
        assertEquals("LinkType 1:LinkName 1", ((TextView) page.findViewById(R.id.tv_pdname)).getText().toString());
        page.findViewById(R.id.ll_pdlink).performClick();
        Intent product = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SelectProductUI.class.getName(), product.getComponent().getClassName());
        assertEquals("LinkContent 1", product.getStringExtra("Gid"));
    }
}
