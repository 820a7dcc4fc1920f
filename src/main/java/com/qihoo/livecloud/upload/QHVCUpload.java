package com.qihoo.livecloud.upload;

import android.content.Context;

import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadCompleteParam;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadParam;

import java.io.File;

/**
 * Facade that delegates every call to LiveCloudUpload and returns QHVCUploadEvent instead of
 * LiveCloudUploadEvent.
 */
public class QHVCUpload {

    /**
     * Same values as LiveCloudUpload's constants, which getSpeedTestState passes through
     * unchanged. Keep both sets equal.
     */
    public final static int SPEED_TEST_STATE_UNKOWN = 0;
    public final static int SPEED_TEST_STATE_DOING = 1;
    public final static int SPEED_TEST_STATE_DONE = 2;


    public static String getVersion() {
        return QHVCUploadConfig.getSdkver();
    }

    public static String getNativeVersion() {
        return Stats.getNativeVersion();
    }

    /**
     * 获取并发数
     *
     * @return int
     */

    public static int getParallel(long size) {
        // Returns 0 unless size exceeds the configured threshold times 1000; see
        // LiveCloudUpload.getParallel.
        return LiveCloudUpload.getParallel(size);
    }

    /**
     * 文件上传
     *
     * @param file     file
     * @param token    上传鉴权token
     * @param config   config
     * @param listener OnUploadListener
     * @return 上传事件
     */
    public static QHVCUploadEvent uploadFile(File file, String token,
                                             QHVCUploadConfig config,
                                             OnUploadListener listener) {
        // QHVCUploadConfig is passed where LiveCloudUploadConfig is expected. The cast succeeds
        // because the object returned is a LiveCloudUploadManager, which appendUploadInit also
        // returns as a QHVCUploadEvent.
        return (QHVCUploadEvent) LiveCloudUpload.uploadFile(file, token, config, listener);
    }

    /**
     * 文件上传（支持断点续传）
     *
     * @param file             file
     * @param token            上传鉴权token
     * @param config           config
     * @param listener         OnUploadListener
     * @param recorder         (选填)断点续传记录的持久管理
     * @param keyGenerator (选填)断点续传存储key可自定义生成的方式
     * @return 上传事件
     */
    public static QHVCUploadEvent uploadFile(File file, String token,
                                             QHVCUploadConfig config,
                                             OnUploadListener listener,
                                             QHVCRecorder recorder,
                                             QHVCKeyGenerator keyGenerator) {
        return (QHVCUploadEvent) LiveCloudUpload
                .uploadFile(file, token, config, listener, recorder, keyGenerator);
    }

    /**
     * 数据上传
     *
     * @param data     data
     * @param token    上传鉴权token
     * @param config   config
     * @param listener OnUploadListener
     * @return 上传事件
     */
    public static QHVCUploadEvent uploadData(byte[] data, String key, String token,
                                             QHVCUploadConfig config,
                                             OnUploadListener listener) {
        return (QHVCUploadEvent) LiveCloudUpload.uploadData(data, key, token, config, listener);
    }

    /**
     * 日志上传
     *
     * @param context  context
     * @param config   config
     * @param listener OnUploadListener
     * @return 上传事件
     */
    public static QHVCUploadEvent uploadLog(Context context, QHVCUploadConfig config,
                                            OnUploadListener listener) {
        // The cast depends on UploadLogger.uploadLog returning a QHVCUploadEvent. Any other event
        // type throws ClassCastException here.
        return (QHVCUploadEvent) LiveCloudUpload.uploadLog(context, config, listener);
    }

    /**
     * 追加数据上传,初始化
     *
     * @param bucket   bucket
     * @param path     path
     * @param token    token
     * @param config   config
     * @param listener listener
     * @return QHVCUploadEvent
     */
    public static QHVCUploadEvent appendUploadInit(String bucket,
                                                   String path, String token,
                                                   LiveCloudUploadConfig config,
                                                   OnUploadListener listener) {
        // The append methods take LiveCloudUploadConfig and need no cast, since LiveCloudUpload
        // already returns QHVCUploadEvent. The path is the name that later appendUpload and
        // appendUploadComplete calls must use as objectName.
        return LiveCloudUpload.appendUploadInit(bucket, path, token, config, listener);
    }


    /**
     * 分片上传
     *
     * @param param    appendParam
     * @param config   config
     * @param listener listener
     * @return QHVCUploadEvent
     */
    public static QHVCUploadEvent appendUpload(LiveCloudAppendUploadParam param,
                                               LiveCloudUploadConfig config,
                                               OnUploadListener listener) {
        // appendUploadInit must have been called first, since it creates the cache this call
        // reads.
        return LiveCloudUpload.appendUpload(param, config, listener);
    }


    /**
     * 追加数据上传完成
     *
     * @param param    param
     * @param config   config
     * @param listener listener
     * @return QHVCUploadEvent
     */
    public static QHVCUploadEvent appendUploadComplete(
            final LiveCloudAppendUploadCompleteParam param, LiveCloudUploadConfig config,
                                                       final OnUploadListener listener) {
        return LiveCloudUpload.appendUploadComplete(param, config, listener);
    }

    /**
     * 启动网络测速
     * @param item LiveCloudUploadConfig
     */
    public static void startNetworkSpeedTest(Context context, QHVCUploadConfig item) {
        LiveCloudUpload.startNetworkSpeedTest(context, item);
    }

    /**
     * 获取当前测速状态
     *
     * @return SPEED_TEST_STATE_UNKOWN：未进行过测速
     * SPEED_TEST_STATE_DOING：测速中
     * SPEED_TEST_STATE_DONE：测速已完成
     */

    public static int getSpeedTestState() {
        return LiveCloudUpload.getSpeedTestState();
    }

    /**
     * 获取排序后DOMAIN列表
     */

    public static String[] getSortDomainList() {
        return LiveCloudUpload.getSortDomainList();
    }

    /**
     * Static setting shared with LiveCloudUpload. It affects every later upload in the process.
     */
    public static void setUploadDefaultDomainNames(String url) {
        LiveCloudUpload.setUploadDefaultDomainNames(url);
    }

    public static void setUploadLimitSpeed(int limitSpeed) {
        LiveCloudUpload.setUploadLimitSpeed(limitSpeed);
    }

}
