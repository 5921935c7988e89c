/*
 * Shows the flash-sale goods of one time slot as a paged list, with pull-to-refresh and load-more.
 * Arguments passed to newInstance are read in onCreate. The list is built in initViews, and the
 * first page is requested from lazyLoad. requestData keeps track of which page each request asked
 * for. Page 1 replaces the rows, sets the adapter's started state and posts the slot's status on
 * the EventBus. Later pages append rows. Child taps open the brand page or the product page and
 * send a click-tracking event.
 */
package com.Jalrelin.fitting.user.seckill.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseLazyFragment;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.seckill.PageBean;
import com.Jalrelin.fitting.user.entities.seckill.SeckillBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.adapter.CritiqueLoadMoreView;
import com.Jalrelin.fitting.user.seckill.adapter.SecAreaAdapter;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 每个时段秒杀内容
 */
public class SecAreaFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String GID_KEY = "gid";
    private static final String IS_BEGIN_KEY = "isBegin";
    private static final String TAB_TITLE_KEY = "tabTitle";
    private static final String IS_H5_KEY = "isH5";

    private String gid;
    private String tabTitle;
    private boolean isBegin;
    /**
     * One-based page counter. lazyLoad and onRefresh reset it to 1, onLoadMoreRequested raises it,
     * and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SecAreaAdapter adapter;
    private BaseLoader loader;
    private CustomEventTracker.EventBuilder trackBuilder;
    private boolean isH5;

    public static SecAreaFragment newInstance(String gid, boolean isBegin, boolean isH5,String tabTitle) {
        SecAreaFragment fragment = new SecAreaFragment();
        Bundle args = new Bundle();
        args.putString(GID_KEY, gid);
        args.putString(TAB_TITLE_KEY, tabTitle);
        args.putBoolean(IS_BEGIN_KEY, isBegin);
        args.putBoolean(IS_H5_KEY, isH5);
        // Keeping the values in the arguments Bundle instead of fields lets them survive when the
        // system re-creates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new BaseLoader();
        if (getArguments() != null) {
            gid = getArguments().getString(GID_KEY);
            tabTitle=getArguments().getString(TAB_TITLE_KEY);
            // When a key is missing, both flags default to false, so the list starts in the
            // not-started state.
            isBegin = getArguments().getBoolean(IS_BEGIN_KEY, false);
            isH5 = getArguments().getBoolean(IS_H5_KEY, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sec_area;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.rv_sec_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration());

        // The adapter starts empty, with isBegin taken from the arguments; the first page's status
        // then overrides it.
        adapter = new SecAreaAdapter(null, isBegin, isH5);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new CritiqueLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        refreshLayout.setOnRefreshListener(this);
        // Paging is left to the adapter's load-more footer, so the refresh layout's own load-more
        // is turned off.
        refreshLayout.disableLoadMore();
        // Posting waits until the view is laid out before showing the spinner; the first request
        // itself is started by lazyLoad.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Reads the row through the fragment's typed adapter field, which holds the same
                // data as the callback's raw adapter parameter.
                SeckillBean bean = SecAreaFragment.this.adapter.getData().get(position);
                if (id == R.id.tv_brand_name) {
                    // Shops with a non-empty H5 link open the web brand page with gid, name and
                    // link. All other shops open the native brand page with only the gid.
                    if (!TextUtils.isEmpty(bean.getH5Link())) {
                        Intent intent = new Intent(getContext(), BrandH5Activity.class);
                        intent.putExtra("brandGid",bean.getShopGid());
                        intent.putExtra("ShopName",bean.getShopName());
                        intent.putExtra("LinkUrl",bean.getH5Link());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(),BrandActivity.class);
                        intent.putExtra("brandGid",bean.getShopGid());
                        startActivity(intent);
                    }
                } else if (id == R.id.iv_product_pic || id == R.id.tv_immediately_grab) {
                    // Uses the same sold-out test as the adapter, so the grey sold-out button and
                    // its image do nothing when tapped.
                    if ("已售100%".equals(bean.getRemainCount()) || "售罄".equals(bean.getRemainCount())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), SelectProductUI.class);
                    intent.putExtra("Gid", bean.getProdGid());
                    startActivity(intent);
                    // Both taps send a click event, but only a tap on the image adds the product
                    // name as element content.
                    if (id == R.id.iv_product_pic) {
                        trackBuilder = new CustomEventTracker.EventBuilder("clickelement_custom")
                                .setModuleName("秒杀专区")
                                .setPageName(tabTitle)
                                .setElementName("商品")
                                .setElementContent(bean.getProdName())
                                .setPageTitle(tabTitle);

                    } else {
                        trackBuilder = new CustomEventTracker.EventBuilder("clickelement_custom")
                                .setModuleName("秒杀专区")
                                .setPageName(tabTitle)
                                .setElementName("马上抢")
                                .setPageTitle(tabTitle);
                    }
                    CustomEventTracker.getInstance().track(trackBuilder);
                }
            }
        });
    }

    @Override
    protected void lazyLoad(View contentView) {
        // Each lazy load starts again from the first page.
        pageIndex = 1;
        requestData();
    }

    private void requestData() {
        // The page is captured when the request is sent. A response for a page that is no longer
        // current is ignored.
        final int requestPage = pageIndex;
        loader.GetNewActivityDetail(gid, requestPage, new ResultCallback<PageBean, String>() {
            @Override
            public void onSuccess(@NonNull PageBean result, String secStatus) {
                // For example, page 2 is requested and then the user refreshes, which sets
                // pageIndex to 1. The page 2 reply then arrives with requestPage 2, which is not
                // 1, so it is dropped.
                if (requestPage != pageIndex) {
                    return;
                }
                // Views are not touched once the fragment is detached, but the page check above
                // still runs.
                if (!isDetached()) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (requestPage == 1) {
                        if ("秒杀中".equals(secStatus) || "进行中".equals(secStatus)) {
                            // Setting the state before setNewData means the rebind it triggers
                            // already uses the new button and status logic.
                            adapter.setIsBegin(true);
                        } else {
                            adapter.setIsBegin(false);
                        }
                        adapter.setNewData(result.getReturnObject());
                        //更新此时间段的秒杀状态，标识此Fragment的销售状态
                        EventBus.getDefault().post(new EventMessages.SeckillStatusEvent(gid, result.getTag(), secStatus));
                    } else {
                        adapter.addData(result.getReturnObject());
                    }
                    // The list ends when the current page equals the page count. For example, on
                    // page 3 of 3 the footer stops further load-more calls; on page 2 of 3 it
                    // waits for the next scroll.
                    if (result.getCurrentPage() == result.getPageCount()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (requestPage != pageIndex) {
                    return;
                }
                // A failed later page is requested again on retry.
                if (requestPage > 1) {
                    // For example, if page 3 fails, pageIndex goes back to 2, and the next
                    // load-more raises it to 3 and asks for page 3 again.
                    pageIndex--;
                }
                if (!isDetached()) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The load-more failure state is also set when page 1 fails.
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so requestData sends the next page number and
        // onFail can lower it again.
        pageIndex++;
        requestData();
    }

    /**
     * Gives rows a 10dp gap below them.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private Paint dividerPaint = new Paint();

        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Position 0 always gets the gap. Other rows get it unless their position equals
            // adapter.getLoadMoreViewPosition(). A view with no adapter position gives -1 and also gets it.
            if (adapterPosition == 0 || adapterPosition != adapter.getLoadMoreViewPosition()) {
                // Only the bottom offset is set, so rows are separated by empty space below each
                // one and nothing is drawn.
                outRect.set(0, 0, 0, DensityUtil.Dp2Px(getContext(), 10));
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }
    }
}
