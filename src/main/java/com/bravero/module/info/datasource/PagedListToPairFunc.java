/*
 * Wraps a subject-news item list in a new InfoStreamDataList with key 2 for
 * PagedNewsDataSource.loadPage(LoadType). Its result matches PagedPairWrapper, so reloads and
 * first-page loads give the same key. One stateless shared instance is used.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class PagedListToPairFunc implements Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> {
    private static final PagedListToPairFunc INSTANCE = new PagedListToPairFunc();

    private PagedListToPairFunc() {
    }

    public static Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(List<RefactorNewsItemModel> list) {
        return new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<>(list));
    }
}
