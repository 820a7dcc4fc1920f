package com.qihoo.livecloud.sdk;

import com.qihoo.livecloud.authentication.QHVCAppAuth;
import com.qihoo.livecloud.tools.Stats;

/**
 * Stand-in for the 360 LiveCloud SDK's QHVCSdk entry point (not served): holds the config it is given and
 * hands its context to stats, authentication and the plugin settings.
 */
public class QHVCSdk {
    private static final QHVCSdk instance = new QHVCSdk();
    private volatile QHVCSdkConfig config;

    public static QHVCSdk getInstance() {
        return instance;
    }

    public void init(QHVCSdkConfig config) {
        this.config = config;
        Stats.setContext(config.getContext());
        QHVCAppAuth.getInstance().setContext(config.getContext());
        QHVCAppAuth.getInstance().authInvokeCheck();
        // the SDK's plugins (player, codecs) install under the app's files
        com.qihoo.livecloud.plugin.core.PluginConfig.init(config.getContext(), null);
    }

    public QHVCSdkConfig getConfig() {
        return config;
    }
}
