package com.qihoo.livecloud.tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the 360 LiveCloud SDK's CloudControlManager (not served). The real one fetches a
 * configuration JSON from the vendor's cloud-control servers; here no such server exists, so the
 * configuration stays empty (the SDK's classes then use their local defaults) unless one is handed in.
 */
public class CloudControlManager {
    private static final CloudControlManager instance = new CloudControlManager();
    private final List<updateConfigCallback> callbacks = new CopyOnWriteArrayList<updateConfigCallback>();
    private volatile String configJson;

    public interface updateConfigCallback {
        void updateConfigFinish();
    }

    public static CloudControlManager getInstance() {
        return instance;
    }

    public String getConfigJson() {
        return configJson;
    }

    /** Takes a new configuration and tells the registered callbacks. */
    public void updateConfig(String json) {
        configJson = json;
        for (updateConfigCallback callback : callbacks) {
            callback.updateConfigFinish();
        }
    }

    public void addCallback(updateConfigCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(updateConfigCallback callback) {
        callbacks.remove(callback);
    }
}
