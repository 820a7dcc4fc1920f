/*
 * Process-wide pool of preinflated NewsDetailWebView instances. setContext stores a context and
 * inflates one view into the queue. obtainWebView hands out queued views, schedules a refill when
 * the queue drains, and otherwise inflates a new view. clear drops the queue and the context, so
 * later requests go back to direct inflation.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;
import android.content.Context;

import com.bravero.module.info.AppResources;

import rx.Observable;

import java.util.concurrent.LinkedBlockingQueue;

public class WebViewPool {
    LinkedBlockingQueue<NewsDetailWebView> webViewPool = new LinkedBlockingQueue<>();
    Context context;

    public static WebViewPool getInstance() {
        return SingletonHolder.instance;
    }

    private WebViewPool() {

    }

    public Observable<NewsDetailWebView> obtainWebView(Activity activity) {
        // With no stored context, rebuildWebView cannot refill the queue, so the view is created
        // from the caller's activity and marked non-recyclable.
        if (context == null) {
            // 如果没有缓存过doWebView就只能重新创建
            NewsDetailWebView webView = createWebView(activity);
            // 不进行回收
            webView.setRecyclable(false);
            return Observable.just(webView).doOnNext(ActivityContextSetter.create(activity));
        } else {
            // The pipeline polls the queue, schedules a refill if it is drained, drops the null
            // from an empty queue and binds the activity. Errors become an empty stream, and an
            // empty stream falls back to a lazily inflated view, all on the main thread.
            return Observable.just(0)
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(PoolPollFunc.create(this))
                    .doOnNext(PoolRecycleConsumer.create(this))
                    .filter(NonNullCheckFunc.getInstance())
                    .doOnNext(ActivityContextAttacher.create(activity))
                    .onErrorResumeNext(Observable.empty())
                    .switchIfEmpty(Observable.defer(LazyWebViewFunc.create(this, activity)));
        }
    }

    /**
     * 回收WebView进行使用
     */
    boolean recycle(NewsDetailWebView webView) {
        // For example, with five views already queued, a sixth is rejected and false is returned.
        if (webView.getRecyclable() && webViewPool.size() < 5) {
            webViewPool.offer(webView);
            return true;
        }
        return false;
    }

    /**
     * 清空WebView池
     */
    public void clear() {
        webViewPool.clear();
        context = null;
    }

    final void rebuildWebView() {
        if (context != null) {
            recycle(createWebView((Activity) context));
        }
    }

    final NewsDetailWebView createWebView(Activity activity) {
        return (NewsDetailWebView) activity.getLayoutInflater()
                .inflate(AppResources.LayoutRes.news_detail_webview, null);
    }

    public void setContext(Context context) {
        this.context = context;
        rebuildWebView();
    }

    private static class SingletonHolder {
        private static WebViewPool instance = new WebViewPool();
    }
}
