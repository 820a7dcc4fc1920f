package com.qihoo.livecloud.upload.utils;

import android.content.Context;

import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.upload.LiveCloudUploadConfig;
import com.qihoo.livecloud.upload.LiveCloudUploadEvent;
import com.qihoo.livecloud.upload.OnUploadListener;
import com.qihoo.livecloud.upload.core.LiveCloudUploadManager;

import java.io.ByteArrayOutputStream;

/** Stand-in for the 360 LiveCloud SDK's UploadLogger (not served): the upload log, and sending the SDK's log to the upload server. */
public class UploadLogger {
    public static void v(String tag, String message) {
        Logger.v(tag, message);
    }

    /** Sends the SDK's log (here: the statistics kept so far) as one upload. */
    public static LiveCloudUploadEvent uploadLog(Context context, LiveCloudUploadConfig config, OnUploadListener listener) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        for (String record : com.qihoo.livecloud.tools.Stats.getRecords()) {
            byte[] line = (record + "\n").getBytes();
            log.write(line, 0, line.length);
        }
        LiveCloudUploadManager manager = new LiveCloudUploadManager();
        manager.upload(log.toByteArray(), "log_" + (config == null ? "" : config.getSid()), "", config, listener);
        return manager;
    }
}
