/*
 * Drives the topic screen under Robolectric against a backend started once for the class. One test
 * logs in, opens the screen for a topic, checks its posts and header text, and checks that two
 * taps start other screens. The other clears a post's author after loading and checks that the row
 * hides its label. Both tests wait with Await.until because the data lands after setup returns.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.AdapterForTopic;
import com.Jalrelin.fitting.user.entities.discover.CmsTopicBlogsBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void topicPageShowsItsPostsFollowsItsServerCommandAndJoinsTheDiscussion() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Stores the login flag before the activity is built; the second test leaves it unset.
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topic", "秋冬叠穿");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().visible().get();
        RecyclerView posts = activity.findViewById(R.id.list);
        // Both conditions are awaited together, so neither assertion below runs before its data
        // has landed.
        Await.until(() -> posts.getAdapter().getItemCount() > 0
                && ((TextView) activity.findViewById(R.id.tv_topicmain)).getText().length() > 0);
        assertTrue(posts.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_topicmain)).getText().toString().contains("秋冬叠穿"));
        // Tapping the topic icon is expected to start another TopicActivity for a different topic,
        // the one the server's answer points to.
        activity.findViewById(R.id.tp_icon).performClick();
        Intent command = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), command.getComponent().getClassName());
        assertEquals("春日通勤", command.getStringExtra("topic"));
        // right_click opens ReleaseNewsUI, where the user joins the discussion with a post.
        activity.findViewById(R.id.right_click).performClick();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseNewsUI.class.getName(), join.getComponent().getClassName());
    }

    @Test
    public void aPostWhoseAuthorIsMissingStillShowsWithoutItsLabel() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topic", "秋冬叠穿");
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().visible().get();
        RecyclerView posts = activity.findViewById(R.id.list);
        Await.until(() -> posts.getAdapter().getItemCount() > 0);
        AdapterForTopic adapter = (AdapterForTopic) posts.getAdapter();
        ((CmsTopicBlogsBean.ObjectDataBean.ReturnObjectBean) adapter.getItemData(0)).setCreateUser(null);
        adapter.notifyDataSetChanged();
        // RecyclerView creates child views only during layout, so measuring and laying it out at
        // 720 by 1280 makes getChildAt(0) return the rebound first row.
        posts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 720, 1280);
        assertEquals(View.GONE, posts.getChildAt(0).findViewById(R.id.ll_lable).getVisibility());
    }
}
