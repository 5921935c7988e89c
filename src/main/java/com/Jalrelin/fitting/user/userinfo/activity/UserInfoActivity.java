/*
 * Shows and edits the signed-in customer's profile: avatar, nickname, sex, birthday, invite code
 * and real-name badge, plus rows that open size, address, social binding, signature, QR code,
 * circle, album and wallet pages. loadUserInfo runs from initData and on every onRestart; it
 * fetches the customer, caches several fields in PrefsHelper, fills the rows and replaces the
 * shared customerUser bean that later clicks and callbacks read and change. An avatar goes picker
 * result, then Qiniu upload, then server update, then Glide, prefs, the RongIM cache and an
 * EventBus HeadStateEvent. Sex and birthday are shown first, then sent; failure restores them.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.discover.activity.MyCodeUI;
import com.Jalrelin.fitting.user.discover.activity.SignatureUI;
import com.Jalrelin.fitting.user.entities.brand.DetectAuthBean;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.userinfo.HeadStateEvent;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.activity.ChooseCritcleActivity;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.MyDialog;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PickerImageLoader;
import com.Jalrelin.fitting.user.utils.MiniProgramLauncher;
import com.Jalrelin.fitting.user.utils.analytics.EventTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.widget.ImageLimits;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.utils.WheelViewUtils;
import com.quarero.baselibrary.widget.CircleImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.authsdk.AuthConfig;
import com.tencent.authsdk.AuthSDKApi;
import com.tencent.authsdk.callback.IdentityCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Describe: 个人信息
 */
public class UserInfoActivity extends BaseHeaderActivity {


    private RelativeLayout headLayout;
    private CircleImageView headImage;
    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    private RelativeLayout sexLayout;
    private TextView sexText;
    private LinearLayout birthLayout;
    private TextView birthText;
    private RelativeLayout sizeLayout;
    private RelativeLayout addressLayout;
    /**
     * Shown only when authStatus is "是" after a load, or when a detection check returns "Success";
     * hidden otherwise.
     */
    private TextView authBadge;
    private RelativeLayout inviteCodeLayout;
    private TextView inviteCodeText;
    private RelativeLayout socialAccountLayout;
    private RelativeLayout circleLayout;
    private View payPasswordLayout;
    private View rechargeLayout;
    private View albumLayout;
    /**
     * Request code for the nickname editor; onActivityResult checks it first, and every other
     * request code falls into the image branch.
     */
    private final int nicknameRequestCode = 101;
    /**
     * Built lazily on the first avatar click and reused with show() afterwards, so both listeners
     * are created only once.
     */
    private Dialog headDialog;

    /*上传图片*/
    public static final int imageRequestCode = 100;
    private String imagePath;
    /**
     * Current avatar URL, set by loadUserInfo and updateHeadUrl and used to build the RongIM
     * UserInfo after nickname and avatar changes.
     */
    private String headUrl;

    /**
     * One loader serves every request on this page: profile fetch, profile updates, DetectAuth and
     * GetDetectInfo.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * Null until the first successful load; processClick compares with "是".equals, so a null value
     * counts as not yet authenticated.
     */
    private String authStatus;

    /**
     * Starts as an empty bean so clicks made before the first load still have an object to read;
     * loadUserInfo and successful updateUserInfo replace it whole.
     */
    private CustomerUserBean customerUser = new CustomerUserBean();
    private RelativeLayout signatureLayout;
    private RelativeLayout authLayout;
    private RelativeLayout qrCodeLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Binds every row by id and then logs a page-view event, once per call.
     */
    @Override
    protected void initContent() {
        headLayout = (RelativeLayout) findView(R.id.rl_head);
        signatureLayout = (RelativeLayout) findView(R.id.slingn_rl);
        authBadge = (TextView) findView(R.id.viewx1);
        qrCodeLayout = (RelativeLayout) findView(R.id.rl_code_management);
        headImage = (CircleImageView) findView(R.id.cv_head);
        nicknameLayout = (RelativeLayout) findView(R.id.ll_nickname);
        nicknameText = (TextView) findView(R.id.tv_nick_name);
        payPasswordLayout = findView(R.id.rl_pay_psd);
        sexLayout = (RelativeLayout) findView(R.id.ll_sex);
        authLayout = (RelativeLayout) findView(R.id.zm_rl);
        sexText = (TextView) findView(R.id.tv_sex);
        birthLayout = (LinearLayout) findView(R.id.ll_date_birth);
        birthText = (TextView) findView(R.id.tv_date_birth);
        sizeLayout = (RelativeLayout) findView(R.id.rl_size_management);
        addressLayout = (RelativeLayout) findView(R.id.rl_address_management);
        inviteCodeLayout = (RelativeLayout) findView(R.id.yaoqingma);
        inviteCodeText = (TextView) findView(R.id.tvp_sex);
        socialAccountLayout = (RelativeLayout) findView(R.id.shejiaozhanghao);
        circleLayout = (RelativeLayout) findView(R.id.slingn_qw);
        rechargeLayout = findView(R.id.rl_recharge);
        albumLayout = findView(R.id.rl_my_album);

        ImageLimits.init();
        trackEvent(true);
    }

    /**
     * With b true it logs a page view; with b false it logs a click and reads s[0] as the element
     * name, so click calls must pass at least one string.
     */
    private void trackEvent(boolean b, String... s) {
        EventTracker.EventBuilder builder;
        if (b) {
            builder = new EventTracker.EventBuilder("viewpage_custom");
        } else {
            builder = new EventTracker.EventBuilder("clickelement_custom").setElementName(s[0]);
        }
        builder.setPageTitle("个人信息").setPageName("个人信息");
        EventTracker.getInstance().track(builder);
    }

    /**
     * Every row here is routed to processClick; the invite-code row is left out because
     * loadUserInfo sets or blocks its click depending on whether a code exists.
     */
    @Override
    protected void initListener() {
        setOnClick(headLayout);
        setOnClick(nicknameLayout);
        setOnClick(sexLayout);
        setOnClick(birthLayout);
        setOnClick(sizeLayout);
        setOnClick(addressLayout);
        setOnClick(socialAccountLayout);
        setOnClick(authLayout);
        setOnClick(signatureLayout);
        setOnClick(qrCodeLayout);
        setOnClick(circleLayout);
        setOnClick(payPasswordLayout);
        setOnClick(rechargeLayout);
        setOnClick(albumLayout);
    }

    /**
     * Order matters: Qiniu is set up before any upload can start, and the picker is configured
     * before its activity can be opened from the avatar dialog.
     */
    @Override
    protected void initData() {

        //初始化qiniu
        QiniuUploader.getInstance().init();
        // 初始化 ImagePicker
        initImagePicker();
        //加载用户信息
        loadUserInfo();

    }

    /**
     * Settings go onto the ImagePicker singleton, so they stay in effect for the ImageGridActivity
     * started later; multi mode is on, but onActivityResult uses only the first item.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //样式为圆形
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Reloads on return from pages started without a result, such as signature, circle or address,
     * so the rows show what those pages changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session timing; onPause ends both, so each resume is paired with a pause.
        MobclickAgent.onPageStart("个人信息页面");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_head:
                trackEvent(false, "头像");

                // A second click shows the same dialog again instead of building a new one.
                if (headDialog != null) {
                    headDialog.show();
                } else {
                    //新建dialog
                    View.OnClickListener takePhotoListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 相机拍照
                            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
                            // The "TAKE" extra makes the picker open the camera directly; the
                            // album listener below launches the same activity without it.
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, imageRequestCode);
                        }
                    };
                    View.OnClickListener alumListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, imageRequestCode);
                        }
                    };
                    //头像修改dialog
                    headDialog = DialogUtils.showSelectDialog(this, "",
                            this.getString(R.string.phtograph), this.getString(R.string.select_from_album), "",
                            takePhotoListener, alumListener);

                }

                break;
            case R.id.rl_code_management:
                trackEvent(false, "我的二维码");

                intent = new Intent(this, MyCodeUI.class);
                // Head URL and nickname come from customerUser, so before the first load they are
                // whatever the empty bean returns.
                intent.putExtra("head", customerUser.getHeadUrl());
                intent.putExtra("nickname", customerUser.getNickName());
                startActivity(intent);
                ActivityUtils.startTransition(this);
                break;

            case R.id.ll_nickname:
                //昵称
                trackEvent(false, "名称");

                // Passes the nickname currently on screen; the edited value comes back in
                // onActivityResult under nicknameRequestCode.
                UpdateValueActivity.start(this, 3, nicknameText.getText().toString(), nicknameRequestCode);
                break;
            case R.id.ll_sex:
                //性别
                trackEvent(false, "性别");

                // The current sex text is handed over so the wheel can start on it; the choice
                // arrives in sexWheelListener.
                WheelViewUtils.showSexWheel(this, sexText.getText().toString(), sexWheelListener);
                break;
            case R.id.ll_date_birth:
                //生日
                trackEvent(false, "出生日期");

                // The date wheel always opens preset to 1980, 1, 1; the picked values arrive in
                // birthWheelListener.
                WheelViewUtils.showYearMonthDayWheel(this, 1980, 1, 1, birthWheelListener);

                break;
            case R.id.rl_size_management:
                trackEvent(false, "尺码信息");
                //尺码管理
                startActivityForResult(new Intent(this, SizeManageActivity.class).putExtra("bean", customerUser.getJsonData()), 1);
                break;
            case R.id.rl_address_management:
                trackEvent(false, "地址管理");
                //地址管理
                startActivity(new Intent(this, AddressManageActivity.class));
                break;
            case R.id.shejiaozhanghao:
                trackEvent(false, "社交账号绑定");
                //社交账号绑定
                startActivity(new Intent(this, WXBandActivity.class));
                break;
            case R.id.slingn_rl:
                //个性签名
                trackEvent(false, "个性签名");

                intent = new Intent(this, SignatureUI.class);
                intent.putExtra("signature", "" + customerUser.getSignature());
                startActivity(intent);
                ActivityUtils.startTransition(this);
                break;
            case R.id.slingn_qw:
                //修改圈子
                trackEvent(false, "修改圈子");

                intent = new Intent(this, ChooseCritcleActivity.class);
                intent.putExtra("key", "UserInfoActivity");
                startActivity(intent);
                break;
            case R.id.rl_recharge:
                //余额充值
                trackEvent(false, "设置支付密码");

                // The user gid and phone come from PrefsHelper; loadUserInfo stores the phone
                // under "APP_USER_PHONE", so it is filled once a load has succeeded.
                MiniProgramLauncher.launch(this, String.format("/pages/dsm/dsmWallet/walletRecharge?path=APP&userGid=%s&userPhone=%s", new Object[]{PrefsHelper.getInstance().getString("app_user_gid"), PrefsHelper.getInstance().getString("APP_USER_PHONE")}));
                break;
            case R.id.rl_my_album:
                // 我的相册
                trackEvent(false, "我的相册");

                openActivity2(AlbumActivity.class);
                break;
            case R.id.rl_pay_psd:
                //支付设置密码
                trackEvent(false, "余额充值");
                // Same launch pattern as the recharge row, with the settings path in place of the
                // wallet recharge path.
                MiniProgramLauncher.launch(this, String.format("/pages/dsm/dsmSet/setting?path=APP&userGid=%s&userPhone=%s", new Object[]{PrefsHelper.getInstance().getString("app_user_gid"), PrefsHelper.getInstance().getString("APP_USER_PHONE")}));
                break;
            case R.id.zm_rl:
                //实名认证
                trackEvent(false, "实名认证");

                // An already authenticated user gets a toast and no SDK flow.
                if ("是".equals(authStatus)) {
                    WinToast.toast(this, "您已经认证");
                    return;
                }
                startRealNameAuth();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (nicknameRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //返回的值
                nicknameText.setText(data.getStringExtra("value_result"));
                // RongIM ids are "C_" plus the customer gid; refreshing the cache lets chat
                // screens show the new nickname next to the current avatar.
                UserInfo userInfo = new UserInfo("C_" + customerUser.getGid(), nicknameText.getText().toString(), Uri.parse(headUrl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);

            }
        } else {
            // Only resultCode 1004 together with imageRequestCode is handled; for example the size
            // page, returning under request code 1, falls through without effect.
            if (resultCode == 1004) {
                if (data != null && requestCode == imageRequestCode) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // Only the first picked image is used as the new avatar.
                        imagePath = images.get(0).path;
                        uploadHeadImage(images.get(0).path);
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view and uploads the file; on a good upload the loading view stays up
     * until updateHeadUrl's callbacks hide it, while the other outcomes below hide it or leave it
     * as they are.
     */
    private void uploadHeadImage(String imagePath) {
        showLoading("图片上传中");

        QiniuUploader.getInstance().upload(new File(imagePath), new QiniuUploader.UploadCallback() {
            @Override
            public void onFileNotFound() {
                toast("文件不存在");
                hideLoading();
            }

            @Override
            public boolean isCancelled() {
                // Returning false means this upload is never cancelled from this page.
                return false;
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The public URL is HTTP_QINIU_URL followed by the upload key.
                    updateHeadUrl(FittingUserHttpUtil.HTTP_QINIU_URL + key);
                } else {
                    hideLoading();
                    toast("图片上传失败" + (info == null ? "" : info.statusCode));
                }
            }

            @Override
            public void progress(String key, double percent) {
                // Progress is only logged; the loading view shows no percentage.
                LogUtils.d(key + " : " + percent);
            }

            @Override
            public void onError(String message) {
                LogUtils.d(message);
            }
        });

    }

    /**
     * 更新用户信息
     */
    private void updateHeadUrl(final String headUrl) {
        // The field and bean change before the request is sent, so onSuccess below reads the new
        // URL from the field.
        this.headUrl = headUrl;
        customerUser.setHeadUrl(headUrl);
        Map<String, Object> map = new HashMap<>();
        // Only "HeadUrl" is sent, so the server update touches no other profile field.
        map.put("HeadUrl", headUrl);
        loader.UpdateUserInfo(map).enqueue(new ResponseCallback<UserInfoBean, Object>(new ResultCallback<UserInfoBean, Object>() {

            @Override
            public void onSuccess(@NonNull UserInfoBean data, Object object) {

                //更新融云头像
                UserInfo userInfo = new UserInfo("C_" + customerUser.getGid(), nicknameText.getText().toString(), Uri.parse(UserInfoActivity.this.headUrl));
                //更新本地头像

                if (!isDestroyed()) {
                    // Guarded because Glide.with on a destroyed activity throws; memory cache is
                    // skipped so the new avatar is not served from a cached older bitmap.
                    Glide.with(UserInfoActivity.this)
                            .load(UserInfoActivity.this.headUrl + "?imageView8/8")
                            .centerCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(headImage);
                }
                //更新本地头像
                PrefsHelper.getInstance().save("app_user_face", UserInfoActivity.this.headUrl, true);


                RongIM.getInstance().refreshUserInfoCache(userInfo);

                // Subscribers elsewhere receive the new URL through HeadStateEvent and can refresh
                // their own avatar views.
                EventBus.getDefault().post(new HeadStateEvent(UserInfoActivity.this.headUrl));
                hideLoading();
                // The application context is used here, so the toast does not depend on this
                // activity.
                WinToast.toast(getApplicationContext(), R.string.avatar_upload_success);
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(UserInfoActivity.this, message);
            }
        }));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Tells Glide this page has stopped, so its requests for this activity are paused.
        Glide.with(this).onStop();
    }


    private void loadUserInfo() {
        // Without a network only a toast is shown; no request is sent and the rows keep their
        // previous values.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        // The profile is fetched by the gid in the stored login info.
        String userGid = ParamUtils.getLoginInfo().getUserGid();
        loader.getUserInfo(userGid).enqueue(new ResponseCallback<UserInfoBean, Object>(new ResultCallback<UserInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull UserInfoBean data, Object object) {
                hideLoading();
                PrefsHelper.getInstance().save("USERDETAIL", data.getCustomer().toString(), true);//详细信息存储
                PrefsHelper.getInstance().save("USER_NICKNAME", data.getCustomer().getNickName(), true);//用户名
                PrefsHelper.getInstance().save("APP_USER_PHONE", data.getCustomer().getPhone(), true);//用户电话号码
                PrefsHelper.getInstance().save("APP_USER_EMAIL", data.getCustomer().getEmail(), true);//用户电子邮件
                PrefsHelper.getInstance().save("app_user_face", data.getCustomer().getHeadUrl(), true);//用户头像
                PrefsHelper.getInstance().save("wxname", data.getCustomer().getWXName(), true);//用户微信昵称
                PrefsHelper.getInstance().save("qqname", data.getCustomer().getQQName(), true);//用户qq昵称
                // Kept for processClick, which blocks a second real-name flow when it is "是".
                authStatus = data.getCustomer().getIsAuthentication();
                if (authStatus.equals("是")) {
                    //显示已认证
                    authBadge.setVisibility(View.VISIBLE);
                } else {
                    authBadge.setVisibility(View.GONE);
                }

                // From here on, click handlers and wheel listeners read and change this server
                // bean.
                customerUser = data.getCustomer();
                headUrl = customerUser.getHeadUrl();

                // A Glide failure is only printed, so the remaining rows are still filled.
                try {
                    Glide.with(UserInfoActivity.this)
                            .load(headUrl + "?imageView8/8")
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(headImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                nicknameText.setText(customerUser.getNickName());
                sexText.setText(customerUser.getSex());

                // Keeps the part before the first space: "1990-05-20 00:00:00" becomes
                // "1990-05-20"; a value with no space is shown whole.
                birthText.setText(customerUser.getBirthday().split(" ")[0]);//xxxx-xx-xx 00:00:00
                // Null or empty code shows "未提交" and makes the row open the input dialog; an
                // existing code is shown and the row no longer takes clicks.
                if (customerUser.getInviterCode() == null || customerUser.getInviterCode().isEmpty()) {
                    inviteCodeText.setText("未提交");
                    inviteCodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInviteCodeDialog();
                        }
                    });

                } else {
                    inviteCodeText.setText(customerUser.getInviterCode());
                    inviteCodeLayout.setClickable(false);

                }

            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(UserInfoActivity.this, message);
            }
        }));
    }

    /**
     * 显示输入邀请码的diog
     */
    private void showInviteCodeDialog() {
        // The dialog is shown first and its button listener attached after; the row text,
        // clickability and bean change on confirm before the server answers, and onFail only shows
        // the message.
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("输入邀请码");
        builder.setCancelableOnTouchOutside(false);
        builder.show();
        builder.setOnButtonClickListener(new MyDialog.Builder.OnButtonClickListener() {
                    @Override
                    public void onConfirm(String inputContent) {
                        inviteCodeText.setText(inputContent);
                        inviteCodeLayout.setClickable(false);
                        //传上去
                        customerUser.setInviterCode(inputContent);

                        Map<String, Object> map = new HashMap<>();
                        map.put("InviterCode", inputContent);
                        loader.UpdateUserInfo(map).enqueue(new ResponseCallback<UserInfoBean, Object>(new ResultCallback<UserInfoBean, Object>() {
                            @Override
                            public void onSuccess(@NonNull UserInfoBean data, Object object) {
                                WinToast.toast(UserInfoActivity.this, "邀请码设置成功");
                            }

                            @Override
                            public void onFail(String message) {
                                WinToast.toast(UserInfoActivity.this, message);
                            }
                        }));
                    }

                    // Cancel leaves the row, the bean and the server unchanged.
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * 设置性别
     */
    private WheelViewUtils.OnWheelViewSeletedListener<String> sexWheelListener = new WheelViewUtils.OnWheelViewSeletedListener<String>() {
        @Override
        public void onWheelViewSelected(String string, String string1, String string2) {
            // Saved before setSex so updateUserInfo can put it back if the server rejects the
            // change.
            String savedSex = customerUser.getSex();
            sexText.setText(string);
            customerUser.setSex(string);

            showLoading(getString(R.string.sex) + getString(R.string.loading));
            Map<String, Object> map = new HashMap<>();
            map.put("Sex", string);
            // Only the first wheel value is used; the birthday passed along is the current,
            // unchanged one.
            updateUserInfo(map, savedSex, customerUser.getBirthday());
        }
    };

    /**
     * 设置生日
     */
    private WheelViewUtils.OnWheelViewSeletedListener<Integer> birthWheelListener = new WheelViewUtils.OnWheelViewSeletedListener<Integer>() {
        @Override
        public void onWheelViewSelected(Integer year, Integer month, Integer day) {
            Calendar mCalendar = Calendar.getInstance();
            int mYear = mCalendar.get(Calendar.YEAR);
            // Saved before setBirthday so a failed request can restore it.
            String savedBirthday = customerUser.getBirthday();

            // Month and day are zero-padded to two digits: year 1990, month 5, day 7 gives
            // "1990-05-07".
            String monthStr = month >= 10 ? String.valueOf(month) : ("0" + month);
            String dayStr = day >= 10 ? String.valueOf(day) : ("0" + day);
            birthText.setText(String.format("%d-%s-%s", year, monthStr, dayStr));
            customerUser.setBirthday(String.format("%d-%s-%s", year, monthStr, dayStr));

            showLoading(getString(R.string.date_birth) + getString(R.string.loading));
            Map<String, Object> map = new HashMap<>();
            map.put("Birthday", String.format("%d-%s-%s", year, monthStr, dayStr));
            // Sex passes through unchanged; only the birthday has a saved value to restore.
            updateUserInfo(map, customerUser.getSex(), savedBirthday);
        }
    };

    /**
     * This method does not show the loading view itself. Callers show it first, and both callbacks
     * hide it. savedSex and savedBirthday are customerUser's values from before the caller's change.
     */
    private void updateUserInfo(Map<String, Object> map, final String savedSex, final String savedBirthday) {
        // Uses the same UpdateUserInfo call as the avatar and invite-code changes; the map carries
        // only the single changed field.
        loader.UpdateUserInfo(map).enqueue(new ResponseCallback<UserInfoBean, Object>(new ResultCallback<UserInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull UserInfoBean data, Object object) {
                hideLoading();
                // The server's customer replaces the local bean. The setSex or setBirthday made
                // before the request only matters until this reply arrives; onFail puts the saved
                // values back.
                customerUser = data.getCustomer();
            }

            @Override
            public void onFail(String message) {
                hideLoading();
                WinToast.toast(UserInfoActivity.this, message);
                // The server kept the old values, so the rows and customerUser show them again.
                customerUser.setSex(savedSex);
                customerUser.setBirthday(savedBirthday);
                sexText.setText(savedSex);
                birthText.setText(savedBirthday == null ? null : savedBirthday.split(" ")[0]);
            }
        }));
    }

    /**
     * 实名认证
     */
    private void startRealNameAuth() {
        // RuleId "1" is sent both here and later in loadDetectInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("RuleId", "1");

        // The map is wrapped with the domain and method name into the request string DetectAuth
        // expects.
        String param = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "DetectAuth", false);
        loader.DetectAuth(param).enqueue(new ResponseCallback<DetectAuthBean, Object>(new ResultCallback<DetectAuthBean, Object>() {
            @Override
            public void onSuccess(@NonNull final DetectAuthBean data, Object object) {
                // R.class.getPackage().getName() yields this app's package,
                // com.Jalrelin.fitting.user.
                AuthConfig.Builder builder = new AuthConfig.Builder(data.getData().getBizToken(), R.class.getPackage().getName());
                // The biz token from the DetectAuth reply starts the SDK's verification page, and
                // its result comes back in onIdentityResult.
                AuthSDKApi.startMainPage(UserInfoActivity.this,
                        builder.build(), new IdentityCallback() {
                            @Override
                            public void onIdentityResult(Intent intent) {
                                intent.getBooleanExtra("index_back", false);
                                // Only a true "extra_identity_status" leads on; a false or missing
                                // value ends the flow with no message.
                                boolean isSuccess = intent.getBooleanExtra("extra_identity_status", false);
                                if (isSuccess) {
                                    // The same biz token is used to ask the server for the outcome
                                    // of this verification.
                                    loadDetectInfo(data.getData().getBizToken());
                                }
                            }
                        });
            }

            @Override
            public void onFail(String message) {

            }
        }));
    }

    /**
     * Queries GetDetectInfo with the biz token and the same RuleId; the reply is read as
     * CollectArticleBean.ObjectDataBean.
     */
    private void loadDetectInfo(String bizToken) {
        showLoading("加载中");
        Map<String, Object> map = new HashMap<>();
        map.put("BizToken", bizToken);
        map.put("RuleId", "1");
        String param = ParamUtils.generateParams(map, "FitApp.FitCustomerDomain", "GetDetectInfo", false);
        loader.GetDetectInfo(param).enqueue(new ResponseCallback<CollectArticleBean.ObjectDataBean, Object>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object object) {
                hideLoading();
                // Only a "Success" status shows the message, shows the badge and stores
                // "zhiMaValidate" as "是"; any other status just hides the loading view.
                if (data.getStatus().equals("Success")) {
                    WinToast.toast(UserInfoActivity.this, data.getMessage());
                    authBadge.setVisibility(View.VISIBLE);
                    PrefsHelper.getInstance().putValue("zhiMaValidate", "是");
                }
            }

            @Override
            public void onFail(String message) {
                // Failure only hides the loading view; the badge stays as it was.
                hideLoading();
            }
        }));
    }


}
