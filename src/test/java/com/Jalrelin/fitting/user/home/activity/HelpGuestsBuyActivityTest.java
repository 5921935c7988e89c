/*
 * Checks two steps of the help-a-guest purchase flow. The first builds a shared order with one
 * brand group holding an on-shelf and an off-shelf product. It opens the purchase screen with that
 * order and checks the total, that booking with nothing selected is refused with a toast, and that
 * booking after reselecting opens the add-order page. The second opens that add-order page with an
 * empty backend data directory and waits for its loading dialog to close after the address request
 * fails.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.activity.HelpGusetsAddOrdersActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpGuestsBuyActivityTest {

    /**
     * Every product gets price 100, shown price 120 and count 2, so only the size and the
     * isShelves flag differ. Flag 1 is the on-shelf item that the total counts and 0 is the one it
     * leaves out.
     */
    private static ProductinfoOuput product(String size, int shelves) {
        ProductinfoOuput product = new ProductinfoOuput();
        product.setSize(size);
        product.setPrice(100);
        product.setShowPrice(120);
        product.setCount(2);
        product.setIsShelves(shelves);
        return product;
    }

    @Test
    public void sharedOrderTotalsOnShelfItemsAndNeedsOneSelected() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
        ForCustomerProduct order = new ForCustomerProduct();
        ProductListOutput group = new ProductListOutput();
        group.setBrandName("品牌1");
        group.setProductlist(new ArrayList<ProductinfoOuput>());
        group.getProductlist().add(product("M", 1));
        group.getProductlist().add(product("L", 0));
        order.setProductiListOutput(new ArrayList<ProductListOutput>());
        order.getProductiListOutput().add(group);
        // As the scanned share of a customer's order opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpGuestsBuyActivity.class).putExtra("guestsproduct", order);
        HelpGuestsBuyActivity activity = Robolectric.buildActivity(HelpGuestsBuyActivity.class, intent).setup().get();

        // Only the on-shelf item counts: 120 x 2.
        assertEquals("合计：¥240.0", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        // The select control starts selected, so the first tap clears the selection and the
        // booking tap is refused. The second tap selects the product again and the same booking
        // tap goes through.
        Touch.tap(activity.findViewById(R.id.iv_select));
        Touch.tap(activity.findViewById(R.id.tv_appointment));
        // This is the first toast of the test, so its text is read from the message field of the
        // toast's own view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请选择需要购买的产品", message.getText().toString());

        Touch.tap(activity.findViewById(R.id.iv_select));
        Touch.tap(activity.findViewById(R.id.tv_appointment));
        // With the product selected again, the booking tap starts the add-order screen.
        assertEquals(HelpGusetsAddOrdersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderPageClosesItsSpinnerWhenTheAddressRequestFails() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Backend.start();
        // Points the backend at a new, empty temporary directory, so the add-order screen's
        // requests find no answer file.
        System.setProperty("fitting.backend.data", Files.createTempDirectory("empty").toString());
        try {
            ForCustomerProduct order = new ForCustomerProduct();
            ProductListOutput group = new ProductListOutput();
            group.setBrandName("品牌1");
            group.setProductlist(new ArrayList<ProductinfoOuput>());
            group.getProductlist().add(product("M", 1));
            order.setProductiListOutput(new ArrayList<ProductListOutput>());
            order.getProductiListOutput().add(group);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpGusetsAddOrdersActivity.class).putExtra("guestsproduct", order);
            // Building the screen sends the default-address request and shows the loading dialog
            // that the wait below watches.
            Robolectric.buildActivity(HelpGusetsAddOrdersActivity.class, intent).setup().get();
            // the stand-in answers 404 to the default address: the loading dialog must close
            Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Cleared in finally, so later tests read the backend's usual data even when the wait
            // fails.
            System.clearProperty("fitting.backend.data");
        }
    }
}
