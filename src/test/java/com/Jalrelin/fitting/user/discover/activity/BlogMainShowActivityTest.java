/*
 * Drives the fashion-show screen against the backend. Its ViewPager opens on the following page
 * when activityType is "about" and on the recommended page when it is null. Tests cover the login
 * prompt on the following page when signed out, the recommended feed and its topic strip, the
 * retry control of the network-error view, and loading the next page until a strip of joinable
 * groups appears. They also cover follow and confirmed unfollow on the following feed. Two tests
 * put AdapterForGroup in a plain activity's RecyclerView to check that each row keeps its own
 * joined state, including after views are reused while scrolling.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.discover.adapter.AdapterForGroup;
import com.Jalrelin.fitting.user.discover.fragment.FashionRecommendedFragmentNew;
import com.Jalrelin.fitting.user.entities.integration.GetRecommendChatGroupBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BlogMainShowActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * visible() attaches the window, so lists get laid out and Touch can reach views.
     */
    private static BlogMainShowActivity open(String activityType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogMainShowActivity.class).putExtra("activityType", activityType);
        return Robolectric.buildActivity(BlogMainShowActivity.class, intent).setup().visible().get();
    }

    @Test
    public void myFashionShowOpensOnFollowingWhichAsksForLogin() {
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        BlogMainShowActivity activity = open("about");
        // "about" opens page 0, and the signed-out state shows the no-login view there.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_fashion)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_login).getVisibility());
        // tv_s1 inside the no-login view starts sign-in.
        activity.findViewById(R.id.tv_s1).performClick();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedFeedShowsPostsUnderTheTopics() throws Exception {
        BlogMainShowActivity activity = open(null);
        // With a null activityType the pager opens on page 1, the recommended feed.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_fashion)).getCurrentItem());
        ListView list = activity.findViewById(R.id.mylv);
        // The feed fills asynchronously to three adapter items; item 1 is a post bean whose blog
        // text is checked.
        Await.until(() -> list.getAdapter().getCount() == 3);
        assertEquals("推荐的一条动态", ((com.Jalrelin.fitting.user.entities.discover.NewBlogbean.ObjectDataBean.ReturnObjectBean)
                list.getAdapter().getItem(1)).getBlog());
        // the topic above the posts reads its title and opens that topic's page
        RecyclerView topics = activity.findViewById(R.id.myRecyclerViewx);
        Await.until(() -> topics.getChildCount() > 0);
        assertEquals("秋冬叠穿", ((TextView) topics.getChildAt(0).findViewById(R.id.tvmTitle)).getText().toString());
        topics.getChildAt(0).findViewById(R.id.r1x).performClick();
        assertEquals("秋冬叠穿", shadowOf(activity).getNextStartedActivity().getStringExtra("topic"));
    }

    @Test
    public void retryOnTheFeedsNetworkErrorBringsTheListBack() throws Exception {
        BlogMainShowActivity activity = open(null);
        ListView list = activity.findViewById(R.id.mylv);
        Await.until(() -> list.getAdapter().getCount() == 3);
        // what a connection failure leaves: the error view instead of the list
        View error = activity.findViewById(R.id.net_error);
        View feed = activity.findViewById(R.id.rsh);
        error.setVisibility(View.VISIBLE);
        feed.setVisibility(View.GONE);
        // The retry must reload the feed and swap the views back. The wait passes only once the
        // error view is gone and the feed is visible again.
        activity.findViewById(R.id.tv_refresh).performClick();
        Await.until(() -> error.getVisibility() == View.GONE && feed.getVisibility() == View.VISIBLE);
    }

    /**
     * The fixed 360×640dp xhdpi screen gives the group strip real widths, so the side-by-side
     * check and the tap on join work.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFeedsNextPageEndsWithGroupsSideBySideToJoin() throws Exception {
        BlogMainShowActivity activity = open(null);
        ListView list = activity.findViewById(R.id.mylv);
        Await.until(() -> list.getAdapter().getCount() == 3);
        // onLoad is called on the recommended fragment to request the feed's next page, which
        // brings the group strip.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof FashionRecommendedFragmentNew) {
                ((FashionRecommendedFragmentNew) page).onLoad();
            }
        }
        RecyclerView groups = activity.findViewById(R.id.referee_rv);
        Await.until(() -> groups.getAdapter() instanceof AdapterForGroup);
        // Selecting the last item brings the group strip's row into the list so its RecyclerView
        // lays out children.
        list.setSelection(list.getAdapter().getCount() - 1);
        Await.until(() -> groups.getChildCount() > 0);
        TextView join = groups.getChildAt(0).findViewById(R.id.tv_join);
        // A row narrower than the strip means more than one group fits side by side.
        assertTrue(groups.getChildAt(0).getWidth() < groups.getWidth());
        assertEquals("加入", join.getText().toString());
        Touch.tap(join);
        // The join text changes to "已加入" at once after the tap.
        assertEquals("已加入", join.getText().toString());
    }

    @Test
    public void twoGroupsJoinedOneAfterTheOtherAreBothJoined() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView groups = new RecyclerView(activity);
        groups.setLayoutManager(new LinearLayoutManager(activity));
        List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> list = new ArrayList<>();
        for (String gid : new String[]{"group-1", "group-2"}) {
            GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean group = new GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean();
            group.setGid(gid);
            list.add(group);
        }
        // Two groups, "group-1" and "group-2", in a plain RecyclerView; 720×1280 exact specs lay
        // out both rows so each can be clicked.
        groups.setAdapter(new AdapterForGroup(activity, list));
        groups.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 720, 1280);
        for (int i = 0; i < 2; i++) {
            TextView join = groups.getChildAt(i).findViewById(R.id.tv_join);
            join.performClick();
            // Each row must show joined after its own click, so joining the second does not undo
            // the first.
            assertEquals("已加入", join.getText().toString());
        }
    }

    @Test
    public void aRowJoinedAndScrolledAwayLeavesTheOtherGroupsUnjoined() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView groups = new RecyclerView(activity);
        groups.setLayoutManager(new LinearLayoutManager(activity));
        List<GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean> list = new ArrayList<>();
        // Thirty groups in a 400 px tall list leave most rows off screen, so row views are reused
        // as it scrolls.
        for (int i = 0; i < 30; i++) {
            GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean group = new GetRecommendChatGroupBean.ObjectDataBean.ReturnObjectBean();
            // the first group's join is answered with a refusal, a toast to wait for
            group.setGid(i == 0 ? "g-refused" : "group-" + i);
            list.add(group);
        }
        groups.setAdapter(new AdapterForGroup(activity, list));
        groups.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 720, 400);
        com.quarero.baselibrary.dialog.WinToast.result = null;
        groups.getChildAt(0).findViewById(R.id.tv_join).performClick();
        assertEquals("已加入", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_join)).getText().toString());
        // Waits for the toast answering the refused join, so that answer has been handled before
        // scrolling starts.
        Await.until(() -> com.quarero.baselibrary.dialog.WinToast.result != null);
        // the joined row's view is used again for groups further down
        for (int last = 1; last < list.size(); last++) {
            // Scrolls one position further each round and measures and lays out again, so reused
            // views are bound to new groups.
            groups.scrollToPosition(last);
            groups.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            groups.layout(0, 0, 720, 400);
            for (int i = 0; i < groups.getChildCount(); i++) {
                // Position 0 is the joined group and is skipped if still on screen; every other
                // row shown must read "加入".
                if (groups.getChildAdapterPosition(groups.getChildAt(i)) > 0) {
                    assertEquals("加入", ((TextView) groups.getChildAt(i).findViewById(R.id.tv_join)).getText().toString());
                }
            }
        }
    }

    @Test
    public void followingFeedFollowsAtOnceAndAsksBeforeUnfollowing() throws Exception {
        // Signed in, so the following page loads its feed instead of the login prompt.
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        BlogMainShowActivity activity = open("about");
        ListView list = activity.findViewById(R.id.rey);
        // The adapter is null until the answer arrives; the feed then holds two items, and the
        // header name is checked from it.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("阿青", ((TextView) activity.findViewById(R.id.tv_Gidname)).getText().toString());
        // Laid out at exactly 1000×3000 so both items exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        ImageView follow = list.getChildAt(1).findViewById(R.id.iv_focus);
        // Following takes effect at once with no dialog, and the button shows the already-follow
        // picture.
        follow.performClick();
        assertEquals(R.drawable.circle_already_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // A second tap asks for confirmation first; only after confirming does the button go back
        // to the plus-follow picture.
        follow.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确认不再关注吗？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_determine).performClick();
        assertEquals(R.drawable.circle_plus_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }
}
