/*
 * Tests the push dialog activities, which show a pushed order and open a follow-up screen from
 * their buttons. Each test launches with one order intent and then delivers a second through
 * newIntent. It checks that the buttons use the newest order's extras, and in the last test its
 * text, not those the activity was started with. The order helper builds each intent, deriving
 * orderNO from the gid.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushDialogActivityTest {

    /**
     * For gid "g-2" the intent carries orderNO "NO-g-2" and orderGid "g-2", so the assertions can
     * tell which intent was used.
     */
    private static Intent order(Class<?> screen, String gid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderNO", "NO-" + gid).putExtra("orderGid", gid);
    }

    @Test
    public void confirmOpensTheLatestPushedOrder() {
        ActivityController<PushDialogActivity> controller = Robolectric.buildActivity(PushDialogActivity.class, order(PushDialogActivity.class, "g-1")).setup();
        PushDialogActivity activity = controller.get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_title)).getText().toString().contains("挑选好商品"));
        // newIntent replaces the order, so the confirm button must read its extras from this
        // intent rather than the launch intent.
        controller.newIntent(order(PushDialogActivity.class, "g-2"));

        activity.findViewById(R.id.btn_determine).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The target is checked by its class name string. The started intent must carry order_type
        // 2, the return flag and both g-2 extras, and the dialog must finish after the click.
        assertEquals("com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity", started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("order_type", 0));
        assertEquals("是", started.getStringExtra("is_return_order_list"));
        assertEquals("NO-g-2", started.getStringExtra("orderNO"));
        assertEquals("g-2", started.getStringExtra("orderGid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commentPushOpensTheOrderMapOrItsRating() {
        // The content extra holds HTML, and the title is expected as plain text with the tags
        // removed.
        Intent intent = order(CommentPushDialogActivity.class, "g-1").putExtra("content", "订单<b>已送达</b>");
        ActivityController<CommentPushDialogActivity> controller = Robolectric.buildActivity(CommentPushDialogActivity.class, intent).setup();
        CommentPushDialogActivity activity = controller.get();
        assertEquals("订单已送达", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // This new intent carries no content, so only the order changes, and both buttons must use
        // gid g-2.
        controller.newIntent(order(CommentPushDialogActivity.class, "g-2"));

        activity.findViewById(R.id.btn_determine).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.orderitem.OrderMapActivity", started.getComponent().getClassName());
        assertEquals("g-2", started.getStringExtra("gid"));

        // The cancel button opens the rating screen, passing the order type text and putting the
        // gid under order_gid, while confirm put it under gid.
        activity.findViewById(R.id.btn_cancel).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.assess.OrderAssessActivity", started.getComponent().getClassName());
        assertEquals("试衣订单", started.getStringExtra("order_type"));
        assertEquals("g-2", started.getStringExtra("order_gid"));
    }

    @Test
    public void aNewCommentPushShowsItsOwnText() {
        Intent intent = order(CommentPushDialogActivity.class, "g-1").putExtra("content", "订单<b>已送达</b>");
        ActivityController<CommentPushDialogActivity> controller = Robolectric.buildActivity(CommentPushDialogActivity.class, intent).setup();
        // A second push with its own content must replace the title shown for the first push.
        controller.newIntent(order(CommentPushDialogActivity.class, "g-2").putExtra("content", "订单<b>已签收</b>"));
        assertEquals("订单已签收", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
    }
}
