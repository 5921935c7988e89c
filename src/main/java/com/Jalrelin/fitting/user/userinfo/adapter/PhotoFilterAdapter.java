/*
 * Shows one thumbnail per filter entry with the filter name underneath and reports taps through
 * OnItemClickListener. Position 0 is loaded from its file path by Glide with a placeholder and an
 * error image. Every other position is decoded on the calling thread with BitmapFactory,
 * sub-sampled towards 128x128 and stored as ARGB_4444 to cut memory. setmItemOnClickListener has
 * to be called before any row is tapped, because onClick calls the listener directly.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.PhotoFilterBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class PhotoFilterAdapter extends RecyclerView.Adapter<PhotoFilterAdapter.PhotoViewHolder>{
    private Context context;
    private List<PhotoFilterBean> filters;
    private OnItemClickListener listener;

    public PhotoFilterAdapter(Context context, List<PhotoFilterBean> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_filter_type_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Copied into a final local so the anonymous click listener below can capture the position
        // of this binding.
        final int pos = position;
        PhotoFilterBean filterBean = filters.get(position);
        if (position == 0) {
            Glide.with(context)
                    .load(new File(filterBean.getFilePath()))
                    .placeholder(R.drawable.ic_defult6)
                    .error(R.drawable.ic_defult6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPhoto);
        } else {
            BitmapFactory.Options  opts = new BitmapFactory. Options();
            // This first decode reads only the image bounds into opts and allocates no pixels, so
            // the sample size can be chosen before the real decode.
            opts.inJustDecodeBounds = true;
           BitmapFactory.decodeFile(filterBean.getFilePath(), opts);
            opts.inSampleSize =  calculateInSampleSize(opts,128,128);
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // Turned off again so the second decode returns a real bitmap, decoded with the sample
            // size worked out above.
            opts.inJustDecodeBounds = false ;
            Bitmap bitmap = BitmapFactory.decodeFile(filterBean.getFilePath(), opts);
            holder.ivPhoto.setImageBitmap(bitmap);
        }
        holder.tvFilter.setText(filterBean.getPhotoFilter());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view,pos);
            }
        });
    }

    /**
     * Returns the larger of the rounded width and height ratios, so the decoded image comes out
     * near the requested box in both dimensions. For example, 1000x600 against 128x128 gives
     * round(7.81)=8 and round(4.69)=5, so 8. An image no larger than the box in either dimension
     * gets 1, and so does 150x100, because both ratios round to 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options opts,int reqWidth,int reqHeight){
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width > reqWidth || height > reqHeight) {
            int wrate = Math.round(1.0f * width / reqWidth );
            int hrate = Math.round(1.0f * height / reqHeight) ;
            return Math.max(wrate,hrate);
        }
        return  1;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Holds the clickable row container, the thumbnail and the filter label, found once when the
     * row is created.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private TextView tvFilter;
        private LinearLayout itemLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvFilter = (TextView) itemView.findViewById(R.id.tv_filter);
        }
    }

    public interface OnItemClickListener{
        void  onItemClick(View view,int postion);
    }

    public void setmItemOnClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

}
