/*
 * Shows the user's friend circle as two tabbed, swipeable fragment pages (friends and recommended
 * friends) under a collapsible app bar with one shared pull-to-refresh. The page-change listener
 * and the app-bar offset listener record the current tab and bar offset in fields.
 * dispatchTouchEvent uses the offset to decide whether a drag may start a refresh, and onRefresh
 * uses the current tab to pick which fragment reloads. The toolbar buttons go back, open friend
 * search, open the user's own QR code, or start a ZXing QR scan. A scanned string is sent to the
 * server through BaseLoader, and the reply decides which screen to open next, recording the
 * sharer's gid in preferences first.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.H5UInoGid;
import com.Jalrelin.fitting.user.brand.activity.ScanActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.discover.activity.MyCodeUI;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.adapter.MyCircleAdapter;
import com.Jalrelin.fitting.user.mycritle.fragement.FriendsFragment;
import com.Jalrelin.fitting.user.mycritle.fragement.RecommendFriendFragment;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAcitleMainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View backView, searchView, qrCodeView, scanView;
    private RefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    /**
     * Order must match the fragments list: index 0 is the friends page and index 1 the
     * recommendations page, and onRefresh relies on those indexes.
     */
    private String[] titles = new String[]{"好友", "推荐好友"};
    /**
     * Filled once in initData in the same order as titles, then handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as fields beside the list so onRefresh can call each page's load method directly.
     */
    private RecommendFriendFragment recommendFragment;
    private FriendsFragment friendsFragment;
    /**
     * currentPage follows onPageSelected and appBarOffset follows the AppBarLayout listener; both
     * start at 0, meaning the first tab with the bar expanded.
     */
    private int currentPage = 0, appBarOffset = 0;
    /**
     * Recorded on ACTION_DOWN so each ACTION_MOVE measures travel from where the finger first
     * touched.
     */
    private float touchStartX, touchStartY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_circle;
    }

    @Override
    protected void initViews() {
        tabLayout = findView(R.id.tab_friend);
        viewPager = findView(R.id.vp_friend);
        backView = findView(R.id.iv_back);
        searchView = findView(R.id.iv_go_search);
        qrCodeView = findView(R.id.tv_qr_code);
        scanView = findView(R.id.tv_scan);
        refreshLayout = findView(R.id.rl_refresh);
        appBarLayout = findView(R.id.abl_bar);
        // Only pull-down refresh is used on this screen, so the load-more gesture is turned off.
        refreshLayout.disableLoadMore();
    }

    @Override
    protected void initData() {
        friendsFragment = new FriendsFragment();
        recommendFragment = new RecommendFriendFragment();
        fragments.add(friendsFragment);
        fragments.add(recommendFragment);
        MyCircleAdapter adapter = new MyCircleAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The tabs are built from the pager's adapter, which was given the titles array.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN and MOVE are handled. After UP or CANCEL the refresh layout keeps whatever
        // enabled state the last MOVE left.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - touchStartX;
                float dy = ev.getY() - touchStartY;
                // pull-to-refresh only on a clear vertical drag while the app bar is fully expanded
                refreshLayout.setEnabled(false);
                // Vertical travel must exceed 100 px and the horizontal travel, so dy = 120 with
                // little sideways movement enables refresh and dy = 80 does not. Horizontal page
                // swipes therefore never start a refresh. AppBarLayout
                // reports 0 only when fully expanded and negative values while collapsing.
                if (Math.abs(dy) > 100 && Math.abs(dy) > Math.abs(dx) && appBarOffset == 0) {
                    refreshLayout.setEnabled(true);
                }
                break;
        }
        // The event is always passed on, so the pager and lists still get every touch; this
        // override only toggles whether refresh may start.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
        setOnClick(searchView);
        setOnClick(qrCodeView);
        setOnClick(scanView);
        // Only onPageSelected matters here; it keeps currentPage in step with the visible tab for
        // onRefresh.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is the recommendations tab and page 0 the friends tab; any other index
                // reloads nothing.
                if (currentPage == 1) {
                    if(recommendFragment != null) {
                        recommendFragment.loadRecommendations();
                    }
                }

                if(currentPage == 0) {
                    if(friendsFragment != null) {
                        friendsFragment.loadFriends();
                    }
                }
            }
        });
        // The offset is 0 when the bar is fully expanded and negative while it collapses;
        // dispatchTouchEvent reads it through appBarOffset.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_go_search:
                // SearchFriendActivity is in this package, so it needs no import.
                startActivity(new Intent(this, SearchFriendActivity.class));
                break;
            case R.id.tv_qr_code:
                Intent intent1 = new Intent(MyAcitleMainActivity.this, MyCodeUI.class);
                // Avatar and nickname come from preferences and default to empty strings when
                // nothing has been stored.
                intent1.putExtra("head",PrefsHelper.getInstance().getString("app_user_face", ""));
                intent1.putExtra("nickname",PrefsHelper.getInstance().getString("USER_NICKNAME", ""));
                startActivity(intent1);
                break;
            case R.id.tv_scan:
                // Scanning is limited to QR codes, uses ScanActivity as the capture screen and
                // camera 0, and beeps and keeps the barcode image; the result comes back through
                // onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                integrator.setCaptureActivity(ScanActivity.class);
                integrator.setPrompt("请将二维码对准屏幕扫描");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
                break;
            default:
                break;
        }
    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null when the request code is not the scanner's, so other
        // results go to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the user left the scanner without reading a code.
            if (result.getContents() == null) {
                Toast.makeText(this, "扫码取消！", Toast.LENGTH_LONG).show();
            } else {
                String resultString = result.getContents();
                handleScanResult(resultString);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server what the scanned text points to, then either opens the matching screen and
     * closes this activity, or hands the action to ActionRouter.
     */
    private void handleScanResult(String resultString) {
        BaseLoader baseLoader = new BaseLoader();
        baseLoader.GetMatchingWebpage(resultString, new ResultCallback<StatusBean<UniversalNewBean>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<UniversalNewBean> universalBeanStatusBean, Object tag) {
                // The status must equal "Success" exactly; any other status shows the server's
                // message instead.
                if (TextUtils.equals(universalBeanStatusBean.getStatus(), "Success")) {
                    UniversalNewBean data = universalBeanStatusBean.getData();
                    String androidKey = data.getAndroidKey();
                    Map<String, String> androidNewStr = data.getAndroidNewStr();
                    ShareManageBean shareManage = data.getShareManage();
                    // Navigation happens only when share info carries a non-empty share gid and
                    // the sharer differs from the logged-in user's app_user_gid. Otherwise the
                    // reply is silently ignored.
                    if (shareManage != null && !TextUtils.isEmpty(shareManage.getShareGid()) && !(TextUtils.equals(PrefsHelper.getInstance().get("app_user_gid"), shareManage.getSharePersonal()))) {
                        // ShareGid and ShareTime are saved before any screen is opened, so the
                        // share is recorded whichever branch follows.
                        PrefsHelper.getInstance().put("ShareGid", shareManage.getShareGid());
                        PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                        String shareGid = shareManage.getShareGid();
                        // For this key, htmlString is a URL whose gid and goToType query
                        // parameters choose the target. For example, ...?gid=abc&goToType=brand
                        // opens BrandActivity with brandGid "abc".
                        if ("CompatibleWithTheChain".equals(androidKey)) {
                            String htmlString = androidNewStr.get("htmlString");
                            Uri uri = Uri.parse(htmlString);
                            String gid = uri.getQueryParameter("gid");
                            String goToType = uri.getQueryParameter("goToType");
                            // If either parameter is missing, the raw URL opens in H5UInoGid
                            // instead.
                            if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(goToType)) {
                                Intent intent = new Intent(MyAcitleMainActivity.this, H5UInoGid.class);
                                intent.putExtra("webUrl", htmlString);
                                intent.putExtra("sdk_type", 2);
                                MyAcitleMainActivity.this.startActivity(intent);
                                MyAcitleMainActivity.this.finish();
                                return;
                            }
                            // Each known type starts its screen and finishes this activity. An
                            // unrecognized goToType leaves the switch and reaches the generic
                            // router below.
                            switch (goToType) {
                                case "product":
                                    Intent intent1 = new Intent(MyAcitleMainActivity.this, SelectProductUI.class);
                                    intent1.putExtra("Gid", gid);
                                    intent1.putExtra("ShareGid", shareGid);
                                    intent1.putExtra("ref","");
                                    startActivity(intent1);
                                    MyAcitleMainActivity.this.finish();
                                    return;
                                // A suit passes its gid as suitGid with productType "1", while a
                                // single product uses the Gid key.
                                case "productSuit":
                                    Intent intent4 = new Intent(MyAcitleMainActivity.this, SelectProductUI.class);
                                    //套装
                                    intent4.putExtra("suitGid", gid);
                                    intent4.putExtra("productType", "1");
                                    intent4.putExtra("ShareGid", shareGid);
                                    startActivity(intent4);
                                    MyAcitleMainActivity.this.finish();
                                    return;
                                case "brand":
                                    Intent intent2 = new Intent(MyAcitleMainActivity.this, BrandActivity.class);
                                    intent2.putExtra("brandGid", gid);
                                    intent2.putExtra("ShareGid", shareGid);
                                    startActivity(intent2);
                                    MyAcitleMainActivity.this.finish();
                                    return;
                                case "article":
                                    Intent intent3 = new Intent(MyAcitleMainActivity.this, H5UI.class);
                                    intent3.putExtra("Gid", gid);
                                    intent3.putExtra("ShareGid", shareGid);
                                    startActivity(intent3);
                                    MyAcitleMainActivity.this.finish();
                                    return;
                            }
                        }
                        // "Nothing" means no action. Any other key goes to ActionRouter, whose
                        // login flag is true only when getIsUserLogin equals the literal "是".
                        if (!"Nothing".equals(androidKey)) {
                            ActionRouter.getInstance().route(MyAcitleMainActivity.this, androidKey, androidNewStr, TextUtils.equals(data.getIsUserLogin(), "是"));
                        }
                    }
                } else {
                    WinToast.toast(MyAcitleMainActivity.this, universalBeanStatusBean.getMessage());
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Request or parsing failures show the error text and open no screen.
                WinToast.toast(MyAcitleMainActivity.this, errMsg);
            }
        });
    }

    /**
     * Public so callers outside this activity can end the spinner when a page finishes loading; it
     * changes nothing if no refresh is running.
     */
    public void stopRefreshing() {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
