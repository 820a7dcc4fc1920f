/*
 * Renders camera frames that arrive through a SurfaceTexture onto a GLSurfaceView, and drives a
 * texture-based video encoder from the same GL thread. onSurfaceCreated builds the external
 * texture and its SurfaceTexture and hands it to the callback. onSurfaceChanged fits a 9:16 or
 * 16:9 viewport to the surface. onDrawFrame latches each camera image, starts or feeds the
 * encoder, draws either through a beauty filter with an optional face-effect overlay or straight
 * to the screen, then reads pixels back when a capture was requested. Setters only store values in
 * fields that the next onDrawFrame reads; startEncode must run before recording can begin, and
 * notifyPausing releases GL objects that the next onSurfaceCreated rebuilds.
 */
package com.qihoo.livecloud.hc;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;

import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.livecloud.faceu.QHVCDrawEff2;
import com.qihoo.livecloud.faceu.QHVCEffectManager;
import com.qihoo.livecloud.recorder.callback.RecorderOutputImageCallBack;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.settings.GPWebrtcSettings;
import com.qihoo.makeup.gpu.QhMakeUpApi;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 摄像头预览
 *
 **/
public class HCCameraSurfaceRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "HCCameraSurfaceRenderer";
    /**
     * Compared against mEncodeMethod in onDrawFrame: the hardware value takes the path that feeds
     * the encoder and may apply beauty; any other value takes a path that only latches, draws and
     * captures.
     */
    public static final int ENCODE_HARDWARE = 1;
    public static final int ENCODE_SOFTWARE = 2;
    public static boolean initBeautyLibary_OK = true; //美颜是否初始化成功
    public static boolean initFaceULibaru_OK = true; //ar是否可用
    /**
     * Static, so shared by every instance: an orthographic projection that maps preview pixel
     * coordinates (0..width, 0..height) onto clip space, rewritten by both setCameraPreviewSize
     * forms and passed to the face-effect drawing.
     */
    public static float[] mDisplayProjectionMatrix = new float[16];

    /**
     * Static flag checked at the top of onDrawFrame; while it is true no frame is drawn at all.
     * updateResolutionRatio sets it and clears it again within the same call.
     */
    public static boolean isUpdateResolutionRatio = false;//正在重启中
    /**
     * mNeedMirro goes to the encoder and also forces the beauty path on; mNeedPreviewMirro only
     * picks mirrored texture coordinates for the on-screen beauty draw and is passed to the effect
     * overlay.
     */
    private boolean mNeedMirro = true;
    private boolean mNeedPreviewMirro = false;
    /**
     * The four beauty strengths; onDrawFrame treats a level as active only when it lies in [0.1,
     * 1.0], so 0.05 or 1.2 count as off.
     */
    float m_f_meiyan_index_inner = 0;
    float m_f_white_index_inner = 0;
    float m_f_sharp_face_index_inner = 0;
    float m_f_big_eye_index_inner = 0;
    /**
     * Evaluated once per instance at construction; when false and the encoder type is 1, the
     * hardware path skips encoder feeding and beauty and only draws the raw texture.
     */
    private boolean enableMeiyan = isMeiyanSupported();
    private RendererCallback callback;
    private Context mContext;
    private HCFullFrameRect mFullScreen;
    private final float[] mSTMatrix = new float[16];
    /**
     * Stays -1 until onSurfaceCreated creates the external texture.
     */
    private int mTextureId;

    private SurfaceTexture mSurfaceTexture;
    /**
     * Set by setCameraPreviewSize and consumed by the next drawn frame, which pushes the texture
     * size to the program once and clears it.
     */
    private boolean mIncomingSizeUpdated;
    private int mIncomingWidth;
    private int mIncomingHeight;
    /**
     * 1 selects portrait encoder sizes and portrait viewport fitting; 2 selects landscape sizes.
     * Other values leave the size tables unused and fit the viewport as landscape.
     */
    private int mRecordingMode;
    /**
     * Default of 512000, used only when the encoder is started from onDrawFrame.
     */
    private int mIncomingBitrate = 512 * 1000;
    private int mIncomingFps = 30;
    private int mIframeInterval = 1;

    /**
     * Set on every onSurfaceCreated so that an encoder already recording receives the new EGL
     * context on the next frame instead of a frame to encode.
     */
    private boolean m_b_need_updateegl = false;

    private HCTextureMovieEncoder mVideoEncoder;
    /**
     * Becomes true once a preview size is known; until then the beauty-capable branch of
     * onDrawFrame does nothing.
     */
    private boolean m_b_init = false;
    /**
     * Divisor from preview size to face-detection size; it must not be zero, since drawing divides
     * by it.
     */
    private int m_scale_dectect = 8;
    private int m_scale_watch;

    private HCSprite2d mRect;
    private HCDrawable2d mRectDrawable;
    HCTexture2dProgram mTextureProgram;
    private QHVCDrawEff2 m_draw_eff;
    /**
     * Time in milliseconds of the last frame handed to the encoder; 0 means no frame has been
     * timed yet.
     */
    long m_n_ctrl_encode_fps = 0;
    private int mEncodeQuality = 1;
    private int mEncodeMethod = 1;
    private int mEncoderWidth = 360;
    private int mEncoderHeight = 640;
    private static long brivateCountTime = 0;
    private static long oldBrivateCountTime = 0;
    private static long tempBrivateContTime = 0;
    /**
     * Static minimum gap in milliseconds between frames sent to the encoder. With the default of 1
     * nearly every frame passes; 66 would allow roughly 15 frames per second.
     */
    public static Long FPSDistancia = 1L;
    /**
     * Until this is set, onDrawFrame still pushes the mirror flag and texture id to the idle
     * encoder on every frame but never starts it.
     */
    private AtomicBoolean mEnabledStartEncode = new AtomicBoolean(false);//置为true后才启动视频编码器
    private boolean m_b_use_qhface = false; //是否加载Ar资源
    QHVCEffectManager effectManager = new QHVCEffectManager(); //ar管理类

    HCGPUImageFilterQhSoften m_gpubeauty;
    int m_surface_width;
    int m_surface_height;

    /**
     * Zero means no pending resolution change; once both are nonzero they override the encoder
     * size each time the encoder is started.
     */
    public int mUpdateResolutionWidth = 0;
    public int mUpdateResolutionHeight = 0;
    public SurfaceTexture mH265SurfaceTexture;
    public HCFullFrameRect mH265FullScreen;
    public int mH265TextureId;
    /**
     * Time of the last accepted resolution restart, limiting restarts to one per two seconds.
     */
    public long updateResolutionTimeStamp;
    /**
     * Time of the last pixel capture, limiting captures to one per 800 ms.
     */
    public long savePicTimeStamp;
    /**
     * Delivers captured pixels to the output callback off the GL thread; notifyPausing shuts it
     * down and nulls it, and nothing in this class creates it again, so later captures are read
     * but not handed on.
     */
    public ExecutorService savePicThreadPool = Executors.newSingleThreadExecutor();
    public boolean enableVideo = true;
    public boolean isUsePublish = true;

    /**
     * Viewport origin computed by previewOptimalSize; it may be negative so that the fitted
     * viewport overhangs one edge of the surface.
     */
    int viewPortX = 0;
    int viewPortY = 0;
    /**
     * One-shot capture request set by setNeedCapture and cleared by getOutputImage after a read.
     */
    private AtomicBoolean mNeedCapture = new AtomicBoolean(false);

    /**
     * Defaults to hardware encoding and, through the next constructor, to the normal publish mode.
     */
    public HCCameraSurfaceRenderer(HCTextureMovieEncoder movieEncoder, RendererCallback callback,
                                   Context applicationContext, int encodeRes) {
        this(movieEncoder, callback, applicationContext, encodeRes, ENCODE_HARDWARE);
    }

    public HCCameraSurfaceRenderer(HCTextureMovieEncoder movieEncoder, RendererCallback callback,
                                   Context applicationContext, int encodeRes, int encodeMethod) {
        this(movieEncoder, callback, applicationContext, encodeRes, encodeMethod, true);
    }

    /**
     * 构造函数
     *
     * @param movieEncoder  传入HCTextureMovieEncoder对象
     * @param callback      回调函数
     * @param appContext    传入上下文对象
     * @param isPublishMode 录制模式
     * @param encodeMethod  编码方式(硬编或者软编)
     * @param isUsePublish  是否使用普通直播模式
     */
    public HCCameraSurfaceRenderer(HCTextureMovieEncoder movieEncoder, RendererCallback callback,
                                   Context appContext, int isPublishMode, int encodeMethod, boolean isUsePublish) {
        this.callback = callback;
        mContext = appContext;
        // -1 for the texture and preview sizes marks that neither the GL texture nor the camera
        // size exists yet. isPublishMode is stored as mRecordingMode, which selects both the
        // encoder size table and the viewport orientation.
        mTextureId = -1;
        mIncomingSizeUpdated = false;
        mIncomingHeight = mIncomingWidth = -1;
        mRecordingMode = isPublishMode;
        mVideoEncoder = movieEncoder;
        mEncodeMethod = encodeMethod;
        this.isUsePublish = isUsePublish;
        RecorderLogger.i(TAG, "HCCameraSurfaceRenderer():----mRecordingMode=" + mRecordingMode + "---mEncodeMethod:" + mEncodeMethod);
    }

    /**
     * onSurfaceCreated receives the freshly created camera SurfaceTexture; onSurfaceChanged
     * receives the current one on every resize.
     */
    public interface RendererCallback {
        void onSurfaceCreated(SurfaceTexture st);

        void onSurfaceChanged(SurfaceTexture st);
    }

    /**
     * These setters only store values; they reach the encoder when onDrawFrame next builds an
     * EncoderConfig, so changes made while the encoder is recording have no effect until it
     * restarts.
     */
    public void setBitrateAndMaxFpsAndIframeInterval(int bitrate, int maxFps, int iframeInterval) {
        mIncomingBitrate = bitrate;
        mIncomingFps = maxFps;
        mIframeInterval = iframeInterval;
        RecorderLogger.i(TAG, "setBitrateAndMaxFpsAndIframeInterval():----mIncomingBitrate=" + mIncomingBitrate + "---mIncomingFps:" + mIncomingFps + "---mIframeInterval:" + mIframeInterval);
    }

    public void setBitrateAndMaxFps(int bitrate, int maxFps) {
        mIncomingBitrate = bitrate;
        mIncomingFps = maxFps;
        RecorderLogger.i(TAG, "setBitrateAndMaxFps():----mIncomingBitrate=" + mIncomingBitrate + "---mIncomingFps:" + mIncomingFps);
    }

    public void setBitrate(int mInBitrate) {
        this.mIncomingBitrate = mInBitrate;
        RecorderLogger.i(TAG, "setBitrate()----mIncomingBitrate=" + mIncomingBitrate);
    }

    public void setMaxFps(int mInMaxFps) {
        this.mIncomingFps = mInMaxFps;
        RecorderLogger.i(TAG, "---setMaxFps()---maxFps:" + mInMaxFps);
    }

    public void setIframeInterval(int iframeInterval) {
        this.mIframeInterval = iframeInterval;
        RecorderLogger.i(TAG, "---setIframeInterval()---mIframeInterval:" + mIframeInterval);
    }

    /**
     * Can be overwritten later by setEncoderQuality and, at encoder start, by a pending
     * updateResolutionRatio size.
     */
    public void setEncodeSize(int mInEncodeWidth, int mInEncodeHeight) {
        this.mEncoderWidth = mInEncodeWidth;
        this.mEncoderHeight = mInEncodeHeight;
        RecorderLogger.i(TAG, "---setEncodeSize()---width:" + mEncoderWidth + ", height: " + mEncoderHeight);
    }

    /**
     * The quality code is stored and immediately mapped to a width and height for the current
     * recording mode.
     */
    public void setEncoderQuality(int encodeQuality) {
        mEncodeQuality = encodeQuality;
        getEncoderWidthAndHeight();
    }

    /**
     * Mode 2 yields landscape sizes and mode 1 the transposed portrait sizes, for example quality
     * 2 gives 1280x720 in mode 2 and 720x1280 in mode 1. A quality outside 1..8 or another mode
     * leaves the previous size unchanged.
     */
    private void getEncoderWidthAndHeight() {
        if (mRecordingMode == 2) {
            switch (mEncodeQuality) {
                case 1:
                    mEncoderWidth = 640;
                    mEncoderHeight = 360;
                    break;
                case 2:
                    mEncoderWidth = 1280;
                    mEncoderHeight = 720;
                    break;
                case 3:
                    mEncoderWidth = 1920;
                    mEncoderHeight = 1080;
                    break;
                case 4:
                    mEncoderWidth = 360;
                    mEncoderHeight = 360;
                    break;
                case 5:
                    mEncoderWidth = 480;
                    mEncoderHeight = 480;
                    break;
                case 6:
                    mEncoderWidth = 720;
                    mEncoderHeight = 720;
                    break;
                case 7:
                    mEncoderWidth = 854;
                    mEncoderHeight = 480;
                    break;
                case 8:
                    mEncoderWidth = 1136;
                    mEncoderHeight = 640;
                    break;
            }
        } else if (mRecordingMode == 1) {
            switch (mEncodeQuality) {
                case 1:
                    mEncoderWidth = 360;
                    mEncoderHeight = 640;
                    break;
                case 2:
                    mEncoderWidth = 720;
                    mEncoderHeight = 1280;
                    break;
                case 3:
                    mEncoderWidth = 1080;
                    mEncoderHeight = 1920;
                    break;
                case 4:
                    mEncoderWidth = 360;
                    mEncoderHeight = 360;
                    break;
                case 5:
                    mEncoderWidth = 480;
                    mEncoderHeight = 480;
                    break;
                case 6:
                    mEncoderWidth = 720;
                    mEncoderHeight = 720;
                    break;
                case 7:
                    mEncoderHeight = 854;
                    mEncoderWidth = 480;
                    break;
                case 8:
                    mEncoderHeight = 1136;
                    mEncoderWidth = 640;
                    break;
            }
        }
        RecorderLogger.i(TAG, "mEncoderWidth=" + mEncoderWidth + " mEncoderHeight=" + mEncoderHeight);
    }
    /**
     * The effect drawer supplies face points for the beauty filter and draws the face-effect
     * overlay; null disables both uses.
     */
    public void setDrawEff(QHVCDrawEff2 in_draw_eff) {
        m_draw_eff = in_draw_eff;
    }

    public void setUseQhface(boolean b_use_qhface) {
        this.m_b_use_qhface = b_use_qhface;
    }

    //判断是否可以美颜
    public static boolean isMeiyanSupported() {
        // All three must hold: an API level above KITKAT, a device model not on the blacklist, and
        // a nonzero value from the live hardware-H.264 setting.
        int blackListSupport = GPWebrtcSettings.getInstance().getEnableLiveHwEncodeH264();

        return isSupportBuildVersion() && isSupportModel() && (blackListSupport != 0);
    }

    private static boolean isSupportBuildVersion() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    private static boolean isSupportModel() {
        String MODEL = Build.MODEL;
        // Rebuilt on each call and matched exactly against Build.MODEL, so only that one model
        // string is excluded.
        Set<String> modelBlacklist = new HashSet<String>();
        modelBlacklist.add("Coolpad 8702D");

        return !(modelBlacklist.contains(MODEL));
    }

    public void stopRecording() {
        if (null != mVideoEncoder) mVideoEncoder.stopRecording();
        RecorderLogger.i(TAG, "-----stopRecording()-----");
    }

    public void notifyPausing() {
        RecorderLogger.i(TAG, "---notifyPausing()---");
        // Releases the GL-backed objects created on the render thread; mRect, mRectDrawable and
        // the H.265 texture objects are kept. A null mSurfaceTexture makes onDrawFrame skip every
        // frame until onSurfaceCreated runs again.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mFullScreen != null) {
            mFullScreen.release(false);     // assume the GLSurfaceView EGL context is about
            mFullScreen = null;             //  to be destroyed
        }
        if (mTextureProgram != null) {
            mTextureProgram.release();
            mTextureProgram = null;
        }
        if (m_gpubeauty != null) {
            m_gpubeauty.onDestroy();
            m_gpubeauty = null;
        }
        if (null != savePicThreadPool) {
            savePicThreadPool.shutdownNow();
            savePicThreadPool = null;
        }
        // With the preview size reset to -1, frames draw nothing until setCameraPreviewSize is
        // called again.
        mIncomingHeight = -1;
        mIncomingWidth = -1;
    }

    /**
     * Besides the size, this records the detection divisor and rebuilds the projection; for a
     * 720x1280 preview it maps x 0..720 and y 0..1280 onto -1..1. The size reaches the texture
     * program on the next drawn frame.
     */
    public void setCameraPreviewSize(int width, int height, int scale_face_detect, int scale_watch) {
        m_b_init = true;
        mIncomingWidth = width;
        mIncomingHeight = height;
        m_scale_dectect = scale_face_detect;
        m_scale_watch = scale_watch;
        Matrix.orthoM(mDisplayProjectionMatrix, 0, 0f, (float) mIncomingWidth, 0f, (float) mIncomingHeight, -1f, 1f);
        mIncomingSizeUpdated = true;
        RecorderLogger.i(TAG, "setCameraPreviewSize() --width:" + width + "---height:" + height + "---scale_face_detect:" + scale_face_detect + "---scale_watch:" + scale_watch);
    }

    /**
     * Leaves m_scale_dectect unchanged, so it stays 8 unless the four-argument form ran first.
     */
    public void setCameraPreviewSize(int width, int height) {
        m_b_init = true;
        mIncomingWidth = width;
        mIncomingHeight = height;
        Matrix.orthoM(mDisplayProjectionMatrix, 0, 0f, (float) mIncomingWidth, 0f, (float) mIncomingHeight, -1f, 1f);
        mIncomingSizeUpdated = true;
    }

    /**
     * Sets both mirror flags without telling the encoder; the encoder picks up mNeedMirro when
     * onDrawFrame next prepares it for starting.
     */
    public void setIsFrontCamera(boolean needMirro) {
        mNeedMirro = needMirro;
        mNeedPreviewMirro = needMirro;
        RecorderLogger.i(TAG, "setIsFrontCamera() --b:" + needMirro);
    }

    /**
     * Pushes the mirror flag to the encoder at once, so mVideoEncoder must be non-null here,
     * unlike in setNeedMirro.
     */
    public void SetIsFrontCameraAndNotify(boolean needMirro) {
        mNeedMirro = needMirro;
        mVideoEncoder.SetIsNeedMirro(mNeedMirro);
        mNeedPreviewMirro = needMirro;
    }

    public void setNeedMirro(boolean needMirro) {
        mNeedMirro = needMirro;
        if (null != mVideoEncoder) {
            mVideoEncoder.SetIsNeedMirro(mNeedMirro);
        }
        RecorderLogger.i(TAG, "setNeedMirro() --mNeedMirro:" + mNeedMirro);
    }

    public boolean isMirro() {
        return mNeedMirro;
    }

    public void setNeedPreviewMirro(boolean needMirro) {
        mNeedPreviewMirro = needMirro;
    }

    public boolean isPreviewMirro() {
        return mNeedPreviewMirro;
    }

    // 美颜
    public void setMeiyanIndex(float meiyanIndex) {
        m_f_meiyan_index_inner = meiyanIndex;
    }

    // 美白
    public void setWhiteIndex(float whiteIndex) {
        m_f_white_index_inner = whiteIndex;
    }

    // 瘦脸
    public void setSharpFaceIndex(float sharpFaceIndex) {
        m_f_sharp_face_index_inner = sharpFaceIndex;
    }

    //大眼
    public void setBigEyeIndex(float bigEyeIndex) {
        m_f_big_eye_index_inner = bigEyeIndex;
    }

    public float getMeiyanIndex() {
        return m_f_meiyan_index_inner;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        RecorderLogger.i(TAG, "----onSurfaceCreated()----");
        // Each new EGL context needs the encoder's shared context refreshed, so the flag is raised
        // here and cleared in onDrawFrame.
        m_b_need_updateegl = true;
        // Recreated on every surface creation because GL objects belong to the context; the
        // rectangle and 2D program are kept if they survived, and notifyPausing nulls the program
        // so it is rebuilt.
        mFullScreen = new HCFullFrameRect(
                new HCTexture2dProgram(HCTexture2dProgram.ProgramType.TEXTURE_EXT));
        if (mRectDrawable == null) {
            mRectDrawable = new HCDrawable2d(HCDrawable2d.Prefab.RECTANGLE);
        }
        if (mRect == null) {
            mRect = new HCSprite2d(mRectDrawable);
        }
        if (mTextureProgram == null) {
            mTextureProgram = new HCTexture2dProgram(HCTexture2dProgram.ProgramType.TEXTURE_2D);
        }
        // The camera must be attached to this new SurfaceTexture by the callback, since it is new
        // on each call.
        mTextureId = mFullScreen.createTextureObject();
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        callback.onSurfaceCreated(mSurfaceTexture);

        // For encoder type 2 a second external texture and SurfaceTexture are made; onDrawFrame
        // sizes it and hands it to the encoder before starting.
        if (null != mVideoEncoder && mVideoEncoder.mEncodeType == 2) {
            mH265FullScreen = new HCFullFrameRect(
                    new HCTexture2dProgram(HCTexture2dProgram.ProgramType.TEXTURE_EXT));
            mH265TextureId = mH265FullScreen.createTextureObject();
            mH265SurfaceTexture = new SurfaceTexture(mH265TextureId);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // The callback runs before fitting, so only m_surface_width and m_surface_height change
        // below; afterwards they hold the fitted viewport size, not the raw surface size.
        callback.onSurfaceChanged(mSurfaceTexture);
        m_surface_width = width;
        m_surface_height = height;
        RecorderLogger.i(TAG, "----**********----m_surface_width:" + m_surface_width + ",m_surface_height:" + m_surface_height);
        previewOptimalSize();
    }

    private void previewOptimalSize() {
        // In portrait mode the viewport is forced to 9:16. For a 1080x2340 surface the ratio 2.17
        // exceeds 16/9, so viewPortX = 1080 - 21060/16 = 1080 - 1316 = -236 and the width becomes
        // 2340/16*9 = 146*9 = 1314, overhanging the left edge.
        if (mRecordingMode == 1) {
            float optimalSize = (float) m_surface_height / m_surface_width;
            RecorderLogger.i(TAG, "----previewOptimalSize()----optimalSize:" + optimalSize
                    + ",m_surface_height:" + m_surface_height + ",m_surface_width:" + m_surface_width);
            if (optimalSize > (16f / 9f)) { // 竖屏屏幕分辨率16:9
                viewPortX = m_surface_width - (m_surface_height * 9 / 16);
                viewPortY = 0;
                m_surface_width = m_surface_height / 16 * 9;
            } else if (optimalSize < (16f / 9f)) {  //竖屏屏幕分辨率16:9
                viewPortX = 0;
                RecorderLogger.i(TAG, "----previewOptimalSize()---- m_surface_height / 16 * 9:" + (m_surface_height / 16 * 9) + "," +
                        "m_surface_width:" + m_surface_width);
                viewPortY = m_surface_height - (m_surface_width * 16 / 9);
                m_surface_height = m_surface_width * 16 / 9;
            }
        } else {  // 水平模式,按全屏渲染
            // In landscape the viewport is forced to 16:9. For 2340x1080 the height becomes 146*9
            // = 1314 at origin 0,0; for 1920x1200 viewPortX = 1920 - 2133 = -213 and the width
            // becomes 2133.
            float optimalSize = (float) m_surface_width / m_surface_height;
            if (optimalSize > (16f / 9f)) {  //横屏屏幕分辨率16:9
                viewPortX = 0;
                viewPortY = 0;
                m_surface_height = m_surface_width / 16 * 9;
            } else if (optimalSize < (16f / 9f)) {// 横屏屏幕分辨率16:9
                viewPortX = m_surface_width - (m_surface_height * 16 / 9);
                viewPortY = 0;
                m_surface_width = m_surface_height * 16 / 9;
            }
        }
        RecorderLogger.i(TAG, "----previewOptimalSize()----m_surface_width:" + m_surface_width + ",m_surface_height:" + m_surface_height
                + ",viewPortX:" + viewPortX + ",viewPortY:" + viewPortY + ",mRecordingMode:" + mRecordingMode);
    }// 校正窗口可视区高度 end

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDrawFrame(GL10 unused) {
        // No frame is drawn before onSurfaceCreated, after notifyPausing, or while the static
        // restart flag is set.
        if (null != mSurfaceTexture && isUpdateResolutionRatio == false) {
            GLES20.glViewport(viewPortX, viewPortY, m_surface_width, m_surface_height); //防止变形
            if (mEncodeMethod == ENCODE_HARDWARE) {
                if (mVideoEncoder != null) {
                    // The camera image is latched while holding the encoder's paint_lock, so the
                    // latch is serialized with any other code that takes that lock. With no
                    // encoder this branch does not latch.
                    synchronized (mVideoEncoder.paint_lock) {
                        mSurfaceTexture.updateTexImage();
                    }
                }
                // Entered when the device supports beauty or the encoder type is not 1; otherwise
                // the plain draw further down is used.
                if (enableMeiyan || (mVideoEncoder != null && mVideoEncoder.mEncodeType != 1)) {
                    if (m_b_init) {
                        if (mVideoEncoder != null) {
                            // 设置美颜相关参数
                            mVideoEncoder.setMeiyanIndex(m_f_meiyan_index_inner);
                            mVideoEncoder.setWhiteIndex(m_f_white_index_inner);
                            mVideoEncoder.setSharpFaceIndex(m_f_sharp_face_index_inner);
                            mVideoEncoder.setBigEyeIndex(m_f_big_eye_index_inner);
                            // 编码器初始化
                            if (!mVideoEncoder.isRecording()) {
                                if (mUpdateResolutionWidth != 0 && mUpdateResolutionHeight != 0) {
                                    mEncoderWidth = mUpdateResolutionWidth;
                                    mEncoderHeight = mUpdateResolutionHeight;
                                }

                                if (null != mH265SurfaceTexture) {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                        mH265SurfaceTexture.setDefaultBufferSize(mEncoderWidth, mEncoderHeight);
                                    }
                                    mVideoEncoder.setH265SurfaceTexture(mH265TextureId, mH265SurfaceTexture);
                                }

                                // Starting waits for startEncode. The config carries the current
                                // EGL context so the encoder can share the camera texture,
                                // together with the preview size and detection divisor.
                                if (mEnabledStartEncode.get()) {
                                    mVideoEncoder.startRecording(/* 设置发布编码配置信息 */new HCTextureMovieEncoder.EncoderConfig(
                                        null, mEncoderWidth, mEncoderHeight, mIncomingBitrate, mIncomingFps, mIframeInterval, EGL14.eglGetCurrentContext(),
                                        mIncomingWidth, mIncomingHeight, m_scale_dectect, m_b_use_qhface), mRecordingMode);
                                }
                                mVideoEncoder.SetIsNeedMirro(mNeedMirro);
                                mVideoEncoder.setTextureId(mTextureId);
                                // The encoder has just been given the current context, so no
                                // refresh is pending.
                                m_b_need_updateegl = false;
                            } else { // 编码器已初始化
                                // After a surface re-creation the running encoder is first moved
                                // to the new context, and that frame is not sent for encoding.
                                if (m_b_need_updateegl) {
                                    mVideoEncoder.updateSharedContext(EGL14.eglGetCurrentContext());
                                    m_b_need_updateegl = false;
                                } else {
                                    // 编码FPS控制
                                    boolean b_escape_frame = false;
                                    // Throttle trace with FPSDistancia 33: the first frame at
                                    // t=1000 stores the time and is sent; at 1016 the gap of 16 is
                                    // skipped; at 1040 the gap of 40 updates the time and is sent.
                                    if (m_n_ctrl_encode_fps == 0) {
                                        m_n_ctrl_encode_fps = System.currentTimeMillis();
                                    } else {
                                        if (System.currentTimeMillis() - m_n_ctrl_encode_fps < FPSDistancia) {
                                            b_escape_frame = true;
                                        } else {
                                            m_n_ctrl_encode_fps = System.currentTimeMillis();
                                        }
                                    }
                                    if (!b_escape_frame) {
                                        mVideoEncoder.frameAvailable(mSurfaceTexture);
                                    }
                                }
                            }
                        }
                        // Drawing needs a known preview size; without it only the encoder work
                        // above happens for this frame.
                        if (mIncomingWidth > 0 && mIncomingHeight > 0) {
                            if (mIncomingSizeUpdated) {
                                mFullScreen.getProgram().setTexSize(mIncomingWidth, mIncomingHeight);
                                mIncomingSizeUpdated = false;
                            }

                            // Publish mode adds beauty and face effects; otherwise the texture is
                            // drawn directly.
                            if(isUsePublish) {
                                // Beauty runs only when the makeup library reports authorization
                                // and at least one level is in [0.1, 1.0] or mirroring is on. For
                                // example, all levels at 0.05 with no mirror fall through to the
                                // plain draw.
                                boolean authSuccess = QhMakeUpApi.isAuthorizeSuccess();
                                // 满足指定要求的条件下进入美颜，AR绘制流程
                                if (authSuccess && ((m_f_meiyan_index_inner >= 0.1f && m_f_meiyan_index_inner <= 1.0f) || (m_f_white_index_inner >= 0.1f && m_f_white_index_inner <= 1.0f) || (m_f_sharp_face_index_inner >= 0.1f && m_f_sharp_face_index_inner <= 1.0f) || (m_f_big_eye_index_inner >= 0.1f && m_f_big_eye_index_inner <= 1.0f) || mNeedMirro)
                                        ) {
                                    // The filter is created lazily on the GL thread and released
                                    // in notifyPausing.
                                    if (m_gpubeauty == null) {
                                        m_gpubeauty = new HCGPUImageFilterQhSoften(mContext);
                                    }
                                    // 摄像头的矩阵反映射到美颜参数中，使得美颜参数正确应用
                                    mSurfaceTexture.getTransformMatrix(mSTMatrix);
                                    // 设置美颜相关参数
                                    m_gpubeauty.setSoftenLevel(m_f_meiyan_index_inner);
                                    m_gpubeauty.setMeibaiLevel(m_f_white_index_inner);
                                    m_gpubeauty.setShouLianLevel(m_f_sharp_face_index_inner);
                                    m_gpubeauty.setDayanLevel(m_f_big_eye_index_inner);

                                    // Without face points the filter gets 0.6 and flag 1. With
                                    // points, the eye ratio scaled by the detection divisor is
                                    // used, a result of 0 is replaced by 0.25, and the flag
                                    // becomes 3.
                                    float frotation = 0.6f;
                                    int makeUpFlag = 1;
                                    if (m_draw_eff != null && m_draw_eff.getUseFacePoint() && m_draw_eff.points != null) {
                                        frotation = HCGPUImageFilterQhSoften.getEyesRatio(m_draw_eff.points, mIncomingWidth);
                                        frotation *= m_scale_dectect;
                                        if (frotation == 0) {
                                            frotation = 0.25f;
                                        }
                                        makeUpFlag = 3;
                                    }
                                    // The mirrored call differs from the other only in the
                                    // mirrored texture coordinates and a 1 in its fifth argument
                                    // where the other passes 0.
                                    if (mNeedPreviewMirro) {
                                        // Sizes are divided by m_scale_dectect, which must be
                                        // nonzero. Only the four-argument setCameraPreviewSize
                                        // sets it; otherwise it stays 8. A 1280x720 preview with
                                        // scale 4 passes 320x180.
                                        m_gpubeauty._onDraw(
                                                mTextureId,
                                                mIncomingWidth / m_scale_dectect,
                                                mIncomingHeight / m_scale_dectect,
                                                0,
                                                1,
                                                0,
                                                m_surface_width,
                                                m_surface_height,
                                                mFullScreen.GetRectDrawable().getVertexArray(),
                                                mFullScreen.GetRectDrawable().getTexMirroCoordArray(),
                                                makeUpFlag,
                                                m_draw_eff == null ? null : m_draw_eff.points,
                                                mSTMatrix,
                                                frotation);
                                    } else {
                                        m_gpubeauty._onDraw(
                                                mTextureId,
                                                mIncomingWidth / m_scale_dectect,
                                                mIncomingHeight / m_scale_dectect,
                                                0,
                                                0,
                                                0,
                                                m_surface_width,
                                                m_surface_height,
                                                mFullScreen.GetRectDrawable().getVertexArray(),
                                                mFullScreen.GetRectDrawable().getTexCoordArray(),
                                                makeUpFlag,
                                                m_draw_eff == null ? null : m_draw_eff.points,
                                                mSTMatrix,
                                                frotation);
                                    }
                                } else {
                                    // No active level and no mirroring: the camera texture is
                                    // drawn unchanged with its transform.
                                    mSurfaceTexture.getTransformMatrix(mSTMatrix);
                                    // 直接渲染纹理
                                    mFullScreen.drawFrame(mTextureId, mSTMatrix, false);
                                }

                                // 计算ar位置
                                if (m_b_use_qhface && QhFaceApi.isAuthorizeSuccess()) {
                                    drawFaceu();
                                }
                            }else{
                                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                                // 直接渲染纹理
                                mFullScreen.drawFrame(mTextureId, mSTMatrix, false);
                            }
                            // 获取帧buffer，渲染完成后
                            getOutputImage();
                        }
                    }
                } else {
                    // Plain hardware path: without a preview size nothing is drawn this frame;
                    // otherwise the pending texture size is applied and the raw texture drawn.
                    if (mIncomingWidth <= 0 || mIncomingHeight <= 0) {
                        return;
                    }
                    if (mIncomingSizeUpdated) {
                        mFullScreen.getProgram().setTexSize(mIncomingWidth, mIncomingHeight);
                        mIncomingSizeUpdated = false;
                    }
                    mSurfaceTexture.getTransformMatrix(mSTMatrix);
                    mFullScreen.drawFrame(mTextureId, mSTMatrix, false);
                }
            } else {
                // Software encoding latches the image without the encoder lock, draws it, and may
                // capture; the encoder is not fed from here.
                RecorderLogger.i(TAG, "----ENCODE_SOFTWARE----");
                mSurfaceTexture.updateTexImage();
                mSurfaceTexture.getTransformMatrix(mSTMatrix);
                mFullScreen.drawFrame(mTextureId, mSTMatrix, false);
                getOutputImage();
            }
            // Returns the viewport origin to 0,0 while keeping the fitted size.
            GLES20.glViewport(0, 0, m_surface_width, m_surface_height); // 恢复原窗口设置
        }
    }

    public void updateResolutionRatio(int _w, int _h, HCTextureMovieEncoder recorderEncoder) {
        RecorderLogger.i(TAG, "----updateResolutionRatio()----inWidth:" + _w + "----inHeight:" + _h);
        // Encoder type 2 resizes in place. Other types restart: the old encoder is stopped,
        // cleared and replaced by recorderEncoder, whose idle state makes the next onDrawFrame
        // start it at the stored width and height.
        if (mVideoEncoder.mEncodeType == 2) {
            mVideoEncoder.updateResolution(_w, _h);
        } else {
            // 更新分辨率 关闭录屏 重启编码器
            if (System.currentTimeMillis() - updateResolutionTimeStamp >= 2 * 1000) {
                isUpdateResolutionRatio = true;
                mVideoEncoder.setHasUpdateResolution(true);
                mUpdateResolutionWidth = _w;
                mUpdateResolutionHeight = _h;
                mVideoEncoder.stopRecording();
                mVideoEncoder.clear();
                mVideoEncoder = null;
                mVideoEncoder = recorderEncoder;
                isUpdateResolutionRatio = false;
                updateResolutionTimeStamp = System.currentTimeMillis();
            }
        }
    }

    public void ChangeFaceUID(String _uid) {
        // Nothing happens unless both the drawer and the manager exist. The cache is cleared for
        // every id, but only resources of type 1 are parsed.
        if (m_draw_eff != null && effectManager != null) {
            m_draw_eff.clearCache();
            effectManager.clear();
            if (QHVCDrawEff2.TypeOfRes(_uid) == 1) {
                int n_ret = -1;
                try {
                    n_ret = effectManager.parseLocalConfig(_uid);
                } catch (Throwable t) {

                }
                // A nonzero result, including -1 left by a thrown exception, empties the manager;
                // success sizes the drawer's cache to the number of PNG frames.
                if (n_ret != 0) {
                    effectManager.clear();
                } else {
                    m_draw_eff.SetCacheNum(effectManager.GetPngTotalNum());
                }
                m_draw_eff.setUseEffMask(false);
            }
        }
    }

    public int changeFaceUIDByPath(String sourcePath, int playTimes) {
        // Returns -4 when the drawer or manager is missing, 0 for a resource that is not type 1,
        // and otherwise the parse result, which stays -1 if parsing throws.
        int n_ret = -4;
        if (m_draw_eff != null && effectManager != null) {
            n_ret = 0;
            m_draw_eff.clearCache();
            m_draw_eff.setPalyTimes(playTimes);
            effectManager.clear();
            effectManager.setResourcePath(sourcePath);
            if (QHVCDrawEff2.TypeOfRes(sourcePath) == 1) {
                n_ret = -1;
                try {
                    n_ret = effectManager.parseLocalConfigByResourcePath(sourcePath);
                } catch (Throwable t) {

                }
                if (n_ret != 0) {
                    effectManager.clear();
                } else {
                    m_draw_eff.SetCacheNum(effectManager.GetPngTotalNum());
                }
                m_draw_eff.setUseEffMask(false);
            }
            RecorderLogger.i(TAG, "----changeFaceUIDByPath()----sourcePath:" + sourcePath + "----playTimes:" + playTimes + "---n_ret:" + n_ret);
        }
        return n_ret;
    }

    private void drawFaceu() {
        // Face points come from the top of the drawer's stack, read under stack_lock and
        // deep-copied so drawing uses a stable snapshot. peek leaves them in place, so the same
        // face is redrawn until new points are pushed.
        if (m_draw_eff != null && m_draw_eff.getUseEff()) {
            PointF[] points_dup = null;
            int face_det_width = 0;
            int face_det_height = 0;
            synchronized (m_draw_eff.stack_lock) {
                if (m_draw_eff.stack_faces.size() > 0) {
                    PointF[] points = m_draw_eff.stack_faces.peek();
                    points_dup = new PointF[points.length];
                    for (int i = 0; i < points.length; i++) {
                        points_dup[i] = new PointF();
                        points_dup[i].x = points[i].x;
                        points_dup[i].y = points[i].y;
                    }

                    // Detection size is the preview size divided by the divisor, for example
                    // 1280x720 with divisor 4 gives 320x180.
                    face_det_width = mIncomingWidth / m_scale_dectect;
                    face_det_height = mIncomingHeight / m_scale_dectect;
                }
            }
            if (points_dup != null && points_dup.length > 0) {
                // Both scale arguments receive the same divisor, and the overlay uses the shared
                // projection built from the preview size.
                m_draw_eff.drawEffect(points_dup,
                        face_det_width,
                        face_det_height,
                        mIncomingWidth,
                        mIncomingHeight,
                        mDisplayProjectionMatrix,
                        m_scale_dectect,
                        m_scale_dectect,
                        effectManager,
                        mTextureProgram,
                        mRect,
                        false,
                        mNeedPreviewMirro,
                        m_b_use_qhface);
            }
        }
    }

    /**
     * Requests a single read-back; it is honoured on a later drawn frame once 800 ms have passed
     * since the last capture.
     */
    public void setNeedCapture() {
        mNeedCapture.set(true);
    }

    /**
     * Reused between captures and reallocated only when the fitted size changes.
     */
    byte[] buffer = null;

    public void getOutputImage() {
        // A request made within 800 ms of the last capture stays pending and is served on a later
        // frame.
        if (mNeedCapture.get() && System.currentTimeMillis() - savePicTimeStamp > 800) {
            savePicTimeStamp = System.currentTimeMillis();
            // Four bytes per RGBA pixel: a 1080x1920 viewport needs 8294400 bytes.
            if (buffer == null || buffer.length != m_surface_width * m_surface_height * 4) {
                buffer = new byte[m_surface_width * m_surface_height * 4];
            }
            final ByteBuffer buf = ByteBuffer.wrap(buffer);
            //用RGBA读出数据
            GLES20.glReadPixels(0, 0, m_surface_width, m_surface_height,
                    GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, buf);
            // The callback is reached through the encoder, so mVideoEncoder must be non-null for
            // any capture.
            final RecorderOutputImageCallBack recorderOutputImageCallBack = mVideoEncoder.getPublish().getRecorderOutputImageCallBack();
            if (recorderOutputImageCallBack != null && null != savePicThreadPool) {
                savePicThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        recorderOutputImageCallBack.onOutputImage(buf.array(), 1, m_surface_width, m_surface_height);
                        RecorderLogger.i(TAG, "----getOutputImage()----m_surface_width:" + m_surface_width + "----m_surface_height:" + m_surface_height);
                    }
                });
            }
            // Cleared after the read whether or not a callback or executor was there to receive
            // the pixels.
            mNeedCapture.set(false);
        }
    }

    public void startEncode() {
        // Allows onDrawFrame to start the encoder on its next frame; until then the encoder stays
        // idle.
        mEnabledStartEncode.set(true);
    }

    public void setSharedSurfaceTexture(SurfaceTexture sharedSurfaceTexture) {
        // Replaces the texture that onDrawFrame sizes and hands to the encoder at start, paired
        // with the existing mH265TextureId.
        mH265SurfaceTexture = sharedSurfaceTexture;
    }
}
