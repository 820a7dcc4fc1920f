/*
 * Supplies pages of the current user's live history, 20 per request, together with local video
 * backups. loadPage rescans the video directory into a gid-to-path map, resets the page and
 * cursor, and loads. loadFirstPage advances the page and keeps both the map and the cursor.
 * loadFeed unwraps the response, records the cursor, emits non-null items, formats them against
 * the map, groups them and wraps the result.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.StorageUtils;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.group.GroupTransformer;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.config.AppConfig;
import common.utils.net.ApiClientFactory;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LocalVideoDataSource implements InfoStreamDataSource {
    private int page = 1;
    /**
     * Written by LocalCursorUpdater with the last raw pdate of the previous page.
     */
    String nextCursor;
    /**
     * Rebuilt only in loadPage and read by LocalItemFormatter. It is null until the first
     * loadPage, and the formatter skips backup matching when it is null.
     */
    HashMap<String, String> localVideoPaths;

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        page = 1;
        nextCursor = "";
        // The scan runs synchronously when loadPage is called, before the request Observable is
        // built.
        localVideoPaths = scanLocalVideoPaths();
        return loadFeed();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        page++;
        return loadFeed();
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadFeed() {
        // The cursor is recorded before LocalItemFormatter rewrites pdate, so it keeps the server
        // value.
        return ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .fetchLiveHistory(page, 20, UserSession.getCurrentUser().getUid(), nextCursor)
                .map(LocalModelDataExtractor.getInstance())
                .subscribeOn(Schedulers.io())
                .doOnNext(LocalCursorUpdater.create(this))
                .flatMap(LocalIterableFlattener.getInstance())
                .filter(LocalNonNullFilter.getInstance())
                .doOnNext(LocalItemFormatter.create(this))
                .compose(GroupTransformer.create())
                .map(CollectionPairFunc.getInstance());
    }

    /**
     * Returns an empty map when external storage is unavailable, or when the directory has no
     * files or can't be listed.
     */
    private HashMap<String, String> scanLocalVideoPaths() {
        HashMap<String, String> videoPathMap = new HashMap<>();
        if (!StorageUtils.isExternalStorageAvailable()) {
            return videoPathMap;
        }

        File videoDir = new File(AppConfig.videosDirName);
        File[] videoFiles = videoDir.listFiles();
        if (videoFiles == null || videoFiles.length == 0) {
            return videoPathMap;
        }
        for (File file : videoFiles) {
            String absolutePath = file.getPath();
            // If two files yield the same gid, the later one in listing order replaces the
            // earlier.
            String gid = extractGid(absolutePath);
            if (!TextUtils.isEmpty(gid)) {
                videoPathMap.put(gid, absolutePath);
            }
        }
        return videoPathMap;
    }

    /**
     * Only paths ending in ".mp4" qualify. The last path segment has every "btime_" and ".mp4"
     * removed. Example: "/v/btime_8842.mp4" gives "8842", "/v/clip.mp4" gives "clip", and
     * "/v/a.mov" gives null. A file named only ".mp4" gives "", which the scan then skips.
     */
    private String extractGid(String filePath) {
        String gid = null;
        if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".mp4")) {
            String fileName = filePath.split("/")[filePath.split("/").length - 1];
            if (!TextUtils.isEmpty(fileName)) {
                gid = fileName.replace("btime_", "")
                        .replace(".mp4", "");
            }
        }
        return gid;
    }
}
