/*
 * Covers the beauty picture, city article, friend note, scan text and web preview screens under
 * Robolectric with the local backend. Tests that need a failing or paged answer write JSON files
 * into a temporary directory and point the fitting.backend.data property at it. They clear the
 * property in finally so later tests fall back to the default data. toast reads the text of the
 * latest toast, and the setup reinitialises preferences and clears the static WinToast.result
 * before each test.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUITest;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsBeautyPicListBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class IdeaCityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // WinToast.result is static, so it is cleared here to keep one test's value from carrying
        // over into the next.
        WinToast.result = null;
    }

    static String toast() {
        // Expects the latest toast to carry a custom view holding android.R.id.message.
        // getLatestToast gives null when no toast has been shown, so callers check for that first
        // where it may happen.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void beautyPicturesListTheCityGroupsAndZoomIntoOne() throws Exception {
        BeatyPicActivity activity = Robolectric.buildActivity(BeatyPicActivity.class,
                new Intent().putExtra("gid", "00000000-0000-0000-0000-000000000001")).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Title 1", ((TextView) row.findViewById(R.id.tvmTitle)).getText().toString());
        // Tapping the first picture of the first row opens the zoom screen. The intent carries
        // position 0 under the extra key spelled "poistion".
        row.findViewById(R.id.img_beauty1).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(zoomingPicActivityforcity1.class.getName(), zoom.getComponent().getClassName());
        assertEquals(0, zoom.getIntExtra("poistion", -1));

        zoomingPicActivityforcity1 pics = Robolectric.buildActivity(zoomingPicActivityforcity1.class, zoom).setup().get();
        // Idling the main looper runs the posted work, so the pager adapter and the creation time
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) pics.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("2026-01-01", ((TextView) pics.findViewById(R.id.tvmCreatTime)).getText().toString());
    }

    @Test
    public void aGroupListedAgainOnTheNextPageKeepsOneRow() throws Exception {
        BeatyPicActivity activity = Robolectric.buildActivity(BeatyPicActivity.class,
                new Intent().putExtra("gid", "00000000-0000-0000-0000-000000000001")).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // onLoad asks for the next page. The test expects the group listed again there to be
        // merged into the existing row rather than added as a second one.
        activity.onLoad();
        // Waits for either outcome, a second row or the first row's picture list grown to two, so
        // the assertion below tells a merge from a duplicate instead of timing out.
        Await.until(() -> list.getAdapter().getCount() == 2 || ((GetCmsBeautyPicListBean.ObjectDataBean) list.getAdapter().getItem(0)).getBeautyPicDetailList().size() == 2);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void beautyPicturesAnsweredWithAnExceptionStopTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The answer has HasException true and no ObjectData, which is the case the refresh must
        // still finish on.
        Files.write(data.resolve("GetCmsBeautyPicList.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            BeatyPicActivity activity = Robolectric.buildActivity(BeatyPicActivity.class,
                    new Intent().putExtra("gid", "00000000-0000-0000-0000-000000000001")).setup().get();
            RefreshLayout refresh = activity.findViewById(R.id.refresh_view);
            refresh.setRefreshing(true);
            // onRefresh is called directly with the spinner already on, and the test passes only
            // once the exception answer turns the spinner off.
            activity.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aLoadMoreAfterAFailedPageAsksForThatPageAgain() throws Exception {
        BeatyPicActivity activity = Robolectric.buildActivity(BeatyPicActivity.class,
                new Intent().putExtra("gid", "00000000-0000-0000-0000-000000000001")).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // page 2 fails once, its answer cut short
        Path data = Files.createTempDirectory("backend");
        // An empty file cuts page 2's answer short, and the test expects the neterror toast for it
        // before retrying.
        Files.write(data.resolve("GetCmsBeautyPicList.json"), new byte[0]);
        System.setProperty("fitting.backend.data", data.toString());
        try {
            activity.onLoad();
            Await.until(() -> ShadowToast.getLatestToast() != null && toast().equals(activity.getString(R.string.neterror)));
            // then the server answers page 2 with its own group, any other page with another
            String group = "{\"HasException\":false,\"ObjectData\":[{\"BeautyPicGid\":\"%s\",\"Title\":\"%s\",\"BeautyPicDetailList\":[\"{backend}/files/sample.png\"]}]}";
            // This flat file answers with group g3.
            Files.write(data.resolve("GetCmsBeautyPicList.json"), String.format(group, "g3", "Title 3").getBytes(StandardCharsets.UTF_8));
            Files.createDirectory(data.resolve("GetCmsBeautyPicList"));
            // This file, under the GetCmsBeautyPicList directory, holds the page 2 answer with
            // group g2.
            Files.write(data.resolve("GetCmsBeautyPicList").resolve("CurrentPage\":2,\"PageSize.json"),
                    String.format(group, "g2", "Title 2").getBytes(StandardCharsets.UTF_8));
            activity.onLoad();
            Await.until(() -> list.getAdapter().getCount() == 2);
            // Row 1 reading "Title 2" instead of "Title 3" shows that the load after the failure
            // asked for page 2 again rather than moving on.
            assertEquals("Title 2", ((GetCmsBeautyPicListBean.ObjectDataBean) list.getAdapter().getItem(1)).getTitle());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void cityArticlesOpenTheArticlePage() throws Exception {
        CityArictleActivity activity = Robolectric.buildActivity(CityArictleActivity.class,
                new Intent().putExtra("gid", "00000000-0000-0000-0000-000000000001")).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick with a null view still runs the list's item click listener for position
        // 0, which is expected to open H5UI with the article's Gid.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("Gid"));
    }

    @Test
    public void noteIsSavedAndTheScreenCloses() throws Exception {
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class, new Intent()
                .putExtra("friendGid", "00000000-0000-0000-0000-000000000002").putExtra("friendName", "Ann")).setup().get();
        ((EditText) activity.findViewById(R.id.mEditText)).setText("Ann from work");
        activity.findViewById(R.id.makesure).performClick();
        // No assertion follows: the screen finishing, after the note is saved, is the pass
        // condition.
        Await.until(activity::isFinishing);
    }

    @Test
    public void noteLongerThanFourteenIsRefused() {
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class, new Intent()
                .putExtra("friendGid", "00000000-0000-0000-0000-000000000002").putExtra("friendName", "")).setup().get();
        ((EditText) activity.findViewById(R.id.mEditText)).setText("123456789012345");
        // Fifteen characters exceed the fourteen-character limit, so the click is expected to show
        // the refusal toast straight away and leave the screen open.
        activity.findViewById(R.id.makesure).performClick();
        assertEquals("备注不可超过14个字", toast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void scannedTextScreenOpensByItsNameAndShowsTheText() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // ActionRouter is given the target's class name and a string map of extras. The "ks" value
        // is expected to reach ScanJumpActivity's text view unchanged.
        assertTrue(ActionRouter.getInstance().route(from, ScanJumpActivity.class.getName(),
                Collections.singletonMap("ks", "hello scan"), false));
        Intent open = shadowOf(from).getNextStartedActivity();
        ScanJumpActivity scan = Robolectric.buildActivity(ScanJumpActivity.class, open).setup().get();
        assertEquals("hello scan", ((TextView) scan.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void webPagePreviewOpensItsPicturesWithoutTheVideo() {
        H5UInoGid page = Robolectric.buildActivity(H5UInoGid.class, new Intent(RuntimeEnvironment.getApplication(), H5UInoGid.class)
                .putExtra("webUrl", "http://127.0.0.1:9/page")).setup().get();
        // The preview JSON lists four entries with Index 3, and one of them is a video. Once the
        // video is dropped, three pictures remain, and index 3 in the full list (2.png) becomes
        // pager position 2.
        SelectProductUITest.call((WebView) page.findViewById(R.id.web), "App.PreviewImg", "{\"Index\":3,\"ImageUrls\":["
                + "{\"ImageType\":\"图片\",\"ImageUrl\":\"http://127.0.0.1:9/0.png\"},{\"ImageType\":\"视频\"},"
                + "{\"ImageType\":\"图片\",\"ImageUrl\":\"http://127.0.0.1:9/1.png\"},{\"ImageType\":\"图片\",\"ImageUrl\":\"http://127.0.0.1:9/2.png\"}]}");
        Intent open = shadowOf(page).getNextStartedActivity();
        H5Pic activity = Robolectric.buildActivity(H5Pic.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }
}
