/*
 * Hands out web view controllers keyed by URL, so each URL uses at most one controller, and reuses
 * controllers instead of creating new ones. obtain searches in order: the last used pair, the URL
 * map, and the recycled list. Failing that, it evicts the least recently visited controller once
 * the map holds 10 or more, or else creates one wired with browser features. recycle moves a
 * controller from the map to the recycled list after clearing it. An activity listener destroys
 * every controller tied to an activity when the tracker reports state 6.
 */
package com.bravero.module.info.browser;

import android.content.Context;
import android.os.Build;
import android.support.v4.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.browser.feature.feature_append_ua.Feature_Append_UA;
import com.bravero.browser.feature.feature_js_Interface.Feature_JsInterface;

import common.utils.AppBuildInfo;
import common.utils.browser.feature.feature_add_user_info.Feature_AddUserInfo;
import common.utils.browser.feature.feature_open_video.Feature_OpenVideo;
import common.utils.browser.feature.feature_place_holder.Feature_PlaceHolder;
import common.utils.browser.feature.feature_render_web_view.Feature_RenderWebView;
import common.utils.browser.feature.feature_reporter.Feature_Reporter;
import common.utils.browser.feature.feature_share.Feature_Share;
import common.utils.browser.feature.feature_uri_handler.Feature_RecyclableUriHandler;
import common.utils.utils.ActivityUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViewPool {

    private WebViewPool() {
    }

    @Override
    protected void finalize() throws Throwable {
        ActivityTracker.removeActivityListener(lifecycleListener);
        super.finalize();
    }

    private volatile static WebViewPool instance;

    public static WebViewPool getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (null == instance) {
            synchronized (WebViewPool.class) {
                if (null == instance) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    //所有控件都从这里去取 保证每个url至多用到一个控件
    Map<String, WebViewController> controllers = new ConcurrentHashMap<String, WebViewController>();

    //使用CopyOnWriteArrayList
    List<WebViewController> recycled = new CopyOnWriteArrayList<WebViewController>();

    // destroys the controllers that belong to a released activity
    private ActivityTracker.ActivityListener lifecycleListener = (activity, newState) -> {
        switch (newState) {
            case 6:
            {
                // The last used pair is destroyed and dropped when its activity goes.
                if (this.lastUsed != null && activity == ActivityUtil.getActivity(this.lastUsed.second.getContext())) {
                    this.lastUsed.second.destroy();
                    this.lastUsed = null;
                }
                // Removing through the values iterator removes the whole map entry.
                Iterator<WebViewController> controllerIterator = controllers.values().iterator();
                while (controllerIterator.hasNext()) {
                    WebViewController controller = controllerIterator.next();
                    if (activity == ActivityUtil.getActivity(controller.getContext())) {
                        controller.destroy();
                        controllerIterator.remove();
                    }
                }
                // Walks backwards by index so that removals don't shift elements still to be
                // visited.
                for (int i = recycled.size() - 1; i >= 0; i--) {
                    WebViewController controller = recycled.get(i);
                    if (activity == ActivityUtil.getActivity(controller.getContext())) {
                        controller.destroy();
                        recycled.remove(i);
                    }
                }
            }
            break;
        }
    };

    Pair<String, WebViewController> lastUsed;


    public WebViewController obtain(Context context, String url) {
        WebViewController controller = findOrCreate(context, url);
        controller.setLastVisitTime(System.currentTimeMillis());
        controller.setOriginUrl(url);
        return controller;
    }

    private WebViewController findOrCreate(Context context, String url) {
        WebViewController controller;
        // Lookup order: last used pair, then the controller already mapped to this URL, then a new
        // one for the map.
        if (lastUsed != null && url.equals(lastUsed.first)) {
            controller = lastUsed.second;
        } else if ((controller = controllers.get(url)) == null) {
            // A recycled controller was already cleared by recycle, so it is reused as it is.
            if (recycled.size() > 0) {
                controller = recycled.remove(0);
            } else {
                // evictOldest returns null only for an empty map, so with 10 or more entries a
                // controller is always evicted. A new one is created only while fewer than 10 are
                // mapped.
                if (controllers.size() >= 10 && (controller = evictOldest()) != null) {
                    controller.clear();
                } else {
                    controller = (WebViewController) createController(context);
                    // Consumes long presses so nothing further handles them.
                    controller.getWebView().setOnLongClickListener(v -> true);
                    // Each new controller registers the destroy listener for its own activity.
                    ActivityTracker.addActivityListener(lifecycleListener, ActivityUtil.getActivity(controller.getContext()));
                }
                // Restores wrap-content height, because recycle collapses the height to 0.
                controller.getWebView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            // Recycled and evicted controllers were already removed from the map, so each
            // controller is mapped under one URL only.
            controllers.put(url, controller);
        }
        return controller;
    }
    private WebViewController evictOldest() {
        WebViewController oldest = null;
        if (controllers == null || controllers.size() == 0) {
            return null;
        }else{
            for (WebViewController item : controllers.values()) {
                // Keeps the smallest last visit time, and the first one found on a tie; with times
                // 100, 50 and 70, the controller at 50 is chosen.
                if (oldest == null || oldest.getLastVisitTime() > item.getLastVisitTime()) {
                    oldest = item;
                }
            }
            // Removing from the values view drops the entry that maps to this controller.
            controllers.values().remove(oldest);
        }
        return oldest;
    }

    public void recycle(WebViewController controller) {
        // Only mapped controllers are recycled, so a second call for the same controller does
        // nothing.
        if (controllers.values().contains(controller)) {
            controllers.values().remove(controller);
            // Collapses the view to zero height while it is idle in the recycled list.
            controller.getWebView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            controller.clear();
            recycled.add(controller);
        }
    }

    public static com.bravero.browser.foundation.WebViewController createController(Context context) {
        WebViewController controller = new WebViewController(context);
        controller.addFeature(new Feature_JsInterface());
        controller.addFeature(new Feature_Share());
        controller.addFeature(new Feature_Reporter());
        controller.addFeature(new Feature_OpenVideo());
        controller.addFeature(new Feature_AddUserInfo());
        controller.addFeature(new Feature_RecyclableUriHandler());
        controller.addFeature(new Feature_RenderWebView());
        controller.addFeature(new Feature_PlaceHolder());
        // The user agent suffix reads "(btime|android|" plus the version name and ")dp(" plus the
        // screen width in dp and ")".
        controller.addFeature(new Feature_Append_UA("(btime" + '|' + "android" + '|' + AppVersionUtils.getVersionName() + ')' + "dp" + '(' + pxToDp(context, DensityUtils.getScreenWidth()) + ')'));

        // These global browser settings are set again on every creation.
        com.bravero.browser.BrowserConfig.setDebuggable(AppBuildInfo.isDebugMode());
        com.bravero.browser.BrowserConfig.setLogEnabled(AppBuildInfo.isDebugMode());


        // On Lollipop and later, mixed content runs in compatibility mode and third-party cookies
        // are accepted for this web view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            controller.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(controller.getWebView(), true);
        }
        return controller;
    }


    /**
     * Divides by the display density and rounds half up by adding 0.5 before truncating; 1080 px
     * at density 3.0 gives 360.5, which truncates to 360.
     */
    public static int pxToDp(Context ctx, float px) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
