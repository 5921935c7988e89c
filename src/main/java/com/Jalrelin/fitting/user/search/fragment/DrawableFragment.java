/*
 * Builds the search side panel: a price range, a keyword and category groups fetched from the
 * server, all handed to a FilterListener. initData reads the fragment arguments and calls getData,
 * which adds one row per category group, each with an expandable grid. Checking a grid item flips
 * the isChecked flag on that item's bean in shopCategoryList, and submit later reads those flags
 * to sort item gids into brand, category and other lists. submit runs from the confirm button and
 * from an EventBus DrawerClosedEvent. Reset clears the inputs, sets is_reset and reloads the
 * groups.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.BrandSortBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.MyAdapter1;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.tracking.SearchBarTracker;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索侧滑栏
 */
public class DrawableFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Holds one inflated row per category group; getData appends rows to it and empties it first
     * only when is_reset is set.
     */
    private LinearLayout mLinearLayout_public;
    private TextView mTextView_submit,mTextView_reset;
    private LinearLayout mLinearLayout;
    private RadioGroup mradio_gounp;
    private EditText max_price_edt,min_price_edt,et_condition;
    private RadioButton rb1,rb2,rb3;
    private MyAdapter1 myAdapter;
    /**
     * Groups from the last successful load; the item check flags that submit and onFail read live
     * on these beans. It stays null until the first load succeeds.
     */
    private List<BrandSortBean.ShopCategoryListBean> shopCategoryList;
    private BaseLoader loader = new BaseLoader();
    private int type;
    private int index;
    /**
     * Read from the fragment arguments and passed unchanged to GetShopCategoryDetail on every
     * load.
     */
    private  String brandgid,mdcgid;
    public FilterListener listener;
    private HashMap<String,Object> params = new HashMap<>();
    private String[] dataArray;
    private int positions=0;
    /**
     * Set by the reset button and never cleared in this class, so every later load replaces the
     * old rows and blanks their summaries.
     */
    private boolean is_reset=false;
    private List<String> strings = new ArrayList<>();
    private List<String> id = new ArrayList<>();
    /**
     * submit rebuilds these gid lists on each call and hands the list objects themselves to the
     * listener, so the next submit or a reset clears what the listener received.
     */
    private List<String> categoryGids = new ArrayList<>();
    private List<String> brandsGids = new ArrayList<>();


    private List<String> cate = new ArrayList<>();
    private List<String> bran = new ArrayList<>();

    /**
     * Gids of checked items in groups named neither 品牌 nor 分类; passed to the listener as its third
     * list.
     */
    private List<String> qita = new ArrayList<>();
    private List<String> qita2 = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_drawable;
    }

    @Override
    protected void initViews() {
        mLinearLayout_public  = (LinearLayout) findView(R.id.LinearLayout_public);
        mTextView_submit = (TextView) findView(R.id.make_sure);
        mTextView_reset = (TextView) findView(R.id.reset);
        mLinearLayout = (LinearLayout) findView(R.id.linearlayout);
        mradio_gounp = (RadioGroup) findView(R.id.radio_gounp);
        max_price_edt = (EditText) findView(R.id.max_price_edt);
        min_price_edt = (EditText) findView(R.id.min_price_edt);
        rb1 = (RadioButton) findView(R.id.rb1);
        rb2 = (RadioButton) findView(R.id.rb2);
        rb3 = (RadioButton) findView(R.id.rb3);
        et_condition = (EditText) findView(R.id.et_condition);
        // Registering here lets onDrawerClosed receive events; the matching unregister is in
        // onDetach.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        mTextView_submit.setOnClickListener(this);
        mTextView_reset.setOnClickListener(this);
        et_condition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // Sends a search bar tracking event with two empty strings each time the
                    // keyword field gains focus.
                    SearchBarTracker.track("","");
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle; getString gives null for a
        // missing key, and that null is then passed to the loader.
        type = bundle.getInt("Itype");
        brandgid = bundle.getString("brandGid");
        mdcgid = bundle.getString("mdcGid");
        getData();
        mradio_gounp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each preset writes both price fields, for example rb2 gives 1000 and 5000, and
                // marks only its own button as selected.
                switch (checkedId){
                    case R.id.rb1:
                        min_price_edt.setText("300");
                        max_price_edt.setText("1000");
                        rb1.setSelected(true);
                        rb2.setSelected(false);
                        rb3.setSelected(false);

                        break;
                    case R.id.rb2:

                        min_price_edt.setText("1000");
                        max_price_edt.setText("5000");
                        rb1.setSelected(false);
                        rb2.setSelected(true);
                        rb3.setSelected(false);
                        break;
                    case R.id.rb3:


                        min_price_edt.setText("5000");
                        max_price_edt.setText("10000");
                        rb1.setSelected(false);
                        rb2.setSelected(false);
                        rb3.setSelected(true);

                        break;
                }
                // Reports the change to Sensors Data for every checked id, including ids outside
                // the three cases.
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup,checkedId);
            }
        });

        Editable etext = min_price_edt.getText();
        // Moves the cursor to the end of each price field's current text.
        Selection.setSelection(etext,etext.length());
        Editable etext1 = max_price_edt.getText();
        Selection.setSelection(etext1,etext1.length());

        min_price_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequenc, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Editing either price field by hand drops the preset highlight and the group's
                // check, since the text may no longer match a preset.
                rb1.setSelected(false);
                rb2.setSelected(false);
                rb3.setSelected(false);
                mradio_gounp.clearCheck();

            }
        });

        max_price_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequenc, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                rb1.setSelected(false);
                rb2.setSelected(false);
                rb3.setSelected(false);
                mradio_gounp.clearCheck();

            }
        });

    }

    /**
     * Loads the category groups and builds one expandable grid per group. On failure the groups
     * already shown stay, unchecked after a reset, and the error is shown.
     */
    private void getData () {
        // Calls the loader with the gids taken from the arguments; the results arrive in the
        // callbacks below.
        loader.GetShopCategoryDetail(brandgid, mdcgid, new ResultCallback<BrandSortBean, Object>() {
            @Override
            public void onSuccess(@NonNull final BrandSortBean value, Object original) {
                // On the first load the container is empty, so new rows are simply appended; after
                // a reset the old rows are removed first.
                if (is_reset){
                    mLinearLayout_public.removeAllViews();
                }

                // Reassigned on each success, so submit and onFail always work on the latest
                // groups.
                shopCategoryList = value.getShopCategoryList();

                for (int i=0; i<shopCategoryList.size();i++){
                    View item1 = View.inflate(getContext(),R.layout.serach_drawlayout_item2,null);

                    final TextView a1 = (TextView) item1.findViewById(R.id.a1);
                    final TextView tv_cs = (TextView) item1.findViewById(R.id.tv_cs);
                    final MyGridView gd1 = (MyGridView) item1.findViewById(R.id.gd1);
                    ImageView img_cs = (ImageView) item1.findViewById(R.id.img_cs);
                    RelativeLayout rl_img = (RelativeLayout) item1.findViewById(R.id.rl_img);

                    mLinearLayout_public.addView(item1);

                    a1.setText(shopCategoryList.get(i).getShopCategoryName());

                    // The adapter receives the whole group list and this group's index i.
                    final CategoryGridAdapter item1Adapter = new CategoryGridAdapter(getActivity(),shopCategoryList,i);
                    gd1.setAdapter(item1Adapter);

                    // Captured by the listeners below so that each row's clicks change only its
                    // own group's bean.
                    final BrandSortBean.ShopCategoryListBean shopCategoryListBean = shopCategoryList.get(i);

                    rl_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The group's isCheck flag follows the grid's visibility: a click
                            // flips it, showing the grid when it becomes true and hiding it when
                            // it becomes false.
                            if(shopCategoryListBean.isCheck()){
                                shopCategoryListBean.setCheck(false);
                                gd1.setVisibility(View.GONE);
                            }else{
                                shopCategoryListBean.setCheck(true);
                                gd1.setVisibility(View.VISIBLE);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });



                    item1Adapter.setOnItemCheckListener(new CategoryGridAdapter.OnItemCheckListener() {
                        @Override
                        public void onItemCheck(int position) {


                        // Flips the clicked item's isChecked flag, which is the flag submit reads.
                        if(shopCategoryListBean.getShopCategory().get(position).isChecked()){

                            shopCategoryListBean.getShopCategory().get(position).setChecked(false);

                        }else{
                            shopCategoryListBean.getShopCategory().get(position).setChecked(true);

                        }


                        item1Adapter.notifyDataSetChanged();




                            // Rebuilds the row's summary from the checked item names in list
                            // order. For example, checked names A and C give "[A, C]", and cutting
                            // the brackets leaves "A, C"; with nothing checked, "[]" becomes "".
                            List<String> list = new ArrayList<>();
                            for (int j=0;j<shopCategoryListBean.getShopCategory().size();j++){
                            if(shopCategoryListBean.getShopCategory().get(j).isChecked()){
                                list.add(shopCategoryListBean.getShopCategory().get(j).getShopCategoryName());
                            }

                        }
                            String s2 = list.toString();
                            String substring = s2.substring(1, s2.length() - 1);
                            tv_cs.setText(substring);
                            System.out.println("===================" +substring);
                    }
                    });

                    //重置置空
                    if (is_reset){
                        // After a reset each new row starts with an empty summary.
                        tv_cs.setText("");
                        strings.clear();
                        id.clear();
                    }

                }



            }

            @Override
            public void onFail(String errMsg) {
                // A failed reload after reset must still drop the old selections.
                if (is_reset && shopCategoryList != null) {
                    // Unchecking the old beans means the next submit finds no checked items, so it
                    // sends empty gid lists.
                    for (BrandSortBean.ShopCategoryListBean group : shopCategoryList) {
                        for (BrandSortBean.ShopCategoryListBean.ShopCategoryBean bean : group.getShopCategory()) {
                            bean.setChecked(false);
                        }
                    }
                    // Walks the rows that are still shown, blanks each summary and redraws each
                    // grid so the cleared flags show on screen.
                    for (int i = 0; i < mLinearLayout_public.getChildCount(); i++) {
                        View child = mLinearLayout_public.getChildAt(i);
                        View summary = child.findViewById(R.id.tv_cs);
                        View grid = child.findViewById(R.id.gd1);
                        if (summary instanceof TextView) {
                            ((TextView) summary).setText("");
                        }
                        // The instanceof checks skip any row that lacks these views or whose grid
                        // has a different adapter.
                        if (grid instanceof MyGridView && ((MyGridView) grid).getAdapter() instanceof CategoryGridAdapter) {
                            ((CategoryGridAdapter) ((MyGridView) grid).getAdapter()).notifyDataSetChanged();
                        }
                    }
                }
                // The error text is shown on every failure, whether or not a reset came first.
                WinToast.toast(getActivity(), errMsg);
            }
        });



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerClosed(EventMessages.DrawerClosedEvent message) {
        // Closing the drawer applies the filters exactly as the confirm button does; EventBus
        // calls this on the main thread.
        submit();


    }

    /**
     * Category filters are sent only once getData has succeeded; a listener from setListener is
     * required. The four branches cover every empty/non-empty pair, so string is always
     * reassigned. Examples: 300 and 1000 give "300-1000", only max 1000 gives "-1000", only min
     * 300 gives "300-", and both empty give "".
     */
    private void submit() {
        String string = new String();
        String minPrice = min_price_edt.getText().toString();
        String maxPrice = max_price_edt.getText().toString();

        if (TextUtils.isEmpty(minPrice)&&!TextUtils.isEmpty(maxPrice)) {
            string = "-"+ maxPrice;
        } else if (!TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            string = minPrice + "-";
        } else if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            string = "";
        } else if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            string = minPrice + "-" + maxPrice;
        }

        // The lists are emptied before rebuilding, so repeated submits do not collect duplicate
        // gids.
        brandsGids.clear();
        bran.clear();


        categoryGids.clear();
        cate.clear();

        qita2.clear();
        qita.clear();


        // Before the first successful load there are no groups, so all three gid lists stay empty.
        if (shopCategoryList != null)
        for (BrandSortBean.ShopCategoryListBean shopCategoryListBean:shopCategoryList){
            for(BrandSortBean.ShopCategoryListBean.ShopCategoryBean  shopCategoryBean :shopCategoryListBean.getShopCategory()){
                if(shopCategoryBean.isChecked()==true){
                    // Items are sorted by the exact name of their group: 品牌 goes to brandsGids, 分类
                    // to categoryGids, and any other name to qita.
                    if(shopCategoryListBean.getShopCategoryName().equals("品牌")){
                        brandsGids.add(shopCategoryBean.getShopCategoryGid());
                        bran.add(shopCategoryBean.getShopCategoryName());
                    }else if(shopCategoryListBean.getShopCategoryName().equals("分类")){
                        categoryGids.add(shopCategoryBean.getShopCategoryGid());
                        cate.add(shopCategoryBean.getShopCategoryName());

                    }else {
                        qita.add(shopCategoryBean.getShopCategoryGid());
                        qita2.add(shopCategoryBean.getShopCategoryName());

                    }
                }
            }
        }
        System.out.println("===="+"brandsGid==="+brandsGids.toString());
        // The keyword is sent exactly as typed, with no trimming.
        listener.onFilter(string,et_condition.getText().toString(),brandsGids, categoryGids,qita);


    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.make_sure:
                //提交
                submit();
                break;
            case R.id.reset:
               //重置
                is_reset = true;
                min_price_edt.setText("");
                max_price_edt.setText("");
                mradio_gounp.clearCheck();
                et_condition.setText("");
                strings.clear();
                id.clear();

                brandsGids.clear();
                bran.clear();


                categoryGids.clear();
                cate.clear();
                getData();
                break;

        }
        // The click is reported to Sensors Data for both buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 过滤回调
     */
    public interface FilterListener {
        /**
         * 价格区间, 关键字, 品牌Gid, 分类Gid, 其他Gid
         */
        public void onFilter(String strings, String string2,List<String> list1, List<String> list2, List<String> list3);
    }

    /**
     * Must be called before submit runs, because submit calls the listener directly.
     */
    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

}
