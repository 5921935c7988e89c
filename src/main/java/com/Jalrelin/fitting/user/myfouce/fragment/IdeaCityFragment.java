/*
 * Shows the cities the user follows in pages of 10, and switches to a recommended-city list with
 * follow buttons when the accumulated followed list is empty after a response. loadAttentionCities
 * serializes a BaseBean with paging and the stored user gid to JSON with Gson, and each successful
 * response rebuilds the adapter over attentionCities while restoring the scroll position for later
 * pages. loadRecommendCities swaps in Adapter_CityFragment, whose follow buttons call
 * updateAttention directly or through showCancelDialog. Refresh, retry and load-more all share
 * currentPage, and the callbacks read it when they run, not when the request was sent.
 */
package com.Jalrelin.fitting.user.myfouce.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.Jalrelin.fitting.user.ideacity.adapter.Adapter_CityFragment;
import com.Jalrelin.fitting.user.myfouce.adapter.AdapterIdeaCity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdeaCityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private ListView listView;
    private Adapter_CityFragment cityAdapter;
    private RelativeLayout overlayLayout;
    /**
     * Button backgrounds applied after a successful toggle: unfollowBackground after following,
     * followBackground after cancelling. Loaded once in initData and reused for every button.
     */
    private Drawable followBackground;
    private Drawable unfollowBackground;
    private AdapterIdeaCity ideaAdapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page shared by both loaders and every callback; onLoad increments it before sending
     * and onRefresh and retry reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Filled only by loadRecommendCities; cleared when a page-1 recommendation response arrives.
     */
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> recommendCities = new ArrayList<>();
    /**
     * Accumulates followed cities across pages; cleared when a page-1 response arrives, and
     * indexed by the city click listener and by updateAttention while it has rows.
     */
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> attentionCities = new ArrayList<>();
    private View netErrorView;
    private View retryView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.ideacity;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        listView = (ListView) findView(R.id.listView);
        netErrorView = (View) findView(R.id.net_error);
        retryView = (View) findView(R.id.tv_refresh);
        ImageView errorIv = (ImageView) findView(R.id.iv_error);
        // Plays the error image as an animated GIF, caching the original data on disk.
        Glide.with(this)
                .load ( R.drawable.net_error )
                .asGif()
                .diskCacheStrategy ( DiskCacheStrategy.SOURCE )
                .into ( errorIv );
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Listeners are attached before the first request from initData, so the first response can
        // stop the indicator.
        refreshLayout.showLoadView();
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Posting defers the page reset and reload to refreshLayout's message queue, so
                // they run after the click has been handled.
                refreshLayout.post ( new Runnable () {
                    @Override
                    public void run() {
                        currentPage = 1;
                        loadAttentionCities();
                    }
                } );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        Resources resources = getActivity().getResources();
        followBackground = resources.getDrawable(R.drawable.guanzhu_item);
        unfollowBackground = resources.getDrawable(R.drawable.quxiaoguanzhu_item);
        // The first request uses currentPage 1, so its response clears attentionCities and ends
        // the refresh spinner.
        loadAttentionCities();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Pull-to-refresh is enabled only when the list sits fully at the top: row 0 is
                // the first visible child and its top is not above the list's top padding.
                // Elsewhere refresh is disabled so a downward drag scrolls the list. Checked on
                // scroll-state changes only, not on every scroll frame.
                if (listView.getChildCount() > 0
                        && listView.getFirstVisiblePosition() == 0
                        && listView.getChildAt(0).getTop() >= listView.getPaddingTop()) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    private void loadAttentionCities() {
        // Request envelope: method name and unique key select the server operation, objectData
        // carries the page and page size, and loginInfo carries the user gid; Gson turns the whole
        // object into the JSON string sent by the loader.
        BaseBean mBaseBean = new BaseBean();
        mBaseBean.setMethodName("GetAttentionCityList");
        mBaseBean.setUniqueKey("CmsApp.CmsCreativityCityDomain");
        Base_ObjBeanS base_objBeanS = new Base_ObjBeanS();
        base_objBeanS.setCurrentPage(currentPage);
        base_objBeanS.setPageSize(10);
        mBaseBean.setObjectData(base_objBeanS);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // Falls back to a fixed default gid when none is stored in preferences.
        String userGid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userGid);
        mBaseBean.setLoginInfo(loginInfo);
        String s = new Gson().toJson(mBaseBean);
        loader.GetAttentionCityList(s)
                .enqueue(new Callback<GetCmsCreativityCityListBean>() {
                    @Override
                    public void onResponse(Call<GetCmsCreativityCityListBean> call, Response<GetCmsCreativityCityListBean> response) {
                        netErrorView.setVisibility(View.GONE);
                        // Any response, even one with an error in its body, hides the offline view
                        // and brings the list back.
                        refreshLayout.setVisibility(View.VISIBLE);
                        if (response.body() != null) {
                            if (!response.body().isHasException()) {
                                // currentPage is read here at callback time: a later page ends the
                                // load-more footer, page 1 clears the old rows and ends the
                                // spinner.
                                if (currentPage != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    attentionCities.clear();
                                    refreshLayout.setRefreshing(false);
                                }
                                attentionCities.addAll(response.body().getObjectData().getReturnObject());
                                // The scroll position is read before the adapter is replaced,
                                // because setAdapter moves the list back to the top. For later
                                // pages setSelectionFromTop puts the same row back at the same
                                // pixel offset; e.g. row 14 with its top at -30px stays at -30px.
                                int firstPos = listView.getFirstVisiblePosition();
                                View firstChild = listView.getChildAt(0);
                                int firstTop = firstChild == null ? 0 : firstChild.getTop();
                                // A new adapter and click listener are built on every successful
                                // response, each over the full accumulated list.
                                ideaAdapter = new AdapterIdeaCity(getActivity());
                                ideaAdapter.setCities(attentionCities);
                                listView.setAdapter(ideaAdapter);
                                if (currentPage != 1) {
                                    listView.setSelectionFromTop(firstPos, firstTop);
                                }
                                ideaAdapter.setClickListener(new AdapterIdeaCity.CityClickListener() {
                                    @Override
                                    public void onCityClick(int position) {
                                        //跳转城市详情
                                        Intent intent = new Intent(getActivity(), City_DetailActivity.class);
                                        // position indexes attentionCities, the same list the
                                        // adapter was given.
                                        intent.putExtra("gid", attentionCities.get(position).getGid());
                                        intent.putExtra("name", attentionCities.get(position).getName());
                                        startActivity(intent);
                                    }
                                });
                                // Only when the accumulated list is still empty after this page,
                                // e.g. page 1 returned no rows, are recommendations fetched, using
                                // the same currentPage.
                                if (attentionCities.size() == 0) {
                                    loadRecommendCities();
                                }
                            } else {
                                WinToast.toast(getActivity(), response.body().getException().getMessage());
                                // The server reported an error: its message is shown and whichever
                                // indicator matches currentPage is stopped.
                                stopRefreshOrLoad();
                            }
                        } else {
                            stopRefreshOrLoad();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCmsCreativityCityListBean> call, Throwable t) {
                        // Connection-type failures swap the list for the offline view with retry;
                        // other throwables show only a toast.
                        if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException){
                            netErrorView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            WinToast.toast(getActivity(), R.string.neterror);
                        }
                        if (currentPage != 1) {
                            refreshLayout.setLoading(false);
                            // For later pages the page is stepped back: a failed page 3 returns
                            // currentPage to 2, so the next onLoad requests 3 again.
                            currentPage--;
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Stops the footer for later pages and the spinner for page 1, judged from currentPage at the
     * time of the call.
     */
    private void stopRefreshOrLoad() {
        if (currentPage != 1) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the same envelope as loadAttentionCities with a different method name and the current
     * page, then replaces the list's adapter with the recommendation adapter.
     */
    private void loadRecommendCities() {
        BaseBean mBaseBean = new BaseBean();
        mBaseBean.setMethodName("GetRecommendCityList");
        mBaseBean.setUniqueKey("CmsApp.CmsCreativityCityDomain");
        Base_ObjBeanS base_objBeanS = new Base_ObjBeanS();
        base_objBeanS.setCurrentPage(currentPage);
        base_objBeanS.setPageSize(10);
        mBaseBean.setObjectData(base_objBeanS);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        String userGid = PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000");
        loginInfo.setUserGid(userGid);
        mBaseBean.setLoginInfo(loginInfo);
        String s = new Gson().toJson(mBaseBean);
        loader.GetRecommendCityList(s)
                .enqueue(new Callback<GetCmsCreativityCityListBean>() {
                    @Override
                    public void onResponse(Call<GetCmsCreativityCityListBean> call, Response<GetCmsCreativityCityListBean> response) {
                        if (response.body() != null) {
                            if (!response.body().isHasException()) {
                                // currentPage decides which indicator stops; page 1 also clears
                                // the previous recommendations.
                                if (currentPage != 1) {
                                    refreshLayout.setLoading(false);
                                } else {
                                    recommendCities.clear();
                                    refreshLayout.setRefreshing(false);
                                }
                                List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                                recommendCities.addAll(response.body().getObjectData().getReturnObject());
                                cityAdapter = new Adapter_CityFragment(getActivity());
                                cityAdapter.setData(recommendCities);
                                // From here on the list shows recommendations, and the
                                // followed-city adapter is no longer attached.
                                listView.setAdapter(cityAdapter);
                                cityAdapter.setListener(new Adapter_CityFragment.AttentionListener() {
                                    @Override
                                    public void onAttentionClick(TextView textView, int position) {
                                        //点击关注或者取消关注
                                        if (recommendCities.get(position).getIsAttention().equals("0")) {
                                            updateAttention(position, "关注", textView);
                                        } else {
                                            showCancelDialog(position, "取消", textView);
                                        }
                                    }
                                });
                            } else {
                                WinToast.toast(getActivity(), response.body().getException().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCmsCreativityCityListBean> call, Throwable t) {
                        // Every throwable gets the same toast here; currentPage is left unchanged.
                        WinToast.toast(getActivity(), R.string.neterror);
                        if (currentPage != 1) {
                            refreshLayout.setLoading(false);
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response clear attentionCities before adding the new rows.
        currentPage = 1;
        loadAttentionCities();
    }

    @Override
    public void onLoad() {
        // Incremented before sending; a failed response steps it back.
        currentPage++;
        loadAttentionCities();
    }

    /**
     * Sends a follow or cancel for the city at position. The gid comes from attentionCities
     * whenever that list has rows and from recommendCities otherwise, and the same choice decides
     * which bean's isAttention flag is updated after success. action is sent as the Action field
     * and also decides how the button is redrawn.
     */
    private void updateAttention(final int position, final String action, final TextView tv) {
        Map<String, Object> map = new HashMap<>();
        if(attentionCities.size() > 0){
            map.put("CityGid", attentionCities.get(position).getGid());
        }else{
            map.put("CityGid", recommendCities.get(position).getGid());
        }
        map.put("Action", action);
        String params = ParamUtils.generateParams(map, "CmsApp.CmsCreativityCityDomain", "CmsCreativityCityDomain", false);
        loader.AddCmsCreativityCityAttention(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                // Any exception thrown inside this block is caught and ignored, with no message
                // shown.
                try{
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // On success the button switches to the opposite state: a follow gets
                            // unfollowBackground, the followed label and flag "1"; a cancel gets
                            // followBackground, the follow label and flag "0". tv is the row's own
                            // button, so the change shows without rebuilding the adapter.
                            if ("关注".equals(action)) {
                                tv.setBackground(unfollowBackground);
                                tv.setText("已关注");
                                if(attentionCities.size() > 0){
                                    attentionCities.get(position).setIsAttention("1");
                                }else{
                                    recommendCities.get(position).setIsAttention("1");
                                }

                            } else {
                                tv.setBackground(followBackground);
                                tv.setText("关注");
                                if(attentionCities.size() > 0){
                                    attentionCities.get(position).setIsAttention("0");
                                }else {
                                    recommendCities.get(position).setIsAttention("0");
                                }
                            }
                        } else {
                            // The server rejected the toggle: its message is shown and the button
                            // and flag stay unchanged.
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){

                }


            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    /**
     * Shows a confirmation before cancelling a follow. The window is customised after show(), once
     * the dialog has created it; setContentView replaces the default content with the custom
     * layout, and the window is sized from two dimension resources and centred.
     */
    private void showCancelDialog(final int position, final String action, final TextView tv) {
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own background show.
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("确定要取消关注吗？");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses without a request, so the follow stays as it was.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes first and the cancel request follows; the button and flag
                // change only after the server replies.
                dialog.dismiss();
                updateAttention(position, "取消", tv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
