package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract;

import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.model.ManuscriptData;

import common.utils.net.ApiClientFactory;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class ManuscriptDataSource implements InfoStreamDataSource {
    private String tabType;
    int pageNumber = 1;
    List<Object> items = new ArrayList<>();
    private String mtimeCursor = "";

    private ManuscriptDataSource(String tabType) {
        this.tabType = tabType;
    }

    public static ManuscriptDataSource create(String tabType) {
        return new ManuscriptDataSource(tabType);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(InfoStreamContract.LoadType loadType) {
        // The load type is ignored; every loadPage is a full refresh.
        return loadPage(false);
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        return loadPage(true);
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadPage(boolean isLoadMore) {
        if (!isLoadMore) {
            // A refresh resets the page, the accumulated items and the time cursor together, so no
            // stale cursor is sent.
            pageNumber = 1;
            items.clear();
            mtimeCursor = "";
        } else if (items != null && items.size() > 0) {
            // The cursor comes from the first accumulated item, not the last; it must be a
            // ManuscriptData or this cast throws.
            ManuscriptData manuscript = (ManuscriptData) items.get(0);

            if (manuscript != null) {
                // For example, an mtime of 1500 is sent as "1500".
                mtimeCursor = "" + manuscript.getMtime();
            }
        }

        // The page number goes out as text: pageNumber 3 is sent as "3".
        return ApiClientFactory.
                getApiOfType(7, WemediaApi.class).
                fetchManuscripts(
                        "" + pageNumber,
                        tabType,
                        mtimeCursor
                ).
                map(ManuscriptModelExtractor.getInstance()).
                filter(ManuscriptListFilter.getInstance()).
                flatMap(ManuscriptListToObservable.getInstance()).
                cast(Object.class).
                toList().
                g(ManuscriptPageUpdater.create(this));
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
