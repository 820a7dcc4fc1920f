/*
 * A floating video view that stacks a colour cover image, a VideoPlayerView, a touch mask and a
 * close icon, and ties them to the shared LiveVideoPlayer instance. The mask turns single taps
 * into calls to the stored click listener, and a rightward fling into pause plus slide-out; the
 * close icon does the same pause and slide-out. Completion and error callbacks registered with
 * LiveVideoPlayer stop the player view; completion also hides the layout, errors show a toast.
 * Callbacks are removed on detach and added again on attach.
 */
package com.bravero.module.info.miniplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerDelegate;
import com.bravero.common.videosdk.videoplayer.VideoPlayerPanelBasic;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.AppResources;

import common.utils.widget.GlideControl.GlideImageView;

import rx.functions.Action1;

public class MiniPlayerLayout extends FrameLayout {

    private GlideImageView coverImage;
    private VideoPlayerView playerView;

    /**
     * Filled by the overridden setOnClickListener and invoked only from single taps the mask
     * detects.
     */
    private OnClickListener clickListener;

    /**
     * On a player error the view stops and LiveVideoPlayer's message for the code appears as a
     * toast; the layout itself stays visible.
     */
    private Action1<Integer> errorListener  = new Action1<Integer>() {
        @Override
        public void call(Integer code) {
            if (playerView != null) {
                playerView.stop();
            }
            ToastUtil.show(LiveVideoPlayer.getErrorMessage(code));
        }
    };

    /**
     * On completion the view stops and the layout hides at once, skipping the out animation.
     */
    private rx.functions.Action0 stopListener = new rx.functions.Action0() {
        @Override
        public void call() {
            if (playerView != null) {
                playerView.stop();
            }
            setVisibility(GONE);
        }
    };

    public MiniPlayerLayout(Context context) {
        this(context, null);
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor path builds the children, so a layout made from XML gets the same
        // structure.
        initViews();
    }

    private void initViews() {
        // The same fill-parent params serve the three full-size layers; add order sets stacking,
        // with later children drawn on top.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        //Cover Image
        coverImage = new GlideImageView(getContext());
        // A colour resource is set as the cover's image, so it shows behind the video area.
        coverImage.setImageResource(AppResources.Color2.btime_black);
        addView(coverImage, layoutParams);

        //Player View
        playerView = new VideoPlayerView(getContext());
        addView(playerView, layoutParams);

        View mask = new ImageView(getContext());
        addView(mask, layoutParams);
        // The mask covers the player, so touches on the video land here; only the close icon,
        // added later, sits above it.
        mask.setOnTouchListener(new OnTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning false does not cut off later callbacks, because onTouch consumes
                    // each event and keeps feeding the detector.
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The layout, not the mask, is reported as the clicked view.
                    if (clickListener != null) {
                        clickListener.onClick(MiniPlayerLayout.this);
                    }
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Reacts only to a fling ending more than 20 px right of its start, with any
                    // nonzero horizontal speed; start x 100 and end x 130 gives 30 and hides the
                    // player, while a leftward fling of any size is ignored.
                    if (e2.getX() - e1.getX() > 20.0F && Math.abs(velocityX) > 0.0F) {
                        // Pauses the shared player rather than calling stopPlayback on this view.
                        LiveVideoPlayer.getInstance().pause();
                        animateOut();
                    }
                    return false;
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // While dragging, the parent is asked not to intercept, so a scrolling
                        // container does not steal the gesture before a fling can be detected; up
                        // or cancel lifts the request.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Each event reaches the detector after the intercept flag is handled.
                gestureDetector.onTouchEvent(e);
                // Consuming each event keeps the gesture stream on the mask and stops touches
                // reaching the player view beneath.
                return true;
            }
        });

        //Close icon
        ImageView mCloseIcon = new ImageView(getContext());
        // With no gravity set, the icon sits at the top-left corner above the mask and takes its
        // own taps.
        mCloseIcon.setOnClickListener(MiniPlayerCloseClickListener.create(this));
        mCloseIcon.setImageResource(AppResources.DrawableRes.live_mini_player_close_btn);
        addView(mCloseIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        //register listeners
        registerListeners();
    }

    // Close icon tapped: pause playback and slide the player out
    static void onCloseClick(MiniPlayerLayout layout, View v) {
        // Same effect as a rightward fling on the mask.
        LiveVideoPlayer.getInstance().pause();
        layout.animateOut();
    }


    //*********************************** Public methods ***********************************//

    public void animateOut() {
        // Visibility turns GONE only when the animation ends, not when it starts.
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.anim_miniplayer_out);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animationOut);
    }

    public void animateIn() {
        // Made visible first, since an animation on a GONE view would not be seen.
        setVisibility(VISIBLE);
        Animation animationIn = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.anim_miniplayer_in);
        startAnimation(animationIn);
    }


    //*********************************** Lifecycle methods ***********************************//

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the player callbacks, so they are added again here. Adding one that
        // is already registered does nothing.
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(stopListener, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(errorListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Callbacks come off before the view stops, so a detached layout no longer reacts to
        // player events.
        unregisterListeners();
        stopPlayback();
    }

    private void registerListeners() {
        // The panel and delegate are attached once, at construction; detaching does not undo them.
        playerView.attach(new VideoPlayerPanelBasic());
        playerView.attach(new VideoPlayerDelegate());
        LiveVideoPlayer.getInstance().getEventSubject().addCompletionAction(stopListener, rx.android.schedulers.AndroidSchedulers.mainThread());
        LiveVideoPlayer.getInstance().addErrorCallback(errorListener);
    }

    private void unregisterListeners() {
        LiveVideoPlayer.getInstance().getEventSubject().removeCompletionAction(stopListener);
        LiveVideoPlayer.getInstance().removeErrorCallback(errorListener);
    }

    public void stopPlayback() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    /**
     * Called by the controller's show just before the slide-in.
     */
    public void resumePlayback() {
        if (playerView != null) {
            playerView.resume();
        }
    }


    //*********************************** Override getter/setters ***********************************//

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Replaces the framework setter, so taps are raised by the mask's gesture detection rather
        // than by FrameLayout's own click handling.
        this.clickListener = l;
    }
}
