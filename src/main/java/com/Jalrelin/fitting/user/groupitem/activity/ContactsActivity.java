/*
 * Hosts the contacts screen. When the stored login flag reads false, it sends the user to sign in
 * and closes. Otherwise it fills a view pager with three fragments (friends, group chats,
 * assistant), ties the pager to a tab strip and opens on the group-chat page. The back icon closes
 * the screen and the add icon opens AddGroupActivity.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.groupitem.fragment.AssistantFragment;
import com.Jalrelin.fitting.user.groupitem.fragment.GoodFirendFragment;
import com.Jalrelin.fitting.user.groupitem.fragment.GropTalkFragmentcopy;
import com.Jalrelin.fitting.user.ideacity.adapter.TAdadpter;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity {
    /**
     * fragments and tabTitles are parallel lists handed together to the pager adapter, so index i
     * of one must match index i of the other.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private TAdadpter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView backView;
    private ImageView addSystemView;

    @Override
    protected int getLayoutId() {
        return R.layout.contactsactivity;
    }

    @Override
    protected void initViews() {
        backView = findView(R.id.back_iv);
        tabLayout = findView(R.id.tablayoutx1);
        viewPager = findView(R.id.vp);
        addSystemView = findView(R.id.iv_Addsystem);
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
        setOnClick(addSystemView);
    }

    @Override
    protected void initData() {
        // The flag is stored as a string, and a missing value defaults to "false", so a first run
        // counts as logged out.
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            startActivity(new Intent(this, SignActivity.class));
            // finish runs right after starting sign-in so that backing out of sign-in does not
            // return here; the else branch is skipped, so no pager is ever built in this case.
            finish();
        } else {
            tabTitles.add("好友");
            tabTitles.add("群聊");
            tabTitles.add("助理");
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
            GoodFirendFragment firendFragment = new GoodFirendFragment();
            fragments.add(firendFragment);
            GropTalkFragmentcopy gropTalkFragment = new GropTalkFragmentcopy();
            fragments.add(gropTalkFragment);
           AssistantFragment assistantFragment = new AssistantFragment();
            fragments.add(assistantFragment);
            pagerAdapter = new TAdadpter(getSupportFragmentManager(), this, fragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager clears the tabs added by hand above and rebuilds them from the
            // adapter's page titles. From then on it keeps tab selection and page swipes in step.
            tabLayout.setupWithViewPager(viewPager);
            // Index 1 is the second entry in both lists, the group-chat fragment.
            viewPager.setCurrentItem(1);
        }
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_Addsystem:
                startActivity(new Intent(this, AddGroupActivity.class));
                break;
        }
    }
}
