package com.bravero.common.videosdk.videoplayer;

/**
 * Connects a VideoPlayerView to the shared LiveVideoPlayer while the view is bound: the player's
 * progress, buffering, completion and seek events go to the view (and its panel), and the view's
 * full screen events lock the player to the full screen activity's life cycle.
 */
public class VideoPlayerDelegate {
    private VideoPlayerView playerView;
    private rx.functions.Action2 progressRelay;
    private rx.functions.Action2 bufferingRelay;
    private rx.functions.Action0 completionRelay;
    private rx.functions.Action0 seekRelay;
    private rx.functions.Action1 controlRelay;

    void attach(VideoPlayerView view) {
        this.playerView = view;
        controlRelay = DecoratorEventRelay.create(this);
        view.addAction(controlRelay);
    }

    @SuppressWarnings("unchecked")
    void onBind() {
        if (playerView == null) {
            return;
        }
        progressRelay = IntPairRelay.create(this);
        bufferingRelay = VideoViewCIntPairRelay.create(playerView);
        completionRelay = VideoViewTRelay.create(playerView);
        seekRelay = VideoViewURelay.create(playerView);
        LiveVideoPlayer.getInstance().getEventSubject()
                .addProgressChangeAction(progressRelay, rx.android.schedulers.AndroidSchedulers.mainThread())
                .addBufferingUpdateAction(bufferingRelay)
                .addCompletionAction(completionRelay)
                .addSeekCompleteAction(seekRelay, rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    void onUnbind() {
        if (progressRelay == null) {
            return;
        }
        LiveVideoPlayer.getInstance().getEventSubject()
                .removeProgressChangeAction(progressRelay)
                .removeBufferingUpdateAction(bufferingRelay)
                .removeCompletionAction(completionRelay)
                .removeSeekCompleteAction(seekRelay);
        progressRelay = null;
    }

    /** The player's progress (total and position in milliseconds), shown by the view's panel. */
    public void onUpdate(int total, int position) {
        if (playerView != null) {
            playerView.updateFirst(total, position);
        }
    }

    /** The view entered or left full screen, or was bound or unbound. */
    void onControlEvent(DecoratorContainer.ControlEvent event) {
        switch (event) {
            case OnEnterFullScreen:
                LiveVideoPlayer.getInstance().setLifecycleLocked(true);
                break;
            case OnExitFullScreen:
                LiveVideoPlayer.getInstance().setLifecycleLocked(false);
                break;
            default:
                break;
        }
    }
}
