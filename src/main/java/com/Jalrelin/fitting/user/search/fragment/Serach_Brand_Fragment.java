/*
 * Searches shops by name, lists the matching names and queries again as the user types. initData
 * sets the title, attaches a BrandNameAdapter, loads results for the argument keyword and then
 * installs the text watcher; each non-empty edit calls loadBrands with the trimmed text.
 * loadBrands records its keyword in latestKeyWords and requests a single page of up to 50 shops.
 * Its callback drops any response whose keyword is no longer the latest. An accepted response
 * rebuilds brandNames and the adapter, and a tapped row opens BrandActivity or BrandH5Activity
 * depending on whether that shop has an H5 link.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.BrandH5Activity;
import com.Jalrelin.fitting.user.entities.search.GetListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.adapter.BrandNameAdapter;
import com.Jalrelin.fitting.user.utils.helper.SearchBarHelper;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Serach_Brand_Fragment extends BaseFragment implements View.OnClickListener {
    private static final String logTag = "Serach_Brand_Fragment";
    private EditText searchEdit;
    private TextView titleView;
    private TextView typeLabel;
    private ListView listView;
    private ImageView clearButton;
    private BaseLoader loader = new BaseLoader();

    private String keyWords;
    private BrandNameAdapter brandAdapter;
    /**
     * Shop names in response order, so a row position is also an index into the accepted
     * response's list.
     */
    private List<String> brandNames = new ArrayList<>();
    private ImageView emptyImage;
    private TextView cancelText;
    private LinearLayout topBar;
    private String extraText;
    /**
     * Keyword of the newest loadBrands call; onSuccess compares against it to discard replies for
     * older queries.
     */
    private String latestKeyWords;

    @Override
    protected void initData() {
        keyWords = getArguments().getString("keyWords");
        titleView.setHint("品牌  丨");
        // A null or empty argument shows a placeholder hint and hides the label and list until a
        // result arrives.
        if (keyWords == null || TextUtils.isEmpty(keyWords)) {
            searchEdit.setHint("搜索");
            typeLabel.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            typeLabel.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            // The argument keyword is only set as a hint, not as text, so the watcher added below
            // never fires at creation.
            searchEdit.setHint(keyWords);
        }

        brandAdapter = new BrandNameAdapter(getActivity(), "1");
        listView.setAdapter(brandAdapter);
        // Hides typeLabel whichever branch ran above; nothing in this class shows it again.
        typeLabel.setVisibility(View.GONE);

        // The initial load fills brandNames. onSuccess replaces its contents with each response.
        loadBrands(keyWords);


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty: the clear button is hidden, no request is
                // sent and the list is left as it was.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Cleared before each new query. brandNames is
                    // created with the field, so it is never null here.
                    if (brandNames != null && brandNames.size() > 0) {
                        brandNames.clear();
                    }
                    // One request per edit. Only the response to the latest query is shown.
                    loadBrands(searchEdit.getText().toString().trim());
                }

            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    SearchBarHelper.onSearchBarClicked("", "");
                }

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.title);
        searchEdit = (EditText) findView(R.id.et_search);
        typeLabel = (TextView) findView(R.id.tv_4type);
        listView = (ListView) findView(R.id.lv);
        clearButton = (ImageView) findView(R.id.iv_delete);
        emptyImage = (ImageView) findView(R.id.bgn_img);
        cancelText = (TextView) findView(R.id.tv_delete);
        topBar = (LinearLayout) findView(R.id.serach_top);

    }

    @Override
    protected void initListeners() {
        clearButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        topBar.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:   //清除按钮
                // setText("") reaches afterTextChanged with empty text, so no request is sent; the
                // names are then cleared and the adapter is told to redraw.
                searchEdit.setText("");
                brandNames.clear();
                brandAdapter.notifyDataSetChanged();
                break;
            case R.id.serach_top:
                SearchBarHelper.onSearchBarClicked("", "");
                break;
            case R.id.tv_delete:
                getActivity().finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The final parameter shadows the keyWords field; the callback captures it for the check
     * against latestKeyWords.
     */
    private void loadBrands(final String keyWords) {
        latestKeyWords = keyWords;
        Map<String, Object> params = new HashMap<>();
        params.put("Keyword", keyWords);
        // Always page 1 with up to 50 shops; this screen has no load-more.
        params.put("CurrentPage", 1);
        params.put("PageSize", 50);

        String json = ParamUtils.generateParams(params, "FsoApp.SearchShopDomain", "GetSearchList", false);
        loader.GetList(json).enqueue(new ResponseCallback<>(new ResultCallback<GetListBean, Object>() {
            @Override
            public void onSuccess(@NonNull final GetListBean result, Object object) {
                // TextUtils.equals accepts null, so a null argument keyword also matches itself.
                // Example: typing z and then zo sets latestKeyWords to zo, so when the reply for z
                // arrives the keywords differ and that reply is ignored.
                if (!TextUtils.equals(keyWords, latestKeyWords)) {
                    return;
                }
                // Replaces the names from any earlier response.
                brandNames.clear();
                for (int i = 0; i < result.getReturnObject().size(); i++) {
                    brandNames.add(result.getReturnObject().get(i).getShopName());
                }
                // An empty reply hides the list and shows the empty image; the adapter is not
                // updated in that case.
                if (brandNames.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                    brandAdapter.setData(brandNames);
                    brandAdapter.notifyDataSetChanged();

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads from this response's list, whose order matches brandNames, so
                            // the position picks the shop that the row shows.
                            GetListBean.ReturnObjectBean item = result.getReturnObject().get(position);
                            // A shop with no H5 link opens the native brand page with its Gid;
                            // otherwise the web page gets the Gid, the shop name and the link.
                            if (TextUtils.isEmpty(item.getH5Link())){
                                startActivity(new Intent(getActivity(), BrandActivity.class).putExtra("brandGid", item.getGid()));
                            }else {
                                Intent intent = new Intent(getActivity(), BrandH5Activity.class);
                                intent.putExtra("brandGid",item.getGid());
                                intent.putExtra("ShopName",item.getShopName());
                                intent.putExtra("LinkUrl",item.getH5Link());
                                getActivity().startActivity(intent);
                            }
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                // A failure only shows the error; the list from the last accepted reply stays on
                // screen.
                WinToast.toast(getActivity(), error);
            }
        }));
    }

}
