/*
 * Runs the shopping cart screen. The cart is an expandable list of shops and their products, shown
 * as a header inside a paged two-column grid of recommended products, and a bottom bar offers
 * select-all, delete, share, buy-now and book-a-fitting actions. onResume calls
 * presenter.loadCart. The presenter answers through showTrialPacket, which fills the cart adapter
 * and, unless needsReload is set, requests a recommendation page that comes back through
 * showProductList. Cart edits go to the presenter and return through callbacks such as
 * onShopItemUpdated, onCartChanged and onTotalUpdated. Booking a fitting first checks identity
 * authentication and may run an identity verification before submitOrder(2).
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.brand.activity.PacketProductActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.decoration.CommonGridItemDecoration;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.brand.DetectAuthBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddedServiceBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.TrialPacketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.adapter.CritiqueLoadMoreView;
import com.Jalrelin.fitting.user.search.adapter.GridProductAdapter;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.trialPocket.adapter.CannotBuyProdAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.TrialPacketAdapter;
import com.Jalrelin.fitting.user.trialPocket.presenter.TrialPacketPresenter;
import com.Jalrelin.fitting.user.trialPocket.view.TrialPacketView;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ShareDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DateUtil;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.tencent.authsdk.AuthConfig;
import com.tencent.authsdk.AuthSDKApi;
import com.tencent.authsdk.callback.IdentityCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the select-all box's checked-change listener and as the click
 * listener for cart rows. processClick switches on the ids of the views that initListener
 * registers with this activity.
 */
public class TrialPacketActivity extends BaseMVPActivity<TrialPacketPresenter> implements CompoundButton.OnCheckedChangeListener, TrialPacketAdapter.OnExpandableListViewClickListener, TrialPacketView {
    private View backView;
    private TextView titleText;
    private ImageView shareView;
    private View trialPocketView;
    private View deleteView;
    private RecyclerView guessLikeList;
    private CheckBox checkAllBox;
    private TextView totalPriceText;
    private Button buyNowButton;
    private Button fittingButton;
    private View topBarView;
    private RefreshLayout refreshLayout;
    /**
     * Each group is a shop (OrderShopBean) and each child is one of its cart products
     * (ProdListBean). Positions passed to the presenter and callbacks index into getShopList().
     */
    private TrialPacketAdapter cartAdapter;
    /**
     * Holds the recommended products. It also hosts the cart list as its first header view, so the
     * whole screen scrolls as a single RecyclerView.
     */
    private GridProductAdapter guessLikeAdapter;
    /**
     * Lives inside a RecyclerView header and cannot scroll or size itself to its content, so
     * updateListHeight sets its height explicitly.
     */
    private ExpandableListView productListView;
    private View emptyView;
    /**
     * Full display height in pixels, read in initData. It is used only to size the SKU popup to
     * two thirds of the screen.
     */
    private int screenHeight;
    /**
     * Page number of the recommendation list, starting at 1. Load-more increments it. Page 1
     * replaces the grid data and later pages are appended.
     */
    private int pageIndex = 1;
    private BaseLoader loader = new BaseLoader();
    private SkuPopupWindow skuPopup;
    /**
     * True while the SKU popup was opened from a recommended product's add button, so confirming
     * adds a new cart line instead of changing an existing one. It is cleared on confirm or
     * dismiss.
     */
    private boolean pendingAdd = false;
    /**
     * When true, the next showTrialPacket only hides the loading indicator and clears the flag,
     * without fetching recommendations again. onRestart, reloadCart, onCartChanged and
     * onBatchChanged set it before reloading the cart.
     */
    private boolean needsReload = false;
    private View netErrorView;
    private View contentView;
    private View refreshView;
    private View serviceDetailView;
    private View serviceNoticeView;
    private LinearLayout serviceContentLayout;
    private TextView serviceTitleText;
    private View goTopView;
    private View closeView;
    /**
     * Running sum of vertical scroll deltas of the grid, in pixels. It decides when the go-top
     * button and the service notice are shown.
     */
    private int scrollOffset = 0;
    /**
     * True while the grid is being dragged or is settling. A tap on the go-top button is ignored
     * while it is true.
     */
    private boolean isScrolled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_packet;
    }

    @Override
    protected void initViews() {
        goTopView = findView(R.id.iv_go_top);
        closeView = findView(R.id.iv_close_return);
        serviceDetailView = findView(R.id.service_detail);
        serviceNoticeView = findView(R.id.service_notice);
        serviceTitleText = (TextView) findView(R.id.tv_service_title);
        serviceContentLayout = (LinearLayout) findView(R.id.ll_service_content);
        backView = findView(R.id.ll_top_left);
        titleText = (TextView) findView(R.id.tv_top_title);
        shareView = (ImageView) findView(R.id.iv_share);
        trialPocketView = findView(R.id.ll_trial_pocket);
        deleteView = findView(R.id.iv_delete);
        guessLikeList = (RecyclerView) findView(R.id.rv_guess_like);
        checkAllBox = (CheckBox) findView(R.id.cb_check_all);
        totalPriceText = (TextView) findView(R.id.tv_price);
        buyNowButton = (Button) findView(R.id.btn_now_buy);
        fittingButton = (Button) findView(R.id.btn_fitting);
        topBarView = findView(R.id.ll_top);
        refreshLayout = (RefreshLayout) findView(R.id.rl_refresh);
        contentView = findView(R.id.main);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        ImageView netErrorIcon = (ImageView) findView(R.id.iv_error);
        // Loads the network-error drawable as an animated GIF, caching the source data on disk.
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.net_error))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(netErrorIcon);


        backView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        guessLikeList.setLayoutManager(new GridLayoutManager(this, 2));
        // Grid spacing comes from three dimension resources, passed in the order the decoration's
        // constructor expects.
        guessLikeList.addItemDecoration(new CommonGridItemDecoration(getResources().getDimensionPixelSize(R.dimen.dim40), getResources().getDimensionPixelSize(R.dimen.dim30), getResources().getDimensionPixelSize(R.dimen.dim30)));
        guessLikeAdapter = new GridProductAdapter(null);

        // The cart header is inflated on its own and added before the "guess you like" title
        // header, so the cart always appears above the recommendations.
        View headerCart = View.inflate(this, R.layout.header_cart, null);
        productListView = (ExpandableListView) headerCart.findViewById(R.id.elv_product);
        emptyView = headerCart.findViewById(R.id.iv_empty);

        guessLikeAdapter.addHeaderView(headerCart);
        View headerGuessLike = View.inflate(this, R.layout.header_guess_like, null);
        guessLikeAdapter.addHeaderView(headerGuessLike);
        guessLikeList.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setLoadMoreView(new CritiqueLoadMoreView());

        // A zero cache color hint and a null group indicator remove the default scrolling tint and
        // expand arrow. Groups are kept open by code instead: group clicks are consumed in
        // initListener and expanded in showTrialPacket.
        productListView.setCacheColorHint(0);
        productListView.setGroupIndicator(null);

        cartAdapter = new TrialPacketAdapter(this);
        productListView.setAdapter(cartAdapter);

        // Only pull-to-refresh is used here. Paging is handled by guessLikeAdapter's own
        // load-more.
        refreshLayout.disableLoadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service notice is shown unless isBookingToday finds that the detail was closed
        // earlier on the same date.
        if (!isBookingToday()) {
            serviceNoticeView.setVisibility(View.VISIBLE);
        } else {
            serviceNoticeView.setVisibility(View.GONE);
        }
        CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("viewpage_custom").setPage("购物车").setCategory("试衣袋");
        CustomEventTracker.getInstance().track(eventBuilder);
        // The loading indicator stays up until showProductList (page 1), the needsReload branch of
        // showTrialPacket or showError hides it.
        showLoading("加载中...");
        presenter.loadCart();
        presenter.trackPageView();
    }

    /**
     * Returns true only when the date stored under "learn_booking_time" equals today's date in
     * DateUtil's format. Closing the service detail writes that value, so the notice stays hidden
     * for the rest of that day.
     */
    private boolean isBookingToday() {
        String time = PrefsHelper.getInstance().getString("learn_booking_time");
        if (TextUtils.equals(time, DateUtil.getDateFormat(new Date()))) {
            return true;
        }
        return false;
    }

    /**
     * Sums the measured heights of every group view and every child view, then adds one divider
     * height for each unit counted in itemHeight. Example: one shop with two products gives
     * itemHeight 1 from the group loop plus 1 for each of the two children, so 3 in all, and the
     * height is group + both child heights + 3 × divider.
     */
    private void updateListHeight() {
        int listHeight = 0;
        int itemHeight = 0;

        // 遍历计算每一组的高度
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            View groupView = cartAdapter.getGroupView(i, false, null, productListView);
            // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so each view reports its
            // natural height regardless of the list's current size.
            groupView.measure(0, 0);
            listHeight += groupView.getMeasuredHeight();

            itemHeight += cartAdapter.getChildrenCount(0) - 1;
        }

        // 遍历计算每个子项的高度
        for (int group = 0; group < cartAdapter.getGroupCount(); group++) {
            for (int child = 0; child < cartAdapter.getChildrenCount(group); child++) {
                View childView = cartAdapter.getChildView(group, child, false, null, productListView);
                childView.measure(0, 0);
                listHeight += childView.getMeasuredHeight();

                itemHeight += cartAdapter.getChildrenCount(group) - 1;
            }
        }

        ViewGroup.LayoutParams params = productListView.getLayoutParams();
        // Setting an explicit height is what lets every row show inside the RecyclerView header.
        // If the adapter data changes and this is not called again, rows are clipped or leave a
        // gap.
        params.height = listHeight + itemHeight * productListView.getDividerHeight();
        productListView.setLayoutParams(params);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity comes back from the background, onResume reloads the cart. With this
        // flag set, that reload does not fetch recommendations again.
        needsReload = true;
    }

    @Override
    protected void initListener() {
        backView.setOnClickListener(this);
        goTopView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        trialPocketView.setOnClickListener(this);
        checkAllBox.setOnCheckedChangeListener(this);
        fittingButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        serviceNoticeView.setOnClickListener(this);
        cartAdapter.setOnExpandableListViewClickListener(this);
        // Returning true consumes every group click, so users cannot collapse a shop. Groups are
        // expanded by code after each cart load.
        productListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Pull-to-refresh reloads the cart. needsReload is not set here, so recommendations are
        // fetched again at the current pageIndex.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCart();
            }
        });
        // The popup listener is registered on the skuPopup created in initData, so initData must
        // have run before this method.
        skuPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onSkuSelected(List<String> skuImages, int qty, boolean exception) {
                // When the popup reports exception, the confirm asks the presenter to
                // notifyArrival for the selected SKU instead of changing the cart.
                if (!exception) {
                    // Without pendingAdd, the confirm updates the SKU and quantity of the existing
                    // cart line identified by skuPopup.getSkuGid(). With it, the confirm adds the
                    // popup's product as a new line.
                    if (!pendingAdd) {
                        showLoading("修改中");
                        presenter.updateSku(skuImages, qty, skuPopup.getSkuGid());
                    } else {
                        pendingAdd = false;
                        showLoading("添加中");
                        // The selected SKU images are joined into one string and the quantity is
                        // sent as text, matching what addToCart takes.
                        presenter.addToCart(skuPopup.getProdGid(), ImageUrlUtils.join(skuImages), String.valueOf(qty));
                    }
                } else {
                    showLoading("通知中");
                    presenter.notifyArrival(skuPopup.getSelectedSku().getSkuGid());
                }
            }

            @Override
            public void onAttrChanged(String gid, List<Map<String, String>> conditions) {
                // popupType 2 makes showProductAttr refresh the popup that is already open, rather
                // than re-showing it, when the user picks another attribute.
                presenter.loadProductAttr(gid, conditions, "", 2);
            }
        });
        skuPopup.setOnDismissListener(new SkuPopupWindow.SkuPopupDismissListener() {
            @Override
            public void onPopupDismiss() {
                // Dismissing clears pendingAdd, so a later edit opened from a cart row is not
                // mistaken for an add.
                pendingAdd = false;
            }
        });
        guessLikeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is incremented before the request, so showProductList sees a value
                // greater than 1 and appends the results.
                pageIndex++;
                presenter.loadPage(pageIndex);
            }
        }, guessLikeList);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TrialPacketActivity.this, SelectProductUI.class);
                // The tapped recommended product's gid opens the product selection screen, with
                // "商品列表" passed as the ref extra.
                NewSearchProdListBean prodBean = guessLikeAdapter.getData().get(position);
                intent.putExtra("Gid", prodBean.getGid());
                intent.putExtra("ref", "商品列表");
                startActivity(intent);
            }
        });
        guessLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Prepares the popup with quantity 1 and the product gid, and sets pendingAdd
                // before presenter.requestSupply. A later confirm in onSkuSelected then takes the
                // add branch.
                NewSearchProdListBean prodBean = guessLikeAdapter.getData().get(position);
                skuPopup.setQty(1);
                pendingAdd = true;
                skuPopup.setProdGid(prodBean.getGid());
                presenter.requestSupply(prodBean.getGid());
            }
        });
        guessLikeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the IDLE state clears the flag. Dragging and settling both count as
                // scrolled.
                isScrolled = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isScrolled = true;
                // dy is negative when scrolling up, so the sum falls back toward 0 at the top.
                // Example: on a 1920 px screen the go-top button appears once the sum passes 1920
                // and hides again at 1920 or below.
                scrollOffset += dy;
                // Logs the running offset at error level on every scroll event.
                Log.e("TrialPacket", scrollOffset + "");
                if (scrollOffset > DensityUtil.getScreenHeight(TrialPacketActivity.this)) {
                    if (goTopView.getVisibility() == View.GONE) {
                        goTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goTopView.getVisibility() == View.VISIBLE) {
                        goTopView.setVisibility(View.GONE);
                    }
                }
                // At the very top, the collapsed notice returns unless it was dismissed today.
                // Elsewhere both notice views are hidden. When the notice was dismissed today,
                // neither view is touched here.
                if (scrollOffset == 0 && !isBookingToday()) {
                    serviceNoticeView.setVisibility(View.VISIBLE);
                    serviceDetailView.setVisibility(View.GONE);
                } else if (!isBookingToday()) {
                    serviceNoticeView.setVisibility(View.GONE);
                    serviceDetailView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // initListener registers listeners on this popup, so this assignment has to happen before
        // that method runs.
        skuPopup = new SkuPopupWindow();
        titleText.setText("购物车");
        // Shows a zero total until the first cart load supplies the real order amount.
        totalPriceText.setText(presenter.formatPrice(0));
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Reads the default display's height in pixels, which later sets the SKU popup height.
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    public void showProductList(BaseListBean<NewSearchProdListBean> bean) {
        // Page 1 replaces the grid data and also ends any refresh and loading started for the
        // cart. Later pages append their rows and stop load-more when pageIndex equals
        // getRowsCount or the page is empty. Example: with getRowsCount 3, the response for page 3
        // calls loadMoreEnd(true), so no page 4 is requested.
        if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            hideLoading();
            guessLikeAdapter.setNewData(bean.getReturnObject());
        } else {
            guessLikeAdapter.addData(bean.getReturnObject());
            if (pageIndex == bean.getRowsCount() || bean.getReturnObject().isEmpty()) {
                guessLikeAdapter.loadMoreEnd(true);
            } else {
                guessLikeAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void reloadCart() {
        // Setting needsReload keeps this cart reload from refetching recommendations. The flag is
        // cleared again in showTrialPacket.
        needsReload = true;
        showLoading("加载中");
        presenter.loadCart();
    }

    @Override
    public void showServiceDetail(AddedServiceBean addedServiceBean) {
        serviceTitleText.setText(addedServiceBean.getServiceTitle());
        // Old lines are removed first, so repeated calls replace the service text instead of
        // stacking it.
        serviceContentLayout.removeAllViews();
        for (String s : addedServiceBean.getServiceContents()) {
            // Each content string becomes its own full-width 12sp TextView, with a dim20 gap below
            // it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dim20);
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResourcesColor(R.color.colorBackground));
            textView.setTextSize(12);
            textView.setText(s);
            serviceContentLayout.addView(textView);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_top: {
                // The jump is skipped while the grid is still moving. A tap during a fling does
                // nothing until the scroll settles.
                if (!isScrolled) {
                    guessLikeList.scrollToPosition(0);
                }
            }
            break;
            case R.id.iv_close_return: {
                serviceDetailView.setVisibility(View.GONE);
                // Storing today's date makes isBookingToday return true, so onResume and the
                // scroll listener keep the notice hidden until the date changes.
                PrefsHelper.getInstance().put("learn_booking_time", DateUtil.getDateFormat(new Date()));
            }
            break;
            case R.id.service_notice: {
                serviceNoticeView.setVisibility(View.GONE);
                // Tapping the collapsed notice swaps it for the expanded service detail.
                serviceDetailView.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.ll_top_left: {
                CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .setPage("购物车")
                        .setCategory("试衣袋")
                        .setElementType("返回");
                CustomEventTracker.getInstance().track(builder);
                finish();
            }
            break;
            case R.id.tv_refresh: {
                presenter.loadCart();
            }
            break;
            case R.id.iv_share: {
                // Sharing needs at least one selected product. The first selected product's SKU
                // image becomes the share picture, and the selection size is passed to the dialog
                // as its item count.
                String shareLink = presenter.getShareLink();
                List<ProdListBean> list = presenter.getSelectedProducts();
                if (list.isEmpty()) {
                    WinToast.toast(this, "当前未选择商品");
                    break;
                }
                presenter.recordShare();
                String userName = PrefsHelper.getInstance().getString("USER_NICKNAME", "");
                String shareTitle = userName + "的购物单";
                String shareText = "这是" + userName + "在试衣到家的购物清单，都是精选好货，快来看看吧。";
                // The share title and text are built from the stored nickname, and shareText is
                // passed twice as the dialog's last argument as well.
                ShareDialog dialog = new ShareDialog(this, "购物清单", "", shareLink, shareTitle, shareText, list.get(0).getSkuImage(), shareText);
                dialog.setItemCount(list.size());
                dialog.show();
                CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .setPage("购物车")
                        .setCategory("试衣袋")
                        .setElementType("分享");
                CustomEventTracker.getInstance().track(builder);
            }
            break;
            case R.id.iv_delete: {
                // The delete icon only hides the top bar. Deletion itself starts from the
                // ll_trial_pocket view.
                topBarView.setVisibility(View.GONE);
            }
            break;
            case R.id.ll_trial_pocket:
                // Deleting the selection needs at least one checked product. The -1 positions and
                // empty cart gid mark a delete that is not tied to one row.
                if (!presenter.hasSelected(cartAdapter.getShopList())) {
                    WinToast.toast(this, "请选择需要删除的商品！");
                    break;
                }
                showDeleteConfirm(R.string.trial_delete_selected_product, "", -1, -1);
                break;
            case R.id.btn_fitting: {
                // Booking a fitting requires a non-empty cart, at least one checked item and no
                // checked item that the presenter reports as unsupported for type 2. If all checks
                // pass, the service views are hidden and the authentication check runs before any
                // order is submitted.
                if (cartAdapter.getShopList() == null || cartAdapter.getShopList().isEmpty()) {
                    WinToast.toast(this, "您还没有选择商品哦");
                    // return and break behave the same here, because no code follows the switch.
                    return;
                }
                if (!presenter.hasSelected(cartAdapter.getShopList())) {
                    WinToast.toast(this, "您还没有选择商品哦！");
                    return;
                }
                // A non-empty result lists checked products that cannot be booked for a fitting.
                // The dialog shows them and the submit stops there.
                List<ProdListBean> cannotList = presenter.getCheckedProducts(cartAdapter.getShopList(), 2);
                if (!cannotList.isEmpty()) {
                    showCannotBuyDialog(cannotList, 2);
                    break;
                }
                serviceDetailView.setVisibility(View.GONE);
                serviceNoticeView.setVisibility(View.GONE);
                checkAuthThenSubmit();
            }
            break;
            case R.id.btn_now_buy:
                // Buy-now runs the same empty-cart and selection checks, then screens checked
                // items with type 1. Unlike fitting, it submits submitOrder(1) directly, with no
                // identity check.
                if (cartAdapter.getShopList() == null || cartAdapter.getShopList().isEmpty()) {
                    WinToast.toast(this, "您还没有选择商品哦");
                    return;
                }
                if (!presenter.hasSelected(cartAdapter.getShopList())) {
                    WinToast.toast(this, "您还没有选择商品哦！");
                    return;
                }
                List<ProdListBean> stockList = presenter.getCheckedProducts(cartAdapter.getShopList(), 1);
                if (!stockList.isEmpty()) {
                    showCannotBuyDialog(stockList, 1);
                    break;
                }
                serviceDetailView.setVisibility(View.GONE);
                serviceNoticeView.setVisibility(View.GONE);
                showLoading("提交中");
                CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .setPage("购物车")
                        .setCategory("试衣袋")
                        .setElementType("立即购买");
                CustomEventTracker.getInstance().track(builder);
                // The order type sent here (1) is the value navigateToCreateOrder later passes on
                // as the "order_type" extra.
                presenter.submitOrder(1);
                break;
        }
    }

    /**
     * type 1 sets the buy-now title and message and type 2 the fitting ones. Any other value keeps
     * the layout's own text.
     */
    private void showCannotBuyDialog(List<ProdListBean> cannotList, int type) {
        hideLoading();
        final Dialog loadingDialog = new AlertDialog.Builder(this).create();
        // show() is called before the custom view is set, because AlertDialog installs its own
        // layout when first shown and would replace a view set earlier.
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        View dialogView = View.inflate(this, R.layout.dialog_cannot_buy, null);
        RecyclerView cannotBuyList = (RecyclerView) dialogView.findViewById(R.id.rv_cannot_buy);
        TextView notice = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView error = (TextView) dialogView.findViewById(R.id.tv_error);
        if (type == 1) {
            notice.setText("立即购买提示");
            error.setText("商品不支持立即购买，可以选择预约试衣");
        } else if (type == 2) {
            notice.setText("预约试衣提示");
            error.setText("商品不支持预约试衣，可以选择立即购买");
        }
        cannotBuyList.setLayoutManager(new LinearLayoutManager(this));
        cannotBuyList.setAdapter(new CannotBuyProdAdapter(cannotList));
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });
        window.setContentView(dialogView);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes four fifths of the screen width, for example 864 px on a 1080 px wide
        // screen, and a fixed dim550 height.
        params.width = DensityUtil.getScreenWhith(this) * 4 / 5;
        params.height = getResources().getDimensionPixelSize(R.dimen.dim550);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void showError(String errorMsg, String msg) {
        // Only the three connectivity messages reported for the getTrialPacketData request swap
        // the whole screen for the network-error view, whose refresh text calls loadCart again.
        // Any other error is shown as a toast.
        if (errorMsg.equals("getTrialPacketData") && (msg.equals("网络断开，请打开网络")
                || msg.equals("网络连接超时")
                || msg.equals("网络连接异常，请检查网络"))) {
            contentView.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        } else
            WinToast.toast(this, msg);
        // In every error case, any pull-to-refresh spinner and loading indicator are stopped, so
        // the screen does not stay blocked.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        hideLoading();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // isPressed() tells a user tap apart from setChecked calls made in showTrialPacket and
        // onShopItemUpdated. Without this check those updates would send setAllChecked back to the
        // presenter.
        if (compoundButton.isPressed()) {
            if (cartAdapter.getShopList() == null || cartAdapter.getShopList().isEmpty()) {
                return;
            }
            showLoading("加载中...");
            List<OrderShopBean> shopList = cartAdapter.getShopList();
            presenter.setAllChecked(shopList, checked);
        }
    }

    @Override
    public void showTrialPacket(TrialPacketBean trialPacket) {
        // 处理成功则先隐藏错误界面，显示内容界面
        netErrorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // The presenter turns the response into the shop groups, which the adapter then takes as
        // its list.
        List<OrderShopBean> shopList = presenter.buildShopList(trialPacket);
        cartAdapter.updateShopList(shopList);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Posting defers expanding and measuring until the list has processed the new adapter
        // data. Every group is expanded and then measured, so the header height matches the new
        // rows.
        productListView.post(new Runnable() {
            @Override
            public void run() {
                if (shopList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                for (int i = 0; i < shopList.size(); i++) {
                    productListView.expandGroup(i);
                }
                updateListHeight();
            }
        });
        // 设置价格
        totalPriceText.setText(presenter.formatPrice(trialPacket.getOrderAmount()));
        // 处理全选
        if (trialPacket.getList().isEmpty()) {
            checkAllBox.setEnabled(false);
        } else {
            checkAllBox.setEnabled(true);
            boolean allChecked = presenter.isAllChecked(trialPacket.getList());
            checkAllBox.setChecked(allChecked);
        }
        // Cart-only reloads stop here. Otherwise the recommendation page at the current pageIndex
        // is requested, and showProductList hides the loading indicator when it is page 1.
        if (needsReload) {
            hideLoading();
            needsReload = false;
        } else {
            presenter.loadPage(pageIndex);
        }
    }

    @Override
    public void showDeleteConfirm(@StringRes int resId, final String cartGid, final int groupPosition, final int childPosition) {
        hideLoading();
        final Dialog loadingDialog = new AlertDialog.Builder(this).create();
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View dialogView = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        title.setText(resId);
        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button determineButton = (Button) dialogView.findViewById(R.id.btn_determine);
        window.setContentView(dialogView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });
        determineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
                // The loading indicator is shown before any removal request, and the presenter
                // callback that follows reloads the cart or updates the rows.
                showLoading("删除中...");
                switch (resId) {
                    case R.string.trial_delete_invalid_product: {
                        presenter.removeInvalidProducts();
                    }
                    break;
                    case R.string.trial_delete_single_product: {
                        ProdListBean bean = cartAdapter.getShopList().get(groupPosition).getProdList().get(childPosition);
                        // A 套餐 line is removed by its package and package-group gids. Any other
                        // line is removed by its cart gid.
                        if ("套餐".equals(bean.getProdActivityType())) {
                            presenter.removePackageProduct(bean.getPackageGid(), bean.getPackageGroupGid(), groupPosition, childPosition);
                        } else
                            presenter.removeSingleProduct(cartGid, groupPosition, childPosition);
                    }
                    break;
                    case R.string.trial_delete_selected_product: {
                        presenter.removeSelectedProducts(cartAdapter.getShopList());
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onPriceUpdated(int groupPosition, int childPosition, double amount) {
        // Only the changed shop group is refreshed, and the total is reformatted from the amount
        // the presenter passes in.
        cartAdapter.refreshGroup(productListView, groupPosition);
        totalPriceText.setText(presenter.formatPrice(amount));
        hideLoading();
    }

    @Override
    public void onCartChanged(int groupPosition, int childPosition, double amount) {
        // A structural change to the cart triggers a full cart reload without refetching
        // recommendations.
        needsReload = true;
        showLoading("加载中");
        presenter.loadCart();
    }

    @Override
    public void onBatchChanged(SparseArray<List<Integer>> removeMap, double amount) {
        // Batch removals also reload the whole cart. The removal map and amount are not used here.
        showLoading("加载中");
        needsReload = true;
        showLoading("加载中");
        presenter.loadCart();
    }

    @Override
    public void removeInvalidShop() {
        // The invalid-goods group, when present, is the last group and is named 失效商品. It is
        // dropped locally only if that last group matches, then the list is redrawn.
        if (!cartAdapter.getShopList().isEmpty() && "失效商品".equals(cartAdapter.getShopList().get(cartAdapter.getShopList().size() - 1).getShopName())) {
            cartAdapter.getShopList().remove(cartAdapter.getShopList().size() - 1);
            cartAdapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    @Override
    public void onShopItemUpdated(int groupPosition, int childPosition, double amount) {
        cartAdapter.refreshGroup(productListView, groupPosition);
        List<OrderShopBean> shopList = cartAdapter.getShopList();
        // A copy without the trailing 失效商品 group is checked, so invalid products never stop
        // select-all from showing as checked. The adapter's own list is left intact.
        List<OrderShopBean> tmpList = new ArrayList<>();
        tmpList.addAll(shopList);
        if (!tmpList.isEmpty() && "失效商品".equals(tmpList.get(tmpList.size() - 1).getShopName())) {
            tmpList.remove(tmpList.size() - 1);
        }
        boolean allChecked = presenter.isAllChecked(tmpList);
        checkAllBox.setChecked(allChecked);
        totalPriceText.setText(presenter.formatPrice(amount));
        hideLoading();
    }

    @Override
    public void onTotalUpdated(double amount) {
        cartAdapter.notifyDataSetChanged();
        // Collapsing and re-expanding each group forces its child rows to be rebuilt after
        // notifyDataSetChanged.
        for (int i = 0; i < cartAdapter.getShopList().size(); i++) {
            productListView.collapseGroup(i);
            productListView.expandGroup(i);
        }
        totalPriceText.setText(presenter.formatPrice(amount));
        hideLoading();
    }

    @Override
    public void showProductAttr(final ProdDetailAttrBean attrBean, final String prodGid, int popupType, String skuGid) {
        hideLoading();
        // popupType 1 shows the popup from the bottom at two thirds of the screen height (1280 px
        // on a 1920 px screen) and records the SKU and product being edited. Any other type only
        // refreshes the popup's attribute data.
        if (popupType == 1) {
            skuPopup.bindData(this, 1, attrBean);
            skuPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
            skuPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            skuPopup.setSkuGid(skuGid);
            skuPopup.setProdGid(prodGid);
        } else {
            skuPopup.refreshData(this, attrBean);
        }
    }

    @Override
    public void onUpdateSuccess() {
        hideLoading();
        WinToast.toast(this, "更新成功");
        // After an update succeeds, the cart is reloaded without setting needsReload, so
        // recommendations are requested again too.
        showLoading("加载中");
        presenter.loadCart();
    }

    @Override
    public void navigateToCreateOrder(int orderType) {
        hideLoading();
        // The event is tracked with the fitting element type whatever orderType is.
        CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                .setPage("购物车")
                .setCategory("试衣袋")
                .setElementType("预约试衣");
        CustomEventTracker.getInstance().track(builder);
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("order_type", orderType);
        startActivity(intent);
    }

    @Override
    public void onItemCheckedChanged(int groupPosition, int childPosition, boolean checked) {
        showLoading("加载中...");
        presenter.setItemChecked(cartAdapter.getShopList(), groupPosition, childPosition, checked);
    }

    @Override
    public void onItemClick(View view, int groupPosition, int childPosition) {
        // The shop is looked up first. The child position is read only in the cases that act on a
        // single product.
        OrderShopBean shopBean = cartAdapter.getShopList().get(groupPosition);
        CustomEventTracker.EventBuilder eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom").setPage("购物车").setCategory("试衣袋");
        switch (view.getId()) {
            case R.id.tv_product_specify: {
                ProdListBean listBean = shopBean.getProdList().get(childPosition);
                // A 套餐 line opens the package editor in cart-edit mode and passes the line's
                // prodGid as packageGid. Other lines open the SKU popup.
                if ("套餐".equals(listBean.getProdActivityType())) {
                    Intent intent = new Intent(this, PacketProductActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", "Cart");
                    intent.putExtra("packageGroupGid", listBean.getPackageGroupGid());
                    intent.putExtra("packageGid", listBean.getProdGid());
                    startActivity(intent);
                } else {
                    showLoading("加载中");
                    // The popup starts at quantity 0 when the line's invQty is 0. Otherwise it
                    // starts at the line's current quantity.
                    skuPopup.setQty(listBean.getInvQty() == 0 ? 0 : listBean.getQty());
                    skuPopup.setProdGid(listBean.getProdGid());
                    // popupType 1 makes showProductAttr open the popup. The current SKU gid
                    // preselects the line's SKU.
                    presenter.loadProductAttr(listBean.getProdGid(), null, listBean.getSkuGid(), 1);
                }
            }
            break;
            case R.id.tv_clear_invalid: {
                // Clearing invalid items reuses the delete dialog. The resId routes the confirm to
                // removeInvalidProducts.
                showDeleteConfirm(R.string.trial_delete_invalid_product, "", -1, -1);
            }
            break;
            case R.id.tv_child_shop_name:
            case R.id.tv_shop_name:
            case R.id.iv_shop:
            case R.id.iv_go_shop:
                // Taps on the shop name or shop icons are tracked, then open the brand page: the
                // native page when the shop has no H5 link, otherwise a web page with that link.
                eventBuilder.setElementType("商铺")
                        .setElementName(shopBean.getShopName())
                        .setShopGid(shopBean.getShopGid())
                        .setShopName(shopBean.getShopName());
                CustomEventTracker.getInstance().track(eventBuilder);
                if (TextUtils.isEmpty(shopBean.getH5Link())) {
                    Intent intent = new Intent(this, BrandActivity.class);
                    intent.putExtra("brandGid", shopBean.getShopGid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, BrandH5Activity.class);
                    intent.putExtra("brandGid", shopBean.getShopGid());
                    intent.putExtra("ShopName", shopBean.getShopName());
                    intent.putExtra("LinkUrl", shopBean.getH5Link());
                    startActivity(intent);
                }
                break;
            case R.id.iv_product: {
                ProdListBean listBean = shopBean.getProdList().get(childPosition);
                eventBuilder.setElementType("商品")
                        .setElementName(listBean.getProdName())
                        .setShopGid(shopBean.getShopGid())
                        .setShopName(shopBean.getShopName());
                CustomEventTracker.getInstance().track(eventBuilder);
            }
            break;
            case R.id.iv_cut: {
                // Quantity changes go straight to the presenter, which answers through one of the
                // update callbacks.
                presenter.changeQuantity(cartAdapter.getShopList(), groupPosition, childPosition, false);
            }
            break;
            case R.id.iv_add: {
                presenter.changeQuantity(cartAdapter.getShopList(), groupPosition, childPosition, true);
            }
            break;
            case R.id.tv_choose: {
                ProdListBean listBean = shopBean.getProdList().get(childPosition);
                // Lines in the 失效商品 group, or with invQty of 1 or more, open a customer service
                // chat. Package lines open the package editor, and all other lines load attributes
                // for the SKU popup.
                if (shopBean.getShopName().equals("失效商品") || listBean.getInvQty() >= 1) {
                    CustomerServiceHelper.startChat(this, "试衣到家客服");
                } else if ("套餐".equals(listBean.getProdActivityType())) {
                    Intent intent = new Intent(this, PacketProductActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", "Cart");
                    intent.putExtra("packageGroupGid", listBean.getPackageGroupGid());
                    intent.putExtra("packageGid", listBean.getProdGid());
                    startActivity(intent);
                } else
                    presenter.loadProductAttr(listBean.getProdGid(), null, listBean.getSkuGid(), 1);
            }
            break;
        }
    }

    /**
     * Asks the server whether the user is authenticated. A "Fail" status shows the verification
     * prompt. Any other status submits a fitting order (type 2), and a failed request only shows a
     * toast.
     */
    private void checkAuthThenSubmit() {
        String params = ParamUtils.generateParams("", "FitApp.FitPreOrderDomain", "CheckIsAuthentication", false);
        loader.CheckIsAuthentication(params)
                .enqueue(new ResponseCallback<>(new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object data, Object rowCount) {
                        handleAuthStatus((CollectArticleBean.ObjectDataBean) data, rowCount);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        WinToast.toast(TrialPacketActivity.this, errorMsg);
                    }

                    public void handleAuthStatus(@NonNull CollectArticleBean.ObjectDataBean objectDataBean, Object rowCount) {
                        if (objectDataBean.getStatus().equals("Fail")) {
                            showAuthFailDialog();
                        } else {
                            showLoading("提交中");
                            presenter.submitOrder(2);
                        }
                    }
                }));
    }

    /**
     * Requests a biz token with RuleId 1, then launches the AuthSDKApi identity page with that
     * token and the app's R package name. Only a true "extra_identity_status" result continues to
     * queryDetectInfo with the same token.
     */
    private void startIdentityVerify() {
        Map<String, String> params = new HashMap<>();
        params.put("RuleId", "1");
        String authParams = ParamUtils.generateParams(params, "FitApp.FitCustomerDomain", "DetectAuth", false);
        loader.DetectAuth(authParams)
                .enqueue(new ResponseCallback<>(new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object data, Object rowCount) {
                        handleDetectAuth((DetectAuthBean) data, rowCount);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    public void handleDetectAuth(@NonNull DetectAuthBean detectAuth, Object rowCount) {
                        AuthConfig.Builder builder = new AuthConfig.Builder(detectAuth.getData().getBizToken(), R.class.getPackage().getName());
                        AuthSDKApi.startMainPage(TrialPacketActivity.this, builder.build(), new IdentityCallback() {
                            @Override
                            public void onIdentityResult(Intent intent) {
                                boolean backIndex = intent.getBooleanExtra("index_back", false);
                                boolean status = intent.getBooleanExtra("extra_identity_status", false);
                                if (status) {
                                    queryDetectInfo(detectAuth.getData().getBizToken());
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * Queries the verification result for the given token with the same RuleId. Only a "Success"
     * status submits the fitting order. Any other status, or a failed request, leaves the screen
     * as it is.
     */
    private void queryDetectInfo(String bizToken) {
        Map<String, String> params = new HashMap<>();
        params.put("BizToken", bizToken);
        params.put("RuleId", "1");
        String detectParams = ParamUtils.generateParams(params, "FitApp.FitCustomerDomain", "GetDetectInfo", false);
        loader.GetDetectInfo(detectParams)
                .enqueue(new ResponseCallback<>(new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object data, Object rowCount) {
                        handleDetectInfo((CollectArticleBean.ObjectDataBean) data, rowCount);
                    }

                    @Override
                    public void onFail(String errorMsg) {

                    }

                    public void handleDetectInfo(@NonNull CollectArticleBean.ObjectDataBean objectDataBean, Object rowCount) {
                        if (objectDataBean.getStatus().equals("Success")) {
                            showLoading("提交中");
                            presenter.submitOrder(2);
                        }
                    }
                }));
    }

    /**
     * Offers identity verification after a failed authentication check. Confirm dismisses the
     * dialog and starts startIdentityVerify, and cancel only dismisses it.
     */
    private void showAuthFailDialog() {
        final Dialog loadingDialog = new AlertDialog.Builder(this).create();
        // As in the other dialogs, it is shown before its content view is replaced, and its size
        // is then fixed to dim512 by dim302, centered.
        loadingDialog.show();
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View dialogView = View.inflate(this, R.layout.delete_order_dialog_x1, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button determineButton = (Button) dialogView.findViewById(R.id.btn_determine);
        window.setContentView(dialogView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });
        determineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
                startIdentityVerify();
            }
        });
    }
}
