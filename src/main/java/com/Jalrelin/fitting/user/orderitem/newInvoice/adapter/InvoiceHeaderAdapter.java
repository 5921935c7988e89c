/*
 * Binds each saved invoice header to one row of the invoiceheaderadapter_ layout. The invoice
 * title goes to the name text and the invoice unit to the subtitle text, and the list, which may
 * be null, comes in through the constructor.
 */
package com.Jalrelin.fitting.user.orderitem.newInvoice.adapter;

import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.HistoryHeaderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceHeaderAdapter extends BaseQuickAdapter<HistoryHeaderBean, BaseViewHolder> {
    public InvoiceHeaderAdapter(@Nullable List<HistoryHeaderBean> data) {
        super(R.layout.invoiceheaderadapter_, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryHeaderBean item) {
        baseViewHolder.setText(R.id.tv_name,item.getInvoiceTitle());
        baseViewHolder.setText(R.id.tv_subtitle,item.getInvoiceUnit());
    }
}
