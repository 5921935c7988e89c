/*
 * Shows a user's photos full-screen in a swipeable pager and lets the user delete the one on
 * screen. The caller passes the list, a start index and a title through the Intent. readArguments
 * pulls the list and index into the photos and position fields, initContentViews builds the pager,
 * and initData jumps to the start index and writes the "n / total" counter. Deleting runs two
 * server requests in a row, first for the photo record and then for the stored image. Only after
 * both succeed is the entry removed from photos and the adapter refilled from it.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.userinfo.bean.MyPhotosBean;
import com.Jalrelin.fitting.user.utils.ImageLoader2;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 照片查看 Activity
 */
public class ImageViewerActivity extends BaseHeaderActivity {

    /**
     * Shared list that the pager, the counter text and the delete flow all index into; deletion
     * removes entries from it before the adapter copies it again.
     */
    private List<MyPhotosBean.ResultBean> photos;
    /**
     * Zero-based page to open first, read from the "pos" extra.
     */
    private int position;

    private ViewPager viewPager;
    private TextView countText;

    private ImagePagerAdapter adapter;

    private ApiService api = new ApiService();

    /**
     * The list is cast to ArrayList so it can travel as a Serializable extra, so the caller must
     * pass an ArrayList; "data", "pos" and "title" are the keys that readArguments and
     * initContentViews read back.
     */
    public static void start(BaseActivity act, String title, List<MyPhotosBean.ResultBean> _photos, int pos) {
        Intent intent = new Intent(act, ImageViewerActivity.class);
        intent.putExtra("data", (ArrayList) _photos);
        intent.putExtra("pos", pos);
        intent.putExtra("title", title);
        act.startActivity(intent);
    }

    /**
     * Returns false when the bundle is null or the "data" list is missing or empty, which makes
     * initContentViews show the parameter error instead of building the pager; a missing "pos"
     * falls back to 0.
     */
    protected boolean readArguments(Bundle bundle) {
        if (bundle != null) {

            photos = (List<MyPhotosBean.ResultBean>) bundle.getSerializable("data");
            position = bundle.getInt("pos", 0);
        }
        return !ArrayUtils.isEmpty(photos);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initContentViews() {
        if (!readArguments(getIntent().getExtras())) {
            showError(getString(R.string.error_params));
        } else {
            setHeaderTitle(getIntent().getStringExtra("title"));
            countText = (TextView) findViewById(R.id.image_viewer_count_tv);
            viewPager = (ViewPager) findViewById(R.id.image_viewer_vp);

            // The adapter keeps its own copy of the list, so later changes to photos only reach
            // the pager through another setPhotos call.
            adapter = new ImagePagerAdapter();
            viewPager.setAdapter(adapter);

            adapter.setPhotos(photos);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are zero-based, so the counter adds one: selecting page 2 of 5 photos
                    // shows "3 / 5".
                    countText.setText(String.format("%d / %d",
                            position + 1, photos.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    @Override
    protected void initListener() {
        // The header's right button only opens the confirmation dialog; nothing is deleted until
        // the user confirms there.
        setRightButton(R.drawable.delete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Same zero-based to one-based rule as onPageSelected: a start index of 0 with 4 photos
        // shows "1 / 4".
        countText.setText(String.format("%d / %d",
                position + 1, photos.size()));

        viewPager.setCurrentItem(position);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * First of the two delete requests, which removes the photo record by id. The loading
     * indicator shown here stays up while removePhotoAt runs, and each failure path here,
     * including a response with no body, dismisses it and shows a toast.
     */
    private void deletePhoto(final int index, int photoId, final String imgUrl){
        if (!NetworkUtils.isNetworkConnected(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.delete_loading));
            api.deletePhoto(photoId)
                    .enqueue(new Callback<PublicBean>() {
                        @Override
                        public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    // Success only hands over to the image request; the local list
                                    // stays untouched until that one also succeeds.
                                    removePhotoAt(index, imgUrl);
                                }else {
                                    dismissLoading();
                                    WinToast.toast(ImageViewerActivity.this, response.body().getMsg());
                                }
                            } else {
                                dismissLoading();
                                WinToast.toast(ImageViewerActivity.this, R.string.neterror);
                            }
                        }

                        @Override
                        public void onFailure(Call<PublicBean> call, Throwable t) {
                            dismissLoading();
                            WinToast.toast(ImageViewerActivity.this, R.string.neterror);
                        }
                    });
        }
    }

    /**
     * Second delete request, which removes the stored image by URL and then updates the list,
     * pager and counter; index is the page that was on screen when the dialog was confirmed.
     */
    private void removePhotoAt(final int index, String imgUrl) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            dismissLoading();
            WinToast.toast(this, R.string.network_error_info);
        } else {
            api.deleteImage(imgUrl)
                    .enqueue(new Callback<PublicBean>() {
                        @Override
                        public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                            dismissLoading();
                            // A response without a body only dismisses the loading indicator, with
                            // no toast.
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    photos.remove(index);
                                    // After removal, index points at the photo that slid into its
                                    // place unless the last one was deleted. With 3 photos,
                                    // deleting index 0 shows "1 / 2". Deleting index 2 leaves size
                                    // 2, so index == size, page 1 is selected and "2 / 2" is
                                    // shown. Deleting index 1 stays on page 1 and shows "2 / 2".
                                    if (index == 0) {
                                        viewPager.setCurrentItem(index);
                                        countText.setText(String.format("%d / %d",
                                                index + 1, photos.size()));
                                    } else if (index == photos.size()) {
                                        viewPager.setCurrentItem(index - 1);
                                        countText.setText(String.format("%d / %d",
                                                index, photos.size()));
                                    } else {
                                        viewPager.setCurrentItem(index);
                                        countText.setText(String.format("%d / %d",
                                                index + 1, photos.size()));
                                    }

                                    // Refills the adapter only while photos remain; removing the
                                    // last one closes the viewer instead.
                                    if (photos.size() > 0) {
                                        adapter.setPhotos(photos);
                                    }else {
                                        ImageViewerActivity.this.finish();
                                    }
                                }else {
                                    WinToast.toast(ImageViewerActivity.this, response.body().getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PublicBean> call, Throwable t) {
                            dismissLoading();
                            WinToast.toast(ImageViewerActivity.this, R.string.neterror);
                        }
                    });
        }
    }

    /**
     * 显示警告对话框
     */
    private void showDeleteDialog(){

        // The dialog is shown before its window is styled, and the window's content is then
        // replaced by the custom layout; the transparent background lets that layout's own shape
        // show through.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View v = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_title.setText("是否确定删除该照片?");
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) v.findViewById(R.id.btn_determine);

        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed pixel size taken from dimension resources, centered on screen.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Index, id and URL are all read from the page on screen at the moment of
                // confirmation, so they refer to the same photo.
                deletePhoto(viewPager.getCurrentItem(), photos.get(viewPager.getCurrentItem()).getId(),
                        photos.get(viewPager.getCurrentItem()).getImgUrl());
            }
        });

    }


    /**
     * Pager adapter that creates one zoomable PhotoView per page from its private copy of the
     * photo list.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<MyPhotosBean.ResultBean> items;

        /**
         * Views are cached by position and reused when a page at the same position is created
         * again; each reuse still resets the placeholder and reloads the image.
         */
        private SparseArray<ImageView> imageViews = new SparseArray<>();

        public ImagePagerAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Replaces the whole copy and notifies the pager; together with getItemPosition this
         * rebuilds every page.
         */
        public void setPhotos(List<MyPhotosBean.ResultBean> photos) {
            items.clear();
            items.addAll(photos);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = imageViews.get(position);
            if (iv == null) {
                DensityUtil.getScreenparams(ImageViewerActivity.this);
                iv = new PhotoView(ImageViewerActivity.this);
                // Square frame as wide as the screen.
                iv.setLayoutParams(new ViewGroup.LayoutParams(
                        DensityUtil.getScreenWhith(ImageViewerActivity.this),
                        DensityUtil.getScreenWhith(ImageViewerActivity.this)));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViews.put(position, iv);
            }

            iv.setImageResource(R.drawable.lib_image_def);
            // The thumbnail is requested at screen width by screen width plus 200, e.g. 1080 x
            // 1280 on a 1080-pixel-wide screen, and is loaded over the placeholder set just above.
            ImageLoader2.loadImage(ImageViewerActivity.this,
                    ImageUrlUtils.getThumbnailUrl(items.get(position).getImgUrl(),
                            DensityUtil.getScreenWhith(ImageViewerActivity.this),
                            DensityUtil.getScreenWhith(ImageViewerActivity.this)+200),
                    iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // so pages after a deleted photo are rebound to the shifted items.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so key and view are the
            // same object.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, which matches restoreState reading nothing.
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics pair
        // the two calls.
        MobclickAgent.onPageStart("显示图片查看页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("显示图片查看页面");
    }
}
