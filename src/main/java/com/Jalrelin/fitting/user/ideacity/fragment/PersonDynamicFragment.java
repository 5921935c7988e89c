/*
 * Shows a paged list of blog posts for the profile whose gid arrives in the fragment arguments,
 * and lets the user follow or unfollow each post's author. initData reads the gid, attaches the
 * adapter and requests page 1. Pull-to-refresh resets pageIndex to 1 and footer loading raises it,
 * and both go through loadBlogs, whose callback uses the page it asked for to decide between
 * replacing and appending the shared blogs list. Follow clicks change the author's relation string
 * and icon locally, then send the request; unfollowing first asks for confirmation in a custom
 * dialog.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.DataGetResponse;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.adapter.BlogListAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：创意新城个人主页动态界面
 */

public class PersonDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener{
    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * One loader serves both the blog list request and the follow and unfollow requests.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * pageIndex is 1-based; the page a request was sent for selects its response path: 1 replaces
     * the list and stops the refresh spinner, any other value appends and stops the footer.
     */
    private int pageIndex = 1;
    private BlogListAdapter adapter;
    /**
     * Rows shown by the adapter; the position passed to the follow listener indexes into this
     * list, so it must stay in step with what the adapter was last given through setBlogs.
     */
    private List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean> blogs = new ArrayList<>();
    /**
     * Profile id read in initData and sent as the Tag filter of every page request.
     */
    private String gid;
    @Override
    protected int getContentLayoutId() {
        return R.layout.testfgs_2;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.refresh_view);
        listView = (ListView) findView(R.id.listView);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
    }

    @Override
    protected void initData() {
        // The arguments must exist or this throws; a missing "mGid" leaves gid null, and that null
        // is what gets sent as Tag.
        gid = getArguments().getString("mGid");
        adapter = new BlogListAdapter(getActivity());
        listView.setAdapter(adapter);
        // pageIndex is still 1 here, so the first response takes the replace path and stops the
        // refresh spinner.
        loadBlogs();

        //点击关注/已关注，执行相应操作
        adapter.setOnFollowClickListener(new BlogListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int position, ImageView follow) {
                //未关注状态
                if(blogs.get(position).getCreateUser().getRelation().equals("未关注")){
                    addFollow(blogs.get(position).getCreateUser().getGid());
                    follow.setImageResource(R.drawable.circle_already_follow);
                    blogs.get(position).getCreateUser().setRelation("已关注");
                } else if(blogs.get(position).getCreateUser().getRelation().equals("已互相关注")){
                    //互相关注状态，确认后取消关注
                    confirmUnfollow(blogs.get(position).getCreateUser().getGid(), position, follow);
                } else if(blogs.get(position).getCreateUser().getRelation().equals("已关注")){
                    confirmUnfollow(blogs.get(position).getCreateUser().getGid(), position, follow);
                } else if(blogs.get(position).getCreateUser().getRelation().equals("自己")) {
                    //自己，不进行操作
                }
            }
        });
    }

    private void loadBlogs() {
        // Page requests are 1-based, 10 rows each, filtered by the profile gid.
        Map<String, Object> map = new HashMap<>();
        map.put("CurrentPage", pageIndex);
        map.put("PageSize",10);
        map.put("Tag", gid);
        // The page is captured so the callback knows what it asked for even if pageIndex has moved
        // since. Example: load-more sets pageIndex to 2, then a refresh sets it to 1 before page 2
        // returns; the page-2 response stops the footer, sees 2 != 1 and drops its rows.
        final int page = pageIndex;
        String param = ParamUtils.generateParams(map, "CmsApp.CmsCreativityCityDomain", "GetCreativityCityBlogs", false);
        loader.GetCreativityCityBlogs(param).enqueue(new Callback<GetCreativityCityBlogsBean>() {
            @Override
            public void onResponse(Call<GetCreativityCityBlogsBean> call, Response<GetCreativityCityBlogsBean> response) {
                try{
                    if (response.body() != null) {
                        if(!response.body().isHasException()){
                            if(page != 1){
                                refreshLayout.setLoading(false);
                                if(page != pageIndex){
                                    return;
                                }
                            } else {
                                // The list is cleared only once page-1 data has arrived, so a
                                // refresh keeps the old rows on screen until the replacement is
                                // ready.
                                blogs.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            List<GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean> list = response.body().getObjectData().getReturnObject();
                            // An exception while reading the body, such as a null return list
                            // (ArrayList.addAll throws on null), lands in the catch below, which
                            // stops this page's spinner and shows the network error text.
                            blogs.addAll(list);
                            adapter.setBlogs(blogs);
                        } else{
                            // A server-reported exception stops the indicator that belongs to this
                            // page and shows the server's message.
                            stopLoading(page);
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {
                    stopLoading(page);
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            }

            @Override
            public void onFailure(Call<GetCreativityCityBlogsBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
                // The page number is rolled back only if this was a load-more request that is
                // still the latest, so the next load-more asks for the same page again. Example:
                // pageIndex 3 fails, pageIndex becomes 2, and the next onLoad requests 3.
                if(page != 1 && page == pageIndex){
                    pageIndex--;
                }
                stopLoading(page);
            }
        });
    }

    /**
     * Uses the same rule as the success path: page 1 owns the pull-to-refresh spinner, and every
     * other page owns the footer.
     */
    private void stopLoading(int page) {
        if(page != 1){
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadBlogs();
    }

    @Override
    public void onLoad() {
        // The page number is advanced before the request, which keeps it for its callback to
        // choose the append path.
        pageIndex++;
        loadBlogs();
    }

    private void addFollow(String gid){
        // The request is an envelope holding the method name, domain key, target user gid and the
        // current user's gid from preferences, serialized to JSON with Gson.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("AddCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(info);
        String jsonParams = new Gson().toJson(baseBean);
        loader.AddCmsFollow(jsonParams).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Nothing more is done on success because the icon and relation were
                        // already changed when the user clicked.
                        if(response.body().getObjectData().getStatus().equals("Success")){
                        }
                    } else {
                        WinToast.toast(getActivity(), response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable throwable) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    private void confirmUnfollow(String gid, int position, ImageView follow){
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is customised, so the custom view and size set
        // below replace the default AlertDialog content.
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawableResource(R.color.transparent);
        View v= View.inflate(getActivity(), R.layout.delete_order_dialog, null);
        TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
        tv_title.setText("确认不再关注吗？");

        Button Cancel = (Button)v.findViewById(R.id.btn_cancel);
        Button determine = (Button)v.findViewById(R.id.btn_determine);

        window.setContentView(v);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes a fixed size from dimension resources and is centred.
        lp.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        lp.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                // Only confirming changes state: the relation becomes "未关注" and the icon becomes
                // the plus image before the request is sent; Cancel leaves both as they were.
                blogs.get(position).getCreateUser().setRelation("未关注");
                follow.setImageResource(R.drawable.circle_plus_follow);
                deleteFollow(gid);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void deleteFollow(String gid){
        // Builds the same envelope as addFollow but with method name DeleteCmsFollow; only server
        // exceptions and network failures are reported to the user.
        BaseBean baseBean = new BaseBean();
        baseBean.setMethodName("DeleteCmsFollow");
        baseBean.setUniqueKey("CmsApp.CmsFollowDomain");
        baseBean.setObjectData(gid);
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        baseBean.setLoginInfo(info);
        String jsonParams = new Gson().toJson(baseBean);
        loader.AddCmsFollow(jsonParams).enqueue(new Callback<DataGetResponse>() {
            @Override
            public void onResponse(Call<DataGetResponse> call, Response<DataGetResponse> response) {
                if (response.body() != null) {
                    if (response.body().isHasException()) {
                        WinToast.toast(getActivity(), response.body().Exception.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataGetResponse> call, Throwable throwable) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }
}
