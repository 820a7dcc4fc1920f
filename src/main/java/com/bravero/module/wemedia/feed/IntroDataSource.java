/*
 * Data source that serves the intro string given to the constructor as a one-element page and
 * makes no network request.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;

import rx.Observable;

public class IntroDataSource implements InfoStreamDataSource {
    private String intro;

    public IntroDataSource(String intro) {
        this.intro = intro;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // toList collects the single string into a one-element List so that IntroPairMapper can
        // wrap it as a page Pair with key 2.
        return Observable.
                just(intro).
                toList().
                map(IntroPairMapper.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return null;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    @Override
    public boolean accepts(Object data) {
        return false;
    }
}
