/*
 * Shared Rx mapping step with no state that passes each value to
 * WeMediaChannelActivity.mapUpdateWeMediaChannelResponse and emits whatever that returns, uncast.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Func1;

final class UpdateWeMediaChannelFunc implements Func1{

    private static final UpdateWeMediaChannelFunc instance = new UpdateWeMediaChannelFunc();

    private UpdateWeMediaChannelFunc(){ }

    public static Func1 getInstance(){
        return instance;
    }

    @Override
    public Object call(Object arg) {
        return WeMediaChannelActivity.mapUpdateWeMediaChannelResponse(arg);
    }
}
