/*
 * Binds payment channels through BaseQuickAdapter into the paylistadapter layout, with an extra
 * balance-driven label for the channel whose ID is 5. setBalance and setMinBalance store the
 * values that convert reads and then refresh every row, so the recharge prompt follows the latest
 * numbers. The recharge label is shown only for that channel. Tapping it passes a wallet recharge
 * path, carrying the stored user gid and phone, to MiniProgramLauncher.launch.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.GetPayChannelListBean;
import com.Jalrelin.fitting.user.utils.MiniProgramLauncher;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Locale;

/**
 * 支付方式适配器
 */
public class PayListAdapter2 extends BaseQuickAdapter<GetPayChannelListBean,BaseViewHolder> {
    /**
     * Both values default to 0, so until a minimum is set any positive balance counts as enough.
     */
    private double balance;
    private double minBalance;

    public PayListAdapter2( @Nullable List<GetPayChannelListBean> data) {
        super(R.layout.paylistadapter, data);
    }


    public void setBalance(double balance) {
        this.balance = balance;
        notifyDataSetChanged();
    }

    public double getBalance() {
        return balance;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPayChannelListBean item) {

        //余额渠道：名字后显示余额
        if ("5".equals(item.getChannelId())) {
            // The prompt reports insufficient funds when the balance is zero or less, or below
            // minBalance. For example, balance 30 with minBalance 50 gives the insufficient text,
            // and balance 80 gives the plain recharge text.
            helper.setText(R.id.tv_balance, (balance <= 0 || balance < minBalance) ? "余额不足，充值支付 >" : "充值支付   >");
            // %.2f always shows two decimals, so 12.5 becomes 12.50, and the decimal separator
            // follows the device's default locale.
            helper.setText(R.id.tvName, String.format(Locale.getDefault(), "%s(余额：¥ %.2f)", item.getChannelName(), balance));
        } else {
            helper.setText(R.id.tvName, item.getChannelName());
        }

        //渠道图标
        ImageView iconImage = (ImageView) helper.getView(R.id.img);
        //充值键
        helper.setGone(R.id.tv_balance, false);
        // The label was hidden just above for every row so that a recycled view does not keep it.
        // Only case 5 shows it again and loads the channel's logo URL instead of a built-in
        // drawable.
        switch (item.getChannelId()) {
            case "1":
                iconImage.setBackgroundResource(R.drawable.selector_mode_weichat);
                break;

            case "3":
                iconImage.setBackgroundResource(R.drawable.u_payment);
                break;

            case "2":
                iconImage.setBackgroundResource(R.drawable.selector_mode_back_payment_treasure);
                break;
            case "4":
                iconImage.setBackgroundResource(R.drawable.selector_mode_back_unionpay);
                break;
            case "5":
                helper.setGone(R.id.tv_balance, true);
                Glide.with(mContext).load(item.getLogo()).into(iconImage);
                break;
        }

        //充值点击事件，跳转小程序充值页
        helper.getView(R.id.tv_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The gid and phone are read from PrefsHelper when the label is tapped, not when
                // the row is bound. The listener is attached on every row, but only channel 5
                // shows the label.
                MiniProgramLauncher.launch(mContext, String.format("/pages/dsm/dsmWallet/walletRecharge" +
                        "?path=APP&userGid=%s&userPhone=%s", PrefsHelper.getInstance().getString("app_user_gid"), PrefsHelper.getInstance().getString("APP_USER_PHONE")));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        RelativeLayout alipayLayout = (RelativeLayout) helper.getView(R.id.rl_alipay);
        // Any status other than 1 hides the row's layout.
        if (item.getStatus() != 1) {
            alipayLayout.setVisibility(View.GONE);
        } else {
            alipayLayout.setVisibility(View.VISIBLE);
        }
        ImageView checkImage = (ImageView) helper.getView(R.id.btn);
        // The check drawable follows isChecked on the bean.
        if (item.isChecked()) {
            checkImage.setBackgroundResource(R.drawable.shopping_cart_iocn_choice__pressed);
        } else {
            checkImage.setBackgroundResource(R.drawable.shopping_cart_iocn_choice_normal);
        }

    }

    /**
     * The rows are redrawn so that the insufficient-balance test uses the new minimum.
     */
    public void setMinBalance(double minBalance) {
        this.minBalance = minBalance;
        notifyDataSetChanged();
    }

}
