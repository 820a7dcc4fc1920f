package com.bravero.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Opens the app's pages, fragments and services by (module, page) name, btime://v1 links by their
 * handlers, and hands any other http(s) link to the listener (the host's web view opener).
 */
public class UrlOpener {
    private static final String TAG = "UrlOpener";

    /** Opens the links no route maps. */
    public interface UrlHandler {
        void openUrl(Context context, String url);
    }

    /** A module's set-up, run once by {@link #init(Context)}. */
    public interface ModuleInitializer {
        void onInit(Context context);
    }

    public interface Initializable extends ModuleInitializer {
    }

    public interface InitListener extends ModuleInitializer {
    }

    private static Context appContext;
    private static boolean modulesPending;
    private static UrlHandler listener;
    private static final Map<String, Object> services = new HashMap<>();

    protected UrlOpener() {
    }

    /**
     * Keeps the application; the modules' initializers run once the application's own start-up (its
     * logger first) is done: on the main thread right after it, or at the router's first use if that
     * comes first.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (UrlOpener.class) {
            modulesPending = true;
        }
        new Handler(Looper.getMainLooper()).post(UrlOpener::initModules);
    }

    /** Runs the modules' initializers once. */
    private static void initModules() {
        synchronized (UrlOpener.class) {
            if (!modulesPending) {
                return;
            }
            modulesPending = false;
        }
        for (String name : RouteTable.INITIALIZERS) {
            Class<?> type = load(name);
            if (type == null) {
                continue;
            }
            try {
                ((ModuleInitializer) type.newInstance()).onInit(appContext);
            } catch (Exception e) {
                Log.w(TAG, "init " + name, e);
            }
        }
    }

    public static void setListener(UrlHandler handler) {
        listener = handler;
    }

    // ---- pages ----

    public static void open(Context context, String module, String page, Bundle args) {
        Class<?> type = route(module, page);
        if (type == null) {
            return;
        }
        if (!Activity.class.isAssignableFrom(type)) {
            Log.w(TAG, module + "/" + page + " is no page: " + type.getName());
            return;
        }
        Intent intent = new Intent(context, type);
        if (args != null) {
            intent.putExtras(args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPage(Context context, String module, String page, Bundle args) {
        open(context, module, page, args);
    }

    public static void openActivity(Context context, String module, String page, Bundle args) {
        open(context, module, page, args);
    }

    public static void navigate(Context context, String module, String page, Bundle args) {
        open(context, module, page, args);
    }

    public static void openUrl(Context context, String module, String page, Bundle args) {
        open(context, module, page, args);
    }

    public static void open(Activity activity, int requestCode, String module, String page, Bundle args) {
        Class<?> type = route(module, page);
        if (type == null) {
            return;
        }
        if (!Activity.class.isAssignableFrom(type)) {
            Log.w(TAG, module + "/" + page + " is no page: " + type.getName());
            return;
        }
        Intent intent = new Intent(activity, type);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openForResult(Activity activity, int requestCode, String module, String page, Bundle args) {
        open(activity, requestCode, module, page, args);
    }

    public static void openPageForResult(Activity activity, int requestCode, String module, String page, Bundle args) {
        open(activity, requestCode, module, page, args);
    }

    public static void openActivityForResult(Activity activity, int requestCode, String module, String page, Bundle args) {
        open(activity, requestCode, module, page, args);
    }

    // ---- fragments ----

    public static Fragment getFragment(Context context, String module, String page, Bundle args) {
        Class<?> type = route(module, page);
        if (type == null) {
            return null;
        }
        try {
            Fragment fragment = (Fragment) type.newInstance();
            fragment.setArguments(args != null ? args : new Bundle());
            return fragment;
        } catch (Exception e) {
            Log.w(TAG, "fragment " + module + "/" + page, e);
            return null;
        }
    }

    public static Fragment openFragment(Context context, String module, String page, Bundle args) {
        return getFragment(context, module, page, args);
    }

    public static Fragment createFragment(Context context, String module, String page, Bundle args) {
        return getFragment(context, module, page, args);
    }

    // ---- services ----

    /** The one instance of the service; null when the route or its class is missing. */
    public static <T> T getService(String module, String page, Class<T> type) {
        Class<?> serviceClass = route(RouteTable.SERVICES, module, page);
        if (serviceClass == null) {
            return null;
        }
        synchronized (services) {
            Object service = services.get(serviceClass.getName());
            if (service == null) {
                try {
                    service = serviceClass.newInstance();
                } catch (Exception e) {
                    Log.w(TAG, "service " + module + "/" + page, e);
                    return null;
                }
                services.put(serviceClass.getName(), service);
            }
            return type.isInstance(service) ? type.cast(service) : null;
        }
    }

    // ---- links ----

    /** -1: no link of this app; 1: a btime://v1 link with a handler; 0: another btime link. */
    public static int getRouteType(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        if (!"btime".equals(uri.getScheme())) {
            return -1;
        }
        return handlerOf(uri) != null ? 1 : 0;
    }

    public static int getUrlType(String url) {
        return getRouteType(url);
    }

    public static void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if ("btime".equals(uri.getScheme())) {
            Object result = handle(context, uri);
            if (result instanceof Observable) {
                ((Observable<?>) result).subscribe(value -> {
                }, Throwable::printStackTrace);
            }
            return;
        }
        String scheme = uri.getScheme();
        if (("http".equals(scheme) || "https".equals(scheme)) && listener != null) {
            listener.openUrl(context, url);
        } else {
            Log.w(TAG, "no route for " + url);
        }
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    /**
     * Runs the handler of a btime link from a web page; emits what the handler answers (a script
     * for the page, or null). Other links are opened as by {@link #open(Context, String)}.
     */
    @SuppressWarnings("unchecked")
    public static Observable<String> open(Context context, Object webViewController, String url) {
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        if (uri == null || !"btime".equals(uri.getScheme())) {
            open(context, url);
            return Observable.empty();
        }
        Object result = handle(context, uri);
        if (result instanceof Observable) {
            return (Observable<String>) result;
        }
        return Observable.just(result instanceof String ? (String) result : null);
    }

    public static Observable<String> openUrl(Context context, Object webViewController, String url) {
        return open(context, webViewController, url);
    }

    private static Object handle(Context context, Uri uri) {
        Method handler = handlerOf(uri);
        if (handler == null) {
            Log.w(TAG, "no handler for " + uri);
            return null;
        }
        Bundle args = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            args.putString(name, uri.getQueryParameter(name));
        }
        try {
            return handler.invoke(null, context, args);
        } catch (Exception e) {
            Log.w(TAG, "handler of " + uri, e);
            return null;
        }
    }

    private static Method handlerOf(Uri uri) {
        initModules();
        if (!"v1".equals(uri.getHost()) || uri.getPath() == null) {
            return null;
        }
        String handler = RouteTable.PATHS.get(uri.getPath());
        if (handler == null) {
            return null;
        }
        int mark = handler.indexOf('#');
        Class<?> type = load(handler.substring(0, mark));
        if (type == null) {
            return null;
        }
        try {
            Method method = type.getDeclaredMethod(handler.substring(mark + 1), Context.class, Bundle.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "handler " + handler, e);
            return null;
        }
    }

    private static Class<?> route(String module, String page) {
        return route(RouteTable.PAGES, module, page);
    }

    private static Class<?> route(Map<String, String> table, String module, String page) {
        initModules();
        String name = table.get(module + "/" + page);
        if (name == null) {
            Log.w(TAG, "no route " + module + "/" + page);
            return null;
        }
        return load(name);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "not in the build: " + name);
            return null;
        }
    }
}
