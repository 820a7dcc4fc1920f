/*
 * Predicate over adapter view objects that compares each candidate with one reference view object
 * fixed at construction.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Matches adapter entries against the view object captured at creation. The rule itself is
 * MyPlayHistoryActivity.PlayHistoryListHandler.matchesHistoryItem.
 */
final class PlayHistoryItemFilter implements ViewObjectMatcher {
    /**
     * The reference entry, fixed for the life of this matcher; it is always the first argument to
     * matchesHistoryItem.
     */
    private final ViewObject viewObject;

    private PlayHistoryItemFilter(ViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static ViewObjectMatcher create(ViewObject viewObject) {
        return new PlayHistoryItemFilter(viewObject);
    }

    @Override
    public boolean matches(ViewObject vo) {
        // Returns exactly the handler's verdict, with no extra checks of its own.
        return MyPlayHistoryActivity.PlayHistoryListHandler.matchesHistoryItem(viewObject, vo);
    }
}
