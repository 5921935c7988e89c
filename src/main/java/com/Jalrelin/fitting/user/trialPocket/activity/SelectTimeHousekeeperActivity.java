/*
 * Lets the user pick a fitting time and one assistant for an order, starting from the time,
 * assistant id and area the caller passes in. It returns the choice as "time", "fittingId" and
 * "asstName" extras. initData normalizes the incoming time into appointTime and calls
 * loadHousekeepers, which fetches the assistants for that area and time, shows the recommended one
 * in the header and the rest in a grid. Each tap on the header or a grid item goes through
 * checkAsstAvailability, whose server answer either toggles the choice or opens
 * showConflictDialog. fittingId, asstName, selectedPosition and the isSelect flags on selectedBean
 * and the asstList items form the selection state these methods share; the save button returns
 * directly, while back and the title button go through showSaveConfirmDialog.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstParam;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstTimeTestBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AsstTotalBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.HousekeeperAdapter;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.Jalrelin.fitting.user.utils.MyDialog;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.CalendarUtils;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.WheelViewUtils;
import com.quarero.baselibrary.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间和管家(用于修改时间，管家，时间都为上个页面传过来的值)
 */

public class SelectTimeHousekeeperActivity extends BaseAppActivity {
    private ImageView ivFinish;
    private TextView tvTitle;
    private TextView tvSave;
    private LinearLayout busyLayout;
    private FrameLayout flHeadLayout;
    private LinearLayout llHead;
    private ImageView ivHead;
    private LinearLayout llTime;
    private TextView tvTime;
    private LinearLayout llSelectHead;
    private ImageView ivSelectHead;
    private TextView tvName;
    private ImageView ivStatus;
    private TextView tvEvaluate;
    private LinearLayout starItem;
    private TextView tvStar;
    private TextView tvContent;
    private MyGridView gvHousekeeper;
    /**
     * Assistants shown in the grid. loadHousekeepers fills it from the server list after taking
     * out the first entry whose id matches the recommended assistant, so the header assistant is
     * not offered twice.
     */
    private List<AsstBean> asstList = new ArrayList<>();
    private HousekeeperAdapter adapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * Id of the currently chosen assistant, or "" when nothing is chosen. It is seeded from the
     * caller's "fittingId" extra, matched against the loaded list, and returned to the caller on
     * save.
     */
    private String fittingId = "";
    /**
     * Display name kept in step with fittingId and returned as the "asstName" extra.
     */
    private String asstName = "";
    /**
     * Replaced on every successful load; its isSelect flag marks whether the header choice is
     * active.
     */
    private AsstBean selectedBean;/*推荐的管家对象*/
    private LoadingDialog loadingDialog7;
    /**
     * Area code from the caller, 0 when the extra is absent; it is sent together with appointTime
     * to fetch the assistant list.
     */
    private int area = 0;
    /**
     * initData and the wheel picker set it in yyyy-MM-dd HH:mm:ss form, which is the form sent to
     * both server calls, while tvTime holds the display form.
     */
    private String appointTime;/*服务时间*/
    /**
     * Index into asstList of the last grid choice; 0 before any choice in the list last loaded.
     */
    private int selectedPosition = 0;
    private int index = 0;
    /**
     * Set only by the wheel picker's 24-hour check; the save button refuses to return while it is
     * false.
     */
    private boolean timeValid=true;/*当前时间是否有效*/
    /**
     * Free time taken from a status-1 availability answer; the accept button of showConflictDialog
     * later overwrites it with its reformatted date part.
     */
    private String pendingTime;/*助理有空的时间*/
    private int retryCount;
    /**
     * Incoming time and assistant id, kept unchanged so showSaveConfirmDialog can close without
     * asking when nothing was altered.
     */
    private String initialTime;
    private String initialFittingId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time_housekeeper;
    }

    @Override
    protected void initViews() {
        ivFinish = findView(R.id.iv_finish);
        tvTitle = findView(R.id.tv_title);
        tvSave = findView(R.id.tv_save);
        busyLayout = findView(R.id.timebusy);

        flHeadLayout = findView(R.id.fl_head);
        llHead = findView(R.id.ll_head);
        ivHead = findView(R.id.iv_head);

        llTime = findView(R.id.ll_time);
        tvTime = findView(R.id.tv_time);

        llSelectHead = findView(R.id.ll_select_head);
        ivSelectHead = findView(R.id.iv_select_head);
        tvName = findView(R.id.tv_name);
        ivStatus = findView(R.id.iv_status);
        tvEvaluate = findView(R.id.tv_evaluate);

        starItem = findView(R.id.starItem);
        tvStar = findView(R.id.tv_star);

        tvContent = findView(R.id.tv_content);

        gvHousekeeper = findView(R.id.gv_housekeeper);

        // Records a page-view event as soon as the views are bound.
        CustomEventTracker.getInstance().track(createTrackBuilder(true));
    }


    @Override
    public void initListener() {
        setOnClick(ivHead);
        setOnClick(llTime);
        setOnClick(llSelectHead);
        setOnClick(ivFinish);
        setOnClick(tvSave);

        // Needs adapter to exist already; it is created in initData.
        adapter.setmItemOnClickListener(new HousekeeperAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the old grid flag first; checkAsstAvailability with type 2 then flags the
                // tapped item only on a free answer, so a busy answer leaves it unflagged until
                // the conflict dialog is answered.
                asstList.get(selectedPosition).setSelect(false);
                checkAsstAvailability(position, asstList.get(position).getAsstGid(), 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 returns a grid position in "pos". Request 21 comes from the recommended head.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                int pos = data.getIntExtra("pos", 0);
                // Same path as a grid tap: the old flag is cleared, then the returned position is
                // checked as a list choice.
                asstList.get(selectedPosition).setSelect(false);
                checkAsstAvailability(pos, asstList.get(pos).getAsstGid(), 2);
            }
        } else if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                // The header's detail screen returned OK, so the recommended assistant is checked
                // as a header choice (type 1).
                checkAsstAvailability(0, selectedBean.getAsstGid(), 1);
            }
        }
    }


    /**
     * Builds a page-view or a click event carrying the fixed module and page attributes; click
     * callers add the element name and content.
     */
    private CustomEventTracker.EventBuilder createTrackBuilder(boolean isViewPage) {
        CustomEventTracker.EventBuilder builder;
        if (isViewPage) {
            builder = new CustomEventTracker.EventBuilder("viewpage_custom");
        } else {
            builder = new CustomEventTracker.EventBuilder("clickelement_custom");
        }
        builder.setModule("提交订单").setPageName("助理选择").setPageTitle("选择助理和时间");
        return builder;
    }

    @Override
    public void initData() {
        // These extras may be absent; getStringExtra then yields null, which the later TextUtils
        // checks treat as empty.
        fittingId = getIntent().getStringExtra("fittingId");
        appointTime = getIntent().getStringExtra("time");
        area = getIntent().getIntExtra("area", 0);
        loadingDialog7 = new LoadingDialog(this);



        // Snapshot taken before appointTime is reformatted below, so it matches the text first put
        // into tvTime.
        initialTime=appointTime;
        initialFittingId=fittingId;

        tvTitle.setText(R.string.select_time_housekeeper);
        tvTime.setText(appointTime);
        ViewGroup.LayoutParams params = ivHead.getLayoutParams();
        DensityUtil.getScreenparams(this);
        // Square header image sized to a quarter of the screen width less 50dp; for a 1080px
        // screen at density 3 that is (1080 - 150) / 4 = 232px, with integer division dropping the
        // half.
        params.height = params.width = (DensityUtil.screenWhith - DensityUtil.Dp2Px(this, 50.0F)) / 4;
        ivHead.setLayoutParams(params);
        gvHousekeeper.setFocusable(false);
        adapter = new HousekeeperAdapter(this, asstList);
        gvHousekeeper.setAdapter(adapter);
        // Pattern that appointTime ends up in on both branches below.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /*没时间显示明天*/
        if (TextUtils.isEmpty(appointTime)) {
            // Uses this moment one day later, seconds included; the Calendar rolls month and year
            // over when the day passes the end of the month. The format-parse-format round trip
            // yields the same text as a single format call.
            Date currentDate = new Date();//当前时间
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            currentCalendar.set(Calendar.DATE, currentCalendar.get(Calendar.DATE) + 1);//把日期往后增加一天
            currentDate = currentCalendar.getTime(); //这个时间就是日期往后推一天的结果
            try {
                appointTime = format1.format(format1.parse(format1.format(currentDate)));
                // Display text is built as the converted date, the weekday, then HH:mm without
                // seconds; only this branch sets tvTime, while the else branch keeps the caller's
                // text as given.
                String[] whole = appointTime.split(" ");
                String data = CalendarUtils.StringToDate(whole[0], "yyyy-MM-dd", "yyyy年MM月dd日");
                String week = CalendarUtils.getWeek(data);
                tvTime.setText(data + " " + week + " " + whole[1].split(":")[0] + ":" + whole[1].split(":")[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // The caller's text must have at least three space-separated pieces: the first and
            // third, joined with a space, are parsed and rewritten as yyyy-MM-dd HH:mm:ss.
            String[] whole = appointTime.split(" ");
            appointTime = format1.format(DateFormats.parseDateTime(whole[0] + " " + whole[2]));
        }

        // Runs only after appointTime is normalized, because the server list depends on it.
        loadHousekeepers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the title back button: with a time shown and an assistant chosen it may ask
        // before leaving, otherwise it closes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(tvTime.getText().toString())) {
                if (!TextUtils.isEmpty(fittingId)) {
                    showSaveConfirmDialog();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            // super is only reached for other keys, so the platform's default back handling never
            // runs here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                CustomEventTracker.getInstance().track(createTrackBuilder(false).setElementName("返回"));
                // A missing time or assistant means there is nothing to save, so the page closes
                // without setting a result.
                if (!TextUtils.isEmpty(tvTime.getText().toString())) {
                    if (!TextUtils.isEmpty(fittingId)) {
                        showSaveConfirmDialog();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_head:/*头像*/
                // Opens the recommended assistant's details; an OK result comes back as request 21
                // in onActivityResult.
                Intent intent = new Intent(this, HousekeeperActivity.class);
                intent.putExtra("bean", selectedBean);
                startActivityForResult(intent, 21);
                break;
            case R.id.ll_select_head:/*选中*/
                // Checks the recommended assistant; if it is already flagged, a free answer keeps
                // it flagged rather than clearing it.
                checkAsstAvailability(0, selectedBean.getAsstGid(), 1);
                break;
            case R.id.ll_time:
                CustomEventTracker.getInstance().track(createTrackBuilder(false).setElementName("选择服务时间"));
                // The listener delivers the date text, hour and minute as Objects, which are cast
                // to String.
                WheelViewUtils.showDateWheelWithWeek(this, new WheelViewUtils.OnWheelViewSeletedListener() {
                    @Override
                    public void onWheelViewSelected(Object v1, Object v2, Object v3) {
                        onTimeSelected((String) v1, (String) v2, (String) v3);
                    }

                    public void onTimeSelected(String data, String hour, String minute) {
                        tvTime.setText(data + " " + hour + ":" + minute);
                        // The date text carries a weekday after a space; only the part before the
                        // space is converted to yyyy-MM-dd, and the seconds are fixed at :00.
                        String time = data.split(" ")[0];
                        String timeValue = CalendarUtils.StringToDate(time, "yyyy年MM月dd日", "yyyy-MM-dd");
                        appointTime = timeValue + " " + hour + ":" + minute + ":00";
                        SimpleDateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            long now = dFormat.parse(appointTime).getTime();
                            // toHours truncates, so a time 23h59m ahead counts as 23 and is
                            // refused, and a past time gives zero or a negative count and is
                            // refused too. A parse failure leaves timeValid as it was.
                            if (toHours(now-System.currentTimeMillis())>=24) {
                                timeValid=true;
                            } else {
                                WinToast.toast(SelectTimeHousekeeperActivity.this, "试衣员需要准备24小时，请往后延长试衣时间！");
                                timeValid=false;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The list is reloaded for the new time whether or not the time passed the
                        // check.
                        loadHousekeepers();
                    }
                });
                break;
            case R.id.tv_save:
                // The checks run in the order time, assistant, 24-hour rule; the first failure
                // shows a toast and keeps the page open.
                if(TextUtils.isEmpty(tvTime.getText().toString())){
                    WinToast.toast(SelectTimeHousekeeperActivity.this, "请选择试衣时间");
                    return;
                }
                if (TextUtils.isEmpty(fittingId)) {
                    WinToast.toast(SelectTimeHousekeeperActivity.this, "请选择家庭时尚助理");
                    return;
                }
                if (!timeValid){
                    WinToast.toast(SelectTimeHousekeeperActivity.this, "试衣员需要准备24小时，请往后延长试衣时间！");
                    return;
                }
                CustomEventTracker.getInstance().track(createTrackBuilder(false).setElementName("确认"));
                Intent returnIntent = new Intent();
                // Returns the display text from tvTime, not appointTime, as "time".
                returnIntent.putExtra("time", tvTime.getText().toString());
                returnIntent.putExtra("fittingId", fittingId);
                returnIntent.putExtra("asstName", asstName);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * Whole hours in a millisecond span by integer division: 90,000,000 ms gives 25, and
     * 86,399,999 ms gives 23.
     */
    public int toHours(Long cover_time_long){
        Long   c   =   cover_time_long/1000/60/60;
        int hours = c.intValue();
        return hours;
    }

    /**
     * When offline it only shows a toast, so the old list and header stay on screen.
     */
    private void loadHousekeepers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        loadingDialog7.setMessage(getString(R.string.data_loading));
        loadingDialog7.show();
        // The loading dialog shown above is dismissed at the end of the success handler or in
        // onFail.
        loader.getFittingList_All(area, appointTime, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object data) {
                handleAsstList((AsstTotalBean) result, data);
            }

            public void handleAsstList(@NonNull AsstTotalBean result, Object data) {
                // The server's recommendation replaces the previous one and may be null.
                selectedBean = result.getAsstInfoModel();
                // The grid and selectedPosition are rebuilt only for a non-empty list; otherwise
                // the no-service dialog opens.
                if (result.getAsstInfoModelList() != null && !result.getAsstInfoModelList().isEmpty()) {
                    asstList.clear();
                    selectedPosition = 0;
                    asstList.addAll(result.getAsstInfoModelList());
                    // Without a recommendation, the first list entry becomes the header and is
                    // removed from the grid.
                    if (selectedBean == null) {
                        selectedBean = asstList.get(0);  // 默认推荐第一个管家
                        asstList.remove(0);
                    }
                    // Removes the first grid entry that has the header's id, so the header
                    // assistant does not also appear in the grid.
                    for (int i = 0; i < asstList.size(); i++) {
                        if (asstList.get(i).getAsstGid().equals(selectedBean.getAsstGid())) {
                            asstList.remove(i);
                            break;
                        }
                    }
                    /*如果gv中有传过去的值，就选中*/
                    for (int i = 0; i < asstList.size(); i++) {
                        // Restores the caller's assistant if it is in the grid, then asks the
                        // server whether it is free at appointTime; a free answer flips its flag
                        // through the type 2 toggle.
                        if (asstList.get(i).getAsstGid().equals(fittingId)) {
                            fittingId = asstList.get(i).getAsstGid();
                            asstName = asstList.get(i).getAsstName();
                            selectedPosition = i;
                            checkAsstAvailability(i, asstList.get(i).getAsstGid(), 2);
                            break;/*fittingId一样，已选*/
                        }
                    }
                    // Refreshes the grid after the list swap; the availability answer refreshes it
                    // again when it arrives.
                    adapter.notifyDataSetChanged();
                } else {
                    // Confirming the no-service dialog closes the page; cancelling leaves it open.
                    new MyDialog.Builder(SelectTimeHousekeeperActivity.this).setEditVisible(false).setTitle("抱歉，该地区暂未有试衣助理服务，敬请期待。").display().setOnButtonClickListener(new MyDialog.Builder.OnButtonClickListener() {
                        @Override
                        public void onConfirm(String msg) {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                /*推荐管家显示这里*/
                if (selectedBean != null) {
                    // The header is filled whenever a recommendation exists, even when the branch
                    // above opened the no-service dialog.
                    flHeadLayout.setVisibility(View.VISIBLE);
                    llHead.setVisibility(View.VISIBLE);
                    // When the caller's assistant is the recommended one, the header icon is
                    // pressed at once and a type 1 check follows.
                    if (TextUtils.equals(fittingId, selectedBean.getAsstGid())) {/*fittingId一样，已选*/
                        CheckIconUtils.showIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_pressed);
                        fittingId = selectedBean.getAsstGid();
                        asstName = selectedBean.getAsstName();
                        checkAsstAvailability(0, selectedBean.getAsstGid(), 1);
                    }
                    int size = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim200);
                    // Appends a resize query asking for a size-by-size image, where size is the
                    // dim200 resource in pixels.
                    String imgFormat = String.format("?imageView2/2/w/%d/h/%d", size, size);
                    Glide.with(SelectTimeHousekeeperActivity.this)
                            .load(selectedBean.getHeadUrl() + imgFormat)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_default_head_portrait)
                            .into(ivHead);
                    // Asst status 1 reveals the busy banner above the header.
                    if (selectedBean.getAsstStatus() == 1) {
                        busyLayout.setVisibility(View.VISIBLE);
                    }
                    tvName.setText(selectedBean.getAsstName() + "(推荐服务)");
                    tvEvaluate.setText(selectedBean.getScore() + "");
                    // A level whose name contains any of these three words hides the star row; any
                    // other level name is shown as text.
                    if (selectedBean.getLevelName().contains("见习") || selectedBean.getLevelName().contains("未评级") || selectedBean.getLevelName().contains("候选")) {
                        starItem.setVisibility(View.GONE);
                    } else {
                        tvStar.setText(selectedBean.getLevelName());
                    }
                    tvContent.setText(selectedBean.getIntroduction());
                }
                // The spinner is dismissed after the header is set up, including when the list
                // came back empty.
                loadingDialog7.dismiss();
            }

            @Override
            public void onFail(String errorMessage) {
                loadingDialog7.dismiss();
                WinToast.toast(SelectTimeHousekeeperActivity.this, errorMessage);
            }
        });
    }

    /*type 1 推荐，2 列表*/
    private void checkAsstAvailability(final int position, final String asstGid, final int type) {
        // Offline taps only show a toast and change no selection state.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        AsstParam params = new AsstParam();
        // The check uses the current appointTime, so a new wheel choice affects every later check.
        params.setApponitTime(appointTime);
        params.setAsstGid(asstGid);
        // The two names select the server domain and method; ParamUtils serializes the params into
        // the request string.
        String paramsStr = ParamUtils.generateParams(params, "FitApp.FitAsstDomain", "GetAreaAsstAppTime", false);
        loader.testDetection(paramsStr).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object data) {
                handleTimeTest((AsstTimeTestBean) result, data);
            }

            public void handleTimeTest(@NonNull AsstTimeTestBean result, Object data2) {
                // Status 0 means free at appointTime, 1 means busy with a later free time, 2 means
                // the period is too busy; any other value changes nothing.
                if (result.getStatus() == 0) {/*助理时间可用*/
                    fittingId = asstGid;
                    // The name comes from the header when the id matches it, otherwise from the
                    // grid entry at position.
                    if (selectedBean != null && TextUtils.equals(fittingId, selectedBean.getAsstGid())) {
                        asstName = selectedBean.getAsstName();
                    } else {
                        asstName = asstList.get(position).getAsstName();
                    }
                    if (type == 1) {/*推荐*/
                        if (asstList.size() > 0) {
                            // For a header choice, the grid's last choice is unflagged first so
                            // only one side stays chosen.
                            asstList.get(selectedPosition).setSelect(false);
                        }
                        // A header that is already flagged stays flagged; only an unflagged one is
                        // pressed, flagged and tracked.
                        if (!selectedBean.isSelect()) {/*没有被选中*/
                            CheckIconUtils.showIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_pressed);
                            selectedBean.setSelect(true);
                            fittingId = selectedBean.getAsstGid();
                            asstName = selectedBean.getAsstName();
                            CustomEventTracker.getInstance().track(createTrackBuilder(false).setElementName("勾选助理").setElementContent("勾选"));
                        }
                    } else {
                        // A grid choice toggles: a flagged item is cleared together with fittingId
                        // and asstName, while an unflagged one is flagged and the header's flag
                        // and icon are cleared.
                        if (asstList.get(position).isSelect()) {
                            asstList.get(position).setSelect(false);
                            fittingId = "";
                            asstName = "";
                        } else {
                            asstList.get(position).setSelect(true);
                            fittingId = asstList.get(position).getAsstGid();
                            asstName = asstList.get(position).getAsstName();
                            CheckIconUtils.resetIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_normal);
                            selectedBean.setSelect(false);
                            CustomEventTracker.getInstance().track(createTrackBuilder(false).setElementName("勾选助理").setElementContent("取消"));
                        }
                        // Updated in both toggle directions, so it points at the last tapped item
                        // even after that item was cleared.
                        selectedPosition = position;
                    }
                    adapter.notifyDataSetChanged();
                } else if (result.getStatus() == 1) {/*被占用*/
                    pendingTime = result.getApponitTime();
                    // The free time is split on hyphens and only the pieces after the first and
                    // second hyphen are shown, which leaves the year out of the message.
                    showConflictDialog(0, "当前家庭时尚助理处于服务中,\n" + pendingTime.split("-")[1] + "-" + pendingTime.split("-")[2] + "才有空，是否预约", position, asstGid, type);
                } else if (result.getStatus() == 2) {/*当前时间段较忙*/
                    // Single-button notice; position and id are not needed because only the cancel
                    // handler can run for it.
                    showConflictDialog(1, "当前家庭时尚助理当前时间段较忙，请选择其他家庭时尚助理", 0, "", type);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Also closes the loading dialog, which loadHousekeepers may still be showing.
                loadingDialog7.dismiss();
                WinToast.toast(SelectTimeHousekeeperActivity.this, errorMessage);
            }
        }));
    }

    /**
     * 是否保存修改
     */
    private void showSaveConfirmDialog() {
        // Closes without asking when both the id and the displayed time equal what the caller
        // passed in; a null initialTime never matches, so a page opened without a time always
        // asks.
        if (fittingId.equals(initialFittingId)&&tvTime.getText().toString().equals(initialTime)){
            finish();
            return;
        }
        // The dialog is shown before its window is customized; the content view and size are set
        // on the live window afterwards.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View rootView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);
        String sureDelete = "是否确认修改";
        title.setText(sureDelete);
        Button btCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btDetermine = (Button) rootView.findViewById(R.id.btn_determine);
        window.setContentView(rootView);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed size taken from the dim512 and dim302 resources, centered on screen.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Cancel discards the changes: the page closes without setting a result.
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        btDetermine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm repeats the time and assistant checks; a failure shows a toast and
                // leaves the page open with the dialog closed.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    WinToast.toast(SelectTimeHousekeeperActivity.this, "请选择试衣时间");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(fittingId)) {
                    WinToast.toast(SelectTimeHousekeeperActivity.this, "请选择家庭时尚助理");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Returns the same extras as the save button.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("time", tvTime.getText().toString());
                returnIntent.putExtra("fittingId", fittingId);
                returnIntent.putExtra("asstName", asstName);
                setResult(RESULT_OK, returnIntent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    /*全被占用,被占用处理*/
    private void showConflictDialog(final int aType, final String message, final int position, final String asstGid, final int type2) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View rootView = View.inflate(this, R.layout.delete_order_dialog_two, null);
        TextView title = (TextView) rootView.findViewById(R.id.tv_title);

        title.setText(message);

        Button btCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        Button btDetermine = (Button) rootView.findViewById(R.id.btn_determine);
        RelativeLayout dialogEdLl = (RelativeLayout) rootView.findViewById(R.id.dialog_ed_ll);
        // aType 1 is a single-button notice whose only button runs the cancel handler; aType 0
        // also offers to book the assistant's free time.
        if (aType == 1) {/*全被占用*/
            btCancel.setText(R.string.sure);
            btDetermine.setVisibility(View.GONE);
        } else {
            btCancel.setText(R.string.cancel);
            btDetermine.setVisibility(View.VISIBLE);
        }
        // The layout's input row is hidden for both kinds of dialog.
        dialogEdLl.setVisibility(View.GONE);
        window.setContentView(rootView);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Cancel drops whatever choice is flagged: the header if it is flagged, otherwise
                // every grid item. fittingId and asstName are cleared either way.
                if (selectedBean.isSelect()) {/*已被选中*/
                    CheckIconUtils.resetIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_normal);
                    selectedBean.setSelect(false);
                } else {
                    for (AsstBean bean : asstList) {
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                fittingId = "";
                asstName = "";

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        btDetermine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Accepting moves the service time to the assistant's free time; the list is not
                // reloaded for it.
                appointTime = pendingTime;/*服务时间为助理有空的时间*/
                // pendingTime is split on its space into date and time; the date is reformatted
                // and given its weekday, the time is trimmed to HH:mm for tvTime, and pendingTime
                // is left holding the reformatted date.
                String[] whole = pendingTime.split(" ");
                pendingTime = CalendarUtils.StringToDate(whole[0], "yyyy-MM-dd", "yyyy年MM月dd日");
                String week = CalendarUtils.getWeek(pendingTime);
                tvTime.setText(pendingTime + " " + week + " " + whole[1].split(":")[0] + ":" + whole[1].split(":")[1]);
                // The header path toggles the header flag; when it flags the header, it also
                // unflags the grid's last choice and resets selectedPosition to 0.
                if (type2 == 1) {/*点击推荐*/
                    if (selectedBean.isSelect()) {/*已被选中*/
                        CheckIconUtils.resetIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_normal);
                        selectedBean.setSelect(false);
                        fittingId = "";
                        asstName = "";
                    } else {
                        CheckIconUtils.showIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_pressed);
                        selectedBean.setSelect(true);
                        fittingId = asstGid;
                        asstName = selectedBean.getAsstName();
                        if (asstList.size() > 0) {
                            asstList.get(selectedPosition).setSelect(false);
                        }
                        selectedPosition = 0;
                    }
                } else {
                    // The grid path flags the item at position and unflags the header.
                    selectedPosition = position;
                    fittingId = asstGid;
                    asstName = asstList.get(position).getAsstName();
                    if (asstList.size() > 0) {
                        asstList.get(selectedPosition).setSelect(true);
                    }
                    CheckIconUtils.showIcon(SelectTimeHousekeeperActivity.this, ivSelectHead, R.drawable.login_icon_choice_normal);
                    selectedBean.setSelect(false);
                }
                adapter.notifyDataSetChanged();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /*友盟统计*/
    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so Umeng pairs the two calls.
        MobclickAgent.onPageStart("选择试衣管家及时间页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择试衣管家及时间页面");
        MobclickAgent.onPause(this);
    }
}
