package com.bravero.module.live.list_components.LiveListItemView.view_object;

/**
 * Same shape as BookResultAction but routed to onUnbookResult. The value must be a Boolean.
 */
final class BookStatusAction implements rx.functions.Action1 {
    private final rx.functions.Action0 action;

    private BookStatusAction(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        return new BookStatusAction(action);
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject.onUnbookResult(action, (Boolean)o);
    }
}
