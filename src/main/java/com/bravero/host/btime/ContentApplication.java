/*
 * Application entry point. In every process it tracks activities, sends RxJava's io and
 * computation work to SchedulerConfig's pools, routes UrlOpener to WebViewOpener and sets up the
 * file logger. Only the main process also registers themes, the database and the login helper and
 * starts the two background start-up actions. Afterwards it applies a default resource
 * configuration. The main process is found by comparing the current process name with the package
 * name.
 */
package com.bravero.host.btime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.bjtime.R;
import com.bravero.logger.Logger2;
import com.bravero.module.settings.activity.FlashLoginHelper;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;

import common.utils.AppBuildInfo;
import common.utils.cache.AppConfigStore;
import common.utils.config.AppConfig;
import common.utils.db.RealmConfig;
import common.utils.utils.ActivityUtil;

import java.util.List;

public class ContentApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ActivityTracker.register(this);
        // Must run before the start-up actions below so that their io work already lands on
        // SchedulerConfig's pool.
        SchedulerConfig.initSchedulers();
        
        initUrlOpener();
        initLogger();
        initMainProcess();
        
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        // Applies a default-initialised Configuration, whose font scale setToDefaults sets to 1,
        // so this app's resources are not scaled by the user's system font setting.
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
    }

    private void initUrlOpener() {
        UrlOpener.init(this);
        UrlOpener.setListener(WebViewOpener.getInstance());
    }
    
    private void initLogger() {
        Logger2.init("newsapp")
                .setLogLevel(AppBuildInfo.isDebugMode() ? 0 : 1)
                .setMaxFiles(4)
                .init(AppConfig.rootDirName);
    }

    private void initMainProcess() {
        // Secondary processes skip everything below, so themes, the database and the start-up
        // actions exist only in the main process.
        if (!isMainProcess()) {
            return;
        }

        initThemes();
        RealmConfig.config(this);

        if (!AppBuildInfo.isDebugMode()) {
            LogSwitch.setEnabled(false);

        }

        // Resets the stored local city before the background location request can fill it.
        AppConfigStore.setLocalCity("_");
        FlashLoginHelper.init(getApplicationContext());

        // AsyncInitAction and StatInitAction each run on an io worker through ActivityUtil.runTask.
        ActivityUtil.runTask(AsyncInitAction.create(this));
        ActivityUtil.runTask(StatInitAction.create(this));
    }
    private void initThemes() {
        ThemeManager.init(this);
        // Each group gets exactly one theme flagged true: day for daynight and normal for
        // fontsize.
        ThemeManager.addTheme("daynight", "day", R.style.DayModeTheme, true);
        ThemeManager.addTheme("daynight", "night", R.style.NightModeTheme, false);
        ThemeManager.addTheme("fontsize", "small", R.style.SmallFontTheme, false);
        ThemeManager.addTheme("fontsize", "normal", R.style.NormalFontTheme, true);
        ThemeManager.addTheme("fontsize", "large", R.style.LargeFontTheme, false);
        ThemeManager.addTheme("fontsize", "bigger", R.style.BiggerFontTheme, false);
    }

    /**
     * Finds the running-process entry whose pid matches this one. It returns null when none
     * matches or when anything throws, which includes a null process list in the loop.
     */
    private String getCurrentProcessName() {
        String processName = null;

        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return processName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        
        // Installed right after super so that classes in secondary dex files can load before
        // onCreate runs.
        android.support.multidex.MultiDex.install(this);
    }

    protected boolean isMainProcess() {
        // Starts as true, so the app treats itself as the main process when its name cannot be
        // found; otherwise only the process named exactly like the package counts.
        boolean result = true;

        try {
            String processName = getCurrentProcessName();
            if (processName != null) {
                result = processName.equals(this.getPackageName());
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }
}
