/*
 * Opens the new-fans screen through ActionRouter: it routes from a blank activity, then builds the
 * screen from the intent the router started. Signed in, the test taps the first row's follow
 * button. It waits for an "OK" toast and for the already-follow picture on the rebound row. It
 * then taps the row itself and checks that this opens the personal centre with that fan's id. Each
 * wait re-fetches the view holder, because the row is rebound after the follow answer and an old
 * holder reference could be stale.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static com.Jalrelin.fitting.user.discover.activity.PersonalCenterFollowTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddFus2ActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void newFansOpenByNameFollowOneAndOpenItsProfile() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // Cleared so the "OK" wait below can only match a toast raised by this test's follow.
        WinToast.result = null;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The test requires route to return true for the class name. It then takes the intent
        // queued on the blank activity and builds the real screen from it, so the router's extras
        // reach the screen.
        assertTrue(ActionRouter.getInstance().route(from, AddFus2Activity.class.getName(), null, false));
        AddFus2Activity activity = Robolectric.buildActivity(AddFus2Activity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("新增粉丝", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look).performClick();
        // Unlike the fans screen, a follow here ends in the already-follow picture, not the mutual
        // one.
        Await.until(() -> "OK".equals(toast()) && list.findViewHolderForAdapterPosition(0) != null
                && shadowOf(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_look)).getDrawable())
                .getCreatedFromResId() == R.drawable.circle_already_follow);

        // add_funs_rl is the row's body; tapping it opens the profile, while tv_look inside it is
        // the follow button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_funs_rl).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterUI.class.getName(), profile.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", profile.getStringExtra("userGid"));
    }
}
