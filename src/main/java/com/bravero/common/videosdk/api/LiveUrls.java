/*
 * Chooses between release and test reporting endpoints by comparing the runtime-selected server
 * environment with the configured environment list. Builds that are not in debug mode get the
 * release endpoints every time.
 */
package com.bravero.common.videosdk.api;

import com.bravero.log.util.LogUtils;

import common.utils.AppBuildInfo;
import common.utils.net.ServerHostManager;

import java.util.List;

public class LiveUrls {
    public static final String TAG = LiveUrls.class.getSimpleName();

    public static String getLiveBaseUrl() {
        return "http://g.live.360.cn/";
    }

    public static String getQosUrl() {
         return 2 == resolveEnvironment() ?
                 "http://tqos.live.360.cn/vc.gif"
                : "http://qos.live.360.cn/vc.gif";

    }

    public static String getFbUrl() {
        return 2 == resolveEnvironment() ?
                "http://203.0.113.136:80/fb.gif"
                : "http://fb.live.360.cn/fb.gif";
    }

    /**
     * 1 Release，2 Test
     */
    private static int resolveEnvironment() {
        int result = 1;
        if (AppBuildInfo.isDebugMode()) {
            List<String> urlConfigItems = ServerHostManager.getInstance().getEnvironmentNames();
            int indexOfTitle = urlConfigItems.indexOf(ServerHostManager.getInstance().getCurrentEnv());
            // Indices 0 and 1 stay release, and so does -1 when the current name is absent from
            // the list. For example, a list of four names with the current one at index 2 gives
            // test (2).
            result = (indexOfTitle > 1 ? 2 : 1);
            LogUtils.log(TAG, 2 == result ? "Test" : "Release");
        }
        return result;
    }
}
