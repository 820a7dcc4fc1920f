/*
 * Filter predicate that is true only for a non-null, non-empty list of news items, so
 * WeMediaChannelDataSource drops empty pages before it updates the cursor.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ChannelListFilter implements rx.functions.Func1 {
    private final static ChannelListFilter INSTANCE = new ChannelListFilter();

    private ChannelListFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) object;

        return list != null && !list.isEmpty();
    }
}
