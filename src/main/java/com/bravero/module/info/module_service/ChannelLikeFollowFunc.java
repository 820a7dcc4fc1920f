/*
 * Stateless mapping function kept as one shared instance. It casts each item to ChannelLikeStatus
 * and returns its getIsfollow value, so a stream of statuses becomes a stream of follow values.
 */
package com.bravero.module.info.module_service;

import com.bravero.module.info.model.ChannelLikeStatus;

final class ChannelLikeFollowFunc implements rx.functions.Func1 {
    private static final ChannelLikeFollowFunc instance = new ChannelLikeFollowFunc();

    private ChannelLikeFollowFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ChannelLikeStatus) o).getIsfollow();
    }
}
