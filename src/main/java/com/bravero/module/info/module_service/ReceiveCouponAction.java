/*
 * Success callback created per request because it carries both the ChargeService and an Android
 * Context. It casts the response to ModelBase and passes all three to
 * ChargeService._lambda$receiveCoupon$13; the Context is held for as long as this action is
 * referenced.
 */
package com.bravero.module.info.module_service;

import android.content.Context;

import common.utils.model.ModelBase;

final class ReceiveCouponAction implements rx.functions.Action1 {
    private final ChargeService service;
    private final Context context;

    private ReceiveCouponAction(ChargeService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public static rx.functions.Action1 create(ChargeService service, Context context) {
        return new ReceiveCouponAction(service, context);
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receiveCoupon$13(service, context, (ModelBase) o);
    }
}
