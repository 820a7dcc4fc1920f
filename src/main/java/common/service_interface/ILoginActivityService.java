package common.service_interface;

import com.bravero.annotation.RouterExport;

/**
 * The login page's listeners: told when a login ends and the app comes back from the login page.
 */
@RouterExport
public interface ILoginActivityService {
    interface LoginChangeListener {
        void onLoginChanged();
    }

    /** A listener of the return from the login page; it hears the same event as LoginChangeListener. */
    interface LoginStateListener extends LoginChangeListener {
        void onLoginResumed();

        @Override
        default void onLoginChanged() {
            onLoginResumed();
        }
    }

    void register(LoginStateListener listener);

    void unregister(LoginStateListener listener);
}
