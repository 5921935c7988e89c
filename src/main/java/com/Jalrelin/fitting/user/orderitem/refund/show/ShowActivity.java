/*
 * Shows the return orders page by page: the presenter's loadReturnOrders(pageIndex) fetches a page
 * and the result arrives through showOrderList, showError or showNetworkError. pageIndex is state
 * shared by all these paths: refresh resets it to 1, load-more increments it before the request,
 * and a failure on a later page decrements it again. myReturnOrders mirrors the adapter rows so
 * item clicks can look up a gid by position. An OrderRefreshEvent with code 100, posted by the
 * adapter after an action, triggers a reload from page 1.
 */
package com.Jalrelin.fitting.user.orderitem.refund.show;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitReturnOrderBean;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowActivity extends BaseMVPActivity<ShowPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, ShowView2 {

    private ImageView backImage;
    private RefreshLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private APshow adapter;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int pageIndex = 1;
    /**
     * Must stay in the same order as the adapter's rows, because the click handler indexes it by
     * adapter position.
     */
    private List<GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean> myReturnOrders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.showactivity;
    }
    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        mRecyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        backImage=(ImageView)findView(R.id.page_header_back_iv);
        mSwipeRefresh = (RefreshLayout)findView(R.id.mRefreshLayout);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Only code 100 reloads; the spinner is shown first because onRefresh itself does not show
        // it.
        if (event.getCode() == 100) {
            mSwipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }
    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request; if it fails, the error callbacks roll
                // it back, so 3 becomes 4 and then 3 again, and the next attempt asks for page 4
                // once more.
                pageIndex++;
                presenter.loadReturnOrders(pageIndex);
            }
        });
    }
    @Override
    protected void initData() {
        // The adapter starts with no rows, and the first page fills it through setNewData.
        adapter = new APshow(null);
        mRecyclerView.setAdapter(adapter);
        presenter.loadReturnOrders(pageIndex);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShowActivity.this, RefundTabDetailActivity.class);
                List<String> returnGids = new ArrayList<>();
                // A one-element list holding the clicked order's gid is passed as a Serializable
                // extra under "ReturnOrderInfo".
                returnGids.add(myReturnOrders.get(position).getGid());
                intent.putExtra("ReturnOrderInfo", (Serializable) returnGids);
                ShowActivity.this.startActivity(intent);
            }
        });
    }
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.page_header_back_iv:
                finish();
                break;
        }
    }
    @Override
    public void showError(String msg) {
        WinToast.toast(ShowActivity.this, msg);
        // A failure on a later page ends the loading state, rolls the page back and marks
        // load-more as failed; a failure on page 1 only stops the refresh spinner.
        if (pageIndex != 1) {
            mSwipeRefresh.setLoading(false);
            pageIndex--;
            if(adapter!=null){
                adapter.loadMoreFail();
            }
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }
    @Override
    public void showNetworkError() {
        WinToast.toast(ShowActivity.this, R.string.neterror);
        // Rolls the page back like showError, but does not call loadMoreFail on the adapter.
        if (pageIndex==1) {
            mSwipeRefresh.setRefreshing(false);
        } else {
            mSwipeRefresh.setLoading(false);
            pageIndex--;
        }
    }
    @Override
    public void onActionDone(String actionType, String result) {

    }
    @Override
    public void showOrderList(List<GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean> list) {
        // the first page replaces the items the click handler looks up
        if (pageIndex == 1) {
            myReturnOrders.clear();
        }
        if (list != null) {
            myReturnOrders.addAll(list);
        }
        if (pageIndex == 1) {
            mSwipeRefresh.setRefreshing(false);
        } else {

            mSwipeRefresh.setLoading(false);
        }
        // A null or empty page marks load-more as finished, including on page 1.
        if (list == null || list.isEmpty()) {
            adapter.loadMoreEnd();
        }
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            // On a later page a null list leaves the existing rows unchanged, a non-empty one is
            // appended, and load-more is marked complete.
            if (list == null) {
                return;
            } else if (list.isEmpty()) {
                adapter.loadMoreEnd();

            } else {
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }
    }
    @Override
    public void onRefresh() {
        // Resetting to 1 makes showOrderList replace both myReturnOrders and the adapter data
        // rather than append to them.
        pageIndex = 1;
        presenter.loadReturnOrders(pageIndex);
    }


}
