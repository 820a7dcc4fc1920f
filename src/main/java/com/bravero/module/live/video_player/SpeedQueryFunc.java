/*
 * Rx flatMap step of RecordingInfoDecorator's timer: the incoming tick is dropped and replaced by
 * the single-value Observable from createSpeedObservable, so downstream receives the transfer
 * speed, not the tick number.
 */
package com.bravero.module.live.video_player;

final class SpeedQueryFunc implements rx.functions.Func1 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;

    private SpeedQueryFunc(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        return new SpeedQueryFunc(owner);
    }

    @Override
    public java.lang.Object call(java.lang.Object object) {
        return owner.createSpeedObservable();
    }
}
