/*
 * Static entry point for uploads. File and byte-array uploads each get a fresh
 * LiveCloudUploadManager, which is returned as the handle for pausing, resuming or cancelling.
 * Append uploads instead share managers through a static map keyed by object path:
 * appendUploadInit replaces any earlier manager for the path, appendUpload and
 * appendUploadComplete reuse it, and a failure or a completed upload drops it. Speed testing and
 * two global settings are passed through to NetworkSpeedTest, SDKUploadControl and UploadConstant.
 */
package com.qihoo.livecloud.upload;

import android.content.Context;

import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadCompleteParam;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadParam;
import com.qihoo.livecloud.upload.config.SDKUploadControl;
import com.qihoo.livecloud.upload.core.LiveCloudUploadManager;
import com.qihoo.livecloud.upload.core.UploadConstant;
import com.qihoo.livecloud.upload.net.NetworkSpeedTest;
import com.qihoo.livecloud.upload.utils.UploadError;
import com.qihoo.livecloud.upload.utils.UploadLogger;

import java.io.File;
import java.util.HashMap;

/**
 * Livecloud公有云上传SDK接口类
 */

@SuppressWarnings({"JavaDoc"})
public class LiveCloudUpload {

    // Values returned by getSpeedTestState: 0 means no speed test has run, 1 means one is running,
    // and 2 means one has finished.
    public final static int SPEED_TEST_STATE_UNKOWN = 0;
    public final static int SPEED_TEST_STATE_DOING = 1;
    public final static int SPEED_TEST_STATE_DONE = 2;

    // Maps an object path (a null path is stored as "") to the manager driving its append upload.
    // The map is created lazily in appendUploadInit only, so that call has to come before
    // appendUpload and appendUploadComplete.
    private static HashMap appendManagerCacheLists;

    public static String getVersion() {
        return LiveCloudUploadConfig.getSdkver();
    }

    // Parses the threshold and queue count from the cloud control JSON on every call. The
    // threshold is multiplied by 1000 before comparing, so with a threshold of 5000 a size of
    // 6,000,000 gets getQueueNum(), while 5,000,000 or less gets 0.
    public static int getParallel(long size) {
        SDKUploadControl mSDKUploadControl = SDKUploadControl.fromJsonString(CloudControlManager
                .getInstance().getConfigJson());
        int parallel = 0;
        if (size > (mSDKUploadControl.getFileSizeThreshhold() * 1000)) {
            parallel = mSDKUploadControl.getQueueNum();
        }
        return parallel;
    }

    /**
     * 文件上传
     *
     * @param file     上传文件
     * @param token    上传鉴权token
     * @param config   上传配置信息
     * @param listener (必填)上传事件回调监听器，包括完成和状态
     * @return 上传事件，提供暂停、恢复和取消接口
     */
    public static LiveCloudUploadEvent uploadFile(File file, String token,
                                                  LiveCloudUploadConfig config,
                                                  OnUploadListener listener) {
        // Passes null for the recorder and key generator, the two optional resume arguments.
        return uploadFile(file, token, config, listener, null, null);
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
     * @return 上传事件，提供暂停、恢复和取消接口
     */
    public static LiveCloudUploadEvent uploadFile(File file, String token,
                                                  LiveCloudUploadConfig config,
                                                  OnUploadListener listener,
                                                  QHVCRecorder recorder,
                                                  QHVCKeyGenerator keyGenerator) {
        // A non-null config triggers NetworkSpeedTest.firstSpeedTest before the manager is
        // created; uploadData below does the same.
        checkHasSpeedTest(config);
        // Each call gets its own manager, and the returned event is that manager itself.
        LiveCloudUploadManager mLiveCloudUploadManager = new LiveCloudUploadManager();
        mLiveCloudUploadManager
                .uploadFile(file, token, config, listener, recorder, keyGenerator);
        return mLiveCloudUploadManager;
    }


    /**
     * 数据上传
     *
     * @param data     上传数据
     * @param key      云存储中对应数据的资源名
     * @param token    上传鉴权token
     * @param config   上传配置信息
     * @param listener (必填)上传事件回调监听器，包括完成和状态
     * @return 上传事件，提供暂停、恢复和取消接口
     */
    public static LiveCloudUploadEvent uploadData(byte[] data, String key, String token,
                                                  LiveCloudUploadConfig config,
                                                  OnUploadListener listener) {
        checkHasSpeedTest(config);
        LiveCloudUploadManager mLiveCloudUploadManager = new LiveCloudUploadManager();
        mLiveCloudUploadManager.upload(data, key, token, config, listener);
        return mLiveCloudUploadManager;
    }

    /**
     * 上传日志
     *
     * @param context  context
     * @param config   config
     * @param listener 上传事件回调监听器，包括完成和状态(选填)
     * @return 上传事件，提供暂停、恢复和取消接口
     */
    public static LiveCloudUploadEvent uploadLog(Context context,
                                                 LiveCloudUploadConfig config,
                                                 OnUploadListener listener) {
        // Log upload is handled wholly by UploadLogger; no speed test is triggered here.
        return UploadLogger.uploadLog(context, config, listener);
    }

    /**
     * 追加数据上传,初始化；同名的旧上传会被结束
     *
     * @param bucket   存储桶
     * @param path     存储路径 如：/quin/bin/xx.ts
     * @param token    上传鉴权token
     * @param config   config
     * @param listener 上传事件监听
     * @return 上传事件，提供暂停、恢复和取消接口
     */
    public static QHVCUploadEvent appendUploadInit(final String bucket,
                                                   final String path, String token,
                                                   LiveCloudUploadConfig config,
                                                   final OnUploadListener listener) {
        // A null path is keyed as "", the same key appendUpload and appendUploadComplete use for a
        // null objectName, so these calls pair up.
        String tmp_name = path != null ? path : "";
        if (appendManagerCacheLists == null) {
            appendManagerCacheLists = new HashMap();
        }
        final String name = tmp_name;
        // An earlier manager for the same path is told to exit before being replaced, so the map
        // keeps at most one manager per path.
        LiveCloudUploadManager oldObject = (LiveCloudUploadManager) appendManagerCacheLists.get(name);
        if (oldObject != null) {
            oldObject.exit();
        }
        LiveCloudUploadManager mLiveCloudUploadManager = new LiveCloudUploadManager();
        appendManagerCacheLists.remove(name);
        appendManagerCacheLists.put(name, mLiveCloudUploadManager);
        // The manager is stored before init starts, so later appendUpload calls for this path find
        // and reuse it.
        mLiveCloudUploadManager.appendUploadInit(bucket, name, token, config, listener);
        return mLiveCloudUploadManager;
    }

    /**
     * 追加数据上传
     *
     * @param param    详见SDK中定义，第一次插入数据时，可不传BlockContext和offset
     * @param config   config
     * @param listener 上传事件监听
     * @return 上传事件，提供取消接口
     */
    public static QHVCUploadEvent appendUpload(LiveCloudAppendUploadParam param,
                                               LiveCloudUploadConfig config,
                                               final OnUploadListener listener) {
        String objectNameTemp;
        if (param.objectName == null) {
            objectNameTemp = "";
        } else {
            objectNameTemp = param.objectName;
        }
        // Looks up the manager stored by appendUploadInit for this object name; if none is found,
        // a new one is stored and used.
        LiveCloudUploadManager mLiveCloudUploadManager = (LiveCloudUploadManager) appendManagerCacheLists.get(objectNameTemp);
        if (mLiveCloudUploadManager == null) {
            mLiveCloudUploadManager = new LiveCloudUploadManager();
            appendManagerCacheLists.put(objectNameTemp, mLiveCloudUploadManager);
        }
        final String objectName = objectNameTemp;
        // The listener is wrapped so that a failure also removes this name from the map, and the
        // next call for it starts on a fresh manager. listener must be non-null, since every
        // callback is forwarded to it.
        mLiveCloudUploadManager.appendUpload(param, config, new OnUploadListener() {
            @Override
            public void onSuccess(String mets) {
                listener.onSuccess(mets);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                listener.onProgress(currentSize, totalSize);

            }

            @Override
            public void onBlockProgress(int currBlock, int maxBlock) {
                listener.onBlockProgress(currBlock, maxBlock);
            }

            @Override
            public void onFailed(UploadError mUploadError) {
                appendManagerCacheLists.remove(objectName);
                listener.onFailed(mUploadError);
            }
        });
        return mLiveCloudUploadManager;
    }

    /**
     * 追加数据上传完成
     *
     * @param param    详见SDK中接口定义
     * @param config   config
     * @param listener 上传事件监听
     * @return 上传事件
     */
    public static QHVCUploadEvent appendUploadComplete(LiveCloudAppendUploadCompleteParam param,
                                                       LiveCloudUploadConfig config,
                                                       final OnUploadListener listener) {
        String objectNameTemp;
        if (param.objectName == null) {
            objectNameTemp = "";
        } else {
            objectNameTemp = param.objectName;
        }
        LiveCloudUploadManager mLiveCloudUploadManager = (LiveCloudUploadManager) appendManagerCacheLists.get(objectNameTemp);
        if (mLiveCloudUploadManager == null) {
            mLiveCloudUploadManager = new LiveCloudUploadManager();
            appendManagerCacheLists.put(objectNameTemp, mLiveCloudUploadManager);
        }
        final String objectName = objectNameTemp;
        // Success and failure both remove the name from the map, ending the append session for
        // that object; progress calls are forwarded unchanged.
        mLiveCloudUploadManager.appendUploadComplete(param, config, new OnUploadListener() {
            @Override
            public void onSuccess(String mets) {
                appendManagerCacheLists.remove(objectName);
                listener.onSuccess(mets);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                listener.onProgress(currentSize, totalSize);

            }

            @Override
            public void onBlockProgress(int currBlock, int maxBlock) {
                listener.onBlockProgress(currBlock, maxBlock);
            }

            @Override
            public void onFailed(UploadError mUploadError) {
                appendManagerCacheLists.remove(objectName);
                listener.onFailed(mUploadError);
            }
        });
        return mLiveCloudUploadManager;
    }

    /**
     * 启动网络测速
     *
     * @param item LiveCloudUploadConfig
     */
    public static void startNetworkSpeedTest(Context context, LiveCloudUploadConfig item) {
        // The shared NetworkSpeedTest instance receives the context before the test is started.
        NetworkSpeedTest mNetworkSpeedTest = NetworkSpeedTest.getInstance();
        mNetworkSpeedTest.setContext(context);
        mNetworkSpeedTest.startNetSpeed(item);
    }

    /**
     * 获取当前测速状态
     *
     * @return SPEED_TEST_STATE_UNKOWN：未进行过测速
     * SPEED_TEST_STATE_DOING：测速中
     * SPEED_TEST_STATE_DONE：测速已完成
     */

    public static int getSpeedTestState() {
        return NetworkSpeedTest.getInstance().getSpeedTestState();
    }

    /**
     * 获取排序后DOMAIN列表
     */

    public static String[] getSortDomainList() {
        return NetworkSpeedTest.getInstance().getSortDomainList();
    }

    /**
     * 有配置时触发一次网络测速
     *
     * @param item 上传配置信息
     */

    private static void checkHasSpeedTest(LiveCloudUploadConfig item) {

        // Without a config no speed test is started.
        if (item != null) {
            NetworkSpeedTest.getInstance().firstSpeedTest(item);
        }
    }

    // Writes a static field, so the default domain changes for all code that reads
    // SDKUploadControl.defaultDomain, not for just one upload.
    public static void setUploadDefaultDomainNames(String url) {
        SDKUploadControl.defaultDomain = url;
    }

    public static void setUploadLimitSpeed(int limitSpeed) {
        // Also a static, process-wide value, shared by every reader of
        // UploadConstant.UPLOAD_LIMIT_SPEED.
        UploadConstant.UPLOAD_LIMIT_SPEED = limitSpeed;
    }
}
