/*
 * Robolectric tests of how pictures reach the post editor: from the cloud album through the link
 * screen, from the device's pictures with a cap of nine in all, and from the camera through the
 * preview screen. Pictures and links travel between screens over EventBus, so the test object
 * subscribes only around the one tap whose posted list it wants to read. The device's pictures
 * come from Photos, registered under the MediaStore authority, and lay() gives lists a fixed size
 * so their rows exist before they are tapped.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PostAlbumsTest {

    /**
     * Filled by onPicked only while this test is registered on EventBus; it stays null otherwise.
     */
    private List<BaseDiscoverImageBean> picked;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * EventBus calls this for a posted List while the test is registered; it keeps only the latest
     * list.
     */
    @Subscribe
    public void onPicked(List<BaseDiscoverImageBean> list) {
        picked = list;
    }

    /** The device's pictures: two files in the camera folder. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/1.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/2.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Assumes a toast has been shown and throws otherwise; callers reset WinToast.result before
     * the tap they check.
     */
    private static String toastText() {
        return ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Measures and lays the view out at exactly 1000x2000 px so its rows are created and reachable
     * with getChildAt.
     */
    private static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void aCloudPhotoPickedFromThePostEditorJoinsThePostThroughTheLinkScreen() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ReleaseNewsUI editor = Robolectric.buildActivity(ReleaseNewsUI.class).setup().visible().get();
        RecyclerView pictures = editor.findViewById(R.id.recyclerView);
        lay(pictures);
        // The first cell of the editor's picture grid opens the options dialog; its first option
        // must read "云相册".
        pictures.getChildAt(0).performClick();
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_options);
        assertEquals("云相册", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(0).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(CloudAlbumUI.class.getName(), open.getComponent().getClassName());

        CloudAlbumUI album = Robolectric.buildActivity(CloudAlbumUI.class, open).setup().visible().get();
        ListView days = album.findViewById(R.id.album_list);
        // The cloud album loads from the backend, so the test waits for its one day group before
        // laying it out.
        Await.until(() -> days.getAdapter().getCount() == 1);
        lay(days);
        days.getChildAt(0).findViewById(R.id.album_select_iv).performClick();
        // One picked photo shows as 1 of the 9 allowed.
        assertEquals("完成(1/9)", ((TextView) album.findViewById(R.id.complete_tv)).getText().toString());
        // Taps through the tap helper that AddFunsActivityTest defines.
        AddFunsActivityTest.tap(album.findViewById(R.id.add_link_tv));
        Intent link = shadowOf(album).getNextStartedActivity();
        AddLinkUI links = Robolectric.buildActivity(AddLinkUI.class, link).setup().get();
        // Completing the link screen must close both the link screen and the album and add the
        // photo to the editor, whose grid then holds 2 items and shows link_4_ll.
        links.findViewById(R.id.complete_tv).performClick();
        assertTrue(links.isFinishing());
        assertTrue(album.isFinishing());
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.link_4_ll).getVisibility());
    }

    @Test
    public void localPhotosStopAtNineInAllAndThePickedOnesGoBack() throws Exception {
        // Answers every MediaStore query from the album with the two paths in Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        // "number" 8 means eight pictures are already counted, so only one more fits: the first
        // pick gives 9/9 and the second is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbumUI.class).putExtra("number", 8);
        LocalAlbumUI album = Robolectric.buildActivity(LocalAlbumUI.class, intent).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.album_refreshview);
        Await.until(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(2, grid.getAdapter().getItemCount());
        lay(grid);
        WinToast.result = null;
        // Tapping the link button with nothing picked must give the "请选择图片" toast.
        album.findViewById(R.id.add_link_tv).performClick();
        assertEquals("请选择图片", toastText());
        grid.getChildAt(0).findViewById(R.id.select_iv).performClick();
        assertEquals("完成(9/9)", ((TextView) album.findViewById(R.id.complete_tv)).getText().toString());
        WinToast.result = null;
        grid.getChildAt(1).findViewById(R.id.select_iv).performClick();
        assertEquals("您最多只能选择9张图片", toastText());
        // Subscribing only around the done tap means picked holds the list that tap posts; finally
        // unregisters even if the tap throws, so later tests are not left subscribed.
        EventBus.getDefault().register(this);
        try {
            album.findViewById(R.id.complete_tv).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only the first picture went back, since the second pick was refused.
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/1.jpg", picked.get(0).getImageUrl());
        assertTrue(album.isFinishing());
    }

    @Test
    public void aCameraPhotoGetsALinkOnItsPreviewAndJoinsThePost() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ReleaseNewsUI editor = Robolectric.buildActivity(ReleaseNewsUI.class).setup().visible().get();
        RecyclerView pictures = editor.findViewById(R.id.recyclerView);
        lay(pictures);
        pictures.getChildAt(0).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_options)).getChildAt(2).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertTrue(camera.getBooleanExtra("TAKE", false));
        ImageItem shot = new ImageItem();
        shot.path = "/sdcard/DCIM/3.jpg";
        ArrayList<ImageItem> shots = new ArrayList<>();
        shots.add(shot);
        // Returns one shot under request code 1004 with the "extra_result_items" list; the editor
        // answers by starting the preview screen read next.
        shadowOf(editor).receiveResult(camera, 1004,
                new Intent().putExtra("extra_result_items", shots));
        Intent preview = shadowOf(editor).getNextStartedActivity();
        PLPhotoUI photo = Robolectric.buildActivity(PLPhotoUI.class, preview).setup().get();
        photo.findViewById(R.id.add_link_tv).performClick();
        assertEquals("添加链接", ((TextView) photo.findViewById(R.id.tv_top_title)).getText().toString());
        photo.findViewById(R.id.add_link_rl).performClick();
        assertEquals("选择", shadowOf(photo).getNextStartedActivity().getStringExtra("editTitle"));
        BaseDiscoverImageBean goods = new BaseDiscoverImageBean();
        goods.setLinkType("商品");
        goods.setLinkName("风衣");
        // A link chosen elsewhere reaches the preview as a posted BaseDiscoverImageBean, shown as
        // type, colon, space, then name.
        EventBus.getDefault().post(goods);
        assertEquals("商品: 风衣", ((TextView) photo.findViewById(R.id.add_link_name_tv)).getText().toString());
        photo.findViewById(R.id.complete_tv).performClick();
        assertTrue(photo.isFinishing());
        // The camera photo joins the post, giving the editor's grid 2 items.
        assertEquals(2, pictures.getAdapter().getItemCount());
    }
}
