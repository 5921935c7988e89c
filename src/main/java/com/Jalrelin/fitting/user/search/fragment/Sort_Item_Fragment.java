/*
 * Shows the products for one search as a grid. A static factory packs the search options and sort
 * mode into fragment arguments, and initData reads them back, installs ProductGridAdapter and
 * starts one asynchronous request for the first page. The response callback does one of three
 * things: it hands the returned list to the adapter and refreshes the grid, shows the no-product
 * label, or toasts the server message. A transport failure toasts a network error instead. The
 * adapter sizes every cell from the screen width and loads each picture through Glide.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.search.GetProductBySynthesizeBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Sort_Item_Fragment extends BaseFragment {

    /**
     * Search options copied from the arguments in initData; without arguments they stay null and
     * sort stays 0.
     */
    private String keyword;
    private String priceScope;
    private String brandsOutput;
    private String categorys;
    private String aggregate;
    private String size;
    private int sort;

    private int pageIndex, pageSize;

    private BaseLoader loader = new BaseLoader();

    private GridView gridView;
    private TextView noProductView;

    private ProductGridAdapter adapter;

    /**
     * Options travel in the arguments Bundle so they survive fragment re-creation; the keys here
     * must match the ones initData reads, so a renamed key has to change in both places.
     */
    public static Sort_Item_Fragment newInstance(String keyword,String priceScope,String brandsOutput,String categorys,String aggregate,String size,int sort
                                                  ) {
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyword);
        bundle.putString("priceScope",priceScope);
        bundle.putString("brandsOutput",brandsOutput);
        bundle.putString("categorys",categorys);
        bundle.putString("aggregate",aggregate);
        bundle.putString("size",size);
        bundle.putInt("sort", sort);
        Sort_Item_Fragment sort_item_fragment = new Sort_Item_Fragment();
        sort_item_fragment.setArguments(bundle);
        return sort_item_fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_sort__item_;
    }

    @Override
    protected void initViews() {
        gridView = (GridView) findView(R.id.gv);
        noProductView = (TextView) findView(R.id.noprduct);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
       // A missing Bundle is tolerated: the fields keep their defaults and the request still runs.
       Bundle bundle = getArguments();
        if(bundle !=null){
            keyword = bundle.getString("keyword");
            priceScope = bundle.getString("priceScope");
            brandsOutput = bundle.getString("brandsOutput");
            categorys = bundle.getString("categorys");
            aggregate = bundle.getString("aggregate");
            size = bundle.getString("size");
            sort = bundle.getInt("sort");
        }
        // The adapter must be attached before loadProducts, because the response callback only
        // swaps the adapter's list and asks it to redraw.
        adapter = new ProductGridAdapter(getActivity());
        gridView.setAdapter(adapter);
        loadProducts();
    }


    /**
     * Asks the loader for page 1 with 10 items, passing the keyword, the sort mode and an empty
     * final argument; the result arrives later in the Retrofit callback.
     */
    private void loadProducts() {
        Map<String, Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("keyword",keyword);
        paramsMap.put("priceScope",priceScope);
        paramsMap.put("brandsOutput",brandsOutput);
        paramsMap.put("categorys",categorys);
        paramsMap.put("aggregate",aggregate);
        paramsMap.put("size",size);
        paramsMap.put("sort",sort);
        paramsMap.put("pageindex",1);
        paramsMap.put("pagesize",10);
        loader.getProductBySynthesize(keyword, sort,1, 10, "").enqueue(new Callback<GetProductBySynthesizeBean>() {
            @Override
            public void onResponse(Call<GetProductBySynthesizeBean> call, Response<GetProductBySynthesizeBean> response) {
                // Retrofit gives a null body for a non-2xx status, and that case ends here without
                // any message to the user.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        List<GetProductBySynthesizeBean.ProductInfoOuput> products = response.body().getResult();
                        // A non-empty list hides the no-product label and fills the grid; an empty
                        // list shows the label and hides the grid.
                        if (products.size() > 0) {
                            noProductView.setVisibility(View.GONE);
                            adapter.setProducts(products);
                            adapter.notifyDataSetChanged();
                        } else {
                            noProductView.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        }
                    } else {
                        WinToast.toast(getActivity(), response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<GetProductBySynthesizeBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });

    }


    /**
     * Grid adapter over a list of products, reusing cell views through a ViewHolder kept in each
     * view's tag.
     */
    private class ProductGridAdapter extends BaseAdapter {
        private List<GetProductBySynthesizeBean.ProductInfoOuput> products = new ArrayList<>();
        private Context context;

        public ProductGridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list reference rather than copying it; the caller must call
         * notifyDataSetChanged afterwards, as onResponse does.
         */
        public void setProducts(List<GetProductBySynthesizeBean.ProductInfoOuput> products) {
            this.products = products;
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
            // The position doubles as the item id, so ids are only stable while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductGridAdapter.ViewHolder holder = null;
            // A new cell is inflated only when no recycled view is offered; a recycled one already
            // carries its holder as its tag.
            if (convertView == null) {
                holder = new ProductGridAdapter.ViewHolder();

                convertView = View.inflate(context, R.layout.img_sortfg_item, null);
                holder.productImage = (ImageView) convertView.findViewById(R.id.img);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_read);
                holder.textLayout = (RelativeLayout) convertView.findViewById(R.id.rl_text);

                convertView.setTag(holder);
            } else {
                holder = (ProductGridAdapter.ViewHolder) convertView.getTag();
            }
            // Half the screen width minus one dimension resource gives one column's width; with a
            // 1080 px screen and that dimension at 40 px, each cell is 540 - 40 = 500 px.
            int width = UiUtils.getWindowWidth(context)/2 - UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim40);

            // The image is forced square at that width, and the text block below it gets the same
            // width so the two line up.
            ViewGroup.LayoutParams lp = holder.productImage.getLayoutParams();
            lp.width = width;
            lp.height = width;
            holder.productImage.setLayoutParams(lp);

            lp = holder.textLayout.getLayoutParams();
            lp.width = width;
            holder.textLayout.setLayoutParams(lp);

            // SOURCE keeps the originally downloaded image data in Glide's disk cache, so other
            // sizes can be produced without downloading again.
            Glide.with(context).load(products.get(position).getProductImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.productImage);
            holder.titleView.setText(products.get(position).getName());
            // Price and like count are shown as plain String.valueOf output, with no currency or
            // number formatting.
            holder.priceView.setText(String.valueOf(products.get(position).getPrice()));
            holder.likeCountView.setText(String.valueOf(products.get(position).getLikeNumber()));

            return convertView;
        }

        class ViewHolder {
            private ImageView productImage;
            private TextView titleView,priceView,likeCountView;
            private RelativeLayout textLayout;
        }
    }
}
