/*
 * Lets the user pick photos from the device album and pass them on, either to the link editor or
 * straight back to the caller over EventBus. Images load asynchronously into a four-column grid.
 * The selection lives in the ImagePicker singleton, which is cleared on entry and shared by the
 * grid adapter, the horizontal strip of chosen images and this activity. allCount, taken from the
 * number extra, counts images the caller already holds, and the combined total is capped at nine.
 * refreshState recolours the buttons, shows or hides the strip and rewrites the counter after each
 * change. Deselection can also arrive as a DeleteLinkMessage over EventBus.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.LocalAlbumBottomAdapter;
import com.Jalrelin.fitting.user.discover.adapter.LocalAlbumUIAdapter;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteLinkMessage;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalAlbumUI extends BaseActivity implements ImageDataSource.OnImagesLoadedListener {

    private RecyclerView albumRecyclerView;
    private LocalAlbumUIAdapter albumAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView bottomRecyclerView;
    private LocalAlbumBottomAdapter bottomAdapter;
    private TextView addLinkTv, completeTv;
    private LinearLayout topLeftLayout;
    private ImagePicker imagePicker;
    private RelativeLayout noPhotoLayout;
    /**
     * Images chosen before this screen opened; they are added to the selection size for both the
     * cap and the counter text.
     */
    private int allCount;
    /**
     * Reused output list, cleared before each rebuild so repeated taps do not append duplicates.
     */
    private List<BaseDiscoverImageBean> list = new ArrayList<>();
    /**
     * Format string from R.string.finsh_ms whose single placeholder gets the total count.
     */
    private String finshFormat;

    @Override
    protected int getLayoutId() {
        return R.layout.local_album_ui;
    }

    @Override
    protected void initViews() {
        addLinkTv = findView(R.id.add_link_tv);
        completeTv = findView(R.id.complete_tv);
        topLeftLayout = findView(R.id.ll_top_left);
        bottomRecyclerView = findView(R.id.album_camera_iv);
        noPhotoLayout = findView(R.id.no_photo_rl);
        albumRecyclerView = findView(R.id.album_refreshview);
        gridLayoutManager = new GridLayoutManager(this, 4);
        albumRecyclerView.setLayoutManager(gridLayoutManager);
        imagePicker = ImagePicker.getInstance();
        albumAdapter = new LocalAlbumUIAdapter(this, imagePicker);
        albumRecyclerView.setAdapter(albumAdapter);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomRecyclerView.setLayoutManager(mLayoutManager);
        bottomAdapter = new LocalAlbumBottomAdapter(this);
        bottomRecyclerView.setAdapter(bottomAdapter);
        // Registered here and unregistered in onDestroy, so DeleteLinkMessage events reach onEvent
        // while the screen exists.
        EventBus.getDefault().register(this);
        // The picker is a singleton, so without this call selections from an earlier visit would
        // carry over.
        imagePicker.clearSelectedImages();
    }


    @Override
    protected void initListener() {
        setOnClick(addLinkTv);
        setOnClick(completeTv);
        setOnClick(topLeftLayout);
        // Creating the data source with this activity as listener starts the album query, and the
        // result arrives in onImagesLoaded.
        new ImageDataSource(this, null, this);
        bottomAdapter.setListener(new LocalAlbumBottomAdapter.OnPathSelectedListener() {
            @Override
            public void onPathSelected(int position, String path) {
                // Matches the tapped strip item to the grid by path and deselects the first match
                // at its grid index; if no path matches, nothing is deselected but both lists and
                // the counter still refresh.
                for (int i = 0; i < albumAdapter.getImages().size(); i++) {
                    if (path.equals(albumAdapter.getImages().get(i).path)) {
                        imagePicker.addSelectedImageItem(i, albumAdapter.getImages().get(i), false);
                        break;
                    }
                }
                albumAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
                refreshState();
            }
        });
        albumAdapter.setListener(new LocalAlbumUIAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(int position, boolean isSelected, ImageItem imageItem) {
                // Unticking is applied before the cap check, so it lowers the count that the check
                // then sees.
                if (!isSelected) {
                    imagePicker.addSelectedImageItem(position, imageItem, isSelected);
                }
                // The cap is checked before adding: with allCount 3 and 5 selected, 8 < 9 allows a
                // sixth image; at 6 selected the sum is 9 and the toast appears instead.
                if (imagePicker.getSelectedImages().size()+allCount < 9) {//at most 9 images in total
                    imagePicker.addSelectedImageItem(position, imageItem, isSelected);
                    refreshState();
                } else {
                    WinToast.toast(LocalAlbumUI.this, "您最多只能选择9张图片");
                }
            }
        });
    }

    /**
     * Recomputes everything from the picker on each call: allCount 2 with 3 selected shows 5. With
     * nothing selected the buttons turn grey, the strip hides and only allCount is shown.
     */
    private void refreshState() {
        String text;
        if (imagePicker.getSelectedImages().size() > 0) {
            addLinkTv.setTextColor(getResources().getColor(R.color.colorMainText));
            completeTv.setTextColor(getResources().getColor(R.color.colorMainText));
            bottomRecyclerView.setVisibility(View.VISIBLE);
            bottomAdapter.setImages(imagePicker.getSelectedImages());
            text = String.format(finshFormat, "" + (imagePicker.getSelectedImages().size() + allCount));
        } else {
            addLinkTv.setTextColor(getResources().getColor(R.color.cccccc));
            completeTv.setTextColor(getResources().getColor(R.color.cccccc));
            bottomRecyclerView.setVisibility(View.GONE);
            text = String.format(finshFormat, "" + allCount);
        }
        completeTv.setText(text);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the caller passes no number, so all nine slots are free.
        allCount = getIntent().getIntExtra("number", 0);
        finshFormat = getResources().getString(R.string.finsh_ms);
        String text = String.format(finshFormat, allCount);
        completeTv.setText(text);
        // Tells the grid how many slots are already used.
        albumAdapter.setSelectedCount(allCount);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.add_link_tv:
                if (imagePicker.getSelectedImages().size() > 0) {
                    goToAddLink();
                } else {
                    WinToast.toast(this, "请选择图片");
                }
                break;
            case R.id.complete_tv:
                if (imagePicker.getSelectedImages().size() > 0) {
                    // The first bean is flagged as selected, then the list is posted on EventBus
                    // to List subscribers and this screen closes.
                    list.clear();
                    for (int i = 0; i < imagePicker.getSelectedImages().size(); i++) {
                        BaseDiscoverImageBean bean = new BaseDiscoverImageBean();
                        if (i == 0) {
                            bean.setSelect(true);
                        }
                        bean.setImageUrl(imagePicker.getSelectedImages().get(i).path);
                        list.add(bean);
                    }
                    EventBus.getDefault().post(list);
                    finish();
                } else {
                    WinToast.toast(this, "请选择图片");
                }
                break;
            case R.id.ll_top_left:
                finish();
                break;
        }
    }

    /**
     * Builds the same bean list as the complete button, but hands it to AddLinkUI as a
     * Serializable extra instead of posting it; this screen stays open.
     */
    private void goToAddLink() {
        list.clear();
        for (int i = 0; i < imagePicker.getSelectedImages().size(); i++) {
            BaseDiscoverImageBean bean = new BaseDiscoverImageBean();
            if (i == 0) {
                bean.setSelect(true);
            }
            bean.setImageUrl(imagePicker.getSelectedImages().get(i).path);
            list.add(bean);
        }
        Intent intent = new Intent(this, AddLinkUI.class);
        intent.putExtra("list", (Serializable) list);
        startActivity(intent);

    }

    @Subscribe
    public void onEvent(DeleteLinkMessage bean) {
        for (int i = 0; i < albumAdapter.getImages().size(); i++) {
            if (bean.url.equals(albumAdapter.getImages().get(i).path)) {
                imagePicker.addSelectedImageItem(i, albumAdapter.getImages().get(i), false);
                break;
            }
        }
        albumAdapter.notifyDataSetChanged();
        bottomAdapter.notifyDataSetChanged();
        refreshState();
    }


    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        // An empty folder list clears the grid and shows the no-photo layout in its place.
        if (imageFolders.size() == 0) {
            albumAdapter.setImages(null);
            noPhotoLayout.setVisibility(View.VISIBLE);
            albumRecyclerView.setVisibility(View.GONE);
        } else {
            noPhotoLayout.setVisibility(View.GONE);
            albumRecyclerView.setVisibility(View.VISIBLE);
            // Only the first folder's images fill the grid.
            albumAdapter.setImages(imageFolders.get(0).images);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
