package com.bravero.module.live.list_components.LiveListItemView.view_object;

/**
 * Passes the held action and the Boolean result to _lambda$book$15. A non-Boolean value fails the
 * cast.
 */
final class BookResultAction implements d.c.c_2 {
    private final d.c.b_2 action;

    private BookResultAction(d.c.b_2 action) {
        this.action = action;
    }

    public static d.c.c_2 create(d.c.b_2 action) {
        return new BookResultAction(action);
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject._lambda$book$15(action, (Boolean)o);
    }
}
