/*
 * Shows the user's usable coupons in a paged list with pull-to-refresh, and lets the user redeem a
 * code for a new coupon. Page 1 is reloaded on every resume, on pull-to-refresh, from the retry
 * view, after a successful redemption and when a GiftSuccessEvent with getMsg2() equal to 1
 * arrives. Load-more increments page and fetches the next page. Every load goes through
 * loadCoupons, which writes into the coupons list that CouponAdapter holds by reference, so
 * clearing or appending there and calling notifyDataSetChanged redraws the rows. The page field is
 * shared state: a response is applied only while its page still matches it.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.home.CouponListBean;
import com.Jalrelin.fitting.user.entities.home.CouponMultiBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.home.activity.MarketingDetailActivity;
import com.Jalrelin.fitting.user.home.activity.SendCouponActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.CopDialog;
import com.Jalrelin.fitting.user.utils.GiftSuccessEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing both listener interfaces lets refreshLayout call back into onRefresh for pull-down
 * and onLoad for scroll-to-end once initListeners has registered this fragment.
 */
public class CanUseFragment2 extends BaseFragment  implements
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private CouponAdapter adapter;
    private BaseLoader loader = new BaseLoader();
    private ListView listView;
    /**
     * This same list instance is handed to the adapter in initViews, so it must be changed in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<CouponListBean> coupons = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private TextView emptyView;
    private View contentView;
    private View netErrorView;
    private View retryView;
    /**
     * One-based number of the most recently requested page; loadCoupons reads it when the request
     * starts and compares against it when the response arrives.
     */
    private int page = 1;
    private TextView conversionButton;
    /**
     * Created lazily on the first tap of the conversion button and then reused for every later
     * tap; a successful redemption dismisses it.
     */
    private CopDialog.Builder exchangeDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_can_use_fragment2;
    }

    /**
     * Sends the entered code; the server's message is toasted whether the status is success or
     * not.
     */
    private void exchangeCoupon(String code){
        loader.ExchangeCoupon(code, new ResultCallback<StringStatusBean, Object>() {
            @Override
            public void onSuccess(@NonNull StringStatusBean resultBean, Object obj) {
                WinToast.toast(getActivity(),resultBean.getMessage());
                // Only the exact status string "Success" counts; any other status leaves the
                // dialog open so the user can edit the code and try again.
                if(resultBean.getStatus().equals("Success") ){
                    if(exchangeDialog != null){
                        exchangeDialog.dismiss();
                    }
                    // Emptying the rows right away keeps them from showing during the reload,
                    // because onRefresh only queues the request.
                    coupons.clear();
                    adapter.notifyDataSetChanged();
                    onRefresh();
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(getActivity(),msg);
            }
        });

    }


    @Override
    protected void initViews() {
        conversionButton=findView(R.id.tvCouponConversion);
        refreshLayout = findView(R.id.refresh);
        listView = findView(R.id.lv);
        emptyView = findView(R.id.no_view_tv);
        contentView = findView(R.id.content);
        netErrorView = findView(R.id.net_error);
        retryView = findView(R.id.tv_refresh);
        ImageView errorImg = findView(R.id.iv_error);
        // The error view shows an animated GIF, and caching its source data avoids reading the
        // resource again on each network failure.
        Glide.with(this).load(R.drawable.net_error)
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(errorImg);
        adapter = new CouponAdapter(getActivity(), coupons);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        // Retry restarts paging at page 1, and post queues the load on the UI thread's message
        // queue instead of starting it inside the click handler.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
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
        conversionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(exchangeDialog==null) {
                    exchangeDialog = new CopDialog.Builder(getActivity());
                }
                exchangeDialog.setTitle("券码兑换");
                exchangeDialog.setCanceledOnTouchOutside(false);
                exchangeDialog.showBuilder();
                // The listener is set again on every open, which replaces the previous one, so
                // only one onConfirm handler is active at a time.
                exchangeDialog.setOnButtonClickListener(new CopDialog.Builder.CopButtonListener() {
                    @Override
                    public void onConfirm(String s) {
                        // An empty code sends no request and only toasts a prompt; the dialog
                        // stays open.
                        if(s.length()>0){
                            CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom")
                                    .elementName("券码兑换")
                                    .pageName("优惠券列表")
                                    .moduleName("有效优惠券")
                                    .subModuleName("有效优惠券");
                            CustomEventTracker.getInstance().track(eventBuilder);
                            exchangeCoupon(s);
                        }else {
                            WinToast.toast(getActivity(),"请输入兑换码后再进行兑换");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void initData() {
        // Only the spinner starts here; the request itself is made in onResume, and loadCoupons
        // turns the spinner off in both callbacks.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("优惠券页面");
        // Each showDialog here is matched by cancelDialog in both the success and the failure
        // callback of loadCoupons.
        showDialog();
        // Resetting to page 1 on every resume means that returning from a detail screen reloads
        // the list from the top, dropping any extra pages that were loaded.
        page = 1;
        loadCoupons();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠券页面");
    }

    /**
     * Requests the page number held in page, passing a fixed string argument, and applies the
     * result to the list, the empty view and the network-error view.
     */
    private void loadCoupons()
    {
        // Captured so that the callback knows which page it answers, even if page changes before
        // the response arrives.
        final int requestPage = page;
        loader.GetFitUserCoupon(requestPage, "是", new ResultCallback<CouponMultiBean, Object>() {
            @Override
            public void onSuccess(@NonNull CouponMultiBean resultBean, Object obj) {
                // A response for a page that is no longer current is dropped; the newer request
                // updates the list and indicators.
                if (requestPage != page) return;
                // A success restores the content view in case an earlier network failure swapped
                // it for the error view.
                contentView.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                cancelDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMore(false);
                // An empty first page replaces the list with the empty view. An empty later page
                // skips this branch: for example, an empty page 3 keeps the rows from pages 1 and
                // 2 and only stops the load-more indicator.
                if(requestPage == 1 && (resultBean.getReturnObject() == null || resultBean.getReturnObject().isEmpty())){
                    refreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages append. For example, page 2 adds
                    // its coupons after those from page 1.
                    if(requestPage == 1) coupons.clear();
                    if(resultBean.getReturnObject() != null) coupons.addAll(resultBean.getReturnObject());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                // Only these three exact messages switch to the full-screen network-error view.
                // Any other failure message is toasted and the current rows stay visible.
                if(msg.equals("网络断开，请打开网络") || msg.equals("网络连接超时") || msg.equals("网络连接异常，请检查网络")){
                    netErrorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
                else {WinToast.toast(getActivity(),msg);}
                // The spinner and load-more indicators are cleared on failure as well, so the user
                // can pull or scroll again to retry.
                cancelDialog();
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoadMore(false);
            }
        });
    }


    @Override
    public void onLoad() {
        // The page is incremented before the load is queued, so the posted loadCoupons requests
        // the next page.
        page ++;
        listView.post(new Runnable() {
            @Override
            public void run() {
                loadCoupons();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        listView.post(new Runnable() {
            @Override
            public void run() {
                loadCoupons();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in onCreate and unregistering in onDestroy keeps this fragment subscribed
        // for its whole lifetime, including while it is paused.
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(GiftSuccessEvent event){
        // Only events whose getMsg2() is 1 trigger a reload; any other value is ignored.
        if (event.getMsg2()==1) {
            // This reloads from the first page.
            page = 1;
            loadCoupons();
        }
    }

    // True when the value has a fractional part
    public boolean isFractional(double number) {
        // The value is truncated toward zero and compared with the original. For example, 2.5
        // becomes 2, which differs, so the result is true; 3.0 becomes 3, which is equal, so the
        // result is false.
        return BigDecimal.valueOf(number).intValue() != number;
    }

    /**
     * Binds each CouponListBean to a coupon row. It reads the fragment's coupons list directly, so
     * notifyDataSetChanged on the fragment side reflects any clear or addAll.
     */
    private class CouponAdapter extends BaseAdapter {

        private Context context;
        private List<CouponListBean> coupons;

        private LayoutInflater inflater = null;

        private CouponAdapter(Context context,List<CouponListBean> couponBeens){
            this.context = context;
            if (context != null) {
                inflater = LayoutInflater.from(context);
            }
            this.coupons =couponBeens;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is passed in; its child views are
            // cached in a ViewHolder tag so later binds skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_discountcoupon, null);
                holder.priceView = (TextView) view.findViewById(R.id.tv_price);
                holder.typeNameView = (TextView) view.findViewById(R.id.tv_typeName);
                holder.limitView = (TextView) view.findViewById(R.id.tv_limit);
                holder.displayTextView = (TextView) view.findViewById(R.id.tv_dispalyText);
                holder.validityView = (TextView) view.findViewById(R.id.tv_validityDate);
                holder.typeView = (TextView) view.findViewById(R.id.tv_coupsType);
                holder.buyButton = (RelativeLayout) view.findViewById(R.id.can_buy_iv);
                holder.detailLayout = (RelativeLayout) view.findViewById(R.id.detailView);
                holder.giveImage = (ImageView) view.findViewById(R.id.im_givecope);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final CouponListBean coupon = coupons.get(i);
            // For the rate discount type, the stored value is multiplied by ten. For example, 0.75
            // becomes 7.5 and is shown with one decimal, while 0.5 becomes 5 and is shown with
            // none.
            if(coupon.getDiscountType().equals("折扣")){
                String format = isFractional(coupon.getDiscountValue()*10)?"%.1f折":"%.0f折";
                String string = String.format(Locale.getDefault(),format, coupon.getDiscountValue()*10);
                Spannable span = new SpannableString(string);
                // The last character, which is the unit suffix, is drawn at the txt36 dimension
                // size; the digits keep the view's own size.
                span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)),
                        string.length() - 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceView.setText(span);
            }
            else if(coupon.getDiscountType().equals("金额")){
                // For the amount type, a whole value such as 20.0 shows as "¥20", and a value such
                // as 12.5 shows as "¥12.50"; the currency sign at index 0 is then enlarged.
                String format = isFractional(coupon.getDiscountValue())?"¥%.2f":"¥%.0f";
                String string = String.format(Locale.getDefault(), format, coupon.getDiscountValue());
                Spannable span = new SpannableString(string);
                span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.txt36)),
                        0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceView.setText(span);
            }
            // The label is chosen from three yes/no flags, and the first matching branch wins. A
            // coupon that matches none of the three combinations gets the generic label.
            if(coupon.getIsSpOrder().equals("是") && (coupon.getIsSpPre().equals("是") || coupon.getIsSpPreSettle().equals("是"))){
                holder.typeView.setText("通用优惠劵");
            }else if(coupon.getIsSpOrder().equals("否") && (coupon.getIsSpPre().equals("是") || coupon.getIsSpPreSettle().equals("是"))){
                holder.typeView.setText("试衣专用");
            }else if(coupon.getIsSpOrder().equals("是") && coupon.getIsSpPre().equals("否") && coupon.getIsSpPreSettle().equals("否")){
                holder.typeView.setText("直购专用");
            }else {
                holder.typeView.setText("优惠劵");
            }
            String pageTitle;
            // The threshold text combines the minimum spend and the discount, each with decimals
            // only when needed. For example, a minimum of 100 and an amount of 20 yield "满100减20".
            // This text also becomes pageTitle.
            if(coupon.getDiscountType().equals("折扣")){
                String format = "满"
                        + (isFractional(coupon.getMinLimit()) ? "%.2f" : "%.0f")
                        + "打"
                        + ((isFractional(coupon.getDiscountValue() * 10)) ? "%.1f折" : "%.0f折");
                String string = String.format(Locale.getDefault(), format, coupon.getMinLimit(), coupon.getDiscountValue() * 10);
                holder.typeNameView.setText(string);
                pageTitle = string;

            }
            else{
                String format = "满"
                        + (isFractional(coupon.getMinLimit())? "%.2f" : "%.0f")
                        + "减"
                        + (isFractional(coupon.getDiscountValue())? "%.2f" : "%.0f");
                String string = String.format(Locale.getDefault(), format, coupon.getMinLimit(), coupon.getDiscountValue());
                holder.typeNameView.setText(string);
                pageTitle = string;
            }
            // Both dates are parsed with inputFormat and re-rendered with displayFormat. If either
            // date fails to parse, the exception is printed and the validity text is not set on
            // this bind.
            try {
                Date dateBegin = DateFormats.inputFormat.parse(coupon.getBeginDate());
                Date dateEnd = DateFormats.inputFormat.parse(coupon.getEndDate());
                String begin = DateFormats.displayFormat.format(dateBegin);
                String end = DateFormats.displayFormat.format(dateEnd);
                holder.validityView.setText(String.format("有效期：%s-%s", begin, end));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.displayTextView.setText(coupons.get(i).getCouponName());
            // Listeners are attached on every bind, because a recycled row would otherwise keep
            // the listener, and so the coupon, of the row it showed before.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SelectProductUI.class);
                    // The product picker receives the coupon's getCouponGid as "id", while the
                    // detail screen below receives getGid as "id" and getCouponGid as "Gid".
                    intent.putExtra("id", coupon.getCouponGid());
                    intent.putExtra("coups","coups");
                    intent.putExtra("pageTitle",pageTitle);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom")
                            .elementName("优惠券详情")
                            .elementContent(coupon.getCouponName())
                            .pageName("优惠券列表")
                            .moduleName("有效优惠券")
                            .subModuleName("有效优惠券");
                    CustomEventTracker.getInstance().track(eventBuilder);
                    Intent intent = new Intent(getActivity(), MarketingDetailActivity.class);
                    intent.putExtra("id", coupon.getGid());
                    intent.putExtra("Gid",coupon.getCouponGid());
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without the give
            // option have the same layout.
            if(coupons.get(i).getIsSpGiven().equals("是")){
                holder.giveImage.setVisibility(View.VISIBLE);
            }else {
                holder.giveImage.setVisibility(View.INVISIBLE);
            }
            holder.giveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),SendCouponActivity.class);
                    intent.putExtra("id", coupons.get(i).getGid());
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return view;
        }

        /**
         * Holds the child views of one inflated row so that rebinding a recycled view needs no
         * view lookups.
         */
        public class ViewHolder {
            private TextView priceView, limitView, validityView, displayTextView, typeNameView,typeView;
            private RelativeLayout buyButton;
            RelativeLayout detailLayout;
            ImageView giveImage;
        }
    }


}
