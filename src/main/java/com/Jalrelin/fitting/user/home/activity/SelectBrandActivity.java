/*
 * Lets the user follow or unfollow brands from a grid before going on to the main screen. initData
 * asks the server for the brand list of the stored userId and keeps it in brands, which the
 * adapter shows. A tap on a grid cell checks that brand's collection flag and sends either the add
 * or the remove request; a successful reply flips the local flag and redraws the grid. Both the
 * confirm button and the back key open MainActivity and finish this screen.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.home.adapter.SelectBrandAdapter;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyGridView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class SelectBrandActivity extends BaseAppActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private MyGridView brandGrid;
    private TextView titleText;
    private SelectBrandAdapter adapter;
    private Button sureButton;

    /**
     * Filled once from the brand-list reply; grid positions index straight into it, so the tap
     * handler and the follow callbacks look entries up by position.
     */
    private List<BrandBean.ResultBean> brands = new ArrayList<BrandBean.ResultBean>();
    private ApiService apiService = new ApiService();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findView(R.id.tv_title);
        brandGrid = (MyGridView) findView(R.id.gv_brand);
        sureButton = (Button) findView(R.id.btn_sure);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择品牌页面");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择品牌页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initListener() {
        // Uses adapter, which initData creates, so initData must run before initListener.
        adapter.setmItemOnClickListener(new SelectBrandAdapter.BrandClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The current local flag picks the call: a brand with isCollection true is
                // unfollowed, and any other brand is followed.
                if(brands.get(position).isCollection()){
                    uncollectBrand(brands.get(position).getId(), position);
                } else{
                    collectBrand(brands.get(position).getId(), position);
                }
            }
        });

        setOnClick(sureButton);
    }

    @Override
    protected void initData() {
        //让标题获取焦点
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        // The title takes focus when the screen opens, so focus starts there rather than on
        // another focusable view.
        titleText.requestFocus();

        adapter = new SelectBrandAdapter(this);
        brandGrid.setAdapter(adapter);

        // Falls back to user id "0" when no userId is stored in preferences.
        apiService.getBrandList(PrefsManager.getInstance().getPreferences().getString("userId", "0")).enqueue(new Callback<BrandBean>() {
            @Override
            public void onResponse(Call<BrandBean> call, Response<BrandBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Adds to the existing list and passes that same list to the adapter; a
                        // non-success reply shows the server message instead, and a null body is
                        // ignored.
                        brands.addAll(response.body().getResult());
                        adapter.setListData(brands);
                    } else {
                        WinToast.toast(SelectBrandActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BrandBean> call, Throwable t) {
                WinToast.toast(SelectBrandActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch(v.getId()){
            case R.id.btn_sure:
                // Confirm leads to the main screen and removes this one from the back stack.
                openActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the confirm button; super.onKeyDown is skipped for it, so
        // the default back handling does not run from here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            openActivity(MainActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /****************************************************
     *
     * 关注品牌
     *
     ****************************************************/
    private void collectBrand(int brandId, final int position){
        // Checks connectivity before sending and shows a toast instead when offline;
        // uncollectBrand sends without this check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            apiService.addBrandCollection(brandId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The flag changes only after the server confirms, so the grid shows
                            // the saved state; position is the one captured at tap time.
                            brands.get(position).setCollection(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            WinToast.toast(SelectBrandActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    // A transport failure only shows a toast and leaves the flag unchanged.
                    WinToast.toast(SelectBrandActivity.this, R.string.neterror);
                }
            });
        }
    }

    /**
     * Mirror of collectBrand that clears the flag on success.
     */
    private void uncollectBrand(int brandId, final int position){
        apiService.removeBrandCollection(brandId).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        brands.get(position).setCollection(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        WinToast.toast(SelectBrandActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(SelectBrandActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Monitoring-agent hooks run before the framework callbacks, here and in the three
        // overrides below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
