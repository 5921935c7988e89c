/*
 * Exercises the city picker in four ways: keyword search, picking from the search results or the
 * full list, jumping with the letter side bar, and the toast for denied location. Each test gets a
 * fresh activity from open(), built after PrefsHelper is initialised, on a fixed 360x640 dp xhdpi
 * screen so the lists lay out real rows. A pick is read back from the activity's result: code 1,
 * plus a "bundle" extra holding the city's name and id.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.home.City;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.stickylistview.LetterSideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityActivityTest {

    /**
     * Rebuilt before every test by open(), so no search text or selection carries over between
     * tests.
     */
    private CityActivity activity;

    @Before
    public void open() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(CityActivity.class).setup().get();
    }

    @Test
    public void keywordNarrowsTheCitiesAndThePickIsReturned() {
        EditText keyword = activity.findViewById(R.id.et_keyword);
        // The field is tapped before text is set, as a user would focus it. The one-character
        // keyword must then leave exactly one matching city.
        Touch.tap(keyword);
        keyword.setText("杭");
        ListView results = activity.findViewById(R.id.city_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());

        // The results list is put on screen before its rows are read, so getChildAt(0) is a
        // laid-out row that can be tapped.
        Touch.onScreen(results);
        Touch.tap(results.getChildAt(0));
        // A list takes a tap on its row as an item click once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, shadowOf(activity).getResultCode());
        Bundle picked = shadowOf(activity).getResultIntent().getBundleExtra("bundle");
        assertEquals("杭州", picked.getString("name"));
        assertEquals("330100", picked.getString("id"));
    }

    @Test
    public void letterOnTheSideBarJumpsToItsSection() {
        LetterSideBar sideBar = activity.findViewById(R.id.MyLetterListViewCity);
        // The bar gets its frame by hand, so the touch position maps to a known letter whatever
        // the screen layout is.
        sideBar.layout(0, 0, 40, 260);
        // 26 letters over 260 px: y 75 is the eighth, H, whose first city is the fifth row.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 75, 0));
        ListView cities = activity.findViewById(R.id.city_list_view);
        assertEquals("杭州", ((City) cities.getAdapter().getItem(4)).getName());
        // Selection moves to the section's first city, so the list position is the same 4 that the
        // adapter lookup used.
        assertEquals(4, cities.getSelectedItemPosition());
    }

    @Test
    public void leavingRightAfterASideBarTouchDoesNotCrash() {
        // This test uses its own controller instead of the activity from open(), so this screen
        // can be destroyed while the overlay's task is still queued.
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        LetterSideBar sideBar = controller.get().findViewById(R.id.MyLetterListViewCity);
        sideBar.layout(0, 0, 40, 260);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 75, 0));
        // Destroying before the looper runs leaves the hide task to fire after destroy. The test
        // passes if idling throws nothing.
        controller.pause().stop().destroy();
        // The letter overlay's hide task is due one second after the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void firstCityIsListedUnderTheLocationRow() {
        ListView cities = activity.findViewById(R.id.city_list_view);
        assertEquals(9, cities.getAdapter().getCount());
        // Position 0 holds the location row, so the first city is read at position 1.
        TextView first = cities.getAdapter().getView(1, null, cities).findViewById(R.id.name);
        assertEquals("北京", first.getText().toString());
    }

    @Test
    public void cityRowIsPickedByATouch() {
        ListView cities = activity.findViewById(R.id.city_list_view);
        Touch.onScreen(cities);
        // The fifth row, 杭州, under its section letter.
        View row = cities.getChildAt(4 - cities.getFirstVisiblePosition());
        assertEquals("杭州", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The tap goes to the row's ll_item view, whose own click sets the result. No looper wait
        // is needed here, unlike a list item click.
        Touch.tap(row.findViewById(R.id.ll_item));
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("杭州", shadowOf(activity).getResultIntent().getBundleExtra("bundle").getString("name"));
    }

    @Test
    public void unknownKeywordShowsNoResult() {
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("巴黎");
        // With no city matching the keyword, the results list must be gone, and the no-result view
        // is brought on screen instead.
        Touch.onScreen(activity.findViewById(R.id.tv_city_noresult));
        assertEquals(View.GONE, activity.findViewById(R.id.city_search_result).getVisibility());
    }

    @Test
    public void refusedLocationIsToldThroughThePermissionProxy() {
        // A denied coarse-location grant is fed straight to the callback with request code 3, so
        // no real permission dialog is involved.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝!", ShadowToast.getTextOfLatestToast());
    }
}
