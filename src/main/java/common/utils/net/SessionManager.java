package common.utils.net;

import okhttp3.Interceptor;

/**
 * The session of debug builds: an interceptor that debug clients add to every request when one is
 * set.
 */
final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private Interceptor session;

    private SessionManager() {
    }

    static SessionManager getInstance() {
        return INSTANCE;
    }

    Interceptor getSession() {
        return session;
    }
}
