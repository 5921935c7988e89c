/*
 * Hosts an order screen with four tabs, each a WholeFragment created with its tab title as the
 * "type" argument and paged by a ViewPager tied to a TabLayout. On start it selects the tab given
 * by the "index" intent extra and requests a one-item page of the order list only to read two
 * counts, which it draws as red badges on the second and last tabs by installing custom tab views
 * from MyAdapter.createTabView. Fragments later push newer counts through updateTabBadges, which
 * edits those views in place. Selecting a tab posts an OrderRefreshEvent of type 100, and events
 * of type 200 and 300 received here call showDialog and cancelDialog.
 */
package com.Jalrelin.fitting.user.orderitem.myOrderPage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.discover.Base_ObjBeanS;
import com.Jalrelin.fitting.user.entities.orderitem.NewOrderListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.ideacity.adapter.TAdadpter;
import com.Jalrelin.fitting.user.orderitem.search.SearchOrderActivity;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderPageActivity extends BaseHeaderActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TAdadpter tAdapter;
    /**
     * Filled in initData in tab order; MyAdapter holds this same list, so pager position i is
     * fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private MyAdapter pagerAdapter;
    /**
     * After initData this only refers to the last fragment built in the loop.
     */
    private WholeFragment currentFragment;
    private BaseLoader loader = new BaseLoader();
    private NewOrderListBean orderListBean = new NewOrderListBean();
    private TextView tabBadgeTextOne;
    private TextView tabBadgeTextTwo;

    /**
     * Read once from the launching intent; createTabView bolds the title at this position whenever
     * badge views are rebuilt.
     */
    private int selectedIndex = 0;

    @Override
    protected void initContent() {
        tabLayout = (TabLayout) findView(R.id.mTabLayout);
        viewPager = (ViewPager) findView(R.id.vp);
        // Adds the search button to the header; a click records a click event before opening the
        // search screen.
        createHeaderIconButton(R.drawable.order_search, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CustomEventTracker.getInstance().track(createPageEvent(false).setElementContent("搜索"));

                startActivity(new Intent(MyOrderPageActivity.this, SearchOrderActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        redDot = (TextView) findView(R.id.iv_tab_red);
    }

    private TextView redDot;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myorderpageactivityx;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The four titles serve both as each fragment's "type" argument and as the text of the
        // custom tab views; WholeFragment sends the title as the OrderStatus filter value for
        // every tab except the first.
        setHeaderTitle("我的订单");
        tabTitles.add("全部");
        tabTitles.add("进行中");
        tabTitles.add("已完成");
        tabTitles.add("待评价");

        // The bound of 4 has to match the number of titles added above, since tabTitles.get(i) is
        // read for each i.
        for (int i = 0; i < 4; i++) {
            currentFragment = new WholeFragment();

            Bundle bundle = new Bundle();
            bundle.putString("type", tabTitles.get(i));

            currentFragment.setArguments(bundle);
            fragments.add(currentFragment);
        }


        // setupWithViewPager creates one tab per adapter page, so it must come after setAdapter;
        // loadOrderCounts later replaces those tabs' views once its response arrives.
        pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragments, MyOrderPageActivity.this, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadOrderCounts();
        // Read after the counts request is enqueued, which is early enough because the response
        // callback reads selectedIndex only when it later builds the tab views.
        selectedIndex = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(selectedIndex);

        // The starting tab is tracked here because the selection listener is added below and does
        // not fire for it.
        CustomEventTracker.getInstance().track(createTabEvent(selectedIndex));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Custom views exist only after loadOrderCounts has installed them, so the styling
                // is skipped until then.
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                    textView.setTextColor(getResources().getColor(R.color.colorMainText));
                    textView.getPaint().setFakeBoldText(true);
                }

                // Type 100 makes every registered WholeFragment clear and reload its list; this
                // activity's own onEvent ignores that type.
                EventBus.getDefault().post(new OrderRefreshEvent(100));//刷新

                CustomEventTracker.getInstance().track(createTabEvent(position));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same guard as on selection: no custom view yet means nothing to restyle.
                if (tab.getCustomView() == null) return;
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);

                textView.getPaint().setFakeBoldText(false);//取消加粗
                textView.setTextColor(getResources().getColor(R.color.colorSecondText2));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Maps tab positions 0 to 3 to the same titles used in initData, e.g. 2 gives the third title;
     * any other index leaves the tab name empty.
     */
    private CustomEventTracker.EventBuilder createTabEvent(int index) {
        CustomEventTracker.EventBuilder page = createPageEvent(true);

        String tabName = "";
        if (index == 0) {
            tabName = "全部";
        } else if (index == 1) {
            tabName = "进行中";
        } else if (index == 2) {
            tabName = "已完成";
        } else if (index == 3) {
            tabName = "待评价";
        }
        page.setTabName(tabName).setTabTitle(tabName);

        return page;

    }
    /**
     * true builds a view-page event and false a click event; both carry the same page name.
     */
    private CustomEventTracker.EventBuilder createPageEvent(boolean viewPage) {
        CustomEventTracker.EventBuilder builder;
        if (viewPage)
            builder = new CustomEventTracker.EventBuilder("viewpage_custom");
        else
            builder = new CustomEventTracker.EventBuilder("clickelement_custom");

        builder.setPageName("我的订单");

        return builder;
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Asks for page 1 with page size 1 and no filter, since only the two counts in the response
     * are used, not the orders. A null body is ignored without a message; a body flagged with an
     * exception shows that exception's message in a toast.
     */
    public void loadOrderCounts() {
        Base_ObjBeanS o = new Base_ObjBeanS();
        o.setCurrentPage(1);
        o.setPageSize(1);
        String params = ParamUtils.generateParams(o, "FitApp.FitOrderDomain", "GetOrderList", false);
        loader.NewGetOrderList(params).enqueue(new Callback<NewOrderListBean>() {
            @Override
            public void onResponse(@NonNull Call<NewOrderListBean> call, @NonNull Response<NewOrderListBean> response) {
                if (response.body() != null) {
                    if (!response.body().isHasException()) {
                        // Inflates a fresh view for every tab on each response: the second tab's
                        // badge shows getGoingOrderNumber, the last tab's shows getTag, and every
                        // other tab's badge is hidden. A count of 0 or less hides the badge and
                        // anything above 99 shows "99+", e.g. 150 gives "99+" and 7 gives "7".
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            View view = pagerAdapter.createTabView(i);
                            TextView tv = view.findViewById(R.id.iv_tab_red);
                            if (i == 1)
                                if (response.body().getGoingOrderNumber() > 0) {

                                    tv.setVisibility(View.VISIBLE);
                                    if (response.body().getGoingOrderNumber() > 99)
                                        tv.setText("99+");
                                    else
                                        tv.setText(String.valueOf(response.body().getGoingOrderNumber()));

                                } else {
                                    tv.setVisibility(View.GONE);

                                }
                            else if (i == tabLayout.getTabCount() - 1)
                                if (response.body().getTag() > 0) {

                                    tv.setVisibility(View.VISIBLE);
                                    if (response.body().getTag() > 99)
                                        tv.setText("99+");
                                    else
                                        tv.setText(String.valueOf(response.body().getTag()));

                                } else {
                                    tv.setVisibility(View.GONE);

                                }
                            else tv.setVisibility(View.GONE);
                            // Replacing the custom view drops bold styling applied by the
                            // selection listener; createTabView bolds only the selectedIndex
                            // position again.
                            tabLayout.getTabAt(i).setCustomView(view);
                        }

                    } else {
                        WinToast.toast(MyOrderPageActivity.this, response.body().getException().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewOrderListBean> call, @NonNull Throwable t) {
                // Timeouts, refused connections and unknown hosts produce no message here; other
                // failures show the generic network error toast. In both cases the tabs keep their
                // default views and no badges appear.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof UnknownHostException) {
                } else {
                    WinToast.toast(MyOrderPageActivity.this, R.string.neterror);
                }
            }
        });
    }

    /**
     * Applies the same badge rules as loadOrderCounts (hidden at 0 or below, the number up to 99,
     * "99+" above) to the existing custom views of tab 1 and tab 3, the last of the four tabs
     * built in initData. A tab whose custom view has not been installed yet is left alone, so
     * counts that arrive before loadOrderCounts' response are not shown until a later call.
     */
    public void updateTabBadges(int goingOrderNumber, int tag) {
        TabLayout.Tab formerTab = tabLayout.getTabAt(1);

        TabLayout.Tab latterTab = tabLayout.getTabAt(3);


        if (formerTab != null&&formerTab.getCustomView()!=null) {
            View view = formerTab.getCustomView();

            TextView tv = view.findViewById(R.id.iv_tab_red);

            if (goingOrderNumber > 0) {
                tv.setVisibility(View.VISIBLE);
                if (goingOrderNumber > 99) {
                    tv.setText("99+");
                } else {
                    tv.setText(String.valueOf(goingOrderNumber));

                }
            } else tv.setVisibility(View.GONE);
        }

        if (latterTab != null&&latterTab.getCustomView()!=null) {
            View view2 = latterTab.getCustomView();
            final TextView tv2 = view2.findViewById(R.id.iv_tab_red);
            if (tag > 0) {
                tv2.setVisibility(View.VISIBLE);
                if (tag > 99) {
                   tv2.setText("99+");
                } else {

                   tv2.setText(String.valueOf(tag));
                }
            } else tv2.setVisibility(View.GONE);
        }
    }


    /**
     * Pager adapter over the activity's fragment list; it also builds the custom tab views, each
     * holding a title and the badge view that loadOrderCounts and updateTabBadges fill.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;
        private Context context;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments, Context context, List<String> tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.context = context;
            this.titles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Inflates with no parent, so the view stays unattached until setCustomView installs it.
         */
        public View createTabView(int position) {//传递position
            View view = LayoutInflater.from(context).inflate(R.layout.red_point_item, null);
            TextView tv = view.findViewById(R.id.tv_tab_title);
            tv.setText(titles.get(position));
            // Reads the activity's selectedIndex, which works because MyAdapter is an inner class.
            if (position == selectedIndex) {
                tv.setTextColor(getResources().getColor(R.color.colorMainText));
                tv.getPaint().setFakeBoldText(true);
            }
            return view;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered from onCreate to onDestroy, so onEvent receives events during the whole
        // activity lifetime, including while it is stopped.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Type 200 calls showDialog and type 300 calls cancelDialog; other types, such as the 100
     * posted on tab selection, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        if (event.getType() == 200) showDialog();

        if (event.getType() == 300) {
            cancelDialog();
        }
    }


}
