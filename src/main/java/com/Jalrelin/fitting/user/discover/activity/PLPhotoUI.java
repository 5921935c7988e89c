/*
 * Previews one photo by path and lets the user attach a shop or product link to it before
 * returning it. beans holds the single bean built in initData, and onEvent, the link dialog and
 * the complete button all work on it. Tapping add-link reveals the link row. Tapping the row opens
 * AddLinkViewPagerUI to choose a link, or, once a link is named, shows a dialog to change or
 * remove it. Link details arrive as a BaseDiscoverImageBean over EventBus, and complete posts the
 * one-item list and closes the screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PLPhotoUI extends BaseActivity {

    private ImageView photoImage;
    private RelativeLayout addLinkLayout;
    private LinearLayout topLeftLayout;
    private BaseDiscoverImageBean bean;
    private String path;
    /**
     * Holds exactly one bean, added in initData; every access uses index 0.
     */
    private List<BaseDiscoverImageBean> beans= new ArrayList<>();
    private TextView addLinkText, addLinkNameText, completeText,titleText;
    /**
     * Created on first use and reused afterwards.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.plphoto_ui;
    }

    @Override
    protected void initViews() {
        photoImage = findView(R.id.single_photo_iv);
        topLeftLayout = findView(R.id.ll_top_left);
        addLinkLayout = findView(R.id.add_link_rl);
        titleText = findView(R.id.tv_top_title);
        addLinkText = findView(R.id.add_link_tv);
        addLinkNameText = findView(R.id.add_link_name_tv);
        completeText = findView(R.id.complete_tv);
        // Registered here and unregistered in onDestroy, so link details posted on EventBus while
        // this screen exists reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseDiscoverImageBean bean) {
        beans.get(0).setLinkType(bean.getLinkType());
        beans.get(0).setLinkContent(bean.getLinkContent());
        beans.get(0).setLinkName(bean.getLinkName());
        beans.get(0).setShowPrice(bean.getShowPrice());
        beans.get(0).setLinkImgUrl(bean.getLinkImgUrl());
        addLinkNameText.setText(bean.getLinkType() + ": " + bean.getLinkName());
    }

    @Override
    protected void initListener() {
        setOnClick(topLeftLayout);
        setOnClick(addLinkText);
        setOnClick(completeText);
        setOnClick(addLinkLayout);
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("path");
        // Appending an empty string turns a null path into the text null instead of handing null
        // to Glide.
        Glide.with(this).load(path + "").placeholder(R.drawable.ic_defult4).error(R.drawable.ic_defult4).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoImage);
        bean = new BaseDiscoverImageBean();
        bean.setImageUrl(path);
        beans.add(bean);

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.add_link_rl:
                // An empty link name means no link yet, so the picker opens in select mode;
                // otherwise the change-or-remove dialog appears.
                if (beans.get(0).getLinkName().equals("")) {
                    Intent intent = new Intent(PLPhotoUI.this, AddLinkViewPagerUI.class);
                    intent.putExtra("editTitle", "选择");
                    intent.putExtra("bean", beans.get(0));
                    startActivity(intent);
                } else
                    showDialog();
                break;
            case R.id.add_link_tv:
                // Acts only on the first tap: after it the button is gone and the link row with
                // the add-link title takes its place.
                if (addLinkText.getVisibility() == View.VISIBLE) {
                    addLinkText.setVisibility(View.GONE);
                    addLinkLayout.setVisibility(View.VISIBLE);
                    titleText.setText("添加链接");
                }
                break;
            case R.id.complete_tv:
                    // Posts the whole list, with any link details, even when no link was added.
                    EventBus.getDefault().post(beans);
                    finish();
                break;
        }
    }

    @Override
    public void showDialog() {
        // Reuses the existing dialog; its listeners always act on beans.get(0), the same bean.
        if (null != dialog) {
            dialog.show();
        } else {
            dialog = DialogUtils.createDialog(this, "", "修改链接", "删除链接", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PLPhotoUI.this, AddLinkViewPagerUI.class);
                    intent.putExtra("editTitle", "修改");
                    intent.putExtra("bean", beans.get(0));
                    startActivity(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears type, content and name only; with an empty name, the next tap on the
                    // row opens the picker instead of this dialog.
                    beans.get(0).setLinkType("");
                    beans.get(0).setLinkContent("");
                    beans.get(0).setLinkName("");
                    addLinkNameText.setText("点击添加店铺或商品链接");
                }
            });
        }

    }
}
