package com.bravero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravero.stubserver.AccountEndpoints;
import com.bravero.stubserver.ChatServer;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a device does for the app under Robolectric: it launches the manifest's launcher activity,
 * starts every activity the app asks for (as the activity manager does, with singleTask/singleTop
 * activities getting onNewIntent), finishes and destroys activities that finish, lets time pass (the
 * app's background threads run in real time, the main looper's clock is moved along with them), and
 * carries out a user's steps: open a link, start an activity by class name, click, long press, tap,
 * type, back, switch tab, wait, screenshot. What reaches a phone from outside reaches it too: a push, the
 * SMS code and captcha, another viewer's chat, a web page's navigation; the other apps of the phone
 * (client apps, gallery, camera, crop: {@link Clients}, {@link Picker}) answer the app's requests. After
 * each step it prints the current activity, the visible views, the notifications and the latest toast.
 */
public class Device {
    /** One activity of the stack with the lifecycle state the device has moved it to. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        boolean resumed;
        boolean started;
        /** For an activity started for a result: the intent, the request code and the activity that asked. */
        Intent intent;
        int requestCode = -1;
        Entry starter;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final long SLICE_MS = 25;

    /** The devices of this run of the app (a test, or the start command). */
    private static final List<Device> run = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final PrintStream out;
    private android.widget.Toast lastToast;
    /** What the display's frames are drawn into. */
    private Bitmap display;

    /** A phone with a back camera and a screen brightness in its settings. */
    public Device(PrintStream out) {
        this.out = out;
        run.add(this);
        MediaStoreProvider.install(); // its media store answers as a device's
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Ends this run of the app: every activity still on a device's stack finishes and is destroyed,
     * as when the app's task goes away. Tests share one process (Robolectric's sandbox), so without
     * this an activity of an earlier test would still be alive in the next one.
     */
    public static void endRun() {
        for (Device device : run) {
            for (Entry entry : device.stack) {
                entry.activity().finish();
            }
            device.destroyFinished();
        }
        run.clear();
        // the next run's device has its network
        com.bravero.stubserver.BackendServer.reachable(true);
    }

    /** The activity on top, or null. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Launches the activity the manifest declares for MAIN/LAUNCHER. */
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        settle(100);
    }

    /** Lets time pass until the top activity is of the given class, or the time is up. */
    public boolean waitFor(String activityClassName, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // checked after the last slice too: a slice that starts a slow activity may end past the time
            Activity top = current();
            if (top != null && top.getClass().getName().equals(activityClassName) && !top.isFinishing()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            pass(SLICE_MS);
        }
    }

    /**
     * Lets the given time pass, in real time and on the app's clock: a slice whose work on the main thread
     * takes longer than the slice does not leave the app's time (its scrolls, its timers) behind.
     */
    public void pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        long clockEnd = android.os.SystemClock.uptimeMillis() + ms;
        // an activity the app asked for (a tap's page) starts before time passes, as the activity manager
        // launches it before a network answer to the tap's requests comes back
        manageActivities();
        do {
            long left = Math.max(end - System.currentTimeMillis(), clockEnd - android.os.SystemClock.uptimeMillis());
            long slice = Math.min(SLICE_MS, Math.max(1, left));
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(Duration.ofMillis(slice));
            manageActivities();
            frame();
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < clockEnd);
    }

    /**
     * A frame of the display: the windows it shows that changed are drawn, so what goes on in drawing
     * goes on as time passes (a pager's scroll to its page, which Robolectric's frames do not draw).
     */
    private void frame() {
        Activity top = current();
        for (View root : roots()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0 && seen(root, top)) {
                if (display == null || display.getWidth() < root.getWidth() || display.getHeight() < root.getHeight()) {
                    int width = Math.max(root.getWidth(), display == null ? 0 : display.getWidth());
                    display = Bitmap.createBitmap(width, Math.max(root.getHeight(), display == null ? 0 : display.getHeight()), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(display));
            }
        }
    }

    /** Lets a short time pass, enough for a click's work and the network answers it waits for. */
    public void settle(long ms) {
        pass(ms);
    }

    /** Carries out one step; returns false for a step it does not know. */
    public boolean step(String step) throws IOException {
        String trimmed = step.trim();
        String kind = trimmed.split("\\s+", 2)[0];
        String rest = trimmed.length() > kind.length() ? trimmed.substring(kind.length()).trim() : "";
        switch (kind) {
            case "open":
                openUrl(rest);
                break;
            case "start":
                startByClassName(rest);
                break;
            case "click":
                click(rest);
                break;
            case "longclick":
                longClick(rest);
                break;
            case "tap": {
                String[] xy = rest.split("\\s+");
                if (xy.length == 2 && xy[0].matches("\\d+") && xy[1].matches("\\d+")) {
                    tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                } else {
                    tap(rest);
                }
                break;
            }
            case "taps": {
                int space = rest.lastIndexOf(' ');
                taps(rest.substring(0, space).trim(), Integer.parseInt(rest.substring(space + 1)));
                break;
            }
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                String text = parts.length > 1 ? parts[1] : "";
                type(parts[0], "sms".equals(text) || "captcha".equals(text) ? received(text) : unquote(text));
                break;
            }
            case "push":
                push(rest);
                break;
            case "notification":
                tapNotification(rest.isEmpty() ? null : unquote(rest));
                break;
            case "say": {
                String[] parts = rest.split("\\s+", 2);
                say(parts[0], unquote(parts[1]));
                break;
            }
            case "link":
                link(unquote(rest));
                break;
            case "drag":
            case "longdrag": {
                String[] ends = dragEnds(rest);
                drag(ends[0], ends[1], "longdrag".equals(kind));
                break;
            }
            case "network":
                switchNetwork(rest);
                break;
            case "back":
                back();
                break;
            case "tab":
                tab(Integer.parseInt(rest));
                break;
            case "wait":
                pass(Long.parseLong(rest));
                return true;
            case "shot":
                shot(new File(rest));
                return true;
            default:
                return false;
        }
        settle(1500);
        return true;
    }

    // ------------------------------------------------------------------ what reaches the device from outside

    /** What the device last received: the SMS code ("sms") or the image captcha it shows ("captcha"). */
    public static String received(String what) {
        String text = "sms".equals(what) ? AccountEndpoints.lastSms : AccountEndpoints.lastCaptcha;
        if (text == null) {
            throw new IllegalStateException("the device has received no " + what);
        }
        return text;
    }

    /**
     * A push from the push server: the payload goes to the push SDK (Getui's stand-in), which hands it to
     * the app. "{server}" in it stands for the backend stand-in's address, as in the stand-in's seed files.
     */
    public void push(String payload) {
        String sent = payload.replace("{server}", System.getProperty("bjtime.server", ""));
        if (!PushManager.getInstance().deliverPayload(app, sent.getBytes(StandardCharsets.UTF_8))) {
            out.println("--- the push was not delivered (push is off)");
        }
    }

    /** A tap on the newest notification (or the one with this title): its content intent is sent. */
    public void tapNotification(String title) {
        Notification tapped = null;
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            if (title == null || title.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                tapped = notification;
            }
        }
        if (tapped == null || tapped.contentIntent == null) {
            throw new IllegalArgumentException("no notification " + (title == null ? "to tap" : title));
        }
        Intent intent = shadowOf(tapped.contentIntent).getSavedIntent();
        if (tapped.contentIntent.isActivity()) {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            app.sendBroadcast(intent);
        }
    }

    /** Another viewer (not on this device) says something in a live room, through the chat server. */
    public void say(String roomId, String text) {
        ChatServer.say(roomId, "u-viewer", "观众", text);
    }

    /** The top web view's page navigates to the URL: its WebViewClient may take it, else the view loads it. */
    public void link(String url) {
        Activity top = current();
        WebView view = null;
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0 && view == null; i--) {
            View root = roots.get(i);
            if (seen(root, top)) {
                view = findFirst(root, WebView.class);
            }
        }
        if (view == null) {
            throw new IllegalStateException("no web view shows");
        }
        link(view, url);
    }

    /** A page's navigation to the URL: the view's WebViewClient may take it, else the view loads it. */
    public static void link(WebView view, String url) {
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // ------------------------------------------------------------------ the device's settings

    /** A ready SIM whose line-1 number is this (the one-key login reads it). */
    public void sim(String number) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number(number);
    }

    /** The network the device is on: wifi, mobile or none. */
    public void network(String kind) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo("none".equals(kind) ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                "wifi".equals(kind) ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The device's network switched (off, mobile or wifi) as a device switches it: the connectivity state
     * changes and its broadcast (CONNECTIVITY_ACTION, sticky) goes out; while off, the app's connections to
     * the stand-ins fail (open ones are dropped, new ones refused), as without a network.
     */
    public void switchNetwork(String kind) {
        boolean off = "off".equals(kind) || "none".equals(kind);
        network(off ? "none" : kind);
        com.bravero.stubserver.BackendServer.reachable(!off);
        NetworkInfo active = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, off);
        if (active != null) {
            change.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, active).putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, active.getType());
        }
        app.sendStickyBroadcast(change);
    }

    /** Whether the app's notifications are allowed in the device's settings. */
    public void notifications(boolean on) {
        shadowOf(notificationManager()).setNotificationsEnabled(on);
    }

    /** Every permission the manifest asks for, allowed, as a user does when asked. */
    public void allowPermissions() {
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A link from outside: delivered as MainActivity's intent data (ACTION_VIEW), as a device does. */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(unquote(url)));
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            intent.setPackage(null);
            intent.setComponent(new ComponentName(app, "com.bravero.host.btime.activity.MainActivity"));
        } else {
            intent.setComponent(new ComponentName(app, info.activityInfo.name));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** A declared activity by class name, as `am start -n` does. */
    public void startByClassName(String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(app, className.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A tap on the view with this id name, or on the view showing this text ("text"); ID#N or "text"#N
     * names the N-th of them. The tap goes to the view or the first clickable one around it, as a
     * touch does: a disabled one refuses it; an item of a list (a dialog's items) is clicked in its list.
     */
    public void click(String target) {
        View view = require(target);
        View tapped = view;
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            if (tapped.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                int position = list.getPositionForView(tapped);
                list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                return;
            }
            tapped = (View) tapped.getParent();
        }
        if (!tapped.isClickable()) {
            tapped = view;
        }
        if (!tapped.isEnabled()) {
            out.println("--- refused: " + target + " is disabled");
            return;
        }
        tapped.performClick();
    }

    /** A long press on the view (or the first long-clickable one around it). */
    public void longClick(String target) {
        View view = require(target);
        View pressed = view;
        while (!pressed.isLongClickable() && pressed.getParent() instanceof View) {
            pressed = (View) pressed.getParent();
        }
        if (!pressed.isEnabled()) {
            out.println("--- refused: " + target + " is disabled");
            return;
        }
        (pressed.isLongClickable() ? pressed : view).performLongClick();
    }

    /** N quick taps on the view, 100 ms apart (all within a second for up to 10). */
    public void taps(String target, int count) {
        for (int i = 0; i < count; i++) {
            click(target);
            pass(100);
        }
    }

    /** A touch (down, up) at the middle of the view, as a finger taps it. */
    public void tap(String target) {
        View view = require(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A touch at a point of the screen (as `shot` draws it: other windows centred over the activity). */
    public void tap(int x, int y) {
        float[] at = new float[2];
        View window = windowAt(x, y, at);
        touch(window, x - at[0], y - at[1]);
    }

    /**
     * The window a finger at a point of the screen (as `shot` draws it: other windows centred over the
     * activity) touches: the topmost window of the top activity that holds the point. Its dialogs lie
     * above the activity's own window, as a device layers them, even one added before that window.
     * The window's place on the screen goes into at (left, upper).
     */
    private View windowAt(float x, float y, float[] at) {
        Activity top = current();
        View decor = top.getWindow().getDecorView();
        List<View> roots = roots();
        boolean belowDecor = false;
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root == decor) {
                belowDecor = true;
                continue;
            }
            if (isActivityWindow(root) || !root.isShown() || ofActivityBelow(root, top) || belowDecor && ownerOf(root) != top) {
                continue;
            }
            float left = (decor.getWidth() - root.getWidth()) / 2f;
            float upper = (decor.getHeight() - root.getHeight()) / 2f;
            if (x >= left && x < left + root.getWidth() && y >= upper && y < upper + root.getHeight()) {
                at[0] = left;
                at[1] = upper;
                return root;
            }
        }
        return decor;
    }

    private void touch(View root, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        pass(50);
        event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Types into the text field (or the first text field inside the named view): as a finger's tap on
     * the field first, it takes the focus and the soft keyboard shows; then the keyboard types the text.
     */
    public void type(String target, String text) {
        View view = require(target);
        if (!(view instanceof EditText)) {
            view = findFirst(view, EditText.class);
        }
        if (view == null) {
            throw new IllegalArgumentException("no visible text field " + target);
        }
        view.requestFocus();
        ((android.view.inputmethod.InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        ((EditText) view).setText(text);
    }

    private View require(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + target);
        }
        return view;
    }

    /** The back key: the topmost showing dialog of the top activity gets it first, else the top activity. */
    public void back() {
        Activity top = current();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (isActivityWindow(root) || !root.isShown() || ofActivityBelow(root, top)) {
                continue;
            }
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            return;
        }
        if (top != null) {
            top.onBackPressed();
        }
    }

    /**
     * A finger dragged from one place to another, each a view (its middle) or "X Y" (a point of the screen,
     * as `shot` draws it: other windows centred over the activity): down, a move every 16 ms for about
     * 300 ms, a rest of 100 ms (so a list stops where the finger does), up. As a touch screen does, the
     * events go to the topmost window under the first point, in that window's coordinates. A long drag
     * first holds the finger still past the long-press time (a list's items picked up to be moved).
     */
    public void drag(String from, String to, boolean longPress) {
        float[] start = screenPoint(from);
        float[] end = screenPoint(to);
        float[] at = new float[2];
        View window = windowAt(start[0], start[1], at);
        float left = at[0];
        float upper = at[1];
        // while the finger is down, frames come as time passes, as a display's vsync does (by default
        // Robolectric runs the next frame at once, so a list scrolling at its edge frame after frame, as
        // a dragged item does, would never let time pass)
        boolean paused = org.robolectric.shadows.ShadowChoreographer.isPaused();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            long down = android.os.SystemClock.uptimeMillis();
            finger(window, down, MotionEvent.ACTION_DOWN, start[0] - left, start[1] - upper);
            if (longPress) {
                pass(android.view.ViewConfiguration.getLongPressTimeout() + 100);
            }
            int moves = 20;
            for (int i = 1; i <= moves; i++) {
                pass(16);
                finger(window, down, MotionEvent.ACTION_MOVE, start[0] + (end[0] - start[0]) * i / moves - left, start[1] + (end[1] - start[1]) * i / moves - upper);
            }
            pass(100);
            // the finger lifts with frames at once again, the frame the display owes first: what the lift starts
            // (the font size's relaunch of the open activities) gets its windows' first frames at once, as
            // Robolectric's relaunch waits for them (a frame still owed to the next tick ended the run)
            org.robolectric.shadows.ShadowChoreographer.setPaused(paused);
            pass(16);
            finger(window, down, MotionEvent.ACTION_UP, end[0] - left, end[1] - upper);
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(paused);
        }
    }

    private static void finger(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A point of the screen ("X Y"), or the middle of the view so named, on the screen as `shot` draws it. */
    private float[] screenPoint(String place) {
        String[] xy = place.trim().split("\\s+");
        if (xy.length == 2 && xy[0].matches("\\d+") && xy[1].matches("\\d+")) {
            return new float[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
        }
        View view = require(place);
        View root = view.getRootView();
        View decor = current().getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float left = root == decor ? 0 : (decor.getWidth() - root.getWidth()) / 2f;
        float upper = root == decor ? 0 : (decor.getHeight() - root.getHeight()) / 2f;
        return new float[] {left + at[0] + view.getWidth() / 2f, upper + at[1] + view.getHeight() / 2f};
    }

    /** The two places of a drag step: each "X Y", an id (ID#N) or a "text" ("text"#N). */
    private static String[] dragEnds(String rest) {
        List<String> words = new ArrayList<>();
        java.util.regex.Matcher word = java.util.regex.Pattern.compile("\"[^\"]*\"(#\\d+)?|\\S+").matcher(rest);
        while (word.find()) {
            words.add(word.group());
        }
        String[] ends = new String[2];
        int next = 0;
        for (int i = 0; i < 2; i++) {
            if (next >= words.size()) {
                throw new IllegalArgumentException("a drag goes from one place to another: " + rest);
            }
            boolean point = next + 1 < words.size() && words.get(next).matches("\\d+") && words.get(next + 1).matches("\\d+");
            ends[i] = point ? words.get(next) + " " + words.get(next + 1) : words.get(next);
            next += point ? 2 : 1;
        }
        return ends;
    }

    /** A tap on the N-th tab (from 0) of the top activity's tab bar. */
    public void tab(int index) {
        Activity top = current();
        RadioGroup bar = top == null ? null : findFirst(top.getWindow().getDecorView(), RadioGroup.class);
        if (bar == null || index < 0 || index >= bar.getChildCount()) {
            throw new IllegalArgumentException("no tab " + index);
        }
        bar.getChildAt(index).performClick();
    }

    /** Draws the visible windows into a PNG (needs Robolectric's native graphics). */
    public void shot(File file) throws IOException {
        Activity top = current();
        if (top == null) {
            throw new IllegalStateException("no activity");
        }
        View decor = top.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View root : roots()) {
            if (isActivityWindow(root) || !seen(root, top)) {
                continue;
            }
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            canvas.drawColor(0x66000000);
            root.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("wrote " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }

    /** Prints the current activity and the visible views of its window and the windows above it. */
    public void dump(String title) {
        out.println("=== " + title);
        Activity top = current();
        out.println("activity: " + (top == null ? "(none)" : top.getClass().getName()));
        for (View root : roots()) {
            if (!seen(root, top)) {
                continue;
            }
            out.println(isActivityWindow(root) ? "[activity window]" : "[window " + root.getClass().getSimpleName() + "]");
            dumpView(root, 1);
        }
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            out.println("notification: \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            // a toast with its own view (PointsToast's "+N") shows the texts of the views in it
            String text = ShadowToast.getTextOfLatestToast() == null && toast.getView() != null ? textsOf(toast.getView()) : ShadowToast.getTextOfLatestToast();
            out.println("toast: \"" + text + "\"" + (toast == lastToast ? " (shown before)" : ""));
        }
        lastToast = toast;
    }

    /** The texts of the shown text views in this view, in their order, separated by spaces. */
    private static String textsOf(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textsOf(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.append(texts.length() > 0 ? " " : "").append(text);
            }
        }
        return texts.toString();
    }

    private void dumpView(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : null;
        boolean print = id != null || (text != null && !text.isEmpty());
        int childDepth = depth;
        if (print) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) {
                String shown = text.replace('\n', ' ');
                line.append(" \"").append(shown.length() > 80 ? shown.substring(0, 80) + "…" : shown).append('"');
            }
            if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) {
                line.append(" [checked]");
            }
            if (!view.isEnabled()) {
                line.append(" [disabled]");
            }
            out.println(line);
            childDepth = depth + 1;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(group.getChildAt(i), childDepth);
            }
        }
    }

    /**
     * The visible view with this id name, or (when quoted) showing this text, in the windows the dump
     * lists; top window first. ID#N and "text"#N name the N-th of them (from 1): the windows top first
     * (the dump lists them bottom first), each window's views in the order the dump lists them.
     */
    public View find(String target) {
        int number = 1;
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*[^#\\s])#(\\d+)").matcher(target.trim());
        if (nth.matches() && (!target.startsWith("\"") || nth.group(1).endsWith("\""))) {
            target = nth.group(1);
            number = Integer.parseInt(nth.group(2));
        }
        List<View> roots = roots();
        Activity top = current();
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0 && found.size() < number; i--) {
            View root = roots.get(i);
            if (!seen(root, top)) {
                continue;
            }
            collect(root, target.startsWith("\"") ? unquote(target) : null, target, found);
        }
        return found.size() >= number ? found.get(number - 1) : null;
    }

    /** Adds the shown views under this one that show the text (when not null), else have the id name. */
    private void collect(View view, String text, String idName, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (text != null ? view instanceof TextView && text.contentEquals(((TextView) view).getText()) : idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, idName, found);
            }
        }
    }

    /** The shown view under this one that shows this text. */
    public static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || id == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String unquote(String text) {
        String t = text.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            return t.substring(1, t.length() - 1);
        }
        return t;
    }

    /** The windows' root views, bottom first. */
    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null) {
                roots.add(root);
            }
        }
        return roots;
    }

    /**
     * Whether a window is seen on the screen, as the dump lists it: the top activity's own window and the
     * shown dialogs and pops, not the windows of the activities below it (covered by it).
     */
    private boolean seen(View root, Activity top) {
        if (isActivityWindow(root) && (top == null || root != top.getWindow().getDecorView())) {
            return false;
        }
        return root.isShown() && !ofActivityBelow(root, top);
    }

    private boolean isActivityWindow(View root) {
        for (Entry entry : stack) {
            if (entry.activity().getWindow() != null && entry.activity().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return isActivityContext(root);
    }

    private static boolean isActivityContext(View root) {
        Activity owner = ownerOf(root);
        return owner != null && owner.getWindow() != null && owner.getWindow().peekDecorView() == root;
    }

    /** Whether a window (a dialog or pop) belongs to an activity under the top one, covered by it on a device. */
    private static boolean ofActivityBelow(View root, Activity top) {
        Activity owner = ownerOf(root);
        return owner != null && top != null && owner != top;
    }

    /** The activity whose context a window's views were made with (a dialog's owner), or null. */
    private static Activity ownerOf(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------------ the activity manager part

    /** Starts the activity the intent names or resolves to, as the activity manager does. */
    public void startActivity(Intent intent) {
        startActivity(intent, -1);
    }

    /** As {@link #startActivity(Intent)}; a request code of 0 or more hands the activity's result back when it finishes. */
    private void startActivity(Intent intent, int requestCode) {
        // the intent as the app started it (a result is matched with it); a resolved one is launched as a copy
        Intent started = intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                if (!answeredOutside(started, requestCode)) {
                    out.println("(no activity of the app handles " + intent + ")");
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (!answeredOutside(started, requestCode)) {
                out.println("(activity not declared in the manifest: " + component.getClassName() + ")");
            }
            return;
        }
        // an activity-alias runs its target activity
        String className = info.targetActivity != null ? info.targetActivity : component.getClassName();
        Entry existing = null;
        for (Entry entry : stack) {
            if (entry.activity().getClass().getName().equals(className) && !entry.activity().isFinishing()) {
                existing = entry;
            }
        }
        boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && existing != null && existing == topEntry()
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (existing != null && single) {
            // singleTask: the activities above it finish, it comes to the front and gets the intent
            for (int i = stack.size() - 1; i >= 0 && stack.get(i) != existing; i--) {
                stack.get(i).activity().finish();
            }
            destroyFinished();
            if (existing.resumed) {
                existing.controller.pause();
                existing.resumed = false;
            }
            existing.controller.newIntent(intent);
            bringUp(existing);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("(class not found: " + className + ")");
            return;
        }
        Entry below = topEntry();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, intent));
        entry.intent = started;
        entry.requestCode = requestCode;
        entry.starter = below;
        if (requestCode >= 0 && below != null) {
            // getCallingActivity() names the activity that asked for the result
            shadowOf(entry.activity()).setCallingActivity(below.activity().getComponentName());
        }
        stack.add(entry);
        entry.controller.create();
        if (!entry.activity().isFinishing()) {
            entry.controller.start().postCreate(null).resume().visible();
            entry.started = true;
            entry.resumed = true;
        }
        if (below != null && below.started && !isTranslucent(entry.activity())) {
            below.controller.stop();
            below.started = false;
        }
    }

    /** Another app of the device takes the request (a client app, the gallery, the camera, the crop) and answers it. */
    private boolean answeredOutside(Intent request, int requestCode) {
        Entry top = topEntry();
        Activity asking = requestCode >= 0 && top != null ? top.activity() : null;
        return Clients.answer(app, request, asking, out, answer -> underClient(top, answer)) || Picker.answer(app, request, asking, out);
    }

    /** A client app's screen covers the asking activity: it is paused and stopped, comes back, gets the answer, resumes. */
    private void underClient(Entry asking, Runnable answer) {
        if (asking.resumed) {
            asking.controller.pause();
            asking.resumed = false;
        }
        if (asking.started) {
            asking.controller.stop();
            asking.started = false;
        }
        asking.controller.restart(); // onRestart, onStart
        asking.started = true;
        answer.run();
        bringUp(asking);
    }

    private static boolean isTranslucent(Activity activity) {
        android.content.res.TypedArray array = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        boolean translucent = array.getBoolean(0, false);
        array.recycle();
        return translucent;
    }

    private Entry topEntry() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void bringUp(Entry entry) {
        if (!entry.started) {
            entry.controller.restart();
            entry.controller.start();
            entry.started = true;
        }
        if (!entry.resumed) {
            entry.controller.resume();
            entry.resumed = true;
        }
    }

    /** Starts what the app asked for, destroys what finished, resumes what comes back on top. */
    private void manageActivities() {
        for (int guard = 0; guard < 20; guard++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            startActivity(next, requestCodeOf(next));
        }
        if (destroyFinished()) {
            shadowOf(Looper.getMainLooper()).idle();
            Entry top = topEntry();
            if (top != null) {
                bringUp(top);
            }
        }
    }

    /**
     * The request code the app started this intent with (-1 for a plain start), from Robolectric's
     * record of started activities (read, not taken: a test may take the records itself).
     */
    @SuppressWarnings("unchecked")
    private static int requestCodeOf(Intent started) {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            java.lang.reflect.Field records = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
            records.setAccessible(true);
            for (org.robolectric.shadows.ShadowActivity.IntentForResult record
                    : new ArrayList<>((List<org.robolectric.shadows.ShadowActivity.IntentForResult>) records.get(instrumentation))) {
                if (record.intent == started) {
                    return record.requestCode;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return -1;
    }

    /** A finished activity started for a result hands its result to the activity that asked, as the activity manager does. */
    private void deliverResult(Entry entry) {
        Entry starter = entry.starter;
        if (entry.requestCode < 0 || starter == null || !stack.contains(starter) || starter.activity().isFinishing()) {
            return;
        }
        org.robolectric.shadows.ShadowActivity finished = shadowOf(entry.activity());
        shadowOf(starter.activity()).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
    }

    private boolean destroyFinished() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.activity().isFinishing()) {
                continue;
            }
            any = true;
            stack.remove(i);
            if (entry.resumed) {
                entry.controller.pause();
            }
            deliverResult(entry);
            if (entry.started) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
        return any;
    }
}
