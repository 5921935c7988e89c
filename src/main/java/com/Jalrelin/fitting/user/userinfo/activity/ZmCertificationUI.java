/*
 * Shows whether the user has passed face identity verification and lets an unverified user start
 * it. initData reads the "zhiMaValidate" preference into zhiMaStatus and switches between the
 * arrow icon and the info text. A tap on the auth row runs startDetectAuth only while the status
 * is "否". That request gets a biz token and opens the auth SDK page with it; on a positive result
 * fetchDetectInfo queries the outcome, stores "是" and calls initData again, so the screen switches
 * to the verified state.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.brand.DetectAuthBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.authsdk.AuthConfig;
import com.tencent.authsdk.AuthSDKApi;
import com.tencent.authsdk.callback.IdentityCallback;

import java.util.HashMap;
import java.util.Map;

public class ZmCertificationUI extends BaseAppActivity{

    private ImageView ivBack;

    private RelativeLayout faceAuthRl;

    private EditText editFirst;

    private EditText editSecond;

    private ImageView faceNextIv;

    private TextView faceInfoTv;

    /**
     * After initData this holds either "是" or "否": any other stored value, including the empty
     * default, is turned into "否", so the click check always compares against a known value.
     */
    private String zhiMaStatus = "";

    @Override
    protected int getLayoutId() {
        return R.layout.zm_certification_ui;
    }

    @Override
    protected void initViews() {
        ivBack = findView(R.id.iv_back);
        faceAuthRl = findView(R.id.face_auth_rl);
        faceNextIv = findView(R.id.face_next);
        faceInfoTv = findView(R.id.face_info_tv);
    }

    @Override
    protected void initListener() {
        setOnClick(ivBack);
        setOnClick(faceAuthRl);
    }

    @Override
    protected void initData() {
        // Also called after a successful check, so the same code both sets the first state and
        // refreshes it without reopening the screen.
        zhiMaStatus = PrefsHelper.getInstance().getString("zhiMaValidate","");
        if (zhiMaStatus.equals("是")) {
            faceNextIv.setVisibility(View.INVISIBLE);
            faceInfoTv.setVisibility(View.VISIBLE);
        } else {
            zhiMaStatus = "否";
            faceNextIv.setVisibility(View.VISIBLE);
            faceInfoTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                ActivityUtils.finishAnim(ZmCertificationUI.this);
                break;
            case R.id.face_auth_rl:
                // Once the status is "是" a tap on the row does nothing.
                if (zhiMaStatus.equals("否")) {
                    startDetectAuth();
                }
                break;
        }
    }

    private void startDetectAuth() {
        Map<String, String> map = new HashMap<>();
        // The same RuleId is sent again in fetchDetectInfo together with the token returned here.
        map.put("RuleId", "1");
        String params = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "DetectAuth", false);
        new BaseLoader().DetectAuth(params).enqueue(new ResponseCallback<DetectAuthBean, Object>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object o) {
                handleDetectAuth((DetectAuthBean) object, o);
            }

            public void handleDetectAuth(@NonNull DetectAuthBean detectAuth, Object o) {
                // The server's biz token configures the SDK page and is also captured for
                // fetchDetectInfo, so the result is queried for the same session; the second
                // argument is the app package name, taken from the R class.
                AuthConfig.Builder builder = new AuthConfig.Builder(detectAuth.getData().getBizToken(),R.class.getPackage().getName());
                AuthSDKApi.startMainPage(ZmCertificationUI.this,builder.build(), new IdentityCallback() {
                    @Override
                    public void onIdentityResult(Intent data) {
                        data.getBooleanExtra("index_back", false);
                        // Only extra_identity_status matters; false, which is also the default
                        // when the extra is absent, leaves the stored status unchanged.
                        boolean extra_identity_status = data.getBooleanExtra("extra_identity_status", false);
                        if(extra_identity_status){
                            fetchDetectInfo(detectAuth.getData().getBizToken());
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {

            }
        }));
    }

    private void fetchDetectInfo(String bizToken) {
        // The loading dialog shown here is hidden on both the success and the failure path below.
        showLoading("加载中");
        Map<String, String> map = new HashMap<>();
        map.put("BizToken", bizToken);
        map.put("RuleId", "1");
        String params = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "GetDetectInfo", false);
        new BaseLoader().GetDetectInfo(params).enqueue(new ResponseCallback<CollectArticleBean.ObjectDataBean, Object>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object o) {
                handleCollectInfo((CollectArticleBean.ObjectDataBean) object, o);
            }

            public void handleCollectInfo(@NonNull CollectArticleBean.ObjectDataBean detectInfo, Object o) {
                hideLoading();
                // Only a "Success" status shows the server message, writes "是" and refreshes the
                // view; any other status just hides the loading dialog and leaves the user
                // unverified.
                if (detectInfo.getStatus().equals("Success")) {
                    WinToast.toast(ZmCertificationUI.this, detectInfo.getMessage());
                    PrefsHelper.getInstance().putValue("zhiMaValidate","是");
                    initData();
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
            }
        }));
    }

}
