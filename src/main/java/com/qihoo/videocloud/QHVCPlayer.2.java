/*
 * Sets up and tracks one video player instance. The setDataSource variants check a stream identity
 * (sn, channelId, and an optional rid and signature), accepting it only once per instance, and
 * copy recognised option keys into fields. They then merge cloud-control settings through
 * initPlayerSetting and move the state to IDLE. Playback state is an int in mCurrentState, whose
 * values -1 to 6 are named in setCurState, and snapshot reads it before capturing. A snapshot
 * first reads pixels from a TextureView display, rotating them if needed, and otherwise falls back
 * to a swap-surface capture.
 */
package com.qihoo.videocloud;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.TextureView;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced  {

    private String mObjTag = "";

    // 0: UNINIT
    private volatile int mCurrentState = 0;
    /**
     * Read only by snapshotWithTextureView, and only used when the display object is also a
     * TextureView.
     */
    private ILiveCloudDisplay mCurrentDisplay;

    /**
     * Parallel to mSourceRids, with the same length as checked by the multi-source setDataSource;
     * mSourceIndex indexes both and starts at defaultIndex.
     */
    private String[] mSource;
    private String[] mSourceRids;
    private volatile int mSourceIndex;
    private String mChannelId;
    private String mSign;
    private String mSn;
    private String mSessionId;
    private int mPlayType;
    private boolean mMute = false;
    private boolean mUseFilter;
    private int mSeekTo = 0;
    private boolean mSeekToAccurate = false;
    /**
     * Copied from the option without a range check; it stays 0 when the key is absent.
     */
    private int bufferingEventNotifyDelayMS = 0;

    private String mScheduleUrl = "http://schedule.live.example/";
    private String mScheduleEncodeType = "h265";
    private String mStreamType = "all";
    /**
     * A decode mode that is not 10 becomes 11 inside initPlayerSetting, so only 10 and 11 reach
     * setDecoderMode.
     */
    private int mDecodeMode = 10;
    /**
     * Cleared to 0 when the cloud settings report use_ffmpeg_hw_decode == 1; no shown code sets it
     * back to 1.
     */
    private int mHwDecodeType = 1;
    /**
     * The renderMode option is accepted only in the range 0..2, so any other value keeps the
     * current mode.
     */
    private int mRenderMode = 0;
    private int previewDurationMillis = 0;
    /**
     * Stays -1 until the transport_protocol option supplies 0 or 1.
     */
    private int mTransportProtocol = -1;
    private int mSrcOutSide;

    /**
     * These three values are written together, and only when all three cloud filter values pass
     * the range check in initPlayerSetting.
     */
    private float mBrightnessValue;
    private float mContrastValue;
    private float mSaturationValue;
    /**
     * Stays 0 unless the cloud settings give at least 3000; avDiffWarningThreshold likewise needs
     * at least 100.
     */
    private int avSyncStatisticsDuration;
    private int avDiffWarningThreshold;

    private NetHelper mNetHelper;

    /**
     * Replaced only when cloud JSON parsing returns a non-null object, so it can stay null and
     * every later use checks for that.
     */
    private PlayerSettings mPlayerSettings = null;

    private String mHlsReferer;

    private int decryptType;
    private String decryptKey;

    /**
     * The snapshot capture size comes from videoWidth and videoHeight, swapped for rotations of 90
     * and 270.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Saved here so the swap-surface snapshot path can hand the same texture back through
     * setSurface.
     */
    private SurfaceTexture mSurfaceTextCache;
    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
    private boolean mUseSwapSurface;

    private AtomicBoolean mSnapPausing;
    private AtomicBoolean mSnapSwithSurface;

    /**
     * Holds 1 or 0, converted from the Boolean enableAnalyzeSei option.
     */
    private int mEnableAnalyzeSei;

    private PreStartStatus mPreStartStatus;

    /**
     * Any Integer option value is stored unchecked; the log prints it in binary.
     */
    private int mPlayMode = 1;

    /**
     * stat is called only when this is non-null.
     */
    QHVCPlayMonitor mPlayMonitor;

    /**
     * Returns 1006 on any rejected input and 0 on success. The non-empty mSn guard makes only the
     * first successful call take effect. Options are read only after sn and channelId pass their
     * checks.
     */
    private int setDataSource(int playType, String rid, String sn, String channelId, String sign, Map<String, Object> options) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "[setDataSource] sn=" + sn + " playType=" + playTypeStr(playType));
        //当前实现,只有setDataSource第一次有效
        if (!TextUtils.isEmpty(mSn)) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] cannot call many times!");
            return 1006;
        }
        if (TextUtils.isEmpty(sn)) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] sn is empty!!!");
            return 1006;
        }
        mPlayType = playType;
        mSn = sn;
        // Computed after mPlayType and mSn are assigned, so isNeedSchedule sees the new values.
        mPreStartStatus.isScheduleSuc = !isNeedSchedule();
        mChannelId = channelId;
        if (TextUtils.isEmpty(mChannelId)) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] channelId is empty!!!");
            // Clearing mSn again keeps the once-only guard from blocking a later call that has a
            // valid channelId.
            mSn = null;
            return 1006;
        }
        mSign = sign;

        // Creates the helper once per instance; the lock is on the NetHelper class object, so it
        // is shared across all players.
        if (mNetHelper == null) {
            synchronized (NetHelper.class) {
                if (mNetHelper == null) {
                    mNetHelper = new NetHelper();
                }
            }
        }
        // An empty or null rid skips the helper's setDataSource, which is the case for callers
        // that have only an sn.
        if (!TextUtils.isEmpty(rid)) {
            mNetHelper.setDataSource(rid, sn);
        }

        // These defaults go to initPlayerSetting when no options are given: cloud mode 1, max
        // analyze duration 0 (no override), and the current decode mode.
        int userSetCloudCtrolMode = 1;
        int userSetMaxAnalyzeDuration = 0;
        int userSetDecodeMode = mDecodeMode;

        // The do/while(false) lets a null or empty map break straight to initPlayerSetting instead
        // of reading each key.
        do {
            if (options == null || options.isEmpty()) {
                break;
            }
            PlayerLogger.i("QHVCPlayer", mObjTag, options.toString());
            Object obj = null;
            obj = options.get("com.qihoo.videocloud.QHVCPlayer.position");
            // Each key is type-checked, so a value of the wrong type is ignored silently. The
            // start position applies only to playType 1; for example, position 5000 on a live
            // source is logged and dropped.
            if (null != obj && obj instanceof Integer) {
                //seekTo只用于点播
                if (playType == 1) {
                    mSeekTo = (Integer) obj;
                } else {
                    PlayerLogger.e("QHVCPlayer", mObjTag, "set data source. option position invalid!");
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.positionAccurate");
            if (null != obj && obj instanceof Boolean) {
                mSeekToAccurate = (Boolean) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.scheduleUrl");
            if (null != obj && obj instanceof String) {
                mScheduleUrl = (String) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.renderMode");
            if (null != obj && obj instanceof Integer) {
                int tmp = (Integer) obj;
                if (tmp >= 0 && tmp <= 2) {
                    mRenderMode = tmp;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.playMode");
            if (null != obj && obj instanceof Integer) {
                int tmp = (Integer) obj;
                mPlayMode = tmp;
                PlayerLogger.i("QHVCPlayer", mObjTag, "set play mode: 0b" + Integer.toBinaryString(tmp));
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.mute");
            if (null != obj && obj instanceof Boolean) {
                mMute = (Boolean) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.streamType");
            if (null != obj && obj instanceof String) {
                mStreamType = (String) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.previewDuration");
            if (null != obj && obj instanceof Integer) {
                //试看时长只用于直播
                if (playType == 0) {
                    previewDurationMillis = (Integer) obj;
                } else {
                    PlayerLogger.e("QHVCPlayer", mObjTag, "set data source. option preview duration invalid!");
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.decodeMode");
            if (null != obj && obj instanceof Integer) {
                //解码类型
                userSetDecodeMode = (Integer) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.force_p2p");
            // Any non-null value only logs a warning, and nothing is stored.
            if (null != obj) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "com.qihoo.videocloud.QHVCPlayer.force_p2p not support");
            }
            obj = options.get("com.qihoo.videocloud.QHVCPlayer.max_analyze_duration");
            if (null != obj && obj instanceof Integer) {
                userSetMaxAnalyzeDuration = (Integer) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.sessionId");
            if (null != obj && obj instanceof String) {
                String sessionId = (String) obj;
                // An empty session id keeps the previous mSessionId.
                if(!TextUtils.isEmpty(sessionId)) {
                    mSessionId = sessionId;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.transport_protocol");
            if (null != obj && obj instanceof Integer) {
                Integer protocol = (Integer) obj;
                // For example, 2 logs a warning and mTransportProtocol stays at its default of -1.
                if (protocol != 0 && protocol != 1) {
                    PlayerLogger.w("QHVCPlayer", "transport protocol invalid");
                } else {
                    mTransportProtocol = protocol;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.schedule_encode_type");
            if (null != obj && obj instanceof String) {
                String schedule_encode_type = (String)obj;
                // Only the exact strings "h264" and "h265" are accepted, so "H264" keeps the
                // default "h265".
                if (TextUtils.equals(schedule_encode_type, "h264")
                        || TextUtils.equals(schedule_encode_type, "h265")) {
                    mScheduleEncodeType = schedule_encode_type;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.writeStream");
            if (null != obj && obj instanceof Integer) {
                Integer src_outside = (Integer)obj;
                // Only 0 and 1 are accepted; other values log a warning and leave mSrcOutSide
                // unchanged.
                if (src_outside != 0 && src_outside != 1) {
                    PlayerLogger.w("QHVCPlayer", "KEY_OPTION_SRC_OUTSIDE config invalid");
                } else {
                    mSrcOutSide = src_outside;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.hls_referer");
            if (null != obj && obj instanceof String) {
                String referer = (String)obj;
                if (!TextUtils.isEmpty(referer)) {
                    mHlsReferer = referer;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.decrypt_type");
            if (null != obj && obj instanceof Integer) {
                decryptType = (Integer)obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.decrypt_key");
            if (null != obj && obj instanceof String) {
                String decryptKey = (String)obj;
                if (!TextUtils.isEmpty(decryptKey)) {
                    this.decryptKey = decryptKey;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.enableAnalyzeSei");
            if (null != obj && obj instanceof Boolean) {
                boolean isEnable = (boolean)obj;
                // Stored as 1 or 0 rather than as a boolean.
                mEnableAnalyzeSei = isEnable == true ? 1 : 0;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.bufferingEventNotifyDelayMS");
            if (null != obj && obj instanceof Integer) {
                bufferingEventNotifyDelayMS = (int)obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.cloudControlMode");
            if (null != obj && obj instanceof Integer) {
                //云控类型
                int cloudCtrolMode = (Integer) obj;
                // Values outside 1..3 log a warning and keep the default mode 1.
                if (cloudCtrolMode >= 1 && cloudCtrolMode <= 3) {
                    userSetCloudCtrolMode = cloudCtrolMode;
                } else {
                    PlayerLogger.w("QHVCPlayer", "KEY_OPTION_CLOUD_CONTROL_MODE config invalid");
                }
            }

        } while(false);

        // Runs on every successful call, even without options, so cloud settings and the decoder
        // mode are always applied before the IDLE state.
        initPlayerSetting(userSetCloudCtrolMode, userSetMaxAnalyzeDuration, userSetDecodeMode);

        // 1: IDLE
        setCurState(1);
        return 0;
    }

    /**
     * Parses the cloud-control JSON for the chosen mode and derives the filter, AV-sync and
     * hardware-decode fields from it. It then applies the user's decoder mode and maximum analyze
     * duration, with the user values taking effect after the cloud values.
     */
    private void initPlayerSetting(int cloudctrolMode, int userSetMaxAnalyzeDuration, int userSetDecodeMode) {

        //云控相关
        PlayerSettings tmpPlayerSettings = PlayerSettings.fromJsonStr(CloudControlManager.getInstance().getConfigJson(), cloudctrolMode);
        if (null != tmpPlayerSettings) {
            mPlayerSettings = tmpPlayerSettings;
        }
        if (null != mPlayerSettings) {
            // When filtering is not enabled with mode 1, mUseFilter keeps its previous value. When
            // it is, the values are checked against brightness -0.2..0.35, contrast 0.9..1.6 and
            // saturation 0.15..2.0; for example, brightness 0.4 turns the filter off and leaves
            // the stored values unchanged.
            if (mPlayerSettings.getFilter_enable() == 1
                    && mPlayerSettings.getFilter_mode() == 1) {

                float b = mPlayerSettings.getFilter_brightness();
                float c = mPlayerSettings.getFilter_contrast();
                float s = mPlayerSettings.getFilter_saturation();

                if (b < -0.2F || b > 0.35F || c < 0.9F || c > 1.6F || s < 0.15F || s > 2.0F) {
                    mUseFilter = false;
                } else {
                    mUseFilter = true;
                    mBrightnessValue = mPlayerSettings.getFilter_brightness();
                    mContrastValue = mPlayerSettings.getFilter_contrast();
                    mSaturationValue = mPlayerSettings.getFilter_saturation();
                }
            }

            // The check accepts 100 and above, so exactly 100 is stored.
            if (mPlayerSettings.getAv_diff_warning_threshold() >= 100) {
                avDiffWarningThreshold = mPlayerSettings.getAv_diff_warning_threshold();
            } else {
                PlayerLogger.w("QHVCPlayer", mObjTag, "invalid av_diff_warning_threshold = " + mPlayerSettings.getAv_diff_warning_threshold() + ", must > 100");
            }

            if (mPlayerSettings.getAv_sync_statistics_duration() >= 3000) {
                avSyncStatisticsDuration = mPlayerSettings.getAv_sync_statistics_duration();
            } else {
                PlayerLogger.w("QHVCPlayer", mObjTag, "invalid av_sync_statistics_duration = " + mPlayerSettings.getAv_sync_statistics_duration()+ ", must > 3000");
            }

            if (mPlayerSettings.getUse_ffmpeg_hw_decode() == 1) {
                mHwDecodeType = 0;
            }
        }
        //解码类型
        if (userSetDecodeMode == 10) {
            setDecoderMode(10);
        } else {
            setDecoderMode(11);
        }

        // Applied after parsing so that a positive user value overrides the cloud value; zero or
        // negative values, or missing settings, leave it unchanged.
        if (userSetMaxAnalyzeDuration > 0 && null != mPlayerSettings) {
            mPlayerSettings.setMax_analyze_duration(userSetMaxAnalyzeDuration);
        }
    }

    @Override
    public int setDataSource(int playType, String url, String channelId, Map<String, Object> options) {
        // Delegates to the five-argument overload, with an empty string after channelId.
        return setDataSource(playType, url, channelId, "", options);
    }

    @Override
    public int setDataSource(int playType, String url, String channelId) {
        // Delegates with null options, so only defaults and cloud settings apply.
        return setDataSource(playType, url, channelId, null);
    }

    /**
     * 设置播放源(点播多源接口)
     * @param playType 播放类型，只支持点播
     * @param rids rid数组
     * @param sources streamName数组
     * @param defaultIndex 第一次播放的源的下标
     * @param channelId 流相关的平台标示(channelId)
     * @param sign 地址签名信息
     * @param options 配置项
     * @return 设置结果，成功0，失败非0
     */
    @Override
    public int setDataSource(int playType, String[] rids, String[] sources, int defaultIndex, String channelId, String sign, Map<String, Object> options) {

        // 1: VOD
        if (playType != 1) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] playType != IQHVCPlayerAdvanced.PLAYTYPE_VOD");
            return 1006;
        }

        // The checks run in this order: play type, null arrays, equal lengths, index range, then
        // the once-only guard. Each failure returns 1006 before any field is changed.
        if (rids == null || sources == null) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] rid or sn is null");
            return 1006;
        }

        if (rids.length != sources.length) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] rid.length != sn.length");
            return 1006;
        }

        if (defaultIndex < 0 || defaultIndex >= sources.length) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] defaultIndex < 0 || defaultIndex >= sources.length");
            return 1006;
        }

        if (!TextUtils.isEmpty(mSn)) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] cannot call many times!");
            return 1006;
        }

        PlayerLogger.i("QHVCPlayer", mObjTag, "setDataSource. rids = " + Arrays.toString(rids) + ", sources = " + Arrays.toString(sources));
        // The arrays are kept by reference, so later changes to the caller's arrays are visible
        // here.
        mSourceRids = rids;
        mSource = sources;
        mSourceIndex = defaultIndex;
        // The rid and sn at the same index are passed together; for example, defaultIndex 1 uses
        // rids[1] and sources[1].
        int ret = setDataSource(playType, rids[defaultIndex], sources[defaultIndex], channelId, sign, options);
        // The monitor statistic is sent whatever ret is.
        if (mPlayMonitor != null) {
            mPlayMonitor.stat(2, defaultIndex, 0, sources);
        }

        return ret;
    }

    private String playTypeStr(int playType) {
        // Any value other than 1 is labelled LIVE, including values that are not valid play types.
        return (playType == 1) ? "VOD" : "LIVE";
    }

    /**
     * Stores the new state first and then logs its name. An unknown value such as 7 is stored but
     * logged as UNINIT.
     */
    private void setCurState(int newStatus) {
        mCurrentState = newStatus;
        String curStatus = "UNINIT";
        switch (mCurrentState) {
        case -1:
            curStatus = "ERROR";
            break;
        case 0:
            curStatus = "UNINIT";
            break;
        case 1:
            curStatus = "IDLE";
            break;
        case 2:
            curStatus = "PREPARING";
            break;
        case 3:
            curStatus = "PLAYING";
            break;
        case 4:
            curStatus = "PAUSED";
            break;
        case 5:
            curStatus = "STOP";
            break;
        case 6:
            curStatus = "COMPLETED";
            break;
        default:
            break;
        }

        PlayerLogger.i("QHVCPlayer", mObjTag, "CurState=" + curStatus);
    }

    @Override
    public boolean snapshot(String path) {
        // Always returns false without capturing anything; callers must use the listener overload
        // instead.
        PlayerLogger.e("QHVCPlayer", mObjTag, "snapshot. api deprecated! use: boolean snapshot(final QHVCSnapshotListener snapshotListener)");
        return false;
    }

    @Override
    public boolean snapshot(final IQHVCPlayerAdvanced.QHVCSnapshotListener snapshotListener) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot listener=" + snapshotListener);
        if (snapshotListener == null) {
            return false;
        }
        // 3: PLAYING, 4: PAUSED
        if (mCurrentState != 3 && mCurrentState != 4) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot state=" + mCurrentState);
            snapshotListener.onError(1007, "当前播放器状态无效");
            return false;
        }

        // The TextureView read is tried first; the swap-surface path runs only when that read
        // delivered no bitmap.
        if (snapshotWithTextureView(snapshotListener)) {
            return true;
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    snapshotWithSwapSurface(snapshotListener);
                }
            };

            // The cached texture is read before useSwapSurface is called, so the texture handed to
            // setSurface is the one cached at that moment.
            if (!mUseSwapSurface || mSurfaceTextureEGLSurface == null) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface swap surface not valid");
                mSnapSwithSurface.set(true);
                SurfaceTexture surface = mSurfaceTextCache;
                useSwapSurface("snapshot", null);
                if (surface != null) {
                    setSurface("snapshot", surface);
                }
                // Only the paused state sets this flag, which marks that a forced capture is
                // needed.
                if (mCurrentState == 4) {
                    //暂停状态下标记需要强制截图
                    mSnapPausing.set(true);
                }
                // Both branches run the capture synchronously on the calling thread, and the
                // method returns true without waiting for its outcome.
                runnable.run();
            } else {
                runnable.run();
            }

            return true;
        }
    }

    /**
     * Returns the input bitmap unchanged when rotate is 0. Otherwise it returns a rotated copy and
     * recycles the input, so callers must not use the input afterwards. For example, a 720x1280
     * bitmap rotated 90 becomes 1280x720.
     */
    private Bitmap rotaingBitmap(int rotate, Bitmap bitmap) {
        Bitmap finalBitmap = bitmap;
        if (rotate != 0) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "rotaing bitmap. rotate=" + rotate);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);//顺时针旋转rotate度
            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (finalBitmap != bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        return finalBitmap;
    }

    /**
     * Returns false when the display is not a TextureView or no bitmap could be read, which sends
     * snapshot to its fallback.
     */
    private boolean snapshotWithTextureView(final IQHVCPlayerAdvanced.QHVCSnapshotListener snapshotListener) {
        if (mCurrentDisplay != null && mCurrentDisplay instanceof TextureView) {
            int realWidth = videoWidth;
            int realHeight = videoHeight;

            /* 以下是处理旋转信息 */
            int rotate = 0;
            rotate = getPropertyRotate();
            PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot video source rotate=" + rotate);
            // For example, a 1920x1080 video with rotation 90 is read as 1080x1920 and then
            // rotated back to 1920x1080.
            if (rotate == 90 || rotate == 270) {
                realWidth = videoHeight;
                realHeight = videoWidth;
            }
            /* 以上是处理旋转信息 */

            TextureView mTextureView = (TextureView) mCurrentDisplay;
            long time = System.currentTimeMillis();
            // TextureView.getBitmap returns null when its surface texture is not available, which
            // skips straight to returning false.
            final Bitmap bitmapOri = mTextureView.getBitmap(realWidth, realHeight);
            if (bitmapOri != null) {
                final Bitmap bitmap = rotaingBitmap(rotate, bitmapOri);
                PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot texture_view bitmap=" + bitmap + ", time=" + (System.currentTimeMillis() - time));

                if (bitmap != null) {
                    // The listener is called through postMsg rather than directly, so onSuccess
                    // runs after this method has already returned true.
                    postMsg(new Runnable() {
                        @Override
                        public void run() {
                            snapshotListener.onSuccess(bitmap);
                        }
                    });
                    return true;
                }
            }

        }

        return false;
    }

}
