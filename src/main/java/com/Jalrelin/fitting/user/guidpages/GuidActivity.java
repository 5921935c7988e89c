/*
 * Runs the first-launch guide as a full-screen, swipeable ViewPager of image fragments. onCreate
 * records the first-run flag, hides the action bar and status bar, fills fragmentList with the
 * pages in display order and hands it to the inner adapter, which serves pages straight from that
 * list. getResources pins the font scale to 1 so the guide's text does not follow the system
 * font-size setting.
 */
package com.Jalrelin.fitting.user.guidpages;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidActivity extends AppCompatActivity {
    /**
     * Holds the pages in the order they appear; the adapter reads position and count from it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        // The flag is written as soon as the guide opens, before any page is viewed, so leaving
        // the guide early still counts as having run it.
        PrefsHelper.getInstance().put("frist", "2");//保存首次运行标记
        pager = (ViewPager) findViewById(R.id.vp);
        //隐藏标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //把几个fragment添加到集合里
        fragmentList.add(new OneFragment());
        fragmentList.add(new TwoFragment());
        fragmentList.add(new ThreeFragment());
        fragmentList.add(new FiveFragment());
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
    }
    /**
     * Any code that reads resources through this activity gets the font scale forced to 1.
     */
    @Override
    public Resources getResources() {
        //固定字体缩放为1，不跟随系统设置
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The update only happens when the scale differs; for example, a system scale of 1.3 is
        // reset to 1 and written back together with the current display metrics.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1;
            DisplayMetrics dm = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, dm);
        }
        return resources;
    }
    public class MyFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Because it is a FragmentStatePagerAdapter, pages that scroll far off may have their
         * fragment state saved and their views destroyed.
         */
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the ViewPager and stay within 0 to getCount() - 1.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
