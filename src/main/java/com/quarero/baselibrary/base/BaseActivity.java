/*
 * Gives every screen the same creation sequence, click routing, navigation with paired transition
 * animations and one loading dialog. onCreate registers the activity with AppUiManager and then,
 * if checkParams allows, sets the layout and calls initViews, initData and initListener in that
 * order; onDestroy unregisters it. Clicks on views wired through setOnClick go to processClick and
 * are then reported to the Sensors analytics helper. The ANIM_* codes select the animation after a
 * launch, and the FINISH_* codes select it after finish(). showDialog and showProgressDialog share
 * one dialog field, so only one dialog is open at a time.
 */
package com.quarero.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.quarero.baselibrary.R;
import com.quarero.baselibrary.dialog.LoadingDialog;
import com.quarero.baselibrary.dialog.ShowDialog;
import com.quarero.baselibrary.dialog.ShowProgressDialog;
import com.quarero.baselibrary.utils.SdkUtils;
import com.quarero.baselibrary.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

/**
 * description: Activity基类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ShowDialog, ShowProgressDialog {
    // Cache for findView, keyed by resource id. It is created in onCreate and set to null in
    // onDestroy, so findView only works between the two.
    private SparseArray<View> mViews;
    protected InputMethodManager inputMethodManager;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The subclass handles the click first; if processClick throws, the tracking call is
        // skipped.
        processClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Resets the font scale to 1 on the shared configuration, so the system font size does not
        // enlarge text. Every resource lookup through this activity goes through this method.
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;//固定字体缩放
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 是否在前台
     */
    public boolean isForground = true;

    /**
     * loadding框，与外界断开联系
     */
    protected LoadingDialog dialog = null;

    //跳转动画
    public static final int ANIM_COMMON = 1;
    // Launch codes read by startAnimotion. The FINISH_* codes below, read by close, reuse the
    // values 1 and 2, so a code from one set passed to the other is matched by its number.
    public static final int ANIM_WX = 2;
    //关闭动画
    public static final int FINISH_PLAN = 1;
    public static final int FINISH_WX = 2;
    public static final int FINISH_HIDE = 3;

    /**
     * 检查传递过来的参数
     *
     * @return 检测是否缺少了参数，true=完整
     */
    protected boolean checkParams() {
        // Default accepts. If a subclass returns false, no layout is set and none of the init
        // hooks run, but the activity is still registered with AppUiManager.
        return true;
    }

    /**
     * 获得布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 事件处理
     */
    protected abstract void initListener();

    /**
     * 正常状态下的点击回调
     */
    protected abstract void processClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before checkParams, so a rejected activity is still tracked and is
        // still removed in onDestroy.
        AppUiManager.getInstance().addActivity(this);
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mViews = new SparseArray<>();
        if (this.checkParams()) {
            setContentView(getLayoutId());
            initViews();
            initData();
            initListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }
        System.gc();
        // Takes this activity off AppUiManager's stack. If finishAllActivity already removed it,
        // the removal does nothing.
        AppUiManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 以默认动画跳转至下一个Activity
     */
    public void openActivity(Intent intent) {
        if (intent != null) {
            // A null intent is ignored; otherwise the launch uses the default ANIM_WX animation.
            this.openActivity(intent, ANIM_WX);
        }
    }

    /**
     * 跳转至下一个Activity
     *
     * @param animType 跳转动画类型
     */
    public void openActivity(Intent intent, int animType) {
        if (intent != null) {
            this.startActivity(intent);
            this.startAnimotion(animType);
        }
    }

    /**
     * 以默认动画跳转至下一个Activity
     *
     * @param clz 即将跳转到的Activity
     */
    public void openActivity(Class<?> clz) {
        // A bare null selects the Bundle overload, because it is the more specific one. That
        // overload adds no extras, so the result is the same as with the Object overload.
        this.openActivity(clz, null, ANIM_WX);
    }

    /**
     * 以默认动画跳转至下一个Activity
     *
     * @param clz  即将跳转到的Activity
     * @param data 传递的数据
     */
    public void openActivity(Class<?> clz, Object data) {
        this.openActivity(clz, data, ANIM_WX);
    }

    /**
     * 有动画跳转至下一个Activity
     *
     * @param clz  即将跳转到的Activity
     * @param data 传递的数据
     */
    public void openActivity(Class<?> clz, Object data, int animType) {
        Intent intent = new Intent(this, clz);
        if (data != null) {
            // data must implement Serializable, or the cast throws ClassCastException. It is
            // stored under the key "data", and the target activity has to read it back with that
            // key.
            intent.putExtra("data", (Serializable) data);
        }
        this.startActivity(intent);
        this.startAnimotion(animType);
    }

    /**
     * 有动画跳转至下一个Activity
     *
     * @param clz  即将跳转到的Activity
     * @param data 传递的数据
     */
    public void openActivity(Class<?> clz, Bundle data, int animType) {
        Intent intent = new Intent(this, clz);
        if (data != null) {
            intent.putExtras(data);
        }
        this.startActivity(intent);
        this.startAnimotion(animType);
    }

    /**
     * 跳转至下个Activity，并且有回调
     *
     * @param clz         即将跳转到的Activity
     * @param requestCode 请求码
     */
    public void startForResult(Class<?> clz, int requestCode) {
        this.startForResult(clz, null, requestCode);
    }

    /**
     * 跳转至下个Activity，并且有回调
     *
     * @param clz         即将跳转到的Activity
     * @param data        传递的数据
     * @param requestCode 请求码
     */
    public void startForResult(Class<?> clz, Object data, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (data != null) {
            intent.putExtra("data", (Serializable) data);
        }
        this.startActivityForResult(intent, requestCode);
        // Always uses the ANIM_WX open animation. The result comes back through onActivityResult
        // with requestCode.
        this.startAnimotion(ANIM_WX);
    }


    /**
     * 关闭当前Activity，默认带有动画关闭
     *
     * @param activity 想要关闭的Activity
     */
    public static void close(Activity activity) {
        if (activity != null) {
            close(activity, FINISH_WX);
        }
    }

    /**
     * 关闭当前Activity
     *
     * @param activity   想要关闭的Activity
     * @param finishType 关闭方式
     */
    public static void close(Activity activity, int finishType) {
        // finish() runs first so that the transition override applies to this closing; an unknown
        // type keeps the system default. Unlike the one-argument close, this method needs a
        // non-null activity.
        activity.finish();
        switch (finishType) {
            case FINISH_PLAN:
                activity.overridePendingTransition(R.anim.anim_previous_outs, R.anim.anim_previous_in);
                break;
            case FINISH_WX:
                activity.overridePendingTransition(R.anim.no_anim, R.anim.img_close);
                break;
            case FINISH_HIDE:
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            default:
                break;
        }
    }

    /**
     * 设置控件点击事件
     */
    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }

    @Override
    public synchronized void showDialog() {
        // Dismisses the current dialog, whether loading or progress, before creating a new one, so
        // only one is ever open. The loading dialog cannot be dismissed with back or by touching
        // outside it.
        cancelDialog();
        dialog = new LoadingDialog(this, R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public synchronized void cancelDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public synchronized void showProgressDialog(boolean isVisible) {
        // Uses the same dialog field with the progress layout. Unlike showDialog, it can be
        // cancelled with back, though not by touching outside. cancelDialog and
        // cancelProgressDialog do the same thing and can be used interchangeably.
        cancelProgressDialog();
        dialog = new LoadingDialog(this, R.layout.dialog_progress, isVisible);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public synchronized void cancelProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * description: 隐藏输入法
     */
    protected void hideSoftKeyboard() {
        try {
            // Does nothing when the window declares its keyboard hidden or no view has focus,
            // because a focused view is needed for the window token. Any exception is swallowed.
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示软键盘
     *
     * @param v 当前获得焦点的EditView
     */
    protected void showKeybord(final View v) {
        // inputMethodManager is assigned in onCreate, so this must not run before onCreate.
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * description: 通过控件id获得控件实例，并缓存起来
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int id) {
        // On a cache miss it falls back to findViewById and caches the result. A null result is
        // cached too, but because get then returns null, the lookup is tried again next time.
        E view = (E) mViews.get(id);
        if (view == null) {
            view = (E) findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * 开启动画
     *
     * @param animType 开启动画类型
     */
    protected void startAnimotion(int animType) {
        switch (animType) {
            case ANIM_COMMON:
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case ANIM_WX:
                overridePendingTransition(R.anim.img_open, R.anim.no_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the FINISH_WX pair: no_anim for the incoming screen and img_close for this
        // one.
        close(this);
    }

    /**
     * description: 获取字体颜色值   通过id获取
     */
    protected int getResourcesColor(int id) {
        // Goes through the overridden getResources, so the font-scale reset also runs here.
        return this.getResources().getColor(id);
    }

    /*
     * description: 更改状态栏字体颜色
     * param darkModel true黑色,false白色
     */
    protected void changeStatusbarTextModel(boolean darkModel) {
        // UiUtils is called only when SdkUtils.hasLollipop_5_0() returns true; otherwise the
        // request does nothing.
        if (SdkUtils.hasLollipop_5_0()) {
            UiUtils.changeStatusbarTextColor(this,darkModel);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super. ANIM_COMMON has the value 1, the
        // same as FINISH_PLAN, so close plays the anim_previous pair rather than the FINISH_WX
        // pair used by onBackPressed. Returning false reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键时关闭当前Activity
           close(this, ANIM_COMMON);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
