/*
 * Singleton error callback for loadVideo's subscription that only prints the stack trace; errors
 * from panel setup are already turned into a null panel before this point.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action1;

final class VideoErrorLogAction implements Action1 {

    private static final VideoErrorLogAction instance = new VideoErrorLogAction();

    private VideoErrorLogAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object err) {
        ((Throwable)err).printStackTrace();
    }
}
