/*
 * Supplies one shared, stateless RxJava Action2, so the same instance can be reused wherever
 * PunchResultSubscriber.showInviteResult is the callback.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Two-argument action for PunchResultSubscriber.showInviteResult that expects a ModelBase and a String.
 */
final class PlayerStateAction implements rx.functions.Action2 {
    private static final PlayerStateAction instance = new PlayerStateAction();

    private PlayerStateAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1, Object p2) {
        // The order must be a ModelBase first and a String second. A non-null String in the first
        // slot throws ClassCastException.
        PunchResultSubscriber.showInviteResult((ModelBase) p1, (String) p2);
    }
}
