/*
 * Shows the daily check-in screen. initContent binds three text views and a list adapter. initData
 * then asks BaseLoader.ActivityCheck for the check-in state: on success it fills the streak, the
 * reminder, the rule and one text row per recent day, and on failure it toasts the message.
 * onSuccess writes to the fields assigned in initContent.
 */
package com.Jalrelin.fitting.user.integration.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.integration.ActivityCheckBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;

/**
 * 每日惊喜：签到，显示连续签到天数、提醒和最近几天的签到礼物
 */
public class EverydaySurpriseActivity extends BaseHeaderActivity {

    private TextView lastsText;
    private TextView remindText;
    private TextView ruleText;
    private ArrayAdapter<String> checkAdapter;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_everyday_surprise;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("每日惊喜");
        lastsText = findView(R.id.tv_already_lasts);
        remindText = findView(R.id.tv_daily_remind);
        ruleText = findView(R.id.tv_daily_rule);
        // The adapter starts on an empty list, so the ListView is attached before any data
        // arrives. onSuccess refills it.
        checkAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findView(R.id.lv_recent_checks)).setAdapter(checkAdapter);
    }

    @Override
    protected void initData() {
        loader.ActivityCheck(new ResultCallback<ActivityCheckBean, Object>() {
            @Override
            public void onSuccess(@NonNull ActivityCheckBean result, Object extra) {
                // Formats the streak count; for example, 5 gives 已连续签到5天.
                lastsText.setText(String.format("已连续签到%d天", result.getAlreadyLasts()));
                // Only the value 1 shows the reminder. Any other value hides it with GONE, which
                // also frees its space.
                remindText.setVisibility(result.getDailyRemindShow() == 1 ? View.VISIBLE : View.GONE);
                remindText.setText(result.getDailyRemind());
                ruleText.setText(result.getDailyCheckRule());
                // Clearing first makes a repeated load replace the rows instead of appending to
                // them.
                checkAdapter.clear();
                // A null recent list leaves the list empty rather than throwing.
                if (result.getRecentChecks() != null) {
                    for (ActivityCheckBean.RecentChecksBean check : result.getRecentChecks()) {
                        // Each row joins the day name, a checked label and the gift, separated by
                        // two spaces; 1 gives 已签到 and anything else gives 未签到.
                        checkAdapter.add(check.getRecentName() + "  " + (check.getIsChecked() == 1 ? "已签到" : "未签到") + "  " + check.getGiftDescription());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(EverydaySurpriseActivity.this, msg);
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
