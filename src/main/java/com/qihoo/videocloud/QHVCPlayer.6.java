/*
 * Translates the native player's callback messages into play-state changes and listener events,
 * and recovers from decoder failures by restarting playback. onPlayerMsgHandle switches on the
 * command code: it updates mCurrentState, starts rendering and sound once the first stream is
 * ready, forwards info, error, size, progress and completion events through mListenerInfo, and
 * hands status updates to the buffering helpers. A hardware-decode failure posts a stop, a switch
 * to software decoding and a restart. An HEVC playback failure posts a stop, then resumePlay
 * re-prepares 2500 ms later. mPlayerControl is only touched under mPlayerLock, and the
 * mPreStartStatus flags are set under the instance monitor.
 */
package com.qihoo.videocloud;

import android.os.Looper;
import android.text.TextUtils;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import com.qihoo.videocloud.view.QHVCTextureView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {
    private String mObjTag = "";
    /**
     * Volatile because the native callback thread reads and writes it while other methods may run
     * on other threads; the handler only reads and compares the values 2, 3, 6 and -1.
     */
    private volatile int mCurrentState = 0;
    private String mChannelId;
    /**
     * Guards every call on mPlayerControl made from the callback, so a concurrent release cannot
     * swap the control out mid-call.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    private long mPlayerId = 0;
    private String mPlayUrl;
    /**
     * Base session id; restarts derive new ids from it by appending "__hw_failed" or
     * "__hevc_failed", so stats for the retried session stay distinct from the first.
     */
    private String mSessionIdInitValue;
    private String mSessionId;
    /**
     * When positive, buffering-start notifications are deferred by this many milliseconds through
     * delayBufferingEventStartRunable, and stop or progress events are gated by
     * isBufferingEventNotify.
     */
    private int bufferingEventNotifyDelayMS = 0;
    private boolean firstSetDisplay;
    private ILiveCloudDisplay mCurrentDisplay;
    /**
     * Ensures startRender is called at most once per playback; resumePlay clears it so a restarted
     * session renders again.
     */
    private boolean mFirstFrame;
    /**
     * Set when audio is ready with no video (para1 0) or the stream type is "audio"; a later
     * video-ready message clears it and starts rendering instead of changing state.
     */
    private volatile boolean onlyAudioPlay;
    private volatile boolean audioReadyMsgReceive;
    /**
     * Makes onCompletionSafeCall fire only once, even if several complete messages arrive.
     */
    private volatile boolean isPlayComplete;
    private boolean isBufferingEventNotify = false;
    private String mStreamType = "all";
    private volatile boolean mHwDecode = false;
    private int mIsHevc = 0;
    private long mStatBeginTick;
    private boolean mFailedHevcplayback = false;
    /**
     * Set by the format-not-supported message so the following no-init-fail message is consumed
     * silently instead of raising a second error.
     */
    private boolean mFormatNotSupport = false;
    /**
     * True between a status update with user 1 and one with user 0, marking a buffering span
     * reported by replayStatusUpdate.
     */
    private boolean mBufferingUpdate   = false;
    private boolean mInBackground      = false;
    /**
     * Reapplied to the native player when audio becomes ready, unless it is the default rate.
     */
    private float   mPlayBackRate = 1.0f;
    /**
     * Position captured before a hardware-decode restart, so the restarted playback can continue
     * from there.
     */
    private int     mSeekTo = 0;
    private boolean mIsSeek = false;
    private long    mAverageBitrate;
    private long    mAverageFps;
    Map<String, Object> mMediaInfoMap;
    Map<String, Object> mStatsMap;
    private int mPropertyRotate;

    private PreStartStatus mPreStartStatus;

    QHVCPlayMonitor mPlayMonitor;
    private Runnable delayBufferingEventStartRunable;

    private PlayerControl mPlayerControl;

    private IQHVCPlayerAdvanced.OnRecordListener mOnRecordListener;

    /**
     * Static, so a codec's hardware-decode failure is remembered for every player instance in the
     * process, not just this one.
     */
    private static boolean m264HwDecodeFailed = false;
    private static boolean m265HwDecodeFailed = false;

    private ListenerInfo mListenerInfo;
    private EventHandler mEventHandler;

    @Override
    public void onPlayerMsgHandle(long playerId, int command, long para1, long para2, int user) {
        switch (command) {
            case -800:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_HW_DECODER_IS_NOT_SUPPORT playerId=" + playerId + " para1=" + para1 + " para2=" + para2);

                // If URL encoding fails, vid stays empty and the failure stat and codec flags are
                // skipped, but the restart below still runs.
                String vid = "";
                try {
                    vid = URLEncoder.encode(mPlayUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    PlayerLogger.e("QHVCPlayer", e.getMessage());
                }

                if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(mChannelId)) {
                    String codec = "";
                    final Map<String, Object> mapInfo = getMediaInformation();
                    Object value = mapInfo.get("video_format");
                    if ((null != value) && (value instanceof String)) {
                        codec = (String)value;
                    }
                    String decodeName = getHwDecoderName();
                    // Example: an HEVC stream with decoder name d yields "b_url=<encoded
                    // url>&b_ishevc=1&codec=hevc&hwdecoder=d"; the decoder part is left off when
                    // no name is known.
                    String extraInfo = "b_url=" + vid + "&b_ishevc=" + mIsHevc + "&codec=" + codec;
                    if (!TextUtils.isEmpty(decodeName)) {
                        extraInfo += "&hwdecoder=" + decodeName;
                    }
                    Stats.notifyCommonStat(mSessionId, "hwdecodefail", 403, (int) para2, extraInfo);
                    if (TextUtils.equals(codec, "h264")) {
                        m264HwDecodeFailed = true;
                    } else if (TextUtils.equals(codec, "hevc")) {
                        m265HwDecodeFailed = true;
                    }
                }
                postMsg(new Runnable() {
                    @Override
                    public void run() {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_HW_DECODER_IS_NOT_SUPPORT stop");
                        // Read before stop(0) so the software-decoded restart can resume at the
                        // same point through mSeekTo.
                        int seekValue = getCurrentPosition();
                        // Closes the stats for the failed hardware session before the id is
                        // replaced below.
                        statsSessionStop(mSessionId, false, mHwDecode, mMediaInfoMap, mStatsMap, mAverageBitrate, mAverageFps);

                        try {
                            stop(0);
                        } catch (IllegalStateException e) {
                            Logger.e("QHVCPlayer", e.getMessage());
                        }

                        try {
                            // 10: software decode mode
                            setDecoderMode(10);
                            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer setDecoderMode(LIVECLOUD_SOFT_DECODE_MODE) seekValue = " + seekValue);

                            // A player restarted while in the background keeps rendering disabled,
                            // so the restart does not draw to a hidden surface.
                            if (mInBackground) {
                                try {
                                    disableRender(true);
                                } catch (IllegalStateException e) {
                                    Logger.e("QHVCPlayer", e.getMessage());
                                }
                                PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer setInBackground(true)");
                            }

                            mSeekTo = seekValue;
                            mSessionId = mSessionIdInitValue + "__hw_failed";
                            statsSessionStart(mSessionId);
                            // Set under the instance monitor because these flags are read by the
                            // restart path that message 112 triggers, as the following log line
                            // describes.
                            synchronized (QHVCPlayer.this) {
                                mPreStartStatus.isNeedStartNativeEngine = true;
                                mPreStartStatus.isAlreadySetSurface = false;
                                mPreStartStatus.isInternalReStart = true;
                            }
                            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer JPLAYER_MSG_HW_DECODER_IS_NOT_SUPPORT ----> query surface ---> restart");
                            sendMsg(112);
                        } catch (IllegalStateException e) {
                            Logger.e("QHVCPlayer", e.getMessage());
                        }
                    }
                });
                break;
            case -1000:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_SUBSCRIBE_FAILED");
                // A subscribe failure is terminal here: the state becomes -1 and error 1002/10007
                // is reported.
                setCurState(-1);
                mListenerInfo.onErrorSafeCall(1002, 10007);
                return;
            case -948:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_FILE_OPEN. para1=" + para1 + " para2=" + para2);
                mListenerInfo.onInfoSafeCall(2019,20001);
                break;
            case -899:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_BUSY");
                break;
            case -999:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_IS_READY. para1: " + para1);
                // Audio started first as audio-only; video now arrived, so rendering starts if
                // playback is already running, with no state change.
                if (onlyAudioPlay) {
                    onlyAudioPlay = false;
                    if (isPlaying()) {
                        if (null != mCurrentDisplay) {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "startRender playerId : " + this.mPlayerId);
                            if (!mFirstFrame) {
                                mCurrentDisplay.startRender();
                                mFirstFrame = true;
                            }
                        }
                    }
                } else {
                    // Only the first stream readiness while in state 2 moves the player to state
                    // 3, starts the render once, plays sound and reports the start.
                    if (mCurrentState == 2) {
                        setCurState(3);

                        if (null != mCurrentDisplay) {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "startRender playerId : " + this.mPlayerId);
                            if (!mFirstFrame) {
                                mCurrentDisplay.startRender();
                                mFirstFrame = true;
                            }
                        }

                        mPlayerLock.lock();
                        try {
                            if (null != mPlayerControl) {
                                mPlayerControl.playSound();
                            }
                        } finally {
                            mPlayerLock.unlock();
                        }

                        reportPlayStart();

                        PlayerLogger.i("QHVCPlayer", mObjTag, "mIsHevc=" + mIsHevc);
                        if (1 == mIsHevc) {
                            mListenerInfo.onInfoSafeCall(2007, 20004);
                        }
                    }
                }
                break;
            case -992:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_AUDIO_IS_READY para1: " + para1);
                // A non-default rate set before audio existed could not be applied yet, so it is
                // pushed to the native player once audio is ready.
                if (!isDefaultPlayBackRate(mPlayBackRate)) {
                    PlayerLogger.i("QHVCPlayer", mObjTag, "receive audio is ready, set playback rate: " + mPlayBackRate);
                    mPlayerLock.lock();
                    try {
                        if (null != mPlayerControl) {
                            mPlayerControl.setPlayBackRate(mPlayBackRate);
                        }
                    } finally {
                        mPlayerLock.unlock();
                    }
                }

                audioReadyMsgReceive = true;

                // para1 of 0 means no video track accompanies the audio, so audio readiness alone
                // starts playback.
                if (0 == para1 || TextUtils.equals(mStreamType, "audio")) {
                    onlyAudioPlay = true;
                    if (mCurrentState == 2) {
                        setCurState(3);
                        mPlayerLock.lock();
                        try {
                            if (null != mPlayerControl) {
                                mPlayerControl.playSound();
                            }
                        } finally {
                            mPlayerLock.unlock();
                        }

                        reportPlayStart();

                        PlayerLogger.i("QHVCPlayer", mObjTag, "mIsHevc=" + mIsHevc);
                        if (1 == mIsHevc) {
                            mListenerInfo.onInfoSafeCall(2007, 20004);
                        }
                    }
                } else {
                    onlyAudioPlay = false;
                }
                break;
            case -949:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_STOPBUFFERING");
                // Native buffering start and stop messages are acted on only in state 3, so
                // buffering during startup is not reported.
                if (mCurrentState == 3)
                    internalBufferingEventStop();
                break;
            case -950:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_STARTBUFFERING");
                if (mCurrentState == 3) {
                    internalBufferingEventStart();
                }
                break;
            case -700:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_DVRENDER_RESETSURFACE playerId=" + playerId + " para1=" + para1 + " para2=" + para2);
                mListenerInfo.onInfoSafeCall(2014, 20001);
                break;
            case -978:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_SESSION_CONNECTED");
                break;
            case -975:
                setCurState(-1);
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_CONNECT_FAILED. para1: " + para1 + " param2: " + para2);
                // para1 selects the error extra: 0 gives 10006, 1 gives 10009, and any other value
                // gives 10000.
                if (0 == para1) {
                    mListenerInfo.onErrorSafeCall(1002, 10006);
                } else if (1 == para1) {
                    mListenerInfo.onErrorSafeCall(1002, 10009);
                } else {
                    mListenerInfo.onErrorSafeCall(1002, 10000);
                }

                return;
            case -979:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_SESSION_CLOSED");
                mListenerInfo.onInfoSafeCall(2004, 20001);
                break;
            case -931:
                PlayerLogger.e("QHVCPlayer", mObjTag,
                        "JPLAYER_MSG_ERROR_FILENOTOPEN playerId=" + playerId + " command=" + command + " para1=" + para1 + " para2=" + para2 + " user=" + user);
                mListenerInfo.onErrorSafeCall(1004, (int) para1);
                return;

            case -1001:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_NO_INIT_FAIL");
                // If a format error was just reported, this init failure is treated as its echo:
                // the flag is cleared and no second error is sent.
                if(mFormatNotSupport){
                    mFormatNotSupport = false;
                }else{
                    setCurState(-1);
                    mListenerInfo.onErrorSafeCall(1002, 10004);
                }
                return;
            case -500:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_RECORD_SUCCUSS playerId=" + playerId);
                if (null != mOnRecordListener) {
                    mOnRecordListener.onRecordSuccess();
                }
                break;

            case -998:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_RESOLUTION");
                break;

            case -601:
                mPropertyRotate = (int)para1;
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_FILE_PROPERTY_ROTATE mPropertyRotate=" + mPropertyRotate);
                break;
            case -995:
                final int videoWidth = (int) para1;
                final int videoHeight = (int) para2;
                try {
                    // The texture view is only touched when the handler runs on the main looper,
                    // since the view must be changed on the UI thread; any exception is swallowed
                    // so the size event is still delivered.
                    if (null != mEventHandler && mEventHandler.getLooper() == Looper.getMainLooper()) {
                        if (null != mCurrentDisplay && mCurrentDisplay instanceof QHVCTextureView) {
                            QHVCTextureView liveCloudTextureView = (QHVCTextureView) mCurrentDisplay;
                            // Float division, for example 1920 by 1080 gives a ratio of about
                            // 1.78.
                            float ratio = (float) videoWidth / videoHeight;
                            liveCloudTextureView.setVideoRatio(ratio);
                        }
                    }
                } catch (Exception e) {
                }
                mListenerInfo.onVideoSizeChangedSafeCall(videoWidth, videoHeight);
                break;
            case -997:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_AUDIO_IS_SILENT");
                break;
            case -974:
                PlayerLogger.i("QHVCPlayer", mObjTag,"JPLAYER_MSG_CONNECT_COMPLETE");
                // For on-demand playback in state 3, progress is forced to 100% by reporting the
                // duration as both position and total before completion.
                if (mCurrentState == 3 && isVod()) {
                    long total = 0;
                    mPlayerLock.lock();
                    try {
                        if (null != mPlayerControl) {
                            total = mPlayerControl.getPosition();
                        }
                    } finally {
                        mPlayerLock.unlock();
                    }
                    if (0 != total) {
                        // The position is packed as a long: the high 32 bits hold the progress and
                        // the low 32 bits the duration. For example, (5000 << 32) | 60000 gives
                        // pro 5000 and dur 60000; these are only logged.
                        int pro = (int) (total >> 32);
                        int dur = (int) total;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "msg complete. onProgressChange total : " + dur + " pro : " + pro);
                    }
                    PlayerLogger.i("QHVCPlayer", mObjTag,"msg complete. vod. handle progress 100%");
                    int   progress = getDuration();
                    mListenerInfo.setOnProgressChangeSafeCall(progress, progress);
                }
                // The state becomes 6 for every complete message, whether or not the stream is on
                // demand.
                setCurState(6);
                if (!isPlayComplete) {
                    isPlayComplete = true;
                    mListenerInfo.onCompletionSafeCall();
                }
                break;
            case -973:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_CONNECT_INBACKGOURND");
                mListenerInfo.onInfoSafeCall(2005, 20001);
                break;
            case -929:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEOCACHE playerId=" + playerId + " para1=" + para1);
                if (1 == para1) {
                    mListenerInfo.onInfoSafeCall(2006, 20002);
                } else {
                    PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEOCACHE FAILED");
                    mListenerInfo.onInfoSafeCall(2006, 20003);
                }
                break;
            case -920:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_FAILED_HEVCPLAYBACK");
                // The HEVC failure info is only reported if the stream was flagged as HEVC, but
                // the stop and delayed restart run either way when a handler exists.
                if (1 == mIsHevc) {
                    mListenerInfo.onInfoSafeCall(2007,20005);
                }

                if (null != mEventHandler) {
                    postMsg(new Runnable() {
                        @Override
                        public void run() {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "stop play h265");
                            statsSessionStop(mSessionId, false, mHwDecode, mMediaInfoMap, mStatsMap, mAverageBitrate, mAverageFps);
                            if (null != mCurrentDisplay) {
                                mCurrentDisplay.stopRender();
                            }
                            try {
                                stop(0);
                            } catch (IllegalStateException e) {
                                Logger.e("QHVCPlayer", e.getMessage());
                            }
                        }
                    });

                    // The 2500 ms delay lets the stop posted just above run first; the restart
                    // then re-arms the pre-start flags and calls resumePlay.
                    postDelayedMsg(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (QHVCPlayer.this) {
                                mPreStartStatus.isNeedStartNativeEngine = true;
                                mPreStartStatus.isAlreadySetSurface = false;
                                mPreStartStatus.isInternalReStart = true;
                            }
                            resumePlay();
                        }
                    }, 2500);
                }
                break;
            case 10:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_START_SUCCESS");
                mListenerInfo.onInfoSafeCall(2017,20001);
                break;

            case -994:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_DVRENDER playerId=" + playerId + " para1=" + para1 + " para2=" + para2);
                // para1 values 1 to 4 map in turn to info codes 2010 to 2013; any other value is
                // ignored.
                if (1 == para1) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "JPLAYER_MSG_DVRENDER QUERY_SURFACE");
                    mListenerInfo.onInfoSafeCall(2010, 20001);
                } else if (2 == para1) {
                    mListenerInfo.onInfoSafeCall(2011, 20001);
                } else if (3 == para1) {
                    // Logs the time from mStatBeginTick to the first rendered frame.
                    PlayerLogger.i("QHVCPlayer", mObjTag, "first frame render time=" + (System.currentTimeMillis() - mStatBeginTick) + ", url=" + mPlayUrl);
                    mListenerInfo.onInfoSafeCall(2012, 20001);
                } else if (4 == para1) {
                    mListenerInfo.onInfoSafeCall(2013, 20001);
                }
                break;

            case -996:
                PlayerLogger.v("QHVCPlayer", mObjTag, "JPLAYER_MSG_STATUS_UPDATE=" + playerId
                        + " command=" + command
                        + " para1=" + para1
                        + " para2=" + para2
                        + " user=" + user);
                replayStatusUpdate(para1, para2, user);

                break;

            case -972:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_STATUS_SEEK. " + para1);
                // Only a para1 of -1 is reported as info 2009; other seek statuses are only
                // logged.
                if (-1 == para1){
                    mListenerInfo.onInfoSafeCall(2009, 20001);
                }

                break;
            case -930:
                setCurState(-1);
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_ERROR_FORMATNOTSUPPORT");
                // Sets the flag that makes the following no-init-fail message (-1001) skip its own
                // error.
                mFormatNotSupport = true;
                mListenerInfo.onErrorSafeCall(1003, (int) para1);
                break;

            default:
                PlayerLogger.d("QHVCPlayer", mObjTag, "JPLAYER_MSG_OTHER playerId="
                        + playerId + " command=" + command + " para1=" + para1 + " para2=" + para2 + " user=" + user);
                break;
        }
    }

    /**
     * Restarts after an HEVC failure: it opens a new stats session, resets the display and
     * first-frame flags so rendering starts again, and marks the failure. doPrepare(1) is called
     * only when the stream was flagged HEVC, so otherwise nothing is re-prepared.
     */
    private void resumePlay() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "resume play h264 mIsHevc=" + mIsHevc);
        mSessionId = mSessionIdInitValue + "__hevc_failed";
        statsSessionStart(mSessionId);
        firstSetDisplay = true;
        mFirstFrame = false;
        mFailedHevcplayback = true;
        if (1 == mIsHevc) {
            doPrepare(1);
        }
    }

    /**
     * Drives buffering from status updates: user 1 starts a buffering span, later user-1 updates
     * report progress, and user 0 ends the span. Other user values are ignored.
     */
    private void replayStatusUpdate(long para1, long para2, int user) {
        if (1 == user && mBufferingUpdate) {
            int progress = 0;
            // Progress is para1 as a percent of para2, computed in long before the cast. For
            // example, 30 of 120 gives 25. Zero or negative inputs give 0.
            if (para2 > 0 && para1 > 0) {
                progress = (int) (100 * para1 / para2);
            }

            // Clamped because para1 can exceed para2; for example, 150 of 100 would give 150 and
            // becomes 100.
            if (progress > 100) {
                progress = 100;
            }
            PlayerLogger.v("QHVCPlayer", mObjTag, "buffering event. progress: " + progress);
            internalBufferingEventProgress(progress);
        } else {
            // The first user-1 update only opens the span and notifies the monitor with stat 4, 0;
            // it reports no progress itself.
            if (1 == user) {
                mBufferingUpdate = true;
                PlayerLogger.i("QHVCPlayer", mObjTag, "buffering event. START");
                if (null != mPlayMonitor) {
                    mPlayMonitor.stat(4, 0, 0, null);
                }

                internalBufferingEventStart();
            }

            if (0 == user && mBufferingUpdate) {
                mBufferingUpdate = false;
                PlayerLogger.i("QHVCPlayer", mObjTag, "buffering event. STOP");
                if (null != mPlayMonitor) {
                    mPlayMonitor.stat(4, 1, 0, null);
                }

                internalBufferingEventStop();

                // A seek is completed when the buffering it caused ends, so onSeekComplete waits
                // for this stop.
                if (mIsSeek) {
                    mIsSeek = false;
                    mListenerInfo.onSeekCompleteSafeCall();
                }
            }
        }
    }

    /**
     * With a delay configured, the start event is posted through the runnable, so a span that ends
     * before the delay passes produces no start event.
     */
    private void internalBufferingEventStart() {
        if (bufferingEventNotifyDelayMS > 0) {
            postDelayedMsg(delayBufferingEventStartRunable, bufferingEventNotifyDelayMS);
        } else {
            mListenerInfo.onBufferingEventStartSafeCall();
        }
    }

    /**
     * With a delay, stop is delivered only if a start was delivered. The pending start runnable is
     * then removed so it cannot fire after the span ended.
     */
    private void internalBufferingEventStop() {
        if (bufferingEventNotifyDelayMS > 0) {
            if (isBufferingEventNotify) {
                mListenerInfo.onBufferingEventStopSafeCall();
            }

            isBufferingEventNotify = false;
            removeHandlerCallback(delayBufferingEventStartRunable);
        } else {
            mListenerInfo.onBufferingEventStopSafeCall();
        }
    }

    /**
     * Progress follows the same gate as stop: with a delay, it is delivered only once the start
     * event has been sent.
     */
    private void internalBufferingEventProgress(int progress) {
        if (bufferingEventNotifyDelayMS > 0) {
            if (isBufferingEventNotify) {
                mListenerInfo.onBufferingEventProgressSafeCall(progress);
            }
        } else {
            mListenerInfo.onBufferingEventProgressSafeCall(progress);
        }
    }

}
