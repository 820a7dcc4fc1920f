/*
 * Saves the last item's pdate from a live-history page as LocalVideoDataSource's next cursor. A
 * null or empty list, a null last item or null item data leaves the cursor unchanged.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class LocalCursorUpdater implements Action1 {
    private final LocalVideoDataSource source;

    private LocalCursorUpdater(LocalVideoDataSource source) {
        this.source = source;
    }

    public static Action1 create(LocalVideoDataSource source) {
        return new LocalCursorUpdater(source);
    }

    @Override
    public void call(Object o) {
        List<RefactorNewsItemModel> idList = (List<RefactorNewsItemModel>) o;
        if (idList == null || idList.isEmpty()) {
            return;
        }
        RefactorNewsItemModel last = idList.get(idList.size() - 1);
        // Only the last element is checked; if it is null, the cursor keeps its previous value
        // even when earlier items have dates.
        if (last == null || last.getData() == null) {
            return;
        }
        source.nextCursor = last.getData().getPdate();
    }
}
