/*
 * Shows search results as rows, each with a product image, name and price, on top of a base
 * recycler adapter that hands each row's data object to onBind. The constructor fixes one image
 * size query. onCreate inflates the row layout into an ItemViewHolder. onBind casts the data to a
 * product result and passes it to bindItem, which fills the holder.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ProductListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;

import java.util.Locale;

public class SearchTwoAdapter extends BaseRecyclerAdapter {

    private final Context context;
    /**
     * Query suffix appended to every product image URL, using the same pixel value for width and
     * height; if dim140 resolved to 280 px it would read ?imageView2/2/w/280/h/280.
     */
    private String imageSuffix;

    public SearchTwoAdapter(Context context) {
        this.context = context;

        int widthAndHeight = UserApplication.getAppContext().getResources()
                .getDimensionPixelSize(R.dimen.dim140);
        imageSuffix = String.format("?imageView2/2/w/%d/h/%d", widthAndHeight, widthAndHeight);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter builds no header holder and returns null instead.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.search_list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, int viewType,
                       Object data) {
        // The data object must be a ProductListBean.ResultBean, or the cast throws
        // ClassCastException.
        bindItem(viewHolder, RealPosition, viewType, (ProductListBean.ResultBean) data);
    }

    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int index,
                         ProductListBean.ResultBean resultBean) {
        // Only ItemViewHolder instances are filled; any other holder is left as it is.
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Glide shows the placeholder drawable while loading, and DiskCacheStrategy.ALL keeps
            // both the downloaded and the resized image on disk.
            Glide.with(context).load(resultBean.getProductImg() + imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            holder.title.setText(resultBean.getName());
            // The price is rounded to two decimals in the device locale, so a show price of 99.5
            // prints as ¥ 99.50 in an English locale.
            holder.content.setText(String.format(Locale.getDefault(), "¥ %.2f", resultBean
                    .getShowPrice()));
        }
    }

    /**
     * Looks up the logo, title and price views once per inflated row, so binding does no view
     * lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title, content;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_logo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
