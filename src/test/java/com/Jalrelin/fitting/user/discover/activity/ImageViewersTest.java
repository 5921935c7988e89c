/*
 * Checks that tapping a post picture opens a full-screen viewer whose link row leads to the linked
 * product, once from a post's detail screen and once from a user's profile list. tapFirstPicture
 * and linkOpensTheProduct are static helpers that the two paths share, so both viewers are held to
 * the same checks of one page, one dot and the product link.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /** Taps the grid's first picture the way a finger does, with its cell as the shared view. */
    static Intent tapFirstPicture(Activity activity, GridView grid) throws InterruptedException {
        // The grid fills in asynchronously, so the tap waits until its adapter exists and holds at
        // least one picture.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The first cell's view is passed as the clicked view, as a real tap would pass it.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The shown page's link row leads to the linked product. */
    static void linkOpensTheProduct(Activity viewer) {
        // Runs the pending main-thread work so that the pager and the dot row are built and laid
        // out before they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.vp);
        assertEquals(1, pager.getAdapter().getCount());
        View dots = viewer.findViewById(R.id.bottomLineLayout);
        assertEquals(1, ((android.view.ViewGroup) dots).getChildCount());
        // The dot row must have a height and end inside the window, so it is actually on screen.
        assertTrue(dots.getHeight() > 0 && dots.getBottom() <= viewer.getWindow().getDecorView().getHeight());
        View page = pager.getChildAt(pager.getCurrentItem());
        // The link row shows the link type and link name joined by a colon.
        assertEquals("LinkType 1:LinkName 1", ((TextView) page.findViewById(R.id.tv_pdname)).getText().toString());
        page.findViewById(R.id.ll_pdlink).performClick();
        Intent product = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SelectProductUI.class.getName(), product.getComponent().getClassName());
        assertEquals("LinkContent 1", product.getStringExtra("Gid"));
    }

    @Test
    public void aPostsPictureOpensFullScreenAndItsLinkLeadsToTheProduct() throws Exception {
        DynamicDetailsActivityCycopy post = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1")).setup().get();
        Intent open = tapFirstPicture(post, post.findViewById(R.id.dicsover_gv));
        assertEquals(BaseImgageActivity.class.getName(), open.getComponent().getClassName());
        linkOpensTheProduct(Robolectric.buildActivity(BaseImgageActivity.class, open).setup().get());
    }
    @Test
    public void aProfilePostsPictureOpensFullScreenAndItsLinkLeadsToTheProduct() throws Exception {
        PersonalCenterUI profile = Robolectric.buildActivity(PersonalCenterUI.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterUI.class).putExtra("userGid", "user-2")).setup().get();
        android.support.v7.widget.RecyclerView posts = profile.findViewById(R.id.list);
        Await.until(() -> posts.getAdapter().getItemCount() > 0);
        // The RecyclerView is measured and laid out at a fixed 1000 by 3000 so that it creates its
        // row views and the first child can be found.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 1000, 3000);
        Intent open = tapFirstPicture(profile, posts.getChildAt(0).findViewById(R.id.dicsover_gv));
        // Pictures opened from the profile use their own zooming viewer, not the one used for the
        // post detail screen.
        assertEquals(PerSonalCenterZoomingActivity.class.getName(), open.getComponent().getClassName());
        linkOpensTheProduct(Robolectric.buildActivity(PerSonalCenterZoomingActivity.class, open).setup().get());
    }
}
