/*
 * Shows one showcase group's products in a two-column grid, with the shop logo in the header and a
 * trial-pocket count badge. initData reads the group id and shop id from the launching intent,
 * sets up the grid and its tap handler, and then calls loadData. loadData sends two independent
 * async requests: one fills the grid and title, the other replaces the header image with the shop
 * logo. The badge is refreshed in onResume, and only when the stored "ISLOGIN" flag is not
 * "false". The back control closes the screen, and the pocket control opens either sign-in or the
 * trial pocket, depending on the same flag.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.GetFitShopInfoBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.entities.home.DesignDetailBean;
import com.Jalrelin.fitting.user.home.adapter.DisplayWSinglePAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;

/**
 * 橱窗商品（单一产品）的展示数据详情
 */
public class DisplayWindowSingPUI extends BaseAppActivity {
    /**
     * One loader instance issues all three requests on this screen: the product list, the shop
     * info and the cart count.
     */
    private BaseLoader loader = new BaseLoader();
    private LinearLayout topLeftLayout, trialPocketLayout, backgroundLayout;
    private DisplayWSinglePAdapter productAdapter;
    private RecyclerView recyclerView;
    /**
     * Created anew on each loadData call. Only the product-list callbacks dismiss it, so the logo
     * request never holds the dialog open.
     */
    private LoadingDialog loadingDialog4;
    /**
     * groupId and shopGid come from the intent extras "id" and "shopGid" in initData, and loadData
     * sends them as request parameters.
     */
    private String groupId, shopGid, imageUrl;
    private TextView cartCountView, titleView;
    private ImageView topTitleImage;

    @Override
    protected int getLayoutId() {
        return R.layout.display_window_sing_p_ui;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.title_dwsp_tv);
        topLeftLayout = findView(R.id.ll_top_left);
        topTitleImage = findView(R.id.iv_top_title);
        recyclerView = findView(R.id.rv_dwsp);
        topLeftLayout.setVisibility(View.VISIBLE);
        topTitleImage.setVisibility(View.VISIBLE);
        trialPocketLayout = findView(R.id.ll_trial_pocket);
        cartCountView = findView(R.id.tv_trial_pocket_size);
        findView(R.id.iv_system).setVisibility(View.GONE);
        backgroundLayout = findView(R.id.ll_bg);

        // An alpha of 255 is the maximum, so the header background is drawn fully opaque.
        backgroundLayout.getBackground().setAlpha(255);
    }

    @Override
    protected void initListener() {
        setOnClick(topLeftLayout);
        setOnClick(trialPocketLayout);
    }

    @Override
    protected void initData() {
        this.groupId = getIntent().getStringExtra("id");
        this.shopGid = getIntent().getStringExtra("shopGid");

        // Tells the RecyclerView that its own size does not change with adapter content, so data
        // updates do not force a relayout of the list's bounds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(DisplayWindowSingPUI.this, 2));

        productAdapter = new DisplayWSinglePAdapter(DisplayWindowSingPUI.this);
        recyclerView.setAdapter(productAdapter);

        // The adapter hands back the tapped item as an Object, which is cast to ShopProdListBean.
        // Only its Gid is forwarded; the position is not used.
        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                ShopProdListBean bean = (ShopProdListBean) obj;
                openProductDetail(position, bean);
            }

            private void openProductDetail(int position, ShopProdListBean bean) {
                Intent intent = new Intent(DisplayWindowSingPUI.this, SelectProductUI.class);
                intent.putExtra("Gid", bean.getGid());
                DisplayWindowSingPUI.this.startActivity(intent);
                ActivityUtils.enterAnimation(DisplayWindowSingPUI.this);
            }
        });

        // The query appends resize parameters whose width and height are the pixel sizes of dim240
        // and dim48. The shop-logo callback in loadData loads into the same ImageView, so the logo
        // replaces this image when it arrives.
        Glide.with(this).load(imageUrl +
                String.format("?imageView2/2/w/%d/h/%d",
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim240),
                        UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48)))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(topTitleImage);

        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loadingDialog4 = new LoadingDialog(this);
        loadingDialog4.setMessage(getString(R.string.data_loading));
        loadingDialog4.show();
        // The group id is the payload, and the domain and method strings select the server call
        // that returns the group's product list.
        String paramsNewsArrival = ParamUtils.generateParams(
                groupId, "FitApp.FitProdGroupDomain",
                "GetFitProdDetailListNew", false);

        loader.getShowCaseProductList(paramsNewsArrival).enqueue(new ResponseCallback<>(new ResultCallback<DesignDetailBean, Object>() {
            @Override
            public void onSuccess(@NonNull DesignDetailBean body, Object extra) {
                loadingDialog4.dismiss();
                // The grid is only replaced when the group list is non-null and non-empty, so an
                // empty response leaves the grid as it was.
                if (body.getGroupInfo() != null && !body.getGroupInfo().isEmpty()) {
                    productAdapter.setDatas(body.getGroupInfo());
                    productAdapter.notifyDataSetChanged();
                }
                // A null or empty title is turned into "", so setText never receives null.
                titleView.setText(TextUtils.isEmpty(body.getGroupTitle()) ? "" : body.getGroupTitle());
            }

            @Override
            public void onFail(String code) {
                loadingDialog4.dismiss();
                WinToast.toast(DisplayWindowSingPUI.this, code);
            }
        }));

        // 获取标题品牌logo
        String paramsBrand = ParamUtils.generateParams(
                shopGid, "FitApp.FitShopDomain",
                "GetFitShopInfo", false);
        loader.GetFitShopInfo(paramsBrand).enqueue(new ResponseCallback<>(new ResultCallback<GetFitShopInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetFitShopInfoBean body, Object extra) {
                // Any exception thrown while starting the logo load is printed and otherwise
                // ignored, leaving the current header image in place.
                try {
                    Glide.with(DisplayWindowSingPUI.this)
                            .load(body.getLogoUrl() + "").diskCacheStrategy(DiskCacheStrategy.ALL).into(topTitleImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code) {
                // Failure is shown with the application context, unlike the product-list failure,
                // which uses the activity.
                WinToast.toast(UserApplication.getAppContext(), code);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the badge current after returning from the trial pocket
        // or a product page.
        loadCartCount();
    }

    /**
     * 获取试穿袋产品数量
     */
    private void loadCartCount() {
        // A missing "ISLOGIN" value defaults to "false", so signed-out users make no request and
        // the badge keeps its previous state.
        if (!"false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
            // The cart count needs no id, so an empty string is sent as the payload.
            String args = ParamUtils.generateParams(
                    "", "FitApp.FitCartDomain", "GetFitCartCount", false);

            loader.GetFitCartCount(args).enqueue(new ResponseCallback<>(new ResultCallback<Integer, Object>() {
                @Override
                public void onSuccess(@NonNull Integer body, Object extra) {
                    // A count of 0 or less hides the badge, 5 shows "5", and 120 is capped to
                    // "99+".
                    if (body > 0) {
                        cartCountView.setVisibility(View.VISIBLE);
                        if (body > 99) {
                            cartCountView.setText("99+");
                        } else {
                            cartCountView.setText(body + "");
                        }
                    } else {
                        cartCountView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String code) {
                    WinToast.toast(UserApplication.getAppContext(), code);
                }
            }));
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                finish();
                ActivityUtils.exitAnimation(this);
                break;
            case R.id.ll_trial_pocket:
                // This uses the same flag test as loadCartCount. The sign-in screen opens without
                // the enter animation that the trial pocket gets.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    this.startActivity(new Intent(this, SignActivity.class));
                } else {
                    this.startActivity(new Intent(this, TrialPacketActivity.class));
                    ActivityUtils.enterAnimation(this);
                }
                break;
        }
    }
}
