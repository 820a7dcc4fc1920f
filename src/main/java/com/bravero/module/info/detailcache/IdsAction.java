/*
 * Callback that holds an id array passed in at creation, stored by reference and not copied. It
 * passes each emitted RefactorNewsItemModel, together with that array, to
 * NewsListDataSource.markItems.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class IdsAction implements rx.functions.Action1 {
    private final long[] ids;

    private IdsAction(long[] ids) {
        this.ids = ids;
    }

    public static rx.functions.Action1 create(long[] ids) {
        return new IdsAction(ids);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.markItems(ids, (RefactorNewsItemModel) x);
    }
}
