/*
 * Backs a list of showcase products in which each cell shows an image, a name and a favorite
 * toggle. getView reuses convertView through a tagged CollectionItemHolder, and it also tags the
 * favorite label with the product the label currently shows. Tapping the toggle calls the static
 * addToFavorites or removeFromFavorites, which send an asynchronous request through BaseLoader.
 * Their callbacks update the product's collection flag. They redraw the label only if it is still
 * bound to that same product, because the row may have been recycled in the meantime. Server
 * refusals and request failures are shown as toasts.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayWindowCollectionAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setProducts is called.
     */
    private List<ShopProdListBean> products = new ArrayList<>();
    private Context context;
    private String urlSuffix;

    /**
     * Replaces the reference only; the list redraws after notifyDataSetChanged is called on this
     * adapter.
     */
    public void setProducts(List<ShopProdListBean> products) {
        this.products = products;
    }

    public DisplayWindowCollectionAdapter(Context context) {
        super();
        this.context = context;
        urlSuffix = String.format("?imageView2/2/h/%d",
                UserApplication.getAppContext().getResources()
                        .getDimensionPixelSize(R.dimen.dim400));
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CollectionItemHolder holder;
        // A new row inflates the layout and caches its views in a holder stored as the row's tag.
        // A recycled row takes its holder back from that tag.
        if (convertView == null) {
            holder = new CollectionItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.d_w_collection_item, viewGroup, false);
            holder.imageView = convertView.findViewById(R.id.iv_photo);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.favoriteView = convertView.findViewById(R.id.collection_tv_f_bottom);
            holder.favoriteButton = convertView.findViewById(R.id.collection_tv_rl_bottom);
            holder.itemLayout = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (CollectionItemHolder) convertView.getTag();
        }
        // Load errors are swallowed, so the title and favorite state below still get set.
        try {
            Glide.with(context).
                    load(products.get(position).getProdImageUrl() + urlSuffix).
                    placeholder(R.drawable.ic_defult6).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(holder.imageView);
        } catch (Exception e) {
        }
        holder.titleView.setText(products.get(position).getProdName());
        // Records which product this label now shows. The request callbacks compare against this
        // tag before they touch the label.
        holder.favoriteView.setTag(R.id.collection_tv_f_bottom, products.get(position));
        /**
         * 收藏产品的状态
         */
        if (products.get(position).isCollection()) {
            // Both branches set the text and the star icon, so a recycled row never keeps the
            // previous product's state.
            holder.favoriteView.setText("已收藏");
            holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.single_collection_star_selected), null, null, null);
        } else {
            holder.favoriteView.setText("收藏");
            holder.favoriteView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.single_star), null, null, null);

        }
        final CollectionItemHolder itemHolder = holder;
        // A new listener is set on every bind and captures this row's position and holder, so a
        // tap acts on the product the row shows now.
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The flag is read at tap time, so a second tap after a successful request sends
                // the opposite request.
                if (products.get(position).isCollection()) {
                    removeFromFavorites(context, products.get(position).getGid(), 1, itemHolder.favoriteView, position, products.get(position));
                } else {
                    addToFavorites(context, products.get(position).getGid(), 1, itemHolder.favoriteView, position, products.get(position));
                }
                //点击埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

    class CollectionItemHolder {
        RelativeLayout itemLayout;
        ImageView imageView;
        TextView titleView;
        LinearLayout favoriteButton;
        TextView favoriteView;
    }

    /**
     * 添加商品收藏
     *
     * @param mode 为 1 时更新收藏状态视图
     *
     */
    public static void addToFavorites(final Context context, String gid, int mode,
                                      final TextView favoriteView, final int position,
                                      ShopProdListBean product) {

        // The body is the same as in removeFromFavorites; only the method name passed to
        // generateParams and the loader call differ.
        Map<String, String > body = new HashMap<>();
        body.put("ProdGid",gid);
        body.put("FavType","收藏");
        body.put("ProdType","橱窗收藏");
        String jsonBody = ParamUtils.generateParams(body,"FitApp.FitProdFavDomain","AddFitProdFav",false);
        new BaseLoader().
                collectOrLike(jsonBody).
                enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>(){

                    @Override
                    public void onSuccess(@NonNull IntegerResultBean integerResultBean, Object mObjects) {
                        // Any status other than "Success" shows the server's message and leaves
                        // the flag unchanged.
                        if(integerResultBean.getStatus().equals("Success")){
                            if(mode==1){
                                // The model is updated even when the label no longer shows this
                                // product, so the next getView for that product shows the new
                                // state.
                                product.setCollection(true);
                                Object bound = favoriteView.getTag(R.id.collection_tv_f_bottom);
                                // A null tag means getView never bound the label, so the label is
                                // updated directly. A different product means the row was
                                // recycled, so the label is left alone.
                                if (bound == null || bound == product) {
                                    favoriteView.setText("已收藏");
                                    favoriteView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.single_collection_star_selected), null, null, null);
                                }
                            }
                        }else {
                            WinToast.toast(context, integerResultBean.getMessage());
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        // A request failure shows msg as a toast and changes nothing.
                        WinToast.toast(context,msg);
                    }
                }));
    }

    /**
     * 删除商品收藏，mode 为 1 时更新收藏状态视图
     */

    public static void removeFromFavorites(final Context context, String gid, int mode,
                                           final TextView favoriteView, final int position,
                                           ShopProdListBean product) {
        Map<String, String > body = new HashMap<>();
        body.put("ProdGid",gid);
        body.put("FavType","收藏");
        body.put("ProdType","橱窗收藏");
        // This request goes through cancelCollectOrLike instead of collectOrLike.
        String jsonBody = ParamUtils.generateParams(body,"FitApp.FitProdFavDomain","DeleteFitProdFav",false);
        new BaseLoader().
                cancelCollectOrLike(jsonBody).
                enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>(){
                    @Override
                    public void onSuccess(@NonNull IntegerResultBean integerResultBean, Object mObjects) {
                        if(integerResultBean.getStatus().equals("Success")){
                            if(mode==1){
                                // Mirrors the add callback: the flag is cleared, and the label is
                                // reset to the plain star only if it is untagged or still bound to
                                // this product.
                                product.setCollection(false);
                                Object bound = favoriteView.getTag(R.id.collection_tv_f_bottom);
                                if (bound == null || bound == product) {
                                    favoriteView.setText("加入收藏");
                                    favoriteView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.single_star), null, null, null);
                                }
                            }
                        }else {
                            WinToast.toast(context, integerResultBean.getMessage());
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        WinToast.toast(context,msg);
                    }
                }));
    }

}
