package com.qihoo.makeup.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.qihoo.makeupapi.vxproto.ISetProtoEchoObserver;
import com.qihoo.makeupapi.vxproto.MakeUpAuthorizeError;
import com.qihoo.makeupapi.vxproto.QhBuildRequestInfo;
import com.qihoo.makeupapi.vxproto.VxProtoEcho;

import java.io.UnsupportedEncodingException;
import java.nio.FloatBuffer;

/**
 * Static entry point to the native library; every native method below needs the library loaded by
 * the static block.
 */
public class QhMakeUpApi {
    static {
        // Runs once, when the class is first used. If the library cannot be loaded, class
        // initialization fails and no method here can be called.
        System.loadLibrary("aisoften");
    }

    public static final int EFFECT_NO = 0;   //没有特效
    public static final int EFFECT_SOFT = 1; //只有美肤效果
    public static final int EFFECT_SLIM = 2; //只有瘦脸塑形
    /**
     * The flags are bits, so EFFECT_BOTH is 1 | 2 = 3; test one feature with flag & EFFECT_SOFT.
     */
    public static final int EFFECT_BOTH = EFFECT_SOFT | EFFECT_SLIM; // 有美肤和瘦脸

    /**
     * Holds only the latest callback. A second authorize call made before the first one answers
     * replaces it, so both results go to the second callback.
     */
    private static IQhMakeUpAuthorizeCallback sCallback;

    /**
     * 授权
     *
     * @param context 上下文
     * @param callback 授权回调
     * @param ak ak string类型
     * @param timeStamp 时间戳 string类型
     * @param random 随机数 string类型
     * @param token token  string类型
     */
    public static void authorize(Context context, IQhMakeUpAuthorizeCallback callback, String ak, String timeStamp,
                                 String random, String token) {
        // Must be set before doAuthorize, because the no-network and failed-request-build paths
        // report synchronously through this field.
        sCallback = callback;
        final QhMakeUpApi qhMakeUpApi = new QhMakeUpApi();
        // MakeUpApi is an inner class, so it needs an enclosing instance; this instance exists
        // only for that.
        VxProtoEcho vxProtoEcho = new VxProtoEcho(context, qhMakeUpApi.new MakeUpApi(), ak, timeStamp, random, token);
        try {
            // When the request is sent, the result arrives later on the worker thread started by
            // VxProtoEcho, not on the caller's thread.
            vxProtoEcho.doAuthorize();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The encoding failure is reported through the same callback as server results, so
            // callers handle one path.
            sCallback.onMakeUpAuthorizeCallback(MakeUpAuthorizeError.UNSUPPORTEDENCODE);
        }
    }

    /**
     * Passes every error code, local or from the server, to the static callback unchanged.
     */
    private class MakeUpApi implements ISetProtoEchoObserver {
        public MakeUpApi() {
        }

        @Override
        public void setProtoEcho(int errorCode) {
            // May run on the network thread, so a callback that touches UI must switch threads
            // itself.
            sCallback.onMakeUpAuthorizeCallback(errorCode);
        }
    }

    /**
     * 设置是否输出log日志, 默认关闭
     *
     * @param bLog true 输出log, false 不输出log
     */
    public static native void setLogable(boolean bLog);

    //初始化
    public static native int init(Bitmap lutBitmap, int width, int height);

    //释放
    public static native int release(int viewWidth);

    //设置是否外部纹理，视情况而定
    public static native int setUseOES(int viewWidth, int isOES);

    //设置帧缓存id: framebufer, texture。
    public static native int setFrameBuffer(int frameBuffer, int texture);

    /**
     * 美颜处理, 反初始化时 viewWidth 传0
     *
     * @param imageTexture  上个pipeline传递过来的纹理数据
     * @param imageWidth 图片宽度(px)
     * @param imageHeight 图片高度(px)
     * @param viewWidth  显示窗口的宽度(px)
     * @param viewHeight 显示窗口的高度(px)
     * @param orient  输入图片方向(0 0，1 90，2 180，3 270) , 用Sensor监听图片转向, boolean front, boolean back), 用于设置顶点和纹理坐标球的对应关系
     * @param usingFrontCamera 是否前置相机 前置相机镜像
     * @param pipelineIndex  是否使用外部纹理（影响数据传递 常用在相机开头使用OES,char 0 or other）
     * @param EffectFlag  美颜标志位
     * @param faceRectNum  脸的数量
     * @param glPosBuffer   顶点坐标
     * @param textureBuffer   纹理坐标
     * @param faceBuffer  脸位置,几个脸，5官的坐标.float[212 * faceCount]
     * @param rotateMatrix 矩阵旋转+缩放  float[16]
     * @return 返回本个pipeline处理后的 纹理分辨率长宽，右图分辨率
     */

    public static native int drawFrame(int imageTexture, int imageWidth, int imageHeight,int viewWidth,int viewHeight, int orient,
                                       int usingFrontCamera,int pipelineIndex,int EffectFlag,int faceRectNum, FloatBuffer glPosBuffer,
                                       FloatBuffer textureBuffer,  float[] faceBuffer, float[] rotateMatrix, float smoofact, float burlf,
                                        float whithfact, float bright, float filter_bright);

    /**
     * 美颜处理, 反初始化时 viewWidth 传0
     *
     * @param imageTexture  上个pipeline传递过来的纹理数据
     * @param imageWidth 图片宽度(px)
     * @param imageHeight 图片高度(px)
     * @param viewWidth  显示窗口的宽度(px)
     * @param viewHeight 显示窗口的高度(px)
     * @param orient  输入图片方向(0 0，1 90，2 180，3 270) , 用Sensor监听图片转向, boolean front, boolean back), 用于设置顶点和纹理坐标球的对应关系
     * @param usingFrontCamera 是否前置相机 前置相机镜像
     * @param pipelineIndex  是否使用外部纹理（影响数据传递 常用在相机开头使用OES,char 0 or other）
     * @param faceRectNum  脸的数量
     * @param glPosBuffer   顶点坐标
     * @param textureBuffer   纹理坐标
     * @param faceBuffer  脸位置,几个脸，5官的坐标.float[212 * faceCount]
     * @param rotateMatrix 矩阵旋转+缩放  float[16]
     * @return 返回本个pipeline处理后的 纹理分辨率长宽，右图分辨率
     */

    public static native int drawFrameV2(int imageTexture, int imageWidth, int imageHeight,int viewWidth,int viewHeight, int orient,
                                       int usingFrontCamera,int pipelineIndex, int faceRectNum,
                                       FloatBuffer glPosBuffer, FloatBuffer textureBuffer, float[] faceBuffer,
                                       float[] rotateMatrix,
                                       float smoofact,float likeLevel, float skinColorLevel,float whithfact, float bright,
                                       float filter_bright, float saturation_level, float lip_level);



    //加载超细粒度模型文件：新的接口，会自动判断是否足部信息
    public static native int loadOverstateModel(final String path);
    //设置足部信息
    public static native void setOverstateFace(final String path);
    /*
     * 超细粒度美颜
     *
     * @param imageTexture  上个pipeline传递过来的纹理数据
     * @param imageWidth 图片宽度(px)
     * @param imageHeight 图片高度(px)
     * @param viewWidth  显示窗口的宽度(px)
     * @param viewHeight 显示窗口的高度(px)
     * @param orient  输入图片方向(0 0，1 90，2 180，3 270) , 用Sensor监听图片转向, boolean front, boolean back), 用于设置顶点和纹理坐标球的对应关系
     * @param usingFrontCamera 是否前置相机 前置相机镜像
     * @param pipelineIndex  是否使用外部纹理（影响数据传递 常用在相机开头使用OES,char 0 or other）
     * @param EffectFlag   美颜标志位
     * @param faceRectNum  脸的数量
     * @param glPosBuffer   顶点坐标
     * @param textureBuffer   纹理坐标
     * @param faceBuffer  脸位置,几个脸，5官的坐标.float[212 * faceCount]
     * @param rotateMatorCameraBeauty 矩阵旋转+缩放  float[16]
     */

    public static native int drawOverstateFrame(int imageTexture, int imageWidth, int imageHeight,int viewWidth,int viewHeight, int orient,
                                         int usingFrontCamera,int pipelineIndex,
                                         int EffectFlag,int faceRectNum,FloatBuffer glPosBuffer, FloatBuffer textureBuffer, float[] faceBuffer,
                                         float[] rotateMatorCameraBeauty, float smooth_level, float fatten_level,float whiteness_evel, float brightness_level);

    /************************** 图片操作API  ***************************************/
    //web调用接口1：传递图片数据
    public static native int drawBitmap(Bitmap bitmapBuf, int bmpw, int bmph, /* 图片大小*/int outTexture, int outw, int outh, /*切图部分*/
                                              int orient, float[] gl_pos, float mx, float my, float mw, float mh, float skintone);//输入 图片，输出图片纹理

    /**
     * 获取版本号
     */
    public static native String getVersion();

    /*
     * 接口获取数据
     */
    public static native QhBuildRequestInfo qhVxBuildRequest(final String params);

    /*
     * 接口解析数据
     */
    public static native int qhVxParseResponse(byte[] response, long timeStamp);

    /*
     * 返回授权是否成功
     */
    public static native boolean isAuthorizeSuccess();
}
