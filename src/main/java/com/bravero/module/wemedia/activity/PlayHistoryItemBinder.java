/*
 * Adapter action delegate for play-history rows: each action arrives with context, row position,
 * data and view object, and all four plus the bound handler go on to a single static handler
 * method.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Delegate bound to one owner that sends a row action to
 * MyPlayHistoryActivity.PlayHistoryListHandler.deleteHistoryItem.
 */
final class PlayHistoryItemBinder implements ActionDelegate {
    /**
     * The handler instance is kept here and passed explicitly, because deleteHistoryItem is static
     * and has no instance of its own.
     */
    private final MyPlayHistoryActivity.PlayHistoryListHandler owner;

    private PlayHistoryItemBinder(MyPlayHistoryActivity.PlayHistoryListHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(MyPlayHistoryActivity.PlayHistoryListHandler owner) {
        return new PlayHistoryItemBinder(owner);
    }

    @Override
    public void onAction(Context context, int position, Object data, ViewObject vo) {
        // The data must be a RefactorNewsItemModel; any other type throws ClassCastException
        // before the handler is reached.
        MyPlayHistoryActivity.PlayHistoryListHandler.deleteHistoryItem(owner, context, position, (RefactorNewsItemModel) data, vo);
    }
}
