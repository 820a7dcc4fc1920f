/*
 * Filter predicate that passes any non-null list, empty or not; in the channel chain it runs after
 * ChannelListFilter, which has already removed null and empty lists.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ChannelNotNullFilter implements rx.functions.Func1 {
    private final static ChannelNotNullFilter INSTANCE = new ChannelNotNullFilter();

    private ChannelNotNullFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) object;

        return list != null;
    }
}
