/*
 * Success callback for collect. It is made per request to carry the service whose listeners must
 * be notified; it casts the response to ModelBase and passes both to onCollectResult.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class CollectSuccessAction implements rx.functions.Action1 {
    private final ThumbsUpAndCollectService service;

    private CollectSuccessAction(ThumbsUpAndCollectService service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(ThumbsUpAndCollectService service) {
        return new CollectSuccessAction(service);
    }

    @Override
    public void call(Object o) {
        ThumbsUpAndCollectService.onCollectResult(service, (ModelBase) o);
    }
}
