package com.bravero.module.live.list_components.LiveListItemView.view_object;

/**
 * Same shape as BookResultAction but routed to _lambda$book$16. The value must be a Boolean.
 */
final class BookStatusAction implements d.c.c_2 {
    private final d.c.b_2 action;

    private BookStatusAction(d.c.b_2 action) {
        this.action = action;
    }

    public static d.c.c_2 create(d.c.b_2 action) {
        return new BookStatusAction(action);
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject._lambda$book$16(action, (Boolean)o);
    }
}
