/*
 * Loads a comment feed page by page from WemediaApi.fetchCommentList, with a cursor made of
 * lastCommentId and pageYmd stored on the instance. loadPage clears both cursor fields and fetches
 * from the start, while loadFirstPage reuses the cursors the previous response left and so
 * continues from there. Small singleton functions process each response in turn: they unwrap the
 * model, drop results that have no comment list, advance the cursor, take the list and wrap it as
 * a page Pair.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;

import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;

public class CommentDataSource implements InfoStreamDataSource {
    /**
     * These fields are package-visible so that CommentPageUpdater can write them after each
     * response.
     */
    String lastCommentId;
    String pageYmd;
    private long lastLoadTime;

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        lastCommentId = "";
        pageYmd = "";

        lastLoadTime = System.currentTimeMillis();

        return requestComments();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        lastLoadTime = System.currentTimeMillis();

        return requestComments();
    }

    @Override
    public long getLastUpdateTime() {
        return lastLoadTime;
    }

    @Override
    public boolean accepts(Object data) {
        return false;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestComments() {
        // Filtering, the cursor update and the mapping steps come after observeOn, so
        // lastCommentId and pageYmd are written on the Android main thread.
        return ApiClientFactory.
                getApiOfType(7,WemediaApi.class).
                fetchCommentList(
                        lastCommentId,
                        TextUtils.isEmpty(pageYmd) ? "" : pageYmd
                ).
                map(CommentModelExtractor.getInstance()).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                filter(CommentResultFilter.getInstance()).
                doOnNext(CommentPageUpdater.create(this)).
                map(CommentListExtractor.getInstance()).
                map(CommentPairMapper.getInstance());
    }
}
