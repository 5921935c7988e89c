/*
 * Robolectric tests of the received likes and comments screen, which loads its notices from a
 * local backend. A reply row shows an unread mark and, once tapped, loses it and opens its post,
 * while a like row shows neither the mark nor the comment area. The second test writes a copy of
 * the notices answer without the first notice's Sender and checks that tapping that avatar starts
 * nothing.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ResaveMsgActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Fixes the list at 1000x3000 px so its rows are created and getChildAt can reach them.
     */
    private static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    @Test
    public void aReplyShowsUnreadBesideAReadLikeAndOpensItsPostOnceRead() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ResaveMsgActivity activity = Robolectric.buildActivity(ResaveMsgActivity.class).setup().visible().get();
        assertEquals("收到的点赞与评论", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        ListView list = activity.findViewById(R.id.lv);
        // Lays the list out again on every poll, because rows appear only after the answer arrives
        // and a layout follows.
        Await.until(() -> {
            lay(list);
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertEquals("回复您的动态：很好看", ((TextView) row.findViewById(R.id.type_content_tv)).getText().toString());
        assertEquals("阿青", ((TextView) row.findViewById(R.id.commit_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.home__my_message_count_tv).getVisibility());
        View like = list.getChildAt(1);
        assertEquals("赞了您的动态", ((TextView) like.findViewById(R.id.type_content_tv)).getText().toString());
        assertEquals(View.GONE, like.findViewById(R.id.home__my_message_count_tv).getVisibility());
        assertEquals(View.GONE, like.findViewById(R.id.commit_rl).getVisibility());
        // The tap marks the reply read; the list is laid out again so the row shows the cleared
        // mark before it is checked.
        list.performItemClick(row, 0, 0);
        lay(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.home__my_message_count_tv).getVisibility());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailsActivityCycopy.class.getName(), open.getComponent().getClassName());
        // The opened post is the one the reply belongs to, passed under the "Gid" extra.
        assertEquals("blog-1", open.getStringExtra("Gid"));
    }

    @Test
    public void anAvatarTapOnANoticeWithoutASenderOpensNothing() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Path data = Files.createTempDirectory("backend");
        JSONObject notices = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/GetThumbupAndComment.json")), StandardCharsets.UTF_8));
        // Removes Sender from the first notice only, and the temporary directory holds just this
        // one answer.
        notices.getJSONObject("ObjectData").getJSONArray("ReturnObject").getJSONObject(0).remove("Sender");
        Files.write(data.resolve("GetThumbupAndComment.json"), notices.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            ResaveMsgActivity activity = Robolectric.buildActivity(ResaveMsgActivity.class).setup().visible().get();
            ListView list = activity.findViewById(R.id.lv);
            Await.until(() -> {
                lay(list);
                return list.getChildCount() > 0;
            });
            View row = list.getChildAt(0);
            row.findViewById(R.id.commit_head_view).performClick();
            // With no sender, the avatar tap must start no activity at all.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
