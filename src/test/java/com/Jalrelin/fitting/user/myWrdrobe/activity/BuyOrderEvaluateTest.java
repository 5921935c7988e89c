/*
 * Checks BuyOrderEvaluateActivity opened for an order with one product. Clicking a picked photo
 * must open the preview that allows deleting, at that photo's index. Releasing without photos must
 * finish the screen with RESULT_OK. open() builds the activity with fixed extras, and withText()
 * finds the release button by its label. setUp() clears WinToast's static result and initialises
 * PrefsHelper before each test.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.OrderDetailBean2;
import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BuyOrderEvaluateTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly; it returns
     * null when no view in the tree does.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private BuyOrderEvaluateActivity open() {
        // One default-constructed product gives the list exactly one row to rate.
        ArrayList<OrderDetailBean2.ResultBean.ProductlistBean> products = new ArrayList<>();
        products.add(new OrderDetailBean2.ResultBean.ProductlistBean());
        return Robolectric.buildActivity(BuyOrderEvaluateActivity.class, new Intent().putExtra("type", 0)
                .putExtra("orderId", 1).putExtra("orderType", 0).putExtra("list", (Serializable) products)).setup().get();
    }

    @Test
    public void aPickedPhotoOpensTheDeletablePreview() {
        Activity activity = open();
        ListView rows = (ListView) activity.findViewById(R.id.lv_order);
        // Row model at position 0. Its selected-image list is changed before the row view is
        // built, so the photo grid starts with one entry.
        BuyOrderEvaluateBean bean = (BuyOrderEvaluateBean) rows.getAdapter().getItem(0);
        ImageItem photo = new ImageItem();
        photo.path = "/sdcard/a.jpg";
        bean.getSelImageList().add(photo);
        // Built straight from the adapter, because the ListView has no laid-out children.
        View row = rows.getAdapter().getView(0, null, rows);
        RecyclerView photos = (RecyclerView) row.findViewById(R.id.rv_images);
        // RecyclerView creates its child views only during layout. It is therefore measured and
        // laid out at a fixed 1080 by 600 before getChildAt(0) can return the photo cell.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 600);
        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, preview.getIntExtra("selected_image_position", -1));
    }

    @Test
    public void releaseWithoutPhotosPublishesTheRating() throws Exception {
        final Activity activity = open();
        // The button is found by its label; if no view carries that label, performClick throws on
        // null.
        withText(activity.getWindow().getDecorView(), "发布").performClick();
        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
