package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.app.Activity;

import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;

import java.util.ArrayList;

/**
 * The products of a buy-now or booking order (NowBuyActivity): the rows of TrialPocketAdapter.
 * The page type, purchase status and list type only tell the caller's page apart.
 */
public class ProductListAdapter extends TrialPocketAdapter {

    public ProductListAdapter(Activity activity, ArrayList<MyTrialPocketBean.ResultBean> brands, int pageType, boolean showSize, int purchaseStatus, int listType) {
        super(activity, brands, showSize);
    }
}
