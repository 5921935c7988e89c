/*
 * Routes permission results for request code 3 to CityActivity: a grant calls startLocation and a
 * denial calls onLocationDenied. No code asks for a rationale, so needShowRationale returns false
 * and rationale does nothing.
 */
package com.Jalrelin.fitting.user.home.activity;

import com.zhy.m.permission.PermissionProxy;

public class CityActivity$$PermissionProxy implements PermissionProxy<CityActivity> {

    public boolean needShowRationale(int requestCode) {
        boolean showRationale = false;
        switch(requestCode) {
        }

        return showRationale;
    }

    public void grant(CityActivity target, int requestCode) {
        switch(requestCode) {
            case 3:
                target.startLocation();
            default:
        }
    }

    public void rationale(CityActivity target, int requestCode) {
        switch(requestCode) {
        }
    }

    public void denied(CityActivity target, int requestCode) {
        switch(requestCode) {
            case 3:
                target.onLocationDenied();
            default:
        }
    }
}
