package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravero.base_utilities.ActivityTracker;

import java.lang.reflect.Field;

import common.utils.utils.ActivityUtil;

/**
 * The player widget: a frame that shows the one shared LiveVideoPlayer while it is bound, with its
 * panel, delegate and decorators on top. Only one view is bound at a time (getBindingView); binding
 * another moves the video into it. Full screen moves the video into FullScreenPlayerActivity's view
 * and back.
 */
public class VideoPlayerView extends DecoratorContainer {
    /** The view the player is shown in now, or null. */
    private static VideoPlayerView bindingView;
    /** While full screen: the activity, and the view to return to. */
    private static FullScreenPlayerActivity fullScreenActivity;
    private static VideoPlayerView returnView;
    private static boolean looping;

    private final RelativeLayout videoHolder;
    private final ImageView placeHolder;
    private VideoPlayerPanelBasic panel;
    private VideoPlayerDelegate delegate;
    private Activity activity;
    private boolean active;
    private boolean interactive;
    private boolean controllerShown = true;
    private boolean networkCheckEnabled = true;
    private boolean bindToActivityLifecycle = true;
    private int renderMode;
    private ActivityTracker.ActivityListener activityListener;
    /** While bound: the video, once prepared, shows in place of the cover. */
    private final rx.functions.Action0 hideCover = () -> showPlaceHolder(false, 1);

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoHolder = new RelativeLayout(context);
        addView(videoHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeHolder = new ImageView(context);
        placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(placeHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeHolder.setOnClickListener(VideoViewClickRelay10700.create(this));
        setOnClickListener(VideoViewClickRelay10800.create(this));
    }

    // ---- the shared state ----

    public static VideoPlayerView getBindingView() {
        return bindingView;
    }

    public static boolean isFullScreen() {
        return fullScreenActivity != null;
    }

    /** Whether a bound view shows a playing video. */
    public static boolean isPlaying() {
        return bindingView != null && LiveVideoPlayer.getInstance().isPlaying();
    }

    public static boolean isVideoPlaying() {
        return isPlaying();
    }

    public static boolean isLooping() {
        return looping;
    }

    /**
     * Moves the bound video into a full screen activity, landscape unless portrait is asked for.
     * The page's pause as it opens does not pause the video; the full screen activity pauses and
     * resumes it itself.
     */
    public static void enterFullScreen(boolean portrait) {
        final VideoPlayerView from = bindingView;
        if (from == null || isFullScreen()) {
            return;
        }
        Activity activity = from.activity != null ? from.activity : ActivityUtil.getActivity(from.getContext());
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        LiveVideoPlayer.getInstance().setLifecycleLocked(true);
        FullScreenPlayerActivity.launch(activity,
                portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                new FullScreenPlayerActivity.FullScreenLifeCycleCallback() {
                    @Override
                    public void onActivityCreated(FullScreenPlayerActivity fullScreen) {
                        LiveVideoPlayer.getInstance().setLifecycleLocked(false);
                        fullScreenActivity = fullScreen;
                        returnView = from;
                        VideoPlayerView target = fullScreen.getVideoPlayerView();
                        from.unbind();
                        target.interactive = true;
                        target.renderMode = from.renderMode;
                        for (BaseVideoDialog decorator : from.getDecoratorList()) {
                            target.addDecorator(decorator);
                        }
                        target.delegate = from.delegate;
                        target.panel = from.panel;
                        target.setActivity(fullScreen);
                        target.bindToActivityLifecycle = false;
                        target.bind();
                        target.notifyActions(ControlEvent.OnEnterFullScreen);
                        from.notifyActions(ControlEvent.OnEnterFullScreen);
                        LiveVideoPlayer.getInstance().recordFullscreen();
                    }

                    @Override
                    public void onActivityDestroyed(FullScreenPlayerActivity fullScreen) {
                        VideoPlayerView target = fullScreen.getVideoPlayerView();
                        VideoPlayerView back = returnView;
                        fullScreenActivity = null;
                        returnView = null;
                        if (target != null) {
                            target.unbind();
                            target.removeAllDecorators();
                        }
                        if (back != null) {
                            back.bind();
                            back.notifyActions(ControlEvent.OnExitFullScreen);
                        }
                        LiveVideoPlayer.getInstance().recordCommonScreen();
                    }
                });
    }

    public static void exitFullScreen() {
        if (fullScreenActivity != null) {
            fullScreenActivity.closeFullScreen();
        }
    }

    // ---- configuration ----

    public void setPanel(VideoPlayerPanelBasic panel) {
        this.panel = panel;
        addDecorator(panel);
    }

    public void addPanel(VideoPlayerPanelBasic panel) {
        setPanel(panel);
    }

    public void attach(VideoPlayerPanelBasic panel) {
        setPanel(panel);
    }

    public void setDelegate(VideoPlayerDelegate delegate) {
        this.delegate = delegate;
        delegate.attach(this);
    }

    public void attach(VideoPlayerDelegate delegate) {
        setDelegate(delegate);
    }

    public VideoPlayerPanelBasic getPanel() {
        return panel;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Points getContext() at another activity (the view moved between activities). */
    public void setContext(Context context) {
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(this, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNetworkCheckEnabled(boolean enabled) {
        this.networkCheckEnabled = enabled;
    }

    public boolean isNetworkCheckEnabled() {
        return networkCheckEnabled;
    }

    public void setUiActionListener(rx.functions.Action1<ControlEvent> listener) {
        addAction(listener);
    }

    /** interactive: the full controls; renderMode: how the video fills the view. */
    public void setPlayerMode(boolean interactive, int renderMode) {
        this.interactive = interactive;
        this.renderMode = renderMode;
    }

    @Override
    protected boolean isInteractive() {
        return interactive || isFullScreen() && fullScreenActivity != null && fullScreenActivity.getVideoPlayerView() == this;
    }

    public void showController(boolean show) {
        controllerShown = show;
        if (!show) {
            hideControlPanel(false);
        }
    }

    public void setPlaceHolderUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(getContext()).load(url).into(placeHolder);
        }
    }

    public void setPosterUrl(String url) {
        setPlaceHolderUrl(url);
    }

    public void setPlaceHolderDrawable(Drawable drawable) {
        placeHolder.setImageDrawable(drawable);
    }

    /** Shows or hides the cover; scaleMode 2 fits the picture inside, others crop it. */
    public void showPlaceHolder(boolean show, int scaleMode) {
        placeHolder.setScaleType(scaleMode == 2 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        placeHolder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---- binding ----

    public boolean isActive() {
        return active;
    }

    /** Shows the shared player in this view (the previous view lets go of it). */
    public void bind() {
        if (bindingView != null && bindingView != this) {
            bindingView.unbind();
        }
        bindingView = this;
        active = true;
        LiveVideoPlayer.getInstance().setRenderMode(renderMode);
        LiveVideoPlayer.getInstance().attachToView(videoHolder, bindToActivityLifecycle);
        LiveVideoPlayer.getInstance().getEventSubject().addPreparedAction(hideCover);
        showPlaceHolder(!LiveVideoPlayer.getInstance().isPlaying(), 1);
        Activity host = ActivityUtil.getActivity(getContext());
        if (activityListener == null && host != null) {
            activityListener = VideoViewActivityRelay.create(this);
            ActivityTracker.addActivityListener(activityListener, host);
        }
        if (delegate != null) {
            delegate.onBind();
        }
        bindDecorators(false);
        if (controllerShown) {
            showControlPanel(false, true);
        }
    }

    public void unbind() {
        if (!active) {
            return;
        }
        active = false;
        LiveVideoPlayer.getInstance().getEventSubject().removePreparedAction(hideCover);
        unbindDecorators();
        if (delegate != null) {
            delegate.onUnbind();
        }
        if (activityListener != null) {
            ActivityTracker.removeActivityListener(activityListener);
            activityListener = null;
        }
        if (bindingView == this) {
            bindingView = null;
            LiveVideoPlayer.getInstance().attachToView(null, false);
        }
        showPlaceHolder(true, 1);
    }

    /** Binds the view to the player, before or after the caller's LiveVideoPlayer.play. */
    public void start(boolean bindToActivityLifecycle, boolean showController, int scaleMode) {
        this.bindToActivityLifecycle = bindToActivityLifecycle;
        this.controllerShown = showController;
        bind();
        showPlaceHolder(!LiveVideoPlayer.getInstance().isPlaying(), scaleMode);
    }

    public void prepareDecorators() {
        bindDecorators(false);
    }

    public void resume() {
        if (!active) {
            bind();
        }
        LiveVideoPlayer.getInstance().resume();
    }

    /** Stops the shared player and lets go of it. */
    public void stop() {
        if (active) {
            LiveVideoPlayer.getInstance().release();
            unbind();
        }
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    public void release() {
        stop();
        removeAllDecorators();
    }

    /** Back to the cover, without decorators bound. */
    public void reset() {
        unbind();
        showPlaceHolder(true, 1);
    }

    // ---- player events, through the delegate's relays ----

    /** Progress: total and position in milliseconds. */
    public void updateFirst(int total, int position) {
        if (panel != null) {
            panel.updateProgress(total, position);
        }
    }

    /** Buffering: whether it buffers, and the percent cached. */
    public void updateSecond(int buffering, int percent) {
        if (panel != null) {
            panel.updateBuffering(buffering != 0 && percent < 100);
        }
    }

    /** Playback completed. */
    public void finishFirst() {
        showPlaceHolder(true, 1);
        if (panel != null) {
            panel.onCompleted();
        }
    }

    /** A seek completed. */
    public void finishSecond() {
        if (panel != null) {
            panel.updateBuffering(false);
        }
    }

    /** The cover was tapped: play again. */
    void onPlaceHolderClick(View view) {
        if (active) {
            showPlaceHolder(false, 1);
            LiveVideoPlayer.getInstance().resume();
        }
    }

    /** The video was tapped: show or hide the controls. */
    void onVideoClick(View view) {
        if (!controllerShown) {
            return;
        }
        if (isControlPanelShown()) {
            hideControlPanel(true);
        } else {
            showControlPanel(true, true);
        }
    }

    /** The activity showing this view changed state: 6 (destroyed) lets go of the player. */
    void onActivityStateChanged(Activity changed, int state) {
        if (state == 6 && changed == ActivityUtil.getActivity(getContext())) {
            unbind();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!active) {
            // no video here: the panel's views beneath (its play button, the replay panel) take the touch
            return false;
        }
        if (isFullScreen()) {
            if (SeekGesture.getInstance().handleTouch(getContext(), ev)) {
                SeekGesture.getInstance().handleGesture(getContext(), ev);
                return true;
            }
            if (VolumeBrightnessGesture.getInstance().handleTouch(getContext(), ev)) {
                VolumeBrightnessGesture.getInstance().handleGesture(getContext(), ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
