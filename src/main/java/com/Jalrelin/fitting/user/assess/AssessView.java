package com.Jalrelin.fitting.user.assess;

import com.Jalrelin.fitting.user.base.mvp.MvpView;
import com.Jalrelin.fitting.user.entities.orderitem.OrderTotalDetailBean;

/**
 * The rating screen as its presenter sees it.
 */
public interface AssessView extends MvpView {

    void showOrderDetail(OrderTotalDetailBean detail);

    void showTips(String tips);

    void onAssessSaved();

    void onPublishSuccess();

    /** errorMsg: what failed; tag: the text the screen shows. */
    void onError(String errorMsg, String tag);
}
