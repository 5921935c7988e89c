/*
 * Base activity for the app's screens. In onCreate it keeps the saved-state Bundle, locks portrait
 * orientation and sets the status bar text mode, and getResources pins fontScale to 1 on every
 * lookup. Subclasses get short helpers that show a toast (optionally finishing), start another
 * BaseAppActivity with an optional single String or int extra and optional request code, and close
 * with one extra under RESULT_OK. One lazily built loading dialog backs showLoading and
 * hideLoading and is released in finish, and back-key presses pass through interceptBackKey before
 * default handling.
 */
package com.Jalrelin.fitting.user.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;

public abstract class BaseAppActivity extends BaseActivity {

    /**
     * Created on the first showLoading call, reused afterwards, and cleared only in finish.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * The Bundle given to onCreate, null when the activity starts fresh rather than being
     * recreated.
     */
    private Bundle mSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        changeStatusbarTextModel(true);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resetting fontScale keeps scaled text from following the system font-size setting; the
        // check skips updateConfiguration once the scale is 1, e.g. a scale of 1.3 is reset on the
        // first lookup and later calls return directly.
        if(configuration.fontScale != 1){
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected Bundle getSavedState() {
        return mSavedState;
    }

    protected void toastRes(int resId) {
        toast(getString(resId));
    }

    protected void toast(String msg) {
        WinToast.toast(this, msg);
    }

    protected void toastResAndFinish(int resId) {
        toastAndFinish(getString(resId));
    }

    protected void toastAndFinish(String msg) {
        WinToast.toast(this, msg);
        finish();
    }

    protected void openActivity2(Class<? extends BaseAppActivity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void openActivityForResult(Class<? extends BaseAppActivity> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityWithStringForResult(Class<? extends BaseAppActivity> clazz, String key, String value, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityWithIntForResult(Class<? extends BaseAppActivity> clazz, String key, int value, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityWithString(Class<? extends BaseAppActivity> clazz, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void openActivityWithInt(Class<? extends BaseAppActivity> clazz, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Pairs with the ForResult openers: the caller receives RESULT_OK and this one extra in
     * onActivityResult under the request code it used.
     */
    protected void finishWithString(String key, String value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void finishWithInt(String key, int value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //KEYCODE_BACK检查是否拦截返回键事件
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // Returning true consumes this ACTION_DOWN of the back key so super never sees that
            // press; every other key or action goes straight to super.
            if (interceptBackKey()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    //检查是否拦截返回键事件，如果拦截，子类重写该方法，默认返回false
    protected boolean interceptBackKey() {
        return false;
    }

    @Override
    public void finish() {
        // The dialog is dismissed after super.finish so it is not left on the closing activity's
        // window; nulling it makes a later showLoading build a new one.
        super.finish();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected void showLoading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // The message is replaced on every call, so calling this while the dialog is visible just
        // updates its text.
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    protected void hideLoading() {
        // Only dismisses; the instance is kept for the next showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
