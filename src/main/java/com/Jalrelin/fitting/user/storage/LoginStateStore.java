package com.Jalrelin.fitting.user.storage;

/**
 * Whether the user has logged out in this run (set by the settings screen's log-out).
 */
public class LoginStateStore {

    private static final LoginStateStore INSTANCE = new LoginStateStore();

    private boolean loggedOut;

    public static LoginStateStore getInstance() {
        return INSTANCE;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }
}
