/*
 * Shared mapping step that casts each item to String and returns whatever
 * NewsDetailWebView$1.access$7800 produces for it.
 */
package com.bravero.module.info.newsdetail;

final class StringMapFunc implements rx.functions.Func1 {
    private static final StringMapFunc INSTANCE = new StringMapFunc();

    private StringMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object view) {
        return NewsDetailWebView$1.access$7800((String) view);
    }
}
