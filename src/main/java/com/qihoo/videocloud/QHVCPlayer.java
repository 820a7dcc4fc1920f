/*
 * Plays live and on-demand streams by driving a native player engine through PlayerControl and
 * reports progress to the app's listeners. The caller sets a data source and then calls
 * prepareAsync. That call either requests a server address from Schedule or uses the source string
 * directly. checkIfStartNativeEngine waits until preparation, scheduling and a render surface (or
 * audio-only mode) are all ready, then posts the prepare event, after which start() opens the
 * native player. Native callbacks enter through onPlayerMsg, are queued to EventHandler on a
 * looper picked at construction, and onPlayerMsgHandle moves mCurrentState through the integer
 * states while ListenerInfo forwards events. mPlayerLock guards the native control, mHandlerLock
 * guards the handler, and the object monitor guards surface fields; on top of playback the class
 * handles decoder fallback, snapshots, recording, resolution switching through a second player,
 * and session statistics.
 */
package com.qihoo.videocloud;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.view.Surface;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.AudioInfo;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.ILiveCloudDisplay;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.recorder.hc.QHVCRecorderSDK;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.ModuleVersion;
import com.qihoo.livecloud.tools.Version;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import com.qihoo.videocloud.resolution.QHVCPlayMonitor;
import com.qihoo.videocloud.resolution.QHVCResolutionMgr;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.TextureView;
import com.qihoo.livecloud.tools.CloudControlManager;
import java.util.Arrays;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import com.qihoo.livecloud.authentication.QHVCAppAuth;
import com.qihoo.livecloud.settings.GPWebrtcSettings;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Stats;
import java.util.HashMap;
import android.annotation.SuppressLint;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.tools.ScheduleCallBack;
import com.qihoo.livecloud.tools.ServerAddrs;
import java.util.Random;
import android.os.Message;
import com.qihoo.videocloud.view.QHVCTextureView;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.qihoo.livecloud.play.jni.JPlayer;
import com.qihoo.videocloud.model.MediaInformation;
import java.io.File;
import java.util.ArrayList;
import com.qihoo.livecloud.play.RecordConfig;
import com.qihoo.livecloud.play.VideoRecordConfig;
import com.qihoo.livecloud.tools.LocalSoLoadManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import android.os.Handler;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {
    /**
     * Suffixes added to the first session id when playback restarts internally. The
     * hardware-decode and HEVC fallbacks in onPlayerMsgHandle and resumePlay write the same text
     * inline after mSessionIdInitValue. Each restart therefore opens a separate statistics session
     * instead of continuing the first one, and reports built from the session id can tell the
     * attempts apart.
     */
    public static final String SESSION_ID_SUFFIX_SWITCH = "__switch";
    public static final String SESSION_ID_SUFFIX_HW_FAILED = "__hw_failed";
    public static final String SESSION_ID_SUFFIX_HEVC_FAILED = "__hevc_failed";
    /**
     * Set only on the mp4 hardware recording path of startRecorder and cleared again by
     * stopRecorder. While it is set, onMessage writes each AAC frame from the shared audio buffer
     * into it, and the buffering-start and buffering-stop notices pause and resume it through
     * pauseRecord and resumerRecord.
     */
    QHVCRecorderSDK mRecorderSDK;
    private static final String TAG = "QHVCPlayer";
    private static final String VERSION = "2.3.1.20033101";
    /**
     * Filled by the constructor with the identity hash of this instance and passed to every log
     * call, so log lines from several players running in one process can be told apart.
     */
    private String mObjTag = "";

    private IQHVCPlayerAdvanced.OnRecordListener mOnRecordListener;
    /**
     * Listener of the resolution switch now running. switchResolutionStart and setResolutionAdapt
     * replace it. It is volatile because the second player's open callback, the event handler and
     * the public API all read it.
     */
    private volatile IQHVCPlayerAdvanced.QHVCSwitchResolutionListener switchResolutionListener;

    /**
     * Values held by mCurrentState. Most methods compare against the raw numbers (-1 error, 0
     * uninit, 1 idle, 2 preparing, 3 playing, 4 paused, 5 stop, 6 completed) rather than these
     * names, and setCurState maps the same numbers to log text, so a change of value must be made
     * in all three places together.
     */
    private static final int STATE_UNINIT = 0;
    private static final int STATE_IDLE = 0x1;
    private static final int STATE_ERROR = -1;
    /**
     * Key of the map that relayPlay passes to openLivePlayer when mSrcOutSide is 1; relayPlay
     * writes the same text inline.
     */
    private static final String JNI_RELAY_PARAM_SRC_OUTSIDE = "relay_param_src_outside";

    /**
     * filter mode
     */
    public static final int FILTER_MODE_USER = 0;            // use user filter
    public static final int FILTER_MODE_CLOUD = 1;           // use cloud filter

    public static final float FLOAT_EPSINON = 0.05f;

    /**
     * state of the player session
     */
    private static final int STATE_PREPARING = 1 << 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOP = 5;
    private static final int STATE_COMPLETED = 6;

    public static final float PLAYBACK_RATE_DEFAULT = 1.0f;
    /**
     * Static, so every player in the process shares them. When the handler for native message -800
     * sees a hardware decode failure for h264 or hevc, setUseHw leaves that codec's bit out of the
     * decode flag for every later player until the process ends.
     */
    private static boolean m264HwDecodeFailed = false;
    private static boolean m265HwDecodeFailed = false;
    /**
     * Set once the first player has passed the lent265 library directory to native. Later players
     * skip that call and only switch the decoder on.
     */
    private static volatile boolean mIsSetLent265SoPath = false;
    private ILiveCloudDisplay mCurrentDisplay;
    /**
     * Written from the event handler, the public API and native callbacks, and read by the
     * progress timer thread, hence volatile. setCurState is the logging setter, though
     * switchResolutionDoImpl writes the field directly.
     */
    private volatile int mCurrentState = STATE_UNINIT;
    /**
     * Guards mPlayerControl and every call into it. It must be reentrant because locked paths
     * nest. replay holds it while calling setPlayerId, which locks again and then calls
     * disableRender and setPlayMode, and these take it a third time.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    /**
     * Guards mEventHandler, which release and finalize set to null. Every send, post and remove
     * helper takes it, so nothing is queued on a handler while it is being torn down and nothing
     * is queued after.
     */
    private final ReentrantLock mHandlerLock = new ReentrantLock();
    private long mPlayerId = 0;
    /**
     * Listener callbacks receive the native 64-bit id cast to int. ListenerInfo treats a handle of
     * 0 as no native player and drops most events while it is 0.
     */
    private int getHandle(){
        return (int)mPlayerId;
    }
    /**
     * Channel count, sample size and sample rate of the current audio. onMessage refreshes it from
     * native for each AAC frame before handing the frame to the hardware recorder.
     */
    AudioInfo mAudioInfo;
    private PlayerControl mPlayerControl;
    /**
     * True from a successful startRecorder until stopRecorder. While it is true, resolution
     * switches are refused, and the buffering notices pause and resume the hardware recorder.
     */
    private volatile boolean isRecording;

    // event message: notify releated
    private static final int MSG_PLAYER_NOTIFY = 100;
    private static final int MSG_PLAYER_PREPARE = 101;
    private static final int MSG_PLAYER_PROGRESS_CHANGE = 102;
    private static final int MSG_PLAYER_COMPLETE = 103;
    private static final int MSG_PLAYER_CACHE = 104;
    private static final int MSG_PLAYER_INFO = 105;
    private static final int MSG_PLAYER_ERROR = 106;
    private static final int MSG_PLAYER_AUDIO_VOLUME_HEIGHT = 107;
    private static final int MSG_PLAYER_FIRST_SCREEN_SWITCH_RESOLUTION_CHECK = 108;
    private static final int MSG_PLAYER_AUTO_SWITCH_RESOLUTION_CHECK = 109;
    private static final int MSG_PLAYER_SWITCH_DO = 110;
    private static final int MSG_PLAYER_MONITOR_AV_SYNC = 111;
    private static final int MSG_PLAYER_CHECK_IF_TRIGGER_QUERY_SURFACE = 112;

    private static final int MSG_STATS_LIVE = 200;

    // schedule related
    private String[] mSource;
    private String[] mSourceRids;
    private NetHelper mNetHelper;
    /**
     * Index into mSource of the stream now playing. mSourceIndexCache holds the switch target
     * until switchResolutionDoImpl swaps the players and copies the target across.
     */
    private volatile int mSourceIndex;
    private volatile int mSourceIndexCache;
    /**
     * Address the native player actually opens. It is the schedule result for scheduled live
     * streams and the data source string otherwise, and it is replaced by the second player's
     * address after a resolution switch.
     */
    private String mPlayUrl;

    // 初始需要的参数
    private int mPlayType; // 0-live 1-vod
    private String mSn;
    private String mChannelId;
    private String mSign;
    private String mHlsReferer;
    /**
     * Id of the current statistics session. prepareAsync generates one when the caller gave none.
     * mSessionIdInitValue keeps the first value so the restarts can build their '__hw_failed' and
     * '__hevc_failed' variants from it.
     */
    private String mSessionId;
    private String mSessionIdInitValue;
    /**
     * Posted by internalBufferingEventStart with bufferingEventNotifyDelayMS of delay and removed
     * again when buffering ends first, so stalls shorter than the delay never reach the app.
     */
    private Runnable delayBufferingEventStartRunable;

    private int bufferingEventNotifyDelayMS = 0;//缓冲开始事件延迟通知时间(毫秒), 用于播放器回调buffering start事件时, 在正式通知业务播放器开始buffering之前, 再至少等待一段时间上报
    /**
     * Tells whether the delayed buffering-start notice was really sent. Progress and stop notices
     * are forwarded only when it was, which keeps the start and stop notices the app sees in
     * pairs.
     */
    private boolean isBufferingEventNotify = false;
    /**
     * Work queued by useSwapSurface until the swap surface shows its first frame; reportPlayStart
     * runs every queued item and then clears the list.
     */
    private List<Runnable> mUseSwapSurfaceRunnables;

    private long mStatBeginTick;         // prepare调用时的tick
    private String mScheduleUrl = "http://g2.live.360.cn/";   // live schedule url
    /**
     * Value 2 sends start() to relayPlay and any other value to the VOD or live open. prepareAsync
     * sets 2 or 8 from mSrcOutSide when no schedule is needed, and a successful schedule
     * overwrites it with the server's protocol.
     */
    private int mReturnProto = 8;        // return protocol, multi-bit can be set, {1:rtmp,2:hdl,4:ts hls,8:mp4 hls(默认)}
    private String mScheduleEncodeType = "h265";
    private PlayerSettings mPlayerSettings = null;
    private String mStreamType = "all"; // all: video & audio, audio: only audio, video: only video

    /**
     * Only two values are ever stored in the code. setDecoderMode writes 10, or the requested 11
     * when hardware decoding is allowed, and setUseHw builds a hardware flag only for 11.
     */
    private int mDecodeMode = 10;      // 硬解码 0-软解（默认） 1-魔方硬解 2-第三方硬解  10-魔方自适应  20-第三方自适应

    /**
     * Whether the native player decodes in hardware. setUseHw sets it from the decode flag and
     * reportPlayStart refreshes it from what native reports. While it is true, resolution
     * switching is refused.
     */
    private volatile boolean mHwDecode = false;            // 解码模式 true-硬 false-软
    /**
     * Passed to setUseHwDecoderPriority with the flag. initPlayerSetting changes it to 0 when the
     * cloud settings set use_ffmpeg_hw_decode to 1.
     */
    private int mHwDecodeType = 1;    // 硬解码    1-魔方硬解

    /**
     * Taken from the schedule response. A value of 1 adds info 2007/20004 when playback starts and
     * allows resumePlay to schedule again after an HEVC failure.
     */
    private int mIsHevc = 0;              // 码流类型 0-h264或者源数据为264  1-h265 若为自适应和qvd专用则以playback包为准
    private boolean mFailedHevcplayback = false;   //当前播放h265失败则走h264播放

    private int mDelaySecond = 0;         // 播放视频延迟时长
    private int mRenderMode = 0;          // 窗口填充模式
    private int mPlayMode = 1;            // 播放模式
    private int previewDurationMillis = 0;  // 预览持续时间，单位:毫秒
    private int previewLoopTimes = -1;      // 预览循环次数(-1: 无限循环)
    private boolean mAddToGroup = false;
    private int mGroup = 0;
    private boolean mFormatNotSupport = false;
    private boolean mBufferingUpdate = false;
    private boolean mMute = false;        // 是否静音
    private int mTransportProtocol = -1;       //请求流传输协议类型
    private boolean mInBackground = false; // 当前是否处于后台

    private IQHVCPlayerAdvanced.SurfaceRenderListener mSurfaceRenderListener;

    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;
    private int mSurfaceX;
    private int mSurfaceY;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    /**
     * Last rate the caller set. It is applied again when audio becomes ready and after a
     * resolution switch, and it scales both the manual switch jump and the delay before the player
     * swap.
     */
    private float mPlayBackRate = PLAYBACK_RATE_DEFAULT;
    /**
     * Start position for replay on VOD. It comes from the position option, from each seekTo, and
     * from the position saved before a hardware-decode restart.
     */
    private int mSeekTo = 0;
    private boolean mSeekToAccurate = false;
    /**
     * Set by seekTo and liveFlushBuffer. The next buffering stop clears it and fires seek
     * complete. While it is set, the first-screen and periodic adaptive checks do nothing.
     */
    private boolean mIsSeek = false;

    /**
     * Direct buffer shared with native AAC delivery. startRecordAAC hands it to native, and each
     * type-1 onMessage reads size bytes from its start, so a frame stays valid only until the next
     * one arrives.
     */
    private ByteBuffer mAACByteBuffer = null;
    private final int AAC_BUFFER_SIZE = 10 * 4096;

    /**
     * Every display ever passed to setDisplay, compared by identity. Switching back to a known
     * view therefore does not bind the native handle again.
     */
    private LinkedList<ILiveCloudDisplay> mDisplayList = null;
    /**
     * Set when a display arrives before the native player id exists, and again by stop and
     * resumePlay. setPlayerId then binds the current display to the new id and clears the flag.
     */
    private boolean firstSetDisplay = false;
    /**
     * True once rendering has started for the current run. setDisplay uses it to start rendering
     * at once on a newly chosen display, and the ready handlers use it to start rendering only
     * once.
     */
    private boolean mFirstFrame = false;
    private String decryptKey; // 解高清录制的密钥

    private boolean mScreenOnWhilePlaying = false;    // prevent phone from sleeping while playing
    /**
     * Screen-bright wake lock. initPlayerControl creates it only when mScreenOnWhilePlaying is
     * set, and stop releases it.
     */
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * onlyAudioPlay means playback was started on audio-ready with no video, so a later
     * video-ready only starts rendering. isPlayComplete makes completion fire once per run; start,
     * seek and liveFlushBuffer clear it.
     */
    private volatile boolean onlyAudioPlay = false;
    private volatile boolean videoReadyMsgReceive = false;
    private volatile boolean audioReadyMsgReceive = false;
    private volatile boolean isPlayComplete = false;
    /**
     * Surface the native decoder draws into. It wraps either the app's SurfaceTexture or, in swap
     * mode, the EGL helper's own texture. Guarded by this object's monitor and released by stop or
     * when the texture changes.
     */
    private Surface mSurfaceRead = null;
    /**
     * mSurfaceTextCache is the app's latest SurfaceTexture. mSurfaceTextureCheck is the last value
     * given to setSurface and is used to ignore a repeated null.
     */
    private SurfaceTexture mSurfaceTextCache = null;
    private SurfaceTexture mSurfaceTextureCheck = null;
    /**
     * Once set it stays set until stop or release. The decoder then renders into an intermediate
     * EGL texture that is drawn onto the app's surface, and that path supports filters, snapshots,
     * hardware recording and the viewport.
     */
    private boolean mUseSwapSurface = false;

    /**
     * Kept from onUpdateStatus as fallbacks for the session statistics when the media information
     * has no positive bitrate or frame rate.
     */
    private long mAverageBitrate = 0;
    private long mAverageFps = 0;

    /**
     * mMediaInfoMap is the media information cached at play start and sent with the session
     * statistics. mStatsMap counts seeks, recordings, switches and native instances for the
     * session.
     */
    Map<String, Object> mMediaInfoMap = null;
    Map<String, Object> mStatsMap = new Hashtable<String, Object>();
    private int mSrcOutSide = 0;        //数据是否来自于外流 0:否，录制时录下最后通过setPacketCallback回调写入的单个音视频包，1:需要录制，并且只录音频和关键帧,2:音频和所有视频数据都录

    /**
     * Settings of the av-sync monitor run by message 111. initPlayerSetting may replace the
     * threshold and the window from the cloud settings when the values there are large enough.
     */
    private int avSyncStatisticsInterval = 1000;//av sync统计间隔(ms)
    private int avSyncStatisticsDuration = 10000;//一调av sync统计持续时长(ms)
    private int avDiffWarningThreshold = 300;//av sync差值报警阈值(ms)
    private long avSyncStatisticsStartTime = 0;//统计开始时刻
    private int avSyncLastAvDiff = 0;//上一次上报的av sync差值

    private int decryptType = 0;        //0:默认值. 1: 普通设备，2: VR设备，3: VR设备，3D场景

    private int mEnableAnalyzeSei = 0;      // 是否解析SEI, 0:不解析（默认），1：解析

    /**
     * True while adaptive resolution is on. It enables the 108 and 109 checks and decides whether
     * switch statistics count as automatic (sra) or manual (srm).
     */
    private volatile boolean isResolutionAdapt = false;

    /**
     * mIsSwitchFastCheck allows the one-shot first-screen check in message 108 until any switch
     * attempt clears it. mIsPrevSwitchFailed is set whenever a running switch is aborted and makes
     * the periodic check jump one index further.
     */
    private volatile boolean mIsSwitchFastCheck = true;// 是否是快速切换
    private volatile boolean mIsPrevSwitchFailed = false;// 前一次切换是否失败
    /**
     * Counts back-to-back automatic attempts at the last index. After two, the periodic check
     * leaves that index alone until a switch to another index resets the count.
     */
    private int mLastIndexSwitchTryCount = 0;// 上次自动切换码流时重试次数

    /**
     * Chosen by startRecorder and read by stopRecorder so both take the same path. True means
     * recording through the recorder object on the swap surface, false means native recording.
     */
    private boolean mUseHdRedord = false;// 云端录制

    private int mSarNum = 0;// sar分子（解析宽度 * 原始宽度 / 解析高度）
    private int mSarDen = 0;// sar分母（原始宽度 = 解析宽度 * sar分子 / sar分母）
    private int mPropertyRotate = 0;// 画面旋转角度（用于codec属性显示）

    private float mBrightnessValue = 0.0f;// 亮度:0.0（默认）
    private float mContrastValue = 1.0f;// 对比度:1.0（默认）
    private float mSaturationValue = 1.0f;// 饱和度:1.0（默认）
    /**
     * Filter values only take effect on the swap surface. Setting mUseFilter sends the next
     * setSurface through that path.
     */
    private boolean mUseFilter = false;// 是否使用过滤器

    private static final long STATS_LIVE_DELAY = 60000L;

    // 开关相关变量
    private static final int AUTO_SWITCH_CHECK_DELAY = 3500;

    private static final int DATA_SOURCE_TYPE_NONE = 0;
    private static final int DATA_SOURCE_TYPE_AUDIO = 1;
    private static final int DATA_SOURCE_TYPE_VIDEO = 2;

    private static final int PLAYER_HW_FLAG_H264 = 1;
    private static final int PLAYER_HW_FLAG_H265 = 2;

    private static final String VIDEO_FORMAT_H264 = "h264";
    private static final String VIDEO_FORMAT_H265 = "hevc";

    /**
     * Set at the end of release. setSurface returns early once it is true, so surface callbacks
     * that views deliver late cannot reattach anything to a released player.
     */
    boolean mReleasePlayer = false;

    /**
     * Key passed to startLive when a packet listener is set, so native calls onPacketCallBack. The
     * open methods write the same text inline.
     */
    private final static String JNI_START_LIVE_PARAM_SET_PACKET_CALLBACK = "start_live_param_set_packet_callback";

    // 开关错误统计定义
    public static final int SWI_ERR_CLOSE_BY_USER = -1;
    /**
     * These reasons reach switchResolutionStopInternal as raw numbers: -1 for a user stop or a new
     * manual switch, -3 for pause, -4 for seek and buffer flush, -5 for stop, -6 for a rate
     * change, and -100 for completion, a pause while the second player opens, or a failed swap.
     */
    public static final int SWI_ERR_INVALID_PARAM = -2;
    public static final int SWI_ERR_PAUSE = -3;
    public static final int SWI_ERR_SEEK = -4;
    public static final int SWI_ERR_STOP = -5;
    public static final int SWI_ERR_PLAYBACK_RATE = -6;
    public static final int SWI_ERR_OPEN_TIMEOUT = -7;
    public static final int SWI_ERR_SECOND_PLAYER_OPEN_FAILED = -8;
    public static final int SWI_ERR_OTHER = -100;

    // 开关错误统计key
    public static final String KEY_STATS_SWITCH_FAILED_REASON_INT = "swi_er";

    /**
     * Keys of mStatsMap that statsCount writes as literals and statsSessionStop reads back. The
     * switch-error entry is removed after each report.
     */
    private static final String KEY_STATS_AUTO_SWITCH_FAILED_COUNT_INT = "sra_er";
    private static final String KEY_STATS_AUTO_SWITCH_COUNT_INT = "sra";

    private static final String KEY_STATS_HAND_SWITCH_COUNT_INT = "srm";
    private static final String KEY_STATS_HAND_SWITCH_FAILED_COUNT_INT = "srm_er";

    private static final String KEY_STATS_SEEK_COUNT_INT = "seek";

    private static final String KEY_STATS_CREATE_NATIVE_INST_COUNT_INT = "seq";

    private static final String KEY_STATS_RECORD_COUNT_INT = "rec";
    private static final String KEY_STATS_RECORD_FAILED_COUNT_INT = "rec_er";

    private ListenerInfo mListenerInfo; // 播放器状态回调信息
    private EventHandler mEventHandler; // 播放器事件响应类，主要用于回调对应的播放器回调接口消息
    /**
     * Created only when neither the calling thread nor the main thread has a looper. release and
     * finalize quit it.
     */
    private HandlerThread mHandlerThread;
    /**
     * Global SDK configuration that supplies the user id, network type and schedule address. After
     * construction it is read without null checks.
     */
    private QHVCSdkConfig mConfig;

    private Context mContext;
    /**
     * mPlayMonitor collects progress, cache, buffering, seek and switch statistics and decides
     * whether a switch is worthwhile. mResolutionMgr opens and tracks the second player during a
     * switch and reports its status.
     */
    QHVCPlayMonitor mPlayMonitor;
    QHVCResolutionMgr mResolutionMgr;

    /**
     * mSnapSwithSurface marks a swap surface that was set up for a snapshot, and it stops
     * onFirstFrameAvailable from reporting a new play start. mSnapPausing asks the new surface to
     * seek once so that a paused video yields a frame.
     */
    private AtomicBoolean mSnapSwithSurface = new AtomicBoolean(false);
    private AtomicBoolean mSnapPausing = new AtomicBoolean(false);

    /**
     * Progress timer started by replay for VOD. unInitTimer cancels and clears both objects, and
     * the next replay creates new ones.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Readiness flags combined by checkIfStartNativeEngine. The conditions may become true in any
     * order, and the prepare event is posted, or an internal restart calls start(), only once all
     * of them hold. The fallbacks and start() reset them.
     */
    private class PreStartStatus {
        volatile boolean isNeedStartNativeEngine = true;  // 表示是否需要启动底层播放引擎，如果已经启动，则为false
        volatile boolean isScheduleSuc = false; // 标识schedule是否成功
        volatile boolean isCallPrepareAsync = false; // 表示是否调用prepareAsync
        volatile boolean isAlreadySetSurface = false;   // 表示底层引擎启动，是否已经设置了surface
        /**
         * Set by the hardware-decode and HEVC fallbacks. When readiness is reached, start() is
         * called directly instead of posting a prepare event to the app, and setSurface accepts
         * surfaces even though the player is stopped.
         */
        volatile boolean isInternalReStart = false;

        @Override
        public String toString() {
            return "PreStartStatus{" + "isNeedStartNativeEngine=" + isNeedStartNativeEngine + ", isScheduleSuc="
                    + isScheduleSuc + ", isCallPrepareAsync=" + isCallPrepareAsync + ", isAlreadySetSurface="
                    + isAlreadySetSurface + '}';
        }
    }

    /**
     * Null only when the global config was absent at construction.
     */
    private PreStartStatus mPreStartStatus;

    /**
     * Builds the helpers for this instance. Everything after the config check runs only when the
     * SDK config exists. Without it the handler, the listener holder, the monitors and the
     * pre-start flags stay null and almost every later call cannot work, so the SDK must be
     * configured before any player is constructed.
     */
    public QHVCPlayer(Context context) {
        // delayed notification of the buffering start event
        delayBufferingEventStartRunable = new Runnable() {
            @Override
            public void run() {
                PlayerLogger.i(TAG, mObjTag, "buffering start event. notify delay: " + bufferingEventNotifyDelayMS);
                isBufferingEventNotify = true;
                mListenerInfo.onBufferingEventStartSafeCall();
            }
        };

        mObjTag = "" + super.hashCode();
        PlayerLogger.i(TAG, mObjTag, "QHVCPlayer construction");
        Version.check("2.0.3.0");
        ModuleVersion.setPlayerVersion(QHVCPlayer.getVersion());

        // set param context to jni lib
        mContext = context.getApplicationContext();
        // The application context obtained from getApplicationContext is what gets stored and
        // passed to native, so the player holds no reference to the caller's component context.
        setAppContext(mContext);

        mConfig = QHVCSdk.getInstance().getConfig();
        if (null == mConfig) {
            PlayerLogger.e(TAG, mObjTag, "global config not init!");
        } else {
            // A schedule address from the config replaces the built-in default. The scheduleUrl
            // option of setDataSource can replace it again for this player.
            String schedule = mConfig.getScheduleUrl();
            if (!TextUtils.isEmpty(schedule)) {
                mScheduleUrl = schedule;
                PlayerLogger.i(TAG, mObjTag, "schedule url: " + mScheduleUrl);
            }

            // Picks the looper that runs every listener callback. It is the caller's own looper if
            // the caller has one, otherwise the main looper, and only when neither exists a
            // dedicated foreground thread.
            Looper looper = null;
            looper = Looper.myLooper();

            if (null == looper) {
                looper = Looper.getMainLooper();

                if (null == looper) {
                    mHandlerThread = new HandlerThread("QHVCPlayerEventThread", Process.THREAD_PRIORITY_FOREGROUND);
                    mHandlerThread.start();
                    looper = mHandlerThread.getLooper();
                }

            }

            mEventHandler = new EventHandler(looper);
            mListenerInfo = new ListenerInfo(this);

            mPlayMonitor = new QHVCPlayMonitor();
            mResolutionMgr = new QHVCResolutionMgr();

            mPreStartStatus = new PreStartStatus();
        }

    }

    /**
     * Last gate before the native engine starts. prepareAsync, the schedule callback,
     * setSurfaceSync and message 112 all call it. It acts only when prepareAsync has been called
     * and scheduling is done, and only once per run, because it clears isNeedStartNativeEngine
     * before acting. With a surface, or with stream type "audio", an internal restart calls
     * start() directly and a normal run posts message 101 so that the app's onPrepared can call
     * start(). Otherwise message 112 is posted and keeps asking the app for a surface.
     */
    private void checkIfStartNativeEngine(String callPoint) {


        // Example: a VOD source with no surface yet. isScheduleSuc is already true from
        // setDataSource and prepareAsync sets isCallPrepareAsync, but the surface is null, so
        // message 112 is posted. When setSurface arrives later, setSurfaceSync calls back in and
        // message 101 goes out.
        if (mPreStartStatus.isCallPrepareAsync && mPreStartStatus.isScheduleSuc) {

            if (mPreStartStatus.isNeedStartNativeEngine) {

                if (mSurfaceRead != null) {

                    mPreStartStatus.isNeedStartNativeEngine = false;

                    if (mPreStartStatus.isInternalReStart) {
                        mPreStartStatus.isInternalReStart = false;
                        PlayerLogger.i(TAG, mObjTag,
                                "[" + callPoint + "] checkIfStartNativeEngine" + " -- internal restart");
                        start();
                    } else {
                        // A normal run posts the prepare event only while the state is still
                        // PREPARING. If stop or an error has moved the state on, the call is only
                        // logged, and the flag cleared above keeps it from posting later.
                        if (mCurrentState == STATE_PREPARING) {
                            PlayerLogger.i(TAG, mObjTag,
                                    "[" + callPoint + "] checkIfStartNativeEngine" + " -- notify start native player engine");
                            sendMsg(MSG_PLAYER_PREPARE);
                        } else {
                            PlayerLogger.i(TAG, mObjTag,
                                    "[" + callPoint + "] checkIfStartNativeEngine. mCurrentState = " + mCurrentState);
                        }
                    }


                } else {

                    if (TextUtils.equals(mStreamType, "audio")) {

                        mPreStartStatus.isNeedStartNativeEngine = false;

                        if (mPreStartStatus.isInternalReStart) {
                            mPreStartStatus.isInternalReStart = false;
                            PlayerLogger.i(TAG, mObjTag,
                                    "[" + callPoint + "] checkIfStartNativeEngine" + " -- internal restart");
                            start();
                        } else {
                            if (mCurrentState == STATE_PREPARING) {
                                PlayerLogger.i(TAG, mObjTag,
                                        "[" + callPoint + "] checkIfStartNativeEngine" + " -- notify start native player engine");
                                sendMsg(MSG_PLAYER_PREPARE);
                            } else {
                                PlayerLogger.i(TAG, mObjTag, "[" + callPoint + "] checkIfStartNativeEngine. mCurrentState = " + mCurrentState);
                            }
                        }

                    } else {
                        PlayerLogger.i(TAG, mObjTag, "[" + callPoint + "] checkIfStartNativeEngine. surface = " + mSurfaceRead);
                        // Posted rather than handled here so that the retry loop of message 112
                        // takes over. That loop repeats every 50 ms until a surface has been set.
                        sendMsg(MSG_PLAYER_CHECK_IF_TRIGGER_QUERY_SURFACE);
                    }
                }

            } else {
                PlayerLogger.i(TAG, mObjTag,
                        "[" + callPoint + "] checkIfStartNativeEngine. already notify start");
            }

        } else {
            PlayerLogger.i(TAG, mObjTag, "[" + callPoint + "] checkIfStartNativeEngine. param not ready. " + mPreStartStatus.toString() + " surface = " + mSurfaceRead);
        }
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * 获取播放器Native核心的版本号
     */
    public static String getNativeVersion() {
        return PlayerControl.getNativeVersion();
    }

    @Override
    public int setDataSource(int playType, String sn, String channelId, String sign, Map<String, Object> options) {
        return setDataSource(playType, null, sn, channelId, sign, options);
    }

    /**
     * Display size of the video. onPlayerMsg sets it from native size-change messages, with the
     * width already corrected by the sample aspect ratio. Snapshots, the recording size and the
     * transform matrix read it.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Stores the source and parses the options. Only the first call with a non-empty sn takes
     * effect. Later calls, and calls with an empty sn or channel id, return 1006. An empty channel
     * id clears mSn again so that a corrected call can follow. Option values of the wrong type are
     * skipped without error, and a failed range check keeps the default. The method ends in IDLE,
     * which prepareAsync and start expect.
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
        // Worked out right after mSn and mPlayType are set, because isNeedSchedule reads both. VOD
        // always counts as scheduled, and live asks Schedule whether this sn needs a schedule
        // request.
        mPreStartStatus.isScheduleSuc = !isNeedSchedule();
        mChannelId = channelId;
        if (TextUtils.isEmpty(mChannelId)) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "[setDataSource] channelId is empty!!!");
            mSn = null;
            return 1006;
        }
        mSign = sign;

        // Double-checked creation. NetHelper's constructor looks up optional classes by reflection
        // and leaves its method handles null when they are absent, and its calls then return
        // defaults.
        if (mNetHelper == null) {
            synchronized (NetHelper.class) {
                if (mNetHelper == null) {
                    mNetHelper = new NetHelper();
                }
            }
        }
        // Only the multi-source path passes a rid. Single-source players never give NetHelper a
        // source, so its local cache query is skipped and the native value is used.
        if (!TextUtils.isEmpty(rid)) {
            mNetHelper.setDataSource(rid, sn);
        }

        // Defaults for the values handed to initPlayerSetting: cloud-control mode 1, no
        // max-analyze override, and the current decode mode, which is 10 at this point.
        int userSetCloudCtrolMode = 1;
        int userSetMaxAnalyzeDuration = 0;
        int userSetDecodeMode = mDecodeMode;

        // The do/while(false) block lets an empty or null options map break straight to the
        // settings step.
        do {
            if (options == null || options.isEmpty()) {
                break;
            }
            PlayerLogger.i("QHVCPlayer", mObjTag, options.toString());
            Object obj = null;
            obj = options.get("com.qihoo.videocloud.QHVCPlayer.position");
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
                // Render modes 0, 1 and 2 match the three branches of getTransformMatrix. Any
                // other value keeps mode 0.
                if (tmp >= 0 && tmp <= 2) {
                    mRenderMode = tmp;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.playMode");
            if (null != obj && obj instanceof Integer) {
                int tmp = (Integer) obj;
                // Stored unchanged. setPlayMode pushes it to native once the player id exists, and
                // it is applied again after a resolution switch.
                mPlayMode = tmp;
                PlayerLogger.i("QHVCPlayer", mObjTag, "set play mode: 0b" + Integer.toBinaryString(tmp));
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.mute");
            if (null != obj && obj instanceof Boolean) {
                mMute = (Boolean) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.streamType");
            if (null != obj && obj instanceof String) {
                // cStreamType and the readiness checks compare it with "audio" and "video". Any
                // other string counts as audio and video together.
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

            // A decode mode of 10 keeps software-adaptive decoding. Any other value asks
            // initPlayerSetting for hardware mode 11, which setDecoderMode still lowers to 10 when
            // the device or the cloud settings do not allow hardware decoding.
            obj = options.get("com.qihoo.videocloud.QHVCPlayer.decodeMode");
            if (null != obj && obj instanceof Integer) {
                //解码类型
                userSetDecodeMode = (Integer) obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.force_p2p");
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
                if(!TextUtils.isEmpty(sessionId)) {
                    // A session id from the caller is kept, and prepareAsync uses it instead of
                    // generating one.
                    mSessionId = sessionId;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.transport_protocol");
            if (null != obj && obj instanceof Integer) {
                Integer protocol = (Integer) obj;
                // Only 0 and 1 are accepted. The default of -1 means setTransport is never called
                // for this player.
                if (protocol != 0 && protocol != 1) {
                    PlayerLogger.w("QHVCPlayer", "transport protocol invalid");
                } else {
                    mTransportProtocol = protocol;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.schedule_encode_type");
            if (null != obj && obj instanceof String) {
                String schedule_encode_type = (String)obj;
                if (TextUtils.equals(schedule_encode_type, "h264")
                        || TextUtils.equals(schedule_encode_type, "h265")) {
                    mScheduleEncodeType = schedule_encode_type;
                }
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.writeStream");
            if (null != obj && obj instanceof Integer) {
                Integer src_outside = (Integer)obj;
                // Only 0 and 1 are accepted. A value of 1 makes relayPlay pass the outside-source
                // flag and makes prepareAsync choose protocol 2 when no schedule is needed.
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
                // Stored as 0 or 1 because native enableAnalyzeSei takes an int.
                // isEnableAnalyzeSei reads it back.
                mEnableAnalyzeSei = isEnable == true ? 1 : 0;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.bufferingEventNotifyDelayMS");
            if (null != obj && obj instanceof Integer) {
                // Zero or a negative value delivers buffering-start notices at once. A positive
                // value delays them; see internalBufferingEventStart.
                bufferingEventNotifyDelayMS = (int)obj;
            }

            obj = options.get("com.qihoo.videocloud.QHVCPlayer.cloudControlMode");
            if (null != obj && obj instanceof Integer) {
                //云控类型
                int cloudCtrolMode = (Integer) obj;
                // Only modes 1 to 3 are passed to PlayerSettings.fromJsonStr. Any other value is
                // logged and mode 1 is kept.
                if (cloudCtrolMode >= 1 && cloudCtrolMode <= 3) {
                    userSetCloudCtrolMode = cloudCtrolMode;
                } else {
                    PlayerLogger.w("QHVCPlayer", "KEY_OPTION_CLOUD_CONTROL_MODE config invalid");
                }
            }

        } while(false);

        initPlayerSetting(userSetCloudCtrolMode, userSetMaxAnalyzeDuration, userSetDecodeMode);

        // 1: IDLE
        setCurState(1);
        return 0;
    }

    /**
     * Turns the cloud-control JSON for the chosen mode into playback settings. A parse that
     * returns null keeps any earlier mPlayerSettings. Cloud filter values are used only when
     * filter_enable is 1 with filter_mode 1 and all three values lie in range; brightness 0.4
     * exceeds 0.35, so mUseFilter turns false even when contrast and saturation are valid. The
     * av-sync threshold and window are accepted only from 100 and 3000 upward, otherwise 300 and
     * 10000 stay. A user decode mode of 10 keeps 10, and any other value asks setDecoderMode for
     * 11.
     */
    private void initPlayerSetting(int cloudctrolMode, int userSetMaxAnalyzeDuration, int userSetDecodeMode) {

        //云控相关
        PlayerSettings tmpPlayerSettings = PlayerSettings.fromJsonStr(CloudControlManager.getInstance().getConfigJson(), cloudctrolMode);
        if (null != tmpPlayerSettings) {
            mPlayerSettings = tmpPlayerSettings;
        }
        if (null != mPlayerSettings) {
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

        // A positive user value overrides the cloud max_analyze_duration. The override is dropped
        // when no settings were parsed, because it is only written into mPlayerSettings.
        if (userSetMaxAnalyzeDuration > 0 && null != mPlayerSettings) {
            mPlayerSettings.setMax_analyze_duration(userSetMaxAnalyzeDuration);
        }
    }

    @Override
    public int setDataSource(int playType, String url, String channelId, Map<String, Object> options) {
        return setDataSource(playType, url, channelId, "", options);
    }

    @Override
    public int setDataSource(int playType, String url, String channelId) {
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

        // Reached only after every check has passed, in this order: play type, null arrays, equal
        // lengths, index range, and no source set yet. Each failed check returns 1006 before
        // anything is stored. The chosen pair then plays as a single source and the arrays stay
        // for switching. For example, three sources with defaultIndex 1 play rids[1] and
        // sources[1], and mSourceIndex starts at 1.
        PlayerLogger.i("QHVCPlayer", mObjTag, "setDataSource. rids = " + Arrays.toString(rids) + ", sources = " + Arrays.toString(sources));
        mSourceRids = rids;
        mSource = sources;
        mSourceIndex = defaultIndex;
        int ret = setDataSource(playType, rids[defaultIndex], sources[defaultIndex], channelId, sign, options);
        if (mPlayMonitor != null) {
            mPlayMonitor.stat(2, defaultIndex, 0, sources);
        }

        return ret;
    }

    private String playTypeStr(int playType) {
        return (playType == 1) ? "VOD" : "LIVE";
    }

    /**
     * Stores and logs the state without checking the transition, so callers are responsible for
     * legal moves. Values outside -1 to 6 are logged as UNINIT.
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

    /**
     * Deprecated path-based form. It does nothing and always returns false.
     */
    @Override
    public boolean snapshot(String path) {
        PlayerLogger.e("QHVCPlayer", mObjTag, "snapshot. api deprecated! use: boolean snapshot(final QHVCSnapshotListener snapshotListener)");
        return false;
    }

    /**
     * Captures the current frame and delivers it through the listener on the event handler. It
     * works only in PLAYING or PAUSED; in other states onError(1007) is called at once. A
     * TextureView display is read directly. Otherwise the picture comes from the swap surface,
     * which is set up here when it is not active, and that restarts rendering through the EGL
     * helper. Returns true as soon as the request is made, not when it succeeds.
     */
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

        if (snapshotWithTextureView(snapshotListener)) {
            return true;
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    snapshotWithSwapSurface(snapshotListener);
                }
            };

            if (!mUseSwapSurface || mSurfaceTextureEGLSurface == null) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot egl_surface swap surface not valid");
                // Marks this swap as made for a snapshot, so the first frame on the new surface is
                // not reported as a new play start.
                mSnapSwithSurface.set(true);
                // Read before useSwapSurface, because that call clears mSurfaceTextCache.
                // setSurface then hands the same app texture to the EGL helper as its output.
                SurfaceTexture surface = mSurfaceTextCache;
                useSwapSurface("snapshot", null);
                if (surface != null) {
                    setSurface("snapshot", surface);
                }
                // A paused player produces no new frames. onSurfaceTextureCreated therefore seeks
                // once to the current position so that the new surface receives a frame to
                // capture.
                if (mCurrentState == 4) {
                    //暂停状态下标记需要强制截图
                    mSnapPausing.set(true);
                }
                // When no app texture was cached, setSurface was not called and no helper may
                // exist; snapshotWithSwapSurface then reports onError(1007).
                runnable.run();
            } else {
                runnable.run();
            }

            return true;
        }
    }

    /**
     * Rotates clockwise by the given degrees. When a new bitmap results, the input is recycled, so
     * callers must use only the returned bitmap. A rotation of 0 returns the input unchanged.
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
     * Reads the frame straight from a TextureView display at the video's size. For 90 and 270
     * degree streams the width and height are swapped before reading and the bitmap is then
     * rotated, so a 1280x720 stream with rotation 90 is read at 720x1280 and turned into a
     * 1280x720 picture. Returns false, which makes the caller fall back to the swap surface, when
     * the display is not a TextureView or no bitmap comes back.
     */
    private boolean snapshotWithTextureView(final IQHVCPlayerAdvanced.QHVCSnapshotListener snapshotListener) {
        if (mCurrentDisplay != null && mCurrentDisplay instanceof TextureView) {
            int realWidth = videoWidth;
            int realHeight = videoHeight;

            /* 以下是处理旋转信息 */
            int rotate = 0;
            rotate = getPropertyRotate();
            PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot video source rotate=" + rotate);
            if (rotate == 90 || rotate == 270) {
                realWidth = videoHeight;
                realHeight = videoWidth;
            }
            /* 以上是处理旋转信息 */

            TextureView mTextureView = (TextureView) mCurrentDisplay;
            long time = System.currentTimeMillis();
            final Bitmap bitmapOri = mTextureView.getBitmap(realWidth, realHeight);
            if (bitmapOri != null) {
                final Bitmap bitmap = rotaingBitmap(rotate, bitmapOri);
                PlayerLogger.i("QHVCPlayer", mObjTag, "snapshot texture_view bitmap=" + bitmap + ", time=" + (System.currentTimeMillis() - time));

                if (bitmap != null) {
                    // Success is delivered on the event handler, like every other listener
                    // callback of this class.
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

    /**
     * Asks the EGL helper for its current texture as a bitmap and applies getTransformMatrix, so
     * the picture matches the on-screen fit, rotation and scale. The result or error is posted to
     * the event handler. The state is checked again because this may run after the snapshot was
     * first requested.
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
                        // getTransformMatrix returns null while the video size is still unknown,
                        // and the bitmap is then kept as captured.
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
     * Resets to software-adaptive mode 10 and keeps the requested mode only when the cloud
     * settings enable hardware decoding and the device lists allow at least one of h264 or h265.
     * For example, setDecoderMode(11) with use_hw_decode 0, or with both device flags 0, still
     * leaves 10.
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
        mPlayerLock.lock();
        try {
            int mode = 10;
            // With a native player, reports the decoder native actually uses (1 maps to 11,
            // anything else to 10), which can differ from the request after fallbacks. Before the
            // player exists it returns the stored mode.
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
     * Pushes mPlayMode to native. Every caller passes mPlayMode, and that is the value sent.
     * Returns 1007 before the native player exists, and setPlayerId calls it again once the player
     * does.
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
            // Without a native player, 1007 is returned and mInBackground is not updated. 1007 is
            // also returned when there is no session id, but only after native has been told, so
            // only the background or foreground statistic is skipped. setPlayerId applies
            // mInBackground again to every new player.
            if (mPlayerControl == null || mPlayerId == 0) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "player not init.");
                return 1007;
            } else {
                mInBackground = isDisableRender;
                mPlayerControl.setInBackground(isDisableRender);

                if (TextUtils.isEmpty(mSessionId)) {
                    return 1007;
                } else {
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
        // Opens or resumes playback. The authentication status must be 1; otherwise the error
        // listener gets 1011 and the call returns 1011. From PAUSED, VOD resumes with native
        // pause(0) and live does nothing. From PREPARING, PLAYING, STOP or COMPLETED the control
        // is refreshed and STOP or COMPLETED goes back to PREPARING. Only PREPARING opens the
        // stream: protocol 2 through relayPlay, otherwise VOD through replayProxy at mSeekTo and
        // live through rtmpLive. UNINIT, IDLE and ERROR return 1007.
        int errCode = QHVCAppAuth.getInstance().getAuthStatus();
        if (errCode != 1) {
            PlayerLogger.e("QHVCPlayer", mObjTag, "QHVCPlayer auth fail! errCode=" + errCode);
            mListenerInfo.onErrorSafeCall(1011, errCode);
            return 1011;
        }

        // Cleared so that a surface arriving later cannot make checkIfStartNativeEngine post a
        // second prepare event.
        mPreStartStatus.isNeedStartNativeEngine = false;
        isPlayComplete = false;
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
            // States above 1 here are 2, 3, 5 and 6, since 4 was handled above. In PLAYING the
            // control is refreshed, but nothing is opened.
            initPlayerControl(mPlayType);
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
                    // A stopped or completed player opens again. For example, after stop() a VOD
                    // player returns to PREPARING and replay starts from the last seek position.
                    if (mCurrentState == 5 || mCurrentState == 6) {
                        setCurState(2);
                    }
                    if (mCurrentState == 2) {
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
     * Binds a newly opened native player and applies again everything set before it existed: mute,
     * hardware-decode priority, the two 265 decoder switches and the stream type under the lock,
     * then outside it the display handle, background state, a deferred group and the play mode.
     * mPlayerId is assigned after setUseHw but before the decoder calls, which take the id as a
     * parameter.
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
            setUseHw(mPlayerControl, mSessionId);

            mPlayerId = playerId;
            // The qy265 decoder is always switched off here, since enable is false and flags 0 is
            // sent. lent265 is enabled when the cloud settings ask for it and the device supports
            // it.
            setUseQy265dec(mPlayerControl, mPlayerId, false);
            setUseLent265dec(mPlayerControl, mPlayerId, true);
            mPlayerControl.setStreamType(cStreamType());
        } finally {
            mPlayerLock.unlock();
        }
        // A display set before the id existed is bound now. The flag is cleared so that only this
        // first open does the binding.
        if (firstSetDisplay) {
            if (mCurrentDisplay != null) {
                mCurrentDisplay.setHandle(playerId);
            }
            firstSetDisplay = false;
        }
        // Applies the background state to the new player. A 1007 result, returned when there is no
        // session id, is ignored here.
        try {
            disableRender(mInBackground);
        } catch (IllegalStateException e) {
            Logger.e("QHVCPlayer", e.getMessage());
        }
        // A group requested before any control existed is applied now. addToGroup sends it only
        // when the cloud settings allow grouping.
        if (mAddToGroup) {
            mAddToGroup = false;
            addToGroup(mGroup);
        }
        setPlayMode(mPlayMode);

    }

    /**
     * Builds the hardware-decode bit mask from the decode mode, the device lists and the
     * process-wide failure flags, then passes it with mHwDecodeType and the package name to
     * native. Bit 1 is h264, bit 2 is h265, and only mode 11 sets any bit. For example, mode 11
     * with h264 allowed and not failed and h265 blacklisted gives 0b1, so mHwDecode becomes true
     * and the statistic reports b_hwdecode=1. A null control changes nothing, mHwDecode included.
     */
    private void setUseHw(PlayerControl playerControl, String sid) {
        String packageName = "";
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
        if (playerControl != null) {
            if (!TextUtils.isEmpty(sid)) {
                Stats.notifyCommonStat(sid, "decodemd", 402, 0, "b_hwdecode=" + (decodeFlag != 0 ?
                        "1" : "0"));
            }
            // mHwDecode follows the requested flag here. reportPlayStart later replaces it with
            // what native actually uses.
            mHwDecode = decodeFlag != 0;
            playerControl.setUseHwDecoderPriority(decodeFlag, mHwDecodeType, packageName);
        }
    }


    /**
     * Opens the relay form of playback, used when mReturnProto is 2, which covers externally
     * written streams. With a non-zero id it posts info 2000/20001, binds the id and applies
     * settings, decrypt key, callback, preview, transport, SEI and surface before starting. The
     * callback is set before startLive, so native messages from the start have a receiver. A zero
     * id moves the player to ERROR and posts error 1002/10005.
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
                    // A surface set earlier is attached now. A surface that arrives later comes in
                    // through setSurface instead.
                    if (mSurfaceRead != null) {
                        mPlayerControl.setSurface("openLivePlayer_startNativePlayerEngine", playerId, mSurfaceRead);
                    }

                    params = null;
                    // Native is asked for packet callbacks only when an onPacketListener is set.
                    // Without a listener, onPacketCallBack returns each packet unchanged.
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
        // When NetHelper can report the P2P vendor of the current sn, it is added to the session
        // statistics as p2p_key before the stream opens.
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

    /**
     * Opens VOD through openHls at the given position, with accurate seeking when mSeekToAccurate
     * is set. The progress timer starts first, so its first ticks may find no player and report
     * nothing. Settings and the callback come before the per-player options. Any exception is
     * logged and swallowed, and no error is posted for it.
     */
    private void replay(int seekto) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "replay. seekTo=" + seekto);
        initTimer();

        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                long playerId = mPlayerControl.openHls(mPlayUrl, 1, seekto, true,
                        !mSeekToAccurate ? 0 : 1);
                setPlayerId(playerId);

                if (mPlayerSettings != null) {
                    mPlayerControl.playerSetting(mPlayerSettings);
                }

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
     * Starts a timer thread that ticks every second for VOD progress and cache reports and does
     * nothing for live. Both objects are created only if absent, so repeated replays share one
     * task. The task cancels itself in ERROR and reports progress only in PLAYING and cache in
     * PLAYING or PAUSED, always by posting to the event handler.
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
                    if (mCurrentState == -1) {
                        PlayerLogger.d("QHVCPlayer", mObjTag, "drop run");
                        unInitTimer();
                        return;
                    }

                    if (mCurrentState == 3 || mCurrentState == 4) {
                        if (isVod()) {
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

                                // For example, a packed value of (30000 << 32) | 120000 splits
                                // into progress 30000 and duration 120000, which are posted as
                                // message 102 and given to the monitor.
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

                            // Cache percent is (cached + position) * 100 / duration, capped at
                            // 100. Duration 100000, position 40000 and cache 20000 give 60.
                            // NetHelper's value is used whenever NetHelper exists, and it falls
                            // back to native itself.
                            if (mPlayerControl != null) {
                                long cacheDuration = -1;

                                int duration = getDuration();
                                int currentPosition = getCurrentPosition();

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
            try {
                // Runs every 1000 ms with no initial delay. An exception from scheduling is logged
                // and leaves no task running.
                mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
            } catch (Exception e) {
                Logger.w("QHVCPlayer", mObjTag, "initTimer scheduleAtFixedRate exception = " + (e != null ? e.getMessage() :
                        ""));
            }
        }
    }

    /**
     * Cancels the timer thread and the task and clears both. A cancelled TimerTask cannot be
     * scheduled again, so the next replay creates new ones.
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

    /**
     * Creates the native control once and then sets user, channel, sn and session id again on
     * every open, because the session id changes across restarts. When mScreenOnWhilePlaying is
     * set, a screen-bright wake lock is taken. Exceptions, an absent config included, are logged
     * and swallowed.
     */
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
            releaseWakeLock();
            if (mScreenOnWhilePlaying) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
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
     * Requests a server address for a live sn with the session, sign, encode type and stream type.
     * On event 4 with an address it stores protocol, address and HEVC flag, enters PREPARING,
     * marks scheduling as done and runs the start check. On event 5 it enters ERROR and posts
     * error 1001/10002. Other events are only logged.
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
                            mReturnProto = serverAddr.getProto();
                            mPlayUrl = serverAddr.getMainAddr();
                            mIsHevc = serverAddr.getIsH265();
                            setCurState(2);
                            mPreStartStatus.isScheduleSuc = true;
                            if (mFailedHevcplayback) {
                                checkIfStartNativeEngine("scheduleSucCallback_FailedHevcplayback");
                            } else {
                                checkIfStartNativeEngine("scheduleSucCallback");
                            }
                        } else if (event == 5) {
                            setCurState(-1);
                            sendMsg(106, 1001, 10002);
                        }
                    }
                });
    }

    /**
     * Opens a live stream by address for protocols other than 2. Info 2000/20001 is posted, and
     * setPlayerId, the settings and the callback run even when the id is 0. The per-player options
     * and startLive run only when the id is not 0.
     */
    private void rtmpLive() {

        PlayerLogger.i("QHVCPlayer", mObjTag, "rtmpLive");
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                long playerId = mPlayerControl.openVideoUrl(mPlayUrl);
                PlayerLogger.i("QHVCPlayer", mObjTag, "openVideoUrl playerId : " + playerId);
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
                    if (mSurfaceRead != null) {
                        mPlayerControl.setSurface("openVideoUrl_startNativePlayerEngine", playerId, mSurfaceRead);
                    }

                    HashMap<String, Object> launchData = null;
                    if (mListenerInfo.onPacketListener != null) {
                        launchData = new HashMap<String, Object>();
                        launchData.put("start_live_param_set_packet_callback", 1);
                    }
                    mPlayerControl.startLive(launchData);
                }
            }
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Does the same handler teardown as release for players that are collected without release.
     * Pending messages and posted tasks are dropped and a dedicated looper thread is quit. The
     * main looper is never quit.
     */
    @Override
    protected void finalize() {
        mHandlerLock.lock();
        try {
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                if (mHandlerThread != null) {
                    Looper looper = mEventHandler.getLooper();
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

    /**
     * Releases the wake lock only when it is held and always clears the field, so it can be called
     * repeatedly.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mWakeLock = null;
    }

    ///////////////////////////////////////////////////////////////////
    //interface
    ///////////////////////////////////////////////////////////////////
    @Override
    public int stop(int exitType) {
        // Closes the native player and resets per-run state so that start() can open again. The
        // decoder Surface and the EGL helper are released under this object's monitor, the one
        // setSurface holds, and setSurface ignores calls while stopped unless an internal restart
        // is pending. Any switch in progress ends with reason -5. The control object is kept for
        // reuse, and the result is always 0.
        PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer stop. playerId = " + mPlayerId);
        // STOP is set first so that timer ticks and handler code see it before native is closed.
        setCurState(5);
        mFailedHevcplayback = false;

        unInitTimer();
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null) {
                mPlayerControl.close(exitType);
            }
            releaseWakeLock();
        } finally {
            mPlayerLock.unlock();
        }

        onlyAudioPlay = false;
        audioReadyMsgReceive = false;
        videoReadyMsgReceive = false;
        // Makes the next setPlayerId bind the current display to the new native id.
        firstSetDisplay = true;
        mFirstFrame = false;
        mPlayerId = 0;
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

    /**
     * Without a control, the group is remembered and setPlayerId tries it again later. With a
     * control, the group is sent only when the cloud settings have open_addgroup 1 and is skipped
     * without error otherwise. Always returns 0.
     */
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

    /**
     * Chooses the display native draws to. The first display is bound to the player id now, or by
     * setPlayerId once an id exists. Changing displays stops rendering on the old one and starts
     * it on the new one only if the first frame has already been shown. A new display is also
     * bound to the id, while a known one keeps its earlier binding. Null is ignored.
     */
    @Override
    public void setDisplay(ILiveCloudDisplay display) {

        PlayerLogger.i("QHVCPlayer", mObjTag, "setDisplay");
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
     * Identity search under the list's monitor, which releaseDisplayList also takes before
     * clearing the list.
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
     * VOD never needs scheduling. Live asks Schedule about the current sn. Returns false before
     * any sn is set.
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

    /**
     * Starts preparation and a statistics session. When the caller gave no session id, one is made
     * from the MD5 of the current time and a random int, and the value is saved for the restart
     * suffixes. With scheduling, the prepare flag is set before the request so the callback's
     * start check finds it, and the state stays IDLE until the callback arrives. Without
     * scheduling, the sn is the address, protocol 2 is chosen for outside-written streams and 8
     * otherwise, and the state becomes PREPARING. Always returns 0.
     */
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

    /**
     * VOD only. Allowed in PLAYING, PAUSED and COMPLETED, while other states and live return 1007.
     * Native pause(-1) moves the player to PAUSED and aborts a running switch with reason -3.
     * Without a control nothing changes, and 0 is still returned.
     */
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
     * Drops buffered data through a native seek to 0 and a MediaCodec flush in the EGL helper,
     * both inside the monitor of the helper's GL thread manager so that rendering cannot run
     * between them. It works only on the swap surface, and without the helper it returns 1007.
     * Allowed in PREPARING, PLAYING, PAUSED and COMPLETED. Completion goes back to PLAYING and a
     * running switch is aborted with -4.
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

    /**
     * VOD only, in PREPARING, PLAYING, PAUSED or COMPLETED. The target is kept in mSeekTo for
     * later opens, completion goes back to PLAYING, and isPlayComplete is cleared so that
     * completion can fire again. Seek complete is reported later, when native ends the buffering
     * that follows the seek. Returns 1007 without a control, even in an allowed state.
     */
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

    /**
     * Sets the native playback speed and keeps it for later reuse. With relay protocol 2 and the
     * EGL helper, the rate change and a codec flush happen together inside the GL thread manager's
     * monitor. Any value is accepted, and a running switch is aborted with -6. Before a native
     * player exists it returns 1007 and the rate is not stored.
     */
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
                mPlayMonitor.stat(7, 0, 0, rate);
            }
        }
        return result ? 0 : 1007;
    }

    /**
     * VOD position taken from the high 32 bits of the packed native value. Returns 0 for live,
     * before playback starts, or while native reports 0.
     */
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

    /**
     * For live, returns the raw 64-bit getPosition value without unpacking it. VOD gets 0.
     */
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

    /**
     * VOD duration taken from the low 32 bits of the same packed value. Returns 0 for live or
     * before native reports a value.
     */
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

    /**
     * Reads the native cache without taking mPlayerLock. Any exception gives 0.
     */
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

    /**
     * Same value as MSG_PLAYER_NOTIFY. EventHandler's case 100 unpacks the PlayerMsg and runs
     * onPlayerMsgHandle.
     */
    private static final int ENGINE_MSG = 100;


    /**
     * Ends the player for good. P2P tasks for every source and for the sn are cancelled, then the
     * event handler is torn down first so no more callbacks are delivered, then a player still
     * running is stopped and the control dropped. The final session report marks seq as last.
     * Afterwards the state is UNINIT and mReleasePlayer blocks setSurface. mSn stays set, so
     * setDataSource on this object returns 1006 and a new instance is needed.
     */
    @Override
    public void release() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "release");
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
                mEventHandler.removeCallbacksAndMessages(null);
                if (mHandlerThread != null) {
                    Looper looper = mEventHandler.getLooper();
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
        // Turning screen-on off here keeps a later initPlayerControl from taking a new wake lock.
        if (mScreenOnWhilePlaying) {
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            mScreenOnWhilePlaying = false;
        }
        try {
            if (mPlayerControl != null) {
                // A player not stopped yet is stopped here, so calling release alone is enough to
                // close native.
                if (mCurrentState != 5) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "before release not call stop?");
                    stop();
                }
                mPlayerControl = null;
            }
        } finally {
            mPlayerLock.unlock();
        }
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
     * Checked again under the list's monitor, so find never iterates a list that is being cleared.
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

    /**
     * Acts only when the value changes. The new value is stored even without a native player, in
     * which case 1007 is returned, and setPlayerId applies it when the player opens; each
     * buffering stop applies it again. For example, setMute(true) before start returns 1007, yet
     * playback then starts muted.
     */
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

    /**
     * A listener starts native AAC delivery into the shared buffer. Null stops delivery, and only
     * when a listener was set.
     */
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

    /**
     * Allocates the 40960-byte direct buffer once and passes it, with its size and the current
     * time, to native. Before a native player exists, only the buffer is created.
     */
    private void startRecordAAC() {
        PlayerLogger.i("QHVCPlayer", mObjTag, "startRecordAAC");
        if (mAACByteBuffer == null) {
            mAACByteBuffer = ByteBuffer.allocateDirect(40960);  // 40960 = 1024 * 4 * 10
        }
        try {
            if (mPlayerControl != null && mPlayerId != 0) {
                mPlayerControl.startRecordAAC(mAACByteBuffer, 40960, System.currentTimeMillis());
            }
        } catch (Exception e) {
            PlayerLogger.e("QHVCPlayer", e.getMessage());
        }
    }

    /**
     * Stops native AAC delivery. Does nothing before a native player exists, and exceptions are
     * logged.
     */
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

    /**
     * Takes effect at the next initPlayerControl, which runs on the next start() that opens a
     * stream.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "ScreenOnWhilePlaying=" + screenOn);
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
     * Entry point for native messages, run on the native caller's thread. Video-ready is dropped
     * unless the state is PREPARING, and status updates are dropped once COMPLETED. Everything
     * else is queued in arrival order for onPlayerMsgHandle on the event handler, under
     * mHandlerLock so that nothing is queued after release.
     */
    @Override
    public void onPlayerMsg(long playerId, int command, long para1, long para2, int user) {
        boolean msgSend = true;
        // filter messages that do not fit the current state
        if (command == -999) {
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
                    // The SAR is stored here rather than queued, so the next size change can use
                    // it. It never reaches the handler.
                    if (command == -991) { // JPLAYER_MSG_VIDEO_SAR
                        mSarNum = (int) para1;
                        mSarDen = (int) para2;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_SAR" + " mSarNum=" + mSarNum + " mSarDen=" + mSarDen);
                    } else if (command == -995) { // JPLAYER_MSG_VIDEO_SIZE_CHANGE
                        // cache video real width and height
                        videoWidth = (int) para1;
                        videoHeight = (int) para2;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_SIZE_CHANGE" + " videoWidth=" + videoWidth + " videoHeight=" + videoHeight);
                        // The width is scaled by the sample aspect ratio, so 720x576 with SAR
                        // 16/15 becomes 768 wide. Size changes go to the front of the queue, ahead
                        // of messages already waiting.
                        if (mSarNum > 0 && mSarDen > 0) {
                            videoWidth = videoWidth * mSarNum / mSarDen;
                        }
                        Message msg = mEventHandler.obtainMessage(ENGINE_MSG, new PlayerMsg(playerId, command, videoWidth, videoHeight, user));
                        mEventHandler.sendMessageAtFrontOfQueue(msg);
                    } else {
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
     * Carries one native message from the native thread to the event handler unchanged, except for
     * size changes, whose width is already adjusted.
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
     * Turns native messages into state changes and listener calls. It normally runs on the event
     * handler, but test_hard_decoder_error calls it directly. Error cases return right after
     * reporting; the other cases break.
     */
    @Override
    public void onPlayerMsgHandle(long playerId, int command, long para1, long para2, int user) {
        switch (command) {
            // Hardware decoding failed. A statistic with the encoded address, the HEVC flag, the
            // codec and the decoder name is sent, the failing codec is barred for the whole
            // process, and a restart in software is posted.
            case -800:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_HW_DECODER_IS_NOT_SUPPORT playerId=" + playerId + " para1=" + para1 + " para2=" + para2);

                String vid = "";
                try {
                    vid = URLEncoder.encode(mPlayUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    PlayerLogger.e("QHVCPlayer", e.getMessage());
                }

                // Without a URL or channel id no codec is barred, so a later player may try
                // hardware decoding again.
                if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(mChannelId)) {
                    String codec = "";
                    final Map<String, Object> mapInfo = getMediaInformation();
                    Object value = mapInfo.get("video_format");
                    if ((null != value) && (value instanceof String)) {
                        codec = (String)value;
                    }
                    String decodeName = getHwDecoderName();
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
                // The restart runs as a posted task. It saves the position, closes the session,
                // stops, forces software mode, applies background again, and resumes at the saved
                // position under a '__hw_failed' session. The restart flags make the surface query
                // of message 112 lead to start() rather than a prepare event, and let setSurface
                // accept a surface while stopped.
                postMsg(new Runnable() {
                    @Override
                    public void run() {
                        PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_HW_DECODER_IS_NOT_SUPPORT stop");
                        int seekValue = getCurrentPosition();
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
            // Subscription failure: the state becomes ERROR and error 1002/10007 is reported.
            case -1000:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_SUBSCRIBE_FAILED");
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
            // Video is ready. If audio-only playback has already begun, only rendering starts.
            // Otherwise, from PREPARING, the player becomes PLAYING, rendering starts once, sound
            // is enabled and the start is reported. An HEVC stream also gets info 2007/20004.
            case -999:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_VIDEO_IS_READY. para1: " + para1);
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
            // Audio is ready. A non-default rate is applied again first. When native reports no
            // video (para1 0) or the stream type is "audio", playback starts from audio alone, and
            // a later video-ready only starts rendering.
            case -992:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_AUDIO_IS_READY para1: " + para1);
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
            // Native buffering start and stop are passed on only while PLAYING.
            case -949:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_STOPBUFFERING");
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
            // Connection failed. para1 0 gives error extra 10006, 1 gives 10009 and anything else
            // 10000, all with what 1002.
            case -975:
                setCurState(-1);
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_CONNECT_FAILED. para1: " + para1 + " param2: " + para2);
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

            // After a format error (-930), the init failure that follows is swallowed once, so the
            // app gets one error instead of two.
            case -1001:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_NO_INIT_FAIL");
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

            // Rotation from the file's properties. Snapshots, the recorder orientation and
            // getTransformMatrix read it.
            case -601:
                mPropertyRotate = (int)para1;
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_FILE_PROPERTY_ROTATE mPropertyRotate=" + mPropertyRotate);
                break;
            // The view ratio is set only when the handler runs on the main looper, because views
            // must be changed there. For example, 1280x720 gives 1.78. The width already carries
            // the SAR correction from onPlayerMsg.
            case -995:
                final int videoWidth = (int) para1;
                final int videoHeight = (int) para2;
                try {
                    if (null != mEventHandler && mEventHandler.getLooper() == Looper.getMainLooper()) {
                        if (null != mCurrentDisplay && mCurrentDisplay instanceof QHVCTextureView) {
                            QHVCTextureView liveCloudTextureView = (QHVCTextureView) mCurrentDisplay;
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
            // Playback reached the end. For VOD in PLAYING, a last progress report at the full
            // duration is sent. The state becomes COMPLETED and completion fires once per run,
            // which also aborts a VOD switch.
            case -974:
                PlayerLogger.i("QHVCPlayer", mObjTag,"JPLAYER_MSG_CONNECT_COMPLETE");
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
                        int pro = (int) (total >> 32);
                        int dur = (int) total;
                        PlayerLogger.i("QHVCPlayer", mObjTag, "msg complete. onProgressChange total : " + dur + " pro : " + pro);
                    }
                    PlayerLogger.i("QHVCPlayer", mObjTag,"msg complete. vod. handle progress 100%");
                    int   progress = getDuration();
                    mListenerInfo.setOnProgressChangeSafeCall(progress, progress);
                }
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
            // HEVC playback failed. A stop is posted now and a restart 2500 ms later. The restart
            // sets the internal-restart flags and resumePlay schedules again, and a successful
            // schedule runs the start check, which calls start().
            case -920:
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_FAILED_HEVCPLAYBACK");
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

            // Render events by para1: 1 is a surface query (info 2010), 2 gives info 2011, 3 is
            // the first rendered frame (info 2012, with the time since prepareAsync logged), and 4
            // gives info 2013.
            case -994:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_DVRENDER playerId=" + playerId + " para1=" + para1 + " para2=" + para2);
                if (1 == para1) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "JPLAYER_MSG_DVRENDER QUERY_SURFACE");
                    mListenerInfo.onInfoSafeCall(2010, 20001);
                } else if (2 == para1) {
                    mListenerInfo.onInfoSafeCall(2011, 20001);
                } else if (3 == para1) {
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

            // Only para1 -1 is reported, as info 2009.
            case -972:
                PlayerLogger.i("QHVCPlayer", mObjTag, "JPLAYER_MSG_STATUS_SEEK. " + para1);
                if (-1 == para1){
                    mListenerInfo.onInfoSafeCall(2009, 20001);
                }

                break;
            // Format not supported. The state becomes ERROR, error 1003 is reported with native
            // para1 as extra, and the flag is set that swallows the following init failure.
            case -930:
                setCurState(-1);
                PlayerLogger.e("QHVCPlayer", mObjTag, "JPLAYER_MSG_ERROR_FORMATNOTSUPPORT");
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
     * Second half of the HEVC fallback. It opens a '__hevc_failed' session, resets the display
     * binding and first-frame state, marks the fallback, and schedules again only when the stream
     * was HEVC. The fallback flag only changes the label the start check logs.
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
     * Turns native status updates into buffering events. The first update with user 1 starts
     * buffering. Later ones report progress = 100 * para1 / para2, capped at 100, so para1 30 and
     * para2 120 give 25. User 0 ends buffering and fires seek complete if a seek was pending. User
     * 0 while not buffering is ignored.
     */
    private void replayStatusUpdate(long para1, long para2, int user) {
        if (1 == user && mBufferingUpdate) {
            int progress = 0;
            if (para2 > 0 && para1 > 0) {
                progress = (int) (100 * para1 / para2);
            }

            if (progress > 100) {
                progress = 100;
            }
            PlayerLogger.v("QHVCPlayer", mObjTag, "buffering event. progress: " + progress);
            internalBufferingEventProgress(progress);
        } else {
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

                if (mIsSeek) {
                    mIsSeek = false;
                    mListenerInfo.onSeekCompleteSafeCall();
                }
            }
        }
    }

    /**
     * With a positive delay, the start notice goes out only after the delay. If buffering stops
     * first, the runnable is removed and neither start nor stop reaches the app; a 300 ms stall
     * with a 500 ms delay reports nothing.
     */
    private void internalBufferingEventStart() {
        if (bufferingEventNotifyDelayMS > 0) {
            postDelayedMsg(delayBufferingEventStartRunable, bufferingEventNotifyDelayMS);
        } else {
            mListenerInfo.onBufferingEventStartSafeCall();
        }
    }

    /**
     * Stop is forwarded only if start was announced. The flag is reset and any pending start
     * removed either way.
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
     * Progress follows the same rule, so it never arrives before start.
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

    /**
     * NetHelper.getP2pTaskInfo copies these values by field name from the network module's task
     * object, and getMediaInformation exposes them.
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

    /**
     * Periodic native statistics, passed on only while PLAYING. fps and bitrate are also kept as
     * fallbacks for the session statistics. The listener receives the values in the same order
     * under its own parameter names.
     */
    @Override
    public void onUpdateStatus(long playerId, int vbps, int abps, int vfps, int afps, int fps, int bitrate, int param1,
            int param2, int user) {
        if (mCurrentState == 3) {
            PlayerLogger.i("QHVCPlayer", this.mObjTag, "onUpdateStatus. NativePlayerId=" + playerId + " vbps=" + vbps
                    + " abps=" + abps + " vfps=" + vfps + " afps=" + afps + " fps=" + fps + " bitrate=" + bitrate
                    + " param1=" + param1 + " param2=" + param2 + " ex=" + user);
            this.mAverageFps = fps;
            this.mAverageBitrate = bitrate;
            this.mListenerInfo.onPlayerNetStatsSafeCall(vbps, abps, vfps, afps, fps, bitrate, param1, param2, user);
        }
    }

    /**
     * Only logs, and only for live when the cloud setting does not turn it off.
     */
    @Override
    public void onUpdateGPPlayState(long playerId, long nowTime, long videoBufferTime, long audioBufferTime) {
        if (this.isLive() && (this.mPlayerSettings == null || this.mPlayerSettings.getGp_play_state_upload() != 0)) {
            PlayerLogger.d("QHVCPlayer", this.mObjTag, "onUpdateGPPlayerState nt = " + nowTime + ", bvt = "
                    + videoBufferTime + ", bat = " + audioBufferTime);
        }
    }

    /**
     * Type 1 means an AAC frame of size bytes was written into mAACByteBuffer. The frame goes to
     * the PCM listener and then, with freshly read audio info, to the hardware recorder when one
     * is active. Other types are ignored, and so is everything before startRecordAAC has created
     * the buffer.
     */
    @Override
    public void onMessage(long playerId, int id, int type, int flags, int size, long data, long time) {
        if (1 == type && this.mAACByteBuffer != null) {
            this.mListenerInfo.onAudioFrameDataSafeCall(id, flags, size, this.mAACByteBuffer, time);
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

    /**
     * Native hands each packet here when startLive asked for it. The listener's return value goes
     * back to native, and without a listener the packet is returned as given.
     */
    @Override
    public long onPacketCallBack(long playerId, long context, long packet) {
        if (this.mListenerInfo != null && this.mListenerInfo.onPacketListener != null) {
            return this.mListenerInfo.onPacketListener.onPacket(this.getHandle(), context, packet);
        }
        return packet;
    }

    /**
     * SEI metadata goes straight to the listener on the calling thread, not through the event
     * handler.
     */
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

    /**
     * Returns -1 before a native player exists.
     */
    private int getAudioInfo(AudioInfo audioInfo) {
        mPlayerLock.lock();
        try {
            return mPlayerControl == null || mPlayerId == 0 ? -1 : mPlayerControl.getAudioInfo(mPlayerId, audioInfo);
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Needs an open native player. Otherwise it returns 1007 and the volume is not kept.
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

    /**
     * Returns -1.0 before a native player exists.
     */
    @Override
    public float getVolume() {
        mPlayerLock.lock();
        try {
            return mPlayerId == 0 || mPlayerControl == null ? -1.0F : mPlayerControl.getVolume();
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Maps the stream type string to native's code: "audio" gives 0, "video" gives 1, and anything
     * else 2.
     */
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
     * Chooses the qy265 flag. With enable, a non-zero cloud setting becomes 1 when the device
     * supports it, and otherwise 0 plus a download started for later. Both callers pass false, so
     * 0 is sent.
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
     * Makes the same choice for lent265. When the flag is 1, the library directory is sent once
     * per process: the install path when the library ships in the APK, otherwise the plugin
     * directory with "lenthevcdec" appended. An empty install path leaves the static flag unset,
     * so the next player tries again. Native enable is called only with 1.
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
     * Builds a new map each time. Media fields are added only when a native player exists,
     * real_play_url is always added (possibly null), and P2P task figures are added for VOD when
     * NetHelper's lookup returns 0. video_duration costs one more locked native call.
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
        params.put("real_play_url", mPlayUrl);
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
     * Passes the surface to native under mPlayerLock, then runs the start check when the surface
     * is non-null. The id may still be 0 before a stream opens, which is why the open methods
     * attach mSurfaceRead themselves.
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

    /**
     * Receives the app's SurfaceTexture, or null, and decides how the decoder reaches it. The call
     * is ignored while stopped unless an internal restart is pending, after release, and for a
     * repeated null. A non-null texture marks the surface as set and ends the 112 query loop.
     * Direct mode wraps the texture in a Surface. Swap mode is chosen by hardware decoding, a
     * filter, a render listener or an earlier swap, and in it the EGL helper owns the decoder's
     * surface and draws onto the app's texture.
     */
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
                if (st != null) {
                    this.mPreStartStatus.isAlreadySetSurface = true;
                    this.removeHandlerMsg(112);
                }

                this.mSurfaceTextureCheck = st;
                // getDecoderMode takes mPlayerLock while this monitor is held, so code that holds
                // mPlayerLock must not wait for this monitor.
                if (this.getDecoderMode() != 11 && !this.mUseSwapSurface && !this.isUseFilter() && this.mSurfaceRenderListener == null) {
                    PlayerLogger.i("QHVCPlayer", this.mObjTag, "QHVCPlayer not use swap surface");
                    if (st != null) {
                        // A different texture replaces the old wrapper. Native is detached and the
                        // old Surface released before a new one is made.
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
                        this.setSurfaceSync(from, this.mPlayerId, null);
                    }
                } else {
                    // Once in swap mode, the player stays there until stop or release resets the
                    // flag.
                    this.mUseSwapSurface = true;
                    if (st != null) {
                        this.mSurfaceTextCache = st;
                        // A Surface already made from the helper's texture only needs to be
                        // attached again. The helper is created once, and its texture arrives in
                        // onSurfaceTextureCreated.
                        if (this.mSurfaceRead != null) {
                            this.setSurfaceSync(from, this.mPlayerId, this.mSurfaceRead);
                        } else if (this.mSurfaceTextureEGLSurface == null) {
                            this.mSurfaceTextureEGLSurface = new SurfaceTextureEGLSurface();
                            this.mSurfaceTextureEGLSurface.init(new SurfaceTextureEGLSurface.SurfaceTextureListener() {
                                @Override
                                public void onSurfaceTextureCreated(SurfaceTexture st) {
                                    // The decoder writes into the helper's own texture. After a
                                    // swap made for a snapshot while paused, an accurate seek to
                                    // the current position makes a frame appear.
                                    QHVCPlayer.this.mSurfaceRead = new Surface(st);
                                    QHVCPlayer.this.setSurfaceSync(from, QHVCPlayer.this.mPlayerId, QHVCPlayer.this.mSurfaceRead);
                                    PlayerLogger.d("QHVCPlayer", QHVCPlayer.this.mObjTag, "QHVCPlayer onSurfaceTextureCreated" + st);
                                    if (QHVCPlayer.this.mSnapPausing.get()) {
                                        QHVCPlayer.this.mSnapPausing.set(false);

                                        try {
                                            QHVCPlayer.this.seekTo(QHVCPlayer.this.getCurrentPosition(), true);
                                        } catch (Throwable e) {
                                        }
                                    }

                                }

                                @Override
                                public void onSurfaceTextureDestroyed(SurfaceTexture st) {
                                    // Native is detached before the Surface is released. A second
                                    // destroy finds no Surface and returns.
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

                                    // Native code is detached above, before the Surface is
                                    // released, for both decoder kinds. Only the software path
                                    // logs it.
                                    if (!hwdecode) {
                                        PlayerLogger.d("QHVCPlayer", QHVCPlayer.this.mObjTag, "QHVCPlayer onSurfaceTextureDestroyed" + st);
                                    }

                                }

                                @Override
                                public void onFirstFrameAvailable() {
                                    // The first frame through the helper reports the play start on
                                    // the event handler and sends info 2012, unless the swap was
                                    // made for a snapshot.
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

                        // The app's texture becomes the helper's output, with the stored viewport
                        // and filter values.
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

                        if (this.mSurfaceTextureEGLSurface != null) {
                            this.mSurfaceTextureEGLSurface.setSurface((SurfaceTexture) null);
                        }
                    }

                }
            }
        }
    }

    /**
     * Switches to the EGL path. setSurface(null) runs while the flag is still false, so the
     * direct-path detach happens. Then the flag is set and the caches and the direct Surface are
     * dropped, so the next setSurface builds the helper. A runnable passed in is queued until the
     * helper's first frame.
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

        // Queue the runnable until the swap surface has rendered its first frame
        if ((this.mSurfaceTextureEGLSurface == null || !this.mSurfaceTextureEGLSurface.isFirstFrameAvailable()) && runnable != null) {
            if (this.mUseSwapSurfaceRunnables == null) {
                this.mUseSwapSurfaceRunnables = new ArrayList<>();
            }

            this.mUseSwapSurfaceRunnables.add(runnable);
        }
    }


    /**
     * Stores the viewport for later helpers and for getTransformMatrix, and passes it on to a
     * helper that already exists. Always returns 0.
     */
    @Override
    public int setSurfaceViewport(int x, int y, int width, int height) {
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
     * Announces that playback really started. In swap mode it waits until the helper has a first
     * frame, and onFirstFrameAvailable then calls it again. Otherwise it refreshes mHwDecode,
     * sends info 2001, and caches the media information and the pixel-format statistic. It then
     * starts either the 60-second live statistics loop or, for adaptive VOD, the switch checks,
     * and finally the av-sync monitor. Queued swap-surface runnables run on every call, waiting or
     * not.
     */
    private void reportPlayStart() {
        if (mSurfaceTextureEGLSurface != null && !mSurfaceTextureEGLSurface.isFirstFrameAvailable()) {//直播能播放的时候画面来了
            PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer reportPlayStart wait");
        } else {
            mPlayerLock.lock();
            try {
                if (mPlayerControl != null) {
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
            // The pixel-format statistic is sent only with a session id and a non-empty format.
            if (!TextUtils.isEmpty(mSessionId)) {
                Object obj = mMediaInfoMap.get("video_decode_pix_format");
                if (obj != null && obj instanceof String && !TextUtils.isEmpty((String)obj)) {
                    Stats.notifyCommonStat(mSessionId, "video_format", 412, 0,
                                    "vdec_pix_fmt=" + (String)obj);
                }
            }

            // Any pending live statistics message is removed before a new one is scheduled, so
            // only one loop runs.
            if (isLive()) {
                removeHandlerMsg(200);
                sendMsgDelayed(200, 1 * 60 * 1000);
            } else if (isVod()) {
                if(isResolutionAdapt) {
                    int switch_buffering_first = 0;
                    if (mPlayerSettings != null) {
                        switch_buffering_first = mPlayerSettings.getSwitch_buffering_first();
                    }
                    PlayerLogger.i("QHVCPlayer", mObjTag, "QHVCPlayer send msg for first screen switch resolution check. switch_buffering_first = " + switch_buffering_first);
                    // For example, switch_buffering_first 1500 posts the first-screen check at
                    // 1500 ms and the periodic check at 5000 ms. With 0, only the periodic check
                    // is posted, at 3500 ms.
                    if (switch_buffering_first != 0) {
                        sendMsgDelayed(108, switch_buffering_first);
                        sendMsgDelayed(109, switch_buffering_first + 3500);
                    } else {
                        sendMsgDelayed(109, 3500);
                    }
                }
            }

            // The av-sync monitor is started by every play-start report that gets this far.
            sendMsg(111);
        }

        if (mUseSwapSurfaceRunnables != null) {
            for (Runnable runnable : mUseSwapSurfaceRunnables) {
                runnable.run();
            }
            mUseSwapSurfaceRunnables.clear();
        }
    }

    /**
     * Decides between the recorder object and native recording for mp4. It needs the cloud
     * use_hw_record switch, h264 hardware encoding on the device and API 19 or later. With
     * software decoding the video must also be at least 640x360 in either orientation, so 1280x720
     * fits and 480x360 does not.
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
            if(use_hw_record == 0 || blackListSupport == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                return false;
            }
        } else if(use_hw_record == 0 || blackListSupport == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !sizeFit){
            return false;//开关判断
        }
        return true;

    }

    /**
     * Starts recording into filePath, treating "mov" as mp4. Only mp4 can take the recorder-object
     * path, which switches to the swap surface if needed. A native player, a non-empty path and a
     * format of mov, gif or mp4 are required. Native recording is then initialised and started;
     * the recorder object is configured and started and always counts as success. Attempts count
     * as rec and negative results as rec_er, and the listener is kept only for accepted requests.
     */
    @Override
    public int startRecorder(String filePath, String format, RecordConfig config, IQHVCPlayerAdvanced.OnRecordListener listener) {
        statsCount("rec");
        PlayerLogger.i("QHVCPlayer", mObjTag, "startRecorder filePath=" + filePath + " fmt: " + format +
                " config: " + (config != null ? config.toString() : ""));
        String fmt = format;
        if (TextUtils.equals(fmt, "mov")) {
            fmt = "mp4";
        }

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
        // Recording through the recorder object needs the swap surface, so it is turned on before
        // anything starts. Later setSurface calls then also take the EGL path.
        if (!mUseSwapSurface && mUseHdRedord) { //录制判断在进行交换surface操作
            useSwapSurface("recored", null);
        }

        int ret = -1;
        if(mPlayerControl != null && mPlayerId !=0 && !TextUtils.isEmpty(filePath) && (TextUtils
                .equals(fmt, "mov") ||
                TextUtils.equals(fmt, "gif") ||
                TextUtils.equals(fmt, "mp4"))) {

            mOnRecordListener = listener;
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
                mRecorderSDK.setSurfaceTextureListener(new QHVCRecorderSDK.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
                        // Blocks the recorder's callback thread, checking every 50 ms, until the
                        // swap-surface helper exists, then hands it the encoder's texture.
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
                        // A missing file, or one under 10 KiB, counts as failure. It is deleted
                        // and onRecordFailed(-1) is reported.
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
                // A missing bitrate defaults to 800 * 1024. A media bitrate of 1000 gives 1000 *
                // 1024 * 8 = 8192000, doubled for hevc. A missing key-frame interval becomes 2 and
                // a missing size becomes the current video size.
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
                mRecorderSDK.startRecord(mContext, saveFile.getParent() + "/", saveFile.getName(), videoRecordConfig);

                startRecordAAC();
                ret = 0;
            }
            if (ret == 0) {
                isRecording = true;
            }
        }

        if (ret < 0) {
            statsCount("rec_er");
        }
        return ret;
    }

    /**
     * Uses the path that startRecorder chose. On the native path it returns native's result, or -1
     * without a player, and counts failures. On the recorder-object path it stops the recorder,
     * stops AAC delivery, detaches the record surface and returns 0.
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

    /**
     * Live only. A listener with a positive period restarts the message-107 loop at once, and null
     * or a non-positive period stops it. Runs under mHandlerLock, which the volume delivery in
     * ListenerInfo also takes.
     */
    @Override
    public int setOnAudioVolumeListener(OnAudioVolumeListener listener, long period) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "setOnAudioVolumeListener listener=" + listener + " period=" + period);

        if (!isLive()) {
            PlayerLogger.w("QHVCPlayer", mObjTag, "only support live!");
            return 1007;
        }

        mHandlerLock.lock();
        try {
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
     * Feeds external stream data to native in any state except UNINIT and STOP, given an open
     * player; otherwise returns -1. The caller's playerId is passed through unchanged.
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

    /**
     * Needs an open native player. Otherwise returns 1007.
     */
    @Override
    public int enableBufferingLogic(boolean enable) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "enableBufferingLogic enable=" + enable);
        mPlayerLock.lock();
        try {
            if (mPlayerControl != null && mPlayerId !=0) {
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

    /**
     * Every message helper takes mHandlerLock and does nothing once release or finalize has
     * cleared the handler, so late events are dropped without notice.
     */
    private void sendMsg(int what) {
        sendMsg(what, 0, 0, null);
    }

    private void sendMsg(int what, Object obj) {
        sendMsg(what, 0, 0, obj);
    }

    private void sendMsg(int what, int arg1, int arg2) {
        sendMsg(what, arg1, arg2, null);
    }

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
     * True when called on the handler's looper thread. Switch teardown uses it to run inline
     * instead of posting.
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
     * Applies to another control the decoder and mode setup that setPlayerId applies. setUseHw
     * here also overwrites mHwDecode with that control's flag and reports to the given session.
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
     * Manual switch. It aborts a running switch with reason -1, turns adaptation off, drops
     * pending checks and scheduled swaps, then switches and records a manual switch statistic.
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
     * Switch statistic with sw_auto 1 or 0 and the given flag value.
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


    /**
     * Checks a switch request and begins it. The request is refused through onError while decoding
     * in hardware, when the index is out of range or current, when not playing, when the monitor
     * sees no need, or while another switch runs. Otherwise onPrepare fires and native caching
     * stops, returning the timestamp where the old stream's cache ends. Any attempt also ends the
     * one-shot first-screen check.
     */
    private void switchResolutionImpl(int index, QHVCSwitchResolutionListener l, boolean is_adapt, boolean is_fast_check) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution impl. index: " + index + " isAdapt: " + is_adapt);
        mIsSwitchFastCheck = false;
        if (mHwDecode) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "failed. not support hw decode");
            if (l != null) l.onError(-1,"not support hw decode");
            return;
        }

        if (mSource != null && index >= 0 && index <= mSource.length - 1 && mSourceIndex != index) {
            if (!isPlaying()) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. player not in playing...");
                if (l != null) l.onError(-1,"player not in playing...");
                return;
            }

            if (mPlayMonitor != null && !mPlayMonitor.needSwitchResolution(mContext, is_adapt, is_fast_check)) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. not need switch");
                if (l != null) l.onError(-1,"");
                return ;
            }

            if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
                PlayerLogger.i("QHVCPlayer", mObjTag, "failed. switch resolution doing...");
                if (l != null) l.onError(-1,"switch resolution doing...");
                return ;
            }
            //切换开始了，立刻回调
            if (l != null){
                l.onPrepare();
            }

            int currentPosition = getCurrentPosition();
            long[] timestamp = new long[1];
            long cacheDuration = 0;
            int ret;
            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    cacheDuration = mPlayerControl.getCacheDuration();
                }
                ret = mPlayerControl.stopCache(timestamp, 1);
            } finally {
                mPlayerLock.unlock();
            }
            PlayerLogger.i("QHVCPlayer", mObjTag, "stop cache. ret: " + ret + " timestamp: " + timestamp[0]);

            // An adaptive switch starts at native's timestamp, or at the current position when the
            // timestamp is negative. A stopCache failure ends with error -2 and a monitor reset.
            if (is_adapt) {
                if (ret == 0) {
                    if (timestamp[0] >= 0) {
                        switchResolutionImplP2pConvertUrl(index, l, (int) timestamp[0], 0);
                        return;
                    }
                } else {
                    if (l != null) l.onError(-2,"stop cache failed! " + ret);
                    if (mPlayMonitor != null) {
                        mPlayMonitor.resetStat();
                    }
                    return ;
                }
            } else {
                // manual switch: jump ahead by up to 5 seconds of cached playback
                int delay = (int) (5 * 1000f * mPlayBackRate);
                // For example, rate 1.5 gives a jump of 7500. At position 60000 with 9000 cached
                // the new stream starts at 67500; with 6000 cached it starts at 60000.
                if (cacheDuration > delay) {
                    currentPosition += delay;
                }
                switchResolutionImplP2pConvertUrl(index, l, currentPosition, 0);
                return;
            }

            switchResolutionImplP2pConvertUrl(index, l, getCurrentPosition(), 0);
        } else {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switch failed. invalid param source = " + mSource
                    + ", index = " + index + ", currentIndex = " + mSourceIndex);
            if (l != null) l.onError(-1,"invalid param");
        }
    }

    /**
     * Looks up the stream name for the index and starts the switch with it.
     */
    private void switchResolutionImplP2pConvertUrl(int index, QHVCSwitchResolutionListener l, int switch_position, long time_millis){
        if (index > mSource.length - 1) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switchResolutionBeginProxy index error!!!");
        } else {
            switchResolutionStart(index, l, switch_position, time_millis, mSource[index]);
        }
    }

    /**
     * Counts the attempt (sra or srm), remembers the target and listener, and lets the manager
     * open a second player at switch_position. Once it opens, the swap is scheduled as message 110
     * after the time the current player needs to reach the second player's position, scaled by the
     * rate. A pause in the meantime aborts the switch.
     */
    private void switchResolutionStart(int index, final QHVCSwitchResolutionListener l, int switch_position, long time_millis, String url){
        statsCount(isResolutionAdapt ? "sra" : "srm");
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch begin. index: "
                + index + " curPos: " + getCurrentPosition()
                + " switchPos: " + switch_position + " switchTimeMillis: " + time_millis);

        mSourceIndexCache = index;
        switchResolutionListener = l;

        mResolutionMgr.switchResolution(mContext, this, mConfig, mChannelId, mSessionIdInitValue, mPlayerSettings, index, url, switch_position, new QHVCResolutionMgr.OnSwitchListener() {
            @Override
            public void onPlayerOpened(long secondPlayerId, PlayerControl secondPlayerCtrl, int secondPlayerPos, String open_url) {
                statsCount("seq");
                if (mResolutionMgr != null){
                    mResolutionMgr.updateStatus(5);
                }
                if (mEventHandler != null && null != mPlayerControl) {
                    if (isPaused()) {
                        switchResolutionStopInternal(-100);
                    } else if (isPlaying()) {
                        long curPos = getCurrentPosition();
                        // For example, the second player at 62000, the current one at 60000 and
                        // rate 2.0 give 2000 / 2 = 1000 ms. A negative delay swaps at once.
                        long delay = secondPlayerPos - curPos;
                        if (!QHVCPlayer.isDefaultPlayBackRate(mPlayBackRate)) {
                            PlayerLogger.i("QHVCPlayer", mObjTag, "playback rate: " + mPlayBackRate + " old delay: " + delay);
                            delay = (int)((float)delay / mPlayBackRate);
                        }

                        PlayerLogger.i("QHVCPlayer", mObjTag, "second player pos: " + secondPlayerPos
                                + " current pos: " + curPos + "real switch delay: "
                                + delay);
                        if(delay > 0) {
                            sendMsgDelayed(110, delay);
                        } else {
                            sendMsgDelayed(110, 0);
                        }
                    } else {
                        switchResolutionError(-1,"");
                    }
                } else {
                    switchResolutionError(-1,"");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                switchResolutionError(errCode,errMsg);
            }
        }, isResolutionAdapt, time_millis, mPlayBackRate);
    }

    /**
     * Finishes a switch. The manager goes to status 7 and is then reset, the rate is applied to
     * the new native player with fresh media info, the listener gets onStart and then onSuccess
     * with the new index and name, and the monitor is informed. An address that does not match is
     * only logged.
     */
    private void switchResolutionSuccess(int ret, String url) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution suc. idx:" + mSourceIndex + " url: " + mSource[mSourceIndex]);
        if (url == null || !(url.equals(mSource[mSourceIndex]))) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution success. url not match!!!");
        }

        if (mResolutionMgr != null){
            mResolutionMgr.updateStatus(7);
        }
        if (mResolutionMgr != null){
            mResolutionMgr.resetValue();
        }
        if (!isDefaultPlayBackRate(mPlayBackRate)) {
            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    mPlayerControl.setPlayBackRate(mPlayBackRate);
                    mMediaInfoMap = getMediaInformation();
                }
            } finally {
                mPlayerLock.unlock();
            }
        }

        if (switchResolutionListener != null) {
            switchResolutionListener.onStart();
            switchResolutionListener.onSuccess(mSourceIndex,mSource[mSourceIndex]);
        }


        if (mPlayMonitor != null){
            mPlayMonitor.stat(3,0,0,null);
        }
    }
    /**
     * Aborts a switch that is still running with reason -100 and records the failure with the
     * monitor.
     */
    private void switchResolutionError(int errCode,String errMsg){
        PlayerLogger.i("QHVCPlayer", mObjTag, "switch resolution failed. " + errCode + " " + errMsg);
        if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
            switchResolutionStopInternal(-100);
        }

        if (mPlayMonitor != null){
            mPlayMonitor.stat(3,-1,0,null);
        }
    }

    /**
     * Swaps the second player in, under mPlayerLock, and only while playing; otherwise returns -1.
     * The old player is muted and paused, a TextureView surface is paused, and the old session is
     * closed. Then control, id, callback, session, display, address, mute, index, sn and NetHelper
     * source all move to the new player.
     */
    private int switchResolutionDoImpl() {
        mPlayerLock.lock();
        try {
            Logger.i("QHVCPlayer", mObjTag, "switch resolution begin");
            QHVCResolutionMgr.SecondPlayerInfo o = mResolutionMgr.getSecondPlayer();
            long new_player_id = o.playerId;
            PlayerControl new_player_ctrl = o.control;
            int new_player_pos = o.position;
            String url = o.url;
            String new_play_sid = o.sessionId;
            int position = -1;
            if (null == mPlayerControl || new_player_id == 0 || new_player_ctrl == null || url == null) {
                return -1;
            }
            if (isPlaying()) {
                position = getCurrentPosition();
                boolean fMute = mMute;
                mPlayerControl.setMute(true);
                mPlayerControl.pause(-1);
                ILiveCloudDisplay display = mCurrentDisplay;
                if(display instanceof QHVCTextureView) {
                    ((QHVCTextureView) display).pauseSurface();
                }
                //关闭上一个session
                if (!TextUtils.isEmpty(mSessionId)) {
                    statsSessionStop(mSessionId, false, mHwDecode, mMediaInfoMap, mStatsMap, mAverageBitrate, mAverageFps);
                    mAverageBitrate = 0;
                    mAverageFps = 0;
                }

                // Kept so the old native player can be closed after the swap.
                final PlayerControl cacheFirstPlayerCtrl = mPlayerControl;

                mPlayerControl = new_player_ctrl;
                // The callback is cleared and then set on the new control, so its messages come to
                // this player.
                mPlayerControl.setCallback(null);
                mPlayerId = new_player_id;
                mPlayerControl.setCallback(this);
                mSessionId = new_play_sid;
                // The current display is bound to the new native id.
                display.setHandle(new_player_id);
                setPlayMode(mPlayMode);

                mPlayUrl = url;
                mPlayerControl.setMute(fMute);
                mMute = fMute;
                mSourceIndex = mSourceIndexCache;
                if (mSourceIndex >= 0 && mSourceIndex < mSource.length) {
                    mSn = mSource[mSourceIndex];
                }
                if (mNetHelper != null && mSourceRids != null && mSourceIndex >= 0 && mSourceIndex < mSourceRids.length) {
                    mNetHelper.setDataSource(mSourceRids[mSourceIndex], mSource[mSourceIndex]);
                }
                // Set directly so that start() takes its resume branch and calls pause(0) on the
                // new control; setCurState is not used here.
                mCurrentState = 4;
                start();
                // Seeks again only when the new player drifted more than 200 ms. At 60000 with the
                // new one at 60350 it seeks to 60000; at 60150 it does not.
                if (position >= 0 && Math.abs(new_player_pos - position) > 200) {
                    Logger.e("QHVCPlayer", mObjTag, "do seekTo. position: " + position +" second player position: " + new_player_pos + " diff: " + (new_player_pos - position));
                    mPlayerControl.seekTo(position, true);
                }
                if(display instanceof QHVCTextureView) {
                    ((QHVCTextureView) display).resumeSurface();
                }
                if (mInBackground) {
                    mPlayerControl.setInBackground(mInBackground);
                }
                PlayerLogger.d("QHVCPlayer", mObjTag, "second player playing... index = " + mSourceIndex);
                // The old control is closed on a separate thread once mPlayerLock is free, so the
                // swap does not wait for the close.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mPlayerLock.lock();
                        try{
                            if(cacheFirstPlayerCtrl != null){
                                PlayerLogger.d("QHVCPlayer",mObjTag,"release switch. first player close: " + String.valueOf(cacheFirstPlayerCtrl));
                                cacheFirstPlayerCtrl.close(0);
                            }
                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                }).start();
            } else {
                return -1;
            }

            Logger.i("QHVCPlayer", mObjTag, "switch resolution end");
            return 0;
        } finally {
            mPlayerLock.unlock();
        }
    }

    /**
     * Runs from message 110 only while the manager reports status 5, then moves it to 6. Refuses
     * when not playing, in the background or recording.
     */
    private void switchResolutionDo() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "switch resolution do");

        if (null == mPlayerControl || null == mResolutionMgr || mResolutionMgr.getSwitchStatus() != 5) {
            return;
        }
        removeHandlerMsg(110);
        mResolutionMgr.updateStatus(6);

        if (!isPlaying() || mInBackground || isRecording) {
            switchResolutionError(-1,"real switch error. invalid state");
            return;
        }

        int ret = switchResolutionDoImpl();
        if (ret == 0) {
            switchResolutionSuccess(0, mPlayUrl);
        } else {
            switchResolutionError(-1,"real switch error");
        }
    }

    /**
     * The reason text is not used; the abort always carries -1.
     */
    @Override
    public int switchResolutionStop(String reason) {
        return switchResolutionStopInternal(-1);
    }

    /**
     * Aborts a running switch and does nothing otherwise. It marks the failure for the next
     * automatic choice, counts it, cancels the scheduled swap, and destroys the manager on the
     * event handler (at the front of the queue when called from other threads). It then resets the
     * monitor, tells the listener -2 and resumes native caching. Always returns 0.
     */
    private int switchResolutionStopInternal(final int reason) {
        if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
            PlayerLogger.i("QHVCPlayer", mObjTag, "stop switch rsolution. reason: " + reason);
            mIsPrevSwitchFailed = true;
            statsCount(isResolutionAdapt ? "sra_er" : "srm_er");
            removeHandlerMsg(110);
            if (mResolutionMgr != null && !mResolutionMgr.isUnStart()) {
                mResolutionMgr.updateStatus(8);
                if (isEventHandlerThread()) {
                    mResolutionMgr.destory(reason);
                } else {
                    postAtFrontOfQueueMsg(new Runnable() {
                        @Override
                        public void run() {
                            mResolutionMgr.destory(reason);
                        }
                    });
                }
            }

            if (mPlayMonitor != null){
                mPlayMonitor.resetStat();
            }

            if (switchResolutionListener != null){
                switchResolutionListener.onError(-2,"stop reason: " + reason);
            }

            mPlayerLock.lock();
            try {
                if (null != mPlayerControl) {
                    // Resumes the caching that switchResolutionImpl stopped before opening the
                    // second player.
                    int ret = mPlayerControl.resumeCache();
                    PlayerLogger.i("QHVCPlayer", mObjTag, "id: " + mPlayerId + " resumme cache ret: " + ret);
                }
            } finally {
                mPlayerLock.unlock();
            }
        }

        return 0;
    }

    /**
     * Turns adaptation on or off, ending any running switch first. Turning it on while playing
     * schedules the periodic check after 3500 ms plus switch_buffering_first; turning it off
     * cancels that check.
     */
    @Override
    public int setResolutionAdapt(boolean isAdapt, IQHVCPlayerAdvanced.QHVCSwitchResolutionListener listener) {
        PlayerLogger.i("QHVCPlayer", mObjTag, "resolution adapt. isAdapt: " + isAdapt);

        if (mResolutionMgr != null){
            if (!mResolutionMgr.isUnStart()) {
                switchResolutionStop("resolution adapt. stop last switch!");
            }

            isResolutionAdapt = isAdapt;
            switchResolutionListener = listener;

            if (isAdapt) {
                if (isPlaying()) {
                    removeHandlerMsg(109);
                    int switch_buffering = 0;
                    if (mPlayerSettings != null){
                        switch_buffering = mPlayerSettings.getSwitch_buffering_first();
                    }
                    sendMsgDelayed(109, 3500 + switch_buffering);
                }
            } else {
                removeHandlerMsg(109);
            }

            if (mPlayMonitor != null){
                mPlayMonitor.stat(5,0,0,null);
            }
        }

        return 0;
    }

    @Override
    public boolean isSystemMediaPlayer() {
        return false;
    }

    /**
     * Open interval around 1: 1.04 counts as default, while 1.05 and 0.95 do not.
     */
    public static boolean isDefaultPlayBackRate(float rate) {
        return rate > 0.95f && rate < 1.05f;
    }

    @Override
    public int getPropertyRotate() {
        return mPropertyRotate;
    }

    /**
     * Builds the matrix that maps an EGL snapshot to what the screen shows. The video is placed in
     * the surface according to the render mode and centred, then scaled, then rotated by the file
     * rotation around the centre. The stored viewport size is used, or the view's size when none
     * is set. For 90 and 270 degrees the width, height and ratio are swapped. Returns null when no
     * size is known or on any exception.
     */
    protected Matrix getTransformMatrix(View view) {
        if ((videoWidth == 0) && (videoHeight == 0)) {
            return null;
        }

        // 原始视频的宽高比
        float videoRatio = (float)videoWidth / (float)videoHeight;
        int propertyRotate = mPropertyRotate;
        int surfaceX = mSurfaceX;
        int surfaceY = mSurfaceY;
        int surfaceWidth = mSurfaceWidth;
        int surfaceHeight = mSurfaceHeight;
        if ((surfaceWidth <= 0 || surfaceHeight <= 0) && view != null) {
            surfaceWidth = view.getWidth();
            surfaceHeight = view.getHeight();
        }
        if ((propertyRotate == 90) || (propertyRotate == 270)) {
            videoRatio = 1f / videoRatio;
            int tmp = surfaceWidth;
            surfaceWidth = surfaceHeight;
            surfaceHeight = tmp;
        }

        int dstWidth, dstHeight;
        // 模式1: 视频居中拉伸充满并剪切
        if (mRenderMode == 1) {
            // Mode 1 covers the surface and crops: 1280x720 (ratio 1.78) in 1080x1920 gives
            // 3413x1920.
            if (surfaceWidth >= surfaceHeight * videoRatio) {
                dstWidth = surfaceWidth;
                dstHeight = (int)(surfaceWidth / videoRatio + 0.5f);
            } else {
                dstWidth = (int)(surfaceHeight * videoRatio + 0.5f);
                dstHeight = surfaceHeight;
            }
        } else if (mRenderMode == 0) {
            // Mode 0 fits inside the surface: the same case gives 1080x608, placed 656 from the
            // top.
            if (surfaceWidth <= surfaceHeight * videoRatio) {
                dstWidth = surfaceWidth;
                dstHeight = (int)(surfaceWidth / videoRatio + 0.5f);
            } else {
                dstWidth = (int)(surfaceHeight * videoRatio + 0.5f);
                dstHeight = surfaceHeight;
            }
        } else {
            // Any other mode stretches the video to the surface.
            dstWidth = surfaceWidth;
            dstHeight = surfaceHeight;
        }

        android.graphics.RectF previewRect = new android.graphics.RectF(surfaceX, surfaceY, surfaceWidth, surfaceHeight);
        android.graphics.RectF surfaceRect = new android.graphics.RectF(surfaceX + (previewRect.width() - dstWidth) / 2,
                surfaceY + (previewRect.height() - dstHeight) / 2,
                surfaceX + (previewRect.width() - dstWidth) / 2 + dstWidth,
                surfaceY + (previewRect.height() - dstHeight) / 2 + dstHeight);
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix previewRect [%f, %f, %f, %f]", previewRect.left, previewRect.top, previewRect.right, previewRect.bottom);
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix surfaceDimensions [%f, %f, %f, %f]", surfaceRect.left, surfaceRect.top, surfaceRect.right, surfaceRect.bottom);

        // 计算适配缩放值
        float scaleByCase = Math.max(videoWidth / previewRect.width(), videoHeight / previewRect.height());
        // 根据缩放计算旋转缩放矩阵
        try {
            Matrix matrix = new Matrix();
            if (view != null) {
                Matrix rawMatrix = view.getMatrix();
                if (rawMatrix != null) {
                    PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix rawMatrix=" + rawMatrix);
                    matrix.set(rawMatrix);
                }
            }
            matrix.setRectToRect(previewRect, surfaceRect, Matrix.ScaleToFit.FILL);
            // For example, 1280x720 in 1080x1920 gives a scale of max(1.185, 0.375) = 1.185.
            matrix.postScale(scaleByCase, scaleByCase);
            matrix.postRotate(propertyRotate, previewRect.centerX(), previewRect.centerY());
            PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer getTransformMatrix " + matrix);
            return matrix;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Caller filter values apply only when the cloud enables filtering in user mode 0. Values
     * outside the ranges are ignored without error. Setting mUseFilter makes the next setSurface
     * use the swap surface.
     */
    @Override
    public void setFilterValues(float brightness, float contrast, float saturation) {
        if (mPlayerSettings != null && mPlayerSettings.getFilter_enable() != 0 && mPlayerSettings.getFilter_mode() == 0) {
            if (brightness < -0.2f || brightness > 0.35f //Brightness range [-0.2,0.35]
                    || contrast < 0.9f || contrast > 1.6f //Contrast range [0.9,1.6]
                    || saturation < 0.15f || saturation > 2.0f) { //Saturation range [0.15,2.0]
                return;
            }
            mUseFilter = true;
            mBrightnessValue = brightness;
            mContrastValue = contrast;
            mSaturationValue = saturation;
            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.setFilterValues(mBrightnessValue, mContrastValue, mSaturationValue);
            }
        }
    }

    private boolean isUseFilter() {
        return mUseFilter;
    }

    /**
     * Runs the -800 hardware-failure handling on the caller's thread to test the fallback.
     */
    public void test_hard_decoder_error() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer test_hard_decoder_error");
        this.onPlayerMsgHandle(getPlayerId(), -800, 0, 0, 0);
    }

    public boolean getRecordingState() {
        return isRecording;
    }

    /**
     * Opens a statistics session tagged with the module, the SDK version and the native version.
     */
    private void statsSessionStart(String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "player");
        params.put("sdk_ver", getVersion());
        params.put("so_ver", getNativeVersion());
        Stats.sessionStart(sid, mConfig.getUserId(), mChannelId, mConfig.getNetworkType(), mSn, params);
    }

    /**
     * 停止session的时候上报播放器的状态
     */
    public static void statsSessionStop(String sid, boolean isLast, boolean isHw, Map<String, Object> mediaInfoMap, Map<String, Object> statsMap, long averageBitrate, long averageFps) {
        // Closes a statistics session. Missing or non-positive values become "0", except vbr and
        // fps, which fall back to the averages, so an average bitrate of 1500000 gives vbr 1500.
        // seq is "last" for the final report. swi_er is reported once and then removed, and maps
        // that do not allow removal keep it.
        final String EMPTY_VALUE = "0";
        Map<String, String> params = new HashMap<>();

        if (mediaInfoMap != null) {
            Object du = mediaInfoMap.get("video_duration");
            if (du != null && (du instanceof Integer))
                params.put("du", du.toString());
            else
                params.put("du", EMPTY_VALUE);

            Object vbr = mediaInfoMap.get("bitrate");
            if (vbr != null && (vbr instanceof Integer) && ((Integer) vbr) > 0)
                params.put("vbr", vbr.toString());
            else
                params.put("vbr", Long.toString(averageBitrate / 1000));

            Object abr = mediaInfoMap.get("audio_bitrate");
            if (abr != null && (abr instanceof Integer) && ((Integer) abr) > 0)
                params.put("abr", abr.toString());
            else
                params.put("abr", EMPTY_VALUE);

            Object fps = mediaInfoMap.get("video_fps");
            if (fps != null && (fps instanceof Integer) && ((Integer) fps) > 0)
                params.put("fps", fps.toString());
            else
                params.put("fps", Long.toString(averageFps));

            Object w = mediaInfoMap.get("video_width");
            Object h = mediaInfoMap.get("video_height");
            if (w != null && h != null && (w instanceof Integer) && (h instanceof Integer)) {
                params.put("wh", w.toString() + 'x' + h.toString());
            } else {
                params.put("wh", "0x0");
            }

            Object codec = mediaInfoMap.get("video_format");
            if (codec != null && (codec instanceof String))
                params.put("codec", codec.toString());
            else
                params.put("codec", "");

        }

        if (statsMap != null) {
            Object seekCount = statsMap.get("seek");
            if (seekCount != null && (seekCount instanceof Integer))
                params.put("seek", seekCount.toString());
            else
                params.put("seek", EMPTY_VALUE);

            //rec,rec_er,seq,sra,sra_er,srm,srm_er,swi_er
            Object recordCount = statsMap.get("rec");
            if (recordCount != null && (recordCount instanceof Integer))
                params.put("rec", recordCount.toString());
            else
                params.put("rec", EMPTY_VALUE);

            Object recordErrCount = statsMap.get("rec_er");
            if (recordErrCount != null && (recordErrCount instanceof Integer))
                params.put("rec_er", recordErrCount.toString());
            else
                params.put("rec_er", EMPTY_VALUE);

            if (!isLast) {
                Object instCount = statsMap.get("seq");
                if (instCount != null && (instCount instanceof Integer))
                    params.put("seq", instCount.toString());
                else
                    params.put("seq", EMPTY_VALUE);
            } else {
                params.put("seq", "last");
            }

            Object autoSwitchCount = statsMap.get("sra");
            if (autoSwitchCount != null && (autoSwitchCount instanceof Integer))
                params.put("sra", autoSwitchCount.toString());
            else
                params.put("sra", EMPTY_VALUE);

            Object autoSwitchFailedCount = statsMap.get("sra_er");
            if (autoSwitchFailedCount != null && (autoSwitchFailedCount instanceof Integer))
                params.put("sra_er", autoSwitchFailedCount.toString());
            else
                params.put("sra_er", EMPTY_VALUE);

            Object handSwitchCount = statsMap.get("srm");
            if (handSwitchCount != null && (handSwitchCount instanceof Integer))
                params.put("srm", handSwitchCount.toString());
            else
                params.put("srm", EMPTY_VALUE);

            Object handSwitchFailedCount = statsMap.get("srm_er");
            if (handSwitchFailedCount != null && (handSwitchFailedCount instanceof Integer))
                params.put("srm_er", handSwitchFailedCount.toString());
            else
                params.put("srm_er", EMPTY_VALUE);

            Object switchErr = statsMap.get("swi_er");
            if (switchErr != null && (switchErr instanceof Integer)) {
                params.put("swi_er", switchErr.toString());
                try {
                    statsMap.remove("swi_er");
                } catch (UnsupportedOperationException e) {

                }
            }
        }

        if (isHw)
            params.put("hw", "1");
        else
            params.put("hw", "0");

        Stats.sessionStop(sid, params);
    }

    /**
     * Per-key counter in mStatsMap: the first call stores 1 and the next stores 2.
     */
    private void statsCount(String key) {
        if (mStatsMap != null) {
            Integer v = (Integer) mStatsMap.get(key);
            if (v != null && (v instanceof Integer)) {
                v = v + 1;
                mStatsMap.put(key, v);
            } else {
                mStatsMap.put(key, 1);
            }
        }
    }

    /**
     * 直播定时打点
     */
    private void statsLiveFixedTime() {
        // Live statistic that message 200 sends every 60 seconds on the event handler, with the
        // same fallbacks as the session report.
        final String EMPTY_VALUE = "0";
        Map<String, String> params = new HashMap<>();

        Map<String, Object> map = getMediaInformation();
        if (map != null && !map.isEmpty()) {
            Integer vbr = (Integer) map.get("bitrate");
            if (vbr != null && (vbr instanceof Integer) && vbr > 0)
                params.put("vbr", vbr.toString());
            else
                params.put("vbr", Long.toString(mAverageBitrate / 1000));

            Integer abr = (Integer) map.get("audio_bitrate");
            if (abr != null && (abr instanceof Integer) && abr > 0)
                params.put("abr", abr.toString());
            else
                params.put("abr", EMPTY_VALUE);

            Integer fps = (Integer) map.get("video_fps");
            if (fps != null && (fps instanceof Integer) && fps > 0)
                params.put("fps", fps.toString());
            else
                params.put("fps", Long.toString(mAverageFps));

            Integer w = (Integer) map.get("video_width");
            Integer h = (Integer) map.get("video_height");
            if (w != null && h != null && (w instanceof Integer) && (h instanceof Integer)) {
                params.put("wh", w.toString() + 'x' + h.toString());
            } else {
                params.put("wh", "0x0");
            }

            String codec = (String) map.get("video_format");
            if (codec != null && (codec instanceof String))
                params.put("codec", codec);
            else
                params.put("codec", "");
        }

        Stats.notifyCommonStat(mSessionId, "live_info", 411, 0, params);
    }

    /**
     * Affects only the recorder object, and only while it is recording.
     */
    public void pauseRecord() {
        if (mRecorderSDK != null && mRecorderSDK.isRecording()) {
            mRecorderSDK.pauseRecording();
        }
    }

    public void resumerRecord() {
        if (mRecorderSDK != null && mRecorderSDK.isRecording()) {
            mRecorderSDK.resumeRecording();
        }
    }

    public String getHwDecoderName() {
        return mPlayerControl == null ? "" : mPlayerControl.getHwDecoderName();
    }

    public boolean isEnableAnalyzeSei() {
        return mEnableAnalyzeSei == 1;
    }


    /**
     * Loads the native libraries ahead of first use.
     */
    public static void preLoad() {
        LocalSoLoadManager.getInstance().loadSo("transcore", "viewer", "ffmpeg", "jplayer");
    }

    /**
     * Reflective bridge to an optional network module. Each method found is kept. When a class or
     * method is absent, the remaining handles stay null and their calls return defaults, and a
     * failure partway leaves the earlier lookups usable.
     */
    private class NetHelper {
        private Method mGetFileAvailedSizeMethod;
        private String mRid;
        private String mUrl;
        private Method mCancelP2pTaskMethod;
        private Method mGetP2pVendorByUrlMethod;
        private Method mGetP2pTaskInfo;

        public NetHelper() {
            try {
                Class<?> netClazz = Class.forName("com.qihoo.videocloud.api.QHVCNet");
                mGetFileAvailedSizeMethod = netClazz.getMethod("getFileAvailedSize", String.class, String.class, int.class, int.class);
                mCancelP2pTaskMethod = netClazz.getMethod("cancelP2pTask", String.class);
                mGetP2pVendorByUrlMethod = netClazz.getMethod("getP2pVendorByUrl", String.class);
                Class<?> TaskInfolazz = Class.forName("com.qihoo.videocloud.p2p.P2PServerHelper$TaskInfo");
                mGetP2pTaskInfo = netClazz.getMethod("getP2pTaskInfo", String.class, TaskInfolazz);
            } catch (Throwable ignored) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "3ex: " + ignored.getMessage());
            }
        }

        public void setDataSource(String rid, String url) {
            mRid = rid;
            mUrl = url;
        }

        /**
         * Asks the local server for the cached length at the current position and duration, and
         * falls back to the native cache when that gives nothing positive or fails.
         */
        public long getCacheDuration() {
            long duration = -1;
            if (mGetFileAvailedSizeMethod != null && !TextUtils.isEmpty(mRid) && !TextUtils.isEmpty(mUrl)) {
                try {
                    duration = (Integer) mGetFileAvailedSizeMethod.invoke(null, mRid, mUrl, getCurrentPosition(), getDuration());
                    PlayerLogger.v("QHVCPlayer", mObjTag, "cache duration localserver: " + duration);
                } catch (Exception ignore) {
                }
            }
            mPlayerLock.lock();
            try {
                //如果为播放器内核的时候
                if (duration <= 0) {
                    if (mPlayerControl != null) {
                        duration = mPlayerControl.getCacheDuration();
                        PlayerLogger.v("QHVCPlayer", mObjTag, "cache duration: " + duration);
                    }
                }
            } finally {
                mPlayerLock.unlock();
            }
            return duration;
        }

        /**
         * Cancels the P2P task for a stream name; errors are ignored.
         */
        public void cancelP2pTask(String url) {
            if (mCancelP2pTaskMethod != null && !TextUtils.isEmpty(url)) {
                try {
                    mCancelP2pTaskMethod.invoke(null, url);
                    PlayerLogger.d("QHVCPlayer", mObjTag, "cancel p2p task: " + url);
                } catch (Exception ignore) {
                }
            }
        }

        /**
         * Returns "" when the lookup is unavailable or fails.
         */
        public String getP2pVendorByUrl(String url) {
            if (mGetP2pVendorByUrlMethod != null && !TextUtils.isEmpty(url)) {
                try {
                    String p2pVendorByUrl = (String) mGetP2pVendorByUrlMethod.invoke(null, url);
                    PlayerLogger.v("QHVCPlayer", mObjTag, "get p2p vendor=" + p2pVendorByUrl + " from url=" + url);
                    return p2pVendorByUrl;
                } catch (Exception ignore) {
                }
            }
            return "";
        }

        /**
         * Creates the module's TaskInfo, lets the module fill it in, and copies public fields by
         * name into the plain holder. Returns the module's result, or -1 when unavailable or on
         * any exception.
         */
        public int getP2pTaskInfo(String url, P2pTaskInfo p2pTaskInfo) {
            int ret = -1;
            if (mGetP2pTaskInfo != null) {

                try {

                    Class<?> interfazz = NetHelper.class.getClassLoader().loadClass("com.qihoo.videocloud.p2p.P2PServerHelper$TaskInfo");
                    Object clazzInstance = interfazz.newInstance();

                    ret = (Integer) mGetP2pTaskInfo.invoke(null, url, clazzInstance);
                    if (ret == 0) {
                        Field[] fields = interfazz.getFields();
                        for (Field f : fields) {
                            if ("downSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.downSpeed = f.getLong(clazzInstance);
                            else if ("p2pDownSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.p2pDownSpeed = f.getLong(clazzInstance);
                            else if ("cdnDownSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cdnDownSpeed = f.getLong(clazzInstance);
                            else if ("p2pDownSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.p2pDownSize = f.getLong(clazzInstance);
                            else if ("cdnDownSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cdnDownSize = f.getLong(clazzInstance);
                            else if ("cachedSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cachedSize = f.getLong(clazzInstance);
                            else if ("totalSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.totalSize = f.getLong(clazzInstance);
                            else if ("cacheFinish".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cacheFinish = f.getBoolean(clazzInstance);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    PlayerLogger.i("QHVCPlayer", mObjTag, "getTaskInfo error " + ex.getMessage());
                }
            }
            return ret;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerState {
    }
    /**
     * Holds the app's listeners and delivers events to them with guards; most calls are dropped
     * while the handle is 0. Some carry side effects: seek complete counts a seek, completion
     * aborts a VOD switch, buffering start pauses the recorder and buffering stop resumes it, and
     * buffering stop also applies the stored mute again.
     */
    static class ListenerInfo {
        QHVCPlayer qhvcPlayer = null;

        public ListenerInfo(QHVCPlayer player) { qhvcPlayer = player; }

        private int getHandle() {
            int handle = 0;
            if (qhvcPlayer != null) {
                handle = qhvcPlayer.getHandle();
            }

            return handle;
        }

        private void onPreparedSafeCall() {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        }

        /**
         * The seek is counted even when no listener is set.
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
         * Errors are not gated by the handle, so failures before any native player, such as
         * authentication, still arrive.
         */
        private boolean onErrorSafeCall(int what, int extra) {
            boolean ret = false;
            if (onErrorListener != null) {
                ret = onErrorListener.onError(getHandle(), what, extra);
            }
            return ret;
        }

        /**
         * Completion aborts any VOD switch with -100 before the app hears of it.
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

        /**
         * Info with handle 0 is allowed only for 2010, so the surface query reaches the app before
         * a player exists.
         */
        private void onInfoSafeCall(int what, int extra) {
            if (onInfoListener != null) {
                int handle = getHandle();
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
         * Recording is paused even when the app set no buffering listener.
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
         * Applies the stored mute to native again when buffering ends, with failures only logged,
         * then notifies the app.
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
         * The audio format is read once per holder and cached, and a failed read is only logged.
         * Position 0 and limit size expose exactly the new frame.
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
                    if (audioInfo != null) {
                        ((Buffer) buffer).position(0);
                        ((Buffer) buffer).limit(size);
                        if (onAudioPCMListener != null) {
                            onAudioPCMListener.onAudioPCM(handle, id, buffer, pts, audioInfo.getChannel(), audioInfo.getSampleRate(), audioInfo.getBitsPerSample());
                        }
                    }
                }
            }
        }

        /**
         * Holds mHandlerLock during the call, so setOnAudioVolumeListener cannot swap the listener
         * in the middle of it.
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

        /**
         * Set by the public setters and read on the event handler without locking. A change takes
         * effect from the next event.
         */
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
         * Volatile because onMessage reads it on native threads while setOnAudioPCMListener
         * changes it.
         */
        private volatile IQHVCPlayerAdvanced.OnAudioPCMListener onAudioPCMListener = null;
        private AudioInfo audioInfo = null;

        private IQHVCPlayerAdvanced.OnAudioVolumeListener onAudioVolumeListener = null;
        /**
         * Period of the volume poll in ms. 0 stops the poll from reposting itself.
         */
        private long onAudioVolumePeriod = 0;

        private IQHVCPlayerAdvanced.OnUserDefinedDataListener onUserDefinedDataListener = null;

        // SEI Meta listener
        public IQHVCPlayerAdvanced.OnSeiMetaListener onSeiMetaListener;
        public IQHVCPlayerAdvanced.OnCustomizeSeiMetaListener onCustomizeSeiMetaListener;

        /**
         * The open methods read it to ask native for packet callbacks, so it must be set before
         * start() to take effect.
         */
        public IQHVCPlayerAdvanced.OnPacketListener onPacketListener;

        private IQHVCPlayerAdvanced.OnPlayerNetStatsListener onPlayerNetStatsListener;
    }

    /**
     * Handles internal messages on the chosen looper. Listener callbacks of this class run here,
     * except calls made inline from public methods.
     */
    private class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 100:
                if (msg.obj != null && msg.obj instanceof PlayerMsg) {
                    PlayerMsg playerMsg = (PlayerMsg) msg.obj;
                    onPlayerMsgHandle(playerMsg.playerId, playerMsg.command, playerMsg.para1, playerMsg.para2, playerMsg.user);
                }
                break;
            // Prepare event posted by checkIfStartNativeEngine. The app's onPrepared runs here,
            // and in a normal run nothing opens until start() is called.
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
            // Volume poll. It reads the native volume only while PLAYING, delivers non-negative
            // values, and reposts itself after the listener's period while a listener is set.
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
                        removeHandlerMsg(107);
                        sendMsgDelayed(107, mListenerInfo.onAudioVolumePeriod);
                    }
                } finally {
                    mHandlerLock.unlock();
                }

            } break;
            // One-shot first-screen check for adaptive VOD. It is skipped unless the player is
            // playing in software, in the foreground, not complete, not seeking and not recording,
            // with a higher index available, no switch running and a monitor present. A cache
            // under 200 ms jumps to the last index and 200 to 1999 ms to the next one; otherwise
            // nothing happens. With three sources at index 0, a cache of 150 picks 2 and a cache
            // of 800 picks 1.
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
            // Periodic adaptive check, every 1000 ms while adaptation is on. After a failed switch
            // it skips one index when a later one exists. With four sources at index 1 after a
            // failure it picks 3, the last index, which is tried at most twice in a row.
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
                if (isResolutionAdapt) {
                    removeHandlerMsg(109);
                    sendMsgDelayed(109, 1000);
                }
                break;
            case 110:
                switchResolutionDo();
                break;
            // Av-sync monitor that repeats every avSyncStatisticsInterval. Info 2018 is sent when
            // the gap stays above avDiffWarningThreshold for longer than avSyncStatisticsDuration,
            // and any tick at or below the threshold restarts the window. With 300 and 10000, gaps
            // of 400 from t=0 report at about t=11 s, and then the window restarts. An exception
            // ends the loop.
            case 111: {
                int avSync = 0;
                try {
                    if (mPlayerControl != null && mCurrentState == 3) {
                        avSync = Math.abs(mPlayerControl.getAVSync(mPlayerId));
                    }
                } catch (Exception e) {
                    PlayerLogger.w("QHVCPlayer", mObjTag, "QHVCPlayer avSync. " + e.getMessage());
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
                sendMsgDelayed(111, avSyncStatisticsInterval);
            } break;
            // Surface query loop. While the native engine has not started, an audio stream goes to
            // the start check; otherwise info 2010 asks for a surface every 50 ms until setSurface
            // marks one as set.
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
            // Live statistics every 60 seconds. reportPlayStart removes a pending one first, so
            // only one loop runs.
            case 200:
                statsLiveFixedTime();
                sendMsgDelayed(200, 60000);
                break;

            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface StatsKey {
    }

}
