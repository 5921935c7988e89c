/*
 * Lets the user attach, edit or remove a link on each image of a list passed in the intent. The
 * images appear in a horizontal pager that snaps one image per page, with a thumbnail strip below
 * whose selected flag follows the pager. Tapping a pager image stores its index in position, then
 * either opens AddLinkViewPagerUI for an image with no link or shows an edit/delete options
 * dialog. Link data posted back over EventBus is copied into the item at that index. The complete
 * button posts the whole list over EventBus and, depending on sourceType, also closes an album
 * screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.AddLinkBottomImageAdapter;
import com.Jalrelin.fitting.user.discover.adapter.AddlinkImageAdapter;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteLinkMessage;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddLinkUI extends BaseActivity {
    private LinearLayout backLayout;
    private RecyclerView addLinkRecycler, albumRecycler;
    private TextView completeText;
    private AddlinkImageAdapter imageAdapter;
    private LinearLayoutManager layoutManager;
    private AddLinkBottomImageAdapter bottomAdapter;
    private PagerSnapHelper snapHelper;
    /**
     * The intent's list, shared by both adapters, so a change here shows in both after a notify.
     */
    private List<BaseDiscoverImageBean> dataList;
    private Dialog dialog;
    /**
     * position is the index of the pager image tapped last, read by onEvent and both dialogs.
     * sourceType comes from the "activity_name" extra and defaults to 0.
     */
    private int position, sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.add_link_ui;
    }

    @Override
    protected void initViews() {
        backLayout = findView(R.id.ll_top_left);
        addLinkRecycler = findView(R.id.add_link_rv);
        completeText = findView(R.id.complete_tv);
        albumRecycler = findView(R.id.album_camera_iv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        addLinkRecycler.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        albumRecycler.setLayoutManager(linearLayoutManager);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseDiscoverImageBean bean) {
        dataList.get(position).setLinkName(bean.getLinkName());
        dataList.get(position).setLinkContent(bean.getLinkContent());
        dataList.get(position).setLinkType(bean.getLinkType());
        dataList.get(position).setLinkImgUrl(bean.getLinkImgUrl());
        dataList.get(position).setShowPrice(bean.getShowPrice());
        dataList.get(position).setH5Link(bean.getH5Link());
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        setOnClick(backLayout);
        setOnClick(completeText);
        addLinkRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // When the pager stops, findTargetSnapPosition with zero velocity gives the
                    // page now in view. Only that item is marked selected, and the strip scrolls
                    // to it. Any exception is ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (i == snapHelper.findTargetSnapPosition(layoutManager, 0, 0)) {
                                dataList.get(i).setSelect(true);
                            } else {
                                dataList.get(i).setSelect(false);
                            }
                        }
                        bottomAdapter.notifyDataSetChanged();
                        albumRecycler.scrollToPosition(snapHelper.findTargetSnapPosition(layoutManager, 0, 0));
                    }
                } catch (Exception e) {
                }
            }
        });

        bottomAdapter.setOnItemClickListener(new AddLinkBottomImageAdapter.BottomImageClickListener() {
            @Override
            public void onItemClick(int position) {
                // Before a selected item is removed, selection moves to a neighbour: the previous
                // one if it is last and not the only item, otherwise the next one if there is one.
                // Example: with three items, removing selected index 2 selects index 1, while
                // removing selected index 0 selects index 1, which becomes index 0 after removal.
                if (dataList.get(position).isSelect()) {
                    if (position == dataList.size() - 1 && position != 0) {
                        dataList.get(position - 1).setSelect(true);
                    } else {
                        if (dataList.size() > 1) {
                            dataList.get(position + 1).setSelect(true);
                        }
                    }
                }
                // Posted before removal, while the item and its image URL are still in the list.
                EventBus.getDefault().post(new DeleteLinkMessage(dataList.get(position).getImageUrl()));
                dataList.remove(position);
                // Scrolls both lists to the first selected item left after the removal.
                for (int a = 0; a < dataList.size(); a++) {
                    if (dataList.get(a).isSelect()) {
                        addLinkRecycler.scrollToPosition(a);
                        albumRecycler.scrollToPosition(a);
                        break;
                    }
                }
                imageAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();
                // Closes the screen once the last image is gone.
                if (dataList.size() <= 0)
                    finish();
            }
        });
    }

    @Override
    public void showDialog() {
        // The options dialog is built once and reused; its listeners read the position field when
        // clicked, so they act on the image tapped most recently.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = DialogUtils.createOptionsDialog(this, "",
                    "修改链接", "删除链接", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//修改链接
                            Intent intent = new Intent(AddLinkUI.this, AddLinkViewPagerUI.class);
                            intent.putExtra("editTitle", "修改");

                            intent.putExtra("bean", (Serializable) dataList.get(position));

                            startActivity(intent);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//删除链接
                            showDeleteLinkDialog();
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        // Unchecked cast: the "list" extra must hold BaseDiscoverImageBean items.
        dataList = (List<BaseDiscoverImageBean>) getIntent().getSerializableExtra("list");
        sourceType = getIntent().getIntExtra("activity_name", 0);
        imageAdapter = new AddlinkImageAdapter(this, dataList);
        imageAdapter.setOnItemClickListener(new AddlinkImageAdapter.LinkImageClickListener() {
            @Override
            public void onItemClick(int position) {
                AddLinkUI.this.position = position;
                // An empty link name means the image has no link yet, so the tap opens the chooser
                // directly; an image with a link gets the options dialog.
                if (dataList.get(position).getLinkName().equals("")) {
                    Intent intent = new Intent(AddLinkUI.this, AddLinkViewPagerUI.class);
                    intent.putExtra("editTitle", "选择");

                    intent.putExtra("bean", (Serializable) dataList.get(position));
                    startActivity(intent);
                } else {
                    showDialog();
                }
            }
        });
        addLinkRecycler.setAdapter(imageAdapter);
        snapHelper = new PagerSnapHelper();
        // Makes the pager stop on one image at a time, which the scroll listener relies on to find
        // the image in view.
        snapHelper.attachToRecyclerView(addLinkRecycler);
        bottomAdapter = new AddLinkBottomImageAdapter(this, dataList);
        albumRecycler.setAdapter(bottomAdapter);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.complete_tv:
                // Posts the full list as the result, then closes CloudAlbumUI for sourceType 1 or
                // LocalAlbumUI for 0; other values close only this screen.
                EventBus.getDefault().post(dataList);
                if (sourceType == 1) {
                    AppUiManager.getInstance().finishActivity(CloudAlbumUI.class);
                } else if (sourceType == 0) {
                    AppUiManager.getInstance().finishActivity(LocalAlbumUI.class);
                }
                finish();
                break;
            case R.id.ll_top_left:
                // Back posts the list only when sourceType is 3; otherwise the screen closes
                // without posting.
                if (sourceType == 3) {
                    EventBus.getDefault().post(dataList);
                }
                finish();
                break;
        }
    }

    private void showDeleteLinkDialog() {
        final Dialog dialog = new AlertDialog.Builder(AddLinkUI.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(AddLinkUI.this, R.layout.delete_order_dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("确定删除链接吗？");
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears every link field to empty and the price to 0, so the next tap on this
                // image finds an empty link name and opens the chooser instead of the options
                // dialog.
                dataList.get(position).setLinkName("");
                dataList.get(position).setLinkContent("");
                dataList.get(position).setLinkType("");
                dataList.get(position).setLinkImgUrl("");
                dataList.get(position).setShowPrice(0);
                dataList.get(position).setH5Link("");
                imageAdapter.notifyDataSetChanged();
            }
        });

    }
}
