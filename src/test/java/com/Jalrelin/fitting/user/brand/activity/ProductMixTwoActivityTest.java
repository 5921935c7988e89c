/*
 * Pages through a product and its suits in the mix screen and taps the controls of whichever page
 * is on screen. The test asserts the "1/N" title, the collect state of the product page, and the
 * toast from the second page's select control. The screen size is fixed by qualifiers, and the
 * activity is made visible, so views have real positions that shownPage and Touch.tap rely on.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/** A product and its suits as pages: the title counts them; each page's controls are tapped where they show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductMixTwoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        WinToast.result = null;
    }

    /** The page of the pager that shows at its place on the screen. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is on screen when its left edge equals the pager's scroll offset. For
            // example, with 720 px wide pages (360dp at xhdpi), page 1 has left 720, and after
            // moving to item 1 the scrollX is also 720, so the difference is 0.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        // Raised when no child lines up with the scroll offset, for example during an unfinished
        // scroll.
        throw new AssertionError("no page shown");
    }

    @Test
    public void productAndItsSuitsArePagedAndTheirControlsTapped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductMixTwoActivity.class).putExtra("id", 1);
        // visible() attaches the window so the pages are laid out and their getLeft values mean
        // something.
        ProductMixTwoActivity activity = Robolectric.buildActivity(ProductMixTwoActivity.class, intent).setup().visible().get();
        TextView title = activity.findViewById(R.id.tv_top_title);
        TextView pocket = activity.findViewById(R.id.tv_trial_pocket_size);
        Await.until(() -> title.getText().length() > 0 && pocket.getText().length() > 0);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The title counts pages as "current/total", with the total taken from the pager adapter.
        assertEquals("1/" + pager.getAdapter().getCount(), title.getText().toString());

        View product = shownPage(pager);
        Touch.tap(product.findViewById(R.id.ll_single_star));
        Await.until(() -> "已收藏".equals(((TextView) product.findViewById(R.id.tv_single_star)).getText().toString()));

        // Passing false skips the smooth scroll, so scrollX jumps to the second page at once and
        // shownPage can find it.
        pager.setCurrentItem(1, false);
        Touch.tap(shownPage(pager).findViewById(R.id.ll_select));
        // WinToast.result was cleared before the test, so a non-null value is the toast caused by
        // this tap.
        Await.until(() -> WinToast.result != null);
        assertEquals("已全部移除试衣袋", ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
    }
}
