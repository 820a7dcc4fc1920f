/*
 * Starts one upload per call: either a multipart form upload, or a video upload that needs a sign
 * token, runs through the upload SDK and is then registered with the server. The video path goes
 * from uploadVideo to requestUploadToken, GetTokenSuccessAction, uploadToSdk,
 * SdkUploadListener.onSuccess and finally saveFile, with this package's action classes as the Rx
 * steps. Tokens live in a static synchronized map shared by all instances; a successful token
 * request adds an entry, and save success, save rejection, SDK start exceptions and some SDK error
 * codes remove it.
 */
package com.bravero.common.videosdk.upload;

import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.bravero.common.videosdk.api.LiveApi;
import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.logger.Logger2;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.upload.QHVCUpload;
import com.qihoo.livecloud.upload.QHVCUploadConfig;
import com.qihoo.livecloud.upload.QHVCUploadEvent;

import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;

import rx.Observable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 视频上传
 */

public class UploadManager {
    /**
     * Keyed by the bare file name, so files with the same name in different folders share one
     * entry; each value carries a retry count that uploadVideo reads and bumps.
     */
    static Map<String, BT_UploadGetToken> tokenCache = Collections.synchronizedMap(new HashMap<String, BT_UploadGetToken>());
    /**
     * Handle returned by the most recent uploadToSdk call on this instance.
     */
    private QHVCUploadEvent uploadEvent;
    /**
     * Resolved once at class load from external storage and passed to UploadCacheStore for every
     * SDK upload.
     */
    private static final String cacheDir = new File(Environment.getExternalStorageDirectory(), "LiveCloud/UploadCache").getAbsolutePath();

    /**
     * 开始上传
     *
     * @param file_uri   文件地址
     */
    public static UploadManager startUpload(final String file_uri, String format, String app_id, int uploadType, final UploadListener listener) {
        Logger2.logWarningWithTag("BT_UploadManager", " filePath:" + file_uri);
        getFileExtension(file_uri);
        File file = new File(file_uri);
        // A missing file returns null and starts nothing, so callers must check the result.
        if (!file.exists()) return null;
        UploadManager inst = new UploadManager();
        // Type 2 sends a multipart form upload and type 1 the token-based video upload; any other
        // value returns the instance without starting anything.
        if (uploadType == 2) {
            inst.uploadFileBody(file, app_id, listener);
        } else if (uploadType == 1) {
            inst.uploadVideo(file, format, app_id, listener);
        }
        return inst;
    }


    private void uploadFileBody(final File file, String app_id, final UploadListener listener) {
        // The content type comes from the file name, and the form field is named file.
        RequestBody filebody = RequestBody.create(MediaType.parse(ActivityUtil.getMimeType(file.getName())), file);
        MultipartBody.Part bodyPart = MultipartBody.Part.createFormData("file", file.getName(), filebody);//创建实例
        // The request runs on io and replies arrive on the main thread; server-side errors go
        // through OnUploadSuccess's errno check, and transport failures go to UploadErrorAction.
        ApiClientFactory.getApiOfType(7, LiveApi.class).uploadImage(bodyPart, app_id)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(OnUploadSuccess.create(listener, file),
                UploadErrorAction.create(listener, file));
    }

    private void uploadVideo(final File file, String format, String app_id, final UploadListener listener) {
        final BT_UploadGetToken model = tokenCache.get(file.getName());
        // Reuse needs a non-empty sign and video name and a retry count of at most 2; for example,
        // count 2 passes, is bumped to 3 and reused, and the next call falls through to a fresh
        // request.
        if (model != null && !TextUtils.isEmpty(model.getSign()) && !TextUtils.isEmpty(model.getVideo_name())
                && model.getRetryCount() <= 2) {
            model.setRetryCount(model.getRetryCount() + 1);
            tokenCache.put(file.getName(), model);
            Logger2.logWarningWithTag("BT_UploadManager", "uploadVideo start cache recryCount:" + model.getRetryCount() + " gettoken:" + model.getSign() + " filename:" + model.getVideo_name() + " fileID:" + file.getName());
            uploadToSdk(file, format, app_id, model, listener);
        } else {
            Logger2.logWarningWithTag("BT_UploadManager", "uploadVideo gettoken  file.getName():" + file.getName());
            // The cached model goes along only for TokenCheckFunc's error report; success
            // continues off the main thread, while errors are posted to it explicitly.
            requestUploadToken(file, format, model, listener).subscribe(GetTokenSuccessAction.create(this, file, format, app_id, listener),
                    e -> rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> UploadErrorAction.create(listener, file).call(e)));
        }
    }


    /**
     * Called directly for a reused token and from GetTokenSuccessAction for a new one.
     */
    void uploadToSdk(final File file, String format, String app_id, final BT_UploadGetToken model, final UploadListener listener) {
        Logger2.logWarningWithTag("BT_UploadManager", "self:" + System.identityHashCode(this) + " sdk start sign:" + model.getSign() + " filename:" + model.getVideo_name());
        try {
            uploadEvent = QHVCUpload.uploadFile(file,
                    model.getSign(),
                    buildConfig(file),
                    new SdkUploadListener(this, file, format, app_id, model, listener),
                    new UploadCacheStore(cacheDir),
                    new FileMd5KeyGenerator());
        } catch (Exception e) {
            Logger2.logWarningWithTag("BT_UploadManager", "sdk Exception:" + model.getSign() + " filename:" + model.getVideo_name());
            // A synchronous throw from uploadFile is reported on the main thread and clears the
            // cached token; failures after the start arrive through SdkUploadListener.onFailed
            // instead.
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(UploadFailedAction.create(listener, model, file));
        }
    }

    private Observable<BT_UploadGetToken> requestUploadToken(File file, String format, BT_UploadGetToken model, final UploadListener listener) {
        // The SDK picks the parallel count from the file size; the size is then sent narrowed to
        // int, together with the format.
        int parallel = parallelCount(file.length());
        // Filter, cache and unwrap run in that order, so TokenCacheAction and TokenExtractor only
        // ever see accepted replies with a result.
        return ApiClientFactory.getApiOfType(8, LiveApi.class).requestUploadToken(parallel, (int) file.length(), format)
                .subscribeOn(rx.schedulers.Schedulers.io()).filter(TokenCheckFunc.create(listener, model)).doOnNext(TokenCacheAction.create(this, file)).map(TokenExtractor.getInstance());
    }

    /**
     * 保存上传结果
     *
     * @param file   文件对象
     * @param format 上传格式
     */
    final void saveFile(final File file, String format, String app_id, final BT_UploadGetToken model, final UploadListener listener) {
        Logger2.logWarningWithTag("BT_UploadManager", "savefile start fname:" + file.getName()
                + " fsize:" + file.length() + "app_id：" + app_id
                + " format:" + format
                + " videname:" + model.getVideo_name() + " tid:" + (Looper.getMainLooper().getThread() == Thread.currentThread()));

        // The save reply is held back two seconds; because observeOn comes before the filter,
        // SaveResultFilter, UploadResultMapper and both subscribers run on the main thread.
        ApiClientFactory.getApiOfType(8, LiveApi.class).saveUploadFile(file.getName(), file.length(), app_id, format, model.getVideo_name())
                .delay(2L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(SaveResultFilter.create(listener, model, file))
                .map(UploadResultMapper.getInstance())
                .subscribe(SaveSuccessAction.create(listener, model, file), SaveErrorAction.create(listener, file));
    }

    /**
     * 删除上传缓存记录
     */
    static void removeCache(File file) {
        // The next uploadVideo for a file of this name will request a new token.
        tokenCache.remove(file.getName());
    }


    /**
     * Returns the text after the last dot: clip.mp4 gives mp4, a.tar.gz gives gz, and a name
     * without a dot comes back whole.
     */
    public static String getFileExtension(String fname) {
        String[] strings = fname.split("\\.");
        return strings[strings.length - 1];
    }

    /**
     * 并发数
     */
    public int parallelCount(long size) {
        // The result is sent as the parallel count in the token request.
        return QHVCUpload.getParallel(size);
    }

    /**
     * 创建配置
     */
    private QHVCUploadConfig buildConfig(File file) {
        QHVCUploadConfig config = new QHVCUploadConfig();
        config.setCid("YOUR_CHANNEL_ID");
        // Each config gets a new session id, the MD5 of the current time followed by a random int.
        String sid = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));
        config.setSid(sid);
        String rid = "";
        // The resource id is the absolute path, or empty for a null file.
        if (file != null) {
            rid = file.getAbsolutePath();
        }
        config.setRid(rid);
        return config;
    }


}
