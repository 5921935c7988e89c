package com.Jalrelin.fitting.user.orderitem.untils;

import android.app.Activity;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Draws an order's home-visit route on the map: the assistant's start, the user's place, and,
 * while the visit is under way, where the assistant is now. Mode 0 is the small map of the order
 * page, mode 1 the full-screen map.
 */
public class MapRouteDrawer {
    private final int mode;
    private final Activity activity;
    private final MapView mapView;
    private final AMap aMap;
    private final List<String> stylePaths;

    public MapRouteDrawer(int mode, Activity activity, MapView mapView, AMap aMap, List<String> stylePaths) {
        this.mode = mode;
        this.activity = activity;
        this.mapView = mapView;
        // The screens hand in their map field, which stays unset; the map view's own map is used then.
        this.aMap = aMap != null ? aMap : mapView.getMap();
        this.stylePaths = stylePaths;
    }

    /** Start to user, drawn as the route taken. */
    public void drawRoute(LatLng start, LatLng user) {
        aMap.clear();
        addMarker(start, "开始上门", BitmapDescriptorFactory.HUE_ORANGE);
        addMarker(user, "用户", BitmapDescriptorFactory.HUE_RED);
        addLine(start, user, false);
        fit(start, user);
    }

    /** Start to user, drawn as the route still to go. */
    public void drawPlannedRoute(LatLng start, LatLng user) {
        aMap.clear();
        addMarker(start, "开始上门", BitmapDescriptorFactory.HUE_ORANGE);
        addMarker(user, "用户", BitmapDescriptorFactory.HUE_RED);
        addLine(start, user, true);
        fit(start, user);
    }

    /**
     * inTransit 1: the assistant is on the way (start to mid done, mid to user to go); else only
     * the planned route from start to user.
     */
    public void drawServiceRoute(int inTransit, LatLonPoint start, LatLonPoint mid, LatLng midLatLng, LatLng user, LatLng startLatLng) {
        if (inTransit != 1) {
            drawPlannedRoute(startLatLng, user);
            return;
        }
        aMap.clear();
        addMarker(new LatLng(start.getLatitude(), start.getLongitude()), "开始上门", BitmapDescriptorFactory.HUE_ORANGE);
        addMarker(new LatLng(mid.getLatitude(), mid.getLongitude()), "上门途中", BitmapDescriptorFactory.HUE_AZURE);
        addMarker(user, "用户", BitmapDescriptorFactory.HUE_RED);
        addLine(startLatLng, midLatLng, false);
        addLine(midLatLng, user, true);
        fit(startLatLng, user, midLatLng);
    }

    private void addMarker(LatLng at, String title, float hue) {
        aMap.addMarker(new MarkerOptions().position(at).title(title).icon(BitmapDescriptorFactory.defaultMarker(hue)));
    }

    private void addLine(LatLng from, LatLng to, boolean dotted) {
        aMap.addPolyline(new PolylineOptions().add(from, to).width(mode == 0 ? 8 : 12)
                .color(dotted ? Color.GRAY : Color.parseColor("#C8A063")).setDottedLine(dotted));
    }

    private void fit(LatLng... points) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng p : points) bounds.include(p);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), mode == 0 ? 60 : 120));
    }
}
