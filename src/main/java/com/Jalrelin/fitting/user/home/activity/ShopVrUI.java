/*
 * Shows a brand browser. A horizontal RecyclerView strip of brands, with one header view and one
 * footer view around them, sits above a ViewPager. Each page of the pager is the window of a VRUI
 * activity hosted through a LocalActivityManager, one page for each brand in list1. Brand data and
 * the starting choices come from intent extras. Tapping an item makes a custom smooth scroller
 * bring that item to the center of the strip. A scroll listener tracks which adapter position is
 * nearest the center. While scrolling it swaps the preview image. Once scrolling is idle it moves
 * the selected flag, redraws the two affected items and loads the new brand's logo. Adapter
 * positions are list1 indices plus one because of the header.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.ShopBean;
import com.Jalrelin.fitting.user.home.adapter.ShopRecyAdapter_Bottom1;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ShopVrUI extends BaseHeaderActivity {
    /**
     * Divided by densityDpi to give milliseconds per pixel. At 480 dpi that is 10/480 ≈ 0.021
     * ms/px, so a linear scroll of 1000 px takes about 21 ms before the deceleration stretch is
     * applied.
     */
    static final float SCROLL_SPEED_FACTOR = 10f;
    private Intent castIntent;
    private ImageView img_logo;
    private ImageView previewImage;
    private TextView textView;
    int intareaSize = 0;
    private int navigationBarHeight = 0;
    private RecyclerView SildRecView2;
    private ViewPager mViewPager;

    private RelativeLayout RlBrandLogo;
    private RelativeLayout RL_Alpha;

    private ShopVrPagerAdapter mPagerAdapter;
    private LocalActivityManager mLocalActivityManager;
    LinearLayoutManager ln;
    /**
     * positionSild is the adapter position nearest the center as last seen by onScrolled. It
     * starts, together with lastPoint, at brandIndex + 1.
     */
    private int positionSild = 0;
    /**
     * lastPoint is the adapter position whose list1 entry (lastPoint - 1) the idle handler last
     * marked as chosen.
     */
    private int lastPoint = 0;
    /**
     * Set in onScrolled when the centered item changes and cleared once the idle handler has
     * committed the new selection.
     */
    boolean isChange = false;
    private boolean firstScroll = false;
    private List<Integer> positions = new ArrayList<>();
    private float scrollX = 0.0F;
    float scrollY = 0.0F;

    /**
     * Computed in initData as the screen height minus dim120, dim88 and the status bar height.
     */
    private int deviceResoHeight = 0;
    private int deviceResoWidth = 0;
    private int brandID = 0;
    private int clickpositon = 0;
    private int type = 0;


    private String Heights;

    private String ULRSize1;
    private LinearLayout RlBottomTuJian;

    private ArrayList<ShopBean.ShoppingData.BrandPicUrl> list1;


    private List<ShopBean.ShoppingData.BrandsData> lists;
    private List<ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow> clickShows;
    private ShopRecyAdapter_Bottom1 ShopRecyAdapter_bottom1;
    private FrameLayout fy_top;
    /**
     * Built once in initData and reused by every scrollToPosition call, which only resets its
     * target.
     */
    private RecyclerView.SmoothScroller smoothScroller;


    @Override
    protected int getContentLayoutId() {
        return R.layout.shop_vr_main;
    }

    @Override
    protected void initContent() {
        // Child VRUI activities are started through this manager in initViewPager. dispatchCreate
        // with the saved state has to run before those starts.
        mLocalActivityManager = new LocalActivityManager(this, true);
        mLocalActivityManager.dispatchCreate(getSavedState());
        SildRecView2 = (RecyclerView) findView(R.id.RL_BOT2);
        RL_Alpha = (RelativeLayout) findView(R.id.RL_Alpha);

        previewImage = (ImageView) findView(R.id.img_Abbreviationspic);
        fy_top = (FrameLayout) findView(R.id.fy_top);
        RlBrandLogo = (RelativeLayout) findView(R.id.img_brand);
        RlBottomTuJian = (LinearLayout) findView(R.id.ll_tab);
        mViewPager = (ViewPager) findView(R.id.viewpager);
        // A ColorDrawable background is installed here so that initData can later lower its alpha.
        RlBottomTuJian.setBackground(new ColorDrawable(Color.WHITE));
    }
/**
 * 计算视图中心与容器中心之间的偏移值
 * @param layoutManager 布局管理器
 * @param targetView 目标视图
 * @param helper 方向辅助类
 * @return 偏移值
 */
private int calculateDistanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
										  @NonNull View targetView,
										  OrientationHelper helper) {
	// The child's center is its decorated start plus half its decorated width. For example, a
	// start of 100 and a width of 200 give a center of 200.
	final int childCenter = helper.getDecoratedStart(targetView)
			+ (helper.getDecoratedMeasurement(targetView) / 2);
	final int containerCenter;
	// With clipToPadding the container center lies inside the padding. Otherwise it is half of the
	// end edge. With no padding and a width of 1080 the center is 540, so the child above gives
	// 200 - 540 = -340, and a negative result means the child sits left of center.
	if (layoutManager.getClipToPadding()) {
		containerCenter = helper.getStartAfterPadding()
				+ (helper.getTotalSpace() / 2);
	} else {
		containerCenter = helper.getEnd() / 2;
	}
    return childCenter - containerCenter;
}

/**
 * 计算 targetView 到中间居中需要的 x y 偏移值
 * @param layoutManager 布局管理器
 * @param targetView 目标视图
 * @return int [] {x,y}
 */
public int[] calculateScrollDistance(@NonNull RecyclerView.LayoutManager layoutManager,
										 @NonNull View targetView) {
    // out[1] is never written and stays 0, so only horizontal centering distances are produced.
    final int[] out = new int[2];
    if (layoutManager.canScrollHorizontally()) {
        out[0] = calculateDistanceToCenter(layoutManager, targetView,
                getHorizontalHelper(layoutManager));
    } else {
        out[0] = 0;
    }
    return out;
}


/**
 * 创建平滑滚动的 Scroller
 * @param layoutManager 布局管理器
 * @return LinearSmoothScroller 对象，不支持时返回 null
 */
   @Nullable
    protected LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
    	
        // Returns null when the layout manager cannot supply scroll vectors. LinearLayoutManager
        // can, so ln always gets a scroller.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(SildRecView2.getContext()) {
        	

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // Once the target view is laid out, this replaces the default edge-aligned stop
                // with the distance needed to center the view.
                int[] snapDistances = calculateScrollDistance(SildRecView2.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A distance of 0 gives a time of 0, so no movement is queued when the target is
                // already centered.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }

            }

          
            
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
    }


    private void scrollToPosition(int position) {
        // This needs smoothScroller to be non-null, so it can only run after initData has created
        // it.
        smoothScroller.setTargetPosition(position);
        ln.startSmoothScroll(smoothScroller);
    }

    @Override
    protected void initData() {
        // An alpha of 160 out of 255 makes the white tab bar semi-transparent.
        RlBottomTuJian.getBackground().setAlpha(160);

    	int a = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim120);
    	int b = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim88);
    	// getIdentifier returns 0 when there is no such resource. In that case c becomes -1, which
    	// adds one pixel to the computed height.
    	int c = getResources().getIdentifier("status_bar_height", "dimen", "android");
    	
    	 if(c > 0){
    		 c = getResources().getDimensionPixelSize(c);
         }
         else {
             c = -1;
         }
        
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For example, a 1920 px screen with a = 360, b = 264 and a 72 px status bar gives 1920 -
        // 360 - 264 - 72 = 1224.
        this.deviceResoHeight = displayMetrics.heightPixels - a -b -c;
        this.deviceResoWidth = displayMetrics.widthPixels;

     Heights = String.format("?imageView2/2/h/%d",deviceResoHeight);

        // Appended to the preview image URLs so that previews are requested at the dim120 height.
        ULRSize1 = String.format("?imageView2/2/h/%d",UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim120));
        img_logo = new ImageView(this);
        // The logo view is created in code with a fixed size of 350×100 px and centered inside
        // fy_top.
        FrameLayout.LayoutParams i_g_P = new FrameLayout.LayoutParams(350,100);
        i_g_P.gravity = Gravity.CENTER;
        fy_top.addView(img_logo, i_g_P);

        // list1 drives the strip, the pager and the logo. It must be non-null and click_index must
        // be a valid index into it, because the get calls below would otherwise throw.
        list1 = (ArrayList<ShopBean.ShoppingData.BrandPicUrl>) getIntent().getSerializableExtra("list_1");
        lists = (List<ShopBean.ShoppingData.BrandsData>) getIntent().getSerializableExtra("lists");
        clickShows = (List<ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow>) getIntent().getSerializableExtra("clickShow");
        clickpositon = getIntent().getIntExtra("click_index", 0);

        brandID = getIntent().getIntExtra("brandid", 0);
        type = getIntent().getIntExtra("type", 0);

        // Holds the list1 index of the brandid brand, or 0 when that brand is not found.
        int brandIndex = find1(brandID);
        // 列表首位是头部视图，所以位置要加一
        lastPoint =positionSild = brandIndex + 1;

        // The chosen flag is set on the click_index entry. The idle handler later clears the flag
        // on list1.get(lastPoint - 1), which starts as the brandid entry.
        list1.get(clickpositon).setIschoose(true);


        ln = new LinearLayoutManager(this);

        ln.setOrientation(LinearLayoutManager.HORIZONTAL);

        SildRecView2.setLayoutManager(ln);

        // The snap helper settles each fling on the child nearest the center, so the idle handler
        // always sees a centered item.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(SildRecView2);

        ShopRecyAdapter_bottom1 = new ShopRecyAdapter_Bottom1(this, list1, brandIndex,  deviceResoWidth);
        SildRecView2.setAdapter(ShopRecyAdapter_bottom1);

        // The footer and header are added only after the adapter exists, because both calls go
        // through ShopRecyAdapter_bottom1.
        addFooterView(SildRecView2);
        addHeaderView(SildRecView2);
        // The scroller is created after ln is attached, and the initial brand is then centered at
        // once.
        smoothScroller = createSmoothScroller(ln);
        scrollToPosition(positionSild);
        Glide.with(this).load(list1.get(clickpositon).getBrandsLogoPicUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img_logo);
        SildRecView2.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops the overlay is hidden. Any other scroll state shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RL_Alpha.setVisibility(View.GONE);

                    if (isChange) {
                        // This runs only if the center moved away from the last committed item.
                        // For example, with lastPoint 3 and a new center of 5, the flag on
                        // list1[2] is cleared and the flag on list1[4] is set. Items 3 and 5 are
                        // redrawn, the logo of list1[4] is loaded, and lastPoint becomes 5.
                        if (positionSild != lastPoint) {
                            list1.get(lastPoint - 1).setIschoose(false);
                            list1.get(getCenterPosition(ln) - 1).setIschoose(true);
                            ShopRecyAdapter_bottom1.notifyItemChanged(lastPoint);
                            ShopRecyAdapter_bottom1.notifyItemChanged(getCenterPosition(ln));
                            Glide.with(ShopVrUI.this).load(list1.get(getCenterPosition(ln) - 1).getBrandsLogoPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img_logo);
                            lastPoint = positionSild;
                            isChange = false;
                        }
                    }

                } else {
                    RL_Alpha.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll step but acts only when the centered item changes. It then
                // loads that brand's preview and marks the selection for the idle handler to
                // commit.
                if (getCenterPosition(ln) != positionSild) {
                    Glide.with(ShopVrUI.this).load(list1.get(getCenterPosition(ln) - 1).getBrandsPreShowPicUrl() + ULRSize1).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.pic_200).into(previewImage);
                    positionSild = getCenterPosition(ln);
                    isChange = true;
                }
            }


        });
        ShopRecyAdapter_bottom1.setListener(new ShopRecyAdapter_Bottom1.ShopItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap centers the tapped adapter position. The scroll listener then updates the
                // preview and the selection.
                scrollToPosition(position);
            }
        });
        // The initial preview uses brandIndex directly, because it is a list1 index and not an
        // adapter position.
        Glide.with(this).load(list1.get(brandIndex).getBrandsPreShowPicUrl() + ULRSize1).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.pic_200).into(previewImage);
        initViewPager();

    }

    private void initViewPager() {
        // Builds one page per list1 entry. The same Intent is reused, and its img_url extra is
        // overwritten before each start. The ids "VRUI0", "VRUI1" and so on stay unique, so each
        // brand gets its own child activity.
        List<View> pageViews = new ArrayList<>();
        Intent intent = new Intent();
        for (int i = 0; i < list1.size(); i++) {
            intent.setClass(this, VRUI.class);
            intent.putExtra("img_url",list1.get(i).getBrandsShoppingUrl());
            pageViews.add(getPageView("VRUI" + i, intent));
        }
        mPagerAdapter = new ShopVrPagerAdapter(pageViews);
        mViewPager.setAdapter(mPagerAdapter);
        // The pager opens on the click_index page.
        mViewPager.setCurrentItem(clickpositon);
    }

    private View getPageView(String id,Intent intent) {
        // startActivity returns the child's Window, and its decor view becomes the pager page.
        return mLocalActivityManager.startActivity(id, intent)
                .getDecorView();
    }



    @Override
    protected void processClick(View view) {
    }

    private int find1(int sortId) {
        // A linear search that returns the index of the first brand whose id matches, or 0 when
        // none matches or the list is empty. For example, a brandid of 7 stored at list1[2] gives
        // 2.
        int posi = 0;
        for (int i = 0; i < list1.size(); i++) {
            if (sortId == list1.get(i).getBrandId()) {
                posi = i;
                break;
            } else
                posi = 0;
        }
        return posi;
    }

    public void addFooterView(RecyclerView recyclerView) {
        View headMsg = LayoutInflater.from(this).
                inflate(R.layout.item_shop_adapter_1, recyclerView, false);
        ShopRecyAdapter_bottom1.addFooterView(headMsg);

    }
    public void addHeaderView(RecyclerView RECycle) {
        View headMsg = LayoutInflater.from(this).
                inflate(R.layout.item_shop_adapter_1, RECycle, false);
        ShopRecyAdapter_bottom1.addHeaderView(headMsg);
    }

    public int getCenterPosition(RecyclerView.LayoutManager layoutManager) {
        // Returns the adapter position of the child nearest the center, or NO_POSITION when
        // nothing is laid out, the adapter is empty or the layout manager gives no scroll vectors.
        int pos = RecyclerView.NO_POSITION;
        if ((layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) && layoutManager.getItemCount() != 0) {
            View centerView = findSnapView(layoutManager);
            if (centerView == null)
                return pos;
            pos = layoutManager.getPosition(centerView);
            if (pos == RecyclerView.NO_POSITION) {
                return pos;
            }
        }
        return pos;
    }
   @Nullable
    private OrientationHelper horizontalHelper;

    @NonNull
    private OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is created lazily and cached. It stays bound to the first layout manager
        // passed in, which in this class is always ln.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only horizontal layouts are searched; a vertical layout manager gets null.
        if (layoutManager.canScrollVertically()) {
            return null;
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager,
                                OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;

        final int center;
        // Uses the same center rule as calculateDistanceToCenter, so the item picked here is the
        // one the scroller centers.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }
        // Starting at MAX_VALUE lets the first child always win. The strict < keeps the earlier
        // child when two children are equally close.
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * The page views are all built up front. instantiateItem adds the stored view and returns that
     * same view as the page key, so isViewFromObject is an identity check. destroyItem only
     * detaches the view, which stays in vLists and is reattached later.
     */
    class ShopVrPagerAdapter extends PagerAdapter {

        private List<View> vLists;

        public ShopVrPagerAdapter(List<View> vLists) {
            this.vLists = vLists;
        }

        @Override
        public int getCount() {
            return vLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(vLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(vLists.get(position), 0);
            return vLists.get(position);
        }
    }

}
