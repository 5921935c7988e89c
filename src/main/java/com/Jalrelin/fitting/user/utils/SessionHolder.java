/*
 * Nests a SessionManager singleton that forwards each call to the session package's SessionManager
 * singleton, so both names share one session state.
 */
package com.Jalrelin.fitting.user.utils;

/**
 * Holds the settings and group screens' name for utils.session.SessionManager.
 */
public class SessionHolder {

    public static class SessionManager {
        private static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager getInstance() {
            return INSTANCE;
        }

        private com.Jalrelin.fitting.user.utils.session.SessionManager session() {
            return com.Jalrelin.fitting.user.utils.session.SessionManager.getInstance();
        }

        /**
         * Calls the no-argument init, which rereads the login flag from the preferences but does
         * not set the context.
         */
        public void init() {
            session().init();
        }

        public void onLoginSuccess() {
            session().onLoginSuccess();
        }

        public void clearSession() {
            session().clearSession();
        }

        public String getToken() {
            return session().getToken();
        }
    }
}
