/*
 * Exercises the bundle product screen in two modes, configured through the EXTRA_ constants of
 * PacketProductActivity. In normal mode, the products of "package-1" are listed and confirming a
 * recently bought bundle starts the order screen. In order mode, tapping a row opens a sku popup
 * whose confirmation writes the sku name into that row's data. That second test copies the stub
 * answers into a temporary folder, edits one of them, and points the backend data property at the
 * folder.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.adapter.PacketProductAdapter;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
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

/** A bundle's products are listed; confirming a recently bought bundle goes on to the order. */
@RunWith(RobolectricTestRunner.class)
public class PacketProductActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bundleIsListedAndConfirmOpensTheOrder() throws Exception {
        // Edit mode, normal type and the recently-bought flag together are the case in which
        // confirming leads to the order screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PacketProductActivity.class)
                .putExtra(PacketProductActivity.EXTRA_IS_EDIT, true)
                .putExtra(PacketProductActivity.EXTRA_TYPE, PacketProductActivity.TYPE_NORMAL)
                .putExtra(PacketProductActivity.EXTRA_PACKAGE_GID, "package-1")
                .putExtra(PacketProductActivity.EXTRA_IS_BUY_RECENTLY, true);
        PacketProductActivity activity = Robolectric.buildActivity(PacketProductActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_packet_product);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(true, list.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.tv_sure).performClick();
        // The order screen is started after an asynchronous step, so the started intent is waited
        // for instead of read at once.
        Intent next = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity", next.getComponent().getClassName());
        // The default of 0 makes the assertion fail if order_type is missing; this flow must pass
        // 6.
        assertEquals(6, next.getIntExtra("order_type", 0));
    }

    @Test
    public void inOrderModeAPickedSkuIsShownOnTheTappedRow() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("packet");
        // A relative path, so the tests must run with the module directory as the working
        // directory.
        java.nio.file.Path stubs = java.nio.file.Paths.get("stubs/backend");
        java.nio.file.Files.copy(stubs.resolve("GitProdPackage.json"), data.resolve("GitProdPackage.json"));
        // String.replace changes nothing if the text "IsCheck 1" is not found, so the stub must
        // contain exactly that text for the altered value "是" to reach the sku answer that the row
        // relies on.
        java.nio.file.Files.write(data.resolve("changeAttrProduct.json"), new String(java.nio.file.Files.readAllBytes(stubs.resolve("changeAttrProduct.json")),
                java.nio.charset.StandardCharsets.UTF_8).replace("IsCheck 1", "是").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PacketProductActivity.class)
                    .putExtra(PacketProductActivity.EXTRA_TYPE, PacketProductActivity.TYPE_ORDER)
                    .putExtra(PacketProductActivity.EXTRA_PACKAGE_GID, "package-1");
            PacketProductActivity activity = Robolectric.buildActivity(PacketProductActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_packet_product);
            // The test waits for laid-out child views, because it clicks the first row view
            // itself.
            Await.until(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            // The sku popup is not reachable through the activity's views, so the test polls the
            // application shadow for the latest popup window.
            PopupWindow popup = Await.value(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            popup.getContentView().findViewById(R.id.tv_sure).performClick();
            // The check reads the adapter's data for row 0, so it verifies that the confirmed sku
            // name "Attr 1" was stored on the tapped row and not just drawn.
            assertEquals("Attr 1", ((ProdListBean) ((PacketProductAdapter) list.getAdapter()).getData().get(0)).getSkuName());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
