/*
 * Lets the user edit invoice details and returns them to the calling screen as an activity result.
 * Starting values come from two places: intent extras supply the header, content and tax number,
 * and saved preferences supply the phone and email. The content options are fetched from the
 * server into a list that the adapter shares. Saving can start from the header button or from the
 * confirm button of the back dialog. It validates phone and email, plus company name and tax
 * number in company mode, then returns all five values with RESULT_OK and finishes. initListener
 * uses contentAdapter, which initData creates, so initData must run first.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.trialPocket.adapter.InvoiceContentAdapter;
import com.Jalrelin.fitting.user.trialPocket.bean.InvoiceContentBean;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotation and TraceFieldInterface go with the public traceUnit field and with the lifecycle
 * overrides at the end, which report to the monitoring engine before calling super.
 */
@NBSInstrumented
public class InvoiceInformationActivity extends BaseAppActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private ImageView backButton;
    private TextView titleView;
    private TextView saveView;
    private RadioGroup invoiceHeaderGroup;
    private RadioButton personalRadio;
    private RadioButton companyRadio;
    private LinearLayout companyLayout;
    private EditText companyEdit;
    private LinearLayout dutyLayout;
    private EditText dutyEdit;
    /**
     * Holds either the localized personal label or, in company mode, the company name typed by the
     * user; it is returned under the invoiceHeader key.
     */
    private String invoiceHeader;
    /**
     * Text of the chosen content item; it is set by list taps and by the selection pass in
     * loadInvoiceContent.
     */
    private String invoiceContent;
    /**
     * Tax number; it is written only in company mode and otherwise keeps whatever the intent
     * supplied.
     */
    private String invoiceDuty;
    private MyListView contentListView;
    private InvoiceContentAdapter contentAdapter;
    private EditText phoneEdit;
    private EditText emailEdit;
    private ApiService invoiceApi = new ApiService();
    /**
     * Shared by reference with contentAdapter, so it must be changed in place (clear/addAll) and
     * followed by notifyDataSetChanged rather than replaced with a new list.
     */
    private List<InvoiceContentBean.ResultBean> contentBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_information;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findView(R.id.iv_finish);
        titleView = (TextView) findView(R.id.tv_title);
        saveView = (TextView) findView(R.id.tv_save);
        invoiceHeaderGroup = (RadioGroup) findView(R.id.rg_invoice_header);
        personalRadio = (RadioButton) findView(R.id.rb_personal);
        companyRadio = (RadioButton) findView(R.id.rb_company);
        companyLayout = (LinearLayout) findView(R.id.ll_company);
        companyEdit = (EditText) findView(R.id.ed_company);
        dutyLayout = (LinearLayout) findView(R.id.ll_duty_paragraph);
        dutyEdit = (EditText) findView(R.id.ed_duty_paragraph);
        contentListView = (MyListView) findView(R.id.listView);
        phoneEdit = (EditText) findView(R.id.ed_phone);
        emailEdit = (EditText) findView(R.id.ed_email);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发票信息页面");
        MobclickAgent.onResume(InvoiceInformationActivity.this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发票信息页面");
        MobclickAgent.onPause(InvoiceInformationActivity.this);
    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
        setOnClick(saveView);
        invoiceHeaderGroup.setOnCheckedChangeListener(new InvoiceHeaderChangeListener());
        // Single selection: every item is unchecked, then the tapped one is checked and its text
        // stored, so one row shows as chosen. The position is used directly as an index into
        // contentBeans.
        contentAdapter.setmItemOnClickListener(new InvoiceContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (InvoiceContentBean.ResultBean contentBean : contentBeans) {
                    contentBean.setCheck(false);
                }
                contentBeans.get(position).setCheck(true);
                invoiceContent = contentBeans.get(position).getInContent();
                contentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Any of these is null when the caller omitted the extra; TextUtils.isEmpty below treats
        // null and empty alike.
        invoiceHeader = getIntent().getStringExtra("invoiceHeader");
        invoiceContent = getIntent().getStringExtra("invoiceContent");
        invoiceDuty = getIntent().getStringExtra("invoiceDuty");

        titleView.setText(R.string.invoice_information);
        if (!TextUtils.isEmpty(invoiceHeader)) {
            // Only an exact match with the personal label selects personal; any other non-empty
            // header is taken as a company name and prefilled into companyEdit.
            if (invoiceHeader.equals(getString(R.string.personal))) {
                invoiceHeaderGroup.check(personalRadio.getId());
            } else {
                invoiceHeaderGroup.check(companyRadio.getId());
                // The company and tax rows are shown here directly instead of being left to
                // InvoiceHeaderChangeListener.
                companyLayout.setVisibility(View.VISIBLE);
                dutyLayout.setVisibility(View.VISIBLE);
                companyEdit.setText(invoiceHeader);
                dutyEdit.setText(invoiceDuty);

            }
        }

        // Phone and email are prefilled from preferences and default to an empty string when
        // nothing was stored.
        phoneEdit.setText(PrefsManager.getInstance().getPreferences().getString("APP_USER_PHONE",""));
        emailEdit.setText(PrefsManager.getInstance().getPreferences().getString("APP_USER_EMAIL",""));
        // The adapter is bound to the still-empty list first; loadInvoiceContent fills that list
        // asynchronously.
        contentAdapter = new InvoiceContentAdapter(this, contentBeans);
        contentListView.setAdapter(contentAdapter);
        loadInvoiceContent();
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                showSaveDialog();
                break;
            case R.id.tv_save:
                // Checks run in a fixed order, and the first failure shows a toast and returns,
                // leaving the screen open with its state unchanged. Phone emptiness is tested on
                // the raw text while email is trimmed first, so an email of only spaces counts as
                // missing.
                if (personalRadio.isChecked()) {
                    invoiceHeader = getString(R.string.personal);
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())){
                        WinToast.toast(this,"请输入手机号");
                        return;
                    }else if(!ImageUrlUtils.isPhoneNumber(phoneEdit.getText().toString())){
                        WinToast.toast(this,"手机号格式错误");
                        return;
                    }else if (TextUtils.isEmpty(emailEdit.getText().toString().trim())){
                        WinToast.toast(this,"请输入邮箱");
                        return;
                    }else if (!"".equals(emailEdit.getText().toString().trim()) &&
                            !ImageUrlUtils.isEmail(emailEdit.getText().toString())){
                        WinToast.toast(this,"邮箱格式错误");
                        return;
                    }

                } else if (companyRadio.isChecked()) {


                    // These are the same contact checks as the personal branch; company name and
                    // tax number are checked only after they pass.
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())){
                        WinToast.toast(this,"请输入手机号");
                        return;
                    }else if(!ImageUrlUtils.isPhoneNumber(phoneEdit.getText().toString())){
                        WinToast.toast(this,"手机号格式错误");
                        return;
                    }else if (TextUtils.isEmpty(emailEdit.getText().toString().trim())){
                        WinToast.toast(this,"请输入邮箱");
                        return;
                    }else if (!"".equals(emailEdit.getText().toString().trim()) &&
                            !ImageUrlUtils.isEmail(emailEdit.getText().toString())){
                        WinToast.toast(this,"邮箱格式错误");
                        return;
                    }

                    if (TextUtils.isEmpty(companyEdit.getText().toString())) {
                        WinToast.toast(this, R.string.ed_company);
                        return;
                    }
                    if (TextUtils.isEmpty(dutyEdit.getText().toString())) {
                        WinToast.toast(this, R.string.duty_paragraph);
                        return;
                    }
                    // The header and tax number are overwritten only once every check has passed,
                    // so a failed save keeps the earlier values.
                    invoiceHeader = companyEdit.getText().toString();
                    invoiceDuty = dutyEdit.getText().toString();
                }

                // The first three keys are the ones initData reads; phone and email are trimmed.
                // If neither radio is checked, both branches above are skipped and the extras
                // carry the header and tax number as they already stood.
                Intent intent = new Intent();
                intent.putExtra("invoiceHeader", invoiceHeader);
                intent.putExtra("invoiceContent", invoiceContent);
                intent.putExtra("invoiceDuty", invoiceDuty);
                intent.putExtra("phoneNumber",phoneEdit.getText().toString().trim());
                intent.putExtra("email",emailEdit.getText().toString().trim());

                // The result is set before finish so it travels back with the closing activity.
                setResult(Activity.RESULT_OK, intent);
                WinToast.toast(this, "发票信息保存成功");
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and super is not called for it, so the default handling does not
        // close the screen; the dialog's buttons decide whether to leave and whether a result is
        // set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showSaveDialog() {
        // The dialog is shown before its window is customised; the custom layout then replaces the
        // window content, and the window is sized from dimension resources and centred.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View contentView = View.inflate(this, R.layout.delete_order_dialog, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText("是否保存选择");
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button determine = (Button) contentView.findViewById(R.id.btn_determine);
        window.setContentView(contentView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Cancel leaves without calling setResult, so the caller gets the default cancelled result
        // and none of the edits.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Confirm repeats the save validation, with the contact checks first for both modes. The
        // dialog is dismissed before validating, so a failure drops the user back on the form with
        // a toast. Each return path calls onClickEventExit to pair with the enter call.
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();


                if (TextUtils.isEmpty(phoneEdit.getText().toString())){
                    // InvoiceInformationActivity.this is needed because a plain this here refers
                    // to the click listener.
                    WinToast.toast(InvoiceInformationActivity.this,"请输入手机号");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }else if(!ImageUrlUtils.isPhoneNumber(phoneEdit.getText().toString())){
                    WinToast.toast(InvoiceInformationActivity.this,"手机号格式错误");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }else if (TextUtils.isEmpty(emailEdit.getText().toString().trim())){
                    WinToast.toast(InvoiceInformationActivity.this,"请输入邮箱");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }else if (!"".equals(emailEdit.getText().toString().trim()) &&
                        !ImageUrlUtils.isEmail(emailEdit.getText().toString())){
                    WinToast.toast(InvoiceInformationActivity.this,"邮箱格式错误");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                if (personalRadio.isChecked()) {
                    invoiceHeader = getString(R.string.personal);
                } else if (companyRadio.isChecked()) {
                    if (TextUtils.isEmpty(companyEdit.getText().toString())) {
                        WinToast.toast(InvoiceInformationActivity.this, R.string.ed_company);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (TextUtils.isEmpty(dutyEdit.getText().toString())) {
                        WinToast.toast(InvoiceInformationActivity.this, R.string.duty_paragraph);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    invoiceHeader = companyEdit.getText().toString();
                    invoiceDuty = dutyEdit.getText().toString();
                }

                Intent intent = new Intent();
                intent.putExtra("invoiceHeader", invoiceHeader);
                intent.putExtra("invoiceContent", invoiceContent);
                intent.putExtra("invoiceDuty", invoiceDuty);
                intent.putExtra("phoneNumber",phoneEdit.getText().toString().trim());
                intent.putExtra("email",emailEdit.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                WinToast.toast(InvoiceInformationActivity.this, "发票信息保存成功");
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Only toggles visibility of the company and tax rows; their text is kept, so switching back
     * to company shows what was typed.
     */
    private class InvoiceHeaderChangeListener implements RadioGroup.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (personalRadio.getId() == checkedId) {
                companyLayout.setVisibility(View.GONE);
                dutyLayout.setVisibility(View.GONE);
            } else if (companyRadio.getId() == checkedId) {
                companyLayout.setVisibility(View.VISIBLE);
                dutyLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    private void loadInvoiceContent() {
        // Without a network only a toast is shown; the list stays empty and invoiceContent keeps
        // its incoming value.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(InvoiceInformationActivity.this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        invoiceApi.getInvoiceContent().enqueue(new Callback<InvoiceContentBean>() {
            @Override
            public void onResponse(Call<InvoiceContentBean> call, Response<InvoiceContentBean> response) {
                // Loading is hidden first on every response; a null body ends here with no
                // message.
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        contentBeans.clear();
                        contentBeans.addAll(response.body().getResult());
                        // str starts as the incoming content and ends as the content to select.
                        // With items A, B, C, incoming B unchecks A, checks B and keeps B.
                        // Incoming X matches nothing, so A stays checked and invoiceContent
                        // becomes A. Incoming empty text sets invoiceContent to A at once and then
                        // ends the same way.
                        String str = invoiceContent;
                        // The first item is preselected unless the previously chosen content is in the list
                        if (contentBeans.size() > 0) {
                            contentBeans.get(0).setCheck(true);
                            if ("".equals(str)){
                                invoiceContent = contentBeans.get(0).getInContent();
                            }
                            boolean found = false;
                            for (InvoiceContentBean.ResultBean contentBean : contentBeans) {
                                if (str.equals(contentBean.getInContent())) {
                                    contentBeans.get(0).setCheck(false);
                                    contentBean.setCheck(true);
                                   str = contentBean.getInContent();
                                   found = true;
                                }
                            }
                            if (!found) {
                                str = contentBeans.get(0).getInContent();
                                invoiceContent = str;
                            }
                        }
                        // Copies the final choice back; with an empty result list str is still the
                        // incoming value, so invoiceContent is left as it was.
                        if (!"".equals(str)){
                            invoiceContent = str;
                        }

                        contentAdapter.notifyDataSetChanged();
                    } else {
                        // A non-success body shows the server's message and leaves the previous
                        // list untouched.
                        WinToast.toast(InvoiceInformationActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceContentBean> call, Throwable t) {
                // Transport failures also hide the loading indicator, so it is cleared on both
                // outcomes of the call.
                hideLoading();
                WinToast.toast(InvoiceInformationActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * Each of these lifecycle hooks reports to the monitoring engine or state monitor before
     * delegating to super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
