/*
 * Overlays a video player on a cover image with a centered play button, all inside a percent-sized
 * frame. The constructor builds the children and binds to the shared CurrentPlayer by subscribing
 * to its state events and adding an error listener; detaching from the window undoes both and
 * pauses. setVideoInfo loads the cover, stores the url, source name and auto-play flag, and starts
 * playback at once. The play button reruns the same playVideo step with whatever was stored last.
 */
package com.qihoo.lianxian.newsdetail.videonews;

import android.app.Activity;
import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.videoplayer.CurrentPlayer;
import com.qihoo.lianxian.videoplayer.VideoPlayerBottomProgressDecorator;
import com.qihoo.lianxian.videoplayer.VideoPlayerPanelBasic;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

/**
 * Video player with a cover image and a play button, sized to full width with a fixed aspect ratio.
 */
public class NewsVideoPlayerLayout extends PercentFrameLayout {
    private VideoPlayerView videoView;
    private GlideImageView coverImage;
    private String newsUrl;
    private boolean autoPlay;
    private String sourceName;

    /**
     * Each call to a() leaves full screen if the player is in it and pauses this view; bindPlayer
     * passes it to subscribe on the player's state events.
     */
    private f.c.b_2 playerCallback = new f.c.b_2() {
        @Override
        public void a() {
            if (VideoPlayerView.isFullScreen()) {
                VideoPlayerView.exitFullScreen();
            }

            if (videoView != null) {
                videoView.pause();
            }
        }
    };

    /**
     * Handles an error code like the state callback does, then shows the message CurrentPlayer
     * maps that code to as a toast.
     */
    private f.c.c_2<Integer> errorListener = new f.c.c_2<Integer>() {
        @Override
        public void a(Integer integer) {
            if (VideoPlayerView.isFullScreen()) {
                VideoPlayerView.exitFullScreen();
            }
            if (videoView != null) {
                videoView.pause();
            }

            ToastUtils.show(CurrentPlayer.getErrorMessage(integer));
        }
    };

    public NewsVideoPlayerLayout(Context context) {
        this(context, null);
    }

    public NewsVideoPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(R.color.t));
        // One params object is reused for the cover image and the video view, so both get the same
        // percent-based size.
        LayoutParams params = new LayoutParams(0, 0);
        // Full width, height derived from a 1.78 aspect ratio
        android.support.percent.a_2.a_3 info = params.a();
        info.i = 1.78f;
        info.a = 1.0f;
        coverImage = new GlideImageView(getContext());
        addView(coverImage, params);

        ImageView playBtn = new ImageView(getContext());
        // Before setVideoInfo is called, newsUrl and sourceName are null and autoPlay is false,
        // and these are what a click passes on.
        playBtn.setOnClickListener(this::onPlayClick);
        playBtn.setImageResource(R.drawable.o_);
        addView(playBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        videoView = new VideoPlayerView(getContext());
        addView(videoView, params);
        // Binding happens once per construction; unbindPlayer in onDetachedFromWindow is its
        // counterpart.
        bindPlayer();
    }

    final void onPlayClick(View v) {
        playVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindPlayer();
        pausePlayer();
    }

    public void bindPlayer() {

        // Each call attaches a new panel and a new progress decorator to the view.
        videoView.attach(new VideoPlayerPanelBasic(true));
        videoView.attach(new VideoPlayerBottomProgressDecorator());

        CurrentPlayer.getInstance().getStateEvents().subscribe(playerCallback, f.a.b.a_2.a());

        CurrentPlayer.getInstance().addErrorListener(errorListener);
    }

    public void unbindPlayer() {
        CurrentPlayer.getInstance().getStateEvents().unsubscribe(playerCallback);
        CurrentPlayer.getInstance().removeErrorListener(errorListener);
    }

    public void pausePlayer() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void stopPlayer() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    public void setVideoInfo(String videoThumbUrl, String videoUrl, String sourceName, boolean autoPlay) {
        if (coverImage != null) {
            coverImage.loadImage(videoThumbUrl);
        }
        this.sourceName = sourceName;
        this.newsUrl = videoUrl;
        this.autoPlay = autoPlay;
        // Prepares and starts playback right away rather than waiting for the play button.
        playVideo();
    }

    private void playVideo() {
        // The auto-play flag is set on the shared player before prepare is called.
        CurrentPlayer.getInstance().setAutoPlay(autoPlay);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        CurrentPlayer.getInstance().prepare((Activity) getContext(), newsUrl, sourceName);
        videoView.start();
    }
}
