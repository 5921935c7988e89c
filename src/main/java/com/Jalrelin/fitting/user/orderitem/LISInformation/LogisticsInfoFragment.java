/*
 * Displays one package's shipping details: warehouse, courier and tracking number, the products
 * inside, and the list of tracking steps. newInstance packs the package bean and a display flag
 * into the arguments; initViews builds the views and adapters; lazyLoad then fills them from the
 * arguments. Pull-to-refresh asks the hosting LogisticsInfoActivity to reload, and the
 * RefreshEvent that activity posts on success stops this page's spinner.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseLazyFragment;
import com.Jalrelin.fitting.user.entities.orderitem.LogisticsInfoBean;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsInfoFragment extends BaseLazyFragment {
    private static final String KEY_INFO = "info";
    private static final String KEY_JUST_SHOW_LOGISTICS = "isJustShowLogistics";
    private TextView shipPlaceText, expressCompText, logisticsNoText;
    private RecyclerView productList, stepList;
    private LogistcsProductAdapter productAdapter;
    private ProcessAdapter processAdapter;
    private LogisticsInfoBean info;
    private RefreshLayout refreshLayout;
    private View infoView;

    /**
     * Storing the bean and flag in arguments rather than fields keeps them available when the
     * system recreates the fragment.
     */
    public static Fragment newInstance(LogisticsInfoBean info, boolean justShowLogistics) {
        LogisticsInfoFragment fragment = new LogisticsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INFO, info);
        bundle.putBoolean(KEY_JUST_SHOW_LOGISTICS, justShowLogistics);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so a page receives RefreshEvent even while its
        // view is off screen in the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics_info;
    }

    /**
     * Expects initViews to have already run, since it writes to the text views and adapters
     * created there.
     */
    @Override
    protected void lazyLoad(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            info = (LogisticsInfoBean) arguments.getSerializable(KEY_INFO);
            boolean justShowLogistics = arguments.getBoolean(KEY_JUST_SHOW_LOGISTICS);
            if (info != null) {
                shipPlaceText.setText(String.format("发货仓库：%s", info.getWhseName()));
                expressCompText.setText(String.format("快递公司：%s", info.getExpressName()));
                logisticsNoText.setText(String.format("物流单号：%s", info.getExpressNo()));

                productAdapter.setNewData(info.getDetails());
                // Only when the status is not "200" and there are no steps is the server message
                // shown as an empty view; with status "200" and no steps the list is simply set
                // empty, and with a non-200 status but some steps the steps are shown.
                if (!TextUtils.equals(info.getExpressageInfo().getStatus(), "200")
                        && info.getExpressageInfo().getData().isEmpty()) {
                    TextView emptyView = new TextView(getContext());
                    // The message view is 100dp tall, converted to pixels for this device, and
                    // centres its text.
                    emptyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.Dp2Px(getContext(), 100)));
                    emptyView.setGravity(Gravity.CENTER);
                    emptyView.setText(info.getExpressageInfo().getMessage());
                    processAdapter.setEmptyView(emptyView);
                } else {
                    processAdapter.setNewData(info.getExpressageInfo().getData());
                }
                // When the flag is set, both the warehouse/courier block and the product list are
                // hidden, leaving only the tracking steps.
                infoView.setVisibility(justShowLogistics ? View.GONE : View.VISIBLE);
                productList.setVisibility(justShowLogistics ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        shipPlaceText = view.findViewById(R.id.tv_ship_place);
        infoView = view.findViewById(R.id.cl_info);
        expressCompText = view.findViewById(R.id.tv_express_comp);
        logisticsNoText = view.findViewById(R.id.tv_logistics_no);
        productList = view.findViewById(R.id.rv_product);
        // Both lists refuse vertical scrolling, so scroll gestures are left to the enclosing views
        // instead of being taken by the lists.
        productList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productAdapter = new LogistcsProductAdapter(null);
        productList.setAdapter(productAdapter);

        stepList = view.findViewById(R.id.rv_step);
        stepList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        processAdapter = new ProcessAdapter(null);
        stepList.setAdapter(processAdapter);

        refreshLayout = view.findViewById(R.id.rl_refresh);
        refreshLayout.disableLoadMore();
        // Load-more is switched off because the data arrives in one piece; a pull reloads every
        // page through the activity.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((LogisticsInfoActivity) getActivity()).reload();
            }
        });
    }

    /**
     * Runs on the main thread because it touches the refresh view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent event) {
        refreshLayout.setRefreshing(false);
    }
}
