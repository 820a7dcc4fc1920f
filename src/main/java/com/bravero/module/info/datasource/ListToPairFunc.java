/*
 * Turns a list of news items into a tagged Pair by calling NewsListDataSource.wrapRemoteNews with
 * the repository it holds. Because it carries that repository, create makes a new instance each
 * time instead of sharing one.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

import java.util.List;

/*package*/ final class ListToPairFunc implements Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> {
    private final NewsListDataSource repository;

    private ListToPairFunc(NewsListDataSource repository) {
        this.repository = repository;
    }

    public static Func1<List<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> create(NewsListDataSource repository) {
        return new ListToPairFunc(repository);
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(List<RefactorNewsItemModel> list) {
        return NewsListDataSource.wrapRemoteNews(repository, list);
    }
}
