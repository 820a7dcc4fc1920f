/*
 * Plays a live or on-demand stream through a native PlayerControl engine and exposes the
 * IQHVCPlayerAdvanced controls on top of it. prepareAsync creates a session id and then either
 * asks Schedule for a server address or plays mSn directly; both paths set state 2 and hand off to
 * checkIfStartNativeEngine, and rtmpLive opens the URL, applies stored options and calls
 * startLive. The volatile mCurrentState is shared by every control call, which checks it before
 * acting, and mPlayerLock serializes use of mPlayerControl and the wake lock. stop releases the
 * engine, the wake lock and the surfaces and resets the per-playback flags so the same object can
 * be prepared again.
 */
package com.qihoo.videocloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Surface;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.tools.ScheduleCallBack;
import com.qihoo.livecloud.tools.ServerAddrs;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Registers itself with the engine through setCallback in rtmpLive, so engine events come back
 * into this object as PlayerCallback calls.
 */
public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {
    private String mObjTag = "";
    /**
     * Read without a lock by isPlaying, isPaused, pause and the seek methods. In this code 2
     * follows a successful prepare or schedule, 3 means playing, 4 paused, 5 stopped and -1 a
     * failed schedule; the seek methods move 6 back to 3.
     */
    private volatile int mCurrentState = 0;

    private Context mContext;
    private QHVCSdkConfig mConfig;
    private LinkedList<ILiveCloudDisplay> mDisplayList;
    private PlayerControl mPlayerControl;

    private long mPlayerId = 0;

    private HandlerThread mHandlerThread;
    private EventHandler mEventHandler;

    private int mPlayType;//0:direct live;1:vod
    private ListenerInfo mListenerInfo;
    private String mScheduleUrl = "http://schedule.live.example/";
    /**
     * Protocol reported by the scheduler, or 2 or 8 depending on mSrcOutSide when no schedule
     * runs; setPlayBackRate flushes the codec only when it is 2.
     */
    private int mReturnProto = 8;

    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
    private Surface mSurfaceRead;
    private String decryptKey;
    private int decryptType;
    private PlayerSettings mPlayerSettings = null;
    private String mStreamType = "all";

    QHVCPlayMonitor mPlayMonitor;
    private String mScheduleEncodeType = "h265";

    private int mIsHevc = 0;
    private int mEnableAnalyzeSei;
    /**
     * Picks which label the schedule callback passes to checkIfStartNativeEngine; stop clears it.
     */
    private boolean mFailedHevcplayback = false;

    private String mSessionIdInitValue;
    private int mDelaySecond = 0;
    /**
     * Applied to the engine in rtmpLive only when greater than zero.
     */
    private int previewDurationMillis = 0;

    /**
     * Set by addToGroup when no PlayerControl exists yet, so the group request is kept instead of
     * dropped.
     */
    private boolean mAddToGroup = false;
    private int mGroup = 0;
    /**
     * -1 means no transport was chosen; rtmpLive calls setTransport only for other values.
     */
    private int mTransportProtocol = -1;
    private float mPlayBackRate = 1.0f;
    private int mSeekTo = 0;
    private boolean mIsSeek = false;
    private int mSrcOutSide;
    private long mStatBeginTick;

    private PreStartStatus mPreStartStatus;
    private String mPlayUrl;
    private String mChannelId;
    private String mSn;
    private String mSign;
    private PowerManager.WakeLock mWakeLock;

    /**
     * These flags describe the current playback and are all reset by stop before the next prepare.
     */
    private volatile boolean onlyAudioPlay;
    private volatile boolean audioReadyMsgReceive;
    private volatile boolean videoReadyMsgReceive;
    private volatile boolean isPlayComplete;
    private boolean mFirstFrame;
    private boolean firstSetDisplay;

    private boolean mScreenOnWhilePlaying;
    private String mSessionId;

    /**
     * The one display from mDisplayList that is rendering; setDisplay stops it before switching to
     * another.
     */
    private ILiveCloudDisplay mCurrentDisplay;
    private SurfaceTexture mSurfaceTextureCheck;
    private SurfaceTexture mSurfaceTextCache;
    private boolean mUseSwapSurface;


    /**
     * mPlayerLock wraps the calls on mPlayerControl and the wake lock handling; mHandlerLock
     * guards tearing down the event handler and its thread.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    private final ReentrantLock mHandlerLock = new ReentrantLock();

    @SuppressLint("Wakelock")
    private void initPlayerControl(int playType) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "initPlayerControl playType=" + playTypeStr(playType));
        mPlayerLock.lock();
        try {
            if (mPlayerControl == null) {
                mPlayerControl = new PlayerControl();
            }
            mPlayerControl.setUid(mConfig.getUserId());
            mPlayerControl.setCid(mChannelId);
            mPlayerControl.setSN(mSn);
            mPlayerControl.setSid(mSessionId);
            // A new wake lock is created and acquired on every call while mScreenOnWhilePlaying is
            // set. The one from an earlier call is released first.
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
            if (mScreenOnWhilePlaying) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                // Acquired without a timeout, so it stays held until stop or the next call of this
                // method releases it.
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
                mWakeLock.acquire();
            }
        } catch (Exception e) {
            PlayerLogger.e("QHVCPlayer", e.getMessage());
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Starts an asynchronous scheduling request for the current session and stream; the result
     * arrives later in scheduleState, not before this method returns.
     */
    private void doPrepare(final int backup) {
        Schedule.scheduleDoscheduling(mSessionId, mScheduleUrl, mDelaySecond, "0", null, 0, 1, null, null, mSign, mScheduleEncodeType, "sd", mStreamType,
                new ScheduleCallBack() {

                    @Override
                    public void scheduleState(int event, int errCode, String sid, ServerAddrs serverAddr) {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "enent=" + event
                                + " sid=" + sid + " serverAddress: "
                                + (serverAddr != null ? serverAddr.toString() : " null"));

                        // 4: schedule succeeded, 5: schedule failed
                        if (event == 4 && serverAddr != null) {
                            PlayerLogger.d("QHVCPlayer", serverAddr.toString());
                            // The server address supplies the protocol, the URL to open and the
                            // HEVC flag that the native start uses.
                            mReturnProto = serverAddr.getProto();
                            mPlayUrl = serverAddr.getMainAddr();
                            mIsHevc = serverAddr.getIsH265();
                            // State 2 and isScheduleSuc are set before checkIfStartNativeEngine
                            // runs, so that call already sees the schedule as done.
                            setCurState(2);
                            mPreStartStatus.isScheduleSuc = true;
                            if (mFailedHevcplayback) {
                                checkIfStartNativeEngine("scheduleSucCallback_FailedHevcplayback");
                            } else {
                                checkIfStartNativeEngine("scheduleSucCallback");
                            }
                        } else if (event == 5) {
                            setCurState(-1);
                            // On failure no engine start is attempted; the state drops to -1 and
                            // an error message is posted instead.
                            sendMsg(106, 1001, 10002);
                        }
                    }
                });
    }

    /**
     * Opens mPlayUrl and configures the new player under mPlayerLock. Settings and the callback
     * are applied for any returned id, but per-player options, the surface and startLive only when
     * the id is nonzero, so a zero id leaves the player opened but not started.
     */
    private void rtmpLive() {

        PlayerLogger.i("QHVCPlayer", mObjTag, "rtmpLive");
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                long playerId = mPlayerControl.openVideoUrl(mPlayUrl);
                PlayerLogger.i("QHVCPlayer", mObjTag, "openVideoUrl playerId : " + playerId);
                // Posted right after openVideoUrl, before the id is checked, so it goes out even
                // when the id is zero.
                sendMsg(105, 2000, 20001);
                setPlayerId(playerId);
                if (mPlayerSettings != null) {
                    mPlayerControl.playerSetting(mPlayerSettings);
                }

                mPlayerControl.setCallback(this);

                if (playerId != 0) {
                    if (!TextUtils.isEmpty(decryptKey)) {
                        mPlayerControl.setDecryptKey(playerId, decryptKey, decryptType);
                    }
                    if (previewDurationMillis > 0) {
                        mPlayerControl.setPreviewDuration(playerId, previewDurationMillis);
                    }
                    if (mTransportProtocol != -1) {
                        mPlayerControl.setTransport(mTransportProtocol);
                    }

                    mPlayerControl.enableAnalyzeSei(playerId, mEnableAnalyzeSei);
                    // A surface created earlier is attached now because it needs a player id;
                    // without one, video has no output surface at start.
                    if (mSurfaceRead != null) {
                        mPlayerControl.setSurface("openVideoUrl_startNativePlayerEngine", playerId, mSurfaceRead);
                    }

                    // Extra launch data is sent only when a packet listener is registered;
                    // otherwise startLive receives null.
                    HashMap<String, Object> launchData = null;
                    if (mListenerInfo.onPacketListener != null) {
                        launchData = new HashMap<String, Object>();
                        launchData.put("start_live_param_set_packet_callback", 1);
                    }
                    // Called last so the decrypt key, preview length, transport, SEI flag and
                    // surface are all in place before playback begins.
                    mPlayerControl.startLive(launchData);
                }
            }
        } finally {
            mPlayerLock.unlock();
        }
    }

    @Override
    protected void finalize() {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                if (mHandlerThread != null) {
                    Looper looper = mEventHandler.getLooper();
                    // Quitting the main looper would throw, so only a looper of the player's own
                    // thread is stopped.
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
    }

    ///////////////////////////////////////////////////////////////////
    //interface
    ///////////////////////////////////////////////////////////////////
    @Override
    public int stop(int exitType) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer stop. playerId = " + mPlayerId);
        setCurState(5);
        mFailedHevcplayback = false;

        unInitTimer();
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                mPlayerControl.close(exitType);
            }
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        } finally {
            mPlayerLock.unlock();
        }

        onlyAudioPlay = false;
        audioReadyMsgReceive = false;
        videoReadyMsgReceive = false;
        firstSetDisplay = true;
        mFirstFrame = false;
        mPlayerId = 0;
        // The read surface, the cached and checked textures and the EGL surface are released and
        // cleared inside one block on this object's monitor.
        synchronized (this) {
            if (mSurfaceRead != null) {
                mSurfaceRead.release();
                mSurfaceRead = null;
            }

            mSurfaceTextCache = null;
            mSurfaceTextureCheck = null;
            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.release();
                mSurfaceTextureEGLSurface = null;
            }
        }

        mUseSwapSurface = false;
        switchResolutionStopInternal(-5);
        PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer stop end");
        return 0;
    }

    @Override
    public int stop() {
        return stop(0);
    }

    @Override
    public int addToGroup(int groupId) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "call addToGroup=" + groupId);
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                int showAddToGroup;
                if (mPlayerSettings != null) {
                    showAddToGroup = mPlayerSettings.getOpen_addgroup();
                } else {
                    showAddToGroup = 0;
                }
                if (showAddToGroup == 1) {
                    PlayerLogger.i("QHVCPlayer", mObjTag, "do addToGroup=" + groupId);
                    mPlayerControl.addToGroup(groupId);
                }
            } else {
                // no player control yet: remember the group for later
                mAddToGroup = true;
                mGroup = groupId;
            }
        } finally {
            mPlayerLock.unlock();
        }

        return 0;
    }

    @Override
    public void setOnUserDefinedDataListener(OnUserDefinedDataListener listener) {
        mListenerInfo.onUserDefinedDataListener = listener;
    }

    @Override
    public void setDisplay(ILiveCloudDisplay display) {

        PlayerLogger.i("QHVCPlayer", mObjTag, "setDisplay");
        // A null display is ignored and leaves the current display unchanged.
        if (display == null) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "display is null");
            return;
        }

        if (mDisplayList == null) {
            mDisplayList = new LinkedList<>();
        }

        if (mCurrentDisplay == null) {
            if (!find(display)) {
                mDisplayList.add(display);
            }
            mCurrentDisplay = display;
            if (mPlayerId != 0) {
                mCurrentDisplay.setHandle(mPlayerId);
            } else {
                firstSetDisplay = true;
            }
        } else {
            if (mCurrentDisplay != null) {
                boolean ifFind = find(display);
                // A display already in the list is only reselected; setHandle is not called for it
                // again here.
                if (ifFind) // if find , just set it
                {
                    if (mCurrentDisplay != display) {
                        mCurrentDisplay.stopRender();
                        mCurrentDisplay = display;
                        if (mFirstFrame) {
                            mCurrentDisplay.startRender();
                        }
                    }
                } else {
                    mCurrentDisplay.stopRender();
                    mDisplayList.add(display);
                    mCurrentDisplay = display;
                    if (mPlayerId != 0) {
                        mCurrentDisplay.setHandle(mPlayerId);
                    }
                    if (mFirstFrame) {
                        mCurrentDisplay.startRender();
                    }
                }
            }
        }
    }

    /**
     * Matches by identity, not equals, so two equal but distinct displays count as different
     * entries. The size check is done before taking the list's monitor.
     */
    private boolean find(ILiveCloudDisplay fdisplay) {
        boolean result = false;
        if (mDisplayList != null && mDisplayList.size() > 0) {
            synchronized (mDisplayList) {
                for (ILiveCloudDisplay dp : mDisplayList) {
                    if (dp == fdisplay) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void setOnPlayerNetStatsListener(OnPlayerNetStatsListener listener) {
        mListenerInfo.onPlayerNetStatsListener = listener;
    }

    /**
     * VOD never schedules. Live schedules only with a non-empty mSn for which Schedule reports it
     * necessary; an empty mSn returns false, so prepareAsync then plays mSn directly.
     */
    private boolean isNeedSchedule() {
        boolean result = false;

        if (isVod()) {
            result = false;
        } else {
            if (!TextUtils.isEmpty(mSn)) {
                result = Schedule.scheduleIsNecessary(mSn);
                PlayerLogger.i("QHVCPlayer", mObjTag, "need schedule=" + result);
            }
        }

        return result;
    }

    private boolean isLive() {
        return mPlayType == 0;
    }

    private boolean isVod() {
        return mPlayType == 1;
    }

    @Override
    public int prepareAsync() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "prepareAsync");
        mStatBeginTick = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));
        }
        mSessionIdInitValue = mSessionId;
        statsSessionStart(mSessionId);

        if (isNeedSchedule()) {
            mPreStartStatus.isCallPrepareAsync = true;
            doPrepare(0);
        } else {
            PlayerLogger.d("QHVCPlayer", mObjTag, "isNeedSchedule not mCallback");
            mPlayUrl = mSn;
            // Without scheduling the protocol is derived locally: 2 when mSrcOutSide is 1,
            // otherwise 8.
            if (mSrcOutSide == 1) {
                mReturnProto = 2;
            } else {
                mReturnProto = 8;
            }
            setCurState(2);
            mPreStartStatus.isCallPrepareAsync = true;
            checkIfStartNativeEngine("prepareAsync");
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "isPlaying");
        return mCurrentState == 3;
    }

    @Override
    public int pause() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "pause");
        int ret;
        boolean result = false;
        if (isLive()) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "live not support 'pause()'");
            ret = 1007;
        } else if (mCurrentState == -1 || mCurrentState == 2
                || mCurrentState == 0 || mCurrentState == 1
                || mCurrentState == 5) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[pause] invalid status = " + mCurrentState);
            ret = 1007;
        } else {

            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    mPlayerControl.pause(-1);
                    setCurState(4);
                    result = true;
                }
            } finally {
                mPlayerLock.unlock();
            }

            if (result) {
                switchResolutionStopInternal(-3);
            }
            ret = 0;
        }

        return ret;
    }

    @Override
    public boolean isPaused() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "isPaused");
        return mCurrentState == 4;
    }

    @Override
    public int seekTo(int msec) {
        return seekTo(msec, false);
    }

    /**
     * Allowed in every state except -1, 0, 1 and 5 and not limited to live. It seeks to 0 with
     * accurate set and tells the EGL surface to flush its codec; without an EGL surface it returns
     * 1007, although mIsSeek and the state change were already applied.
     */
    public int liveFlushBuffer() {
        int ret;
        boolean result = false;
        if (mCurrentState == -1 || mCurrentState == 0
                || mCurrentState == 1 || mCurrentState == 5) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[liveFlushBuffer] invalid status = " + mCurrentState);
            ret = 1007;
        } else {

            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    mIsSeek = true;
                    if (mCurrentState == 6) {
                        setCurState(3);
                    }
                    isPlayComplete = false;
                    if (mSurfaceTextureEGLSurface != null) {
                        // Holding the GL thread manager's monitor keeps the seek and the codec
                        // flush notification together against other code synchronized on the same
                        // object, such as setPlayBackRate.
                        synchronized (mSurfaceTextureEGLSurface.getGLThreadManager()) {
                            int seekReturn = mPlayerControl.seekTo(0, true);
                            PlayerLogger.i("QHVCPlayer", mObjTag, "liveFlushBuffer seekReturn=" + seekReturn);
                            mSurfaceTextureEGLSurface.notifyMediaCodecFlush();
                            result = true;
                        }
                    }

                }
            } finally {
                mPlayerLock.unlock();
            }

            if (result) {
                if (mPlayMonitor != null) {
                    mPlayMonitor.stat(6, 0, 0, null);
                }

                switchResolutionStopInternal(-4);
            }
            ret = result ? 0 : 1007;
        }
        return ret;
    }

    @Override
    public int seekTo(int msec, boolean accurate) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "seekTo=" + msec + " accurate: " + accurate);

        int ret;
        boolean result = false;
        if (isLive()) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "live not support 'seekTo(int millis)'");
            return 1007;
        }else if (mCurrentState == -1 || mCurrentState == 0
                || mCurrentState == 1 || mCurrentState == 5) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[seekTo] invalid status = " + mCurrentState);
            ret = 1007;
        } else {
            
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    mSeekTo = msec;
                    mIsSeek = true;
                    if (mCurrentState == 6) {
                        setCurState(3);
                    }
                    isPlayComplete = false;
                    int seekReturn = mPlayerControl.seekTo(msec, accurate);
                    PlayerLogger.i("QHVCPlayer", mObjTag, "seekReturn=" + seekReturn);
                    result = true;
                }
            } finally {
                mPlayerLock.unlock();
            }
            
            if (result) {
                if (mPlayMonitor != null) {
                    mPlayMonitor.stat(6, 0, 0, null);
                }
                
                switchResolutionStopInternal(-4);
            }
            
            ret = result ? 0 : 1007;
        }
        return ret;
    }

    @Override
    public int setPlayBackRate(float rate) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setPlayBackRate rate=" + rate);

        boolean result = false;

        mPlayerLock.lock();
        try {
            if (mPlayerControl != null && mPlayerId != 0) {
                mPlayBackRate = rate;
                if (mReturnProto == 2 && mSurfaceTextureEGLSurface != null) {
                    synchronized (mSurfaceTextureEGLSurface.getGLThreadManager()) {
                        mPlayerControl.setPlayBackRate(rate);  //设置播放倍速
                        mSurfaceTextureEGLSurface.notifyMediaCodecFlush();
                        PlayerLogger.i("QHVCPlayer", mObjTag, "setPlayBackRate rate=" + rate + " mReturnProto == Constants.EProto.EPROTO_RELAY");
                    }
                } else {
                    mPlayerControl.setPlayBackRate(rate);  //设置播放倍速
                }
                result = true;
            }
        } finally {
            mPlayerLock.unlock();
        }

        if (result) {
            switchResolutionStopInternal(-6);
            if (mPlayMonitor != null) {
                // The new rate is reported to the play monitor only after the engine accepted the
                // request.
                mPlayMonitor.stat(7, 0, 0, rate);
            }
        }
        return result ? 0 : 1007;
    }

    @Override
    public int getCurrentPosition() {

        PlayerLogger.d("QHVCPlayer", mObjTag, "getCurrentPosition");
        if (isVod()) {
            long result = 0;

            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    result = mPlayerControl.getPosition();
                }
            } finally {
                mPlayerLock.unlock();
            }

            // the position sits in the high 32 bits
            if (result != 0) {
                return (int) (result >> 32);
            }
        }


        return 0;
    }

    @Override
    public long getLiveCurrentTimestamp() {

        PlayerLogger.d("QHVCPlayer", "getLiveCurrentPosition");
        if (isLive()) {

            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    return mPlayerControl.getPosition();
                }
            } finally {
                mPlayerLock.unlock();
            }
        }

        return 0;
    }

    @Override
    public int getDuration() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "getDuration");
        if (isVod()) {
            long result = 0;

            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    result = mPlayerControl.getPosition();
                }
            } finally {
                mPlayerLock.unlock();
            }

            // the duration sits in the low 32 bits
            if (result != 0) {
                return (int) result;
            }
        }

        return 0;
    }

    @Override
    public long getCacheDuration() {
        long ret = 0;
        try {
            if (mPlayerControl != null) {
                ret = mPlayerControl.getCacheDuration();
            }
        } catch (Exception e) {
            PlayerLogger.w("QHVCPlayer", mObjTag, "getCacheDuration = " + e.getMessage());
        }

        PlayerLogger.d("QHVCPlayer", mObjTag, "getCacheDuration = " + ret);
        return ret;
    }

    @Override
    public long getCurrentStreamTime() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "getCurrentStreamTime");
        long result = 0;

        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                result = mPlayerControl.getcurrentstreamtime();
            }
        } finally {
            mPlayerLock.unlock();
        }
        return result;
    }

}
