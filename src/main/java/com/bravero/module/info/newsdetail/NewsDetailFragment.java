/*
 * Shows one news article in a WebView and keeps the page in step with the presenter and the cache.
 * bindViews takes a cached web view for the article or else a pooled one, loads the HTML template,
 * wires scroll, JavaScript and full-screen video hooks, then completes webViewReadySignal.
 * onNewsDetailLoaded waits on that signal to render the article JSON, while the loading, error and
 * placeholder states wait on viewCreatedSignal. Reading time from onResume and onPause and scroll
 * depth from ReadTracker are logged on registerStatsEvent and in onDestroyView, which also
 * detaches the web view and hands it back to the pool.
 */
package com.bravero.module.info.newsdetail;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.info.AppResources.DrawableRes;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.AppResources.StringRes;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.model.NewsDetail;

import common.utils.model.Comment;
import common.utils.utils.JsonUtils;
import common.utils.utils.logbackup.ActionLogger;

import rx.Observable;
import common.utils.utils.ActivityUtil;

/**
 * <p/>
 * 文件描述：常规新闻的详情页
 */

@common.utils.utils.annotation.ReportName(name = "\u666e\u901a\u65b0\u95fb")
public class NewsDetailFragment extends NewsDetailViewBase implements NewsDetailCache.NewsOfflineListener,
        NewsDetailWebView.ScrollListener, NewsDetailWebView.ScrollStopListener {
    /**
     * Match-parent params shared by the full-screen video container and by the video view placed
     * inside it.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    protected com.trello.rxlifecycle.components.support.RxAppCompatActivity host;
    protected ReadTracker readTracker;

    protected NewsDetailWebView webView;
    protected String gid;

    protected boolean isTopicNews = false;

    protected NewsDetail newsDetail;

    //回到顶部按钮
    protected FloatingActionButton goTopButton;

    RelativeLayout webViewContainer;
    View loadingLayout, errorLayout;


    /**
     * Set when the web view came from the cache rather than the pool; onNewsDetailLoaded then
     * skips rendering the article JSON.
     */
    boolean loaded = false;

    /**
     * Kept so onDestroyView can cancel a web view fetch that has not delivered yet.
     */
    private rx.Subscription webViewSubscription;

    /**
     * An AsyncSubject emits only once it completes and then replays that item to every later
     * subscriber, so show calls made before onViewCreated wait and later ones run at once; the
     * SerializedSubject wrapper lets onNext and onCompleted come from any thread.
     */
    protected rx.subjects.Subject<Void, Void> viewCreatedSignal = new rx.subjects.SerializedSubject<>(rx.subjects.AsyncSubject.create());

    /**
     * Completed on the main thread only after webView is assigned and its template requested, so
     * subscribers may use webView without a null check.
     */
    protected rx.subjects.Subject<Void, Void> webViewReadySignal = new rx.subjects.SerializedSubject<>(rx.subjects.AsyncSubject.create());
    /**
     * Zero means no interval is being timed; onResume only starts one from zero and onPause closes
     * it.
     */
    private volatile long resumeTime; //上一次resume的时间
    /**
     * Milliseconds summed over each resume-to-pause interval, reported by ReadTracker.
     */
    private volatile long readDuration;//累计的阅读时长

    /**
     * These three are non-null only while a video is shown full screen through the WebChromeClient
     * custom view hooks.
     */
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible page with a known gid is logged; in every other case, including visible
        // with gid still null, gid is read from the arguments instead and nothing is logged.
        if (isVisibleToUser && gid != null) {
            //用户可见时上报详情页展示
            ActionLogger.logDetailView(gid);
        } else {
            loadGid();
        }
    }

    protected void loadGid() {
        gid = getArguments().getString("GID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(LayoutRes.fragment_normal_news_detail, null);
        host = (com.trello.rxlifecycle.components.support.RxAppCompatActivity) getActivity();
        readTracker = new ReadTracker();
        isTopicNews = getArguments().getBoolean("isTopicNews");
        // bindViews starts the web view fetch with the current gid, which loadGid fills from the
        // arguments.
        bindViews(view);
        // Paired with removeListener in onDestroyView.
        NewsDetailCache.addListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCompleted is required because an AsyncSubject delivers nothing until it completes.
        viewCreatedSignal.onNext((Void) null);
        viewCreatedSignal.onCompleted();
    }

    private void bindViews(ViewGroup view) {
        goTopButton = (FloatingActionButton) view.findViewById(IdRes.go_top_btn);
        loadingLayout = view.findViewById(IdRes.loading_layout);
        errorLayout = view.findViewById(IdRes.error_layout);
        // showPlaceholder disables this layout, so a removed article cannot trigger a reload.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                getController().doLoadData(NewsDetailFragment.this);
            }
        });
        webViewContainer = (RelativeLayout) view.findViewById(IdRes.webview_container);

        //回到顶部
        goTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    // Animates scrollY from the current offset to 0 over 300 ms, slowing near the
                    // top.
                    ObjectAnimator anim = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(300).start();
                }
            }
        });

        // concat subscribes to the pool stream only after the cache stream completes, and take(1)
        // stops at the first non-null view, so a cached view wins, is pointed at the current
        // activity and sets loaded.
        webViewSubscription = Observable.concat(NewsDetailCache.webLoader.fetchWebView(gid)
                .filter(WebViewNonNullFunc.getInstance())
                .doOnNext(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object webView) {
                        ((NewsDetailWebView) webView).setContext(getActivity());
                    }
                }).doOnNext(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        loaded = true;
                    }
                }), WebViewPool.getInstance().obtainWebView(getActivity())).filter(WebViewExistsFunc.getInstance()).take(1).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object webView) {
                // Runs on the main thread; the topic template is used when the isTopicNews
                // argument was true, the normal news template otherwise.
                NewsDetailFragment.this.webView = (NewsDetailWebView) webView;
                //新闻详情的渲染页面(模板----标题,正文等一系列样式)
                if (isTopicNews)
                    ((NewsDetailWebView) webView).loadPage("file:///android_asset/topic/topic.html");
                else
                    ((NewsDetailWebView) webView).loadPage("file:///android_asset/detail/news.html");

                // Wrap-content height lets the view's height follow the page, which onScrolled and
                // ReadTracker read back through getHeight.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webViewContainer.addView((NewsDetailWebView) webView, param);

                ((NewsDetailWebView) webView).setController(getController());
                ((NewsDetailWebView) webView).setOnScrollChangeListener(NewsDetailFragment.this);
                ((NewsDetailWebView) webView).setOnScrollStopListener(NewsDetailFragment.this);
                //                h5 使用fullScreen函数全屏
                ((NewsDetailWebView) webView).addJavascriptInterface(NewsDetailFragment.this, "fullScreen");
                ((NewsDetailWebView) webView).setWebChromeClient(new WebChromeClient() {
                    // Supplies an empty full-size frame as the video loading view.
                    @Override
                    public View getVideoLoadingProgressView() {
                        FrameLayout frameLayout = new FrameLayout(getContext());
                        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        return frameLayout;
                    }

                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        // Both hooks hand over to the fragment before the default handling runs.
                        showCustomView(view, callback);
                        super.onShowCustomView(view, callback);
                    }

                    @Override
                    public void onHideCustomView() {
                        hideCustomView();
                        super.onHideCustomView();
                    }
                });
                ((NewsDetailWebView) webView).scrollTo(0, 0);
                //触发模板加载完信号
                webViewReadySignal.onNext((Void) null);
                // Completing the subject releases any onNewsDetailLoaded subscriber waiting for
                // the template.
                webViewReadySignal.onCompleted();
            }
        }, WebViewSetupErrorAction.getInstance());

    }


    /**
     * Toggles orientation first; a second custom view while one is showing is refused at once
     * through its callback. Otherwise the video is wrapped in a black container on the activity's
     * decor view, the status bar is hidden and the callback is kept for hideCustomView.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        fullScreen();
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Without an attached context nothing is added and customView stays null.
        if (getContext() != null) {
            FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
            fullScreenContainer = new FullScreenContainer(getContext());
            fullScreenContainer.addView(view, FULL_SCREEN_PARAMS);
            decor.addView(fullScreenContainer, FULL_SCREEN_PARAMS);

            customView = view;
            setFullScreenFlag(false);
            customViewCallback = callback;
        }
    }


    /**
     * Black backdrop for full-screen video; onTouchEvent returns true so touches the video leaves
     * unhandled stop here instead of reaching views beneath.
     */
    static class FullScreenContainer extends FrameLayout {
        public FullScreenContainer(Context context) {
            super(context);
            int color = context.getResources().getColor(android.R.color.black);
            setBackgroundColor(color);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

    }

    /**
     * Toggles orientation back, then, only if a custom view is showing, restores the status bar,
     * removes the container, clears the state and tells the WebView the view is hidden.
     */
    private void hideCustomView() {
        fullScreen();
        if (customView == null || getContext() == null) {
            return;
        }
        setFullScreenFlag(true);

        FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
        decor.removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }


    /**
     * Exposed to page scripts under the object name fullScreen and also called by the custom view
     * hooks; a portrait screen is asked to go landscape and any other orientation is asked to go
     * portrait.
     */
    @JavascriptInterface
    public void fullScreen() {
        if (getContext() != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * true clears FLAG_FULLSCREEN and false sets it; passing it as the mask means no other window
     * flag is touched.
     */
    private void setFullScreenFlag(boolean visible) {
        if (getContext() != null) {
            int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) getContext()).getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void changeFontSize(final int lev) {
        if (webView != null) {
            // The page's font level is one above lev, so lev 0 sends WB.changeFontSize(1).
            webView.loadUrl("javascript:WB.changeFontSize(" + (lev + 1) + ")");
        }
    }

    @Override
    public void updateComment(Comment comment) {
        if (webView != null) {
            try {
                // The comment is serialized to JSON and inlined as the script call's argument.
                webView.loadUrl("javascript:WB.updateComment(" + JsonUtils.toJson(comment) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void postVote(String data) {
        try {
            if (webView != null) {
                // data is inlined unchanged, so it must already be a valid script expression.
                webView.loadUrl("javascript:WB.postVote(" + data + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewsDetailLoaded(final NewsDetail newsDetail) {
        this.newsDetail = newsDetail;
        // News and theme articles get a 56 dp top margin on the web view container.
        if ("news".equals(newsDetail.getType()) || "theme".equals(newsDetail.getType())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webViewContainer.getLayoutParams();
            layoutParams.setMargins(0, BTimeUtils.ResourceCompat.dpToPx(56.0F), 0, 0);
            webViewContainer.setLayoutParams(layoutParams);
        }

        // Waits for the template: if the signal already fired, the replay and JSON build run on
        // the io thread; otherwise they run on the thread completing it. The filter drops the
        // render for a cached view, but completion still hides the loading layout.
        webViewReadySignal.subscribeOn(rx.schedulers.Schedulers.io()).filter(new rx.functions.Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return !loaded;
            }
        }).map(new rx.functions.Func1<Void, Pair<String, String>>() {
            @Override
            public Pair<String, String> call(Void aVoid) {
                return new Pair<>(newsDetail.getWapurl(), JsonUtils.toJson(newsDetail));
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Pair<String, String>>() {
            @Override
            public void call(Pair<String, String> pair) {
                // A null wap URL is skipped; the article JSON is rendered either way.
                if (pair.first != null) {
                    webView.setWapUrl(pair.first);
                }
                webView.renderArticle(pair.second);
            }
        }, LoadNewsErrorAction.getInstance(), new rx.functions.Action0() {
            @Override
            public void call() {
                loadingLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showLoading() {
        // Deferred until onViewCreated through the replaying signal, then applied on the main
        // thread; showError and showPlaceholder follow the same pattern.
        viewCreatedSignal.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }, LoadingErrorAction.getInstance());
    }

    @Override
    public void showError() {
        viewCreatedSignal.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }, ShowErrorFailAction.getInstance());
    }

    @Override
    public void showPlaceholder() {
        // Turns the error layout into a removed-content notice: swaps the image and texts, hides
        // the retry button and disables clicks so it cannot reload.
        viewCreatedSignal.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ImageView net_error_iv = (ImageView) errorLayout.findViewById(IdRes.iv_placeholder_network_error);
                net_error_iv.setImageResource(DrawableRes.placeholder_common_no_data);

                TextView tvPlaceholderNetworkErrorTitle = (TextView) errorLayout.findViewById(IdRes.tv_placeholder_network_error_title);
                tvPlaceholderNetworkErrorTitle.setText(StringRes.placeholder_content_has_removed_title);

                TextView tvPlaceholderNetworkErrorSummary = (TextView) errorLayout.findViewById(IdRes.tv_placeholder_network_error_summary);
                tvPlaceholderNetworkErrorSummary.setText(StringRes.placeholder_news_has_removed);

                TextView tvPlaceholderNetworkErrorBtn = (TextView) errorLayout.findViewById(IdRes.tv_placeholder_network_error_btn);
                tvPlaceholderNetworkErrorBtn.setVisibility(View.GONE);

                errorLayout.setEnabled(false);

                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }, ShowPlaceholderFailAction.getInstance());
    }

    @Override
    public void registerStatsEvent() {
        super.registerStatsEvent();
        // Logs the reading duration and scroll depth gathered so far through ActivityUtil.runTask.
        ActivityUtil.runTask(() -> readTracker.logReadStats());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The zero check keeps a repeated onResume from restarting an interval already being
        // timed.
        if (resumeTime == 0) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 1000 and paused at 4000 adds 3000 ms; resetting to 0 lets the next
        // onResume start afresh.
        readDuration += System.currentTimeMillis() - resumeTime;
        resumeTime = 0;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logged first, while webView still exists, since ReadTracker reads its size.
        readTracker.logReadStats();
        //如果不移除回调，该废弃fragment还可能被引用
        NewsDetailCache.removeListener(this);
        if (webViewSubscription != null) {
            // Cancels a pending fetch so a late web view is not attached to a destroyed view.
            webViewSubscription.unsubscribe();
        }
        if (webView != null) {
            // The fragment's controller and listeners are detached before the view is handed to
            // the pool; if the pool refuses it, it is destroyed.
            webView.setController(null);
            webView.release();
            webView.setOnScrollStopListener(null);
            webView.setOnScrollChangeListener((NewsDetailWebView.ScrollListener) null);
            if (webViewContainer != null) {
                webViewContainer.removeView(webView);
            }
            //回收webview
            if (!WebViewPool.getInstance().recycle(webView)) {
                webView.destroy();
            }
            WebViewPool.getInstance().clear();
        }
    }

    @Override
    public void onScrolled(View view, int l, int t, int oldl, int oldt) {
        int contentHeight = webView.getHeight();

        if (contentHeight > 0) {
            //滑动30%后显示按钮
            int percent = t * 100 / contentHeight;
            if (percent > 30) {
                goTopButton.show();
                if (goTopButton.getVisibility() != View.VISIBLE) {
                    goTopButton.setVisibility(View.VISIBLE);
                }
            } else {
                goTopButton.hide();
            }
        }
    }

    @Override
    public void onScrollStop() {
        // Each scroll stop updates the deepest position reached and counts the stop.
        readTracker.recordScrollStop();
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are never consumed here.
        return false;
    }

    /**
     * 页面滑入
     */
    @Override
    protected void onEnter() {
        super.onEnter();
    }

    @Override
    public void updateLikeCount(final int liked) {
        try {
            if (webView != null) {
                // Passes liked and a fixed 1 to the page's $ContentRender.addLikeNum.
                webView.loadUrl("javascript:$ContentRender.addLikeNum(" + liked + ",1)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteComment(String json) {
        try {
            if (webView != null) {
                // Backslashes are escaped before single quotes so the JSON fits in a single-quoted
                // string; in the other order the backslash added before each quote would itself be
                // doubled. Example: a'b becomes a\'b.
                webView.loadUrl("javascript:WB.delComment('" + json.replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已读行为追踪
     */
    private class ReadTracker {
        /**
         * Fraction of the article scrolled, from 0 to 1; stays 0 until a scroll stop or
         * logReadStats sets it.
         */
        private float maxScrollPercent = 0;
        private int scrollStopCount = 0;

        void logReadStats() {
            // Nothing is logged until both the web view and the article have arrived.
            if (webView != null && newsDetail != null) {
                // With no recorded depth, one screen of the page counts as read: a 1920 px screen
                // over a 4800 px view gives 0.4, capped at 1.
                if (maxScrollPercent <= 0.0) {
                    float webScrollY = DensityUtils.getScreenHeight();
                    float webHeight = webView.getHeight();
                    float percent = webScrollY / webHeight;
                    if (percent < 1.0) {
                        maxScrollPercent = percent;
                    } else {
                        maxScrollPercent = 1;
                    }
                }
                ActionLogger.logDetailProgress(newsDetail.getS_log(), gid, readDuration, maxScrollPercent, scrollStopCount);
            }
        }

        void recordScrollStop() {
            float webScrollY = webView.getScrollY();
            // Scrollable distance is the full range minus the visible height.
            float webHeight = webView.getVerticalScrollRange() - webView.getHeight();
            // Example: scrollY 1500, range 5000 and height 2000 give 0.5. When the page fits the
            // view the divisor is 0, the float result is NaN or infinite, fails percent < 1.0, and
            // the depth becomes 1.
            float percent = webScrollY / webHeight;
            if (percent < 1.0) {
                // Only a deeper stop raises the maximum.
                if (maxScrollPercent < percent) {
                    maxScrollPercent = percent;
                }
            } else {
                maxScrollPercent = 1;
            }
            scrollStopCount++;
        }


    }

    @Override
    public void onNewsOffline(String gid) {
        if (webView != null) {
            // gid is placed inside single quotes without escaping.
            webView.loadUrl("javascript:WB.deleteNews('" + gid + "')");
        }
    }

    @Override
    public void callJsCallback(String callback, String json) {
        if (webView != null) {
            // callback is used as the function name and json goes through JsonUtils.toJson before
            // being inlined, unlike the raw data in postVote.
            webView.loadUrl("javascript:" + callback + "(" + JsonUtils.toJson(json) + ")");
        }
    }
}
