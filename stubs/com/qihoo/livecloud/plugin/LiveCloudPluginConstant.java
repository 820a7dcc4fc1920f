package com.qihoo.livecloud.plugin;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudPluginConstant (not served). */
public interface LiveCloudPluginConstant {
}
