/*
 * Runs the album screen and the photo viewer it opens against the local backend at a fixed
 * phone-sized configuration. The first test loads one day of photos, checks that the camera button
 * starts the image picker for a result, opens the viewer from a photo, deletes that photo through
 * the confirm dialog, sees the viewer finish and then closes the album. The second test opens the
 * viewer directly with three photos and checks that deleting the first leaves the next one shown
 * at position 0.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import backend.Backend;

/**
 * A fixed 360 by 640 dp xhdpi screen gives every run the same layout sizes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void albumListsTheDaysPhotosAndOpensOneInTheViewer() throws Exception {
        // Clears the static toast result before the screen loads.
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        AlbumActivity album = Robolectric.setupActivity(AlbumActivity.class);
        ListView days = album.findViewById(R.id.album_list);
        // The day list is filled from the backend; waiting for a first row avoids reading an empty
        // adapter.
        Await.until(() -> days.getAdapter().getCount() > 0);
        assertEquals(1, days.getAdapter().getCount());
        // The row is built straight from the adapter rather than taken from the ListView's
        // children, so no layout pass is needed.
        View day = days.getAdapter().getView(0, null, days);
        assertEquals("2026-01-01 10:00:00", ((TextView) day.findViewById(R.id.tv_date)).getText().toString());
        // The camera button must start the picker for a result, read back with
        // getNextStartedActivityForResult.
        Touch.tap(album.findViewById(R.id.album_camera_iv));
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), shadowOf(album).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ((ViewGroup) day.findViewById(R.id.ll_photos)).getChildAt(0).performClick();
        // The tap on the day's first photo must have started the viewer, whose Intent is then
        // replayed into a real screen.
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(ImageViewerActivityCopy.class.getName(), viewer.getComponent().getClassName());
        ImageViewerActivityCopy screen = Robolectric.buildActivity(ImageViewerActivityCopy.class, viewer).setup().get();
        assertTrue(!screen.isFinishing());
        // The pager holds the day's single photo.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.image_viewer_vp)).getAdapter().getCount());

        ((ViewGroup) screen.findViewById(R.id.page_header_menu_ll)).getChildAt(0).performClick();
        // The first header menu item opens a confirm dialog, and its determine button deletes the
        // shown photo.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
        // Deletion goes through the backend, so the test waits for the viewer to finish, which it
        // does once no photo is left.
        Await.until(screen::isFinishing);
        assertTrue("the last photo deleted closes the viewer", screen.isFinishing());
        // Tapping the top-left header closes the album.
        Touch.tap(album.findViewById(R.id.ll_top_left));
        assertTrue(album.isFinishing());
    }

    @Test
    public void deletingTheFirstPhotoShowsTheOneThatFollowedIt() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ArrayList<AlbumBean> photos = new ArrayList<>();
        // Three photos a, b and c, all pointing at the same sample file served by the backend.
        for (String gid : new String[]{"a", "b", "c"}) {
            AlbumBean photo = new AlbumBean();
            photo.setGid(gid);
            photo.setImageUrl(com.quarero.baselibrary.http.FittingUserHttpUtil.BACKEND + "files/sample.png");
            photos.add(photo);
        }
        // data carries the photo list and pos 0 opens the viewer on photo a.
        ImageViewerActivityCopy screen = Robolectric.buildActivity(ImageViewerActivityCopy.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivityCopy.class).putExtra("data", photos).putExtra("pos", 0)).setup().get();
        final ViewPager pager = screen.findViewById(R.id.image_viewer_vp);
        ((ViewGroup) screen.findViewById(R.id.page_header_menu_ll)).getChildAt(0).performClick();
        // Confirms deletion of the shown photo, a.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
        // The adapter drops to two pages once the delete is answered; b then sits at index 0 and
        // is the current page.
        Await.until(() -> pager.getAdapter().getCount() == 2);
        assertEquals("photo b, now first, is shown", 0, pager.getCurrentItem());
    }
}
