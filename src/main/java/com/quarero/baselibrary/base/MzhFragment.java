/*
 * Base fragment that turns visibility-hint changes into load callbacks and keeps the host Activity
 * for transition animations. setUserVisibleHint records the flag in isVisible and routes to
 * onVisible, which calls the subclass's mzhLoad, or to onInvisible. Each lifecycle override calls
 * super first and then reports the event to the Sensors Data analytics helper.
 */
package com.quarero.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quarero.baselibrary.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class MzhFragment extends Fragment {
    protected boolean isVisible;
    /**
     * Set in onAttach; startAnimotion dereferences it, so it must only be used after the fragment
     * is attached.
     */
    public Activity mContext;
    public static final int ANIM_COMMON = 1;
    public static final int ANIM_WX = 2;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every change to visible reruns mzhLoad, not only the first, so subclasses that should
        // load once must guard that themselves.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void onVisible() {
        mzhLoad();
    }

    protected abstract void mzhLoad();

    protected void onInvisible() {

    }

    /**
     * Must follow a startActivity or finish on mContext to affect that transition; any type other
     * than ANIM_COMMON or ANIM_WX leaves the transition unchanged.
     */
    protected void startAnimotion(int animtype) {
        switch (animtype) {
            case ANIM_COMMON:
                mContext.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                break;
            case ANIM_WX:
                mContext.overridePendingTransition(R.anim.img_open, R.anim.no_anim);
                break;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
