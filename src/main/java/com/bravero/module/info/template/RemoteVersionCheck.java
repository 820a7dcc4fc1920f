/*
 * Compares the version parsed from the URL with the stored version it receives. Example: a URL
 * with common_5.zip against a stored 7 gives true; against a stored 3 it gives false.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

/**
 * 检查远程版本，true=远程版本没有更新, false=新版本
 */
final class RemoteVersionCheck implements Func1 {
    private final TemplateManager manager;
    private final String url;

    private RemoteVersionCheck(TemplateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public static Func1 create(TemplateManager manager, String url) {
        return new RemoteVersionCheck(manager, url);
    }

    @Override
    public Object call(Object o) {
        // The cast unboxes a Long; NonNullLong upstream keeps null from reaching it.
        return manager.getVersionFromUrl(url) <= (long) o;
    }
}
