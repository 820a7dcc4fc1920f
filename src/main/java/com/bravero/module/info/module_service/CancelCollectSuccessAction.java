/*
 * Success callback for cancel-collect. A new instance is made per request because it carries the
 * service whose listeners must be told. It casts the response to ModelBase and hands both to
 * onCancelCollectResult.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class CancelCollectSuccessAction implements rx.functions.Action1 {
    private final ThumbsUpAndCollectService service;

    private CancelCollectSuccessAction(ThumbsUpAndCollectService service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(ThumbsUpAndCollectService service) {
        return new CancelCollectSuccessAction(service);
    }

    @Override
    public void call(Object o) {
        ThumbsUpAndCollectService.onCancelCollectResult(service, (ModelBase) o);
    }
}
