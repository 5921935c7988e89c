/*
 * Shows one carousel image for each entry in the article index list and opens a screen that
 * depends on the entry's type. Type 1 opens SelectProductUI with the value parsed as the "id"
 * extra. Type 2 opens ProductMixActivity with that id and "type" 10. Type 3 opens
 * CarouselWebActivity with the value as "url"; any other type does nothing.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.CarouselWebActivity;
import com.Jalrelin.fitting.user.brand.activity.ProductMixActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.bean.IndexArticleBean2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter {

    private List<String> picUrls;
    private Context context;
    private IndexArticleBean2.ResultBean articleBean;

    public CarouselAdapter(Context context, IndexArticleBean2.ResultBean articleBean) {
        picUrls = new ArrayList<>();
        this.context = context;
        this.articleBean = articleBean;
        // The picture URLs are copied once here, so getItemCount reflects the list size at
        // construction. Later changes to the bean's list do not change the count.
        for (int i = 0; i < articleBean.getArticleIndexList().size(); i++) {
            picUrls.add(articleBean.getArticleIndexList().get(i).getPicurl());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHoder) holder, position);
    }

    public void bindHolder(ViewHoder holder, int position) {
        // The entry is looked up by position, and its type decides what the click listener below
        // does.
        IndexArticleBean2.ResultBean.ArticleIndex articleIndex = articleBean.getArticleIndexList().get(position);
        if (holder instanceof ViewHoder) {
            // If loading fails, the ic_defult2 drawable is shown. DiskCacheStrategy.SOURCE keeps
            // the downloaded source data in the disk cache.
            Glide.with(context).load(picUrls.get(position)).error(R.drawable.ic_defult2).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // These are separate ifs, but a type equals at most one of 1, 2 and 3, so one
                    // tap starts at most one activity.
                    if (articleIndex.getType() == 1) {
                        Intent jumpIntent = new Intent(context, SelectProductUI.class);
                        // Integer.parseInt throws NumberFormatException when the value is not a
                        // decimal integer, so type-1 and type-2 entries need numeric values.
                        jumpIntent.putExtra("id", Integer.parseInt(articleBean.getArticleIndexList().get(position).getValue()));
                        context.startActivity(jumpIntent);
                    }
                    if (articleIndex.getType() == 2) {
                        Intent jumpMixIntent = new Intent(context, ProductMixActivity.class);
                        jumpMixIntent.putExtra("id", Integer.parseInt(articleBean.getArticleIndexList().get(position).getValue()));
                        jumpMixIntent.putExtra("type", 10);
                        context.startActivity(jumpMixIntent);
                    }
                    // For type 3 the value is passed on as a string, unparsed.
                    if (articleIndex.getType() == 3) {
                        Intent jumpWebIntent = new Intent(context, CarouselWebActivity.class);
                        jumpWebIntent.putExtra("url", articleBean.getArticleIndexList().get(position).getValue());
                        context.startActivity(jumpWebIntent);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public ViewHoder createHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.carousel_item, parent, false);
        return new ViewHoder(inflate);
    }

    @Override
    public int getItemCount() {
        // A fixed count taken from the copied URLs, so positions passed to bindHolder stay below
        // the list size seen at construction.
        return picUrls.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHoder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
