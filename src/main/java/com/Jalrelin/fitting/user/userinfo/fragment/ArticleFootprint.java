/*
 * Shows the user's article footprints as date groups in a sticky-header list, with
 * pull-to-refresh, paged load-more and an edit mode for deleting entries. initData creates the
 * adapter and calls loadData, which calls requestFootprints; each response is merged into
 * footprintGroups and handed to the adapter. The host FootprintUI switches edit mode through
 * setMode with "取消" or "编辑", and selection lives in the beans' select flags. confirmDelete turns
 * the selected flags into a comma-joined id string, the confirm dialog calls requestDelete, and on
 * success removeSelected prunes the list locally. Touches forwarded from the host decide whether a
 * tap on the pinned header toggles a whole group.
 */
package com.Jalrelin.fitting.user.userinfo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyFootPrintArticleBean;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.newarticleport.adapter.ArticleFootprintAdapter;
import com.Jalrelin.fitting.user.userinfo.activity.FootprintUI;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleFootprint extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private View contentView;//中间布局
    private View netErrorView;//网络异常布局
    private View refreshView;//刷新按钮

    private RefreshLayout refreshLayout;
    private StickyListHeadersListView listView;
    private RelativeLayout bottomLayout;
    private RelativeLayout shoppingLayout;
    private RelativeLayout addButton;
    private LinearLayout emptyLayout;
    private LinearLayout occupyingLayout;
    private ImageView selectImage;

    private ArticleFootprintAdapter adapter;
    private List<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean> footprintGroups = new ArrayList<>();//传递给adapter的数据源
    private List<String> selectedIds = new ArrayList<>();
    private String selectedIdsParam;//传参用的选中足迹id集合
    /**
     * 1-based page number. Page 1 means a fresh load that replaces the list and uses the loading
     * dialog; onLoad increments it and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Set only when edit mode is entered with a non-empty list; toggleGroupSelect does nothing
     * while it is false.
     */
    private boolean selectMode = false;
    private BaseLoader loader = new BaseLoader();

    /**
     * Holds "编辑" in normal mode and "取消" while editing. It is compared with equals in several
     * places and reset to "编辑" when page 1 comes back empty.
     */
    private String mode = "编辑";
    /**
     * A new dialog is created for every page-1 load, and both request callbacks dismiss it only
     * when pageIndex is 1.
     */
    private LoadingDialog loadingDialog;
    private FootprintUI.OnTouchListener touchListener;
    /**
     * Item position reported for the currently pinned header; the touch listener toggles that
     * group when its select icon is tapped.
     */
    private int stickyPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.article_fp_ui;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.refresh_rl);
        listView = (StickyListHeadersListView) findView(R.id.af_Listview);

        bottomLayout = (RelativeLayout) findView(R.id.af_btm_rl);
        shoppingLayout = (RelativeLayout) findView(R.id.shopping_rl);
        addButton = (RelativeLayout) findView(R.id.add_button);

        emptyLayout = (LinearLayout) findView(R.id.afp_shopping_ll);
        contentView = (View) findView(R.id.rl_content);
        netErrorView = (View) findView(R.id.net_error);
        refreshView = (View) findView(R.id.tv_refresh);
        ImageView iv_error = (ImageView) findView(R.id.iv_error);
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_error);
        occupyingLayout = (LinearLayout) findView(R.id.occupying_view_ll);
        selectImage = (ImageView) findView(R.id.iv_select2);

    }

    /**
     * Requires the adapter from initData. With "取消", edit mode starts only if groups exist;
     * otherwise mode still changes but nothing becomes selectable.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if (mode.equals("取消")) {
            refreshLayout.setHideHeaderView();
            if (footprintGroups.size() > 0) {//列表为空时不可进入编辑模式
                selectMode = true;
                bottomLayout.setVisibility(View.VISIBLE);
                adapter.setEditMode(true);
            }
        } else {
            // Any value other than "取消" leaves edit mode and brings back the pull-to-refresh
            // header.
            refreshLayout.setShowHeaderView();
            selectMode = false;
            bottomLayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
            // Clears every group flag and every item flag so the next edit session starts with
            // nothing selected.
            for (int i = 0; i < footprintGroups.size(); i++) {
                footprintGroups.get(i).setSelect(false);
                for (int j = 0; j < footprintGroups.get(i).getFootPrint().size(); j++) {
                    footprintGroups.get(i).getFootPrint().get(j).setSelect(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public String getMode() {
        return mode;
    }


    /**
     * 跳转到首页
     */
    private void goHome() {
        // If the lookup returns null, only the footprint page is exited; otherwise the main
        // activity also switches to tab index 2.
        MainActivity mainActivity = (MainActivity) AppUiManager.getInstance()
                .getActivity(MainActivity.class);
        if (mainActivity != null) {//不为空,将首页显示出来,并且关闭当前页面
            mainActivity.selectTab(2);
        }
        ((FootprintUI) getActivity()).exitPage();
    }

    /**
     * 收集选中的足迹id,有选中时弹出删除确认
     */
    private void confirmDelete() {
        // Reset before collecting, so ids from an earlier attempt never reach this request.
        selectedIds.clear();
        selectedIdsParam = "";
        for (int i = 0; i < footprintGroups.size(); i++) {//遍历整个集合,获取选中的gid
            for (int j = 0; j < footprintGroups.get(i).getFootPrint().size(); j++) {
                if (footprintGroups.get(i).getFootPrint().get(j).isSelect()) {
                    selectedIds.add(footprintGroups.get(i).getFootPrint().get(j).getGid() + "");
                }
            }
        }
        if (selectedIds.size() == 0) {//如果没有选中的,直接返回
            WinToast.toast(getActivity(), "您还没选中商品哦");
        } else {//存在选中项,拼接成String作为传参
            // Joins with commas and no trailing comma: ids 5, 8 and 13 give "5,8,13", and a single
            // id gives "5".
            for (int i = 0; i < selectedIds.size(); i++) {
                if (selectedIds.size() == 1 || selectedIds.size() - 1 == i) {
                    selectedIdsParam += selectedIds.get(i);
                } else {
                    selectedIdsParam += selectedIds.get(i) + ",";
                }
            }
            // The confirm button chooses requestDelete by matching this exact text, so both
            // strings must stay identical.
            showConfirmDialog(getActivity(), "您确定要删除勾选的文章足迹吗?");
        }
    }


    @Override
    protected void initListeners() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the network error view always restarts at page 1.
                pageIndex = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        shoppingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode, if the host's other edit text reads "取消", the user confirms
                // before leaving; otherwise the page goes home at once. While this list is in edit
                // mode, the user always confirms. Any message other than the delete one leads to
                // goHome when confirmed.
                if (mode.equals("编辑")) {
                    if (((FootprintUI) getActivity()).getCommodityEditText().equals("取消")) {
                        showConfirmDialog(getActivity(), "确定要放弃当前操作吗?");
                    } else {
                        goHome();
                    }
                } else {
                    showConfirmDialog(getActivity(), "确定要放弃当前操作吗?");
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });

        // Tracks which header is pinned, so taps on the pinned header area can be mapped to a
        // group.
        listView.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                stickyPosition = itemPosition;
            }
        });
        // Tapping a header in the list toggles that group, but only in select mode.
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                toggleGroupSelect(itemPosition);
            }
        });
        // Registered with the host activity and sees raw screen coordinates, but only ACTION_DOWN
        // is handled. A press inside occupyingLayout is treated as a header touch. If it also
        // lands on selectImage, item selection is disabled for that press and the pinned group is
        // toggled; elsewhere, item taps stay enabled.
        touchListener = new FootprintUI.OnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                final int action = ev.getAction();
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (UiUtils.isTouchPointInView(occupyingLayout, x, y)) {
                            adapter.setTouchOutsideHeader(false);
                            if (UiUtils.isTouchPointInView(selectImage, x, y)) {
                                adapter.setItemSelectEnabled(false);
                                toggleGroupSelect(stickyPosition);
                            } else {
                                adapter.setItemSelectEnabled(true);
                            }
                        } else {
                            adapter.setTouchOutsideHeader(true);
                            adapter.setItemSelectEnabled(true);
                        }
                        break;
                }
                return false;
            }
        };
        ((FootprintUI) getActivity()).registerMyOnTouchListener(touchListener);

    }

    /**
     * Uses the position directly as an index into footprintGroups. The group flag is flipped and
     * every item is set to the new value, so a partly selected group whose flag is false becomes
     * fully selected.
     */
    private void toggleGroupSelect(int itemPosition) {
        if (selectMode) {
            if (footprintGroups.get(itemPosition).isSelect()) {
                footprintGroups.get(itemPosition).setSelect(false);
                for (int i = 0; i < footprintGroups.get(itemPosition).getFootPrint().size(); i++) {
                    footprintGroups.get(itemPosition).getFootPrint().get(i).setSelect(false);
                }
            } else {
                footprintGroups.get(itemPosition).setSelect(true);
                for (int i = 0; i < footprintGroups.get(itemPosition).getFootPrint().size(); i++) {
                    footprintGroups.get(itemPosition).getFootPrint().get(i).setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 移除已被删除的足迹
     */
    private void removeSelected() {
        // Iterator removal allows deleting while traversing. Selected items are removed, and a
        // group left with no items is dropped. If no groups remain, page 1 is reloaded, which
        // shows the empty layout when the server returns nothing.
        for (Iterator<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean> iterator = footprintGroups.iterator(); iterator.hasNext(); ) {
            PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean item = iterator.next();
            for (Iterator<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean.FootPrintBean> iterator2 = item.getFootPrint().iterator(); iterator2.hasNext(); ) {
                PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean.FootPrintBean i = iterator2.next();
                if (i.isSelect()) {
                    iterator2.remove();
                }
            }
            if (item.getFootPrint().size() == 0) {
                iterator.remove();
            }
            adapter.notifyDataSetChanged();
            if (footprintGroups.size() == 0) {
                pageIndex = 1;
                loadData();
            }
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadData and setMode run, since both use it.
        adapter = new ArticleFootprintAdapter(getActivity());
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        //数据加载
        if (pageIndex == 1) {
            // Only first-page loads block the screen; later pages rely on the list's load-more
            // indicator.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.data_loading));
            loadingDialog.show();

        }
        requestFootprints();
    }

    @Override
    public void onRefresh() {
        if (mode.equals("取消")) {//刷新时,如果是出于编辑状态,则不可下拉刷新
            refreshLayout.setRefreshing(false);
        } else {
            pageIndex = 1;
            loadData();
        }
    }

    @Override
    public void onLoad() {
        // Advances before requesting; onFailure subtracts the page again so the next load retries
        // it.
        pageIndex += 1;
        loadData();
    }


    /**
     * 确认提示
     *
     * @param mContext
     * @param msg      提示信息
     */
    public void showConfirmDialog(Activity mContext,
                                  final String msg) {

        // show() comes before setContentView because AlertDialog builds its own content when first
        // shown. Setting the view afterwards replaces that content with the custom layout.
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(mContext,
                R.layout.delete_order_dialog, null);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(msg);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed size from dimension resources, centred, over a transparent window background.
        params.width = mContext.getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER; // 对话框居中显示
        window.setAttributes(params);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The action is chosen from the message text: the delete prompt deletes and every
                // other prompt leaves the page.
                if (tv_title.getText().toString().equals("您确定要删除勾选的文章足迹吗?")) {
                    requestDelete();
                } else {
                    goHome();
                }
            }
        });

    }

    private void requestFootprints(){
        Map<String, Object> param = new HashMap<>();
        // Requests 20 entries per page for the current pageIndex.
        param.put("CurrentPage",pageIndex);
        param.put("PageSize",20);
        String params = ParamUtils.generateParams(param, "CmsApp.CmsArticleDomain", "PageMyFootPrintArticle",false);
        loader.PageMyFootPrintArticle(params).enqueue(new Callback<PageMyFootPrintArticleBean>() {
            @Override
            public void onResponse(Call<PageMyFootPrintArticleBean> call, Response<PageMyFootPrintArticleBean> response) {
                // Any response, even one carrying an exception, hides the network error view.
                contentView.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                // Stops whichever indicator this page started: refresh and dialog for page 1,
                // load-more otherwise.
                if (pageIndex == 1) {
                    refreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                } else {
                    refreshLayout.setLoading(false);
                }
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        try {
                            PageMyFootPrintArticleBean baseBean = response.body();
                            List<PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean> returnObject = baseBean
                                    .getObjectData().getReturnObject();
                            // Page 1 replaces the list. An empty result shows the empty layout,
                            // leaves edit mode and tells the host to reset and disable article
                            // editing; a non-empty result enables it.
                            if (pageIndex == 1) {
                                footprintGroups.clear();
                                if (returnObject.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                    occupyingLayout.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                    selectMode = false;
                                    mode = "编辑";
                                    ((FootprintUI)getActivity()).resetEditButton();
                                    ((FootprintUI)getActivity()).setArticleEditMode(false);
                                }else{
                                    ((FootprintUI)getActivity()).setArticleEditMode(true);
                                }
                            }
                            // Keeps one group per date across page boundaries. If page 1 ends with
                            // date D holding 3 items and page 2 starts with D holding 2, the
                            // existing group grows to 5 and the incoming D group is dropped. Its
                            // select flag is cleared because the newly added items are unselected.
                            if (returnObject.size() > 0 && footprintGroups.size() > 0 && footprintGroups.get(footprintGroups.size() - 1).getFootDate().equals(returnObject.get(0).getFootDate())) {
                                footprintGroups.get(footprintGroups.size() - 1).getFootPrint().addAll(returnObject.get(0).getFootPrint());
                                footprintGroups.get(footprintGroups.size() - 1).setSelect(false);
                                returnObject.remove(0);
                            }
                            footprintGroups.addAll(returnObject);
                            // The adapter gets the same list instance each time, so later in-place
                            // edits only need notifyDataSetChanged.
                            adapter.setData(footprintGroups);
                        } catch (Exception e) {
                        }
                    } else {
                        WinToast.toast(getActivity(),response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PageMyFootPrintArticleBean> call, Throwable t) {
                // Timeout and connection failures replace the content with the full-screen error
                // view; other failures only show a toast.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException){
                    netErrorView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                if (pageIndex == 1) {
                    loadingDialog.dismiss();
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoading(false);
                    // Rolls back the increment from onLoad so the next load-more asks for the same
                    // page.
                    pageIndex -= 1;
                }
            }
        });
    }


    /*向后台请求删除选中的文章足迹*/
    private void requestDelete(){
        // Sends the prebuilt comma-joined id string from confirmDelete rather than a parameter
        // map.
        String params = ParamUtils.generateParams(selectedIdsParam, "CmsApp.CmsArticleDomain", "DeleteMyFootPrint", false);
        loader.DeleteMyFootPrint(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                if (response.body() != null){
                    if (!response.body().isHasException()){
                        try{
                            // Local entries are removed only after the server reports success,
                            // keeping the list in step with the backend.
                            removeSelected();
                        }catch (Exception e){
                        }
                    }else{
                        WinToast.toast(getActivity(),response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                // On failure nothing is removed, and the selection stays so the user can try
                // again.
                WinToast.toast(getActivity(),R.string.neterror);
            }
        });
    }


}
