/*
 * Shows a city picker: cities parsed from a JSON string resource, sorted into letter sections,
 * under a first row that shows the device's current city from the Baidu location client. Typing in
 * the search box swaps the list for name matches. The side letter bar jumps to a section while a
 * floating overlay shows the letter for one second. Choosing a searched, listed or located city
 * ends the activity with result code 1 and a bundle holding its id and name. Location starts only
 * after permission request 3 is granted, and locateState, set by the location listener, decides
 * how the first row is drawn.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.City;
import com.Jalrelin.fitting.user.entities.home.CitysVO;
import com.Jalrelin.fitting.user.home.fragment.NewFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.stickylistview.LetterSideBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseHeaderActivity {
    /**
     * Raw city records parsed from the JSON resource; replaced by the letter-sorted copy in
     * loadCities and later searched by area name to match the located city.
     */
    private List<CitysVO> allCitysVOs = new ArrayList<>();
    private EditText keywordEdit;
    private ListView listView;
    /**
     * Maps a section label to the first list position of that section; rebuilt by each new
     * CityAdapter and read by the letter bar listener.
     */
    private HashMap<String, Integer> letterPositions;
    private LetterSideBar letterSideBar;
    private String locatedCity;
    private BaseAdapter cityAdapter;
    private TextView noResultView;
    private TextView overlayText;
    /**
     * Rows of the main list: the location row at index 0 followed by every city from allCities.
     */
    private ArrayList<City> displayCities = new ArrayList<>();
    /**
     * All cities in sorted order without the location row; the search box filters this list.
     */
    private ArrayList<City> allCities = new ArrayList<>();
    private WindowManager windowManager;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private boolean overlayAdded;
    private SearchResultAdapter searchAdapter;
    private ListView searchResultList;
    private ArrayList<City> searchResults = new ArrayList<>();
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    /**
     * Location row state: 1 while locating, 2 once a city name arrived, 3 when the fix had no
     * city.
     */
    private int locateState = 1;
    /**
     * Set while a location callback is still awaited.
     */
    private boolean firstLocate = true;
    private City locatedCityInfo = null;
    private String selectedId;
    /**
     * Section label at each position where a new section starts, null elsewhere.
     */
    private String[] sectionLetters;
    private boolean ignoreScroll = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_city;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the same page name here and in onPause so the analytics can pair
        // them.
        MobclickAgent.onPageStart("选择城市页面");
        MobclickAgent.onResume(CityActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择城市页面");
        MobclickAgent.onPause(CityActivity.this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initContent() {
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        listView = (ListView) findView(R.id.city_list_view);
        searchResultList = (ListView) findView(R.id.city_search_result);
        keywordEdit = (EditText) findView(R.id.et_keyword);
        noResultView = (TextView) findView(R.id.tv_city_noresult);
        letterSideBar = (LetterSideBar) findView(R.id.MyLetterListViewCity);
        letterSideBar.setOnTouchingLetterChangedListener(new LetterTouchListener());
        listView.setAdapter(cityAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from searchResults, the same list the current SearchResultAdapter was
                // built with, so the clicked position lines up.
                selectedId = searchResults.get(position).getId();
                Intent intent = new Intent();
                intent.setClass(CityActivity.this, NewFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", searchResults.get(position).getId());
                bundle.putString("name", searchResults.get(position).getName());
                intent.putExtra("bundle", bundle);
                // Result code 1 with the city id and name in a bundle under the key bundle; the
                // main list and the location row return the same shape.
                CityActivity.this.setResult(1, intent);
                CityActivity.this.finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        /* 输入框增加监听 */
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text restores the full list and the letter bar and hides both search
                // views, returning before any filtering.
                if (s.toString() == null || "".equals(s.toString())) {
                    letterSideBar.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                    return;
                }
                searchResults.clear();
                letterSideBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                // Each keystroke filters all cities afresh and builds a new adapter; an empty
                // result hides the result list and shows the no-result text instead.
                searchResults = filterCities(s.toString(), allCities);
                if (searchResults.size() <= 0) {
                    noResultView.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                } else {
                    noResultView.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.VISIBLE);
                    searchAdapter = new SearchResultAdapter(CityActivity.this, searchResults);
                    searchResultList.setAdapter(searchAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The overlay window is attached here and removed in onDestroy.
        initOverlay();
        // allCities is still empty at this point, so this first list holds only the location row
        // at position 0, which CityAdapter draws from locateState.
        City city = new City("定位", "0");
        displayCities.add(city);
        displayCities.addAll(allCities);
        showCityList(displayCities);
        // Request code 3 ties this request to the grant and denial handlers through the permission
        // proxy.
        MPermissions.requestPermissions(this, 3, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // Parses the bundled city JSON on the main thread; any exception is printed and the list
        // keeps only the location row.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = CityActivity.this.getResources().getString(R.string.city);
                    loadCities(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    private void showCityList(List<City> cities1) {
        // A new adapter is built each time, which also rebuilds letterPositions and sectionLetters
        // from the given list.
        cityAdapter = new CityAdapter(this, cities1);
        listView.setAdapter(cityAdapter);
    }

    /* 按拼音首字母 升序排序 */
    private ArrayList<CitysVO> sortByLetter(List<CitysVO> data) {
        // Groups cities by search key, then joins the groups in the order of the letter array.
        // Input Chengdu C, Anshan A, Changsha C gives Anshan, Chengdu, Changsha: order inside a
        // group is kept, and a key absent from the array drops its cities. A null key becomes the
        // text null.
        String[] letters = getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<CitysVO>> spellSections = new HashMap<>();
        ArrayList<CitysVO> citys = new ArrayList<>();

        for (CitysVO city : data) {
            ArrayList<CitysVO> section = null;
            String key = new String(city.getSearchKey() + "");
            if (spellSections.containsKey(key)) {
                section = spellSections.get(key);
                section.add(city);
                spellSections.put(key, section);
            } else {
                section = new ArrayList<>();
                section.add(city);
                spellSections.put(key, section);
            }
        }

        for (int i = 0; i < letters.length; i++) {
            ArrayList<CitysVO> targets = spellSections.get(letters[i]);
            if (targets != null) {
                citys.addAll(targets); // 不用循环
            }
        }
        return citys;
    }

    private void initOverlay() {
        overlayAdded = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        // The overlay is its own application window that takes neither touches nor focus, so
        // touches reach the list below; it starts invisible and LetterTouchListener shows it.
        overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayText, params);
    }

    @Override
    protected void onDestroy() {
        // Pending hides are cancelled first because HideOverlayTask uses overlayText, which is set
        // to null next.
        handler.removeCallbacks(hideOverlayTask);
        windowManager.removeView(overlayText);
        overlayText = null;
        windowManager = null;
        // locationClient exists only after the location permission was granted.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    public ArrayList filterCities(String keywords, List list) {
        // find() accepts the keyword anywhere in the name, so 州 matches 广州 and 杭州. Matches keep
        // the input order, and every element must be a City or the cast throws.
        ArrayList searchCities = new ArrayList();
        // 关键字按字面匹配，避免特殊字符被当作正则
        Pattern p = Pattern.compile(Pattern.quote(keywords));
        for (int i = 0; i < list.size(); i++) {
            Matcher m = p.matcher(((City) list.get(i)).getName());
            if (m.find()) {
                searchCities.add(list.get(i));
            }
        }
        return searchCities;
    }

    /**
     * Only the first character after trimming is tested: a Latin letter gives its uppercase form,
     * so shanghai gives S. Otherwise the whole value 0 maps to 定位 and 1 to 热门, and anything else,
     * including null or blank input, gives #.
     */
    private String getSectionLetter(String cityPinyi) {
        if (cityPinyi == null) {
            return "#";
        }
        if (cityPinyi.trim().length() == 0) {
            return "#";
        }
        String c = cityPinyi.trim().substring(0, 1);
        char cc = c.charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(cc + "").matches()) {
            String sectionLetter = (cc + "").toUpperCase();
            return sectionLetter;
        } else {
            String sectionLetter = "#";
            if (cityPinyi.equals("0")) {
                sectionLetter = "定位";
            } else if (cityPinyi.equals("1")) {
                sectionLetter = "热门";
            }
            return sectionLetter;
        }
    }

    public class CityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private List<City> cities;
        /**
         * Four view types keep recycling apart: positions 0, 1 and 2 each have their own type and
         * every later row shares type 3.
         */
        final int viewTypes = 4;
        CityHolder holder;

        public CityAdapter(Context context, List<City> cities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
            this.context = context;
            // Writes the activity's shared section index rather than adapter fields. A section
            // starts wherever a row's label differs from the one before, and the first row always
            // starts one: pinyin beijing, baoding, chengdu at positions 1 to 3 give B at 1 and C
            // at 3.
            letterPositions = new HashMap<>();
            sectionLetters = new String[cities.size()];
            for (int i = 0; i < cities.size(); i++) {
                String currentStr = getSectionLetter(cities.get(i).getPinyi());
                String previewStr = (i - 1) >= 0 ? getSectionLetter(cities.get(i - 1).getPinyi()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(cities.get(i).getPinyi());
                    letterPositions.put(name, i);
                    sectionLetters[i] = name;
                }
            }
        }

        public int getViewTypeCount() {
            return viewTypes;
        }

        public int getItemViewType(int position) {
            if (position >= 3) {
                return 3;
            } else {
                return position;
            }
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Position 0 is the location row, inflated fresh on every call and drawn from
            // locateState.
            if (getItemViewType(position) == 0) {
                convertView = inflater.inflate(R.layout.frist_list_item, null);
                final TextView locateHint = (TextView) convertView.findViewById(R.id.locateHint);
                final Button lngCityButton = (Button) convertView.findViewById(R.id.lng_city);
                lngCityButton.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // The id comes from locatedCityInfo when a record matched the located
                        // name, else from selectedId, where a null selectedId becomes the text
                        // null.
                        if (locateState == 2) {
                            //已定位到城市
                            Intent intent = new Intent();
                            intent.setClass(CityActivity.this, NewFragment.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", locatedCityInfo != null ? locatedCityInfo.getId() : selectedId + "");
                            bundle.putString("name", lngCityButton.getText().toString());
                            intent.putExtra("bundle", bundle);
                            CityActivity.this.setResult(1, intent);
                            CityActivity.this.finish();
                        } else if (locateState == 3) {
                            //未定位到城市，重置定位状态
                            locateState = 1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listView.setAdapter(cityAdapter);
                                    cityAdapter.notifyDataSetChanged();
                                }
                            });
                            firstLocate = true;
                            locationClient.requestLocation();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pbLocate);
                // State 1 shows the progress bar, 2 the located name on the button, 3 a prompt
                // with a retry button.
                if (locateState == 1) {
                    locateHint.setText("正在定位");
                    lngCityButton.setVisibility(View.GONE);
                    pb.setVisibility(View.VISIBLE);
                } else if (locateState == 2) {
                    locateHint.setText("定位城市");
                    lngCityButton.setVisibility(View.VISIBLE);
                    lngCityButton.setText(locatedCity);
                    pb.setVisibility(View.GONE);

                    // Finds the first record whose area name equals the located name exactly;
                    // without a match locatedCityInfo keeps its earlier value.
                    for (int i = 0; i < allCitysVOs.size(); i++) {
                        if (allCitysVOs.get(i).getAreaName().equals(lngCityButton.getText().toString())) {
                            locatedCityInfo = new City();
                            locatedCityInfo.setId(allCitysVOs.get(i).getId() + "");
                            locatedCityInfo.setName(allCitysVOs.get(i).getAreaName());
                            locatedCityInfo.setLatitude(allCitysVOs.get(i).getLatitude());
                            locatedCityInfo.setLongitude(allCitysVOs.get(i).getLongitude());
                            break;
                        }
                    }
                } else if (locateState == 3) {
                    locateHint.setText("未定位到城市,请选择");
                    lngCityButton.setVisibility(View.VISIBLE);
                    lngCityButton.setText("重新选择");
                    pb.setVisibility(View.GONE);
                }
            } else {
                // Rows from position 1 on reuse a recycled list_item view through its holder.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item, null);
                    holder = new CityHolder();
                    holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
                    holder.nameText = (TextView) convertView.findViewById(R.id.name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityHolder) convertView.getTag();
                }
                if (position >= 1) {
                    holder.nameText.setText(cities.get(position).getName());
                    String currentStr = getSectionLetter(cities.get(position).getPinyi());
                    String previewStr = (position - 1) >= 0 ? getSectionLetter(cities.get(position - 1).getPinyi()) : " ";
                    // The letter header shows only on the first row of a section, by the same
                    // comparison the constructor uses for letterPositions.
                    if (!previewStr.equals(currentStr)) {
                        holder.alphaText.setVisibility(View.VISIBLE);
                        holder.alphaText.setText(currentStr);
                    } else {
                        holder.alphaText.setVisibility(View.GONE);
                    }
                }
                // The listener is set on every bind, so a recycled view always returns the city at
                // its current position.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        selectedId = cities.get(position).getId();
                        Intent intent = new Intent();
                        intent.setClass(CityActivity.this, NewFragment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", cities.get(position).getId());
                        bundle.putString("name", cities.get(position).getName());
                        intent.putExtra("bundle", bundle);
                        CityActivity.this.setResult(1, intent);
                        CityActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    }
                });
            }
            return convertView;
        }

        private class CityHolder {
            LinearLayout itemLayout;
            TextView alphaText;
            TextView nameText;
        }

    }

    private class LetterTouchListener implements LetterSideBar.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            ignoreScroll = false;
            // Letters with no section in the current list are ignored. Otherwise the pending hide
            // is cancelled before a new one is posted, so the overlay stays until one second after
            // the last letter change.
            if (letterPositions.get(letter) != null) {
                int position = letterPositions.get(letter);
                listView.setSelection(position);
                overlayText.setText(letter);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    /**
     * 元素变化后延迟一秒覆盖层消失
     **/
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("info", "city = " + location.getCity());
            // A null city sets state 3 and redraws without stopping the client. A city
            // stops the client, stores the name and redraws on the UI thread.
            if (firstLocate == true) {
                // Clearing the flag first makes later callbacks for the same request do nothing
                // until the retry button sets it again.
                firstLocate = false;
                if (location.getCity() == null) {
                    locateState = 3;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the adapter again before notifying redraws the location row
                            // for the new state.
                            listView.setAdapter(cityAdapter);
                            cityAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    locationClient.stop();
                    locatedCity = location.getCity();
                    locateState = 2;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.setAdapter(cityAdapter);
                            cityAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String arg0, int arg1) {
        }
    }

    /**
     * Shows only city names from the list it was given, using list_item without letter headers.
     */
    private class SearchResultAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<City> cities = new ArrayList<>();

        public SearchResultAdapter(Context context, ArrayList<City> cities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchResultHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new SearchResultHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (SearchResultHolder) convertView.getTag();
            }
            holder.nameText.setText(cities.get(position).getName());
            return convertView;
        }

        class SearchResultHolder {
            TextView nameText;
        }
    }

    private void loadCities(String s) {
        // If success is false the msg text is shown as a toast and no records are added. A missing
        // or mistyped field throws JSONException, which keeps the records parsed before it and
        // skips the rest, and the sorting below still runs.
        try {

            // 将当前查询的Json信息转化为JsonObject类型
            JSONObject jsonObject = new JSONObject(s);
            // 判断当前Json中success字段是否有效
            if (jsonObject.getBoolean("success") == true) {
                // 取出Json数据中的result部分并进行数组化
                JSONArray jArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jArray.length(); i++) {
                    // 遍历Json数组提取出数组中保存的城市信息
                    JSONObject tempObj = jArray.getJSONObject(i);
                    CitysVO citysVO = new CitysVO(this);
                    /*
					 * 封装当前城市的id,parentId,areaName,simple,isHot,longitude
					 * ,latitude,levels对象
					 */
                    citysVO.setId(tempObj.getInt("id"));
                    citysVO.setParentId(tempObj.getInt("parentId"));
                    citysVO.setAreaName(tempObj.getString("areaName"));
                    citysVO.setSimple(tempObj.getString("simple"));
                    citysVO.setIsHot(tempObj.getBoolean("isHot"));
                    citysVO.setLongitude(tempObj.getDouble("longitude"));
                    citysVO.setLatitude(tempObj.getDouble("latitude"));
                    citysVO.setLevels(tempObj.getInt("levels"));
                    allCitysVOs.add(citysVO);
                }
            } else {

                WinToast.toast(this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 根据首字符进行排序
        allCitysVOs = sortByLetter(allCitysVOs);

        // Converts each sorted record to a City; pinyi comes from the nickname pinyin, which
        // drives section labels, and the numeric id becomes a string.
        allCities = new ArrayList<>();
        for (int i = 0; i < allCitysVOs.size(); i++) {
            City city = new City();
            city.setName(allCitysVOs.get(i).getAreaName());
            city.setPinyi(allCitysVOs.get(i).getNicknamePinyin());
            city.setId(allCitysVOs.get(i).getId() + "");
            city.setLongitude(allCitysVOs.get(i).getLongitude());
            city.setLatitude(allCitysVOs.get(i).getLatitude());
            city.setParentId(allCitysVOs.get(i).getParentId());
            city.setLevels(allCitysVOs.get(i).getLevels());
            allCities.add(city);
        }


        // Adds the sorted cities under the location row shown in initContent and rebuilds the
        // letter index.
        displayCities.addAll(allCities);
        showCityList(displayCities);

    }

    @PermissionGrant(3)
    public void startLocation() {
        // Called by the permission proxy when request 3 is granted. Coordinates are asked for in
        // bd09ll, and the address is requested because LocationReceiver reads the city name from
        // it.
        locationClient = new LocationClient(this);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @PermissionDenied(3)
    public void onLocationDenied() {
        // Called through the proxy when request 3 is denied; no location client is made, so the
        // first row stays in the locating state.
        Toast.makeText(this, "权限被拒绝!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the proxy, which calls startLocation or
        // onLocationDenied.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
