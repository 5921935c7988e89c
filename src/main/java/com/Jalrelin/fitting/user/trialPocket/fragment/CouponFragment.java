/*
 * Shows a list of coupons passed in through the fragment arguments, along with a flag that decides
 * whether items can be toggled. onViewCreated reads the list and the flag and hands the list to
 * the adapter. updateCoupons later refills that same list, keeping only coupons whose availability
 * matches the flag. Tapping an item's child view opens a dialog with the coupon's HTML usage
 * notes. Tapping the item itself, when the flag is "是", posts a check-toggle event on the default
 * EventBus instead of changing the coupon here.
 */
package com.Jalrelin.fitting.user.trialPocket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean;
import com.Jalrelin.fitting.user.trialPocket.adapter.NewCouponAdapter;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */
public class CouponFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter; updateCoupons clears and refills it in place.
     */
    private ArrayList<CouponListBean> coupons;
    private RecyclerView recyclerView;
    private NewCouponAdapter adapter;
    /**
     * Compared with "是" to enable toggling and with each coupon's isAvailable in updateCoupons;
     * stays empty until the arguments are read, and becomes "否" when the arguments lack "isUsed".
     */
    private String usedState = "";

    /**
     * Stores the coupons under "data" and the flag under "isUsed", the keys onViewCreated reads
     * back.
     */
    public static CouponFragment newInstance(ArrayList<CouponListBean> coupons, String isUsed) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", coupons);
        bundle.putString("isUsed", isUsed);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_coupon);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off so a rebind after notifyDataSetChanged does not cross-fade the
        // item.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with no data; the real list arrives in onViewCreated, and the no-coupons image
        // shows while the data is empty.
        adapter = new NewCouponAdapter(null);
        View view = View.inflate(getContext(), R.layout.view_empty_image, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
        iv.setImageResource(R.drawable.no_coupons);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListBean couponListBean = CouponFragment.this.adapter.getData().get(position);
                showUsageDialog(couponListBean.getDetailHtml());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only lists built with the flag "是" react to item taps; any other flag ignores
                // them.
                if (TextUtils.equals(usedState, "是")) {
                    CouponListBean couponListBean = CouponFragment.this.adapter.getData().get(position);
                    String isChecked = couponListBean.getIsChecked();
                    String neWisChecked = "";
                    if (TextUtils.equals(isChecked, "是")) {
                        neWisChecked = "否";
                    } else {
                        neWisChecked = "是";
                    }
                    // The event carries the inverted state, e.g. a coupon whose isChecked is "否"
                    // posts true; the bean itself is not modified here.
                    EventBus.getDefault().post(new EventMessages.CouponCheckEvent(couponListBean.getGid(), neWisChecked.equals("是") ? true : false));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts as an empty list so it is non-null when there are no arguments; otherwise it is
        // replaced by the argument list.
        coupons = new ArrayList<>();
        if (getArguments() != null) {
            coupons = getArguments().getParcelableArrayList("data");
            usedState = getArguments().getString("isUsed", "否");
        }
        // Uses the adapter built in initViews, so that must have run before this point.
        adapter.setNewData(coupons);
    }

    private void showUsageDialog(String usageMessage) {
        // The dialog is shown first so its window exists; setting the window's content view
        // afterwards replaces the default alert layout with the custom one.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(getContext(), R.layout.ad_nowbuy_item_s, null);
        TextView textView1 = (TextView) view.findViewById(R.id.tv1);
        TextView textView2 = (TextView) view.findViewById(R.id.tv2);
        TextView textView3 = (TextView) view.findViewById(R.id.tv3);
        textView1.setText("使用说明");
        textView2.setText(Html.fromHtml(usageMessage));
        // Makes links inside the HTML usage text clickable.
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void updateCoupons(List<CouponListBean> couponList) {
        // Refilled in place instead of being replaced, so the list object the adapter already
        // holds is the one that changes before notifyDataSetChanged.
        if (coupons != null) {
            coupons.clear();
        } else {
            coupons = new ArrayList<>();
        }
        for (CouponListBean coupon : couponList) {
            // Keeps a coupon only when its isAvailable equals the flag exactly, e.g. with flag "是"
            // a coupon marked "否" is dropped.
            if (usedState.equals(coupon.getIsAvailable())) {
                coupons.add(coupon);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
