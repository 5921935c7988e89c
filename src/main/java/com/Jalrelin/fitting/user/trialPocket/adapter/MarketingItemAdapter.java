/*
 * Binds the brand rows of a priced order. Each row shows its brand name and one text built from
 * the order-wide marketing offers that setMarketItems holds. A tap on that offer text goes, with
 * the brand's position, to OnItemClickListener. setMarketItems is the only way to change the
 * offers, and it refreshes the list itself.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of a priced order with the order's marketing offers; a row's offer text opens the
 * brand's coupons through the screen's listener.
 */
public class MarketingItemAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ActivityInfoBean.ResultBean.OrderItems> items;
    /**
     * All rows share this list, so every brand shows the same offer text. It starts empty, so rows
     * bound before setMarketItems show the fallback text.
     */
    private List<ActivityInfoBean.ResultBean.MarketImtes> marketItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MarketingItemAdapter(Activity activity, List<ActivityInfoBean.ResultBean.OrderItems> items, int pageType,
                                boolean sizeChosen, int purchaseStatus, int listType) {
        this.activity = activity;
        // A null list is replaced by an empty one, so getCount is 0 and does not throw.
        this.items = items == null ? new ArrayList<ActivityInfoBean.ResultBean.OrderItems>() : items;
    }

    public void setMarketItems(List<ActivityInfoBean.ResultBean.MarketImtes> marketItems) {
        // A null list becomes empty here too. The call to notifyDataSetChanged redraws the rows,
        // which rebuilds their offer text.
        this.marketItems = marketItems == null ? new ArrayList<ActivityInfoBean.ResultBean.MarketImtes>() : marketItems;
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_marketing_brand, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(items.get(position).getBrandName());
        StringBuilder offers = new StringBuilder();
        for (ActivityInfoBean.ResultBean.MarketImtes market : marketItems) {
            // Offers are joined one per line. For example, offers ("A","x") and ("B","y") give "A
            // x" and then "B y" on the next line, with no newline before the first.
            if (offers.length() > 0) offers.append('\n');
            offers.append(market.getMarketName()).append(' ').append(market.getMarketContent());
        }
        TextView offerView = (TextView) convertView.findViewById(R.id.tv_offer);
        // With no offers, the text falls back to "优惠券", so the row still has something to tap.
        offerView.setText(offers.length() == 0 ? "优惠券" : offers);
        offerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the brand row's index in items.
                if (mItemClickListener != null) mItemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }
}
