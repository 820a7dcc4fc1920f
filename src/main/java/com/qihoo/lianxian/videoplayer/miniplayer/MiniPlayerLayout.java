/*
 * A floating mini video player that stacks a background image, a VideoPlayerView and a close
 * button inside one FrameLayout. Touches on the player go to a gesture detector. A single tap is
 * passed to the listener given to setOnClickListener, and a rightward fling stops the shared
 * PlayerController and hides the view. While the view is attached to a window, it listens to the
 * controller's state stream and its messages. Detaching removes those listeners and pauses the
 * player.
 */
package com.qihoo.lianxian.videoplayer.miniplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.videoplayer.PlayerController;
import com.qihoo.lianxian.videoplayer.VideoPlayerBottomProgressDecorator;
import com.qihoo.lianxian.videoplayer.VideoPlayerPanelBasic;
import com.qihoo.lianxian.videoplayer.VideoPlayerView;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class MiniPlayerLayout extends FrameLayout {

	private GlideImageView backgroundImage;

	private VideoPlayerView videoPlayer;

	private OnClickListener clickListener;

	public MiniPlayerLayout(Context context) {
		this(context, null);
	}

	public MiniPlayerLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public MiniPlayerLayout(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initViews();
	}

	private void initViews() {
		// add image background
		FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		backgroundImage = new GlideImageView(getContext());
		backgroundImage.setImageResource(R.color.t);
		addView(backgroundImage, bgParams);
		// add play view
		videoPlayer = new VideoPlayerView(getContext());
		// Returning true claims every event, so the detector sees the whole gesture. On MOVE the
		// parent is told not to intercept, so a scrolling container cannot take over the drag. UP
		// and CANCEL hand interception back.
		videoPlayer.setOnTouchListener(new OnTouchListener() {

			private GestureDetector gestureDetector = new GestureDetector(getContext(),
					new GestureDetector.OnGestureListener() {
						private static final int SWIPE_THRESHOLD = 20;

						@Override
						public boolean onDown(MotionEvent e) {
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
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
							// Only a left-to-right fling closes the player: with e1.x = 100 and
							// e2.x = 130 the difference of 30 exceeds 20. A leftward fling gives a
							// negative difference and is ignored.
							if (e2.getX() - e1.getX() > SWIPE_THRESHOLD && Math.abs(velocityX) > 0) {
								PlayerController.getInstance().stop();
								hide();
							}
							return false;
						}

					}
			);

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					case MotionEvent.ACTION_MOVE:
						v.getParent().requestDisallowInterceptTouchEvent(true);
						break;
				}
				gestureDetector.onTouchEvent(event);
				return true;
			}
		});
		// The same MATCH_PARENT params are reused, so the player covers the background exactly.
		// The close button is added last, so it is drawn above both.
		addView(videoPlayer, bgParams);

		// add close button
		ImageView ivClose = new ImageView(getContext());
		ivClose.setOnClickListener(this::onCloseClicked);
		ivClose.setImageResource(R.drawable.ot);
		addView(ivClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		registerCallbacks();
	}

	final void onCloseClicked(View ignored) {
		PlayerController.getInstance().stop();
		hide();
	}

	public void hide() {
		// The exit animation is started, but visibility is set to GONE right away in the same
		// call.
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.v));
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.u));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The Android main-thread scheduler is passed along with the listener. This subscription
		// is undone in unregisterCallbacks on detach.
		PlayerController.getInstance().getStateObservable().subscribe(playerStateListener, AndroidSchedulers.mainThread());
		PlayerController.getInstance().addMessageListener(messageListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// State and message listeners are registered again when attached to a window.
		unregisterCallbacks();
		pause();
	}

	/**
	 * Only adds the player decorators. It runs once from initViews, so attaching to a window again
	 * does not add duplicate decorators.
	 */
	private void registerCallbacks() {
		videoPlayer.addDecorator(new VideoPlayerPanelBasic(true));
		videoPlayer.addDecorator(new VideoPlayerBottomProgressDecorator());
	}

	private void unregisterCallbacks() {
		PlayerController.getInstance().getStateObservable().unsubscribe(playerStateListener);
		PlayerController.getInstance().removeMessageListener(messageListener);
	}

	public void pause() {
		if (videoPlayer != null) {
			videoPlayer.pause();
		}
	}

	public void resume() {
		if (videoPlayer != null) {
			videoPlayer.resume();
		}
	}

	/**
	 * On any state event, full screen is left and the player is paused. The layout is then hidden
	 * without the exit animation.
	 */
	private Action0 playerStateListener = new Action0() {
		@Override
		public void call() {
			if(VideoPlayerView.isFullScreen()) {
				VideoPlayerView.exitFullScreen();
			}
			if(videoPlayer != null){
				videoPlayer.pause();
			}
			setVisibility(GONE);
		}
	};

	/**
	 * The message code is turned into text by PlayerController.getMessage and shown as a toast.
	 * Unlike the state listener, it leaves the layout visible.
	 */
	private Action1<Integer> messageListener = new Action1<Integer>() {
		@Override
		public void call(Integer message) {
			if(VideoPlayerView.isFullScreen()) {
				VideoPlayerView.exitFullScreen();
			}
			if(videoPlayer != null){
				videoPlayer.pause();
			}
			String msg = PlayerController.getMessage(message);
			ToastUtils.show(msg);
		}
	};

	/**
	 * The listener is only stored, not set on this view. Only a single tap on the player, through
	 * the gesture detector, invokes it.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.clickListener = listener;
	}

}
