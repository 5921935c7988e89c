/*
 * Shows a city's official announcement screen, where one adapter is fed by two independent
 * requests: the city's detail and the first page of its users. initData reads the city gid from
 * the "mGid" argument, attaches the adapter and then starts both requests. Each reply goes to the
 * adapter separately through setDetail or setUsers, in whichever order the replies arrive. Server
 * errors and network failures only show a toast.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityDetailBean;
import com.Jalrelin.fitting.user.entities.ideacity.GetCmsCreativityCityUserListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterForOfficialAnnouncement;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialAnnouncementFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterForOfficialAnnouncement adapter;
    private String cityGid;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId(){
        return R.layout.testfgsx1;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rcy);
        // Lays the rows out as a single vertical list.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The key here is "mGid", unlike the "gid" key that CityFragment reads; the bundle must
        // not be null.
        cityGid = arguments.getString("mGid");
        adapter = new AdapterForOfficialAnnouncement(getActivity());
        recyclerView.setAdapter(adapter);
        // Both requests run at the same time, and neither waits for the other.
        loadCityDetail();
        loadUserList();
    }

    private void loadCityDetail() {
        // The bare gid string is passed as the parameter, not a map like the one the list requests
        // use.
        String params = ParamUtils.generateParams(cityGid, "CmsApp.CmsCreativityCityDomain", "GetCmsCreativityCityDetail", false);
        loader.GetCmsCreativityCityDetail(params).enqueue(new Callback<GetCmsCreativityCityDetailBean>() {
            @Override
            public void onResponse(Call<GetCmsCreativityCityDetailBean> call, Response<GetCmsCreativityCityDetailBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            GetCmsCreativityCityDetailBean.ObjectDataBean objectData = response.body().getObjectData();
                            // On success the detail object goes to the adapter; a server exception
                            // only shows its message.
                            adapter.setDetail(objectData);
                        } else {
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<GetCmsCreativityCityDetailBean> call, Throwable t) {

                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    private void loadUserList() {
        Map<String,Object> params0 = new HashMap<>();
        // Always the first page of up to 20 users; no further pages are ever requested.
        params0.put("CurrentPage", 1);
        params0.put("PageSize", 20);
        // Unlike the flat QueryItem in CityFragment, the city gid here is nested in a map under
        // CityGid.
        Map<String,Object> queryItem= new HashMap<>();
        queryItem.put("CityGid",cityGid);
        params0.put("QueryItem",queryItem);
        String params = ParamUtils.generateParams(params0, "CmsApp.CmsCreativityCityDomain", "GetCmsCreativityCityUserList", false);
        loader.GetCmsCreativityCityUserList(params).enqueue(new Callback<GetCmsCreativityCityUserListBean>() {
            @Override
            public void onResponse(Call<GetCmsCreativityCityUserListBean> call, Response<GetCmsCreativityCityUserListBean> response) {
                try {
                    if (response.body() != null) {
                        if (!response.body().isHasException()) {
                            List<GetCmsCreativityCityUserListBean.ObjectDataBean.ReturnObjectBean> returnObject = response.body().getObjectData().getReturnObject();
                            // The returned user list is handed straight to the adapter.
                            adapter.setUsers(returnObject);
                        } else {
                            WinToast.toast(getActivity(), response.body().getException().getMessage());
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<GetCmsCreativityCityUserListBean> call, Throwable t) {

                // A network failure only shows a toast, and the screen stays as it was.
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }
}
