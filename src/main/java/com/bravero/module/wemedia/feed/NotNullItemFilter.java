/*
 * Filter predicate for a single news item; it casts its input to RefactorNewsItemModel and leaves
 * the whole test to UserMediaDataSource.isNotNull.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

final class NotNullItemFilter implements rx.functions.Func1 {

    private final static NotNullItemFilter INSTANCE = new NotNullItemFilter();

    private NotNullItemFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) object;

        return UserMediaDataSource.isNotNull(item);
    }
}
