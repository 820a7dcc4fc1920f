package com.bravero.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.live.R;

import common.utils.widget.base.BaseActivity;

/**
 * Plays one video (its id and media type) on its own screen, opened as "live"/"live_player" with
 * the extras "id" and "type" (a related video of a news page, a video in the live chat). The screen
 * turns to landscape for a wide video, shows the player's error message and closes when the video
 * ends or on back.
 */
@RouterExport
public class LivePlayerActivity extends BaseActivity {
    private String videoId;
    private String videoType;
    private rx.functions.Action0 completionAction;
    private rx.functions.Action2 sizeChangedAction;
    private rx.functions.Action1 errorAction;

    public static void loadVideo(Context context, String id, String type) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_player);
        videoId = getIntent().getStringExtra("id");
        videoType = getIntent().getStringExtra("type");
        findViewById(R.id.iv_back).setOnClickListener(LivePlayerClickHandler.create(this));
        completionAction = LivePlayerCompletionAction.create(this);
        sizeChangedAction = LivePlayerSizeChangedAction.create(this);
        errorAction = LivePlayerErrorAction.create(this);
        LiveVideoPlayer.getInstance().getEventSubject()
                .addCompletionAction(completionAction, rx.android.schedulers.AndroidSchedulers.mainThread())
                .addSizeChangedAction(sizeChangedAction, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(errorAction);
        LiveVideoPlayer.getInstance().play(this, videoId, videoType);
        ((VideoPlayerView) findViewById(R.id.live_player_view)).start(true, true, 1);
    }

    @Override
    protected void onDestroy() {
        LiveVideoPlayer.getInstance().getEventSubject()
                .removeCompletionAction(completionAction)
                .removeSizeChangedAction(sizeChangedAction);
        LiveVideoPlayer.getInstance().removeErrorCallback(errorAction);
        LiveVideoPlayer.getInstance().release();
        super.onDestroy();
    }

    static void handleClick(LivePlayerActivity activity, View view) {
        if (view.getId() == R.id.iv_back) {
            activity.finish();
        }
    }

    void onCompletion() {
        finish();
    }

    void onError(Integer errorType) {
        ToastUtil.show(LiveVideoPlayer.getErrorMessage(errorType));
    }

    void onVideoSizeChanged(Integer width, Integer height) {
        setRequestedOrientation(width > height
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
