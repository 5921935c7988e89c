/*
 * Lets a logged-in user report a post or comment by ticking one or more fixed reasons and
 * optionally typing text, then sends the report to the server. initData builds the reason list and
 * reads the header title and target id from the launching Intent. Item clicks toggle each reason's
 * selected flag, show or hide the text box for the "其他" entry and recolor the submit bar. A tap on
 * the submit bar checks the login flag and joins the selected names into reportType before calling
 * submitReport, which relies on that field and on title and guid already being set. A successful
 * server reply closes the screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.ReportAdapter;
import com.Jalrelin.fitting.user.entities.discover.AddCmsReportBean;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.discover.ReportBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends BaseActivity {

    private MyListView listView;
    private LinearLayout backLayout;
    private TextView titleView;
    private LinearLayout trialPocketLayout;
    private ReportAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; each bean's select flag is the only
     * record of which reasons are chosen, read by the click handler, the bar coloring and the
     * submit step.
     */
    private List<ReportBean> reportItems = new ArrayList<>();
    /**
     * Filled from the "title" extra in initData; used as the header text and matched in
     * submitReport to pick the subject type.
     */
    private String title = "";
    /**
     * Id of the reported subject, from the "Guid" extra, sent as SubjectGid.
     */
    private String guid;
    private BaseLoader loader = new BaseLoader();
    /**
     * Rebuilt on each submit tap as selected names joined by commas in list order, e.g. ticking 广告
     * and 其他 gives "广告,其他".
     */
    private String reportType;
    private EditText contentEdit;
    private RelativeLayout reportLayout;
    /**
     * Mirrors whether the "其他" entry is ticked, which also decides whether the text box is
     * visible; used so that text is demanded only when that entry is chosen alone.
     */
    private boolean otherSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.report_ui;
    }

    @Override
    protected void initViews() {
        listView = (MyListView) findView(R.id.report_lv);
        backLayout = (LinearLayout) findView(R.id.ll_top_left);
        titleView = (TextView) findView(R.id.tv_top_title);
        trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
        backLayout.setVisibility(View.VISIBLE);
        trialPocketLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        reportLayout = (RelativeLayout) findView(R.id.report_rl);
        contentEdit = (EditText) findView(R.id.feedback__content_et);
    }

    @Override
    protected void initListener() {
        setOnClick(reportLayout);
        setOnClick(backLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips the tapped reason; the "其他" entry is found by its display name,
                // so this literal must match the name set in initData.
                if (reportItems.get(position).isSelect()) {
                    reportItems.get(position).setSelect(false);
                    if (reportItems.get(position).getName().equals("其他")) {
                        contentEdit.setVisibility(View.GONE);
                        otherSelected = false;
                    }
                } else {
                    reportItems.get(position).setSelect(true);
                    if (reportItems.get(position).getName().equals("其他")) {
                        contentEdit.setVisibility(View.VISIBLE);
                        otherSelected = true;
                    }
                }
                // Redraws the rows so the new check state shows, then recolors the submit bar from
                // the updated flags.
                adapter.notifyDataSetChanged();
                updateSubmitBackground();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 处理提交按钮背景颜色
     */
    private void updateSubmitBackground() {
        // Stops at the first selected reason, leaving the bar black; if none is selected every
        // pass sets R.color.background, so the bar ends in that color.
        for (int i = 0; i < reportItems.size(); i++) {
            if (reportItems.get(i).isSelect()) {
                reportLayout.setBackgroundColor(getResources().getColor(R.color.black));
                break;
            } else
                reportLayout.setBackgroundColor(getResources().getColor(R.color.background));
        }
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        guid = getIntent().getStringExtra("Guid");
        // Five fixed reasons, all unselected, added in display order; this order also fixes the
        // order of names in reportType.
        ReportBean reportBean = new ReportBean();
        reportBean.setName("广告");
        reportBean.setSelect(false);
        reportItems.add(reportBean);

        ReportBean reportBean1 = new ReportBean();
        reportBean1.setName("色情");
        reportBean1.setSelect(false);
        reportItems.add(reportBean1);

        ReportBean reportBean2 = new ReportBean();
        reportBean2.setName("违规违法");
        reportBean2.setSelect(false);
        reportItems.add(reportBean2);

        ReportBean reportBean3 = new ReportBean();
        reportBean3.setName("虚假互动");
        reportBean3.setSelect(false);
        reportItems.add(reportBean3);

        ReportBean reportBean4 = new ReportBean();
        reportBean4.setName("其他");
        reportBean4.setSelect(false);
        reportItems.add(reportBean4);

        // The adapter gets the same list instance, so later setSelect calls show up after
        // notifyDataSetChanged without handing over a new list.
        adapter = new ReportAdapter(this, reportItems);
        listView.setAdapter(adapter);

        titleView.setText(title);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.report_rl:
                // The stored "ISLOGIN" string, read as "false" when absent, sends signed-out users
                // to SignActivity instead of submitting.
                if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
                    startActivity(new Intent(this, SignActivity.class));
                } else {
                    // Counts selected reasons while building reportType; the first match starts
                    // the string and each later one is appended after a comma.
                    int count = 0;
                    for (int i = 0; i < reportItems.size(); i++) {
                        if (reportItems.get(i).isSelect()) {
                            if (count == 0) {
                                reportType = reportItems.get(i).getName();
                            } else {
                                reportType = reportType + "," + reportItems.get(i).getName();
                            }
                            count++;
                        }
                    }
                    if (count > 0) {
                        // Text is required only when "其他" is the sole selection and the trimmed
                        // text is empty; e.g. 其他 plus 广告 with an empty box is submitted.
                        if (otherSelected && count == 1
                                && contentEdit.getText().toString().trim().equals("")) {    // 点击其他时输入框出现且为空
                            WinToast.toast(this, "输入需要举报的内容");
                        } else {
                            submitReport();
                        }
                    } else {
                        // With nothing selected, only a toast is shown and nothing is sent.
                        WinToast.toast(this, "请选择要举报的内容");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交内容
     */
    private void submitReport() {
        // Request envelope: the method name and unique key name the server operation, and the
        // AddCmsReportBean below is its payload.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsReport");
        baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");
        AddCmsReportBean addCmsReportBean = new AddCmsReportBean();
        addCmsReportBean.setReportType(reportType);  //举报类型
        // The trimmed box text is sent whatever the box's visibility, so text typed before
        // unticking "其他" still goes out.
        addCmsReportBean.setReportContent(contentEdit.getText().toString().trim());  //举报内容
        addCmsReportBean.setReportImg("");    // 图片，暂无
        // Subject type comes from exact matches on the header title; any other title falls through
        // to "评论".
        if (title.equals("举报动态详情")) {
            addCmsReportBean.setSubjectType("动态");  //主体类型
        } else if (title.equals("举报资讯评论")) {
            addCmsReportBean.setSubjectType("资讯评论");
        } else {
            addCmsReportBean.setSubjectType("评论");
        }
        addCmsReportBean.setSubjectGid(guid);
        baseBean.setObjectData(addCmsReportBean);
        BaseBean.LoginInfo loginInfoBean = new BaseBean.LoginInfo();
        // User id comes from preferences, falling back to the default string given here when none
        // is stored.
        loginInfoBean.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(loginInfoBean);

        // Gson serializes the whole envelope to JSON, and enqueue runs the request asynchronously,
        // with Retrofit delivering the callbacks on the Android main thread.
        Call<PostBaseBean> postBaseBeanCall = loader.postBaseBean(new Gson().toJson(baseBean));
        postBaseBeanCall.enqueue(new Callback<PostBaseBean>() {
            @Override
            public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {
                PostBaseBean postBaseBean = response.body();
                // A null body or a set exception flag gives no feedback; a "Success" status shows
                // the server message and closes the screen, while any other status shows the
                // message and keeps the form for another try.
                if (postBaseBean != null && !postBaseBean.isHasException()) {
                    if (postBaseBean.getObjectData().getStatus().equals("Success")) {
                        WinToast.toast(ReportActivity.this, postBaseBean.getObjectData().getMessage());
                        finish();
                    } else {
                        WinToast.toast(ReportActivity.this, postBaseBean.getObjectData().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseBean> call, Throwable t) {
                // Network failure only shows the generic error toast; the selections stay as they
                // were.
                WinToast.toast(ReportActivity.this, R.string.neterror);
            }
        });
    }

}
