/*
 * Shows one product on two tabs, product details and matching suits, both filled from a
 * product-info request, with a trial-pocket badge in the top bar. initData reads the intent
 * extras, puts the two fragments into the pager and fires loadTrialPocket and loadBrandInfo. It
 * uses views that initViews looks up, so initViews must run first. Once the adapter exists, each
 * resume fetches the product again through loadquery. The badge is set by pocket replies and by
 * EventBus events, and touches on the details tab are passed to the registered
 * TouchDispatchListeners.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.SimpleFragmentPagerAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.brand.fragment.TaskProductDetailsFragment;
import com.Jalrelin.fitting.user.brand.fragment.TaskRmCollocationFragment;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPocketActivity;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PocketAddEvent;
import com.Jalrelin.fitting.user.utils.PocketRequests;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class TaskSelectProductUI extends BaseAppActivity implements TraceFieldInterface {
    /**
     * Filled from the "id" intent extra in initData and sent by both product requests; it stays 0
     * when the extra is absent.
     */
    private int productId = 0;//商品id
    private int brandId = 0;//品牌id
    private LinearLayout ll_trial_pocket;
    private LinearLayout ll_top_left;
    private ImageView iv_top_title;
    private TextView tv_trial_pocket_size;
    /**
     * When true, onRestart reloads the pocket; when false, that restart skips the reload once and
     * sets the flag back to true.
     */
    private boolean skipReload = true;
    public NBSTraceUnit _nbs_trace;

    @Override
    protected int getLayoutId() {
        return R.layout.select_product_ui;
    }

    /**
     * Static, so every instance shares it; each successful pocket reply clears and refills it in
     * place and hands the same list object to both fragments.
     */
    private static List<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();
    /**
     * Set in initViews, so it refers to the instance that most recently ran initViews.
     */
    private static Activity currentActivity;

    /**
     * 清除图片缓存并结束本activity
     */
    public static void clearCacheAndFinish() {
        // Null until some instance has run initViews; until then the call does nothing.
        if (currentActivity != null) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
            currentActivity.finish();
        }
    }


    private LoadingDialog loadingDialog;
    private ViewPager select_pd_vp;
    private TabLayout select_pd_tab;
    private ApiService api = new ApiService();
    private ProductInfoBean.ResultBean resultBean = new ProductInfoBean.ResultBean();
    private SimpleFragmentPagerAdapter pagerAdapter;
    private TaskProductDetailsFragment productDetalsFragment;
    private TaskRmCollocationFragment rmCollocationFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout ll_system;
    private String url;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // pagerAdapter is assigned only in initData together with the fragments, so this guard
        // keeps loadquery from reaching fragments that do not exist yet.
        if (pagerAdapter != null) {
            loadquery();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends the same request as loadBrandInfo but only refreshes the two fragments. It shows no
     * dialog and no toast, and it ignores failures.
     */
    private void loadquery() {
        Call<ProductInfoBean> call = api.getProductInfo(productId);
        call.enqueue(new Callback<ProductInfoBean>() {
            @Override
            public void onResponse(Call<ProductInfoBean> call, Response<ProductInfoBean> response) {
                // Only a successful body updates the tabs, and only while this activity is not
                // destroyed. Failures and unsuccessful bodies leave the current content as it is.
                if (response.body() != null && response.body().isSuccess() && !isDestroyed()) {

                    resultBean = response.body().getResult();
                    productDetalsFragment.refreshProduct(resultBean, TaskSelectProductUI.this);
                    rmCollocationFragment.updateSuits(resultBean.getProductSuitList());

                }
            }

            @Override
            public void onFailure(Call<ProductInfoBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ll_top_left = findView(R.id.ll_top_left);
        iv_top_title = findView(R.id.iv_top_title);
        ll_trial_pocket = findView(R.id.ll_trial_pocket);
        ll_system = findView(R.id.iv_system);
        tv_trial_pocket_size = findView(R.id.tv_trial_pocket_size);
        select_pd_tab = (TabLayout) findViewById(R.id.select_pd_tab);
        select_pd_vp = (ViewPager) findViewById(R.id.select_pd_vp);
        currentActivity = this;
    }

    @Override
    protected void initListener() {
        setOnClick(ll_top_left);
        setOnClick(ll_trial_pocket);
    }

    @Override
    protected void initData() {
        // Missing extras give 0 for the ints and null for the url.
        productId = getIntent().getIntExtra("id", 0);
        brandId = getIntent().getIntExtra("brandId", 0);
        url = getIntent().getStringExtra("brandUrl");
        ll_top_left.setVisibility(View.VISIBLE);
        iv_top_title.setVisibility(View.VISIBLE);
        ll_trial_pocket.setVisibility(View.VISIBLE);
        // Stays hidden until a pocket reply or event reports a positive count.
        tv_trial_pocket_size.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.data_loading));
        // Stays up until loadBrandInfo receives an answer or a network failure.
        loadingDialog.show();
        // The order of adding sets the tab index: details is tab 0 and suits is tab 1.
        // dispatchTouchEvent depends on details being index 0.
        productDetalsFragment = new TaskProductDetailsFragment();
        fragments.add(productDetalsFragment);
        rmCollocationFragment = new TaskRmCollocationFragment();
        fragments.add(rmCollocationFragment);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this, fragments);
        select_pd_vp.setAdapter(pagerAdapter);
        select_pd_tab.setupWithViewPager(select_pd_vp);
        // The two requests run at the same time and their replies can arrive in either order. Each
        // reply writes only to fragments created above.
        loadTrialPocket();
        loadBrandInfo();
    }

    private void loadBrandInfo() {
        Call<ProductInfoBean> call = api.getProductInfo(productId);
        call.enqueue(new Callback<ProductInfoBean>() {
            @Override
            public void onResponse(Call<ProductInfoBean> call, Response<ProductInfoBean> response) {
                // An answer that arrives after this activity is destroyed is dropped: the logo
                // load, the dialog and the tabs belong to the destroyed screen.
                if (response.body() != null && !isDestroyed()) {
                    // Runs for any non-null body, so the dialog also closes when the server
                    // reports failure.
                    loadingDialog.dismiss();
                    if (response.body().isSuccess()) {
                        resultBean = response.body().getResult();

                        // The logo is loaded only when it is neither null nor empty. setBrandLogo
                        // below still receives the raw value, which may be null or empty.
                        if (resultBean.getBrandsLogo() != null && !"".equals(resultBean.getBrandsLogo())) {
                            Glide.with(TaskSelectProductUI.this)
                                    .load(response.body().getResult().getBrandsLogo())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(iv_top_title);
                        }
                        productDetalsFragment.showProduct(resultBean, TaskSelectProductUI.this);
                        rmCollocationFragment.setBrandLogo(response.body().getResult().getBrandsLogo());
                        rmCollocationFragment.setSuits(resultBean.getProductSuitList());
                    } else {
                        WinToast.toast(TaskSelectProductUI.this, response.body().getMsg());
                    }
                } else if (!isDestroyed()) {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ProductInfoBean> call, Throwable t) {
                loadingDialog.dismiss();
                WinToast.toast(TaskSelectProductUI.this, R.string.neterror);

            }
        });
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                close(this, 1);
                break;
            case R.id.ll_trial_pocket:
                // The login state is stored as a string. A missing key counts as "false" and opens
                // sign-in; any other stored value opens the pocket.
                if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("false")) {
                    startActivity(new Intent(this, SignActivity.class));
                } else {
                    startActivity(new Intent(this, TrialPocketActivity.class));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Every restart reloads the pocket unless skipReload was cleared beforehand.
        if (skipReload == true) {
            loadTrialPocket();
        } else {
            skipReload = true;
        }
    }

    private int pocketCount;

    private void loadTrialPocket() {
        // Without a connection it only shows a toast. No request is sent and the badge keeps its
        // last value.
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            Call<MyTrialPocketBean> summaryBeanCall = api.getMyTrialPocket();
            summaryBeanCall.enqueue(new Callback<MyTrialPocketBean>() {
                @Override
                public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                    // A null body is ignored, with no toast and no change.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The whole reply is cached as JSON under "MYTRIALPOCKET". apply()
                            // writes it in the background.
                            SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                            Gson gson = new Gson();
                            String listStr = NBSGsonInstrumentation.toJson(gson, response.body());
                            editor.putString("MYTRIALPOCKET", listStr);
                            editor.apply();
                            trialPocketList.clear();
                            trialPocketList.addAll(response.body().getResult());
                            // Sums the products across all pocket groups. For example, groups
                            // holding 2 and 3 products give 5 and a visible badge "5"; no products
                            // give "0", kept hidden.
                            pocketCount = 0;
                            for (int i = 0; i < trialPocketList.size(); i++) {
                                pocketCount += trialPocketList.get(i).getProductlist().size();
                            }
                            if (pocketCount > 0) {
                                tv_trial_pocket_size.setVisibility(View.VISIBLE);
                            } else {
                                tv_trial_pocket_size.setVisibility(View.GONE);
                            }
                            tv_trial_pocket_size.setText("" + pocketCount);

                            productDetalsFragment.setTrialPocketList(trialPocketList);
                            rmCollocationFragment.setTrialPocketList(trialPocketList);

                        } else {
                            WinToast.toast(TaskSelectProductUI.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                    WinToast.toast(TaskSelectProductUI.this, R.string.neterror);
                }
            });
        }
    }

    /**
     * Sets the badge to the event's count as an absolute total and does not add it to the shown
     * number.
     */
    @Subscribe
    public void addPocketEvent(PocketAddEvent pocketAddEvent) {
        if (pocketAddEvent.getCount() > 0) {
            tv_trial_pocket_size.setVisibility(View.VISIBLE);
        } else {
            tv_trial_pocket_size.setVisibility(View.GONE);
        }
        tv_trial_pocket_size.setText("" + pocketAddEvent.getCount());
    }

    /**
     * 删除商品后更新口袋数量
     */
    @Subscribe
    public void deletePocketEvent(PocketRequests pocketRequests) {
        // Subtracts the removed count from the number shown. For example, 5 minus 2 shows "3"; 5
        // minus 5 shows "0" and hides the badge. This relies on the badge text being a plain
        // integer, as every setter here writes it.
        int count = Integer.parseInt(tv_trial_pocket_size.getText().toString()) - pocketRequests.getCount();
        if (count > 0) {
            tv_trial_pocket_size.setText("" + count);
        } else {
            tv_trial_pocket_size.setText("" + count);
            tv_trial_pocket_size.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so events stop reaching this instance after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private ArrayList<TouchDispatchListener> touchListeners = new ArrayList<TouchDispatchListener>();

    public void addTouchListener(TouchDispatchListener touchListener) {
        if (touchListeners != null) touchListeners.add(touchListener);
    }

    public void removeTouchListener(TouchDispatchListener touchListener) {
        if (touchListeners != null) touchListeners.remove(touchListener);
    }

    public interface TouchDispatchListener {
        void onTouch(MotionEvent ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners get the event only while the details tab (index 0) is showing. They see it
        // before the views do and cannot consume it, because the superclass result is returned
        // unchanged.
        if (select_pd_vp.getCurrentItem() == 0) {
            for (TouchDispatchListener listener : touchListeners) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This and the three overrides below report each lifecycle step to the tracing agent, then
     * pass to the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
