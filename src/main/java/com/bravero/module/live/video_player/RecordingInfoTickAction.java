/*
 * Applies one timer tick to RecordingInfoDecorator: it refreshes the elapsed-time text from the
 * decorator's start time, switches the recording indicator between selected and blinking or
 * unselected and still by speed, and once the decorator is no longer marked stable shows the
 * network-error icon while the speed is zero or less.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class RecordingInfoTickAction implements rx.functions.Action1 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;
    private final android.view.animation.Animation animation;

    private RecordingInfoTickAction(com.bravero.module.live.video_player.RecordingInfoDecorator owner, android.view.animation.Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    public static rx.functions.Action1 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner, android.view.animation.Animation animation) {
        return new RecordingInfoTickAction(owner, animation);
    }

    @Override
    public void call(java.lang.Object object) {
        final java.lang.Long speed = (java.lang.Long) object;
        long currentTimeMills = System.currentTimeMillis();
        // Integer division truncates: 65,400 ms elapsed gives 65 seconds.
        int timeInSceconds = (int) ((currentTimeMills - owner.startTimeMillis) / 1000);
        if (owner.timeText != null) {
            owner.timeText.setText(com.bravero.base_utilities.DateFormatUtils.formatSeconds(timeInSceconds));
            com.bravero.logger.Logger2.logWarningWithTag("RecordingInfoDecorator", " time_text:" + owner.timeText.getText());
            if (speed != null) {
                // Above 16 counts as good: 17 selects the indicator and starts the blink, 16
                // deselects it and clears the animation.
                boolean isNetSpeedOk = speed > 16;
                final boolean oldSelected = owner.recordingNoteView.isSelected();
                // Only a change of state touches the view, so the blink is not restarted on every
                // tick.
                if (isNetSpeedOk != oldSelected) {
                    owner.recordingNoteView.setSelected(isNetSpeedOk);
                    if (isNetSpeedOk) {
                        owner.recordingNoteView.startAnimation(animation);
                    } else {
                        owner.recordingNoteView.clearAnimation();
                    }
                }

                // speedStable is true for the first ticks after start, so until then the error
                // icon keeps its current visibility.
                if (!owner.speedStable) {
                    if (speed <= 0) {
                        owner.netSpeedErrorIcon.setVisibility(View.VISIBLE);
                    } else {
                        owner.netSpeedErrorIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
