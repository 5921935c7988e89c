/*
 * Base for fragments hosted by a BaseActivity; it inflates the layout once and keeps it for later
 * view creations while isCacheFragmentView returns true. onCreateView calls initViews, initData
 * and initListeners only when it inflates, so these hooks run once for each cached root view.
 * Visibility from setUserVisibleHint is copied into isVisible and the onVisible/onInvisible hooks,
 * and lifecycle events are passed to the Sensors analytics helper. It also holds a private loading
 * dialog and shortcut methods for starting activities.
 */
package com.quarero.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarero.baselibrary.R;
import com.quarero.baselibrary.dialog.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressWarnings("unused")
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View rootView;
    private LoadingDialog dialog;
    /**
     * 当前 Fragment 是否对用户可见
     */
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 所属的 Activity 必须继承 BaseActivity
        if (getActivity() instanceof BaseActivity) {
            // mContext is the application context, not the activity; dialogs use getContext()
            // instead. If the host is not a BaseActivity, onCreate throws.
            mContext = getActivity().getApplicationContext();
        } else {
            throw new IllegalArgumentException("The Activity onAttach(...)  must be " +
                    "extends cz.weizhong.base.ui.BaseActivity");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so it equals isVisibleToUser. The hooks
        // fire on every call, even when visibility has not changed.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 当不可见时被调用
     */
    protected void onInvisible() {}

    /**
     * 当Fragment可见时被调用
     */
    protected void onVisible() {}

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        //1.有视图缓存，并且缓存的视图不为空，直接使用
        //2.其他情况，创建返回的view
        if (isCacheFragmentView() && rootView != null) {
        } else {
            // attachToRoot is false, so the fragment system adds the view to the container. This
            // branch is skipped when caching is on and a root view exists; the same view is
            // returned with its state kept, and the init hooks do not run again.
            rootView = inflater.inflate(getContentLayoutId(), container, false);
            initViews();
            initData();
            initListeners();
        }
        return rootView;
    }

    public synchronized void showDialog() {
        cancelDialog();
        dialog = new LoadingDialog(getContext(), R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public synchronized void cancelDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected <T> T findView(int id) {
        // Unchecked cast. rootView must already exist, so call this only after onCreateView has
        // inflated it.
        return (T) rootView.findViewById(id);
    }

    /**
     * 获取当前布局View
     *
     * @return 返回控件的布局ID
     */
    protected abstract int getContentLayoutId();

    //注册事件
    protected abstract void initListeners();

    //初始化控件
    protected abstract void initViews();

    //初始化数据
    protected abstract void initData();

    @Override
    public void onDestroy() {
        // Detaches the cached root view from its parent container. A null parent throws inside the
        // try, and that exception is ignored.
        cancelDialog();
        if (rootView != null) {
            try {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    protected boolean isCacheFragmentView() {
        return true;
    }

    public boolean isFinishing() {
        // getActivity() returns null once the fragment is detached, so call this only while it is
        // attached.
        return getActivity().isFinishing();
    }

    /**
     * Only BaseActivity subclasses are accepted, and no transition animation is applied, unlike
     * BaseActivity.openActivity.
     */
    public void startActivity(Class<? extends BaseActivity> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<? extends BaseActivity> clz, String k, String v) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(k, v);
        startActivity(intent);
    }

    public void startActivity(Class<? extends BaseActivity> clz, String k, int i) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(k, i);
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends BaseActivity> clz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
