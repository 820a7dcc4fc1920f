/*
 * Starts the statistics agent in the background. init runs before the channel and policy calls,
 * and the agent's own logging follows debug mode. Error reporting is switched on only in release
 * builds, and activity duration tracking is turned off.
 */
package com.bravero.host.btime;

import com.qihoo.sdk.report.QHStatAgent;

import common.utils.AppBuildInfo;

final class StatInitAction implements rx.functions.Action0 {
    private final ContentApplication app;

    private StatInitAction(ContentApplication app) {
        this.app = app;
    }

    public static rx.functions.Action0 create(ContentApplication app) {
        return new StatInitAction(app);
    }

    @Override
    public void call() {
        QHStatAgent.setLoggingEnabled(AppBuildInfo.isDebugMode());
        QHStatAgent.init(app);
        QHStatAgent.setChannel(app, AppBuildInfo.getChannel());

        if (!AppBuildInfo.isDebugMode()) {
            QHStatAgent.onError(app);
        }

        QHStatAgent.openActivityDurationTrack(app, false);
        QHStatAgent.setDefaultReportPolicy(app, 1);
    }
}
