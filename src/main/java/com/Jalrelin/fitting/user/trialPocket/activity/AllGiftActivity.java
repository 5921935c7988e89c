/*
 * Lets the user pick gifts of one rule, with quantities, under a total limit. initContent builds
 * the list. initData reads the extras, turns earlier picks from the sku_gid JSON into
 * AllSelectGift objects, and loads the rule's gifts, marking those picks. initListener wires the
 * taps. The checked flag is the string 是 or 否, and qty holds the number. Confirm gathers every
 * checked gift with its rule, shop and number into a JSON list and returns it with RESULT_OK.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift;
import com.Jalrelin.fitting.user.entities.trialPocket.ChooseGiftBean;
import com.Jalrelin.fitting.user.entities.trialPocket.NewGiftListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.ChooseGiftAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

/**
 * All gifts of one gift rule of an order (opened from CreateOrderActivity): pick gifts and their
 * numbers, at most "availableNumber" in all; the picks go back as "selectResult", a JSON list of
 * AllSelectGift, with the "shopGid" they belong to.
 */
public class AllGiftActivity extends BaseHeaderActivity {
    /**
     * Final and changed only in place, since the adapter was handed this same list; replacing it
     * would leave the adapter showing the old one.
     */
    private final List<NewGiftListBean> gifts = new ArrayList<>();
    private ChooseGiftAdapter adapter;
    private TextView ruleView;
    private String ruleGid;
    /**
     * The total number of gift units allowed; it is 0 when the extra is missing, which refuses
     * every new pick.
     */
    private int availableNumber;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_gift;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("选择赠品");
        ruleView = findView(R.id.tv_rule);
        RecyclerView list = findView(R.id.rv_gift);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseGiftAdapter(gifts);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ruleGid = getIntent().getStringExtra("rule_gid");
        availableNumber = getIntent().getIntExtra("availableNumber", 0);
        // Example: ruleValue X and availableNumber 3 give X（可选3件）; a missing ruleValue leaves just
        // the bracketed part.
        ruleView.setText(String.format("%s（可选%d件）", TextUtils.isEmpty(getIntent().getStringExtra("ruleValue")) ? "" : getIntent().getStringExtra("ruleValue"), availableNumber));
        String selected = getIntent().getStringExtra("sku_gid");
        final List<AllSelectGift> picked = TextUtils.isEmpty(selected) ? new ArrayList<AllSelectGift>()
                : new Gson().<List<AllSelectGift>>fromJson(selected, new TypeToken<List<AllSelectGift>>() {}.getType());
        showLoading("加载中");
        // The earlier picks' JSON is also sent to the server unchanged, along with the rule's Gid.
        new BaseLoader().GetGiftList(ruleGid, selected, new ResultCallback<ChooseGiftBean, Object>() {
            @Override
            public void onSuccess(ChooseGiftBean data, Object extra) {
                hideLoading();
                gifts.clear();
                if (data != null) gifts.addAll(data.getReturnObject());
                for (NewGiftListBean gift : gifts) {
                    // Any flag other than 是 becomes 否. Then each earlier pick with the same SkuGid
                    // checks its gift and restores its number; for example, a pick of sku A with
                    // Number 2 gives gift A checked with qty 2.
                    if (!"是".equals(gift.getIsChecked())) gift.setIsChecked("否");
                    for (AllSelectGift pick : picked) {
                        if (TextUtils.equals(pick.SkuGid, gift.getSkuGid())) {
                            gift.setIsChecked("是");
                            gift.setQty(pick.Number);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(AllGiftActivity.this, msg);
            }
        });
    }

    /** Gifts picked, counted by their numbers. */
    private int pickedCount() {
        // Only checked gifts count; for example, checked gifts with qty 2 and 1 give 3, while an
        // unchecked gift's qty is ignored.
        int count = 0;
        for (NewGiftListBean gift : gifts) {
            if ("是".equals(gift.getIsChecked())) count += gift.getQty();
        }
        return count;
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.tv_confirm));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                NewGiftListBean gift = gifts.get(position);
                // A tap toggles the gift. Unchecking keeps the qty but drops it from the count.
                // Checking starts at qty 1 and is refused when the total would pass the limit, for
                // example when 3 of 3 are already picked.
                if ("是".equals(gift.getIsChecked())) {
                    gift.setIsChecked("否");
                } else if (pickedCount() + 1 > availableNumber) {
                    WinToast.toast(AllGiftActivity.this, String.format("最多可选%d件", availableNumber));
                    return;
                } else {
                    gift.setIsChecked("是");
                    gift.setQty(1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                NewGiftListBean gift = gifts.get(position);
                if (view.getId() == R.id.iv_add) {
                    // A plus tap is refused when the total would exceed the limit, or when the
                    // gift has a positive stock and qty + 1 would exceed it. A stock of 0 or less
                    // means no stock cap, and both refusals show the same limit message.
                    if (pickedCount() + 1 > availableNumber || (gift.getInvQty() > 0 && gift.getQty() + 1 > gift.getInvQty())) {
                        WinToast.toast(AllGiftActivity.this, String.format("最多可选%d件", availableNumber));
                        return;
                    }
                    gift.setQty(gift.getQty() + 1);
                } else if (view.getId() == R.id.iv_cut && gift.getQty() > 1) {
                    gift.setQty(gift.getQty() - 1);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            List<AllSelectGift> result = new ArrayList<>();
            for (NewGiftListBean gift : gifts) {
                if (!"是".equals(gift.getIsChecked())) continue;
                AllSelectGift pick = new AllSelectGift();
                pick.RuleGid = ruleGid;
                // The shop Gid comes from the launching intent and is also returned beside the
                // list; with nothing checked, the result is an empty JSON list.
                pick.ShopGid = getIntent().getStringExtra("shopGid");
                pick.SkuGid = gift.getSkuGid();
                pick.Number = gift.getQty();
                result.add(pick);
            }
            Intent intent = new Intent();
            intent.putExtra("selectResult", new Gson().toJson(result));
            intent.putExtra("shopGid", getIntent().getStringExtra("shopGid"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
