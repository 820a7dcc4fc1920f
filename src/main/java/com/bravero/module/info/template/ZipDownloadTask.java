package com.bravero.module.info.template;

import android.content.Context;

import rx.functions.Func0;
import rx.Observable;

/**
 * 延迟执行zip下载，返回下载结果
 */
final class ZipDownloadTask implements Func0 {
    private final TemplateManager manager;
    private final Context context;
    private final String url;
    private final String dir;
    private final String sign;

    private ZipDownloadTask(TemplateManager manager, Context context, String url, String dir, String sign) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.dir = dir;
        this.sign = sign;
    }

    public static Func0 create(TemplateManager manager, Context context, String url, String dir, String sign) {
        return new ZipDownloadTask(manager, context, url, dir, sign);
    }

    @Override
    public Object call() {
        // The blocking download runs only when call() is invoked, not when the task is created.
        // Its true or false result is handed to Observable.just.
        return Observable.just(manager.downloadZip(context, url, dir, sign));
    }
}
