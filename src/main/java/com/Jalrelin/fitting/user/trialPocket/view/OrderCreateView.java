/*
 * Declares the calls by which a presenter pushes results to the order confirmation screen, from
 * cart, activity and address data through order submission, payment and the share record. It holds
 * no state and fixes no call order; the screen that implements it decides how each result is
 * shown.
 */
package com.Jalrelin.fitting.user.trialPocket.view;

import com.Jalrelin.fitting.user.base.mvp.MvpView;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.share.ShareReordBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SubmitOrderBean;
import com.Jalrelin.fitting.user.trialPocket.CartItem;

import java.util.List;

/**
 * The order confirmation screen as OrderCreatePresenter sees it.
 */
public interface OrderCreateView extends MvpView {
    void showMessage(String msg);

    void onComplete();

    /**
     * The amount arrives as a String, not a number, so any formatting is done before this call.
     */
    void onFail(String amount, String tips);

    void showCartItems(List<CartItem> cartItemList);

    void showActive(ActiveBean activeBean, List<CartItem> cartItemList);

    void onSubmitSuccess(SubmitOrderBean.DataBean data);

    void onOrderCreated(String orderId);

    void showAddressList(List<AddressBean> list);

    void onOrderUpdated();

    void showFixedAddress(AddressBean addressBean);

    void showFitConfig(GetFitConfigBean bean);

    void onPaySuccess(String orderID);

    void showShareRecord(ShareReordBean bean);
}
