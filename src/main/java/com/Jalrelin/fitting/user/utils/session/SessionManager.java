package com.Jalrelin.fitting.user.utils.session;

import android.content.Context;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The user's session: the login state and access token kept in the preferences, and the
 * tracking identity that goes with them. start() picks a stored login up again when the app
 * starts, onLogin() after a login, clearSession() on logout.
 */
public class SessionManager {
    static final String NO_USER = "00000000-0000-0000-0000-000000000000";
    private static final SessionManager INSTANCE = new SessionManager();

    private Context context;
    private boolean loggedIn;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        init();
    }

    /** Reads the login state from the preferences. */
    public void init() {
        loggedIn = "true".equals(PrefsHelper.getInstance().getString("ISLOGIN", "false"));
    }

    /** Starts the session: a stored login is tracked under its user again. */
    public void start() {
        init();
        if (loggedIn) {
            SensorsDataAPI.sharedInstance().login(getUserGid());
        }
    }

    public void onLogin() {
        loggedIn = true;
    }

    public void onLoginSuccess() {
        onLogin();
    }

    /** Ends the session: tracking goes back to the anonymous visitor. */
    public void clearSession() {
        loggedIn = false;
        SensorsDataAPI.sharedInstance().logout();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** The access token of the logged-in user ("" when there is none). */
    public String getToken() {
        return loggedIn ? PrefsHelper.getInstance().getString("access_token", "") : "";
    }

    public String getUserGid() {
        return PrefsHelper.getInstance().getString("app_user_gid", NO_USER);
    }

    public Context getContext() {
        return context;
    }
}
