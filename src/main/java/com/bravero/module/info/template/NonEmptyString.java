/*
 * Predicate that rejects null or empty strings. In loadCommonPath it skips empty results, so
 * take(1) keeps the first real page address.
 */
package com.bravero.module.info.template;

import android.text.TextUtils;

import rx.functions.Func1;

final class NonEmptyString implements Func1 {
    private static final NonEmptyString INSTANCE = new NonEmptyString();

    private NonEmptyString() {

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
