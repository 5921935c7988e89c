/*
 * Lets a user fill in and submit invoice details for one order, either as an individual or as a
 * company. On start it requests the saved default titles and fills the form from them. The history
 * tab lists earlier titles, and picking one fetches that title's full details into the form. The
 * individual and company drafts live in two separate beans but share the title, phone and email
 * edit texts, so switching type first reads the visible fields into the draft being left and then
 * writes the other draft back. Saving copies the visible fields into the active draft, builds a
 * parameter map, posts it and finishes with result code 3 on success.
 */
package com.Jalrelin.fitting.user.orderitem.newInvoice.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetInvoiceDefaultBean;
import com.Jalrelin.fitting.user.entities.orderitem.HistoryHeaderBean;
import com.Jalrelin.fitting.user.entities.orderitem.InvoiceParamsBean;
import com.Jalrelin.fitting.user.entities.orderitem.QueryInvoiceTitleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.myOrderPage.MyOrderPageActivity;
import com.Jalrelin.fitting.user.orderitem.newInvoice.adapter.InvoiceHeaderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expects the launching intent to carry an "orderGid" extra, which is sent unchanged as "OrderGid"
 * with the saved invoice.
 */
public class InvoiceActivity extends BaseHeaderActivity {

    private static final String TAG = "InvoiceActivity";

    private String orderGid;

    private TextView historyTab;
    private RadioButton personalRadio;
    private RadioButton companyRadio;
    private EditText titleEdit;
    private TextView saveView;
    private TextView cancelView;
    private EditText einEdit;
    private EditText bankNameEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private RadioButton detailRadio;
    private RadioButton tagRadio;
    private EditText bankAccountEdit;
    private EditText companyAddressEdit;
    private EditText companyPhoneEdit;
    private LinearLayout companyItem;
    private LinearLayout einItem;
    private RelativeLayout mainView;

    /**
     * Only its invoice type is read, by refreshForm and submitInvoice, to decide which of the two
     * drafts below to show or send; it is set by the type radios, by a queried title and by the
     * default load.
     */
    private InvoiceParamsBean invoiceParams = new InvoiceParamsBean();
    /**
     * Individual draft; this class fills only its type, title, phone, email and content, so
     * switching tabs keeps what the user typed for this type.
     */
    private InvoiceParamsBean personalParams = new InvoiceParamsBean();
    /**
     * Company draft, holding the shared fields plus tax number, bank, address and company phone,
     * kept apart from the individual draft.
     */
    private InvoiceParamsBean companyParams = new InvoiceParamsBean();
    /**
     * Shared by the default, query and save requests; loadHistoryTitles creates its own instance
     * instead.
     */
    private BaseLoader loader = new BaseLoader();

    /**
     * Tracks the selected tab so the radio handlers can tell a real switch from a repeated click
     * on the same tab.
     */
    private boolean isPersonal = true;
    /**
     * Content taken from the last loaded title, starting at "明细"; collectFormData uses it as a
     * fallback when a draft has no content, and submitInvoice overwrites it with the value
     * actually sent.
     */
    private String invoiceContent = "明细";


    @Override
    protected int getContentLayoutId() {
        return R.layout.newinvoice_;
    }

    @Override
    protected void initContent() {
        historyTab = (TextView) findView(R.id.tv_history_tab);
        personalRadio = (RadioButton) findView(R.id.rb_personal);
        companyRadio = (RadioButton) findView(R.id.rb_company);
        titleEdit = (EditText) findView(R.id.ed_person_info);
        saveView = (TextView) findView(R.id.tv_save);
        cancelView = (TextView) findView(R.id.tv_cancel);
        einEdit = (EditText) findView(R.id.et_ein);
        bankNameEdit = (EditText) findView(R.id.et_bankName);
        phoneEdit = (EditText) findView(R.id.et_phone);
        emailEdit = (EditText) findView(R.id.et_eMail);
        detailRadio = (RadioButton) findView(R.id.rb_proDetail);
        tagRadio = (RadioButton) findView(R.id.rb_proTag);
        bankAccountEdit = (EditText) findView(R.id.et_bankAccount);
        companyAddressEdit = (EditText) findView(R.id.et_companyAddress);
        companyPhoneEdit = (EditText) findView(R.id.et_companyPhone);
        companyItem = (LinearLayout) findView(R.id.company_visible_item);
        einItem = (LinearLayout) findView(R.id.ein_Item);
        mainView = (RelativeLayout) findView(R.id.mainView);

        // One filter instance is shared by all eight edit texts; it keeps no per-field state.
        titleEdit.setFilters(new InputFilter[]{emojiFilter});
        einEdit.setFilters(new InputFilter[]{emojiFilter});
        bankNameEdit.setFilters(new InputFilter[]{emojiFilter});
        phoneEdit.setFilters(new InputFilter[]{emojiFilter});
        emailEdit.setFilters(new InputFilter[]{emojiFilter});
        bankAccountEdit.setFilters(new InputFilter[]{emojiFilter});
        companyAddressEdit.setFilters(new InputFilter[]{emojiFilter});
        companyPhoneEdit.setFilters(new InputFilter[]{emojiFilter});

    }

    @Override
    protected void initListener() {
        setOnClick(historyTab);
        setOnClick(personalRadio);
        setOnClick(companyRadio);
        setOnClick(saveView);
        setOnClick(cancelView);
        setOnClick(detailRadio);
        setOnClick(tagRadio);
    }

    @Override
    protected void initData() {
        // Null when the extra is absent; it is then passed through to the save request as is.
        orderGid = getIntent().getStringExtra("orderGid");
        setHeaderTitle("开具发票");
        // The company-only rows start hidden to match isPersonal being true, until a default or
        // queried company title shows them.
        companyItem.setVisibility(View.GONE);
        einItem.setVisibility(View.GONE);

        // Asynchronous: the form stays empty until the callback fills it, so a quick save before
        // then sends whatever was typed.
        loadDefaultInvoice();
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history_tab:
                loadHistoryTitles();
                break;

            case R.id.rb_personal:
                // The old value is captured before overwriting so the draft swap below runs only
                // on a real switch; clicking the already selected tab leaves the typed text alone.
                boolean wasPersonal = isPersonal;
                isPersonal = true;
                invoiceParams.setInvoiceType("个人");
                titleEdit.setHint("填写需开具的抬头名称，默认为“个人”");
                companyItem.setVisibility(View.GONE);
                einItem.setVisibility(View.GONE);
                // Reading must come before showing, because showPersonalForm overwrites the shared
                // edit texts; in the reverse order the company draft would receive the personal
                // values.
                if (!wasPersonal) {
                    readCompanyForm();
                    showPersonalForm();
                }
                // Closes the keyboard and drops focus so no field keeps editing after the swap.
                hideKeyboard();
                break;

            case R.id.rb_company:
                boolean wasCompany = !isPersonal;
                isPersonal = false;
                invoiceParams.setInvoiceType("企业");
                titleEdit.setHint("请输入抬头名称，必填");
                companyItem.setVisibility(View.VISIBLE);
                einItem.setVisibility(View.VISIBLE);
                if (!wasCompany) {
                    // Saves the individual draft before showCompanyForm overwrites the shared
                    // title, phone and email fields; the keyboard hiding in between does not touch
                    // the text.
                    readPersonalForm();
                }
                hideKeyboard();
                if (!wasCompany) {
                    showCompanyForm();
                }
                break;

            case R.id.tv_save:
                // Must run first: submitInvoice reads only the beans, never the edit texts.
                collectFormData();
                submitInvoice();
                break;

            case R.id.tv_cancel:
                finish();
                break;

            case R.id.rb_proDetail:
                // Decides by the radio state rather than isPersonal; the tab handlers keep the two
                // in step. Only the draft changes, and the draft's content takes precedence over
                // the field invoiceContent in collectFormData.
                if (personalRadio.isChecked()) {
                    personalParams.setInvoiceContent("明细");
                }
                if (companyRadio.isChecked()) {
                    companyParams.setInvoiceContent("明细");
                }
                break;

            case R.id.rb_proTag:
                if (personalRadio.isChecked()) {
                    personalParams.setInvoiceContent("类别");
                }
                if (companyRadio.isChecked()) {
                    companyParams.setInvoiceContent("类别");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Copies the shared fields into the individual draft; the content chosen with the radios stays
     * as it is.
     */
    private void readPersonalForm() {
        personalParams.setInvoiceTitle(titleEdit.getText().toString().trim());
        personalParams.setPhone(phoneEdit.getText().toString().trim());
        personalParams.seteMail(emailEdit.getText().toString().trim());
        personalParams.setInvoiceContent((personalParams.getInvoiceContent()));
    }

    /**
     * Copies every visible field, including the company-only ones, into the company draft.
     */
    private void readCompanyForm() {
        companyParams.setInvoiceTitle(titleEdit.getText().toString().trim());
        companyParams.setEin(einEdit.getText().toString().trim());
        companyParams.setPhone(phoneEdit.getText().toString().trim());
        companyParams.seteMail(emailEdit.getText().toString().trim());
        companyParams.setBankName(bankNameEdit.getText().toString().trim());
        companyParams.setBankAccount(bankAccountEdit.getText().toString().trim());
        companyParams.setCompanyAddress(companyAddressEdit.getText().toString().trim());
        companyParams.setCompanyPhone(companyPhoneEdit.getText().toString().trim());
        companyParams.setInvoiceContent((companyParams.getInvoiceContent()));
    }

    /**
     * Writes the company draft back into all eight fields; an empty or null content checks the
     * detail radio, and any value other than "明细" checks the tag radio.
     */
    private void showCompanyForm() {
        titleEdit.setText(companyParams.getInvoiceTitle());
        einEdit.setText(companyParams.getEin());
        phoneEdit.setText(companyParams.getPhone());
        emailEdit.setText(companyParams.geteMail());
        bankNameEdit.setText(companyParams.getBankName());
        bankAccountEdit.setText(companyParams.getBankAccount());
        companyAddressEdit.setText(companyParams.getCompanyAddress());
        companyPhoneEdit.setText(companyParams.getCompanyPhone());
        if (TextUtils.isEmpty(companyParams.getInvoiceContent())) {
            detailRadio.setChecked(true);
            tagRadio.setChecked(false);
        } else {
            if (companyParams.getInvoiceContent().equals("明细")) {
                detailRadio.setChecked(true);
                tagRadio.setChecked(false);
            } else {
                detailRadio.setChecked(false);
                tagRadio.setChecked(true);
            }
        }
    }

    /**
     * Restores only the shared fields and the content radios; the company-only fields keep their
     * text but are hidden on this tab.
     */
    private void showPersonalForm() {
        titleEdit.setText(personalParams.getInvoiceTitle());
        phoneEdit.setText(personalParams.getPhone());
        emailEdit.setText(personalParams.geteMail());
        if (TextUtils.isEmpty(personalParams.getInvoiceContent())) {
            detailRadio.setChecked(true);
            tagRadio.setChecked(false);
        } else {
            if (personalParams.getInvoiceContent().equals("明细")) {
                detailRadio.setChecked(true);
                tagRadio.setChecked(false);
            } else {
                detailRadio.setChecked(false);
                tagRadio.setChecked(true);
            }
        }
    }

    /**
     * For an individual, a blank title becomes "个人", so "  " is saved as "个人"; a company title
     * gets no default and is saved as typed, even when empty.
     */
    private void collectFormData() {
        if (isPersonal) {
            personalParams.setInvoiceType("个人");
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                personalParams.setInvoiceTitle("个人");
            } else {
                personalParams.setInvoiceTitle(titleEdit.getText().toString().trim());
            }

            personalParams.setPhone(phoneEdit.getText().toString().trim());
            personalParams.seteMail(emailEdit.getText().toString().trim());
            // keep the content chosen with the radio buttons, fall back to the loaded one
            if (TextUtils.isEmpty(personalParams.getInvoiceContent())) {
                personalParams.setInvoiceContent(invoiceContent);
            }
        } else {
            companyParams.setInvoiceType("企业");
            companyParams.setInvoiceTitle(titleEdit.getText().toString().trim());
            companyParams.setEin(einEdit.getText().toString().trim());
            companyParams.setPhone(phoneEdit.getText().toString().trim());
            companyParams.seteMail(emailEdit.getText().toString().trim());
            companyParams.setBankName(bankNameEdit.getText().toString().trim());
            companyParams.setBankAccount(bankAccountEdit.getText().toString().trim());
            companyParams.setCompanyAddress(companyAddressEdit.getText().toString().trim());
            companyParams.setCompanyPhone(companyPhoneEdit.getText().toString().trim());
            // Same fallback as for the individual draft: a content picked with the radios is kept,
            // otherwise the loaded one is used.
            if (TextUtils.isEmpty(companyParams.getInvoiceContent())) {
                companyParams.setInvoiceContent(invoiceContent);
            }
        }
    }


    /**
     * Asks for the user's earlier invoice titles and shows them in a bottom dialog; the result is
     * cast to a list without a type check.
     */
    private void loadHistoryTitles() {
        String params = ParamUtils.generateParams(null
                , "FitInvoice.InvoiceDomain"
                , "GetInvoiceTitle", false);
        BaseLoader loader = new BaseLoader();
        loader.GetInvoiceTitle(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object om) {
                List<HistoryHeaderBean> historyHeaderBeanList = (List<HistoryHeaderBean>) o;
                Log.e(TAG, "onSuccess: " + historyHeaderBeanList.toString());
                showHistoryDialog(historyHeaderBeanList);
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(InvoiceActivity.this, msg);
            }
        });

    }

    /**
     * Builds a bottom sheet dialog listing the history titles; picking one loads its details into
     * the form.
     */
    public void showHistoryDialog(final List<HistoryHeaderBean> list) {
        final Dialog dialog1 = new AlertDialog.Builder(this).create();

        // show() runs before setContentView so the dialog's own content is installed first and
        // then replaced by the custom view.
        dialog1.show();
        Window window = dialog1.getWindow();
        // Makes the dialog window background transparent so only the inflated layout is visible.
        window.setBackgroundDrawableResource(R.color.transparent);  //全透明对话框
        View view = View.inflate(this, R.layout.invoiceheader_, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.v_detail);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.history_recyclerView);
        ImageView img = (ImageView) view.findViewById(R.id.img);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        InvoiceHeaderAdapter invoiceHeaderAdapter = new InvoiceHeaderAdapter(list);
        recyclerView.setAdapter(invoiceHeaderAdapter);

        // An empty list hides the list and shows the placeholder image instead.
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }

        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, and the height leaves dim300 free at the top; with a 1920 px screen
        // and dim300 resolving to 600 px, the sheet is 1320 px tall and anchored to the bottom.
        lp.width = DensityUtil.getScreenWhith(this);
        lp.height = DensityUtil.getScreenHeight(this) - getResources().getDimensionPixelSize(R.dimen.dim300);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        // Tapping the v_detail area closes the dialog without changing the form.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // The dialog closes immediately, while the form updates only later, when the query for the
        // picked title's details returns.
        invoiceHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: " + list.get(position));
                queryInvoiceTitle(list.get(position).getInvoiceTitle(), list.get(position).getInvoiceUnit());
                dialog1.dismiss();
                hideKeyboard();
            }
        });

    }

    /**
     * Fetches the full saved details of one title, keyed by its title and unit, and hands them to
     * applyQueriedTitle.
     */
    private void queryInvoiceTitle(String title, String pricate) {
        Map<String, String> map = new HashMap<>();
        map.put("InvoiceTitle", title);
        map.put("InvoiceUnit", pricate);
        String params = ParamUtils.generateParams(map, "FitInvoice.InvoiceDomain", "QueryInvoiceTitle", false);
        loader.QueryInvoiceTitle(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object o2) {
                QueryInvoiceTitleBean queryInvoiceTitleBean = (QueryInvoiceTitleBean) o;
                Log.e(TAG, "onSuccess: " + queryInvoiceTitleBean);
                applyQueriedTitle(queryInvoiceTitleBean);
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(InvoiceActivity.this, msg);
            }
        });

    }


    /**
     * Any unit other than "个人" is treated as a company. Content maps empty to "明细", "明细" to "明细"
     * and anything else to "类别", so a stored "商品类别" becomes "类别". The field invoiceContent is set
     * as well, so the fallback in collectFormData matches. Only the matching draft changes; the
     * other type's draft keeps its values.
     */
    private void applyQueriedTitle(QueryInvoiceTitleBean queryInvoiceTitleBean) {
        if (queryInvoiceTitleBean.getInvoiceUnit().equals("个人")) {
            invoiceParams.setInvoiceType("个人");
            isPersonal = true;
            personalParams.setInvoiceType(queryInvoiceTitleBean.getInvoiceUnit());
            personalParams.setInvoiceTitle(queryInvoiceTitleBean.getInvoiceTitle());
            personalParams.setPhone(queryInvoiceTitleBean.getReceivePhone());
            personalParams.seteMail(queryInvoiceTitleBean.getReceiveEmail());
            if (TextUtils.isEmpty(queryInvoiceTitleBean.getInvoiceContent())) {
                invoiceContent = "明细";
            } else {
                if (queryInvoiceTitleBean.getInvoiceContent().equals("明细")) {
                    invoiceContent = "明细";
                } else {
                    invoiceContent = "类别";
                }
            }
            personalParams.setInvoiceContent(invoiceContent);
        } else {
            invoiceParams.setInvoiceType("企业");
            isPersonal = false;
            companyParams.setInvoiceType(queryInvoiceTitleBean.getInvoiceUnit());
            companyParams.setInvoiceTitle(queryInvoiceTitleBean.getInvoiceTitle());
            companyParams.setEin(queryInvoiceTitleBean.getTaxpayerNum());
            companyParams.setPhone(queryInvoiceTitleBean.getReceivePhone());
            companyParams.seteMail(queryInvoiceTitleBean.getReceiveEmail());
            companyParams.setBankName(queryInvoiceTitleBean.getCustomerBankName());
            companyParams.setBankAccount(queryInvoiceTitleBean.getCustomerBankNo());
            companyParams.setCompanyAddress(queryInvoiceTitleBean.getCustomerAddress());
            companyParams.setCompanyPhone(queryInvoiceTitleBean.getCustomerPhoneNum());

            if (TextUtils.isEmpty(queryInvoiceTitleBean.getInvoiceContent())) {
                invoiceContent = "明细";
            } else {
                if (queryInvoiceTitleBean.getInvoiceContent().equals("明细")) {
                    invoiceContent = "明细";
                } else {
                    invoiceContent = "类别";
                }
            }

            companyParams.setInvoiceContent(invoiceContent);
        }

        // Pushes the updated draft and selected type into the views.
        refreshForm();
    }

    /**
     * Shows the draft matching invoiceParams' type: it checks the radios both ways, toggles the
     * company rows and writes the fields. It calls equals on the draft's content, so every caller
     * sets that content first; the other type's draft is left untouched.
     */
    private void refreshForm() {
        if (invoiceParams.getInvoiceType().equals("个人")) {
            personalRadio.setChecked(true);
            companyRadio.setChecked(false);
            companyItem.setVisibility(View.GONE);
            einItem.setVisibility(View.GONE);

            titleEdit.setText(personalParams.getInvoiceTitle());
            phoneEdit.setText(personalParams.getPhone());
            emailEdit.setText(personalParams.geteMail());

            if (personalParams.getInvoiceContent().equals("明细")) {
                detailRadio.setChecked(true);
                tagRadio.setChecked(false);
            } else {
                detailRadio.setChecked(false);
                tagRadio.setChecked(true);
            }
        } else {
            personalRadio.setChecked(false);
            companyRadio.setChecked(true);
            companyItem.setVisibility(View.VISIBLE);
            einItem.setVisibility(View.VISIBLE);

            titleEdit.setText(companyParams.getInvoiceTitle());
            einEdit.setText(companyParams.getEin());
            phoneEdit.setText(companyParams.getPhone());
            emailEdit.setText(companyParams.geteMail());
            bankNameEdit.setText(companyParams.getBankName());
            bankAccountEdit.setText(companyParams.getBankAccount());
            companyAddressEdit.setText(companyParams.getCompanyAddress());
            companyPhoneEdit.setText(companyParams.getCompanyPhone());

            if (companyParams.getInvoiceContent().equals("明细")) {
                detailRadio.setChecked(true);
                tagRadio.setChecked(false);
            } else {
                detailRadio.setChecked(false);
                tagRadio.setChecked(true);
            }
        }

    }

    /**
     * Loads the saved default titles and fills the form; if the response holds neither an
     * individual nor a company title, nothing changes.
     */
    private void loadDefaultInvoice() {
        String params = ParamUtils.generateParams("个人", "FitInvoice.InvoiceDomain", "GetInvoiceDefault", false);
        loader.GetInvoiceDefault(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object o2) {
                GetInvoiceDefaultBean bean = (GetInvoiceDefaultBean) o;

                // Only an individual default: the form switches to the individual tab and shows
                // it.
                if (bean.getCompany() == null && bean.getIndividual() != null) {
                    invoiceParams.setInvoiceType("个人");
                    isPersonal = true;
                    personalParams.setInvoiceType(bean.getIndividual().getInvoiceUnit());
                    personalParams.setInvoiceTitle(bean.getIndividual().getInvoiceTitle());
                    personalParams.setPhone(bean.getIndividual().getReceivePhone());
                    personalParams.seteMail(bean.getIndividual().getReceiveEmail());

                    if (bean.getIndividual().getInvoiceContent().equals("明细")) {
                        invoiceContent = "明细";
                    } else {
                        invoiceContent = "类别";
                    }
                    personalParams.setInvoiceContent(invoiceContent);
                    refreshForm();
                }
                // Only a company default: the form switches to the company tab and shows all
                // company fields.
                if (bean.getCompany() != null && bean.getIndividual() == null) {
                    invoiceParams.setInvoiceType("企业");
                    isPersonal = false;
                    companyParams.setInvoiceType(bean.getCompany().getInvoiceUnit());
                    companyParams.setInvoiceTitle(bean.getCompany().getInvoiceTitle());
                    companyParams.setEin(bean.getCompany().getTaxpayerNum());
                    companyParams.setPhone(bean.getCompany().getReceivePhone());
                    companyParams.seteMail(bean.getCompany().getReceiveEmail());
                    companyParams.setBankName(bean.getCompany().getCustomerBankName());
                    companyParams.setBankAccount(bean.getCompany().getCustomerBankNo());
                    companyParams.setCompanyAddress(bean.getCompany().getCustomerAddress());
                    companyParams.setCompanyPhone(bean.getCompany().getCustomerPhoneNum());

                    if (bean.getCompany().getInvoiceContent().equals("明细")) {
                        invoiceContent = "明细";
                    } else {
                        invoiceContent = "类别";
                    }

                    companyParams.setInvoiceContent(invoiceContent);
                    refreshForm();
                }
                // Both defaults: the individual one is shown, while the company draft is filled
                // afterwards and appears only when the user switches tabs, through
                // showCompanyForm. refreshForm is safe to call before that, because its individual
                // branch never reads the company draft.
                if (bean.getCompany() != null && bean.getIndividual() != null) {
                    invoiceParams.setInvoiceType("个人");
                    isPersonal = true;
                    personalParams.setInvoiceType(bean.getIndividual().getInvoiceUnit());
                    personalParams.setInvoiceTitle(bean.getIndividual().getInvoiceTitle());
                    personalParams.setPhone(bean.getIndividual().getReceivePhone());
                    personalParams.seteMail(bean.getIndividual().getReceiveEmail());
                    if (bean.getIndividual().getInvoiceContent().equals("明细")) {
                        personalParams.setInvoiceContent("明细");
                    } else {
                        personalParams.setInvoiceContent("类别");
                    }

                    refreshForm();

                    companyParams.setInvoiceType(bean.getCompany().getInvoiceUnit());
                    companyParams.setInvoiceTitle(bean.getCompany().getInvoiceTitle());
                    companyParams.setEin(bean.getCompany().getTaxpayerNum());
                    companyParams.setPhone(bean.getCompany().getReceivePhone());
                    companyParams.seteMail(bean.getCompany().getReceiveEmail());
                    companyParams.setBankName(bean.getCompany().getCustomerBankName());
                    companyParams.setBankAccount(bean.getCompany().getCustomerBankNo());
                    companyParams.setCompanyAddress(bean.getCompany().getCustomerAddress());
                    companyParams.setCompanyPhone(bean.getCompany().getCustomerPhoneNum());

                    if (bean.getCompany().getInvoiceContent().equals("明细")) {
                        companyParams.setInvoiceContent("明细");
                    } else {
                        companyParams.setInvoiceContent("类别");
                    }

                }


            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(InvoiceActivity.this, msg);
            }
        });

    }

    /**
     * Requires invoiceParams' type to have been set by a radio, a queried title or the default
     * load. Both branches send the same ten keys; in the individual branch the company-only keys
     * carry whatever personalParams holds for them, and this class never sets those fields.
     */
    private void submitInvoice() {
        Map<String, String> map = new HashMap<>();

        if (invoiceParams.getInvoiceType().equals("个人")) {
            map.put("OrderGid", orderGid);
            map.put("InvoiceUnit", personalParams.getInvoiceType());
            map.put("InvoiceTitle", personalParams.getInvoiceTitle());
            map.put("TaxpayerNum", personalParams.getEin());
            map.put("CustomerBankName", personalParams.getBankName());
            map.put("CustomerBankNo", personalParams.getBankAccount());
            map.put("CustomerAddress", personalParams.getCompanyAddress());
            map.put("CustomerPhoneNum", personalParams.getCompanyPhone());
            map.put("ReceivePhone", personalParams.getPhone());
            map.put("ReceiveEmail", personalParams.geteMail());
            // Turns the draft's content into the value sent: "商品明细" or "明细" is sent as "明细", and
            // "商品类别" or "类别" as "品类"; any other value leaves invoiceContent as it was and sends
            // that.
            if (personalParams.getInvoiceContent().equals("商品明细") || personalParams.getInvoiceContent().equals("明细")) {
                invoiceContent = "明细";
            }

            if (personalParams.getInvoiceContent().equals("商品类别") || personalParams.getInvoiceContent().equals("类别")) {
                invoiceContent = "品类";
            }

            map.put("InvoiceContent", invoiceContent);
        } else {
            map.put("OrderGid", orderGid);
            map.put("InvoiceUnit", companyParams.getInvoiceType());
            map.put("InvoiceTitle", companyParams.getInvoiceTitle());
            map.put("TaxpayerNum", companyParams.getEin());
            map.put("CustomerBankName", companyParams.getBankName());
            map.put("CustomerBankNo", companyParams.getBankAccount());
            map.put("CustomerAddress", companyParams.getCompanyAddress());
            map.put("CustomerPhoneNum", companyParams.getCompanyPhone());
            map.put("ReceivePhone", companyParams.getPhone());
            map.put("ReceiveEmail", companyParams.geteMail());
            // Same content mapping as in the individual branch, applied to the company draft.
            if (companyParams.getInvoiceContent().equals("商品明细") || companyParams.getInvoiceContent().equals("明细")) {
                invoiceContent = "明细";
            }
            if (companyParams.getInvoiceContent().equals("商品类别") || companyParams.getInvoiceContent().equals("类别")) {
                invoiceContent = "品类";
            }
            map.put("InvoiceContent", invoiceContent);
        }

        // Wraps the map for the "Scan" method of the invoice domain and posts it through
        // SaveOrderInvoice.
        String params = ParamUtils.generateParams(map, "FitInvoice.InvoiceDomain", "Scan", false);
        loader.SaveOrderInvoice(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object o, Object o2) {
                StatusBean bean = (StatusBean) o;
                WinToast.toast(InvoiceActivity.this, bean.getMessage());
                // The server message is shown in every case, but the screen closes only when the
                // status is exactly "Success"; otherwise the user stays on the form and can edit
                // and save again.
                if (bean.getStatus().equals("Success")) {
                    Intent intent = new Intent(InvoiceActivity.this, MyOrderPageActivity.class);
                    // The intent only carries the result back to the caller with code 3; setResult
                    // does not start MyOrderPageActivity.
                    InvoiceActivity.this.setResult(3, intent);
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(InvoiceActivity.this, msg);
            }
        });
    }

    // rejects emoji/symbol characters and single spaces
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Matches against the whole source rather than start..end, so one matching character
            // anywhere in pasted text drops the entire insertion.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }

            // Only an insertion that is exactly one space is rejected; pasted text such as "a b"
            // still passes with its space.
            if (TextUtils.equals(source, " ")) {
                return "";

            }
            // Returning null tells the edit text to accept the source unchanged.
            return null;
        }
    };

    /**
     * Hides the soft keyboard through the decor view's window token, then clears focus from each
     * of the eight edit texts so none stays active.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);

        einEdit.clearFocus();
        bankNameEdit.clearFocus();
        phoneEdit.clearFocus();
        emailEdit.clearFocus();
        bankAccountEdit.clearFocus();
        companyAddressEdit.clearFocus();
        companyPhoneEdit.clearFocus();
        titleEdit.clearFocus();
    }

}
