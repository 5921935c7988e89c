/*
 * Sends single order actions to the server without a screen of their own and reports the answers
 * as toasts on the current activity. Delete, confirm receipt and refund share one answer callback,
 * which posts OrderRefreshEvent(100) when the status equals "Success". remindDelivery only shows a
 * toast. The calls are independent, so a new helper per action works.
 */
package com.Jalrelin.fitting.user.orderitem.untils;

import android.support.annotation.NonNull;

import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The order actions that need no screen of their own: delete, confirm receipt, refund the whole
 * order, remind the shop to ship. Each shows the server's message; a done action makes the
 * order lists reload.
 */
public class OrderActionHelper {
    private final BaseLoader loader = new BaseLoader();

    public void deleteOrder(String orderGid, String orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("OrderGid", orderGid);
        map.put("OrderType", orderType);
        // Delete sends a map of gid and type; the other calls pass the gid alone to
        // generateParams.
        loader.DeleteFitOrder(ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "DeleteFitOrder", false))
                .enqueue(new ResponseCallback<>(answer()));
    }

    public void confirmReceipt(String orderGid) {
        loader.ConfirmReceipt(ParamUtils.generateParams(orderGid, "FitApp.FitOrderDomain", "ConfirmReceipt", false))
                .enqueue(new ResponseCallback<>(answer()));
    }

    public void refund(String orderGid) {
        loader.ReturnAllOrder(ParamUtils.generateParams(orderGid, "FitApp.FitReturnOrderDomain", "ReturnAllOrder", false))
                .enqueue(new ResponseCallback<>(answer()));
    }

    public void remindDelivery(String orderGid) {
        loader.SendRemind(orderGid, new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> bean, Object extra) {
                // The toast goes to whichever activity is current when the answer arrives, which
                // may not be the one that started the request.
                WinToast.toast(AppUiManager.getInstance().currentActivity(), bean.getMessage());
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(AppUiManager.getInstance().currentActivity(), msg);
            }
        });
    }

    /**
     * Builds a new callback per call, so actions that run at the same time don't share state.
     */
    private ResultCallback<CollectArticleBean.ObjectDataBean, Object> answer() {
        return new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object extra) {
                WinToast.toast(AppUiManager.getInstance().currentActivity(), data.getMessage());
                // Only an exact "Success" status posts the refresh; any other status still shows
                // its message.
                if ("Success".equals(data.getStatus())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OrderRefreshEvent(100));
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(AppUiManager.getInstance().currentActivity(), msg);
            }
        };
    }
}
