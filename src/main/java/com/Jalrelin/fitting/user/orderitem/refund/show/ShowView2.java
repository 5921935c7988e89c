/*
 * Callbacks the after-sales screen implements: a page of orders, a server error message, a network
 * failure, and the result of an action with its type.
 */
package com.Jalrelin.fitting.user.orderitem.refund.show;

import com.Jalrelin.fitting.user.base.mvp.MvpView;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitReturnOrderBean;

import java.util.List;

/**
 * The after-sales list as its presenter sees it.
 */
public interface ShowView2 extends MvpView {

    void showOrderList(List<GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean> list);

    void showError(String msg);

    void showNetworkError();

    void onActionDone(String actionType, String result);
}
