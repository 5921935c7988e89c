/*
 * Shows a shop's showcase groups as a horizontal strip of selectable chips above a ViewPager,
 * where each page is a swipeable gallery of one group's detail items, with a slide-in bottom panel
 * for title, remark and like/collect counts. initData reads the Intent extras and starts the
 * showcase request, and its success fills mList, feeds both adapters and picks the start page.
 * Chip taps and page swipes both go through isClickChangeColorData, which keeps the checked chip,
 * the pager page and the strip scroll aligned. Snapping inside a page stores the chosen detail
 * index on the group bean through setRvPoistion, and isBottomTabDetail and processClick read it
 * back. Like and collect actions check the ISLOGIN preference, call add or delete endpoints, and
 * write the server's returned count into the bean and the panel.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.brand.IntegerResultBean;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseBean;
import com.Jalrelin.fitting.user.entities.brand.ShowCaseDetailBean;
import com.Jalrelin.fitting.user.home.adapter.AggregateImageAdapter;
import com.Jalrelin.fitting.user.home.adapter.DesginActivityAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.TableIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyViewpager.SuperViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignActivity extends BaseAppActivity {
    private BaseLoader mBaseLoader = new BaseLoader();
    /**
     * Showcase groups from the server, appended once per successful load; the chip adapter and
     * pager adapter are both filled from this list.
     */
    private List<ShowCaseBean> mList = new ArrayList<>();
    private LinearLayoutManager mManager;
    private DesginActivityAdapter mAdapter;
    /**
     * mCurrentPosition is the page the ViewPager last reported as selected, while
     * mCurrentIscheckPostion is the chip currently marked checked; isClickChangeColorData moves
     * both to the same index.
     */
    private int mCurrentPosition = 0, mCurrentIscheckPostion = 0;
    private ShowCasePagerAdapter mShowCasePagerAdapter;
    private String mBrandUrl, mID, mGroupID, mStartName, mH5Link, mShopName;
    private RelativeLayout mTopTheBottomLayout, mBottomTheTopLayout;
    private ImageView mClose, mBack, mBrandUrlIV;
    private ImageView mDesginSImage;
    private RecyclerView mRv_b, mDesginRvDesgin;
    private SuperViewPager mDesginViewPager;
    /**
     * One seventh of the window width, used as the chip size, the strip height, and the unit for
     * the gallery adapter and page indicator.
     */
    private int mItemWidth;
    private TextView mDesginTitle, mRemakeTV, mPraiseTVBottom, mCollectionTVBottom, mLike_number_tv, mCollection_number_tv;
    private LinearLayout mPraiseLLBottom, mCollectionLLBottom;
    private RelativeLayout mDesginRL;
    private TextView mRvLeftLine, mRvRightLine;
    /**
     * Guide dialog, kept so isFirstStartApp builds it at most once per activity instance.
     */
    private AlertDialog dlg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desgin;
    }

    @Override
    protected void initViews() {
        // Seven chips fill the screen width; isUIAdjust relies on the same 7 when centring fewer
        // chips. Example: a 1080 px wide window gives 154 px per chip.
        mItemWidth = UiUtils.getWindowWidth(this) / 7;
        mBrandUrlIV = findView(R.id.brandurl);
        mDesginRL = findView(R.id.desgin_rl);
        mRvLeftLine = findView(R.id.desgin_v1);
        mRvRightLine = findView(R.id.desgin_v2);
        mRv_b = findView(R.id.desgin_ad_rv);
        mPraiseLLBottom = findView(R.id.like_click_ll_bottom);
        mDesginSImage = findView(R.id.desgin_s_iv);
        mDesginViewPager = findView(R.id.select_pd_vp);
        mRemakeTV = findView(R.id.remark_tv_bottom);
        mPraiseTVBottom = findView(R.id.cl_tv_f_bottom);
        mCollectionLLBottom = findView(R.id.collection_tv_rl_bottom);
        mCollectionTVBottom = findView(R.id.collection_tv_f_bottom);
        mCollection_number_tv = findView(R.id.collection_number_tv);
        mDesginTitle = findView(R.id.desgin_title_tv);
        mLike_number_tv = findView(R.id.fabulous_number_tv);
        mBottomTheTopLayout = findView(R.id.rl_bottom_the_top);
        mClose = findView(R.id.iv_top_the_bottom_close);
        mTopTheBottomLayout = findView(R.id.rl_top_the_bottom);
        mBack = findView(R.id.page_header_back_iv);
        mDesginRvDesgin = findView(R.id.desgin_rv);
        // The chip strip scrolls horizontally so groups beyond the seventh stay reachable.
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDesginRvDesgin.setLayoutManager(mManager);
        // Keeps the toggle image pulsing between 0.9 and 1.1 scale to draw attention to the hidden
        // detail panel.
        ActivityUtils.startPulseAnimation(mDesginSImage, 0.9f, 1.1f, 10f, 1000L);
    }

    /**
     * Sizes the filler views on either side of the chip strip so a short list sits centred.
     * Example: 4 groups at 154 px each leave (7 - 4) * 154 / 2 = 231 px on each side, so 616 + 462
     * = 1078 px fills the row.
     */
    private void isUIAdjust() {
        // With seven or more groups the chips already fill the row, so no padding is needed.
        if (mList.size() > 6) {

            mRvLeftLine.setVisibility(View.GONE);
            mRvRightLine.setVisibility(View.GONE);
        } else {
            mRvLeftLine.setVisibility(View.VISIBLE);
            mRvRightLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParama = (RelativeLayout.LayoutParams) mRvLeftLine.getLayoutParams();
            layoutParama.width = (7 - mList.size()) * mItemWidth / 2;
            mRvLeftLine.setLayoutParams(layoutParama);
            RelativeLayout.LayoutParams layoutParamb = (RelativeLayout.LayoutParams) mRvRightLine.getLayoutParams();
            layoutParamb.width = (7 - mList.size()) * mItemWidth / 2;
            mRvRightLine.setLayoutParams(layoutParamb);

        }
        // The strip container is one chip tall regardless of how many groups there are.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mDesginRL.getLayoutParams();
        layoutParam.height = mItemWidth;
        mDesginRL.setLayoutParams(layoutParam);
    }

    /**
     * Fills the bottom panel from detail item indexs of group position: title, remark, like and
     * collection counts, and the labels and icons of both toggles. The guard only checks that the
     * list and the group's details are non-empty; indexs must already be in range.
     */
    private void isBottomTabDetail(int position, int indexs) {
        if (mList != null && mList.size() > 0 && mList.get(position).getList().size() > 0) {
            ShowCaseDetailBean showCaseDetailBean = mList.get(position).getList().get(indexs);
            mDesginTitle.setText(showCaseDetailBean.getGroupTitle());
            mRemakeTV.setText(showCaseDetailBean.getRemark());
            mLike_number_tv.setText(String.valueOf(showCaseDetailBean.getThumbsCount()));
            mCollection_number_tv.setText(String.valueOf(showCaseDetailBean.getCollectionCount()));
            // A null flag is treated the same as "not collected", so the normal label and icon are
            // shown.
            if (showCaseDetailBean.getIsCollection() != null && showCaseDetailBean.getIsCollection().equals("\u662f")) {
                mCollectionTVBottom.setText("已收藏");
                Drawable ivDarkcollection = getResources().getDrawable(R.drawable.article_comment_icon_collection__pressed);
                mCollectionTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkcollection, null, null, null);
            } else {
                mCollectionTVBottom.setText("收藏");
                Drawable ivDarkcollection = getResources().getDrawable(R.drawable.article_comment_icon_collection_normal);
                mCollectionTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkcollection, null, null, null);
            }
            if (showCaseDetailBean.getIsThumbs() != null && showCaseDetailBean.getIsThumbs().equals("\u662f")) {
                mPraiseTVBottom.setText("已点赞");
                Drawable ivDarkpraise = getResources().getDrawable(R.drawable.article_comment_icon_like_pressed);
                mPraiseTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkpraise, null, null, null);
            } else {
                mPraiseTVBottom.setText("点赞");
                Drawable ivDarkpraise = getResources().getDrawable(R.drawable.article_comment_icon_like_black_normal);
                mPraiseTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkpraise, null, null, null);
            }

        }
    }

    @Override
    protected void initListener() {
        // Tapping the chip that is already checked does nothing; any other chip moves the
        // selection and the pager page.
        mAdapter.setItemClickListener(new DesginActivityAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mCurrentIscheckPostion!= position){
                    isClickChangeColorData(position);
                }

            }
        });
        mDesginViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded first so that isBottomTabDetail and processClick work on the newly
                // visible group.
                mCurrentPosition = position;

                // Brings the chip strip and highlight in line when the user swipes pages instead
                // of tapping chips.
                isClickChangeColorData(position);

                // Refreshes the panel from the detail index last snapped to within this group, so
                // each page remembers its own position.
                if (mList.size() > 0) {
                    isBottomTabDetail(mCurrentPosition, mList.get(mCurrentPosition).getRvPoistion());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opening the panel hides the toggle image, slides both panels in, and fills the bottom
        // panel for the current page before it is seen.
        mDesginSImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDesginSImage.setVisibility(View.GONE);
                ActivityUtils.showTopPanel(DesignActivity.this, mTopTheBottomLayout);
                ActivityUtils.showBottomPanel(DesignActivity.this, mBottomTheTopLayout);
                if (mList.size() > 0) {
                    isBottomTabDetail(mCurrentPosition, mList.get(mCurrentPosition).getRvPoistion());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Closing reverses the open step: panels slide out and the toggle image returns.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActivityUtils.hideTopPanel(DesignActivity.this, mTopTheBottomLayout);
                ActivityUtils.hideBottomPanel(DesignActivity.this, mBottomTheTopLayout);
                mDesginSImage.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both bottom buttons are routed through processClick.
        setOnClick(mCollectionLLBottom);
        setOnClick(mPraiseLLBottom);
    }

    /**
     * Moves the checked marker from the old chip to postion, notifies only those two rows, then
     * drives the pager and the strip to the same index. The old index is cleared first, so when
     * both are equal the chip simply ends up checked.
     */
    private void isClickChangeColorData(int postion) {
        mList.get(mCurrentIscheckPostion).setIsChecked("否");
        mAdapter.notifyItemChanged(mCurrentIscheckPostion);
        mList.get(postion).setIsChecked("是");
        mAdapter.notifyItemChanged(postion);
        mCurrentIscheckPostion = postion;
        // When called from onPageSelected this targets the page already shown; when called from a
        // chip tap it switches the page.
        mDesginViewPager.setCurrentItem(mCurrentIscheckPostion);
        mDesginRvDesgin.scrollToPosition(mCurrentIscheckPostion);
    }

    /**
     * Decides where the back button and back key lead: a start from the brand screen reopens that
     * brand's page, and any other start just closes this screen.
     */
    private void returnToCaller() {
        if (mStartName != null && mStartName.equals("brand")) {
            // A non-empty H5 link reopens the brand as a web page with the shop name and link,
            // otherwise the native brand page is opened with only the brand id.
            if (!TextUtils.isEmpty(mH5Link)) {
                Intent intent = new Intent(DesignActivity.this, BrandH5Activity.class);
                intent.putExtra("brandGid", mID);
                intent.putExtra("ShopName", mShopName);
                intent.putExtra("LinkUrl", mH5Link);
                startActivity(intent);
            } else {
                Intent intent = new Intent(DesignActivity.this, BrandActivity.class);
                intent.putExtra("brandGid", mID);
                startActivity(intent);
            }
            finish();
        } else {
            // Non-brand starts close with the exit animation instead of starting another screen.
            finish();
            ActivityUtils.finishWithExitAnimation(this);
        }
    }

    @Override
    protected boolean interceptBackKey() {
        returnToCaller();
        return true;
    }

    @Override
    protected void initData() {
        // The pager adapter is attached empty and filled later by the showcase response.
        mShowCasePagerAdapter = new ShowCasePagerAdapter(this);
        mDesginViewPager.setAdapter(mShowCasePagerAdapter);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                returnToCaller();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Extras read here: id is the shop id, groupId the group to open first, startName decides
        // the back route, and H5Link and ShopName are handed back to the brand web page.
        mID = getIntent().getStringExtra("id");
        mBrandUrl = getIntent().getStringExtra("brandUrl");
        mGroupID = getIntent().getStringExtra("groupId");
        mStartName = getIntent().getStringExtra("startName");
        mH5Link = getIntent().getStringExtra("H5Link");
        mShopName = getIntent().getStringExtra("ShopName");
        // The brand logo URL gets a query carrying the dim240 and dim48 pixel sizes as width and
        // height, so the image host returns a scaled image, which Glide caches on disk.
        Glide.with(this).load(mBrandUrl + String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim240), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48))).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBrandUrlIV);
        getShowCasesFromService();
        // The chip adapter is created here but only receives items and is attached to the strip in
        // the showcase success callback.
        mAdapter = new DesginActivityAdapter(this, mItemWidth,mItemWidth);
    }

    @Override
    protected void processClick(View v) {
        ShowCaseDetailBean showCaseDetailBean = null;
        if (mList.size() > 0 && mList.get(mCurrentPosition).getList().size() > 0) {
            showCaseDetailBean = mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion());
        }
        Intent intent = new Intent(this, SignActivity.class);
        switch (v.getId()) {

            case R.id.collection_tv_rl_bottom:// 收藏
                // A missing or "false" ISLOGIN value sends the user to sign in, with
                // isNeedReturnHome false, instead of changing the collection state.
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    intent.putExtra("isNeedReturnHome", false);
                    startActivity(intent);
                } else {
                    if (mList.size() > 0 && mList.get(mCurrentPosition).getList().size() > 0) {
                        // The stored flag decides the direction: a set flag calls the delete
                        // endpoint with the window-collection product type, otherwise addFavorite
                        // is called.
                        if (showCaseDetailBean.getIsCollection() != null && showCaseDetailBean.getIsCollection().equals("\u662f")) {
                            cancelFavorite(showCaseDetailBean.getGid(), "收藏", "橱窗收藏");
                        } else {
                            addFavorite(showCaseDetailBean.getGid(), "\u6536\u85cf");
                        }
                    }
                }
                break;
            case R.id.like_click_ll_bottom:
                if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                    intent.putExtra("isNeedReturnHome", false);
                    startActivity(intent);
                } else {
                    if (mList.size() > 0 && mList.get(mCurrentPosition).getList().size() > 0) {
                        if (showCaseDetailBean.getIsThumbs() != null && showCaseDetailBean.getIsThumbs().equals("\u662f")) {
                            cancelFavorite(showCaseDetailBean.getGid(), "\u70b9\u8d5e", "橱窗点赞");
                        } else {
                            addFavorite(showCaseDetailBean.getGid(), "\u70b9\u8d5e");
                        }
                    }
                }
                break;
        }
    }

    // 取消收藏
    public void cancelFavorite(String prodGid, String favType, String prodType) {
        // Sends a DeleteFitProdFav request for prodGid, with the loading indicator shown until
        // either callback hides it.
        showLoading("加载中");
        Map<String, String> map = new HashMap<>();
        map.put("ProdGid", prodGid);
        map.put("FavType", favType);
        map.put("ProdType", prodType);
        String param = ParamUtils.generateParams(map, "FitApp.FitProdFavDomain", "DeleteFitProdFav", false);
        // favType selects which half of the panel and bean to update. The result's data is the
        // server's new count, which replaces the displayed and stored count.
        mBaseLoader.cancelCollectOrLike(param).enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>() {
            @Override
            public void onSuccess(@NonNull IntegerResultBean result, Object extra) {

                hideLoading();
                // The bean's flag is reset as well as the label, so later page changes redraw the
                // panel in the uncollected state.
                if ("\u6536\u85cf".equals(favType)) {
                    Animation collectionAnimation = AnimationUtils.loadAnimation(DesignActivity.this, R.anim.img_open);
                    mCollectionTVBottom.startAnimation(collectionAnimation);
                    mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setIsCollection("否");
                    mCollectionTVBottom.setText("\u6536\u85cf");
                    Drawable ivDarkcollection = getResources().getDrawable(R.drawable.article_comment_icon_collection_normal);
                    mCollectionTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkcollection, null, null, null);
                    // The count comes from the response rather than being decremented locally.
                    mCollection_number_tv.setText(String.valueOf(result.getData()));
                    mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setCollectionCount(result.getData());
                } else if ("\u70b9\u8d5e".equals(favType)) {  //取消点赞
                    Animation praiseAnimation = AnimationUtils.loadAnimation(DesignActivity.this, R.anim.img_open);
                    mPraiseTVBottom.startAnimation(praiseAnimation);
                    mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setIsThumbs("否");
                    mPraiseTVBottom.setText("\u70b9\u8d5e");
                    Drawable ivDarkpraise = getResources().getDrawable(R.drawable.article_comment_icon_like_black_normal);
                    mPraiseTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkpraise, null, null, null);
                    mLike_number_tv.setText(String.valueOf(result.getData()));
                    mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setThumbsCount(result.getData());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                hideLoading();
                WinToast.toast(DesignActivity.this, errorMessage);
            }
        }));
    }

    /**
     * Sends an AddFitProdFav request and, on success, marks the current detail item as liked or
     * collected with the server's new count. It repeats the ISLOGIN check itself because it opens
     * SignActivity without the isNeedReturnHome extra.
     */
    private void addFavorite(String prodGid, String favType) {
        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
            startActivity(new Intent(this, SignActivity.class));
        } else {
            // prodType is derived from favType; a favType matching neither branch leaves it empty.
            String prodType = "";
            if (favType.equals("\u70b9\u8d5e")) { // 点赞
                prodType = "橱窗点赞";
            } else if (favType.equals("\u6536\u85cf")) {  // 收藏
                prodType = "橱窗收藏";
            }
            showLoading("加载中");
            Map<String, String> map = new HashMap<>();
            map.put("ProdGid", prodGid);
            map.put("FavType", favType);
            map.put("ProdType", prodType);
            map.put("SharePersonal", "");
            map.put("ShareType", "");
            // The share fields are always sent empty from this screen.
            String param = ParamUtils.generateParams(map, "FitApp.FitProdFavDomain", "AddFitProdFav", false);
            mBaseLoader.collectOrLike(param).enqueue(new ResponseCallback<>(new ResultCallback<IntegerResultBean, Object>() {
                @Override
                public void onSuccess(@NonNull IntegerResultBean result, Object extra) {
                    hideLoading();
                    // A response whose status is "Fail" reaches onSuccess, so its message is shown
                    // and no state changes.
                    if (TextUtils.equals(result.getStatus(), "Fail")) {
                        WinToast.toast(DesignActivity.this, result.getMessage());
                    } else {
                        if ("\u6536\u85cf".equals(favType)) {
                            Animation collectionAnimation = AnimationUtils.loadAnimation(DesignActivity.this, R.anim.img_open);
                            mCollectionTVBottom.startAnimation(collectionAnimation);
                            mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setIsCollection("是");
                            mCollectionTVBottom.setText("已收藏");
                            Drawable ivDarkcollection = getResources().getDrawable(R.drawable.article_comment_icon_collection__pressed);
                            mCollectionTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkcollection, null, null, null);
                            // As with cancelling, the displayed and stored count take the server's
                            // returned value.
                            mCollection_number_tv.setText(String.valueOf(result.getData()));
                            mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setCollectionCount(result.getData());
                        } else if ("\u70b9\u8d5e".equals(favType)) { //点赞
                            Animation praiseAnimation = AnimationUtils.loadAnimation(DesignActivity.this, R.anim.img_open);
                            mPraiseTVBottom.startAnimation(praiseAnimation);
                            mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setIsThumbs("是");
                            mPraiseTVBottom.setText("已点赞");
                            Drawable ivDarkpraise = getResources().getDrawable(R.drawable.article_comment_icon_like_pressed);
                            mPraiseTVBottom.setCompoundDrawablesWithIntrinsicBounds(ivDarkpraise, null, null, null);
                            mLike_number_tv.setText(String.valueOf(result.getData()));
                            mList.get(mCurrentPosition).getList().get(mList.get(mCurrentPosition).getRvPoistion()).setThumbsCount(result.getData());
                        }
                    }

                }

                @Override
                public void onFail(String errorMessage) {
                    hideLoading();
                    WinToast.toast(DesignActivity.this, errorMessage);
                }
            }));

        }
    }

    /**
     * Loads the showcase groups for shop mID and group mGroupID, then builds the chip strip and
     * pager from the result and chooses the start page.
     */
    private void getShowCasesFromService() {
        // An empty shop id is sent as "0".
        if (mID.equals("")) {
            mID = "0";
        }
        showLoading("加载中");
        Map<String, String> map = new HashMap<>();
        map.put("GroupGid", mGroupID);
        map.put("ShopGid", mID);
        String param = ParamUtils.generateParams(map, "FitApp.FitProdGroupDomain", "GetShowCaseByShop", false);
        mBaseLoader.getShowCase(param).enqueue(new ResponseCallback<>(new ResultCallback<List<ShowCaseBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<ShowCaseBean> result, Object extra) {
                hideLoading();
                // Results are appended to mList; no earlier contents are cleared here.
                mList.addAll(result);
                // Must run after mList is filled because the padding width depends on the group
                // count.
                isUIAdjust();
                mAdapter.setItems(mList);
                mDesginRvDesgin.setAdapter(mAdapter);
                if (mList.size() > 0) {
                    // Marks the first chip checked, since mCurrentIscheckPostion starts at 0.
                    mList.get(mCurrentIscheckPostion).setIsChecked("\u662f");
                }
                mShowCasePagerAdapter.setItems(mList);
                // Keeps every page alive so each gallery keeps its scroll position and indicator
                // when the user pages away and back.
                mDesginViewPager.setOffscreenPageLimit(mList.size());
                // When opened from a brand screen, the group whose id equals mGroupID becomes the
                // start page. The loop does not stop early, so with duplicate ids the last match
                // wins; with no match the first group is used.
                if (mStartName != null && mStartName.equals("brand") && mList.size() > 0) {
                    int indexs = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getGroup().getGroupGid().equals(mGroupID)) {
                            indexs = i;
                        }
                    }
                    isClickChangeColorData(indexs);
                } else {
                    mDesginViewPager.setCurrentItem(0);
                }
                // The guide appears only until the user has tapped through it once, as recorded by
                // design_has_guid.
                if (!PrefsHelper.getInstance().getBoolean("design_has_guid", false)) {
                    isFirstStartApp();
                }
            }

            @Override
            public void onFail(String errorMessage) {

                hideLoading();
                WinToast.toast(DesignActivity.this, errorMessage);
            }
        }));
    }

    /**
     * Shows a full-screen transparent dialog holding the design guide layout with its rl_ad1
     * section made visible.
     */
    private void isFirstStartApp() {
        if (dlg == null) {
            // Stores 2 under the fashion key whenever the guide is built.
            PrefsHelper.getInstance().put("fashion", 2);
            dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            Window window = dlg.getWindow();
            // show() must run before the window is styled; the transparent background and
            // MATCH_PARENT size make the guide overlay the whole screen.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            View view = View.inflate(DesignActivity.this, R.layout.layout_design_guid, null);
            RelativeLayout rlGuid = (RelativeLayout) view.findViewById(R.id.rl_guid);
            rlGuid.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout rlAD1 = (RelativeLayout) view.findViewById(R.id.rl_ad1);
            rlAD1.setVisibility(View.VISIBLE);
            window.setContentView(view);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setAttributes(wl);


            rlAD1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dlg.dismiss();
                    // Only a tap on rl_ad1 sets the flag, so a guide closed some other way shows
                    // again on the next load.
                    PrefsHelper.getInstance().put("design_has_guid", true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        }
    }

    /**
     * Builds one ViewPager page per showcase group. Each page is a horizontal RecyclerView of the
     * group's detail images that snaps one item at a time, with a TableIndicator sized to the
     * number of details.
     */
    private class ShowCasePagerAdapter extends PagerAdapter {
        /**
         * A separate list filled from mList, but it holds the same ShowCaseBean objects, so
         * setRvPoistion here is what the activity reads back.
         */
        private List<ShowCaseBean> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Activity activity;
        private int releaseCount;

        public ShowCasePagerAdapter(Activity context) {
            this.activity = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the incoming entries, so later changes to the caller's list need another setItems
         * call.
         */
        public void setItems(List<ShowCaseBean> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching so that it is added to the container only
            // after its views are set up.
            View view = inflater.inflate(R.layout.desgin_adapter_main, container, false);
            if (view != null) {
                RecyclerView rv_b = view.findViewById(R.id.desgin_ad_rv);
                LinearLayout mTableLl = view.findViewById(R.id.table_ll);
                FrameLayout mTableLineFl = view.findViewById(R.id.table_line_fl);
                LinearLayoutManager mLayoutManagers = new LinearLayoutManager(activity);
                mLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_b.setLayoutManager(mLayoutManagers);
                AggregateImageAdapter mBrandDesginDetailShowCaseAdapter = new AggregateImageAdapter(activity, mBrandUrl,mItemWidth);
                // The gallery receives the group's detail list directly, and the image adapter
                // also gets the brand URL and chip width.
                mBrandDesginDetailShowCaseAdapter.setItems(items.get(position).getList());
                rv_b.setAdapter(mBrandDesginDetailShowCaseAdapter);
                // Snapping makes each fling settle on a single detail item, which is the index the
                // panel shows.
                final PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(rv_b);
                // One indicator tab per detail item, laid out in this page's table_ll and
                // table_line_fl.
                TableIndicator mTableIndicator = new TableIndicator(activity, mTableLl, items.get(position).getList().size(), mTableLineFl,mItemWidth);

                // When scrolling stops, the snap target for zero velocity is taken as the chosen
                // item: it moves the indicator, is stored on the group of the current page, and
                // refreshes the bottom panel. Any exception in this step is caught and ignored.
                rv_b.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            try {
                                mTableIndicator.setSelectedPosition(snapHelper.findTargetSnapPosition(mLayoutManagers, 0, 0));
                                items.get(mCurrentPosition).setRvPoistion(snapHelper.findTargetSnapPosition(mLayoutManagers, 0, 0));
                                isBottomTabDetail(mCurrentPosition, snapHelper.findTargetSnapPosition(mLayoutManagers, 0, 0));

                            } catch (Exception e) {

                            }
                        }

                    }
                });
                // The view is added only when inflation returned a view, and is returned even when
                // it is null.
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state for the pager to restore.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // rebuild all pages, so setItems always shows fresh galleries.
            if (releaseCount > 0) releaseCount--;
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            // Before rebuilding, the counter is set to the current page count and getItemPosition
            // counts it down by one per page asked about.
            releaseCount = getCount();
            super.notifyDataSetChanged();
        }
    }

}
