/*
 * Loads the flash-sale time slots for the gid passed in the intent, then builds one custom tab and
 * one SecAreaFragment per slot, with the tab strip and ViewPager kept in step. Selecting a tab
 * restyles it and sends analytics. SeckillStatusEvent messages arriving on the EventBus update the
 * header label, the selected tab's style and a countdown timer that renders day, hour, minute and
 * second digits. activityTimes is indexed by tab position, so it must stay in the same order as
 * the tabs. The countDownTimer field holds at most one running timer.
 */
package com.Jalrelin.fitting.user.seckill.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.seckill.SeckillActivityTimeBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.seckill.adapter.SecTimeAdapter;
import com.Jalrelin.fitting.user.seckill.fragment.SecAreaFragment;
import com.Jalrelin.fitting.user.utils.StatusBarHelper;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DateUtil;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the refresh and load listener; both callbacks simply reload the slot list.
 */
public class SecAeraActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    private static final String TAG = "SecAeraActivity";

    private ImageView backIv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SecTimeAdapter timeAdapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Replaced wholesale by each successful load, in the same order the tabs are added, so a tab
     * position doubles as an index here.
     */
    private List<SeckillActivityTimeBean> activityTimes = new ArrayList<>();
    private TextView hourTenText;
    private TextView hourUnitText;
    private TextView minuteTenText;
    private TextView minuteUnitText;
    private TextView secondTenText;
    private TextView secondUnitText;
    private TextView dayTenText;
    private TextView dayUnitText;
    private int pendingTab;
    private TextView beginLabel;
    private View endView;
    private View beingView;
    /**
     * Only one timer runs at a time: each accepted status event cancels the previous one before
     * starting a new one.
     */
    private ActivityCountDownTimer countDownTimer;
    private View dayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, true, R.color.color_E8E8E8);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_area;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; the @Subscribe handler below runs on the
        // main thread, so it may touch views directly.
        EventBus.getDefault().register(this);
        backIv = (ImageView) findView(R.id.back_iv);
        tabLayout = (TabLayout) findView(R.id.tl_active_time);
        viewPager = (ViewPager) findView(R.id.vp_sec_content);
        beginLabel = (TextView) findView(R.id.tv_begin);
        endView = findView(R.id.tv_end);
        beingView = findView(R.id.ll_being);
        beginLabel = (TextView) findView(R.id.tv_begin);
        hourTenText = (TextView) findView(R.id.tv_hour_ten);
        hourUnitText = (TextView) findView(R.id.tv_hour_unit);
        minuteTenText = (TextView) findView(R.id.tv_minute_ten);
        minuteUnitText = (TextView) findView(R.id.tv_minute_unit);
        secondTenText = (TextView) findView(R.id.tv_second_ten);
        secondUnitText = (TextView) findView(R.id.tv_second_unit);
        dayTenText = (TextView) findView(R.id.tv_day_ten);
        dayUnitText = (TextView) findView(R.id.tv_day_unit);
        dayView = findView(R.id.tv_day);
    }

    @Override
    protected void initListener() {
        // Clicks on the back arrow are routed to processClick, which finishes the activity.
        backIv.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {

                // Every tab created in loadActivityTimes gets a custom view, which this listener
                // relies on.
                View customView = tab.getCustomView();

                TextView tvTime = (TextView) customView.findViewById(R.id.tv_time);
                TextView tvTimeType = (TextView) customView.findViewById(R.id.tv_time_type);
                // Selected styling: a slot whose status is 秒杀中 or 进行中 gets the red rounded
                // background and keeps its time colour; any other slot gets the black background
                // and black time text.
                if (TextUtils.equals(tvTimeType.getText(), "秒杀中")
                        || TextUtils.equals(tvTimeType.getText(), "进行中")) {
                    tvTimeType.setTextColor(getResources().getColor(R.color.white));
                    tvTimeType.setBackground(getResources().getDrawable(R.drawable.shape_c60f16_corner_2));
                } else {
                    tvTimeType.setTextColor(getResources().getColor(R.color.white));
                    tvTimeType.setBackground(getResources().getDrawable(R.drawable.shape_black_corner_2));
                    tvTime.setTextColor(getResources().getColor(R.color.black));
                }
                // Together with the page-change listener added at the end of this method, this
                // keeps tabs and pages in sync in both directions.
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                // Content is "<beginDay>日 <timeQuantum>" for the selected slot, e.g. beginDay "12"
                // and timeQuantum "10:00" give "12日 10:00".
                CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .pageTitle("秒杀专区")
                        .referrer("#首次进入为空")
                        .elementName("秒杀场次").elementContent(String.format("%s日 %s", activityTimes.get(tabLayout.getSelectedTabPosition()).getBeginDay(),
                        activityTimes.get(tabLayout.getSelectedTabPosition()).getTimeQuantum()))
                        .pageContent(String.format("%s日 %s", activityTimes.get(tabLayout.getSelectedTabPosition()).getBeginDay(),
                                activityTimes.get(tabLayout.getSelectedTabPosition()).getTimeQuantum()));
                CustomEventTracker.getInstance().send(builder);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvTimeType = (TextView) customView.findViewById(R.id.tv_time_type);
                TextView tvTime = (TextView) customView.findViewById(R.id.tv_time);
                // Unselected tabs drop the background; live slots keep red text, others switch
                // both texts to the grey qr_tv colour.
                tvTimeType.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                if (TextUtils.equals(tvTimeType.getText(), "秒杀中")
                        || TextUtils.equals(tvTimeType.getText(), "进行中")) {
                    tvTimeType.setTextColor(getResources().getColor(R.color.color_c60f16));
                } else {
                    tvTimeType.setTextColor((getResources().getColor(R.color.qr_tv)));
                    tvTime.setTextColor(getResources().getColor(R.color.qr_tv));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swiping the pager selects the matching tab, which in turn fires the selection listener
        // above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected void initData() {

        // Starts with no fragments; the list is filled in by setFragments once the slots arrive.
        timeAdapter = new SecTimeAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(timeAdapter);
        loadActivityTimes();
    }

    private void loadActivityTimes() {
        // A missing secKillGid extra yields null; isH5 defaults to false and is handed on to every
        // fragment.
        final String secKillGid = getIntent().getStringExtra("secKillGid");
        final boolean isH5 = getIntent().getBooleanExtra("isH5", false);

        // The loading indicator is hidden in both the success and the failure callback.
        showLoading("加载中");
        loader.GetProdActivityTime(secKillGid, new ResultCallback<List<SeckillActivityTimeBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<SeckillActivityTimeBean> result, Object data) {
                hideLoading();

                //如果列表为空，证明活动已经结束了。
                if (result.isEmpty()) {
                    WinToast.toast(SecAeraActivity.this, "活动已结束");
                } else {
                    List<SecAreaFragment> fragments = new ArrayList<>();
                    activityTimes = result;
                    if (result.size() > 0) {
                        // A page-view event is reported for the first slot only.
                        CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("viewpage_custom")
                                .pageTitle("秒杀专区")
                                .referrer("#首次进入为空")
                                .pageContent(String.format("%s日 %s", result.get(0).getBeginDay(), result.get(0).getTimeQuantum()));
                        CustomEventTracker.getInstance().send(builder);
                    }

                    for (SeckillActivityTimeBean timeBean : result) {
                        View view = View.inflate(SecAeraActivity.this, R.layout.tab_active_time, null);
                        TextView tabTime = (TextView) view.findViewById(R.id.tv_time);
                        String now = DateUtil.getToday();
                        // Only the part of beginDate before the first space is compared with
                        // DateUtil.getToday(). Slots starting today show just the time quantum;
                        // later ones are prefixed with the begin day.
                        if (TextUtils.equals(now, timeBean.getBeginDate().split("[ ]")[0])) {
                            tabTime.setText(timeBean.getTimeQuantum());
                        } else {
                            tabTime.setText(String.format("%s日 %s", timeBean.getBeginDay(), timeBean.getTimeQuantum()));
                        }
                        TextView tabType = (TextView) view.findViewById(R.id.tv_time_type);
                        tabType.setText(timeBean.getActivityStatus());
                        // Slots that are not live are drawn in grey from the start, matching the
                        // unselected styling.
                        if (!TextUtils.equals("秒杀中", timeBean.getActivityStatus())
                                && !TextUtils.equals("进行中", timeBean.getActivityStatus())) {
                            tabTime.setTextColor((getResources().getColor(R.color.qr_tv)));
                            tabType.setTextColor(getResources().getColor(R.color.qr_tv));
                        }
                        TabLayout.Tab tab = tabLayout.newTab().setCustomView(view);
                        tabLayout.addTab(tab);

                        // Arguments are the slot gid, a live flag, isH5 and the same "day日 time"
                        // label. The tab text was just set to the status, so the live flag is true
                        // for either status string.
                        fragments.add(SecAreaFragment.newInstance(timeBean.getGid(), "秒杀中".equals(timeBean.getActivityStatus()) || TextUtils.equals(tabType.getText(), "进行中"), isH5, String.format("%s日 %s", timeBean.getBeginDay(), timeBean.getTimeQuantum())));
                    }
                    // Fragments are passed to the adapter only after every tab exists, so page and
                    // tab counts match.
                    timeAdapter.setFragments(fragments);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                hideLoading();
                // The server message is shown as is; existing tabs are left untouched.
                WinToast.toast(SecAeraActivity.this, errorMessage);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecTimerEvent(EventMessages.SeckillStatusEvent event) {
        // Events for any slot other than the selected one are ignored entirely.
        int position = tabLayout.getSelectedTabPosition();
        SeckillActivityTimeBean timeBean = activityTimes.get(position);
        if (timeBean.getGid().equals(event.gid)) {
            // A non-live status means the countdown targets the start; a live status targets the
            // end and is also written back into the bean, which the timer's onFinish reads.
            if (!"秒杀中".equals(event.activityStatus) && !"进行中".equals(event.activityStatus)) {
                beginLabel.setText("距开始还剩");
            } else {
                beginLabel.setText("距结束还剩");
                timeBean.setActivityStatus(event.activityStatus);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabType = (TextView) customView.findViewById(R.id.tv_time_type);
                    TextView tabTime = (TextView) customView.findViewById(R.id.tv_time);
                    if (!"秒杀中".equals(event.activityStatus) && !"进行中".equals(event.activityStatus)) {
                        tabType.setTextColor(getResources().getColor(R.color.white));
                        tabType.setBackground(getResources().getDrawable(R.drawable.shape_black_corner_2));
                        tabTime.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        tabType.setTextColor(getResources().getColor(R.color.white));
                        tabType.setBackground(getResources().getDrawable(R.drawable.shape_c60f16_corner_2));
                        tabTime.setTextColor(getResources().getColor(R.color.color_c60f16));
                    }
                    // An empty status is displayed as "已结束".
                    tabType.setText(TextUtils.isEmpty(event.activityStatus) ? "已结束" : event.activityStatus);
                }
            }

            // Cancelling first prevents two timers writing into the same digit views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (event.seconds != 0) {
                // Multiplying by 1000L keeps the arithmetic in long; an int product would overflow
                // once seconds exceed 2,147,483 (about 24.8 days).
                countDownTimer = new ActivityCountDownTimer(event.seconds * 1000L, 1000L);
                countDownTimer.start();
                // A non-zero countdown shows the running block; zero shows the end view and resets
                // the hour, minute and second digits, while the day digits keep their last value.
                endView.setVisibility(View.GONE);
                beingView.setVisibility(View.VISIBLE);
            } else {
                endView.setVisibility(View.VISIBLE);
                beingView.setVisibility(View.GONE);
                hourTenText.setText("0");
                hourUnitText.setText("0");
                minuteTenText.setText("0");
                minuteUnitText.setText("0");
                secondTenText.setText("0");
                secondUnitText.setText("0");
            }
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick calls that would otherwise write to views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further status events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the slot list through the same path as the first load.
        loadActivityTimes();
    }

    @Override
    public void onLoad() {
        // Reloads the slot list exactly as onRefresh does.
        loadActivityTimes();
    }

    /**
     * A non-static inner class, so it writes directly into the activity's digit views and reads
     * the selected slot.
     */
    class ActivityCountDownTimer extends CountDownTimer {

        public ActivityCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The end view replaces the countdown only if the selected slot's stored status is
            // live; otherwise the views stay as they are.
            int position = tabLayout.getSelectedTabPosition();
            SeckillActivityTimeBean timeBean = activityTimes.get(position);
            if ("秒杀中".equals(timeBean.getActivityStatus())|| "进行中".equals(timeBean.getActivityStatus())) {
                endView.setVisibility(View.VISIBLE);
                beingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //天
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            //小时
            long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            //分钟
            long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
            //秒
            long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;


            // Day digits are written and shown only when at least one day remains. Above 99 days
            // the tens view holds several digits, e.g. 123 days shows "12" and "3".
            if (day > 0) {
                dayTenText.setText(String.valueOf(day / 10));
                dayUnitText.setText(String.valueOf(day % 10));
            }
            dayView.setVisibility(day>0?View.VISIBLE:View.GONE);
            dayTenText.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
            dayUnitText.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
            // Each unit is split into tens and units for the paired views, e.g. 7 minutes shows
            // "0" and "7".
            hourTenText.setText(String.valueOf(hour / 10));
            hourUnitText.setText(String.valueOf(hour % 10));
            minuteTenText.setText(String.valueOf(minute / 10));
            minuteUnitText.setText(String.valueOf(minute % 10));
            secondTenText.setText(String.valueOf(second / 10));
            secondUnitText.setText(String.valueOf(second % 10));

        }
    }
}
