/*
 * A raw rx Action1 that casts its argument to Throwable and passes it to
 * VideoFragment.onStartLiveError; it holds no state, so one instance is shared.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class StartLiveErrorAction implements Action1 {
    private static final StartLiveErrorAction INSTANCE = new StartLiveErrorAction();

    private StartLiveErrorAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        VideoFragment.onStartLiveError((Throwable) o);
    }

}
