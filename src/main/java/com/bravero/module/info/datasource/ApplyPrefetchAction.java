/*
 * Side-effect step run on each list that loadPrefetch emits. It merges the list into the source's
 * cached news as a load-more, so the items are appended after those already shown.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ApplyPrefetchAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private ApplyPrefetchAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new ApplyPrefetchAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) objects;
        source.mergeNews(list, true);
    }
}
