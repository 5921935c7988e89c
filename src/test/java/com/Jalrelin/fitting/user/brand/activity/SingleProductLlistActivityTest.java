/*
 * Shows the brand product list for brand 1 and category 2 with a logged-in user. It checks the
 * first row's title and then follows the brand through the options menu behind iv_system. The
 * fixed screen qualifiers and visible() give the views real positions for Touch.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The old brand product list shows the brand's products; its menu follows the brand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SingleProductLlistActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** The first option of the latest options dialog (DialogUtils.showOptions). */
    static TextView firstOption() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first child of the options container in the latest dialog; the casts fail if the
        // latest dialog is not an options dialog.
        return (TextView) ((LinearLayout) dialog.findViewById(R.id.core_dialog_options)).getChildAt(0);
    }

    @Test
    public void brandProductsAreListedAndTheBrandCanBeFollowed() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleProductLlistActivity.class)
                .putExtra("brandId", 1).putExtra("categorysId", 2);
        final SingleProductLlistActivity activity = Robolectric.buildActivity(SingleProductLlistActivity.class, intent).setup().visible().get();
        final RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getChildCount() > 0);
        // The row title joins the product's idCode and name.
        assertEquals("idCode 1 name 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Touch.onScreen(list.getChildAt(0));

        Touch.tap(activity.findViewById(R.id.iv_system));
        assertEquals("关注", firstOption().getText().toString());
        // The first option, 关注, follows the brand.
        firstOption().performClick();
        // Each check taps the menu again and reads the first option of the newly opened dialog.
        // The loop ends once that option has become 取消关注, which shows that the follow was
        // answered.
        Await.until(() -> {
            Touch.tap(activity.findViewById(R.id.iv_system));
            return "取消关注".equals(firstOption().getText().toString());
        });
        assertEquals("取消关注", firstOption().getText().toString());
    }
}
