/*
 * Shows brand products either in a two-column grid or in a list, chosen once by the constructor's
 * gridMode flag. onCreate picks the item layout from that flag, and onBind casts each data object
 * to ProductByBrandIdBean.ResultBean before bindItem fills it in. In grid mode each cell is
 * resized to about half the screen width and loads the image with the dim360-based suffix. In list
 * mode the square dim140-based suffix is used. Header view holders are not built here.
 */
package com.Jalrelin.fitting.user.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.brand.ProductByBrandIdBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.utils.DensityUtil;

public class SingleProductAdapterforGoods extends BaseRecyclerAdapter {
    private Context context;
    private boolean gridMode;
    private String squareSuffix;
    private String wideSuffix;

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // Returns no header holder, so this adapter cannot supply header views.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // gridMode cannot change after construction, so a holder's layout always matches the
        // branch bindItem takes for it.
        View item = gridMode
                ? LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_grid_itemtwo, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_list_item, parent, false);
        return new GoodsViewHolder(item);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, int realPosition, Object o1) {
        bindItem(holder, position, realPosition, (ProductByBrandIdBean.ResultBean) o1);
    }

    public SingleProductAdapterforGoods(Context context, boolean gridMode) {
        super();
        this.context = context;

        // The dim360 pixel size is used only in the h slot of the grid-mode suffix.
        int dimen = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim360);
        this.gridMode = gridMode;

        int widthPixel = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim140);
        // Uses the same dim140 pixel size for w and h; if dim140 is 280 px, the suffix ends in
        // /w/280/h/280.
        squareSuffix = String.format("?imageView2/2/w/%d/h/%d", widthPixel, widthPixel);
        wideSuffix = String.format("?imageView2/2/h/%d", dimen);
    }

    public void bindItem(final RecyclerView.ViewHolder holder, int position, int realPosition, ProductByBrandIdBean.ResultBean bean){
        // Holders of any other type are left as they are.
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            if (gridMode) {
                // Measures with unspecified specs (0) to get the layout's natural height, which is
                // kept while the width is replaced below.
                goodsHolder.itemLayout.measure(0, 0);
                int width = goodsHolder.itemLayout.getMeasuredWidth();
                int height = goodsHolder.itemLayout.getMeasuredHeight();

                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
                DensityUtil.getScreenparams(context);
                // screenWhith is read right after getScreenparams(context), so keep that order.
                // For example, a width of 1080 and 10 dp equal to 30 px give a cell width of 1080
                // / 2 − 30 = 510.
                layoutParams.width = DensityUtil.screenWhith / 2 - DensityUtil.Dp2Px(context,10);
                layoutParams.height = height;

                goodsHolder.itemLayout.setLayoutParams(layoutParams);

                // Any exception while starting the grid image load is dropped, so the title and
                // price are still filled in.
                try {
                    Glide.with(context)
                            .load(bean.getProductImg() + wideSuffix)
                            .placeholder(R.drawable.ic_defult6)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(goodsHolder.photo);
                } catch (Exception e) {
                }
            } else {
                Glide.with(context)
                        .load(bean.getProductImg() + squareSuffix)
                        .placeholder(R.drawable.ic_defult6)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(goodsHolder.photo);
            }
            goodsHolder.title.setText(bean.getIdCode() + " " + bean.getName());
            // Shows getShowPrice as it is, after the currency sign, with no number formatting.
            goodsHolder.price.setText("¥ " + bean.getShowPrice());
        }
    }


    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView photo;
        private TextView title;
        private TextView price;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
