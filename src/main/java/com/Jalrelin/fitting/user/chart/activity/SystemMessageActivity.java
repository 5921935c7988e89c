/*
 * Shows the system notices in a vertical list: initContent binds a RecyclerView to a
 * SystemMessageAdapter, then initData asks the notice service for the notices using the stored
 * login info and fills the adapter when the answer arrives. The empty view is the only feedback
 * when there is no data. It is shown on a null body, on a null or empty list, or on a network
 * failure, which also toasts. It is hidden once notices are set.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.chart.adapter.SystemMessageAdapter;
import com.Jalrelin.fitting.user.entities.home.GetCmsSysNoticeBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.quarero.baselibrary.dialog.WinToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 系统消息列表（推送点击进入）
 */
public class SystemMessageActivity extends BaseHeaderActivity {

    /**
     * The callback in initData reads emptyView and adapter, so initContent must set both before
     * initData runs.
     */
    private RecyclerView recyclerView;
    private View emptyView;
    private SystemMessageAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("系统消息");
        recyclerView = findView(R.id.recycler_view);
        emptyView = findView(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemMessageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Builds the request body for method GetCmsSysNotice of domain CmsApp.CmsSysNoticeDomain;
        // the trailing false is passed to ParamUtils unchanged.
        String json = ParamUtils.generateParams(ParamUtils.getLoginInfo(), "CmsApp.CmsSysNoticeDomain", "GetCmsSysNotice", false);
        new BaseLoader().GetCmsSysNotice(json).enqueue(new Callback<GetCmsSysNoticeBean>() {
            @Override
            public void onResponse(@NonNull Call<GetCmsSysNoticeBean> call, @NonNull Response<GetCmsSysNoticeBean> response) {
                GetCmsSysNoticeBean bean = response.body();
                // Retrofit also returns a null body for non-2xx answers, so those land here as
                // well; all three cases show the empty view and leave the adapter's current data
                // as it was.
                if (bean == null || bean.getObjectData() == null || bean.getObjectData().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                adapter.setDatas(bean.getObjectData());
            }

            @Override
            public void onFailure(@NonNull Call<GetCmsSysNoticeBean> call, @NonNull Throwable t) {
                emptyView.setVisibility(View.VISIBLE);
                WinToast.toast(SystemMessageActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
