/*
 * Extends the base live kit with scheduling, statistics, direct input of encoded audio and video,
 * and GPU beauty and face effects. A client sets a schedule token, optionally a test URL, and
 * calls startSchedule, which asks LiveCloudSchedule to prepare under the config's session id and
 * retries once with a new id. prepare and setStateCallback install a recorder callback built from
 * both the recorder and the schedule callbacks. The recorder, GL view, renderer and encoder are
 * inherited and may be null, so most calls check before use. GL-side effect changes are queued
 * onto the view's render thread.
 */
package com.qihoo.livecloud.livekit.api;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;

import com.qihoo.livecloud.LiveCloudSchedule;
import com.qihoo.livecloud.recorder.callback.RecordEncodeDataCallBack;
import com.qihoo.livecloud.recorder.info.Constant;
import com.qihoo.livecloud.recorder.info.MediaTransportInfo;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.settings.GPWebrtcSettings;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.tools.Stats;

import java.util.HashMap;
import java.util.Random;

/**
 * A single shared instance is kept in mInstance; release() clears it so a later getInstance builds
 * a new one.
 */
public class QHVCLiveKitAdvanced extends QHVCLiveKit {
    private static QHVCLiveKitAdvanced mInstance = null;
    private static String TAG = "QHVCLiveKitAdvanced";
    //是否打开美颜
    private boolean openBeauty = true;

    private QHVCScheduleCallBack mScheduleCallBack;
    private QHVCLiveKitAdvanced(Context mContext){
        super(mContext);
}

    /**
     * Public, so it builds an instance that is not stored in mInstance and is independent of
     * getInstance.
     */
    public QHVCLiveKitAdvanced(Context mContext, boolean isUsePublish){
        super(mContext, isUsePublish);
    }

    /**
     * Double-checked lock on the class; only the first call's context is used, and later contexts
     * are ignored while an instance exists.
     */
    public static QHVCLiveKitAdvanced getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (QHVCLiveKitAdvanced.class) {
                if (mInstance == null) {
                    RecorderLogger.i(TAG, "LiveCloud-----advance:getInstance()----------");
                    mInstance = new QHVCLiveKitAdvanced(mContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取单例
     * @param mContext 上下文
     * @param isUsePublish 是否使用发布器
     * @return
     */
    public static QHVCLiveKitAdvanced getInstance(Context mContext, boolean isUsePublish) {
        // isUsePublish only matters when this call creates the instance; if either overload made
        // one earlier, the flag is ignored.
        if (mInstance == null) {
            synchronized (QHVCLiveKitAdvanced.class) {
                if (mInstance == null) {
                    RecorderLogger.i(TAG, "LiveCloud-----advance:getInstance()----------");
                    mInstance = new QHVCLiveKitAdvanced(mContext, isUsePublish);
                }
            }
        }
        return mInstance;
    }

    public void setMediaSettings(QHVCMediaSettings mQHVCMediaSettings) {
        this.mQHVCMediaSettings = mQHVCMediaSettings;
    RecorderLogger.i(TAG, "LiveCloud-----advance:setMediaSettings()----------");
    }

    public QHVCMediaSettings getQHVCMediaSettings() {
        return mQHVCMediaSettings;
    }

    public void setPublishSettings(QHVCPublishSettings mQHVCPublishSettings) {
        this.mQHVCPublishSettings = mQHVCPublishSettings;
        RecorderLogger.i(TAG, "LiveCloud-----advance:setPublishSettings()----------");
    }

    public QHVCPublishSettings getLCRPublishSettings() {
        return mQHVCPublishSettings;
    }

    /**
     * Sent to the scheduler by startSchedule; only the three-argument setUseSchedule sets it, so
     * it stays null otherwise.
     */
    private String userData;
    /**
     * 配置token
     * scheduleToken token
     */
    public void setUseSchedule(String scheduleToken, QHVCScheduleCallBack mQHVCScheduleCallBack) {
        // Only stores the token and callback; nothing is contacted until startSchedule runs.
        this.utoken = scheduleToken;
        mScheduleCallBack = mQHVCScheduleCallBack;
        RecorderLogger.i(TAG, "LiveCloud-----advance:setUseSchedule()----------utoken：" + this.utoken);

    }

    public void setUseSchedule(String scheduleToken, String userData,
                               final QHVCScheduleCallBack mQHVCScheduleCallBack) {
        this.utoken = scheduleToken;
        mScheduleCallBack = mQHVCScheduleCallBack;
        this.userData = userData;
        RecorderLogger.i(TAG, "LiveCloud-----advance:setUseSchedule()----------utoken：" + this.utoken);
        HashMap<String, Object> mMap = new HashMap<String, Object>();

    }

    /**
     * 测试环境
     * @param testScheduleUrl 地址
     */
    public void setTestScheduleUrl(String testScheduleUrl) {
        // Passed as the first argument of every newSchedulePrepare call in startSchedule.
        this.testScheduleUrl = testScheduleUrl;
        RecorderLogger.i(TAG, "LiveCloud-----advance:setTestScheduleUrl()----------testScheduleUrl：" +
                testScheduleUrl);
    }

    /**
     * 以h264编码类型开始调度
     */
    public void startSchedule() {
        RecorderLogger.i(TAG, "LiveCloud-----advance:startSchedule()----------");
        // Defaults the encode type to the string "h264".
        startSchedule("h264");
    }

    /**
     *
     * @param encodeType  编码类型
     */
    public void startSchedule(String encodeType) {
        RecorderLogger.i(TAG, "LiveCloud-----advance:startSchedule()----------encodeType: " +
                encodeType);
        // A result of -2 causes one retry under a fresh session id. The callback gets -1 only when
        // the retry also returns -2.
        int resut = LiveCloudSchedule.newSchedulePrepare(testScheduleUrl, utoken, encodeType,
                userData, getConfig(), initRecorderCallBack(null,mScheduleCallBack));
        RecorderLogger.i(TAG, "LiveCloud-----advance:startSchedule()----------resut" + resut);
        if (resut == -2) {
            // The new session id is the MD5 of the current millisecond time joined with a random
            // int, and it is written into the config so the retry uses it.
            mStateSessionId = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String
                    .valueOf(new Random().nextInt()));
            getConfig().setSid(mStateSessionId);
            int resut2 = LiveCloudSchedule.newSchedulePrepare(testScheduleUrl, utoken, encodeType,
                    userData, getConfig(), initRecorderCallBack(null,mScheduleCallBack));
            RecorderLogger.i(TAG, "LiveCloud-----advance:startSchedule()----------resut2" +
                    resut2);
            resut = resut2;
        }

        // Any result other than -2 after the retry sends nothing from here; the arguments -1, 0
        // and three empty strings are fixed.
        if (mScheduleCallBack != null&&resut==-2) {
            RecorderLogger.e(TAG, "LiveCloud---------scheduleCallback resut : " + resut);
            mScheduleCallBack.scheduleCallback(-1, 0, "", "", "");
        }
        // Set whatever the scheduler returned, including after a failed retry.
        isUseSchedule = true;
    }

    /**
     * 使用完SDK后调用
     */
    public void releaseSchedule() {
        // With a null or empty sid all teardown is skipped and only the log runs; otherwise
        // schedule, then stats session stop, then stats destroy.
        String sid = getConfig().getSid();
        if (!TextUtils.isEmpty(sid)) {
            Schedule.scheduleDestroy(sid);
            Stats.sessionStop(sid);
            Stats.sessionDestroy(sid);

        }

        RecorderLogger.i(TAG, "LiveCloud-----advance:releaseShedule()----------sid：" + sid);
    }

    /**
     * prepare 配置
     * @return super.prepare()的返回值
     */
    @Override
    public int prepare() {
        RecorderLogger.i(TAG, "LiveCloud-----advance:prepare()----------");
        // Set before super.prepare() so the flag is already in place while the base prepare runs.
        isAdvance = true;
        int sessionId =  super.prepare();
        // Calls the recorder with no null check, so the base prepare is expected to have created
        // mLiveCloudRecorder.
        mLiveCloudRecorder.setCallBack(initRecorderCallBack(mQHVCRecorderCallBack, mScheduleCallBack));
        return sessionId;
    }

    @Override
    public void setStateCallback(QHVCRecorderCallBack callBack){
        RecorderLogger.i(TAG, "LiveCloud--------QHVCLiveKit-----setStateCallback()");
        mQHVCRecorderCallBack = callBack;
        // Before prepare the recorder is absent, so the callback is only stored; prepare wires it
        // in later.
        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.setCallBack(initRecorderCallBack(mQHVCRecorderCallBack, mScheduleCallBack));
        }
    }
    /**
     * 停止录制
     *
     * @param reson 关闭原因
     */
    public void stop(int reson) {
        RecorderLogger.i(TAG, "LiveCloud-----advance:stop()----------");
        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.stop(reson);
        }

    }

    /**
     * 停止录制
     *
     * @param reson          关闭原因
     * @param isSwithToHostin 是否设置为主播身份
     */
    public void stop(int reson, boolean isSwithToHostin) {
        RecorderLogger.i(TAG, "LiveCloud-----advance:stop()----------reason：" + reson + "***isSwithToHostin：" +
                isSwithToHostin);
        if (mLiveCloudRecorder != null) {
            mLiveCloudRecorder.stop(reson, isSwithToHostin);
        }
    }
    @Override
    public void release() {
        // Base release runs first, then the singleton and schedule callback are cleared.
        super.release();
        RecorderLogger.i(TAG, "LiveCloud-----advance:release()----------");
        mInstance = null;
        mScheduleCallBack = null;
    }

    public void userForeground() {
        RecorderLogger.i(TAG, "LiveCloud-----advance:userForeground()----------");
        Stats.userForeground(getConfig().getSid());
    }

    /**
     * 设置是否使用h264传输
     *
     * @param trans264Switch 0 关闭 1打开
     */
    public void setTransH264(@QHVCConstants.RecorderConstants.TransH246 int trans264Switch) {
        RecorderLogger.i(TAG, "LiveCloud-----advance:setTransH264()----------sessionID:" +
                getConfig().getSid() + ",trans264Switch:" + trans264Switch);
        // Statistics are keyed by the config's current session id, which startSchedule may have
        // replaced.
        Stats.setTrans264(getConfig().getSid(), trans264Switch);
    }

    public void userBackground() {
        RecorderLogger.i(TAG, "LiveCloud-----advance:userBackground()----------");

        Stats.userBackground(getConfig().getSid());

    }

    /**
     * 进行音视频数据传递
     *
     * @param encodeData           数据
     * @param transportEncodeDataType audio video
     * @param timestamp                   时间戳
     */
    public void transportEncode(byte[] encodeData, @QHVCConstants.RecorderConstants
            .TransportAudioOrVideoEncode int transportEncodeDataType, long timestamp) {
        // Sends the whole array; use the overload with dataSize when only part of the buffer holds
        // data.
        if (mLiveCloudRecorder != null) {

            if (transportEncodeDataType == QHVCConstants.RecorderConstants.TRANSPORT_AUDIO_ENCODE) {
                mLiveCloudRecorder.audioInput(encodeData, encodeData.length, timestamp);
            }else if (transportEncodeDataType == QHVCConstants.RecorderConstants
                    .TRANSPORT_VIDEO_ENCODE){
                mLiveCloudRecorder.videoInput(encodeData, encodeData.length, timestamp);
            }
        }
    }

    /**
     * 进行音视频数据传递
     * 
     * @param encodeData                  数据
     * @param dataSize                    数据长度
     * @param transportEncodeDataType audio video
     * @param timestamp                   时间戳
     */
    public void transportEncode(byte[] encodeData, int dataSize,@QHVCConstants.RecorderConstants
            .TransportAudioOrVideoEncode int transportEncodeDataType, long timestamp) {
        if (mLiveCloudRecorder != null) {

            if (transportEncodeDataType == QHVCConstants.RecorderConstants.TRANSPORT_AUDIO_ENCODE) {
                mLiveCloudRecorder.audioInput(encodeData, dataSize, timestamp);
            }else if (transportEncodeDataType == QHVCConstants.RecorderConstants
                    .TRANSPORT_VIDEO_ENCODE){
                mLiveCloudRecorder.videoInput(encodeData, dataSize, timestamp);
            }
        }
    }

    public void updateAvccExtraData(byte[] inData, int inLen) {
        if (mLiveCloudRecorder != null) {
            RecorderLogger.i(TAG, "LiveCloud-----updateAvccExtraData()----------inData：" + inData
                    .length);
            mLiveCloudRecorder.updateAvccExtraData(inData, inLen);
        }

    }

    public void transportOriginaEncode(byte[] y, int y_stride, byte[] u, int u_stride, byte[] v,
                                       int v_stride, int encodeType, long timestamp) {
    }

    /**
     * 当前硬编码是否支持美颜
     * @return
     */
    public boolean isSupportBeauty() {
        // True only when hardware coding is supported and the global settings flag is non-zero.
        return isSupportHardwareCoding() && GPWebrtcSettings.getInstance().getEnableBeauty() !=
                0;
    }

    /**
     * 当前硬编码是否支持faceu
     * @return
     */
    public boolean isSupportFaceU() {
        return isSupportHardwareCoding() && GPWebrtcSettings.getInstance().getEnableFaceU() != 0;
    }

    /**
     * 打开美颜，硬编码开启美颜之后生效
     */

    public void openBeauty() {
        RecorderLogger.i(TAG, "LiveCloud-----openBeauty():");
        // The flag change only affects later ratio calls; values already applied to the renderer
        // are not reset here.
        openBeauty = true;
        m_draw_eff.setUseFacePoint(true);
    }

    /**
     * 关闭美颜，硬编码开启美颜之后生效
     */
    public void closeBeauty() {
        RecorderLogger.i(TAG, "LiveCloud-----closeBeauty():");
        openBeauty = false;
        m_draw_eff.setUseFacePoint(false);
    }

    /**
     * 设置磨皮系数
     * @param value 磨皮系数
     */
    public void setBeautyRatio(float value) {
        RecorderLogger.i(TAG, "LiveCloud-----setBeautyRatio():value:" + value);
        // The call does nothing unless mEncodeMethod is 1, beauty is on, and both renderer and
        // view exist. Values below 0.1 or above 1.0 become 0, so 0.05 and 1.5 give 0 while 0.5
        // stays 0.5. The renderer is changed through queueEvent so it runs on the GL thread, which
        // is why f must be final.
        if (mEncodeMethod == 1 &&
                openBeauty && mHCCameraSurfaceRenderer != null && mGlSurfaceView != null) {
            final float f;
            if (value < 0.1 || value > 1.0f) {
                f = 0;
            } else {
                f = value;
            }
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.setMeiyanIndex(f);
                }
            });
        }
    }

    /**
     * 设置美白系数
     * @param value 美白系数
     */
    public void setWhiteRatio(float value) {
        RecorderLogger.i(TAG, "LiveCloud-----setWhiteRatio():value:" + value);
        // Same gate, range and GL-thread hand-off as setBeautyRatio.
        if (mEncodeMethod == 1 &&
                openBeauty && mHCCameraSurfaceRenderer != null && mGlSurfaceView != null) {
            final float f;
            if (value < 0.1 || value > 1.0f) {
                f = 0;
            } else {
                f = value;
            }
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.setWhiteIndex(f);
                }
            });
        }
    }

    /**
     * 设置瘦脸系数
     * @param value 瘦脸系数
     */
    public void setSharpFaceRatio(float value) {
        RecorderLogger.i(TAG, "LiveCloud-----setSharpFaceRatio():value:" + value);
        // Same gate, range and GL-thread hand-off as setBeautyRatio.
        if (mEncodeMethod == 1 &&
                openBeauty && mHCCameraSurfaceRenderer != null && mGlSurfaceView != null) {
            final float f;
            if (value < 0.1 || value > 1.0f) {
                f = 0;
            } else {
                f = value;
            }
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.setSharpFaceIndex(f);
                }
            });
        }
    }

    /**
     * 设置大眼系数
     * @param value 大眼系数
     */
    public void setBigEyeRatio(float value) {
        RecorderLogger.i(TAG, "LiveCloud-----setBigEyeRatio():value:" + value);
        // Same gate, range and GL-thread hand-off as setBeautyRatio.
        if (mEncodeMethod == 1 &&
                openBeauty && mHCCameraSurfaceRenderer != null && mGlSurfaceView != null) {
            final float f;
            if (value < 0.1 || value > 1.0f) {
                f = 0;
            }else{
                f = value;
            }
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.setBigEyeIndex(f);
                }
            });
        }
    }

    /**
     * 开始使用faceu
     * @param sourcePath 资源文件地址
     * @param showTimes 显示次数
     * @param mQHVCFaceUCallBack faceu的回调接口
     */
    public void showFaceU(final String sourcePath, final int showTimes, final QHVCFaceUCallBack mQHVCFaceUCallBack) {
        RecorderLogger.i(TAG, "LiveCloud-----showFaceU():setFaceu sourcePath:  " + sourcePath +
                "----showTimes:" + showTimes);
        // Only the renderer change is queued to the GL thread; the effect flag and encoder update
        // below run at once on the caller's thread, even when view or renderer is null.
        if (mGlSurfaceView != null && mHCCameraSurfaceRenderer != null) {
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mHCCameraSurfaceRenderer.changeFaceUIDByPath(sourcePath, showTimes);
                }
            });
        }
        m_draw_eff.setUseEff(true);
        if(mTextureMovieEncoder != null ) {
            mTextureMovieEncoder.upFaceUByPath(sourcePath);
        }
    }


    public void stopFaceU() {
        RecorderLogger.i(TAG, "LiveCloud-----stopFaceU()");
        // Only clears the effect flag; the renderer keeps the last path set by showFaceU.
        m_draw_eff.setUseEff(false);
    }

    public void sendUserData(byte[] data, boolean immediate){
        //4k及以上的数据不发送
        if(data.length < 4096 && mLiveCloudRecorder != null){
            mLiveCloudRecorder.sendUserData(data,immediate);
        }
    }

    public void startVideoEncode(){
        // Restarts the renderer's encode and resumes the texture encoder, each only if present.
        if (mHCCameraSurfaceRenderer != null) {
            mHCCameraSurfaceRenderer.startEncode();
        }
        if (mTextureMovieEncoder != null) {
            mTextureMovieEncoder.resumeEncoder();
        }
    }

    public void startAudioEncode(){
        if (mLiveCloudRecorder != null) {
            // Resumes capture first, then transport; stopAudioEncode pauses only capture, not
            // transport.
            mLiveCloudRecorder.resumeAudioRecord();
            mLiveCloudRecorder.resumeAudioTransport();
        }
    }
    public void stopAudioEncode(){
        if (mLiveCloudRecorder != null) {
               mLiveCloudRecorder.pauseAudioRecord();
            }
    }
    public void setEncodeDataCallBack(final QHVCEncodeDataCallBack dataCallBack){
        // A null callback or a missing recorder leaves any earlier encode-data callback in place,
        // so call this after prepare.
        if (dataCallBack != null && mLiveCloudRecorder!= null){
                RecordEncodeDataCallBack recordEncodeDataCallBack = new RecordEncodeDataCallBack(){
                    @Override
                    public void onEncodeData(byte[] recordData, int length, long pts, Constant.DataType dataType,
                                             Constant.VideoFrameType frameType) {
                        dataCallBack.onEncodeData(recordData,length,pts,dataType,frameType);
                    }
                };
                mLiveCloudRecorder.setEncodeDataCallBack(recordEncodeDataCallBack);
        }
    }

    public void setHardEncodeSize(int width, int height){
        RecorderLogger.i(TAG,"LiveCloud--------QHV" + " CLiveKit-----setHardEncodeSize()----width:" + width + ", height: " + height);
        // Only stores the size in inherited fields; nothing is applied to a running encoder here.
        hardEncodeSizeWidth = width;
        hardEncodeSizeHeight = height;
    }

    public void setSharedSurfaceTexture(SurfaceTexture surfaceTexture) {
        RecorderLogger.i(TAG, "LiveCloud-----setSharedSurfaceTexture()----------");
        if(surfaceTexture != null){
            if (mHCCameraSurfaceRenderer != null) {
                mHCCameraSurfaceRenderer.setSharedSurfaceTexture(surfaceTexture);
            }
        } else {
            RecorderLogger.e(TAG, "LiveCloud-----setSharedSurfaceTexture failed, surfaceTexture is null!");
        }
    }

    /**
     * One map is reused: each getTansportInfo call clears and refills it, so a map a caller holds
     * changes on the next call.
     */
    private HashMap<String, String> transportInfo = new HashMap<>();

    public HashMap<String, String> getTansportInfo() {
        transportInfo.clear();
        // Without a recorder the returned map is empty.
        if (mLiveCloudRecorder != null) {
            int speed = mLiveCloudRecorder.getUploadSpeed(1) ;
            int fpsSpeed = mLiveCloudRecorder.getFpsSpeed();
            int pushStatus = mLiveCloudRecorder.getLivePushStatus();
            transportInfo.put(QHVCConstants.RecordMessage.SPEED, speed + "");
            transportInfo.put(QHVCConstants.RecordMessage.FPSSPEED, fpsSpeed + "");
            // CODESPEED is speed times 8, so a speed of 100 gives "800".
            transportInfo.put(QHVCConstants.RecordMessage.CODESPEED, (speed * 8) + "");
            transportInfo.put(QHVCConstants.RecordMessage.PUSHSTATUS, pushStatus + "");
            MediaTransportInfo mediaTransportInfo = mLiveCloudRecorder.getMediaTransportInfo();
            // Without transport info only four keys are filled; DROPFPS sums I, B and P drops, so
            // 1, 2 and 3 give "6".
            if (mediaTransportInfo != null) {
                transportInfo.put(QHVCConstants.RecordMessage.DROPFPS, (mediaTransportInfo.getVideo_Iframes_dropped() +
                        mediaTransportInfo.getVideo_Bframes_dropped() + mediaTransportInfo.getVideo_Pframes_dropped() ) + "");
                transportInfo.put(QHVCConstants.RecordMessage.STORELENGTH, mediaTransportInfo.getQueue_length() + "");
            }
        }
        return transportInfo;
    }
}
