/*
 * Rx action that remembers an activity and a phone string at create time. Each emitted value is
 * cast to Result and passed with both to MsgAuthCodeActivity.access$11000.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

final class MsgAuthCodeResultAction implements rx.functions.Action1 {
    private final MsgAuthCodeActivity activity;
    private final String phone;

    private MsgAuthCodeResultAction(MsgAuthCodeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public static rx.functions.Action1 create(MsgAuthCodeActivity activity, String phone) {
        return new MsgAuthCodeResultAction(activity, phone);
    }

    @Override
    public void call(Object result) {
        // The cast throws ClassCastException if the stream emits anything other than a Result.
        MsgAuthCodeActivity.access$11000(activity, phone, (Result) result);
    }
}
