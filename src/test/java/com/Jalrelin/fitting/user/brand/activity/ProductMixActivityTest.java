/*
 * Opens the suit screen for "suit-1", waits for its product list, then taps the add control on the
 * first row and expects the sku popup to be showing. The popup is read from the activity's private
 * attrPopup field.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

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

/** A suit's products are listed; adding one asks for its size in the sku popup. */
@RunWith(RobolectricTestRunner.class)
public class ProductMixActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void suitProductsAreListedAndAddingOneOpensTheSkuPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductMixActivity.class)
                .putExtra(ProductMixActivity.GID_EXTRA, "suit-1");
        ProductMixActivity activity = Robolectric.buildActivity(ProductMixActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.p_m_t_lv);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getCount() > 0);
        // Row 0 is built from the adapter, and its tv_group_add control is the add button under
        // test.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_group_add).performClick();
        // Because the popup is read by reflection, renaming the attrPopup field breaks this test.
        // The value is polled until it is non-null, since the popup appears after an answer.
        android.widget.PopupWindow popup = Await.value(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "attrPopup"));
        assertTrue(popup != null && popup.isShowing());
    }
}
