/*
 * Runs a two-step coupon transfer screen. The user types a phone number, and a lookup through the
 * loader finds that customer. On success the phone form is swapped for a confirmation panel that
 * shows the customer's avatar, nickname and phone. The send button then transfers the coupon,
 * whose id comes from the intent extra "id", to the customer who was looked up. A reply with
 * status "Success" shows an image toast, posts a GiftSuccessEvent on EventBus and closes the
 * screen. currentStep and the two layout visibilities always change together, so the back button
 * can tell which panel is showing.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.GiftSuccessEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券转赠
 */

public class SendCouponActivity extends BaseHeaderActivity {
    /**
     * Holds 1 while the phone form is showing and 2 while the confirmation panel is showing; the
     * header back button branches on it.
     */
    private int currentStep = 1;
    private BaseLoader loader = new BaseLoader();
    /**
     * Only queryCustomerByPhone fills this list, and it clears it before each add, so it holds at
     * most the most recent customer found; the send button reads index 0.
     */
    private List<CustomerUserBean> customers = new ArrayList<>();

    private RelativeLayout phoneLayout;
    private RelativeLayout sendLayout;
    private  EditText phoneEditText;
    private TextView nextButton;
    private TextView sendButton;
    private ImageView backButton;

    private TextView cancelButton;

    private TextView cancelSendButton;

    /**
     * Built once in initData and appended to every avatar URL before it is loaded.
     */
    private String imageUrlSuffix;
    private CircleImageView headImage;
    private TextView nicknameText;
    private TextView phoneText;
    /**
     * Comes from the intent extra "id" and is passed unchanged as the coupon id to GetDonation; it
     * is null if the extra is absent.
     */
    private String giftId;
    private String phoneNumber;



    @Override
    protected void initListener() {
        // Registers all five buttons whose view ids processClick switches on.
        setOnClick(nextButton);
        setOnClick(cancelButton);
        setOnClick(sendButton);
        setOnClick(cancelSendButton);
        setOnClick(backButton);
    }

    @Override
    protected void initData() {
        giftId = getIntent().getStringExtra("id");
        // Uses the dim130 pixel size for both width and height, so a dim130 of 390 px gives
        // "?imageView2/2/w/390/h/390".
        imageUrlSuffix = String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim130), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim130));
        setHeaderTitle("优惠券");
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_laststep:  //下一步
                // The input is trimmed first, so a blank or whitespace-only entry shows a prompt
                // and sends no request.
                if(TextUtils.isEmpty(phoneEditText.getText().toString().trim())){
                    WinToast.toast(this,"请输入电话号码");
                } else {
                    queryCustomerByPhone(phoneEditText.getText().toString().trim());
                }
                break;
            case R.id.tv_cancle:    //取消
                finish();
                break;
            case R.id.page_header_back_iv: //返回键
                // In step 1 the back button closes the screen; in step 2 it returns to the phone
                // form and leaves the last lookup in customers.
                if(currentStep == 1) {
                    finish();
                } else if (currentStep == 2) {
                    phoneLayout.setVisibility(View.VISIBLE);
                    sendLayout.setVisibility(View.GONE);
                    currentStep = 1;
                }
                break;
            case R.id.tv_laststep_2:
                //赠送
                if (customers != null && customers.size() > 0) {
                    giveCoupon(customers.get(0).getGid(), giftId);
                }
                break;
            case R.id.tv_cancle_2: //取消
                // Returns to step 1 without clearing customers; the next successful lookup
                // replaces that entry.
                phoneLayout.setVisibility(View.VISIBLE);
                sendLayout.setVisibility(View.GONE);
                currentStep = 1;
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_send_coupon;
    }

    @Override
    protected void initContent() {
        phoneEditText = (EditText)findView(R.id.ed);
        nextButton = (TextView) findView(R.id.tv_laststep);
        cancelButton = (TextView) findView(R.id.tv_cancle);
        backButton = (ImageView) findView(R.id.page_header_back_iv);
        sendLayout = (RelativeLayout) findView(R.id.rl_forsend);
        phoneLayout = (RelativeLayout) findView(R.id.rlforphone);
        headImage = (CircleImageView) findView(R.id.cv__my_head);
        nicknameText = (TextView) findView(R.id.tv2_1);
        phoneText = (TextView) findView(R.id.tv2_2);
        sendButton = (TextView) findView(R.id.tv_laststep_2);
        cancelSendButton = (TextView) findView(R.id.tv_cancle_2);
    }

    @Override
    public void toastRes(int resid) {
        // Builds a toast that shows only an image. A resid of 1 shows the not-found picture and 2
        // the success picture; any other value shows an empty ImageView. Within this class only 2
        // is passed.
        Toast t = new Toast(this);
        ImageView i = new ImageView(this);
        if(resid == 1){
            i.setImageResource(R.drawable.coupon_user_not_found);
        }
        if(resid ==2){
            i.setImageResource(R.drawable.coupon_give_success);
        }
        t.setView(i);
        t.show();
    }

    //检查电话号码
    private void queryCustomerByPhone(String phone) {
        // Both callbacks call hideLoading, so the spinner is dismissed on success and on failure.
        showLoading("获取中");
        loader.GetCustomerInfoByPhone(phone, new ResultCallback<CustomerUserBean, Object>() {
            @Override
            public void onSuccess(@NonNull CustomerUserBean data, Object extra) {
                hideLoading();
                // Moves to step 2. The layout swap and currentStep must change together, or the
                // back button would pick the wrong branch.
                phoneLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.VISIBLE);
                currentStep = 2;
                // 只保留当前查询到的用户，赠送给当前显示的用户
                customers.clear();
                customers.add(data);
                Glide.with(SendCouponActivity.this).load(data.getHeadUrl() + imageUrlSuffix).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(headImage);
                nicknameText.setText("昵称 ："+data.getNickName());
                phoneText.setText("手机 ：" + data.getPhone());
            }

            @Override
            public void onFail(String result) {
                hideLoading();
                WinToast.toast(SendCouponActivity.this, result);
            }
        });
    }

    //赠送
    private void giveCoupon(String desUid, String id) {
        // No loading dialog is shown for this request, so the send button stays tappable while it
        // is pending.
        loader.GetDonation(desUid, id, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object extra) {
                // Only the exact status "Success" counts as done; any other status shows the
                // server message and keeps the confirmation panel open so the user can retry.
                if(data.getStatus().equals("Success")) {
                    toastRes(2);
                    // The event is posted before finish() so that subscribers elsewhere can
                    // refresh their coupon lists.
                    EventBus.getDefault().post(new GiftSuccessEvent(1));
                    finish();

                } else {
                    WinToast.toast(SendCouponActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                // A failed request leaves the user on the confirmation panel.
                WinToast.toast(SendCouponActivity.this, message);
            }
        });
    }
}
