/*
 * Builds the points home screen from two independent BaseLoader requests, both started in
 * initData. GetEverydayTasks fills the current points, today's points and the task list, while
 * GetShopPoint fills the per-shop points list. Both write into views and adapters created in
 * initContent, and each clears its adapter before adding rows, so a reload replaces the old rows.
 * Either request can fail on its own: its message is toasted and the other request's results still
 * show.
 */
package com.Jalrelin.fitting.user.integration.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.integration.GetEverydayTasksBean;
import com.Jalrelin.fitting.user.entities.integration.GetShopPointBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分首页：当前积分、今日积分、每日任务和各店铺积分
 */
public class Integration_main_Activity extends BaseHeaderActivity {

    private TextView currentPointText;
    private TextView oneDayPointText;
    private ArrayAdapter<String> taskAdapter;
    private ArrayAdapter<String> shopPointAdapter;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_integration_main;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("我的积分");
        currentPointText = findView(R.id.tv_current_point);
        oneDayPointText = findView(R.id.tv_one_day_point);
        // Both lists start empty and are filled by the request callbacks.
        taskAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findView(R.id.lv_tasks)).setAdapter(taskAdapter);
        shopPointAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findView(R.id.lv_shop_points)).setAdapter(shopPointAdapter);
    }

    @Override
    protected void initData() {
        loader.GetEverydayTasks(new ResultCallback<GetEverydayTasksBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetEverydayTasksBean result, Object extra) {
                currentPointText.setText(String.valueOf(result.getCurrentPoint()));
                // For example, 20 points today gives 今日已得20积分.
                oneDayPointText.setText(String.format("今日已得%d积分", result.getOneDayPoint()));
                // Cleared before refilling so a repeated load does not duplicate tasks.
                taskAdapter.clear();
                // A null task list leaves the task list empty.
                if (result.getTaskList() != null) {
                    for (GetEverydayTasksBean.TaskListBean task : result.getTaskList()) {
                        // Each row is the task name and its tip, separated by two spaces.
                        taskAdapter.add(task.getName() + "  " + task.getTip());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(Integration_main_Activity.this, msg);
            }
        });
        loader.GetShopPoint(new ResultCallback<List<GetShopPointBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<GetShopPointBean> result, Object extra) {
                // Rows follow the order of the returned list. For example, a shop with 30 points
                // reads as its name, two spaces, then 30积分.
                shopPointAdapter.clear();
                for (GetShopPointBean shop : result) {
                    shopPointAdapter.add(shop.getShopName() + "  " + shop.getPoint() + "积分");
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(Integration_main_Activity.this, msg);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void processClick(View v) {
    }
}
