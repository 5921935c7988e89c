/*
 * Loads one coupon by the "id" extra and fills in the coupon detail screen. initContent finds the
 * views; initData then shows a loading indicator and calls GetFitCouponDetail. On success,
 * showCoupon hides the indicator and formats the discount amount, the usage condition, the type
 * label, the optional coupon code and the validity range. On failure, the indicator is hidden and
 * the message is shown as a toast. hasFractionPart decides, for each number, whether decimals are
 * printed.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.CouponListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.quarero.baselibrary.dialog.WinToast;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class MarketingDetailActivity extends BaseHeaderActivity {
    private TextView priceText;//优惠额度
    private TextView conditionText;//满多少减多少（满打折）
    private TextView couponNameText;//优惠券名称
    private TextView validityText;//有效期
    private TextView descriptionText;//使用说明
    private TextView typeLabel;//优惠券类型
    private TextView couponCodeText;//优惠券编码

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_marketing_detail_;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setHeaderTitle("优惠券详情");
        // Passed straight into the request; a missing extra sends null.
        String id = getIntent().getStringExtra("id");
        getIntent().getStringExtra("Gid");
        final BaseLoader mLoader = new BaseLoader();
        showLoading("获取中");
        mLoader.GetFitCouponDetail(id, new ResultCallback<CouponListBean, Object>() {
            @Override
            public void onSuccess(@NonNull CouponListBean data, Object extra) {
                showCoupon(data,extra);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(MarketingDetailActivity.this, msg);
            }

            private void showCoupon(@NonNull CouponListBean data, Object extra) {
                hideLoading();

                // "折扣" is a rate shown as a discount, and "金额" is a fixed amount; any other type
                // leaves priceText as the layout set it.
                if (data.getDiscountType().equals("折扣")) {
                    String price;
                    // The check uses the shown number, rate × 10, e.g. 0.85
                    // is shown as "8.5折".
                    if (hasFractionPart(data.getDiscountValue() * 10)) {
                        price = "%.1f折";
                    } else {
                        price = "%.0f折";
                    }
                    price = String.format(Locale.getDefault(), price, data.getDiscountValue() * 10);
                    SpannableString ss = new SpannableString(price);
                    // The size span covers only the trailing "折"; for "8折" that is indices 1 to 2.
                    ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.txt36)), price.length() - 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceText.setText(ss);
                } else if (data.getDiscountType().equals("金额")) {
                    String price;
                    // For example, 20.0 prints "¥20" and 19.9 prints "¥19.90"; the span from 0 to
                    // 1 enlarges only the "¥" sign.
                    if (hasFractionPart(data.getDiscountValue())) {
                        price = "¥%.2f";
                    } else {
                        price = "¥%.0f";
                    }
                    price = String.format(Locale.getDefault(), price, data.getDiscountValue());

                    SpannableString ss = new SpannableString(price);
                    ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.txt36)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    priceText.setText(ss);
                }

                //优惠券类型描述
                if (data.getIsSpOrder().equals("是") && (data.getIsSpPre().equals("是") || data.getIsSpPreSettle().equals("是"))) {//通用
                    typeLabel.setText("通用优惠劵");
                } else if (data.getIsSpOrder().equals("否") && (data.getIsSpPre().equals("是") || data.getIsSpPreSettle().equals("是"))) {//试衣专用
                    typeLabel.setText("试衣专用");
                }else if (data.getIsSpOrder().equals("是") && data.getIsSpPre().equals("否") && data.getIsSpPreSettle().equals("否")) {//直购专用
                    typeLabel.setText("直购专用");
                } else {
                    typeLabel.setText("优惠劵");
                }

                //满打折
                String Condition;
                if (data.getDiscountType().equals("折扣")) {
                    if (hasFractionPart(data.getMinLimit())) {//limit是否为小数点
                        Condition = "满%.2f";
                    } else {
                        Condition = "满%.0f";
                    }
                    Condition += "打";
                    if (hasFractionPart(data.getDiscountValue() * 10)) {
                        Condition += "%.1f折";
                    } else {
                        Condition += "%.0f折";
                    }
                    // The two format arguments fill the limit and then the rate; a limit of 200
                    // with a rate of 0.5 gives "满200打5折".
                    Condition = String.format(Locale.getDefault(), Condition, data.getMinLimit(), data.getDiscountValue() * 10);
                } else {//满减
                    if (hasFractionPart(data.getMinLimit())) {//limit是否为小数点
                        Condition = "满%.2f";
                    } else {
                        Condition = "满%.0f";
                    }
                    Condition += "减";

                    if (hasFractionPart(data.getDiscountValue())) {//value是否为小数点
                        Condition += "%.2f";
                    } else {
                        Condition += "%.0f";
                    }
                    // Every type other than "折扣", including "金额", takes this branch; a limit of
                    // 100 with a value of 15.5 gives "满100减15.50".
                    Condition = String.format(Locale.getDefault(), Condition, data.getMinLimit(), data.getDiscountValue());
                }


                conditionText.setText(Condition);
                // The code row is shown only when the coupon has a non-empty code; otherwise GONE
                // removes it from the layout.
                if(!TextUtils.isEmpty(data.getCouponCode()) ){
                    couponCodeText.setVisibility(View.VISIBLE);
                    couponCodeText.setText("券码："+data.getCouponCode());
                }else {
                    couponCodeText.setVisibility(View.GONE);
                }

                // Both dates are parsed with sourceFormat and reprinted with displayFormat. If
                // either fails to parse, the validity text keeps its layout value, and the name
                // and description below are still filled in.
                try {
                    Date bDate = DateFormats.sourceFormat.parse(data.getBeginDate());
                    Date eDate = DateFormats.sourceFormat.parse(data.getEndDate());
                    String bTime = DateFormats.displayFormat.format(bDate);
                    String eTime = DateFormats.displayFormat.format(eDate);

                    validityText.setText(String.format("有效期：%s-%s", bTime, eTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                couponNameText.setText(data.getCouponName());
                descriptionText.setText(data.getDescription());
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initContent() {
        typeLabel = (TextView) findView(R.id.tv_coupsType);
        priceText = (TextView) findView(R.id.tv_price);
        conditionText = (TextView) findView(R.id.tv_typeName);
        couponNameText = (TextView) findView(R.id.tv_dispalyText);
        validityText = (TextView) findView(R.id.tv_validityDate);
        descriptionText = (TextView) findView(R.id.tv_useInfo);
        couponCodeText = (TextView) findView(R.id.tv_couponCode);

    }

    /**
     * BigDecimal.valueOf takes the double's shortest decimal form, and intValue drops the
     * fraction, so 12.0 gives false and 12.5 gives true. intValue keeps only the low 32 bits, so
     * values outside the int range also give true.
     */
    public boolean hasFractionPart(double value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.intValue() != value;
    }

}
