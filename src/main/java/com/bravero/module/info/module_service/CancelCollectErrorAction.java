/*
 * Error callback for the cancel-collect request. One shared instance holds no state; it casts the
 * error to Throwable and passes it to ThumbsUpAndCollectService.onCancelCollectError.
 */
package com.bravero.module.info.module_service;

final class CancelCollectErrorAction implements rx.functions.Action1 {
    private static final CancelCollectErrorAction instance = new CancelCollectErrorAction();

    private CancelCollectErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ThumbsUpAndCollectService.onCancelCollectError((Throwable) o);
    }
}
