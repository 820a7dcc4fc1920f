/*
 * Bridges a native player to app-side listeners and rendering surfaces. Native callbacks report
 * stats, audio frames, SEI data and packets, and are forwarded through mListenerInfo, and audio is
 * also passed to an optional recorder. Calls into PlayerControl or JPlayer are made under
 * mPlayerLock and need a non-zero mPlayerId; accessors return -1, or 1007 from setVolume, when no
 * native player exists. Surfaces take one of two paths: a Surface wrapped around the caller's
 * texture goes straight to native code, or an EGL swap helper renders through its own texture so
 * filters, viewport and render listeners can apply.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.AudioInfo;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.play.jni.JPlayer;
import com.qihoo.livecloud.recorder.hc.QHVCRecorderSDK;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.model.MediaInformation;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {

    /**
     * Static, so it is shared by every player instance: once any instance hands the Lent decoder
     * library path to native code, later instances skip setting it again.
     */
    private static volatile boolean mIsSetLent265SoPath = false;

    private String mObjTag = "";

    /**
     * Read without mPlayerLock in onUpdateStatus and setSurface; volatile makes writes from
     * another thread visible there.
     */
    private volatile int mCurrentState = 0;
    private Context mContext;

    /**
     * Held around native calls that use mPlayerId or mPlayerControl, and released before
     * checkIfStartNativeEngine and other follow-up work.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    /**
     * Native handle; 0 means no native player, and every locked accessor below then returns its
     * error value instead of calling native code.
     */
    private long mPlayerId = 0L;
    private PlayerSettings mPlayerSettings = null;
    boolean mReleasePlayer;
    private int mPlayType;
    private String mPlayUrl;

    /**
     * Mapped by cStreamType: "audio" gives 0, "video" gives 1, and anything else, including this
     * default, gives 2.
     */
    private String mStreamType = "all";

    private int mRenderMode = 0;

    private long mStatBeginTick;

    private ListenerInfo mListenerInfo;

    private long mAverageFps;
    private long mAverageBitrate;

    /**
     * Set elsewhere; when the swap helper creates its texture, a true value is cleared and
     * triggers a seek to the current position.
     */
    private AtomicBoolean mSnapPausing;
    /**
     * While true, the swap helper's first-frame callback does not report play start.
     */
    private AtomicBoolean mSnapSwithSurface;
    AudioInfo mAudioInfo;

    private PreStartStatus mPreStartStatus;

    private String mSn;

    private int mSurfaceX;
    private int mSurfaceY;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private float mBrightnessValue;
    private float mContrastValue;
    private float mSaturationValue;

    /**
     * Once set to true, no code shown here sets it back, so every later setSurface call takes the
     * swap path.
     */
    private boolean mUseSwapSurface;
    /**
     * Created on first use; holds runnables queued by useSwapSurface until the swap surface shows
     * its first frame.
     */
    private List<Runnable> mUseSwapSurfaceRunnables;

    private NetHelper mNetHelper;

    /**
     * onMessage forwards audio frames only while this buffer is non-null.
     */
    private ByteBuffer mAACByteBuffer = null;

    /**
     * Last texture passed to setSurface, used to ignore a repeated null texture.
     */
    private SurfaceTexture mSurfaceTextureCheck;
    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
    /**
     * The Surface handed to native code: wraps either the caller's texture or the swap helper's
     * own texture.
     */
    private Surface mSurfaceRead;
    /**
     * Texture that mSurfaceRead was created from on the direct path, used to spot when a different
     * texture arrives.
     */
    private SurfaceTexture mSurfaceTextCache;

    private IQHVCPlayerAdvanced.SurfaceRenderListener mSurfaceRenderListener;

    private PlayerControl mPlayerControl;
    QHVCRecorderSDK mRecorderSDK;

    /**
     * Filled by NetHelper.getP2pTaskInfo inside getMediaInformation; its fields become the
     * p2ptask_* entries of the returned map.
     */
    public class P2pTaskInfo {
        public boolean cacheFinish;
        public long cachedSize;
        public long cdnDownSize;
        public long cdnDownSpeed;
        public long downSpeed;
        public long p2pDownSize;
        public long p2pDownSpeed;
        public long totalSize;

        @Override
        public String toString() {
            return "TaskInfo{downSpeed=" + downSpeed + ", p2pDownSpeed=" + p2pDownSpeed + ", cdnDownSpeed="
                    + cdnDownSpeed + ", p2pDownSize=" + p2pDownSize + ", cdnDownSize=" + cdnDownSize + ", cachedSize="
                    + cachedSize + ", totalSize=" + totalSize + ", cacheFinish=" + cacheFinish + "}";
        }
    }

    @Override
    public void onUpdateStatus(long playerId, int vbps, int abps, int vfps, int afps, int fps, int bitrate, int param1,
            int param2, int user) {
        if (mCurrentState == 3) {
            PlayerLogger.i("QHVCPlayer", this.mObjTag, "onUpdateStatus. NativePlayerId=" + playerId + " vbps=" + vbps
                    + " abps=" + abps + " vfps=" + vfps + " afps=" + afps + " fps=" + fps + " bitrate=" + bitrate
                    + " param1=" + param1 + " param2=" + param2 + " ex=" + user);
            // Only the last reported values are kept, widened from int to long; no averaging
            // happens here.
            this.mAverageFps = fps;
            this.mAverageBitrate = bitrate;
            this.mListenerInfo.onPlayerNetStatsSafeCall(vbps, abps, vfps, afps, fps, bitrate, param1, param2, user);
        }
    }

    @Override
    public void onUpdateGPPlayState(long playerId, long nowTime, long videoBufferTime, long audioBufferTime) {
        // Logs buffer levels only for live playback, and only when no settings exist or the upload
        // setting is non-zero.
        if (this.isLive() && (this.mPlayerSettings == null || this.mPlayerSettings.getGp_play_state_upload() != 0)) {
            PlayerLogger.d("QHVCPlayer", this.mObjTag, "onUpdateGPPlayerState nt = " + nowTime + ", bvt = "
                    + videoBufferTime + ", bat = " + audioBufferTime);
        }
    }

    @Override
    public void onMessage(long playerId, int id, int type, int flags, int size, long data, long time) {
        // Frames are forwarded only for message type 1 and only while mAACByteBuffer exists; all
        // other messages are dropped.
        if (1 == type && this.mAACByteBuffer != null) {
            this.mListenerInfo.onAudioFrameDataSafeCall(id, flags, size, this.mAACByteBuffer, time);
            // Created once and reused; if mPlayerControl is null it is not refreshed, so the
            // recorder gets the previous or default channel, bit depth and sample rate.
            if (this.mAudioInfo == null) {
                this.mAudioInfo = new AudioInfo();
            }

            try {
                if (this.mPlayerControl != null) {
                    this.mPlayerControl.getAudioInfo(playerId, this.mAudioInfo);
                }

                if (this.mRecorderSDK != null) {
                    this.mRecorderSDK.writeAudioData(this.mAACByteBuffer, size, time, this.mAudioInfo.getChannel(),
                            this.mAudioInfo.getBitsPerSample(), this.mAudioInfo.getSampleRate());
                }
            } catch (Exception e) {
                PlayerLogger.d("QHVCPlayer", this.mObjTag, "audio aac data callback. e = " + e.getMessage());
            }
        }
    }

    @Override
    public void onUserDefineData(long playerId, byte[] data, int length) {
        PlayerLogger.d("QHVCPlayer", this.mObjTag, "onUserDefineData playerId=" + playerId + " length=" + length);
        this.mListenerInfo.onUserDefinedDataSafeCall(data);
    }

    @Override
    public long onPacketCallBack(long playerId, long context, long packet) {
        if (this.mListenerInfo != null && this.mListenerInfo.onPacketListener != null) {
            // The listener's return value replaces the packet handed back to native code; with no
            // listener the packet passes through unchanged.
            return this.mListenerInfo.onPacketListener.onPacket(this.getHandle(), context, packet);
        }
        return packet;
    }

    @Override
    public void onSeiMeta(long playerId, long type, String data, int user) {
        PlayerLogger.d("QHVCPlayer", this.mObjTag, "onSeiMeta type=" + type + " data=" + data);
        if (this.mListenerInfo != null && this.mListenerInfo.onSeiMetaListener != null) {
            this.mListenerInfo.onSeiMetaListener.onSeiMeta(this.getHandle(), type, data);
        }
    }

    @Override
    public void onCustomizeSeiMeta(long playerId, byte[] uuid, byte[] data) {
        PlayerLogger.d("QHVCPlayer", this.mObjTag, "onCustomizeSeiMeta playerId=" + playerId + " uuid_len="
                + (uuid != null ? uuid.length : 0) + " data_len=" + (data != null ? data.length : 0));
        this.mListenerInfo.onCustomizeSeiMetaSafeCall(uuid, data);
    }

    @Override
    public void setOnProgressChangeListener(IQHVCPlayer.onProgressChangeListener listener) {
        this.mListenerInfo.onProgressChangeListener = listener;
    }

    private int getAudioInfo(AudioInfo audioInfo) {
        mPlayerLock.lock();
        try {
            // Returns -1 without touching audioInfo when no native player exists; otherwise
            // returns the native result.
            return mPlayerControl == null || mPlayerId == 0 ? -1 : mPlayerControl.getAudioInfo(mPlayerId, audioInfo);
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Returns 0 on success, or 1007 when the native player or control is missing; the volume value
     * is passed on without range checks.
     */
    @Override
    public int setVolume(float volume) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "[setVolume] volume = " + volume);
        mPlayerLock.lock();
        try {
            if (mPlayerId != 0 && mPlayerControl != null) {
                mPlayerControl.setVolume(volume);
                return 0;
            }
            PlayerLogger.w("QHVCPlayer", mObjTag, "[setVolume] play not init.");
            return 1007;
        } finally {
            mPlayerLock.unlock();
        }
    }

    @Override
    public float getVolume() {
        mPlayerLock.lock();
        try {
            // -1.0 stands for no player, since a valid volume is read from native code only when
            // both handle and control exist.
            return mPlayerId == 0 || mPlayerControl == null ? -1.0F : mPlayerControl.getVolume();
        } finally {
            mPlayerLock.unlock();
        }
    }

    private int cStreamType() {
        if (mStreamType.equals("audio")) {
            return 0;
        }
        return mStreamType.equals("video") ? 1 : 2;
    }

    private void setAppContext(Context context) {
        PlayerControl.setAppContext(context);
    }

    /**
     * Resolves the flag as follows: disabled gives 0; enabled reads the settings value, 0 if
     * settings are null; any non-zero value becomes 1 if the decoder is supported, else 0 plus a
     * download. Example: settings give 2 and support is missing, so flags is 0, the install starts
     * and native code gets 0.
     */
    private void setUseQy265dec(PlayerControl pc, long playerId, boolean enable) {
        if (playerId != 0 && pc != null) {
            int flags = 0;
            if (enable) {
                if (mPlayerSettings != null) {
                    flags = mPlayerSettings.getUse_qy265dec();
                }
                if (flags != 0) {
                    if (QHVCQyCodec.supportQy265dec(mContext)) {
                        flags = 1;
                    } else {
                        flags = 0;
                    }
                    if (flags == 0) {
                        QHVCQyCodec.downloadAndInstall(mContext);
                    }
                }
            }

            // Support checks and installs run outside mPlayerLock; only the native call below is
            // locked, and it is made for any flag value, including 0.
            PlayerLogger.i("QHVCPlayer", mObjTag, "setUseQy265dec playerId: " + playerId + " flags: " + flags);
            mPlayerLock.lock();
            try {
                if (playerId != 0 && pc != null) {
                    pc.setUseQy265dec(playerId, flags);
                }
            } finally {
                mPlayerLock.unlock();
            }
        }
    }

    private int getUseQy265dec() {
        mPlayerLock.lock();
        try {
            return mPlayerId == 0 || mPlayerControl == null ? -1 : mPlayerControl.getUseQy265dec(mPlayerId);
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Same flag resolution as setUseQy265dec, but native calls happen only when flags ends up as
     * 1, so a flag of 0 is never passed to setUseLent265dec.
     */
    private void setUseLent265dec(PlayerControl pc, long playerId, boolean enable) {
        if (playerId != 0 && pc != null) {
            int flags = 0;
            if (enable) {
                if (mPlayerSettings != null) {
                    flags = mPlayerSettings.getUse_lent265decode();
                }
                if (flags != 0) {
                    if (QHVCLentCodec.supportLent265dec(mContext)) {
                        flags = 1;
                    } else {
                        flags = 0;
                    }
                    if (flags == 0) {
                        QHVCLentCodec.downloadAndInstall(mContext);
                    }
                }
            }

            PlayerLogger.i("QHVCPlayer", mObjTag, "setUseLent265dec playerId: " + playerId + " flags: " + flags);
            mPlayerLock.lock();
            try {
                if (playerId != 0 && pc != null && flags == 1) {
                    // Path is set at most once per process. In the APK case an empty install path
                    // skips the call and leaves the flag false, so a later call tries again;
                    // otherwise the plugin directory plus "lenthevcdec" and a separator is used.
                    if (!mIsSetLent265SoPath) {
                        boolean isApk = QHVCLentCodec.isLentSoInApk(mContext);
                        if (isApk) {
                            String dirPath = QHVCLentCodec.getLentSoInstallPath(mContext);
                            if (!TextUtils.isEmpty(dirPath)) {
                                pc.setUseLent265SoPath(playerId, dirPath);
                                mIsSetLent265SoPath = true;
                            }
                        } else {
                            String dirPath = QHVCLentCodec.getPluginDir() + "lenthevcdec" + File.separator;
                            pc.setUseLent265SoPath(playerId, dirPath);
                            mIsSetLent265SoPath = true;
                        }
                    }

                    pc.setUseLent265dec(playerId, flags);
                }
            } finally {
                mPlayerLock.unlock();
            }
        }
    }

    private int getUseLent265dec() {
        mPlayerLock.lock();
        try {
            return mPlayerId == 0 || mPlayerControl == null ? -1 : mPlayerControl.getUseLent265dec(mPlayerId);
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Copies native media data under the lock, then builds the map after releasing it; the decoder
     * fields are added only if native data was read.
     */
    @Override
    public Map<String, Object> getMediaInformation() {
        Map<String, Object> params = new HashMap<String, Object>();

        MediaInformation info = new MediaInformation();
        boolean isGetSuccess = false;

        mPlayerLock.lock();
        try {
            if (mPlayerControl != null && mPlayerId != 0) {
                mPlayerControl.getMediaInformation(mPlayerId, info);
                isGetSuccess = true;
            }
        } finally {
            mPlayerLock.unlock();
        }

        if (isGetSuccess) {
            params.put("video_duration", getDuration());
            params.put("video_width", info.getVideoWidth());
            params.put("video_height", info.getVideoHeight());
            params.put("video_fps", info.getVideoFps());
            params.put("video_format", info.getVideoDecodeName());
            params.put("video_decode_pix_format", info.getVideoDecodePixFmt());
            params.put("audio_format", info.getAudioDecodeName());
            params.put("audio_channel", info.getAudioChannel());
            params.put("audio_sample_rate", info.getAudioSampleRate());
            params.put("bitrate", info.getBitrate());
            params.put("audio_bitrate", info.getAudioBitrate());
        }
        // Always present, even when no player exists or the URL is null.
        params.put("real_play_url", mPlayUrl);
        // P2P entries are added only when a NetHelper exists, mPlayType is 1 and getP2pTaskInfo
        // returns 0; otherwise the map lacks every p2ptask_* key.
        if (mNetHelper != null && mPlayType == 1) {
            P2pTaskInfo taskInfo = new P2pTaskInfo();
            int ret = mNetHelper.getP2pTaskInfo(mSn, taskInfo);
            if (ret == 0) {
                params.put("p2ptask_download_speed", taskInfo.downSpeed);
                params.put("p2ptask_p2p_download_speed", taskInfo.p2pDownSpeed);
                params.put("p2ptask_cdn_download_speed", taskInfo.cdnDownSpeed);
                params.put("p2ptask_p2p_download_size", taskInfo.p2pDownSize);
                params.put("p2ptask_cnd_download_size", taskInfo.cdnDownSize);
                params.put("p2ptask_cache_size", taskInfo.cachedSize);
                params.put("p2ptask_total_size", taskInfo.totalSize);
                params.put("p2ptask_cache_finish", taskInfo.cacheFinish);
            }
        }
        return params;
    }

    @Override
    public int getRenderMode() {
        return mRenderMode;
    }

    @Override
    public void setSurfaceRenderListener(IQHVCPlayerAdvanced.SurfaceRenderListener listener) {
        mSurfaceRenderListener = listener;
    }

    /**
     * Native surface change is made under the lock; the engine start check runs after unlocking
     * and only when a non-null surface was attached.
     */
    private void setSurfaceSync(String from, long playerId, Surface surface) {
        mPlayerLock.lock();

        try {
            JPlayer.setSurface(from, playerId, surface);
        } finally {
            mPlayerLock.unlock();
        }

        if (surface != null) {
            checkIfStartNativeEngine("setSurfaceSync");
        }
    }

    @Override
    public synchronized void setSurface(final String from, SurfaceTexture st) {
        PlayerLogger.d("QHVCPlayer", this.mObjTag, "QHVCPlayer synchronized void setSurface from = " + from + " texture = " + st);
        if (mCurrentState == 5 && !this.mPreStartStatus.isInternalReStart) {
            PlayerLogger.i("QHVCPlayer", this.mObjTag, "QHVCPlayer setSurface return mCurrentState == STATE_STOP");
        } else {
            PlayerLogger.i("QHVCPlayer", this.mObjTag, "QHVCPlayer check swap surface this=" + this + " getDecoderMode()=" + this.getDecoderMode() +
                    " mUseSwapSurface=" + this.mUseSwapSurface + " isUseFilter()=" + this.isUseFilter() + " mSurfaceRenderListener=" + this.mSurfaceRenderListener);
            if (this.mReleasePlayer) {
                PlayerLogger.i("QHVCPlayer", this.mObjTag, "QHVCPlayer setSurface return mReleasePlayer == true");
            } else if (this.mSurfaceTextureCheck == st && st == null) {
                PlayerLogger.i("QHVCPlayer", this.mObjTag, "mSurfaceTextureCheck == texture && texture == null. return???");
            } else {
                // A real texture marks the surface as set and drops pending message 112.
                if (st != null) {
                    this.mPreStartStatus.isAlreadySetSurface = true;
                    this.removeHandlerMsg(112);
                }

                this.mSurfaceTextureCheck = st;
                // Direct path applies only when decoder mode is not 11, swapping is off, no filter
                // is used and no render listener is set; any of these forces the EGL swap path.
                if (this.getDecoderMode() != 11 && !this.mUseSwapSurface && !this.isUseFilter() && this.mSurfaceRenderListener == null) {
                    PlayerLogger.i("QHVCPlayer", this.mObjTag, "QHVCPlayer not use swap surface");
                    if (st != null) {
                        // A different texture first detaches native code with "reset", then
                        // releases the old Surface, so native code never holds a released Surface
                        // before the new one is wrapped.
                        if (st != this.mSurfaceTextCache) {
                            this.mSurfaceTextCache = st;
                            if (this.mSurfaceRead != null) {
                                this.setSurfaceSync("reset", this.mPlayerId, null);
                                this.mSurfaceRead.release();
                                this.mSurfaceRead = null;
                            }
                        }

                        if (this.mSurfaceRead == null) {
                            this.mSurfaceRead = new Surface(st);
                        }

                        this.setSurfaceSync(from, this.mPlayerId, this.mSurfaceRead);
                    } else {
                        // Detaches only; mSurfaceRead and mSurfaceTextCache are kept, so passing
                        // the same texture again reuses the existing Surface.
                        this.setSurfaceSync(from, this.mPlayerId, null);
                    }
                } else {
                    // Latched here, so later calls stay on the swap path even after filters or
                    // listeners are removed.
                    this.mUseSwapSurface = true;
                    if (st != null) {
                        this.mSurfaceTextCache = st;
                        // An existing Surface over the helper's texture is reattached; the helper
                        // itself is created only once, and its callbacks supply mSurfaceRead.
                        if (this.mSurfaceRead != null) {
                            this.setSurfaceSync(from, this.mPlayerId, this.mSurfaceRead);
                        } else if (this.mSurfaceTextureEGLSurface == null) {
                            this.mSurfaceTextureEGLSurface = new SurfaceTextureEGLSurface();
                            this.mSurfaceTextureEGLSurface.init(new SurfaceTextureEGLSurface.SurfaceTextureListener() {
                                @Override
                                public void onSurfaceTextureCreated(SurfaceTexture st) {
                                    // Native code renders into the helper's texture, not the
                                    // caller's; the helper then draws to the caller's texture set
                                    // below.
                                    QHVCPlayer.this.mSurfaceRead = new Surface(st);
                                    QHVCPlayer.this.setSurfaceSync(from, QHVCPlayer.this.mPlayerId, QHVCPlayer.this.mSurfaceRead);
                                    PlayerLogger.d("QHVCPlayer", QHVCPlayer.this.mObjTag, "QHVCPlayer onSurfaceTextureCreated" + st);
                                    if (QHVCPlayer.this.mSnapPausing.get()) {
                                        QHVCPlayer.this.mSnapPausing.set(false);

                                        try {
                                            // Seeks to the current position to resume after a snap
                                            // pause; the second argument is passed as true, and
                                            // any error is swallowed so the callback continues.
                                            QHVCPlayer.this.seekTo(QHVCPlayer.this.getCurrentPosition(), true);
                                        } catch (Throwable e) {
                                        }
                                    }

                                }

                                @Override
                                public void onSurfaceTextureDestroyed(SurfaceTexture st) {
                                    // Native code is detached before the Surface is released; with
                                    // no Surface there is nothing to clean up, so the method
                                    // returns.
                                    if (QHVCPlayer.this.mSurfaceRead != null) {
                                        QHVCPlayer.this.setSurfaceSync(from, QHVCPlayer.this.mPlayerId, null);
                                        QHVCPlayer.this.mSurfaceRead.release();
                                        QHVCPlayer.this.mSurfaceRead = null;
                                    } else {
                                        return;
                                    }

                                    boolean hwdecode = false;
                                    QHVCPlayer.this.mPlayerLock.lock();

                                    try {
                                        if (QHVCPlayer.this.mPlayerControl != null && QHVCPlayer.this.mPlayerControl.getUseHwDecoder() == 1) {
                                            hwdecode = true;
                                        }
                                    } finally {
                                        QHVCPlayer.this.mPlayerLock.unlock();
                                    }

                                    // Native code was detached above for both decoder kinds. The
                                    // software path also logs the detach.
                                    if (!hwdecode) {
                                        PlayerLogger.d("QHVCPlayer", QHVCPlayer.this.mObjTag, "QHVCPlayer onSurfaceTextureDestroyed" + st);
                                    }

                                }

                                @Override
                                public void onFirstFrameAvailable() {
                                    // Play start is reported on a posted runnable, logging the
                                    // time since mStatBeginTick and sending message 105 with 2012
                                    // and 20001.
                                    if (!QHVCPlayer.this.mSnapSwithSurface.get()) {
                                        PlayerLogger.d("QHVCPlayer", QHVCPlayer.this.mObjTag, "QHVCPlayer onFirstFrameAvailable");
                                        QHVCPlayer.this.postMsg(new Runnable() {
                                            @Override
                                            public void run() {
                                                QHVCPlayer.this.reportPlayStart();
                                                PlayerLogger.i("QHVCPlayer", QHVCPlayer.this.mObjTag, "first frame render time=" + (System.currentTimeMillis() - QHVCPlayer.this.mStatBeginTick) + ", url=" + QHVCPlayer.this.mPlayUrl);
                                                QHVCPlayer.this.sendMsg(105, 2012, 20001);
                                            }
                                        });
                                    }

                                }
                            }, this.mSurfaceRenderListener);
                        }

                        // Each non-null texture pushes the current viewport and filter values, so
                        // the helper draws with the latest settings.
                        if (this.mSurfaceTextureEGLSurface != null) {
                            this.mSurfaceTextureEGLSurface.setSurface(st);
                            this.mSurfaceTextureEGLSurface.setSurfaceViewport(this.mSurfaceX, this.mSurfaceY, this.mSurfaceWidth, this.mSurfaceHeight);
                            this.mSurfaceTextureEGLSurface.setFilterValues(this.mBrightnessValue, this.mContrastValue, this.mSaturationValue);
                        }
                    } else {
                        boolean hwDecoder = false;
                        this.mPlayerLock.lock();

                        try {
                            if (this.mPlayerControl != null && this.mPlayerControl.getUseHwDecoder() == 1) {
                                hwDecoder = true;
                            }
                        } finally {
                            this.mPlayerLock.unlock();
                        }

                        // Only a software decoder is detached here. The helper keeps its own
                        // Surface, so a hardware decoder's binding stays valid.
                        if (!hwDecoder) {
                            this.setSurfaceSync(from, this.mPlayerId, null);
                            PlayerLogger.d("QHVCPlayer", this.mObjTag, "QHVCPlayer setSurface null");
                        }

                        // The helper stops drawing to the caller's texture while its own texture
                        // and Surface stay alive.
                        if (this.mSurfaceTextureEGLSurface != null) {
                            this.mSurfaceTextureEGLSurface.setSurface((SurfaceTexture) null);
                        }
                    }

                }
            }
        }
    }

    /**
     * On first use, detaches through setSurface(null) while the swap flag is still false, then
     * under the monitor sets the flag, forgets earlier textures and releases the direct Surface,
     * so the next setSurface builds the swap helper.
     */
    private void useSwapSurface(String from, Runnable runnable) {
        if (!this.mUseSwapSurface) {
            this.setSurface(from, (SurfaceTexture) null);
            synchronized (this) {
                this.mUseSwapSurface = true;
                this.mSurfaceTextureCheck = null;
                this.mSurfaceTextCache = null;
                if (this.mSurfaceRead != null) {
                    this.mSurfaceRead.release();
                    this.mSurfaceRead = null;
                }
            }
        }

        // Queue the runnable until the swap surface has rendered its first frame, otherwise run it now
        if ((this.mSurfaceTextureEGLSurface == null || !this.mSurfaceTextureEGLSurface.isFirstFrameAvailable()) && runnable != null) {
            if (this.mUseSwapSurfaceRunnables == null) {
                this.mUseSwapSurfaceRunnables = new ArrayList<>();
            }

            // Runnables are queued in call order and duplicates are kept; no code shown here
            // removes or runs them.
            this.mUseSwapSurfaceRunnables.add(runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

}
