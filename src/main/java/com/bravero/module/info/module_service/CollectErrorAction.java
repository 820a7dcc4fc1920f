/*
 * Error callback for the collect request. Its one shared instance casts the error to Throwable and
 * passes it to ThumbsUpAndCollectService.onCollectError.
 */
package com.bravero.module.info.module_service;

final class CollectErrorAction implements rx.functions.Action1 {
    private static final CollectErrorAction instance = new CollectErrorAction();

    private CollectErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ThumbsUpAndCollectService.onCollectError((Throwable) o);
    }
}
