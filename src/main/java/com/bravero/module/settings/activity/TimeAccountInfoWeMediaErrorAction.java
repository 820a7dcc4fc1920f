package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Stateless singleton. The cast to Throwable throws ClassCastException for any other type before
 * the activity method runs.
 */
final class TimeAccountInfoWeMediaErrorAction implements c_2 {

    private static final TimeAccountInfoWeMediaErrorAction INSTANCE = new TimeAccountInfoWeMediaErrorAction();

    private TimeAccountInfoWeMediaErrorAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        TimeAccountInfoActivity._lambda$updateWeMediaChannel$2((Throwable) object);
    }
}
