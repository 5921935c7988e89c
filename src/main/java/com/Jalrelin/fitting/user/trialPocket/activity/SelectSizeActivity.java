/*
 * Lets the user review a list of size entries and hands that same list back to the caller.
 * `initData` reads the `type` int and the `list` extra and gives both to `SizeAdapter`. Save
 * returns the list at once under `list` with `RESULT_OK`. The hardware back key and the close icon
 * both open a confirm dialog instead: confirming returns the list, and cancelling closes the
 * screen without setting a result.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.trialPocket.adapter.SizeAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：选择尺码界面
 */
public class SelectSizeActivity extends BaseAppActivity {
    private int type;

    /**
     * `initData` replaces this empty list with the `list` extra, so a missing extra leaves it
     * null.
     */
    private List<AttributesBean.ResultBean> sizes=new ArrayList<>();
    private SizeAdapter adapter;
    private ImageView finishView;
    private TextView titleView;
    private TextView saveView;
    private ListView sizeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_size;
    }

    @Override
    protected void initViews() {
        finishView= (ImageView) findView(R.id.iv_finish);
        titleView= (TextView) findView(R.id.tv_title);
        saveView= (TextView) findView(R.id.tv_save);
        sizeList= (ListView) findView(R.id.lv_size);
    }

    @Override
    public void initListener() {
        setOnClick(finishView);
        setOnClick(saveView);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择尺码页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择尺码页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.select_size);
        // When the caller sends no `type`, it defaults to 0; the value is only passed on to the
        // adapter.
        type= getIntent().getIntExtra("type",0);
        // The caller must put a `Serializable` list of `ResultBean` under `list`, or this
        // unchecked cast fails.
        sizes= (List<AttributesBean.ResultBean>) getIntent().getSerializableExtra("list");
        adapter=new SizeAdapter(this,sizes,type);
        sizeList.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            showConfirmDialog();
            // Not calling `super` keeps the default back handling from closing the screen, so only
            // the dialog decides how it closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_finish) {
            showConfirmDialog();

        } else if (i == R.id.tv_save) {
            Intent intent=new Intent();
            intent.putExtra("list",(Serializable)sizes);
            setResult(Activity.RESULT_OK,intent);
            finish();

        }
    }

    private void showConfirmDialog(){
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is replaced, because `AlertDialog` installs its
        // own layout while showing and would otherwise overwrite the custom view.
        dialog.show();
        Window window = dialog.getWindow();
        // The transparent window background lets the inflated layout supply its own visible shape.
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title=(TextView)view.findViewById(R.id.tv_title);
        title.setText("是否确认选择");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine= (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        // 动态改变dialog的高宽
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height come from dimension resources and are applied after the content view is
        // set.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512)  ;
        lp.height =  getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // 设置控件点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel finishes without calling `setResult`, so the caller receives the default
                // `RESULT_CANCELED` and no list.
                dialog.dismiss();
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm returns the same list that Save returns.
                Intent intent=new Intent();
                intent.putExtra("list",(Serializable)sizes);
                setResult(Activity.RESULT_OK,intent);
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
