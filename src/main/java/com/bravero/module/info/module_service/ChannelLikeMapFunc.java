/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns whatever ChannelLikeService._lambda$doLikeAction$1 produces from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ChannelLikeMapFunc implements rx.functions.Func1 {
    private static final ChannelLikeMapFunc instance = new ChannelLikeMapFunc();

    private ChannelLikeMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChannelLikeService._lambda$doLikeAction$1((ModelBase) o);
    }
}
