/*
 * Error callback for the cancel-collect request. It casts the emitted value to Throwable and hands
 * it to LiveListItemViewObject.onCancelCollectError, using one shared instance with no state.
 */
package com.bravero.module.live.list_components.LiveListItemView.view_object;

final class CancelCollectErrorAction implements rx.functions.Action1 {
    private static final CancelCollectErrorAction instance = new CancelCollectErrorAction();

    private CancelCollectErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        LiveListItemViewObject.onCancelCollectError((Throwable) o);
    }
}
