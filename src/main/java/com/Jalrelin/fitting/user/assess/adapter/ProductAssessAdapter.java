/*
 * Binds one review row per product: a resized product thumbnail, a comment box, a star rating and
 * a nested NewImagePickerAdapter for attached photos. Edits in the row are written straight back
 * into the row's ProductCommentBean, and each text or rating change posts true on the default
 * EventBus. A tap on a row's add tile records which row it came from in clickedPosition and opens
 * ImageGridActivity for a result. The host activity is then expected to pass the picked images to
 * addPickedImages, which appends their paths to that row and redraws. The ImagePicker singleton is
 * configured once in the constructor and shared by every row.
 */
package com.Jalrelin.fitting.user.assess.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.assess.ProductCommentBean;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ================================================
 * 功能: 评价商品的适配器
 * ================================================
 */
public class ProductAssessAdapter extends BaseQuickAdapter<ProductCommentBean, BaseViewHolder> {
    private final ImagePicker imagePicker;
    /**
     * Row index into mData, header rows excluded; -1 until an add tile is tapped.
     */
    private int clickedPosition = -1;    // 正在编辑的item的position
    /**
     * Query suffix appended to product image URLs, with the pixel size as width and height; e.g.
     * 304 px yields "?imageView2/2/w/304/h/304".
     */
    private final String thumbParams;
    /**
     * Request code the host Activity gets back in onActivityResult for the picker launched from
     * convert.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0x1111;

    public ProductAssessAdapter(Context context, @Nullable List<ProductCommentBean> data) {
        super(R.layout.item_product_assess, data);
        int dim152 = context.getResources().getDimensionPixelSize(R.dimen.dim152);
        thumbParams = String.format("?imageView2/2/w/%s/h/%s",dim152,dim152);

        // A singleton, so multi-select and crop stay set for every later caller of
        // ImagePicker.getInstance().
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(true);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductCommentBean item) {
        ImageView productIv = helper.getView(R.id.iv_product_pic);
        // RESULT caches the resized thumbnail on disk rather than the full image.
        Glide.with(mContext).load(item.getProdImageUrl() + thumbParams)
                .error(R.drawable.ic_defult6)
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(productIv);
        final RecyclerView rv_assess_img = helper.getView(R.id.rv_assess_img);
        // Server-sent paths are moved into imgList once and the string cleared, so rebinding the
        // row does not append them again; e.g. "a,b" becomes two entries.
        if (!TextUtils.isEmpty(item.getCommentImages())) {
            // The regex "[,]" matches a single comma, so empty segments between commas are kept.
            String[] split = item.getCommentImages().split("[,]");
            List<String> images = Arrays.asList(split);
            if (item.getImgList() == null)
                item.setImgList(new ArrayList<String>());
            item.getImgList().addAll(images);
            item.setCommentImages("");
        }
        // The child adapter shares the bean's imgList, so deletions and additions made through it
        // land in the bean; a null imgList gets a separate list inside the adapter.
        final NewImagePickerAdapter temp_adapter = new NewImagePickerAdapter(mContext, item.getImgList());
        rv_assess_img.setAdapter(temp_adapter);
        final EditText commentEt = helper.getView(R.id.et_comment);
        // The tag holds the watcher from the row's previous bind; removing it before setText stops
        // that text change being written into another item's bean.
        if (commentEt.getTag() instanceof TextWatcher)
            commentEt.removeTextChangedListener((TextWatcher) commentEt.getTag());
        commentEt.setText(item.getCommentContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fired on every keystroke, before the text is saved to the bean.
                EventBus.getDefault().post(true);
                item.setCommentContent(s.toString());
            }
        };
        commentEt.addTextChangedListener(watcher);
        // Stored so the next bind of this recycled view can detach it.
        commentEt.setTag(watcher);
        commentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the box's current text is copied into the bean.
                if (!hasFocus) {
                    String str = TextUtils.isEmpty(commentEt.getText().toString()) ? "" : commentEt.getText().toString();
                    item.setCommentContent(str);
                }
            }
        });
        temp_adapter.setOnItemLongClickListener(new NewImagePickerAdapter.OnItemActionListener() {
            @Override
            public boolean onItemLongClick(RecyclerView.Adapter parent, View view, int position) {
                // Any long-press toggles delete mode for all photos of this row.
                temp_adapter.setDeleteMode(!temp_adapter.isDeleteMode());
                return true;
            }

            @Override
            public void onItemClick(RecyclerView.Adapter parent, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_photo:
                        // Removes from the shared list, so the change appears in both the bean and
                        // the child adapter.
                        item.getImgList().remove(position);
                        temp_adapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_img:
                        List<String> images = temp_adapter.getImages();
                        // Only the add tile continues: the list is null, or below 9 with the
                        // tapped cell being the last.
                        if (images != null && (images.size() >= 9 || parent.getItemCount() - 1 != position))
                            return;
                        // Saved before launching because the result comes back asynchronously to
                        // addPickedImages.
                        clickedPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                        // Remaining slots; e.g. 4 photos leave 5 to pick.
                        imagePicker.setSelectLimit(9 - ((images == null) ? 0 : images.size()));
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                        break;
                }
            }
        });
        float grade = 5f;
        try {
            // Falls back to 5 stars when the stored grade is null or not a number; both throw here
            // and are caught.
            grade = Float.valueOf(item.getCommentGrade());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RatingBar rb_satisfy = helper.getView(R.id.rb_satisfy);
        // Listener cleared first so setRating does not trigger the previous bind's listener and
        // write into another bean.
        rb_satisfy.setOnRatingBarChangeListener(null);
        rb_satisfy.setRating(grade);
        rb_satisfy.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                EventBus.getDefault().post(true);
                item.setCommentGrade(String.valueOf(rating));
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });

    }

    /**
     * Precondition: clickedPosition must point at a row set by a prior add-tile tap; -1 makes
     * mData.get throw.
     */
    public void addPickedImages(List<ImageItem> images) {
        List<String> imgList = mData.get(clickedPosition).getImgList();
        if (imgList == null) {
            imgList = new ArrayList<>();
            mData.get(clickedPosition).setImgList(imgList);
            imgList = mData.get(clickedPosition).getImgList();
        }
        for (ImageItem image : images) {
            imgList.add(image.path);
        }
        // Rebinding every row builds fresh child adapters, so the new paths appear in the grid.
        notifyDataSetChanged();
    }
}
