/*
 * Robolectric tests that open the personal-centre screen for the user "user-2" against a local
 * backend and check what its taps, swipes and loads lead to. Each test builds the activity through
 * open(), which returns only once the relation label shows the expected text, so the profile
 * answer has arrived. Tests that need different server answers copy the stub files to a temporary
 * directory, edit the copy and name it in the "fitting.backend.data" system property, which they
 * always clear in finally. Toast text is read from WinToast.result, which is reset before every
 * test.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverStateAdapter;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.Jalrelin.fitting.user.Touch;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFollowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so every test here shares the same backend.
        Backend.start();
    }

    @Before
    public void prefs() {
        // Must run before any PrefsHelper.getInstance() call in a test, which is why it sits in
        // @Before rather than in each test.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Clearing the last toast means toast() only ever reports a toast raised by the current
        // test.
        WinToast.result = null;
    }

    /**
     * Gives "" instead of throwing when no toast has been shown, so Await conditions can compare
     * with equals while still polling.
     */
    public static String toast() {
        return WinToast.result == null ? "" : ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Waits on the relation label because it is filled from the profile answer; callers pass the
     * text they expect for the follow state the stubs describe.
     */
    private static PersonalCenterUI open(String shown) throws InterruptedException {
        PersonalCenterUI activity = Robolectric.buildActivity(PersonalCenterUI.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterUI.class).putExtra("userGid", "user-2")).setup().get();
        TextView relation = activity.findViewById(R.id.about_bg_content_tv);
        Await.until(() -> shown.equals(relation.getText().toString()));
        return activity;
    }

    /**
     * Copies only the regular files of stubs/backend into a fresh temporary directory, skipping
     * subdirectories, so a test can rewrite answers without changing the shared stubs.
     */
    private static Path copyOfTheBackendData() throws java.io.IOException {
        Path data = Files.createTempDirectory("backend");
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get("stubs/backend"))) {
            // Casting the method reference to Iterable lets the stream be walked with for-each, so
            // an IOException from Files.copy propagates as declared instead of being wrapped
            // inside a lambda.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        return data;
    }

    @Test
    public void followAsksToSignInFirstThenIsSentAndTheFansListOpens() throws Exception {
        // Signed out, tapping the relation must open the sign-in screen instead of sending
        // anything.
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        PersonalCenterUI activity = open("+ 关注");
        activity.findViewById(R.id.about_bg_content_rl).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // After signing in, the same tap sends the follow; the wait needs both the "OK" toast and
        // referee_rl becoming visible.
        activity.findViewById(R.id.about_bg_content_rl).performClick();
        Await.until(() -> "OK".equals(toast()) && activity.findViewById(R.id.referee_rl).getVisibility() == View.VISIBLE);

        // The fans area opens the fans list for the same user, with role and uiType both set to
        // "2".
        activity.findViewById(R.id.fs_ll).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFunsActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("user-2", fans.getStringExtra("userGid"));
        assertEquals("2", fans.getStringExtra("role"));
        assertEquals("2", fans.getStringExtra("uiType"));
    }

    /**
     * Fixes a 360x640dp xhdpi screen so the header, top bar and chat buttons are laid out at a
     * known size for the taps below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unfollowIsSentOnlyAfterConfirmingAndTheReloadedChatButtonAsksTheRelation() throws Exception {
        Path data = copyOfTheBackendData();
        // Both the profile answer and the relation answer get the same relation text swapped, so
        // the page opens in the followed state and open() waits for "已关注".
        for (String call : new String[]{"GetPersonalCenterData.json", "GetFollowRelation.json"}) {
            Path file = data.resolve(call);
            Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("未关注", "已互相关注").getBytes(StandardCharsets.UTF_8));
        }
        // The edited copy is named in this property only until finally clears it, so later tests
        // see the stock stubs.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            PrefsHelper.getInstance().save("ISLOGIN", "true", true);
            PersonalCenterUI activity = open("已关注");
            // While followed, the tap raises a confirmation dialog rather than sending the
            // unfollow.
            activity.findViewById(R.id.about_bg_content_rl).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("确认不再关注吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            // Draining the main looper before confirming, then finding no toast, shows that
            // nothing was sent while the dialog was still open.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", toast());
            dialog.findViewById(R.id.btn_determine).performClick();
            TextView title = activity.findViewById(R.id.tv_top_title);
            // Emptying the title gives the reload a visible mark: the wait below ends only once
            // the reloaded profile refills it.
            title.setText("");
            // the profile is reloaded after the change and its chat button, its mark on the open header, asks the server first
            Await.until(() -> "OK".equals(toast()) && title.length() > 0);
            // The chat start is asynchronous because the relation is asked for first, so the test
            // waits for a started activity before reading its targetId.
            Touch.tap(((ViewGroup) activity.findViewById(R.id.sms_ll)).getChildAt(0));
            Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals("C_00000000-0000-0000-0000-000000000001", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
            // with the header collapsed, the top bar's message mark opens the chat
            ((AppBarLayout) activity.findViewById(R.id.ps_appbar_layout)).setExpanded(false, false);
            Touch.tap(activity.findViewById(R.id.sms_iv_bg));
            assertEquals("C_00000000-0000-0000-0000-000000000001", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void thePagerBelowTheHeaderShowsThePersonsPosts() throws Exception {
        PersonalCenterUI activity = open("+ 关注");
        View pager = activity.findViewById(R.id.personal_vp);
        RecyclerView posts = pager.findViewById(R.id.list);
        // Posts load apart from the profile, so the test waits for rows before measuring the
        // pager.
        Await.until(() -> posts.getChildCount() > 0);
        assertTrue(pager.getHeight() > 0 && posts.getHeight() > 0);
        // The pager must start at or below the bottom of the tab strip, not behind it.
        assertTrue(pager.getTop() >= activity.findViewById(R.id.select_pd_tab).getBottom());
        assertEquals("NickName 1", ((TextView) posts.getChildAt(0).findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void thePersonsPostsLoadTheirNextPageAtTheListsEnd() throws Exception {
        PersonalCenterUI activity = open("+ 关注");
        RecyclerView posts = activity.findViewById(R.id.personal_vp).findViewById(R.id.list);
        Await.until(() -> posts.getChildCount() > 0);
        // Scrolling far past the end reaches the last row, which is what asks for the next page;
        // the wait then expects 2 items, with the item at position 1 of view type 0.
        posts.scrollBy(0, 10000);
        Await.until(() -> posts.getAdapter().getItemCount() == 2 && posts.getAdapter().getItemViewType(1) == 0);
    }

    @Test
    public void theAvatarTappedOpensTheHeadPicture() throws Exception {
        PersonalCenterUI activity = open("+ 关注");
        activity.findViewById(R.id.ps_head_iv).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(DragPicturesUI.class.getName(), picture.getComponent().getClassName());
        // Only the end of the image URL is checked, so the test does not depend on the backend's
        // host or port.
        assertTrue(picture.getStringExtra("img_url").endsWith("/files/sample.png"));
    }

    @Test
    public void aProfileTheServerRefusesShowsItsMessage() throws Exception {
        Path data = copyOfTheBackendData();
        // The profile answer is replaced by a Fail status whose Message the screen must show as a
        // toast.
        Files.write(data.resolve("GetPersonalCenterData.json"),
                "{\"ObjectData\":{\"Status\":\"Fail\",\"Message\":\"用户不存在\"},\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            PersonalCenterUI activity = Robolectric.buildActivity(PersonalCenterUI.class,
                    new Intent(RuntimeEnvironment.getApplication(), PersonalCenterUI.class).putExtra("userGid", "user-2")).setup().get();
            Await.until(() -> "用户不存在".equals(toast()));
            // the posts are asked for apart; their answer lands here, not in the next test's set-up
            RecyclerView posts = activity.findViewById(R.id.personal_vp).findViewById(R.id.list);
            // Waiting for rows here keeps the posts request, answered apart from the profile, from
            // finishing after the property is cleared.
            Await.until(() -> posts.getChildCount() > 0);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    /** A finger's slow swipe on the window from the view's centre by dy px, held still before it lifts. */
    private static void swipe(View from, int dy) {
        float[] at = Touch.onScreen(from);
        View root = from.getRootView();
        // All events share the same down time t; moves are 50 ms apart and the lift comes 500 ms
        // after the last move, so the gesture ends with almost no fling speed.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int step = 1; step <= 10; step++) {
            // The offset dy * step / 10f grows in tenths; for dy = -150 it goes -15, -30, … -150,
            // so the tenth move is at the full distance.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, at[0], at[1] + dy * step / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, at[0], at[1] + dy, 0));
        // Runs the work the gesture posted to the main looper, such as scrolling and layout,
        // before the caller checks positions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSwipeUpScrollsThePageAndBackAndAPullStillRefreshes() throws Exception {
        PersonalCenterUI activity = open("+ 关注");
        View fans = activity.findViewById(R.id.fans_count_tv);
        RefreshLayout refresh = activity.findViewById(R.id.ps_refresh);
        float fansAt = Touch.onScreen(fans)[1];
        // A 150 px upward swipe on the header image must lift the fans count by more than 100 px.
        swipe(activity.findViewById(R.id.head_iv_bg), -150);
        assertTrue(Touch.onScreen(fans)[1] < fansAt - 100);
        // the page itself moved, not the refresh layout's content for a load-more
        assertEquals(0, ((View) activity.findViewById(R.id.ps_appbar_layout).getParent()).getTop());
        swipe(activity.findViewById(R.id.head_iv_bg), 150);
        // Swiping 150 px back must put the fans count within 1 px of where it started.
        assertEquals(fansAt, Touch.onScreen(fans)[1], 1);
        TextView title = activity.findViewById(R.id.tv_top_title);
        title.setText("");
        // A 600 px pull from the expanded header starts a refresh; the title refilling and the
        // refresh ending together show the profile was reloaded.
        swipe(activity.findViewById(R.id.head_iv_bg), 600);
        // the pull reloads the profile
        Await.until(() -> title.length() > 0 && !refresh.isRefreshing());
    }

    @Test
    public void aPostWhoseAuthorIsMissingStillShowsWithoutItsLabel() throws Exception {
        PersonalCenterUI activity = open("+ 关注");
        RecyclerView posts = activity.findViewById(R.id.list);
        Await.until(() -> posts.getAdapter().getItemCount() > 0);
        DiscoverStateAdapter adapter = (DiscoverStateAdapter) posts.getAdapter();
        ((DiscoverStateBean.ObjectDataBean.ReturnObjectBean) adapter.getItemData(0)).setCreateUser(null);
        adapter.notifyDataSetChanged();
        posts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 720, 1280);
        assertEquals(View.GONE, posts.getChildAt(0).findViewById(R.id.ll_lable).getVisibility());
    }
}
