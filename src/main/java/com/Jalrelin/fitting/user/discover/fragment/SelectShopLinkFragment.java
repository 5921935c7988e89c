/*
 * Lists shops from GetFitShopList in a vertical RecyclerView with pull-to-refresh handled by a
 * RecyclerViewRefreshManager; load-more is turned off on both the layout and the manager. initData
 * creates the adapter, builds the refresh manager around it, then loads. A refresh resets page to
 * 1 and loads again, and each success hands the shops and the BaseDiscoverImageBean from
 * newInstance to the adapter. Any MessageStatue event redraws the rows until onDestroy unregisters
 * from EventBus.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.SelectShopLinkAdapter;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.MessageStatue;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectShopLinkFragment extends BaseFragment {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    /**
     * Built in initRefresh from the container and the adapter; both callbacks of loadShops call it
     * to stop the spinner.
     */
    private RecyclerViewRefreshManager refreshManager;
    private RecyclerView.LayoutManager layoutManager;
    private SelectShopLinkAdapter adapter;
    private LinearLayout container;
    private BaseDiscoverImageBean bean;
    private List<ShopAttentionBean> shops = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    /**
     * Set back to 1 on each refresh; page 1 makes a success replace the list.
     */
    private int page = 1;


    public static SelectShopLinkFragment newInstance(BaseDiscoverImageBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);

        SelectShopLinkFragment fragment = new SelectShopLinkFragment();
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
        return R.layout.select_shop_link_fg;
    }

    @Override
    protected void initViews() {
        container = findView(R.id.linearLayout);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        recyclerView = findView(R.id.list);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Load-more is off here and again through the manager's RefreshOption, so no load-more
        // gesture starts a load.
        refreshLayout.disableLoadMore();
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEvent(MessageStatue statue) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        adapter = new SelectShopLinkAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The order matters: the manager needs the adapter, and the callbacks of loadShops call
        // refreshManager, which must exist before the answer arrives.
        initRefresh();

        loadShops();
    }

    private void loadShops() {
        // No page number is passed to this request.
        loader.GetFitShopList(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object tag) {
                // The data object is cast to a list of ShopAttentionBean without a check.
                handleShops((List<ShopAttentionBean>) data, tag);
            }

            public void handleShops(@NonNull List<ShopAttentionBean> shopList, Object data) {
                // Stops the pull-to-refresh spinner. Failures stop it too and toast.
                refreshManager.setRefresh(false);
                if (page == 1) {
                    shops.clear();
                }
                shops.addAll(shopList);
                if (page != 1) {
                    adapter.hideLoadMore();
                }
                // The same shops list is handed over each time, then the link bean is set before
                // the rows are redrawn.
                adapter.setDatas(shops);
                adapter.setLinkBean(bean);
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onFail(String error) {
                refreshManager.setRefresh(false);
                // A failure leaves the shown shops unchanged.
                WinToast.toast(getContext(), error);
            }
        });
    }


    private void initRefresh() {
        // Wraps the container and adapter, with load-more turned off in the RefreshOption.
        refreshManager = new RecyclerViewRefreshManager(container, adapter, new RecyclerViewRefreshManager.RefreshOption().setLoadMore(false));
        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets page so the answer replaces the shops instead of appending.
                page = 1;
                loadShops();
            }
        });
    }


}
