/*
 * Filter that always passes and, as a side effect, sets the owner's speedStable from the interval
 * tick: ticks 0 to 3 set it true and tick 4 onward sets it false, about five seconds after start.
 */
package com.bravero.module.live.video_player;

final class SpeedStableChecker implements rx.functions.Func1 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;

    private SpeedStableChecker(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        return new SpeedStableChecker(owner);
    }

    @Override
    public java.lang.Object call(java.lang.Object object) {
        java.lang.Long speed = (java.lang.Long) object;
        owner.speedStable = speed <= 3;
        return true;
    }
}
