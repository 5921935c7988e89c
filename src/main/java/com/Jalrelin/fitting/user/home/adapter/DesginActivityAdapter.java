/*
 * Lays out fixed-size showcase cards, each a group image under a dark overlay with a title that
 * may be split into two lines. The caller gives the card size. That size sets each card's layout
 * in DesginItemHolder and also builds the image size query. setItems must be called before the
 * list is shown, because items starts null and getItemCount reads its size. Taps are passed by
 * position to an ItemClickListener, so the listener must be set before a card is clicked.
 */
package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseBean;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DesginActivityAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private int itemWidth;
    private int itemHeight;
    private List<ShowCaseBean> items;
    private ItemClickListener itemClickListener;
    private String urlSuffix;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DesginActivityAdapter(Activity activity, int itemWidth, int itemHeight) {
        super();
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // The query uses the card's own size, so the image is fetched at cell size. For example,
        // 360 by 480 gives "?imageView2/2/w/360/h/480".
        urlSuffix = String.format("?imageView2/2/w/%d/h/%d", itemWidth, itemHeight);
    }

    public void setItems(List<ShowCaseBean> items) {
        this.items = items;
    }

    public DesginItemHolder createItemHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.desginactivity_iteams, parent, false);
        DesginItemHolder viewHolder = new DesginItemHolder(v);
        return viewHolder;
    }

    public void bindItemHolder(DesginItemHolder holder, int position) {
        if (holder instanceof DesginItemHolder) {
            // The image URL and the title come from the nested group bean, while the checked flag
            // is read from the outer ShowCaseBean.
            ShowCaseDetailBean item = items.get(position).getGroup();
            //遮罩颜色：黑色
            holder.overlayView.setBackground(new ColorDrawable(0xFF000000));

            // A new opaque black drawable is set on every bind, so the alpha set below never
            // carries over between recycled cards. Items whose flag equals "是" show the bare
            // image, with the overlay and both titles hidden.
            if (items.get(position).getIsChecked().equals("是")) {
                holder.overlayView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                // An alpha of 130 out of 255 makes the black overlay about 51% opaque.
                holder.overlayView.getBackground().setAlpha(130);
                // A title "A,B" sets the title to "A" and shows "B" as the subtitle. Any parts
                // after the second are ignored.
                if (item.getGroupTitle() != null && item.getGroupTitle().contains(",")){
                    //分割标题
                    String [] prodName = item.getGroupTitle().split(",");
                    for (int i = 0 ; i < prodName.length; i++){
                        if (i == 0){
                            holder.titleView.setText(prodName[i].replace(",",""));
                        }else if (i == 1){
                            holder.subtitleView.setVisibility(View.VISIBLE);
                            holder.subtitleView.setText(prodName[i].replace(",",""));
                        }
                    }
                }else {
                    // Without a comma the subtitle is hidden, which also clears any subtitle a
                    // recycled holder was showing.
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.titleView.setText(item.getGroupTitle().replace(",",""));
                }
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.VISIBLE);
            }
            Glide.with(activity).
                    load(item.getGroupImageUrl() + urlSuffix).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(holder.imageView);
            // The listener is replaced on every bind, so the position it reports is the one this
            // holder was last bound to.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    class DesginItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView overlayView;
        private ImageView imageView;
        private RelativeLayout itemLayout;
        private TextView subtitleView;

        public DesginItemHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.rv_dg_iv);
            itemLayout = (RelativeLayout) view.findViewById(R.id.iteams_rl_dg);
            overlayView = (TextView) view.findViewById(R.id.tv_dg_item);
            titleView = (TextView) view.findViewById(R.id.tv_name_item);
            subtitleView = (TextView) view.findViewById(R.id.tv_name_item2);
            // Forces every card to the width and height given to the constructor, overriding the
            // size in the layout file.
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            itemLayout.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DesginItemHolder instances.
        bindItemHolder((DesginItemHolder) holder, position);
    }
}
