/*
 * Exercises the post detail screen for post "blog-1": like counts, liking and unliking, comments,
 * the signed-out paths, the report menu and following recommended users. The backend is started
 * once. Each test sets the sign-in flag itself through the preferences helper. Some tests serve
 * modified reply files from a temp directory named by "fitting.backend.data" and clear that
 * property in finally. toast() and withText() read back the toasts and dialog items the screen
 * produces.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.RefereeAdapter2;
import com.Jalrelin.fitting.user.entities.mycritle.FriendBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityCycopyTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Returns "" when no toast has been shown since the last reset, otherwise the text of its
     * standard message view.
     */
    private static String toast() {
        return WinToast.result == null ? "" : ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPostShowsAndIsLikedAndAnEmptyCommentIsRefusedWhileATextOneIsSent() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1");
        DynamicDetailsActivityCycopy activity = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class, intent).setup().get();
        TextView likes = activity.findViewById(R.id.tv_zans);
        // The default reply gives the post 5 likes, and the count appears only after it has
        // loaded.
        Await.until(() -> "5".equals(likes.getText().toString()));
        assertEquals("NickName 1", ((TextView) activity.findViewById(R.id.tv_GidName)).getText().toString());

        // Liking while signed in raises the shown count by one, from 5 to 6.
        activity.findViewById(R.id.ll_keyboradZan).performClick();
        Await.until(() -> "6".equals(likes.getText().toString()));

        WinToast.result = null;
        // An empty comment is refused with a toast during the click itself, so no wait is needed.
        activity.findViewById(R.id.tv_sengd).performClick();
        assertEquals("输入内容不能为空", toast());
        ((EditText) activity.findViewById(R.id.ed)).setText("好看");
        WinToast.result = null;
        activity.findViewById(R.id.tv_sengd).performClick();
        // Sending a comment with text is answered asynchronously, so the success toast is awaited.
        Await.until(() -> "成功提交评论".equals(toast()));
    }

    @Test
    public void aPostLoadedAsLikedDropsByOneWhenUnliked() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("liked");
        // Reads the default stub from a path relative to the working directory and flips
        // IsThumbsUp from 否 to 是, so the post loads as already liked.
        String post = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/GetCommentList.json")), java.nio.charset.StandardCharsets.UTF_8);
        java.nio.file.Files.write(data.resolve("GetCommentList.json"), post.replace("\"IsThumbsUp\": \"否\"", "\"IsThumbsUp\": \"是\"").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The like request's reply is copied into the override directory as well.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/postBaseBean.json"), data.resolve("postBaseBean.json"));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1");
            DynamicDetailsActivityCycopy activity = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class, intent).setup().get();
            TextView likes = activity.findViewById(R.id.tv_zans);
            Await.until(() -> "5".equals(likes.getText().toString()));
            activity.findViewById(R.id.ll_keyboradZan).performClick();
            // Unliking a liked post lowers the count from 5 to 4.
            Await.until(() -> "4".equals(likes.getText().toString()));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aCommentAnsweredWithoutABodyClosesItsLoadingDialog() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("noreply");
        // Only the post reply is copied into the override directory. Leaving postBaseBean.json out
        // makes the comment reply come back without a body.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/GetCommentList.json"), data.resolve("GetCommentList.json"));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1");
            DynamicDetailsActivityCycopy activity = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class, intent).setup().get();
            Await.until(() -> "5".equals(((TextView) activity.findViewById(R.id.tv_zans)).getText().toString()));
            ((EditText) activity.findViewById(R.id.ed)).setText("好看");
            activity.findViewById(R.id.tv_sengd).performClick();
            // Right after the click, the latest dialog is the loading dialog that the comment
            // request opened.
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Await.until(() -> !loading.isShowing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text. Returns null
     * when there is none. The loop condition ends at once for views that are not ViewGroups.
     */
    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void signedOutALikeAsksForTheLoginAndTheMenuReportsThePost() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1");
        DynamicDetailsActivityCycopy activity = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class, intent).setup().get();
        TextView likes = activity.findViewById(R.id.tv_zans);
        Await.until(() -> "5".equals(likes.getText().toString()));
        activity.findViewById(R.id.ll_keyboradZan).performClick();
        // A like while signed out opens the sign-in screen instead of changing the count.
        assertEquals(com.Jalrelin.fitting.user.login.activity.SignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        android.view.ViewGroup menu = activity.findViewById(R.id.page_header_menu_ll);
        // The last child of the header menu opens a dialog. Its "举报" item starts ReportActivity
        // with the post's gid as "Guid".
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.Jalrelin.fitting.user.discover.activity.ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("blog-1", report.getStringExtra("Guid"));
    }

    @Test
    public void twoRecommendedUsersFollowedOneAfterTheOtherAreBothFollowed() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivityCycopy.class).putExtra("Gid", "blog-1");
        DynamicDetailsActivityCycopy activity = Robolectric.buildActivity(DynamicDetailsActivityCycopy.class, intent).setup().get();
        RecyclerView referees = activity.findViewById(R.id.referee_rv);
        // The list gets a layout manager and, further down, an explicit measure and layout at
        // 720×1280, so both rows exist as children that can be clicked.
        referees.setLayoutManager(new LinearLayoutManager(activity));
        List<FriendBean> friends = new ArrayList<>();
        for (String gid : new String[]{"user-1", "user-2"}) {
            FriendBean friend = new FriendBean();
            friend.setGid(gid);
            friends.add(friend);
        }
        RefereeAdapter2 adapter = new RefereeAdapter2(activity);
        adapter.setData(friends);
        referees.setAdapter(adapter);
        referees.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        referees.layout(0, 0, 720, 1280);
        // Each follow icon is clicked in turn and must show the followed drawable right after its
        // own click.
        for (int i = 0; i < 2; i++) {
            ImageView follow = referees.getChildAt(i).findViewById(R.id.referee_about_iv);
            follow.performClick();
            assertEquals(R.drawable.circle_already_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        }
    }
}
