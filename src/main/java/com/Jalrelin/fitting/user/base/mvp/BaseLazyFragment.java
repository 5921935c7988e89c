/*
 * Fragment base that defers data loading until the fragment both has a view and is visible to the
 * user. onCreateView and setUserVisibleHint each record their half of that condition and call
 * loadDataIfReady, which passes the root view to lazyLoad once both hold. Destroying the view
 * clears the view flag, so a visibility change then waits for the next onCreateView. A lazily
 * built loading dialog is released in onDestroy, and the lifecycle overrides also forward events
 * to the Sensors Data tracking helper.
 */
package com.Jalrelin.fitting.user.base.mvp;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseLazyFragment extends Fragment {

    private View rootView;
    private boolean viewCreated = false;
    private boolean userVisible = false;
    private boolean loaded = false;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initViews and loadDataIfReady, so a fragment already marked visible loads
        // right after its views are set up.
        viewCreated = true;
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView, savedInstanceState);
        loadDataIfReady(rootView);
        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Before onCreateView rootView is null, but viewCreated is false as well, so lazyLoad is
        // not reached; e.g. hint true then onCreateView gives one load, from onCreateView.
        loadDataIfReady(rootView);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void loadDataIfReady(View contentView) {
        // lazyLoad runs on every call where both flags hold, e.g. each time the hint turns true
        // again while the view exists.
        if (userVisible && viewCreated) {
            lazyLoad(contentView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Drops the reference to the destroyed view hierarchy.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        loaded = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected void showLoading(String message) {
        if (mLoadingDialog == null) {
            // getContext() supplies the host context, so the fragment must be attached here.
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(View contentView, Bundle savedInstanceState);

    protected abstract void lazyLoad(View contentView);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }
}
