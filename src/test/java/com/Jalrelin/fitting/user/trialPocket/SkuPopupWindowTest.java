/*
 * Tests SkuPopupWindow's confirm button using attributes built from the ATTRS template: a first
 * group with one preselected value, and a second group whose first value's IsCheck the test
 * supplies. Confirming with a group unpicked must show a prompt toast and report nothing. With
 * every group picked, the listener gets the picked values, the quantity set through setQty, and an
 * exception flag that is true when the SKU's InvQty is 0.
 */
package com.Jalrelin.fitting.user.trialPocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SkuPopupWindowTest {
    /**
     * %d fills the SKU-level InvQty and %s fills IsCheck of the second group's "S" value. For
     * example, popup(activity, 3, "是") gives InvQty 3 with a checked value in both groups, so
     * confirm reports [红, S].
     */
    private static final String ATTRS = "{\"SkuGid\":\"sku-1\",\"ProdName\":\"Coat\",\"InvQty\":%d,\"SkuAttrs\":["
            + "{\"AttrKey\":\"颜色\",\"AttrValues\":[{\"Attr\":\"红\",\"IsCheck\":\"是\",\"InvQty\":3}]},"
            + "{\"AttrKey\":\"尺码\",\"AttrValues\":[{\"Attr\":\"S\",\"IsCheck\":\"%s\",\"InvQty\":3},{\"Attr\":\"M\",\"IsCheck\":\"否\",\"InvQty\":0}]}]}";

    /**
     * Each confirm appends {skuNames, qty, exception}. JUnit creates a new test instance per test
     * method, so the list starts empty in each test.
     */
    private final List<Object[]> confirmed = new ArrayList<>();

    private SkuPopupWindow popup(Activity activity, int invQty, String sizePicked) {
        SkuPopupWindow popup = new SkuPopupWindow();
        popup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onSkuSelected(List<String> skuNames, int qty, boolean exception) {
                confirmed.add(new Object[]{skuNames, qty, exception});
            }

            @Override
            public void onAttrChanged(String prodGid, List<Map<String, String>> conditions) {
            }
        });
        // The quantity is set before bindData; it comes back as 2 in the confirmed entry.
        popup.setQty(2);
        popup.bindData(activity, 1, new Gson().fromJson(String.format(ATTRS, invQty, sizePicked), ProdDetailAttrBean.class));
        return popup;
    }

    @Test
    public void confirmNeedsEveryAttributeThenHandsOverThePicks() {
        WinToast.result = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkuPopupWindow popup = popup(activity, 3, "否");
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        // The first popup leaves the second group unchecked, so confirm must record nothing and
        // only toast.
        assertTrue(confirmed.isEmpty());
        assertEquals("请选择颜色尺码", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        popup(activity, 3, "是").getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("[红, S]", confirmed.get(0)[0].toString());
        assertEquals(2, confirmed.get(0)[1]);
        assertFalse((Boolean) confirmed.get(0)[2]);
    }

    @Test
    public void aSoldOutSkuIsConfirmedAsTheException() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        popup(activity, 0, "是").getContentView().findViewById(R.id.tv_sure).performClick();
        // InvQty 0 with both groups picked still confirms, but the exception flag must be true.
        assertTrue((Boolean) confirmed.get(0)[2]);
    }
}
