package com.bravero.module.info.fragment;

import d.c.c_2;

/**
 * Stateless, so one shared instance is returned for every caller.
 */
final class StartLiveErrorAction implements c_2 {
    private static final StartLiveErrorAction INSTANCE = new StartLiveErrorAction();

    private StartLiveErrorAction() {}

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // An argument that is not a Throwable throws ClassCastException here.
        VideoFragment.onStartLiveError((Throwable) o);
    }

}
