/*
 * Receives calls from the news page's JavaScript and turns them into app actions. Each
 * @JavascriptInterface method runs on the WebView's bridge thread, not the UI thread. So most of
 * them only wrap their arguments in a small action object and schedule it on the Android main
 * thread, where it reads the shared controller, activity and webView fields. OnClickThumbsUp
 * answers the page directly: it runs the presenter's request on the io scheduler and writes the
 * JSON result back through a javascript: URL. setActivity, setController and setWapUrl should be
 * called before the page can trigger the handlers that read those fields.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravero.module.info.model.RelatedMedia;
import com.bravero.module.info.newsdetail.preview.NewsPreviewActivity;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.CommonWebViewActivity;
import common.utils.model.Comment;
import common.utils.model.ModelBase;
import common.utils.model.NewsItemModel;
import common.utils.model.news.NewsVideoBody;
import common.utils.utils.JsonUtils;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.lang.reflect.Type;

class NewsJsBridge {
    WebView webView;
    /**
     * Presenter that the scheduled actions call. It may be null, and several actions check it when
     * they run rather than when they are queued.
     */
    NewsDetailContract.NewsDetailPresenter controller;
    Activity activity;

    NewsJsBridge(WebView mNewsWebView) {
        webView = mNewsWebView;
    }

    public void setActivity(Context activity) {
        // The Context is cast here, so passing a non-Activity context throws ClassCastException at
        // this point rather than later.
        this.activity = (Activity)activity;
    }

    @JavascriptInterface
    public void OnClickText(final String url) {
        // Only the URL is captured, and WebTextClickAction opens it on the main thread using the
        // bridge's activity.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(WebTextClickAction.create(this, url));
    }

    @JavascriptInterface
    public void OnClickImg(String img_url, String img_large, String img_w, String img_h, String username, String img_json) {
        // Only img_json is used, and the other image fields sent by the page are ignored.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ImgGalleryAction.create(this, img_json));
    }

    @JavascriptInterface
    public void OnClickPhoto(String img_url, int x, int y, int w, int h, String item_json) {
        // Both strings must be non-empty, and item_json must start with { and end with } before
        // parsing is tried. For example, an array payload such as [ ... ] is dropped without any
        // output.
        if (!TextUtils.isEmpty(img_url) && !TextUtils.isEmpty(item_json)) {
            if ((!item_json.startsWith("{")) || (!item_json.endsWith("}"))) return;
            try {
                // The anonymous TypeToken subclass captures NewsItemModel as the target type for
                // JsonUtils.fromJson.
                final Type type = new com.google.gson.reflect.TypeToken<NewsItemModel>() {}.getType();
                final NewsItemModel item = (NewsItemModel) JsonUtils.fromJson(item_json,type);
                // The type is overwritten with 2 on the parsed item before it is handed to the
                // main-thread action.
                item.setType(2);
                rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(NewsItemAction.create(this, item));
            } catch (Exception e) {
                // Any exception from parsing or from setType is only printed, so a bad payload
                // leaves the click with no effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the photo preview screen for the parsed item from the bridge's activity. It is static
     * and takes the bridge as an argument, so it needs no instance.
     */
    static void openPhotoPreview(NewsJsBridge bridge, NewsItemModel photo) {
        NewsPreviewActivity.openNewsDetailActivity(bridge.activity, photo);
    }

    @JavascriptInterface
    public void OnClickVideo(String json_video) {
        // A parse failure is printed and nothing is scheduled.
        try {
            final NewsVideoBody videoBody = JsonUtils.fromJson(json_video, NewsVideoBody.class);
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(NewsVideoAction.create(this, videoBody));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void openVideo(NewsJsBridge bridge, NewsVideoBody videoBody) {
        // Logs the newsdetail_related_click event, then opens the live_player route of "live" with
        // the video's type and id stored as bundle strings under "type" and "id".
        QHStatAgent.onEvent(bridge.activity, "newsdetail_related_click");
        Bundle bundle = new Bundle();
        bundle.putString("type", videoBody.getType());
        bundle.putString("id", videoBody.getId());
        UrlOpener.open(bridge.activity, "live", "live_player", bundle);
    }

    @JavascriptInterface
    public void OnClickTopic(String json) {
        // The json argument is dropped, and a shared no-argument action is scheduled instead.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(SingletonUnitAction.getInstance());
    }

    // Topic clicks are ignored.
    static void onTopicClick() {
    }

    @JavascriptInterface
    public void OnFontSizeChange(int content_size) {
        // The new content_size is not passed on; only the bridge is handed to the scheduled
        // action.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PresenterUnitAction.create(this));
    }

    /**
     * Switches the WebView's height to WRAP_CONTENT and reassigns the params, which requests a new
     * layout so the view resizes to its content. It does nothing when no WebView is held.
     */
    static void resetWebViewHeight(NewsJsBridge bridge) {
        if (bridge.webView != null) {
            ViewGroup.LayoutParams layoutParams = bridge.webView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bridge.webView.setLayoutParams(layoutParams);
        }
    }

    @JavascriptInterface
    public void OnClickMedia(String json) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PresenterStringAction.create(this, json));
    }

    /**
     * With JSON present, parses it as RelatedMedia, logs detail_wm_subtitle and opens the wemedia
     * channel route with the media id under "c_id". A null parse result does nothing, and an
     * exception is only printed.
     */
    static void openMedia(NewsJsBridge bridge, String json) {
        if (TextUtils.isEmpty(json)) {
            // Without media data, fall back to the wap page
            if (!TextUtils.isEmpty(bridge.wapUrl)) {
                CommonWebViewActivity.open(bridge.activity, bridge.wapUrl);
            }
        } else {
            try {
                RelatedMedia media = JsonUtils.fromJson(json, RelatedMedia.class);
                if (media != null) {
                    QHStatAgent.onEvent(bridge.activity, "detail_wm_subtitle");
                    Bundle bundle = new Bundle();
                    bundle.putString("c_id", media.getId());
                    UrlOpener.open(bridge.activity, "wemedia", "channel", bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void OnClickOpenComments(String json) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PresenterStringSecondAction.create(this, json));
    }

    /**
     * Null or empty json passes null to doShowComment; otherwise the json is parsed as a Comment.
     * A parse exception is not caught here and propagates to the caller. Nothing happens without a
     * controller.
     */
    static void showComments(NewsJsBridge bridge, String json) {
        if (bridge.controller != null) {
            if (TextUtils.isEmpty(json)) {
                bridge.controller.doShowComment(null);
            } else {
                Comment comment = JsonUtils.fromJson(json, Comment.class);
                bridge.controller.doShowComment(comment);
            }
        }
    }

    @JavascriptInterface
    public void OnClickWriteComments(String json) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PresenterStringThirdAction.create(this, json));
    }

    /**
     * Same pattern as showComments, but it feeds doSendComment: empty json sends null, and other
     * json is parsed as a Comment without a catch.
     */
    static void writeComment(NewsJsBridge bridge, String json) {
        if (bridge.controller != null) {
            if (TextUtils.isEmpty(json)) {
                bridge.controller.doSendComment(null);
            } else {
                Comment comment = JsonUtils.fromJson(json, Comment.class);
                bridge.controller.doSendComment(comment);
            }
        }
    }

    @JavascriptInterface
    public void OnClickLike(String json) {
        // The json argument is unused, and ZanAction only triggers the controller's doClickZan.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ZanAction.create(this));
    }

    @JavascriptInterface
    public void OnClickDelComment(String commentId) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(DelCommentAction.create(this, commentId));
    }

    @JavascriptInterface
    public void OnClickPostVote(String vote_id) {
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PostVoteAction2.create(this, vote_id));
    }

    /**
     * Unlike the other handlers, this one does not hop to the main thread first. It asks the
     * controller for the like request, subscribes on the io scheduler, turns a non-null ModelBase
     * into JSON text and delivers that text on the main thread. Nothing happens when there is no
     * controller or no observable is returned.
     */
    @JavascriptInterface
    public void OnClickThumbsUp(String commentId, String json, String uid) {
        if(controller != null) {
            final Observable<ModelBase> resultObservable = controller.doCommentZan(commentId, uid);
            if(resultObservable != null) {
                resultObservable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .flatMap(new Func1<ModelBase, Observable<String>>() {
                            @Override
                            public Observable<String> call(ModelBase modelBase) {
                                return modelBase != null ? Observable.just(JsonUtils.toJson(modelBase)) : null;
                            }
                        })
                        .filter(NonNullFunc.getInstance())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            // An error ends the stream without any message to the page.
                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onNext(String jsonText) {
                                // For example, with jsonText {"a":1} the loaded URL is
                                // javascript:WB.thumbsUp({"a":1}); so the page function receives
                                // an object literal, not a quoted string.
                                if(webView != null) {
                                    String url = "javascript:WB.thumbsUp(" + jsonText + ");";
                                    webView.loadUrl(url);
                                }
                            }
                        });
            }
        }
    }

    @JavascriptInterface
    public void GetCommentList(String callback_str, String start_date) {
        // Both strings are passed unchanged to the presenter on the main thread.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(CommentListAction2.create(this, callback_str, start_date));
    }

    @JavascriptInterface
    public void ChangeFollowCache(String gid,int att){
        // No controller is needed here, because the action reaches the cache state service
        // directly.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(FollowCacheAction.create(gid,att));
    }

    // 该网页的wap页地址
    String wapUrl;

    /**
     * If this is never set, OnClickMedia with empty JSON opens nothing.
     */
    void setWapUrl(String url) {
        wapUrl = url;
    }

    /**
     * Passing null detaches the presenter, and actions that check the controller then do nothing.
     */
    public void setController(NewsDetailContract.NewsDetailPresenter controller) {
        this.controller = controller;
    }
}
