/*
 * Shared stateless Action1 that casts each emitted value to Boolean and passes it to
 * LiveRoomActivity._lambda$onCreate$0, without capturing any activity instance.
 */
package com.bravero.module.live.live_room;

final class OnCreateBooleanAction implements rx.functions.Action1 {
    private static final OnCreateBooleanAction INSTANCE = new OnCreateBooleanAction();

    private OnCreateBooleanAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        LiveRoomActivity._lambda$onCreate$0((Boolean) obj);
    }
}
