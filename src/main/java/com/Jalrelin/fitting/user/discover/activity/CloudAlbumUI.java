/*
 * Lets the user pick photos from their cloud albums and pass them on, either back through EventBus
 * or to AddLinkUI. initData creates the selection list, reads the starting count from the number
 * extra and loads the albums once. AlbumAdapter's select callback then adds or removes images in
 * selectedImages, which feeds the horizontal strip of SelectAlbumStatuAdapter. Removal from the
 * strip, or through a DeleteLinkMessage event, goes through removeSelected, which also clears the
 * matching select flag in albumList. The finish label shows baseNumber plus the selection size.
 * The EventBus registration made in initViews is undone in onDestroy.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.DragPicturesUI;
import com.Jalrelin.fitting.user.discover.adapter.AlbumAdapter;
import com.Jalrelin.fitting.user.discover.adapter.SelectAlbumStatuAdapter;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteLinkMessage;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumBean;
import com.Jalrelin.fitting.user.entities.userinfo.AlbumInfoBeanForAll;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 云盘相册选择
 */
public class CloudAlbumUI extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Albums from the server. Each non-empty load replaces this list, and removeSelected searches
     * it to unselect an image by gid.
     */
    private List<AlbumInfoBeanForAll> albumList = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();

    /**
     * Output list rebuilt from selectedImages whenever the user finishes or goes to add links. It
     * is cleared first so repeated taps do not pile up entries.
     */
    private List<BaseDiscoverImageBean> imageBeanList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private ListView albumListView;
    private RelativeLayout noPhotoLayout;
    private AlbumAdapter albumAdapter;
    private SelectAlbumStatuAdapter selectedAdapter;
    private TextView completeText;
    private TextView addLinkText;
    private LinearLayoutManager layoutManager;
    private int requestCode = 1001;
    /**
     * Images currently chosen, in the order they were picked. The first becomes the selected entry
     * in the output list. Created in initData.
     */
    private List<AlbumBean> selectedImages;
    private LinearLayout topLayout;
    /**
     * Number of images the caller already holds, taken from the number extra (0 if absent). It is
     * added to the selection size for the finish label and for getTotalCount.
     */
    private int baseNumber;
    private String completeFormat;
    private LoadingDialog loadingDialog;
    //选中图片之后，展示的容器
    private RecyclerView cameraRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_ablum_ui;
    }

    @Override
    public void onRefresh() {
        // Pulling down only stops the indicator. Albums are not fetched again here, because
        // loadAlbums runs only from initData.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.album_refreshview);
        albumListView = (ListView) findView(R.id.album_list);
        //当相册没有照片的时候显示的布局
        noPhotoLayout = (RelativeLayout) findView(R.id.no_photo_rl);
        //完成
        completeText = (TextView) findView(R.id.complete_tv);
        //添加链接
        addLinkText = (TextView) findView(R.id.add_link_tv);
        //返回
        topLayout = (LinearLayout) findView(R.id.ll_top_left);
        //选中图片之后，展示的容器
        cameraRecyclerView = (RecyclerView) findView(R.id.album_camera_iv);
        albumAdapter = new AlbumAdapter(CloudAlbumUI.this);
        albumListView.setAdapter(albumAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cameraRecyclerView.setLayoutManager(layoutManager);
        selectedAdapter = new SelectAlbumStatuAdapter(this, selectedImages);
        cameraRecyclerView.setAdapter(selectedAdapter);
        // Registers so that onEvent receives DeleteLinkMessage; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public int getTotalCount() {
        // For example, 3 images already held plus 2 selected gives 5.
        return baseNumber + selectedImages.size();
    }

    @Override
    protected void initListener() {
        //下拉刷新，不需要上拉加载功能
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.disableLoadMore();

        //添加链接
        setOnClick(addLinkText);
        //完成
        setOnClick(completeText);
        //返回
        setOnClick(topLayout);

        //相册选中监听
        albumAdapter.setAlbumSelectListener(new AlbumAdapter.AlbumSelectListener() {
            @Override
            public void onAlbumSelect(AlbumBean discoverImageBean) {
                // When the image's select flag is false, the first selected entry with the same
                // gid is removed. When the flag is true, the image is appended, so the list keeps
                // pick order.
                if (discoverImageBean.isSelect() == false) {

                    for (int q = 0; q < selectedImages.size(); q++) {
                        if (discoverImageBean.getGid().equals(selectedImages.get(q).getGid())) {
                            selectedImages.remove(q);
                            break;
                        }
                    }
                } else {
                    selectedImages.add(discoverImageBean);
                }


                String showString = "";
                // With a selection, both actions take the main text colour, the strip is shown and
                // the label counts baseNumber plus selections. With none, they take the cccccc
                // colour, the strip hides and the label shows baseNumber alone.
                if (selectedImages.size() > 0) {
                    addLinkText.setTextColor(getResources().getColor(
                            R.color.colorMainText));
                    completeText.setTextColor(getResources().getColor(
                            R.color.colorMainText));
                    cameraRecyclerView.setVisibility(View.VISIBLE);
                    selectedAdapter.setAlbums(selectedImages);
                    selectedAdapter.notifyDataSetChanged();
                    showString = String.format(completeFormat, baseNumber + selectedImages.size() + "");
                } else {
                    addLinkText.setTextColor(getResources().getColor(
                            R.color.cccccc));
                    completeText.setTextColor(getResources().getColor(
                            R.color.cccccc));
                    cameraRecyclerView.setVisibility(View.GONE);
                    showString = String.format(completeFormat, baseNumber + "");
                }
                completeText.setText(showString);
            }
        });

        selectedAdapter.setListener(new SelectAlbumStatuAdapter.AlbumDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                removeSelected(position);
            }
        });

        //图片展示
        albumAdapter.setmItemOnClickListener(new AlbumAdapter.AlbumClickListener() {
            @Override
            public void onItemClick(String tag, List<AlbumBean> albumList, int position) {
                // Tapping an image opens DragPicturesUI with that image's URL, independent of
                // selection.
                Intent discoverImageDialog = new Intent(
                        CloudAlbumUI.this, DragPicturesUI.class);
                discoverImageDialog.putExtra(
                        "img_url", albumList.get(position).getImageUrl());
                CloudAlbumUI.this.startActivity(discoverImageDialog);
            }
        });
    }

    /**
     * 从选中集合中移除选中项
     *
     * @param position 选中项位置
     */
    private void removeSelected(int position) {

        // The flag is cleared before the removal below, because the gid is read from
        // selectedImages at position. Within each album only the first matching image is cleared,
        // and the remaining albums are still scanned.
        for (int z = 0; z < albumList.size(); z++) {
            for (int y = 0; y < albumList.get(z).getImages().size(); y++) {
                if (selectedImages.get(position).getGid().equals(albumList.get(z).getImages().get(y).getGid())) {
                    albumList.get(z).getImages().get(y).setSelect(false);
                    break;

                }

            }

        }
        // position must be a valid index into selectedImages, otherwise the lookup above already
        // throws.
        selectedImages.remove(position);
        completeText.setText(String.format(completeFormat, baseNumber + selectedImages.size() + ""));
        if (selectedImages.size() > 0) {
            addLinkText.setTextColor(getResources().getColor(
                    R.color.colorMainText));
            completeText.setTextColor(getResources().getColor(
                    R.color.colorMainText));
        } else {
            addLinkText.setTextColor(getResources().getColor(
                    R.color.cccccc));
            completeText.setTextColor(getResources().getColor(
                    R.color.cccccc));
        }
        selectedAdapter.notifyDataSetChanged();
        // Handing the list back to the adapter redraws the albums, so the cleared flag shows as
        // unselected.
        albumAdapter.setListData(albumList);
    }

    @Override
    protected void initData() {
        selectedImages = new ArrayList<>();
        Intent intent = getIntent();
        baseNumber = intent.getIntExtra("number", 0);
        completeFormat = CloudAlbumUI.this.getResources().getString(R.string.finsh_ms);
        // Shows the starting count before anything is selected.
        completeText.setText(String.format(completeFormat, baseNumber));
        loadAlbums();

    }

    private void loadAlbums() {
        refreshLayout.setRefreshing(true);
        loader.getMyAlbum(new ResultCallback<List<AlbumInfoBeanForAll>, Object>() {
            @Override
            public void onSuccess(@NonNull List<AlbumInfoBeanForAll> data, Object tag) {
                refreshLayout.setRefreshing(false);
                // An empty result hides the list and shows the no-photo layout, and the previous
                // albumList is kept.
                if (data.size() > 0) {
                    albumList = data;
                    albumAdapter.setListData(albumList);
                    noPhotoLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noPhotoLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFail(String msg) {
                refreshLayout.setRefreshing(false);
                WinToast.toast(CloudAlbumUI.this, msg);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.add_link_tv:

                // Both actions need at least one selected image; otherwise a toast asks the user
                // to choose one.
                if (selectedImages.size() > 0) {
                    startAddLink();
                } else {
                    WinToast.toast(this, "请选择图片");
                }

                break;
            case R.id.complete_tv:
                //通过EventBus发送选中的图片
                if (selectedImages.size() > 0) {
                    imageBeanList.clear();
                    for (int w = 0; w < selectedImages.size(); w++) {
                        BaseDiscoverImageBean discoverImageBean = new BaseDiscoverImageBean();
                        // Only the first image is marked select. Every image gets category 1 and
                        // carries only its URL.
                        if (w == 0) {
                            discoverImageBean.setSelect(true);
                        }
                        discoverImageBean.setCategory(1);

                        discoverImageBean.setImageUrl(selectedImages.get(w).getImageUrl());
                        imageBeanList.add(discoverImageBean);
                    }
                    // Subscribers receive this activity's own imageBeanList instance, and then the
                    // screen closes.
                    EventBus.getDefault().post(imageBeanList);
                    finish();
                } else {
                    WinToast.toast(this, "请选择图片");
                }

                break;
        }

    }

    /**
     * 进入添加链接页
     */
    private void startAddLink() {
        imageBeanList.clear();
        for (int w = 0; w < selectedImages.size(); w++) {
            BaseDiscoverImageBean discoverImageBean = new BaseDiscoverImageBean();
            discoverImageBean.setCategory(1);
            if (w == 0) {
                discoverImageBean.setSelect(true);
            }
            discoverImageBean.setImageUrl(selectedImages.get(w).getImageUrl());
            imageBeanList.add(discoverImageBean);
        }

        Intent intent = new Intent(this, AddLinkUI.class);
        // Both casts hold because the lists are ArrayList instances. AddLinkUI also receives
        // activity_name 1 and the AlbumBean selection as parentlist.
        intent.putExtra("list", (Serializable) imageBeanList);
        intent.putExtra("activity_name", 1);
        intent.putExtra("parentlist", (Serializable) selectedImages);
        startActivity(intent);

    }

    @Subscribe
    public void onEvent(DeleteLinkMessage message) {
        //从选中集合中移除选中项
        for (int m = 0; m < selectedImages.size(); m++) {
            // Matches by image URL, not gid, and removes only the first match. If nothing matches,
            // only the strip is refreshed.
            if (selectedImages.get(m).getImageUrl().equals(message.url)) {
                removeSelected(m);
                break;
            }
        }
        selectedAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
