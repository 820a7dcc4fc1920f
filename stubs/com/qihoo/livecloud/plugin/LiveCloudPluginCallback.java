package com.qihoo.livecloud.plugin;

import android.content.Context;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudPluginCallback (not served): a plugin install's progress. */
public interface LiveCloudPluginCallback {
    void onStart(Context context, String plugin);

    void onProgress(Context context, String plugin, int progress);

    void onComplete(Context context, String plugin, boolean needExit, int result);

    void onCancel(Context context, String plugin);
}
