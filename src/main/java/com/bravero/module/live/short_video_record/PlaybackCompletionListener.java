/*
 * Adapts MediaPlayer completion into the static RecordFragment.onPlaybackCompletion, passing the
 * held fragment and the player that finished.
 */
package com.bravero.module.live.short_video_record;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
        implements
        MediaPlayer.OnCompletionListener {

    private final RecordFragment fragment;

    private PlaybackCompletionListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(RecordFragment fragment) {
        return (new PlaybackCompletionListener(fragment));
    }

    @Override
    public void onCompletion(MediaPlayer _player) {
        // It runs on whatever thread the MediaPlayer uses for callbacks, unchanged.
        RecordFragment.onPlaybackCompletion(fragment, _player);
    }
}
