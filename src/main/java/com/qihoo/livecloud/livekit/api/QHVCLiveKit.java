/*
 * Wraps camera capture, GL preview, encoding and stream publishing behind one object, usually
 * reached through getInstance. Callers set channel, address, view and callbacks, then call prepare
 * (recorder, session, camera), startPreview (renderer) and startPublish (encoding and push).
 * Camera frames reach a SurfaceTexture drawn by HCCameraSurfaceRenderer on the GLSurfaceView at a
 * timer-paced rate. They then go to HCTextureMovieEncoder when the encode method is 1, or to the
 * recorder's own video path when it is 2. With effects on, preview bytes also feed one
 * face-detection thread that writes landmark points into the shared QHVCDrawEff2. Pause and resume
 * run in order on one worker thread, and release tears everything down.
 */
package com.qihoo.livecloud.livekit.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;

import com.livecloud.jni.LibYuv;
import com.qihoo.faceapi.IQhFaceAuthorizeCallback;
import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.faceapi.util.QhFaceInfo;
import com.qihoo.livecloud.LiveCloudRecorder;
import com.qihoo.livecloud.authentication.QHVCAppAuth;
import com.qihoo.livecloud.faceu.QHVCDrawEff2;
import com.qihoo.livecloud.hc.HCCameraSurfaceRenderer;
import com.qihoo.livecloud.hc.HCTextureMovieEncoder;
import com.qihoo.livecloud.livekit.camera.CameraHelper;
import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.callback.RecorderOutputImageCallBack;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.Accelerometer;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.ModuleVersion;
import com.qihoo.makeup.gpu.IQhMakeUpAuthorizeCallback;
import com.qihoo.makeup.gpu.QhMakeUpApi;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only resetCamera and releaseCamera are synchronized, both on this object. The other fields are
 * shared by the caller's thread, the GL thread, the worker thread, the face-detection thread and
 * the FPS timer without a common lock.
 */
public class QHVCLiveKit {

    /**
     * Returned by getVersion and registered through ModuleVersion.setRecorderVersion in both
     * constructors.
     */
    private static final String VERSION = "2.0.9.19030402";

    /**
     * When true, setCameraFocusMode picks "auto" focus if the camera offers it, ahead of
     * continuous-video and infinity; decided once at class load.
     */
    public static boolean bAutoFocus;

    static {
        // bAutoFocus becomes true only for models containing one of the listed strings but not
        // "SM-N9008". The second test is needed because "SM-N9008" also contains "SM-N900" and
        // would otherwise match. Every other model gets false.
        if (Build.MODEL.contains("GT-I9505")
                || Build.MODEL.contains("GT-I9506")
                || Build.MODEL.contains("GT-I9500")
                || Build.MODEL.contains("SGH-I337")
                || Build.MODEL.contains("SGH-M919")
                || Build.MODEL.contains("SCH-I545")
                || Build.MODEL.contains("SPH-L720")
                || Build.MODEL.contains("GT-I9508")
                || Build.MODEL.contains("SHV-E300")
                || Build.MODEL.contains("SCH-R970")
                || Build.MODEL.contains("SM-N900")
                || Build.MODEL.contains("LG-D801")
                ) {
            // Galaxy SIV i9505 MDL 提到的兼容性bug
            if (!Build.MODEL.contains("SM-N9008")) {//不是note3，才执行切换操作

                bAutoFocus = true;
            } else {

                bAutoFocus = false;
            }
        } else {
            bAutoFocus = false;
        }
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object; release sets it back to null.
     */
    private static volatile QHVCLiveKit mInstance = null;
    protected Context mContext;
    protected LiveCloudRecorder mLiveCloudRecorder;
    protected GLSurfaceView mGlSurfaceView;
    protected String rtmpPushAddr = "";
    /**
     * Default average bitrate, copied into MediaSettings each time transformMediaSettings runs and
     * from there into the hardware renderer; setBitrate changes it for later builds only.
     */
    protected int avgBitrate = 614400;
    private static String TAG = "QHVCLiveKit";
    /**
     * Filled by resetCamera only while null or empty, so the list read from the first camera
     * opened stays in use afterwards.
     */
    private List<Camera.Size> mCameraSizes = null;// 摄像头可支持的大小
    /**
     * Lets releaseCamera skip a release that is already under way instead of running the stop and
     * release calls twice.
     */
    private AtomicBoolean releasingCamera = new AtomicBoolean(false);//是否释放掉当前的camera
    private int mCurrentCameraType = 1;// 0： 后置， 1：前置
    protected String mChannelId = "";
    /**
     * Set by startPreview and cleared on the worker thread by pausePreview; setEnableVideo only
     * opens or closes the camera while it is true.
     */
    private boolean isStartRecord = false;//是否已经开始录制
    /**
     * Null until the first startPreview; afterwards it is the view that holds the renderer built
     * then.
     */
    private GLSurfaceView mRendererView;
    private Activity mCurrentActivty;
    /**
     * Preset from setHardEncodeSize, mapped to hardEncodeSizeWidth and hardEncodeSizeHeight by
     * getHardEncodeSize; any value outside 1 to 8 leaves the current values, 360x640 by default.
     */
    private int mHardEncodeSize;
    private boolean enableVideo = true;//开启视频
    private boolean enableAudio = true;//开启音频
    private int orientation;//1：竖屏，2：横屏
    private int previewWidth;//预览的宽
    private int previewHeight;//预览的高
    protected int hardEncodeSizeWidth = 360;//硬编码的宽
    protected int hardEncodeSizeHeight = 640;//硬编码的高

    protected RecorderCallBack mRecorderCallBack;
    protected QHVCRecorderCallBack mQHVCRecorderCallBack;
    protected QHVCMediaSettings mQHVCMediaSettings;
    protected QHVCPublishSettings mQHVCPublishSettings;
    protected int mEncodeMethod;//1：硬编码，2：软编码
    private int mEncodeType;//1:h264,2:h265

    /**
     * Both are built in initSurfaceRenderer: the encoder only for encode method 1, the renderer
     * for either method. They stay null before startPreview, so watermark, mirror, capture and
     * encoder resume calls are skipped until then.
     */
    protected HCTextureMovieEncoder mTextureMovieEncoder;
    protected HCCameraSurfaceRenderer mHCCameraSurfaceRenderer;
    /**
     * Last MediaSettings built by transformMediaSettings. onSurfaceCreated and initSurfaceRenderer
     * read its fps, bitrate and IDR interval, so prepare, which builds it through initCamera, has
     * to run before startPreview.
     */
    private MediaSettings mediaSetting;
    private int openAutoAdjust;//是否自适应码率，0：不适应，1：降分辨率自适应，2：码率自适应
    private CameraHelper mCameraHelper;
    private Camera mCamera;
    private boolean isVideoEncodeMirro;//录制视频是否要翻转
    private boolean mPreviewMirro;//预览视频是否要翻转

    private SurfaceTexture mCurrentSurfacetexure;

    protected boolean isAdvance = false;
    private int currAuthStatus;//当前的授权状态
    /**
     * Effects state shared with the renderer and the texture encoder, and written by the
     * face-detection thread through its points and stack_faces members.
     */
    protected QHVCDrawEff2 m_draw_eff = new QHVCDrawEff2();
    private boolean m_b_use_qhfacedetected = true;//是否使用faceu的人脸识别能力
    private QHVCDrawEff2.QhTracker m_qh_tracker = null;

    private long n_frame_ctrl = 0;
    /**
     * Raised when catchPoints queues a detection task and lowered once the task has polled the
     * frame queue, so it counts tasks waiting to start.
     */
    private AtomicInteger m_thread_exec_counter = new AtomicInteger(0);
    private byte[] data_inner;
    /**
     * Re-entry guard for resetCamera; set on entry and always cleared in its finally block,
     * including on the early returns.
     */
    private boolean changeCameraLock;
    private QHVCOutputImageCallBack mOutputImageCallBack;
    private QHVCCloudPreviewCallback mQHVCCloudPreviewCallback;
    private TimerTask mFPSTimerTask;
    private Timer mFPSTimer;
    /**
     * Frame hand-off to the detector. With room for one frame, catchPoints drops any frame not yet
     * taken, so detection always sees the latest one.
     */
    private ArrayBlockingQueue<byte[]> m_yuv_buff = new ArrayBlockingQueue<byte[]>(1);//允许一个元素
    /**
     * One thread, so detections run one at a time in the order queued; release stops it with
     * shutdownNow and clears the reference.
     */
    private ExecutorService face_dectect_thread_exec = Executors.newSingleThreadExecutor();
    private final int m_n_face_detected_scale = 8; // 为提升性能, 人脸探测的图像进行 8 倍 scale
    /**
     * Buffer for the downscaled frame sent to detection, sized on first use from the preview
     * dimensions and reused afterwards.
     */
    private byte[] data_rotate_scale = null;
    private int mFaceURotate = 1;
    private QhFaceInfo[] mInfos = null;
    private Object lockFace = new Object();
    private PointF[] mPointTmp = null;
    private PointF[] mPointFace = null;
    protected String utoken = "";
    protected String testScheduleUrl = "";
    protected String sn = "";//业务方控制的推流地址

    protected QHVCSdkConfig qhvcSdkConfig;
    protected LiveCloudConfig config;
    /**
     * Built in the constructor as an MD5 of the current time and a random int; sent as sid in both
     * LiveCloudConfig and PublishSettings.
     */
    protected String mStateSessionId;
    /**
     * Single worker thread for pause and resume requests, so they run in call order off the
     * caller's thread; release waits for it to finish and then clears it.
     */
    private ExecutorService workThreadPoolExecutor;//工作线程
    /**
     * Parameters applied by the last resetCamera. Flash, zoom support and preview format read this
     * copy instead of querying the camera, while getCameraMaxZoom and setZoom query the camera
     * directly.
     */
    protected Camera.Parameters cameraParameters = null;
    protected boolean isUseSchedule = false;
    private boolean isUsePublish = true;

    /**
     * Receives the renderer's SurfaceTexture once the GL surface exists. If the camera opened
     * earlier, it is attached and preview starts here; if not, resetCamera attaches it later
     * because mCurrentSurfacetexure is now set. Camera failures are reported through onState with
     * 999001 rather than thrown.
     */
    HCCameraSurfaceRenderer.RendererCallback mRendererCallback = new HCCameraSurfaceRenderer.RendererCallback() {
        @Override
        public void onSurfaceCreated(SurfaceTexture surfaceTexture) {
            RecorderLogger.i(TAG, "LiveCloud------onSurfaceCreated");
            mCurrentSurfacetexure = surfaceTexture;
            if (mCamera != null) {
                try {
                    mCamera.setPreviewTexture(mCurrentSurfacetexure);
                    setPreViewCallbackWithBuffs();
                    mCamera.startPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (mQHVCRecorderCallBack != null) {
                        mQHVCRecorderCallBack.onState(-1, 999001, 0, "开相出现问题");
                    }
                    RecorderLogger.e(TAG, "LiveCloud------onSurfaceCreated():e:" + e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mQHVCRecorderCallBack != null) {
                        mQHVCRecorderCallBack.onState(-1, 999001, 0, "开相出现问题");
                    }
                    RecorderLogger.e(TAG, "LiveCloud------onSurfaceCreated():e:" + e.toString());
                }
            }
            // Starts repaint pacing at the configured fps; mediaSetting exists only after prepare.
            // initControlFPSTimer reuses its timer and task, so a surface recreated later does not
            // add a second schedule.
            initControlFPSTimer(mediaSetting.getFps());
        }

        @Override
        public void onSurfaceChanged(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Requests a redraw for each new camera frame; in RENDERMODE_WHEN_DIRTY the view draws only
     * when asked.
     */
    SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            mGlSurfaceView.requestRender();
        }
    };


    /**
     * Used by getInstance. Starts in portrait with a 720x1280 preview, always initialises
     * LiveCloudRecorder, and asks for hardware encoding, which setEncodeMethod turns into method 2
     * when the device lacks support. The SDK config read here is what getConfig later copies into
     * LiveCloudConfig.
     */
    protected QHVCLiveKit(Context mContext) {
        this.mContext = mContext;//初始化
        orientation = 1;//竖屏
        previewWidth = 720;
        previewHeight = 1280;
        ModuleVersion.setRecorderVersion(getVersion());
        LiveCloudRecorder.init();

        if (workThreadPoolExecutor == null) {
            workThreadPoolExecutor = Executors.newSingleThreadExecutor();
        }

        setEncodeMethod(1);

        // Concatenates the millisecond time and a random int as decimal text and hashes it, so two
        // objects made in the same millisecond still get different ids unless the random values
        // match.
        mStateSessionId = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));
        qhvcSdkConfig = QHVCSdk.getInstance().getConfig();

        RecorderLogger.i(TAG, "LiveCloud--------QHVCLiveKit-----QHVCLiveKit()-----");
    }

    /**
     * Same setup as the protected constructor, but LiveCloudRecorder.init runs only when
     * publishing is wanted. isUsePublish is later passed to the recorder, renderer and encoder,
     * and setPreViewCallbackWithBuffs installs face-detection frames only when it is true.
     */
    public QHVCLiveKit(Context mContext, boolean isUsePublish) {
        this.mContext = mContext;//初始化
        orientation = 1;//竖屏
        previewWidth = 720;
        previewHeight = 1280;
        ModuleVersion.setRecorderVersion(getVersion());
        if (isUsePublish != false) {
            LiveCloudRecorder.init();
        }
        this.isUsePublish = isUsePublish;
        if (workThreadPoolExecutor == null) {
            workThreadPoolExecutor = Executors.newSingleThreadExecutor();
        }

        setEncodeMethod(1);

        mStateSessionId = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));
        qhvcSdkConfig = QHVCSdk.getInstance().getConfig();

        RecorderLogger.i(TAG, "LiveCloud--------QHVCLiveKit-----QHVCLiveKit()-----");
    }

    /**
     * The outer check avoids the lock once an instance exists; the inner one stops two racing
     * threads from each building one. The Context is used only for the first creation, and later
     * calls return the same object whatever they pass, until release clears it.
     */
    public static QHVCLiveKit getInstance(Context mContext) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----getInstance()-----");
        if (mInstance == null) {
            synchronized (QHVCLiveKit.class) {
                if (mInstance == null) {
                    mInstance = new QHVCLiveKit(mContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * Authorizes the makeup library only when isMeiyanSupported is true; otherwise it just logs
     * and the caller's callback never fires. A nonzero result clears
     * HCCameraSurfaceRenderer.initBeautyLibary_OK. Every result code, 0 included, is then passed
     * to the caller unchanged.
     */
    public static void initBeautyLibs(final Context mContext, String akString, String timeStamp,
                                      String random, String token, final QHVCBeautyInitCallBack mQHVCBeautyInitCallBack) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initBeautyLibs()----------");
        if (HCCameraSurfaceRenderer.isMeiyanSupported() != false) {//支持
            IQhMakeUpAuthorizeCallback mIQhMakeUpApiCallback = new IQhMakeUpAuthorizeCallback() {
                @Override
                public void onMakeUpAuthorizeCallback(int i) {//美颜
                    RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initBeautyLibs():onMakeUpAuthentCallback----------i:" + i);
                    if (i != 0) {//不成功
                        HCCameraSurfaceRenderer.initBeautyLibary_OK = false;
                    }

                    mQHVCBeautyInitCallBack.onCallback(i);
                }
            };

            QhMakeUpApi.authorize(mContext, mIQhMakeUpApiCallback, akString, timeStamp, random, token);
        } else {
            RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initBeautyLibs()----------notSupportedMeiyan");
        }
    }

    /**
     * Same pattern as initBeautyLibs for the face library: gated by isMeiyanSupported, a nonzero
     * result clears HCCameraSurfaceRenderer.initFaceULibaru_OK, and the raw code reaches the
     * caller's callback.
     */
    public static void initFaceULibs(final Context mContext, String akString, String timeStamp,
                                     String random, String token, final QHVCFaceUInitCallBack mQHVCFaceUInitCallBack) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initFaceULibs()----------");
        if (HCCameraSurfaceRenderer.isMeiyanSupported() != false) {//初始化faceU
            IQhFaceAuthorizeCallback mIQhFaceApiCallback = new IQhFaceAuthorizeCallback() {
                @Override
                public void onFaceAuthorizeCallback(int i) {
                    RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initFaceULibs():onAuthentCallback----------i:" + i);
                    if (i != 0) {//不成功
                        HCCameraSurfaceRenderer.initFaceULibaru_OK = false;
                    }

                    mQHVCFaceUInitCallBack.onCallback(i);
                }
            };

            QhFaceApi.qhFaceAuthorize(mContext, mIQhFaceApiCallback, akString, timeStamp, random, token);
        } else {
            RecorderLogger.i("QHVCLiveKit", "LiveCloud-----initFaceULibs()----------notSupportedMeiyan");
        }
    }

    public void setRtmpPushAddr(String rtmpPushAddr) {//rtmp推流地址
        this.rtmpPushAddr = rtmpPushAddr;
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setRtmpPushAddr()-----rtmpPushAddr:" + rtmpPushAddr);
    }

    public void setChannelId(String channelId) {//设置频道id
        mChannelId = channelId;
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setChannelId()-----mChannelId:" + mChannelId);
    }

    /**
     * The client version has to be set before the view gets a renderer, which initSurfaceRenderer
     * does in startPreview. resetCamera does nothing while no view is set, so this must precede
     * prepare for the camera to open.
     */
    public void setDisplayPreview(QHVCSurfaceView glSurfaceView) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setDisplayPreview()");
        mGlSurfaceView = glSurfaceView;
        mGlSurfaceView.setEGLContextClientVersion(2);//使用 OpenGL ES 2.0
    }

    public void setStateCallback(QHVCRecorderCallBack mQHVCRecorderCallBack) {//状态回调
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setStateCallback()");
        this.mQHVCRecorderCallBack = mQHVCRecorderCallBack;
    }

    /**
     * Example: passing 1 on a device where isSupportHardwareCoding returns false stores 2. Other
     * values are stored as given. prepare and startPreview choose their pipeline from the stored
     * value, so it should be set before them.
     */
    public void setEncodeMethod(int encodeMethod) {//设置编码方法
        this.mEncodeMethod = encodeMethod;
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setEncodeMethod()----mEncodeMethod:" + mEncodeMethod);
        if (mEncodeMethod == 1 && !isSupportHardwareCoding()) {

            mEncodeMethod = 2;//不支持硬编码，改用软编码
            RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setEncodeMethod()----no supportHardware:" + mEncodeMethod);
        }
    }

    /**
     *
     * 获取编码方法
     *
     * @return 编码方法
     */

    public int getEncodeMethod() {
        return this.mEncodeMethod;
    }

    /**
     * Applies the preset immediately with the current orientation; setOrientation applies it
     * again, so the two setters can come in either order.
     */
    public void setHardEncodeSize(int mEncodeSize) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setHardEncodeSize()----encodeSize:" + mEncodeSize);
        this.mHardEncodeSize = mEncodeSize;
        getHardEncodeSize();
    }

    /**
     * Returns nothing; it writes the encode width and height for the preset, with the shorter side
     * as width when orientation is 1. For example, preset 2 gives 720x1280 in portrait and
     * 1280x720 otherwise. Presets 4 to 6 are square whatever the orientation, and unknown presets
     * keep the previous values.
     */
    private void getHardEncodeSize() {
        switch (mHardEncodeSize) {
            case 1://640*360
                if (orientation == 1) {
                    hardEncodeSizeWidth = 360;
                    hardEncodeSizeHeight = 640;
                } else {
                    hardEncodeSizeWidth = 640;
                    hardEncodeSizeHeight = 360;
                }
                break;
            case 2://1280*720
                if (orientation == 1) {
                    hardEncodeSizeWidth = 720;
                    hardEncodeSizeHeight = 1280;
                } else {
                    hardEncodeSizeWidth = 1280;
                    hardEncodeSizeHeight = 720;
                }
                break;
            case 3:
                if (orientation == 1) {
                    hardEncodeSizeWidth = 1080;
                    hardEncodeSizeHeight = 1920;
                } else {
                    hardEncodeSizeWidth = 1920;
                    hardEncodeSizeHeight = 1080;
                }
                break;
            case 4://正方形
                hardEncodeSizeWidth = 360;
                hardEncodeSizeHeight = 360;
                break;
            case 5:
                hardEncodeSizeWidth = 480;
                hardEncodeSizeHeight = 480;
                break;
            case 6:
                hardEncodeSizeWidth = 720;
                hardEncodeSizeHeight = 720;
                break;
            case 7://854*480
                if (orientation == 1) {
                    hardEncodeSizeWidth = 480;
                    hardEncodeSizeHeight = 854;
                } else {
                    hardEncodeSizeWidth = 854;
                    hardEncodeSizeHeight = 480;
                }
                break;
            case 8://1136*640
                if (orientation == 1) {
                    hardEncodeSizeWidth = 640;
                    hardEncodeSizeHeight = 1136;
                } else {
                    hardEncodeSizeWidth = 1136;
                    hardEncodeSizeHeight = 640;
                }
                break;
            default:
                break;
        }
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----getHardEncodeSize()----hardEncodeSizeWidth:" + hardEncodeSizeWidth + "----hardEncodeSizeHeight:" + hardEncodeSizeHeight);
    }

    /**
     * Any value other than 1 is handled as landscape, swapping the preview to 1280x720. The
     * Activity is used only by transformMediaSettings, for the front camera's display orientation
     * in software mode. Call before prepare, since resetCamera and transformMediaSettings read
     * these sizes.
     */
    public void setOrientation(int orientation, Activity mActivity) {//设置屏幕播放的方向
        this.orientation = orientation;
        if (orientation == 1) {
            previewHeight = 1280;
            previewWidth = 720;
        } else {
            previewHeight = 720;
            previewWidth = 1280;
        }
        this.mCurrentActivty = mActivity;
        RecorderLogger.i("QHVCLiveKit", "LiveCloud--------QHVCLiveKit-----setOrientation():" + orientation + "-----previewHeight:" + previewHeight + "-------previewWidth:" + previewWidth);
        getHardEncodeSize();
    }



    /**
     * @return sessionId
     * @brief 准备服务
     */

    public int prepare() {
        // Runs the setup steps in a fixed order: channel check, recorder creation, config,
        // settings, session, then camera and output hooks. The camera comes last because
        // initCamera hands it, together with the media settings, to the recorder just created.
        checkPrepareConfig();
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit----prepare()----------");
        mLiveCloudRecorder = LiveCloudRecorder.staticCreate(false, isUsePublish);
        // In simple mode any settings given earlier are replaced by defaults and the state
        // callback is wired here. When isAdvance is true both are left as set, and only missing
        // settings are defaulted below.
        if (!isAdvance) {//简单模式
            mQHVCMediaSettings = new QHVCMediaSettings.Builder().build();
            mQHVCPublishSettings = new QHVCPublishSettings.Builder().build();
            mLiveCloudRecorder.setCallBack(initRecorderCallBack(mQHVCRecorderCallBack, null));
        }
        mLiveCloudRecorder.setConfig(getConfig());//设置所有配置

        if (!TextUtils.isEmpty(testScheduleUrl)) {//测试地址
            mLiveCloudRecorder.test_setSchedulingUrl(testScheduleUrl);
        }
        if (mQHVCMediaSettings == null) {
            mQHVCMediaSettings = new QHVCMediaSettings.Builder().build();
        }
        if (mQHVCPublishSettings == null) {
            mQHVCPublishSettings = new QHVCPublishSettings.Builder().build();
        }
        int sessionId = 0;
        // Output format 0 gives encode type 1 and 16 gives 2; other formats leave mEncodeType as
        // it was, which is 0 on a first prepare. initSurfaceRenderer hands this type to
        // HCTextureMovieEncoder.
        if (mQHVCMediaSettings.getOutputVideoFormat() == 0) {//H264
            mEncodeType = 1;
        } else if (mQHVCMediaSettings.getOutputVideoFormat() == 16) {//H265
            mEncodeType = 2;
        }

        // The session uses rtmpPushAddr or an empty address, as decided in
        // transformPublishSettings; its id is what prepare returns.
        sessionId = mLiveCloudRecorder.createSession(transformPublishSettings(), isUseSchedule, isUsePublish);//创建会话
        mLiveCloudRecorder.setAutoAdjustState(openAutoAdjust);

        initCamera();

        // Hooks are installed only for callbacks already set. setCloudPreviewCallback installs its
        // hook again when called after prepare, but setOutputImageDataCallBack only stores the
        // callback, so it must come before prepare.
        initOutputImageCallback();
        initCloudPreviewCallback();

        return sessionId;
    }

    /**
     * Only reports an empty channel id as 999003 through the state callback. prepare carries on
     * either way, and with no callback set nothing is reported.
     */
    private void checkPrepareConfig() {

        if (mQHVCRecorderCallBack != null) {
            if (TextUtils.isEmpty(mChannelId)) {
                mQHVCRecorderCallBack.onState(-1, 999003, 0, "channelId为空");
            }
        }
    }

    public void startPreview() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit----startPreview()----------");
        // The renderer is built only when preview is not already marked as started and the view
        // has none yet, since a view takes setRenderer once.
        if (!isStartRecord && mRendererView != mGlSurfaceView) {
            this.initSurfaceRenderer();
            mRendererView = mGlSurfaceView;
        }
        // Marked started even when the renderer already existed, so setEnableVideo acts on later
        // changes.
        isStartRecord = true;
    }

    /**
     * Publishing needs auth status 1; any other status is reported as the third argument of a
     * 999004 state and nothing starts. On success the renderer starts encoding and the recorder
     * starts pushing. In hardware mode with video on, the encoder built paused by
     * initSurfaceRenderer is also resumed.
     */
    public void startPublish() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit----startPublish()----------");
        currAuthStatus = QHVCAppAuth.getInstance().getAuthStatus();
        if (currAuthStatus != 1) {
            if (mQHVCRecorderCallBack != null) {
                mQHVCRecorderCallBack.onState(-1, 999004, currAuthStatus, "");
            }
        } else {
            if (mHCCameraSurfaceRenderer != null) {
                mHCCameraSurfaceRenderer.startEncode();
            }
            if (mLiveCloudRecorder != null) {
                mLiveCloudRecorder.start();//RTMP开始推流
            }
            if (mEncodeMethod == 1 && enableVideo) {
                if (mTextureMovieEncoder != null)
                {
                    mTextureMovieEncoder.resumeEncoder();//开始
                }
            }
        }
    }

    /**
     * Queued on the worker thread, so it runs after earlier pause and resume requests. It releases
     * the camera only once a recorder exists, which is after prepare.
     */
    public void pausePreview() {
        if (workThreadPoolExecutor != null) {
            workThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mLiveCloudRecorder != null) {
                        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------pausePreview()----------");
                        releaseCamera();
                        isStartRecord = false;
                    }
                }
            });
        }
    }

    /**
     * Pauses audio, then video through the path of the current encode method, then publishing, and
     * sets play state 4; resumePublish sets 3, the value isPublishState checks.
     */
    public void pausePublish() {
        if (workThreadPoolExecutor != null) {
            workThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mLiveCloudRecorder != null) {
                        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------pausePublish----------");
                        mLiveCloudRecorder.pauseAudioRecord();
                        if (mEncodeMethod == 2) {
                            mLiveCloudRecorder.pauseVideoRecord();
                        } else if (mTextureMovieEncoder != null) {
                            mTextureMovieEncoder.pauseEncoder();
                        }
                        mLiveCloudRecorder.pausePublish();
                        mLiveCloudRecorder.setPlayState(4);
                    }
                }
            });
        }
    }


    /**
     * Reopens the camera through resetCamera when video is on. In software mode the new Camera
     * object is handed to the recorder, since the old one was released. In hardware mode frames
     * keep flowing through the SurfaceTexture that resetCamera reattaches.
     */
    public void resumePreview() {
        if (workThreadPoolExecutor != null) {
            workThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------resumePreview----------");
                    if (mLiveCloudRecorder != null && enableVideo) {
                        QHVCLiveKit.this.resetCamera();
                        if (mEncodeMethod == 2) {
                            mLiveCloudRecorder.resumeVideoRecord(mCamera);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets play state 3 first, so isPublishState turns true as soon as this task runs. It then
     * resumes audio and video only where enabled: resumeVideoTransport in software mode, the
     * texture encoder in hardware mode.
     */
    public void resumePublish() {
        if (workThreadPoolExecutor != null) {
            workThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (mLiveCloudRecorder != null) {
                        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------resumePublish----------enableVideo:" + enableVideo + "---enableAudio:" + enableAudio + "----mEncodeMethod:" + mEncodeMethod);
                        mLiveCloudRecorder.setPlayState(3);

                        if (enableAudio) {
                            mLiveCloudRecorder.resumeAudioRecord();
                        }

                        if (mEncodeMethod == 2) {
                            if (enableVideo) {
                                mLiveCloudRecorder.resumeVideoTransport();
                            }
                        } else if (enableVideo && mTextureMovieEncoder != null) {
                            mTextureMovieEncoder.resumeEncoder();
                        }
                        mLiveCloudRecorder.resumePublish();
                    }
                }
            });
        }
    }

    /**
     * Stops only the recorder; camera, renderer, timer and threads stay, so release is still
     * needed afterwards.
     */
    public void stop() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------stop()----------");
        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.stop(0);//预览和推流都停止
        }
    }

    /**
     * True only while the recorder's play state is 3, which resumePublish sets; false before
     * prepare.
     */
    public boolean isPublishState() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----isPublishState()----------");
        return mLiveCloudRecorder != null && mLiveCloudRecorder.getPlayState() == 3;
    }

    /**
     * Tears down in an order that stops new input first: camera and repaint timer, then the face
     * thread with any running detection interrupted, then the recorder. After that comes the
     * renderer's pause notice queued on the GL thread, then the encoder and the worker thread.
     */
    public void release() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----release()----------");
        releaseCamera();
        unInitTimer();

        mCameraHelper = null;

        if (face_dectect_thread_exec != null) {
            face_dectect_thread_exec.shutdownNow();
            face_dectect_thread_exec = null;
        }

        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.stop(0);//预览和推流都停止
            mLiveCloudRecorder.release();//释放录制器和推流
        }

        if (mGlSurfaceView != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mHCCameraSurfaceRenderer != null)
                        mHCCameraSurfaceRenderer.notifyPausing();
                }
            });

        }

        if (mTextureMovieEncoder != null) {
            mTextureMovieEncoder.stopRecording();
            mTextureMovieEncoder.clear();
        }

        mRecorderCallBack = null;

        // shutdown lets queued pause and resume tasks still run; the Long.MAX_VALUE wait blocks
        // the calling thread until they finish.
        if (workThreadPoolExecutor != null) {
            workThreadPoolExecutor.shutdown();
            try {
                workThreadPoolExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            workThreadPoolExecutor = null;
        }

        mQHVCCloudPreviewCallback = null;
        config = null;

        // Clearing the singleton makes the next getInstance build a new object.
        mInstance = null;
    }

    /**
     * The adapter reads mOutputImageCallBack on every image, so replacing the callback later takes
     * effect without reinstalling. It is installed only when both the recorder and a callback
     * exist.
     */
    private void initOutputImageCallback() {
        if (mLiveCloudRecorder != null && mOutputImageCallBack != null) {
            RecorderOutputImageCallBack mRecorderOutputImageCallBack = new RecorderOutputImageCallBack() {
                @Override
                public void onOutputImage(byte[] data, int type, int width, int height) {
                    mOutputImageCallBack.onOutputImage(data, type, width, height);
                }
            };
            mLiveCloudRecorder.setRecorderOutputImageCallBack(mRecorderOutputImageCallBack);
        }

    }

    /**
     * Only flags the renderer to capture; before startPreview builds the renderer the call does
     * nothing.
     */
    public void getOutputImage() {
        if (mHCCameraSurfaceRenderer != null) {
            RecorderLogger.i("QHVCLiveKit", "LiveCloud-----getOutputImage()----------");
            mHCCameraSurfaceRenderer.setNeedCapture();
        }
    }

    /**
     * Before startPreview it only stores the flag, which startPublish and the resume methods read
     * later. After it, a change opens the camera through initCamera or releases it; passing the
     * current value does nothing.
     */
    public void setEnableVideo(boolean enable) {
        if (isStartRecord) {
            if (enableVideo != enable) {
                RecorderLogger.i("QHVCLiveKit", "LiveCloud-----setEnableVideo()-----enableVideo:" + enable);
                if (enable) {
                    initCamera();
                } else {
                    releaseCamera();
                }
            }
        }
        enableVideo = enable;
    }

    public boolean isVideoEnable() {
        return this.enableVideo;
    }

    public void setEnableAudio(boolean enable) {
        // Only stores the flag; resumePublish and the next initCamera read it.
        this.enableAudio = enable;
        if (isStartRecord) {
        }
    }

    public boolean isAudioEnable() {
        return this.enableAudio;
    }

    public void setBitrate(int bitrate) {//设置码率
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------setBitrate()----------avgBitrate:" + bitrate);
        avgBitrate = bitrate;
    }

    /**
     * @param:bitmap  加水印图片。
     * @param:x  水印位置的x坐标。
     * @param:y  水印位置的Y坐标。
     * @brief 添加图片水印。
     */
    public void addWaterMark(Bitmap bitmap, int x, int y, int rotation) {
        // Software mode passes the bitmap and rotation to the recorder. Hardware mode draws it in
        // the texture encoder, whose call takes no rotation, so that argument is dropped. In
        // hardware mode nothing happens until startPreview has built the encoder.
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------addWaterMark()----------");
        if (mEncodeMethod == 2) {
            if (mLiveCloudRecorder != null) {
                mLiveCloudRecorder.addWaterMark(bitmap, x, y, rotation);//给软编码添加水印
            }
        } else if (mTextureMovieEncoder != null) {
            mTextureMovieEncoder.addWaterMark(bitmap, x, y);//给硬编码添加水印
        }
    }

    /**
     * @brief 移除所有图片和文字水印
     */

    public void removeAllWaterMark() {
        if (mEncodeMethod == 2) {
            if (mLiveCloudRecorder != null) {
                RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------removeAllWaterMark()----------");
                mLiveCloudRecorder.removeAllWaterMark();
            }
        } else if (mTextureMovieEncoder != null) {
            // In hardware mode removal is the encoder's clear, the same call release makes after
            // stopping recording.
            mTextureMovieEncoder.clear();
        }
    }

    public void setMute(boolean mute) {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------setMute()----------isMute:" + mute);
        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.setMute(mute);
        }
    }

    /**
     * Reports false while no recorder exists, that is before prepare.
     */
    public boolean isMute() {
        boolean isMute = false;
        if (mLiveCloudRecorder != null) {
            RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------isMute()----------isMute:" + mLiveCloudRecorder.isMute());
            return mLiveCloudRecorder.isMute();
        }
        return isMute;
    }

    public void setAutoAdjustState(int openAutoAdjustState) {
        //设置自适应状态, 0关闭；1开启降分辨率自适应；2开启码率自适应；
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------setAutoAdjustState()----------open:" + openAutoAdjustState);
        this.openAutoAdjust = openAutoAdjustState;
    }

    /**
     * @param:cameraFacing  0：使用后置摄像头，1：使用前置摄像头
     * @brief 切换摄像头的接口。
     */
    public void setCameraFacing(int cameraFacing) {
        // Reopens only when the facing changes, and only through resetCamera. Unlike
        // switchCameraFacing, it does not rebuild media settings or pass the new camera to the
        // recorder.
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-----------setCameraFacing()----------cameraFacing:" + cameraFacing);
        if (cameraFacing != mCurrentCameraType) {
            this.mCurrentCameraType = cameraFacing;
            resetCamera();
        }
    }

    /**
     * Any current value other than 0 becomes 0. Unlike setCameraFacing it always reopens, and
     * through initCamera it also rebuilds media settings and hands the new camera to the recorder,
     * which needs prepare to have run.
     */
    public void switchCameraFacing() {
        if (mCurrentCameraType == 0) {
            mCurrentCameraType = 1;
        } else {
            mCurrentCameraType = 0;
        }
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------switchCameraFacing()--------mCurrentCameraType:" + mCurrentCameraType);
        initCamera();
    }

    private void setCameraFocusing(float xRatio, float yRatio) {
    }

    private void setCameraZoom(float scaleFactor) {
    }

    /**
     * Sets both encode and preview mirroring on the renderer when it exists; before startPreview
     * only the flag is stored, and isMirro reports it.
     */
    public void setMirro(boolean mirro) {
        this.isVideoEncodeMirro = mirro;
        if (mHCCameraSurfaceRenderer != null) {
            RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------setMirro()--------isMirro:" + isVideoEncodeMirro);
            mHCCameraSurfaceRenderer.setNeedMirro(mirro);
            mHCCameraSurfaceRenderer.setNeedPreviewMirro(mirro);//预览也跟着翻转。
        }
    }

    public boolean isMirro() {
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------isMirro()--------isVideoEncodeMirro:" + isVideoEncodeMirro);
        return isVideoEncodeMirro;
    }

    public void updateResolution(int encodeWidth, int encodeHeight) {
    }

    /**
     * 设置输出图像的回调
     */

    public void setOutputImageDataCallBack(QHVCOutputImageCallBack mOutputImageCallBack) {
        this.mOutputImageCallBack = mOutputImageCallBack;
    }


    /**
     * @return 返回true支持，返回false不支持。
     * @brief 是否支持硬件编码。
     */

    public boolean isSupportHardwareCoding() {
        // Hardware coding is reported as supported exactly when isMeiyanSupported is true, the
        // same check that gates the beauty and face libraries.
        RecorderLogger.i("QHVCLiveKit", "LiveCloud-----QHVCLiveKit-------isSupportHardwareCoding():" + HCCameraSurfaceRenderer.isMeiyanSupported());
        return HCCameraSurfaceRenderer.isMeiyanSupported();
    }

    /**
     * Adapter from the recorder's callbacks to the user's: state and encoded data go to the state
     * callback, schedule results go to the schedule callback, and snCallback is ignored. A null
     * callback simply drops its events. The adapter is also kept in mRecorderCallBack, which
     * release clears.
     */
    protected RecorderCallBack initRecorderCallBack(final QHVCRecorderCallBack mQHVCRecorderCallBack,
                                                    final QHVCScheduleCallBack mQHVCScheduleCallBack) {

        mRecorderCallBack = new RecorderCallBack() {

            @Override
            public void recorderState(int type, int what, int earg2, String msg) {
                if (mQHVCRecorderCallBack != null) {
                    mQHVCRecorderCallBack.onState(type, what, earg2, msg);
                }
            }

            @Override
            public void snCallback(int sessionId, String sn) {

            }

            @Override
            public void scheduleCallback(int sessionId, int proto, String sn, String key, String rtmpAddr) {
                if (mQHVCScheduleCallBack != null) {
                    RecorderLogger.e(TAG, "LiveCloud---------scheduleCallback sessionId : " + sessionId + " proto : " + proto + " sn : " + sn + " rtmpAddr: " + rtmpAddr);
                    mQHVCScheduleCallBack.scheduleCallback(sessionId, proto, sn, key, rtmpAddr);
                }
            }

            @Override
            public void onEncodedMessage(int sessionId, int what, ByteBuffer buf, int size, long pts) {
                if (mQHVCRecorderCallBack != null) {
                    mQHVCRecorderCallBack.onEncodedMessage(sessionId, what, buf, size, pts);
                }
            }


        };
        return mRecorderCallBack;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Reuses one LiveCloudConfig and overwrites its fields from the channel, session id and SDK
     * config on each call, so values set between prepares are picked up.
     */
    protected LiveCloudConfig getConfig() {
        if (config == null) {
            config = new LiveCloudConfig();
        }

        config.setCid(mChannelId);
        config.setUid(qhvcSdkConfig.getUserId());
        config.setVer(qhvcSdkConfig.getAppVersion());
        config.setBid(qhvcSdkConfig.getBusinessId());
        config.setSid(mStateSessionId);
        config.setMid(qhvcSdkConfig.getMachineId());
        config.setNet(qhvcSdkConfig.getNetworkType());

        RecorderLogger.i(TAG, "LiveCloud---------getConfig():sn:" + sn);
        // A non-empty sn takes precedence. With sn set, rtmpPushAddr is not used as the sn; with
        // sn empty, the push address is used instead.
        if (!TextUtils.isEmpty(sn)) {
            config.setSn(sn);
        } else {
            config.setSn(rtmpPushAddr);
        }

        // With an empty utoken setSign is skipped, so the reused config keeps any sign from an
        // earlier call.
        if (!TextUtils.isEmpty(utoken)) {
            config.setSign(utoken);
        }

        RecorderLogger.i(TAG, "LiveCloud---------getConfig():config:" + config.toString());
        return config;
    }


    /**
     * Copies retry limits, mp4 options and the session id into a fresh PublishSettings for
     * createSession.
     */
    protected PublishSettings transformPublishSettings() {
        PublishSettings setting = new PublishSettings();

        setting.setMax_retry(mQHVCPublishSettings.getMax_retry());
        setting.setRetry_maxTime(mQHVCPublishSettings.getRetry_max_time());
        setting.setSid(mStateSessionId);
        setting.setMp4Optimize(mQHVCPublishSettings.getMp4Optimize());
        setting.setOnlyToFile(mQHVCPublishSettings.getOnlyToFile());

        // onlyToFile 0 means push to rtmpPushAddr; any other value passes an empty address
        // instead.
        if (0 == mQHVCPublishSettings.getOnlyToFile()) {//不是只录制到文件
            setting.setRtmpPushAddr(rtmpPushAddr);
        } else {
            setting.setRtmpPushAddr("");
        }

        // Missing parent folders are created before the mp4 name is passed on; an empty name
        // leaves the file unset.
        String fielPath = mQHVCPublishSettings.getMp4FileName();
        if (!TextUtils.isEmpty(fielPath)) {
            checkFileExist(fielPath);
            setting.setMp4FileName(fielPath);
        }

        RecorderLogger.i(TAG, "transformPublishSettings():" + setting.toString());
        return setting;
    }

    private void checkFileExist(String fielPath) {
        // mkdirs creates every missing level; its result is not checked, and a path with no parent
        // is left alone.
        File saveFile = new File(fielPath);
        File parentFile = saveFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();//可创建多级目录
            RecorderLogger.i(TAG, "checkFileExist():mkdirs");
        }
    }

    protected MediaSettings transformMediaSettings() {
        // Stored in the mediaSetting field as well as returned, since the renderer and FPS timer
        // read it later.
        mediaSetting = new MediaSettings();
        mediaSetting.setInputVideoFormat(mQHVCMediaSettings.getInputVideoFormat());
        mediaSetting.setOutputVideoFormat(mQHVCMediaSettings.getOutputVideoFormat());

        if (mEncodeMethod == 2) {//软编码
            int mCameraOrientation = CameraHelper.getCameraDisplayOrientation(mCurrentActivty, mCurrentCameraType);
            RecorderLogger.i("LiveCloudRecorder", "-mCameraOrientation:" + mCameraOrientation + "*****");
            // Worked example, software mode in portrait with codec 640x360 from the settings:
            // height becomes 640 and width 360, and rotation is 270 for the front camera or 90 for
            // the back. In landscape the longer side goes to width, the back camera gets 0 and the
            // front camera its display orientation.
            if (orientation == 1) {// 竖屏
                if (mCurrentCameraType == 1) {//前置摄像头
                    mediaSetting.setRotate(270);
                } else {//后置摄像头
                    mediaSetting.setRotate(90);
                }
                mediaSetting.setCodecHeight(Math.max(mQHVCMediaSettings.getCodecHeight(), mQHVCMediaSettings.getCodecWidth()));
                mediaSetting.setCodecWidth(Math.min(mQHVCMediaSettings.getCodecHeight(), mQHVCMediaSettings.getCodecWidth()));
            } else {//横屏

                if (mCurrentCameraType == 1) {//前置摄像头
                    mediaSetting.setRotate(mCameraOrientation % 360);
                } else {//后置摄像头
                    mediaSetting.setRotate(0);
                }
                mediaSetting.setCodecHeight(Math.min(mQHVCMediaSettings.getCodecHeight(), mQHVCMediaSettings.getCodecWidth()));
                mediaSetting.setCodecWidth(Math.max(mQHVCMediaSettings.getCodecHeight(), mQHVCMediaSettings.getCodecWidth()));
            }

            // The source is always given long side first: a 720x1280 portrait preview becomes 1280
            // wide and 720 high, matching the preview size resetCamera sets.
            mediaSetting.setSourceWidth(Math.max(previewWidth, previewHeight));
            mediaSetting.setSourceHeight(Math.min(previewWidth, previewHeight));
        } else {
            // In hardware mode source and codec both take the preset size, and rotation is 0.
            mediaSetting.setSourceWidth(hardEncodeSizeWidth);
            mediaSetting.setSourceHeight(hardEncodeSizeHeight);
            mediaSetting.setCodecWidth(hardEncodeSizeWidth);
            mediaSetting.setCodecHeight(hardEncodeSizeHeight);
            mediaSetting.setRotate(0);
        }

        mediaSetting.setCropMode(mQHVCMediaSettings.getCropMode());
        mediaSetting.setAvgBitrate(avgBitrate);                //avgBitrate
        mediaSetting.setFps(mQHVCMediaSettings.getFps());
        mediaSetting.setInputAudioFormat(mQHVCMediaSettings.getInputAudioFormat());
        mediaSetting.setOutputAudioFormat(mQHVCMediaSettings.getOutputAudioFormat());
        mediaSetting.setSampleRate(mQHVCMediaSettings.getSampleRate());
        mediaSetting.setTargetBitrate(mQHVCMediaSettings.getTargetBitrate());
        mediaSetting.setChannelConfig(mQHVCMediaSettings.getChannelConfig());
        mediaSetting.setIDRInterval(mQHVCMediaSettings.getIFrameInterval());


        RecorderLogger.i(TAG, "transformMediaSettings():" + mediaSetting.toString());
        return mediaSetting;
    }

    private void initCamera() {
        // Opens the camera, then registers it with the recorder together with fresh media
        // settings; this requires prepare to have created the recorder and settings. The second
        // setInputAndRecord flag is true only in software mode with an input format other than 1.
        RecorderLogger.i(TAG, "LiveCloud-----initCamera()----mEncodeMethod:" + mEncodeMethod);
        this.resetCamera();
        if (mEncodeMethod == 2) {
            if (mQHVCMediaSettings.getInputVideoFormat() == 1) {
                mLiveCloudRecorder.setInputAndRecord(mContext, false, enableAudio, mCamera, transformMediaSettings());
            } else {
                mLiveCloudRecorder.setInputAndRecord(mContext, true, enableAudio, mCamera, transformMediaSettings());
            }
        } else {
            mLiveCloudRecorder.setInputAndRecord(mContext, false, enableAudio, mCamera, transformMediaSettings());
        }
    }

    /**
     * @brief: 重置Camera
     */
    private synchronized void resetCamera() {

        // Does nothing while no view is set or while a reset is already running. synchronized
        // stops other threads, and changeCameraLock blocks a nested call on the same thread, which
        // synchronized alone would let through.
        if (!changeCameraLock && mGlSurfaceView != null) {
            RecorderLogger.i(TAG, "LiveCloud------resetCamera()----");
            changeCameraLock = true;
            try {
                if (mCamera != null) {
                    this.releaseCamera();
                }
                if (mCamera == null) {
                    if (mCameraHelper == null) {
                        mCameraHelper = new CameraHelper();
                    }

                    // Type 1 opens the front camera; any other value is reset to 0 and opens the
                    // back one.
                    if (mCurrentCameraType == 1) {
                        mCamera = mCameraHelper.openFrontCamera();
                    } else {
                        mCurrentCameraType = 0;
                        mCamera = mCameraHelper.openBackCamera();
                    }
                }
                // A camera that fails to open is reported as 999001 and leaves mCamera null.
                if (mCamera == null) {
                    if (mQHVCRecorderCallBack != null) {
                        mQHVCRecorderCallBack.onState(-1, 999001, 0, "打开相机失败");
                    }
                    return;
                }
                Camera.Parameters mCameraParamerers = mCamera.getParameters();
                // Early returns here leave the camera open without preview; finally still clears
                // changeCameraLock.
                if (mCameraSizes == null || mCameraSizes.size() == 0) {
                    List<Camera.Size> sizes = mCameraParamerers.getSupportedPreviewSizes();
                    if (sizes == null) {
                        return;
                    }

                    mCameraSizes = new ArrayList<>();
                    for (Camera.Size size : sizes) {
                        if (Logger.LOG_ENABLE) {
                            Logger.e(TAG, "LiveCloud" + size.width + "===支持的size===" + size.height);
                        }
                        mCameraSizes.add(size);
                    }
                    if (mCameraSizes.size() == 0) {
                        return;
                    }
                }
                //检查相机是否支持当前的预览尺寸

                boolean b_find_preview_size = false;
                // Matches sizes regardless of how the camera lists width and height. Example:
                // portrait stores previewWidth 720 and previewHeight 1280, so a listed 1280x720
                // matches with long side 1280 and short side 720. Landscape swaps both the fields
                // and the test.
                if (orientation == 2) {
                    for (Camera.Size size : mCameraSizes) {
                        if (size != null && Math.max(size.width, size.height) == previewWidth&&Math.min(size.width, size.height) == previewHeight) {
                            b_find_preview_size = true;
                            break;
                        }
                    }
                } else {
                    for (Camera.Size size : mCameraSizes) {
                        if (size != null && Math.max(size.width, size.height) == previewHeight&&Math.min(size.width, size.height) == previewWidth) {
                            b_find_preview_size = true;
                            break;
                        }
                    }
                }

                // An unsupported preview size is reported as 999002, and the camera is closed
                // again.
                if (!b_find_preview_size) {
                    if (mQHVCRecorderCallBack != null) {
                        mQHVCRecorderCallBack.onState(-1, 999002, 0, "相机不支持的预览尺寸");
                    }

                    this.releaseCamera();
                    return;
                }

                // Focus mode is set and applied before the other parameters. setCameraFocusMode
                // writes into the same Parameters object, so the setParameters below carries it as
                // well.
                setCameraFocusMode(mCamera, mCameraParamerers);
                mCameraParamerers.setPreviewFormat(17);//NV21
                // The camera takes preview sizes long side first, so portrait 720x1280 is set as
                // 1280x720 and rotated for display below.
                int previewWidth = Math.max(this.previewWidth, this.previewHeight);
                int previewHeight = Math.min(this.previewWidth, this.previewHeight);
                mCameraParamerers.setPreviewSize(previewWidth, previewHeight);
                RecorderLogger.i(TAG, "LiveCloud------initCamera():orientation:" + orientation);
                // Landscape shows the frame as delivered; portrait rotates the display 90 degrees.
                // This affects only the on-screen preview, not the frame bytes.
                if (orientation == 2) {
                    mCamera.setDisplayOrientation(0);//横屏
                } else {
                    mCamera.setDisplayOrientation(90);//竖屏
                }
                cameraParameters = mCameraParamerers;
                mCamera.setParameters(mCameraParamerers);
                try {
                    // Without a surface yet, preview is not started here; onSurfaceCreated
                    // attaches the texture and starts it when the renderer calls back.
                    if (mCurrentSurfacetexure != null) {
                        mCamera.setPreviewTexture(mCurrentSurfacetexure);
                        setPreViewCallbackWithBuffs();

                        mCamera.startPreview();
                    }

                } catch (IOException ioe) {
                    // Wrapping the IOException lets the outer catch report it as 999001, like any
                    // other camera failure.
                    throw new RuntimeException(ioe);
                }
            } catch (Exception e) {
                if (mQHVCRecorderCallBack != null) {
                    mQHVCRecorderCallBack.onState(-1, 999001, 0, "开相出现问题");
                }
                RecorderLogger.e(TAG, "LiveCloud------initCamera():e:" + e.toString());
                e.printStackTrace();
            } finally {
                changeCameraLock = false;
            }
        }

    }

    /**
     * @brief: 释放Camera
     */
    private synchronized void releaseCamera() {
        // Callbacks and the texture are detached before stopPreview, so no frame reaches
        // catchPoints or the renderer while the camera stops; lock then release gives the device
        // back. Failures are reported as 999001, and the releasing flag is cleared in both
        // outcomes.
        RecorderLogger.i(TAG, "LiveCloud------releaseCamere()1");
        if (mCamera != null && !releasingCamera.get()) {
            releasingCamera.set(true);
            try {
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.setPreviewTexture(null);
                RecorderLogger.i(TAG, "LiveCloud------releaseCamere()2");
                mCamera.stopPreview();
                RecorderLogger.i(TAG, "LiveCloud------releaseCamere()3");
                mCamera.lock();
                mCamera.release();
                mCamera = null;
            } catch (RuntimeException e) {
                if (mQHVCRecorderCallBack != null) {
                    mQHVCRecorderCallBack.onState(-1, 999001, 0, "开相出现问题");
                }
                RecorderLogger.e(TAG, "LiveCloud------releaseCamere():e:" + e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                if (mQHVCRecorderCallBack != null) {
                    mQHVCRecorderCallBack.onState(-1, 999001, 0, "开相出现问题");
                }
                RecorderLogger.e(TAG, "LiveCloud------releaseCamere():e:" + e.toString());
            }

            releasingCamera.set(false);
        }
    }

    private void initSurfaceRenderer() {
        // Builds the renderer for the current encode method; mediaSetting must already exist, so
        // prepare has to come first. In software mode the renderer gets no encoder.
        RecorderLogger.i(TAG, "LiveCloud------initSurfaceRenderer()");
        if (mEncodeMethod == 2) {
            mHCCameraSurfaceRenderer = new HCCameraSurfaceRenderer(null, mRendererCallback, mContext, orientation, mEncodeMethod, isUsePublish);
        } else {
            mTextureMovieEncoder = new HCTextureMovieEncoder(mContext, mEncodeType, isUsePublish);
            // The encoder starts paused and is linked to the recorder and effects before the
            // renderer that feeds it is built; startPublish and resumePublish resume it.
            mTextureMovieEncoder.pauseEncoder();
            mTextureMovieEncoder.setPublish(mLiveCloudRecorder);

            mTextureMovieEncoder.setDraEff(m_draw_eff);

            mHCCameraSurfaceRenderer = new HCCameraSurfaceRenderer(mTextureMovieEncoder, mRendererCallback, mContext, orientation, mEncodeMethod, isUsePublish);
            mHCCameraSurfaceRenderer.setEncodeSize(hardEncodeSizeWidth, hardEncodeSizeHeight);//设置编码的宽高
            mHCCameraSurfaceRenderer.setBitrate(mediaSetting.getAvgBitrate());//设置码率
            mHCCameraSurfaceRenderer.setMaxFps(mediaSetting.getFps());//设置fps
            // Example: an IDR interval of 30 at 15 fps passes 2, and 20 at 15 passes 1, because
            // the division is integer.
            mHCCameraSurfaceRenderer.setIframeInterval(mediaSetting.getIDRInterval() / mediaSetting.getFps());

            mHCCameraSurfaceRenderer.setDrawEff(m_draw_eff);
            mHCCameraSurfaceRenderer.setUseQhface(m_b_use_qhfacedetected);
        }

        // RENDERMODE_WHEN_DIRTY means the view draws only when requestRender is called, which the
        // FPS timer started in onSurfaceCreated does at a steady rate.
        mGlSurfaceView.setRenderer(mHCCameraSurfaceRenderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Queued to the GL thread rather than called here, so it runs on the renderer's thread;
        // only hardware mode sends the preview size and camera flag.
        if (mEncodeMethod == 1 && mGlSurfaceView != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.setCameraPreviewSize(previewWidth, previewHeight, 8, 0);
                    mHCCameraSurfaceRenderer.setIsFrontCamera(false);
                }
            });
        }

    }

    private void initControlFPSTimer(int fps) {
        // Timer and task are created once and reused. While a task exists a second call schedules
        // nothing, and unInitTimer clears both so the next call starts afresh.
        if (mFPSTimer == null) {
            mFPSTimer = new Timer();
        }
        if (mFPSTimerTask == null) {
            mFPSTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mGlSurfaceView != null) {
                        try {
                            mGlSurfaceView.requestRender();
                        } catch (NullPointerException npe) {

                        }
                    }
                }
            };

            // The period is 1000 / fps in whole milliseconds: 15 fps gives 66 ms and 30 fps gives
            // 33 ms; an fps of 0 or less falls back to 33 ms.
            if (fps > 0) {
                mFPSTimer.scheduleAtFixedRate(mFPSTimerTask, 0, (long) (1000 / fps));//按帧率定时刷新
            } else {
                mFPSTimer.scheduleAtFixedRate(mFPSTimerTask, 0, 33);
            }


        }
    }

    private void unInitTimer() {
        // Cancelling the Timer stops its thread; the task is cancelled too, and both are cleared
        // so initControlFPSTimer builds new ones.
        if (mFPSTimer != null) {
            mFPSTimer.cancel();
            mFPSTimer = null;
        }
        if (mFPSTimerTask != null) {
            mFPSTimerTask.cancel();
            mFPSTimerTask = null;
        }
    }

    private boolean setCameraFocusMode(Camera camera, Camera.Parameters parameters) {
        // Picks auto when bAutoFocus is set and the mode is offered, otherwise continuous-video,
        // otherwise infinity, otherwise nothing. Returns true only when a mode was set and applied
        // without an exception.
        boolean success = false;
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            String focusMode = null;
            if (bAutoFocus && focusModes.contains("auto")) {
                focusMode = "auto";
            } else {
                if (focusModes.contains("continuous-video")) {
                    focusMode = "continuous-video";
                } else if (focusModes.contains("infinity")) {
                    focusMode = "infinity";
                }
            }
            try {
                if (!TextUtils.isEmpty(focusMode)) {
                    parameters.setFocusMode(focusMode);
                    camera.setParameters(parameters);
                    success = true;
                }
            } catch (Exception e) {
                parameters.setFocusMode(parameters.getFocusMode());
            }
        }
        return success;
    }

    private void catchPoints(byte[] data) {
        // Runs only while effects or face points are in use; the tracker is fetched once and kept.
        if (m_draw_eff.getUseEff() || m_draw_eff.getUseFacePoint()) {
            if (m_b_use_qhfacedetected && m_qh_tracker == null)
                m_qh_tracker = m_draw_eff.getQhTracker(mContext);

            if ((n_frame_ctrl += 1) % 1 == 0) {
                data_inner = new byte[data.length];
                // The preview bytes are copied into data_inner before being handed to the detector
                // thread. Each frame gets its own buffer, so a frame in detection is not overwritten.
                System.arraycopy(data, 0, data_inner, 0, data.length);
                // A full queue means the previous frame was never taken; it is dropped so the
                // newest frame replaces it.
                if (!m_yuv_buff.offer(data_inner)) {
                    m_yuv_buff.clear();
                    m_yuv_buff.offer(data_inner);
                }
                // One task is queued per frame, yet each takes whatever frame is in the queue. A
                // task that finds the queue empty, because an earlier task already took the frame,
                // does nothing.
                m_thread_exec_counter.incrementAndGet();
                face_dectect_thread_exec.execute(new Runnable() {
                    @Override
                    public void run() {
                        byte[] tmp_inner = null;
                        try {
                            // Zero-wait poll: the task never blocks, it either takes the current
                            // frame or gets null.
                            tmp_inner = m_yuv_buff.poll(0, TimeUnit.MILLISECONDS);
                        } catch (Throwable el) {
                            el.printStackTrace();
                        }
                        m_thread_exec_counter.decrementAndGet();
                        if (tmp_inner != null) {
                            // Sized for a 4:2:0 frame at one eighth per side; for a 720x1280
                            // preview that is 720/8 * 1280/8 * 3/2 = 90 * 160 * 1.5 = 21600 bytes.
                            if (data_rotate_scale == null)
                                data_rotate_scale = new byte[previewWidth / m_n_face_detected_scale * previewHeight / m_n_face_detected_scale * 3 / 2];
                            long time_beg = System.currentTimeMillis();
                            if (mCameraHelper == null)
                                mCameraHelper = new CameraHelper();

                            // rotate is 0 in landscape and 90 in portrait, plus 180 in portrait
                            // when b_flip; it is only logged below.
                            int rotate = orientation == 2 ? 0 : 90;
                            boolean b_flip = mCurrentCameraType == CameraHelper.getCameraId(1);
                            if (b_flip)
                                rotate = orientation == 2 ? rotate % 360 : (rotate + 180) % 360;
                            // Downscales the preview, given long side first, into
                            // data_rotate_scale at one eighth per side.
                            LibYuv.turnAndRotation(tmp_inner, Math.max(previewWidth, previewHeight),
                                    Math.min(previewWidth, previewHeight), data_rotate_scale, previewWidth / m_n_face_detected_scale, previewHeight / m_n_face_detected_scale, 0, 0, 1);
                            RecorderLogger.d(TAG, "DetectedFace rotate:" + rotate);
                            if (m_b_use_qhfacedetected) {//faceU
                                RecorderLogger.d(TAG, "trans time is: " + (System.currentTimeMillis() - time_beg));
                                time_beg = System.currentTimeMillis();
                                // The detector receives the downscaled long side as width and the
                                // short side as height, 160 and 90 for a 1280x720 preview, plus
                                // the same front-camera test as b_flip.
                                QhFaceInfo face = m_qh_tracker.detectedFace(data_rotate_scale, Math.max(previewWidth, previewHeight) / m_n_face_detected_scale,
                                        Math.min(previewWidth, previewHeight) / m_n_face_detected_scale, mCurrentCameraType == CameraHelper.getCameraId(1));
                                RecorderLogger.d(TAG, "faceu time is: " + (System.currentTimeMillis() - time_beg));
                                // No face clears the face stack and the shared points, so no stale
                                // landmarks remain in m_draw_eff.
                                if (face == null) {
                                    synchronized (m_draw_eff.stack_lock) {
                                        m_draw_eff.stack_faces.clear();
                                    }

                                    m_draw_eff.points = null;
                                } else {
                                    // Keeps the stack bounded: once it holds more than 10 entries
                                    // it is emptied before the new points are pushed.
                                    if (m_draw_eff.stack_faces.size() > 10) {
                                        synchronized (m_draw_eff.stack_lock) {
                                            m_draw_eff.stack_faces.clear();
                                        }
                                    }
                                    PointF[] points_tmp = face.getPointsArray();
                                    if (b_flip == true) {
                                        for (int i = 0; i < points_tmp.length; ++i) {
                                            // Mirrors x across previewWidth / 8: in portrait that
                                            // is 90, so x = 10 becomes 80. The points pushed onto
                                            // the stack are these mirrored ones.
                                            points_tmp[i].x = previewWidth / m_n_face_detected_scale - points_tmp[i].x;
                                        }
                                    }
                                    synchronized (m_draw_eff.stack_lock) {
                                        m_draw_eff.stack_faces.push(points_tmp);
                                    }

                                    if (points_tmp != null) {
                                        // The 95-point array is allocated once and overwritten in
                                        // place for each face; only as many points as the detector
                                        // returned are copied.
                                        if (mPointFace == null) {
                                            mPointFace = new PointF[95];
                                            for (int i = 0; i < 95; i++) {
                                                mPointFace[i] = new PointF();
                                            }
                                        }
                                        for (int i = 0; i < points_tmp.length; i++) {
                                            mPointFace[i].x = points_tmp[i].x;
                                            mPointFace[i].y = points_tmp[i].y;
                                        }

                                        // The points are flattened as x0, y0, x1, y1 and so on
                                        // into a new array each time, so anything still holding
                                        // the previous points array is not changed under it.
                                        float[] face_out = new float[190];
                                        if (face_out.length != mPointFace.length * 2) {
                                            face_out = new float[mPointFace.length * 2];
                                        }
                                        for (int i = 0; i < mPointFace.length; i++) {
                                            face_out[i * 2] = mPointFace[i].x;
                                            face_out[i * 2 + 1] = mPointFace[i].y;
                                        }

                                        m_draw_eff.points = face_out;
                                    }
                                }
                            }
                        }
                    }
                });

            }
        }
    }

    private void setPreViewCallbackWithBuffs() {
        // Face-detection frames are taken only in hardware mode, on supported devices, when
        // publishing; in all other cases no preview callback is set.
        if (mCamera != null && mEncodeMethod == 1 && HCCameraSurfaceRenderer.isMeiyanSupported() && isUsePublish) {
            mCamera.setPreviewCallback(mPreviewCallback);
        }
    }


    Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
                // Called for each preview frame once setPreViewCallbackWithBuffs installs it;
                // catchPoints returns at once unless effects or face points are enabled.
                catchPoints(data);
        }
    };

    private int updateDirection() {
        // Reads the accelerometer direction, starting the sensor on first use. For the back camera
        // it is mirrored with (4 - d) % 4: 1 becomes 3, 3 becomes 1, and 0 and 2 stay. The switch
        // keeps 0 to 3 as they are.
        boolean frontCamera = false;
        if (mCurrentCameraType == 1) {
            frontCamera = true;
        }
        if (acc == null) {
            acc = new Accelerometer(mContext);
            acc.start();
        }
        mDirection = acc.getDirection();
        if (!frontCamera) {
            mDirection = (4 - mDirection) % 4;
        }
        /*
         * 0(home key is down) -> 1(home key is right) -> 2(home key is up) ->
         * 3(home key is left)
         */
        switch (mDirection) {
            case 0:
                mDirection = 0;
                break;
            case 1:
                mDirection = 1;
                break;
            case 2:
                mDirection = 2;
                break;
            case 3:
                mDirection = 3;
                break;
            default:
                break;

        }
        return mDirection;
    }

    private int mDirection;
    private Accelerometer acc;

    /**
     * 转换人脸检测点的坐标
     *
     * @param point    检测的点
     * @param width    当前帧宽度
     * @param height   当前帧高度
     * @param dir      0:正常 1：左平 2：右平 3：水平翻转
     * @param rotation rotation:0:0度，1：90度
     */
    protected PointF[] transformPoints(PointF[] point, int width, int height, int dir, int rotation, boolean is_front_camera) {
        // Remaps each point by rotation and dir into a new array, leaving the input unmodified.
        // For rotation 0 and dir 0, the front camera maps (x, y) to (y, width - x); the back
        // camera then applies (height - x', width - y'), giving (height - y, x). With rotation 1
        // and dir 2 the result is (width - x, height - y), a 180 degree turn.
        PointF[] transformedPoints = null;
        long start = System.currentTimeMillis();
        transformedPoints = new PointF[point.length];
        for (int k = 0; k < point.length; k++) {
            transformedPoints[k] = new PointF();
            transformedPoints[k].set(point[k]);
            if (rotation == 0) {
                if (dir == 0) {
                    transformedPoints[k].x = point[k].y;
                    transformedPoints[k].y = width - point[k].x;
                    if (is_front_camera == false) {//后置
                        transformedPoints[k].x = height - transformedPoints[k].x;
                        transformedPoints[k].y = width - transformedPoints[k].y;
                    }
                } else if (dir == 3) {//水平翻转
                    if (is_front_camera == true) {//前置镜像
                        transformedPoints[k].x = height - point[k].x;
                        transformedPoints[k].y = width - point[k].y;
                    }
                } else if (dir == 2) {
                    transformedPoints[k].x = height - point[k].y;
                    transformedPoints[k].y = point[k].x;   //竖屏  右平
                    if (is_front_camera == false) {// 后置
                        transformedPoints[k].x = height - transformedPoints[k].x;
                        transformedPoints[k].y = width - transformedPoints[k].y;
                    }
                } else if (dir == 1) {
                    if (is_front_camera == false) {//后置
                        transformedPoints[k].x = height - transformedPoints[k].x;
                        transformedPoints[k].y = width - transformedPoints[k].y;  //横屏  左平  不翻转
                    }
                }
            } else if (rotation == 1) {
                if (dir == 0) {//不做变换
                } else if (dir == 3) {
                    transformedPoints[k].x = point[k].y;
                    transformedPoints[k].y = height - point[k].x;  //竖屏 右平
                } else if (dir == 2) {
                    transformedPoints[k].x = width - point[k].x;
                    transformedPoints[k].y = height - point[k].y;  //竖屏 左平  翻转180度
                } else if (dir == 1) {
                    transformedPoints[k].x = width - point[k].y;
                    transformedPoints[k].y = point[k].x;  //横屏  左平  不翻转
                }
            }
        }
        long result = System.currentTimeMillis() - start;
        return transformedPoints;
    }

    public QHVCDrawEff2 getQHVCDrawEff2() {
        return m_draw_eff;
    }

    public void setSn(String s) {
        sn = s;
    }

    public boolean isSupportedCamerasFacingFront() {
        // Returns true as soon as any camera reports front facing; returns false on a device with
        // none, and when no cameras are listed at all.
        int numberOfCameras = Camera.getNumberOfCameras();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera.getCameraInfo(i, info);

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isSupportedCamerasFacingFront()");
                return true;
            }
        }
        return false;
    }

    public boolean isSupportedFlashLight() {
        // Needs an open camera and parameters from resetCamera; true only when the torch mode is
        // offered.
        if (mCamera == null || cameraParameters == null) {
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----SupportedFlashLight  false");
            return false;
        }

        List<String> flashModes = cameraParameters.getSupportedFlashModes();

        if (flashModes == null || flashModes.size() == 0) {
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----SupportedFlashLight  false 0");
            return false;
        }

        return flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isFlashLightOpen() {

        if (isSupportedFlashLight()) {
            // Reads the cached parameters, so it reflects what openFlashLight last set rather than
            // asking the camera.
            String flashMode = cameraParameters.getFlashMode();
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isFlashLightOpen()  true");
                return true;
            }

        }
        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isFlashLightOpen()  false");
        return false;
    }

    public void openFlashLight(Boolean on) {
        // Changes the cached parameters and applies them to the camera; on an unsupported device
        // it does nothing. Exceptions, including unboxing a null argument, are caught and printed.
        try {
            if (isSupportedFlashLight() != false) {
                if (on) {
                    RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----openFlashLight()  FLASH_MODE_ON");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----openFlashLight()  FLASH_MODE_OFF");
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                mCamera.setParameters(cameraParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSupporteZoom() {
        if (mCamera == null || cameraParameters == null) {
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isSupporteZoom()  isZoomSupported:" + "false");
            return false;
        }

        boolean isZoomSupported = cameraParameters.isZoomSupported();
        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isSupporteZoom()  isZoomSupported:" + isZoomSupported);
        return isZoomSupported;
    }

    public int getCameraMaxZoom() {
        // Returns -1 before a camera is open; otherwise it asks the camera for fresh parameters
        // rather than using the cached copy.
        if (mCamera == null || cameraParameters == null) {
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----getCameraMaxZoom()  maxZoom:" + -1);
            return -1;
        }
        int maxZoom = mCamera.getParameters().getMaxZoom();
        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----getCameraMaxZoom()  maxZoom:" + maxZoom);
        return maxZoom;
    }

    public boolean setZoom(int value) {
        try {
            if (isSupporteZoom() == false) {
                return false;
            }

            // Clamps into 0..max: with a maximum of 60, 75 becomes 60 and -5 becomes 0. Returns
            // false when zoom is unsupported or the camera throws.
            if (value < 0) {
                value = 0;
            } else if (value > mCamera.getParameters().getMaxZoom()) {
                value = mCamera.getParameters().getMaxZoom();
            }
            Camera.Parameters param = mCamera.getParameters();
            param.setZoom(value);
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----setZoom()  value:" + value);
            mCamera.setParameters(param);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 设置处理后相机数据的回调
     *
     * @param mQHVCCloudPreviewCallback
     */
    public void setCloudPreviewCallback(QHVCCloudPreviewCallback mQHVCCloudPreviewCallback) {
        // Installs the hook immediately when the recorder exists; otherwise prepare installs it,
        // so this can be called before or after prepare.
        this.mQHVCCloudPreviewCallback = mQHVCCloudPreviewCallback;
        initCloudPreviewCallback();
    }

    private void initCloudPreviewCallback() {
        // The adapter reads mQHVCCloudPreviewCallback on each frame, so a later replacement takes
        // effect without reinstalling.
        if (mLiveCloudRecorder != null && mQHVCCloudPreviewCallback != null) {
            LiveCloudRecorder.CloudPreviewCallback mCloudPreviewCallback = new LiveCloudRecorder.CloudPreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, int width, int height) {
                    mQHVCCloudPreviewCallback.onPreviewFrame(data, width, height);
                }
            };
            mLiveCloudRecorder.setCloudPreviewCallback(mCloudPreviewCallback);
        }
    }

    /**
     * 返回预览格式
     *
     * @return 0:相机没有开启|camera is not open
     * 17:YUV_420_SP ImageFormat.NV21
     * 16:YUV_422_SP ImageFormat.NV16
     * 842094169: YV12 ImageFormat.YV12
     */
    public int getPreviewFormat() {
        // Reads the cached parameters, so it reports the format resetCamera set, 17 after a
        // successful open; returns 0 when no camera is open.
        if (mCamera == null || cameraParameters == null) {
            RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----getPreviewFormat()  imageFormat:" + 0);
            return 0;
        }
        int imageFormat = cameraParameters.getPreviewFormat();
        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----getPreviewFormat()  imageFormat:" + imageFormat);
        return imageFormat;
    }

    /**
     * 返回视频帧旋转方向
     *
     * @return 旋转角度，相机未初始化时返回0
     */
    public int getVideoOrientation() {
        // Stays 0 until a CameraHelper exists, which resetCamera or the face thread creates.
        int rotation = 0;
        if (mCameraHelper != null) {
            rotation = mCameraHelper.getVideoOrientation(mCurrentCameraType);
        }

        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----getVideoOrientation()  rotation:" + rotation);
        return rotation;
    }

    /**
     * 返回当前是否是前置
     *
     * @return true:front false:back
     */
    public boolean isUseFrontCamera() {
        RecorderLogger.d(TAG, "LiveCloud-----QHVCLiveKit----isUseFrontCamera()  mCurrentCameraType:" + mCurrentCameraType);
        return mCurrentCameraType == 1;
    }

}
