/*
 * Caches news detail results as JSON files keyed by article gid and serves them as RxJava streams.
 * loadDetailFromUrl reads gid and zm from a URL and answers from the file cache when it can. On
 * the main thread it also starts a network fetch whose changed result is appended to the stream
 * and saved, and prefetch fills the cache ahead of time. Two static loaders each keep a prepared
 * video panel or web view for one gid in an AsyncSubject, which fetchVideo and fetchWebView hand
 * out when the gid matches. A listener registered with NewsListDbHelper deletes a gid's cache file
 * when its news data is deleted.
 */
package com.bravero.module.info.detailcache;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.CallbackList;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.module.info.newsdetail.NewsDetailWebView;
import com.bravero.module.info.newsdetail.video.VideoPanelView;

import common.utils.db.INewsDataDbChange;
import common.utils.db.NewsListDbHelper;
import common.utils.model.news.Result;
import common.utils.net.ApiClientFactory;
import common.utils.utils.JsonUtils;

import rx.Observable;
import rx.Observer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;

public class NewsDetailCache {
    private static NewsDbChangeListener dbListener;
    /**
     * Listeners told when a gid's news is reported offline; RemoveCacheAction notifies them on the
     * main thread.
     */
    static CallbackList<NewsOfflineListener> listeners;
    /**
     * Collects gids passed to NewsDbChangeListener.onNewsOffline.
     */
    private static HashSet<String> offlineGids;

    /**
     * Process-wide loaders shared by all callers; each holds one current subject, replaced by its
     * next load call.
     */
    public static VideoDetailLoader videoLoader;
    public static WebDetailLoader webLoader;

    static {
        // Registering with the news database makes deleted news rows also remove their cache files
        // through deleteCache.
        dbListener = new NewsDbChangeListener();
        NewsListDbHelper.register(dbListener);
        addListener(dbListener);

        listeners = new CallbackList<>();
        offlineGids = new HashSet<>();

        videoLoader = new VideoDetailLoader();
        webLoader = new WebDetailLoader();
    }

    /**
     * Example: with gid and zm present and no cache file, the stream is the network fetch. With a
     * cache file off the main thread, it emits only the cached result. On the main thread it
     * replays the cached result first, then any fetched result that differs from it.
     */
    public static Observable<Result<NewsDetail>> loadDetailFromUrl(String url) {
        Observable<Result<NewsDetail>> resultStream;
        Uri requestURI = Uri.parse(url);
        String gid = requestURI.getQueryParameter("gid");
        String zURLString = requestURI.getQueryParameter("zm");
        // Both parameters must be non-empty; zm is the URL actually requested from the API, gid
        // only names the cache file.
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(zURLString)) {
            final Result<NewsDetail> cachedResult = NewsDetailCache.loadCache(gid);
            if (cachedResult == null) {
                //no cached result, so fetch it now
                resultStream = NewsDetailCache.fetchDetail(gid, zURLString, false);
            } else {
                // Off the main thread no refresh fetch is started, so the cached copy is not
                // updated by this call.
                if (!BTimeUtils.ThreadCompat.isMainThread()) {
                    //return the cached result directly
                    resultStream = Observable.just(cachedResult);
                } else {
                    // The ReplaySubject lets late subscribers still see the cached value and any
                    // fetched value. The SerializedSubject wrapper serializes onNext and
                    // onCompleted calls arriving from this thread and from the io thread.
                    final rx.subjects.Subject<Result<NewsDetail>, Result<NewsDetail>> newsDetailSubject =
                            new rx.subjects.SerializedSubject<>(rx.subjects.ReplaySubject.create());

                    //first value of our subject will be the cached result obtained above
                    newsDetailSubject.onNext(cachedResult);

                    //a fetched result is only passed on and saved when it differs from the cached one
                    fetchDetail(gid, zURLString, false)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.schedulers.Schedulers.io())
                            .doOnCompleted(SubjectCompleteAction.create(newsDetailSubject))
                            .filter(HasDataFilter.getInstance())
                            .filter(ChangedFilter.create(cachedResult))
                            .doOnNext(CacheSaveAction.create(gid))
                            .subscribe((Observer) newsDetailSubject);

                    // The subject completes when the fetch completes, through
                    // SubjectCompleteAction. A fetch error reaches subscribers as onError after
                    // the cached value.
                    resultStream = newsDetailSubject.subscribeOn(rx.schedulers.Schedulers.io());
                }
            }
        } else {
            //no gid or no zm url, return a stream that emits null
            resultStream = Observable.just((Result<NewsDetail>) null);
        }

        return resultStream;
    }

    /**
     * Requests the detail for the zm URL on an io thread. PrefetchErrorAction inspects each
     * result's errno and, for non-prefetch requests only, may notify offline listeners on the main
     * thread.
     */
    private static Observable<Result<NewsDetail>> fetchDetail(String gid, String zURLString, boolean prefetch) {
        return ApiClientFactory.getApi(InfoStreamApi.class).getNewsDetailByUrl(zURLString)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(PrefetchErrorAction.create(prefetch, gid));
    }

    /**
     * Fetches only when the URL has a gid and no cache file exists yet. Successful results are
     * stored by PrefetchSaveAction and failures are only logged.
     */
    public static void prefetch(String url) {
        Uri requestURI = Uri.parse(url);
        String gid = requestURI.getQueryParameter("gid");
        String zURLString = requestURI.getQueryParameter("zm");

        if (!TextUtils.isEmpty(gid) && !NewsDetailCache.hasCache(gid)) {
            fetchDetail(gid, zURLString, true)
                    .observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(PrefetchSaveAction.create(gid), ErrorLogAction.getInstance());
        }
    }

    /**
     * Replaces the gid's cache file with the result serialized as one JSON string. Null results
     * and results with a non-zero errno are ignored, so an error response never overwrites a
     * cached copy. IO failures are only printed.
     */
    public static void saveCache(String gid, Result<NewsDetail> result) {
        if (result != null && result.errno == 0) {
            File outFile = new File(NewsDetailCache.getCacheFile(gid));
            if (outFile.exists()) {
                outFile.delete();
            }

            BufferedWriter outputStream = null;
            try {
                outFile.createNewFile();
                outputStream = new BufferedWriter(new FileWriter(outFile));
                outputStream.write(JsonUtils.toJson(result));
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Closing in finally flushes the BufferedWriter; without the close the buffered
                // JSON might never reach the file.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when no cache file exists or reading fails. Otherwise it joins the file's lines
     * and parses them through JsonUtils into a Result<NewsDetail>.
     */
    public static Result<NewsDetail> loadCache(String gid) {
        File cacheFile = new File(NewsDetailCache.getCacheFile(gid));
        if (!cacheFile.exists()) {
            return null;
        }

        Result<NewsDetail> result = null;
        BufferedReader inputStream = null;
        try {
            StringBuilder builder = new StringBuilder();
            String temp;
            cacheFile.createNewFile();
            inputStream = new BufferedReader(new FileReader(cacheFile));
            while (null != (temp = inputStream.readLine())) {
                builder.append(temp);
            }
            // The anonymous Gson TypeToken subclass keeps the full generic type at runtime, so the
            // payload is parsed as NewsDetail rather than as a generic map.
            Type type = new com.google.gson.reflect.TypeToken<Result<NewsDetail>>() {
            }.getType();
            result = (Result<NewsDetail>) JsonUtils.fromJson(builder.toString(), type);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Cache files live in a cache subdirectory of the app's internal files directory, created on
     * first use. The returned path ends with a slash so a file name can be appended directly.
     */
    private static String getCacheDir() {
        final String dir = ActivityTracker.getContext().getFilesDir().getAbsoluteFile() + "/cache/";
        File cacheDir = new File(dir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return dir;
    }

    /**
     * The gid passes through toFileName, so saveCache, loadCache, hasCache and deleteCache all map
     * one gid to the same file.
     */
    private static String getCacheFile(String gid) {
        return getCacheDir() + BTimeUtils.StorageCompat.toFileName(gid);
    }

    public static boolean hasCache(String gid) {
        File cacheFile = new File(NewsDetailCache.getCacheFile(gid));
        return cacheFile.exists();
    }

    /**
     * A missing file is a no-op, and any throwable, including one from getting the context, is
     * printed rather than thrown.
     */
    public static void deleteCache(String gid) {
        try {
            File outFile = new File(NewsDetailCache.getCacheFile(gid));
            if (outFile.exists()) {
                outFile.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Prepares one VideoPanelView ahead of time for a later fetchVideo call with the same gid.
     * currentGid is set when the panel is ready and cleared when a subscriber receives it, so
     * later fetches for that gid get nothing from this subject.
     */
    public static class VideoDetailLoader {
        String currentGid;
        rx.subjects.Subject<VideoPanelView, VideoPanelView> videoSubject;

        public void loadVideo(Activity activity, String url, Drawable placeHolder, boolean shouldPlay) {
            Uri requestUri = Uri.parse(url);
            String path = requestUri.getPath();
            // Only paths containing video_news prepare a panel; any other URL leaves the previous
            // subject in place.
            if (path.contains("video_news")) {
                // An AsyncSubject emits only its last value and only after completion, so
                // fetchVideo subscribers wait until VideoSubjectNext has pushed the panel and
                // completed the subject.
                videoSubject = new rx.subjects.SerializedSubject<>(rx.subjects.AsyncSubject.create());
                // The setup steps run on the main thread in order: placeholder, then playback or
                // player view, then recording the gid. Any upstream error becomes a null panel,
                // which NonNullFilter later drops.
                Observable.defer(VideoLoaderFactory.create(activity))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(PlaceHolderSetter.create(placeHolder))
                        .doOnNext(PlayImmediatelyAction.create(shouldPlay, requestUri))
                        .doOnNext(VideoGidCaptureAction.create(this, requestUri))
                        .onErrorResumeNext(Observable.just((VideoPanelView) null))
                        .subscribe(VideoSubjectNext.create(this), VideoErrorLogAction.getInstance());
            }
        }

        /**
         * Emits null when nothing was ever loaded. Example: after loadVideo for gid a,
         * fetchVideo("a") gets the panel and clears currentGid, so a second fetchVideo("a")
         * completes empty, as fetchVideo("b") does.
         */
        public Observable<VideoPanelView> fetchVideo(String gid) {
            if (videoSubject == null) {
                return Observable.just((VideoPanelView) null);
            }
            return videoSubject.filter(VideoCacheFilter.create(this, gid))
                    .filter(NonNullFilter.getInstance())
                    .doOnNext(ClearGidAction.create(this));
        }
    }

    /**
     * Prepares a pooled web view with the article already rendered for one gid, so a later
     * fetchWebView call for that gid can take it.
     */
    public static class WebDetailLoader {
        String currentGid;
        rx.subjects.Subject<NewsDetailWebView, NewsDetailWebView> webSubject;

        public void loadWebPage(Activity activity, String url) {
            Uri requestURI = Uri.parse(url);
            String path = requestURI.getPath();
            // A repeat call for the gid already in currentGid is ignored, so the same article is
            // not prepared twice.
            if (path.contains("normal_news") || path.contains("video_news")) {
                String gid = requestURI.getQueryParameter("gid");
                if (TextUtils.isEmpty(currentGid) || !currentGid.equals(gid)) {
                    // Completing the old AsyncSubject releases its pending subscribers; if it
                    // never received a view, they complete with nothing.
                    if (webSubject != null) {
                        webSubject.onCompleted();
                    }
                    currentGid = gid;

                    // webSubject is what fetchWebView hands out; subjectWebViewCreate only carries
                    // the newly obtained web view to StreamPairCallback.
                    webSubject = new rx.subjects.SerializedSubject<>(rx.subjects.AsyncSubject.create());
                    rx.subjects.Subject<NewsDetailWebView, NewsDetailWebView> subjectWebViewCreate = new rx.subjects.SerializedSubject<>(rx.subjects.AsyncSubject.create());
                    // On subscription the deferred factory asks WebViewPool for a web view, and
                    // the view is delivered into subjectWebViewCreate on the main thread.
                    Observable.defer(WebSubjectFactory.create(activity)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Observer) subjectWebViewCreate);
                    // The detail is loaded on an io thread. Results without data are dropped, and
                    // each NewsDetail becomes a pair of wap URL and JSON. On the main thread
                    // StreamPairCallback waits for the web view and WebRenderAction publishes and
                    // renders it. If no result has data, webSubject stays pending until a later
                    // load for another gid completes it.
                    Observable.defer(NewsDetailFetcher.create(url))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .filter(WebDataFilter.getInstance())
                            .map(DataExtractor.getInstance())
                            .map(WebPairMapper.getInstance())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(StreamPairCallback.create(this, subjectWebViewCreate), StackTracePrinter.getInstance());
                }
            }
        }

        /**
         * Emits null when nothing was loaded. Otherwise the prepared view passes only while
         * currentGid equals gid; WebViewAction then clears currentGid, so a later loadWebPage for
         * the same gid prepares it again.
         */
        public Observable<NewsDetailWebView> fetchWebView(String gid) {
            if (webSubject == null) {
                return Observable.just((NewsDetailWebView) null);
            }
            return webSubject.filter(WebViewFilterFunc.create(this, gid)).doOnNext(WebViewAction.create(this));
        }
    }

    /**
     * Sends database deletions to cache file removal and offline notices into the offlineGids set.
     */
    private static class NewsDbChangeListener implements NewsOfflineListener, INewsDataDbChange {
        @Override
        public void deleteNewsData(String gid) {
            NewsDetailCache.deleteCache(gid);
        }

        @Override
        public void onNewsOffline(String gid) {
            offlineGids.add(gid);
        }
    }

    /**
     * Callback for gids whose news is reported offline; RemoveCacheAction notifies registered
     * instances on the main thread.
     */
    public interface NewsOfflineListener {
        void onNewsOffline(String gid);
    }

    /**
     * Both registration methods do nothing while listeners is still null.
     */
    public static void addListener(NewsOfflineListener listener) {
        if (NewsDetailCache.listeners != null) {
            NewsDetailCache.listeners.add(listener);
        }
    }

    public static void removeListener(NewsOfflineListener listener) {
        if (NewsDetailCache.listeners != null) {
            NewsDetailCache.listeners.remove(listener);
        }
    }
}
