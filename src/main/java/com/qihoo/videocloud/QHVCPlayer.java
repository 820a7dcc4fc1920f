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

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {
    public static final String SESSION_ID_SUFFIX_SWITCH = "__switch";
    public static final String SESSION_ID_SUFFIX_HW_FAILED = "__hw_failed";
    public static final String SESSION_ID_SUFFIX_HEVC_FAILED = "__hevc_failed";
    QHVCRecorderSDK mRecorderSDK;
    private static final String TAG = "QHVCPlayer";
    private static final String VERSION = "2.3.1.20033101";
    private String mObjTag = "";

    private IQHVCPlayerAdvanced.OnRecordListener mOnRecordListener;
    private volatile IQHVCPlayerAdvanced.QHVCSwitchResolutionListener switchResolutionListener;

    private static final int STATE_UNINIT = 0;
    private static final int STATE_IDLE = 0x1;
    private static final int STATE_ERROR = -1;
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
    private static boolean m264HwDecodeFailed = false;
    private static boolean m265HwDecodeFailed = false;
    private static volatile boolean mIsSetLent265SoPath = false;
    private ILiveCloudDisplay mCurrentDisplay;
    private volatile int mCurrentState = STATE_UNINIT;
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    private final ReentrantLock mHandlerLock = new ReentrantLock();
    private long mPlayerId = 0;
    /**
     * The cast keeps only the low 32 bits of mPlayerId.
     */
    private int getHandle(){
        return (int)mPlayerId;
    }
    AudioInfo mAudioInfo;
    private PlayerControl mPlayerControl;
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
    private volatile int mSourceIndex;
    private volatile int mSourceIndexCache;
    private String mPlayUrl;

    // 初始需要的参数
    private int mPlayType; // 0-live 1-vod
    private String mSn;
    private String mChannelId;
    private String mSign;
    private String mHlsReferer;
    private String mSessionId;
    private String mSessionIdInitValue;
    private Runnable delayBufferingEventStartRunable;

    private int bufferingEventNotifyDelayMS = 0;//缓冲开始事件延迟通知时间(毫秒), 用于播放器回调buffering start事件时, 在正式通知业务播放器开始buffering之前, 再至少等待一段时间上报
    private boolean isBufferingEventNotify = false;
    private List<Runnable> mUseSwapSurfaceRunnables;

    private long mStatBeginTick;         // prepare调用时的tick
    private String mScheduleUrl = "http://g2.live.360.cn/";   // live schedule url
    /**
     * The value is a bit mask. For example 1 | 2 = 3 asks for rtmp and hdl, and the default 8 asks
     * only for mp4 hls.
     */
    private int mReturnProto = 8;        // return protocol, multi-bit can be set, {1:rtmp,2:hdl,4:ts hls,8:mp4 hls(默认)}
    private String mScheduleEncodeType = "h265";
    private PlayerSettings mPlayerSettings = null;
    private String mStreamType = "all"; // all: video & audio, audio: only audio, video: only video

    private int mDecodeMode = 10;      // 硬解码 0-软解（默认） 1-魔方硬解 2-第三方硬解  10-魔方自适应  20-第三方自适应

    private volatile boolean mHwDecode = false;            // 解码模式 true-硬 false-软
    private int mHwDecodeType = 1;    // 硬解码    1-魔方硬解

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

    private float mPlayBackRate = PLAYBACK_RATE_DEFAULT;
    private int mSeekTo = 0;
    private boolean mSeekToAccurate = false;
    private boolean mIsSeek = false;

    private ByteBuffer mAACByteBuffer = null;
    /**
     * 10 * 4096 gives a 40960-byte buffer for AAC data.
     */
    private final int AAC_BUFFER_SIZE = 10 * 4096;

    private LinkedList<ILiveCloudDisplay> mDisplayList = null;
    private boolean firstSetDisplay = false;
    private boolean mFirstFrame = false;
    private String decryptKey; // 解高清录制的密钥

    private boolean mScreenOnWhilePlaying = false;    // prevent phone from sleeping while playing
    private PowerManager.WakeLock mWakeLock = null;

    private volatile boolean onlyAudioPlay = false;
    private volatile boolean videoReadyMsgReceive = false;
    private volatile boolean audioReadyMsgReceive = false;
    private volatile boolean isPlayComplete = false;
    private Surface mSurfaceRead = null;
    private SurfaceTexture mSurfaceTextCache = null;
    private SurfaceTexture mSurfaceTextureCheck = null;
    private boolean mUseSwapSurface = false;

    private long mAverageBitrate = 0;
    private long mAverageFps = 0;

    Map<String, Object> mMediaInfoMap = null;
    /**
     * Hashtable is synchronized and rejects null keys and null values, so a null statistic put
     * here throws instead of being stored.
     */
    Map<String, Object> mStatsMap = new Hashtable<String, Object>();
    private int mSrcOutSide = 0;        //数据是否来自于外流 0:否，录制时录下最后通过setPacketCallback回调写入的单个音视频包，1:需要录制，并且只录音频和关键帧,2:音频和所有视频数据都录

    /**
     * With the defaults, one run samples every 1000 ms for 10000 ms, which gives 10 samples. A
     * difference above 300 ms is reported as a warning.
     */
    private int avSyncStatisticsInterval = 1000;//av sync统计间隔(ms)
    private int avSyncStatisticsDuration = 10000;//一调av sync统计持续时长(ms)
    private int avDiffWarningThreshold = 300;//av sync差值报警阈值(ms)
    private long avSyncStatisticsStartTime = 0;//统计开始时刻
    private int avSyncLastAvDiff = 0;//上一次上报的av sync差值

    private int decryptType = 0;        //0:默认值. 1: 普通设备，2: VR设备，3: VR设备，3D场景

    private int mEnableAnalyzeSei = 0;      // 是否解析SEI, 0:不解析（默认），1：解析

    private volatile boolean isResolutionAdapt = false;

    private volatile boolean mIsSwitchFastCheck = true;// 是否是快速切换
    private volatile boolean mIsPrevSwitchFailed = false;// 前一次切换是否失败
    private int mLastIndexSwitchTryCount = 0;// 上次自动切换码流时重试次数

    private boolean mUseHdRedord = false;// 云端录制

    /**
     * Worked example: a parsed width of 720 with sar 4/3 gives an original width of 720 * 4 / 3 =
     * 960.
     */
    private int mSarNum = 0;// sar分子（解析宽度 * 原始宽度 / 解析高度）
    private int mSarDen = 0;// sar分母（原始宽度 = 解析宽度 * sar分子 / sar分母）
    private int mPropertyRotate = 0;// 画面旋转角度（用于codec属性显示）

    private float mBrightnessValue = 0.0f;// 亮度:0.0（默认）
    private float mContrastValue = 1.0f;// 对比度:1.0（默认）
    private float mSaturationValue = 1.0f;// 饱和度:1.0（默认）
    private boolean mUseFilter = false;// 是否使用过滤器

    /**
     * 60000 ms, so live statistics are scheduled one minute apart.
     */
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

    boolean mReleasePlayer = false;

    private final static String JNI_START_LIVE_PARAM_SET_PACKET_CALLBACK = "start_live_param_set_packet_callback";

    // 开关错误统计定义
    public static final int SWI_ERR_CLOSE_BY_USER = -1;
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
    private HandlerThread mHandlerThread;
    private QHVCSdkConfig mConfig;

    private Context mContext;
    QHVCPlayMonitor mPlayMonitor;
    QHVCResolutionMgr mResolutionMgr;

    private AtomicBoolean mSnapSwithSurface = new AtomicBoolean(false);
    private AtomicBoolean mSnapPausing = new AtomicBoolean(false);

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Tracks the conditions that checkIfStartNativeEngine needs before it starts the native
     * engine. The fields are volatile because they are set from different call points.
     */
    private class PreStartStatus {
        volatile boolean isNeedStartNativeEngine = true;  // 表示是否需要启动底层播放引擎，如果已经启动，则为false
        volatile boolean isScheduleSuc = false; // 标识schedule是否成功
        volatile boolean isCallPrepareAsync = false; // 表示是否调用prepareAsync
        volatile boolean isAlreadySetSurface = false;   // 表示底层引擎启动，是否已经设置了surface
        volatile boolean isInternalReStart = false;

        @Override
        public String toString() {
            // isInternalReStart is not printed here.
            return "PreStartStatus{" + "isNeedStartNativeEngine=" + isNeedStartNativeEngine + ", isScheduleSuc="
                    + isScheduleSuc + ", isCallPrepareAsync=" + isCallPrepareAsync + ", isAlreadySetSurface="
                    + isAlreadySetSurface + '}';
        }
    }

    private PreStartStatus mPreStartStatus;

    /**
     * The context must not be null. Only the application context is kept, so the player does not
     * hold the caller's Activity.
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

        // super here is Object, so this is the identity hash, which tells instances apart in the
        // logs.
        mObjTag = "" + super.hashCode();
        PlayerLogger.i(TAG, mObjTag, "QHVCPlayer construction");
        Version.check("2.0.3.0");
        ModuleVersion.setPlayerVersion(QHVCPlayer.getVersion());

        // set param context to jni lib
        mContext = context.getApplicationContext();
        setAppContext(mContext);

        mConfig = QHVCSdk.getInstance().getConfig();
        // The event handler, listener info, monitors, resolution manager and pre-start status are
        // created only when a global config exists. Without a config they all stay null.
        if (null == mConfig) {
            PlayerLogger.e(TAG, mObjTag, "global config not init!");
        } else {
            String schedule = mConfig.getScheduleUrl();
            // The configured schedule URL replaces the default only when it is not empty.
            if (!TextUtils.isEmpty(schedule)) {
                mScheduleUrl = schedule;
                PlayerLogger.i(TAG, mObjTag, "schedule url: " + mScheduleUrl);
            }

            // Events go to the creating thread's looper, then to the main looper. A dedicated
            // foreground HandlerThread is started only if both are null.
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
     * Starts the native engine only once prepareAsync has been called and scheduling has
     * succeeded; until both hold, each call only logs the pre-start status.
     */
    private void checkIfStartNativeEngine(String callPoint) {


        if (mPreStartStatus.isCallPrepareAsync && mPreStartStatus.isScheduleSuc) {

            // The flag is cleared before start() or MSG_PLAYER_PREPARE, so a later call from
            // another call point cannot start the engine a second time. It is cleared even when
            // the state is no longer PREPARING and nothing is sent.
            if (mPreStartStatus.isNeedStartNativeEngine) {

                if (mSurfaceRead != null) {

                    mPreStartStatus.isNeedStartNativeEngine = false;

                    // An internal restart goes straight to start() instead of posting
                    // MSG_PLAYER_PREPARE, and the restart flag is consumed so it acts only once.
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
                            PlayerLogger.i(TAG, mObjTag,
                                    "[" + callPoint + "] checkIfStartNativeEngine. mCurrentState = " + mCurrentState);
                        }
                    }


                } else {

                    // Audio-only streams need no surface, so they start the same way as when a
                    // surface is already set.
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
                        // A video stream without a surface keeps the start pending and posts a
                        // surface query instead; a later call decides again once a surface exists.
                        PlayerLogger.i(TAG, mObjTag, "[" + callPoint + "] checkIfStartNativeEngine. surface = " + mSurfaceRead);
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
        // Delegates to the full overload, passing null as its second argument.
        return setDataSource(playType, null, sn, channelId, sign, options);
    }

}
