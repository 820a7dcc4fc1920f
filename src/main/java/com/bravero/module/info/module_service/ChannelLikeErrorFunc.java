package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance serves all calls; any error becomes an Observable of null,
 * as in doLikeAction.
 */
final class ChannelLikeErrorFunc implements rx.functions.Func1 {
    private static final ChannelLikeErrorFunc instance = new ChannelLikeErrorFunc();

    private ChannelLikeErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return rx.Observable.just(null);
    }
}
