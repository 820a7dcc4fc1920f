/*
 * Shared, stateless Rx error callback that prints each Throwable's stack trace to standard error.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class UploadVideoErrorAction implements Action1 {
    /**
     * Single instance created at class load, shared by every subscriber.
     */
    private final static UploadVideoErrorAction INSTANCE = new UploadVideoErrorAction();

    private UploadVideoErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
