/*
 * Shows a sideways-scrolling list. initViews binds the rv_test RecyclerView to a TestVipAdapter
 * given this activity, under a linear layout manager. The listener, data and click hooks are
 * empty, so what the list shows comes only from the adapter.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.userinfo.adapter.TestVipAdapter;
import com.quarero.baselibrary.base.BaseActivity;

public class TestVipActivity extends BaseActivity {
   private RecyclerView recyclerView;
   private TestVipAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.test_vip_activity;
    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.rv_test);
         adapter = new TestVipAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Overrides the manager's default vertical orientation so that items scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
