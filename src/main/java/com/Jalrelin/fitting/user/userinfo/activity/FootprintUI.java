/*
 * Hosts two footprint pages, articles at index 0 and commodities at index 1, in a ViewPager with a
 * linked TabLayout, plus one shared top-right edit button. The button's text is the edit state:
 * "编辑" means not editing and "取消" means editing. A click flips the text and pushes it into the
 * current page's fragment, and a page switch reads that fragment's mode back to restyle the
 * button. The public setters record whether each page is editable, which decides whether the
 * button is visible. Touch events are passed to registered listeners before normal dispatch, and
 * leaving while in edit state asks for confirmation first.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.adapter.SimpleFragmentPagerAdapter;
import com.Jalrelin.fitting.user.userinfo.adapter.FootprintFragmentAdapter;
import com.Jalrelin.fitting.user.userinfo.fragment.ArticleFootprint;
import com.Jalrelin.fitting.user.userinfo.fragment.CommodityFootPrint;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.quarero.baselibrary.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FootprintUI extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView editButton;
    private LinearLayout topLeftLayout;
    private FootprintFragmentAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index order must match the order fragments are added in initData, and the length drives the
     * loop that installs custom tab views.
     */
    private String[] tabTitles = new String[]{"文章足迹", "商品足迹"};
    private CommodityFootPrint commodityFootprint;
    private ArticleFootprint articleFootprint;
    private SimpleFragmentPagerAdapter pagerAdapter;

    /**
     * Called in registration order on every touch event; ArrayList allows duplicates, so a
     * listener registered twice runs twice, and remove drops only its first occurrence.
     */
    private ArrayList<OnTouchListener> touchListeners = new ArrayList<>();
    /**
     * Read by onPageSelected to decide whether the button shows on each page; while still false,
     * that page hides the button.
     */
    private boolean articleEditable = false;
    private boolean commodityEditable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.foot_print_ui;
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findView(R.id.select_pd_tab);
        viewPager = (ViewPager) findView(R.id.fp_viewpager);
        editButton = (TextView) findView(R.id.tv_trial_pocket_size);
        topLeftLayout = (LinearLayout) findView(R.id.ll_top_left); //左上角返回键
    }


    /**
     * Listener return values are ignored and null entries are skipped, so listeners only observe
     * the event; it always continues to super and cannot be consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (OnTouchListener listener : touchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initListener() {
        //编辑按钮
        editButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The button's own text is the mode, so "编辑" here means we are entering edit mode;
                // the click is tracked only in that direction.
                if (editButton.getText().toString().equals("编辑")) {
                    //点击编辑按钮埋点
                    int position = tabLayout.getSelectedTabPosition();
                    if (position == 0) {
                        trackFootprintEvent(false, "文章足迹", "编辑");
                    } else if (position == 1) {
                        trackFootprintEvent(false, "商品足迹", "编辑");
                    }

                    editButton.setText("取消");
                    editButton.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_line));
                    editButton.setTextColor(getResources().getColor(R.color.colorMainText));
                } else {
                    editButton.setText("编辑");
                    editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
                    editButton.setTextColor(getResources().getColor(R.color.city));
                }
                //更新当前页面fragment中的mode
                if (viewPager.getCurrentItem() == 0) {
                    String mode = editButton.getText().toString();
                    articleFootprint.setMode(mode);
                } else {//商品
                    String state = editButton.getText().toString();
                    commodityFootprint.setActionText(state);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOnClick(topLeftLayout);
        //tablayout监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Child 0 of the custom view is the label inflated by getTabView in initData; the
                // cast depends on that layout staying a LinearLayout whose first child is a
                // TextView.
                TextView view = (TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0);
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(getResources().getColor(R.color.colorMainText));

                //切换商品足迹与文章足迹埋点
                int position = tab.getPosition();
                if (position == 0) {
                    // The two-argument form passes an empty args array, which is fine because the
                    // page-view branch never reads args.
                    trackFootprintEvent(true, "文章足迹");
                } else if (position == 1) {
                    trackFootprintEvent(true, "商品足迹");
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //取消选择时
                TextView view = (TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0);
                view.getPaint().setFakeBoldText(false);
                view.setTextColor(getResources().getColor(R.color.colorSecondText2));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //viewpager监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each fragment keeps its own mode, so the button is rebuilt from the page being
                // shown. Example: article page in "取消", switch to commodity page in "编辑" and the
                // button shows "编辑"; switch back and it shows "取消" again.
                if (position == 0) {
                    //可编辑时才展示编辑按钮
                    if (articleEditable) {
                        editButton.setVisibility(View.VISIBLE);
                        if (articleFootprint.getMode().equals("编辑")) {
                            editButton.setText("编辑");
                            editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
                            editButton.setTextColor(getResources().getColor(R.color.city));
                        } else {
                            editButton.setText("取消");
                            editButton.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_line));
                            editButton.setTextColor(getResources().getColor(R.color.colorMainText));
                        }
                    } else {
                        editButton.setVisibility(View.INVISIBLE);
                    }
                } else {//商品
                    if (commodityEditable) {
                        editButton.setVisibility(View.VISIBLE);
                        //下面是当选择商品足迹后，判断是否要改变按钮样式
                        if (commodityFootprint.getActionText().equals("编辑")) {
                            editButton.setText("编辑");
                            editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
                            editButton.setTextColor(getResources().getColor(R.color.city));
                        } else {
                            editButton.setText("取消");
                            editButton.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_line));
                            editButton.setTextColor(getResources().getColor(R.color.colorMainText));
                        }
                    } else {
                        editButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * viewPage true sends a "viewpage_custom" event; false sends "clickelement_custom" and reads
     * args[0], so a click call with no extra argument throws ArrayIndexOutOfBoundsException. The
     * same titleContent fills both page title and tab name.
     */
    private void trackFootprintEvent(boolean viewPage, String titleContent, String... args) {
        CustomEventTracker.EventBuilder builder = null;
        if (viewPage) {
            builder = new CustomEventTracker.EventBuilder("viewpage_custom");
        } else {
            builder = new CustomEventTracker.EventBuilder("clickelement_custom").setElementContent(args[0]);
        }
        builder.setPageName("我的足迹").setPageTitle(titleContent).setTabName(titleContent);
        CustomEventTracker.getInstance().track(builder);
    }

    @Override
    protected void initData() {
        // The initial page-view event goes out with an empty title before any tab is chosen.
        trackFootprintEvent(true, "");
        // The order of these adds fixes the page positions that the position checks throughout
        // this class assume.
        articleFootprint = new ArticleFootprint();
        fragments.add(articleFootprint);
        commodityFootprint = new CommodityFootPrint();
        fragments.add(commodityFootprint);
        fragmentAdapter = new FootprintFragmentAdapter(getSupportFragmentManager(), getApplicationContext());
        fragmentAdapter.setTitles(tabTitles);
        fragmentAdapter.setFragments(fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Jumps to the article page without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so custom views must be
        // set after it or they would be discarded.
        tabLayout.setupWithViewPager(viewPager);
        //为每个标签设置自定义视图
        for (int i = 0; i < tabTitles.length; i++) {
            // getTabAt(i) relies on the adapter producing exactly tabTitles.length tabs.
            tabLayout.getTabAt(i).setCustomView(fragmentAdapter.getTabView(i));
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_left:
                //如果已处在编辑状态，首先弹出确认对话框
                if (editButton.getText().toString().equals("取消")) {
                    showDiscardDialog(this);

                } else {
                    int position = tabLayout.getSelectedTabPosition();
                    if (position == 0) {
                        trackFootprintEvent(false, "文章足迹", "返回");
                    } else if (position == 1) {
                        trackFootprintEvent(false, "商品足迹", "返回");
                    }
                    finish();
                }
                break;
        }
    }

    public void showDiscardDialog(final Activity activity) {
        // The dialog is shown before its window is configured, so AlertDialog has already
        // installed its default content, which setContentView below then replaces with the custom
        // layout.
        final Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        // Clears the window background so only the inflated layout's own background is drawn.
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(activity, R.layout.delete_order_dialog, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_title);
        tvTip.setText("确定要放弃当前操作吗?");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);

        // Width and height come from dimension resources and are applied after setContentView so
        // the custom view is sized and centred.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //确认按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Confirming finishes the given activity directly; the fragments' modes and the
                // button are not reset first.
                dialog.dismiss();
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Pairs with unregisterMyOnTouchListener; a listener left registered keeps receiving every
     * touch until this activity is gone.
     */
    public void registerMyOnTouchListener(OnTouchListener listener) {
        touchListeners.add(listener);
    }

    public void unregisterMyOnTouchListener(OnTouchListener listener) {
        touchListeners.remove(listener);
    }

    /**
     * finish comes first, then the exit transition animation is applied.
     */
    public void exitPage() {
        finish();
        ActivityUtils.applyExitAnimation(this);
    }


    /**
     * Restores the idle "编辑" look and hides the button, but leaves the editable flags and the
     * fragments' modes unchanged, so a later page switch or setter can show it again.
     */
    public void resetEditButton() {
        editButton.setVisibility(View.INVISIBLE);
        editButton.setText("编辑");
        editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
        editButton.setTextColor(getResources().getColor(R.color.city));
    }

    /**
     * Stores the flag for onPageSelected and updates the button immediately from the article
     * fragment's mode, whichever page is currently showing. Calling it before initData runs would
     * fail, because articleFootprint is still null.
     */
    public void setArticleEditMode(boolean isEditable) {
        articleEditable = isEditable;
        if (isEditable) {
            editButton.setVisibility(View.VISIBLE);
            String articleMode = articleFootprint.getMode();
            if (articleMode.equals("编辑")) {
                editButton.setText("编辑");
                editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
                editButton.setTextColor(getResources().getColor(R.color.city));
            } else {
                editButton.setText("取消");
                editButton.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_line));
                editButton.setTextColor(getResources().getColor(R.color.colorMainText));
            }
        } else {
            editButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the flag for onPageSelected. Example: article editable and isEditable false, so the
     * button stays visible and takes the commodity fragment's mode as its text.
     */
    public void setCommodityEditMode(boolean isEditable) {
        commodityEditable = isEditable;
        // The button stays visible while either tab is editable. Its style follows the commodity
        // fragment's mode.
        if (articleEditable || isEditable) {
            editButton.setVisibility(View.VISIBLE);
            String commodityMode = commodityFootprint.getActionText();
            if (commodityMode.equals("编辑")) {
                editButton.setText("编辑");
                editButton.setBackground(getResources().getDrawable(R.drawable.foot_print_edit_bg));
                editButton.setTextColor(getResources().getColor(R.color.city));
            } else {
                editButton.setText("取消");
                editButton.setBackground(getResources().getDrawable(R.drawable.shape_main_btn_line));
                editButton.setTextColor(getResources().getColor(R.color.colorMainText));
            }
        } else {
            editButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns "" until initData has created the fragment, so a caller comparing the result with
     * "编辑" gets false in that window.
     */
    public String getArticleEditText() {
        if (articleFootprint != null) {
            return articleFootprint.getMode();
        }
        return "";
    }

    /**
     * Same rule as getArticleEditText: "" until the commodity fragment exists.
     */
    public String getCommodityEditText() {
        if (commodityFootprint != null) {
            return commodityFootprint.getActionText();
        }
        return "";
    }

    /**
     * dispatchTouchEvent discards the returned boolean, so returning true does not stop the event.
     */
    public interface OnTouchListener {
        boolean onTouch(MotionEvent motionEvent);
    }
}
