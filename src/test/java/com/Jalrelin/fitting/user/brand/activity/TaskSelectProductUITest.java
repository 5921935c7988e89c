/*
 * Checks the native product page for product 1: the style text, the two tabs, the shelf status
 * after resuming, a failed product answer, and leaving before the answers arrive. Some tests
 * redirect backend data through a system property to a temporary folder and clear it in finally.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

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

/** The old native product page: details and collocation tabs filled from the product's info. */
@RunWith(RobolectricTestRunner.class)
public class TaskSelectProductUITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void productDetailsAndCollocationsAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSelectProductUI.class).putExtra("id", 1);
        TaskSelectProductUI activity = Robolectric.buildActivity(TaskSelectProductUI.class, intent).setup().get();
        TextView style = activity.findViewById(R.id.style_tv);
        // The style text is filled once the product info arrives, and it must contain 款号.
        Await.until(() -> style.getText().length() > 0);
        assertTrue(style.getText().toString().contains("款号"));
        ViewPager pager = activity.findViewById(R.id.select_pd_vp);
        // The pager holds exactly two tabs, details and collocations.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aProductShelvedSinceTheLastVisitLooksAvailableAgain() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("shelves");
        java.nio.file.Path info = java.nio.file.Paths.get("stubs/backend/getProductInfo.json");
        // The replacement only works if the stub contains exactly "isShelves": 1, with that
        // spacing and the trailing comma. Otherwise the copy is unchanged and the wait below never
        // succeeds.
        java.nio.file.Files.write(data.resolve("getProductInfo.json"), new String(java.nio.file.Files.readAllBytes(info),
                java.nio.charset.StandardCharsets.UTF_8).replace("\"isShelves\": 1,", "\"isShelves\": 0,").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        org.robolectric.android.controller.ActivityController<TaskSelectProductUI> controller;
        TextView status;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSelectProductUI.class).putExtra("id", 1);
            controller = Robolectric.buildActivity(TaskSelectProductUI.class, intent).setup();
            status = controller.get().findViewById(R.id.status_tv);
            // With isShelves 0, the status reads 即将上架.
            Await.until(() -> "即将上架".equals(status.getText().toString()));
        } finally {
            // The property is cleared before pause and resume, so any reload uses the default
            // data, where isShelves is 1.
            System.clearProperty("fitting.backend.data");
        }
        // Resuming is expected to fetch the product again, so the status leaves 即将上架.
        controller.pause().resume();
        Await.until(() -> !"即将上架".equals(status.getText().toString()));
        // The status text must be opaque white.
        assertEquals(0xFFFFFFFF, status.getCurrentTextColor());
        View button = controller.get().findViewById(R.id.add_button);
        // The cast requires the add button's background to be a ColorDrawable; its colour must be
        // 0xFFD8B470.
        assertEquals(0xFFD8B470, ((android.graphics.drawable.ColorDrawable) button.getBackground()).getColor());
    }

    @Test
    public void aProductErrorAnswerClosesTheDialogWithTheNetworkMessage() throws Exception {
        // no product file in the data folder: the stand-in answers 404, so the body is null
        com.quarero.baselibrary.dialog.WinToast.result = null;
        // An empty temporary folder holds no answer files at all.
        System.setProperty("fitting.backend.data", java.nio.file.Files.createTempDirectory("product").toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSelectProductUI.class).putExtra("id", 1);
            Robolectric.buildActivity(TaskSelectProductUI.class, intent).setup();
            // Right after setup, the latest dialog is the loading dialog, which the error answer
            // must close.
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Await.until(() -> !loading.isShowing());
            // The toast text must be the network-error message.
            TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals("网络错误，请稍后重试", message.getText().toString());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void leavingBeforeTheProductArrivesDoesNotCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSelectProductUI.class).putExtra("id", 1);
        // The activity runs through its whole lifecycle to destroy before any answer can arrive.
        TaskSelectProductUI activity = Robolectric.buildActivity(TaskSelectProductUI.class, intent)
                .create().start().resume().pause().stop().destroy().get();
        // the pocket's answer, asked for with the product's, shows the answers have come
        View badge = activity.findViewById(R.id.tv_trial_pocket_size);
        Await.until(() -> badge.getVisibility() == View.VISIBLE);
        // Extra rounds let late callbacks run against the destroyed activity; the test passes if
        // none of them throws.
        Await.rounds(50);
    }
}
