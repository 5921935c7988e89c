/*
 * Hosts FashionWorldFragment inside this activity's layout: initData puts it into the R.id.rl
 * container with one committed transaction. Pressing back posts MainStyleBean(true) on EventBus
 * and then defers to the base class, the same back signal Fashion_WorldActivityActivity sends.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.MainStyleBean;
import com.Jalrelin.fitting.user.home.fragment.FashionWorldFragment;
import com.quarero.baselibrary.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class Fashion_WorldActivityActivityOld extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fashion__world_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        FashionWorldFragment fashionWorldFragment = new FashionWorldFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragment already in the container, so running this again swaps the
        // fragment instead of stacking a second one.
        transaction.replace(R.id.rl, fashionWorldFragment);
        transaction.commit();
    }

    @Override
    protected void processClick(View v) {


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //监听键盘的事件
            case KeyEvent.KEYCODE_BACK:// keyCode.KeyCode_Back也就是键盘上面的back
                // Posted before super handles the key, so subscribers learn of the exit first.
                EventBus.getDefault().post(new MainStyleBean(true));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
