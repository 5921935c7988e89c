/*
 * Lists an article's products in a RecyclerView, each cell showing a picture, name and price,
 * followed by one extra "more" cell. getItemCount reports one more than the number of products.
 * bindHolder uses position < products.size() to choose between a product cell, with info shown and
 * more hidden, and the trailing cell, with info hidden and more shown. Tapping a product opens
 * SelectProductUI with the product's value as "id", and tapping the more cell opens H5UI with the
 * gid given to the constructor. Product pictures are requested with a square size suffix built
 * once in the constructor.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

public class SingleProductAdater extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held as given and may be null, in which case getItemCount reports no items and
     * bindHolder is never reached.
     */
    private List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean> products;

    /**
     * Appended to every product picture URL; with dim180 resolving to 180 pixels it reads
     * "?imageView2/2/w/180/h/180".
     */
    private final String imageSuffix;
    /**
     * Passed unchanged as the "Gid" extra when the more cell is tapped.
     */
    private String gid;

    public SingleProductAdater(Context context, List<PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean> products, String gid) {
        this.context = context;
        this.products = products;
        this.gid = gid;

        int dim180 = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim180);
        imageSuffix = String.format(Locale.getDefault(), "?imageView2/2/w/%d/h/%d", dim180, dim180);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int type) {
        // Inflated with no root, so the item layout's own layout_ attributes are not applied from
        // the parent and RecyclerView supplies its default params.
        View view = View.inflate(parent.getContext(), R.layout.item_single_product, null);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder viewHolder, final int position) {
        // Only the last position, equal to products.size(), fails this test and becomes the more
        // cell.
        if (position < products.size()) {
            final PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean item = products.get(position);
            Glide.with(context)
                    .load(item.getPicurl() + imageSuffix)
                    .placeholder(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.image);
            viewHolder.name.setText(item.getName());
            // The price is the item's remark field with a yuan sign in front, so a remark of "99"
            // shows "¥99".
            viewHolder.price.setText(String.format(Locale.getDefault(), "¥%s", item.remark));
            // Holders are recycled, so both visibilities are set in each branch; otherwise a
            // holder that once showed the more cell could keep that look for a product.
            viewHolder.more.setVisibility(View.GONE);
            viewHolder.info.setVisibility(View.VISIBLE);
            viewHolder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectProductUI.class);
                    // The product's value field is passed as the "id" extra to SelectProductUI.
                    intent.putExtra("id", item.value);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // The picture, name and price are left as they were, since the whole info block is
            // hidden for this cell.
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.info.setVisibility(View.GONE);
        }
        // Attached on every bind, product cells included, but the more view is visible only in the
        // trailing cell, so only there can it be tapped.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, H5UI.class);
                intent.putExtra("Gid", gid);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Looks up the picture, price, name, more and info views once per inflated item so each bind
     * only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView price;
        private TextView more;
        private TextView name;
        private RelativeLayout info;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_product);
            price = (TextView) view.findViewById(R.id.tv_price);
            name = (TextView) view.findViewById(R.id.tv_name);
            more = (TextView) view.findViewById(R.id.tv_more);
            info = (RelativeLayout) view.findViewById(R.id.rl_info);
        }
    }

    @Override
    public int getItemCount() {
        // Three products give 4 items, positions 0 to 2 for products and 3 for the more cell; an
        // empty list gives 1 item, the more cell alone, and a null list gives 0.
        return products == null ? 0 : products.size() + 1;
    }

}
