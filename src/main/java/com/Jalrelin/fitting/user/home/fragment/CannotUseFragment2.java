/*
 * Shows a paged list of coupons fetched through BaseLoader.GetFitUserCoupon with a fixed "否"
 * argument, inside a pull-to-refresh list that also loads more. Refresh, load-more and the
 * network-error retry button each adjust the shared page counter and then call loadCoupons. Its
 * callback either replaces the list (page 1) or appends to it, and the adapter reads that same
 * list instance. An empty first page swaps the list for an empty-state text and a top banner the
 * user can close. Three connection-failure messages switch the content to an error panel; any
 * other failure becomes a toast.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.CouponListBean;
import com.Jalrelin.fitting.user.entities.home.CouponMultiBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.DateFormats;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as both the refresh and the load-more listener, so both gestures arrive in
 * onRefresh and onLoad below.
 */
public class CannotUseFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private BaseLoader loader;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private CouponAdapter adapter;
    private View topLayout;
    private TextView emptyView;
    private View deleteButton;

    /**
     * Single list shared with CouponAdapter; loadCoupons changes it in place and then notifies the
     * adapter, so reassigning it would leave the adapter showing the old list.
     */
    private List<CouponListBean> coupons;
    /**
     * 1-based page to request next: set to 1 by refresh and retry, incremented by load-more, and
     * stepped back by a failed load-more.
     */
    private int page = 1;
    private View contentView;
    private View netErrorView;
    private View refreshButton;

    public CannotUseFragment2() {
        loader = new BaseLoader();
        coupons = new ArrayList<>();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_can_use_fragment21;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refresh);
        listView = findView(R.id.lv);
        emptyView = findView(R.id.no_view_tv);
        // The adapter receives the coupons list by reference, so later clear/addAll calls appear
        // after notifyDataSetChanged.
        adapter = new CouponAdapter(getActivity(), coupons);
        topLayout = (View) findView(R.id.ll_top);
        deleteButton = (View) findView(R.id.iv_delete);
        listView.setAdapter(adapter);
        contentView = (View) findView(R.id.content);
        netErrorView = (View) findView(R.id.net_error);
        refreshButton = (View) findView(R.id.tv_refresh);

        ImageView imageView = findView(R.id.iv_error);
        // Plays the error-panel image as an animated GIF, caching the source data on disk.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only hides the banner shown for an empty first page; the next empty first-page
                // result shows it again.
                topLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry restarts from the first page, so a successful response replaces the list
                // rather than appending to it.
                page = 1;
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCoupons();

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onLoad() {
        // Advances before the request so that loadCoupons reads the new value; onFail steps it
        // back if this page fails, so the next load-more asks for the same page again.
        page++;
        // Posting defers the request to a later pass of the main loop, after the refresh layout's
        // callback has returned.
        listView.post(new Runnable() {
            @Override
            public void run() {
                loadCoupons();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear the list, and any response still in flight
        // for a higher page is then dropped by the requestPage check.
        page = 1;
        listView.post(new Runnable() {
            @Override
            public void run() {
                loadCoupons();
            }
        });
    }

    @Override
    protected void initData() {
        // cancelDialog in both the success and the failure callback closes the dialog opened here.
        showDialog();
        loadCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page name to onPageEnd, so the two calls bracket the time the
        // page is visible.
        MobclickAgent.onPageStart("优惠券页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠券页面");
    }

    /**
     * Both callbacks compare the page the request was sent for with the field page when the
     * response arrives.
     */
    private void loadCoupons() {
        // Captured before the request. If load-more sends page 3 and a refresh sets page to 1
        // before it returns, the page-3 result is ignored and onFail leaves page at 1.
        final int requestPage = page;
        /**获取优惠券列表*/
        loader.GetFitUserCoupon(page, "否", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object obj, Object o) {
                showCoupons((CouponMultiBean) obj, o);
            }

            public void showCoupons(@NonNull CouponMultiBean bean, Object o) {
                if (requestPage != page) {
                    return;
                }
                // A success hides the error panel, undoing the effect of an earlier network
                // failure.
                contentView.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                cancelDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMore(false);
                //page第一页并且优惠券集合为空
                if (page == 1 && (bean.getReturnObject() == null || bean.getReturnObject().isEmpty())) {
                    topLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // Page 1 replaces the list and higher pages append to it. If page 1 held 10
                    // coupons and page 2 returns 10, the list then holds 20.
                    if (page == 1) {
                        coupons.clear();
                    }
                    // A null later page adds nothing but still refreshes the adapter and stops the
                    // spinners.
                    if (bean.getReturnObject() != null) {
                        coupons.addAll(bean.getReturnObject());
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Only a failed load-more for the current page gives its number back; page 1 is
                // never decremented.
                if (requestPage == page && page > 1) {
                    page--;
                }
                // These three messages count as a lost connection and replace the content with the
                // retry panel; any other message is shown as a toast over the existing content.
                if (errorMsg.equals("网络断开，请打开网络") || errorMsg.equals("网络连接超时") || errorMsg.equals("网络连接异常，请检查网络")) {
                    netErrorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), errorMsg);
                }
                cancelDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMore(false);
            }
        });
    }

    /**
     * Tells whether value has a non-zero part after the point by comparing it with its integer
     * part from BigDecimal.intValue, which truncates. 7.5 gives 7, so the result is true; 8.0
     * gives 8, so it is false. The adapter uses the result to choose between whole-number and
     * decimal format patterns.
     */
    public boolean hasFraction(double value) {
        int intPart = (BigDecimal.valueOf(value).intValue());
        if (value == intPart)
            return false;
        else
            return true;
    }

    /**
     * 优惠券适配器。
     */
    private class CouponAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<CouponListBean> coupons;
        private Context context;

        private CouponAdapter(Context context, List<CouponListBean> coupons) {
            this.context = context;
            if (context != null)
                this.inflater = LayoutInflater.from(context);
            this.coupons = coupons;
        }

        @Override
        public int getCount() {
            // Counts the fragment's coupons list directly, so the count reflects clear/addAll once
            // the adapter is notified.
            return coupons.size();
        }

        @Override
        public Object getItem(int i) {
            return coupons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates the row and caches its child views in a ViewHolder tag only when no
            // recycled row is given. Recycled rows reuse the holder, so each text set below
            // overwrites the previous coupon's value.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_discountcoupon2, null);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_typeName);
                holder.limitView = (TextView) convertView.findViewById(R.id.tv_limit);
                holder.displayTextView = (TextView) convertView.findViewById(R.id.tv_dispalyText);
                holder.validityView = (TextView) convertView.findViewById(R.id.tv_validityDate);
                holder.canBuyView = (RelativeLayout) convertView.findViewById(R.id.can_buy_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final CouponListBean coupon = coupons.get(i);
            // For the "折扣" type the value is multiplied by 10. 0.75 becomes 7.5 and prints as
            // "7.5折", while 0.8 becomes 8.0 and prints as "8折".
            if (coupon.getDiscountType().equals("折扣")) {
                String pointTmp = "0";
                if (hasFraction(coupon.getDiscountValue() * 10)) {
                    pointTmp = "%.1f折";
                } else {
                    pointTmp = "%.0f折";
                }
                String discount = String.format(Locale.getDefault(), pointTmp, coupon.getDiscountValue() * 10);
                SpannableString spannableString = new SpannableString(discount);
                // Applies the txt36 pixel size only to the last character, the 折 suffix.
                spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)), discount.length() - 1, discount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceView.setText(spannableString);

            } else if (coupon.getDiscountType().equals("金额")) {
                String discountTmp = "0";
                // Amounts keep two decimals only when there is a fraction: 19.5 prints as "¥19.50"
                // and 20.0 as "¥20".
                if (hasFraction(coupon.getDiscountValue())) {
                    discountTmp = "¥%.2f";
                } else {
                    discountTmp = "¥%.0f";
                }
                String discount = String.format(Locale.getDefault(), discountTmp, coupon.getDiscountValue());
                SpannableString spannableString = new SpannableString(discount);
                // Here the sized span covers the first character, the ¥ sign.
                spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceView.setText(spannableString);
            }
            // Picks the label from the three 是/否 flags. Only the three listed combinations get a
            // specific label; every other combination gets the generic one.
            if (coupon.getIsSpOrder().equals("是") && coupon.getIsSpPre().equals("是") && coupon.getIsSpPreSettle().equals("是")) {
                holder.typeView.setText("通用优惠劵");
            } else if (coupon.getIsSpOrder().equals("否") && coupon.getIsSpPre().equals("是") && coupon.getIsSpPreSettle().equals("是")) {
                holder.typeView.setText("试衣专用");
            } else if (coupon.getIsSpOrder().equals("是") && coupon.getIsSpPre().equals("否") && coupon.getIsSpPreSettle().equals("否")) {
                holder.typeView.setText("直购专用");
            } else {
                holder.typeView.setText("优惠劵");
            }
            String limit = "0";
            // Builds one format string from two halves chosen separately. For example, minLimit
            // 100 and discountValue 0.75 give "满100打7.5折".
            if (coupon.getDiscountType().equals("折扣")) {
                if (hasFraction(coupon.getMinLimit())) {
                    limit = "满%.2f";
                } else {
                    limit = "满%.0f";
                }
                if (hasFraction(coupon.getDiscountValue() * 10)) {
                    limit += "打%.1f折";
                } else {
                    limit += "打%.0f折";
                }
                limit = String.format(Locale.getDefault(), limit, coupon.getMinLimit(), coupon.getDiscountValue() * 10);
            } else {
                // Any type other than "折扣" uses the amount form. For example, minLimit 199.5 and
                // value 20 give "满199.50减20".
                if (hasFraction(coupon.getMinLimit())) {
                    limit = "满%.2f";
                } else {
                    limit = "满%.0f";
                }
                if (hasFraction(coupon.getDiscountValue())) {
                    limit += "减%.2f";
                } else {
                    limit += "减%.0f";
                }
                limit = String.format(Locale.getDefault(), limit, coupon.getMinLimit(), coupon.getDiscountValue());
            }
            holder.limitView.setText(limit);
            try {
                // Reparses both dates with DateFormats.sourceFormat and rewrites them with
                // displayFormat. If either parse fails, the stack trace is printed and the
                // validity text is not set for this row.
                Date begin = DateFormats.sourceFormat.parse(coupon.getBeginDate());
                Date end = DateFormats.sourceFormat.parse(coupon.getEndDate());
                String beginDate = DateFormats.displayFormat.format(begin);
                String endDate = DateFormats.displayFormat.format(end);
                holder.validityView.setText(String.format("有效期：%s-%s", beginDate, endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.displayTextView.setText(coupons.get(i).getCouponName());
            // A new listener is attached on every bind so that it captures this row's coupon; a
            // click only records a custom analytics event carrying the coupon name.
            holder.canBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    CustomEventTracker.EventBuilder builder2=new CustomEventTracker.EventBuilder("clickelement_custom")
                            .elementName("优惠券详情").elementContent(coupon.getCouponName())
                            .pageTitle("优惠券列表")
                            .pageName("无效优惠券").moduleName("无效优惠券");
                    CustomEventTracker.getInstance().track(builder2);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views so that recycled rows skip findViewById.
         */
        public class ViewHolder {
            private TextView priceView;
            private TextView typeView;
            private TextView limitView;
            private TextView displayTextView;
            private TextView validityView;
            private RelativeLayout canBuyView;
        }
    }
}
