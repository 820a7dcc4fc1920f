/*
 * Predicate that is true for non-null, non-empty text. checkTemplateInfo uses it to stop when the
 * text read from info.json is null or empty.
 */
package com.bravero.module.info.template;

import android.text.TextUtils;

import rx.functions.Func1;

final class NonEmptyText implements Func1 {
    private static final NonEmptyText INSTANCE = new NonEmptyText();

    private NonEmptyText() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String jsonStr = (String) o;
        return !TextUtils.isEmpty(jsonStr);
    }
}
