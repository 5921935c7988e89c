/*
 * Shows a full-screen list of the click actions that arrive with the intent as a serializable
 * list, plus a close button. Tapping a row passes that action's key and value to handleClickEvent.
 * That method opens a brand page at a tab position, a single product, an H5 ad or a design page,
 * then always closes this window. The brand id and brand URL from the intent are forwarded to the
 * screens that need them.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.DesignActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow;
import com.Jalrelin.fitting.user.home.adapter.DisplayWindowAdapter;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.quarero.baselibrary.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 点击橱窗广告图片显示的按钮窗口
 */
public class DisplayWindowUI extends BaseActivity {
    // 控件
    private ListView displayListView;
    /**
     * Built over the same clickEvents list, so a row's position is also its index in clickEvents.
     */
    private DisplayWindowAdapter adapter;
    private List<ClickEventShow> clickEvents;
    private ImageView closeButton;
    // 成员
    private int brandId;
    /**
     * Reassigned on every handled tap; it holds no state between taps.
     */
    private Intent intent;
    private String brandUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.display_window_ui;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        // Stretches the window to match its parent in both width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        displayListView = findView(R.id.display_win_lv);
        closeButton = findView(R.id.dw_close_iv);
        // The list starts with an opaque black background; initData later lowers its alpha.
        displayListView.setBackground(new ColorDrawable(Color.BLACK));
    }

    @Override
    protected void initListener() {
        setOnClick(closeButton);
        displayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key chooses the destination and the value carries its id, for example a
                // product Gid for key "7".
                handleClickEvent(clickEvents.get(position).getKey(), clickEvents.get(position).getValues());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent.
        brandId = getIntent().getIntExtra("brandId", 0);
        brandUrl = getIntent().getStringExtra("brandUrl");
        clickEvents = (List<ClickEventShow>) getIntent().getSerializableExtra("clickShow");
        adapter = new DisplayWindowAdapter(DisplayWindowUI.this, clickEvents);
        displayListView.setAdapter(adapter);
        // Setting alpha 180 out of 255 makes the black list background about 70 percent opaque.
        // This relies on initViews having already set the ColorDrawable.
        displayListView.getBackground().setAlpha(180);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.dw_close_iv:
                finish();
                ActivityUtils.exitAnimation(this);
                break;
        }
    }

    /**
     * After the switch, the enter animation and finish run for every key, including "8" and any
     * unmatched key, so a tap always closes this window.
     */
    private void handleClickEvent(String key, String value) {
        switch (key) {
            // Keys "0" to "6" all open BrandActivity, with pos equal to (key + 1) × 10; for
            // example, "3" gives 40. These cases send brandId as a String, while case "7" sends it
            // as an int.
            case "0":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 10);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "1":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 20);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 30);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 40);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "4":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 50);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "5":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 60);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            case "6":
                intent = new Intent(DisplayWindowUI.this, BrandActivity.class);
                intent.putExtra("pos", 70);
                intent.putExtra("brandId", brandId + "");
                startActivity(intent);
                break;
            // 单品
            case "7":
                intent = new Intent(DisplayWindowUI.this, SelectProductUI.class);
                intent.putExtra("Gid", value);
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                break;
            //  H5 广告
            case "9":
                intent = new Intent(DisplayWindowUI.this, H5UI.class);
                // The value must be a decimal integer string here, or parseInt throws
                // NumberFormatException.
                intent.putExtra("id", Integer.parseInt(value));
                startActivity(intent);
                break;
            // 设计页
            case "10":
                // The design page receives the brand URL taken from this screen's intent, together
                // with the tapped action's value as a String id.
                intent = new Intent(DisplayWindowUI.this, DesignActivity.class);
                intent.putExtra("brandUrl", brandUrl);
                intent.putExtra("id", value);
                startActivity(intent);
                break;
            case "8":
                break;
        }
        ActivityUtils.enterAnimation(this);
        finish();
    }
}
