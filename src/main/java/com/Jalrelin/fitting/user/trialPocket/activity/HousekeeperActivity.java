/*
 * Shows one assistant's profile, taken from the launching Intent under "bean", and lets the user
 * edit the assistant's nickname. initData reads the bean and the list position, then bindAsstData
 * fills the photo, name, score, service counts, introduction and signature. Saving posts the
 * edited nickname with the assistant's gid through BaseLoader, keeps a loading dialog up until the
 * callback, and closes the screen on success. The bottom button instead closes with RESULT_OK and
 * the list position, so the caller can tell which row was opened.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Function:助理个人信息
 */

public class HousekeeperActivity extends BaseAppActivity {

    private RelativeLayout rootLayout;
    private ImageView finishButton;
    private TextView titleView,saveView;
    private LinearLayout addRemarksLayout;
    private TextView submitButton;
    private TextView remarksLabel;
    private TextView scoreView;
    private TextView remarksEdit;
    private TextView serviceCountView;
    private TextView serviceNumberView;
    private TextView introductionView;
    private ImageView photoView;
    private TextView autographView;
    /**
     * Nothing in this class reads or writes this field.
     */
    private int index;
    private View dialogView;

    /**
     * Copied from the bean in initData and sent as the "Gid" request parameter, so saving only
     * works after initData has run.
     */
    private String asstGid;
    private BaseBean.LoginInfo loginInfo;
    private AsstBean asstBean;

    /**
     * Shown when a save starts and dismissed in both the success and failure callbacks, so it
     * never stays on screen after a reply.
     */
    private LoadingDialog loadingDialog6;
    private String asstName;
    private BaseLoader loader=new BaseLoader();
    /**
     * Read from the "pos" extra (0 when absent) and handed back unchanged in the RESULT_OK Intent.
     */
    private int position;//列表位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_housekeeper;
    }

    @Override
    protected void initViews() {
        rootLayout= (RelativeLayout) findView(R.id.activity_housekeeper);
        finishButton= (ImageView) findView(R.id.iv_finish);
        titleView= (TextView) findView(R.id.tv_top_title);
        saveView= (TextView) findView(R.id.tv_save);
        scoreView= (TextView) findView(R.id.tv_score);
        serviceCountView= (TextView) findView(R.id.tv_service_singular);
        serviceNumberView= (TextView) findView(R.id.tv_service_number);
        addRemarksLayout= (LinearLayout) findView(R.id.ll_add_remarks);
        remarksLabel= (TextView) findView(R.id.tv_remarks);
        remarksEdit= (TextView) findView(R.id.ed_remarks);
        photoView= (ImageView) findView(R.id.iv_photo);
        introductionView= (TextView) findView(R.id.tv_introduction);
        autographView= (TextView) findView(R.id.tv_autograph);
        submitButton= (TextView) findView(R.id.btn);
    }

    @Override
    public void initListener() {
        setOnClick(finishButton);
        setOnClick(saveView);
        setOnClick(addRemarksLayout);
        setOnClick(submitButton);
    }

    @Override
    public void initData() {

        loginInfo=new BaseBean.LoginInfo();
        loginInfo.setUserGid("00000000-0000-0000-0000-000000000000");
        loadingDialog6=new LoadingDialog(HousekeeperActivity.this);
        // The "bean" extra is required, because its gid and display fields are read right away
        // with no null check.
        asstBean= (AsstBean) getIntent().getSerializableExtra("bean");
        asstGid=asstBean.getAsstGid();
        position=getIntent().getIntExtra("pos",0);
        bindAsstData();
    }

    @Override
    public void processClick(View v) {

        // The remarks row is registered for clicks in initListener but has no case here, so its
        // clicks do nothing.
        switch (v.getId()){
            case R.id.iv_finish:
                // Closing here sets no result, so the caller gets RESULT_CANCELED and no position.
                finish();
                break;
            case R.id.btn:
                Intent intent=new Intent();
                intent.putExtra("pos",position);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_save:
                // An empty nickname stops here with a toast and no request. Text made only of
                // spaces passes, because TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(remarksEdit.getText().toString())){
                    WinToast.toast(HousekeeperActivity.this,"家庭时尚助理昵称不能为空!");
                    return;
                }
                saveRemarkName();
                break;
        }
    }

    //物理返回键回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        // finish() only marks the activity to close, so the event still goes on to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    private void bindAsstData() {

        final int corner = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim872);
        // Adds a height limit, in pixels from dim872, as a query on the head image URL so a
        // smaller image can be fetched.
        String imgSizeSuffix = String.format("?imageView2/2/h/%d", corner);

        Glide.with(HousekeeperActivity.this)
                .load(asstBean.getHeadUrl() + imgSizeSuffix)
                .placeholder(R.drawable.ic_defult3)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);

        asstName = asstBean.getAsstName();
        titleView.setText(asstBean.getAsstName());
        scoreView.setText(asstBean.getScore()+"");

        //编辑框设置值(备注取助理昵称)
        remarksEdit.setText(asstBean.getAsstName());

        //服务单数
        if(asstBean.getServerOrder()>10000){
            serviceCountView.setText((asstBean.getServerOrder()/10000)+"万");
        }else{
            serviceCountView.setText(asstBean.getServerOrder()+"");
        }
        //服务人数
        if(asstBean.getServerPeople()>10000){
            serviceNumberView.setText((asstBean.getServerPeople()/10000)+"万");
        }else{
            serviceNumberView.setText(asstBean.getServerPeople()+"");
        }
        introductionView.setText(asstBean.getIntroduction());
        autographView.setText(asstBean.getSignature());
    }


    /**
     * 保存备注
     */
    private void saveRemarkName() {
        // With no network it shows a toast and returns before the loading dialog appears, so
        // nothing is left to dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        loadingDialog6.setMessage(getString(R.string.data_loading));
        loadingDialog6.show();

        HashMap<String, String> params=new HashMap<>();
        params.put("Gid", asstGid);
        params.put("NickName", remarksEdit.getText().toString());

        // Wraps the two fields into the request JSON along with the domain and method names the
        // server routes on.
        String json=ParamUtils.generateParams(params,"FitApp.FitAsstDomain","EditFitAsstName",false);
        loader.updateFittingRemarkName(json).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object o) {
                // The result is cast to the collect-article bean's data type, whose status and
                // message fields are read in handleResult.
                handleResult((CollectArticleBean.ObjectDataBean) result, o);
            }
            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object o) {
                loadingDialog6.dismiss();
                // The check is a case-sensitive match with "Success". Any other status shows the
                // server's message and keeps the screen open so the user can try again.
                if (result.getStatus().equals("Success")) {
                    WinToast.toast(HousekeeperActivity.this, "备注修改成功");
                    // Closes without setting a result, so a caller waiting for this screen sees
                    // RESULT_CANCELED after a rename.
                    finish();
                }
                else{
                    WinToast.toast(HousekeeperActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                loadingDialog6.dismiss();
                WinToast.toast(HousekeeperActivity.this, msg);
            }
        }));
    }

    private void showExitDialog() {
        final Dialog dialog = new AlertDialog.Builder(HousekeeperActivity.this).create();
        // The dialog is shown before the custom layout is set because AlertDialog installs its own
        // content when it is first shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);

        View dialogView = View.inflate(HousekeeperActivity.this, R.layout.delete_order_dialog, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_title);
        textView.setText("备注还未保存，是否退出");
        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button determineButton = (Button) dialogView.findViewById(R.id.btn_determine);
        // 设置自定义的布局
        window.setContentView(dialogView);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        // Width and height come from dimension resources, and the window is centred in place of
        // the default dialog placement.
        window.setAttributes(params);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        determineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first, then the normal save runs with its own network
                // check and loading dialog.
                saveRemarkName();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics start
        // and end pair up.
        MobclickAgent.onPageStart("助理个人信息页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page started in onResume, so each visible period is recorded once.
        MobclickAgent.onPageEnd("助理个人信息页面");
        MobclickAgent.onPause(this);
    }
}
