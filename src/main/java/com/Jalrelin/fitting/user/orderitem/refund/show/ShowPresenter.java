/*
 * Requests one page of after-sales orders and reports the outcome to the attached view. On success
 * it passes the list. If the body is missing, flags an exception or has no data, it passes an
 * error message. A failed call is reported as a network error.
 */
package com.Jalrelin.fitting.user.orderitem.refund.show;

import android.support.annotation.NonNull;

import com.Jalrelin.fitting.user.base.mvp.BasePresenter;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitReturnOrderBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's after-sales orders page by page.
 */
public class ShowPresenter extends BasePresenter<ShowView2> {
    private final BaseLoader loader = new BaseLoader();

    public void loadReturnOrders(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", page);
        // The page size is fixed at 10; the caller picks only the page number.
        map.put("PageSize", 10);
        String json = ParamUtils.generateParams(map, "FitApp.FitReturnOrderDomain", "GetFitReturnOrder", false);
        loader.GetFitReturnOrder(json).enqueue(new Callback<GetFitReturnOrderBean>() {
            @Override
            public void onResponse(@NonNull Call<GetFitReturnOrderBean> call, @NonNull Response<GetFitReturnOrderBean> response) {
                // The view may have detached while the call ran, and without this check getView
                // could be null.
                if (!isViewAttached()) return;
                GetFitReturnOrderBean body = response.body();
                if (body == null || body.isHasException() || body.getObjectData() == null) {
                    // Uses the server's exception message when there is one; otherwise it shows a
                    // fixed fallback text.
                    getView().showError(body != null && body.getException() != null ? body.getException().getMessage() : "数据异常");
                } else {
                    getView().showOrderList(body.getObjectData().getReturnObject());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetFitReturnOrderBean> call, @NonNull Throwable t) {
                if (isViewAttached()) getView().showNetworkError();
            }
        });
    }
}
