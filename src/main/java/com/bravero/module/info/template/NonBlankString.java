/*
 * Predicate that is true when a string is neither null nor empty, so a whitespace-only string
 * still passes. prepareTemplate uses it to drop a failed JSON build.
 */
package com.bravero.module.info.template;

import android.text.TextUtils;

import rx.functions.Func1;

final class NonBlankString implements Func1 {
    private static final NonBlankString INSTANCE = new NonBlankString();

    private NonBlankString() {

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
