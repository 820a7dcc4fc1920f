package com.bravero.module.info;

import android.app.Application;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.bjtime.R;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;

import common.utils.config.AppConfig;
import common.utils.db.RealmConfig;

/**
 * The start-up steps of the application that info's screens rely on (the router, the news
 * database, the day/night and font themes, the hit log, the logger), with the backend stand-in.
 */
public final class InfoScreens {
    private InfoScreens() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Rx's own schedulers: a host test before (ContentApplication's SchedulerConfig) may have
        // left its fixed io and computation pools hooked in for the whole test JVM.
        rx.plugins.RxJavaHooks.reset();
        BackendServer.start();
        ActivityTracker.register(app);
        UrlOpener.init(app);
        RealmConfig.config(app);
        ThemeManager.init(app);
        ThemeManager.addTheme("daynight", "day", R.style.DayModeTheme, true);
        ThemeManager.addTheme("daynight", "night", R.style.NightModeTheme, false);
        ThemeManager.addTheme("fontsize", "small", R.style.SmallFontTheme, false);
        ThemeManager.addTheme("fontsize", "normal", R.style.NormalFontTheme, true);
        ThemeManager.addTheme("fontsize", "large", R.style.LargeFontTheme, false);
        ThemeManager.addTheme("fontsize", "bigger", R.style.BiggerFontTheme, false);
        HitLog.getInstance(app);
        Logger2.init("newsapp").setLogLevel(1).setMaxFiles(4).init(AppConfig.rootDirName);
    }
}
