/*
 * Lets a signed-in user report a group by picking one or more reasons from a fixed list, with an
 * optional text field. Tapping a row toggles its selection in the shared list. Choosing "其他" also
 * shows or hides the text field and sets otherSelected, and the submit area's colour reflects
 * whether anything is selected. Submitting checks login and selection, joins the chosen names, and
 * posts an AddCmsReport request as JSON through BaseLoader. On a Success status it thanks the user
 * and closes; otherwise it shows the server message.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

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

public class ReportActivityForGrop extends BaseActivity {

	// 举报

	private MyListView reportListView;
	private ReportAdapter reportAdapter;
	/**
	 * The adapter is built over this same list, so toggling isSelect here and calling
	 * notifyDataSetChanged is what redraws the rows.
	 */
	private List<ReportBean> reportItems = new ArrayList<ReportBean>();
	private EditText feedbackEdit;
	private RelativeLayout reportLayout;
	private String subjectType = "";
	/**
	 * Comma-separated reason names, rebuilt on every submit tap before submitReport reads it.
	 */
	private String reportTypes;
	private String groupGid;
	/**
	 * Set from the "grop" extra; the value "grop" makes submitReport file the report against a
	 * group.
	 */
	private String sourceFlag;
	private LinearLayout backButton;
	private TextView titleView;
	private LinearLayout trialPocketLayout;

	private BaseLoader loader = new BaseLoader();

	@Override
	protected int getLayoutId() {
		return R.layout.report_ui;
	}

	@Override
	protected void initViews() {
		reportListView = (MyListView) findView(R.id.report_lv);
		backButton = (LinearLayout) findView(R.id.ll_top_left);
		titleView = (TextView) findView(R.id.tv_top_title);
		trialPocketLayout = (LinearLayout) findView(R.id.ll_trial_pocket);
		backButton.setVisibility(View.VISIBLE);
		trialPocketLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		reportLayout =(RelativeLayout) findView(R.id.report_rl);
		feedbackEdit= (EditText) findView(R.id.feedback__content_et);
	}

	@Override
	protected void initListener() {
		setOnClick(reportLayout);
		setOnClick(backButton);
		reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // A second tap on a selected row clears it, so selection works as an independent
                // toggle per row rather than a single choice.
                if (reportItems.get(position).isSelect()) {
                    reportItems.get(position).setSelect(false);
                    if(reportItems.get(position).getName().equals("其他")){
						feedbackEdit.setVisibility(View.GONE);
						otherSelected=false;
					}
                } else {
                    reportItems.get(position).setSelect(true);
					if(reportItems.get(position).getName().equals("其他")) {
						feedbackEdit.setVisibility(View.VISIBLE);
						otherSelected=true;

					}
				}
				reportAdapter.notifyDataSetChanged();
				// Must follow the selection change so the submit area's colour matches the new
				// state.
				refreshReportBackground();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	/**
	 * Tracks whether "其他" is selected; the submit check uses it to demand text when that is the
	 * only reason.
	 */
	private boolean otherSelected;

	/**
	 * Ends black when any item is selected, otherwise the background colour. Example: with only
	 * the third item selected, the first two passes set the background colour, then the third sets
	 * black and breaks.
	 */
	private void refreshReportBackground(){
		for (int i = 0; i < reportItems.size(); i++) {
			if (reportItems.get(i).isSelect()) {
				reportLayout.setBackgroundColor(getResources().getColor(R.color.black));
				break;
			}
			reportLayout.setBackgroundColor(getResources().getColor(R.color.background));
		}
	}

	@Override
	protected void initData() {
		// 从上个页面获取群Gid和来源标记
		groupGid = getIntent().getStringExtra("gropGid");
		sourceFlag = getIntent().getStringExtra("grop");
		// 广告: 色情: 违规违法: 虚假互动: 其他
		ReportBean reportBean1 = new ReportBean();
		reportBean1.setName("广告");
		reportBean1.setSelect(false);
		reportItems.add(reportBean1);
		ReportBean reportBean2 = new ReportBean();
		reportBean2.setName("色情");
		reportBean2.setSelect(false);
		reportItems.add(reportBean2);
		ReportBean reportBean3 = new ReportBean();
		reportBean3.setName("违规违法");
		reportBean3.setSelect(false);
		reportItems.add(reportBean3);
		ReportBean reportBean4 = new ReportBean();
		reportBean4.setName("虚假互动");
		reportBean4.setSelect(false);
		reportItems.add(reportBean4);
		ReportBean reportBean5 = new ReportBean();
		reportBean5.setName("其他");
		reportBean5.setSelect(false);
		reportItems.add(reportBean5);

		reportAdapter = new ReportAdapter(this, reportItems);
		reportListView.setAdapter(reportAdapter);
		titleView.setText("举报群");
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
			case R.id.report_rl:
				// A missing ISLOGIN key defaults to "false", so an unknown login state is sent to
				// SignActivity.
				if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
					Intent toLogin = new Intent(this, SignActivity.class);
					startActivity(toLogin);
				} else {
					// 判空，如果没有选择，不能提交，Toast友好提醒
					int nullCount = 0;
					// Example: selecting 广告 and 其他 gives reportTypes "广告,其他" and nullCount 2.
					for (int i = 0; i < reportItems.size(); i++) {
						if (reportItems.get(i).isSelect()) {
							if (nullCount == 0) {
								// 获取名称
								reportTypes = reportItems.get(i).getName();
							} else {
								reportTypes += "," + reportItems.get(i).getName();
							}
							nullCount++;
						}
					}
					if (nullCount > 0) {
						// 只选了其他且输入内容为空的情况
						if(otherSelected==true&&nullCount==1&&feedbackEdit.getText().toString().trim().equals("")){
							WinToast.toast(this, "输入需要举报的内容");
						}else {
							// 有一个以上的选择 ,提交
							submitReport();
						}
					} else {
						WinToast.toast(this, "请选择要举报的内容");
					}
				}
				break;
			case R.id.ll_top_left:
				ReportActivityForGrop.this.finish();
				break;
		}

	}

	/**
	 * 提交举报
	 */
	private void submitReport() {
		// The request envelope carries the method name and domain key; the report itself goes in
		// object data.
		BaseBean baseBean = new BaseBean();
		baseBean.setMethodName("AddCmsReport");
		baseBean.setUniqueKey("CmsApp.CmsBlogReplyDomain");

		AddCmsReportBean addCmsReportBean = new AddCmsReportBean();
		addCmsReportBean.setReportType(reportTypes);
		addCmsReportBean.setReportContent(feedbackEdit.getText().toString().trim());
		addCmsReportBean.setReportImg("");// 图片传一个空

		// With sourceFlag "grop" the type ends as "群" regardless of this branch, because the later
		// check overrides it.
		if (subjectType.equals("举报动态详情")) {
			addCmsReportBean.setSubjectType("动态");
		} else
			addCmsReportBean.setSubjectType("评论");
		//根据来源判断举报的是群
		if(sourceFlag!=null&&sourceFlag.equals("grop")){
		addCmsReportBean.setSubjectType("群");
		}
		addCmsReportBean.setSubjectGid(groupGid);

		baseBean.setObjectData(addCmsReportBean);

		// The reporting user is identified by the gid stored under app_user_gid.
		BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
		loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
		baseBean.setLoginInfo(loginInfo);

		Gson gson = new Gson();
		loader.postBaseBean(gson.toJson(baseBean)).enqueue(
				new Callback<PostBaseBean>() {
					@Override
					public void onResponse(Call<PostBaseBean> baseCall,
										   Response<PostBaseBean> response) {
						// A null body or an exception flag produces no message at all, leaving the
						// user on this screen.
						if (response.body() != null
								&& !response.body().isHasException()) {
							// 调用成功的情况
							// 判断是不是成功后，success ，执行提交成功的Toast，返回上一个界面
							if (response.body().getObjectData().getStatus().equals("Success")) {
								WinToast.toast(ReportActivityForGrop.this, "感谢您的举报，我们会尽快处理");
								ReportActivityForGrop.this.finish();
							} else {
								WinToast.toast(ReportActivityForGrop.this, response.body().getObjectData().getMessage());
							}

						}
					}

					@Override
					public void onFailure(Call<PostBaseBean> baseCall,
										  Throwable throwable) {
						// Transport failures only toast; the screen stays open so the user can
						// submit again.
						WinToast.toast(ReportActivityForGrop.this, R.string.neterror);
					}
				});

	}


}
