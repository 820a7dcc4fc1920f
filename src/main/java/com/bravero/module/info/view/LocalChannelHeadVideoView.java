/*
 * Header view for a local channel that switches between two states: a live player with a pack-up
 * control, or a cover image with an expand control. loadVideo must run first, because it creates
 * the VideoPanelView and stores the VideoPlayModel that showVideo, playVideo and preloadVideo
 * read. closeVideo and packUp touch the player with no null check. The expand click calls
 * showVideo, and the pack-up click calls closeVideo, which releases both players. packUp and
 * showCover only hide the player. Detaching from the window unregisters the player's listeners and
 * releases it.
 */
package com.bravero.module.info.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.newsdetail.video.VideoPanelView;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.VideoPlayModel;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 本地频道头部视频view
 */
public class LocalChannelHeadVideoView extends FrameLayout {
    /**
     * The stored views come from the layout inflated in initView.
     */
    private GlideImageView coverImage;
    private TextView expandText;
    private View packUpView, expandView;
    private ViewGroup contentView;
    /**
     * Set only by a non-null loadVideo argument; its presence gates showVideo, playVideo and
     * preloadVideo.
     */
    private VideoPlayModel videoPlayModel;
    /**
     * Null until loadVideo, and replaced by a new instance on every loadVideo call.
     */
    private VideoPanelView playerView;
    /**
     * Only packUp changes this flag; closeVideo and showVideo leave it as it is.
     */
    private boolean isPackUp = false;

    public LocalChannelHeadVideoView(Context context) {
        super(context);
        initView(context);
    }

    public LocalChannelHeadVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LocalChannelHeadVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Initial state shows only the pack-up control; the cover, expand text and expand view stay
     * hidden until a close, pack-up or showCover.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // contentView is this view itself.
        contentView = (ViewGroup) inflater.inflate(
            AppResources.LayoutRes.local_channel_video_view, this);

        coverImage = (GlideImageView) contentView.findViewById(AppResources.IdRes.video_place_img);
        expandText = (TextView) contentView.findViewById(AppResources.IdRes.video_expansion);
        packUpView = contentView.findViewById(AppResources.IdRes.video_packup);
        expandView = contentView.findViewById(AppResources.IdRes.expand_view);

        expandView.setVisibility(GONE);
        packUpView.setVisibility(VISIBLE);
        expandText.setVisibility(GONE);
        coverImage.setVisibility(GONE);

        packUpView.setOnClickListener(PackUpClickListener.create(this));
        expandText.setOnClickListener(ExpandClickListener.create(this));
    }

    /**
     * 重新创建播放器并设置视频参数与封面
     *
     * @param videoPlayModel 视频参数model
     */
    public void loadVideo(Context context, VideoPlayModel videoPlayModel) {
        ((ViewGroup) contentView.findViewById(AppResources.IdRes.player_container)).removeAllViews();
        // The container was just cleared, so the new player is its only child. It is added at full
        // width and the 16:9 height from getVideoHeight.
        playerView = new VideoPanelView(context, false, false);
        ((ViewGroup) contentView.findViewById(AppResources.IdRes.player_container))
            .addView(playerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                getVideoHeight()));
        // A null model leaves the earlier videoPlayModel in place, now paired with the new player.
        // The image is applied only when non-empty.
        if (videoPlayModel != null) {
            this.videoPlayModel = videoPlayModel;
            if (!TextUtils.isEmpty(videoPlayModel.getImage())) {
                playerView.setPosterUrl(videoPlayModel.getImage());
                coverImage.loadImage(videoPlayModel.getImage());
            }
        }
    }

    /**
     * 获得当前视频view应该设置的高度，16:9比例
     */
    public int getVideoHeight() {
        // Dividing before multiplying drops the remainder: a width of 1080 gives 1080 / 16 = 67,
        // times 9 = 603 px, slightly under the exact 607.5.
        return BTimeUtils.ResourceCompat.getScreenWidth() / 16 * 9;
    }

    /**
     * 关闭视频并释放播放器
     */
    public void closeVideo() {
        // Leaves the same visible state as packUp: cover and expand controls shown, player and
        // pack-up control hidden.
        coverImage.setVisibility(VISIBLE);
        playerView.setVisibility(GONE);
        packUpView.setVisibility(GONE);
        expandText.setVisibility(VISIBLE);
        expandView.setVisibility(VISIBLE);

        QHStatAgent.onEvent(getContext(), "local_live_closed");

        // Releases the shared LiveVideoPlayer singleton as well as this view's own player;
        // isPackUp is not set.
        LiveVideoPlayer.getInstance().release();
        releasePlayer();
    }

    public void packUp() {
        // Hides the player without releasing it and marks the view packed up. It sends the same
        // "local_live_closed" event as closeVideo.
        coverImage.setVisibility(VISIBLE);
        playerView.setVisibility(GONE);
        packUpView.setVisibility(GONE);
        expandText.setVisibility(VISIBLE);
        expandView.setVisibility(VISIBLE);
        isPackUp = true;
        QHStatAgent.onEvent(getContext(), "local_live_closed");
    }

    /**
     * Shows the cover with the expand control and keeps the player hidden, as on a mobile network
     * where nothing plays by itself. No stat event is sent.
     */
    public void showCover() {
        coverImage.setVisibility(VISIBLE);
        if (playerView != null) {
            playerView.setVisibility(GONE);
        }
        packUpView.setVisibility(GONE);
        expandText.setVisibility(VISIBLE);
        expandView.setVisibility(VISIBLE);
    }

    public boolean getIsPackUp() {
        // Reports whether packUp has run on this view.
        return isPackUp;
    }

    /**
     * 有视频参数时开始播放
     */
    public void playVideo(boolean isMuted) {
        // showVideo repeats this model check itself.
        if (videoPlayModel != null) {
            showVideo(isMuted);
        }
    }

    // 隐藏收起、展开按钮
    public void hideControls() {
        // Only the two buttons change; the cover, player and expand view keep their current
        // visibility.
        packUpView.setVisibility(GONE);
        expandText.setVisibility(GONE);
    }

    /**
     * 播放器是否可见
     */
    public boolean isPlayerVisible() {
        // Returns false before loadVideo has created a player.
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Package-private so ExpandClickListener can call it. A non-null model means loadVideo already
     * ran, and loadVideo always creates playerView before it stores the model.
     */
    final void showVideo(boolean isMuted) {
        if (videoPlayModel != null) {
            // The cover and the player placeholder are refreshed from the same image URL, when
            // there is one.
            if (!TextUtils.isEmpty(videoPlayModel.getImage())) {
                coverImage.loadImage(videoPlayModel.getImage());
                playerView.setPlaceHolderUrl(videoPlayModel.getImage());
            }
            coverImage.setVisibility(GONE);
            playerView.setVisibility(VISIBLE);
            packUpView.setVisibility(View.VISIBLE);
            expandText.setVisibility(GONE);
            expandView.setVisibility(GONE);
            // Passes the model's video and type ids and the caller's mute flag to the player.
            // "local_live_show" is sent on every call.
            playerView.playVideoWithOptions(true, videoPlayModel.getVideo_id(),
                videoPlayModel.getType_id(), isMuted);
            QHStatAgent.onEvent(getContext(), "local_live_show");
        }
    }

    public void preloadVideo() {
        if (videoPlayModel != null) {
            // The model's image, video id and type id go to prepareVideo without changing any
            // visibility.
            playerView.prepareVideo(videoPlayModel.getImage(), videoPlayModel.getVideo_id(),
                videoPlayModel.getType_id(), true);
        }
    }

    public void releasePlayer() {
        // The null check lets this run before loadVideo or after the view is detached.
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When the view leaves the window, listeners are unregistered before the player is
        // released.
        if (playerView != null) {
            playerView.unregisterListeners();
            releasePlayer();
        }
    }
}
