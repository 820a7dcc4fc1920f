package com.qihoo.livecloud.tools;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

/** Stand-in for the 360 LiveCloud SDK's tools plugin (not served): the native tools library as a plugin. */
public class QHVCToolsPlugin extends ILiveCloudPlugin {
    private static QHVCToolsPlugin instance;

    protected QHVCToolsPlugin() {
        super("tools", Stats.getVersion(), "2.2.0.0", 0);
    }

    public static synchronized QHVCToolsPlugin getInstance() {
        if (instance == null) {
            instance = new QHVCToolsPlugin();
        }
        return instance;
    }
}
