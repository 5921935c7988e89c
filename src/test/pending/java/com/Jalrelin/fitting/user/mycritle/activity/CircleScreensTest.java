package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.chart.activity.ChartActivity;
import com.Jalrelin.fitting.user.groupitem.activity.GroupOfDataActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void myCircleListsFriendsAndOpensTheScan() throws Exception {
        MyAcitleMainActivity activity = Robolectric.buildActivity(MyAcitleMainActivity.class).setup().get();
        final RecyclerView friends = activity.findViewById(R.id.rv_friends);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0);
        assertTrue(friends.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.tv_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.Jalrelin.fitting.user.brand.activity.ScanActivity.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void groupConversationOpensFromTheImLinkAndLeadsToTheGroupProfile() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.Jalrelin.fitting.user/conversation/group?targetId=g-1&title=Group"));
        assertEquals(ChartActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("g-1", PrefsHelper.getInstance().getString("targetId"));
        android.view.ViewGroup header = activity.findViewById(R.id.page_header_menu_ll);
        header.getChildAt(header.getChildCount() - 1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupOfDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("g-1", profile.getStringExtra("gropGid"));
    }

    @Test
    public void chooseCircleListsTheTagsAndSkipsToPublishing() throws Exception {
        ChooseCritcleActivity activity = Robolectric.buildActivity(ChooseCritcleActivity.class,
                new Intent().putExtra("key", "ReleaseNewsUI")).setup().get();
        final android.widget.GridView tags = activity.findViewById(R.id.MyGridView);
        waitFor(() -> tags.getAdapter().getCount() > 0);
        assertTrue(tags.getAdapter().getCount() > 0);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_jump).getVisibility());
        activity.findViewById(R.id.tv_jump).performClick();
        assertEquals(com.Jalrelin.fitting.user.discover.activity.ReleaseNewsUI.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
