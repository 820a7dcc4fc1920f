package com.bravero.module.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.bjtime.R;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.utils.config.AppConfig;
import common.utils.db.RealmConfig;
import common.utils.utils.ConfirmDialog;

import java.lang.reflect.Field;

/**
 * The start-up steps of the application that info's screens rely on (the router, the news
 * database, the day/night and font themes, the hit log, the logger), with the backend stand-in; and
 * what the tests of the video pages share (waiting for the player, its mobile-network answer).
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

    /** Idles the main looper (at most 5 s) until the player plays, agreeing to play over the mobile network. */
    public static boolean waitPlaying() throws InterruptedException {
        for (int i = 0; i < 500 && !VideoPlayerView.isPlaying(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Dialog ask = ShadowDialog.getLatestDialog();
            if (ask != null && ask.isShowing() && ask.findViewById(R.id.btn_confirm) != null) {
                ask.findViewById(R.id.btn_confirm).performClick();
            }
        }
        return VideoPlayerView.isPlaying();
    }

    /** The player's "play over the mobile network?" answer is kept for the process: forgets it again. */
    public static void forgetMobileNetworkAnswer() throws Exception {
        Field asked = ConfirmDialog.class.getDeclaredField("dialogShown");
        asked.setAccessible(true);
        asked.setBoolean(null, false);
    }
}
