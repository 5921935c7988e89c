/*
 * Shows the user's paged list of collected suits, each row with an image and a collect toggle.
 * loadCollection fetches the page held in page: onRefresh and the retry view reset it to 1, and
 * onLoad increments it. The reply callback either replaces (page 1) or extends the shared products
 * list that MyAdapter renders, and shows an empty text or a network error view when needed. A
 * failed later page rolls page back, so the next load asks for that page again. In MyAdapter each
 * row's star toggles collection through an add or delete request, and the server's reply settles
 * the item's flag. Tapping a row opens SelectProductUI for that suit.
 */
package com.Jalrelin.fitting.user.myfouce.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectSuitFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private ListView listView;
    private TextView emptyText;
    /**
     * errorView takes the place of the whole list area on network failures, and retryView inside
     * it reloads from page 1.
     */
    private View errorView, retryView;                  // 网络异常页面

    private MyAdapter adapter;

    /**
     * 1-based page of the most recent request. Refresh, load-more and the reply callback all share
     * it, and the callback reads it when the reply arrives to decide between clearing and
     * appending and which spinner to stop.
     */
    private int page = 1;
    private BaseLoader loader = new BaseLoader();
    /**
     * The single list the adapter renders. It is handed to setProducts by reference, so item
     * clicks index into it with the adapter's position.
     */
    private List<ShopProdListBean> products = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mysuit;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.mRefreshLayout);
        listView = findView(R.id.mListView);
        emptyText = findView(R.id.tv_no_collection);
        errorView = findView(R.id.net_error);
        retryView = findView(R.id.tv_refresh);

        ImageView errorImage = findView(R.id.iv_error);
        // The error image is a GIF, and its source is cached on disk.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(errorImage);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Shows the loading state before the first request, which initData sends.
        refreshLayout.showLoadView();

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Posting runs the reset on the layout's message queue after the click finishes.
                // page is set back to 1 before loading so that the reply clears the old rows.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        page = 1;
                        loadCollection();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadCollection, because the reply calls
        // adapter.setProducts.
        adapter = new MyAdapter(getActivity());
        listView.setAdapter(adapter);
        loadCollection();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the suit gid, a product type of "1" and the share gid, all taken from the
                // products entry at the clicked position.
                Intent startIntent=new Intent(getContext(),SelectProductUI.class);
                startIntent.putExtra("suitGid",products.get(position).getGid());
                startIntent.putExtra("productType","1");
                startIntent.putExtra("ShareGid",products.get(position).getShareGid());
                startActivity(startIntent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    @Override
    public void onRefresh() {
        // The page is reset; the list is cleared when page 1 arrives, so page 1 is not appended
        // after the old rows.
        page = 1;
        loadCollection();
    }

    @Override
    public void onLoad() {
        // Advanced before the request, and onFail undoes it. For example, on page 2 a load-more
        // asks for 3, and if it fails page goes back to 2, so the next pull asks for 3 again.
        page++;
        loadCollection();
    }

    /**
     * 加载收藏列表
     */
    private void loadCollection() {
        // Requests one page of suit collections. The handling below reads the field page when the
        // reply arrives, not the value it had when the request was sent.
        loader.getMyCollection("套装收藏", page, new ResultCallback() {

            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                showProducts((BrandProductListBean) result, extra);
            }

            public void showProducts(@NonNull BrandProductListBean result, Object extra) {
                refreshLayout.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                // Page 1 came from the first load, a refresh or a retry, so the pull-to-refresh
                // indicator is stopped; later pages stop the load-more footer instead.
                if (page != 1)
                    refreshLayout.setLoading(false);
                else
                    refreshLayout.setRefreshing(false);

                // The empty text appears only for an empty first page. An empty later page keeps
                // the existing rows visible.
                if (page == 1 && result.getReturnObject().size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // Rows are appended; for page 1 the old rows are cleared first.
                if (page == 1)
                    products.clear();
                products.addAll(result.getReturnObject());
                // Hands over the same list again, so this call mainly triggers a redraw.
                adapter.setProducts(products);
            }

            @Override
            public void onFail(String errorMessage) {
                // Only these three messages switch to the full-screen error view with retry. Any
                // other failure keeps the list and shows a toast instead.
                if (errorMessage.equals("网络断开，请打开网络") ||
                        errorMessage.equals("网络连接超时") ||
                        errorMessage.equals("网络连接异常，请检查网络")) {
                    errorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), errorMessage);
                }

                // A failed first page leaves page at 1, and only later pages are rolled back.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                    page--;
                } else
                    refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 适配器
     */
    public static class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;
        private List<ShopProdListBean> products;
        private BaseLoader loader = new BaseLoader();
        /**
         * Suffix appended to each product image URL to ask for a square size. For example, if
         * dim140 resolves to 280 px it becomes "?imageView2/2/w/280/h/280".
         */
        private String imageSuffix;

        public MyAdapter(Context context) {
            products = new ArrayList<>();
            this.context = context;
            inflater = LayoutInflater.from(context);
            // The size is read once here from the application's resources rather than on every
            // row.
            int width = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
            imageSuffix = String.format("?imageView2/2/w/%d/h/%d", width, width);
        }

        public void setProducts(List<ShopProdListBean> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SuitViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new SuitViewHolder();
                // Inflated with no parent, so the layout params of the XML root are not applied.
                convertView = inflater.inflate(R.layout.mysuit_list_item, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_head);
                viewHolder.starLayout = (LinearLayout) convertView.findViewById(R.id.ll_single_star);
                viewHolder.starIcon = (ImageView) convertView.findViewById(R.id.iv_single_star);
                viewHolder.starText = (TextView) convertView.findViewById(R.id.tv_single_star);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuitViewHolder) convertView.getTag();
            }

            ShopProdListBean bean = products.get(position);

            // On every bind the star is set from the item's isCollection flag, so the
            // notifyDataSetChanged after a server reply redraws it from the settled flag.
            if (bean.isCollection()) {
                viewHolder.starIcon.setBackgroundResource(R.drawable.article_comment_icon_collection__pressed);
                viewHolder.starText.setText(R.string.cancel_collection);
            } else {
                viewHolder.starIcon.setBackgroundResource(R.drawable.article_comment_icon_collection_normal);
                viewHolder.starText.setText(R.string.add_collection);
            }

            Glide.with(context)
                    .load(bean.getProdImageUrl() + imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.image);

            // The flag and the row are flipped at once, then the request is sent; on success the
            // flag is set again and the list redrawn, otherwise the flag is reverted and the message is toasted.
            viewHolder.starLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // position is fixed for this bind. The listener is replaced on each bind, so
                    // it always acts on the row's current item.
                    String gid = products.get(position).getGid();
                    if (products.get(position).isCollection()) {
                        products.get(position).setCollection(false);
                        viewHolder.starIcon.setBackgroundResource(R.drawable.single_star);
                        viewHolder.starText.setText(R.string.add_collection);
                        removeCollection(gid, position);
                    } else {
                        products.get(position).setCollection(true);
                        viewHolder.starIcon.setBackgroundResource(R.drawable.single_collection_star_selected);
                        viewHolder.starText.setText(R.string.cancel_collection);
                        addCollection(gid, "", position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            return convertView;
        }

        /**
         * 添加收藏
         */
        private void addCollection(String gid, String sharePersonal, int position) {
            // The bean is captured now, so the reply updates this item even if products has been
            // cleared or refilled in the meantime.
            final ShopProdListBean bean = products.get(position);
            Map<String, String> params = new HashMap<>();
            params.put("ProdGid", gid);
            params.put("FavType", "收藏");
            params.put("ProdType", "套装收藏");
            // sharePersonal is sent exactly as given, and the row click always passes an empty
            // string.
            params.put("SharePersonal", sharePersonal);

            String json = ParamUtils.generateParams(params,
                    "FitApp.FitProdFavDomain", "AddFitProdFav", false);

            loader.collectOrLike(json)
                    .enqueue(new ResponseCallback<>(new ResultCallback() {

                        @Override
                        public void onSuccess(@NonNull Object result, Object extra) {
                            onAddCollectionResult((IntegerResultBean) result, extra);
                        }

                        public void onAddCollectionResult(@NonNull IntegerResultBean result, Object extra) {
                            // Only the exact status "Success" keeps the flag set. Any other
                            // status, or a failed call below, resets it to false, redraws the row
                            // and toasts the message.
                            if (result.getStatus().equals("Success")) {
                                bean.setCollection(true);
                                notifyDataSetChanged();
                            } else {
                                bean.setCollection(false);
                                notifyDataSetChanged();
                                WinToast.toast(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            bean.setCollection(false);
                            notifyDataSetChanged();
                            WinToast.toast(context, errorMessage);
                        }
                    }));
        }

        /**
         * 取消收藏
         */
        private void removeCollection(String gid, int position) {
            // Same capture as in addCollection, so the reply settles the item that was tapped.
            final ShopProdListBean bean = products.get(position);
            Map<String, String> params = new HashMap<>();
            params.put("ProdGid", gid);
            params.put("ProdType", "套装收藏");
            params.put("FavType", "收藏");

            // Uses the same keys as addCollection except SharePersonal, with the delete operation
            // name.
            String json = ParamUtils.generateParams(params,
                    "FitApp.FitProdFavDomain", "DeleteFitProdFav", false);

            loader.cancelCollectOrLike(json)
                    .enqueue(new ResponseCallback<>(new ResultCallback() {

                        @Override
                        public void onSuccess(@NonNull Object result, Object extra) {
                            onRemoveCollectionResult((IntegerResultBean) result, extra);
                        }

                        public void onRemoveCollectionResult(@NonNull IntegerResultBean result, Object extra) {
                            // Mirror of the add case: success keeps the flag false, while any
                            // other status or a failure sets it back to true and toasts the
                            // message.
                            if (result.getStatus().equals("Success")) {
                                bean.setCollection(false);
                                notifyDataSetChanged();
                            } else {
                                bean.setCollection(true);
                                notifyDataSetChanged();
                                WinToast.toast(context, result.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String errorMessage) {
                            bean.setCollection(true);
                            notifyDataSetChanged();
                            WinToast.toast(context, errorMessage);
                        }
                    }));
        }

        /**
         * Holds one row's views. It is stored in the row's tag and also captured by that row's
         * star click listener.
         */
        public class SuitViewHolder {
            ImageView image;                       // 商品图片
            LinearLayout starLayout;                // 收藏按钮
            ImageView starIcon;                     // 收藏图标
            TextView starText;                      // 收藏文字
        }
    }
}
