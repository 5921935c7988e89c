package com.Jalrelin.fitting.user.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

/**
 * The products of a customer's order shared to the assistant: a tick, the product and a count with
 * plus and minus. Taps are handed to the screen's listeners with the row's position.
 */
public class GoodsAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> products;
    private OnItemClickListener itemClickListener;
    private OnIncreaseClickListener increaseClickListener;
    private OnDecreaseClickListener decreaseClickListener;

    public GoodsAdapter(Activity activity, List<GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_product_count, parent, false);
        }
        GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput product = products.get(position);
        convertView.findViewById(R.id.iv_check).setBackgroundResource(product.isSelect() ? R.drawable.dressing_processing : R.drawable.dressing_round);
        Glide.with(activity).load(product.getProductImg()).placeholder(R.drawable.ic_defult6).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(product.getSize());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(Locale.getDefault(), "¥%.2f", product.getShowPrice()));
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(product.getCount()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        convertView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (increaseClickListener != null) {
                    increaseClickListener.onIncreaseClick(v, position);
                }
            }
        });
        convertView.findViewById(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decreaseClickListener != null) {
                    decreaseClickListener.onDecreaseClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setmItemOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnIncreaseClickListener(OnIncreaseClickListener listener) {
        this.increaseClickListener = listener;
    }

    public void setOnDecreaseClickListener(OnDecreaseClickListener listener) {
        this.decreaseClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnIncreaseClickListener {
        void onIncreaseClick(View view, int position);
    }

    public interface OnDecreaseClickListener {
        void onDecreaseClick(View view, int position);
    }
}
