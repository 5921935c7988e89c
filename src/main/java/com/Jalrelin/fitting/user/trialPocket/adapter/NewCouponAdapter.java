/*
 * Shows coupons, styled as usable or not, with a check box, a validity range, a condition line and
 * a large face value, and records the position of the checked one. The condition and the face
 * value use hasDecimal to print whole numbers without decimals. Taps on the face value reach the
 * item-child click listener.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarero.baselibrary.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class NewCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    /**
     * Position of the most recently bound row flagged "是"; 0 until such a row is bound.
     */
    private int selectedPosition = 0;

    public NewCouponAdapter(@Nullable List<CouponListBean> data) {
        super(R.layout.item_new_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {
        CheckBox cb_select = helper.getView(R.id.cb_select);
        View cl_describe = helper.getView(R.id.cl_describe);
        View tv_price = helper.getView(R.id.tv_price);

        // Display-only check box; getIsChecked and getIsAvailable must be non-null, as equals is
        // called on them.
        cb_select.setClickable(false);
        cb_select.setChecked(item.getIsChecked().equals("是"));
        if (item.getIsChecked().equals("是")) {
            selectedPosition = helper.getAdapterPosition();
        }

        TextView tvType = helper.getView(R.id.tv_coupon_type);
        tvType.setText(item.getCouponTag());

        // Usable coupons show the check box with the regular images and the main text colour; the
        // others hide it and use the invalid images and the secondary colour.
        if (item.getIsAvailable().equals("是")) {
            cb_select.setVisibility(View.VISIBLE);
            cl_describe.setBackgroundResource(R.drawable.icon_coupon_right_useful);
            tv_price.setBackgroundResource(R.drawable.icon_coupon_left__useful);
            tvType.setBackgroundResource(R.drawable.shape_333333_radius_3);

            int colorSurface = mContext.getResources().getColor(R.color.colorMainText);
            helper.setTextColor(R.id.tv_describe, colorSurface);
            helper.setTextColor(R.id.tv_limit_time, colorSurface);
            helper.setTextColor(R.id.tv_coupon_value, colorSurface);
        } else {
            cb_select.setVisibility(View.GONE);
            int colorEnd = mContext.getResources().getColor(R.color.colorSecondText);
            cl_describe.setBackgroundResource(R.drawable.icon_coupon_right_invalid);
            tv_price.setBackgroundResource(R.drawable.icon_coupon_left_invalid);
            tvType.setBackgroundResource(R.drawable.shape_ccc_radius_3);
            helper.setTextColor(R.id.tv_describe,colorEnd);
            helper.setTextColor(R.id.tv_limit_time,colorEnd);
            helper.setTextColor(R.id.tv_coupon_value,colorEnd);
        }
        helper.setText(R.id.tv_describe, item.getCouponName());
        helper.setText(R.id.tv_limit_time, String.format("有效期：%s-%s", DateUtil.translateDateFormat(item.getBeginDate()), DateUtil.translateDateFormat(item.getEndDate())));
        // Discounts are stored as a fraction and shown times ten: min 100.0 with value 0.75 gives
        // "满100打7.5折", while an amount coupon with min 99.5 and value 10 gives "满99.50减10".
        if (item.getDiscountType().equals("折扣")) {
            String format = "满" + (hasDecimal(item.getMinLimit()) ? "%.2f" : "%.0f") + "打" + (hasDecimal(item.getDiscountValue() * 10) ? "%.1f折" : "%.0f折");
            helper.setText(R.id.tv_coupon_value, String.format(Locale.getDefault(), format, item.getMinLimit(), item.getDiscountValue() * 10));
        } else {
            String format = "满" + (hasDecimal(item.getMinLimit()) ? "%.2f" : "%.0f") + "减" + (hasDecimal(item.getDiscountValue()) ? "%.2f" : "%.0f");
            helper.setText(R.id.tv_coupon_value, String.format(Locale.getDefault(), format, item.getMinLimit(), item.getDiscountValue()));
        }

        // The size span covers the last character, so in "7.5折" only the final 折 is resized.
        if (item.getDiscountType().equals("折扣")) {
            String format = hasDecimal(item.getDiscountValue() * 10) ? "%.1f折" : "%.0f折";
            String money = String.format(Locale.getDefault(), format, item.getDiscountValue() * 10);
            SpannableString priceText = new SpannableString(money);
            priceText.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)),
                    money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price, priceText);
        } else if (item.getDiscountType().equals("金额")) {
            String format = hasDecimal(item.getDiscountValue()) ? "¥%.2f" : "¥%.0f";
            String money = String.format(Locale.getDefault(), format, item.getDiscountValue());
            SpannableString priceText = new SpannableString(money);
            priceText.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_price, priceText);
        }

        helper.addOnClickListener(R.id.tv_price);

    }

    /**
     * True when d has a fractional part: intValue truncates, so 7.5 becomes 7 and the result is
     * true, while 100.0 becomes 100 and the result is false.
     */
    public boolean hasDecimal(double d) {
        BigDecimal bigDecimal = BigDecimal.valueOf(d);
        return bigDecimal.intValue() != d;
    }
}
