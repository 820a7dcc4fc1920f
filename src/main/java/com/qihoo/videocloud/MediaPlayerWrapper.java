/*
 * Wraps Android's MediaPlayer behind IQHVCPlayerAdvanced, playing one on-demand URL and answering
 * most advanced features with a log line and a fixed return code. A private state field mirrors
 * MediaPlayer's documented states, and each control method checks it before calling the platform
 * player under mMediaPlayerLock, turning platform exceptions into numeric codes. The expected call
 * order is setDataSource, then prepareAsync (which installs the platform callbacks), then start
 * (which launches a one-second progress timer posting to a main-looper handler), then pause,
 * seekTo or stop, and finally release. Video is drawn through a SurfaceTextureEGLSurface helper
 * that owns the texture MediaPlayer renders into. First-frame and buffering events come from
 * platform info callbacks, from the helper's first-frame callback or, below API 17, from polling
 * the playback position.
 */
package com.qihoo.videocloud;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Final and package-private, so instances are made only inside this package through the protected
 * constructor.
 */
final class MediaPlayerWrapper implements IQHVCPlayerAdvanced {
	private static final String TAG = "MediaPlayerWrapper";
	/**
	 * Created in the constructor and set to null only by release; methods re-check it under
	 * mMediaPlayerLock because release may run on another thread between an unlocked check and the
	 * call.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * Reentrant because seekTo calls start, and onPrepared calls seekTo and setMute, on a thread
	 * that may already hold it.
	 */
	private final ReentrantLock mMediaPlayerLock = new ReentrantLock();
	/**
	 * True from a successful prepareAsync until onPrepared; while set, a 100% buffering update is
	 * dropped.
	 */
	private boolean mPreparing = false;
	/**
	 * Built lazily by the first successful setDataSource; stop uses it to cancel network tasks for
	 * every entry of mSource.
	 */
	private NetHelper mNetHelper;
	/**
	 * Set only by the array overload of setDataSource, before the chosen entry has been accepted.
	 */
	private String[] mSource;

	/**
	 * Source-retained marker for int parameters that must hold one of the STATE_ constants below.
	 */
	@Retention( RetentionPolicy.SOURCE )
	@interface MediaPlayerState {
	}

	/**
	 * Each value is also an index into PLAYER_STATES, so the two must stay in the same order; for
	 * example STATE_PAUSED, 5, maps to "PAUSED".
	 */
	private static final int STATE_IDLE = 0; //对应player状态:Idle
	private static final int STATE_INITIALIZED = 1;//对应player状态:Initialized
	private static final int STATE_PREPARING = 2;//对应player状态:Preparing
	private static final int STATE_PREPARED = 3;//对应player状态:Prepared
	private static final int STATE_STARTED = 4;//对应player状态:Started
	private static final int STATE_PAUSED = 5;//对应player状态:Paused
	private static final int STATE_STOPPED = 6;//对应player状态:Stopped
	private static final int STATE_PLAYBACK_COMPLETED = 7;//对应player状态:PlaybackCompleted
	private static final int STATE_END = 8;//对应player状态:End
	private static final int STATE_ERROR = 9;//对应player状态:Error

	//player状态描述
	private static final String[] PLAYER_STATES =
			{"IDLE", "INITIALIZED", "PREPARING", "PREPARED", "STARTED", "PAUSED", "STOPPED", "PLAYBACK_COMPLETED", "END", "ERROR"};

	/**
	 * Read and written through the synchronized getPlayerState and setPlayerState; mPlayerStateStr
	 * is updated with it and used only in log messages.
	 */
	private int mPlayerState = STATE_IDLE;
	private String mPlayerStateStr = PLAYER_STATES[STATE_IDLE];

	private IQHVCPlayer.OnErrorListener mOnErrorListener;
	private IQHVCPlayer.OnCompletionListener mOnCompletionListener;
	private IQHVCPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private IQHVCPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private IQHVCPlayer.OnInfoListener mOnInfoListener;
	private IQHVCPlayer.onProgressChangeListener mOnProgressChangeListener;
	private IQHVCPlayer.OnPreparedListener mOnPreparedListener;
	private IQHVCPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
	private IQHVCPlayer.OnBufferingEventListener mOnBufferingEventListener;
	private IQHVCPlayerAdvanced.OnPlayerNetStatsListener mOnPlayerNetStatsListener;
	private IQHVCPlayerAdvanced.OnAudioPCMListener mOnAudioPCMListener;

	/**
	 * Remembered so that unmuting restores mVolume, and so that a mute requested through options
	 * is applied in onPrepared.
	 */
	private boolean mMute = false;
	/**
	 * Last requested volume, applied to both channels; it is kept while muted and applied on
	 * unmute.
	 */
	private float mVolume = 1.0F;
	/**
	 * 0 means no id yet; getPlayerId fills it from the MediaPlayer hash code and release resets
	 * it.
	 */
	private int mPlayerId = 0;
	/**
	 * Start position in milliseconds from options; onPrepared seeks to it only when it is greater
	 * than 0.
	 */
	private int mSeekToInitValue = 0;
	/**
	 * Set by start and read by isPaused, so a player that was never started never counts as
	 * paused.
	 */
	private boolean mPlayedAtLeastOnce = false;
	private int mRenderMode = 0;

	/**
	 * Milliseconds between position polls on devices below API 17.
	 */
	private static final int CONSTANT_MSG_QUERY_PLAYING_POSITION_DELAY = 200;
	private static final int MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START = 1000;
	private static final int MSG_QUERY_PLAYING_POSITION = 1001;
	private static final int MSG_PROGRESS_CHANGE = 1002;

	/**
	 * Last non-null texture given to setSurface; cleared by stop and release.
	 */
	private SurfaceTexture mSurfaceTextCache = null;
	private Surface mSurface = null;
	/**
	 * Wraps the helper's own SurfaceTexture; this, not the caller's texture, is the surface
	 * MediaPlayer draws into.
	 */
	private Surface mSurfaceRead = null;
	/**
	 * Last texture passed to setSurface, null included, so repeated null calls can return early.
	 */
	private SurfaceTexture mSurfaceTextureCheck = null;
	/**
	 * Filter values sent to the EGL helper on every non-null setSurface; the defaults are
	 * brightness 0, contrast 1 and saturation 1.
	 */
	private float mBrightnessValue = 0F;
	private float mContrastValue = 1F;
	private float mSaturationValue = 1F;
	private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
	/**
	 * Passed to the EGL helper when it is created; release clears it.
	 */
	private SurfaceRenderListener mSurfaceRenderListener;

	/**
	 * Viewport cached so an EGL helper created after setSurfaceViewport still receives it in
	 * setSurface.
	 */
	private int mSurfaceX;
	private int mSurfaceY;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	/**
	 * Guards creating, posting to and clearing mHandler, so posts from the timer thread and EGL
	 * callbacks cannot race with release clearing it.
	 */
	private final ReentrantLock mHandlerLock = new ReentrantLock();
	private EventHandler mHandler;
	/**
	 * mTimer and mTimerTask are created together by startTimer; while both are non-null,
	 * startTimer does nothing.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Set once the position poll has been started, so simulateMediaPlayerMsg starts it at most
	 * once until release.
	 */
	private boolean mQueryPlayingPosition = false;
	//在API==17以下通过当前进度判断是否收到第一帧渲染的标志
	private boolean mNotifyVideoRenderingMsg = false;
	/**
	 * Volatile because platform and handler callbacks set it while isPaused reads it; it makes the
	 * first-frame info codes fire once.
	 */
	private volatile boolean mReceiveRenderMsg = false;

	/**
	 * Starts true so the first rendering-start event also reports onBufferingStop.
	 */
	private volatile boolean mVideoBuffering = true;

	/**
	 * The player starts in STATE_IDLE, the only state from which setDataSource is accepted.
	 */
	protected MediaPlayerWrapper() {
		mMediaPlayerLock.lock();
		try {
			PlayerLogger.i(TAG, "MediaPlayerWrapper construction");
			mMediaPlayer = new MediaPlayer();
		} finally {
			mMediaPlayerLock.unlock();
		}
	}

	/**
	 * Built on the main looper in startTimer, so progress and simulated first-frame callbacks
	 * reach listeners on the main thread.
	 */
	private class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Same handling as MEDIA_INFO_VIDEO_RENDERING_START in initListener; the two flags
				// keep it to one buffering stop and one pair of info calls whichever source fires
				// first.
				case MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START:
					PlayerLogger.i(TAG, "receive MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START.");
					if (mVideoBuffering) {
						PlayerLogger.i(TAG, "receive MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START onBufferingStop");
						mVideoBuffering = false;
						if (null != mOnBufferingEventListener) {
							mOnBufferingEventListener.onBufferingStop(getHandle());
						}
					}
					if (!mReceiveRenderMsg) {
						mReceiveRenderMsg = true;

						if (mOnInfoListener != null) {
							PlayerLogger.i(TAG, "[simulate] live first start.");
							// The same two info codes with extra 20001 that the platform
							// rendering-start path sends.
							mOnInfoListener.onInfo(getHandle(), 2001, 20001);
							PlayerLogger.i(TAG, "[simulate] device render first frame.");
							mOnInfoListener.onInfo(getHandle(), 2012, 20001);
						}
					}
					break;
				// While playing, it waits for duration and position both above 0: for example
				// position 0 reposts this message after 200 ms, and position 40 marks rendering as
				// notified and posts the simulated start.
				case MSG_QUERY_PLAYING_POSITION:
					PlayerLogger.i(TAG, "query playing position.(for notify MEDIA_INFO_VIDEO_RENDERING_START)");
					if (!mNotifyVideoRenderingMsg) {
						boolean isPlaying = isPlaying();
						if (isPlaying) {
							int duration = getDuration();
							int currentPosition = getCurrentPosition();
							if (duration > 0 && currentPosition > 0) {
								mNotifyVideoRenderingMsg = true;
								mHandlerLock.lock();
								try {
									if (mHandler != null) {
										PlayerLogger.i(TAG, "duration: " + duration + " position: " + currentPosition);
										mHandler.sendEmptyMessage(MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START);
									}
								} finally {
									mHandlerLock.unlock();
								}
							} else {
								mHandlerLock.lock();
								try {
									if (mHandler != null) {
										mHandler.sendEmptyMessageDelayed(MSG_QUERY_PLAYING_POSITION,
												CONSTANT_MSG_QUERY_PLAYING_POSITION_DELAY);
									}
								} finally {
									mHandlerLock.unlock();
								}
							}
						} else {
							// Not playing: pending polls are removed, and since
							// mQueryPlayingPosition stays true, simulateMediaPlayerMsg does not
							// start the poll again before release.
							mHandlerLock.lock();
							try {
								if (mHandler != null) {
									mHandler.removeMessages(MSG_QUERY_PLAYING_POSITION);
								}
							} finally {
								mHandlerLock.unlock();
							}
						}
					}
					break;
				// arg1 is the duration and arg2 the position in milliseconds, both read from
				// MediaPlayer by the timer task.
				case MSG_PROGRESS_CHANGE:
					PlayerLogger.d(TAG, "onProgressChange. state: " + mPlayerStateStr + " duration : " + msg.arg1 + " position : " + msg.arg2);
					if (mOnProgressChangeListener != null) {
						mOnProgressChangeListener.onProgressChange(getHandle(), msg.arg1, msg.arg2);
					}
					break;
			}
		}
	}

	/**
	 * Only playType 1 (logged as VOD) is accepted, and sn is passed to MediaPlayer as the data
	 * source. Options are read before the state check, so they stay stored even when the call is
	 * then refused. Returns 0 on success and 1006 for a wrong type or empty sn.
	 */
	@Override
	public int setDataSource(int playType, String sn, String channelId, String sign,
	                         Map<String, Object> options) {
		PlayerLogger.i(TAG, "setDataSource sn=" + sn + " playType=" + playTypeStr(playType));
		if (playType != 1) {
			PlayerLogger.e(TAG, "playType != IQHVCPlayerAdvanced.PLAYTYPE_VOD");
			return 1006;
		}
		if (TextUtils.isEmpty(sn)) {
			PlayerLogger.e(TAG, "sn is empty!!!");
			return 1006;
		}
		// A released player is refused before any options are read.
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer == null) {
				PlayerLogger.e(TAG, "mMediaPlayer == null");
				return 1007;
			}
		} finally {
			mMediaPlayerLock.unlock();
		}

		// Values of the wrong type are ignored without a log; keys for unsupported features are
		// only logged.
		if (options != null && !options.isEmpty()) {
			PlayerLogger.i(TAG, options.toString());

			//设置起播位置。VOD模式下可用。
			Object value = options.get("com.qihoo.videocloud.QHVCPlayer.position");
			if (value != null && value instanceof Integer) {
				if (playType == 1) {
					// Stored only; onPrepared applies it through seekTo once the state is
					// PREPARED.
					mSeekToInitValue = (int) value;
				} else {
					PlayerLogger.e(TAG, "set data source. option position invalid!");
				}
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.positionAccurate");
			if (value != null && value instanceof Boolean) {
				PlayerLogger.w(TAG, "seekTo accurate not support!");
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.scheduleUrl");
			if (value != null && value instanceof String) {
				PlayerLogger.w(TAG, "schedule not support!");
			}

			//视窗呈现方式，有效取值0~2
			value = options.get("com.qihoo.videocloud.QHVCPlayer.renderMode");
			if (value != null && value instanceof Integer) {
				int renderMode = (int) value;
				// Values outside 0 to 2 keep the previous mode; for example 3 leaves mRenderMode
				// at 0.
				if (renderMode >= 0 && renderMode <= 2) {
					mRenderMode = renderMode;
				}
			}

			//播放模式不支持
			value = options.get("com.qihoo.videocloud.QHVCPlayer.playMode");
			if (value != null && value instanceof Integer) {
				PlayerLogger.w(TAG, "play mode not support!");
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.mute");
			if (value != null && value instanceof Boolean) {
				// Stored only; onPrepared applies it through setMute.
				mMute = (boolean) value;
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.streamType");
			if (value != null && value instanceof String) {
				PlayerLogger.w(TAG, "stream type not support!");
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.previewDuration");
			if (value != null && value instanceof Integer) {
				PlayerLogger.w(TAG, "preview duration not support!");
			}

			value = options.get("com.qihoo.videocloud.QHVCPlayer.decodeMode");
			if (value != null && value instanceof Integer) {
				PlayerLogger.w(TAG, "decode mode not support!");
			}
		}
		// Only STATE_IDLE passes, and nothing here sets the state back to IDLE, so only the first
		// successful call on a wrapper is accepted and later calls return 1007.
		mMediaPlayerLock.lock();
		try {
			int playerState = getPlayerState();
			if (mMediaPlayer != null && playerState == STATE_IDLE) {
				mMediaPlayer.setDataSource(sn);
				setPlayerState(STATE_INITIALIZED);
				if (mNetHelper == null && mNetHelper == null) {
					mNetHelper = new NetHelper();
				}
				return 0;
			}
			PlayerLogger.w(TAG, "do not setDataSource. state: " + mPlayerStateStr);
		} catch (IOException e) {
			PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			return 1008;
		} catch (IllegalArgumentException e) {
			PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			return 1006;
		} catch (SecurityException e) {
			PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			return 1009;
		} catch (IllegalStateException e) {
			PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			return 1007;
		} finally {
			mMediaPlayerLock.unlock();
		}
		// Reached when the player is gone or the state is not IDLE.
		return 1007;
	}

	/**
	 * Checks that rids and sources are both present with equal lengths and that defaultIndex is
	 * inside them; for example 3 sources with defaultIndex 3 returns 1006. Only the chosen source
	 * is played, but all are kept for stop.
	 */
	@Override
	public int setDataSource(int playType, String[] rids, String[] sources, int
			defaultIndex, String channelId,
	                         String sign, Map<String, Object> options) {
		if (rids == null || sources == null) {
			PlayerLogger.w(TAG, "rid or sn is null");
			return 1006;
		}
		if (rids.length != sources.length) {
			PlayerLogger.w(TAG, "rid.length != sn.length");
			return 1006;
		}

		if (defaultIndex < 0 || defaultIndex >= sources.length) {
			PlayerLogger.w(TAG, "defaultIndex < 0 || defaultIndex >= sources.length");
			return 1006;
		}

		// Stored before delegating, so it stays set even if the delegated call fails.
		mSource = sources;
		return setDataSource(playType, sources[defaultIndex], channelId, sign, options);
	}

	@Override
	public boolean snapshot(String path) {
		PlayerLogger.w(TAG, "snapshot not support.");
		return false;
	}

	@Override
	public boolean snapshot(QHVCSnapshotListener snapshotListener) {
		return false;
	}

	@Override
	public int getDecoderMode() {
		PlayerLogger.w(TAG, "getDecoderMode");
		return 11;
	}

	@Override
	public int disableRender(boolean isRender) {
		PlayerLogger.w(TAG, "disableRender not support. " + isRender);
		return 1010;
	}

	/**
	 * The accurate flag is ignored and the plain seek is used.
	 */
	@Override
	public int seekTo(int millis, boolean accurate) {
		PlayerLogger.w(TAG, "seekTo(not support accurate). " + millis + " " + accurate);
		return seekTo(millis);
	}

	@Override
	public int setPlayBackRate(float rate) {
		PlayerLogger.w(TAG, "setPlayBackRate not support.");
		return 1010;
	}

	/**
	 * The platform stop runs only from PREPARED, STARTED, PAUSED, STOPPED or PLAYBACK_COMPLETED;
	 * in other states it is skipped but the cleanup below still runs and 0 is returned. Only an
	 * IllegalStateException returns 1007 early, skipping the cleanup. The reason is only logged.
	 */
	@Override
	public int stop(int reason) {
		PlayerLogger.d(TAG, "stop. " + reason);
		int playerState = getPlayerState();
		// Unlocked pre-check; the null test is repeated under the lock because release may clear
		// the player in between.
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_INITIALIZED &&
				playerState != STATE_PREPARING && playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.stop();
					setPlayerState(STATE_STOPPED);
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
				//player状态无效
				return 1007;
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not stop. state: " + mPlayerStateStr);
		}

		// Cancels network tasks for every stored source; NetHelper skips empty entries and does
		// nothing if its method lookup failed.
		mMediaPlayerLock.lock();
		try {
			if (mSource != null && mSource.length > 0) {
				if (mNetHelper != null) {
					for (int i = 0; i < mSource.length; i++) {
						mNetHelper.cancelP2pTask(mSource[i]);
					}
				}

			}
		} finally {
			mMediaPlayerLock.unlock();
		}

		// Same monitor as setSurface, setSurfaceViewport and the state accessors. Dropping the
		// helper makes the next non-null setSurface build a new one, and with mSurfaceTextureCheck
		// reset to null a following setSurface(null) returns early.
		synchronized (this) {
			if (mSurfaceRead != null) {
				mSurfaceRead.release();
				mSurfaceRead = null;
			}
			mSurfaceTextCache = null;
			mSurfaceTextureCheck = null;

			//同步渲染模块
			if (mSurfaceTextureEGLSurface != null) {
				mSurfaceTextureEGLSurface.release();
				mSurfaceTextureEGLSurface = null;
			}
		}

		return 0;
	}

	@Override
	public int addToGroup(int group) {
		PlayerLogger.w(TAG, "addToGroup not support.");
		return -1;
	}

	/**
	 * Only a QHVCTextureView whose texture is available is used; anything else is logged and
	 * ignored, and a texture arriving later must be passed through setSurface.
	 */
	@Override
	public void setDisplay(ILiveCloudDisplay display) {
		PlayerLogger.d(TAG, "setDisplay.");
		if (null == display || !(display instanceof QHVCTextureView)) {
			PlayerLogger.w(TAG, "display: " + (null == display ? "" : display.toString()));
			return;
		}
		QHVCTextureView textureView = (QHVCTextureView) display;
		if (textureView.isAvailable()) {
			setSurface("setDisplay", textureView.getSurfaceTexture());
		} else {
			PlayerLogger.w(TAG, "textureView not isAvailable.");
		}
	}

	/**
	 * Delegates with no sign and no options.
	 */
	@Override
	public int setDataSource(int playType, String url, String channelId) {
		return setDataSource(playType, url, channelId, null, null);
	}

	@Override
	public void setOnPlayerNetStatsListener(OnPlayerNetStatsListener onPlayerNetStatsListener) {
		PlayerLogger.w(TAG, "setOnPlayerNetStatsListener not support.");
		mOnPlayerNetStatsListener = onPlayerNetStatsListener;
	}

	/**
	 * Delegates with no sign.
	 */
	@Override
	public int setDataSource(int playType, String url, String channelId,
	                         Map<String, Object> options) {
		return setDataSource(playType, url, channelId, null, options);
	}

	@Override
	public void setOnAudioPCMListener(OnAudioPCMListener onAudioPCMListener) {
		PlayerLogger.w(TAG, "setOnAudioPCMListener not support.");
		mOnAudioPCMListener = onAudioPCMListener;
	}

	/**
	 * Accepted only from INITIALIZED or STOPPED with a live player; the platform callbacks are
	 * installed on each successful call, so preparing again after stop replaces them.
	 */
	@Override
	public int prepareAsync() {
		PlayerLogger.d(TAG, "prepareAsync.");
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_PREPARING &&
				playerState != STATE_PREPARED && playerState != STATE_STARTED &&
				playerState != STATE_PAUSED && playerState != STATE_PLAYBACK_COMPLETED
				&& playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.prepareAsync();
					setPlayerState(STATE_PREPARING);
					mPreparing = true;
					initListener();
					return 0;
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not prepareAsync. state: " + mPlayerStateStr);
		}
		//player状态无效
		return 1007;
	}

	/**
	 * Accepted from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED. The progress timer is created
	 * on the first start only, and keeps running until release.
	 */
	@Override
	public int start() {
		PlayerLogger.d(TAG, "start.");
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_INITIALIZED &&
				playerState != STATE_PREPARING && playerState != STATE_STOPPED &&
				playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.start();
					setPlayerState(STATE_STARTED);
					mPlayedAtLeastOnce = true;
					startTimer();
					return 0;
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not start. state: " + mPlayerStateStr);
		}
		//player状态无效
		return 1007;
	}

	/**
	 * Returns false without asking the platform in PREPARING or ERROR or after release; an
	 * IllegalStateException is logged and also gives false.
	 */
	@Override
	public boolean isPlaying() {
		int playerState = getPlayerState();
		boolean result = false;
		if (mMediaPlayer != null && playerState != STATE_PREPARING && playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					result = mMediaPlayer.isPlaying();
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e.getMessage());
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not isPlaying. state: " + mPlayerStateStr);
		}
		return result;
	}

	/**
	 * Accepted from STARTED, PAUSED or PLAYBACK_COMPLETED.
	 */
	@Override
	public int pause() {
		PlayerLogger.d(TAG, "pause.");
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_INITIALIZED &&
				playerState != STATE_PREPARING && playerState != STATE_PREPARED &&
				playerState != STATE_STOPPED && playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.pause();
					setPlayerState(STATE_PAUSED);
					return 0;
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not pause. state: " + mPlayerStateStr);
		}
		//player状态无效
		return 1007;
	}

	/**
	 * True only when not playing, started at least once, and either the position is above 0 or a
	 * first frame was seen; for example pausing at 5000 ms gives true, while a prepared player
	 * that was never started gives false.
	 */
	@Override
	public boolean isPaused() {
		PlayerLogger.d(TAG, "isPaused.");
		return !isPlaying()
				&& (getCurrentPosition() > 0 || mReceiveRenderMsg)
				&& mPlayedAtLeastOnce;
	}

	/**
	 * Accepted from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED; after completion it restarts
	 * playback, moving the state to STARTED, which the reentrant lock allows while it is held
	 * here.
	 */
	@Override
	public int seekTo(int millis) {
		PlayerLogger.d(TAG, "seekTo. " + millis);
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_INITIALIZED &&
				playerState != STATE_PREPARING && playerState != STATE_STOPPED &&
				playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					PlayerLogger.d(TAG, "do seekTo.");
					mMediaPlayer.seekTo(millis);
					if (getPlayerState() == STATE_PLAYBACK_COMPLETED) {
						start();
					}
					return 0;
				}
			} catch (IllegalStateException e) {
				PlayerLogger.w(TAG, e != null ? e.getMessage() : "");
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not seekTo. state: " + mPlayerStateStr);
		}
		//player状态无效
		return 1007;
	}

	/**
	 * Returns 0 when the call is skipped (PREPARING, ERROR, released) and -1 when the platform
	 * throws.
	 */
	@Override
	public int getCurrentPosition() {
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_PREPARING && playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					return mMediaPlayer.getCurrentPosition();
				}
			} catch (Exception e) {
				PlayerLogger.e(TAG, e.getMessage());
				//Player状态无效
				return -1;
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not getCurrentPosition. state: " + mPlayerStateStr);
		}
		return 0;
	}

	@Override
	public int startRecorder(String filePath, String fmt, RecordConfig config,
	                         OnRecordListener listener) {
		PlayerLogger.w(TAG, "startRecorder not support.");
		return -1;
	}

	/**
	 * Returns 0 in IDLE, INITIALIZED, PREPARING or ERROR, or after release.
	 */
	@Override
	public int getDuration() {
		int playerState = getPlayerState();
		if (mMediaPlayer != null && playerState != STATE_IDLE && playerState != STATE_INITIALIZED &&
				playerState != STATE_PREPARING && playerState != STATE_ERROR) {
			mMediaPlayerLock.lock();
			try {
				if (mMediaPlayer != null) {
					return mMediaPlayer.getDuration();
				}
			} finally {
				mMediaPlayerLock.unlock();
			}
		} else {
			PlayerLogger.w(TAG, "do not getDuration. state: " + mPlayerStateStr);
		}
		return 0;
	}

	/**
	 * Stops with reason 0.
	 */
	@Override
	public int stop() {
		return stop(0);
	}

	@Override
	public int stopRecorder() {
		PlayerLogger.w(TAG, "stopRecorder not support.");
		return -1;
	}

	/**
	 * Releases the platform player and enters END first, then stops the timer, clears the handler,
	 * resets the flags and frees the surfaces. With mMediaPlayer left null, every later control
	 * call is refused, so the wrapper cannot be reused.
	 */
	@Override
	public void release() {
		PlayerLogger.d(TAG, "release.");
		mMediaPlayerLock.lock();
		mSurfaceRenderListener = null;
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			setPlayerState(STATE_END);
		} finally {
			mMediaPlayerLock.unlock();
		}

		stopTimer();

		// Once the handler is cleared under this lock, the timer task and EGL callbacks, which
		// check mHandler under the same lock, post nothing more.
		mHandlerLock.lock();
		try {
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
				mHandler = null;
			}
		} finally {
			mHandlerLock.unlock();
		}

		// Back to the defaults set at construction, so a re-created handler would begin with the
		// same first-frame and buffering tracking.
		mMute = false;
		mVolume = 1.0F;
		mPlayerId = 0;
		mSeekToInitValue = 0;
		mPlayedAtLeastOnce = false;
		mNotifyVideoRenderingMsg = false;
		mQueryPlayingPosition = false;
		mReceiveRenderMsg = false;
		mVideoBuffering = true;
		mRenderMode = 0;

		synchronized (this) {
			if (mSurface != null) {
				mSurface.release();
				mSurface = null;
			}
			if (mSurfaceRead != null) {
				mSurfaceRead.release();
				mSurfaceRead = null;
			}
			if (mSurfaceTextureEGLSurface != null) {
				mSurfaceTextureEGLSurface.release();
				mSurfaceTextureEGLSurface = null;
			}
			mSurfaceTextureCheck = null;
			mSurfaceTextCache = null;
		}
	}

	/**
	 * Refused in PREPARING or ERROR or after release; muting sets both channels to 0, and unmuting
	 * restores the stored mVolume.
	 */
	@Override
	public int setMute(boolean mute) {
		PlayerLogger.d(TAG, "setMute. " + mute);
		int playerState = getPlayerState();
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer == null || playerState == STATE_PREPARING || playerState == STATE_ERROR) {
				PlayerLogger.w(TAG, "do not setMute. state: " + mPlayerStateStr);
				//player状态无效
				return 1007;
			}
			mMute = mute;
			if (mute) {
				mMediaPlayer.setVolume(0F, 0F);
			} else {
				mMediaPlayer.setVolume(mVolume, mVolume);
			}
		} finally {
			mMediaPlayerLock.unlock();
		}

		return 0;
	}

	@Override
	public void switchResolution(int index , QHVCSwitchResolutionListener listener) {
		PlayerLogger.w(TAG, "switchResolution not support.");
	}

	@Override
	public boolean isMute() {
		PlayerLogger.d(TAG, "isMute.");
		return mMute;
	}

	/**
	 * Accepted in every state except ERROR while the player exists; the value is always stored but
	 * sent to the platform only when not muted, so unmuting later applies it.
	 */
	@Override
	public int setVolume(float volume) {
		PlayerLogger.d(TAG, "setVolume. " + volume);
		mMediaPlayerLock.lock();
		try {
			int playerState = getPlayerState();
			if (mMediaPlayer == null || playerState == STATE_ERROR) {
				PlayerLogger.w(TAG, "do not setVolume. state: " + mPlayerStateStr);
				//player状态无效
				return 1007;
			}
			mVolume = volume;
			if (!mMute) {
				mMediaPlayer.setVolume(volume, volume);
			}
		} finally {
			mMediaPlayerLock.unlock();
		}

		return 0;
	}

	@Override
	public int switchResolutionStop(String reason) {
		PlayerLogger.w(TAG, "switchResolutionStop not support.");
		return -1;
	}

	@Override
	public int setResolutionAdapt(boolean isAdapt, QHVCSwitchResolutionListener
			listener) {
		PlayerLogger.w(TAG, "setResolutionAdapt not support.");
		return -1;
	}

	/**
	 * Returns the stored value, not a platform reading, and 0 after release.
	 */
	@Override
	public float getVolume() throws IllegalStateException {
		PlayerLogger.d(TAG, "getVolume. ");
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer == null) {
				return 0F;
			}
			return mVolume;
		} finally {
			mMediaPlayerLock.unlock();
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		PlayerLogger.d(TAG, "setScreenOnWhilePlaying. " + screenOn);
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.setScreenOnWhilePlaying(screenOn);
			}
		} finally {
			mMediaPlayerLock.unlock();
		}
	}

	/**
	 * Assigned once from the MediaPlayer hash code and kept until release resets it to 0; after
	 * release it returns 0.
	 */
	@Override
	public long getPlayerId() {
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer != null && mPlayerId == 0) {
				//使用系统提供的hashCode作为playerId
				mPlayerId = mMediaPlayer.hashCode();
				PlayerLogger.d(TAG, "getPlayerId. " + mPlayerId);
			}
		} finally {
			mMediaPlayerLock.unlock();
		}
		return mPlayerId;
	}

	/**
	 * Returns the id without assigning it, so callbacks fired before the first getPlayerId report
	 * 0.
	 */
	private int getHandle() {
		return mPlayerId;
	}

	@Override
	public Map<String, Object> getMediaInformation() {
		PlayerLogger.w(TAG, "getMediaInformation not support.");
		return null;
	}

	@Override
	public void setOnPreparedListener(IQHVCPlayer.OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	/**
	 * The parameter has the same name as the field, hence the explicit this.
	 */
	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener mOnBufferingUpdateListener) {
		this.mOnBufferingUpdateListener = mOnBufferingUpdateListener;
	}

	@Override
	public void setOnBufferingEventListener(OnBufferingEventListener listener) {
		mOnBufferingEventListener = listener;
	}

	@Override
	public void setOnProgressChangeListener(onProgressChangeListener listener) {
		mOnProgressChangeListener = listener;
	}

	@Override
	public void setSurfaceRenderListener(SurfaceRenderListener surfaceRenderListener) {
		PlayerLogger.w(TAG, "setSurfaceRenderListener not support.");
	}

	@Override
	public int setOnAudioVolumeListener(OnAudioVolumeListener listener, long period) {
		PlayerLogger.w(TAG, "setOnAudioVolumeListener not support.");
		return 1010;
	}

	@Override
	public void setOnUserDefinedDataListener(OnUserDefinedDataListener listener) {
		PlayerLogger.w(TAG, "setOnUserDefinedDataListener not support.");
	}

	@Override
	public void setOnPacketListener(OnPacketListener listener) {
		PlayerLogger.w(TAG, "setOnPacketListener not support.");
	}

	@Override
	public void setOnSeiMetaListener(OnSeiMetaListener listener) {
		PlayerLogger.w(TAG, "setOnSeiMetaListener not support.");
	}

	/**
	 * Ignored in END or ERROR, and a null repeated after a null is dropped. For a non-null
	 * texture, an existing helper surface is re-attached to MediaPlayer; otherwise the EGL helper
	 * is created once and its creation callback attaches the surface. The caller's texture is then
	 * the helper's output target. A null texture only detaches the helper output, and MediaPlayer
	 * keeps drawing into the helper's own surface.
	 */
	@Override
	public synchronized void setSurface(String from, SurfaceTexture texture) {
		PlayerLogger.d(TAG, "synchronized void setSurface " + "from = " + from + " texture = " + texture);
		int playerState = getPlayerState();
		if (playerState == STATE_END || playerState == STATE_ERROR) {
			PlayerLogger.i(TAG, "MediaPlayerWrapper setSurface return. state == STATE_END || state == STATE_ERROR");
			return;
		}
		if (mSurfaceTextureCheck == texture && texture == null) {
			PlayerLogger.i(TAG, "MediaPlayerWrapper mSurfaceTextureCheck == texture && texture == null. return???");
			return;
		}
		mSurfaceTextureCheck = texture;
		if (texture != null) {
			mSurfaceTextCache = texture;
			if (mSurfaceRead != null) {
				// 已初始化
				mMediaPlayerLock.lock();
				try {
					if (mMediaPlayer != null) {
						mMediaPlayer.setSurface(mSurfaceRead);
					}
				} finally {
					mMediaPlayerLock.unlock();
				}
			} else { // 未初始化
				// If the helper exists but has not yet reported its surface, nothing new is
				// created and only its output settings are updated below.
				if (null == mSurfaceTextureEGLSurface) {
					mSurfaceTextureEGLSurface = new SurfaceTextureEGLSurface();
					mSurfaceTextureEGLSurface.init(new SurfaceTextureEGLSurface.SurfaceTextureListener() {
						@Override
						public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
							// MediaPlayer draws into the helper's texture, and the helper draws
							// those frames onto the caller's texture.
							mSurfaceRead = new Surface(surfaceTexture);
							mMediaPlayerLock.lock();
							try {
								if (mMediaPlayer != null) {
									mMediaPlayer.setSurface(mSurfaceRead);
								}
							} finally {
								mMediaPlayerLock.unlock();
							}
							PlayerLogger.d(TAG, "MediaPlayerWrapper onSurfaceTextureCreated" + surfaceTexture);
						}

						@Override
						public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
							if (mSurfaceRead != null) {
								mSurfaceRead.release();
								mSurfaceRead = null;
							}
						}

						@Override
						public void onFirstFrameAvailable() {
							PlayerLogger.d(TAG, "MediaPlayerWrapper onFirstFrameAvailable");
							mHandlerLock.lock();
							try {
								if (mHandler != null) {
									PlayerLogger.i(TAG, "MediaPlayerWrapper first frame render");
									mHandler.sendEmptyMessage(MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START);
								}
							} finally {
								mHandlerLock.unlock();
							}
						}
					}, mSurfaceRenderListener);
				}
			}
			// Runs on every non-null call, so a new display texture always gets the cached
			// viewport and filter values.
			if (null != mSurfaceTextureEGLSurface) {
				mSurfaceTextureEGLSurface.setSurface(texture);
				mSurfaceTextureEGLSurface.setSurfaceViewport(mSurfaceX, mSurfaceY, mSurfaceWidth, mSurfaceHeight);
				mSurfaceTextureEGLSurface.setFilterValues(mBrightnessValue, mContrastValue, mSaturationValue);
			}

		} else {
			//清空了Texture
			if (mSurfaceTextureEGLSurface != null) {
				//清空Surface
				mSurfaceTextureEGLSurface.setSurface(null);
			}
		}
	}

	/**
	 * Cached under the object monitor so a helper created later gets the values in setSurface;
	 * always returns 0.
	 */
	@Override
	public int setSurfaceViewport(int x, int y, int width, int height) {
		synchronized (this) {
			PlayerLogger.w(TAG, "setSurfaceViewport. " + x + " " + y + " " + width + " " + height);
			mSurfaceX = x;
			mSurfaceY = y;
			mSurfaceWidth = width;
			mSurfaceHeight = height;
			if (mSurfaceTextureEGLSurface != null) {
				mSurfaceTextureEGLSurface.setSurfaceViewport(mSurfaceX, mSurfaceY, mSurfaceWidth, mSurfaceHeight);
			}
		}
		return 0;
	}

	@Override
	public int getRenderMode() {
		return mRenderMode;
	}

	@Override
	public boolean isSystemMediaPlayer() {
		//System-only
		return true;
	}

	@Override
	public int getPropertyRotate() {
		return 0;
	}

	@Override
	public void setFilterValues(float brightness, float contrast, float saturation) {
		PlayerLogger.w(TAG, "setFilterValues not support. " + brightness + " " + contrast + " " + saturation);
	}

	/**
	 * Links each platform callback to the matching wrapper listener, replacing the MediaPlayer
	 * argument with the getHandle id.
	 */
	private void initListener() {
		mMediaPlayerLock.lock();
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						PlayerLogger.d(TAG, "onPrepared");
						setPlayerState(STATE_PREPARED);
						mPreparing = false;
						if (mSeekToInitValue > 0) {
							seekTo(mSeekToInitValue);
						}
						// Only a pending mute is reapplied; when not muted the platform keeps its
						// default volume.
						if (mMute) {
							setMute(mMute);
						}
						if (mOnPreparedListener != null) {
							mOnPreparedListener.onPrepared();
						}
					}
				});

				mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						PlayerLogger.d(TAG, "onSeekComplete");
						if (mOnSeekCompleteListener != null) {
							mOnSeekCompleteListener.onSeekComplete(getHandle());
						}
					}
				});

				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						PlayerLogger.d(TAG, "onCompletion");
						//播放完毕的同时收到了错误回调，出现这种异常情况以错误状态为主
						if (getPlayerState() != STATE_ERROR) {
							// PLAYBACK_COMPLETED is still accepted by start, pause and seekTo, so
							// playback can resume without preparing again.
							setPlayerState(STATE_PLAYBACK_COMPLETED);
							if (mOnCompletionListener != null) {
								mOnCompletionListener.onCompletion(getHandle());
							}
						} else {
							PlayerLogger.w(TAG, "in error state receive complete msg, " +
									"do nothing.");
						}
					}
				});

				mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						PlayerLogger.d(TAG, "onInfo. what: " + what + " extra: " + extra);
						switch (what) {
							case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
								if (mVideoBuffering) {
									PlayerLogger.i(TAG, "receive MEDIA_INFO_VIDEO_RENDERING_START " +
											"onBufferingStop");
									mVideoBuffering = false;
									if (null != mOnBufferingEventListener) {
										mOnBufferingEventListener.onBufferingStop(getHandle());
									}
								}

								if (!mReceiveRenderMsg) {
									mReceiveRenderMsg = true;
									if (mOnInfoListener != null) {
										PlayerLogger.i(TAG, "live first start.");
										mOnInfoListener.onInfo(getHandle(), 2001, 20001);
										PlayerLogger.i(TAG, "device render first frame.");
										mOnInfoListener.onInfo(getHandle(), 2012, 20001);
									}
								}
								break;
							// Buffering start is reported every time, while buffering end is
							// reported only when the flag is set, so unmatched ends are
							// suppressed.
							case MediaPlayer.MEDIA_INFO_BUFFERING_START:
								mVideoBuffering = true;
								if (null != mOnBufferingEventListener) {
									mOnBufferingEventListener.onBufferingStart(getHandle());
								}
								break;
							case MediaPlayer.MEDIA_INFO_BUFFERING_END:
								if (mVideoBuffering) {
									mVideoBuffering = false;
									if (null != mOnBufferingEventListener) {
										mOnBufferingEventListener.onBufferingStop(getHandle());
									}
								}
								break;
							default:
								if (mOnInfoListener != null) {
									mOnInfoListener.onInfo(getHandle(), what, extra);
								}
								break;
						}
						return true;
					}
				});

				mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						PlayerLogger.w(TAG, "onError. what: " + what + " extra: " + extra);
						setPlayerState(STATE_ERROR);
						return mOnErrorListener != null
								? mOnErrorListener.onError(getHandle(), what, extra) : false;
					}
				});

				mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						PlayerLogger.d(TAG, "onVideoSizeChanged. width: " + width + " height: " + height);
						if (mOnVideoSizeChangedListener != null) {
							mOnVideoSizeChangedListener.onVideoSizeChanged(getHandle(), width,
									height);
						}
					}
				});

				mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						PlayerLogger.d(TAG, "onBufferingUpdate. percent: " + percent);
						if (mOnBufferingUpdateListener != null) {
							if (percent < 0) {
								percent = 0;
							}
							if (percent > 100) {
								percent = 100;
							}
							if (mPreparing && percent == 100) {
								PlayerLogger.w(TAG, "onBufferingUpdate(100) invoked while in preparing state - ignoring");
							} else {
								mOnBufferingUpdateListener.onBufferingUpdate(getHandle(), percent);
							}
						}
					}
				});
			}
		} finally {
			mMediaPlayerLock.unlock();
		}
	}

	/**
	 * Creates the main-looper handler and a Timer whose task runs on the timer's thread right away
	 * and then every 1000 ms. While not playing, or with no positive duration, a tick does
	 * nothing.
	 */
	private void startTimer() {
		if (mTimer == null || mTimerTask == null) {
			mHandlerLock.lock();
			try {
				mHandler = new EventHandler(Looper.getMainLooper());
			} finally {
				mHandlerLock.unlock();
			}
			mTimer = new Timer();
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					// The progress post checks the handler again under the lock because release
					// may clear it between this check and the post.
					if (mHandler != null && isPlaying()) {
						int duration = getDuration();
						int position = getCurrentPosition();
						if (duration > 0 && position >= 0) {
							simulateMediaPlayerMsg(duration, position);
							if (mOnProgressChangeListener != null) {
								mHandlerLock.lock();
								try {
									if (mHandler != null) {
										mHandler.obtainMessage(MSG_PROGRESS_CHANGE, duration, position).sendToTarget();
									}
								} finally {
									mHandlerLock.unlock();
								}
							}
						}
					}
				}
			};
			mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
		}
	}

	/**
	 * Cancels both and clears them, so a later startTimer would build a new pair.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * 模拟播放事件
	 */
	private void simulateMediaPlayerMsg(int duration, int position) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			//在API==17以下通过当前进度判断是否收到渲染的标志
			if (position > 0) {
				if (!mNotifyVideoRenderingMsg) {
					mNotifyVideoRenderingMsg = true;
					if (mOnInfoListener != null) {
						mHandlerLock.lock();
						try {
							if (mHandler != null) {
								PlayerLogger.i(TAG, "query video rending status start. position: " + position);
								mHandler.obtainMessage(MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START).sendToTarget();
							}
						} finally {
							mHandlerLock.unlock();
						}
					}
				}
			} else {
				// position == 0
				if (!mNotifyVideoRenderingMsg && !mQueryPlayingPosition) {
					mQueryPlayingPosition = true;
					//开启轮询查询当前进度并更新MSG_SIMULATE__MEDIA_INFO_VIDEO_RENDERING_START
					mHandlerLock.lock();
					try {
						if (mHandler != null) {
							PlayerLogger.i(TAG, "query playing position start.");
							mHandler.sendEmptyMessageDelayed(MSG_QUERY_PLAYING_POSITION,
									CONSTANT_MSG_QUERY_PLAYING_POSITION_DELAY);
						}
					} finally {
						mHandlerLock.unlock();
					}
				}
			}
		}
	}

	/**
	 * Synchronized on this, the same monitor as setSurface, so state reads wait while a surface
	 * change is running.
	 */
	private synchronized int getPlayerState() {
		return mPlayerState;
	}

	/**
	 * Also refreshes the text form used in log messages.
	 */
	private synchronized void setPlayerState(@MediaPlayerState int state) {
		mPlayerState = state;
		mPlayerStateStr = getPlayerStateStr(state);
		PlayerLogger.i(TAG, "setPlayerState: " + mPlayerStateStr);
	}

	/**
	 * Out-of-range values give an empty string.
	 */
	private String getPlayerStateStr(int state) {
		return (state >= 0 && state < PLAYER_STATES.length) ? PLAYER_STATES[state] : "";
	}

	/**
	 * Any value other than 1 is logged as LIVE.
	 */
	private String playTypeStr(int playType) {
		return playType == 1 ? "VOD" : "LIVE";
	}

	/**
	 * Finds a static cancelP2pTask(String) method by reflection when built; if the class or method
	 * is absent, the failure is logged and cancelP2pTask does nothing.
	 */
	private class NetHelper {
		private Method mCancelP2pTaskMethod;

		public NetHelper() {
			try {
				Class<?> qhvcNet = Class.forName("com.qihoo.videocloud.api.QHVCNet");
				mCancelP2pTaskMethod = qhvcNet.getMethod("cancelP2pTask", String.class);
			} catch (Throwable e) {
				PlayerLogger.w(TAG, "ex: " + e.getMessage());
			}
		}

		public void cancelP2pTask(String url) {
			if (mCancelP2pTaskMethod == null || TextUtils.isEmpty(url)) {
				return;
			}

			try {
				// A null receiver works only because the method is static; any exception from the
				// call is ignored.
				mCancelP2pTaskMethod.invoke(null, url);
				PlayerLogger.v(TAG, "cancel p2p task: " + url);
			} catch (Exception e) {
				// ignored
			}
		}
	}

	@Override
	public long getCurrentStreamTime() {
		PlayerLogger.w(TAG, "getCurrentStreamTime not support.");
		return 0;
	}

	@Override
	public long getLiveCurrentTimestamp() {
		PlayerLogger.w(TAG, "getLiveCurrentTimestamp not support.");
		return 0;
	}

	/**
	 * Stream input is not supported and always returns -1.
	 */
	@Override
	public int writeStream(long playerId, int type, long nativeData,
	                       int size, long pts, long dts, int iskey, long nativeStreamCodecContext) {
		PlayerLogger.w(TAG, "writeStream not support.");
		return -1;
	}

	@Override
	public void setOnCustomizeSeiMetaListener(OnCustomizeSeiMetaListener listener) {

	}

	@Override
	public int enableBufferingLogic(boolean enable) {
		PlayerLogger.w(TAG, "enableBufferingLogic not support.");
		return -1;
	}

	@Override
	public long getCacheDuration() {
		PlayerLogger.w(TAG, "getCacheDuration not support.");
		return -1;
	}
}
