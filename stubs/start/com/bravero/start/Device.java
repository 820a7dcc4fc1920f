package com.bravero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a device does for the app under Robolectric: it launches the manifest's launcher activity,
 * starts every activity the app asks for (as the activity manager does, with singleTask/singleTop
 * activities getting onNewIntent), finishes and destroys activities that finish, lets time pass (the
 * app's background threads run in real time, the main looper's clock is moved along with them), and
 * carries out a user's steps: open a link, start an activity by class name, click, type, back, switch
 * tab, wait, screenshot. After each step it prints the current activity and the visible views.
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

    public Device(PrintStream out) {
        this.out = out;
        run.add(this);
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

    /** Lets the given time pass. */
    public void pass(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            long slice = Math.min(SLICE_MS, Math.max(1, end - System.currentTimeMillis()));
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(Duration.ofMillis(slice));
            manageActivities();
        } while (System.currentTimeMillis() < end);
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
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                type(parts[0], parts.length > 1 ? unquote(parts[1]) : "");
                break;
            }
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

    /** A tap on the view with this id name, or on the view showing this text ("text"). */
    public void click(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + target);
        }
        View tapped = view;
        while (!tapped.isClickable() && tapped.getParent() instanceof View) {
            tapped = (View) tapped.getParent();
        }
        if (!tapped.isClickable()) {
            tapped = view;
        }
        tapped.performClick();
    }

    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no visible text field " + target);
        }
        view.requestFocus();
        ((EditText) view).setText(text);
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
            if (isActivityWindow(root) || !root.isShown()) {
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
            boolean activityWindow = isActivityWindow(root);
            if (activityWindow && (top == null || root != top.getWindow().getDecorView())) {
                continue;
            }
            if (!root.isShown()) {
                continue;
            }
            out.println(activityWindow ? "[activity window]" : "[window " + root.getClass().getSimpleName() + "]");
            dumpView(root, 1);
        }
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

    /** The visible view with this id name, or (when quoted) showing this text; top window first. */
    public View find(String target) {
        List<View> roots = roots();
        Activity top = current();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (isActivityWindow(root) && (top == null || root != top.getWindow().getDecorView())) {
                continue;
            }
            if (!root.isShown()) {
                continue;
            }
            View found = target.startsWith("\"") ? findByText(root, unquote(target)) : findById(root, target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View findById(View view, String idName) {
        if (!view.isShown()) {
            return null;
        }
        if (idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findById(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
                out.println("(no activity of the app handles " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            out.println("(activity not declared in the manifest: " + component.getClassName() + ")");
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
