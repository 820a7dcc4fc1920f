/*
 * Ignores its input and returns loadCommonInfo's Observable for the context and URL fixed at
 * creation. loadTemplateInfo flatMaps with it after a successful download, to check again that the
 * extracted page file now exists.
 */
package com.bravero.module.info.template;

import android.content.Context;

import rx.functions.Func1;

/**
 * 获取模板路径
 */
final class TemplateFetch implements Func1 {
    private final TemplateManager manager;
    private final Context context;
    private final String url;

    private TemplateFetch(TemplateManager manager, Context context, String url) {
        this.manager = manager;
        this.context = context;
        this.url = url;
    }

    public static Func1 create(TemplateManager manager, Context context, String url) {
        return new TemplateFetch(manager, context, url);
    }

    @Override
    public Object call(Object o) {
        return manager.loadCommonInfo(context, url);
    }
}
