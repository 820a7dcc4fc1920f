/*
 * doOnNext action that moves UserMediaDataSource.lastId to the relation id of the last item in a
 * reply.
 */
package com.bravero.module.wemedia.feed;

import android.text.TextUtils;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class UserMediaLastIdAction implements rx.functions.Action1 {

    private final UserMediaDataSource source;

    private UserMediaLastIdAction(UserMediaDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(UserMediaDataSource source) {
        return new UserMediaLastIdAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object o) {
        final List<RefactorNewsItemModel> dataObjectList = (List<RefactorNewsItemModel>) o;
        // A null or empty reply leaves lastId as it was.
        if (dataObjectList == null || dataObjectList.isEmpty()) {
            return;
        }

        // Only the last item counts: for relation ids a, b, c, lastId becomes c, but if the last
        // item's data is null or its id empty, lastId stays unchanged.
        if (dataObjectList.get(dataObjectList.size() - 1).getData() != null
                && !TextUtils.isEmpty(dataObjectList.get(dataObjectList.size() - 1).getData().getRelation_id())) {
            source.lastId = dataObjectList.get(dataObjectList.size() - 1).getData().getRelation_id();
        }
    }
}
