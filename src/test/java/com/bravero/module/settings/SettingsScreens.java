package com.bravero.module.settings;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.bravero.bjtime.R;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.AccountEndpoints;
import com.bravero.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.utils.config.AppConfig;

import java.util.concurrent.Callable;

/**
 * What the settings screen tests share: the backend stand-in (with the app encrypting passwords
 * for it), the router, a device that runs the screens, and typing into the login input layouts.
 */
public final class SettingsScreens {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Device device = new Device(System.out);

    /**
     * The start-up steps of ContentApplication the settings screens rely on (the router, the
     * day/night and font themes, the hit log, the logger), with the backend
     * stand-in.
     */
    public SettingsScreens() {
        BackendServer.start();
        AppConfig.publicKey = AccountEndpoints.publicKey();
        UrlOpener.init(app);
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

    /** Opens a (module, page) the way the app does. */
    public Activity open(String module, String page) {
        UrlOpener.open(app, module, page, null);
        device.settle(300);
        return device.current();
    }

    /** Types into the text field inside a login input layout (or a plain text field) of the top screen. */
    public void type(int layoutId, String text) {
        View view = device.current().findViewById(layoutId);
        EditText field = view instanceof EditText ? (EditText) view : (EditText) view.findViewById(com.bravero.module.settings.R.id.input_et);
        field.requestFocus();
        field.setText(text);
    }

    public void click(int id) {
        device.current().findViewById(id).performClick();
        device.settle(800);
    }

    /** Lets time pass (the screens' network answers arrive) until the condition holds, 30 s at most. */
    public void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            device.pass(50);
        }
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
