/*
 * Plays and records media streams on top of a native player control, forwarding engine events to
 * listeners and stats. Native calls run under mPlayerLock and check that mPlayerControl is set and
 * mPlayerId is non-zero. Handler messages and listener changes run under mHandlerLock, and the
 * helpers drop work when mEventHandler is null. reportPlayStart refreshes media info and queues
 * the timed checks for live or on-demand play. startRecorder picks either the native recorder or a
 * hardware recorder SDK fed from a swapped render surface, and stores that choice in mUseHdRedord
 * so that stopRecorder later takes the matching stop path.
 */
package com.qihoo.videocloud;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.play.VideoRecordConfig;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.recorder.hc.QHVCRecorderSDK;
import com.qihoo.livecloud.settings.GPWebrtcSettings;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {

    private String mObjTag = "";
    private EventHandler mEventHandler;

    private ListenerInfo mListenerInfo;

    private Context mContext;

    /**
     * Volatile so writeStream can read it without a lock; writeStream refuses to forward data
     * while it is 0 or 5.
     */
    private volatile int mCurrentState = 0;

    /**
     * mPlayerLock guards calls into mPlayerControl; mHandlerLock guards use of mEventHandler and
     * the audio-volume listener fields.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    private final ReentrantLock mHandlerLock = new ReentrantLock();

    /**
     * Zero means there is no native player instance, and most native calls are skipped then.
     */
    private long mPlayerId = 0;
    private String mSessionId;
    private PlayerControl mPlayerControl;
    private PlayerSettings mPlayerSettings = null;

    /**
     * Written only by startRecorder and read by stopRecorder and the recorder callbacks, so a stop
     * always follows the path of the last start.
     */
    private boolean mUseHdRedord;
    private volatile boolean isRecording;
    QHVCRecorderSDK mRecorderSDK;

    private volatile boolean mHwDecode = false;
    private int mPlayMode = 1;

    private IQHVCPlayerAdvanced.OnRecordListener mOnRecordListener;
    /**
     * Runnables queued for the swapped surface; reportPlayStart runs them once and then empties
     * the list.
     */
    private List<Runnable> mUseSwapSurfaceRunnables;

    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
    /**
     * The viewport is kept in these fields and is also pushed to the EGL surface when one exists
     * at the time of the call.
     */
    private int mSurfaceX;
    private int mSurfaceY;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private boolean mUseSwapSurface;

    /**
     * Current video size, used to decide on hardware recording and as the default record size.
     */
    private int videoWidth;
    private int videoHeight;
    Map<String, Object> mMediaInfoMap;
    /**
     * Volatile flag for adaptive resolution on demand; a manual switchResolution clears it.
     */
    private volatile boolean isResolutionAdapt;


    @Override
    public int setSurfaceViewport(int x, int y, int width, int height) {
        // Uses the object monitor, not either ReentrantLock, so it does not contend with native
        // calls or handler posts.
        synchronized (this) {
            mSurfaceX = x;
            mSurfaceY = y;
            mSurfaceWidth = width;
            mSurfaceHeight = height;

            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.setSurfaceViewport(mSurfaceX, mSurfaceY, mSurfaceWidth, mSurfaceHeight);
            }
            return 0;
        }
    }

    /**
     * Does nothing but log while an EGL surface exists and has no first frame yet; the
     * swap-surface runnables at the end still run in that case.
     */
    private void reportPlayStart() {
        if (mSurfaceTextureEGLSurface != null && !mSurfaceTextureEGLSurface.isFirstFrameAvailable()) {//直播能播放的时候画面来了
            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer reportPlayStart wait");
        } else {
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    // A value of 1 means hardware decoding; any other value clears mHwDecode, and
                    // without a control the flag keeps its old value.
                    if (mPlayerControl.getUseHwDecoder() == 1) {
                        mHwDecode = true;
                    } else {
                        mHwDecode = false;
                    }
                }
            } finally {
                mPlayerLock.unlock();
            }

            mListenerInfo.onInfoSafeCall(2001, 20001);
            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer reportPlayStart mCallback.onInfo");

            mMediaInfoMap = getMediaInformation();
            if (!TextUtils.isEmpty(mSessionId)) {
                // The pixel-format stat is sent only with a non-empty session id and a non-empty
                // String value.
                Object obj = mMediaInfoMap.get("video_decode_pix_format");
                if (obj != null && obj instanceof String && !TextUtils.isEmpty((String)obj)) {
                    Stats.notifyCommonStat(mSessionId, "video_format", 412, 0,
                                    "vdec_pix_fmt=" + (String)obj);
                }
            }

            if (isLive()) {
                // Removing message 200 before rescheduling it keeps only one pending, due 60000 ms
                // (1 * 60 * 1000) after this report.
                removeHandlerMsg(200);
                sendMsgDelayed(200, 1 * 60 * 1000);
            } else if (isVod()) {
                if(isResolutionAdapt) {
                    int switch_buffering_first = 0;
                    if (mPlayerSettings != null) {
                        switch_buffering_first = mPlayerSettings.getSwitch_buffering_first();
                    }
                    PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer send msg for first screen switch resolution check. switch_buffering_first = " + switch_buffering_first);
                    // With switch_buffering_first = 2000, message 108 fires at 2000 ms and 109 at
                    // 5500 ms; with 0, only 109 is sent, at 3500 ms.
                    if (switch_buffering_first != 0) {
                        sendMsgDelayed(108, switch_buffering_first);
                        sendMsgDelayed(109, switch_buffering_first + 3500);
                    } else {
                        sendMsgDelayed(109, 3500);
                    }
                }
            }

            sendMsg(111);
        }

        // The runnables run and the list is cleared on every call, so each queued runnable runs
        // only once.
        if (mUseSwapSurfaceRunnables != null) {
            for (Runnable runnable : mUseSwapSurfaceRunnables) {
                runnable.run();
            }
            mUseSwapSurfaceRunnables.clear();
        }
    }

    /**
     * Returns true only if a settings object exists, both switches are non-zero and the SDK is at
     * least 19; outside decoder mode 11 the video must also be at least 360x640 in either
     * orientation. For example, 720x1280 and 640x360 fit, but 480x480 fails the size test.
     */
    public boolean isUseHdRedord(int width, int heigth) {
        if(mPlayerSettings == null) {
            return false;
        }
        int blackListSupport = GPWebrtcSettings.getInstance().getEnableLiveHwEncodeH264();
        int use_hw_record = mPlayerSettings.getUse_hw_record();
        boolean sizeFit = false;
        if ((width >= 360 && heigth >= 640) || (heigth >= 360 && width >= 640)) {
            sizeFit = true;
        }
        PlayerLogger.i("QHVCPlayer", mObjTag, "use_hw_record=" + use_hw_record + " " + "--blackListSupport: " + blackListSupport + "-- Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "--sizeFit:" + sizeFit + "--width:" + width + "--heigth:" + heigth);
        if (getDecoderMode() == 11) {
            if(use_hw_record == 0 || blackListSupport == 0 || Build.VERSION.SDK_INT < 19){
                return false;
            }
        } else if(use_hw_record == 0 || blackListSupport == 0 || Build.VERSION.SDK_INT < 19 || !sizeFit){
            return false;//开关判断
        }
        return true;

    }

    @Override
    public int startRecorder(String filePath, String format, RecordConfig config, IQHVCPlayerAdvanced.OnRecordListener listener) {
        statsCount("rec");
        PlayerLogger.i("QHVCPlayer", mObjTag, "startRecorder filePath=" + filePath + " fmt: " + format +
                " config: " + (config != null ? config.toString() : ""));
        // "mov" is rewritten to "mp4" here, so mov requests take the mp4 hardware check.
        String fmt = format;
        if (TextUtils.equals(fmt, "mov")) {
            fmt = "mp4";
        }

        // Cleared first so a rejected call leaves no listener from an earlier recording.
        mOnRecordListener = null;
        if ("mp4".equals(fmt)) {
            // mUseHdRedord is computed from the current video size only for mp4; other formats
            // clear it. stopRecorder picks its path from this same flag.
            mUseHdRedord = isUseHdRedord(videoWidth, videoHeight);
            PlayerLogger.i("QHVCPlayer", mObjTag, "startRecorder（）---isUseHdRedord ：" + mUseHdRedord + "--getVideoWidth():" + videoWidth + "--getVideoHeight:" + videoHeight);
            PlayerLogger.i("QHVCPlayer", mObjTag, "ILiveCloudPlayer.RECORDER_FORMAT_MP4.equals(fmt):mUseHdRedord" + mUseHdRedord);
        } else {
            mUseHdRedord = false;
        }
        // The hardware path records from the swapped surface, so swapping is turned on first if it
        // is not already active.
        if (!mUseSwapSurface && mUseHdRedord) { //录制判断在进行交换surface操作
            useSwapSurface("recored", null);
        }

        int ret = -1;
        // Recording starts only with a native player, a non-empty path and one of the listed
        // formats; otherwise ret stays -1.
        if(mPlayerControl != null && mPlayerId !=0 && !TextUtils.isEmpty(filePath) && (TextUtils
                .equals(fmt, "mov") ||
                TextUtils.equals(fmt, "gif") ||
                TextUtils.equals(fmt, "mp4"))) {

            mOnRecordListener = listener;
            // Native path: start is attempted only when initRecorder returned 0, and both calls
            // share one lock hold.
            if (!mUseHdRedord) {
                mPlayerLock.lock();
                try {
                    if (mPlayerControl != null) {
                        ret = mPlayerControl.initRecorder(filePath, fmt, config);
                        if (ret == 0) {
                            ret = mPlayerControl.startRecorder();
                        }
                    }
                } finally {
                    mPlayerLock.unlock();
                }
            } else {
                //startsdk
                final File saveFile = new File(filePath);
                //通知SDK切换surfaceTexture
                mRecorderSDK = QHVCRecorderSDK.getInstance();
                // When the SDK creates its input texture, the callback polls every 50 ms until the
                // render surface exists, then gives it the texture as its record target.
                mRecorderSDK.setSurfaceTextureListener(new QHVCRecorderSDK.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCRecorderSDK onSurfaceTextureCreated");
                        // wait until the render surface exists
                        while (mSurfaceTextureEGLSurface == null) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        mSurfaceTextureEGLSurface.setRecordSurface(surfaceTexture);
                    }

                    @Override
                    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCRecorderSDK onSurfaceTextureDestroyed ");
                    }

                    @Override
                    public void onFrameAvailable() {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCRecorderSDK onFrameAvailable ");
                    }
                });
                mRecorderSDK.setRecordResultCallback(new QHVCRecorderSDK.RecordResultCallBack() {
                    @Override
                    public void onRecordSuccess() {
                        // A missing file or one under 10240 bytes counts as a failure: the file is
                        // deleted and the failure is reported with code -1.
                        if (!saveFile.exists() || saveFile.length() < 10 * 1024) {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "on record success, but file is empty.");
                            saveFile.delete();
                            onRecordFailed(-1);
                        } else {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "on record success. use hw record= " + mUseHdRedord);
                            if (null != mOnRecordListener) {
                                mOnRecordListener.onRecordSuccess();
                            }
                        }
                    }

                    @Override
                    public void onRecordFailed(int errCode) {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "on record failed. use hw record= " + mUseHdRedord + "，errCode：" + errCode);
                        if (null != mOnRecordListener) {
                            mOnRecordListener.onRecordFailed(errCode);
                        }
                    }
                });
                Map<String, Object> mapInfo = getMediaInformation();
                VideoRecordConfig videoRecordConfig = null;
                // A VideoRecordConfig argument is used as is; any other config only gives its
                // width and height to a fresh VideoRecordConfig.
                if (config != null && config instanceof VideoRecordConfig) {
                    videoRecordConfig = (VideoRecordConfig) config;
                }
                if (videoRecordConfig == null) {
                    videoRecordConfig = new VideoRecordConfig();
                    if (config != null) {
                        videoRecordConfig.setWidth(config.getWidth());
                        videoRecordConfig.setHeight(config.getHeight());
                    }
                }
                // Default is 800 * 1024 = 819200. If media info has "bitrate", it becomes value *
                // 1024 * 8, so 500 gives 4096000, and an hevc video_format doubles that to
                // 8192000.
                if (0 == videoRecordConfig.getVideoBitrate()) {
                    int bitRate = 800 * 1024;  //default  bitRate = 800kbps
                    if (mapInfo.containsKey("bitrate")) {
                        bitRate = ((Integer) getMediaInformation().get("bitrate")) * 1024 * 8;
                    }
                    if (mapInfo.containsKey("video_format")) {
                        String videoFormat = (String) getMediaInformation().get("video_format");
                        if (0 == "hevc".compareToIgnoreCase(videoFormat)) {
                            bitRate = 2 * bitRate;
                        }
                    }
                    videoRecordConfig.setVideoBitrate(bitRate);
                }
                // Zero fields fall back to a 2 interval and the current video size; orientation is
                // always overwritten from the rotate property.
                if (0 == videoRecordConfig.getiFrameInterval()) {
                    videoRecordConfig.setiFrameInterval(2);
                }
                if (0 == videoRecordConfig.getWidth()) {
                    videoRecordConfig.setWidth(videoWidth);
                }
                if (0 == videoRecordConfig.getHeight()) {
                    videoRecordConfig.setHeight(videoHeight);
                }
                videoRecordConfig.setOrientation(getPropertyRotate());
                // The path is split into its parent directory, with a trailing slash, and the file
                // name, as the SDK takes them separately.
                mRecorderSDK.startRecord(mContext, saveFile.getParent() + "/", saveFile.getName(), videoRecordConfig);

                startRecordAAC();
                // On this path ret is set to 0 without checking the SDK calls, so success or
                // failure is reported later through the callbacks.
                ret = 0;
            }
            // isRecording is set only when the start returned 0.
            if (ret == 0) {
                isRecording = true;
            }
        }

        // Any negative result, including rejected arguments, is counted as "rec_er".
        if (ret < 0) {
            statsCount("rec_er");
        }
        return ret;
    }

    /**
     * The path follows mUseHdRedord from the last startRecorder call. The native path returns -1
     * without a player; the hardware path returns 0 and also detaches the record surface and
     * clears isRecording.
     */
    @Override
    public int stopRecorder() {
        int ret = 0;
        PlayerLogger.i("QHVCPlayer", mObjTag, "stopRecorder");
        if (!mUseHdRedord) {
            mPlayerLock.lock();
            ret = -1;
            try{
                if(mPlayerControl != null && mPlayerId != 0 ){
                    isRecording = false;
                    ret = mPlayerControl.stopRecorder();
                }
                if (ret < 0) {
                    statsCount("rec_er");
                }
            } finally {
                mPlayerLock.unlock();
            }
        } else {
            if (mRecorderSDK != null) {
                //stoprecord
                mPlayerLock.lock();
                // The recorder is stopped and its reference dropped under the player lock; AAC
                // capture is stopped after the lock is released.
                mRecorderSDK.stopRecording();
                mRecorderSDK = null;
                mPlayerLock.unlock();
                stopRecordAAC();
            }
            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.setRecordSurface(null);
            }
            isRecording = false;
        }
        return ret;
    }

    @Override
    public int setOnAudioVolumeListener(OnAudioVolumeListener listener, long period) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setOnAudioVolumeListener listener=" + listener + " period=" + period);

        // Only live play supports volume callbacks; any other mode returns 1007 and leaves the
        // listener unchanged.
        if (!isLive()) {
            PlayerLogger.w("QHVCPlayer", mObjTag, "only support live!");
            return 1007;
        }

        mHandlerLock.lock();
        try {
            // A listener with a positive period restarts message 107 at once; a null listener or a
            // period of zero or less clears both fields and cancels 107.
            if (listener != null && period > 0) {
                mListenerInfo.onAudioVolumeListener = listener;
                mListenerInfo.onAudioVolumePeriod = period;

                removeHandlerMsg(107);
                sendMsg(107);
            } else {
                mListenerInfo.onAudioVolumeListener = null;
                mListenerInfo.onAudioVolumePeriod = 0;

                removeHandlerMsg(107);
            }

        } finally {
            mHandlerLock.unlock();
        }
        return 0;
    }

    @Override
    public void setOnPacketListener(OnPacketListener listener) {
        mListenerInfo.onPacketListener = listener;
    }

    @Override
    public void setOnSeiMetaListener(OnSeiMetaListener listener) {
        mListenerInfo.onSeiMetaListener = listener;
    }

    @Override
    public void setOnCustomizeSeiMetaListener(OnCustomizeSeiMetaListener listener) {
        mListenerInfo.onCustomizeSeiMetaListener = listener;
    }

    /**
     * Forwards only in a state other than 0 or 5 with a native player; note that the playerId
     * argument is passed on, not mPlayerId. Returns -1 otherwise.
     */
    @Override
    public int writeStream(long playerId, int type, long nativeData, int size, long pts, long dts, int iskey, long nativeStreamCodecContext) {
        if (mCurrentState != 0 && mCurrentState != 5) {
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null && mPlayerId !=0) {
                    return mPlayerControl.writeStream(playerId, type, nativeData, size, pts, dts, iskey, nativeStreamCodecContext);
                }
            } finally {
                mPlayerLock.unlock();
            }
        }
        return -1;
    }

    @Override
    public int enableBufferingLogic(boolean enable) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "enableBufferingLogic enable=" + enable);
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null && mPlayerId !=0) {
                // The boolean goes to native code as 1 or 0; with no native player the call
                // returns 1007.
                mPlayerControl.enableBufferingLogic(mPlayerId, enable ? 1 : 0);
            } else {
                PlayerLogger.w("QHVCPlayer", mObjTag, "enableBufferingLogic set fail. native engine not start!");
                return 1007;
            }
        } finally {
            mPlayerLock.unlock();
        }
        return 0;
    }

    private void sendMsg(int what) {
        sendMsg(what, 0, 0, null);
    }

    private void sendMsg(int what, Object obj) {
        sendMsg(what, 0, 0, obj);
    }

    private void sendMsg(int what, int arg1, int arg2) {
        sendMsg(what, arg1, arg2, null);
    }

    /**
     * All sendMsg overloads end here; a null handler makes the message vanish without error.
     */
    private void sendMsg(int what, int arg1, int arg2, Object obj) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    /**
     * Sends an empty message with the given delay; as with the other helpers, nothing is sent if
     * the handler is gone.
     */
    private void sendMsgDelayed(int what, long delayMillis) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.sendEmptyMessageDelayed(what, delayMillis);
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    private void postMsg(Runnable r) {
        postDelayedMsg(r, 0);
    }

    private void postDelayedMsg(Runnable r, long delayMillis) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.postDelayed(r, delayMillis);
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    /**
     * Puts the runnable ahead of everything already queued, so it runs before pending messages.
     */
    private void postAtFrontOfQueueMsg(Runnable r) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.postAtFrontOfQueue(r);
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    /**
     * True only when a handler exists and its looper belongs to the calling thread.
     */
    private boolean isEventHandlerThread() {
        boolean ret = false;
        mHandlerLock.lock();
        try {
            if (mEventHandler != null && mEventHandler.getLooper() == Looper.myLooper()) {
                ret = true;
            }
        } finally {
            mHandlerLock.unlock();
        }

        return ret;
    }

    private void removeHandlerCallback(Runnable r) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.removeCallbacks(r);
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    private void removeHandlerMsg(int what) {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.removeMessages(what);
            }
        } finally {
            mHandlerLock.unlock();
        }
    }

    /**
     * Ignored for a null control or zero id; otherwise sets hardware use, turns Qy265dec off and
     * Lent265dec on, then stream type and play mode.
     */
    public void setPlayerControlConfig(PlayerControl control, long playerId, String sid) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "set player control config.");
        if (control == null || playerId == 0) {
            return;
        }
        setUseHw(control, sid);
        setUseQy265dec(control, playerId, false);
        setUseLent265dec(control, playerId, true);

        control.setStreamType(cStreamType());
        control.setPlayMode(mPlayMode);
    }

    /**
     * A manual switch first stops any switch in progress with -1, turns off adaptation and cancels
     * pending 109 and 110 checks, then switches with both flags false and records fg "2".
     */
    @Override
    public void switchResolution(int index, QHVCSwitchResolutionListener listener) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution. index = " + index);

        switchResolutionStopInternal(-1);

        isResolutionAdapt = false;
        removeHandlerMsg(109);
        removeHandlerMsg(110);
        switchResolutionImpl(index, listener, false, false);

        statsSwitch(false, "2");
    }

    /**
     * Sends stat 410 with sw_auto "1" or "0" and the given fg value.
     */
    private void statsSwitch(boolean auto, String fg) {
        Map<String, String> params = new HashMap<>();
        if (auto) {
            params.put("sw_auto", "1");
        } else {
            params.put("sw_auto", "0");
        }
        params.put("sw_fg", fg);

        Stats.notifyCommonStat(mSessionId, "switch", 410, 0, params);
    }

}
