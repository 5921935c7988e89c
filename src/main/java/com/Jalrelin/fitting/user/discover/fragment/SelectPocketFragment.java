/*
 * Loads the user's trial cart once, when initData runs, and shows its orders in a sticky-header
 * list, or an empty view when there are none. A loading dialog stays up for the request and is
 * dismissed by either callback. On success the orders list is replaced and the
 * BaseDiscoverImageBean from newInstance is handed to the adapter as its link bean. The fragment
 * has no refresh or paging; MessageStatue events from EventBus only redraw the rows.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.PocketOrderAdapter;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.MessageStatue;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectPocketFragment extends BaseFragment {


    private StickyListHeadersListView listView;
    private RelativeLayout emptyView;
    private PocketOrderAdapter adapter;

    private BaseLoader loader = new BaseLoader();
    private BaseDiscoverImageBean bean;
    /**
     * Given to the adapter in initData and refilled in place on each success.
     */
    private ArrayList<OrderShopBean> orders = new ArrayList<>();

    public static SelectPocketFragment newInstance(BaseDiscoverImageBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        SelectPocketFragment fragment = new SelectPocketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (BaseDiscoverImageBean) bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.select_pocket_fg;
    }

    @Override
    protected void initViews() {
        listView = findView(R.id.lv_product);
        emptyView = findView(R.id.no_goods_iv);
        // Registered before initData creates the adapter, which is why onEvent checks for null;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MessageStatue statue) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        adapter = new PocketOrderAdapter(getActivity(), orders);
        listView.setAdapter(adapter);
        loadPocket();
    }

    private void loadPocket() {
        // A new dialog on each call, captured as final so both callbacks can dismiss it.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(getString(R.string.data_loading));
        dialog.show();

        // No parameter map is passed: the request names only the domain and method.
        String params = ParamUtils.generateParams(null, "FitApp.FitCartDomain", "GetFitCart", false);

        loader.getMyTrialPacket(params).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object tag) {
                handlePocket((TrialPacketBean) data, tag);
            }

            public void handlePocket(@NonNull TrialPacketBean bean, Object tag) {
                dialog.dismiss();
                // The size check picks which view is shown; the list is refilled either way.
                if (bean.getList().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // Clearing first makes each load replace the orders rather than add to them.
                orders.clear();
                orders.addAll(bean.getList());
                // The outer class is named because the handler's parameter bean hides the field.
                adapter.setLinkBean(SelectPocketFragment.this.bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                dialog.dismiss();
                WinToast.toast(getActivity(), msg);
            }
        }));
    }
}
