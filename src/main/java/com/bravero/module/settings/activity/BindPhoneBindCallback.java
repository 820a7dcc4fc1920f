/*
 * RxJava callback for a phone-binding request. Each emitted value is cast to Result and passed to
 * a static BindPhoneActivity handler, along with the activity and phone number fixed by create.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

import rx.functions.Action1;

final class BindPhoneBindCallback implements Action1 {

    private final BindPhoneActivity activity;
    private final String phoneNum;

    private BindPhoneBindCallback(BindPhoneActivity activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    public static Action1 create(BindPhoneActivity activity, String phoneNum) {
        return new BindPhoneBindCallback(activity, phoneNum);
    }

    @Override
    public void call(Object res) {
        BindPhoneActivity.onBindResult(activity, phoneNum, (Result) res);
    }
}
