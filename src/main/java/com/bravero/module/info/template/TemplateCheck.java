/*
 * Ignores its input and returns the Observable from loadCommonPath for the template URL and
 * signature fixed at creation. loadTemplate flatMaps with it, so it runs only after checkZipStatus
 * has emitted true.
 */
package com.bravero.module.info.template;

import android.content.Context;

import rx.functions.Func1;

/**
 * 尝试将远程zip包解压到本地缓存目录，返回屏蔽页路径, 失败返回空字符串
 */
final class TemplateCheck implements Func1 {
    private final TemplateManager manager;
    private final Context context;
    private final String templateUrl;
    /**
     * Passed on to the RSA check in downloadZip when the template zip has to be downloaded.
     */
    private final String templateUrlSign;

    private TemplateCheck(TemplateManager manager, Context context, String templateUrl, String templateUrlSign) {
        this.manager = manager;
        this.context = context;
        this.templateUrl = templateUrl;
        this.templateUrlSign = templateUrlSign;
    }

    public static Func1 create(TemplateManager manager, Context context, String templateUrl, String templateUrlSign) {
        return new TemplateCheck(manager, context, templateUrl, templateUrlSign);
    }

    @Override
    public Object call(Object o) {
        return manager.loadCommonPath(context, templateUrl, templateUrlSign);
    }
}
