/*
 * Shows a city's picture groups in a paged list with pull-to-refresh and load-more. initData takes
 * the city gid from the intent and asks for page 1. onRefresh sets currentPage back to 1 and
 * onLoad raises it before each request, so loadBeautyPicList and its callbacks all read that
 * shared field to decide which spinner to stop and whether to replace or extend beautyPics. A
 * successful answer folds pictures of a group already shown into that group, appends only groups
 * that are new, and hands the whole list to the adapter again.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsBeautyPicListBean;
import com.Jalrelin.fitting.user.entities.ideacity.QueryItem;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.ideacity.adapter.BeautyPicAdapter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BeatyPicActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private ListView listView;
    private BeautyPicAdapter adapter;
    private ImageView backImage;
    private RefreshLayout refreshLayout;
    private String cityGid;
    private BaseLoader loader = new BaseLoader();
    /**
     * Page number starting at 1 that is sent with each request; it is changed only by onRefresh,
     * onLoad and the failure callback.
     */
    private int currentPage = 1;
    /**
     * All groups loaded so far across pages; the same list instance is passed to the adapter after
     * every successful answer.
     */
    private List<GetCmsBeautyPicListBean.ObjectDataBean> beautyPics = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.beatypicactivity;
    }

    @Override
    protected void initContent() {
        listView = (ListView) findView(R.id.mListView);
        backImage = (ImageView) findView(R.id.page_header_back_iv);
        refreshLayout = (RefreshLayout)findView(R.id.refresh_view);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {
        setHeaderTitle("美图");
        // The gid is copied into the query item of every request, including refreshes and later
        // pages.
        cityGid = getIntent().getStringExtra("gid");
        adapter = new BeautyPicAdapter(this);
        listView.setAdapter(adapter);
        loadBeautyPicList();
    }

    @Override
    protected void processClick(View view) {

    }


    /**
     * Builds the request envelope: the method name and unique key pick the service call,
     * ObjectData carries the page number, a fixed page size of 10 and the city filter, and
     * LoginInfo carries the user gid read from preferences. The envelope is turned into JSON with
     * Gson and sent asynchronously through Retrofit.
     */
    private void loadBeautyPicList() {
        BaseBean base = new BaseBean();
        base.setMethodName("GetCmsBeautyPicList");
        base.setUniqueKey("CmsApp.CmsCreativityCityDomain");

        Base_ObjBeanS baseObjBeanS = new Base_ObjBeanS();
        baseObjBeanS.setCurrentPage(currentPage);
        baseObjBeanS.setPageSize(10);
        QueryItem queryItem = new QueryItem();
        queryItem.setCityGid(cityGid);
        baseObjBeanS.setQueryItem(queryItem);
        base.setObjectData(baseObjBeanS);
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        // When no user gid is stored, the fixed default given here is sent instead.
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        base.setLoginInfo(loginInfo);

        final String params = new Gson().toJson(base);
        loader.GetCmsBeautyPicList(params).enqueue(new retrofit2.Callback<GetCmsBeautyPicListBean>() {
           @Override
           public void onResponse(Call<GetCmsBeautyPicListBean> call, Response<GetCmsBeautyPicListBean> response) {
                // Every answer stops the spinner of the page that was requested, as onFailure does.
                if (currentPage != 1){
                    refreshLayout.setLoading(false);
                }else {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    // A response without a body changes nothing and shows no message; only the
                    // spinner has been stopped.
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            // A page above 1 keeps the earlier pages. Page 1 replaces the list.
                            if (currentPage == 1){
                                beautyPics.clear();
                            }
                            // This list is edited in place below, since matched groups are removed
                            // from it before the rest are appended.
                            List<GetCmsBeautyPicListBean.ObjectDataBean> tempPics = response.body().getObjectData();
                            // merge pictures of groups already loaded into those groups
                            if (beautyPics.size()>0){
                                for(int i =0; i<beautyPics.size(); i++){
                                    for (int a =0; a<tempPics.size(); a++){
                                        if (beautyPics.get(i).getBeautyPicGid().equals(tempPics.get(a).getBeautyPicGid())){
                                            beautyPics.get(i).getBeautyPicDetailList().addAll(tempPics.get(a).getBeautyPicDetailList());
                                            // Example: beautyPics holds group G with 3 pictures
                                            // and page 2 returns G with 2 more, then H. At a=0, G
                                            // gains 2 pictures and is removed, so H shifts to
                                            // index 0; a drops to -1 and the loop's a++ brings it
                                            // back to 0, so H is still checked and is then
                                            // appended as a new group.
                                            tempPics.remove(a);
                                            a -= 1;
                                        }
                                    }
                                }
                            }
                            beautyPics.addAll(tempPics);
                            adapter.setBeautyPics(beautyPics);
                        } else {
                            WinToast.toast(BeatyPicActivity.this, response.body().getException().getMessage());
                        }
                    }
                }catch (Exception e){

                }

           }

           @Override
           public void onFailure(Call<GetCmsBeautyPicListBean> call, Throwable t) {
                WinToast.toast(BeatyPicActivity.this, R.string.neterror);
                // Which spinner is stopped depends on the page that was being requested. A failed
                // later page is stepped back, so the next load-more asks for it again.
                if (currentPage != 1){
                    refreshLayout.setLoading(false);
                    currentPage--;
                }else {
                    refreshLayout.setRefreshing(false);
                }
           }
       });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response clear beautyPics before adding, so a refresh replaces all
        // loaded groups.
        currentPage = 1;
        loadBeautyPicList();
    }

    @Override
    public void onLoad() {
        // The page is raised before the request; onFailure lowers it again if the request fails.
        currentPage++;
        loadBeautyPicList();
    }
}
