/*
 * Builds the invoice form as a list in which each string is a field title. Each row shows its
 * title and puts a matching input hint into the row's EditText, so the order and exact wording of
 * the titles decide what the form shows.
 */
package com.Jalrelin.fitting.user.orderitem.newInvoice.adapter;

import android.support.annotation.Nullable;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceUIAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InvoiceUIAdapter(@Nullable List<String> data) {
        super(R.layout.item_invoice_, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_title, item);
        EditText mEditText = (EditText) baseViewHolder.getView(R.id.editText);
        // Titles must match exactly. Each known title gets a hint marking the field required (必填)
        // or optional (选填), and any other title gets no hint from this switch.
        switch (item) {
            case "收件邮箱":
                mEditText.setHint("请填写电子发票接收邮箱，必填");
                break;
            case "手机号":
                mEditText.setHint("请输入手机号，必填");
                break;
            case "税号":
                mEditText.setHint("纳税人识别号，必填");
                break;
            case "企业地址":
                mEditText.setHint("请输入企业地址，选填");
                break;
            case "开户银行":
                mEditText.setHint("请输入开户银行，选填");
                break;
            case "银行账号":
                mEditText.setHint("请输入银行账号，选填");
                break;
            case "企业电话":
                mEditText.setHint("请输入企业电话，选填");
                break;
        }
    }
}
