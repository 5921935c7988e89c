/*
 * Lists expired coupons in a bare host and checks the first row's discount, condition and label
 * texts. Its nested Host activity is also the container that the other fragment tests in this
 * package add their fragments to.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CannotUseFragment2Test {

    /** The fragments of this library need a BaseActivity around them, as the coupon screen is. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // The platform's list_content layout gives the host something to inflate; fragments
            // are added to android.R.id.content, the window's content frame, not into this layout.
            return android.R.layout.list_content;
        }

        /**
         * The remaining hooks are empty because the host has no views, data or listeners of its
         * own, and processClick ignores every click.
         */
        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void processClick(View v) {
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Runs before each test, so the helper is ready before the host activity is built.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void expiredCouponsAreListedWithDiscountAndCondition() throws Exception {
        // The coupon screen's second tab; here in a plain host activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CannotUseFragment2()).commitNow();
        ListView list = host.findViewById(R.id.lv);
        Await.until(() -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row from the adapter, so its texts can be
        // read without laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        // 0.85 off from 300 shows as 8.5 折.
        assertEquals("8.5折", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        // The condition line joins the threshold and the discount: 满300 and then 打8.5折.
        assertEquals("满300打8.5折", ((TextView) row.findViewById(R.id.tv_limit)).getText().toString());
        assertEquals("试衣专用券", ((TextView) row.findViewById(R.id.tv_dispalyText)).getText().toString());
    }
}
