/*
 * Combines collect, cancel-collect and thumbs-up actions by ID with listeners for toggle events
 * and on/off state.
 */
package common.service_interface;

public interface ListenerContainer {
    interface ToggleListener {
        void onToggled();

        void onToggleState(boolean isOn);
    }

    void registerNotify(ToggleListener listener);

    void unregisterNotify(ToggleListener listener);

    void doCollect(String gid);

    void doCancleCollect(String gid);

    void thumbUp(String gid);
}
