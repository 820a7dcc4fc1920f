/*
 * Tinker application delegate that sets up the host app at startup. onBaseContextAttached runs
 * before onCreate, installing MultiDex and then Tinker. onCreate initializes utilities, host
 * config, the router and logging in every process, then calls mainProcessInit. Only when
 * isMainProcess reports the main process does it register themes, configure Realm and start
 * asyncInit and initStat in the background. isMainProcess compares the name found by
 * getProcessName with the package name, and loadLocation is the callback that asyncInit passes to
 * the location request.
 */
package com.bravero.host.btime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.amap.api.location.AMapLocation;
import com.bravero.account.AccountModule;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.BaseUtilities;
import com.bravero.base_utilities.DebugSwitch;
import com.bravero.bjtime.R;
import com.bravero.common.push.PushManager;
import com.bravero.log.LogUtils;
import com.bravero.module.wemedia.core.WemediaModule;
import com.bravero.multipletheme.core.ThemeManager;
import com.bravero.router.Router;
import com.bravero.weblog.WebLog;
import com.bravero.weblog.model.LocationInfo;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.sdk.report.QHStatAgent;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import common.utils.AppInfo;
import common.utils.db.RealmConfig;
import common.utils.logging.LogConfig;
import common.utils.manager.AppConfigManager;
import common.utils.manager.LocationHelper;
import common.utils.net.ApiConfig;
import common.utils.net.NetworkMonitor;
import common.utils.prefs.Preferences;
import common.utils.tinker.manager.TinkerHelper;
import common.utils.utils.BackgroundTasks;

import java.util.Iterator;
import java.util.List;

public class ContentApplicationLike extends DefaultApplicationLike {
    public ContentApplicationLike(
            Application application,
            int tinkerFlags,
            boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime,
            long applicationStartMillisTime,
            Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime
                , applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BaseUtilities, HostConfig, Router and logging are set up before the main-process check,
        // so they exist in every process of the app.
        BaseUtilities.init(getApplication());
        HostConfig.init();
        Router.init(getApplication());
        Router.register(HostRoutes.create());
        // The log level is 0 in debug builds and 1 otherwise.
        LogUtils.init("hostapp").setLevel(AppInfo.isDebug() ? 0 : 1).setMethodCount(4).setPrinter(LogConfig.DEFAULT);

        mainProcessInit();
    }

    /**
     * Work inside this guard runs only in the main process; other processes get only the setup
     * done in onCreate before this call.
     */
    private void mainProcessInit(){
        if (isMainProcess()){
            initMultipleTheme();
            RealmConfig.config(getApplication());
            // Release builds force DebugSwitch off; debug builds leave it unchanged.
            if (!AppInfo.isDebug()) {
                DebugSwitch.setEnabled(false);
            }
            Preferences.setDelimiter("_");
            // background initialization on a worker thread
            e.h.a_2.d().a().a(() -> asyncInit(this));
            // initStat is queued separately through BackgroundTasks and does not wait for
            // asyncInit to finish.
            BackgroundTasks.run(() -> initStat(this));

        }
    }

    /**
     * Static and given the instance so it can run as a lambda off the main thread. Order matters
     * here: the push handler is set before PushManager.init, and PushManager must be initialized
     * before AccountModule.init reads its client id.
     */
    static void asyncInit(ContentApplicationLike instance){
        LogUtils.log("async init", "init start");
        PushManager.setHandler(new HostPushHandler());
        PushManager.init(instance.getApplication());
        String weblogUrl = "https://stats.example/api/weblog";
        WebLog.init(instance.getApplication()).setUrl(weblogUrl).setDebug(AppInfo.isDebug());
        // Launch and session flags are reset to "1" and their extras cleared on each main-process
        // startup.
        Preferences.setLaunchFlag("1");
        Preferences.setSessionFlag("1");
        Preferences.setLaunchExtra("");
        Preferences.setSessionExtra("");
        // The location request is issued before WebLog.start, and loadLocation runs as its
        // callback.
        LocationHelper.getInstance().requestLocation(() -> loadLocation());
        WebLog.start();
        UserManager.init(instance.getApplication());
        AppConfigManager.getInstance().fetch();
        NetworkMonitor.getInstance().start();
        if (AppInfo.isDebug()) {
            Logger.enable();
        }
        // Relies on PushManager.init having run above, since the push client id is passed to the
        // account module.
        AccountModule.init(ApiConfig.getBaseUrl(3), ApiConfig.getApiVersion(3)
                , PushManager.getClientId(instance.getApplication()));
        WemediaModule.init(instance.getApplication());
        LogUtils.log("async init", "init end");

    }

    /**
     * With no last fix, WebLog.location and the saved location keep their previous values, but
     * WebLog.onLocationUpdated is still called.
     */
    static void loadLocation() {
        AMapLocation location = LocationHelper.getInstance().getLastLocation();
        if (location != null) {
            WebLog.location = new LocationInfo(location.getLatitude(), location.getLongitude(),
                    location.getProvince(), location.getCity(),
                    location.getDistrict(), location.getStreet(), location.getStreetNum());
            // Latitude and longitude are saved as strings by concatenation, e.g. a latitude of
            // 39.9 is stored as "39.9".
            LocationHelper.getInstance().saveLocation(location.getCity(), location.getProvince(),
                    "" + location.getLatitude(), "" + location.getLongitude());
        }
        WebLog.onLocationUpdated();
    }

    /**
     * Error reporting through onError is turned on only in release builds, and activity duration
     * tracking is switched off.
     */
    static void initStat(ContentApplicationLike instance) {
        QHStatAgent.setLoggingEnabled(AppInfo.isDebug());
        QHStatAgent.init(instance.getApplication());
        QHStatAgent.setChannel(instance.getApplication(), AppInfo.getChannel());
        if (!AppInfo.isDebug()) {
            QHStatAgent.onError(instance.getApplication());
        }
        QHStatAgent.openActivityDurationTrack(instance.getApplication(), false);
        QHStatAgent.setDefaultReportPolicy(instance.getApplication(), 1);

    }


    /**
     * Adds variants under two groups: daynight with day and night, and fontsize with four sizes.
     * In each group exactly one entry is flagged true (day and normal).
     */
    private void initMultipleTheme() {
        //multiple theme
        ThemeManager.init(getApplication());
        ThemeManager.addTheme("daynight", "day", R.style.DayModeTheme, true);
        ThemeManager.addTheme("daynight", "night", R.style.NightModeTheme, false);
        ThemeManager.addTheme("fontsize", "small", R.style.SmallFontTheme, false);
        ThemeManager.addTheme("fontsize", "normal", R.style.NormalFontTheme, true);
        ThemeManager.addTheme("fontsize", "large", R.style.LargeFontTheme, false);
        ThemeManager.addTheme("fontsize", "bigger", R.style.BiggerFontTheme, false);
    }

    /**
     * Scans the running processes for the entry whose pid matches this process. Returns null when
     * none matches or the lookup throws; a null process list fails at iterator() and is caught.
     */
    private String getProcessName() {
        String processName = null;
        try {
            int p = Process.myPid();
            ActivityManager am = (ActivityManager) getApplication().getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
            ActivityManager.RunningAppProcessInfo info;
            while (i.hasNext()) {
                info = i.next();
                if (info.pid == p) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Defaults to true, so a process whose name cannot be found is treated as the main one. Only a
     * known name that differs from the package name gives false.
     */
    protected boolean isMainProcess() {
        boolean mainProcess = true;
        try {
            String pName = getProcessName();
            if (pName != null) {
                if (!pName.equals(getApplication().getPackageName())) {
                    mainProcess = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mainProcess;
    }

    /**
     * Installs multiDex before tinker.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(getApplication());
        // The delegate is handed to TinkerHelper and retry is enabled before install, so install
        // sees both settings.
        TinkerHelper.setApplicationLike(this);
        TinkerHelper.setRetryEnabled(true);
        TinkerHelper.install(this);
        com.tencent.tinker.lib.d.a_2.a(getApplication());
    }
}
