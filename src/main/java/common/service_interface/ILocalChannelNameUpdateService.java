/*
 * Holds listeners for local channel name changes; notifyAll takes the new name as a string.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

@RouterExport
public interface ILocalChannelNameUpdateService {

    void registerLocalChannelNameChangeListener(LocalChannelNameListener listener);

    void unregisterLocalChannelNameChangeListener(LocalChannelNameListener listener);

    /**
     * Overloads, and does not override, the final Object.notifyAll(), since it takes a String
     * argument.
     */
    void notifyAll(String channelName);

    public interface LocalChannelNameListener {
        void onChannelNameChanged(String channelName);
    }
}
