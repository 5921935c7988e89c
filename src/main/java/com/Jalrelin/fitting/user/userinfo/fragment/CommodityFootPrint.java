/*
 * Shows the signed-in user's product browsing footprints as a paged list of date-grouped products
 * inside a FootprintUI screen, and lets the user select and delete them. initData creates the
 * adapter and asks for page 1; pull-to-refresh restarts at page 1, and load-more asks for the next
 * page, merging a group that spans two pages. The activity switches edit mode through
 * setActionText, which drives isSelectMode, the bottom delete bar and the adapter. Deletion runs
 * confirmDelete, then showConfirmDialog, then deleteFootprints, then removeDeletedItems, and all
 * of them share footprintList, selectedGids and trackIds.
 */
package com.Jalrelin.fitting.user.userinfo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.userinfo.FootprintListBean;
import com.Jalrelin.fitting.user.entities.userinfo.ProductFootprintBean;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.userinfo.activity.FootprintUI;
import com.Jalrelin.fitting.user.userinfo.adapter.FootprintAdapter;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens for pull-to-refresh and load-more from the same RefreshLayout, so both paths go through
 * loadFootprints and the one pageNumber field.
 */
public class CommodityFootPrint extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private StickyListHeadersListView listView;
    private FootprintAdapter adapter;
    /**
     * Page that loadFootprints will ask for next: onRefresh and the retry button set it to 1,
     * onLoad raises it first, and a failed later page lowers it again.
     */
    private int pageNumber = 1;
    private LinearLayout emptyLayout;
    private RelativeLayout shoppingLayout;
    private RelativeLayout addButton;
    private RelativeLayout bottomLayout;
    /**
     * Date groups, each holding its products; the adapter is handed this same list, so in-place
     * removals show as soon as notifyDataSetChanged runs.
     */
    private List<FootprintListBean> footprintList = new ArrayList<>();
    private List<String> selectedGids = new ArrayList<>();
    /**
     * Comma-joined gids built by confirmDelete and read later by deleteFootprints, after the user
     * confirms the dialog.
     */
    private String trackIds;
    private LinearLayout occupyingLayout;
    private FootprintUI.OnTouchListener touchListener;

    private ImageView selectIcon;
    /**
     * Item position of the header stuck at the top of the list, kept up to date by the
     * sticky-header listener so a tap on its checkbox can toggle the right group.
     */
    private int stickyHeaderPosition;

    private View contentView;
    private View netErrorView;
    private View refreshView;

    private BaseLoader loader = new BaseLoader();
    /**
     * 是否进入多选模式
     */
    private boolean isSelectMode = false;
    /**
     * Mode flag set by the activity: "编辑" means the list is in normal browsing, and "取消" means
     * edit mode; refresh and the shopping button read it.
     */
    private String actionText = "编辑";

    @Override
    protected int getContentLayoutId() {

        return R.layout.commodity_fp_ui;
    }

    @Override
    protected void initViews() {

        bottomLayout = findView(R.id.af_btm_rl);
        refreshLayout = findView(R.id.refresh_rl);
        addButton = findView(R.id.add_button);
        shoppingLayout = findView(R.id.shopping_rl);

        emptyLayout = findView(R.id.afp_shopping_ll);

        listView = findView(R.id.commodity_fp__Listview);

        contentView = findView(R.id.content);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);

        ImageView errorImage = findView(R.id.iv_error);
        // The network-error picture is an animated GIF, and its source data is cached on disk.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(errorImage);

        // Area that overlaps the sticky header; selectIcon is the group checkbox drawn inside it,
        // and the touch listener tests taps against both.
        occupyingLayout = findView(R.id.occupying_view_ll);
        selectIcon = findView(R.id.iv_select2);
    }

    /**
     * Switches MainActivity to tab 1 only if that activity is still alive, then closes the
     * footprint page either way.
     */
    private void backToHome() {

        MainActivity mainActivity = (MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null)
            mainActivity.selectTab(1);
        ((FootprintUI) getActivity()).exitPage();
    }

    /**
     * 确认删除已选中的商品
     */
    private void confirmDelete() {

        // Cleared first so a second tap on delete does not append to gids left from an earlier
        // attempt.
        selectedGids.clear();
        trackIds = "";
        // Reads only the product flags; a group flag counts only through the products that
        // toggleGroupSelect set with it.
        for (int i = 0; i < footprintList.size(); i++) {
            for (int j = 0; j < footprintList.get(i).getProducts().size(); j++) {
                if (footprintList.get(i).getProducts().get(j).isSelect()) {
                    selectedGids.add(footprintList.get(i).getProducts().get(j).getGid());
                }
            }
        }


        // With nothing selected the user sees a toast and no dialog opens, so trackIds stays
        // empty.
        if (selectedGids.size() == 0) {

            WinToast.toast(getActivity(), "您还没选中商品哦");

        } else {

            // Joins with commas and leaves none at the end, e.g. gids 7 and 9 give "7," at i=0 and
            // "7,9" at i=1; a single gid 7 gives just "7".
            for (int i = 0; i < selectedGids.size(); i++) {
                if (selectedGids.size() == 1 || selectedGids.size() - 1 == i) {
                    trackIds = trackIds + selectedGids.get(i);
                } else {
                    trackIds = trackIds + selectedGids.get(i) + ",";
                }
            }

            // The confirm button in showConfirmDialog compares its displayed text with this exact
            // message to choose deletion.
            showConfirmDialog(getActivity(), "您确定要删除勾选的商品足迹吗?");
        }
    }

    @Override
    protected void initListeners() {

        // Retry button on the network-error view; it restarts from page 1 so a successful reply
        // brings the content view back.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                pageNumber = 1;
                loadFootprints();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();

        // When commodity editing is off, this asks for confirmation only if the activity's article
        // edit text is "取消"; otherwise it goes home directly. In commodity edit mode it always
        // asks first, and confirming leads to backToHome because the message is not the delete
        // message.
        shoppingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (actionText.equals("编辑")) {
                    if (((FootprintUI) getActivity()).getArticleEditText().equals("取消")) {
                        showConfirmDialog(getActivity(), "确定要放弃当前操作吗?");
                    } else {
                        backToHome();
                    }
                } else {
                    showConfirmDialog(getActivity(), "确定要放弃当前操作吗?");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Keeps stickyHeaderPosition current as the stuck header changes during scrolling.
        listView.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {

                stickyHeaderPosition = itemPosition;
            }
        });

        // A tap on a header toggles its whole group, which does nothing outside select mode.
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

                toggleGroupSelect(itemPosition);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                confirmDelete();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Registered with the activity so it sees raw screen touches first; on ACTION_DOWN a touch
        // inside the sticky-header area turns off header clicks, and a touch on its checkbox also
        // turns off item clicks and toggles the stuck group here. Returning false lets the event
        // carry on through normal dispatch.
        touchListener = new FootprintUI.OnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) ev.getRawX();
                        int y = (int) ev.getRawY();

                        if (UiUtils.isTouchPointInView(occupyingLayout, x, y)) {
                            //  true - 在被占区域

                            adapter.setHeaderClickEnabled(false);
                            if (UiUtils.isTouchPointInView(selectIcon, x, y)) {
                                //  true - 在checkbox
                                adapter.setItemClickEnabled(false);
                                toggleGroupSelect(stickyHeaderPosition);
                            } else {
                                //  false - 不在checkbox
                                adapter.setItemClickEnabled(true);
                            }
                        } else {

                            adapter.setHeaderClickEnabled(true);
                            adapter.setItemClickEnabled(true);
                        }
                        break;
                }
                return false;
            }
        };

        ((FootprintUI) getActivity()).registerMyOnTouchListener(touchListener);
    }

    /**
     * 切换GroupItem的选中状态
     */
    private void toggleGroupSelect(int itemPosition) {

        // Outside select mode header taps are ignored, so groups cannot be selected while
        // browsing.
        if (isSelectMode) {                      // 处于选择模式才可以多选
            // Flips the group flag and copies the new value onto every product in the group, e.g.
            // a selected group of 3 becomes unselected along with all 3 products.
            if (footprintList.get(itemPosition).isSelect()) {
                footprintList.get(itemPosition).setSelect(false);
                for (int i = 0; i < footprintList.get(itemPosition).getProducts().size(); i++) {       // 已经选中的选中组合下面全部取消选中
                    footprintList.get(itemPosition).getProducts().get(i).setSelect(false);
                }
            } else {
                footprintList.get(itemPosition).setSelect(true);
                for (int i = 0; i < footprintList.get(itemPosition).getProducts().size(); i++) {       // 组合下面全部选中
                    footprintList.get(itemPosition).getProducts().get(i).setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取自身点击事件应该改变的文字
     */
    public String getActionText() {

        return actionText;
    }

    /**
     * 删除已选中的商品足迹数据
     */
    private void deleteFootprints() {

        // The dialog opens before the network check, so an offline attempt shows it briefly and
        // dismisses it alongside the toast.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("删除数据中");
        loadingDialog.show();

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            loadingDialog.dismiss();
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {

            Map map = new HashMap();
            map.put("type", 0);
            map.put("deleteKindType", 1);
            map.put("trackIds", trackIds);

            // Only the comma-joined trackIds string is sent; a success reply removes the rows
            // locally, and the list is not fetched again.
            loader.DeleteFitFootPrint(trackIds, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                @Override
                public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object flag) {
                    handleDeleteResponse(result, flag);
                }

                @Override
                public void onFail(String error) {

                    loadingDialog.dismiss();
                    WinToast.toast(getActivity(), error);
                }

                public void handleDeleteResponse(@NonNull CollectArticleBean.ObjectDataBean result, Object flag) {

                    loadingDialog.dismiss();
                    // Local removal happens only when the status equals "Success" exactly; any
                    // other status shows the server's message and keeps the selection.
                    if (result.getStatus().equals("Success")) {

                        removeDeletedItems();
                    } else {
                        WinToast.toast(getActivity(), result.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 移除本地显示的当前删除的数据
     */
    private void removeDeletedItems() {

        // Iterator.remove is used so elements can be deleted while traversing without a
        // ConcurrentModificationException; a group of 3 with 2 selected keeps 1 product, and a
        // group left with 0 products is removed as well.
        Iterator<FootprintListBean> iterator = footprintList.iterator();
        while (iterator.hasNext()) {

            FootprintListBean footprintBean = iterator.next();
            Iterator<ProductFootprintBean> iterator1 = footprintBean.getProducts().iterator();
            while (iterator1.hasNext()) {
                ProductFootprintBean subBean = iterator1.next();
                if (subBean.isSelect()) {
                    iterator1.remove();
                }
            }
            if (footprintBean.getProducts().size() == 0) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();

        // When every footprint is gone, page 1 is reloaded, which either brings in more entries or
        // shows the empty layout.
        if (footprintList.size() == 0) {

            pageNumber = 1;
            loadFootprints();  //  加载数据
        }
    }

    @Override
    protected void initData() {

        // The adapter must exist before the first load, because the response handler passes data
        // straight to it.
        adapter = new FootprintAdapter(getActivity());
        listView.setAdapter(adapter);

        loadFootprints();
    }

    /**
     * 加载足迹数据
     */
    private void loadFootprints() {

        // The blocking loading dialog appears only for page 1; later pages show progress through
        // the RefreshLayout's load-more footer.
        if (pageNumber == 1) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.data_loading));
            loadingDialog.show();
        }

        loader.GetFitFootPrintList(pageNumber, new ResultCallback<List<FootprintListBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<FootprintListBean> result, Object flag) {
                handleFootprintResponse(result,flag);
            }

            @Override
            public void onFail(String error) {

                // These three messages are treated as lost connectivity and swap the content for
                // the error view; any other error only shows a toast.
                if (error.equals("网络断开，请打开网络") || error.equals("网络连接超时") || error.equals("网络连接异常，请检查网络")) {
                    netErrorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), error);
                }

                // A failed page 1 closes the dialog and the refresh spinner; a failed later page
                // lowers pageNumber so the next load-more asks for the same page again, e.g. 3
                // fails, falls back to 2, and the next onLoad asks for 3.
                if (pageNumber == 1) {
                    loadingDialog.dismiss();
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoading(false);
                    pageNumber--;
                }

            }

            public void handleFootprintResponse(@NonNull List<FootprintListBean> result, Object flag) {
                // Any successful reply hides a network-error view left by an earlier failure.
                contentView.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);

                if (pageNumber == 1)
                    refreshLayout.setRefreshing(false);
                else
                    refreshLayout.setLoading(false);

                // Page 1 replaces the list; an empty reply shows the empty layout, leaves select
                // mode and tells the activity to reset and disable its edit button.
                if (pageNumber == 1) {
                    loadingDialog.dismiss();
                    footprintList.clear();
                    if (result.size() == 0) {

                        emptyLayout.setVisibility(View.VISIBLE);

                        refreshLayout.setVisibility(View.GONE);
                        occupyingLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        isSelectMode = false;
                        actionText = "编辑";
                        ((FootprintUI) getActivity()).resetEditButton();
                        //  设置数据为0条时，不允许进入选择模式并及时更改 actionText 的值
                        ((FootprintUI) getActivity()).setCommodityEditMode(false);
                    } else {
                        //  设置数据不为0条时，允许进入选择模式
                        ((FootprintUI) getActivity()).setCommodityEditMode(true);
                    }
                }

                // 合并相同的 head
                if (result.size() > 0 && footprintList.size() > 0) {
                    // A date can be split across pages; when the last held group and the first new
                    // group share a date, the new products join the old group, its flag is cleared
                    // because it now has unselected products, and the duplicate group is dropped,
                    // e.g. 10 products for a date plus 4 more on the next page give one group of
                    // 14.
                    if (footprintList.get(footprintList.size() - 1).getProductTrackDate().equals(result.get(0).getProductTrackDate())) {
                        footprintList.get(footprintList.size() - 1).getProducts().addAll(result.get(0).getProducts());
                        footprintList.get(footprintList.size() - 1).setSelect(false);
                        result.remove(0);
                    }
                }

                footprintList.addAll(result);

                // The same list instance is handed over each time, so later in-place changes reach
                // the adapter.
                adapter.setData(footprintList);
            }
        });
    }

    /**
     * 设置 Activity 下自身点击事件对应要改变的文字
     */
    public void setActionText(String actionText) {

        // Called by the activity when its edit button changes; "取消" enters edit mode and any other
        // value leaves it.
        this.actionText = actionText;
        if (actionText.equals("取消")) {

            // Pull-to-refresh is hidden during editing, and select mode with the bottom delete bar
            // starts only when there is something to select.
            refreshLayout.setHideHeaderView();

            if (footprintList.size() > 0) {
                isSelectMode = true;
                bottomLayout.setVisibility(View.VISIBLE);
                adapter.setSelectMode(true);
            }
        } else {

            refreshLayout.setShowHeaderView();
            isSelectMode = false;
            bottomLayout.setVisibility(View.GONE);
            adapter.setSelectMode(false);
        }

        // Every group and product flag is cleared on entering and on leaving, so each edit session
        // starts with nothing selected.
        for (int i = 0; i < footprintList.size(); i++) {
            footprintList.get(i).setSelect(false);
            for (int j = 0; j < footprintList.get(i).getProducts().size(); j++) {
                footprintList.get(i).getProducts().get(j).setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        // Refresh runs only outside edit mode; while editing the spinner is stopped so selections
        // are not replaced under the user.
        if (actionText.equals("编辑")) {

            pageNumber = 1;
            loadFootprints();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoad() {

        // Raised before loading; loadFootprints' failure path lowers it again.
        pageNumber++;

        loadFootprints();
    }

    /**
     * Builds a centered two-button dialog from a custom layout; the window gets its content view
     * and size from dimension resources only after show(), and its confirm action depends on the
     * message passed in.
     */
    public void showConfirmDialog(Activity activity, String content) {

        final Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(activity, R.layout.delete_order_dialog, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText(content);

        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button determineButton = (Button) view.findViewById(R.id.btn_determine);

        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();//获取属性
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.dim512);//宽
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.dim302);//高
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        determineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                // The action is picked by comparing the shown text with the delete prompt used in
                // confirmDelete, so both strings must stay identical; any other message leads to
                // backToHome.
                if (textView.getText().toString().equals("您确定要删除勾选的商品足迹吗?")) {
                    deleteFootprints();
                } else {
                    backToHome();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
