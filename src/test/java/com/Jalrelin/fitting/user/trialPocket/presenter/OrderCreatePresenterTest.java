/*
 * Tests the order creation presenter against the local backend through a recorded OrderCreateView,
 * where each view callback is stored by ViewRecorder as a name and its arguments. Loads and
 * submits that reach the server are asynchronous, so those tests wait for a callback by name. The
 * address check and the market and coupon choice are synchronous and are read back at once, partly
 * through getOrderParams.
 */
package com.Jalrelin.fitting.user.trialPocket.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.trialPocket.CartItem;
import com.Jalrelin.fitting.user.trialPocket.adapter.CreateOrderAdapter;
import com.Jalrelin.fitting.user.trialPocket.view.OrderCreateView;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderCreatePresenterTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh recorder and
     * presenter.
     */
    private final ViewRecorder recorder = new ViewRecorder();
    private final OrderCreatePresenter presenter = new OrderCreatePresenter();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void attach() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The view is a proxy that records every OrderCreateView call instead of drawing anything.
        presenter.attachView(recorder.view(OrderCreateView.class));
    }

    @Test
    public void submitWithoutAddressShowsTheMessageAndSendsNothing() {
        // With no address set, submit must fail at once; the recorder holds only one onFail call,
        // whose second argument is the message.
        presenter.submitOrder(1, "", "", "", new ArrayList<>(), null);
        assertEquals(Collections.singletonList("onFail"), recorder.names);
        assertEquals("请先选择收货地址!", recorder.args.get(0)[1]);
    }

    @Test
    public void directBuyLoadsAddressThenPricedShopRows() throws Exception {
        // Loading with 1 as the first argument delivers the address list first; the test feeds the
        // first address back to continue.
        presenter.loadOrder(1, "", "");
        List<?> addresses = (List<?>) recorder.await("showAddressList")[0];
        presenter.setAddress((AddressBean) addresses.get(0));
        // Setting the address triggers the priced load, which reports the totals and the rows to
        // show.
        Object[] shown = recorder.await("showActive");
        assertEquals(99.0, ((ActiveBean) shown[0]).getPayAmount(), 0.001);
        @SuppressWarnings("unchecked") List<CartItem> rows = (List<CartItem>) shown[1];
        // Rows start with the shop header followed by its product and end with the total-pay row.
        assertEquals(CreateOrderAdapter.TYPE_SHOP, rows.get(0).getItemType());
        assertEquals(CreateOrderAdapter.TYPE_PRODUCT, rows.get(1).getItemType());
        assertEquals(CreateOrderAdapter.TYPE_TOTAL_PAY, rows.get(rows.size() - 1).getItemType());
        assertEquals("Address 1", presenter.getAddress().getAddress());
    }

    @Test
    public void submittedOrderGoesToTheCashierData() throws Exception {
        // An empty AddressBean is enough to pass the address check.
        presenter.setAddress(new AddressBean());
        presenter.submitOrder(1, "", "", "", new ArrayList<>(), null);
        Object[] data = recorder.await("onSubmitSuccess");
        // The cashier data must carry a positive pay amount; the message prints the data on
        // failure.
        assertTrue(data[0].toString(), ((com.Jalrelin.fitting.user.entities.trialPocket.SubmitOrderBean.DataBean) data[0]).getPayAmount() > 0);
    }

    @Test
    public void chosenActivityAndCouponsAreSentWithTheNextLoad() {
        // A second choice for the same shop replaces the first: afterwards there is no market and
        // the only coupon is c3.
        presenter.selectActive("shop-1", "market-1", "[\"c1\",\"c2\"]", new ArrayList<>());
        presenter.selectActive("shop-1", "", "[\"c3\"]", new ArrayList<>());
        assertEquals(0, presenter.getOrderParams(1, "", "").getMarketList().size());
        assertEquals(1, presenter.getOrderParams(1, "", "").getCouponList().size());
        assertEquals("c3", presenter.getOrderParams(1, "", "").getCouponList().get(0).getCouponGid());
        // reset clears the chosen coupons, so the next load's parameters carry none.
        presenter.reset();
        assertTrue(presenter.getOrderParams(1, "", "").getCouponList().isEmpty());
    }
}
