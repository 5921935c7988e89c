/*
 * Builds a ViewPager of article-category pages with a TabLayout above it and fills it from a
 * GetCmsCategory request. initData installs an adapter over the categories list while that list is
 * still empty, links the tabs, and starts the first load. Each successful reply replaces the list
 * and notifies the adapter, which rebuilds the tabs and pages. A failed request shows the
 * network-error view, whose refresh button runs the same load again.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.GetCmsCategoryBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen's "Newest" tab: one tab per article category of the user's (GetCmsCategory),
 * each a FashionContentFragment given the category's gid, url and name; and the scan button, whose
 * result the main screen routes.
 */
public class NewFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View netErrorView;
    private View refreshView;
    private View scanView;
    /**
     * One loader for the fragment's lifetime; every load, including refreshes, goes through it.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * Shared by the pager adapter and the load callback. The adapter reads its size and entries,
     * so the list must change only on the main thread and be followed by notifyDataSetChanged.
     */
    private List<GetCmsCategoryBean.ObjectDataBean.MyCategoriesBean> categories = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initViews() {
        tabLayout = findView(R.id.tab_category);
        viewPager = findView(R.id.vp_category);
        netErrorView = findView(R.id.net_error);
        refreshView = findView(R.id.tv_refresh);
        scanView = findView(R.id.tv_scan);
    }

    @Override
    protected void initListeners() {
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started for the host activity, not this fragment, so the scan
                // result arrives in the activity's onActivityResult.
                new IntentIntegrator(getActivity()).setPrompt("请将二维码对准屏幕扫描").initiateScan();
            }
        });
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager, so the category pages belong to this fragment and are
        // saved and restored with it.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GetCmsCategoryBean.ObjectDataBean.MyCategoriesBean category = categories.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("gid", category.getGid());
                // A null url is stored as an empty string, so the page always finds a non-null
                // value under that key.
                bundle.putString("url", category.getUrl() == null ? "" : category.getUrl());
                bundle.putString("name", category.getName());
                FashionContentFragment fragment = new FashionContentFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Linking the tabs after the adapter is set lets TabLayout follow the adapter's later
        // notifyDataSetChanged calls and rebuild its tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        loadCategories();
    }

    private void loadCategories() {
        String json = ParamUtils.generateParams("", "CmsApp.CmsCategoryDomain", "GetCmsCategory", false);
        loader.GetCmsCategory(json).enqueue(new Callback<GetCmsCategoryBean>() {
            @Override
            public void onResponse(Call<GetCmsCategoryBean> call, Response<GetCmsCategoryBean> response) {
                // A reply with no body or no objectData only shows a toast; the error view and the
                // existing pages stay as they were.
                if (response.body() == null || response.body().getObjectData() == null) {
                    WinToast.toast(getActivity(), R.string.neterror);
                    return;
                }
                netErrorView.setVisibility(View.GONE);
                // Clearing before adding replaces the categories instead of appending, so a
                // refresh does not duplicate tabs.
                categories.clear();
                categories.addAll(response.body().getObjectData().getMyCategories());
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetCmsCategoryBean> call, Throwable t) {
                // Shown only when the request itself fails; its refresh button calls
                // loadCategories again.
                netErrorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
