/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the value ChannelLikeService._lambda$doLikeActionNew$4 computes from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ChannelLikeNewMapFunc implements rx.functions.Func1 {
    private static final ChannelLikeNewMapFunc instance = new ChannelLikeNewMapFunc();

    private ChannelLikeNewMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeActionNew$4((ModelBase) o);
    }
}
