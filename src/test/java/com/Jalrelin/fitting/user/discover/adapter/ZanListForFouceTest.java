/*
 * Checks the list of users who liked a post: a follow icon on each row, a confirmation before
 * unfollowing, and how a server refusal and a failed refresh are handled. Each test opens the
 * screen the way the app does, through ActionRouter with a BolgGid parameter, and waits for the
 * first row to bind. Failure cases write a JSON answer into a temporary directory and point the
 * fitting.backend.data property at it. They clear the property in finally, so later tests get the
 * usual data.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import static com.Jalrelin.fitting.user.discover.activity.PersonalCenterFollowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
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
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ZanListForFouceTest {

    private ZanListForFouce activity;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Clears the shared last toast, so any value seen later comes from this test.
        WinToast.result = null;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // route returns true when it handled the class name; the intent it started is then used to
        // build the real screen.
        assertTrue(ActionRouter.getInstance().route(from, ZanListForFouce.class.getName(), Collections.singletonMap("BolgGid", "blog-1"), false));
        activity = Robolectric.buildActivity(ZanListForFouce.class, shadowOf(from).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.list);
        // Rows bind only after the like list loads, so the holder for position 0 stays null until
        // then.
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
    }

    private ImageView icon() {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look);
    }

    private int drawn() {
        // Compares resource ids rather than drawables, since Robolectric records which resource
        // each drawable was created from.
        return shadowOf(icon().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLikerIsFollowedAndUnfollowedAfterConfirming() {
        assertEquals("点赞的人", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        assertEquals("NickName 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.circle_plus_follow, drawn());
        icon().performClick();
        assertEquals(R.drawable.circle_already_follow, drawn());

        // A second tap on a followed liker does not unfollow at once. It shows a confirmation
        // dialog, and the icon keeps the followed image until btn_determine is pressed.
        icon().performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认不再关注吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.circle_already_follow, drawn());
        dialog.findViewById(R.id.btn_determine).performClick();
        assertEquals(R.drawable.circle_plus_follow, drawn());
    }

    @Test
    public void aRefusedFollowShowsTheServersMessage() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The file is named after the follow call, so that call is answered with the refusal whose
        // message the toast must show.
        Files.write(data.resolve("AddCmsFollow.json"),
                "{\"HasException\":true,\"Exception\":{\"Message\":\"关注失败\"}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            icon().performClick();
            Await.until(() -> "关注失败".equals(toast()));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aRefreshAnsweredWithAnExceptionStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetBlogLikeUser.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            RefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
            // The spinner is turned on by hand, so the wait below can end only if onRefresh's
            // error path turns it off.
            refresh.setRefreshing(true);
            activity.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
