package com.bravero.module.info.template;

import android.content.Context;

import d.c.o;

/**
 * 获取模板路径
 */
final class TemplateFetch implements o {
    private final TemplateManager manager;
    private final Context context;
    private final String url;

    private TemplateFetch(TemplateManager manager, Context context, String url) {
        this.manager = manager;
        this.context = context;
        this.url = url;
    }

    public static o create(TemplateManager manager, Context context, String url) {
        return new TemplateFetch(manager, context, url);
    }

    @Override
    public Object call(Object o) {
        // Ignores the download flag and looks up the shield page again. It yields a path only if
        // the unzip produced the file.
        return manager.loadCommonInfo(context, url);
    }
}
