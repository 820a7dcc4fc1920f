package com.bravero.module.wemedia;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.db.RealmConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the wemedia screen tests share: the settings tests' start-up (backend stand-in, router,
 * themes), signing in with a phone and its SMS code, opening screens as the app does (a btime://
 * link, a declared class) and finding a list's rows.
 */
public final class WemediaScreens {
    public final SettingsScreens screens = new SettingsScreens();
    public final Application app = screens.app;
    public final Device device = screens.device;

    /** Also the news database ContentApplication configures (the lists mark the news read). */
    public WemediaScreens() {
        RealmConfig.config(app);
    }

    /** Signs in as the login page does with this phone and the code the device received. */
    public void signIn(String mobile) throws Exception {
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", "").subscribe();
        waitUntil(() -> UserSession.getCurrentUser() != null);
    }

    public void signOut() {
        UserSession.setCurrentUser(null, false);
    }

    /** A btime://v1 link, opened as the app's menus and pages open one. */
    public Activity openUrl(String url) {
        UrlOpener.openUrl(app, url);
        device.settle(500);
        return device.current();
    }

    /** A declared screen by its class, as `am start -n` does. */
    public Activity start(Class<? extends Activity> screen) {
        device.startByClassName(screen.getName());
        device.settle(500);
        return device.current();
    }

    /** The page (a fragment's view) at index of the screen's view pager, once it is shown. */
    public View page(Activity activity, int pagerId, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        pager.setCurrentItem(index);
        device.settle(500);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** A tap on the visible view with this id name or ("quoted") text, then the work it starts. */
    public void tap(String target) {
        device.click(target);
        device.settle(800);
    }

    public void waitUntil(Callable<Boolean> condition) throws Exception {
        screens.waitUntil(condition);
    }

    /** The list's items of that model class. */
    public static <T> List<T> items(CommonCollectionView list, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object item : list.getAdapter().getDataList()) {
            if (type.isInstance(item)) {
                found.add(type.cast(item));
            }
        }
        return found;
    }

    /** The view of that id inside the shown row holding a text view with this text, or null. */
    public static View inRow(View root, String rowText, int id) {
        View row = row(root, rowText);
        return row == null ? null : row.findViewById(id);
    }

    /** The shown row (of the first list inside root) holding a text view with this text, or null. */
    public static View row(View root, String rowText) {
        RecyclerView rows = find(root, RecyclerView.class);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (hasText(row, rowText)) {
                return row;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
