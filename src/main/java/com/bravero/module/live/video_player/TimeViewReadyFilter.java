/*
 * Filter in RecordingInfoDecorator's timer that drops ticks while timeText is null, so no speed is
 * queried and nothing reaches RecordingInfoTickAction until initView has bound that view.
 */
package com.bravero.module.live.video_player;

final class TimeViewReadyFilter implements rx.functions.Func1 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;

    private TimeViewReadyFilter(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        return new TimeViewReadyFilter(owner);
    }

    @Override
    public java.lang.Object call(java.lang.Object object) {
        return owner.timeText != null;
    }
}
