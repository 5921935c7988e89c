/*
 * Lists the user's collected single products, page by page, with pull-to-refresh and load-more.
 * All loads go through loadCollection, which uses currentPage to decide between two cases: a first
 * page replaces productList, and a later page appends to it. productList is the adapter's own
 * backing list, so each change shows once notifyDataSetChanged runs. Tapping a row logs an
 * analytics event and opens the product screen. Tapping its toggle logs an event and then adds or
 * removes the collection on the server, flipping the row's flag only when the server reports
 * Success. Network-type failures swap the list for an error view whose retry button restarts from
 * page 1.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.userinfo.adapter.ProductCollectionAdapter;
import com.Jalrelin.fitting.user.utils.Analytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private ProductCollectionAdapter collectionAdapter;

    private RefreshLayout refreshLayout;
    private ListView collectionList;
    private TextView emptyView;
    private View errorView;
    private View refreshButton;

    private List<ShopProdListBean> productList = new ArrayList<ShopProdListBean>();
    private BaseLoader loader = new BaseLoader();
    /**
     * A 1-based page number for the next request: 1 means a fresh load that replaces the list, and
     * any higher value appends to it.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        emptyView = (TextView) view.findViewById(R.id.tv_no_collection);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.collection_refresh_view);
        collectionList = (ListView) view.findViewById(R.id.lv_collection);
        errorView = view.findViewById(R.id.net_error);
        refreshButton = view.findViewById(R.id.tv_refresh);
        ImageView errorIcon = (ImageView) view.findViewById(R.id.iv_error);
        // The network-error icon is an animated GIF from the app's resources, loaded through Glide
        // with its source cached on disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(errorIcon);


        // The adapter holds productList itself, so later edits to productList reach the screen
        // once notifyDataSetChanged is called.
        collectionAdapter = new ProductCollectionAdapter(getActivity(), productList);
        collectionList.setAdapter(collectionAdapter);
        // Resets to page 1 before the first load, so that loadCollection treats the reply as a
        // fresh list.
        productList.clear();
        currentPage = 1;
        loadCollection();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        collectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap logs a custom click event carrying the product name and shop. It then
                // opens SelectProductUI with the product's Gid and ShareGid as extras, plus a
                // fixed share type and an empty ref.
                ShopProdListBean shopProdListBean = productList.get(position);
                Analytics.CustomEventTracker.EventBuilder builder0 = new Analytics.CustomEventTracker.EventBuilder("clickelement_custom")
                        .setPageName("我的收藏")
                        .setModuleName("商品收藏")
                        .setSubModuleName("商铺收藏")
                        .setElementName("商品").setElementContent(shopProdListBean.getProdName()).setShopId(shopProdListBean.getShopGid()).setShopName(shopProdListBean.getShopName());
                Analytics.CustomEventTracker.getInstance().track(builder0);
                Intent intent = new Intent(getActivity(), SelectProductUI.class);
                intent.putExtra("Gid", productList.get(position).getGid());
                intent.putExtra("ShareGid", productList.get(position).getShareGid());
                intent.putExtra("ShareType", "单品分享");
                intent.putExtra("ref", "");
                startActivity(intent);
            }
        });

        collectionAdapter.setmItemOnClickListener(new ProductCollectionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The toggle reads the current flag: a collected item is removed and any other
                // item is added back. Both paths log a click event whose content differs by that
                // state.
                if(productList.get(position).isCollection()){
                    Analytics.CustomEventTracker.EventBuilder builder0 = new Analytics.CustomEventTracker.EventBuilder("clickelement_custom")
                            .setPageName("我的收藏")
                            .setModuleName("商品收藏")
                            .setSubModuleName("商铺收藏")
                            .setElementName("收藏按钮").setElementContent("已收藏");
                    Analytics.CustomEventTracker.getInstance().track(builder0);
                    removeFromCollection(productList.get(position).getGid(), position);
                }else{
                    Analytics.CustomEventTracker.EventBuilder builder0 = new Analytics.CustomEventTracker.EventBuilder("clickelement_custom")
                            .setPageName("我的收藏")
                            .setModuleName("商品收藏")
                            .setSubModuleName("商铺收藏")
                            .setElementName("收藏按钮").setElementContent("收藏");
                    Analytics.CustomEventTracker.getInstance().track(builder0);
                    addToCollection(productList.get(position).getGid(), position);
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is posted to the refresh view's message queue, so it runs after the
                // click has been handled; it empties the list and restarts from page 1.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        productList.clear();
                        currentPage = 1;
                        loadCollection();
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("单品收藏页面");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品收藏页面");
    }


    @Override
    public void onLoad() {
        // The page is advanced before the request. A failed load rolls it back, so the next
        // load-more asks for the same page again.
        currentPage++;
        loadCollection();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets to page 1 without clearing the list. The old rows stay on screen
        // until the reply arrives, and onSuccess clears them then.
        currentPage = 1;
        loadCollection();
    }
    
    // My Collection product api
    private void loadCollection() {
        // Both callbacks branch on currentPage to tell a first-page load from a load-more, and
        // stop the matching spinner.
        loader.getMyCollection("单品收藏", currentPage, new ResultCallback<BrandProductListBean, Object>() {
            @Override
            public void onSuccess(@NonNull BrandProductListBean result, Object tag) {
                // Any successful reply hides the network-error view and shows the list area again,
                // undoing what onFail may have done.
                errorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (currentPage == 1) {
                    refreshLayout.setRefreshing(false);
                    productList.clear();
                } else {
                    refreshLayout.setLoadMore(false);
                }
                // The empty hint appears only when page 1 returns nothing. An empty later page
                // just means there are no more items, so the list stays visible.
                if (currentPage == 1 && result.getReturnObject().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    collectionList.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    collectionList.setVisibility(View.VISIBLE);
                }
                if (result.getReturnObject().size() > 0) {
                    productList.addAll(result.getReturnObject());
                    // The loop marks every entry in productList as collected, not just the new
                    // page. A row that was switched off earlier therefore shows as collected again
                    // once the next page arrives.
                    for (ShopProdListBean ShopProdListBean:productList) {
                        ShopProdListBean.setCollection(true);
                    }
                    // The adapter is notified only when items arrived. For an empty page 1, the
                    // cleared list is hidden behind the empty hint instead.
                    collectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errResult) {

                // Only these three network-error messages switch to the full error view with its
                // retry button; any other message is shown as a toast over the current list.
                if (errResult.equals("网络断开，请打开网络") || errResult.equals("网络连接超时") || errResult.equals("网络连接异常，请检查网络")) {
                    errorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), errResult);
                }
                // A failed page-1 load only stops the refresh spinner, and the page stays at 1;
                // the rollback below applies just to load-more.
                if (currentPage == 1) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoadMore(false);
                    currentPage--;
                }
            }
        });
    }

    // 收藏单品
    private void addToCollection(String gid, final int position) {
        Map<String, Object> param = new HashMap<>();
        // The request names the product by ProdGid, with fixed FavType and ProdType values.
        // ParamUtils turns the map, together with the service and method names, into the string
        // the loader sends.
        param.put("ProdGid", gid);
        param.put("FavType", "收藏");
        param.put("ProdType", "单品收藏");
        String signture = ParamUtils.generateParams(param, "FitApp.FitProdFavDomain", "AddFitProdFav", false);
        loader.collectOrLike(signture).enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>() {
            @Override
            public void onSuccess(@NonNull IntegerResultBean result, Object tag) {
                // A reply can arrive without failing and still report a status other than Success;
                // in that case the flag is left unchanged and the server's message is shown as a
                // toast.
                if (result.getStatus().equals("Success")) {
                    // position is the row index captured at tap time, and the flag is set on
                    // whichever item sits at that index when the reply arrives.
                    productList.get(position).setCollection(true);
                    collectionAdapter.notifyDataSetChanged();

                } else {
                    WinToast.toast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void onFail(String errResult) {
                WinToast.toast(getActivity(), errResult);
            }
        }));
    }

    // 取消收藏单品
    private void removeFromCollection(String gid, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("ProdGid", gid);
        param.put("FavType", "收藏");
        param.put("ProdType", "单品收藏");
        // Same parameters as addToCollection, but sent to DeleteFitProdFav through
        // cancelCollectOrLike.
        String signture = ParamUtils.generateParams(param, "FitApp.FitProdFavDomain", "DeleteFitProdFav", false);
        loader.cancelCollectOrLike(signture).enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>() {
            @Override
            public void onSuccess(@NonNull IntegerResultBean result, Object tag) {
                if (result.getStatus().equals("Success")) {
                    // The item stays in the list with its flag cleared, so the user can collect it
                    // again without reloading.
                    productList.get(position).setCollection(false);
                    collectionAdapter.notifyDataSetChanged();
                } else {
                    WinToast.toast(getActivity(), result.getMessage());
                }
            }
            @Override
            public void onFail(String errResult) {
                WinToast.toast(getActivity(), errResult);
            }
        }));
    }
}
