package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Needs MyTrialPocketBean's shelf flag as the int its callers compare, and the data with it. */
@RunWith(RobolectricTestRunner.class)
public class NowBuyActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void pastOrderItemsTotalAndBuyNeedsOneTicked() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
        // As the fitting order detail opens it for the products of an order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NowBuyActivity.class)
                .putExtra("id", 1).putExtra("ordertype", 1).putExtra("fittingOrderNo", "F1");
        NowBuyActivity activity = Robolectric.buildActivity(NowBuyActivity.class, intent).setup().get();
        final ListView goods = activity.findViewById(R.id.lv_goods);
        Await.until(() -> goods.getAdapter().getCount() > 0);
        assertEquals("合计：¥99.0", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        // Plus on the row raises its count and the total by one unit.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.iv_add).performClick();
        assertEquals("合计：¥198.0", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        // Untick it: buying with nothing ticked is refused.
        goods.getAdapter().getView(0, null, goods).performClick();
        activity.findViewById(R.id.tv_appointment).performClick();
        assertEquals("请选择需要购买的产品", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        goods.getAdapter().getView(0, null, goods).performClick();
        activity.findViewById(R.id.tv_appointment).performClick();
        assertEquals(com.Jalrelin.fitting.user.trialPocket.activity.NowBuyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
