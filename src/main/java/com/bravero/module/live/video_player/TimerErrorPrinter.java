/*
 * Shared stateless error handler for RecordingInfoDecorator's timer that prints the stack trace;
 * an Rx error ends the stream, so the timer stops updating afterwards.
 */
package com.bravero.module.live.video_player;

final class TimerErrorPrinter implements rx.functions.Action1 {

    private static final com.bravero.module.live.video_player.TimerErrorPrinter INSTANCE = new com.bravero.module.live.video_player.TimerErrorPrinter();

    private TimerErrorPrinter() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(java.lang.Object object) {
        ((java.lang.Throwable) object).printStackTrace();
    }
}
