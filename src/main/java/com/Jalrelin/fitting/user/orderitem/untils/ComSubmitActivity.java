/*
 * Shows the confirmation screen after an after-sales request is submitted and routes the user
 * onward from it. initData reads the "gid" extra. The back icon and the home button both go
 * through goHome. The view button forwards gid to RefundTabDetailActivity.
 */
package com.Jalrelin.fitting.user.orderitem.untils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.quarero.baselibrary.base.AppUiManager;

import java.util.ArrayList;

public class ComSubmitActivity extends BaseAppActivity {


    private TextView tvBackHome;
    private TextView tvSee;
    private TextView tvPrompt;
    private ImageView ivBack;
    private int count;
    private String orderId;
    private String gid;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void initViews() {
        tvBackHome = (TextView) findView(R.id.tv_back_home);
        tvSee = (TextView) findView(R.id.tv_see);
        tvPrompt = (TextView) findView(R.id.tv_prompt);
        ivBack = (ImageView) findView(R.id.page_header_back_iv);
    }

    @Override
    protected void initListener() {
        setOnClick(tvBackHome);
        setOnClick(tvSee);
        setOnClick(ivBack);
    }

    @Override
    protected void initData() {
        tvPrompt.setText("您的售后申请已提交成功，请等待审核");
        // getStringExtra returns null when the extra is absent, and that null is forwarded
        // unchanged by the view button.
        gid = getIntent().getStringExtra("gid");
    }


    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.page_header_back_iv:
                goHome();
                break;
            case R.id.tv_back_home:
                goHome();
                break;
            case R.id.tv_see:
                Intent intent=new Intent(this, RefundTabDetailActivity.class);
                ArrayList<String> datas=new ArrayList<>();
                datas.add(gid);
                // ArrayList is Serializable, so this stores a one-element list under
                // "ReturnOrderInfo" rather than a plain String.
                intent.putExtra("ReturnOrderInfo",datas);
                startActivity(intent);
                break;
        }
    }

    public void goHome() {
        ((MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class)).selectTab(0);
        openActivity2(MainActivity.class);
        finish();
    }
}
