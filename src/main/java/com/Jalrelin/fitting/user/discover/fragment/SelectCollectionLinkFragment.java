/*
 * Lists the user's collected products in a ListView with pull-to-refresh and load-more, paging
 * through loadCollections. The BaseDiscoverImageBean given to newInstance is read back in
 * onCreate. initViews hands it to the adapter as its link bean, registers with EventBus and starts
 * the page 1 load, so initData has nothing left to do. Refresh and load-more each wait 500 ms
 * before changing page and fetching. Any MessageStatue event redraws the rows until onDestroy
 * unregisters.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.CollectionProductAdapter;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.MessageStatue;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCollectionLinkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private TextView emptyView;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private CollectionProductAdapter adapter;
    private BaseDiscoverImageBean bean;
    /**
     * Given to the adapter at construction; this code changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ShopProdListBean> shops = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    private int page = 1;

    public static SelectCollectionLinkFragment newInstance(BaseDiscoverImageBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        SelectCollectionLinkFragment fragment = new SelectCollectionLinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments bean stays null and the adapter receives a null link bean.
            bean = (BaseDiscoverImageBean) bundle.getSerializable("bean");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.select_collection_link_fg;
    }

    @Override
    protected void initViews() {
        emptyView = findView(R.id.tv_no_collection);
        refreshLayout = findView(R.id.collection_refresh_view);
        listView = findView(R.id.lv_collection);

        EventBus.getDefault().register(this);

        adapter = new CollectionProductAdapter(getActivity(), shops);
        adapter.setLinkBean(bean);
        listView.setAdapter(adapter);
        loadCollections();
    }

    @Subscribe
    public void onEvent(MessageStatue statue) {
        // The event's content is not read; any MessageStatue posted redraws the rows. The null
        // check covers events that arrive before the adapter is set.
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
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onRefresh() {
        //刷新
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                shops.clear();
                adapter.notifyDataSetChanged();
                loadCollections();
            }
        }, 500);
    }

    @Override
    public void onLoad() {
        //加载更多
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example page 2 becomes 3 here; onFail takes it back to 2.
                page++;
                loadCollections();
            }
        }, 500);
    }

    private void loadCollections() {
        // The handlers read page when the answer arrives to pick the indicator to stop and whether
        // to replace or append.
        loader.getMyCollection("单品收藏", page, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object tag) {
                handleCollections((BrandProductListBean) data, tag);
            }

            public void handleCollections(@NonNull BrandProductListBean bean, Object tag) {
                if (page == 1) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoadMore(false);
                }
                // The empty view appears only when page 1 has no items; an empty later page keeps
                // the list shown.
                if (page == 1 && bean.getReturnObject().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // An empty page changes nothing further and keeps page as it is, so the next
                // load-more asks for the page after it.
                if (bean.getReturnObject().size() > 0) {

                    if (page == 1) {
                        shops.clear();
                    }
                    shops.addAll(bean.getReturnObject());

                    // Every item, old pages included, is marked as collected again after each
                    // load.
                    for (ShopProdListBean shop : shops) {
                        shop.setCollection(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFail(String msg) {
                if (page == 1) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoadMore(false);
                    page--;
                }
                WinToast.toast(getActivity(), msg);
            }
        });
    }
}
