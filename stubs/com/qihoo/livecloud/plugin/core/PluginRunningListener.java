package com.qihoo.livecloud.plugin.core;

/** Stand-in for the 360 LiveCloud SDK's PluginRunningListener (not served). */
public interface PluginRunningListener {
    boolean isCancelled();

    void onProgress(int progress);
}
