/*
 * Shows a paged list of cities for the city gid passed in the arguments, with pull-to-refresh,
 * load-more and a follow toggle on each row. Refresh, load-more and the error panel's retry button
 * all go through loadCities, which sends the shared currentPage and merges each reply into
 * cityList. The adapter is given that same list after every successful page. Row clicks open the
 * city's detail screen with its gid and name. A follow click either sends the follow action at
 * once or, for a city already followed, asks for confirmation first; a successful reply updates
 * the row's button and the cached isAttention flag.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityListBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.activity.City_DetailActivity;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterCityFragmentX;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class CityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Rows shown by the adapter, in page order. A page-1 reply replaces them and later pages
     * append, and click positions index straight into this list.
     */
    private List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> cityList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private ListView listView;
    private TextView titleView;
    /**
     * Page number sent with the next request, where 1 means refresh. onLoad raises it before
     * sending, and finishLoading steps it back when that page fails.
     */
    private int currentPage = 1;
    private BaseLoader loader = new BaseLoader();
    private AdapterCityFragmentX adapter;
    private String cityGid;
    /**
     * Follow-button backgrounds, loaded in initData and applied when a follow change succeeds:
     * unfollowedBackground for the not-followed look, followedBackground for the followed look.
     */
    private Drawable unfollowedBackground;
    private Drawable followedBackground;
    /**
     * Error panel shown in place of the list when a request fails with a timeout or connection
     * error; the refresh button inside it reloads from page 1.
     */
    private View netErrorView;
    private View refreshButton;

    @Override
    protected int getContentLayoutId() {
        return R.layout.cityfragment;
    }

    @Override
    protected void initViews() {

        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        listView = (ListView) findView(R.id.listView);
        refreshButton = (View)findView(R.id.tv_refresh);
        netErrorView = (View)findView(R.id.net_error);

        ImageView view = (ImageView) findView(R.id.iv_error);
        // Plays the animated error image inside the error panel; DiskCacheStrategy.SOURCE keeps
        // the original GIF data in Glide's disk cache.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes cityList directly, because the adapter is given that same
                // list.
                String gid = cityList.get(i).getGid();
                String name = cityList.get(i).getName();
                Intent intent = new Intent(getActivity(), City_DetailActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("name", name);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry always restarts from page 1, so its reply takes the refresh path that
                // clears the list.
                currentPage = 1;
                loadCities();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The arguments bundle must be present, and the city gid is read under the key "gid"; a
        // null bundle throws here.
        cityGid = arguments.getString("gid");
        adapter = new AdapterCityFragmentX(getActivity());
        listView.setAdapter(adapter);
        // The request is asynchronous, so the drawables below are set before any reply or follow
        // click can use them.
        loadCities();
        /**设置关注的样式*/
        Resources resources = getActivity().getResources();
        unfollowedBackground = resources.getDrawable(R.drawable.guanzhu_item);
        followedBackground = resources.getDrawable(R.drawable.quxiaoguanzhu_item);
        /**设置关注点击事件*/
        adapter.setAttentionListener(new AdapterCityFragmentX.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(TextView view, int position) {
                // An isAttention of "0" means not followed, and the follow is sent at once. Any
                // other value counts as followed, so the "取消" action is sent only after the user
                // confirms.
                if (cityList.get(position).getIsAttention().equals("0")){
                    changeAttention(position, "关注",view);
                }else {
                    showCancelAttentionDialog(position, "取消",view);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadCities();
    }

    @Override
    public void onLoad() {
        // Example: with page 2 shown, currentPage is 2; this makes it 3 and requests page 3. If
        // that request fails, finishLoading sets it back to 2.
        currentPage++;
        loadCities();
    }

    /**
     * The response callback reads the page the request was sent for. A later page that is no
     * longer current only stops the footer loader.
     */
    private void loadCities() {
        // QueryItem carries the city gid, and the page size is fixed at 10 rows.
        Map<String,Object> params0 = new HashMap<>();
        params0.put("QueryItem",cityGid);
        params0.put("CurrentPage",currentPage);
        params0.put("PageSize",10);
        // Captures the page at send time, because a refresh or another load-more may change
        // currentPage before the reply arrives.
        final int requestPage = currentPage;
        String params = ParamUtils.generateParams(params0, "CmsApp.CmsCreativityCityDomain", "GetCmsCreativityCityList", false);
        loader.GetCmsCreativityCityList(params).enqueue(new Callback<GetCmsCreativityCityListBean>() {
            @Override
            public void onResponse(Call<GetCmsCreativityCityListBean> call, Response<GetCmsCreativityCityListBean> response) {
                // Every reply, including a stale or failed one, hides the error panel and shows
                // the list again.
                netErrorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                try {
                    // A page-1 reply is never skipped here, even if a load-more has advanced
                    // currentPage since it was sent.
                    if (requestPage != 1 && requestPage != currentPage) {
                        refreshLayout.setLoading(false);
                        return;
                    }
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // The requested page tells the two paths apart. Page 1 is a refresh, so the
                            // old rows are dropped and the refresh spinner stops. Any later page
                            // is a load-more, so rows are appended and the footer loader stops.
                            if (requestPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                cityList.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            List<GetCmsCreativityCityListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                            cityList.addAll(returnObject);
                            adapter.setCities(cityList);
                        } else {
                            // On a server-reported error, this stops the spinner for the request's
                            // path and, for a load-more, rolls back the page counter before the
                            // server's message is shown.
                            finishLoading(requestPage);
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    } else {
                        // An empty body is handled like an error, but no message is shown.
                        finishLoading(requestPage);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<GetCmsCreativityCityListBean> call, Throwable t) {
                // Timeouts and connection or host-lookup failures swap the list for the error
                // panel. Other failures only show a toast.
                if (t instanceof TimeoutException
                        || t instanceof SocketTimeoutException
                        || t instanceof ConnectException
                        || t instanceof UnknownHostException){
                    refreshLayout.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);
                } else{
                    WinToast.toast(getActivity(), R.string.neterror);
                }
                t.printStackTrace();
                finishLoading(requestPage);
            }
        });
    }

    /**
     * Stops the spinner that matches the request's path after a failed request. For a load-more it
     * also steps currentPage back by one, but only while currentPage still equals that page, so
     * the next onLoad asks for the same page again; for example, a failed page 4 with currentPage
     * 4 leaves currentPage at 3. After a refresh, currentPage is 1 and is left alone.
     */
    private void finishLoading(int requestPage) {
        if (requestPage != 1) {
            if (requestPage == currentPage) {
                currentPage = requestPage - 1;
            }
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**设置关注或者取消关注*/
    private void changeAttention(final int i, final String str,final TextView view) {
        Map<String,Object> params0 = new HashMap<>();
        params0.put("CityGid", cityList.get(i).getGid());
        params0.put("Action",str );
        String params = ParamUtils.generateParams(params0, "CmsApp.CmsCreativityCityDomain", "AddCmsCreativityCityAttention", false);
        loader.AddCmsCreativityCityAttention(params).enqueue(new Callback<CollectArticleBean>() {
            @Override
            public void onResponse(Call<CollectArticleBean> call, Response<CollectArticleBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // Any str other than "关注" is treated as an unfollow.
                            if ("关注".equals(str)){
                                view.setBackground(followedBackground);
                                view.setText("已关注");
                                cityList.get(i).setIsAttention("1");
                            }else{
                                view.setBackground(unfollowedBackground);
                                view.setText("关注");
                                cityList.get(i).setIsAttention("0");
                            }
                        } else {
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CollectArticleBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    /**
     * Shows a centred confirmation dialog with a custom layout. Only the confirm button sends the
     * unfollow through changeAttention; cancel just dismisses the dialog.
     */
    private void showCancelAttentionDialog(final int Position,final String str,final TextView view) {
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show is called before the window is configured, so the custom view set below replaces
        // the default dialog content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view1 = View.inflate(getActivity(), R.layout.delete_order_dialog,null);
        TextView title = (TextView) view1.findViewById(R.id.tv_title);
        title.setText("确定要取消关注吗？");
        Button btn_cancel = (Button) view1.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view1.findViewById(R.id.btn_determine);
        window.setContentView(view1);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height come from the dim512 and dim302 dimension resources, in pixels.
        attributes.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        attributes.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302) ;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });


        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes before the request is sent, and the button changes later, only
                // when the reply succeeds.
                dialog.dismiss();
                changeAttention(Position,str,view);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
