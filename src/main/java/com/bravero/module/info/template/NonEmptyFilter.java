/*
 * Predicate that is true for a non-null, non-empty path. loadTemplate applies it last, so an empty
 * address from loadCommonPath's error handler completes the stream without emitting.
 */
package com.bravero.module.info.template;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * 过滤掉空的屏蔽页路径
 */
final class NonEmptyFilter implements Func1 {
    private static final NonEmptyFilter INSTANCE = new NonEmptyFilter();

    private NonEmptyFilter() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String path = (String) o;
        return !TextUtils.isEmpty(path);
    }
}
