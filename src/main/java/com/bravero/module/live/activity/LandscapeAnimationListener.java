/*
 * Waits half a second after the animation ends and then switches the activity to landscape on the
 * main thread. It hides the landscape area, recreates the recording manager and starts the
 * countdown. The delay is bound to the activity's destroy event, so nothing fires on a destroyed
 * activity.
 */
package com.bravero.module.live.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.animation.Animation;

import rx.Observable;

import java.util.concurrent.TimeUnit;

class LandscapeAnimationListener implements Animation.AnimationListener {
    final LiveRecordActivity activity;

    LandscapeAnimationListener(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Observable.just((Object) null).delay(500L, TimeUnit.MILLISECONDS).compose(this.activity.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LiveRecordAccessAction.create(this));
    }

    // Runs after the delay: switches to landscape and restarts recording
    static void onDelayElapsed(LandscapeAnimationListener listener, Object it) {
        listener.activity.landscapeArea.setVisibility(View.GONE);
        listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Release comes before init, so the old manager is freed before a new one is built for the
        // new orientation.
        listener.activity.releaseLiveRecordManger();
        listener.activity.initLiveRecordManger();
        listener.activity.startCountDown();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
