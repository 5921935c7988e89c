/*
 * Shows the products of a suit as a recycler list and routes two kinds of taps on each row. Each
 * row shows an image, its one-based position and its display price. A tap on the select area
 * either sends a signed-out user to sign-in or passes the row's window location, an image snapshot
 * and its bought flag to the ItemSelectListener registered through setmItemOnClickListener. A tap
 * on the row opens a product-selection screen chosen by the type of the hosting activity, passing
 * the product id, brand id, image URL and brand URL. Images load through Glide with a size suffix
 * fixed once in the constructor.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.ProductMixActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.activity.TaskSelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.ActivityAnimator;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class ProductMixRecyclerAdapter extends RecyclerView.Adapter<ProductMixRecyclerAdapter.ProductMixViewHolder> {
    private List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products;
    private Context context;
    private ItemSelectListener itemSelectListener;
    /**
     * Passed back unchanged to the listener on every select tap; the constructor always overwrites
     * this default.
     */
    private int selectType = 0;
    private int brandId;
    private String brandUrl;
    private ApiService httpRequestHelper;
    private String imageSuffix;
    private int mode;

    public ProductMixRecyclerAdapter(Context context, List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> products, int selectType, int brandId, String brandUrl, ApiService httpRequestHelper, int mode) {
        this.context = context;
        this.products = products;
        this.selectType = selectType;
        this.brandId = brandId;
        this.brandUrl = brandUrl;
        this.httpRequestHelper = httpRequestHelper;
        int imageSize = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim170);
        this.mode = mode;
        // The suffix carries the dim170 dimension in pixels and is appended to every product image
        // URL, so all rows request the same height; a 340-pixel dimension gives
        // ?imageView2/2/h/340.
        imageSuffix = String.format("?imageView2/2/h/%d", imageSize);
    }

    @Override
    public ProductMixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_ohoto_item, parent, false);
        ProductMixViewHolder holder = new ProductMixViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ProductMixViewHolder holder, int position) {
        // Copied into a final local so the click listeners can read it; they keep the position
        // from this bind, not the holder's later adapter position.
        final int temp = position;
        final ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean product = products.get(position);

        Glide.with(context).load(products.get(temp).getProductImg() + imageSuffix)
                .placeholder(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.photoView);

        holder.positionText.setText((temp + 1) + "");
        holder.priceText.setText("" + products.get(temp).getShowPrice());
        // An isShelves value of exactly 1 shows the select icon and hides the add button; any
        // other value shows the add button with its background at alpha 230 out of 255.
        if (products.get(temp).isShelves() == 1) {
            holder.addButton.setVisibility(View.GONE);
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addButton.getBackground().setAlpha(230);
        }
        // The select icon's background follows the product's bought flag on every bind, so
        // recycled rows do not keep a previous row's state.
        if (products.get(temp).isBuy()) {
            holder.selectView.setBackgroundResource(R.drawable.dressing_processing);
        } else {
            holder.selectView.setBackgroundResource(R.drawable.dressing_not_processing);
        }
        holder.itemLayout.bringToFront();
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The login flag is stored as a string, and a missing key reads as "false", so a
                // user with no saved flag goes to sign-in instead of reaching the listener.
                if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("false")) {
                    context.startActivity(new Intent(context, SignActivity.class));
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    int[] temp1 = new int[2];
                    // Fills the array with the photo's window coordinates, x first and then y, for
                    // the listener.
                    holder.photoView.getLocationInWindow(temp1);
                    holder.photoView.setDrawingCacheEnabled(true);
                    // The drawing cache is copied into a new bitmap before caching is switched
                    // off, because disabling the cache releases the cached bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(holder.photoView.getDrawingCache());
                    holder.photoView.setDrawingCacheEnabled(false);
                    ViewGroup.LayoutParams lp = holder.photoView.getLayoutParams();
                    // Joins height and then width with no separator, so a layout 340 high and 300
                    // wide gives "340300".
                    String buy_type = lp.height + "" + lp.width;
                    // The listener is called without a null check, so setmItemOnClickListener must
                    // run before a signed-in user can tap a row.
                    itemSelectListener.onItemSelected(holder.selectView, temp1, temp, product.isBuy(), bitmap, buy_type, selectType);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The cast requires the context to be an Activity; the instanceof checks then pick
                // the next screen from the type of the host.
                if ((Activity) context instanceof SelectProductUI) {
                    // From SelectProductUI, the task screen and the mix activity are both closed
                    // through their static finish helpers before a fresh task screen opens.
                    TaskSelectProductUI.clearCacheAndFinish();
                    ProductMixActivity.finishCurrent();
                    Intent intent = new Intent(holder.itemLayout.getContext(), TaskSelectProductUI.class);
                    intent.putExtra("id", products.get(temp).getId());
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("imageUrl", products.get(temp).getProductImg());
                    intent.putExtra("brandUrl", brandUrl);
                    holder.itemLayout.getContext().startActivity(intent);
                } else if ((Activity) context instanceof TaskSelectProductUI) {
                    // From the task screen, any open SelectProductUI is closed first so only one
                    // instance is left after the new one starts.
                    SelectProductUI.finishCurrent();
                    Intent intent1 = new Intent(holder.itemLayout.getContext(), SelectProductUI.class);
                    intent1.putExtra("", products.get(temp).getId());
                    intent1.putExtra("brandId", brandId);
                    intent1.putExtra("imageUrl", products.get(temp).getProductImg());
                    intent1.putExtra("brandUrl", brandUrl);
                    holder.itemLayout.getContext().startActivity(intent1);
                } else if ((Activity) context instanceof ProductMixActivity) {
                    Intent intent = new Intent(holder.itemLayout.getContext(), SelectProductUI.class);
                    intent.putExtra("", products.get(temp).getId());
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("imageUrl", products.get(temp).getProductImg());
                    intent.putExtra("brandUrl", brandUrl);
                    holder.itemLayout.getContext().startActivity(intent);
                }
                // Runs after every row tap, even when the host matches none of the three types and
                // no activity starts.
                ActivityAnimator.applyTransition(holder.itemLayout.getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty, so the adapter shows no rows instead of failing.
        return products != null ? products.size() : 0;
    }

    public void setmItemOnClickListener(ItemSelectListener mItemOnClickListener) {
        this.itemSelectListener = mItemOnClickListener;
    }

    /**
     * Looks up every row view by id once, so each bind only sets content and listeners.
     */
    class ProductMixViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        RelativeLayout addButton;
        LinearLayout itemLayout;
        TextView positionText, priceText;
        LinearLayout selectLayout;
        ImageView selectView;

        public ProductMixViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.ll_select);
            selectView = (ImageView) itemView.findViewById(R.id.iv_select);
            positionText = (TextView) itemView.findViewById(R.id.tv_position);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            addButton = (RelativeLayout) itemView.findViewById(R.id.add_button);
        }
    }

    /**
     * view is the row's select icon, position holds its photo's window x and y, selected is the
     * product's bought flag, bitmap is a snapshot of the photo, and buyType is the
     * height-and-width string.
     */
    public interface ItemSelectListener {
        void onItemSelected(View view, int[] position, int positionInList, boolean selected, Bitmap bitmap, String buyType, int selectType);
    }
}
