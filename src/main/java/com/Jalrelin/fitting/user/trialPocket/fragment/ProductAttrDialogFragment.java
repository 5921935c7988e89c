/*
 * Bottom dialog for choosing a product's attribute values: it shows the SKU image, name with
 * barcode, price, stock and one row per attribute group through AttrAdapter. onViewCreated reads
 * the detail and product id from the arguments, builds the views, wires the listeners and binds
 * the detail. Each tap on an attribute value sends the currently checked values to the loader's
 * changeAttrProduct and, on success, rebinds the dialog with the returned detail. Confirming
 * requires an in-stock checked value in every group. It then reports the SKU id and the picked
 * values to the registered listener before dismissing.
 */
package com.Jalrelin.fitting.user.trialPocket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.home.activity.BrandFragmentZoomingActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.AttrAdapter;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 修改商品属性的弹窗
 */

public class ProductAttrDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onViewCreated.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_PROD_GID = "prodGid";
    private ImageView productPicView;
    private TextView productNameView;
    private TextView priceView;
    private TextView invQtyView;
    private AttrAdapter attrAdapter;
    private View cancelView;
    private View sureView;
    /**
     * Current SKU detail, set from the arguments and then replaced by each successful attribute
     * request, so confirming and the image preview read the latest one.
     */
    private ProdDetailAttrBean detailBean;
    /**
     * Product id sent with every attribute-change request.
     */
    private String prodGid;

    /**
     * Receives the chosen SKU on confirm; when it is null the dialog just closes.
     */
    private OnSureClickListener sureClickListener;

    public static ProductAttrDialogFragment newInstance(ProdDetailAttrBean detailBean, String prodGid) {
        ProductAttrDialogFragment fragment = new ProductAttrDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA, detailBean);
        // Stored with putSerializable but read back with getString, which works because the stored
        // value is a String.
        bundle.putSerializable(ARG_PROD_GID, prodGid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A fresh LayoutParams replaces the window's attributes as a whole, with only the gravity
        // set to bottom.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        if (window != null) {
            window.setAttributes(params);
            // 设置背景
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_white_no_radius));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full width and two thirds of the screen height, e.g. a 1920 px tall screen gives
            // 1280 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels * 2 / 3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_produt_attr, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be present; both values come from newInstance.
        detailBean = (ProdDetailAttrBean) getArguments().getSerializable(ARG_DATA);
        prodGid = getArguments().getString(ARG_PROD_GID);
        // Order matters: the listeners and bindProductInfo use the views and adapter that
        // initViews creates.
        initViews(view);
        bindListeners();
        bindProductInfo();
    }

    /**
     * Fills every view from detailBean. It runs again after each attribute change, so it sets
     * visibility each time and hands the adapter the new attribute rows.
     */
    private void bindProductInfo() {
        invQtyView.setText(String.format("库存%s件", detailBean.getInvQty()));
        priceView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        invQtyView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(ImageUrlUtils.getResizedUrl(detailBean.getSkuImageUrl(), getActivity().getResources().getDimensionPixelSize(R.dimen.dim168), getActivity().getResources().getDimensionPixelSize(R.dimen.dim168)))
                .placeholder(R.drawable.ic_defult6)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(productPicView);
        // Name and barcode are joined with no separator.
        productNameView.setText(String.format("%s%s", detailBean.getProdName(), detailBean.getBarCode()));
        // Two decimals in the default locale, e.g. 59.9 gives "¥ 59.90".
        priceView.setText(String.format(Locale.getDefault(), "¥ %.2f", detailBean.getSalePrice()));
        attrAdapter.setNewData(detailBean.getSkuAttrs());
    }

    private void bindListeners() {
        attrAdapter.setOnChildItemClickListener(new AttrAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(List<SkuAttrs> skuAttrs, int parentPosition, int clickChildPosition) {
                // Builds one map with "Key" and "Value" for each attribute group that has a
                // checked value, using the first checked one. Groups with nothing checked add no
                // entry, e.g. color checked and size unchecked gives a one-item list.
                List<Map<String, String>> itemList = new ArrayList<>();
                Map<String, String> itemMap;
                for (SkuAttrs skuAttr : skuAttrs) {
                    itemMap = new HashMap<>();
                    List<AttrValue> attrValues = skuAttr.getAttrValues();
                    for (AttrValue attrValue : attrValues) {
                        if (attrValue.getIsCheck() != null && attrValue.getIsCheck().equals("是")) { // 查找已选择的属性
                            itemMap.put("Key", skuAttr.getAttrKey());
                            itemMap.put("Value", attrValue.getAttr());
                            itemList.add(itemMap);
                            break;
                        }
                    }
                }
                // The server answer replaces detailBean, and the whole dialog is rebound.
                requestAttrChange(itemList);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择得到 属性值经 detail -> skuAttr -> attrValue -> attr 层级遍历获取得到
                // 编译没选择的一级，判断是否已选择了
                List<String> pickedAttr = new ArrayList<>();
                StringBuilder pickedAttrKey = new StringBuilder();
                for (SkuAttrs skuAttr : detailBean.getSkuAttrs()) {
                    List<AttrValue> attrValues = skuAttr.getAttrValues();
                    for (AttrValue attrValue : attrValues) {
                        // Only a checked value with at least one item in stock counts as picked; a
                        // checked value at zero stock leaves its group unpicked.
                        if (attrValue.getIsCheck() != null && attrValue.getIsCheck().equals("是") && attrValue.getInvQty() >= 1) { // 查找已选择的属性
                            pickedAttr.add(attrValue.getAttr());
                            break;
                        }
                    }
                    // Every group's key is appended, picked or not, so the toast names all groups
                    // run together, e.g. "Color" and "Size" give "请选择ColorSize".
                    pickedAttrKey.append(skuAttr.getAttrKey());
                }
                // Fewer picks than groups means some group lacks an in-stock choice, so the dialog
                // stays open.
                if (pickedAttr.size() < detailBean.getSkuAttrs().size()) {
                    WinToast.toast(getActivity(), "请选择" + pickedAttrKey.toString());
                    return;
                }
                String pickAttr = pickedAttr.toString();
                if (sureClickListener != null) {
                    // List.toString gives "[Red, L]", and stripping the brackets passes "Red, L";
                    // with no attribute groups it passes an empty string.
                    sureClickListener.onSure(detailBean.getSkuGid(), pickAttr.substring(1, pickAttr.length() - 1));
                }
                dismiss();
            }
        });
        productPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> piclist = new ArrayList<>();
                // The preview shows only the current SKU image, starting at index 0, with saving
                // turned off.
                piclist.add(detailBean.getSkuImageUrl());
                Intent intent = new Intent(getActivity(), BrandFragmentZoomingActivity.class);
                intent.putExtra("piclist", piclist);
                intent.putExtra("poistion", 0);
                intent.putExtra("hasSave", false);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initViews(View fview) {
        productPicView = (ImageView) fview.findViewById(R.id.iv_product_pic);
        productNameView = (TextView) fview.findViewById(R.id.tv_product_name);
        priceView = (TextView) fview.findViewById(R.id.tv_product_price);
        invQtyView = (TextView) fview.findViewById(R.id.tv_inv_qty);
        cancelView = fview.findViewById(R.id.iv_cancel);
        sureView = fview.findViewById(R.id.tv_sure);
        RecyclerView attrsView = (RecyclerView) fview.findViewById(R.id.rv_attrs);
        attrsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attrAdapter = new AttrAdapter(getActivity(), null);
        attrsView.setAdapter(attrAdapter);
    }

    private void requestAttrChange(List<Map<String, String>> itemList) {
        // The second argument is passed as null; the callback updates the dialog only on success.
        new BaseLoader().changeAttrProduct(prodGid, null, itemList, new ResultCallback<ProdDetailAttrBean, Object>() {

            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean result, Object extraData) {
                // The dialog may have been closed while the request was out.
                if (getActivity() == null) {
                    return;
                }
                // Replacing detailBean also changes the skuGid and stock that confirm uses.
                detailBean = result;
                bindProductInfo();
            }

            // Failure is ignored, leaving the previous detail on screen.
            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Must be set before the user confirms; only the last listener set is kept.
     */
    public void setOnSureClickListener(OnSureClickListener listener) {
        sureClickListener = listener;
    }

    public interface OnSureClickListener {
        /**
         * Receives the skuGid of the current detail and the picked values joined by ", ".
         */
        void onSure(String skuGid, String pickAttr);
    }
}
