package com.bravero.hitlog;

import android.text.TextUtils;

import com.bravero.hitlog.cache.LogCache;

final class LogSaveTask implements Runnable {
    private final String log;

    private LogSaveTask(String log) {
        this.log = log;
    }

    public static Runnable create(String log) {
        return new LogSaveTask(log);
    }

    @Override
    public void run() {
        if (HitLog.enabled && !TextUtils.isEmpty(log)) {
            HitLog.logDebug("保存上传失败日志: " + log);
            LogCache.getInstance().appendLog(log);
        }
    }
}
