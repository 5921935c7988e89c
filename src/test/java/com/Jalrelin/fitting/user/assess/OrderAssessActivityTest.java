/*
 * Tests of the order rating screen for a fitting order, run against the local Backend server at a
 * phone-sized screen. open builds the screen for an order id and waits until the product list has
 * loaded. It then checks that the first product's rating bar can be seen. The tests go on to read
 * the assistant's details, rate by tapping, and publish or fail to publish. They check the toast,
 * whether the screen finishes, and the refresh events that EventBus delivers to this test object.
 */
package com.Jalrelin.fitting.user.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.assess.adapter.ProductAssessAdapter;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderAssessActivityTest {
    /**
     * Codes of the OrderRefreshEvent instances received while this object is registered. It is
     * only registered during the publish test.
     */
    public final List<Integer> refreshes = new ArrayList<>();

    @Subscribe
    public void onEvent(OrderRefreshEvent event) {
        refreshes.add(event.getCode());
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Each call clears WinToast.result, so a toast from an earlier test cannot be read as this
     * one's.
     */
    private OrderAssessActivity open(String type) throws InterruptedException {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra(OrderAssessActivity.orderTypeKey, type)
                .putExtra(OrderAssessActivity.orderGidKey, "order-1");
        final OrderAssessActivity activity = Robolectric.buildActivity(OrderAssessActivity.class, intent).setup().get();
        final RecyclerView products = (RecyclerView) activity.findViewById(R.id.rv_product_assess);
        // More than one item is needed because position 0 is the assistant's header and position 1
        // is the first product, which the tests rate.
        Await.until(() -> products.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the assistant's header and the product to rate sit on the phone's screen below the title
        Touch.onScreen(products.getChildAt(1).findViewById(R.id.rb_satisfy));
        return activity;
    }

    /** WinToast keeps one toast: its first text is in its view, later ones are set on it. */
    static String toast() {
        // When WinToast supplies its own view, the shadow keeps no text, so the text is read from
        // the view's message field instead.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void fittingOrderRatingShowsTheAssistantAndPublishes() throws Exception {
        // The type "试衣订单" is what makes the screen show the "试衣评价" title and the assistant
        // section.
        OrderAssessActivity activity = open("试衣订单");
        assertEquals("试衣评价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("RealName 1", ((TextView) activity.findViewById(R.id.tv_asst_name)).getText().toString());
        assertEquals("5星", ((TextView) activity.findViewById(R.id.view5)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_asst_comment)).setText("很专业");
        RecyclerView products = (RecyclerView) activity.findViewById(R.id.rv_product_assess);
        // A real touch at the centre of the five-star bar. The adapter stores that rating as "3.0"
        // for the first product.
        Touch.tap(products.getChildAt(1).findViewById(R.id.rb_satisfy));
        assertEquals("3.0", ((ProductAssessAdapter) products.getAdapter()).getData().get(0).getCommentGrade());
        EventBus.getDefault().register(this);
        try {
            Touch.tap(activity.findViewById(R.id.tv_release_assess));
            // Publishing goes through the server, so the test waits for the screen to finish
            // before reading the toast and the events.
            Await.until(activity::isFinishing);
            assertEquals("发布成功", toast());
            assertTrue(refreshes.contains(100));
        } finally {
            // Unregistered in finally, so a failed assertion does not leave this object subscribed
            // to the default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void unratedFittingOrderShowsTheFiveStarLabelsOnce() throws Exception {
        OrderAssessActivity activity = open("试衣订单");
        // Exactly one child, so the five-star labels are added once and not repeated.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_search_history)).getChildCount());
    }

    @Test
    public void fittingOrderWithoutCommentOrLabelIsNotPublished() throws Exception {
        OrderAssessActivity activity = open("试衣订单");
        // Nothing is typed and no label is picked, so publishing is refused with a toast and the
        // screen stays open.
        Touch.tap(activity.findViewById(R.id.tv_release_assess));
        assertEquals("需要给时尚助理评价了，才可以发布哦", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fittingOrderRatedDownToNoStarsKeepsOneStar() throws Exception {
        OrderAssessActivity activity = open("试衣订单");
        RatingBar stars = (RatingBar) activity.findViewById(R.id.rb_attr);
        // Zero stars is pushed back up to one, and the label follows the bar as "1星".
        stars.setRating(0);
        assertEquals(1f, stars.getRating(), 0f);
        assertEquals("1星", ((TextView) activity.findViewById(R.id.view5)).getText().toString());
    }
}
