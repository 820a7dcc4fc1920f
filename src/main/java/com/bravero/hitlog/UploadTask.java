package com.bravero.hitlog;

import com.bravero.hitlog.cache.LogCache;
import com.bravero.hitlog.net.ApiClient;

final class UploadTask implements Runnable {
    private final String log;

    private UploadTask(String log) {
        this.log = log;
    }

    public static Runnable create(String log) {
        return new UploadTask(log);
    }

    @Override
    public void run() {
        String json = LogCache.getInstance().getLogsJson(log);
        ApiClient.getInstance().upload(json)
                .subscribe(UploadResultAction.create(json), ErrorAction.getInstance());
    }
}
