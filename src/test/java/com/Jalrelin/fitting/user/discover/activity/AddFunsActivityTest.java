/*
 * Exercises the fans screen, opened with a user id, a role and a uiType in the intent, against the
 * backend. When signed out, tapping the follow button starts sign-in; when signed in, the same tap
 * turns the button into the mutual-follow picture. Other tests check that a tap on a row's name
 * opens that fan's page, that an empty answer shows a picture in place of the list, and that an
 * answer with null ObjectData still ends the refresh spinner. The role picks the header: "2" shows
 * another user's fans, "1" the signed-in user's own. Tests that swap the backend's answer point a
 * system property at a temp directory and clear it in finally, so later tests read the default
 * data.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static com.Jalrelin.fitting.user.discover.activity.PersonalCenterFollowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddFunsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * WinToast.result is cleared before each test so a later wait for an "OK" toast can only pass
     * on a toast shown during this test.
     */
    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
    }

    /**
     * Every test opens the screen for "user-2" with uiType "2"; only the role varies, and the
     * header checks show which role gives which title.
     */
    private static AddFunsActivity open(String role) {
        return Robolectric.buildActivity(AddFunsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFunsActivity.class)
                .putExtra("userGid", "user-2").putExtra("role", role).putExtra("uiType", "2")).setup().get();
    }

    /** A finger's tap on the window just inside the view's top-left corner: it reaches the view only where the layout gives it room. */
    public static void tap(View view) {
        // The location is in window coordinates and the events go to the root view, so the hit
        // test walks the real layout: a view covered or squeezed to nothing at that point never
        // receives the touch.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // Down at time 0 and up at 10 ms is short enough to count as a tap rather than a long
        // press.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        // A View runs its click handler from a message posted on ACTION_UP, so the main looper is
        // idled before the caller asserts on what the click started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so a test can compare the
     * picture shown against an R.drawable id.
     */
    private static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFanIsFollowedBackAfterSigningIn() throws Exception {
        // Signed out, so the follow tap must route to sign-in rather than send a follow request.
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        AddFunsActivity activity = open("2");
        assertEquals("Ta的粉丝", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("NickName 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once ISLOGIN is "true", the same button sends the follow. The wait re-fetches the view
        // holder each round because the row is rebound after the answer, and passes only when the
        // toast says "OK" and the rebound button shows the mutual picture.
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look).performClick();
        // the fan already follows this user: following back makes it mutual
        Await.until(() -> "OK".equals(toast()) && list.findViewHolderForAdapterPosition(0) != null
                && drawn(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look)) == R.drawable.circle_mutual_follow);
    }

    @Test
    public void aFanRowTappedOpensTheFansPage() throws Exception {
        AddFunsActivity activity = open("2");
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getChildCount() > 0);
        // getChildAt(0) is the first row laid out, which is the first fan in the backend's answer.
        View row = list.getChildAt(0);
        // three fans fit on a screen, and a tap on the row's name opens the fan's page
        assertTrue(row.getHeight() > 0 && 3 * row.getHeight() <= list.getHeight());
        tap(row.findViewById(R.id.tv_name));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterUI.class.getName(), page.getComponent().getClassName());
        // The fan's page receives that fan's id from the backend data as "userGid".
        assertEquals("00000000-0000-0000-0000-000000000001", page.getStringExtra("userGid"));
    }

    @Test
    public void anEmptyListShowsItsPicture() throws Exception {
        // PagedFollowedList.json holds a Success answer with an empty ReturnObject, i.e. a user
        // with no fans.
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("PagedFollowedList.json"),
                "{\"ObjectData\":{\"Status\":\"Success\",\"ReturnObject\":[]},\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            AddFunsActivity activity = open("1");
            assertEquals("我的粉丝", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
            ImageView empty = activity.findViewById(R.id.no_data_iv);
            Await.until(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(R.drawable.circle_you_no_fans, drawn(empty));
            // While the empty picture is shown, the refresh layout holding the list is gone.
            assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aFansAnswerWithoutDataStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // This answer has no ObjectData at all, so nothing can be bound; the test only requires
        // that the spinner still stops.
        Files.write(data.resolve("PagedFollowedList.json"), "{\"ObjectData\":null,\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            AddFunsActivity activity = open("1");
            RefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
            // The spinner is set by hand and the reload is started through onRefresh. The wait
            // passes only once the answer handling turns refreshing off, even on this empty
            // answer.
            refresh.setRefreshing(true);
            activity.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
