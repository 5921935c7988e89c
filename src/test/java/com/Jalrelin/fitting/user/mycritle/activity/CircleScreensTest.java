package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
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

    private static final String TAG = "00000000-0000-0000-0000-000000000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenCirclesGoOnToTheNextStepAndUnchosenOnesDoNot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCritcleActivity.class).putExtra("key", "ReleaseNewsUI");
        ChooseCritcleActivity choose = Robolectric.buildActivity(ChooseCritcleActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tv_jump).getVisibility());
        GridView grid = choose.findViewById(R.id.MyGridView);
        Await.until(() -> grid.getAdapter().getCount() > 0);
        View tag = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv);

        tag.performClick();
        choose.findViewById(R.id.tv_laststep).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(CritclechooseTwoActivitycopy.class.getName(), next.getComponent().getClassName());
        assertEquals(TAG, next.getStringExtra("gids"));
        assertEquals("ReleaseNewsUI", next.getStringExtra("key"));

        tag.performClick();
        choose.findViewById(R.id.tv_laststep).performClick();
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void circleHomeOpensFriendSearch() {
        MyAcitleMainActivity circle = Robolectric.setupActivity(MyAcitleMainActivity.class);
        circle.findViewById(R.id.iv_go_search).performClick();
        assertEquals(SearchFriendActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }
}
