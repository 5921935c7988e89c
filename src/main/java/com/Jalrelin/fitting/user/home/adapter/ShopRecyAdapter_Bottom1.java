/*
 * Lists brand images between an optional header and footer view, with one slot per brand plus two
 * extra slots. getItemViewType maps adapter positions to header, brand or footer. createHolder
 * wraps the supplied header or footer view, or inflates a brand row. bindHolder either sizes the
 * header or footer container, or loads the brand image and attaches its click handler. The brand
 * at adapter position p is always brands.get(p - 1), and clicks report p rather than the brand
 * index.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.ShopBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ShopRecyAdapter_Bottom1 extends RecyclerView.Adapter {

    /**
     * Receives brand taps; set it through setListener before any brand row is tapped, because the
     * click handler calls it directly.
     */
    public ShopItemClickListener listener;
    private ArrayList<ShopBean.ShoppingData.BrandPicUrl> brands;
    private Context context;

    private View headerView;
    private View footerView;
    /**
     * Half of dim130 in pixels, using integer division, subtracted from half the screen width to
     * size the header and footer.
     */
    private int halfSpacing;
    /**
     * Height-only query suffix added to each brand image URL, built from dim128 in pixels.
     */
    private String imageSuffix;
    private int screenWidth;
    private int layoutType;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void addFooterView(View footer) {
        footerView = footer;
        // The footer sits one slot past the last brand, so with 3 brands it is position 4; only
        // that slot is refreshed.
        notifyItemChanged(brands.size() + 1);
    }

    public void addHeaderView(View header) {
        headerView = header;
        // The header always sits at position 0, so only that slot is refreshed.
        notifyItemChanged(0);
    }

    public ShopRecyAdapter_Bottom1(Context context, ArrayList<ShopBean.ShoppingData.BrandPicUrl> brands,
            int layoutType, int width) {
        this.brands = brands;
        this.context = context;
        this.layoutType = layoutType;

        halfSpacing = UserApplication.getAppContext().getResources().getDimensionPixelSize(R
                .dimen.dim130) / 2;

        imageSuffix = String.format("?imageView2/2/h/%d", UserApplication.getAppContext()
                .getResources().getDimensionPixelSize(R.dimen.dim128));
        screenWidth = width;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header set, every position reports as a brand row.
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With a header, the last slot, brands.size() + 1, is the footer. For 3 brands the
        // positions are 0 header, 1 to 3 brands, and 4 footer.
        if (position == brands.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        Holder holder = null;
        // A header or footer holder reuses the single view passed to addHeaderView or
        // addFooterView instead of inflating a new one.
        if (headerView != null && viewType == TYPE_HEADER) {
            holder = new Holder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            holder = new Holder(footerView);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_shop_adapter_1, parent, false);
            holder = new Holder(v);
        }
        return holder;
    }

    public void bindHolder(final Holder holder, final int position) {
        if (holder instanceof Holder) {
            if ((getItemViewType(position) == TYPE_HEADER)
                    || getItemViewType(position) == TYPE_FOOTER) {
                // Header and footer containers get a width of half the screen minus halfSpacing;
                // with a 1080 px width and dim130 at 260 px, that is 540 - 130 = 410 px. These
                // views must contain a LinearLayout with id LL_low, because Holder looks up the
                // container there.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = (screenWidth / 2) - (halfSpacing);
                holder.container.setLayoutParams(layoutParams);
            } else {
                // The image is made visible on every brand bind, whatever its state in the
                // recycled view.
                holder.image.setVisibility(View.VISIBLE);
                // Chosen brands show their small picture and other brands their background
                // picture, both with the height suffix. SOURCE caching keeps only the downloaded
                // original on disk.
                if (brands.get(position - 1).isIschoose()) {
                    Glide.with(context).load(brands.get(position - 1).getBrandsSmallPicUrl()
                            + imageSuffix)
                            .error(R.drawable.ic_defult6)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
                } else {
                    Glide.with(context).load(brands.get(position - 1).getBrandsBackgroudUrl() +
                            imageSuffix)
                            .error(R.drawable.ic_defult6)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
                }
                holder.container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The position passed on is the adapter position, so the brand index is
                        // position - 1.
                        listener.onItemClick(v, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot each for the header and footer, so 3 brands give 5 items.
        return brands.size() + 2;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView image;
        private LinearLayout container;

        public Holder(final View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_bottom_1);
            container = (LinearLayout) itemView.findViewById(R.id.LL_low);
        }
    }

    public void setListener(ShopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for brand taps, given the clicked view and the adapter position.
     */
    public interface ShopItemClickListener {
        void onItemClick(View v, int position);
    }
}
