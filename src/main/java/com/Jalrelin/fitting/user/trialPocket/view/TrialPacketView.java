/*
 * Declares the calls by which a presenter updates the trial bag screen: the bag itself, product
 * lists, service and attribute pop-ups, errors, emptiness, and changes to rows and totals. Rows
 * are addressed by a group position and a child position in a two-level list, and each price
 * change carries the new amount as a double.
 */
package com.Jalrelin.fitting.user.trialPocket.view;

import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.Jalrelin.fitting.user.base.mvp.MvpView;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddedServiceBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;

import java.util.List;

/**
 * The trial bag (cart) screen as TrialPacketPresenter sees it.
 */
public interface TrialPacketView extends MvpView {
    void showTrialPacket(TrialPacketBean trialPacket);

    void showProductList(BaseListBean<NewSearchProdListBean> bean);

    void showServiceDetail(AddedServiceBean addedServiceBean);

    void showProductAttr(ProdDetailAttrBean attrBean, String prodGid, int popupType, String skuGid);

    void showDeleteConfirm(@StringRes int resId, String cartGid, int groupPosition, int childPosition);

    void showError(String errorMsg, String msg);

    void onMessage(String message);

    void onDataEmpty();

    void reloadCart();

    void removeInvalidShop();

    void onPriceUpdated(int groupPosition, int childPosition, double amount);

    void onCartChanged(int groupPosition, int childPosition, double amount);

    /**
     * removeMap is keyed by an int, and each key maps to a list of integers, so one call can cover
     * rows under several keys along with the new amount.
     */
    void onBatchChanged(SparseArray<List<Integer>> removeMap, double amount);

    void onShopItemUpdated(int groupPosition, int childPosition, double amount);

    void onTotalUpdated(double amount);

    void onUpdateSuccess();

    void navigateToCreateOrder(int orderType);
}
