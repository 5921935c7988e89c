/*
 * Login screen that shows a phone-number login page and a password login page as tabs over a
 * ViewPager. Closing it with the close icon or the back key posts a ClosePageEvent(500) on
 * EventBus. Unless the launching Intent sets isNeedReturnHome to false, it also starts
 * MainActivity. Activity results are forwarded to the Umeng share API.
 */
package com.Jalrelin.fitting.user.login.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.login.fragment.PasswordLoginFragment;
import com.Jalrelin.fitting.user.login.fragment.PhoneNumberLoginFragment;
import com.Jalrelin.fitting.user.utils.pinyin.ClosePageEvent;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignActivity extends BaseAppActivity {

    /**
     * Read by both the close and back paths. When the extra is absent it counts as true, so the
     * home screen opens by default.
     */
    public static final String NEED_RETURN_HOME_EXTRA = "isNeedReturnHome";

    /**
     * Pages come from the given list. Titles come from the login_style string array, matched to
     * the pages by position.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The array is read again on every call. Its order must match the fragment list, since
            // List.get throws for a position that has no title.
            String string[] = getResources().getStringArray(R.array.login_style);
            List<String> titles = ArrayUtils.transArrayToList(string);
            return titles.get(position);
        }
    }

    private ViewPager viewPager;
    private TabLayout tabLayout;

    // 需要设置的fragment页面呀
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragmentAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计 start
       MobclickAgent.onPageStart("登陆页面");
       MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp1);
        tabLayout = (TabLayout) findViewById(R.id.have_in_hand);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.login_close_iv));
    }

    @Override
    protected void initData() {

        // Phone login is tab 0 and password login is tab 1; the login_style title array is indexed
        // in the same order.
        fragments.add(new PhoneNumberLoginFragment());
        fragments.add(new PasswordLoginFragment());
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter's page count and page titles, and stay in sync with
        // swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.login_close_iv:
                close(this, 1);
                EventBus.getDefault().post(new ClosePageEvent(500));
                if (getIntent().getBooleanExtra(NEED_RETURN_HOME_EXTRA, true)) {
                    startActivity(new Intent(SignActivity.this, MainActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to UMShareAPI so that the Umeng SDK can complete flows it started for
        // a result from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean interceptBackKey() {

        // The back key follows the same rule as the close icon, but it starts MainActivity before
        // posting the close event; the return value is left to the base class.
        if (getIntent().getBooleanExtra(NEED_RETURN_HOME_EXTRA, true)) {
            startActivity(new Intent(SignActivity.this, MainActivity.class));
        }

        EventBus.getDefault().post(new ClosePageEvent(500));
        return super.interceptBackKey();
    }
}
