/*
 * Wraps a native PlayerControl as an SDK player: native callbacks arrive in onPlayerMsg, are
 * filtered by mCurrentState, and are posted as PlayerMsg objects to mEventHandler, while listeners
 * are stored on mListenerInfo. mHandlerLock guards the handler and its thread, and mPlayerLock
 * guards mPlayerControl. Mute and AAC capture reach the native control only when it exists and
 * mPlayerId is nonzero. release tears things down in order: it cancels P2P tasks, drops the
 * handler so no further messages are queued, stops the native player, ends the stats session, and
 * then resets per-playback fields.
 */
package com.qihoo.videocloud;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.utils.PlayerLogger;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SDK播放器引擎，封装视频云播放帮助类PlayerControl<br/>
 */
public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {

    /**
     * The Message.what code for every PlayerMsg that onPlayerMsg posts to mEventHandler.
     */
    private static final int ENGINE_MSG = 100;
    private String mObjTag = "";

    /**
     * Volatile because onPlayerMsg reads it on the native callback thread; release resets it to 0
     * through setCurState.
     */
    private volatile int mCurrentState = 0;

    // native player ctrl object.
    private PlayerControl mPlayerControl;
    /**
     * Held around every access to mPlayerControl here, including the stop() call made from
     * release.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    /**
     * Held whenever mEventHandler is used or cleared, so onPlayerMsg cannot post to a handler that
     * release is tearing down.
     */
    private final ReentrantLock mHandlerLock = new ReentrantLock();

    /**
     * A value of 0 makes setMute and the AAC start/stop paths skip the native call.
     */
    private long mPlayerId = 0;
    private HandlerThread mHandlerThread;
    private EventHandler mEventHandler;

    private PowerManager.WakeLock mWakeLock;

    private ListenerInfo mListenerInfo;
    private volatile boolean mHwDecode = false;
    private boolean mMute = false;
    private boolean mScreenOnWhilePlaying;
    private boolean mUseSwapSurface;

    /**
     * release resets this to 1.
     */
    private float mPlayBackRate = 1.0f;

    private NetHelper mNetHelper;
    private String[] mSource;
    private String mSessionId;
    private String mSn;

    /**
     * Holds the width after sample-aspect-ratio scaling, not the raw decoded width.
     */
    private int videoWidth;
    private int videoHeight;

    private long mAverageBitrate;
    private long mAverageFps;

    /**
     * Set by command -991 and applied to later -995 size messages, only when both values are
     * positive.
     */
    private int mSarNum;
    private int mSarDen;

    Map<String, Object> mMediaInfoMap;
    Map<String, Object> mStatsMap;

    /**
     * Set at the end of release and never cleared in the code shown here.
     */
    boolean mReleasePlayer;

    /**
     * 记录视频播放界面(多显示界面)<br/>
     */
    private LinkedList<ILiveCloudDisplay> mDisplayList;
    /**
     * 记录主播放对象<br/>
     *
     */
    private ILiveCloudDisplay mCurrentDisplay;

    /**
     * 存放AAC原始数据<br/>
     *
     */
    private ByteBuffer mAACByteBuffer = null;

    /**
     * 渲染监听器<br/>
     */
    private IQHVCPlayerAdvanced.SurfaceRenderListener mSurfaceRenderListener;

    /***
     * 录屏监听器<br/>
     */
    private IQHVCPlayerAdvanced.OnRecordListener mOnRecordListener;


    /**
     * The handler is stopped before the native player so that late native callbacks are logged and
     * dropped instead of dispatched.
     */
    @Override
    public void release() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "release");
        // Each source URL and the sn value may own a P2P task, so each one is cancelled
        // separately.
        if (mSource != null && mSource.length > 0 && mNetHelper != null) {
            for (int i = 0; i < mSource.length; i++) {
                mNetHelper.cancelP2pTask(mSource[i]);
            }
        }
        if (!TextUtils.isEmpty(mSn)) {
            if (mNetHelper != null)
                mNetHelper.cancelP2pTask(mSn);
        }

        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                // A null token removes every pending message and callback, so queued events are
                // not delivered after release.
                mEventHandler.removeCallbacksAndMessages(null);
                if (mHandlerThread != null) {
                    Looper looper = mEventHandler.getLooper();
                    // The handler may run on the main looper, which must not be quit; only a
                    // dedicated looper is stopped.
                    if (looper != Looper.getMainLooper()) {
                        looper.quit();
                    }
                    mHandlerThread = null;
                }
                mEventHandler = null;
            }
        } finally {
            mHandlerLock.unlock();
        }

        mPlayerLock.lock();
        if (mScreenOnWhilePlaying) {
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            mScreenOnWhilePlaying = false;
        }
        try {
            if (mPlayerControl != null) {
                // Any state other than 5 is treated as not yet stopped, so stop() runs before the
                // control reference is dropped.
                if (mCurrentState != 5) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "before release not call stop?");
                    stop();
                }
                mPlayerControl = null;
            }
        } finally {
            mPlayerLock.unlock();
        }
        // Scheduling and stats teardown happen only when a session id was recorded.
        if (!TextUtils.isEmpty(mSessionId)) {
            Schedule.scheduleDestroy(mSessionId);
            statsSessionStop(mSessionId, true, mHwDecode, mMediaInfoMap, mStatsMap, mAverageBitrate, mAverageFps);
        }
        setCurState(0);
        releaseDisplayList();
        // release context data
        mCurrentDisplay = null;
        mUseSwapSurface = false;

        mOnRecordListener = null;

        mPlayBackRate = 1f;  // 倍速，重置为1
        mSurfaceRenderListener = null;
        // 方便外部通过判断这个标志判断内部调用release方法了
        mReleasePlayer = true;
    }


    /**
     * The null check is repeated inside the monitor in case another thread cleared the list
     * between the two checks.
     */
    private void releaseDisplayList() {
        if (mDisplayList != null) {
            synchronized (mDisplayList) {
                if (mDisplayList != null) {
                    mDisplayList.clear();
                    mDisplayList = null;
                }
            }
        }
    }

    @Override
    public int setMute(boolean _mute) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setMute mMute=" + mMute + " mute=" + _mute);
        if (mMute != _mute) {
            mMute = _mute;
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null && mPlayerId != 0) {
                    mPlayerControl.setMute(mMute);
                } else {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "play not init.");
                    return 1007;
                }
            } finally {
                mPlayerLock.unlock();
            }
        }
        return 0;
    }

    @Override
    public void setOnAudioPCMListener(IQHVCPlayerAdvanced.OnAudioPCMListener _listener) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "call setOnAudioPCMListener = " + _listener);
        if (_listener == null) {
            // stop record
            if (mListenerInfo.onAudioPCMListener != null) {
                stopRecordAAC();
                mListenerInfo.onAudioPCMListener = null;
            }
        } else {
            // start record
            mListenerInfo.onAudioPCMListener = _listener;
            startRecordAAC();
        }
    }

    private void startRecordAAC() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "startRecordAAC");
        // The direct buffer is allocated once and reused on later starts, so native code always
        // writes into the same 40960-byte block.
        if (mAACByteBuffer == null) {
            mAACByteBuffer = ByteBuffer.allocateDirect(40960);  // 40960 = 1024 * 4 * 10
        }
        try {
            if (mPlayerControl != null && mPlayerId != 0) {
                // The buffer's capacity and the current wall-clock time in milliseconds are passed
                // with the buffer.
                mPlayerControl.startRecordAAC(mAACByteBuffer, 40960, System.currentTimeMillis());
            }
        } catch (Exception e) {
            PlayerLogger.e("QHVCPlayer", e.getMessage());
        }
    }

    private void stopRecordAAC() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "stopRecordAAC");
        try {
            if (mPlayerControl != null && mPlayerId != 0) {
                mPlayerControl.stopRecordAAC();
            }
        } catch (Exception e) {
            PlayerLogger.e("QHVCPlayer", e.getMessage());
        }
    }


    @Override
    public void setOnBufferingUpdateListener(IQHVCPlayer.OnBufferingUpdateListener listener) {
        mListenerInfo.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnBufferingEventListener(IQHVCPlayer.OnBufferingEventListener listener) {
        mListenerInfo.onBufferingEventListener = listener;
    }

    @Override
    public boolean isMute() {
        return mMute;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "ScreenOnWhilePlaying=" + screenOn);
        // Only the flag is stored here; release checks it to release mWakeLock and clears it.
        mScreenOnWhilePlaying = screenOn;
    }


    @Override
    public long getPlayerId() {
        return mPlayerId;
    }

    @Override
    public void setOnPreparedListener(IQHVCPlayer.OnPreparedListener listener) {
        mListenerInfo.onPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IQHVCPlayer.OnSeekCompleteListener listener) {
        mListenerInfo.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(IQHVCPlayer.OnErrorListener listener) {
        mListenerInfo.onErrorListener = listener;
    }


    @Override
    public void setOnCompletionListener(IQHVCPlayer.OnCompletionListener listener) {
        mListenerInfo.onCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(IQHVCPlayer.OnInfoListener listener) {
        mListenerInfo.onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IQHVCPlayer.OnVideoSizeChangedListener listener) {
        mListenerInfo.onVideoSizeChangedListener = listener;
    }

    /**
     * Runs on the native callback thread, so the heavy work is left to mEventHandler, and only SAR
     * and size values are cached here.
     */
    @Override
    public void onPlayerMsg(long playerId, int command, long para1, long para2, int user) {
        boolean msgSend = true;
        // filter messages that do not fit the current state
        if (command == -999) {
            // -999 is delivered only in state 2, and -996 is dropped in state 6.
            if (mCurrentState != 2) {
                msgSend = false;
            }
        }
        if (command == -996) {
            if (mCurrentState == 6) {
                msgSend = false;
            }
        }
        if (msgSend) {
            mHandlerLock.lock();
            try {
                if (mEventHandler != null) {
                    if (command == -991) { // JPLAYER_MSG_VIDEO_SAR
                        // SAR messages are consumed here and never forwarded to the handler.
                        mSarNum = (int) para1;
                        mSarDen = (int) para2;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_SAR" + " mSarNum=" + mSarNum + " mSarDen=" + mSarDen);
                    } else if (command == -995) { // JPLAYER_MSG_VIDEO_SIZE_CHANGE
                        // cache video real width and height
                        videoWidth = (int) para1;
                        videoHeight = (int) para2;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_SIZE_CHANGE" + " videoWidth=" + videoWidth + " videoHeight=" + videoHeight);
                        if (mSarNum > 0 && mSarDen > 0) {
                            // Integer scaling: 640 wide with SAR 4/3 gives 640*4/3 = 853, while
                            // the height is unchanged.
                            videoWidth = videoWidth * mSarNum / mSarDen;
                        }
                        Message msg = mEventHandler.obtainMessage(ENGINE_MSG, new PlayerMsg(playerId, command, videoWidth, videoHeight, user));
                        // Size changes skip ahead of queued messages, so later events see the new
                        // dimensions.
                        mEventHandler.sendMessageAtFrontOfQueue(msg);
                    } else {
                        // All other commands keep their arrival order at the back of the queue.
                        mEventHandler.obtainMessage(ENGINE_MSG, new PlayerMsg(playerId, command, para1, para2, user)).sendToTarget();
                    }
                } else {
                    PlayerLogger.d("QHVCPlayer", mObjTag, "event handler is null. filter msg. playerId=" + playerId
                            + " command=" + command + " para1=" + para1 + " para2=" + para2 + " user=" + user);
                }
            } finally {
                mHandlerLock.unlock();
            }
        }
    }

    /**
     * Carried as Message.obj, holding the raw native callback arguments (or the scaled size for
     * -995) for the handler thread.
     */
    public static class PlayerMsg {
        public long playerId;
        public int command;
        public long para1;
        public long para2;
        public int user;

        public PlayerMsg(long playerId, int command, long para1, long para2, int user) {
            this.playerId = playerId;
            this.command = command;
            this.para1 = para1;
            this.para2 = para2;
            this.user = user;
        }
    }


}
