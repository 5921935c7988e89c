/*
 * Checks the screen shown after an after-sale request is submitted, reached the way the server's
 * router opens it. The main screen is opened first and moved to tab 3, the confirmation screen is
 * routed to by class name with gid r1, and it is then built from the intent the router started.
 * Its two buttons are pressed in turn: one opens the refund detail for the same gid, the other
 * starts the main screen, finishes the confirmation and leaves the main pager on tab 0.
 */
package com.Jalrelin.fitting.user.orderitem.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.AppUiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ComSubmitActivityTest {

    @Test
    public void theConfirmationOpensTheRequestOrGoesBackHome() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The UI manager is an app-wide singleton, so activities left by earlier tests are
        // finished before the main screen is opened.
        AppUiManager.getInstance().finishAllActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moving off the first tab makes the later check on item 0 prove that going home resets
        // the tab.
        main.selectTab(3);
        // Nothing in the app starts it: the server's router opens it by class name.
        String screen = ComSubmitActivity.class.getName();
        // Registers the screen with the shadow package manager so that routing by its class name
        // can resolve it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), screen));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.getInstance().route(from, screen, Collections.singletonMap("gid", "r1"), false));
        ComSubmitActivity activity = Robolectric.buildActivity(ComSubmitActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("您的售后申请已提交成功，请等待审核",
                ((TextView) activity.findViewById(R.id.tv_prompt)).getText().toString());

        activity.findViewById(R.id.tv_see).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundTabDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The gid handed to the router comes through as the only entry of the detail screen's list
        // extra.
        assertEquals(Collections.singletonList("r1"), detail.getStringArrayListExtra(RefundTabDetailActivity.RETURN_ORDER_INFO_KEY));

        activity.findViewById(R.id.tv_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
    }
}
