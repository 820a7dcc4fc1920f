/*
 * Turns a list of news items into an Observable by handing it to NewsListDataSource.wrapLocalNews.
 * It keeps no state, so getInstance always returns the one shared instance.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/*package*/ final class BoListToObservableFunc implements Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> {
    private static final BoListToObservableFunc INSTANCE = new BoListToObservableFunc();

    private BoListToObservableFunc() {}

    public static Func1<List<RefactorNewsItemModel>, Observable<RefactorNewsItemModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<RefactorNewsItemModel> call(List<RefactorNewsItemModel> list) {
        return NewsListDataSource.wrapLocalNews(list);
    }
}
