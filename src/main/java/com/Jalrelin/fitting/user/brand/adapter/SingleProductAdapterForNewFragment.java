/*
 * Lists either type-1 index articles or product articles, chosen once by displayType in the
 * constructor, as images that open SelectProductUI with the tapped item's id. The constructor
 * fills imageUrls in the same order as the chosen source list, so one position indexes both lists.
 * Display type 1 builds rows with an image, a name and a remark; any other type builds image-only
 * rows, and only types 1 and 2 load any data. Image widths come from the screen width at bind
 * time, and each URL gets a height suffix built from the dim270 dimension.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.bean.IndexArticleBean2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SingleProductAdapterForNewFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private IndexArticleBean2.ResultBean resultBean;
    /**
     * Filled only in the constructor and kept parallel to articles or productArticles; its size is
     * the item count.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private List<IndexArticleBean2.ResultBean.ArticleIndex> articles = new ArrayList<>();
    private List<IndexArticleBean2.ResultBean.productArticleList> productArticles = new ArrayList<>();
    private int displayType;
    private String imageSuffix;

    public SingleProductAdapterForNewFragment(Context context, IndexArticleBean2.ResultBean resultBean, int displayType) {
        this.context = context;
        this.resultBean = resultBean;
        this.displayType = displayType;

        inflater = LayoutInflater.from(context);
        int imageSize = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim270);
        imageSuffix = String.format("?imageView2/2/h/%d", imageSize);
        // Only articles whose type is 1 are kept, so positions count the kept articles, not the
        // full index list; the index list must be non-null in this mode.
        if (displayType == 1) {
            for (int i = 0; i < resultBean.getArticleIndexList().size(); i++) {
                if (resultBean.getArticleIndexList().get(i).getType() == 1)
                    articles.add(resultBean.getArticleIndexList().get(i));
            }
            for (int k = 0; k < articles.size(); k++) {
                imageUrls.add(articles.get(k).getPicurl());
            }
        }
        // All product articles are copied in order; a displayType other than 1 or 2 leaves every
        // list empty, so the adapter shows no rows.
        if (displayType == 2) {
            for (int i = 0; i < resultBean.getProductArticleList().size(); i++) {
                productArticles.add(resultBean.getProductArticleList().get(i));
            }
            for (int k = 0; k < productArticles.size(); k++) {
                imageUrls.add(productArticles.get(k).getImgeUrl());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 builds a row with an image and two texts; any other type builds a row with
        // only an image.
        if (viewType == 1) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_singleproduct_fornewfragment, parent, false));
        } else {
            return new Holder2(LayoutInflater.from(context).inflate(R.layout.item_everymode_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Holder) {
            Holder realholder = (Holder) holder;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            //获得imageview的宽高
            ViewGroup.LayoutParams layoutParams = realholder.imageView.getLayoutParams();
            // Sets the image width to the screen width divided by 3.5, truncated, so a 1080-pixel
            // screen gives 308 pixels and about three and a half images fit across.
            layoutParams.width = new Double((displayMetrics.widthPixels) / 3.5).intValue();
            realholder.imageView.setLayoutParams(layoutParams);
            Glide.with(context).load(imageUrls.get(position) + imageSuffix).placeholder(R.drawable.err_pub).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(realholder.imageView);
            realholder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(context, SelectProductUI.class);
                    // The article's value string is parsed as the product id, so it must hold a
                    // decimal integer or the tap throws NumberFormatException.
                    int id = Integer.parseInt(articles.get(position).getValue());
                    intent.putExtra("", id);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            realholder.nameText.setText(articles.get(position).getName());
            realholder.remarkText.setText(articles.get(position).getRemark() + "");
        }
        if (holder instanceof Holder2) {
            Holder2 realholder = (Holder2) holder;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            //获得imageview的宽高
            ViewGroup.LayoutParams layoutParams = realholder.imageView.getLayoutParams();
            // The division by 5 is done on integers before the Double wrap, so a 1082-pixel screen
            // gives 216 pixels and about five images fit across.
            layoutParams.width = new Double((displayMetrics.widthPixels) / 5).intValue();
            realholder.imageView.setLayoutParams(layoutParams);
            Glide.with(context).load(imageUrls.get(position) + imageSuffix).placeholder(R.drawable.err_pub).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(realholder.imageView);
            realholder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = new Intent(context, SelectProductUI.class);
                    // Product articles carry a numeric id, so no parsing is needed here, unlike
                    // the article branch.
                    int id = productArticles.get(position).getId();
                    intent.putExtra("", id);
                    context.startActivity(intent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of kept articles or product articles, because imageUrls gets one entry
        // for each.
        return imageUrls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, 1 for display type 1 and 2 otherwise, so one adapter
        // never mixes Holder and Holder2.
        return displayType != 1 ? 2 : 1;
    }

    /**
     * Row holder for display type 1, holding the image, the article name and the remark.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView remarkText;

        public Holder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_singleproduct);
            nameText = (TextView) view.findViewById(R.id.tv1);
            remarkText = (TextView) view.findViewById(R.id.tv2);
        }
    }

    /**
     * Image-only row holder, used for every display type other than 1.
     */
    public static class Holder2 extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public Holder2(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_singleproduct);
        }
    }
}
