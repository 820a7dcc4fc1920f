/*
 * Sets up the application inside a Tinker ApplicationLike wrapper. onBaseContextAttached runs
 * first: it installs MultiDex, publishes the Application and this instance through static fields,
 * and configures and installs Tinker. onCreate then sets up the activity stack and logging in
 * every process. The rest of startup runs only in the main process: theme registration, database
 * and API server setup, a block of cache, location, manager, live-cloud, user and push setup
 * handed to f.h.a_2, and statistics setup passed to ActivityUtils.execute. getProcessName and
 * isMainProcess read sInstance, so they depend on onBaseContextAttached having run first.
 */
package com.qihoo.lianxian.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import b.t;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserManager;
import com.bravero.log.TraceLog;
import com.bravero.base_utilities.UtilitiesInitializer;
import com.bravero.base_utilities.VersionUtils;
import com.bravero.bjtime.R;
import com.bravero.multipletheme.manager.MultipleThemeManager;
import com.qihoo.kd.push.PushService;
import com.qihoo.lianxian.data.AccountSession;
import com.qihoo.lianxian.data.AppInfo;
import com.qihoo.lianxian.db.RealmConfig;
import com.qihoo.lianxian.manager.LocationManager;
import com.qihoo.lianxian.manager.ManagerInitializer;
import com.qihoo.lianxian.net.api.ApiHost;
import com.qihoo.lianxian.tinker.TinkerListener;
import com.qihoo.lianxian.tinker.util.TinkerConfig;
import com.qihoo.lianxian.tinker.util.TinkerManager;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.BuildInfo;
import com.qihoo.lianxian.utils.cache.CacheCleaner;
import com.qihoo.livecloud.LiveCloudRecorder;
import com.qihoo.livecloud.tools.DeviceIDUtils;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihu.mobile.lbs.location.QHLocation;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import android.support.multidex.MultiDex;

public class ContentApplicationLike extends DefaultApplicationLike {

    /**
     * Set in onBaseContextAttached, so getLikeInstance returns null if it is called before that.
     */
    private static ContentApplicationLike likeInstance;

    /**
     * MULTI_THEME_FONTSIZE and MULTI_THEME_DAYNIGHT are group names passed to
     * MultipleThemeManager.addTheme; the other constants are theme names within those two groups.
     */
    public static final String MULTI_THEME_FONTSIZE = "fontsize";
    public static final String MULTI_THMEME_NIGHTMODE = "night";
    public static final String MULTI_THMEM_DAYMODE = "day";
    public static final String MULTI_THEME_FONT_BIGGER = "bigger";
    public static final String MULTI_THEME_FONT_LARGE = "large";
    public static final String MULTI_THEME_FONT_NORMAL = "normal";
    public static final String MULTI_THEME_FONT_SMALL = "small";
    public static final String MULTI_THEME_DAYNIGHT = "daynight";

    /**
     * The host Application, set in onBaseContextAttached and read by getProcessName, isMainProcess
     * and getInstance.
     */
    protected static Application sInstance;
    public ContentApplicationLike(Application application, int tinkerFlags,
                                  boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                  long applicationStartMillisTime, Intent tinkerResultIntent,
                                  Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These two steps run in every process of the app, unlike the rest of startup, which
        // mainProcessInit limits to the main process.
        ActivityStack.init(getApplication());
        TraceLog.init("bjtime")
                .setLogLevel(BuildInfo.isDebug() ? 0 : 1)
                .setMethodCount(4)
                .setAdapter(TraceLogAdapter.INSTANCE);

        mainProcessInit();
    }
    private void mainProcessInit() {
        if (isMainProcess()) {
            UtilitiesInitializer.init(getApplication());

            initMultipleTheme();

            RealmConfig.config(getApplication());
            // Debug builds pick the server from the API type saved in AccountSession, and release
            // builds always use type 0. The server is set on AccountManager before
            // UserManager.init runs in the block below.
            String apiServer = null;
            if (BuildInfo.isDebug()) {
                int apiType = AccountSession.getInstance().getApiType();
                apiServer = new ApiHost().getServer(apiType);
            } else {
                apiServer = new ApiHost().getServer(0);
            }
            AccountManager.setApiServer(apiServer);
            // Cache cleaning, location, manager, live-cloud, statistics start, user and push setup
            // are grouped in this block, which runs after AccountManager.setApiServer above.
            f.h.a_2.d().a().a(() -> {
                CacheCleaner.clean();
                // A location is requested only when none is stored. When the request calls back,
                // location-dependent cache is cleaned, and if a location came back it is stored as
                // f() and e() of the result joined by an underscore.
                if (!AppInfo.hasLocation()) {
                    LocationManager.getInstance().requestLocation(() -> {
                        CacheCleaner.cleanAfterLocation();
                        QHLocation location = LocationManager.getInstance().getLocation();
                        if (location != null) {
                            AppInfo.setLocation(location.f() + "_" + location.e());
                        }
                    });
                }
                ManagerInitializer.getInstance().init();
                TraceLog.log("async init", "init start");
                LiveCloudRecorder.init();
                Stats.notifyAppStart("news", String.valueOf(VersionUtils.getVersionCode()), "Android",
                        DeviceIDUtils.getIMEI2(ActivityStack.getContext()), null);
                // Live-cloud logging is enabled only in debug builds.
                if (BuildInfo.isDebug()) {
                    Logger.enable();
                }
                UserManager.init(getApplication());
                startPush();
                TraceLog.log("async init", "init end");
            });
            // QHStatAgent.onError is switched on only outside debug builds; the other statistics
            // settings apply to every build.
            ActivityUtils.execute(()->{
                QHStatAgent.init(getApplication());
                if(!BuildInfo.isDebug()){
                    QHStatAgent.onError(getApplication());
                }
                QHStatAgent.openActivityDurationTrack(getApplication(), false);
                QHStatAgent.setDefaultReportPolicy(getApplication(), 1);
            });
        }
    }
    /**
     * 各种主题的集合
     */
    private void initMultipleTheme() {
        // Registers two themes in the day-night group and four in the font-size group; the last
        // argument is true only for the day and normal entries.
        MultipleThemeManager.init(getApplication());
        MultipleThemeManager.addTheme(MULTI_THEME_DAYNIGHT, MULTI_THMEM_DAYMODE, R.style.ej, true);
        MultipleThemeManager.addTheme(MULTI_THEME_DAYNIGHT, MULTI_THMEME_NIGHTMODE, R.style.ew, false);
        MultipleThemeManager.addTheme(MULTI_THEME_FONTSIZE, MULTI_THEME_FONT_SMALL, R.style.f7, false);
        MultipleThemeManager.addTheme(MULTI_THEME_FONTSIZE, MULTI_THEME_FONT_NORMAL, R.style.f0, true);
        MultipleThemeManager.addTheme(MULTI_THEME_FONTSIZE, MULTI_THEME_FONT_LARGE, R.style.en, false);
        MultipleThemeManager.addTheme(MULTI_THEME_FONTSIZE, MULTI_THEME_FONT_BIGGER, R.style.ee, false);
    }

    private String getProcessName() {
        String processName = null;
        try {
            // Finds the current process name by matching this pid against the running app
            // processes. It returns null when no entry matches or when any step throws, for
            // example while sInstance is still null.
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) sInstance.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }
    private boolean isMainProcess() {
        // Defaults to true, so an unknown process name, whether null or from an exception, counts
        // as the main process and full startup runs. Otherwise the name must equal the package
        // name, which fails for any separately named process such as package:remote.
        boolean bIsMainProcess = true;
        try {
            String processName = getProcessName();
            if (processName != null) {
                bIsMainProcess = processName.equals(sInstance.getPackageName());
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return bIsMainProcess;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed first so classes in secondary dex files can load before Tinker and
        // the rest of startup touch them.
        MultiDex.install(base);
        sInstance = getApplication();
        likeInstance = this;

        // Tinker is given the application, enabled, and given its listener and listener level
        // before TinkerManager.install, which comes last.
        TinkerConfig.application = getApplication();
        TinkerManager.setApplicationLike(this);
        TinkerManager.setEnabled(true);
        com.tencent.tinker.lib.d.b_2.a(new TinkerListener());
        if (BuildInfo.isDebug()) {
            TinkerListener.setLevel(1);
        }else {
            TinkerListener.setLevel(5);
        }
        TinkerManager.install(this);
    }

    /**
     * Returns null until onBaseContextAttached has run.
     */
    public static Application getInstance() {
        return sInstance;
    }

    public static ContentApplicationLike getLikeInstance() {
        return likeInstance;
    }

    public t getStethoInterceptor() {
        return null;
    }

    /**
     * Called at the end of the main-process setup block; push debug mode is always off.
     */
    private void startPush() {
        PushService.init(getApplication());
        PushService.setDebugMode(false);
    }

    protected com.h.a.a_2 installLeakCanary() {
        return com.h.a.a_2.a;
    }

}
