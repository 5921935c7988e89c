/*
 * Fills the fashion pager from BlogMainShowActivity.FashionPages, opens on its second page, and
 * guards the my-circle button. A logged-out user goes to SignActivity; for a logged-in user, a
 * MyFashionTags request picks the next screen. The request is sent through BaseLoader with an
 * envelope from ParamUtils. Its callback checks that the fragment still has an activity before
 * starting anything.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.entities.mycritle.MyFashionTagsBeans;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.mycritle.activity.ChooseCritcleActivity;
import com.Jalrelin.fitting.user.mycritle.activity.MyAcitleMainActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen's "Fashion circle" tab: the fashion-show feeds Following, Recommended (shown
 * first) and Newest, and the way into the user's own circle: with circle tags chosen it opens
 * MyAcitleMainActivity, else the tag choice (ChooseCritcleActivity, key "MainFashinWorld").
 */
public class MainFashinWorld extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View myCircleView;
    /**
     * One loader for the life of the fragment, used only by openMyCircle.
     */
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main_fashin_world;
    }

    @Override
    protected void initViews() {
        tabLayout = findView(R.id.tab_fashion);
        viewPager = findView(R.id.vp_fashion);
        myCircleView = findView(R.id.tv_my_circle);
    }

    @Override
    protected void initListeners() {
        myCircleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "false", or no saved value, counts as logged out; any
                // other stored string is treated as logged in.
                if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
                    startActivity(new Intent(getActivity(), SignActivity.class));
                } else {
                    openMyCircle();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new BlogMainShowActivity.FashionPages(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 is the second page; false skips the scroll animation, so the screen opens there
        // directly.
        viewPager.setCurrentItem(1, false);
    }

    private void openMyCircle() {
        // Sends empty data to method "MyFashionTags" of "CmsApp.CmsFashionTagDomain"; the envelope
        // also carries the saved user gid.
        String json = ParamUtils.generateParams("", "CmsApp.CmsFashionTagDomain", "MyFashionTags", false);
        loader.MyFashionTags(json).enqueue(new Callback<MyFashionTagsBeans>() {
            @Override
            public void onResponse(Call<MyFashionTagsBeans> call, Response<MyFashionTagsBeans> response) {
                // The answer can arrive after the fragment is detached; getActivity() is then
                // null, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                MyFashionTagsBeans body = response.body();
                // A missing level or an empty tag list means no tags are chosen, so the user is
                // sent to pick them. An HTTP error leaves body null and ends there too.
                if (body != null && body.getObjectData() != null && body.getObjectData().getMyFashionTags() != null
                        && body.getObjectData().getMyFashionTags().size() > 0) {
                    startActivity(new Intent(getActivity(), MyAcitleMainActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ChooseCritcleActivity.class);
                    intent.putExtra("key", "MainFashinWorld");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<MyFashionTagsBeans> call, Throwable t) {
                // Any transport failure only shows the neterror string; no screen is opened.
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }
}
