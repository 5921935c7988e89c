/*
 * Shows an assistant's home-visit route for one order on an AMap map. initData reads the order
 * gid, fixes the two style-file paths and requests the assistant's location records. The callback
 * sorts the records by service type into start, in-transit and customer coordinates held in
 * fields. It then hands them to MapRouteDrawer: a service route when an in-transit record exists,
 * otherwise a planned start-to-customer route. The back button and the back key both finish with
 * result code 1.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.orderitem.AsstLocation;
import com.Jalrelin.fitting.user.entities.orderitem.AsstLocationBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.untils.MapRouteDrawer;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseAppActivity {

    private static final String TAG = "MapActivity";

    private BaseLoader loader = new BaseLoader();
    // 地图
    private MapView mapView;
    private AMap aMap;

    private ImageView backButton;

    /**
     * Holds style.data then style_extra.data under the gaoData folder on external storage, and is
     * passed as is to each MapRouteDrawer.
     */
    private List<String> stylePaths;

    private String gid;

    /**
     * Each pair stays 0 unless a location record of the matching service type arrives, so a
     * missing point is passed on as latitude 0, longitude 0.
     */
    double startLongitude = (double) 0L;
    double startLatitude  = (double) 0L;
    double midLongitude   = (double) 0L;
    double midLatitude    = (double) 0L;
    double userLongitude  = (double) 0L;
    double userLatitude   = (double) 0L;
    private int inTransit = 0; // 0表示上门尚未开始 1表示上门服务中


    // -----------------------------------------------------------------------------------------------------------------
    // Activity Life Cycle
    // -----------------------------------------------------------------------------------------------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.mapactivity_;
    }

    @Override
    protected void initViews() {
        mapView = (MapView) findView(R.id.mMapView);
        backButton = (ImageView) findView(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
    }

    @Override
    protected void initData() {

        gid = getIntent().getStringExtra("gid");
        // The paths must be set before the request, because the callback hands them to the drawer;
        // they are built without checking that the files exist.
        stylePaths = getDefaultStylePaths();
        requestAsstLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in initViews, so that must have run before this line; AMap's MapView
        // needs each lifecycle event forwarded like this to create, resume, pause and release the
        // map.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    // 恢复
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // 暂停
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    // 保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    private void moveToLocation(double lat, double lon) {
        // moveCamera jumps straight to the point with no animation, and a marker is then placed at
        // the same coordinates.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lon), 15, 0, 30));
        aMap.moveCamera(mCameraUpdate);
        // 标记位置
        addMarker(lat, lon);
    }

    public void addMarker(double lat, double lon) {
        // Draggable marker with a fixed icon, title and snippet; showInfoWindow opens its bubble
        // at once, without a tap.
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.like))
                .title("北京").snippet("DefaultMarker")
                .draggable(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Result code 1 with a "msg" extra, the same as the back-key path, so the caller
                // sees one outcome however the screen is left.
                Intent intent1 = new Intent();
                // 设置返回数据
                intent1.putExtra("msg", "msg");
                // 返回结果码
                setResult(1, intent1);
                finish();
                break;
        }
    }

    @Override
    protected boolean interceptBackKey() {
        // Handles the back key the same way as the back button, finishing itself with result code
        // 1 before returning true.
        Intent intent = new Intent();
        // 设置返回数据
        intent.putExtra("msg", "msg");
        // 返回结果码
        setResult(1, intent);
        finish();
        return true;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Features
    // -----------------------------------------------------------------------------------------------------------------
    // 从本地读取样式文件流
    private List<String> getStyleFiles() {

        // Copies the two style files from assets/styleMap into gaoData on external storage when
        // missing, then returns their two paths in a fixed order; a file already on disk is kept
        // and not refreshed from assets.
        List<String> filePathList = new ArrayList<>();
        InputStream is;
        try {
            // getExternalStoragePublicDirectory("gaoData") resolves to this same folder, so the
            // returned paths point at the files written here.
            File sdcardFile = Environment.getExternalStorageDirectory();
            File filesFolder = new File(sdcardFile.getAbsoluteFile(), "gaoData");
            if (!filesFolder.exists()) filesFolder.mkdir();
            File styleFile = new File(filesFolder.getAbsoluteFile(), "style.data");

            // Four cases by which file exists: each copies only the missing ones, and every
            // success path returns style.data first and style_extra.data second.
            if (!styleFile.exists()) {
                is = getResources().getAssets().open("styleMap/style.data");
                styleFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(styleFile);
                // Copies in 1 KB chunks until read returns -1; writing only bytesCount bytes keeps
                // a short last chunk, e.g. 300 bytes, from being padded to 1024.
                byte[] buffer = new byte[1024];
                int bytesCount;
                while ((bytesCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesCount);
                }
                fos.flush();
                fos.close();
                String stylePath_1 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style.data";
                File styleExtraFile = new File(filesFolder.getAbsoluteFile(), "style_extra.data");
                if (styleExtraFile.exists()) {
                    String stylePath_2 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                    filePathList.add(stylePath_1);
                    filePathList.add(stylePath_2);
                    return filePathList;
                } else {
                    is = getResources().getAssets().open("styleMap/style_extra.data");
                    styleExtraFile.createNewFile();
                    FileOutputStream fosExtra = new FileOutputStream(styleExtraFile);
                    byte[] bufferExtra = new byte[1024];
                    int bytesCountExtra;
                    while ((bytesCountExtra = is.read(bufferExtra)) != -1) {
                        fosExtra.write(bufferExtra, 0, bytesCountExtra);
                    }
                    fosExtra.flush();
                    fosExtra.close();
                    String stylePath_2 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                    filePathList.add(stylePath_1);
                    filePathList.add(stylePath_2);
                    return filePathList;
                }
            } else {
                String stylePath_1 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style.data";
                File mapStyle_2 = new File(filesFolder.getAbsoluteFile(), "style_extra.data");
                if (!mapStyle_2.exists()) {
                    is = getResources().getAssets().open("styleMap/style_extra.data");
                    mapStyle_2.createNewFile();
                    FileOutputStream fosExtra = new FileOutputStream(mapStyle_2);
                    byte[] bufferExtra = new byte[1024];
                    int bytesCountExtra;
                    while ((bytesCountExtra = is.read(bufferExtra)) != -1) {
                        fosExtra.write(bufferExtra, 0, bytesCountExtra);
                    }
                    fosExtra.flush();
                    fosExtra.close();
                    String stylePath_2 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                    filePathList.add(stylePath_1);
                    filePathList.add(stylePath_2);
                    return filePathList;
                } else {
                    String stylePath_2 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                    filePathList.add(stylePath_1);
                    filePathList.add(stylePath_2);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            filePathList = new ArrayList<>();
        }
        return filePathList;
    }

    private void requestAsstLocation() {
        // The request is keyed by the order gid taken from the launching intent.
        String params = ParamUtils.generateParams(gid, "FitApp.FitPreOrderDomain", "GetAsstLocationInfo", false);

        loader.GetAsstLocationInfo(params, new ResultCallback<AsstLocation, Void>() {
            // Failure is dropped: no message is shown and no route is drawn.
            @Override
            public void onFail(String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull AsstLocation asstLocation, Void notUse) {

                handleLocations(asstLocation, notUse);
            }

            public void handleLocations(@NonNull AsstLocation asstLocation, Void notUse) {
                // Records are handled in list order, so a later record of the same type overwrites
                // the earlier coordinates; types other than the three matched here are ignored.
                for (AsstLocationBean locationBean : asstLocation.getAsstLocationList()) {
                    // Set only when an in-transit record is present and never cleared within this
                    // loop, so one such record anywhere in the list picks the service-route
                    // branch.
                    if (locationBean.getServiceType().equals("上门途中")) inTransit = 1;

                    switch (locationBean.getServiceType()) {
                        case "上门途中":
                            // Coordinates arrive as strings; a non-numeric value makes parseDouble
                            // throw NumberFormatException out of the callback.
                            midLatitude = Double.parseDouble(locationBean.getLatitude());
                            midLongitude = Double.parseDouble(locationBean.getLongitude());
                            break;

                        case "开始上门":
                            startLatitude = Double.parseDouble(locationBean.getLatitude());
                            startLongitude = Double.parseDouble(locationBean.getLongitude());
                            break;

                        case "用户下单":
                            userLatitude = Double.parseDouble(locationBean.getLatitude());
                            userLongitude = Double.parseDouble(locationBean.getLongitude());
                            break;
                    }
                }

                if (inTransit == 1) { // 上门中
                    LatLonPoint pStart = new LatLonPoint(startLatitude, startLongitude); // 上门（起始）
                    LatLonPoint pMid = new LatLonPoint(midLatitude, midLongitude); // 上门（中途-图标）
                    LatLng lMid = new LatLng(midLatitude, midLongitude); // 上门（中途-路径）
                    LatLng lUser = new LatLng(userLatitude, userLongitude); // 用户
                    LatLng lStart = new LatLng(startLatitude, startLongitude);

                    // The order status refines the flag passed to the drawer: "备货中" gives 0, "服务中"
                    // gives 1, and any other status keeps 1 from the loop.
                    if (asstLocation.getOrderStatus().equals("备货中")) {
                        inTransit = 0; // 上门尚未开始
                    } else if (asstLocation.getOrderStatus().equals("服务中")) {
                        // 服务中
                        inTransit = 1; // 上门服务中
                    }

                    // A new drawer is built per response with this activity's map view, map and
                    // style paths.
                    MapRouteDrawer routeDrawer = new MapRouteDrawer(1, MapActivity.this, mapView, aMap, stylePaths);
                    routeDrawer.drawServiceRoute(inTransit, pStart, pMid, lMid, lUser, lStart);
                } else { // 上门尚未开始
                    // With no in-transit record, only the start and customer points are used and
                    // the mid-route fields are ignored.
                    LatLng lStart = new LatLng(startLatitude, startLongitude); // 起始
                    LatLng lUser = new LatLng(userLatitude, userLongitude); // 用户
                    MapRouteDrawer routeDrawer = new MapRouteDrawer(1, MapActivity.this, mapView, aMap, stylePaths);
                    routeDrawer.drawPlannedRoute(lStart, lUser);
                }
            }
        });
    }

    private List<String> getDefaultStylePaths() {
        List<String> filePathList = new ArrayList<>();
        // The same two paths, in the same order, that getStyleFiles returns.
        String s = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style.data";
        String s1 = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
        filePathList.add(s);
        filePathList.add(s1);
        return filePathList;
    }
}
