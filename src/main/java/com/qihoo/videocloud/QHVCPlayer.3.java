/*
 * Wraps a native PlayerControl engine for playback. start() checks app authorization, then resumes
 * a paused VOD stream or opens a new native player: relayPlay when mReturnProto is 2, otherwise
 * replayProxy/replay for VOD or rtmpLive for live. Each open path passes the returned native id to
 * setPlayerId, which pushes mute, hardware-decode, render, group and play-mode settings into the
 * engine before the stream starts. mPlayerLock is reentrant and guards the engine handle, so
 * nested calls such as setPlayerId inside relayPlay can lock again. For VOD, a Timer polls
 * progress and cache percentage every second, and snapshotWithSwapSurface captures frames from an
 * EGL surface and returns them through postMsg.
 */
package com.qihoo.videocloud;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.qihoo.livecloud.authentication.QHVCAppAuth;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.settings.GPWebrtcSettings;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {
    /**
     * Static, so a failure recorded here is shared by every QHVCPlayer in the process, and
     * setUseHw then leaves the H.264 bit out of its flag instead of retrying hardware decoding.
     */
    private static boolean m264HwDecodeFailed = false;
    /**
     * Same as the H.264 flag above, but for the H.265 bit (0x2) in setUseHw.
     */
    private static boolean m265HwDecodeFailed = false;

    private String mObjTag = "";
    private Context mContext;

    /**
     * Volatile because the timer task reads it on the Timer thread without taking mPlayerLock.
     * Values used here: -1 after a failed open; 2 is the state from which start() opens a player;
     * 3 and 4 allow snapshots and timer reports; 4 is paused per the comment in
     * snapshotWithSwapSurface; start() resets 5 and 6 to 2.
     */
    private volatile int mCurrentState = 0;

    private ListenerInfo mListenerInfo;

    /**
     * Guards mPlayerControl and mPlayerId; being reentrant lets setPlayerId, disableRender and
     * setPlayMode lock again while relayPlay or replay already hold it.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    QHVCPlayMonitor mPlayMonitor;

    private PlayerControl mPlayerControl;
    /**
     * Native player handle returned by openLivePlayer or openHls; 0 means no player, which
     * disableRender and setPlayMode reject with 1007.
     */
    private long mPlayerId = 0;
    private String mPlayUrl;
    private String mSessionId;
    private String mHlsReferer;

    private int mPlayType;

    /**
     * Selects the open path in start(): 2 goes through relayPlay, and any other value chooses VOD
     * or live via isVod()/isLive().
     */
    private int mReturnProto = 8;
    private PlayerSettings mPlayerSettings = null;

    // 10: software decoding, 11: hardware decoding
    private int mDecodeMode = 10;
    /**
     * Written by setUseHw as decodeFlag != 0, so it is true when at least one codec was allowed
     * hardware decoding.
     */
    private volatile boolean mHwDecode = false;
    /**
     * Passed unchanged as the second argument of setUseHwDecoderPriority.
     */
    private int mHwDecodeType = 1;

    /**
     * Passed to openLivePlayer in relayPlay.
     */
    private int mIsHevc = 0;
    /**
     * Pushed to the engine at the end of every setPlayerId call.
     */
    private int mPlayMode = 1;
    /**
     * Applied to the engine only when greater than 0, so 0 leaves the preview limit unset.
     */
    private int previewDurationMillis = 0;


    /**
     * Deferred group request: setPlayerId clears the flag and calls addToGroup(mGroup) once a
     * native id exists.
     */
    private boolean mAddToGroup = false;
    private int mGroup = 0;

    private boolean mMute = false;

    /**
     * -1 means no transport override; relayPlay calls setTransport only for other values.
     */
    private int mTransportProtocol = -1;

    /**
     * Remembered so setPlayerId can reapply the background flag to each newly opened native
     * player.
     */
    private boolean mInBackground = false;
    /**
     * Start position passed to replayProxy when start() reopens a VOD stream.
     */
    private int mSeekTo = 0;
    /**
     * Mapped to the last openHls argument: false gives 0, true gives 1.
     */
    private boolean mSeekToAccurate = false;

    /**
     * Applied together with decryptType after an open, and only when non-empty.
     */
    private String decryptKey;
    private int decryptType;

    /**
     * start() clears isNeedStartNativeEngine after authorization passes, before choosing a path.
     */
    private PreStartStatus mPreStartStatus;

    /**
     * Output surface; when set, it is attached to each newly opened native player before
     * startLive.
     */
    private Surface mSurfaceRead;
    /**
     * Passed to onFrameAvailable when a snapshot is taken in state 4.
     */
    private SurfaceTexture mSurfaceTextCache;
    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;

    /**
     * When true, the next setPlayerId gives the new id to mCurrentDisplay and then clears the
     * flag.
     */
    private boolean firstSetDisplay;
    private ILiveCloudDisplay mCurrentDisplay;

    private int mEnableAnalyzeSei;
    private NetHelper mNetHelper;
    /**
     * When 1, relayPlay passes relay_param_src_outside=1 to openLivePlayer; otherwise the open
     * parameters stay null.
     */
    private int mSrcOutSide;
    private String mSn;
    /**
     * initTimer creates the timer and task together and unInitTimer tears them down. A cancelled
     * Timer cannot be rescheduled, so unInitTimer nulls both for the next initTimer to rebuild.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Reset to false by start() once authorization passes.
     */
    private volatile boolean isPlayComplete;

    /**
     * Captures a frame only in states 3 or 4 and only when an EGL surface exists; otherwise it
     * reports 1007 to the listener directly on the calling thread. On success the bitmap is
     * transformed with the display's matrix, or getTransformMatrix(null) when the display is not a
     * View. Both success and error are delivered through postMsg.
     */
    private void snapshotWithSwapSurface(final IQHVCPlayerAdvanced.QHVCSnapshotListener snapshotListener) {
        if (mCurrentState == 3 || mCurrentState == 4) {
            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.snapshot(new SurfaceTextureEGLSurface.SurfaceTextureSnapshotListener() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface bitmap=" + bitmap);
                        long time = System.currentTimeMillis();
                        Matrix matrix;
                        if (mCurrentDisplay != null && mCurrentDisplay instanceof View) {
                            matrix = getTransformMatrix((View) mCurrentDisplay);
                        } else {
                            matrix = getTransformMatrix(null);
                        }
                        Bitmap b = bitmap;
                        // A null matrix keeps the original bitmap; otherwise a new filtered bitmap
                        // is built with the transform applied over the full width and height.
                        if (matrix != null) {
                            b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                    true);
                        }
                        PlayerLogger.d("QHVCPlayer", mObjTag,
                                "snapshot egl_surface transform bitmap=" + b + ", time=" + (System.currentTimeMillis
                                        () - time));
                        PlayerLogger.d("QHVCPlayer", mObjTag,
                                "snapshot egl_surface scale bitmap=" + b + ", time=" + (System.currentTimeMillis
                                        () - time));

                        // The listener runs later inside a posted Runnable, so the result is held
                        // in a final local.
                        final Bitmap finalBitmap = b;
                        postMsg(new Runnable() {
                            @Override
                            public void run() {
                                snapshotListener.onSuccess(finalBitmap);
                            }
                        });
                    }

                    @Override
                    public void onError(final int errCode, final String errMsg) {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface err=" + errCode + ", msg=" + errMsg);
                        postMsg(new Runnable() {
                            @Override
                            public void run() {
                                snapshotListener.onError(errCode, errMsg);
                            }
                        });
                    }
                });
                // Requested after snapshot() is registered, so the pushed frame follows the
                // snapshot request.
                if (mCurrentState == 4) {
                    // 通知SurfaceTextureEGLSurface显示
                    // 暂停时就不会收到 onFrameAvailable回调，这里通知下显示texture
                    mSurfaceTextureEGLSurface.onFrameAvailable(mSurfaceTextCache);
                }
            } else {
                PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface not support");
                snapshotListener.onError(1007, null);
            }
        } else {
            PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface state=" + mCurrentState);
            snapshotListener.onError(1007, "\u5f53\u524d\u64ad\u653e\u5668\u72b6\u6001\u65e0\u6548");
        }
    }

    /**
     * Always starts from software mode 10. The requested mode is kept only when the settings ask
     * for hardware decoding (getUse_hw_decode() == 1) and the device allows H.264 or H.265.
     * Example: use_hw_decode 1, H.264 0, H.265 1 and mode 11 give mDecodeMode 11; with
     * use_hw_decode 0 it stays 10.
     */
    private void setDecoderMode(int mode) {
        mDecodeMode = 10;
        if (mPlayerSettings != null && (mPlayerSettings.getUse_hw_decode() == 1)) {
            int h264HwDecode = GPWebrtcSettings.getInstance().getEnableLiveHwDecodeH264();
            int h265HwDecode = GPWebrtcSettings.getInstance().getEnableLiveHwDecodeH265();
            if (h264HwDecode != 0 || h265HwDecode != 0) {
                mDecodeMode = mode;
            }
        }
    }

    /**
     * 获取解码器模式<br>
     *
     * @return 11：硬解码模式 </br>
     * 10：软解码模式 </br>
     */
    @Override
    public int getDecoderMode() {
        // Once an engine exists, its getUseHwDecoder() decides (1 maps to 11, anything else to
        // 10); before that, the requested mDecodeMode is returned.
        mPlayerLock.lock();
        try {
            int mode = 10;
            if (mPlayerControl != null) {
                int useHwDecoder = mPlayerControl.getUseHwDecoder();
                mode = useHwDecoder == 1 ? 11 : 10;
            } else {
                mode = mDecodeMode;
            }
            return mode;
        } finally {
            mPlayerLock.unlock();
        }
    }


    /**
     * Returns 1007 without an engine or native id; otherwise pushes the stored mPlayMode to the
     * engine.
     */
    private int setPlayMode(int mode) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setPlayMode mode=" + mode);
        mPlayerLock.lock();
        try {
            if (mPlayerId == 0 || mPlayerControl == null) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "player not init.");
                return 1007;
            } else {
                mPlayerControl.setPlayMode(mPlayMode);
                return 0;
            }
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * 在后台时禁止渲染 <br>
     *
     * @param isDisableRender false不禁止渲染，正常播放状态<br>
     *                        true禁止渲染
     * @return 0表示成功
     */
    @Override
    public int disableRender(boolean isDisableRender) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "disableRender=" + isDisableRender);
        mPlayerLock.lock();
        try {
            if (mPlayerControl == null || mPlayerId == 0) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "player not init.");
                return 1007;
            } else {
                // The flag is stored and sent to the engine before the session check, so rendering
                // follows the request even when 1007 is returned below for an empty session id.
                mInBackground = isDisableRender;
                mPlayerControl.setInBackground(isDisableRender);

                if (TextUtils.isEmpty(mSessionId)) {
                    return 1007;
                } else {
                    // Background and foreground transitions are reported to Stats against the
                    // current session id.
                    if (isDisableRender) {
                        Stats.userBackground(mSessionId);
                    } else {
                        Stats.userForeground(mSessionId);
                    }
                }
            }
        } finally {
            mPlayerLock.unlock();
        }
        return 0;
    }

    private void setPreviewDurationMillis(int durationMillis) {
        previewDurationMillis = durationMillis;
    }

    /**
     * 开始播放<br>
     * 鉴权失败时回调onError并返回1011<br>
     * 当前状态无效时返回1007
     *
     * @return 0表示成功
     */
    @Override
    public int start() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "play start");
        // The authorization status must equal 1. Any other status is reported to onError with 1011
        // and also returned, and nothing else runs.
        int errCode = QHVCAppAuth.getInstance().getAuthStatus();
        if (errCode != 1) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "QHVCPlayer auth fail! errCode=" + errCode);
            mListenerInfo.onErrorSafeCall(1011, errCode);
            return 1011;
        }

        mPreStartStatus.isNeedStartNativeEngine = false;
        isPlayComplete = false;
        // In state 4 only VOD resumes, via pause(0) and a move to state 3; a paused live stream is
        // left unchanged and 0 is returned.
        if (mCurrentState == 4) {

            if (isVod()) {
                mPlayerLock.lock();
                try {
                    if (mPlayerControl != null) {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "play");
                        mPlayerControl.pause(0);
                        setCurState(3);
                    }
                } finally {
                    mPlayerLock.unlock();
                }
            }
        } else if (mCurrentState > 1) {
            initPlayerControl(mPlayType);
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    // States 5 and 6 are folded into 2 so the open below runs; state 3 and states
                    // above 6 reach initPlayerControl but skip the open and still return 0.
                    if (mCurrentState == 5 || mCurrentState == 6) {
                        setCurState(2);
                    }
                    if (mCurrentState == 2) {
                        // A value of 2 chooses the relay path whatever the stream kind; with other
                        // values, a stream that is neither VOD nor live opens nothing.
                        if (mReturnProto == 2) {
                            relayPlay();
                        } else {
                            if (isVod()) {
                                replayProxy(mSeekTo);
                            } else if (isLive()) {
                                rtmpLive();
                            }
                        }
                    }
                }
            } finally {
                mPlayerLock.unlock();
            }
        } else {
            return 1007;
        }
        return 0;
    }

    /**
     * Configures a newly opened native player. Under the lock it sets mute, hardware-decode
     * priority, the two H.265 decoder choices and the stream type, and records the id. Outside the
     * lock it gives the display its handle once, reapplies the background flag and any deferred
     * group join, and sets the play mode. replay calls it even with a 0 id.
     */
    private void setPlayerId(long playerId) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setPlayerId playerId=" + playerId);
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                mPlayerControl.setPlayerId(playerId);
                PlayerLogger.i("QHVCPlayer", mObjTag, "setPlayerId mMute= " + mMute);
                mPlayerControl.setMute(mMute);
            }
            // Runs before mPlayerId is updated and uses the current mDecodeMode and session id.
            setUseHw(mPlayerControl, mSessionId);

            mPlayerId = playerId;
            // mPlayerId is assigned just above because both calls pass it as an argument.
            setUseQy265dec(mPlayerControl, mPlayerId, false);
            setUseLent265dec(mPlayerControl, mPlayerId, true);
            mPlayerControl.setStreamType(cStreamType());
        } finally {
            mPlayerLock.unlock();
        }
        if (firstSetDisplay) {
            if (mCurrentDisplay != null) {
                mCurrentDisplay.setHandle(playerId);
            }
            firstSetDisplay = false;
        }
        try {
            // Runs after the id is stored; with a 0 id, disableRender returns 1007 without
            // touching the engine. An IllegalStateException is logged, not propagated.
            disableRender(mInBackground);
        } catch (IllegalStateException e) {
            Logger.e("QHVCPlayer", e.getMessage());
        }
        if (mAddToGroup) {
            mAddToGroup = false;
            addToGroup(mGroup);
        }
        // Runs last, after the id is stored, because setPlayMode rejects a 0 id.
        setPlayMode(mPlayMode);

    }

    /**
     * Builds a flag of codecs allowed hardware decoding (0x1 H.264, 0x2 H.265), only when
     * mDecodeMode is 11. It skips a codec the device settings disable or that already failed in
     * this process. Example: both enabled but H.265 failed earlier gives 0b1 and mHwDecode true.
     * In mode 10 the flag is 0, and that 0 is still sent to the engine.
     */
    private void setUseHw(PlayerControl playerControl, String sid) {
        String packageName = "";
        // If the package lookup fails, packageName stays empty and the flag is still applied.
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PlayerLogger.d("QHVCPlayer", mObjTag, "packageName=" + packageName);

        // 0x00000001 h264
        // 0x00000002 h265
        int decodeFlag = 0x00000000;

        if (mDecodeMode == 11) {
            int h264HwDecode = GPWebrtcSettings.getInstance().getEnableLiveHwDecodeH264();
            if (h264HwDecode != 0) {
                if (!m264HwDecodeFailed) {
                    decodeFlag |= 0x00000001;
                } else {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "app lifecycle h264 already hw decode failed. not try");
                }
            } else {
                PlayerLogger.w("QHVCPlayer", mObjTag, "device in h264 blacklist. " + Build.BRAND + "_" + Build.MODEL);
            }

            int h265HwDecode = GPWebrtcSettings.getInstance().getEnableLiveHwDecodeH265();
            if (h265HwDecode != 0) {
                if (!m265HwDecodeFailed) {
                    decodeFlag |= 0x00000002;
                } else {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "app lifecycle h265 already hw decode failed. not try");
                }
            } else {
                PlayerLogger.w("QHVCPlayer", mObjTag, "device in h265 blacklist. " + Build.BRAND + "_" + Build.MODEL);
            }
        }
        PlayerLogger.i("QHVCPlayer", mObjTag, "hw decode flag: 0b" + Integer.toBinaryString(decodeFlag));
        // Without an engine nothing is sent and mHwDecode keeps its previous value.
        if (playerControl != null) {
            if (!TextUtils.isEmpty(sid)) {
                Stats.notifyCommonStat(sid, "decodemd", 402, 0, "b_hwdecode=" + (decodeFlag != 0 ?
                        "1" : "0"));
            }
            mHwDecode = decodeFlag != 0;
            playerControl.setUseHwDecoderPriority(decodeFlag, mHwDecodeType, packageName);
        }
    }


    /**
     * Opens a live player in relay mode. A non-zero id posts 105, configures the player (id,
     * settings, decryption, callback, preview, transport, SEI, surface) and then calls startLive.
     * A 0 id sets state -1 and posts 106 with 1002/10005.
     */
    private void relayPlay() {
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {

                PlayerLogger.i("QHVCPlayer", mObjTag, "replay play. mIsHevc=" + mIsHevc + " srcOutSide=" + mSrcOutSide +
                        " onPacketListener=" + mListenerInfo.onPacketListener);

                Map<String, Object> params = null;
                if (mSrcOutSide == 1) {
                    params = new HashMap<>();
                    params.put("relay_param_src_outside", 1);
                }
                long playerId = mPlayerControl.openLivePlayer(0, 0, mIsHevc, params);
                if (playerId != 0) {
                    sendMsg(105, 2000, 20001);

                    setPlayerId(playerId);

                    if (mPlayerSettings != null) {
                        mPlayerControl.playerSetting(mPlayerSettings);
                    }
                    if (!TextUtils.isEmpty(decryptKey)) {
                        mPlayerControl.setDecryptKey(playerId, decryptKey, decryptType);
                    }
                    mPlayerControl.setCallback(this);

                    if (previewDurationMillis > 0) {
                        mPlayerControl.setPreviewDuration(playerId, previewDurationMillis);
                    }

                    if (mTransportProtocol != -1) {
                        mPlayerControl.setTransport(mTransportProtocol);
                    }
                    mPlayerControl.enableAnalyzeSei(playerId, mEnableAnalyzeSei);
                    if (mSurfaceRead != null) {
                        mPlayerControl.setSurface("openLivePlayer_startNativePlayerEngine", playerId, mSurfaceRead);
                    }

                    // params is reused: the open parameters are dropped, and startLive gets the
                    // packet-callback flag only when a packet listener is registered, otherwise
                    // null.
                    params = null;
                    if (mListenerInfo.onPacketListener != null) {
                        params = new HashMap<>();
                        params.put("start_live_param_set_packet_callback", 1);
                    }
                    mPlayerControl.startLive(params);
                } else {
                    setCurState(-1);
                    sendMsg(106, 1002, 10005);
                }
            }
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * 上报p2p厂商后重新打开点播
     * @param seekto
     */
    private void replayProxy(int seekto){
        // The P2P vendor for mSn is attached to the session stats as p2p_key only when the helper
        // returns a non-empty value; the reopen happens in either case.
        if (mNetHelper != null) {
            String value = mNetHelper.getP2pVendorByUrl(mSn);
            if(!TextUtils.isEmpty(value)){
                Map<String, String> params = new HashMap<>();
                params.put("p2p_key", value);
                Stats.notifyAddExtParams(mSessionId, params);
            }
        }

        replay(seekto);
    }

    private void replay(int seekto) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "replay. seekTo=" + seekto);
        // The progress timer starts before the open and is not stopped here if openHls fails; the
        // task cancels itself once the state is -1.
        initTimer();

        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                // The second argument is fixed at 1; seekto is the start position, and the last
                // argument selects accurate seeking.
                long playerId = mPlayerControl.openHls(mPlayUrl, 1, seekto, true,
                        !mSeekToAccurate ? 0 : 1);
                setPlayerId(playerId);

                if (mPlayerSettings != null) {
                    mPlayerControl.playerSetting(mPlayerSettings);
                }

                // The callback is set for every open result, ahead of the id check.
                mPlayerControl.setCallback(this);
                // A zero id skips all per-player setup and the start, marks the state -1 and
                // posts 106. Only setPlayerId and playerSetting have run.
                if (playerId != 0) {
                    if (!TextUtils.isEmpty(decryptKey)) {
                        mPlayerControl.setDecryptKey(playerId, decryptKey, decryptType);
                    }
                    if (!TextUtils.isEmpty(mHlsReferer)) {
                        mPlayerControl.setReferer(playerId, mHlsReferer);
                    }
                    if (previewDurationMillis > 0) {
                        mPlayerControl.setPreviewDuration(playerId, previewDurationMillis);
                    }
                    mPlayerControl.enableAnalyzeSei(playerId, mEnableAnalyzeSei);
                    if (mSurfaceRead != null) {
                        mPlayerControl.setSurface("openHls_startNativePlayerEngine", playerId, mSurfaceRead);
                    }

                    Map<String, Object> params = null;
                    if (mListenerInfo.onPacketListener != null) {
                        params = new HashMap<>();
                        params.put("start_live_param_set_packet_callback", 1);
                    }
                    mPlayerControl.startLive(params);
                } else {
                    setCurState(-1);
                    sendMsg(106, 1002, 10005);
                }
                PlayerLogger.i("QHVCPlayer", mObjTag, "open hls playerId=" + playerId + " seekto=" + seekto);
            }
        } catch (Exception e) {
            PlayerLogger.e("QHVCPlayer", e.getMessage());
        } finally {
            mPlayerLock.unlock();
        }
    }


    /**
     * Creates the Timer and task only when absent, so repeated replay calls keep a single
     * schedule. The task runs at once and then every 1000 ms.
     */
    private void initTimer() {
        if (mTimer == null) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "initTimer");
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // A failed player stops its own timer from inside the task, which Timer.cancel
                    // permits.
                    if (mCurrentState == -1) {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "drop run");
                        unInitTimer();
                        return;
                    }

                    if (mCurrentState == 3 || mCurrentState == 4) {
                        if (isVod()) {
                            // Progress is read only in state 3; in state 4 only the cache
                            // percentage below is computed.
                            if (mPlayerControl != null && mCurrentState == 3) {
                                long position = 0;
                                mPlayerLock.lock();
                                try {
                                    if (mPlayerControl != null) {
                                        position = mPlayerControl.getPosition();
                                    }
                                } finally {
                                    mPlayerLock.unlock();
                                }

                                // Example: a position of (30L << 32) | 120 gives progress 30 and
                                // duration 120. A zero value or a non-positive duration posts
                                // nothing.
                                if (position != 0) {
                                    // high 32 bits: progress, low 32 bits: duration
                                    int progress = (int) (position >> 32);
                                    int duration = (int) position;
                                    if (duration > 0) {
                                        PlayerLogger.d("QHVCPlayer", mObjTag, "[" + Thread.currentThread().getName() + "] onProgressChange duration : " +
                                                duration + " progress : " + progress);
                                        sendMsg(102, duration, progress);
                                        if(mPlayMonitor != null) {
                                            mPlayMonitor.stat(1, duration, progress, null);
                                        }
                                    }
                                }
                            }

                            if (mPlayerControl != null) {
                                long cacheDuration = -1;

                                int duration = getDuration();
                                int currentPosition = getCurrentPosition();

                                // When a net helper exists, its cache figure is used instead of
                                // the engine's.
                                if (mNetHelper != null) {
                                    cacheDuration = mNetHelper.getCacheDuration();
                                } else {
                                    mPlayerLock.lock();
                                    try {
                                        if (mPlayerControl != null) {
                                            cacheDuration = mPlayerControl.getCacheDuration();
                                        }
                                    } finally {
                                        mPlayerLock.unlock();
                                    }

                                }

                                // percent = (cache + position) * 100 / duration, capped at 100.
                                // Example: cache 5000, position 20000 and duration 100000 give 25.
                                // A zero duration, zero position or non-positive cache skips the
                                // report, so no division by zero occurs.
                                if (duration != 0 && currentPosition != 0 && cacheDuration > 0) {
                                    PlayerLogger.d("QHVCPlayer", mObjTag, "duration: " + duration + " current position: " +
                                            currentPosition + " cacheDuration: " + cacheDuration);
                                    // vod cache 百分比进度
                                    int percent = (((int) cacheDuration + currentPosition) * 100) / duration;
                                    if (percent > 100) {
                                        percent = 100;
                                    }

                                    sendMsg(104, percent, 0);
                                    if(mPlayMonitor != null) {
                                        mPlayMonitor.stat(0, (int)cacheDuration, 0, null);
                                    }
                                }

                            }
                        }
                    }
                }
            };
            // Scheduling throws IllegalStateException when the Timer or task was already
            // cancelled; such failures are only logged.
            try {
                mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
            } catch (Exception e) {
                Logger.w("QHVCPlayer", mObjTag, "initTimer scheduleAtFixedRate exception = " + (e != null ? e.getMessage() :
                        ""));
            }
        }
    }

    /**
     * Cancels and drops both the timer and the task so the next initTimer builds fresh ones; each
     * step is null-checked, so repeated calls do nothing.
     */
    private void unInitTimer() {
        if (mTimer != null) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "unInitTimer");
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

}
