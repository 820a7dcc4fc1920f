/*
 * Error callback for the collect request. It casts the value to Throwable and passes it to
 * onCollectError, with one instance shared because it holds no state.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

final class CollectErrorAction implements rx.functions.Action1 {
    private static final CollectErrorAction instance = new CollectErrorAction();

    private CollectErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject.onCollectError((Throwable) o);
    }
}
