/*
 * Extends the base player interface with advanced controls: string option keys, integer and string
 * constant groups each paired with a source-only marker annotation, and methods for resolution
 * switching, recording, snapshots, accurate seeking, playback rate, image filters and raw stream
 * writing. Results that arrive later come back through the nested listener interfaces. These carry
 * packets, PCM audio, SEI metadata, network statistics, volume levels, recording outcomes and
 * resolution-switch progress.
 */
package com.qihoo.videocloud;

import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.Map;

public interface IQHVCPlayerAdvanced extends IQHVCPlayer {
    /////////////////////////////////////////////
    // OptionKey
    @Retention(RetentionPolicy.SOURCE)
    @interface OptionKey {
    }

    /**
     * Shared prefix for every option key below. It ends with a dot, so KEY_OPTION_PLAY_MODE
     * evaluates to "com.qihoo.videocloud.QHVCPlayer.playMode".
     */
    public static final String PLAYER_CLASS_NAME = "com.qihoo.videocloud.QHVCPlayer.";

    /**
     * Each key is a distinct String, which fits the Map<String, Object> options parameter of the
     * setDataSource overloads; this interface does not fix the value type each key expects.
     */
    public static final String KEY_OPTION_PLAY_MODE = PLAYER_CLASS_NAME + "playMode";
    public static final String KEY_OPTION_SCHEDULE_URL = PLAYER_CLASS_NAME + "scheduleUrl";
    public static final String KEY_OPTION_TRANSPORT_PROTOCOL = PLAYER_CLASS_NAME + "transport_protocol";
    public static final String KEY_OPTION_POSITION = PLAYER_CLASS_NAME + "position";
    public static final String KEY_OPTION_POSITION_ACCURATE = PLAYER_CLASS_NAME + "positionAccurate";
    public static final String KEY_OPTION_DECODE_MODE = PLAYER_CLASS_NAME + "decodeMode";
    public static final String KEY_OPTION_SESSION_ID = PLAYER_CLASS_NAME + "sessionId";
    public static final String KEY_OPTION_STREAM_TYPE = PLAYER_CLASS_NAME + "streamType";
    /**
     * The key's suffix is "writeStream", unlike the constant's name, so code that builds or
     * compares keys by hand must use that suffix.
     */
    public static final String KEY_OPTION_SRC_OUTSIDE = PLAYER_CLASS_NAME + "writeStream";
    public static final String KEY_OPTION_RENDER_MODE = PLAYER_CLASS_NAME + "renderMode";
    /**
     * 播放缓冲事件延迟通知的时间 单位ms
     */
    public static final String KEY_OPTION_BUFFERING_EVENT_NOTIFY_DELAY_MS = PLAYER_CLASS_NAME + "bufferingEventNotifyDelayMS";
    public static final String KEY_OPTION_HLS_REFERER = PLAYER_CLASS_NAME + "hls_referer";
    public static final String KEY_OPTION_PREVIEW_DURATION = PLAYER_CLASS_NAME + "previewDuration";
    /**
     * 播放静音
     */
    public static final String KEY_OPTION_MUTE = PLAYER_CLASS_NAME + "mute";
    /**
     * 云控播放模式选择
     */
    public static final String KEY_OPTION_CLOUD_CONTROL_MODE = PLAYER_CLASS_NAME + "cloudControlMode";
    public static final String KEY_OPTION_FORCE_P2P = PLAYER_CLASS_NAME + "force_p2p";
    /**
     * 播放解密秘钥
     */
    public static final String KEY_OPTION_DECRYPT_KEY = PLAYER_CLASS_NAME + "decrypt_key";
    public static final String KEY_OPTION_DECRYPT_TYPE = PLAYER_CLASS_NAME + "decrypt_type";
    /**
     * 编码类型
     */
    public static final String KEY_OPTION_SCHEDULE_ENCODE_TYPE = PLAYER_CLASS_NAME + "schedule_encode_type";
    public static final String KEY_OPTION_MAX_ANALYZE_DURATION = PLAYER_CLASS_NAME + "max_analyze_duration";
    public static final String KEY_OPTION_ENABLE_ANALYZE_SEI = PLAYER_CLASS_NAME + "enableAnalyzeSei";

    /**
     * Decode mode values 10 and 11, marked as a group by DecodeMode below.
     */
    public static final int LIVECLOUD_SOFT_DECODE_MODE = 10;
    public static final int LIVECLOUD_SMART_DECODE_MODE = 11;

    @Retention(RetentionPolicy.SOURCE)
    @interface DecodeMode {
    }

    /**
     * Play modes take the values 1, 2 and 4; no constant is defined for 3.
     */
    public static final int PLAYMODE_FLUENCY = 1;
    public static final int PLAYMODE_LOWLATENCY = 2;
    public static final int PLAYMODE_LIVE_IOT = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayMode {
    }

    public static final int USER_CLOSE = 0;
    public static final int PLAY_OVER = 1;
    public static final int PLAY_ERROR = 2;
    public static final int PLAY_INCOMING_CALL = 3;
    public static final int PLAY_OTHER = 4;

    @Retention(RetentionPolicy.SOURCE)
    @interface StopReason {
    }

    /**
     * Render mode values 0 to 2, grouped by RenderMode below.
     */
    public static final int RENDER_MODE_IN = 0;
    public static final int RENDER_MODE_OUT = 1;
    public static final int RENDER_MODE_FULL = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface RenderMode {
    }

    /**
     * Cloud control modes start at 1, so 0 is not a named mode in this group.
     */
    public static final int CLOUD_CONTROL_MODE_DEFAULT = 1;
    public static final int CLOUD_CONTROL_MODE_LOW_DELAY = 2;
    public static final int CLOUD_CONTROL_MODE_CARD_REC = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface QHVCCloudControlMode {
    }

    /**
     * Decrypt types 0 to 2, grouped by QHVCDecryptType; KEY_OPTION_DECRYPT_TYPE is the option key
     * with the matching name.
     */
    public static final int QHVC_DECRYPT_TYPE_FFMPEG = 0;
    public static final int QHVC_DECRYPT_TYPE_SHUIDI = 1;
    public static final int QHVC_DECRYPT_TYPE_DISHI = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface QHVCDecryptType {
    }

    /**
     * Recorder formats are strings rather than ints. They are the values marked for the format
     * parameter of startRecorder, and "mov" is deprecated.
     */
    @Deprecated
    String RECORDER_FORMAT_MOV = "mov";
    String RECORDER_FORMAT_MP4 = "mp4";
    String RECORDER_FORMAT_GIF = "gif";

    @Retention(RetentionPolicy.SOURCE)
    @interface RecorderFormat {
    }

    /**
     * The listener's onStart, onPrepare, onSuccess and onError callbacks report the switch, each
     * carrying a session string; switchResolutionStop takes a session id string.
     */
    void switchResolution(int nEffect, QHVCSwitchResolutionListener listener);

    int disableRender(boolean bDisable);

    /**
     * 获取视频解码类型
     */
    int getDecoderMode();

    /**
     * 清晰度切换
     */
    int setResolutionAdapt(boolean enable, QHVCSwitchResolutionListener listener);

    /**
     * 设置播放优化
     */
    int enableBufferingLogic(boolean enable);

    /**
     * 获取视频旋转的角度
     */
    int getPropertyRotate();

    void setFilterValues(float brightness, float contrast, float saturation);

    /**
     * 获取当前直播流时间戳
     */
    long getLiveCurrentTimestamp();

    /**
     * 获取流媒体时间戳
     */
    long getCurrentStreamTime();

    /**
     * 设置播放倍速
     *
     * @param speed 播放速率
     */
    int setPlayBackRate(float speed);

    /**
     * Overloaded by snapshot(QHVCSnapshotListener) further down. This form takes a file name and
     * returns a boolean directly.
     */
    boolean snapshot(String filename);

    /**
     * 设置停止播放原因
     *
     * @param nReason 0 = 用户主动停止播放
     *                4 = 其他原因停止
     */
    int stop(@StopReason int nReason);

    /**
     * Returns an int status, and the listener reports either success or a failure code;
     * stopRecorder ends the recording.
     */
    int startRecorder(String fileName, @RecorderFormat String format, RecordConfig config, OnRecordListener listener);

    int stopRecorder();

    // 设置媒体通路等
    int setDataSource(int transportProtocol, String[] urls, String[] backUpUrls, int schemeHost, String params, String referer, Map<String, Object> options);

    /**
     * 设置播放数据源
     *
     * @param type      播放数据类型
     * @param path      视频播放地址
     * @param extraInfo 云播信息
     * @param referer   referer信息
     * @param options   设置播放相关Option
     */
    int setDataSource(int type, String path, String extraInfo, String referer, Map<String, Object> options);

    int addToGroup(int expireTime);

    /**
     * seekTo某个时间
     *
     * @param msec       seek至msec毫秒处
     * @param accurateOn 是否精确seek
     */
    int seekTo(int msec, boolean accurateOn);

    /**
     * 是否为系统mediaplayer
     */
    boolean isSystemMediaPlayer();

    /**
     * 设置数据包回调
     */
    void setOnPacketListener(OnPacketListener listener);

    /**
     * 获取音频pcm数据
     */
    void setOnAudioPCMListener(OnAudioPCMListener listener);

    /**
     * 设置解析SEI透传信息
     */
    void setOnSeiMetaListener(OnSeiMetaListener listener);

    /**
     * 设置解析自定义SEI透传信息
     */
    void setOnCustomizeSeiMetaListener(OnCustomizeSeiMetaListener listener);

    /**
     * Unlike the other listeners, onPacket returns a long, so the implementation hands a value
     * back to its caller for each packet.
     */
    interface OnPacketListener {
        public long onPacket(int type, long index, long msec);
    }

    /**
     * Each PCM callback passes the buffer together with its sample width, byte size and channel
     * count, which the receiver needs to interpret the raw bytes.
     */
    interface OnAudioPCMListener {
        public void onAudioPCM(int type, int index, ByteBuffer buffer, long msec,
                               int bitsPerSample, int size, int channels);
    }

    /**
     * Delivers SEI data with a timecode string; OnCustomizeSeiMetaListener below passes raw byte
     * arrays instead.
     */
    interface OnSeiMetaListener {
        public void onSeiMeta(int type, long msec, String uuidTimeCode);
    }

    interface OnCustomizeSeiMetaListener {
        public void onCustomizeSeiMeta(int type, byte[] customUuidAndTimeCode, byte[] data);
    }

    /**
     * Reports one batch of network measurements per call as separate long values, with ext1 and
     * ext2 as extra slots.
     */
    interface OnPlayerNetStatsListener {
        public void onPlayerNetStats(int type, long nLive, long nIpv6, long nTcpTime, long nDnsTime,
                                     long nSpeed, long historyCount, long nP2p,
                                     long ext1, long ext2);
    }

    /**
     * 注册播放器网络环境数据获取
     */
    void setOnPlayerNetStatsListener(OnPlayerNetStatsListener listener);

    /**
     * Unlike the other listener setters, this one returns an int and takes intervalMs, an interval
     * in milliseconds for volume reports.
     */
    int setOnAudioVolumeListener(OnAudioVolumeListener listener, long intervalMs);

    interface OnAudioVolumeListener {
        /**
         * 回调左右声道的播放音量
         */
        public void onAudioVolume(int left, int right);
    }

    /**
     * Receives the outcome of startRecorder: either onRecordSuccess or onRecordFailed with an
     * error code.
     */
    public interface OnRecordListener {
        void onRecordSuccess();

        void onRecordFailed(int errCode);
    }

    /**
     * Adds no members; it gives the surface texture render listener type a name under this
     * interface.
     */
    interface SurfaceRenderListener extends SurfaceTextureEGLSurface.SurfaceTextureRenderListener {
    }

    void setSurfaceRenderListener(SurfaceRenderListener listener);

    /**
     * Adds no members to the snapshot listener type it extends; it is the parameter type of
     * snapshot(QHVCSnapshotListener).
     */
    interface QHVCSnapshotListener extends SurfaceTextureEGLSurface.SurfaceTextureSnapshotListener {
    }

    boolean snapshot(QHVCSnapshotListener listener);

    /**
     * Both named codes are negative, -1 and -2, and form the resolution-switch error group.
     */
    interface QHVCSwitchResolutionError {
        public static final int NOT_SUPPORT_STATUS = -1;
        public static final int FAILED = -2;
    }

    /**
     * onSuccess passes the resolution in effect after the switch as an int, together with the
     * session string.
     */
    interface QHVCSwitchResolutionListener {
        public void onSuccess(int afterResolution, String session);

        public void onError(int errorCode, String session);

        public void onStart();

        public void onPrepare();
    }

    /**
     * Delivers user-defined data as a type code plus raw bytes.
     */
    public interface OnUserDefinedDataListener {
        public void onUserDefinedData(int type, byte[] userDefineData);
    }
    void setOnUserDefinedDataListener(OnUserDefinedDataListener listener);

    int switchResolutionStop(String sessionid);

    /**
     * 播放器视频数据写入接口
     */
    int writeStream(long baseAdress, int type, long timestamp, int keyframe, long len, long dts, int size, long scale);
}
