/*
 * Tests the trial bag presenter against the local backend through a recorded TrialPacketView.
 * Every test starts from loadShops, which loads the cart, waits for showTrialPacket and turns its
 * bean into the shop list that the checking, quantity, removal and order calls take. Calls that
 * reach the server are asynchronous, so each test waits for the view callback that reports the
 * result. Selection queries read back the product beans held in that shop list, which the
 * presenter's calls update.
 */
package com.Jalrelin.fitting.user.trialPocket.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.trialPocket.view.TrialPacketView;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TrialPacketPresenterTest {
    private final ViewRecorder recorder = new ViewRecorder();
    private final TrialPacketPresenter presenter = new TrialPacketPresenter();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void attach() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        presenter.attachView(recorder.view(TrialPacketView.class));
    }

    /**
     * Builds the list from the bean the view received, so it holds the same product beans the
     * presenter later changes.
     */
    private List<OrderShopBean> loadShops() throws Exception {
        presenter.loadCart();
        return presenter.buildShopList((TrialPacketBean) recorder.await("showTrialPacket")[0]);
    }

    @Test
    public void bagListsShopsWithInvalidProductsLast() throws Exception {
        List<OrderShopBean> shops = loadShops();
        // The served cart makes three groups, the last being the invalid-product group named
        // INVALID_SHOP.
        assertEquals(3, shops.size());
        assertEquals(TrialPacketPresenter.INVALID_SHOP, shops.get(2).getShopName());
        // Something is selected but not everything: exactly one product is selected.
        assertTrue(presenter.hasSelected(shops));
        assertFalse(presenter.isAllChecked(shops));
        assertEquals(1, presenter.getSelectedProducts().size());
    }

    @Test
    public void quantityChangesOnTheServerAndBelowOneAsksToDelete() throws Exception {
        List<OrderShopBean> shops = loadShops();
        ProdListBean product = shops.get(0).getProdList().get(0);
        // Indices are shop 0, product 0; true raises the quantity on the server, and the bean
        // holds 2 once onPriceUpdated arrives.
        presenter.changeQuantity(shops, 0, 0, true);
        recorder.await("onPriceUpdated");
        assertEquals(2, product.getQty());
        // At quantity 1 a decrease asks for deletion instead, passing the single-product message
        // resource and the product's sku gid.
        product.setQty(1);
        presenter.changeQuantity(shops, 0, 0, false);
        Object[] confirm = recorder.await("showDeleteConfirm");
        assertEquals(R.string.trial_delete_single_product, confirm[0]);
        assertEquals(product.getSkuGid(), confirm[1]);
    }

    @Test
    public void uncheckingAProductUpdatesItsShopAndTheSelection() throws Exception {
        List<OrderShopBean> shops = loadShops();
        // Unchecking the one selected product leaves nothing selected.
        presenter.setItemChecked(shops, 0, 0, false);
        recorder.await("onShopItemUpdated");
        assertFalse(presenter.hasSelected(shops));
        assertFalse(presenter.isAllChecked(shops));
    }

    @Test
    public void productsTheOrderTypeDoesNotAllowAreNamed() throws Exception {
        List<OrderShopBean> shops = loadShops();
        // With fitting orders disallowed for the checked product, order type 2 returns that
        // product and order type 1 returns none.
        shops.get(0).getProdList().get(0).setAllowFittingOrder("否");
        assertEquals(1, presenter.getCheckedProducts(shops, 2).size());
        assertTrue(presenter.getCheckedProducts(shops, 1).isEmpty());
    }

    @Test
    public void deletingAndClearingInvalidReachTheScreen() throws Exception {
        List<OrderShopBean> shops = loadShops();
        // Both removals go through the server; each wait ends when the view is told of the result.
        presenter.removeSelectedProducts(shops);
        recorder.await("onBatchChanged");
        presenter.removeInvalidProducts();
        recorder.await("removeInvalidShop");
    }

    @Test
    public void orderIsCheckedBeforeTheOrderPageOpens() throws Exception {
        // The type passed in comes back as the first argument of navigateToCreateOrder once the
        // server has answered the check.
        presenter.submitOrder(2);
        assertEquals(2, recorder.await("navigateToCreateOrder")[0]);
    }
}
