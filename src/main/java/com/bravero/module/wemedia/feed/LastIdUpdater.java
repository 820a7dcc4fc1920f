/*
 * Keeps the follow-list cursor of a WeMediaUserDataSource up to date by copying the getLast()
 * value of the final item in each response into the owner's lastId.
 */
package com.bravero.module.wemedia.feed;

import android.text.TextUtils;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class LastIdUpdater implements rx.functions.Action1 {
    private final WeMediaUserDataSource owner;

    private LastIdUpdater(WeMediaUserDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(WeMediaUserDataSource owner) {
        return new LastIdUpdater(owner);
    }

    @Override
    public void call(Object object) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) object;
        // The update happens only when the list is non-null and non-empty, its last item has data
        // and that item's last value is non-empty; otherwise lastId keeps its previous value.
        if (list != null && !list.isEmpty() && list.get(list.size() - 1).getData() != null
                && !TextUtils.isEmpty(list.get(list.size() - 1).getLast())) {
            owner.lastId = list.get(list.size() - 1).getLast();
        }
    }
}
