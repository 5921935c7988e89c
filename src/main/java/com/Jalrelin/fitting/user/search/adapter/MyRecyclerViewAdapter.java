/*
 * Shows shop products in a RecyclerView as an image, a title built from product number and name,
 * and a price with two decimals. One click listener, the adapter itself, is attached to each item
 * view when it is created. Each bind stores the row position as that view's tag, and onClick reads
 * the tag back to tell OnProductClickListener which row was tapped. None of the list methods call
 * notify methods, so the caller must refresh the adapter after changing the products.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * setProducts keeps the caller's list, and replaceProducts clears whatever list is currently
     * held, including a list passed in through setProducts.
     */
    private List<ShopProdListBean> products = new ArrayList<>();
    private Context context;
    private String imageSuffix;

    public MyRecyclerViewAdapter(Context context) {
        super();
        this.context = context;
        int width = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim250);
        // Built once and added to every image URL, with the dim250 pixel size in the h slot; if
        // dim250 is 500 px, the suffix ends in /h/500.
        imageSuffix = String.format("?imageView2/2/h/%d", width);
    }

    public void setProducts(List<ShopProdListBean> products) {
        this.products = products;
    }

    public void replaceProducts(List<ShopProdListBean> products) {
        // Clears and refills the same list object, so a reference returned earlier by getProducts
        // sees the new contents.
        this.products.clear();
        addProducts(products);
    }

    public void addProducts(List<ShopProdListBean> products) {
        this.products.addAll(products);
    }

    public List<ShopProdListBean> getProducts() {
        return this.products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ProductViewHolder) viewHolder, i);
    }

    public ProductViewHolder createProductHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(context, R.layout.img_sortfg_item, null);
        ProductViewHolder holder = new ProductViewHolder(view);
        // The listener is set only once per view; the position tag set in bindViewHolder is what
        // changes between binds.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(ProductViewHolder holder, int position) {
        Glide.with(context)
                .load(products.get(position).getProdImageUrl() + imageSuffix)
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.image);
        holder.title.setText(products.get(position).getProdNo() + " "
                + products.get(position).getProdName());
        // Formats with two decimals, so 12.5 shows as "¥ 12.50".
        holder.price.setText(String.format("¥ %.2f", products.get(position).getSalePrice()));
        // Boxes the position as an Integer; onClick unboxes it with (int) v.getTag(), so this tag
        // must stay an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView price;
        private TextView readCount;
        private RelativeLayout textLayout;

        public ProductViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.tv_price);
            readCount = (TextView) view.findViewById(R.id.tv_read);
            textLayout = (RelativeLayout) view.findViewById(R.id.rl_text);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public interface OnProductClickListener {
        void onItemClick(int position);
    }

    public OnProductClickListener listener;

    public void setOnItemClickListener(OnProductClickListener listener) {
        this.listener = listener;
    }
}
