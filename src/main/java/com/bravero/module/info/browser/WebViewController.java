/*
 * Extends the foundation web view controller with the state it needs to be reused by WebViewPool:
 * origin URL, last visit time, a loading flag, the template URL and data last applied, and the
 * pending template fetch. load fetches a template through TemplateManager, loads it on the main
 * thread, and passes the JSON data to the render feature. The controller listens to the lifecycle
 * of its RecyclableWebViewObject and returns itself to the pool when that object is detached.
 * clear resets this state before the pool hands the controller out again.
 */
package com.bravero.module.info.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewObject;
import com.bravero.module.info.template.TemplateManager;

import common.utils.browser.feature.feature_place_holder.Feature_PlaceHolder;
import common.utils.browser.feature.feature_render_web_view.Feature_RenderWebView;

import rx.Subscription;

public class WebViewController extends com.bravero.browser.foundation.WebViewController implements ViewObject.ViewObjectListener {

    public WebViewController(Context context) {
        super(context);
        this.getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    private long lastVisitTime;


    private String originUrl;

    @Override
    public void clear() {
        // Resets every field that load and the pool depend on, so a reused controller starts empty
        // and its old view object can no longer send it lifecycle events.
        lastVisitTime = 0;
        loading = false;
        originUrl = "";
        if (webViewObject != null) {
            webViewObject.unregisterLifeCycleNotify(this);
        }
        webViewObject = null;
        templateUrl = "";
        templateData = "";
        if (loader != null) {
            loader.unsubscribe();
            loader = null;
        }
        super.clear();
    }

    private RecyclableWebViewObject webViewObject;

    public void setWebViewObject(RecyclableWebViewObject webViewObject) {
        // Acts only on a change, so passing the same object again adds no second registration.
        if (webViewObject != this.webViewObject) {
            if (this.webViewObject != null) {
                this.webViewObject.unregisterLifeCycleNotify(this);
            }
            this.webViewObject = webViewObject;
            if (this.webViewObject != null) {
                webViewObject.registerLifeCycleNotify(this);
            }
        }
    }

    @Override
    public void loadUrl(String url) {

        // JavaScript URLs always go through because they run in the page already loaded. Other
        // URLs are dropped while loading is set.
        if (URLUtil.isJavaScriptUrl(url)) {
            super.loadUrl(url);
        } else if (!loading) {
            loading = true;
            super.loadUrl(url);
        }
    }

    boolean loading = false;
    String templateUrl;
    String templateData;
    private Subscription loader;

    public void load(final Context activity, final String templateUrl, final String templateSign, final String comTemplateUrl, final String commonTemplateSign, String templateData) {
        // A load in progress restarts when the template URL or data differs from the values last
        // applied; for example, with "a" stored, a call with "b" resets loading and fetches again.
        // A null argument never counts as a change.
        if (loading && ((templateUrl != null && !templateUrl.equals(this.templateUrl)) || (templateData != null && !templateData.equals(this.templateData)))) {
            loading = false;
        }
        if (!loading) {
            loading = true;

            //加载网页模板
            if (loader != null) {
                // Cancels the earlier fetch so an older template can't arrive after the new one.
                loader.unsubscribe();
            }
            loader = TemplateManager.getInstance().loadTemplate(activity, comTemplateUrl, commonTemplateSign,
                    templateUrl, templateSign)
                    .filter(completedTemplateLoader -> !TextUtils.isEmpty(completedTemplateLoader))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // The page loads only when the template URL changed, so the same template
                        // with new data keeps the loaded page. The URL and data are recorded
                        // either way, and an empty template never reaches here.
                        if (getWebView() != null && templateUrl != null && !templateUrl.equals(this.templateUrl))
                            getWebView().loadUrl(s);
                        this.templateUrl = templateUrl;
                        this.templateData = templateData;
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // Clearing loading lets the next load call retry.
                            loading = false;
                        }
                    });

            // Both features are called at once, without waiting for the template to arrive.
            callFeature(Feature_PlaceHolder.class, "", "");
            callFeature(Feature_RenderWebView.class, "setJsonData", templateUrl, templateData);
        }
    }

    @Override
    public void onLifecycleEvent(ViewObject from, ViewObject.LifecycleEvent type) {
        // Detaching unregisters the listener, returns this controller to the pool and cancels any
        // pending fetch.
        if (type == ViewObject.LifecycleEvent.onRecyclerViewDetached) {
            if (from != null) {
                from.unregisterLifeCycleNotify(this);
            }
            WebViewPool.getInstance().recycle(this);
            // recycle only clears controllers that are still in the pool's map, so the
            // subscription is also cancelled here.
            if (loader != null) {
                loader.unsubscribe();
                loader = null;
            }
        }
    }
}
