package com.bravero.module.info.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.common_recyclerview_adapter.view_object.ViewObjectGroup;
import com.bravero.module.info.InfoScreens;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.AccountEndpoints;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.config.AppConfig;
import common.utils.recycler_view_pager.RecyclerViewPagerVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * What the info screen tests share: the application's start-up steps with the backend stand-in
 * (InfoScreens), a device that runs the screens as the activity manager does, opening a screen by
 * its router name, by a btime:// link or (for the screens no code names) by its class as a
 * launcher does, signing a user in, and reading what a screen shows.
 */
public final class ScreenRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Device device = new Device(System.out);

    public ScreenRunner() {
        InfoScreens.start();
        AppConfig.publicKey = AccountEndpoints.publicKey();
    }

    /** Opens a (module, page) the way the app does. */
    public Activity open(String module, String page, Bundle args) {
        UrlOpener.open(app, module, page, args);
        device.settle(300);
        return device.current();
    }

    /** Opens a btime:// link the way a list item or a web page does (from the application when from is null). */
    public Activity openLink(Activity from, String url) {
        UrlOpener.open(from == null ? app : from, url);
        device.settle(300);
        return device.current();
    }

    /** Starts a declared screen by its class with extras, as a launcher (am start -n) does. */
    public Activity start(Class<? extends Activity> type, Bundle extras) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(app, type.getName()));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        device.startActivity(intent);
        device.settle(300);
        return device.current();
    }

    /** Signs the user of this phone number in by SMS code, as the login page does. */
    public void signIn(String mobile) throws Exception {
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        waitUntil(() -> UserSession.getCurrentUser() != null);
    }

    public void signOut() {
        UserSession.setCurrentUser(null, false);
    }

    /** Closes the screens left open and signs out, so no listener of theirs outlives the test. */
    public void closeAll() {
        for (int i = 0; i < 20 && device.current() != null; i++) {
            device.current().finish();
            device.settle(50);
        }
        signOut();
    }

    /** Lets time pass (the screens' network answers arrive) until the condition holds, 30 s at most. */
    public void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; " + device.current() + " shows " + texts());
            }
            device.pass(50);
        }
    }

    /** The texts the top screen shows. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (device.current() != null) {
            View screen = device.current().getWindow().getDecorView();
            // a layout pass, as the next frame would do, so the lists have their rows
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            texts(screen, texts);
        }
        return texts;
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            into.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The lists the top screen shows (its fragments' too). */
    public List<CommonCollectionView> lists() {
        List<CommonCollectionView> lists = new ArrayList<>();
        if (device.current() != null) {
            lists(device.current().getWindow().getDecorView(), lists);
        }
        return lists;
    }

    private static void lists(View view, List<CommonCollectionView> into) {
        if (view instanceof CommonCollectionView && view.isShown()) {
            into.add((CommonCollectionView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The items of the type the top screen's lists show. */
    public <T> List<T> shown(Class<T> type) {
        List<T> shown = new ArrayList<>();
        for (CommonCollectionView list : lists()) {
            for (ViewObject item : itemsOf(list, type)) {
                shown.add(type.cast(item.getData()));
            }
        }
        return shown;
    }

    /** The list's items (the groups' members too) whose data is of the type. */
    public static <T> List<ViewObject> itemsOf(CommonCollectionView list, Class<T> type) {
        List<ViewObject> found = new ArrayList<>();
        Set<ViewObject> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (ViewObject item : new ArrayList<>(list.getAdapter().getItems())) {
            collect(item, type, found, seen);
        }
        return found;
    }

    private static void collect(ViewObject item, Class<?> type, List<ViewObject> into, Set<ViewObject> seen) {
        if (!seen.add(item)) {
            return;
        }
        if (type.isInstance(item.getData())) {
            into.add(item);
        }
        if (item instanceof ViewObjectGroup) {
            for (Object child : new ArrayList<>(((ViewObjectGroup<?>) item).getViewObjectList())) {
                collect((ViewObject) child, type, into, seen);
            }
        }
        if (item instanceof RecyclerViewPagerVo) {
            // a horizontal pager row: its items sit in the row's own list
            try {
                java.lang.reflect.Field items = RecyclerViewPagerVo.class.getDeclaredField("voList");
                items.setAccessible(true);
                for (Object child : new ArrayList<>((List<?>) items.get(item))) {
                    collect((ViewObject) child, type, into, seen);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs a btime:// link as a web page does and waits for the script it hands back to the page
     * (the handlers answer on the main thread, so the device runs while waiting).
     */
    public String callFromPage(Activity page, String url) throws Exception {
        String[] script = {null};
        boolean[] done = {false};
        UrlOpener.open(page, null, url).subscribe(answer -> script[0] = answer, error -> done[0] = true, () -> done[0] = true);
        waitUntil(() -> done[0]);
        return script[0];
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
