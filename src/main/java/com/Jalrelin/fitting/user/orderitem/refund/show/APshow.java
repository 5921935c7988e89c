/*
 * Binds each return or exchange order into a list row, choosing the status label and whether an
 * action button shows, then sends button clicks to one of two confirmation dialogs. Confirming a
 * revoke calls the loader's RevokeFitReturnOrderByType, and confirming receipt calls
 * UpdateReturnOrderStatus. Both callbacks can post OrderRefreshEvent with code 100 on the default
 * EventBus so a subscribed screen reloads its list. The button visibility rules in convert and the
 * branches in the click listener mirror each other, so a change to one must be made in the other.
 */
package com.Jalrelin.fitting.user.orderitem.refund.show;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetFitReturnOrderBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

public class APshow extends BaseQuickAdapter<GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean, BaseViewHolder> {

    /**
     * One loader per adapter, shared by every row's revoke and receipt requests.
     */
    private BaseLoader loader = new BaseLoader();

    public APshow(@Nullable List<GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean> data) {
        // Rows use R.layout.apshow; ShowActivity passes null here and supplies rows later through
        // setNewData.
        super(R.layout.apshow, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final GetFitReturnOrderBean.ObjectDataBean.ReturnObjectBean item) {
        // The amount is formatted with two decimals in the default locale, so 12.5 shows as 12.50,
        // with the locale's decimal separator.
        helper.setText(R.id.tvFitNum, item.getReturnNo())
              .setText(R.id.mDeliveryType, item.getReturnType())
              .setText(R.id.mTitile, item.getProdName())
              .setText(R.id.mTroduct, "规格  :" + item.getProdAttr())
              .setText(R.id.mNum, "X" + item.getQty())
              .setText(R.id.mBrandName, item.getShopName())
              .setText(R.id.mPrise, String.format(Locale.getDefault(), "退款金额:¥ %.2f", item.getReturnAmount()));
        // A null or empty delivery type hides msstly; with this BaseViewHolder, setGone(id, true)
        // makes the view visible.
        if(TextUtils.isEmpty(item.getDeliveryType())){
            helper.setGone(R.id.msstly, false);
        }else{
            helper.setGone(R.id.msstly, true);
            // Only "客户自发" gets its own label; any other delivery type is shown verbatim after the
            // prefix.
            if (item.getDeliveryType().equals("客户自发")) {
                helper.setText(R.id.msstly, "服务方式:自行寄回");
            } else {
                helper.setText(R.id.msstly, "服务方式:" + item.getDeliveryType());
            }
        }
        RelativeLayout mClearItem = helper.getView(R.id.mClearItem);
        final TextView tvBtn = helper.getView(R.id.tvBtn);
        // The button's original layout text is cached in its own tag on the first bind. Recycled
        // holders may still carry "确认收货" from an earlier row, and the pending branches restore the
        // label from this tag.
        if (tvBtn.getTag(R.id.tvBtn) == null) {
            tvBtn.setTag(R.id.tvBtn, tvBtn.getText());
        }
        // The three pending statuses show the original label, "客户待收货" shows the receipt label, and
        // "仓库待收货" shows the button only when the delivery type is "助理上门"; every other status hides
        // mClearItem.
        if ("待审核".equals(item.getReturnStatus()) || "待退货".equals(item.getReturnStatus()) || "退货中".equals(item.getReturnStatus())) {
            mClearItem.setVisibility(View.VISIBLE);
            tvBtn.setText((CharSequence) tvBtn.getTag(R.id.tvBtn));
        }else if ("客户待收货".equals(item.getReturnStatus())){
            mClearItem.setVisibility(View.VISIBLE);
            tvBtn.setText("确认收货");
        }else if ("仓库待收货".equals(item.getReturnStatus())){
            if("助理上门".equals(item.getDeliveryType())) {
                mClearItem.setVisibility(View.VISIBLE);
                tvBtn.setText((CharSequence) tvBtn.getTag(R.id.tvBtn));
            }else {
                mClearItem.setVisibility(View.GONE);
            }
        } else {
            mClearItem.setVisibility(View.GONE);
        }
        // Two statuses are relabelled for display and the rest are shown as received.
        if (item.getReturnStatus().equals("客户待收货")) {
            helper.setText(R.id.tvOrderStatus, "待收货");
        } else if (item.getReturnStatus().equals("仓库待收货")) {
            helper.setText(R.id.tvOrderStatus, "退货中");
        } else {
            helper.setText(R.id.tvOrderStatus, item.getReturnStatus());
        }
        // The listener is set again on every bind and captures this item, so a recycled view acts
        // on the row it currently shows. A status whose button is hidden falls through every
        // branch and does nothing.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("待审核".equals(item.getReturnStatus()) || "待退货".equals(item.getReturnStatus()) || "退货中".equals(item.getReturnStatus())) {
                    // The action type sent is "换货" only when the return type equals it; any other
                    // return type is sent as "退货".
                    if (item.getReturnType().equals("换货")) {
                        showRevokeConfirmDialog(item.getGid(),"换货");
                    } else {
                        showRevokeConfirmDialog(item.getGid(),"退货");
                    }
                }else if ("客户待收货".equals(item.getReturnStatus())) {
                    showReceiptConfirmDialog(item.getGid());
                }else if ("仓库待收货".equals(item.getReturnStatus())) {
                    if("助理上门".equals(item.getDeliveryType())) {
                        if (item.getReturnType().equals("换货")) {
                            showRevokeConfirmDialog(item.getGid(), "换货");
                        }else {
                            showRevokeConfirmDialog(item.getGid(), "退货");
                        }
                    }
                }
            }
        });
        ImageView img = helper.getView(R.id.img);
        // Glide loads the product image with a placeholder, and DiskCacheStrategy.SOURCE caches
        // the downloaded source image.
        Glide.with(mContext).load(item.getProdImageUrl()).placeholder(R.drawable.ic_defult).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
    }
    /**
     * The dialog is shown first, and its window content is then replaced with dialog_common on a
     * transparent background, centered. Cancel only dismisses it, while confirm dismisses it and
     * then sends the revoke for this gid and action type.
     */
    private void showRevokeConfirmDialog(String fitReturnOrderGid,String ActionType) {
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View dialogView = View.inflate(mContext, R.layout.dialog_common, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText("您将撤销本次申请，如果问题未解决，您还可以再次发起，确定继续吗？");
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        window.setContentView(dialogView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                revokeReturnOrder(fitReturnOrderGid,ActionType);
            }
        });
    }
    private void revokeReturnOrder(String id,String returnType){
        loader.RevokeFitReturnOrderByType(id, returnType, new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> voidStatusBean, Object o) {
                // The refresh event is posted before the status is read, so the list reloads
                // whatever status the server returns. Both branches toast the server's message.
                EventBus.getDefault().post(new OrderRefreshEvent(100));
                try {
                    if (voidStatusBean.getStatus().equals("Success")) {
                        WinToast.toast(mContext, voidStatusBean.getMessage());
                    } else {
                        WinToast.toast(mContext, voidStatusBean.getMessage());
                    }
                }catch(Exception ex){
                    // Any exception from reading the status or message is printed and not shown to
                    // the user.
                    ex.printStackTrace();
                }
            }
            @Override
            public void onFail(String msg) {
                // On failure the message is only toasted and no refresh is posted.
                WinToast.toast(mContext,msg);
            }
        });
    }
    /**
     * Follows the same pattern as the revoke dialog, but uses delete_order_dialog with a fixed
     * size taken from the dim512 and dim302 dimensions.
     */
    private void showReceiptConfirmDialog(String id) {
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View dialogView = View.inflate(mContext, R.layout.delete_order_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        title.setText("是否确认收货？");
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_determine);
        window.setContentView(dialogView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mContext.getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                updateReturnStatus(id);
            }
        });
    }
    /**
     * The toast uses the application context. A refresh is posted only when the status is exactly
     * "Success"; TextUtils.equals also returns false for a null status.
     */
    public void updateReturnStatus(String fitReturnOrderID){
        loader.UpdateReturnOrderStatus(fitReturnOrderID, new ResultCallback<StatusBean<Void>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Void> voidStatusBean, Object o) {
                WinToast.toast(UserApplication.getAppContext(), voidStatusBean.getMessage());
                if(TextUtils.equals(voidStatusBean.getStatus(),"Success")){
                    EventBus.getDefault().post(new OrderRefreshEvent(100));
                }
            }
            @Override
            public void onFail(String msg) {
                WinToast.toast(mContext, msg);
            }
        });
    }
}
