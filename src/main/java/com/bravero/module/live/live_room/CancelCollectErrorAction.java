/*
 * Stateless Action1 shared as one instance that casts the emitted object to Throwable and passes
 * it to LiveRoomActivity._lambda$doCancelCollect$7.
 */
package com.bravero.module.live.live_room;

final class CancelCollectErrorAction implements rx.functions.Action1 {
    private static final CancelCollectErrorAction INSTANCE = new CancelCollectErrorAction();

    private CancelCollectErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        LiveRoomActivity._lambda$doCancelCollect$7((Throwable) obj);
    }
}
