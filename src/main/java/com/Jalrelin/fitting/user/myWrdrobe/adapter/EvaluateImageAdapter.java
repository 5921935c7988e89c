/*
 * Lays out one evaluation row per BuyOrderEvaluateBean and keeps each row's edits in the bean
 * itself. Typed comments are written back through a TextWatcher. Each row's photo grid is an
 * EvaluateImagePickerAdapter over the bean's selected image list, capped at 9. Taps and delete
 * taps in a grid are passed to the listeners set from outside, together with the row position, the
 * photo index and the bean's list. refreshImages redraws every row, and each row's grid is rebuilt
 * from its bean's list.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per product to rate: its picture, the comment, and its photo grid (an "add" cell
 * while fewer than 9 photos are held).
 */
public class EvaluateImageAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The list is held by reference. Adding or removing beans outside needs a notifyDataSetChanged
     * call to show.
     */
    private final List<BuyOrderEvaluateBean> beans;
    private OnImageClickListener imageClickListener;
    private OnImageDeleteListener imageDeleteListener;

    public EvaluateImageAdapter(Activity activity, List<BuyOrderEvaluateBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    public void refreshImages(ArrayList<ImageItem> images) {
        notifyDataSetChanged();
    }

    public void setmItemOnClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setmItemDeleteOnClickListener(OnImageDeleteListener listener) {
        this.imageDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_buy_order_evaluate, parent, false);
        }
        final BuyOrderEvaluateBean bean = beans.get(position);
        // A bean with no list gets an empty one here. The grid and both listeners then receive
        // that same non-null list, which the bean keeps.
        if (bean.getSelImageList() == null) bean.setSelImageList(new ArrayList<ImageItem>());
        Glide.with(activity).load(bean.getProductUrl()).into((ImageView) convertView.findViewById(R.id.iv_product));
        EditText content = (EditText) convertView.findViewById(R.id.et_content);
        // A recycled row still carries the previous bean's watcher in its tag. Removing it first
        // stops the setText below, and any later typing, from writing into that old bean.
        if (content.getTag() instanceof TextWatcher) content.removeTextChangedListener((TextWatcher) content.getTag());
        // The text is set before the new watcher is added, so filling the field does not write
        // back into the bean.
        content.setText(bean.getContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setContent(s.toString());
            }
        };
        content.addTextChangedListener(watcher);
        // The tag holds the watcher so the next reuse of this view can remove it.
        content.setTag(watcher);
        RecyclerView images = (RecyclerView) convertView.findViewById(R.id.rv_images);
        // Four photos per grid row; for example, 9 photos take three rows.
        images.setLayoutManager(new GridLayoutManager(activity, 4));
        // 9 is the photo cap per product, handed to the picker adapter.
        EvaluateImagePickerAdapter pickerAdapter = new EvaluateImagePickerAdapter(activity, bean.getSelImageList(), 9);
        pickerAdapter.setOnItemClickListener(new EvaluateImagePickerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // position is the product row, and pos is the photo's index within that row's
                // grid.
                if (imageClickListener != null) imageClickListener.onImageClick(view, position, pos, bean.getSelImageList());
            }
        });
        pickerAdapter.setmItemOnClickListener(new EvaluateImagePickerAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int pos) {
                if (imageDeleteListener != null) imageDeleteListener.onImageDelete(view, position, pos, bean.getSelImageList());
            }
        });
        images.setAdapter(pickerAdapter);
        return convertView;
    }

    public interface OnImageClickListener {
        /** pos: the photo's index, or -1 for the "add" cell. */
        void onImageClick(View view, int position, int pos, ArrayList<ImageItem> list);
    }

    public interface OnImageDeleteListener {
        void onImageDelete(View view, int outPosition, int innerPosition, ArrayList<ImageItem> list);
    }
}
