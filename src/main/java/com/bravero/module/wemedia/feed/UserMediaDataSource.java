package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.wemedia.WemediaApi;

import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.List;

/**
 * Followers of a user, paged by the relation id of the last loaded item.
 */
public class UserMediaDataSource implements InfoStreamDataSource {

    /**
     * Relation-id cursor for the next page. It is null until loadPage sets it to an empty string.
     */
    String lastId;

    private long lastRequestTime;

    List<Object> cachedItems;

    private String userId;

    public static UserMediaDataSource forUser(String uid) {
        final UserMediaDataSource instance = new UserMediaDataSource();
        instance.setUserId(uid);
        return instance;
    }

    private UserMediaDataSource() {
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        final Observable<Pair<Integer, InfoStreamDataList>> result;
        // A local load with a cache present answers from cachedItems under tag 1, without a
        // request and without touching lastRequestTime.
        if (loadType == InfoStreamContract.LoadType.TYPE_LOCAL && cachedItems != null) {
            result = Observable.just(new Pair<>(1, new InfoStreamDataList<>(cachedItems)));
        } else {
            lastRequestTime = System.currentTimeMillis();
            // Any other load restarts from an empty cursor.
            lastId = "";
            result = requestPage(lastId);
        }
        return result;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Continues from the current cursor, which is still null if loadPage has never run.
        return requestPage(lastId);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> requestPage(String lastId) {
        // Requests 20 followers at a time. UserMediaLastIdAction moves this instance's cursor, and
        // UserMediaItemsSetter receives this instance too.
        return ApiClientFactory
                .getApiOfType(7, WemediaApi.class)
                .fetchFollowers(userId, lastId, 20)
                .map(UserMediaModelDataFunc.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(UserMediaLastIdAction.create(this))
                .flatMap(UserMediaListToObservable.getInstance())
                .filter(NotNullItemFilter.getInstance())
                .cast(Object.class)
                .toList()
                .b(UserMediaItemsSetter.create(this))
                .g(UserMediaPairMapper.getInstance());
    }

    static Boolean isNotNull(RefactorNewsItemModel item) {
        return item != null;
    }

    static Pair toPair(List itemList) {
        return new Pair<>(2, new InfoStreamDataList<>(itemList));
    }

    @Override
    public long getLastUpdateTime() {
        return lastRequestTime;
    }

    @Override
    public boolean accepts(Object o) {
        return false;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
