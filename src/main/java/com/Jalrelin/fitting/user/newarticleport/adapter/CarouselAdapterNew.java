/*
 * Shows an article's title images as RecyclerView items, loading each picture with Glide and
 * opening a product or web page when one is tapped. The constructor copies each title image's
 * picture URL into picUrls, whose size sets the item count. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder. bindHolder takes the picture from
 * picUrls but reads the type and value from the bean's own list at the same index, so both lists
 * must keep the same length and order.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.CarouselWebActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapterNew extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept so that each bind can read the tapped image's type and value from the bean's title
     * image list.
     */
    private PagedArticleListBean.ObjectDataBean.ReturnObjectBean bean;
    /**
     * Snapshot of the picture URLs taken at construction; later changes to the bean's list are not
     * reflected here.
     */
    private List<String> picUrls;


    public CarouselAdapterNew(Context context, PagedArticleListBean.ObjectDataBean.ReturnObjectBean bean) {
        picUrls = new ArrayList<>();
        this.context = context;
        this.bean = bean;
        // The title image list must be non-null; it is read again on every pass, and each entry
        // adds one URL in list order.
        for (int i = 0; i < bean.getTitleImgObject().size(); i++) {
            picUrls.add(bean.getTitleImgObject().get(i).getPicurl());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHoder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHoder) holder, position);
    }

    public ViewHoder createHolder(ViewGroup parent, int type) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to add the view itself.
        return new ViewHoder(LayoutInflater.from(context).inflate(R.layout.carousel_item, parent, false));
    }

    public void bindHolder(ViewHoder viewHolder, final int position) {
        final PagedArticleListBean.ObjectDataBean.ReturnObjectBean.TitleImgObjectBean item = bean.getTitleImgObject().get(position);

        if (viewHolder instanceof ViewHoder) {
            // If the load fails the error drawable is shown; DiskCacheStrategy.SOURCE keeps the
            // downloaded original on disk.
            Glide.with(context)
                    .load(picUrls.get(position))
                    .error(R.drawable.ic_defult2)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Gid stays -1 when the value is not an integer, for example when it holds a
                    // web address for type 3; the parse error is only printed and does not stop
                    // the tap.
                    int Gid = -1;
                    try {
                        Gid = Integer.parseInt(item.getValue());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    // Type 1 opens SelectProductUI with the parsed Gid and an empty ref; type 3
                    // passes the raw value as "url" to CarouselWebActivity; any other type opens
                    // nothing.
                    if (item.getType() == 1) {
                        Intent intent1 = new Intent(context, SelectProductUI.class);
                        intent1.putExtra("Gid", Gid);
                        intent1.putExtra("ref", "");
                        context.startActivity(intent1);
                    }
                    if (item.getType() == 2){
                    }
                    if (item.getType() == 3){
                        Intent intent1 = new Intent(context, CarouselWebActivity.class);
                        intent1.putExtra("url", item.getValue());
                        context.startActivity(intent1);
                    }
                    // Runs after any navigation, for every tap whatever the type.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Holds the ImageView with id iv from the carousel_item layout, which is the only view each
     * bind touches.
     */
    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHoder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv);
        }
    }

    @Override
    public int getItemCount() {
        // One item per URL collected in the constructor.
        return picUrls.size();
    }

}
