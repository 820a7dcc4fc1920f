/*
 * Saves the last item's pdate from a response page as AttendEventDataSource's next cursor. A null
 * or empty page leaves the cursor as it was.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Action1;

final class CursorUpdater implements Action1 {
    private final AttendEventDataSource source;

    private CursorUpdater(AttendEventDataSource source) {
        this.source = source;
    }

    public static Action1 create(AttendEventDataSource source) {
        return new CursorUpdater(source);
    }

    @Override
    public void call(Object o) {
        List<RefactorNewsItemModel> idList = (List<RefactorNewsItemModel>) o;
        if (idList == null || idList.isEmpty()) {
            return;
        }
        // Reads pdate before ItemFormatter reformats it, so the cursor keeps the server value.
        source.nextCursor = idList.get(idList.size() - 1).getData().getPdate();
    }
}
