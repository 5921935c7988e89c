/*
 * Checks that the MVP base activity creates a presenter of the class its type argument names. The
 * presenter holds the screen as its view while the screen lives and drops it once the activity is
 * destroyed.
 */
package com.Jalrelin.fitting.user.base.mvp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.Jalrelin.fitting.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseMVPActivityTest {

    /**
     * Left empty: the test only needs a distinct class to compare with the presenter the base
     * creates.
     */
    public static class CartPresenter extends BasePresenter<MvpView> {
    }

    public static class CartScreen extends BaseMVPActivity<CartPresenter> {
        @Override
        protected int getLayoutId() {
            return R.layout.core_entry_row;
        }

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

    @Test
    public void theScreenGetsThePresenterItsTypeNamesWhileItLives() {
        ActivityController<CartScreen> controller = Robolectric.buildActivity(CartScreen.class).setup();
        CartScreen screen = controller.get();
        // The presenter field that the base filled while the activity was being set up.
        CartPresenter presenter = screen.presenter;

        assertSame(CartPresenter.class, presenter.getClass());
        assertSame(screen, presenter.getView());

        // Driving the activity through to destroy detaches the view, so getView returns null.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }
}
