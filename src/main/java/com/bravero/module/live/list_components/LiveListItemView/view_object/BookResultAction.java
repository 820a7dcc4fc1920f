package com.bravero.module.live.list_components.LiveListItemView.view_object;

/**
 * Passes the held action and the Boolean result to onBookResult. A non-Boolean value fails the
 * cast.
 */
final class BookResultAction implements rx.functions.Action1 {
    private final rx.functions.Action0 action;

    private BookResultAction(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        return new BookResultAction(action);
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject.onBookResult(action, (Boolean)o);
    }
}
