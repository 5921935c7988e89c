/*
 * Opens the product attribute dialog over a PlaceOrderActivity for one product whose only
 * attribute has two values, and checks confirm with and without a pick. Confirm with nothing
 * picked must toast a prompt instead of reaching the listener. A tap on a value sends a request to
 * the local backend whose answer replaces the shown name and bar code, and confirm then hands the
 * server's sku gid and the picked value to OnSureClickListener. The second test cancels while that
 * request is still outstanding and checks that the dialog is gone once the answer has had time to
 * arrive.
 */
package com.Jalrelin.fitting.user.trialPocket.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.activity.PlaceOrderActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProductAttrDialogFragmentTest {
    /**
     * One SKU with a single attribute holding two values, both with IsCheck set to 否.
     */
    private static final String DETAIL = "{\"SkuGid\":\"sku-1\",\"ProdName\":\"Coat\",\"BarCode\":\"B1\",\"SalePrice\":199.5,\"InvQty\":3,"
            + "\"SkuAttrs\":[{\"AttrKey\":\"颜色\",\"AttrValues\":[{\"Attr\":\"红\",\"InvQty\":2,\"IsCheck\":\"否\"},{\"Attr\":\"蓝\",\"InvQty\":1,\"IsCheck\":\"否\"}]}]}";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void pickedAttributesAreHandedOnAndAChangeReloadsTheSku() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Clears the static toast result so an earlier test's value is not seen here.
        WinToast.result = null;
        ActivityController<PlaceOrderActivity> controller = Robolectric.buildActivity(PlaceOrderActivity.class);
        // The theme is set before setup runs onCreate so the dialog inflates under AppCompat.
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        final List<String> picked = new ArrayList<>();
        ProductAttrDialogFragment dialog = ProductAttrDialogFragment.newInstance(new Gson().fromJson(DETAIL, ProdDetailAttrBean.class), "prod-1");
        // Each confirm records skuGid:pickAttr, so every hand-off can be compared as one list
        // string.
        dialog.setOnSureClickListener((skuGid, pickAttr) -> picked.add(skuGid + ":" + pickAttr));
        dialog.show(activity.getSupportFragmentManager(), "");
        // Lets the show transaction commit so getView returns the inflated view.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        // The name line is the product name with the bar code appended and nothing between them.
        assertEquals("Coat" + "B1", ((TextView) root.findViewById(R.id.tv_product_name)).getText().toString());
        root.findViewById(R.id.tv_sure).performClick();
        // picked ends the test with one entry, so this confirm did not reach the listener; it only
        // toasts a prompt naming the attribute key.
        assertEquals("请选择颜色", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // a tap on a value asks the server for that SKU, shows it, and confirming hands it on
        root.measure(0, 0);
        // Layout gives both the attribute rows and each row's nested value list child views to
        // tap.
        root.layout(0, 0, 1000, 2000);
        RecyclerView values = ((RecyclerView) root.findViewById(R.id.rv_attrs)).getChildAt(0).findViewById(R.id.rv_attr_detail);
        // Taps the second value of the first attribute, which starts the SKU request.
        values.getChildAt(1).performClick();
        TextView name = root.findViewById(R.id.tv_product_name);
        // The name changes only once the backend's SKU answer is applied, so waiting on it waits
        // for that request.
        Await.until(() -> "ProdName 1BarCode 1".equals(name.getText().toString()));
        assertEquals("ProdName 1BarCode 1", name.getText().toString());
        root.findViewById(R.id.tv_sure).performClick();
        // Exactly one hand-off was recorded, carrying the sku gid from the server's answer and the
        // picked value as the server named it.
        assertEquals("[00000000-0000-0000-0000-000000000001:Attr 1]", picked.toString());
    }

    @Test
    public void closingBeforeTheChangeIsAnsweredLeavesThePageRunning() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ActivityController<PlaceOrderActivity> controller = Robolectric.buildActivity(PlaceOrderActivity.class);
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        ProductAttrDialogFragment dialog = ProductAttrDialogFragment.newInstance(new Gson().fromJson(DETAIL, ProdDetailAttrBean.class), "prod-1");
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        root.measure(0, 0);
        root.layout(0, 0, 1000, 2000);
        RecyclerView values = ((RecyclerView) root.findViewById(R.id.rv_attrs)).getChildAt(0).findViewById(R.id.rv_attr_detail);
        values.getChildAt(1).performClick();
        // Cancels while the SKU request started by the tap is still unanswered.
        root.findViewById(R.id.iv_cancel).performClick();
        // Gives the late answer a hundred rounds to arrive after the dialog has closed; reaching
        // the assertion means its arrival threw nothing.
        Await.rounds(100);
        // The dialog was shown under the empty tag, so finding nothing under it shows it was
        // removed.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(""));
    }
}
