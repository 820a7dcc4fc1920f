/*
 * Stateless Rx function shared through INSTANCE: it casts each value to Result and returns
 * whatever MsgAuthCodeActivity.access$10900 returns for it.
 */
package com.bravero.module.settings.activity;

import com.bravero.account.user.Result;

final class MsgAuthCodeResultFilter implements rx.functions.Func1 {
    private static final MsgAuthCodeResultFilter INSTANCE = new MsgAuthCodeResultFilter();

    private MsgAuthCodeResultFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return MsgAuthCodeActivity.access$10900((Result) result);
    }
}
