package com.bravero.module.info.module_service;

import com.bravero.module.info.model.ChannelLikeStatus;

/**
 * Keeps only the follow flag; the element must be a ChannelLikeStatus, and a null element throws.
 */
final class ChannelLikeFollowFunc implements d.c.o {
    private static final ChannelLikeFollowFunc instance = new ChannelLikeFollowFunc();

    private ChannelLikeFollowFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((ChannelLikeStatus) o).getIsfollow();
    }
}
