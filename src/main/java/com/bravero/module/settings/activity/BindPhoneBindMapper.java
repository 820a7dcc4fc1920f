/*
 * Stateless RxJava mapping step that turns each Result into whatever
 * BindPhoneActivity.isResultNotNull returns. Because it holds no state, get hands out one shared
 * instance.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

import rx.functions.Func1;

final class BindPhoneBindMapper implements Func1 {

    private static final BindPhoneBindMapper INSTANCE = new BindPhoneBindMapper();

    private BindPhoneBindMapper() {}

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object res) {
        return BindPhoneActivity.isResultNotNull((Result) res);
    }
}
