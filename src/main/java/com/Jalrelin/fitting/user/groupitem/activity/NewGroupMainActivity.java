/*
 * Shows the user's group list screen. initData sets the header title to "我的群", adds a header icon
 * that opens AddGroupActivity, and places a GropTalkFragmentcopy in the R.id.rl container. The
 * other lifecycle hooks are left empty.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.groupitem.fragment.GropTalkFragmentcopy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NewGroupMainActivity extends BaseHeaderActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.newgroupmainactivity;
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setHeaderTitle("我的群");
        createHeaderIconButton(R.drawable.circle_new_fans, new View.OnClickListener(){

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click is handed to the Sensors Data auto-track helper after the new screen
                // is launched.
                Intent intent=new Intent(NewGroupMainActivity.this, AddGroupActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        GropTalkFragmentcopy myFragment=new GropTalkFragmentcopy();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in R.id.rl, so the container holds this single
        // fragment instead of stacking a new one on top.
        transaction.replace(R.id.rl,myFragment);
        transaction.commit();
    }

    @Override
    protected void processClick(View v) {

    }
}
