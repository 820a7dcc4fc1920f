/*
 * Holds SwitchListener registrations; each listener exposes a no-argument switchToThis callback.
 */
package common.service_interface;

public interface SwitchNotifier {

    public interface SwitchListener {
        public void switchToThis();
    }

    void registerListener(SwitchListener listener);
    void unregisterListener(SwitchListener listener);
}
