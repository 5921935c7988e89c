/*
 * Shows one outfit (product group) screen: initData reads the intent extras, clears the clipboard
 * when a share gid arrived, refreshes the cart badge and requests the suit detail, whose success
 * callback fills every view from the first group only. That callback also wires the like and
 * collect toggles, the product list whose item clicks open a SKU popup, and the vertical image
 * list with its indicator and one-step snapping. The popup's callbacks lead to addToCart,
 * noticeSupply or changeSkuAttr, which share attrPopup and the selected price and shop fields set
 * on the item click. A static field records the newest instance so finishCurrent can close it.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.ProdGroupAdapter;
import com.Jalrelin.fitting.user.brand.adapter.ProductDetailsAdapter;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitShopInfoBean;
import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.FavoriteHelper;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ShareDialog;
import com.Jalrelin.fitting.user.utils.analytics.SkuTracker;
import com.Jalrelin.fitting.user.widget.IndicatorView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * user.brand
 * 产品成套界面
 */
public class ProductMixActivity extends BaseAppActivity {
    /**
     * The latest instance, so that another screen can close it (finishCurrent).
     */
    private static Activity currentActivity;

    /**
     * Finishes the instance most recently recorded in initViews, and does nothing when none is
     * recorded, for example after that instance was destroyed.
     */
    public static void finishCurrent() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so destroying
        // an older screen does not drop the record of a newer one opened after it.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Intent extra key for the product group gid that initData reads and sends as the argument of
     * the suit detail request.
     */
    public static final String GID_EXTRA = "Gid";
    private View topLeftView;
    private View trialPocketView;
    private View shareView;
    private RelativeLayout mainLayout;
    private ImageView noDataView;
    private TextView likeText;
    private LinearLayout indicatorLayout;
    private RecyclerView imageRecyclerView;
    private RelativeLayout collectionLayout;
    private RelativeLayout likeLayout;
    private MyListView attrListView;
    private TextView collectionText;
    private TextView collectionCountText;
    private TextView likeCountText;
    private TextView trialPocketCountText;
    private ImageView shopLogoView;
    /**
     * A new popup is created on each product item click; changeSkuAttr and the stock notice path
     * both use it, and they are only reachable from listeners set on a popup that has already been
     * created.
     */
    private SkuPopupWindow attrPopup;

    /**
     * One loader serves every request on this screen, including the ones made through
     * FavoriteHelper.
     */
    private BaseLoader loader = new BaseLoader();
    private String gid;
    /**
     * Lets the anonymous callbacks below pass the activity without qualifying this.
     */
    private Activity activity = this;

    /**
     * Empty unless the intent carried a value of at least 36 characters; it is passed to addToCart
     * and to the favourite helpers when adding.
     */
    private String shareGid;  //分享gid
    /**
     * Replaced by every suit detail response, even an empty one; the share button reads only its
     * first group and that group's first detail item.
     */
    private List<ProdGroupListBean> prodGroupList; //产品成套内容

    // 选中的sku信息
    private double selectedTagPrice;  //标签价
    /**
     * These price and shop fields are copied from the clicked product item before the SKU request
     * and read later by the add-to-cart tracking call, so they always hold the most recently
     * clicked item.
     */
    private double selectedSalePrice;  //销售价
    private String selectedShopName;   //店铺名称
    private String selectedShopGid;     //店铺gid

    /**
     * Read from the ref extra and passed through unchanged to the add-to-cart tracking event.
     */
    private String refSource;   //数据来源

    @Override
    protected int getLayoutId() {
        return R.layout.productmixactivity;
    }

    @Override
    protected void initViews() {
        // Recorded here so finishCurrent can close this screen from elsewhere; each new instance
        // replaces the previous one.
        currentActivity = this;
        topLeftView = findView(R.id.ll_top_left);
        trialPocketView = findView(R.id.ll_trial_pocket); //展茧袋View
        shareView = findView(R.id.iv_share);

        mainLayout = (RelativeLayout) findView(R.id.mainView);
        noDataView = (ImageView) findView(R.id.no_data);
        likeText = (TextView) findView(R.id.cl_tv_f);
        indicatorLayout = (LinearLayout) findView(R.id.indicator_ll);
        imageRecyclerView = (RecyclerView) findView(R.id.productmix_image_rv);
        likeLayout = (RelativeLayout) findView(R.id.like_ll);
        likeCountText = (TextView) findView(R.id.like_size_tv);
        collectionLayout = (RelativeLayout) findView(R.id.collection_tv_rl);
        collectionText = (TextView) findView(R.id.collection_tv_f);
        collectionCountText = (TextView) findView(R.id.collection_tv);
        attrListView = (MyListView) findView(R.id.p_m_t_lv);
        shopLogoView = (ImageView) findView(R.id.iv_top_title);
        trialPocketCountText = (TextView) findView(R.id.tv_trial_pocket_size);//展茧袋角标

    }

    @Override
    protected void initListener() {
        // Clicks on these three views go to processClick, which switches on the view id.
        setOnClick(topLeftView);
        setOnClick(trialPocketView);
        setOnClick(shareView);
    }
    private int productTypeValue = 0;
    @Override
    protected void initData() {
        gid = getIntent().getStringExtra(GID_EXTRA);
        refSource = getIntent().getStringExtra("ref");
        productTypeValue = getIntent().getIntExtra("type",0);
        shareGid = getIntent().getStringExtra("ShareGid");
        // A null value and any value shorter than 36 characters both become empty, so the
        // clipboard step is skipped and later requests get an empty share gid instead of null.
        if (shareGid == null || shareGid.length() < 36) {
            shareGid = "";
        }

        // 带有分享gid时清空剪贴板
        if (!TextUtils.isEmpty(shareGid)) {
            // Runs only when a usable share gid arrived; the clip built below has a null label and
            // null text and replaces the current clipboard content.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText(null, null));
            }
        }
        // The badge request is sent only for a logged-in user; the two requests update separate
        // views, so their order of completion does not matter.
        updateCartCount();
        loadProductDetail();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                this.finish();
                break;
            case R.id.ll_trial_pocket:
                Intent intent = new Intent(this, TrialPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_share:
                // Sharing needs at least one group and uses that group's gid with the code, name
                // and image of its first detail item, so that detail list must not be empty.
                if (prodGroupList != null && !prodGroupList.isEmpty()) {
                    ProdGroupListBean.ProdGroupDetailBean mainProduct = prodGroupList.get(0).getProdGroupDetail().get(0);
                    String title = "【试衣到家】" + mainProduct.getProdCode() + " " + mainProduct.getProdName();
                    String content = "商品名：" + mainProduct.getProdName() + "\n商品款号：" + mainProduct.getProdCode() + "\n点击查看详情";
                    ShareDialog dialog = new ShareDialog(this, "搭配分享", "", prodGroupList.get(0).getProdGroup().getGid(), title, content, mainProduct.getProdImageUrl(), mainProduct.getProdCode() + " " + mainProduct.getProdName());
                    dialog.show();
                } else {
                    WinToast.toast(this, "当前没有搭配可分享");
                }
                break;
        }

    }

    /**
     * Shows the loading dialog, requests the suit detail for gid and closes the dialog on either
     * outcome; on success with a non-empty list the whole screen is built from the first group,
     * and on an empty list the views stay as the layout set them.
     */
    private void loadProductDetail() {
        showLoading("加载中");
        String url = ParamUtils.generateParams(gid, "FitApp.FitProdDomain", "GetProdDetailSuit", false);
        loader.GetProdDetailSuit(url).enqueue(new ResponseCallback<>(new ResultCallback<List<ProdGroupListBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<ProdGroupListBean> data, Object map) {
                hideLoading();
                ProductMixActivity.this.prodGroupList = data;
                // An empty list still replaced prodGroupList above, so the share button then shows
                // its nothing-to-share toast.
                if (!data.isEmpty()) {
                    mainLayout.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);

                    // 加载店铺logo
                    loadShopInfo(data.get(0).getProdGroup().getShopGid());

                    /*
                    分享项的位置
                     */
                    final int topMarginTop = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim76);
                    final int topMarginBottom = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim78);
                    final int shareMargin = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim80) * 2;
                    // 获取系统状态栏高度
                    int statusBarHeight = -1;
                    // The status bar height comes from the platform dimen resource; when it is not
                    // found statusBarHeight stays -1 and the list comes out one pixel taller.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }

                    // 获取手机屏幕的分辨率
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Screen height minus status bar, top and bottom margins and twice the share
                    // margin; for example 1920 − 60 − 150 − 150 − 2 × 100 gives a 1360-pixel list.
                    final int listHeight = displayMetrics.heightPixels - statusBarHeight - topMarginTop - topMarginBottom - shareMargin;

                    // The image list and the indicator column get the same height, and the SKU
                    // popup reuses it later, so all three line up.
                    RelativeLayout.LayoutParams pl_imgrv = (RelativeLayout.LayoutParams) imageRecyclerView.getLayoutParams();
                    pl_imgrv.height = listHeight;
                    imageRecyclerView.setLayoutParams(pl_imgrv);

                    RelativeLayout.LayoutParams indicator = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
                    indicator.height = listHeight;
                    indicatorLayout.setLayoutParams(indicator);


                    //喜欢
                    if ("是".equals(data.get(0).getProdGroup().getIsHaveFocus())) {
                        //true是喜欢了
                        likeText.setText("已点赞");
                        Drawable drawable = getResources().getDrawable(R.drawable.article_comment_icon_like_pressed);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    } else {
                        likeText.setText("点赞");
                        Drawable drawable = getResources().getDrawable(R.drawable.article_comment_icon_like_normal);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    // Counts are written only when positive, so a zero count leaves whatever text
                    // the layout supplies; the same holds for the collection count below.
                    if (data.get(0).getProdGroup().getFocusNumber() > 0) {
                        likeCountText.setText(data.get(0).getProdGroup().getFocusNumber() + "");
                    }
                    //收藏
                    if (data.get(0).getProdGroup().getCollNumber() > 0) {
                        collectionCountText.setText(data.get(0).getProdGroup().getCollNumber() + "");
                    }

                    // As with likes above, only the exact text 是 ("yes") counts as collected; any
                    // other value, including null, shows the uncollected label and icon.
                    if ("是".equals(data.get(0).getProdGroup().getIsHaveColl())) {
                        //true是收藏了
                        collectionText.setText("已收藏");
                        Drawable drawable = getResources().getDrawable(R.drawable.article_comment_icon_collection__pressed);
                        collectionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        collectionText.setText("收藏");
                        Drawable drawable = getResources().getDrawable(R.drawable.article_comment_icon_collection_normal);
                        collectionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    data.get(0).getProdGroup();

                    // The flag is read again from the same group object at each click, not fixed
                    // when the data loaded; the helpers get the label and count views they are to
                    // update.
                    collectionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if ("是".equals(data.get(0).getProdGroup().getIsHaveColl())) {

                                FavoriteHelper.cancelFavorite("收藏", "套装收藏", loader, activity, collectionText, data.get(0).getProdGroup(), collectionCountText);
                            } else {
                                FavoriteHelper.addFavorite(loader, activity, "收藏", "套装收藏", collectionText, data.get(0).getProdGroup(), collectionCountText, shareGid, "搭配分享");
                            }
                            // Reports the click to the SensorsData auto-track SDK after the
                            // favourite call in either branch.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // Mirrors the collection handler using the like flag and like views; as there,
                    // shareGid and the share label are passed only when adding.
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if ("是".equals(data.get(0).getProdGroup().getIsHaveFocus())) {

                                FavoriteHelper.cancelFavorite("点赞", "套装点赞", loader, activity, likeText, data.get(0).getProdGroup(), likeCountText);
                            } else {
                                FavoriteHelper.addFavorite(loader, activity, "点赞", "套装点赞", likeText, data.get(0).getProdGroup(), likeCountText, shareGid, "搭配分享");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The list shows every detail item of the first group, and the position given
                    // to onItemClick indexes that same list.
                    ProdGroupAdapter mixAdapter = new ProdGroupAdapter(activity, data.get(0).getProdGroupDetail());
                    attrListView.setAdapter(mixAdapter);
                    //商品属性点击事件
                    mixAdapter.setOnItemClickListener(new ProdGroupAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // prodGid is final so the nested SKU callbacks can use it, while the
                            // shop and price values go to fields for the tracking call made after
                            // a SKU is chosen.
                            final String prodGid = data.get(0).getProdGroupDetail().get(position).getProdGid();
                            selectedShopName = data.get(0).getProdGroupDetail().get(position).getShopName();
                            selectedShopGid = data.get(0).getProdGroupDetail().get(position).getShopGid();
                            selectedTagPrice = data.get(0).getProdGroupDetail().get(position).getTagPrice();
                            selectedSalePrice = data.get(0).getProdGroupDetail().get(position).getSalePrice();
                            Map<String, Object> params = new HashMap<>();
                            params.put("prodGid", prodGid);
                            ParamUtils.generateParams(params, "FitApp.FitProdDomain", "GetSkuChange", false);
                            // Fetches SKU attributes with no selection yet, since both middle
                            // arguments are null; each success builds a fresh popup, so every item
                            // click shows its own.
                            loader.changeAttrProduct(prodGid, null, null, new ResultCallback<ProdDetailAttrBean, Object>() {
                                @Override
                                public void onSuccess(@NonNull final ProdDetailAttrBean data, Object map) {
                                    attrPopup = new SkuPopupWindow();
                                    attrPopup.setProdGid(prodGid);
                                    attrPopup.bindData(activity, 1, data);
                                    // MATCH_PARENT makes the popup full width, and it is
                                    // the same height as the image list.
                                    attrPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
                                    // Anchored to the bottom of the main layout at full width and
                                    // the image list's height.
                                    attrPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                                    attrPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
                                        @Override
                                        public void onSkuSelected(List<String> attrs, int quantity, boolean stockReminder) {
                                            // When stockReminder is false the chosen attributes go
                                            // to the cart; otherwise only the popup's current SKU
                                            // gid is sent to noticeSupply.
                                            if (!stockReminder) {
                                                // 形成SKU
                                                StringBuilder skuSB = new StringBuilder();
                                                // Joins the attribute ids with commas, then drops
                                                // the trailing one: for [c1, s2] the builder holds
                                                // "c1,s2," and skuAttrs becomes "c1,s2"; an empty
                                                // list leaves skuAttrs empty.
                                                for (int i = 0; i < attrs.size(); i++) {
                                                    skuSB.append(attrs.get(i));
                                                    skuSB.append(",");
                                                }
                                                String skuAttrs = "";

                                                if (skuSB.length() > 0) {
                                                    skuAttrs = skuSB.toString().substring(0, skuSB.length() - 1);
                                                }
                                                // color gid | size gid | quantity
                                                addToCart(prodGid, skuAttrs, String.valueOf(quantity));
                                                String color = "";
                                                String size = "";
                                                // The first attribute is tracked as color and the
                                                // second as size; with one attribute size stays
                                                // empty, and with none both do.
                                                if (attrs.size() > 1) {
                                                    color = attrs.get(0);
                                                    size = attrs.get(1);
                                                } else if (attrs.size() == 1) {
                                                    color = attrs.get(0);
                                                }

                                                System.out.println("color="+color+"vsize="+size);
                                                // Called without waiting on addToCart's callback, so
                                                // the event is sent whatever the outcome of the cart
                                                // request.
                                                SkuTracker.trackAddToCart(prodGid,
                                                        data.getProdName(),
                                                        "",
                                                        "",
                                                        selectedTagPrice,
                                                        selectedSalePrice,
                                                        size,
                                                        color,
                                                        String.valueOf(quantity),
                                                        selectedShopGid, selectedShopName, refSource
                                                );
                                            } else {
                                                noticeSupply(attrPopup.getSkuGid());
                                            }
                                        }

                                        @Override
                                        public void onAttrChanged(String prodGid, List<Map<String, String>> attrs) {
                                            // Each attribute change asks the server for the
                                            // dependent SKU data and refreshes the same popup in
                                            // place.
                                            changeSkuAttr(attrs, prodGid);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    WinToast.toast(activity, errMsg);
                                }
                            });

                        }
                    });
                    // The snap helper and scroll listener below cast this manager back to
                    // LinearLayoutManager.
                    imageRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

                    final List<String> imageUrls = new ArrayList<>();
                    // Only groups with image info contribute URLs; otherwise the list is empty and
                    // the indicator is built with a count of zero.
                    if (data.get(0).getProdGroup().getImageInfo() != null && data.get(0).getProdGroup().getImageInfo().size() > 0) {
                        for (ProdGroupListBean.ProdGroupBean.ImageInfo image : data.get(0).getProdGroup().getImageInfo()) {
                            imageUrls.add(image.getImgUrl());
                        }
                    }

                    // The indicator starts from the group's stored indicator position, the same
                    // position the list scrolls to below.
                    final IndicatorView indicatorView = new IndicatorView(ProductMixActivity.this, indicatorLayout, imageUrls.size(), data.get(0).getProdGroup().getIndicator());

                    final ProductDetailsAdapter pda = new ProductDetailsAdapter(activity, listHeight);
                    pda.setImageUrls(imageUrls);
                    imageRecyclerView.setAdapter(pda);
                    // Restores the last viewed image; the scroll listener writes the position back
                    // into the group object, so it is kept for as long as that object is.
                    if (data.get(0).getProdGroup().getIndicator() > 0) {
                        imageRecyclerView.scrollToPosition(data.get(0).getProdGroup().getIndicator());
                    }
                    // 添加滑动监听
                    SnapHelper snapHelper = new SnapPositionHelper();
                    snapHelper.attachToRecyclerView(imageRecyclerView);
                    imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // Only a fully visible item updates the indicator; while two images
                            // are each partly visible the position is -1 and the indicator keeps
                            // its last value.
                            int position = manager.findLastCompletelyVisibleItemPosition();
                            if (position >= 0) {
                                indicatorView.selectPosition(position);
                                data.get(0).getProdGroup().setIndicator(position);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                WinToast.toast(ProductMixActivity.this, errMsg);
            }
        }));

    }


    /**
     * Sends the SKU gid for a restock notice and toasts the server's message; the loading dialog
     * closes on success and on failure.
     */
    private void noticeSupply(String skuGid) {
        showLoading("加载中");
        loader.NoticeSupply(skuGid, new ResultCallback<StatusBean<Object>, Void>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Object> statusBean, Void v) {
                hideLoading();
                WinToast.toast(ProductMixActivity.this, statusBean.getMessage());
            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                WinToast.toast(ProductMixActivity.this, errMsg);
            }
        });
    }

    /**
     * sku属性联动变化
     */
    private void changeSkuAttr(List<Map<String, String>> attrs, String prodGid) {
        Map<String, Object> params = new HashMap<>();
        params.put("prodGid", prodGid);
        params.put("ClassAttr", attrs);
        ParamUtils.generateParams(params, "FitApp.FitProdDomain", "GetSkuChange", false);
        loader.changeAttrProduct(prodGid, null, attrs, new ResultCallback<ProdDetailAttrBean, Object>() {
            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean data, Object map) {
                attrPopup.refreshData(activity, data);
            }

            @Override
            public void onFail(String errMsg) {
                // Failures only show a toast, leaving the popup with its previous data.
                WinToast.toast(UserApplication.getAppContext(), errMsg);
            }
        });

    }

    /**
     * 加入购物车
     */

    private void addToCart(String prodGid, String skuGid, String num) {
        loader.AddFitCart(prodGid, skuGid, num, shareGid, new ResultCallback<StatusBean<String>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<String> data, Object map) {
                WinToast.toast(UserApplication.getAppContext(), data.getMessage());
                updateCartCount();
                if (data.getData() != null && !data.getData().equals("00000000-0000-0000-0000-000000000000")) {
                    // The returned value is saved with the current time under ShareGid and
                    // ShareTime only when it is non-null and differs from the constant in the
                    // check above.
                    PrefsHelper.getInstance().put("ShareGid", data.getData());
                    PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                }
            }

            @Override
            public void onFail(String errMsg) {
                WinToast.toast(UserApplication.getAppContext(), errMsg);

            }
        });
    }

    /**
     * 加载店铺logo
     *
     * @param gid
     */
    private void loadShopInfo(String gid) {
        String url = ParamUtils.generateParams(gid, "FitApp.FitShopDomain", "GetFitShopInfo", false);
        loader.GetFitShopInfo(url).enqueue(new ResponseCallback<>(new ResultCallback<GetFitShopInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetFitShopInfoBean data, Object map) {
                try {
                    // Glide.with throws when the activity has already been destroyed, which the
                    // catch below absorbs if the response arrives after the screen closed.
                    Glide.with(ProductMixActivity.this)
                            .load("" + data.getLogoUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(shopLogoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errMsg) {
                WinToast.toast(UserApplication.getAppContext(), errMsg);
            }
        }));
    }

    /**
     * Runs only when the ISLOGIN preference is the text "true"; otherwise no request is made and
     * the badge keeps its current visibility.
     */
    private void updateCartCount() {
        if ("true".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
            //获取试衣袋商品数量
            String url = ParamUtils.generateParams("", "FitApp.FitCartDomain", "GetFitCartCount", false);
            loader.GetFitCartCount(url).enqueue(new ResponseCallback<>(new ResultCallback<Integer, Object>() {
                @Override
                public void onSuccess(@NonNull Integer data, Object map) {

                    // Counts above 99 show "99+" (120 shows "99+", 42 shows "42"); zero or a
                    // negative count hides the badge.
                    if (data > 0) {
                        trialPocketCountText.setVisibility(View.VISIBLE);
                        if (data > 99) {
                            trialPocketCountText.setText("99+");
                        } else {
                            trialPocketCountText.setText("" + data);
                        }
                    } else {
                        trialPocketCountText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String errMsg) {

                    WinToast.toast(UserApplication.getAppContext(), errMsg);
                }
            }));
        }
    }

    /**
     * 自定义支持图片方向吸附
     */
    private class SnapPositionHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {


            // Starts from the parent's target and, when both it and a snap view exist, replaces it
            // with a position one step from the edge item in the direction of travel.
            int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            View currentView = findSnapView(layoutManager);
            // With no target from the parent or no snap view, the parent's result is returned
            // unchanged.
            if (targetSnapPosition != RecyclerView.NO_POSITION && currentView != null) {
                int currentPosition = layoutManager.getPosition(currentView);

                int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // 以吸附方向选取参照位置，再向目标方向只移动一项
                if (targetSnapPosition < currentPosition) {
                    // Moving back (target before current) starts from the last visible item and
                    // moving forward from the first, so a partly visible neighbour is taken as the
                    // starting point.
                    currentPosition = last;
                } else if (targetSnapPosition > currentPosition) {
                    currentPosition = first;
                }
                // Example: current 3, first 3, last 4, parent target 7 gives reference 3 and then
                // 4; a target of 0 gives reference 4 and then 3; a target equal to the reference
                // stays put.
                if (targetSnapPosition < currentPosition) {
                    currentPosition--;
                } else if (targetSnapPosition > currentPosition) {
                    currentPosition++;
                }
                targetSnapPosition = currentPosition;
            }
            return targetSnapPosition;
        }

    }

}
