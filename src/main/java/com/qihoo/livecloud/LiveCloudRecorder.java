/*
 * Drives a live-stream publishing session on Android. A process-wide instance is obtained through
 * staticCreate and cleared by release; it wires camera and audio capture to a native Publish
 * session, runs server scheduling and relays publish events to the app's callbacks. The usual
 * order is setConfig, createSession, setInput or setInputAndRecord, prepare, start, then stop and
 * release. Captured frames flow from the input callbacks into Publish.encode, gated by playState.
 * That state moves from INIT through START to STREAM_CONNECT when the session reports event 7, and
 * to PAUSE or STOP on request. A once-per-second timer samples transport counters to derive upload
 * speed and frame rate, and when publishing is disabled raw input goes to the encode-data callback
 * instead.
 */
package com.qihoo.livecloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.qihoo.livecloud.cloudcontrol.CloudControlPublisher;
import com.qihoo.livecloud.recorder.Publish;
import com.qihoo.livecloud.recorder.callback.RecordEncodeDataCallBack;
import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.callback.RecorderOutputImageCallBack;
import com.qihoo.livecloud.recorder.callback.RecorderStateCallBack;
import com.qihoo.livecloud.recorder.info.Constant;
import com.qihoo.livecloud.recorder.info.MediaTransportInfo;
import com.qihoo.livecloud.recorder.input.InputCallBack;
import com.qihoo.livecloud.recorder.input.WaterMarker;
import com.qihoo.livecloud.recorder.input.audio.AudioInput;
import com.qihoo.livecloud.recorder.input.camera.CameraInput;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.CpuUtils;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.tools.ScheduleCallBack;
import com.qihoo.livecloud.tools.ServerAddrs;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.tools.Version;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also serves as the RecorderCallBack registered with Publish, so native events pass through
 * recorderState and onEncodedMessage here before reaching the app's callBack.
 */
public class LiveCloudRecorder implements RecorderCallBack {
    private static final String TAG = "LiveCloudRecorder";
    private static final String VERSION = "0.0.0.0";
    /**
     * Values of playState; only START and STREAM_CONNECT let media reach the encoder, and which of
     * the two is required differs between the video and audio paths.
     */
    public static final int PLAY_LIVE_UNINIT = 0x0;
    public static final int PLAY_LIVE_INIT = 0x1;
    public static final int PLAY_LIVE_START = 0x2;
    public static final int PLAY_STREAM_CONNECT = 0x3;
    public static final int PLAY_LIVE_PAUSE = 0x4;
    public static final int PLAY_LIVE_STOP = 0x5;
    /**
     * Singleton slot filled by staticCreate and cleared by release.
     */
    private static LiveCloudRecorder mCloudRecorder = null;
    /**
     * Process-wide flag rewritten on each staticCreate; when false no Publish session is expected
     * and input is handed to encodeDataCallBack.
     */
    private static boolean isUsePublish = true;
    private Context mContext;
    private Publish mPublish = null;
    private CameraInput mVideoInput = null;
    private InputCallBack mVideoInputCallBack = null;

    private AudioInput mAudioInput = null;
    private InputCallBack mAudioInputCallBack = null;

    private int playState = PLAY_LIVE_UNINIT;
    private LiveCloudConfig mLiveCloudConfig;
    /**
     * Encode type reported by a successful schedule: h265 only when the server said so, otherwise
     * h264; null before that.
     */
    private String mScheduleCallbackEncodeType;

    private RecorderCallBack callBack;

    private RecordEncodeDataCallBack encodeDataCallBack;

    /**
     * Scheduling endpoint. prepare replaces it with its default unless test_setSchedulingUrl set
     * mSetScheduleUrl or the channel id contains a fixed marker.
     */
    private String mUrl = "http://g2.live.360.cn/";
    /**
     * Protocol code passed to scheduling; changed only by test_setProto.
     */
    private int mProto = 1;
    private String mStreamType = "all";
    private View displayView = null;
    private PublishSettings mPublishSettings = null;
    private boolean mSetScheduleUrl = false;
    /**
     * When true, prepare does nothing, connect uses the respawn data from setRespawn instead of a
     * fresh connect, and stop skips Schedule.scheduleDestroy.
     */
    private boolean mResumePush = false;
    /**
     * Opaque data handed to scheduling, set by setScheduleUserData.
     */
    private String userData = null;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    private int interval = 3000;


    /**
     * 用于存储输出的图片流
     */
    public byte[] tempOutputImage;
    /**
     * Width and height of the last frame copied into tempOutputImage by the video input callback,
     * passed with it to the output-image callback.
     */
    public int tempOutputImageWidth;
    public int tempOutputImageHeight;
    /**
     * Time of the last accepted snapshot request, used to throttle getSoftEncodeOutputImage to one
     * request per 800 ms.
     */
    public long savePicTimeStamp;
    /**
     * A single worker, so snapshot callbacks run one at a time off the caller's thread; release
     * shuts it down and nulls it.
     */
    ExecutorService savePicThreadPool = Executors.newSingleThreadExecutor();

    private RecorderOutputImageCallBack recorderOutputImageCallBack;

    private RecorderStateCallBack recorderStateCallBack;

    private LiveCloudRecorder(boolean resumePush) {
        mResumePush = resumePush;
        RecorderLogger.i(TAG, "mResumePush=" + mResumePush);
    }

    /**
     * Static creator.
     */
    public static LiveCloudRecorder staticCreate(boolean resumePush) {
        return staticCreate(resumePush, true);
    }

    /**
     * Returns the singleton, creating it only on the first call, so resumePush from later calls is
     * ignored until release clears the instance. The native libraries are opened and CPU info
     * initialised on every call. Cloud-control settings are applied to Publish only when
     * isUsePublish is true, and the static isUsePublish flag is overwritten each time.
     */
    public static LiveCloudRecorder staticCreate(boolean resumePush, boolean isUsePublish) {
        if (mCloudRecorder == null) {
            mCloudRecorder = new LiveCloudRecorder(resumePush);
        }

        Stats.coreOpenLuaLib("");
        Stats.coreOpenUdxLib("");

        if (isUsePublish) {
            LiveCloudRecorder.setCloudControl();
        }

        LiveCloudRecorder.isUsePublish = isUsePublish;

        Version.check("2.0.7.0");

        CpuUtils.initCpuInfo();
        return mCloudRecorder;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Static creator.
     */
    public static LiveCloudRecorder staticCreate(Context context, boolean resumePush) {
        // The context argument is not used; this delegates with publishing enabled.
        mCloudRecorder = LiveCloudRecorder.staticCreate(resumePush);
        return mCloudRecorder;
    }

    /**
     * SDK初始化
     */
    public static int init() {
        RecorderLogger.i(TAG, "init()");
        return Publish.initPublish();
    }

    public static void setCloudControl() {
        RecorderLogger.i(TAG, "setCloudControl()");
        // Parses the cloud-control config as JSON; a null result leaves the Publish settings
        // unchanged.
        CloudControlPublisher publisher = CloudControlPublisher.fromJsonString(CloudControlManager.getInstance().getConfigJson());
        if (publisher != null) {
            RecorderLogger.i(TAG, "RecorderSettings： " + publisher.toString());
            Publish.setCloudontrol(publisher);
        }
    }

    public static void setAppContextToPublish(Context context) {
        RecorderLogger.i(TAG, "setAppContextToPublish");
        Publish.setAppContextToPublish(context);
    }


    /**
     * SDK反初始化
     */
    public static int unInit() {
        RecorderLogger.i(TAG, "unInit");
        return Publish.unInitPublish();
    }

    /**
     * Same as createSession(setting, false, true): the statistics session is started here and a
     * Publish session is created.
     */
    public int createSession(PublishSettings setting) throws NullPointerException {
        return createSession(setting, false);
    }

    public int createSession(PublishSettings setting, boolean isUseSchedule) throws NullPointerException {
        RecorderLogger.i(TAG, "createSession,isUseSchedule:" + isUseSchedule);
        return createSession(setting, isUseSchedule, true);
    }

    /**
     * 创建推流会话<p/>
     * Call this method to prepare paratemers for recording. It is
     * recommended to call before {@link #start()}, or you will get
     * default and probably wrong parameters.
     *
     * @throws NullPointerException
     */
    public int createSession(PublishSettings setting, boolean isUseSchedule, boolean isUsePublish) throws NullPointerException {
        RecorderLogger.i(TAG, "createSession,isUseSchedule:" + isUseSchedule);
        // setConfig must have been called first. Both the settings and the config are required,
        // and either one missing throws before any state changes.
        if (setting == null) {
            RecorderLogger.e(TAG, "Publishsetting is null");
            throw new NullPointerException("Publishsetting is null");
        }

        if (mLiveCloudConfig == null) {
            RecorderLogger.e(TAG, "LiveCloudConfig is null");
            throw new NullPointerException("LiveCloudConfig is null");
        }

        // Parameters for the statistics session; the native version is queried only when
        // publishing, since it comes from Publish.
        Map<String, String> params = new HashMap();
        params.put("module", "recorder");
        params.put("sdk_ver", getVersion());

        if (isUsePublish) {
            params.put("so_ver", getNativeVersion());
        }
        // When scheduling will be used, the statistics session is not started here.
        if (!isUseSchedule) {
            Stats.sessionStart(mLiveCloudConfig.getSid(), mLiveCloudConfig.getUid(), mLiveCloudConfig.getCid(), mLiveCloudConfig.getNet(), mLiveCloudConfig.getSn(), params);
        }
        RecorderLogger.i(TAG, "cid=" + mLiveCloudConfig.getCid());
        // Stays 0 when publishing is disabled, so 0 is returned and no session is created.
        int ret = 0;
        if (isUsePublish) {
            // The Publish object is reused across calls. Only a positive session result registers
            // this object as its callback and moves playState to INIT, which start requires.
            if (mPublish == null) {
                mPublish = new Publish();
            }
            mPublishSettings = setting;
            ret = mPublish.createPublishSesion(setting);
            if (ret > 0) {
                mPublish.setPublishCallBack(this);
                playState = PLAY_LIVE_INIT;
                RecorderLogger.d(TAG, "***playState：" + playState);
            }
        }
        return ret;
    }

    public static String getNativeVersion() {
        return Publish.getNativeVersion();
    }

    /**
     * 预处理：进行直播调度
     *
     */
    public int prepare() {
        // Defaults to h264, rate type sd and all streams.
        return prepare("h264", "sd", "all");
    }

    /**
     * 预处理：进行直播调度
     *
     */
    public int prepare(final String encodeType, final String rateType, final String streamType) {
        RecorderLogger.i(TAG, "prepare()---encodeType:" + encodeType + "---rateType:" + rateType + "---streamType:" + streamType);
        // ret is never changed, so -1 is returned on every path; the scheduling outcome arrives
        // later through the ScheduleCallBack.
        int ret = -1;
        // Resume push relies on the respawn data from setRespawn, so no scheduling is done.
        if (mResumePush) {
            RecorderLogger.e(TAG, "Resume push, no need prepare.");
        } else {
            if (mLiveCloudConfig == null) {
                RecorderLogger.e(TAG, "LiveCloudConfig is null");
                throw new NullPointerException("LiveCloudConfig is null");
            }

            // createSession must have run first, since it stores mPublishSettings.
            if (mPublishSettings == null) {
                RecorderLogger.e(TAG, "Publishsetting is null");
                throw new NullPointerException("Publishsetting is null");
            }

            // File-only recording needs no server, so scheduling is skipped.
            if (mPublishSettings.getOnlyToFile() == 1) {
                RecorderLogger.i(TAG, "MP4 Recorder, no need prepare.");
            } else {
                // mUrl is kept only when a test URL was set or the channel id contains the marker;
                // otherwise the default endpoint is used.
                if (!(mSetScheduleUrl || getConfig().getCid().contains("huajiao"))) {
                    mUrl = "http://g.live.360.cn/";
                }
                RecorderLogger.i(TAG, "Schedule url is " + mUrl);
                Schedule.scheduleDoscheduling(getConfig().getSid(), mUrl, 0, "0", userData, 1, mProto, null, null, mLiveCloudConfig.getSign(), encodeType,
                        rateType,
                        streamType,
                        new ScheduleCallBack() {
                            @Override
                            public void scheduleState(int event, int errCode, String sid, ServerAddrs serverAddrs) {
                                RecorderLogger.i(TAG, "scheduleState enent=" + event + " sid=" + sid + "----errCode:" + errCode);
                                if (serverAddrs!=null&&Logger.LOG_ENABLE) {
                                    Logger.e(TAG, serverAddrs.toString());
                                }
                                // On event 4 the app is told about the server only for proto 2 or
                                // 3; other protos produce no callback. The encode type is recorded
                                // before the callback, so getScheduleCallbackEncodeType already
                                // returns it inside the callback.
                                if (event == 4) {  // 调度成功，回调直播服务器信息
                                    if (null != callBack && serverAddrs != null && (serverAddrs.getProto() == 2 || serverAddrs.getProto() == 3)) {
                                        if ("h265".equals(serverAddrs.getEncodeType())) {
                                            mScheduleCallbackEncodeType = serverAddrs.getEncodeType();
                                        } else {
                                            mScheduleCallbackEncodeType = "h264";
                                        }
                                        callBack.scheduleCallback(mPublish.getSessionID(), serverAddrs.getProto(), serverAddrs.getSn(), serverAddrs.getAppKey(), serverAddrs.getMainAddr());
                                    }
                                } else if (event == 5) {
                                    // Event 5 is reported with proto 0 and null server fields.
                                    // Both branches read mPublish's session id, so createSession
                                    // must have created it.
                                    if (null != callBack) {
                                        callBack.scheduleCallback(mPublish.getSessionID(), 0, null, null, null);
                                    }
                                }
                            }
                        });
            }
        }
        return ret;
    }

    public String getScheduleCallbackEncodeType() {
        return mScheduleCallbackEncodeType;
    }

    /**
     * 设置额外的输入源采集使用的媒体参数
     *
     */
    public void setMediaSetting(MediaSettings ms) {
        // ret stays -1 when ms or mPublish is null, so that case is reported like a failing native
        // call: event 1000 with the result as param, and session id 0 when no Publish exists.
        int ret = -1;
        if ((null != ms) && null != mPublish) {
            RecorderLogger.i(TAG, "setMediaSetting() MediaSettings=" + ms.toString());
            ret = Publish.setMediaSetting(mPublish.getSessionID(), ms);
        }
        if (0 != ret) {
            RecorderLogger.e(TAG, "setMediaSetting() ret=" + ret);
            if (null != mPublish) {
                doErrorCallback(mPublish.getSessionID(), 1000, ret, null);
            } else {
                doErrorCallback(0, 1000, ret, null);
            }
        }
    }

    /**
     * 设置摄像头输入源
     *
     */
    public void setInput(Context context, int inputVideoType, Camera camera, MediaSettings ms) {
        // MediaSettings is required for every input type and is checked before any state is
        // touched.
        if (ms == null) {
            RecorderLogger.e(TAG, "setInput() MediaSettings is null");
            throw new NullPointerException("MediaSettings is null");
        }
        RecorderLogger.i(TAG, "setInput inputVideoType=" + inputVideoType);
        this.mContext = context;
        // Type 2 sets up audio only, with no camera, and type 0 sets up camera plus audio. Any
        // other type only stores the context.
        if (inputVideoType == 2) {
            // mMediaSettings must be set before isNeedAudioEncode, which reads it.
            mMediaSettings = ms;
            setMediaSetting(ms);
            if (isNeedAudioEncode()) {
                if (null == mAudioInput)
                    mAudioInput = new AudioInput();
                initAudioInputCallBack();
                mAudioInput.init(context, ms);
            }
        } else if (inputVideoType == 0) {
            if (mVideoInput == null) {
                mVideoInput = new CameraInput();
            }
            // Preview is started before the camera is attached to the settings and the video input
            // is initialised.
            if (camera != null) {
                camera.startPreview();       //预览使用
            }
            setMediaSetting(ms);
            ms.setCamera(camera);
            initVideoInputCallBack();
            mMediaSettings = ms;
            mVideoInput.init(context, ms);

            // Audio capture is created only when isNeedAudioEncode holds; an existing AudioInput
            // is reused and re-initialised.
            if (isNeedAudioEncode()) {
                if (mAudioInput == null) {
                    mAudioInput = new AudioInput();
                }
                initAudioInputCallBack();
                mAudioInput.init(context, ms);
            }
        }
    }

    /**
     * 设置输入源
     *
     */
    public void setInputAndRecord(Context context, boolean isInputVideo, boolean isInputAudio, Camera camera, MediaSettings ms) {
        // Unlike setInput, this does not start the camera preview, and it takes the audio and
        // video flags separately.
        if (ms == null) {
            RecorderLogger.e(TAG, "MediaSettings is null");
            throw new NullPointerException("MediaSettings is null");
        }
        this.mContext = context;
        mMediaSettings = ms;
        setMediaSetting(ms);
        if (isInputVideo) {
            if (mVideoInput == null) {
                mVideoInput = new CameraInput();
            }
            ms.setCamera(camera);
            initVideoInputCallBack();
            mVideoInput.init(context, ms);
        }

        // Audio is set up only when it is requested and the format pair needs encoding.
        if (isInputAudio && isNeedAudioEncode()) {
            if (null == mAudioInput)
                mAudioInput = new AudioInput();
            initAudioInputCallBack();
            mAudioInput.init(context, ms);
        }
    }

    private MediaSettings mMediaSettings;

    /**
     * True only for the exact pair of input format 4096 and output format 0. mMediaSettings must
     * already be set by setInput or setInputAndRecord, or this throws NullPointerException.
     */
    private boolean isNeedAudioEncode() {
        boolean isNeedEncode = (mMediaSettings.getInputAudioFormat() == 4096
                && mMediaSettings.getOutputAudioFormat() == 0);

        RecorderLogger.i(TAG, "---isNeedAudioEncode():" + isNeedEncode);

        return isNeedEncode;
    }

    @Deprecated
    private boolean doPreview(Camera camera) {
        if (displayView == null) {
            return false;
        }
        if (displayView instanceof SurfaceView) {
            try {
                camera.setPreviewDisplay(((SurfaceView) displayView).getHolder());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (displayView instanceof TextureView) {
            try {
                TextureView mTextureView = (TextureView) displayView;
                camera.setPreviewTexture(mTextureView.getSurfaceTexture());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * start
     */
    public void start() {
        RecorderLogger.i(TAG, "start");
        // Acts only from INIT, so a second call, or a call before createSession succeeded, does
        // nothing. Inputs start and the state becomes START before connect, so the audio callback
        // already encodes while video frames are dropped until event 7 sets STREAM_CONNECT.
        if (playState == PLAY_LIVE_INIT) {
            if (mLiveCloudConfig != null) {
                Stats.pubOpen(mLiveCloudConfig.getSid());
            }
            // Starts the once-per-second transport sampling; stop cancels it.
            initTimer();
            if (mVideoInput != null) {
                mVideoInput.start();
            }

            if (mAudioInput != null) {
                mAudioInput.start();
            }
            playState = PLAY_LIVE_START;
            connect();
            RecorderLogger.d(TAG, "***playState：" + playState);
        }
    }

    /**
     * stop
     *
     * @param reason 结束原因
     */
    synchronized public void stop(final int reason) {
        // Equivalent to stop(reason, false).
        stop(reason, false);
    }
    /**
     * stop
     *
     * @param reason 结束原因
     */
    synchronized public void stop(final int reason, final boolean isSwithToHostin) {
        RecorderLogger.i(TAG, "--eof--stop---reason:"+ reason+"-----isSwithToHostin:"+isSwithToHostin);
        // PLAY_LIVE_STOP makes repeat calls skip the teardown.
        if (playState != PLAY_LIVE_STOP) {
            playState = PLAY_LIVE_STOP;
            // Video capture is stopped on the calling thread. The session and the audio input are
            // released on two separate background threads, so they may finish after stop returns
            // and in either order.
            if (mVideoInput != null) {
                mVideoInput.stop();
                mVideoInput.unInit();
                mVideoInput = null;
            }
            if (mVideoInputCallBack != null) {
                mVideoInputCallBack = null;
            }
            new Thread() {
                @Override
                public void run() {
                    if (mPublish != null) {
                        mPublish.freePublishSesion(reason, isSwithToHostin);
                        mPublish = null;
                    }

                    // Schedule state exists only when prepare scheduled, so it is destroyed only
                    // without resume push; the statistics session is closed only for a non-empty
                    // sid.
                    if (mLiveCloudConfig != null) {
                        Stats.pubDestroy(mLiveCloudConfig.getSid());
                        if (!mResumePush) {
                            Schedule.scheduleDestroy(mLiveCloudConfig.getSid());
                        }

                        String sessionId = mLiveCloudConfig.getSid();
                        if (!TextUtils.isEmpty(sessionId)) {
                            Stats.sessionStop(sessionId);
                            Stats.sessionDestroy(sessionId);
                        }
                    }
                }
            }.start();

            new Thread() {
                @Override
                public void run() {
                    if (mAudioInput != null) {
                        mAudioInput.stop();
                        mAudioInput.unInit();
                        mAudioInput = null;
                    }

                    if (mAudioInputCallBack != null) {
                        mAudioInputCallBack = null;
                    }
                }
            }.start();
        }

        // Runs even when playState was already STOP, so the timer is cancelled on every call.
        unInitTimer();
    }

    /**
     * 设置推流状态回调
     *
     */
    public void setCallBack(RecorderCallBack callBack) {
        RecorderLogger.i(TAG, "setCallBack");
        this.callBack = callBack;
    }

    /**
     * 设置实时回调输出图片的回调
     *
     * @param recorderOutputImageCallBack 回调
     */
    public void setRecorderOutputImageCallBack(RecorderOutputImageCallBack recorderOutputImageCallBack) {
        RecorderLogger.i(TAG, "setRecorderOutputImageCallBack");
        this.recorderOutputImageCallBack = recorderOutputImageCallBack;
    }

    /**
     * 获取实时回调输出图片的回调
     */
    public RecorderOutputImageCallBack getRecorderOutputImageCallBack() {
        return recorderOutputImageCallBack;
    }

    /**
     * 获取当前页面画面图片数据
     *
     */
    public void getSoftEncodeOutputImage() {
        RecorderLogger.i(TAG, "---getSoftEncodeOutputImage()---");
        // A request within 800 ms of the last accepted one is ignored. The callback gets the last
        // frame copied while connected, which is null if none has arrived yet. The output-image
        // callback must be set and release must not have run, since both are dereferenced.
        if (System.currentTimeMillis() - savePicTimeStamp > 800) {
            savePicTimeStamp = System.currentTimeMillis();
            savePicThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    recorderOutputImageCallBack.onOutputImage(tempOutputImage, ImageFormat.NV21,
                            tempOutputImageWidth, tempOutputImageHeight);
                }
            });
        }
    }


    /**
     * 设置录制状态回调
     *
     */
    public void setRecorderStateCallBack(RecorderStateCallBack cb) {
        recorderStateCallBack = cb;
    }

    /**
     * release
     */
    public void release() {
        RecorderLogger.i(TAG, "release");
        CpuUtils.uninitCpuInfo();
        // Does not stop capture or the session, so stop comes first. Clearing mCloudRecorder makes
        // the next staticCreate build a new instance.
        playState = PLAY_LIVE_UNINIT;
        if (displayView != null) {
            displayView = null;
        }
        if (savePicThreadPool != null) {
            // shutdownNow interrupts a running snapshot callback, and the executor cannot be
            // reused afterwards.
            savePicThreadPool.shutdownNow();
            savePicThreadPool = null;
        }
        tempOutputImage = null;
        mCloudRecorder = null;
    }

    /**
     * 将压缩数据输入编码器
     *
     * @param data 视频数据
     * @param len 长度
     * @param time 时间戳
     */
    public void videoInput(byte[] data, int len, long time) {
        videoInput(data, len, time, null);
    }

    /**
     * Already-encoded video is passed to Publish only in START or STREAM_CONNECT and dropped
     * otherwise. The encode argument 1 marks video, as in the other video paths, while audio uses
     * 0. With no Publish and publishing disabled, the data goes to encodeDataCallBack together
     * with frameType, which is used only there; that callback must be set.
     */
    public void videoInput(byte[] data, int len, long time, Constant.VideoFrameType frameType) {
        if (mPublish != null) {
            if (playState == PLAY_STREAM_CONNECT || playState == PLAY_LIVE_START) {
                mPublish.encode(data, len, 1, time);
            } else {
                if (Logger.LOG_ENABLE)
                    RecorderLogger.d(TAG, "videoInput drop");
            }
        } else {
            if (!isUsePublish) {
                encodeDataCallBack.onEncodeData(data, len, time, Constant.DataType.VIDEO, frameType);
            }
        }
    }

    /**
     * Sends separate Y, U and V planes with their strides, with no playState check; does nothing
     * without a session.
     */
    public void sendH265VideoData(byte[] mYData, int mYStride,byte[] mUData,int mUStride,byte[] mVData,int mVStride, long time) {
        if (mPublish != null) {
            mPublish.encode2(mYData, mYStride, mUData, mUStride, mVData, mVStride, 1, time);
        }
    }

    /**
     * 将H265和H264的扩展数据输入
     *
     * @param data H265和H264的扩展数据
     * @param len  长度
     */
    public void updateAvccExtraData(byte[] data, int len) {
        if (mPublish != null) {
            RecorderLogger.d(TAG, "LiveCloudRecorder  updateAvccExtraData:inLen" + len);
            mPublish.updateAvccExtraData(data, len);
        }
    }

    /**
     * 将音频数据输入编码器
     *
     */
    public void audioInput(byte[] data, int len, long time) {
        // Unlike videoInput, audio is accepted only in STREAM_CONNECT, so it is dropped during
        // START while the connection is pending.
        if (mPublish != null) {
            if (playState == PLAY_STREAM_CONNECT) {
                mPublish.encode(data, len, 0, time);
            } else {
                RecorderLogger.d(TAG, "audioInput drop");
            }
        }
    }

    /**
     * 设置视频编码输入源回调
     *
     */
    private void initVideoInputCallBack() {
        RecorderLogger.i(TAG, "initVideoInputCallBack");
        if (null != mVideoInput) {
            // One callback instance is kept and reattached to whichever CameraInput is current;
            // stop clears it.
            if (null == mVideoInputCallBack) {
                mVideoInputCallBack = new InputCallBack() {
                    @Override
                    public void onInput(byte[] data, int width, int height) {
                        // The preview callback sees the raw frame only while connected, before it
                        // is encoded.
                        if (playState == PLAY_STREAM_CONNECT && mCloudPreviewCallback != null) {
                            mCloudPreviewCallback.onPreviewFrame(data, width, height);
                        }
                        if (mPublish != null) {
                            if (playState == PLAY_STREAM_CONNECT) {
                                // A copy is kept for getSoftEncodeOutputImage, so the snapshot
                                // does not share the array handed to the encoder.
                                tempOutputImage = Arrays.copyOfRange(data, 0, data.length);
                                tempOutputImageWidth = width;
                                tempOutputImageHeight = height;
                                // Video is encoded only in STREAM_CONNECT; START is not enough
                                // here. The length w*h*3/2 is the size of one 4:2:0 frame such as
                                // NV21: for 640x480 that is 307200 luma bytes plus 153600 chroma
                                // bytes, 460800 in all.
                                mPublish.encode(data, width * height * 3 / 2, 1, System.currentTimeMillis());

                            } else {
                                if (Logger.LOG_ENABLE)
                                    RecorderLogger.d(TAG, "drop width=" + width + " height=" + height + " type=1");
                            }
                        }
                    }

                    @Override
                    public void onError(int error, int param) {
                    }
                };
            }

            mVideoInput.setInputCallBack(mVideoInputCallBack);
        }
    }

    /**
     * 设置音频编码输入源回调
     *
     */
    private void initAudioInputCallBack() {
        RecorderLogger.i(TAG, "initAudioInputCallBack，isUsePublish：" + isUsePublish + ",mPublish:" + mPublish);
        if (null != mAudioInput) {
            // As with video, one callback is created and reused across AudioInput instances;
            // resumeRecorder reattaches it.
            if (null == mAudioInputCallBack) {
                mAudioInputCallBack = new InputCallBack() {
                    @Override
                    public void onInput(byte[] data, int len, int param) {
                        if (null != mPublish) {
                            // Captured audio is accepted in START as well as STREAM_CONNECT,
                            // unlike audioInput.
                            if (playState == PLAY_STREAM_CONNECT || playState == PLAY_LIVE_START) {
                                mPublish.encode(data, len, 0, System.currentTimeMillis());
                            } else {
                                if (Logger.LOG_ENABLE)
                                    RecorderLogger.d(TAG, "drop audioLength=" + len + " type=0");
                            }
                        } else {
                            // Pass-through mode stamps audio with wall-clock time and no frame
                            // type; encodeDataCallBack must be set.
                            if (!isUsePublish) {
                                encodeDataCallBack.onEncodeData(data, len, System.currentTimeMillis(), Constant.DataType.AUDOI, null);
                            }
                        }
                    }

                    @Override
                    public void onError(int error, int param) {
                        // 3: bluetooth headset reconnected
                        if (error == 3) {
                            // Audio is rebuilt: pauseRecorder releases the AudioInput, and
                            // resumeAudioRecorder creates and re-inits one, then resumes into
                            // STREAM_CONNECT. Other errors are reported as event -200 with the
                            // error code as param.
                            pauseRecorder();
                            resumeAudioRecorder();
                            if (Logger.LOG_ENABLE)
                                RecorderLogger.d(TAG, "errorCode == AudioInput.ERROR_AUDIO_BLUETOOTH_HEADSET_RECONNECTED");
                        } else {
                            RecorderLogger.d(TAG, "ERROR_CODE.TERROR_INPUT_AUDIO");
                            if (null != mPublish) {
                                doErrorCallback(mPublish.getSessionID(), -200, error, null);
                            } else {
                                doErrorCallback(0, -200, error, null);
                            }
                        }
                    }
                };
            }
            mAudioInput.setInputCallBack(mAudioInputCallBack);
        }
    }

    /**
     * 双路推流连接
     */
    private void connect() {
        if (mResumePush) {
            RecorderLogger.i(TAG, "respawn");
            // Respawn needs both the info and a nonzero length from setRespawn; otherwise event
            // -201 is reported. This branch reads mPublish directly, so createSession must have
            // created it.
            if (mInfo != null && mLen != 0) {
                mPublish.respawn(mInfo, mLen);
            } else {
                doErrorCallback(mPublish.getSessionID(), -201, -1, null);
            }
        } else {
            RecorderLogger.i(TAG, "connect");
            int ret = -1;
            if (mPublish != null) {
                // A nonzero result, or -1 when no session exists, is reported as event 6 with that
                // value.
                ret = mPublish.connect();
            }
            if (ret != 0) {
                if (mPublish != null) {
                    doErrorCallback(mPublish.getSessionID(), 6, ret, null);
                } else {
                    doErrorCallback(0, 6, ret, null);
                }
            }
        }
    }

    /**
     * 设置音频静音
     *
     */
    public void setMute(boolean isMute) {
        RecorderLogger.i(TAG, "setMute=" + isMute);
        if (null != mAudioInput) {
            mAudioInput.setMute(isMute);
        }
    }

    /**
     * 判断音频是否静音
     *
     */
    public boolean isMute() {
        boolean isMute = false;
        if (null != mAudioInput) {
            isMute = mAudioInput.isMute();
        }
        return isMute;
    }

    private MediaTransportInfo mMediaTransportInfo = null;

    /**
     * Fills info from the session; returns -1 without a session, leaving info unchanged.
     */
    private int getMediaTansportInfo(MediaTransportInfo info) {
        int ret = -1;
        if (null != mPublish) {
            ret = mPublish.getMediaTransportInfo(info);
        }
        return ret;
    }

    /**
     * 获得上传速度
     *
     *  time 单位:秒
     */
    public int getUploadSpeed(int time) {
        // Sets the sampling window in seconds, using 1 for zero or negative, and returns the speed
        // from the last sample, so the new window affects only later samples.
        if (time <= 0) {
            speedTime = 1;
        } else {
            speedTime = time;
        }
        return speed;
    }

    public int getFpsSpeed() {
        return fpsSpeed;
    }

    public MediaTransportInfo getMediaTransportInfo() {
        return mMediaTransportInfo;
    }

    /**
     * Window in seconds: the timer samples every speedTime ticks, and counter deltas are divided
     * by it.
     */
    private int speedTime = 1;
    private int speed = 0;     //KB/S
    private long lastSendByte = 0;  //  bytes_sent
    private long lastSendFps = 0;
    private int fpsSpeed = 0;
    /**
     * Seconds counted by the timer task since start.
     */
    private long count = 0;

    /**
     * Reads the transport counters and turns the change since the last sample into KB/s and
     * frames/s. Example with speedTime 2: bytes_sent rising from 10000 to 30480 gives 20480 / 2 =
     * 10240 bytes per second, so speed is 10. A positive change under 1024 is shown as 1 rather
     * than 0.
     */
    private void speedTimer() {
        if (mMediaTransportInfo == null) {
            mMediaTransportInfo = new MediaTransportInfo();
        }
        getMediaTansportInfo(mMediaTransportInfo);
        // A byte counter that went backwards resets the baseline to 0, so the delta becomes the
        // full current value.
        if (mMediaTransportInfo.getBytes_sent() < lastSendByte) {
            lastSendByte = 0;
        }
        long speedCount = (mMediaTransportInfo.getBytes_sent() - lastSendByte) / speedTime;
        lastSendByte = mMediaTransportInfo.getBytes_sent();

        if (speedCount <= 0) {
            speed = 0;
        } else if (speedCount < 1024) {
            speed = 1;
        } else {
            speed = (int) (speedCount / 1024);
        }

        // The frame rate counts I, B and P frames sent together, over the same window as the byte
        // rate.
        fpsSpeed = (int) ((mMediaTransportInfo.getVideo_Iframes_sent() + mMediaTransportInfo.getVideo_Bframes_sent() + mMediaTransportInfo.getVideo_Pframes_sent() - lastSendFps) / speedTime);
        lastSendFps = mMediaTransportInfo.getVideo_Iframes_sent() + mMediaTransportInfo.getVideo_Bframes_sent() + mMediaTransportInfo.getVideo_Pframes_sent();
        //每10秒打印一次
        if (count % 10 == 0) {
            // Logs only on samples where the tick count is a multiple of 10; with speedTime 3 that
            // is every 30 seconds.
            RecorderLogger.i(TAG, "LiveCloud:MediaTransportInfo:speed:"
                    + speed + "KB/S--fpsSpeed:" + fpsSpeed + "---视频丢帧：" + (
                    mMediaTransportInfo.getVideo_Iframes_dropped()
                            + mMediaTransportInfo.getVideo_Bframes_dropped()
                            + mMediaTransportInfo.getVideo_Pframes_dropped()
            ) + "---视频堆积：" + mMediaTransportInfo.getQueue_length());
        }
    }

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Built once; while the task exists, a second start schedules nothing new.
     */
    private void initTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    count++;
                    // Ticks every second; with speedTime 3, sampling happens at counts 3, 6, 9 and
                    // so on.
                    if ((count % speedTime) == 0) {
                        speedTimer();
                    }
                }
            };

            mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
            count = 0;
        }
    }

    /**
     * Both are nulled so a later initTimer builds a fresh Timer, since a cancelled java.util.Timer
     * cannot schedule again.
     */
    private void unInitTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 反馈info信息
     *
     */
    public void doErrorCallback(int sessionId, int pubEvent, int param, String ctx) {
        // Nothing is reported when no callBack is set.
        if (null != callBack) {
            RecorderLogger.e(TAG, "LiveCloud:doErrorCallback():sessionId" + sessionId + "--pubEvent:" + pubEvent + "---param:" + param + "---ctx:" + ctx);
            callBack.recorderState(sessionId, pubEvent, param, ctx);
        }
    }

    public void setEncodeDataCallBack(RecordEncodeDataCallBack dataCallBack) {
        this.encodeDataCallBack = dataCallBack;
    }

    /**
     * Set by setCloudPreviewCallback; receives frames only while connected.
     */
    CloudPreviewCallback mCloudPreviewCallback = null;

    public void setCloudPreviewCallback(CloudPreviewCallback callback) {
        this.mCloudPreviewCallback = callback;
    }

    /**
     * Receives each raw camera frame with its width and height, on the thread that runs the video
     * input callback, before the frame is encoded.
     */
    public interface CloudPreviewCallback {
        void onPreviewFrame(byte[] data, int w, int h);
    }

    /**
     * 设置SDK调度需要的配置
     *
     */
    public void setConfig(LiveCloudConfig config) {
        // A null config is accepted and clears the stored one. A non-null one must carry a
        // non-empty channel id, which createSession and prepare rely on.
        mLiveCloudConfig = config;
        if (mLiveCloudConfig != null) {
            if (TextUtils.isEmpty(mLiveCloudConfig.getCid())) {
                throw new IllegalArgumentException("need channel id");
            }
        }

        RecorderLogger.i(TAG, "setConfig() ---LiveCloudConfig:" + mLiveCloudConfig);
    }

    public LiveCloudConfig getConfig() {
        return mLiveCloudConfig;
    }

    @Override
    public void recorderState(int sessionId, int pubEvent, int param, String ctx) {
        // Every publish event is relayed to callBack first when it is set.
        if (null != callBack) {
            RecorderLogger.i(TAG, "recorderState pubEvent=" + pubEvent);
            callBack.recorderState(sessionId, pubEvent, param, ctx);
        }
        // The state change and the forwarding of 101 do not depend on callBack: pubEvent 7 always
        // takes playState to PLAY_STREAM_CONNECT, from which camera frames are sent.
        if (pubEvent == 7) {
            playState = PLAY_STREAM_CONNECT;
            RecorderLogger.d(TAG, "***playState：" + playState);
        } else if (pubEvent == 101 && recorderStateCallBack != null) {
            recorderStateCallBack.recorderState(sessionId, pubEvent, param);
        }
    }

    private ByteBuffer mAACByteBuffer = null;
    /**
     * Size of the direct buffer handed to the native AAC recorder, 4096 bytes.
     */
    private int AAC_BUFFER_SIZE = 1024 * 4;


    @Override
    public void onEncodedMessage(int sessionId, int id, ByteBuffer bb, int bbSize, long pts) {
        // Forwards only after startRecordAAC has allocated mAACByteBuffer, and passes that buffer
        // with the reported size and pts instead of bb.
        if (callBack != null && mAACByteBuffer != null) {
            callBack.onEncodedMessage(sessionId, id, mAACByteBuffer, bbSize, pts);
        }
    }

    /**
     * Schedule results reach callBack straight from prepare's ScheduleCallBack, so nothing is done
     * here.
     */
    @Override
    public void scheduleCallback(int sessionId, int proto, String serverId, String serverKey, String serverIp) {
    }

    //Deprecated this CallBack!!!!
    @Deprecated
    @Override
    public void snCallback(int sessionId, String sn) {
        if (callBack != null) {
            callBack.snCallback(sessionId, sn);
        }
    }

    /*
     * Start to record AAC stream
     */
    public void startRecordAAC() {
        // The buffer is allocated once and reused by later calls; failures are only printed.
        try {
            if (mAACByteBuffer == null)
                mAACByteBuffer = ByteBuffer.allocateDirect(AAC_BUFFER_SIZE);
            if (mPublish != null)
                mPublish.startRecordAAC(mAACByteBuffer, AAC_BUFFER_SIZE, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Stop record AAC
     */
    public void stopRecordAAC() {
        // Failures are only printed.
        try {
            if (mPublish != null) {
                mPublish.stopRecordAAC();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setWaterMarkState(boolean isOnWaterMark) {
        // Returns false only when no session exists.
        boolean isSuc = false;
        if (null != mPublish) {
            mPublish.setWaterMarkState(isOnWaterMark);
            isSuc = true;
        }
        return isSuc;
    }

    /**
     * Rotates the bitmap by rote degrees about its centre when rote is nonzero, then converts it
     * to NV21 plus a per-pixel alpha plane for Publish. A nonzero rote recycles the caller's
     * bitmap, so the caller must not use it afterwards. The image must have alpha and an even
     * width and height, since each 2x2 block shares one chroma pair; for 100x50 the YUV buffer is
     * 7500 bytes and the alpha buffer 5000. Returns false without a session or when these checks
     * fail.
     */
    public boolean addWaterMark(Bitmap waterMarkRgb, int left, int top, int rote) {
        boolean isSuc = false;
        if (null != mPublish) {
            Bitmap rotateWaterMarkRgb = waterMarkRgb;
            if (rote != 0) {
                Matrix m = new Matrix();
                m.setRotate(rote, waterMarkRgb.getWidth() / 2f, waterMarkRgb.getHeight() / 2f);
                rotateWaterMarkRgb = Bitmap.createBitmap(waterMarkRgb, 0, 0, waterMarkRgb.getWidth(), waterMarkRgb.getHeight(), m, true);
                waterMarkRgb.recycle();
            }
            if (!rotateWaterMarkRgb.hasAlpha()) {
                return false;
            }
            int width = rotateWaterMarkRgb.getWidth();
            int height = rotateWaterMarkRgb.getHeight();

            if (width % 2 == 0 && height % 2 == 0) {


                int[] ARGB = new int[width * height];
                rotateWaterMarkRgb.getPixels(ARGB, 0, width, 0, 0, width, height);
                byte[] waterMarkYuv = new byte[width * height * 3 / 2];
                byte[] waterMarkAlpha = new byte[width * height];
                WaterMarker.transformARGB2NV21(waterMarkYuv, waterMarkAlpha, ARGB, width, height);
                // The converted bitmap is recycled once its pixels are read; with rote 0 that is
                // the caller's own bitmap.
                rotateWaterMarkRgb.recycle();
                mPublish.addWaterMark(waterMarkYuv, waterMarkAlpha, left, top, width, height);
                isSuc = true;
            } else {
                isSuc = false;
            }
        }
        return isSuc;
    }


    public boolean removeAllWaterMark() {
        boolean isSuc = false;
        if (null != mPublish) {
            mPublish.removeAllWaterMark();
            isSuc = true;
        }
        return isSuc;
    }

    private boolean autoAdjustState = false;

    public void setAutoAdjustState(int state) {
        RecorderLogger.i(TAG, "setAutoAdjustState=" + state);
        // Without a session the request is dropped and autoAdjustState keeps its old value; any
        // positive state means on.
        if (mPublish != null) {
            autoAdjustState = state > 0 ? true : false;
            mPublish.setAutoAdjust(autoAdjustState);
        }
    }

    public boolean getAutoAdjustState() {
        return autoAdjustState;
    }

    public int getAdjustBitrate() {
        // 0 when no session exists.
        int bitrate = 0;
        if (mPublish != null) {
            bitrate = mPublish.getAdjustBitrate();
        }
        RecorderLogger.i(TAG, "getAdjustBitrate=" + bitrate);
        return bitrate;
    }

    /**
     * force 双路-推流端重连
     *
     */
    public void forceReconnect(String sid, String ip, short port) {
        // Ignored without a session.
        if (mPublish != null) {
            RecorderLogger.i(TAG, "forceReconnect sid=" + sid + " ip=" + ip + ", port=" + port);
            mPublish.forceReconnect(sid, ip, port);
        }
    }


    /**
     * Respawn data from setRespawn, read by connect in resume-push mode; a length of 0 counts as
     * absent.
     */
    private String mInfo = null;
    private int mLen = 0;

    public void setRespawn(String info, int len) {
        RecorderLogger.i(TAG, "setRespawn len=" + len);
        mInfo = info;
        mLen = len;
    }

    public void setScheduleUserData(String data) {
        RecorderLogger.i(TAG, "setScheduleUserData=" + data);
        userData = data;
    }

    /**
     * Sends the whole array; null data or no session sends nothing.
     */
    public void sendUserData(byte[] userData, boolean immediate) {
        if (mPublish != null && userData != null) {
            mPublish.sendUserData(userData, userData.length, immediate);
        }
    }

    /**
     * -3 means no session exists; other values come from Publish.
     */
    public int getLivePushStatus() {
        if (mPublish == null) {
            return -3;
        } else {
            return mPublish.getLivePushStatus();
        }
    }

    /******************************************app后台播放,采集模块控制操作*****************************************************/

    /**
     * 暂停音视频
     */
    public void pauseRecorder() {
        RecorderLogger.i(TAG, "LiveCloud ----pauseRecorder state=" + playState + " mAudioInput=" + mAudioInput);
        // Acts only outside PAUSE. Audio capture is released outright and must be rebuilt on
        // resume, while video capture keeps running with its frames dropped because playState is
        // no longer STREAM_CONNECT.
        if (playState != PLAY_LIVE_PAUSE) {
            playState = PLAY_LIVE_PAUSE;
            if (mAudioInput != null) {
                mAudioInput.stop();
                mAudioInput.unInit();
                mAudioInput = null;
            }
            if (mPublish != null) {
                mPublish.pause();
            }
        }
    }

    /**
     * 暂停发送数据
     */
    public void pausePublish() {
        // Pauses sending without touching playState or capture, unlike pauseRecorder.
        if (mPublish != null) {
            RecorderLogger.i(TAG, "LiveCloud ----pausePublish()");
            mPublish.pause();
        }

    }


    /**
     * 停止运行音频采集
     */
    public void pauseAudioRecord() {
        RecorderLogger.i(TAG, "LiveCloud ----pauseAudioRecord state=" + playState + " mAudioInput=" + mAudioInput);
        // Skipped while paused, because pauseRecorder has already released the audio input.
        if (playState != PLAY_LIVE_PAUSE &&   mAudioInput != null) {
            mAudioInput.stop();
            mAudioInput.unInit();
            RecorderLogger.i(TAG, "LiveCloud ----pauseAudioRecord mAudioInput.unInit()");
            mAudioInput = null;
        }
    }

    /**
     * 恢复运行音频采集
     */
    public void resumeAudioRecord() {
        // Rebuilds and starts audio only when none exists and the format pair needs encoding;
        // mContext and mMediaSettings come from the earlier input setup.
        if (isNeedAudioEncode()) {
            if (mAudioInput == null) {
                RecorderLogger.i(TAG, "LiveCloud ----resumeAudioRecord AudioInput()");
                mAudioInput = new AudioInput();
                initAudioInputCallBack();
                mAudioInput.init(mContext, mMediaSettings);
                mAudioInput.start();
            }
        }
    }

    /**
     * 恢复运行视频采集
     *
     */
    public void resumeVideoRecord(Camera camera) {
        // Re-inits the existing video input with a new camera; after stop mVideoInput is null and
        // this does nothing.
        if (mVideoInput != null) {
            RecorderLogger.i(TAG, "LiveCloud ----LiveCloudRecorder-----resumeVideoRecord()");
            mMediaSettings.setCamera(camera);
            mVideoInput.init(mContext, mMediaSettings);
        }
    }


    /**
     * 恢复音视频传输
     *
     */
    public void resumeVideoTransport() {
        if (mVideoInput != null) {
            RecorderLogger.i(TAG, "LiveCloud ----LiveCloudRecorder-----resumeVideoTransport()");
            mVideoInput.start();
        }
    }


    /**
     * 恢复音频传输
     *
     */
    public void resumeAudioTransport() {
        if (mAudioInput != null) {
            RecorderLogger.i(TAG, "LiveCloud ----LiveCloudRecorder-----resumeAudioTransport()");
            mAudioInput.start();
        }
    }

    /**
     * 停止运行视频采集
     *
     */
    public void pauseVideoRecord() {
        RecorderLogger.i(TAG, "LiveCloud ----pauseVideoRecord state=" + playState + " mAudioInput=" + mAudioInput);
        // The transport pause applies only outside PAUSE; the capture objects are kept.
        if (playState != PLAY_LIVE_PAUSE ) {
            if (mVideoInput != null) {
                mVideoInput.pauseTansport();
            }
        }
    }

    /**
     * Used after a bluetooth headset reconnect. Recreates the audio input if pauseRecorder
     * released it, re-inits it, and lets resumeRecorder attach the callback and start it.
     */
    private void resumeAudioRecorder() {
        RecorderLogger.i(TAG, "LiveCloud ----resumeAudioRecorder() ");
        if (isNeedAudioEncode()) {
            if (mAudioInput == null) {
                mAudioInput = new AudioInput();
            }
            mAudioInput.init(mContext, mMediaSettings);
        }
        resumeRecorder();
    }

    public void resumeRecorder() {
        RecorderLogger.i(TAG, "LiveCloud ----resumeRecorder state=" + playState + " mAudioInput=" + mAudioInput);
        // Only leaves PAUSE, and goes straight to STREAM_CONNECT so frames are encoded at once.
        // The callback is reattached because the AudioInput may be a new instance.
        if (playState == PLAY_LIVE_PAUSE) {
            playState = PLAY_STREAM_CONNECT;
            if (mAudioInput != null) {
                mAudioInput.setInputCallBack(mAudioInputCallBack);
                mAudioInput.start();
            }
            if (mPublish != null) {
                mPublish.resume();
            }
        }
    }

    /**
     * 恢复发送数据
     */
    public void resumePublish() {
        // Resumes sending without changing playState; the counterpart of pausePublish.
        if (mPublish != null) {
            RecorderLogger.i(TAG, "LiveCloud----LiveCloudRecorder----resumePublish()");
            mPublish.resume();
        }
    }

    public void test_setSchedulingUrl(String url) {
        RecorderLogger.i(TAG, "Set Schedule url=" + url);
        mUrl = url;
        // Makes prepare keep this URL instead of its default.
        mSetScheduleUrl = true;
    }

    public void test_setProto(int proto) {
        mProto = proto;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int state) {
        // Sets the state with no other side effects, so it directly opens or closes the encode
        // gates that check playState.
        RecorderLogger.i(TAG, "LiveCloud-----setPlayState()----playState:" + state);
        this.playState = state;
    }

    public void updateResolutionRatio(int inWidth, int inHeight) {
        if (mPublish != null) {
            RecorderLogger.i(TAG, "LiveCloud-----updateResolutionRatio()----inWidth:" + inWidth + "-----inHeight:" + inHeight);
            mPublish.updateResolutionRatio(inWidth, inHeight);
        }
    }

    //mp4 索引优化
    public static boolean mp4Optimize(String filename, String tempfilename) {
        // Delegates to Publish and returns its result.
        return Publish.mp4Optimize(filename, tempfilename);
    }

}
