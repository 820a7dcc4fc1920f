/*
 * Keeps the paging cursor of a WeMediaChannelDataSource up to date by copying the pdate of the
 * last item in each received page into the owner's lastPdate field.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ChannelCursorUpdater implements rx.functions.Action1 {
    private final WeMediaChannelDataSource owner;

    private ChannelCursorUpdater(WeMediaChannelDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(WeMediaChannelDataSource owner) {
        return new ChannelCursorUpdater(owner);
    }

    @Override
    public void call(Object object) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) object;

        // Reading the last element would throw on an empty list, but in requestChannel
        // ChannelListFilter removes empty lists before this step runs.
        owner.lastPdate = list.get(list.size() - 1).getData().getPdate();
    }
}
