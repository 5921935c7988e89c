/*
 * Drives a search filter panel. It fetches filter groups from the server, builds one expandable
 * grid per group and tracks the chosen category and brand ids. It also holds a price range,
 * entered in two edit fields or picked from three preset radio buttons, and a free-text condition.
 * The arguments (item type, brand id, shop id, shop names) must be set before initData, which
 * triggers the first loadFilters. Confirm turns the price fields into a range string and passes
 * it, the condition text and both id lists to the OnFilterConfirmListener. Reset clears the inputs
 * and lists and reloads the groups into an emptied container.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.search.GetProdFilterAggreListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.FilterItemAdapter;
import com.Jalrelin.fitting.user.search.adapter.MyAdapter1;
import com.Jalrelin.fitting.user.utils.Analytics;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.alibaba.fastjson.JSON;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.UiUtils;
import com.quarero.baselibrary.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestFragment extends BaseFragment implements View.OnClickListener {

    private TextView confirmButton;
    private TextView resetButton;
    private LinearLayout filterContainer;
    private String[] filterNames;
    private LinearLayout contentLayout;
    private RadioGroup priceGroup;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private RadioButton priceRadio1;
    private RadioButton priceRadio2;
    private RadioButton priceRadio3;
    private EditText conditionEdit;
    private String shopNames;
    private BaseLoader loader = new BaseLoader();
    /**
     * Only PriceScope is stored here, written by confirmFilter on each confirm.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private MyAdapter1 filterAdapter;
    /**
     * Set to true by the reset button and passed to loadFilters so the response rebuilds the
     * container from scratch.
     */
    private boolean isReset = false;
    /**
     * Ids chosen in the groups whose request name is CategoryGids or BrandGids; item taps add and
     * remove them, reset empties them, and the same list objects are handed to the listener.
     */
    private List<String> categoryGids = new ArrayList<>();
    private List<String> brandGids = new ArrayList<>();
    /**
     * Must be set through setFilterListener before confirm is tapped, since confirmFilter calls it
     * without a null check.
     */
    public OnFilterConfirmListener filterListener;
    private int columnCount;
    private int itemType;
    private String brandGid;
    /**
     * 检索所属的门店id
     */
    private String mdcGid;
    /**
     * Set in onDestroy and checked by the filter response, so a reply arriving after destruction
     * does not touch views.
     */
    private boolean destroyed = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_test3;
    }

    @Override
    protected void initViews() {
        filterContainer = (LinearLayout) findView(R.id.LinearLayout_public);
        confirmButton = (TextView) findView(R.id.make_sure);
        resetButton = (TextView) findView(R.id.reset);
        contentLayout = (LinearLayout) findView(R.id.linearlayout);
        priceGroup = (RadioGroup) findView(R.id.radio_gounp);
        maxPriceEdit = (EditText) findView(R.id.max_price_edt);
        minPriceEdit = (EditText) findView(R.id.min_price_edt);
        priceRadio1 = (RadioButton) findView(R.id.rb1);
        priceRadio2 = (RadioButton) findView(R.id.rb2);
        priceRadio3 = (RadioButton) findView(R.id.rb3);
        conditionEdit = (EditText) findView(R.id.et_condition);

        // Registering requires at least one @Subscribe method on this class, which onDrawerClosed
        // provides; the matching unregister happens in onDetach.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(TestFragment.this);
        resetButton.setOnClickListener(TestFragment.this);
        conditionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Every time the condition field gains focus, a search-focus event is sent
                    // with the shop id and shop names.
                    Analytics.SearchBarTracker.trackSearchFocus(mdcGid, shopNames);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The value comes from the window height, not the width, and is applied to both sides of
        // contentLayout, making it square.
        int width = UiUtils.getWindowHeight(getActivity()) - UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim150);

        Bundle bundle = getArguments();
        // Arguments are read without a null check, so the fragment must be created with a Bundle;
        // a missing Itype reads as 0.
        itemType = bundle.getInt("Itype");
        brandGid = bundle.getString("brandGid");
        mdcGid = bundle.getString("mdcGid");
        shopNames = bundle.getString("shopNames");

        ViewGroup.LayoutParams lparams = contentLayout.getLayoutParams();
        lparams.width = width;
        lparams.height = width;
        contentLayout.setLayoutParams(lparams);


        loadFilters(false);
        priceGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each preset writes both price fields; the setSelected calls must come
                        // after the setText calls, because each setText fires the text watchers
                        // below, which clear all three selected flags and the group check.
                        switch (checkedId) {
                            case R.id.rb1:
                                minPriceEdit.setText("300");
                                maxPriceEdit.setText("1000");
                                priceRadio1.setSelected(true);
                                priceRadio2.setSelected(false);
                                priceRadio3.setSelected(false);
                                break;
                            case R.id.rb2:
                                minPriceEdit.setText("1000");
                                maxPriceEdit.setText("5000");
                                priceRadio1.setSelected(false);
                                priceRadio2.setSelected(true);
                                priceRadio3.setSelected(false);
                                break;
                            case R.id.rb3:
                                minPriceEdit.setText("5000");
                                maxPriceEdit.setText("10000");
                                priceRadio1.setSelected(false);
                                priceRadio2.setSelected(false);
                                priceRadio3.setSelected(true);
                                break;
                        }
                        SensorsDataAutoTrackHelper.trackRadioGroup(group , checkedId);
                    }
                }
        );
        // Moves each price field's cursor to the end of whatever text it holds at this point.
        Editable minedt = minPriceEdit.getText();
        Selection.setSelection(minedt, minedt.length());
        Editable maxedt = maxPriceEdit.getText();
        Selection.setSelection(maxedt, maxedt.length());

        minPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the minimum price, typed or written by a preset, clears every
                // preset highlight and the group's checked button.
                priceRadio1.setSelected(false);
                priceRadio2.setSelected(false);
                priceRadio3.setSelected(false);
                priceGroup.clearCheck();
            }
        });

        maxPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same reset as for the minimum field, so editing either bound drops the preset.
                priceRadio1.setSelected(false);

                priceRadio2.setSelected(false);

                priceRadio3.setSelected(false);
                priceGroup.clearCheck();
            }
        });

    }


    /**
     * Only item type 1 adds shop and brand parameters; other types send an empty map. When isrest
     * is true, the response empties the container first and wipes the name labels and id lists.
     */
    private void loadFilters(final boolean isrest) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        if (itemType == 1) {
            /**有门店id，说明是门店内模糊检索*/
            if (!TextUtils.isEmpty(mdcGid) && !mdcGid.equals("00000000-0000-0000-0000-000000000000")) {
                paramsMap.put("IsBrand", "是");
                paramsMap.put("ShopGid", mdcGid);
                String[] brandNames = {brandGid};
                paramsMap.put("BrandGids", brandNames);
            }
            /**全模糊检索，没有门店id，只传品牌id*/
            else {
                paramsMap.put("IsBrand", "是");
                paramsMap.put("ShopGid", brandGid);
            }
        }
        String parms = ParamUtils.generateParams(paramsMap, "FitApp.FitProdDomain", "GetProdFilterAggreList", false);
        loader.GetProdFilterAggreList(parms).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object extra) {

                bindFilters((List<GetProdFilterAggreListBean>) result, extra);
            }


            public void bindFilters(@NonNull final List<GetProdFilterAggreListBean> data, Object extra) {
                // Guards against a response arriving after onDestroy, when the views may be gone.
                if (destroyed) { /**  该Fragment已经被销毁了*/
                    return;
                }
                for (GetProdFilterAggreListBean bean : data) {
                    // The group with this name supplies the three preset labels, so it must hold
                    // at least three entries or get throws.
                    if (bean.getName().equals("价格区间")) {
                        priceRadio1.setText(bean.getList().get(0).getName());
                        priceRadio2.setText(bean.getList().get(1).getName());
                        priceRadio3.setText(bean.getList().get(2).getName());
                    }
                }

                // On reset the old group views are removed here, before new ones are added, so
                // groups are not duplicated.
                if (isrest) {
                    filterContainer.removeAllViews();
                }

                // Entry 0 never gets its own view; view i shows entry i + 1, so a list of 4 groups
                // produces views for entries 1, 2 and 3.
                for (int i = 0; i < data.size() - 1; i++) {
                    final int index = i;
                    View item = View.inflate(getContext(), R.layout.serach_drawlayout_item, null);
                    TextView titletext = (TextView) item.findViewById(R.id.a1);
                    final TextView name = (TextView) item.findViewById(R.id.tv_cs);
                    MyGridView gridView = (MyGridView) item.findViewById(R.id.gd1);
                    final ImageView img = (ImageView) item.findViewById(R.id.img_cs);
                    RelativeLayout relLayout = (RelativeLayout) item.findViewById(R.id.rl_img);
                    filterContainer.addView(item);
                    final String titlestr = data.get(i + 1).getName();
                    titletext.setText(titlestr);
                    final FilterItemAdapter itemAdapter = new FilterItemAdapter(getActivity(), data, i);
                    // Mode 0 is the starting state, matching expandState 0 and the dow_as arrow
                    // set on collapse.
                    itemAdapter.setMode(0);
                    gridView.setAdapter(itemAdapter);
                    relLayout.setOnClickListener(new View.OnClickListener() {
                        // Expand state of this group only.
                        private int expandState = 0;

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Each tap on the header flips between mode 1 with the top_as arrow
                            // and mode 0 with the dow_as arrow, then redraws the grid.
                            if (expandState == 0) {
                                itemAdapter.setMode(1);
                                itemAdapter.notifyDataSetChanged();
                                img.setBackgroundResource(R.drawable.top_as);
                                expandState = 1;
                            } else {
                                itemAdapter.setMode(0);
                                itemAdapter.notifyDataSetChanged();
                                img.setBackgroundResource(R.drawable.dow_as);
                                expandState = 0;
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    itemAdapter.setOnItemClickListener(new FilterItemAdapter.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(View view, int position) {
                            // index is captured per group, so each grid's taps read and write only
                            // its own entry in data.
                            String requestNamestr = data.get(index + 1).getRequestName();
                            String requestValue = data.get(index + 1).getList().get(position).getValue();
                            // The tapped view's selected state is the toggle: a selected item is
                            // unchecked and its value removed from the matching id list, and an
                            // unselected item is checked and its value added. Groups with other
                            // request names only change the checked flag.
                            if (view.isSelected()) {
                                view.setSelected(false);
                                data.get(index + 1).getList().get(position).setIschecked(false);
                                if (requestNamestr.equals("BrandGids")) {
                                    brandGids.remove(requestValue);

                                }
                                if (requestNamestr.equals("CategoryGids")) {
                                    categoryGids.remove(requestValue);

                                }
                            } else {
                                view.setSelected(true);
                                data.get(index + 1).getList().get(position).setIschecked(true);
                                if (requestNamestr.equals("BrandGids")) {
                                    brandGids.add(requestValue);

                                }
                                if (requestNamestr.equals("CategoryGids")) {
                                    categoryGids.add(requestValue);
                                }
                            }
                            // Rebuilds the label from every checked item in this group, not just
                            // the tapped one.
                            List<String> strs = new ArrayList<String>();
                            for (int i = 0; i < data.get(index + 1).getList().size(); i++) {

                                if (data.get(index + 1).getList().get(i).isIschecked()) {
                                    strs.add(data.get(index + 1).getList().get(i).getName());
                                }
                            }
                            String strs2 = strs.toString();
                            // Strips the brackets from List.toString, so [Red, Blue] becomes "Red,
                            // Blue" and an empty list "[]" becomes an empty label.
                            String strs3 = strs2.substring(1, strs2.length() - 1);
                            name.setText(strs3);


                        }
                    });
                    // During a reset reload each new group starts with an empty label, and the id
                    // lists are emptied again, dropping any id added by taps on the old views
                    // before the response came in.
                    if (isrest) {
                        name.setText("");
                        brandGids.clear();
                        categoryGids.clear();
                    }

                }

            }


            @Override
            public void onFail(String message) {
                // Server or network failures are only toasted; the container keeps whatever views
                // it had.
                WinToast.toast(getActivity(), message);

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Keeps the class a valid EventBus subscriber so register succeeds; the event itself triggers
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerClosed(EventMessages.DrawerClosedEvent event) {
    }


    /**
     * Builds the price scope from the two fields: min "300" with max empty gives "300-", min empty
     * with max "1000" gives "-1000", both give "300-1000", and neither gives an empty string.
     */
    private void confirmFilter() {
        String minPriceStr = minPriceEdit.getText().toString();
        String maxPriceStr = maxPriceEdit.getText().toString();
        String priceScope = "";
        if (TextUtils.isEmpty(minPriceStr) && !TextUtils.isEmpty(maxPriceStr)) {
            priceScope = "-" + maxPriceStr;
        } else if (!TextUtils.isEmpty(minPriceStr) && TextUtils.isEmpty(maxPriceStr)) {
            priceScope = minPriceStr + "-";
        } else if (TextUtils.isEmpty(minPriceStr) && TextUtils.isEmpty(maxPriceStr)) {
            priceScope = "";
        } else if (!TextUtils.isEmpty(minPriceStr) && !TextUtils.isEmpty(maxPriceStr)) {
            priceScope = minPriceStr + "-" + maxPriceStr;
        }
        params.put("PriceScope", priceScope);

        System.out.println("====json===" + categoryGids.toString());

        String json = JSON.toJSONString(params);
        // Hands the same id list objects held by this fragment to the listener, so later taps or a
        // reset change what the listener holds.
        filterListener.onFilterConfirm(priceScope, conditionEdit.getText().toString(), categoryGids, brandGids);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.make_sure:
                confirmFilter();
                System.out.println("====make_sure===");
                break;
            case R.id.reset:
                // Clearing the price fields fires the text watchers, which drop the presets. The
                // lists are cleared before the reload, and loadFilters then rebuilds every group.
                isReset = true;
                minPriceEdit.setText("");
                maxPriceEdit.setText("");
                priceGroup.clearCheck();
                conditionEdit.setText("");
                categoryGids.clear();
                brandGids.clear();
                loadFilters(isReset);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setFilterListener(OnFilterConfirmListener listener) {
        filterListener = listener;
    }

    /**
     * Receives the price scope string, the condition text and the chosen category and brand ids
     * when confirm is tapped.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(String priceScope, String conditionKw, List<String> categoryGids, List<String> brandGids);
    }
}
