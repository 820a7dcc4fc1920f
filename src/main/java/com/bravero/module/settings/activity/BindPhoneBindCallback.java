package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

import d.c.c_2;

/**
 * Captures the phone number at creation, so onBindResult gets the number that was submitted, not
 * any later edit.
 */
final class BindPhoneBindCallback implements c_2 {

    private final BindPhoneActivity activity;
    private final String phoneNum;

    private BindPhoneBindCallback(BindPhoneActivity activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    public static c_2 create(BindPhoneActivity activity, String phoneNum) {
        return new BindPhoneBindCallback(activity, phoneNum);
    }

    @Override
    public void call(Object res) {
        BindPhoneActivity.onBindResult(activity, phoneNum, (Result) res);
    }
}
