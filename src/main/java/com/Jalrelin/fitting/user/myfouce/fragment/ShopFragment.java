/*
 * Shows the brands the user follows, and falls back to recommended brands when none are followed,
 * with pull-to-refresh on both lists. initData builds the two adapters over the shared lists and
 * calls loadAttentions. Its result decides which refresh layout is visible, and only an empty
 * result triggers loadRecommendBrands. Row buttons call addAttention or cancelAttention, whose
 * replies flip that row's collection flag in place. Row taps go through openBrand, which checks
 * the brand's shop status before opening a native or web brand page.
 */
package com.Jalrelin.fitting.user.myfouce.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean;
import com.Jalrelin.fitting.user.entities.myfouce.ShopStatusInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.userinfo.adapter.BrandFollowAdapter;
import com.Jalrelin.fitting.user.userinfo.adapter.FollowAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * contentView and errorView are always toggled as a pair, so that only one of them is visible
     * after a load finishes or fails.
     */
    private View contentView;
    private View errorView;
    private View refreshView;
    private RefreshLayout followRefreshLayout,recommendRefreshLayout;
    private ListView followListView, recommendListView;
    /**
     * Both lists belong to the fragment and are handed to the adapters. They are cleared and
     * refilled in place, so the adapters keep pointing at the same objects and only need
     * notifyDataSetChanged.
     */
    private List<ShopAttentionBean> attentionList = new ArrayList<>();   // 关注的品牌
    private List<ShopAttentionBean> recommendList = new ArrayList<>();  // 推荐品牌
    private FollowAdapter attentionAdapter;
    private BrandFollowAdapter recommendAdapter;

    /**
     * One loader instance serves every request in this fragment: follow list, recommendations,
     * follow and unfollow, and brand status.
     */
    private BaseLoader brandLoader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_follew;
    }

    @Override
    protected void initViews() {
        followRefreshLayout = (RefreshLayout) findView(R.id.follow_refresh_view);  // 关注内容下拉刷新
        recommendRefreshLayout = (RefreshLayout) findView(R.id.rec_follow_refresh_view);  // 推荐内容下拉刷新
        followListView = (ListView) findView(R.id.lv_follow);
        recommendListView = (ListView) findView(R.id.lv_rec_follow);
        // 初始化ui
        contentView = findView(R.id.ll_content);
        errorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        ImageView iv_mark = (ImageView) findView(R.id.iv_error);
        // The error image is an animated GIF, so it is loaded through Glide with source caching
        // instead of being set directly as a drawable.
        Glide.with(this).load(R.drawable.net_error).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_mark);

    }

    @Override
    protected void initListeners() {
        // The retry button on the network error view restarts from the followed-brand request, the
        // same entry point as the first load.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadAttentions();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 刷新
        followRefreshLayout.setOnRefreshListener(this);
        followRefreshLayout.disableLoadMore();
        recommendRefreshLayout.setOnRefreshListener(this);
        recommendRefreshLayout.disableLoadMore();
        // 点击关注与取消关注
        recommendAdapter.setmItemOnClickListener(new BrandFollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (recommendList.get(position).isCollection())
                    cancelAttention(recommendList.get(position).getGid(), 0, position);
                else addAttention(recommendList.get(position).getGid(), 0, position);
            }
        });

        // Type 1 routes the callback's flag change to attentionList and attentionAdapter.
        attentionAdapter.setmItemOnClickListener(new FollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (attentionList.get(position).isCollection())
                    cancelAttention(attentionList.get(position).getGid(), 1, position);
                else addAttention(attentionList.get(position).getGid(), 1, position);
            }
        });
        // 点击品牌item，跳转
        followListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to followListView, so the clicked position indexes
                // attentionList directly.
                openBrand(attentionList.get(position).getGid(),
                        attentionList.get(position).getH5Link());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The recommend list has one header above the rows. For example, tapping the first
                // brand gives position 1 and realPosition 0, while tapping the header gives -1,
                // which the check below ignores.
                int realPosition = position - recommendListView.getHeaderViewsCount();
                if (realPosition >= 0)
                    openBrand(recommendList.get(realPosition).getGid(),
                            recommendList.get(realPosition).getH5Link());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        attentionAdapter = new FollowAdapter(getActivity(), attentionList);
        followListView.setAdapter(attentionAdapter);
        recommendAdapter = new BrandFollowAdapter();
        // The header is inflated without a parent and added before setAdapter, so it sits above
        // the recommended rows.
        View headerView = View.inflate(getContext(), R.layout.header_empty_shop_attention, null);
        recommendListView.addHeaderView(headerView);
        recommendListView.setAdapter(recommendAdapter);
        recommendAdapter.setListData(recommendList);
        // Initial load. Recommendations are only requested later, if this returns no followed
        // brands.
        loadAttentions();
    }

    @Override
    public void onRefresh() {
        // Whichever layout was pulled, the reload runs 500 ms later and starts again from the
        // followed brands. The Runnable is posted on followRefreshLayout in both cases.
        followRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAttentions();
            }
        }, 500);

    }

    /**
     * 加载关注的品牌
     */
    private void loadAttentions() {
        brandLoader.getMyAttention(new ResultCallback<List<ShopAttentionBean>, Object>() {

            @Override
            public void onSuccess(@NonNull List<ShopAttentionBean> result, Object args) {
                contentView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                followRefreshLayout.setRefreshing(false);
                recommendRefreshLayout.setRefreshing(false);
                // A non-empty reply replaces attentionList and shows the follow layout. For
                // example, 3 brands clear the old rows and add those 3. An empty reply hides the
                // follow layout and shows the recommendation layout instead.
                if (result.size() > 0) {
                    attentionList.clear();
                    followRefreshLayout.setVisibility(View.VISIBLE);
                    recommendRefreshLayout.setVisibility(View.GONE);
                    attentionList.addAll(result);
                    attentionAdapter.notifyDataSetChanged();
                } else {
                    followRefreshLayout.setVisibility(View.GONE);
                    recommendRefreshLayout.setVisibility(View.VISIBLE);
                    loadRecommendBrands();
                }
            }

            @Override
            public void onFail(String error) {
                // Only these three exact message strings count as connectivity failures, which
                // swap the content for the full error view. Any other message is shown as a toast,
                // and the current content stays visible.
                if (error.equals("网络断开，请打开网络") || error.equals("网络连接超时") || error.equals("网络连接异常，请检查网络")) {
                    errorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), error);
                }
                // The spinners on both layouts are stopped on failure as well as on success, since
                // either layout may have started the request.
                followRefreshLayout.setRefreshing(false);
                recommendRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * 加载推荐的品牌
     */
    private void loadRecommendBrands() {
        brandLoader.getRecommendBrand(new ResultCallback<List<ShopAttentionBean>, Object>() {

            @Override
            public void onSuccess(@NonNull List<ShopAttentionBean> result, Object args) {
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                followRefreshLayout.setRefreshing(false);
                recommendRefreshLayout.setRefreshing(false);
                    recommendList.clear();
                    // Every recommended brand is marked as not followed. This path runs only after
                    // the followed list came back empty.
                    for (ShopAttentionBean recommendBean : result) {
                        recommendBean.setCollection(false);
                    }
                    recommendList.addAll(result);
                    // The same list object is passed to setListData again after being refilled, so
                    // the recommend adapter is refreshed through its setter rather than through
                    // notifyDataSetChanged.
                    recommendAdapter.setListData(recommendList);
            }

            @Override
            public void onFail(String error) {
                if (error.equals("网络断开，请打开网络") || error.equals("网络连接超时") || error.equals("网络连接异常，请检查网络")) {
                    errorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), error);
                }
                followRefreshLayout.setRefreshing(false);
                recommendRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 关注品牌
     */
    private void addAttention(String brandID, final int type, final int position) {
        brandLoader.addAttentionBrand(brandID, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {

            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object args) {
                // The status must equal the exact string "Success". Any other value shows the
                // server's message and leaves the row's flag unchanged, so the button keeps its
                // old state.
                if (result.getStatus().equals("Success")) {
                    // Position is the index captured when the row was clicked, applied to
                    // whichever list the type selects.
                    if (type == 0) {
                        recommendList.get(position).setCollection(true);
                        recommendAdapter.notifyDataSetChanged();
                    } else {
                        attentionList.get(position).setCollection(true);
                        attentionAdapter.notifyDataSetChanged();
                    }
                } else {
                    WinToast.toast(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                // On a request failure nothing is changed locally; the error text is only shown as
                // a toast.
                WinToast.toast(getContext(), error);
            }
        });
    }

    /**
     * 取消关注品牌
     */
    private void cancelAttention(String brandID, final int type, final int position) {
        brandLoader.cancelAttentionBrand(brandID, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object args) {
                // The check mirrors addAttention, but sets the flag to false on success. The row
                // stays in attentionList until the next reload.
                if (result.getStatus().equals("Success")) {
                    if (type == 0) {
                        recommendList.get(position).setCollection(false);
                        recommendAdapter.notifyDataSetChanged();
                    } else {
                        attentionList.get(position).setCollection(false);
                        attentionAdapter.notifyDataSetChanged();
                    }
                } else {
                    WinToast.toast(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(getContext(), error);
            }
        });
    }

    /**
     * 打开品牌
     */
    public void openBrand(String brandID, final String h5Link) {
        brandLoader.GetBrandsModel(brandID, new ResultCallback<ShopStatusInfoBean, Object>() {

            @Override
            public void onSuccess(@NonNull ShopStatusInfoBean result, Object args) {
                // A null status, or any status other than "正常", blocks navigation and shows a
                // toast that the brand is not enabled.
                if (result.getShopStatus() != null && result.getShopStatus().equals("正常")) {
                    // TextUtils.isEmpty treats both null and "" as no link, so such brands open
                    // the native BrandActivity. Any other link opens BrandH5Activity with that
                    // link.
                    if (TextUtils.isEmpty(h5Link)) {
                        Intent intent = new Intent(getActivity(), BrandActivity.class);
                        // The gid passed on comes from the status reply, not from the brandID
                        // argument of the request.
                        intent.putExtra("brandGid", result.getGid());
                        intent.putExtra("brandUrl", result.getLogoUrl());
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), BrandH5Activity.class);
                        intent.putExtra("brandGid", result.getGid());
                        intent.putExtra("ShopName", result.getShopName());
                        intent.putExtra("LinkUrl", h5Link);
                        getActivity().startActivity(intent);
                    }
                } else {
                    WinToast.toast(getActivity(), "该品牌暂未被启用");
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(getActivity(), error);
            }
        });
    }
}
