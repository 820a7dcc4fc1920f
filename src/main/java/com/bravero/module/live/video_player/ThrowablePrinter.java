/*
 * Shared stateless error handler for NetSpeedDecorator's poll that prints the stack trace; an Rx
 * error ends the stream, so no further speed updates arrive.
 */
package com.bravero.module.live.video_player;

final class ThrowablePrinter implements rx.functions.Action1 {

    private static final com.bravero.module.live.video_player.ThrowablePrinter INSTANCE = new com.bravero.module.live.video_player.ThrowablePrinter();

    private ThrowablePrinter() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(java.lang.Object object) {
        ((java.lang.Throwable) object).printStackTrace();
    }
}
