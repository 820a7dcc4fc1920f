/*
 * Supplies pages of the current user's attended events, 20 per request, tracked by a page counter
 * and a cursor. loadPage starts over at page 1 with an empty cursor, and loadFirstPage advances
 * the page and reuses the cursor. Both run loadFeed, which unwraps the response, records the next
 * cursor, emits each non-null item, formats it, groups the stream and wraps the result for the
 * presenter.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.account.user.UserSession;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.info_stream_architecture.group.GroupTransformer;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.net.ApiClientFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AttendEventDataSource implements InfoStreamDataSource {
    private int page = 1;
    /**
     * Set by CursorUpdater to the last item's raw pdate from the previous response;
     * package-private for that reason.
     */
    String nextCursor;

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // Restart: page 1 and an empty cursor.
        page = 1;
        nextCursor = "";
        return loadFeed();
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Example: after loadPage, page is 1; two later calls request pages 2 and 3 with the
        // stored cursor.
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
        // The cursor is recorded before flatMap and ItemFormatter, so it takes the raw pdate
        // before ItemFormatter rewrites it as hour:minute.
        return ApiClientFactory.getApiOfType(7, WemediaApi.class)
                .fetchActivityList(page, 20, UserSession.getCurrentUser().getUid(), nextCursor)
                .map(ModelDataExtractor.getInstance())
                .subscribeOn(Schedulers.io())
                .doOnNext(CursorUpdater.create(this))
                .flatMap(IterableFlattener.getInstance())
                .filter(NonNullFilter.getInstance())
                .doOnNext(ItemFormatter.getInstance())
                .compose(GroupTransformer.create())
                .map(PairWrapper.getInstance());
    }

}
