/*
 * Runs a cancel in three steps, starting in the constructor. It fetches the close causes, shows
 * them in a single-choice dialog, then sends the status update with the chosen cause's content.
 * The choice is stored on the cause beans themselves through setChecked: the item click rewrites
 * it and the confirm button reads it. On a "Success" status the helper posts OrderRefreshEvent
 * with code 100 so listeners reload.
 */
package com.Jalrelin.fitting.user.orderitem.untils;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitOrderClosedCauseList;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.myOrderPage.CancleAdapter;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cancels an order: loads the close causes, lets the user pick one, and sends the cancel with
 * it. Without a cause nothing is sent. A done cancel makes the order lists reload.
 */
public class CancelOrderHelper {
    private final Activity activity;
    private final String orderGid;
    private final String orderType;
    private final BaseLoader loader = new BaseLoader();
    /**
     * Set in showCauses; the confirm listener dismisses it only once a cause is chosen.
     */
    AlertDialog dialog;

    public CancelOrderHelper(Activity activity, String orderGid, String orderType) {
        this.activity = activity;
        this.orderGid = orderGid;
        this.orderType = orderType;
        // The request starts as soon as the helper is built, so creating one is enough to begin
        // the flow.
        loader.GetFitOrderClosedCauseList(new ResultCallback<List<GetFitOrderClosedCauseList>, Object>() {
            @Override
            public void onSuccess(@NonNull List<GetFitOrderClosedCauseList> causes, Object extra) {
                // The answer can arrive after the screen has closed; showing a dialog on a
                // finishing activity would fail, so the causes are dropped then.
                if (!CancelOrderHelper.this.activity.isFinishing()) showCauses(causes);
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(CancelOrderHelper.this.activity, msg);
            }
        });
    }

    private void showCauses(final List<GetFitOrderClosedCauseList> causes) {
        final CancleAdapter adapter = new CancleAdapter(activity);
        adapter.setItems(causes);
        adapter.setOnItemClickListener(new CancleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps exactly one cause checked: clicking position 2 of 4 sets index 2 to true
                // and indexes 0, 1 and 3 to false.
                for (int i = 0; i < causes.size(); i++) causes.get(i).setChecked(i == position);
                // Setting the same list again refreshes the rows so the new check marks show.
                adapter.setItems(causes);
            }
        });
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setTitle("请选择取消原因").setView(list)
                .setNegativeButton("暂不取消", null)
                .setPositiveButton("确定", null).create();
        // getButton returns the button only after show, which is why the listener is attached
        // afterwards.
        dialog.show();
        // A listener set on the button itself, unlike one passed to the builder, does not close
        // the dialog, so it stays open when nothing is chosen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The first checked cause is used; with none checked the user sees a toast and the
            // dialog stays.
            for (GetFitOrderClosedCauseList cause : causes) {
                if (cause.isChecked()) {
                    dialog.dismiss();
                    cancel(cause.getContent());
                    return;
                }
            }
            WinToast.toast(activity, "请选择取消原因");
        });
    }

    private void cancel(String cause) {
        Map<String, Object> map = new HashMap<>();
        map.put("OrderGid", orderGid);
        map.put("OrderType", orderType);
        // Sends the cancelled status literal, with the cause content under the CancleType key.
        map.put("OrderStatus", "已取消");
        map.put("CancleType", cause);
        loader.UpdatePreOrderStatus(ParamUtils.generateParams(map, "FitApp.FitPreOrderDomain", "UpdatePreOrderStatus", false))
                .enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object extra) {
                        WinToast.toast(activity, data.getMessage());
                        // The server message is shown on every reply; only a "Success" status
                        // triggers the reload.
                        if ("Success".equals(data.getStatus())) {
                            EventBus.getDefault().post(new OrderRefreshEvent(100));
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        WinToast.toast(activity, msg);
                    }
                }));
    }
}
