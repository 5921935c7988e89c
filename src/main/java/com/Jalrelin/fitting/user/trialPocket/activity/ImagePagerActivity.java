/*
 * Shows every product in the user's trial pocket as a full-screen swipeable page, where the user
 * can select items, share one, or go on to buying or booking a try-on. initData flattens the
 * grouped results from the intent into the static productList, and ProductPagerAdapter renders
 * that same list. Tapping a product image sets the static refreshOnResume flag, so that onResume
 * reloads the pocket from the server and rebuilds every page. The buy and appointment buttons
 * total the selected items and hand the grouped list to NowBuyActivity. Leaving by the back key or
 * the top-left button returns the flat list to the caller with result code 1.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.ImageLoader2;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.ShareUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyViewpager.SuperViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagePagerActivity extends BaseAppActivity {
    public static final String EXTRA_IMG_URLS = "imgurls";
    public static final String EXTRA_POSITION = "position";
    /**
     * Static, so the static nested adapter can flip selection flags in it. The adapter holds this
     * same list object, so clearing and refilling it here changes what the pager shows without a
     * new adapter.
     */
    private static ArrayList<MyTrialPocketBean.ResultBean.ProductlistBean> productList = new ArrayList<>();

    private LinearLayout topLeftLayout;
    private TextView titleView;
    private LinearLayout trialPocketLayout;
    private int currentPosition;
    private TextView positionView;
    private ProductPagerAdapter adapter;
    private SuperViewPager pager;
    private BaseLoader loader = new BaseLoader();
    private TextView playView;
    private TextView appointmentView;
    private ImageView trialPocketIcon;
    /**
     * Acts as a flag shared with the adapter: 1 means a product detail page was opened and the
     * pocket must be reloaded when this screen resumes. Any other value means no reload.
     */
    private static int refreshOnResume = 0;
    /**
     * Keeps the server's grouping, one entry per group with its products. productList is the
     * flattened view of these groups, and the totals and the NowBuyActivity extras are built from
     * this list.
     */
    private ArrayList<MyTrialPocketBean.ResultBean> resultBeans = new ArrayList<>();
    /**
     * Set to 0 for buying and 2 for a try-on appointment, then passed to NowBuyActivity as "type".
     */
    private int payType = 0;
    private RelativeLayout noGoodsLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initViews() {
        topLeftLayout = findView(R.id.ll_top_left);
        titleView = findView(R.id.tv_top_title);
        trialPocketLayout = findView(R.id.ll_trial_pocket);
        positionView = findView(R.id.tv_position);
        playView = findView(R.id.tv_new_play);
        appointmentView = findView(R.id.tv_appointment);
        pager = findView(R.id.pager);
        noGoodsLayout = findView(R.id.no_goods_iv);
        trialPocketIcon = findView(R.id.iv_trial_pocket);
        findView(R.id.iv_system).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause,
        // so the analytics can pair the two calls into a single page visit.
        MobclickAgent.onPageStart("试衣袋大图页面");
        MobclickAgent.onResume(this);
        // The flag is reset only after the reload has started, so a single return from a detail
        // page triggers a single reload.
        if (refreshOnResume == 1) {
            loadTrialPocket();
            refreshOnResume = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试衣袋大图页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initListener() {
        setOnClick(topLeftLayout);
        setOnClick(playView);
        setOnClick(appointmentView);
        setOnClick(trialPocketLayout);
    }

    @Override
    public void initData() {
        topLeftLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // Hides the top-right area, although its icon is swapped for the share image on the next
        // line.
        trialPocketLayout.setVisibility(View.GONE);
        trialPocketIcon.setImageResource(R.drawable.shareb);
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Both lists are emptied first because productList is static and may still hold items from
        // an earlier instance of this screen.
        resultBeans.clear();
        productList.clear();
        resultBeans = (ArrayList<MyTrialPocketBean.ResultBean>) getIntent().getSerializableExtra(EXTRA_IMG_URLS);
        if (resultBeans != null) {
            // Copies each group's image URL and brand id onto each of its products, so the share
            // action can read them from a single flat item.
            for (int i = 0; i < resultBeans.size(); i++) {
                for (int j = 0; j < resultBeans.get(i).getProductlist().size(); j++) {
                    resultBeans.get(i).getProductlist().get(j).setImageUrl(resultBeans.get(i).getImageUrl());
                    resultBeans.get(i).getProductlist().get(j).setBrandId(resultBeans.get(i).getBrandId());
                }
            }
            // Flattens the groups in order. For example, groups of 2 and 3 products give five
            // pages, and products 0 to 1 come from the first group.
            for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                productList.addAll(resultBean.getProductlist());
            }
        }
        // With those five products the title reads with (5), and an intent position of 0 shows
        // 1/5.
        titleView.setText("试衣袋" + "(" + productList.size() + ")");
        positionView.setText((currentPosition + 1) + "/" + productList.size());
        adapter = new ProductPagerAdapter(this, productList);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based, so page index 2 of five displays 3/5.
                positionView.setText((i + 1) + "/" + ImagePagerActivity.productList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The start page is set only after the adapter is attached, because the pager needs the
        // item count to place it.
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                Intent intent = new Intent(this, TrialPacketActivity.class);
                // Returns the flat list, with any selection changes made here, to the caller under
                // the same key it used for input.
                intent.putExtra(EXTRA_IMG_URLS, productList);
                setResult(1, intent);
                finish();
                break;
            case R.id.ll_trial_pocket:
                // Builds the share link from the current page's product id, brand id and group
                // image URL, and uses the product image as the share picture.
                ShareUtils.share("http://shop.example/html/public/ZG.html?type=2&id="
                        + productList.get(pager.getCurrentItem()).getProductId() + "&brandId="
                        + productList.get(pager.getCurrentItem()).getBrandId() + "&brandUrl="
                        + productList.get(pager.getCurrentItem()).getImageUrl(), productList.get(pager.getCurrentItem()).getProductImg(),
                        "试衣到家-单品分享", this, "点击链接即可查看单品信息", 0, "");
                break;
            case R.id.tv_new_play:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    // Users who are not logged in are sent to sign in; the pref value "false" is
                    // also the default when the key is missing.
                    if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
                        startActivity(new Intent(this, SignActivity.class));
                    } else {
                        payType = 0;
                        refreshOnResume = 0;
                        // Looks for at least one selected product in any group. The break leaves
                        // only the inner loop, so the outer loop keeps going, but the result does
                        // not change.
                        boolean unSelect = true;
                        for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                            for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                                if (productlistBean.isSelect()) {
                                    unSelect = false;
                                    break;
                                }
                            }
                        }
                        if (unSelect) {
                            WinToast.toast(this, "请选择需要购买的产品");
                            return;
                        }
                        double price = 0;
                        double showPrice = 0;

                        // Sums unit price times quantity over the selected products in every
                        // group. For example, 2 × 99.0 plus 1 × 50.0 gives a price of 248.0, and
                        // showPrice is summed the same way.
                        for (int i = 0; i < resultBeans.size(); i++) {
                            for (int k = 0; k < resultBeans.get(i).getProductlist().size(); k++) {
                                if (resultBeans.get(i).getProductlist().get(k).isSelect()) {
                                    price += resultBeans.get(i).getProductlist().get(k).getProductPrice() * resultBeans.get(i).getProductlist().get(k).getNumber();
                                    showPrice += resultBeans.get(i).getProductlist().get(k).getShowPrice() * resultBeans.get(i).getProductlist().get(k).getNumber();
                                }
                            }
                        }
                        // Sends the whole grouped list, not only the selected items, with a user
                        // id of 0 and an empty order number.
                        startActivity(new Intent(this, NowBuyActivity.class).putExtra("type", payType).putExtra("list", resultBeans).putExtra("price", price).putExtra("showPrice", showPrice).putExtra("fittingUserId", 0).putExtra("fittingOrderNo", ""));
                    }
                }
                break;
            case R.id.tv_appointment:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    if ("false".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"))) {
                        startActivity(new Intent(this, SignActivity.class));
                    } else {
                        // Mirrors the buy branch step by step; only the pay type of 2 and the
                        // prompt text differ.
                        payType = 2;
                        refreshOnResume = 0;
                        boolean unSelect = true;
                        for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                            for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                                if (productlistBean.isSelect()) {
                                    unSelect = false;
                                    break;
                                }
                            }
                        }
                        if (unSelect) {
                            WinToast.toast(this, "请选择需要试穿的产品");
                            return;
                        }
                        double price = 0;
                        double showPrice = 0;
                        for (int i = 0; i < resultBeans.size(); i++) {
                            for (int k = 0; k < resultBeans.get(i).getProductlist().size(); k++) {
                                if (resultBeans.get(i).getProductlist().get(k).isSelect()) {
                                    price += resultBeans.get(i).getProductlist().get(k).getProductPrice() * resultBeans.get(i).getProductlist().get(k).getNumber();
                                    showPrice += resultBeans.get(i).getProductlist().get(k).getShowPrice() * resultBeans.get(i).getProductlist().get(k).getNumber();
                                }
                            }
                        }
                        startActivity(new Intent(this, NowBuyActivity.class).putExtra("type", payType).putExtra("list", resultBeans).putExtra("price", price).putExtra("showPrice", showPrice).putExtra("fittingUserId", 0).putExtra("fittingOrderNo", ""));
                    }
                }
                break;
        }
    }

    /**
     * Fetches the pocket again and replaces both lists in place. If the call fails, the current
     * pages are left as they are.
     */
    private void loadTrialPocket() {
        loader.getMyTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    resultBeans.clear();
                    productList.clear();
                    // Adds to the existing object instead of replacing it, because the click
                    // handlers iterate this same resultBeans field.
                    resultBeans.addAll(response.body().getResult());
                    if (resultBeans != null) {
                        for (MyTrialPocketBean.ResultBean resultBean : resultBeans) {
                            productList.addAll(resultBean.getProductlist());
                        }
                    }
                    titleView.setText("试衣袋" + "(" + productList.size() + ")");
                    // Keeps the current page index and only updates the total. If the list shrank,
                    // this may show an index larger than the new count.
                    positionView.setText((pager.getCurrentItem() + 1) + "/" + productList.size());
                    if (response.body().getResult().size() == 0) {
                        noGoodsLayout.setVisibility(View.VISIBLE);
                    }
                    // Goes through the adapter's override, which primes getItemPosition so that
                    // every existing page is rebuilt from the refreshed list.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no hidden reference to the activity. It reaches the activity's state
     * only through the static productList and refreshOnResume.
     */
    private static class ProductPagerAdapter extends PagerAdapter {

        private List<MyTrialPocketBean.ResultBean.ProductlistBean> products = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;
        /**
         * Counts down how many more getItemPosition calls should report a page as changed after a
         * refresh.
         */
        private int itemCount;

        ProductPagerAdapter(Context context, List<MyTrialPocketBean.ResultBean.ProductlistBean> products) {
            this.context = context;
            this.products = products;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, so the pager then shows no pages.
            return products == null ? 0 : products.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Loads the countdown before the base call, because the base call makes the pager
            // query getItemPosition for each live page.
            itemCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Each page is inflated fresh, and the returned view is itself the page key, which
            // isViewFromObject relies on.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            if (imageLayout != null) {
                ImageView imageView = imageLayout.findViewById(R.id.image);
                ImageView selectView = imageLayout.findViewById(R.id.iv_select);
                TextView title = imageLayout.findViewById(R.id.tv_title);
                TextView price = imageLayout.findViewById(R.id.tv_price);
                RelativeLayout addButton = imageLayout.findViewById(R.id.add_button);
                final MyTrialPocketBean.ResultBean.ProductlistBean product = products.get(position);
                String url = products.get(position).getProductImg();
                ImageLoader2.loadImage(context, url, imageView);
                // A product with isShelves equal to 1 gets the select toggle. Any other value
                // hides the toggle and shows the add button instead.
                if (product.isShelves() == 1) {
                    addButton.setVisibility(View.GONE);
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.GONE);
                }
                // Sets the toggle image from the stored flag, so a page recreated after a refresh
                // shows the current selection.
                if (product.isSelect()) {
                    selectView.setBackgroundResource(R.drawable.single_choice);
                } else {
                    selectView.setBackgroundResource(R.drawable.single_details_choice_not_press);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the pocket for reload, so changes made on the detail page appear
                        // when the user comes back.
                        refreshOnResume = 1;
                        Intent intent = new Intent(context, SelectProductUI.class);
                        intent.putExtra("Gid", product.getProductId());
                        intent.putExtra("ShareGid", product.getShareGid());
                        intent.putExtra("ref", "");
                        context.startActivity(intent);
                    }
                });
                title.setText(product.getProductName());
                // The price shown is showPrice, not productPrice; the totals on the buy and
                // appointment path use both.
                price.setText("¥ " + product.getShowPrice());
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Notifies the server first and flips the local state right away; the
                        // reply is not checked. The branch reads the old flag, so a selected
                        // product becomes unselected and the reverse.
                        selectProduct(product.getId());
                        if (product.isSelect()) {
                            selectView.setBackgroundResource(R.drawable.single_details_choice_not_press);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                            selectView.startAnimation(animation);
                            // product and productList.get(position) are the same object while the
                            // list has not been reloaded, so the flag the buy path reads is the
                            // one changed here.
                            productList.get(position).setSelect(false);
                        } else {
                            selectView.setBackgroundResource(R.drawable.single_choice);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                            selectView.startAnimation(animation);
                            productList.get(position).setSelect(true);
                        }
                    }
                });
                // Adds at index 0, since the pager finds pages by their key object and not by
                // child order.
                view.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        private void selectProduct(int id) {
            new BaseLoader().selectTrialPocket(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {

                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returns no saved state, so pages are always rebuilt from the list and never restored
         * from an earlier instance.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * After notifyDataSetChanged with 3 products, the next three calls return POSITION_NONE,
         * so each live page is destroyed and created again. Calls after that fall back to the
         * default, which keeps the page.
         */
        @Override
        public int getItemPosition(Object object) {
            if (itemCount > 0) {
                itemCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the top-left button, so the caller gets the list with
        // result code 1 either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, TrialPacketActivity.class);
            intent.putExtra(EXTRA_IMG_URLS, productList);
            setResult(1, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
