/*
 * Lets the user rate a home fitting stylist for one order and post a written review. initData
 * reads the order type, order id, avatar URL and name from the intent, sizes the rating bar to the
 * star drawable's height, and shows the avatar and name. Moving the rating bar stores a
 * whole-number grade and echoes the raw rating in evaluateText. The release button sends id, grade
 * and content through BaseLoader. On success the page returns RESULT_OK and finishes; otherwise a
 * toast shows the error and the page stays open.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.activity.WrdrobeBuyOrderDetailActivity;
import com.Jalrelin.fitting.user.myWrdrobe.fragment.MyWrdrobeFragment;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价居家试衣师
 */
public class HousekeepingEvaluationActivity extends BaseAppActivity {
    //界面控件
    private ImageView backIv;
    private TextView releaseText;
    private CircleImageView headImage;
    private TextView nameText;
    private RatingBar ratingBar;
    private TextView evaluateText;
    private EditText contentEdit;

    //请求数据加载类
    private BaseLoader loader = new BaseLoader();

    //界面传值参数
    private int orderType;//订单类型：0为订单详情跳转，其他为订单列表跳转
    private int orderId;//订单ID
    private String faceUrl;//头像地址
    private String userName;//搭配师姓名
    /**
     * Set only by the rating listener, so it stays 0 until the bar is moved, and that value is
     * what gets posted.
     */
    private int grade;//评分结果

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housekeeping_evaluation;
    }

    @Override
    protected void initViews() {
        backIv = (ImageView) findView(R.id.page_header_back_iv);
        releaseText =(TextView)findView(R.id.tv_release);
        headImage = (CircleImageView) findView(R.id.iv_head);
        nameText = (TextView) findView(R.id.tv_name);
        ratingBar = (RatingBar) findView(R.id.rb_evaluate);
        evaluateText = (TextView) findView(R.id.tv_evaluate);
        contentEdit = (EditText) findView(R.id.ed_content);
    }

    @Override
    protected void initListener() {
        setOnClick(backIv);
        setOnClick(releaseText);
        //评价
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates toward zero, so a rating of 4.5 is stored as 4, while
                // evaluateText still shows "4.5".
                grade = (int) rating;
                evaluateText.setText(rating+"");
            }
        });
    }

    @Override
    protected void initData() {
        // Both ints default to 0 when the extras are absent: type 0 is treated as the order-detail
        // caller, and an id of 0 would be posted as is.
        orderType = getIntent().getIntExtra("type", 0);
        orderId= getIntent().getIntExtra("id",0);
        faceUrl = getIntent().getStringExtra("face");
        userName = getIntent().getStringExtra("name");
        //按星星图片高度设置评价控件大小
        int imageHeight = 0;
        try {
            imageHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_five).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imageHeight != 0) {
            // The cast requires the rating bar's parent to be a LinearLayout; width wraps content
            // and height is set to the star bitmap's height in pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = imageHeight;
            ratingBar.setLayoutParams(layoutParams);
        }
        // Glide caches both the source and the transformed image on disk, and shows the default
        // head image until the avatar loads.
        Glide.with(this).load(faceUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_default_head_portrait).into(headImage);
        // A missing name extra is concatenated as the text "null".
        nameText.setText("家庭时尚助理"+userName);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, so the analytics page time
        // covers only while the screen is in front.
        MobclickAgent.onPageStart("评价试衣员页面");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评价试衣员页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.page_header_back_iv://返回
                finish();
                break;
            case R.id.tv_release://提交评价
                submitEvaluation();
                break;
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        //有网络情况才允许提交
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        // Checks run in order: network, then rating text, then review content; the first one that
        // fails shows a toast and nothing is sent.
        if (TextUtils.isEmpty(evaluateText.getText().toString())){
            WinToast.toast(this,"请选择评价分数");
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString())){
            WinToast.toast(this,"请填写评价内容");
            return;
        }

        // The dialog is declared final so that both callbacks can dismiss it, and each callback
        // dismisses it first, whatever the outcome.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.submit));
        dialog.show();
        HashMap<String,Object> param = new HashMap<>();
        param.put("id",orderId);
        param.put("grade",grade);
        param.put("content",contentEdit.getText().toString());
        loader.addFittingOrderComment(param)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        dialog.dismiss();
                        // A null body closes the dialog with an error message and keeps the page open,
                        // so the user can submit again.
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                WinToast.toast(HousekeepingEvaluationActivity.this, R.string.release_success);
                                //设置返回结果
                                if (orderType == 0) {//详情跳转
                                    Intent intent = new Intent(HousekeepingEvaluationActivity.this, WrdrobeBuyOrderDetailActivity.class);
                                    setResult(Activity.RESULT_OK, intent);
                                } else {//列表跳转
                                    Intent intent = new Intent(HousekeepingEvaluationActivity.this, MyWrdrobeFragment.class);
                                    setResult(Activity.RESULT_OK, intent);
                                }
                                finish();
                            } else {
                                // A rejection from the server shows the server's message and keeps
                                // the page open for another attempt.
                                WinToast.toast(HousekeepingEvaluationActivity.this, response.body().getMsg());
                            }
                        } else {
                            WinToast.toast(HousekeepingEvaluationActivity.this, R.string.neterror);
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicBean> call, Throwable t) {
                        dialog.dismiss();
                        // A transport failure, where there is no response at all, shows the same
                        // generic network message as a null body.
                        WinToast.toast(HousekeepingEvaluationActivity.this, R.string.neterror);
                    }
                });
    }
}
