/*
 * Routes events from the native player to app listeners and runs the player's timed checks on a
 * Looper thread. The EventHandler decodes each message code. Some codes relay events through
 * ListenerInfo, which holds the registered listeners and skips most calls while the player handle
 * reads as 0. Other codes run polls: audio volume, automatic resolution switching, audio/video
 * sync drift, the surface query and live statistics. Each poll reposts its own message after a
 * delay. Calls on mPlayerControl are mostly made under mPlayerLock, the volume listener runs under
 * mHandlerLock, and flags read by the handler thread are volatile.
 */
package com.qihoo.videocloud;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import com.qihoo.livecloud.play.AudioInfo;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import com.qihoo.videocloud.resolution.QHVCResolutionMgr;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {

    /**
     * Passed as the tag argument to PlayerLogger calls; it stays an empty string unless something
     * assigns it.
     */
    private String mObjTag = "";

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerState {
    }

    /**
     * Read on the handler thread without a lock. The volume and AV sync polls only query the
     * engine when it equals 3.
     */
    @PlayerState
    private volatile int mCurrentState = 0;

    private Context mContext;
    private PlayerControl mPlayerControl = null;
    /**
     * Held around calls on mPlayerControl, such as the cache-duration query, the volume query and
     * re-applying mute, so that they do not overlap other users of the engine.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    /**
     * Serializes the volume listener call with the code that decides whether to reschedule the
     * next volume poll.
     */
    private final ReentrantLock mHandlerLock = new ReentrantLock();
    /**
     * Holds every listener plus the wrappers that call them. Most wrappers drop the event when
     * getHandle returns 0, except onPrepared and onError, which have no handle check, and onInfo
     * with code 2010.
     */
    static class ListenerInfo {
        QHVCPlayer qhvcPlayer = null;

        public ListenerInfo(QHVCPlayer player) { qhvcPlayer = player; }

        /**
         * Falls back to 0 when no player is attached. The wrappers read 0 as no handle to report.
         */
        private int getHandle() {
            int handle = 0;
            if (qhvcPlayer != null) {
                handle = qhvcPlayer.getHandle();
            }

            return handle;
        }

        /**
         * Has no handle check, so prepared is reported even while the handle is 0.
         */
        private void onPreparedSafeCall() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        }

        /**
         * The seek is counted in statistics before the listener check, so it is counted even with
         * no listener registered.
         */
        private void onSeekCompleteSafeCall() {
            qhvcPlayer.statsCount("seek");
            if (onSeekCompleteListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onSeekCompleteListener.onSeekComplete(handle);
                }
            }
        }

        /**
         * Returns whatever the listener returns, or false when none is registered. The handle is
         * passed unchecked, so it may be 0.
         */
        private boolean onErrorSafeCall(int what, int extra) {
            boolean ret = false;
            if (onErrorListener != null) {
                ret = onErrorListener.onError(getHandle(), what, extra);
            }
            return ret;
        }

        /**
         * For VOD playback, any resolution switch in progress is stopped with reason -100 before
         * the completion listener runs.
         */
        private void onCompletionSafeCall() {
            if (qhvcPlayer != null && qhvcPlayer.isVod()) {
                qhvcPlayer.switchResolutionStopInternal(-100); // reason: play completed
            }
            if (onCompletionListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onCompletionListener.onCompletion(handle);
                }
            }
        }

        private void onInfoSafeCall(int what, int extra) {
            if (onInfoListener != null) {
                int handle = getHandle();
                // Code 2010 is let through even with handle 0, because message 112 raises it to
                // ask the app for a surface before playback has a handle.
                if (handle != 0 || what == 2010 /* no surface */) {
                    onInfoListener.onInfo(handle, what, extra);
                }
            }
        }

        private void onVideoSizeChangedSafeCall(int width, int height) {
            if (onVideoSizeChangedListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onVideoSizeChangedListener.onVideoSizeChanged(handle, width, height);
                }
            }
        }

        private void onBufferingUpdateSafeCall(int percent) {
            if (onBufferingUpdateListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onBufferingUpdateListener.onBufferingUpdate(handle, percent);
                }
            }
        }

        private void onBufferingEventProgressSafeCall(int percent) {
            if (onBufferingEventListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onBufferingEventListener.onBufferingProgress(handle, percent);
                }
            }
        }

        /**
         * Besides notifying the listener, pauses an active recording while the player buffers; the
         * matching stop wrapper resumes it.
         */
        private void onBufferingEventStartSafeCall() {
            if (onBufferingEventListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onBufferingEventListener.onBufferingStart(handle);
                }
            }
            if (qhvcPlayer.isRecording) {
                qhvcPlayer.pauseRecord();
            }
        }

        /**
         * Re-applies the stored mute flag to the engine once buffering ends, but only while both
         * the engine and mPlayerId exist.
         */
        private void onBufferingEventStopSafeCall() {
            try {
                qhvcPlayer.mPlayerLock.lock();
                try {
                    if (qhvcPlayer.mPlayerControl != null && qhvcPlayer.mPlayerId != 0) {
                        qhvcPlayer.mPlayerControl.setMute(qhvcPlayer.mMute); // 停止缓冲时，设置静音状态
                        PlayerLogger.i("QHVCPlayer", "BufferingEventStop. setMute=" + qhvcPlayer.mMute);
                    }
                } finally {
                    qhvcPlayer.mPlayerLock.unlock();
                }
            } catch (Throwable t) {
                PlayerLogger.i("QHVCPlayer", "BufferingEventStop. setMute exception:" + (t != null ? t.toString() : ""));
            }
            if (onBufferingEventListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onBufferingEventListener.onBufferingStop(handle);
                }
            }
            if (qhvcPlayer.isRecording) {
                qhvcPlayer.resumerRecord();
            }
        }

        private void setOnProgressChangeSafeCall(int position, int duration) {
            if (onProgressChangeListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onProgressChangeListener.onProgressChange(handle, position, duration);
                }
            }
        }

        /**
         * Audio format details are fetched once, on the first PCM frame, and cached in audioInfo.
         * If getAudioInfo fails, the failure is only logged; the object is still kept, later
         * frames use its values and the fetch is not retried.
         */
        private void onAudioFrameDataSafeCall(int id, int flags, int size, ByteBuffer buffer, long pts) {
            if (onAudioPCMListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    if (audioInfo == null) {
                        audioInfo = new AudioInfo();
                        int ret = qhvcPlayer.getAudioInfo(audioInfo);
                        if (ret != 0) {
                            PlayerLogger.d("QHVCPlayer", "get audio info failed. ret = " + ret);
                        }
                    }
                    // Setting position 0 and limit to size exposes exactly the frame's size bytes
                    // to the listener. For example, size 4096 gives a view of bytes 0 to 4095.
                    if (audioInfo != null) {
                        ((Buffer) buffer).position(0);
                        ((Buffer) buffer).limit(size);
                        // The field is volatile and can be cleared from another thread between the
                        // first check and this call, so it is checked again.
                        if (onAudioPCMListener != null) {
                            onAudioPCMListener.onAudioPCM(handle, id, buffer, pts, audioInfo.getChannel(), audioInfo.getSampleRate(), audioInfo.getBitsPerSample());
                        }
                    }
                }
            }
        }

        /**
         * The listener is read and called inside mHandlerLock, so it does not run while message
         * 107 is deciding whether to reschedule.
         */
        private void onAudioVolumeSafeCall(int v) {
            int handle = getHandle();
            if (handle != 0 && qhvcPlayer != null) {
                qhvcPlayer.mHandlerLock.lock();
                try {
                    if (onAudioVolumeListener != null) {
                        onAudioVolumeListener.onAudioVolume(handle, v);
                    }
                } finally {
                    qhvcPlayer.mHandlerLock.unlock();
                }
            }
        }

        private void onUserDefinedDataSafeCall(byte[] data) {
            if (onUserDefinedDataListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onUserDefinedDataListener.onUserDefinedData(handle, data);
                }
            }
        }

        private void onCustomizeSeiMetaSafeCall(byte[] uuid, byte[] metaData) {
            if (onCustomizeSeiMetaListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onCustomizeSeiMetaListener.onCustomizeSeiMeta(handle, uuid, metaData);
                }
            }
        }

        private void onPlayerNetStatsSafeCall(long vSpeed, long aSpeed, long vPTS, long aPTS
                , long dropFrames, long decFPS, long fastStreamCount, long mediaCPUCount, long playerCPUCount) {
            if (onPlayerNetStatsListener != null) {
                int handle = getHandle();
                if (handle != 0) {
                    onPlayerNetStatsListener.onPlayerNetStats(handle, vSpeed, aSpeed, vPTS, aPTS, dropFrames, decFPS, fastStreamCount, mediaCPUCount, playerCPUCount);
                }
            }
        }

        private IQHVCPlayer.OnPreparedListener onPreparedListener = null;

        private IQHVCPlayer.OnSeekCompleteListener onSeekCompleteListener = null;

        private IQHVCPlayer.OnErrorListener onErrorListener = null;

        private IQHVCPlayer.OnCompletionListener onCompletionListener = null;

        private IQHVCPlayer.OnInfoListener onInfoListener = null;

        private IQHVCPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = null;

        private IQHVCPlayer.OnBufferingUpdateListener onBufferingUpdateListener = null;

        private IQHVCPlayer.OnBufferingEventListener onBufferingEventListener = null;

        private IQHVCPlayer.onProgressChangeListener onProgressChangeListener = null;

        /**
         * Volatile so that a change made on another thread is seen by the thread that delivers
         * audio frames.
         */
        private volatile IQHVCPlayerAdvanced.OnAudioPCMListener onAudioPCMListener = null;
        private AudioInfo audioInfo = null;

        private IQHVCPlayerAdvanced.OnAudioVolumeListener onAudioVolumeListener = null;
        /**
         * Delay in milliseconds between volume polls (message 107). A value of 0 or less stops the
         * poll after its current run.
         */
        private long onAudioVolumePeriod = 0;

        private IQHVCPlayerAdvanced.OnUserDefinedDataListener onUserDefinedDataListener = null;

        // SEI Meta listener
        public IQHVCPlayerAdvanced.OnSeiMetaListener onSeiMetaListener;
        /**
         * Public, unlike most listeners here, so code outside this nested class can assign it
         * directly.
         */
        public IQHVCPlayerAdvanced.OnCustomizeSeiMetaListener onCustomizeSeiMetaListener;

        public IQHVCPlayerAdvanced.OnPacketListener onPacketListener;

        private IQHVCPlayerAdvanced.OnPlayerNetStatsListener onPlayerNetStatsListener;
    }
    /**
     * The EventHandler dereferences this without a null check, so it must be set before any
     * message is handled.
     */
    private ListenerInfo mListenerInfo = null;

    /**
     * Candidate sources, with mSourceIndex marking the one playing. Automatic switching only moves
     * to higher indexes, and the last index is the furthest target.
     */
    private String[] mSource;
    private volatile int mSourceIndex;
    /**
     * Passed on to every automatic switch started by messages 108 and 109.
     */
    private volatile QHVCSwitchResolutionListener switchResolutionListener;

    /**
     * 0 is treated as no native player. The buffering-stop mute update is skipped in that case.
     */
    private long mPlayerId = 0;

    /**
     * The AV sync poll (message 111) uses these fields. They set the poll period, how long drift
     * must persist before it is reported, the drift threshold, when the current drift window
     * began, and the previous drift sample.
     */
    private int avSyncStatisticsInterval;
    private int avSyncStatisticsDuration;
    private int avDiffWarningThreshold;
    private long avSyncStatisticsStartTime;
    private int avSyncLastAvDiff;

    /**
     * The value "audio" makes message 112 start the engine without waiting for a surface.
     */
    private String mStreamType = "all";

    /**
     * Enables the periodic switch check (message 109) and is required by the first-screen check
     * (message 108).
     */
    private volatile boolean isResolutionAdapt;
    /**
     * Makes message 108 a one-shot check: the flag is cleared as soon as that check runs.
     */
    private volatile boolean mIsSwitchFastCheck;
    /**
     * When set, message 109 skips one extra index ahead.
     */
    private volatile boolean mIsPrevSwitchFailed;
    /**
     * Caps attempts to switch to the last source at two, and resets when a switch to an earlier
     * index is made.
     */
    private int mLastIndexSwitchTryCount;

    /**
     * Both automatic switch checks are skipped when hardware decoding is on, when in the
     * background, or when seeking.
     */
    private volatile boolean mHwDecode = false;
    private boolean mMute = false;
    private boolean mInBackground = false;

    private boolean mIsSeek = false;
    /**
     * Either of these flags set stops automatic resolution switching. Recording is also paused and
     * resumed around buffering.
     */
    private volatile boolean isPlayComplete;
    private volatile boolean isRecording;

    /**
     * While this is null and no surface was marked as set, message 112 keeps asking the app for
     * one.
     */
    private Surface mSurfaceRead;

    /**
     * Runs on the Looper it is given. Codes 107, 109, 111, 112 and 200 form self-rescheduling
     * polls; the others are one-off event relays.
     */
    private class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 100:
                // A null obj fails the instanceof test anyway. Anything other than a PlayerMsg is
                // silently ignored.
                if (msg.obj != null && msg.obj instanceof PlayerMsg) {
                    PlayerMsg playerMsg = (PlayerMsg) msg.obj;
                    onPlayerMsgHandle(playerMsg.playerId, playerMsg.command, playerMsg.para1, playerMsg.para2, playerMsg.user);
                }
                break;
            case 101:
                mListenerInfo.onPreparedSafeCall();
                break;
            case 102:
                mListenerInfo.setOnProgressChangeSafeCall(msg.arg1, msg.arg2);
                break;
            case 103:
                mListenerInfo.onCompletionSafeCall();
                break;
            case 104:
                mListenerInfo.onBufferingUpdateSafeCall(msg.arg1);
                break;
            case 105:
                mListenerInfo.onInfoSafeCall(msg.arg1, msg.arg2);
                break;
            case 106:
                mListenerInfo.onErrorSafeCall(msg.arg1, msg.arg2);
                break;
            // Reads the volume under mPlayerLock only when the state equals 3; otherwise v stays
            // -1 and no callback is made. Listener exceptions are swallowed so that rescheduling
            // still happens.
            case 107: {
                int v = -1;
                mPlayerLock.lock();
                try {
                    if (mPlayerControl != null && mCurrentState == 3) {
                        v = mPlayerControl.getAudioVolumeHeight();
                    }
                } finally {
                    mPlayerLock.unlock();
                }
                PlayerLogger.d("QHVCPlayer", mObjTag, "onAudioVolume v = " + v);
                if (v >= 0) {
                    try {
                        mListenerInfo.onAudioVolumeSafeCall(v);
                    } catch (Exception e) {
                        // 不做处理
                    }
                }
                mHandlerLock.lock();
                try {
                    if (mListenerInfo.onAudioVolumeListener != null && mListenerInfo.onAudioVolumePeriod > 0) {
                        // The pending copy is removed before reposting, so at most one volume poll
                        // stays queued.
                        removeHandlerMsg(107);
                        sendMsgDelayed(107, mListenerInfo.onAudioVolumePeriod);
                    }
                } finally {
                    mHandlerLock.unlock();
                }

            } break;
            // First-screen switch check, which runs once. With 3 sources at index 0: a cache of
            // 150 ms jumps straight to index 2, a cache of 800 ms moves to index 1, and 2000 ms or
            // more, or an unknown cache (-1), switches nothing.
            case 108: {
                PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer do first screen switch resolution check.");
                if (!mIsSwitchFastCheck) {
                    break;
                }
                mIsSwitchFastCheck = false;
                if (!isPlaying() || mHwDecode || mInBackground || isPlayComplete
                        || mIsSeek) { // 播放器seek中不检查
                    break;
                }
                // Needs adaptation to be on and at least one higher index available; otherwise
                // there is nothing to switch to.
                if (!isResolutionAdapt || mSource == null || mSourceIndex + 1 >= mSource.length) {
                    break; // 无可switch选项
                }
                if (mResolutionMgr == null || mResolutionMgr.getSwitchStatus() != 0) {
                    break;
                }
                if (mPlayMonitor == null) {
                    break;
                }
                if (isRecording) {
                    break;
                }
                long cacheDuration = -1;
                mPlayerLock.lock();
                try {
                    if (mPlayerControl != null) {
                        cacheDuration = mPlayerControl.getCacheDuration();
                    }
                } finally {
                    mPlayerLock.unlock();
                }

                PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer first screen switch resolution check. cache duration = " + cacheDuration);

                boolean isSwitch = false;
                // A very short cache jumps to the last source. If the last index is already
                // playing, or it is index 0, no switch is made.
                if (cacheDuration >= 0 && cacheDuration < 200) {
                        int newIndex = mSource.length - 1;
                        if (newIndex > 0 && newIndex != mSourceIndex) {
                            switchResolutionImpl(newIndex, switchResolutionListener, true, true);
                            isSwitch = true;
                        }
                } else if (cacheDuration >= 200 && cacheDuration < 2000) {
                    int newIndex = mSourceIndex + 1;
                    if (newIndex < mSource.length) {
                        switchResolutionImpl(newIndex, switchResolutionListener, true, true);
                        isSwitch = true;
                    }
                }
                if (isSwitch) {
                    statsSwitch(true, "1");
                }


            } break;
            // Periodic switch check. With 4 sources at index 0 and the previous switch failed,
            // newIndex becomes 2, because 1 is below the last index 3. Reaching index 3 is tried
            // at most twice before the check gives up.
            case 109:
                if (isPlaying() && !mHwDecode && !mIsSeek && !mInBackground && !isPlayComplete
                        && isResolutionAdapt && mSource != null && (mSourceIndex + 1) < mSource.length
                        && mResolutionMgr != null && mResolutionMgr.getSwitchStatus() == 0
                        && mPlayMonitor != null && mPlayMonitor.needSwitchResolution(mContext, true, false)
                        && !isRecording) {
                    PlayerLogger.i("QHVCPlayer", mObjTag, "handler msg player auto switch resolution check.");

                    int newIndex = mSourceIndex + 1;
                    if (mIsPrevSwitchFailed && (newIndex < mSource.length - 1)) {
                        newIndex++;
                    }

                    boolean isSwitch = false;
                    if (newIndex == mSource.length - 1) {
                        if (mLastIndexSwitchTryCount < 2) {
                            mLastIndexSwitchTryCount++;
                            switchResolutionImpl(newIndex, switchResolutionListener, true, false);
                            isSwitch = true;
                        } else {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "last index switch retry " + mLastIndexSwitchTryCount + " do nothing.");
                        }
                    } else {
                        mLastIndexSwitchTryCount = 0;
                        switchResolutionImpl(newIndex, switchResolutionListener, true, false);
                        isSwitch = true;
                    }
                    if (isSwitch) {
                        statsSwitch(true, "2");
                    }
                }
                // Reposted every 1000 ms while adaptation stays on, even when this round's
                // conditions failed.
                if (isResolutionAdapt) {
                    removeHandlerMsg(109);
                    sendMsgDelayed(109, 1000);
                }
                break;
            case 110:
                switchResolutionDo();
                break;
            // AV sync poll, with an example threshold of 100 and a duration of 5000. The first
            // sample above 100 starts the window. Later samples above 100 only update the last
            // diff until more than 5000 ms have passed. Then onInfo(2018, 20001) is sent and the
            // window restarts. Any sample at or below 100 restarts the window.
            case 111: {
                int avSync = 0;
                try {
                    if (mPlayerControl != null && mCurrentState == 3) {
                        avSync = Math.abs(mPlayerControl.getAVSync(mPlayerId));
                    }
                } catch (Exception e) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "QHVCPlayer avSync. " + e.getMessage());
                    // An exception from getAVSync breaks out before the repost below, so AV sync
                    // polling stops.
                    break;
                }
                if (mPlayerControl != null && mCurrentState == 3) {
                    if (avSyncStatisticsStartTime == 0) {
                        avSyncStatisticsStartTime = System.currentTimeMillis();
                    }

                    if (avSync > avDiffWarningThreshold) {
                        if (avSyncLastAvDiff > avDiffWarningThreshold) {
                            if (System.currentTimeMillis() - avSyncStatisticsStartTime > avSyncStatisticsDuration) {
                                PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer avSync. report msg. av not sync");
                                mListenerInfo.onInfoSafeCall(2018, 20001);
                                avSyncLastAvDiff = avSync;
                                avSyncStatisticsStartTime = System.currentTimeMillis();
                            } else {
                                avSyncLastAvDiff = avSync;
                            }
                        } else {
                            avSyncLastAvDiff = avSync;
                            avSyncStatisticsStartTime = System.currentTimeMillis();
                            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer avSync. av diff = " + avSync + ", current time = " + avSyncStatisticsStartTime);
                        }
                    } else {
                        avSyncLastAvDiff = avSync;
                        avSyncStatisticsStartTime = System.currentTimeMillis();
                    }

                }
                // Reposted after every successful sample, including when the state is not 3. No
                // pending copy is removed first.
                sendMsgDelayed(111, avSyncStatisticsInterval);
            } break;
            // Keeps asking for a surface every 50 ms while the engine still needs starting. An
            // audio-only stream starts the engine directly, and the loop stops once a surface is
            // marked as set or the engine no longer needs starting.
            case 112:
                PlayerLogger.i("QHVCPlayer", mObjTag, "[STATE_PREPARING] QHVCPlayer check if trigger query surface");
                if (mPreStartStatus.isNeedStartNativeEngine) {
                    if (TextUtils.equals(mStreamType, "audio")) {
                        checkIfStartNativeEngine("only_audio_trigger");
                    } else if (mSurfaceRead == null && !mPreStartStatus.isAlreadySetSurface) {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer trigger query surface");
                        // 触发onInfo拿surface
                        mListenerInfo.onInfoSafeCall(2010, 20001);
                        // 继续检测
                        removeHandlerMsg(112);
                        sendMsgDelayed(112, 50);
                    }
                }
                break;
            // Records live statistics, then repeats every 60000 ms with no exit condition here.
            case 200:
                statsLiveFixedTime();
                sendMsgDelayed(200, 60000);
                break;

            }
        }
    }

    /**
     * The switch checks use this only when its getSwitchStatus() returns 0.
     */
    QHVCResolutionMgr mResolutionMgr;
    /**
     * Message 109 asks this whether a switch is needed. Both checks skip switching when it is
     * null.
     */
    QHVCPlayMonitor mPlayMonitor;

    @Retention(RetentionPolicy.SOURCE)
    @interface StatsKey {
    }

    /**
     * Carries a native callback's arguments to the handler thread, where message 100 unpacks them
     * into onPlayerMsgHandle.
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

    /**
     * Flags tracking engine start-up before playback. Message 112 reads isNeedStartNativeEngine
     * and isAlreadySetSurface; isNeedStartNativeEngine starts as true and all the others start as
     * false.
     */
    private class PreStartStatus {

        volatile boolean isInternalReStart;

        volatile boolean isNeedStartNativeEngine;

        volatile boolean isScheduleSuc;

        volatile boolean isCallPrepareAsync; // after call prepareAsync

        volatile boolean isAlreadySetSurface; // after a surface is set

        PreStartStatus() {
            this.isInternalReStart = false;
            this.isNeedStartNativeEngine = true;
            this.isScheduleSuc = false;
            this.isCallPrepareAsync = false;
            this.isAlreadySetSurface = false;
        }

        /**
         * isInternalReStart is left out of this text.
         */
        @Override
        public String toString() {
            return "PreStartStatus{" +
                    "isNeedStartNativeEngine=" + isNeedStartNativeEngine +
                    ", isScheduleSuc=" + isScheduleSuc +
                    ", isCallPrepareAsync=" + isCallPrepareAsync +
                    ", isAlreadySetSurface=" + isAlreadySetSurface +
                    '}';
        }
    }
    /**
     * Message 112 dereferences this directly, so it must be set before that message is sent.
     */
    private PreStartStatus mPreStartStatus;


    }
