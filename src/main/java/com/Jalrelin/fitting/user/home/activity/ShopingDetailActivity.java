/*
 * Shows one brand's wide panorama in a horizontal scroller with tappable hotspots over it, a
 * snapping horizontal brand strip below, and gyroscope-driven panning. initData reads the brand
 * lists from the launching intent, sizes the panorama to the free screen height, places hotspots
 * through addHotspots and centres the strip on the requested brand through scrollToBrand. The
 * strip's scroll listener tracks centerPosition while moving and, on idle after a scroll, swaps
 * the panorama, logo and hotspots and then commits selectedPosition. Because the strip has a
 * header item, this file maps adapter position p to brandPicUrls index p - 1. A background loop
 * posts the gyroscope Y rate to the UI thread every 16 ms until onDestroy stops it, while onResume
 * and onPause register and unregister the sensor.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.DesignActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.home.ShopBean;
import com.Jalrelin.fitting.user.home.adapter.ShopRecyAdapter_Bottom1;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the gyroscope listener; onSensorChanged only stores the latest Y rate in
 * gyroY, and the polling loop started in initData turns that rate into horizontal scrolling.
 */
public class ShopingDetailActivity extends BaseHeaderActivity implements SensorEventListener {
    static final float SHAKE_AMPLITUDE = 10.0F;
    private FrameLayout topContainer;
    private ImageView bigLogoView;
    private LinearLayout tabLayout;
    private TextView hotspotView;
    private ImageView displayWindowButton;
    private ImageView abbreviationPic;
    private RelativeLayout brandButton;
    private RelativeLayout alphaLayout;
    private RecyclerView brandRecycler;
    private FrameLayout hotspotContainer;
    private HorizontalScrollView scrollView;
    private ImageView brandLogoView;
    // 垂直图片的高度
    private int contentHeight;
    private Intent intent;
    private int brandUid;
    private String shoppingUrlSuffix;
    private String preShowUrlSuffix;
    private ShopRecyAdapter_Bottom1 adapter;
    int clickIndex = 0;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the brand whose panorama and hotspots are shown; during a scroll it lags
     * centerPosition and is set to it only when the idle handler finishes the swap.
     */
    private int selectedPosition = 0;
    /**
     * Hotspot data of the shown brand: it starts as the intent's clickShow list, is replaced by
     * addHotspots and scrollToBrand, and is passed on to DisplayWindowUI.
     */
    private List<ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow> clickEventShows;
    private SensorManager sensorManager;
    private Sensor gyroscope;
    // 基于图片原来的宽高像素
    private int layoutWidthPx = 3244;
    private int layoutHeightPx = 1462;
    boolean userScrolled = false;
    private boolean delayElapsed = false; // Used to track if delay has elapsed
    private List<Integer> indexList = new ArrayList<>();
    private int screenWidth;
    /**
     * Latest Y-axis angular rate from onSensorChanged, read by the polling loop on each tick;
     * onPause zeroes it so no panning happens while the sensor is unregistered.
     */
    private float gyroY = 0.0f;
    /**
     * Adapter position of the strip item currently nearest the strip's centre, updated in
     * onScrolled.
     */
    private int centerPosition = 0;
    /**
     * Reused for every scrollToBrand call, so initData must create it before the first call.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Grows by one per hotspot and is never reset, so hotspot view ids run from 1 up to its value;
     * the idle handler uses it as the bound when removing them.
     */
    private int hotspotIdCounter = 0;

    private int sourceType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shoping_detail;
    }

    @Override
    protected void initContent() {
        bigLogoView = (ImageView) findViewById(R.id.iv_Biglogo);
        brandRecycler = (RecyclerView) findViewById(R.id.RL_BOT2);
        alphaLayout = (RelativeLayout) findViewById(R.id.RL_Alpha);
        abbreviationPic = (ImageView) findViewById(R.id.img_Abbreviationspic);
        hotspotContainer = (FrameLayout) findViewById(R.id.FY);
        scrollView = (HorizontalScrollView) findViewById(R.id.hs_view);
        topContainer = (FrameLayout) findViewById(R.id.fy_top);

        brandButton = (RelativeLayout) findViewById(R.id.img_brand);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        displayWindowButton = (ImageView) findView(R.id.display_w_iv);
        tabLayout.setBackground(new ColorDrawable(Color.WHITE));

    }

    /**
     * Signed horizontal offset from the strip's centre to targetView's centre, positive when the
     * view lies right of centre. With clip-to-padding the centre is the padded area's midpoint,
     * otherwise half the end edge. Example: no padding and a 1080 px strip give centre 540; a
     * child starting at 600 with width 200 has centre 700, so the result is 160 and the strip
     * scrolls 160 px.
     */
    private int getDistanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }

        return childCenter - containerCenter;
    }

    /**
     * Returns {dx, dy} for centring targetView; dy is always 0, and a manager that cannot scroll
     * horizontally gets {0, 0}.
     */
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = getDistanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        return out;
    }

    @Nullable
    protected LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        return new LinearSmoothScroller(brandRecycler.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // The centring distance replaces the default stop point; the action is only
                // updated when the deceleration time is positive, so a target already at the
                // centre leaves the action unchanged.
                int[] snapDistances = calculateDistanceToFinalSnap(brandRecycler.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 10/480, about 0.021 ms, so a 1000 px
                // run takes roughly 21 ms before deceleration shaping.
                return 10f / displayMetrics.densityDpi;
            }
        };
    }

    @Override
    protected void initListener() {
        setOnClick(displayWindowButton);
    }


    /**
     * Starts a centring smooth scroll to the given adapter position, then looks for the
     * brand-group show entry whose name matches brandPicUrls[selectedPosition - 1] and takes its
     * hotspot data into clickEventShows, stopping at the first match. The lookup reads
     * selectedPosition, not position; the views change only later, in the idle scroll handler.
     */
    private void scrollToBrand(int position) {
        smoothScroller.setTargetPosition(position); // 传入你想要滚动到的位置
        linearLayoutManager.startSmoothScroll(smoothScroller);

        // 获取该品牌下的所有细分ui点击数据
        if (brandSortLists != null) {
            for (int i = 0; i < brandSortLists.size(); i++) {
                for (int j = 0; j < brandSortLists.get(i).getBrandsShowLists().size(); j++) {
                    // Matching is by exact brand name; when nothing matches, clickEventShows keeps
                    // its previous value.
                    if (brandSortLists.get(i).getBrandsShowLists().get(j).getName().equals(this.brandPicUrls.get(selectedPosition - 1).getBrandName())) {
                        clickEventShows = brandSortLists.get(i).getBrandsShowLists().get(j).getClickShow();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Adds one square TextView per entry to hotspotContainer, placed by scaling the entry's
     * fractional coordinates to the panorama size, and routes each tap by the entry's key. It
     * stores the list in clickEventShows and leaves hotspotView pointing at the last view added.
     * It never removes existing hotspots; the idle scroll handler clears them before calling it
     * again.
     */
    private void addHotspots(List<ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow> clickEventShows) {
        this.clickEventShows = clickEventShows;
        // 添加热点
        for (int i = 0; i < this.clickEventShows.size(); i++) {
            // Incremented before use, so the first hotspot created gets id 1.
            hotspotIdCounter++;
            // 创建热点
            final String key = this.clickEventShows.get(i).getKey();
            final String values = this.clickEventShows.get(i).getValues();
            // The coordinates must be decimal strings; a non-numeric value makes parseDouble throw
            // NumberFormatException and ends the loop.
            double brandx = Double.parseDouble(this.clickEventShows.get(i).getShoppingX()); // 新热点的横坐标
            double brandy = Double.parseDouble(this.clickEventShows.get(i).getShoppingY()); // 新热点的纵坐标
            // 换算为屏幕上的像素点
            double x = brandx * (2.2223809523809526 * this.contentHeight); // 将热点横坐标执行缩放操作
            double y = brandy * this.contentHeight; // 将热点纵坐标执行缩放操作
            int px = new Double(x).intValue();
            int py = new Double(y).intValue();
            hotspotView = new TextView(this);

            hotspotView.setId(hotspotIdCounter);
            int dimensionPixelSize1 = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim150);
            FrameLayout.LayoutParams hotspotParams1 = new FrameLayout.LayoutParams(dimensionPixelSize1, UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim150));
            // The margins put the hotspot's top-left corner, not its centre, at the scaled point.
            hotspotParams1.leftMargin = px;
            hotspotParams1.topMargin = py;
            hotspotContainer.addView(hotspotView, hotspotParams1);
            hotspotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keys 0 to 6 all open BrandActivity and differ only in pos, which is ten
                    // times the key plus ten (key 3 gives 40); keys 7 and 9 pass values as Gid,
                    // key 10 passes it as id, and key 8 or any other key does nothing. Brand id
                    // and logo come from the brand selected at tap time, not from the brand shown
                    // when the hotspot was created.
                    switch (key) {
                        case "0":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 10);
                            // brandId goes out as a string here, unlike the int that processClick
                            // puts.
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "1":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 20);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "2":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 30);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "3":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 40);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "4":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 50);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "5":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 60);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "6":
                            intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                            intent.putExtra("pos", 70);
                            intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                        case "7":
                            intent = new Intent(ShopingDetailActivity.this, SelectProductUI.class);
                            intent.putExtra("Gid", values);
                            startActivity(intent);
                            break;
                        case "8":
                            break;
                        case "9":
                            intent = new Intent(ShopingDetailActivity.this, H5UI.class);
                            intent.putExtra("Gid", values);
                            startActivity(intent);
                            break;
                        case "10":
                            intent = new Intent(ShopingDetailActivity.this, DesignActivity.class);
                            intent.putExtra("id", values);
                            intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                            startActivity(intent);
                            break;
                            default:
                                break;
                    }
                }
            });
        }
    }

    /**
     * Brand strip data from the intent's list_1 extra; index k backs adapter position k + 1
     * because of the header item, and each entry's ischoose flag marks the highlighted brand.
     */
    private ArrayList<ShopBean.ShoppingData.BrandPicUrl> brandPicUrls;
    /**
     * Brand groups from the lists extra; their show entries are matched by name against
     * brandPicUrls to find hotspot data. It may be null, and both lookups check for that.
     */
    private List<ShopBean.ShoppingData.BrandsData> brandSortLists;

    /**
     * Runs the whole setup in order: sizing, URL suffixes, intent data, hotspots, strip, initial
     * image loads, listeners and the gyroscope loop. addHotspots needs contentHeight, and
     * scrollToBrand needs the adapter, header and smoothScroller, so these steps cannot be
     * reordered freely.
     */
    @Override
    protected void initData() {
        //设置透明度
        Drawable background = tabLayout.getBackground();
        // Alpha 160 of 255 makes the white tab bar about 63% opaque; this relies on initContent
        // having given it a ColorDrawable.
        background.setAlpha(160);

        // 获取内容布局的高度
        int navigationBarHeight = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim120);
        int statusBar = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim88);
        //获取状态栏高度的资源编号
        int statusBarHeight = -1;
        // Looks up the system status bar dimension by name; if it is missing, statusBarHeight
        // stays -1 and the subtraction below adds one pixel back.
        int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: on a 2400 px tall screen, if dim120, dim88 and the status bar resolve to 180,
        // 132 and 72 px, contentHeight is 2400 - 180 - 132 - 72 = 2016.
        contentHeight = displayMetrics.heightPixels - navigationBarHeight - statusBar - statusBarHeight;
        screenWidth = displayMetrics.widthPixels;

        // 计算图片比例，确保图片的高度就是内容布局的高度 其他控件以它作为参考点
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bigLogoView.getLayoutParams();
        // Both branches give the panorama the full content height and a width 2.2223809 times
        // that, stretched with FIT_XY; at contentHeight 2016 the width is 4480.
        if (contentHeight > 2100) {
            //直接通过宽高比例，设置上孩子的尺寸
            layoutParams.height = contentHeight;
            layoutParams.width = (int) (contentHeight * 2.2223809F);
            bigLogoView.setLayoutParams(layoutParams);
            bigLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            //直接通过宽高比例，设置上孩子的尺寸
            layoutParams.height = contentHeight;
            layoutParams.width = (int) (contentHeight * 2.2223809F);
            bigLogoView.setLayoutParams(layoutParams);
            bigLogoView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Built once and appended to every panorama URL, so each request carries contentHeight,
        // for example ?imageView2/2/h/2016.
        shoppingUrlSuffix = String.format("?imageView2/2/h/%d", contentHeight);

        int brandLogoViewHeight = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim120);
        // Same height query for the preview thumbnails, using the dim120 size instead of
        // contentHeight.
        preShowUrlSuffix = String.format("?imageView2/2/h/%d", brandLogoViewHeight);

        brandLogoView = new ImageView(this);



        // A fixed 350 x 100 pixel slot, not a dimension resource, centred in the top container;
        // Glide scales the logo into it.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(350,100);
        logoParams.gravity = Gravity.CENTER;
        topContainer.addView(brandLogoView, logoParams);

        // 设置延迟
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true; // 延迟结束后，将标志设置为true
            }
        }, 2000); // 延迟2秒钟
        // The unchecked casts assume the launcher put an ArrayList of BrandPicUrl under list_1;
        // brandPicUrls must be non-null and non-empty for the lookups below.
        brandPicUrls = (ArrayList<ShopBean.ShoppingData.BrandPicUrl>) getIntent().getSerializableExtra("list_1");
        brandSortLists = (List<ShopBean.ShoppingData.BrandsData>) getIntent().getSerializableExtra("lists");
        clickEventShows = (List<ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow>) getIntent().getSerializableExtra("clickShow");

        // 得到那个点击的positon
        int index = getIntent().getIntExtra("click_index", 0);
        brandUid = getIntent().getIntExtra("brandId", 0);
        sourceType = getIntent().getIntExtra("type", 0);
        // todo 这里经过判断后，得到了具体品牌的品牌索引，而不是默认的0
        int i = findBrandIndex();
        // 坑点，里面有一个default item
        centerPosition = i + 1;
        // Both start at the brand's list index plus one because adapter position 0 is the header;
        // a brandId that matches nothing yields index 0, so position 1.
        selectedPosition = centerPosition;
        // The highlight flag uses click_index, while the strip position uses findBrandIndex; the
        // first panorama and logo are also loaded from click_index, and the first preview from
        // findBrandIndex.
        brandPicUrls.get(index).setIschoose(true);
        // Opens BrandActivity for whichever brand is selected at tap time, without a pos extra.
        brandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(ShopingDetailActivity.this, BrandActivity.class);
                intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId() + "");
                intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                startActivity(intent);
            }
        });

        // Draws hotspots from the intent's clickShow list; contentHeight is already set, so
        // positions are computed against the sized panorama.
        addHotspots(clickEventShows);
        // 下部品牌按钮以横向RecyclerView的形式展示
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandRecycler.setLayoutManager(linearLayoutManager);
        // The snap helper settles each fling with an item centred, which the scroll listener reads
        // back through findCenterPosition.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(brandRecycler);
        adapter = new ShopRecyAdapter_Bottom1(this, brandPicUrls, i, screenWidth);
        brandRecycler.setAdapter(adapter);

        // 添加footer和header
        addFooterView(brandRecycler);
        // Both extra views reuse the item layout; the header shifts every brand one position
        // right, which is why brand lookups subtract one.
        addHeaderView(brandRecycler);
        // Created after the adapter and header exist and before scrollToBrand, which uses it.
        smoothScroller = createSmoothScroller(linearLayoutManager);
        // 滚动到选中的item处
        scrollToBrand(centerPosition);

        // Loads the first panorama into a SimpleTarget so the drawable is set directly on
        // bigLogoView; thumbnail(0.1f) shows a tenth-size version while the full image loads.
        Glide.with(this)
                .load(brandPicUrls.get(index).getBrandsShoppingUrl() + shoppingUrlSuffix)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.1f)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        bigLogoView.setImageDrawable(resource);
                    }
                });


        // 使用 Glide 加载 Logo 图片
        Glide.with(this)
                .load(brandPicUrls.get(index).getBrandsLogoPicUrl() + String.format("?imageView2/2/w/%d/h/%d", UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim240), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48)))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(brandLogoView);

        // 使滚动视图居中
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the panorama's middle meets the screen's middle: with contentHeight
                // 2016 and screen width 1080 this is (int)(4480.32 / 2) - 540 = 1700 px.
                scrollView.smoothScrollBy(((int) ((2.2223809523809526 * contentHeight) / 2.0) - screenWidth / 2), 0);
            }
        }, 50);

       // A tap on a strip item only starts the centring scroll; the panorama changes when that
       // scroll goes idle.
       adapter.setListener(new ShopRecyAdapter_Bottom1.ShopItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                scrollToBrand(position);
            }
        });

        // While moving, onScrolled tracks the centre item; on idle, onScrollStateChanged applies a
        // swap only when a scroll moved the centre to a new item since the last swap.
        brandRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state shows alphaLayout and idle hides it, so the overlay is
                // visible exactly while the strip moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    alphaLayout.setVisibility(View.GONE);
                    // Swaps only when the centre moved and now differs from the shown brand;
                    // scrolling away and back to the same item sets userScrolled but skips the
                    // swap, leaving the flag set for the next idle.
                    if (userScrolled && (centerPosition != selectedPosition)) {
                        // Clears the old brand's flag (selectedPosition still holds it here) and
                        // sets the new centre's, then refreshes both adapter positions, which are
                        // the flag indexes plus one.
                        brandPicUrls.get(selectedPosition - 1).setIschoose(false);
                        brandPicUrls.get(findCenterPosition(linearLayoutManager) - 1).setIschoose(true);
                        adapter.notifyItemChanged(selectedPosition);
                        adapter.notifyItemChanged(findCenterPosition(linearLayoutManager));
                        Glide.with(ShopingDetailActivity.this)
                                .load(brandPicUrls.get(findCenterPosition(linearLayoutManager) - 1).getBrandsShoppingUrl() + shoppingUrlSuffix)
                                .thumbnail(0.1f)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        bigLogoView.setImageDrawable(resource);
                                    }

                                });
                        Glide.with(ShopingDetailActivity.this)
                                .load(brandPicUrls.get(findCenterPosition(linearLayoutManager) - 1).getBrandsLogoPicUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(brandLogoView);
                        // Removes the most recent hotspot through its parent; it has id
                        // hotspotIdCounter, which the loop below stops short of.
                        if (hotspotView != null) {
                            ViewGroup hotspotContainer = (ViewGroup) hotspotView.getParent();
                            if (hotspotContainer != null) {
                                hotspotContainer.removeView(hotspotView);
                            }
                        }
                        // 热点清空
                        for (int i = 0; i < hotspotIdCounter; i++) {
                            View hotspotToRemove = findViewById(i);
                            if (hotspotToRemove != null) {
                                ViewGroup hotspotContainer = (ViewGroup) hotspotToRemove.getParent();
                                hotspotContainer.removeView(hotspotToRemove);
                            }
                        }

                        // 重绘热点
                        if (brandSortLists != null) {
                            // Unlike scrollToBrand, this search does not stop at the first match:
                            // every show entry with the new brand's name adds its hotspots, and
                            // the last one becomes clickEventShows.
                            for (int i = 0; i < brandSortLists.size(); i++) {
                                for (int j = 0; j < brandSortLists.get(i).getBrandsShowLists().size(); j++) {
                                    if (brandSortLists.get(i).getBrandsShowLists().get(j).getName().equals(brandPicUrls.get(findCenterPosition(linearLayoutManager) - 1).getBrandName())) {
                                        addHotspots(brandSortLists.get(i).getBrandsShowLists().get(j).getClickShow());
                                    }
                                }
                            }
                        }
                        // 使滚动视图居中，先回到最左边再滚动到中心位置
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Resets to the left edge first so that the relative
                                // smoothScrollBy lands on the panorama centre whatever the
                                // previous offset was.
                                scrollView.scrollTo(0, 0);
                                scrollView.smoothScrollBy(((int) ((2.2223809523809526 * contentHeight) / 2.0) - screenWidth / 2), 0);
                            }
                        }, 50);
                        // 替换完成之后再改变位置
                        selectedPosition = centerPosition;
                        // Committed only after all lookups above, which read selectedPosition as
                        // the outgoing brand; clearing userScrolled means the next idle does
                        // nothing until onScrolled sees a new centre.
                        userScrolled = false;
                    }

                } else {
                    alphaLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only when the centre item changes, not on every pixel: it loads that
                // brand's preview into abbreviationPic (pic_200 on error), records the new centre
                // and marks that a scroll happened.
                if (findCenterPosition(linearLayoutManager) != centerPosition) {
                    Glide.with(ShopingDetailActivity.this)
                            .load(brandPicUrls.get(findCenterPosition(linearLayoutManager) - 1).getBrandsPreShowPicUrl() + preShowUrlSuffix)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.pic_200)
                            .into(abbreviationPic);

                    centerPosition = findCenterPosition(linearLayoutManager);
                    userScrolled = true;
                }
            }
        });

        // 初始化传感器管理器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // 获取陀螺仪传感器
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // The polling thread never touches views itself; it only posts work to the UI thread,
        // sleeping 16 ms between posts, about 60 per second.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends when onDestroy stops it or an exception is thrown. Each tick
                    // is posted to the UI thread because scrollView may only be touched there.
                    while (!gyroLoopStopped) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // gyroY 是陀螺仪在Y轴上的值，根据值横向滚动视图
                                float deltaY = gyroY;
                                // When the rate changes sign, that tick is zeroed and lastGyroY
                                // becomes 0, so a reversal is damped for exactly one tick and the
                                // next reading passes.
                                if (lastGyroY * deltaY < 0) { // 如果正负号不同
                                    deltaY = 0;
                                }
                                lastGyroY = deltaY; // 更新lastGyroY

                                // Rates within ±0.01 count as still; the rate is then scaled by
                                // -20, so 0.3 becomes a -6 px scroll, and because scrollByOffset
                                // truncates to int, any rate smaller than 0.05 in size moves
                                // nothing.
                                if (Math.abs(deltaY) <= 0.01) {
                                    deltaY = 0.0f;
                                }
                                deltaY=deltaY*-20;
                                scrollByOffset(deltaY);
                            }
                        });
                        Thread.sleep(16); // 约60FPS的更新频率 每16毫秒更新一次
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Preview thumbnail for the brand found by findBrandIndex, with pic_200 as the error
        // image.
        Glide.with(this)
                .load(brandPicUrls.get(i).getBrandsPreShowPicUrl() + preShowUrlSuffix)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.pic_200)
                .into(abbreviationPic);
    }

    /**
     * The previous tick's damped rate; it is touched only inside the posted runnables, so only on
     * the UI thread.
     */
    float lastGyroY = 0.0f;
    /**
     * Volatile because the polling thread reads it while onDestroy writes it on the UI thread.
     */
    private volatile boolean gyroLoopStopped = false;

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.display_w_iv:
                displayWindowButton.setVisibility(View.GONE);
                Intent intent = new Intent(ShopingDetailActivity.this, DisplayWindowUI.class);
                intent.putExtra("clickShow", (Serializable) clickEventShows);
                // 获得到的是brand的
                intent.putExtra("brandId", brandPicUrls.get(selectedPosition - 1).getBrandId());
                intent.putExtra("brandUrl", brandPicUrls.get(selectedPosition - 1).getBrandsLogoPicUrl());
                startActivity(intent);
                ActivityUtils.applyActivityTransition(this);
                break;
            default:
                break;
        }

    }

    /**
     * Only stores the Y rate; all scrolling happens in the polling loop, so this callback does no
     * view work.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 当陀螺仪数据变化时，这个方法会被调用

        // 检查我们是否使用陀螺仪传感器
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // event.values[] 是一个长度为3的数组，它表示设备在X、Y、Z三个轴上的角速度
            gyroY = event.values[1]; // 获取关于Y轴的旋转信息

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 当传感器精度变化时，这个方法会被调用
        // 一般情况下，如果你的应用不需要处理该事件，你可以留空这个方法
    }

    /**
     * Scrolls the panorama horizontally by the truncated offset; HorizontalScrollView clamps the
     * result at its edges.
     */
    public void scrollByOffset(float deltaY) {
        scrollView.scrollBy((int) deltaY, 0);
    }

    /**
     * Linear search for the first brand whose id equals the intent's brandId, returning its list
     * index, or 0 when none matches.
     */
    private int findBrandIndex() {
        for (int i = 0; i < brandPicUrls.size(); i++) {
            if (brandUid == brandPicUrls.get(i).getBrandId()) {  // todo 这里逻辑检查一下
                return i;
            }
        }
        return 0;
    }

    /**
     * Stops the polling loop, which ends after its current sleep, and unregisters the sensor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gyroLoopStopped = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Zeroing gyroY keeps the still-running loop from applying a stale rate while no sensor
     * updates arrive.
     */
    @Override
    protected void onPause() {
        super.onPause();
        gyroY = 0.0f;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Re-registers at UI rate each time the activity returns, pairing with the unregister in
     * onPause, and re-shows the display button that processClick hid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDisplayButton();
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI);
    }

    public void showDisplayButton() {
        displayWindowButton.setVisibility(View.VISIBLE);
        ActivityUtils.animateView(displayWindowButton, 0.9f, 1.1f, 10.0f, 1000L);
    }

    /**
     * Inflates with the strip as parent but attachToRoot false, so the layout params suit the
     * RecyclerView while the adapter owns insertion.
     */
    public void addHeaderView(RecyclerView recyclerView) {
        View extraView = LayoutInflater.from(this).inflate(R.layout.item_shop_adapter_1, recyclerView, false);
        adapter.addHeaderView(extraView);
    }

    public void addFooterView(RecyclerView recyclerView) {
        View extraView = LayoutInflater.from(this).inflate(R.layout.item_shop_adapter_1, recyclerView, false);
        adapter.addFooterView(extraView);
    }

    /**
     * Adapter position of the child nearest the strip centre, or RecyclerView.NO_POSITION when the
     * manager cannot report a scroll vector, has no items or yields no child. Callers subtract one
     * to get a brand index.
     */
    public int findCenterPosition(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        View centerView = findCenterChild(layoutManager);
        if (centerView == null) {
            return RecyclerView.NO_POSITION;
        }

        int position = layoutManager.getPosition(centerView);
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        return position;
    }

    @Nullable
    private OrientationHelper horizontalHelper;

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * Scans the laid-out children for the one whose centre is closest to the strip centre; on a
     * tie the earlier child wins because the comparison is strict, and null comes back when there
     * are no children. Example: centre 540 and child centres 300, 560 and 820 give distances 240,
     * 20 and 280, so the second child is chosen.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int center;
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }

        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }

        return closestChild;
    }

    /**
     * Only horizontal managers are searched; a vertically scrolling one, or one that scrolls
     * neither way, yields null.
     */
    public View findCenterChild(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return null;
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

}
