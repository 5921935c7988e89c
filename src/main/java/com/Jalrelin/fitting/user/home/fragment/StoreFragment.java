/*
 * Shows shop streets as sections of a list, above which sits a strip of tabs: a wide white tab
 * with the current street's full name, then one narrow, darkening tab per other street showing its
 * first character. loadStreets fills two lists: streets, a copy that keeps the server order the
 * list adapter uses, and displayStreets, the tab order. displayStreets is rotated by
 * updateStickyHeader whenever an idle scroll, a tab click or a popup pick moves to another street.
 * After that rotation, refreshHeaderViews rebuilds the tabs, with or without an animation driven
 * jointly by an ObjectAnimator and HeadAnimationTimer.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.home.StreetBean;
import com.Jalrelin.fitting.user.home.adapter.StreetNameAdapter;
import com.Jalrelin.fitting.user.home.adapter.StreetSectionAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.StickyListHeadersListView;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.utils.ShowView;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Both network failure paths end in loadStreets: pull-to-refresh and the error view's refresh
 * button. That same request also runs on first display.
 */
public class StoreFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Sections are rendered by StreetSectionAdapter over streets, so list positions index into
     * streets, not into displayStreets.
     */
    private StickyListHeadersListView productList;
    private StreetSectionAdapter adapter;
    private LinearLayout headLayout;
    /**
     * Overlay strip whose right margin and width are stepped by HeadAnimationTimer while a tab
     * animation runs, and collapsed to width 0 when it ends.
     */
    private LinearLayout copyHeadLayout;
    private RelativeLayout streetSelector;
    private int itemWidth;
    private TextView streetNameText;
    /**
     * Created once in initViews and restarted at the start of every tab colour animation; its 1000
     * ms span matches the animators' duration.
     */
    private HeadAnimationTimer headTimer;
    private CustomEventTracker.EventBuilder trackEvent;
    /**
     * Assigned only in showStreetPopup and kept so onPause and the selection callback can dismiss
     * it.
     */
    private PopupWindow popupWindow;
    private LinearLayout popupContent;
    private View errorView;//网络出错界面
    private View refreshView;//网络出错界面的刷新按钮
    private View headView;
    private BaseLoader loader = new BaseLoader();
    /**
     * Holds the streets in server order; cleared and refilled in place so the adapter, which holds
     * this same list, sees updates after notifyDataSetChanged.
     */
    private List<StreetBean> streets = new ArrayList<>();
    /**
     * Tab order, with index 0 the current street. After a load it refers to the list the server
     * callback returned, so rotating it never reorders streets.
     */
    private List<StreetBean> displayStreets = new ArrayList<>();
    /**
     * Scratch buffer reused by updateStickyHeader to collect the streets that move to the end;
     * cleared at the start of each call.
     */
    private List<StreetBean> movedStreets = new ArrayList<>();
    /**
     * Last visible list position when the tabs were last rotated; an idle scroll only triggers a
     * rotation when the list's value differs. Reset to 0 on each load.
     */
    private int lastVisiblePosition = 0;
    /**
     * Passed to StreetNameAdapter when the popup is built; empty until a street is picked in the
     * popup.
     */
    private String selectedStreet = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.store_fragment_layout;
    }

    @Override
    protected void initViews() {
        this.refreshLayout = (SwipeRefreshLayout) findView(R.id.switch_refresh);
        this.productList = (StickyListHeadersListView) findView(R.id.lv_product);
        this.headLayout = (LinearLayout) findView(R.id.sf_head_ll);
        this.streetNameText = (TextView) findView(R.id.view3);
        this.copyHeadLayout = (LinearLayout) findView(R.id.copy_sf_head_ll);
        this.streetSelector = (RelativeLayout) findView(R.id.view2);
        this.headView = (View) findView(R.id.rl_head);
        this.errorView = (View) findView(R.id.net_error);
        this.refreshView = (View) findView(R.id.tv_refresh);
        // The network error image is a GIF resource loaded through Glide with source caching,
        // since a plain ImageView would not animate it.
        ImageView img = (ImageView) findView(R.id.iv_error);
        Glide.with(getContext())
                .load(Integer.valueOf(R.drawable.net_error))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
        // The list's own section headers do not stick; the current street is instead shown in
        // streetNameText and the tab strip.
        this.productList.setAreHeadersSticky(false);
        trackEvent = new CustomEventTracker.EventBuilder("viewpage_custom")
                .title("逛街").screenName("逛街");
        CustomEventTracker.getInstance().track(trackEvent);
        // 1000 ms total with a tick every 100 ms, so onTick sees about ten remaining-time values
        // per run.
        headTimer = new HeadAnimationTimer(1000, 100);
    }

    @Override
    protected void initListeners() {
        // popupWindow is only assigned in showStreetPopup, so this listener is attached here only
        // if a popup was already built; showStreetPopup sets the same listener on every new popup
        // anyway.
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    streetSelector.setClickable(true);
                }
            });

        }

        this.streetSelector.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   @SensorsDataInstrumented
                                                   public void onClick(View v) {
                                                       CustomEventTracker.EventBuilder clickEvent = new CustomEventTracker.EventBuilder("clickelement_custom")
                                                               .title("逛街").screenName("逛街").elementName("街区选择");
                                                       CustomEventTracker.getInstance().track(clickEvent);
                                                       // The popup lists displayStreets, which stays empty
                                                       // until a load succeeds, so with nothing loaded a
                                                       // toast asks the user to refresh instead.
                                                       if (displayStreets.size() > 0) {
                                                           showStreetPopup();
                                                       } else {
                                                           WinToast.toast(getActivity(), "当前网络不稳定，请刷新重试");
                                                       }
                                                       SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                   }
                                               }

        );
        this.refreshView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v) {
                                                    // Shows the list again and hides the error view
                                                    // before reloading, because onFail swapped their
                                                    // visibility; the spinner is set here since no pull
                                                    // gesture started it.
                                                    refreshLayout.setVisibility(View.VISIBLE);
                                                    errorView.setVisibility(View.GONE);
                                                    refreshLayout.setRefreshing(true);
                                                    loadStreets();
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                }
                                            }

        );
        this.productList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Rotation waits for the scroll to settle rather than running on every onScroll
                // frame. It is skipped when the last visible position equals the one recorded at
                // the previous rotation.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lastVisiblePosition != productList.getLastVisiblePosition()) {
                        int currentlastpos = productList.getLastVisiblePosition();
                        updateStickyHeader(currentlastpos, true);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.e("firstVisibleItem=" + firstVisibleItem + "visibleItemCount=" + visibleItemCount);
                // The top label follows the first visible position while scrolling, before the
                // tabs are rotated at idle.
                if (streets != null && streets.size() > 0) {
                    StreetBean currentStreet = adapter.getStreetAt(firstVisibleItem);
                    streetNameText.setText(currentStreet.getStreetName());
                }
                if (view != null) {
                    // Pull-to-refresh is enabled only when the first row is visible and its top
                    // edge is at 0, so a downward drag inside the list scrolls it instead of
                    // starting a refresh.
                    if (firstVisibleItem == 0) {
                        View firstVisibleItemView = view.getChildAt(0);
                        if (firstVisibleItemView != null) {
                            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                                refreshLayout.setEnabled(true);
                            } else {
                                refreshLayout.setEnabled(false);
                            }
                        }
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });

        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStreets();
            }
        });

    }

    /**
     * Builds a fresh popup each time from displayStreets, so the names appear in the current tab
     * order with the current street first.
     */
    private void showStreetPopup() {
        // Disabled until the popup is dismissed or a name is chosen, which keeps a second tap from
        // stacking another popup.
        streetSelector.setClickable(false);
        popupContent = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.astoreitem, null);
        MyListView streetList = (MyListView) popupContent.findViewById(R.id.listv);
        List<String> streetNameList = new ArrayList<>();
        for (StreetBean streetBean : displayStreets) {
            streetNameList.add(streetBean.getStreetName());
        }
        StreetNameAdapter streetNameAdapter = new StreetNameAdapter(getActivity(), streetNameList, selectedStreet);
        streetList.setAdapter(streetNameAdapter);
        DensityUtil.getScreenparams(getActivity());
        popupWindow = ShowView.showPopAsDropDowp2(popupContent, 300,
                ViewGroup.LayoutParams.WRAP_CONTENT, true, streetSelector, getActivity());
        popupWindow.setOutsideTouchable(true);
        streetNameAdapter.setOnStreetNameSelectListener(new StreetNameAdapter.OnStreetNameSelectListener() {
            @Override
            public void onStreetNameSelected(String name) {
                // Selecting scrolls the list through selectStreet, which also rotates the tabs
                // without animation. The label and tracking event are then updated directly.
                selectedStreet = name;
                selectStreet(name);
                streetNameText.setText(name);
                popupWindow.dismiss();
                streetSelector.setClickable(true);
                trackEvent = new CustomEventTracker.EventBuilder("clickelement_custom")
                        .title("逛街").screenName("逛街")
                        .elementName("街区选项").elementContent(name);
                CustomEventTracker.getInstance().track(trackEvent);

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                streetSelector.setClickable(true);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses a popup left open when the fragment pauses and re-enables the selector it had
        // disabled.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            streetSelector.setClickable(true);
        }

    }

    /**
     * pos is a list position looked up in streets; the tabs are rotated so the street with that
     * name comes first. Streets before it keep their relative order and go to the end. For
     * [A,B,C,D] with C at pos, moveIndex is 2: A and B are removed into movedStreets and appended,
     * giving [C,D,A,B]. With isAnimation the new tabs are built only after the colour animation
     * ends; otherwise at once.
     */
    public void updateStickyHeader(int pos, boolean isAnimation) {
        try {
            boolean isAdd = true;
            int index = 0;
            int moveIndex = 0;
            movedStreets.clear();
            // 将选中街区之前的条目移到列表末尾，使选中街区排在首位
            Iterator iter = this.displayStreets.iterator();
            StreetBean street;
            int i;
            // index counts positions of the list as it was before removal, because it is
            // incremented on every pass whether or not the street was removed.
            while (iter.hasNext()) {
                street = (StreetBean) iter.next();
                // The name search runs until it finds a match and then stops. If no name matches,
                // moveIndex stays 0 and nothing is moved.
                if (isAdd) {
                    i = 0;
                    while (true) {
                        if (i >= this.displayStreets.size()) {
                            break;
                        }
                        if (this.displayStreets.get(i).getStreetName().equals(streets.get(pos).getStreetName())) {
                            moveIndex = i;
                            isAdd = false;
                            break;
                        }
                        ++i;
                    }
                }

                if (index < moveIndex) {
                    movedStreets.add(index, street);
                    iter.remove();
                }
                ++index;

            }
            // Recorded before the tabs are rebuilt so the next idle scroll compares against this
            // rotation.
            this.lastVisiblePosition = this.productList.getLastVisiblePosition();
            this.displayStreets.addAll(movedStreets);
            if (displayStreets.size() > 0) {
                streetNameText.setText(displayStreets.get(0).getStreetName());
            }
            if (isAnimation) {
                // The last tab has the darkest background, so the first tab flashes from white
                // through light grey to that colour and back to white. Backgrounds were set with
                // setBackgroundColor, hence the ColorDrawable cast.
                int color = ((ColorDrawable) headLayout.getChildAt(displayStreets.size() - 1).getBackground()).getColor();
                ObjectAnimator anim = ObjectAnimator.ofInt(headLayout.getChildAt(0), "backgroundColor", Color.WHITE, 0xffdcdddd, color, Color.WHITE);
                anim.setEvaluator(new ArgbEvaluator());
                anim.setDuration(1000);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Starts the overlay's width steps in parallel with the colour animation;
                        // both last 1000 ms.
                        headTimer.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        itemWidth = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) copyHeadLayout.getLayoutParams();
                        // The margin reduces to (displayStreets.size() - 1) * dim48, the combined
                        // width of the narrow tabs. With 4 streets and dim48 at 100 px it is 300
                        // px, placing the overlay just left of the narrow tabs.
                        lp.rightMargin = UiUtils.getWindowWidth(getActivity()) - (UiUtils.getWindowWidth(getActivity()) - (displayStreets.size() - 1) * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48));
                        // Collapsing the overlay to width 0 hides it before the tabs are rebuilt
                        // in the new order.
                        lp.width = 0;
                        copyHeadLayout.setLayoutParams(lp);
                        refreshHeaderViews();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
            } else {
                refreshHeaderViews();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Steps the overlay's width during a tab animation. millisUntilFinished / 100 uses integer
     * division, so any remaining time from 800 to 899 ms counts as 8.
     */
    class HeadAnimationTimer extends CountDownTimer {
        public HeadAnimationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) copyHeadLayout.getLayoutParams();
            // Re-applied on every tick so the overlay stays aligned to the narrow tabs; the
            // expression equals (displayStreets.size() - 1) * dim48.
            lp.rightMargin = UiUtils.getWindowWidth(getActivity()) - (UiUtils.getWindowWidth(getActivity()) - (displayStreets.size() - 1) * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48));
            // Three widths are set at about 200, 500 and 900 ms in: twice, then three times plus
            // 20 px, then four times dim96. On the last step the white turns translucent, with
            // alpha 0x95. Ticks that fall between keep the previous width.
            if (millisUntilFinished / 100 == 8) {
                copyHeadLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                lp.width = 2 * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim96);
            } else if (millisUntilFinished / 100 == 5) {
                lp.width = 3 * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim96) + 20;
            } else if (millisUntilFinished / 100 == 1) {
                lp.width = 4 * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim96);
                copyHeadLayout.setBackgroundColor(Color.parseColor("#95FFFFFF"));
            }
            copyHeadLayout.setLayoutParams(lp);
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Rebuilds every tab from displayStreets. Tab 0 takes the window width minus one dim48 per
     * other tab, so all tabs fill the width exactly: 1080 px, 4 streets and dim48 at 100 px give
     * 780 px. Each narrow tab shows the first character of its name.
     */
    private void refreshHeaderViews() {
        try {
            if (headLayout != null) {
                // Old tabs are removed first; without this each rebuild would append a second set.
                headLayout.removeAllViews();
            }
            for (int i = 0; i < this.displayStreets.size(); i++) {
                final TextView item = new TextView(getActivity());
                final String streetName = displayStreets.get(i).getStreetName();
                LinearLayout.LayoutParams lp;
                if (i == 0) {
                    item.setText(displayStreets.get(i).getStreetName());
                    item.setGravity(Gravity.BOTTOM);
                    lp = new LinearLayout.LayoutParams(UiUtils.getWindowWidth(getActivity()) - (displayStreets.size() - 1) * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48), LinearLayout.LayoutParams.MATCH_PARENT);
                    item.setPadding(UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim56), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim24), 0, UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim16));
                    item.setTextSize(18);
                    item.setTextColor(getResources().getColor(R.color.frame));
                    item.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    item.setText(displayStreets.get(i).getStreetName().substring(0, 1));
                    item.setGravity(Gravity.BOTTOM);
                    lp = new LinearLayout.LayoutParams(UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48), LinearLayout.LayoutParams.MATCH_PARENT);
                    item.setPadding(UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim10), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim36), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim10), UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim12));
                    item.setTextColor(getResources().getColor(R.color.black));
                    // Each narrow tab is 18 darker per channel than the one before: tab 1 is
                    // (238,238,239), tab 2 (220,220,221), tab 3 (202,202,203).
                    item.setBackgroundColor(Color.rgb(238 - (i - 1) * 18, 238 - (i - 1) * 18, 239 - (i - 1) * 18));
                }
                item.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                // A tab click plays the same flash and overlay steps
                                                // as an animated rotation. It selects the street
                                                // only when the animation ends, and that selection
                                                // rebuilds the tabs.
                                                int color1 = ((ColorDrawable) headLayout.getChildAt(displayStreets.size() - 1).getBackground()).getColor();
                                                ObjectAnimator anim1 = ObjectAnimator.ofInt(headLayout.getChildAt(0), "backgroundColor", Color.WHITE, 0xffdcdddd, color1, Color.WHITE);
                                                anim1.setEvaluator(new ArgbEvaluator());
                                                anim1.setDuration(1000);
                                                anim1.addListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                        headTimer.start();
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        itemWidth = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48);
                                                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) copyHeadLayout.getLayoutParams();
                                                        lp.rightMargin = UiUtils.getWindowWidth(getActivity()) - (UiUtils.getWindowWidth(getActivity()) - (displayStreets.size() - 1) * UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48));
                                                        lp.width = 0;
                                                        copyHeadLayout.setLayoutParams(lp);
                                                        // The tab text is one character for the narrow
                                                        // items, so the full name captured when the tab
                                                        // was built is used to select the street.
                                                        selectStreet(streetName);
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animator animation) {

                                                    }
                                                });
                                                anim1.start();
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        }

                );
                headLayout.addView(item, lp);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Finds the first street in streets whose name equals name and scrolls the list there; with no
     * match indexNo stays 0 and the list jumps to the top. The tabs are then rotated to that
     * position without animation.
     */
    private void selectStreet(String name) {
        try {
            int indexNo = 0;
            for (int i = 0; i < this.streets.size(); i++) {
                if (this.streets.get(i).getStreetName().equals(name)) {
                    indexNo = i;
                    break;
                }
            }
            this.productList.setSelection(indexNo);
            updateStickyHeader(indexNo, false);
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        adapter = new StreetSectionAdapter(getActivity(), streets);
        productList.setAdapter(adapter);
        itemWidth = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim48);
        // Posting waits until the refresh layout is attached, so the spinner is visible while the
        // first load runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadStreets();
            }
        });
    }


    private void loadStreets() {
        String param = ParamUtils.generateParams("", "FitApp.FitStreetDomain", "GetFitShopStreet", false);
        loader.getFitShopStreet(param).enqueue(new ResponseCallback<>(new ResultCallback<List<StreetBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<StreetBean> streetBeen, Object obj) {
                refreshLayout.setRefreshing(false);
                // Resetting to 0 makes the next idle scroll rotate the tabs for the new data.
                lastVisiblePosition = 0;
                displayStreets = streetBeen;
                // Tabs are built from the fresh order before streets is refilled; the rebuild
                // reads only displayStreets.
                refreshHeaderViews();
                streets.clear();
                streets.addAll(streetBeen);
                adapter.notifyDataSetChanged();
                if (streetBeen.size() > 0) {
                    streetNameText.setText(streetBeen.get(0).getStreetName());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                refreshLayout.setRefreshing(false);
                // Only these three exact connection messages swap in the full-screen error view
                // with its refresh button; any other message is shown as a toast and the list
                // stays visible.
                if (errorMessage.equals("网络连接异常，请检查网络")
                        || errorMessage.equals("网络连接超时")
                        || errorMessage.equals("网络断开，请打开网络")) {
                    errorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getContext(), errorMessage);
                }
            }
        }));

    }

}
