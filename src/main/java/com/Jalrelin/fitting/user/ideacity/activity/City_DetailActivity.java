/*
 * Shows one creative city: a header title, a ViewPager with OfficialAnnouncementFragment then
 * PersonDynamicFragment, and two buttons that open the member list and the fan list. The "gid"
 * extra is read in initData and passed on under "mGid" to both fragments and both opened
 * activities.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.ideacity.adapter.AdapterForCity_DetailActivity;
import com.Jalrelin.fitting.user.ideacity.fragment.OfficialAnnouncementFragment;
import com.Jalrelin.fitting.user.ideacity.fragment.PersonDynamicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 创意新城详情：城市介绍与成员、城市动态两页，成员和粉丝入口
 */
public class City_DetailActivity extends BaseHeaderActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView personView;
    private TextView fansView;
    private String gid;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_city_detail;
    }

    @Override
    protected void initContent() {
        tabLayout = findView(R.id.tab_layout);
        viewPager = findView(R.id.viewpager);
        personView = findView(R.id.tvAllps);
        fansView = findView(R.id.tvAllfuns);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener; processClick below switches on these two view ids.
        personView.setOnClickListener(this);
        fansView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // gid must be set before withGid runs below, because each Bundle takes its value at that
        // moment. A missing extra leaves it null, and every page and opened screen then gets a
        // null mGid.
        gid = getIntent().getStringExtra("gid");
        String name = getIntent().getStringExtra("name");
        // If there is no "name" extra, the title falls back to "创意新城".
        setHeaderTitle(name != null ? name : "创意新城");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(withGid(new OfficialAnnouncementFragment()));
        fragments.add(withGid(new PersonDynamicFragment()));
        List<String> titles = new ArrayList<>();
        titles.add("官方公告");
        titles.add("城市动态");
        viewPager.setAdapter(new AdapterForCity_DetailActivity(getSupportFragmentManager(), this, fragments, titles));
        // setupWithViewPager builds the tabs from the adapter, so it has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Gives the fragment a new Bundle holding the current gid under "mGid", replacing any
     * arguments it had.
     */
    private Fragment withGid(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("mGid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllps:
                startActivity(new android.content.Intent(this, PersonNunActivity.class).putExtra("mGid", gid));
                break;
            case R.id.tvAllfuns:
                startActivity(new android.content.Intent(this, FansActvity.class).putExtra("mGid", gid));
                break;
        }
    }
}
