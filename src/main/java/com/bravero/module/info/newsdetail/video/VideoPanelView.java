/*
 * A full-size video slot over a single shared LiveVideoPlayer. Views stack poster, play button,
 * optional replay-and-share panel, then the player view on top. Playback starts from the play
 * button, the replay button or playVideo. Each start asks LiveVideoPlayer to play the stored
 * videoId and typeId, then starts the player view with any placeholder set. Completion and error
 * callbacks on the shared player are dropped on detach and added again on attach; release stops
 * playback and clears the placeholders.
 */
package com.bravero.module.info.newsdetail.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerDelegate;
import com.bravero.common.videosdk.videoplayer.VideoPlayerPanelBasic;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.AppResources;

import common.utils.model.LiveChannelStreams;
import common.utils.utils.PointsToast;
import common.utils.widget.GlideControl.GlideImageView;

import java.lang.reflect.Field;

public class VideoPanelView extends FrameLayout {
    String title;
    View replayPanel;
    VideoPlayerView playerView;
    GlideImageView posterView;
    private Drawable placeHolderDrawable;
    private String placeHolderUrl;
    private String typeId;
    private String videoId;
    private String gid;
    /**
     * Read by addReplayPanel during construction, so it only matters when set before initViews
     * runs; the one-argument constructor keeps it true.
     */
    private boolean showReplayAndNextPanel = true;
    /**
     * When true, initPlayer turns off the player's network check, and startPlayerView passes 2
     * instead of 1 as the last start argument.
     */
    private boolean isLocal = false;
    /**
     * Set by prepareVideo and read only by the play button, so a later tap starts playback muted
     * or not as prepared.
     */
    private boolean muteOnTap = false;
    private final LayoutInflater inflater;

    /**
     * Registered as a completion action and delivered on the main thread. It acts only while the
     * player reports playing. It stops the player unless looping is on globally, and it shows the
     * replay panel either way. The replay panel is null when the panel was disabled at
     * construction.
     */
    private rx.functions.Action0 lifecycleAction = () -> {
        if (VideoPanelView.this.playerView != null && VideoPanelView.this.playerView.isPlaying()) {
            if (!VideoPlayerView.isLooping() && VideoPanelView.this.playerView.isPlaying()) {
                VideoPanelView.this.playerView.stop();
            }
            if (VideoPanelView.this.replayPanel != null) {
                VideoPanelView.this.replayPanel.setVisibility(VISIBLE);
            }
        }
    };
    /**
     * Receives one of four fixed codes, one per share button; with no action set the buttons do
     * nothing.
     */
    rx.functions.Action1<Integer> shareAction;

    public VideoPanelView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public void setType_id(String type_id) {
        this.typeId = type_id;
    }

    public void setVideo_id(String video_id) {
        this.videoId = video_id;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareAction(rx.functions.Action1<Integer> shareAction) {
        this.shareAction = shareAction;
    }

    public VideoPanelView(Context context, boolean isShowReplayAndNextVideoPanel, boolean isLocal) {
        super(context);
        // Both flags are assigned before initViews because addReplayPanel and initPlayer read them
        // while building the views.
        this.showReplayAndNextPanel = isShowReplayAndNextVideoPanel;
        this.inflater = LayoutInflater.from(context);
        this.isLocal = isLocal;
        initViews();
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(AppResources.Color2.btime_black));
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //poster image
        posterView = new GlideImageView(getContext());
        addView(posterView, layoutParams);

        //play button view
        ImageView ivPlay = new ImageView(getContext());
        ivPlay.setOnClickListener(view -> {
            startPlayback(true, muteOnTap);
        });
        ivPlay.setImageResource(AppResources.DrawableRes.ic_play);
        addView(ivPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added before the player view, so the panel sits below the player in the stack and shows
        // through only when the player draws nothing over it.
        addReplayPanel(layoutParams);

        playerView = new VideoPlayerView(getContext());
        addView(playerView, layoutParams);

        initPlayer();
    }

    private void addReplayPanel(LayoutParams layoutParams) {
        //replay & sharePlatform panel
        if (showReplayAndNextPanel) {
            // Inflated with no parent so it can be added afterwards with the same match-parent
            // params as the poster.
            replayPanel = inflater.inflate(AppResources.LayoutRes.layout_video_panel_replay_and_next, null);
            //按钮事件监听
            replayPanel.findViewById(AppResources.IdRes.tv_replay).setOnClickListener(view -> {
                // Replay always starts unmuted and bound to the activity lifecycle, unlike the
                // play button, which follows muteOnTap.
                startPlayback(true, false);
            });
            replayPanel.findViewById(AppResources.IdRes.tv_wx_circle).setOnClickListener(view -> {
                if (shareAction != null) {
                    shareAction.call(272);
                }
            });
            replayPanel.findViewById(AppResources.IdRes.tv_wx_friend).setOnClickListener(view -> {
                if (shareAction != null) {
                    shareAction.call(273);
                }
            });
            replayPanel.findViewById(AppResources.IdRes.tv_wb).setOnClickListener(view -> {
                if (shareAction != null) {
                    shareAction.call(274);
                }
            });
            replayPanel.findViewById(AppResources.IdRes.tv_qq).setOnClickListener(view -> {
                if (shareAction != null) {
                    shareAction.call(275);
                }
            });

            addView(replayPanel, layoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes whatever initPlayer or an earlier attach registered, so attaching twice never
        // leaves the same action registered twice.
        unregisterListeners();
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(lifecycleAction, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(playerErrorAction);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListeners();
    }

    public void initPlayer() {
        playerView.setPanel(new VideoPlayerPanelBasic());
        playerView.setDelegate(new VideoPlayerDelegate());
        // Network checking is enabled for everything except local videos.
        playerView.setNetworkCheckEnabled(!isLocal);
        // Both registrations are on the shared LiveVideoPlayer instance. They are removed only in
        // unregisterListeners, which runs on detach, and are added again on attach.
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(lifecycleAction, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(playerErrorAction);
    }

    public void unregisterListeners() {
        LiveVideoPlayer.getInstance().getEventSubject().removeCompletionAction(lifecycleAction);
        LiveVideoPlayer.getInstance().removeErrorCallback(playerErrorAction);
    }

    /**
     * Clearing both placeholders means a later startPlayerView applies neither, and the poster
     * keeps whatever image it last loaded.
     */
    public void release() {
        if (playerView != null) {
            playerView.stop();
        }
        placeHolderDrawable = null;
        placeHolderUrl = null;
    }

    public void playVideo(String video_id, String typeId) {
        playVideoWithOptions(true, video_id, typeId, false);
    }

    public void playVideoWithOptions(boolean bindToActivityLifecycle, String video_id, String typeId, boolean isMute) {
        this.typeId = typeId;
        this.videoId = video_id;
        startPlayback(bindToActivityLifecycle, isMute);
    }

    /**
     * Only loads the poster and stores the ids and mute flag; nothing plays until the play button
     * is tapped.
     */
    public void prepareVideo(String pic, String video_id, String typeId, boolean isMute) {
        if (posterView != null) {
            posterView.load(pic);
        }
        this.typeId = typeId;
        this.videoId = video_id;
        this.muteOnTap = isMute;
    }

    public void setPosterUrl(String bgurl) {
        if (posterView != null && !TextUtils.isEmpty(bgurl)) {
            posterView.load(bgurl);
        }
    }

    /**
     * The context must be an Activity, or the cast throws. The first callback replaces the poster
     * with the stream's cover when one is returned. The second requests points with this view's
     * title, the tag "app_video_view" and the value 15. The player view is then started whether or
     * not those callbacks have run.
     */
    private void startPlayback(boolean bindToActivityLifecycle, boolean isMute) {
        LiveVideoPlayer.getInstance().play((Activity) getContext(), videoId, typeId, isMute, data -> {
            LiveChannelStreams livePlayData = data;
            if (livePlayData.getVideo_covers() != null) {
                posterView.load(livePlayData.getVideo_covers());
            }
        }, (read_formid, gid) -> {
            PointsToast.requestPoints(true, getContext(), "app_video_view", read_formid, gid, title, 15);
        });
        startPlayerView(bindToActivityLifecycle);
    }

    private rx.functions.Action1<Integer> playerErrorAction = new rx.functions.Action1<Integer>() {
        @Override
        public void call(Integer errorCode) {
            if (playerView != null && playerView.isPlaying()) {
                // When the code is 7, the poster is switched to the no-video image before the
                // stop. Any other code leaves the poster unchanged. Errors arriving while nothing
                // plays are ignored, with no toast.
                if (errorCode == 7) {
                    posterView.setImageResource(ResourceIds.DrawableIds.no_video);
                }
                playerView.stop();
                ToastUtil.show(LiveVideoPlayer.getErrorMessage(errorCode));
            }
        }
    };

    public void startPlayerView(boolean bindToActivityLifecycle) {
        // A drawable wins over a URL. For example, with both set, only the drawable is given to
        // the player and poster, and the URL is ignored.
        if (placeHolderDrawable != null) {
            playerView.setPlaceHolderDrawable(placeHolderDrawable);
            posterView.setImageDrawable(placeHolderDrawable);
        } else if (placeHolderUrl != null) {
            playerView.setPlaceHolderUrl(placeHolderUrl);
            posterView.load(placeHolderUrl);
        }
        if (playerView != null) {
            playerView.start(bindToActivityLifecycle, true, isLocal ? 2 : 1);
        }
    }

    public void setPlaceHolderDrawable(Drawable drawable) {
        placeHolderDrawable = drawable;
    }

    public void setPlaceHolderUrl(String url) {
        placeHolderUrl = url;
    }

    /**
     * Replaces the context held by View itself through reflection; if that fails, the stack trace
     * is printed and the player is still moved to the new context. The argument must be an
     * Activity because of the casts below, and the shared player is told to follow that Activity's
     * state.
     */
    public void setContext(Context context) {
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(this, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playerView.setContext(context);
        playerView.setActivity((Activity) context);
        LiveVideoPlayer.getInstance().listenActivityState((Activity) context);
    }

    public VideoPlayerView getPlayerView() {
        return playerView;
    }

}
